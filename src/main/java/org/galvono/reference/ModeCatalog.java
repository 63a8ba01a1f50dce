/*
 * Builds a two-level mode list from comma-separated groups, where the first entry of each group is
 * a mode and the rest are its submodes. names keeps every entry in group order. parents maps each
 * entry to its mode, with "" for modes themselves, and valid, isMode, parent and submodes all
 * consult it. The STANDARD instance is built once from a fixed group list and shared by every
 * caller.
 */
package org.galvono.reference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ModeCatalog {
    private final List<String> groups, names;
    private final Map<String, String> parents;

    public ModeCatalog(List<String> groups) {
        this.groups = List.copyOf(groups);
        List<String> names = new ArrayList<>();
        Map<String, String> parents = new LinkedHashMap<>();
        for (String group : groups) {
            // Only commas split entries, so spaces and non-breaking spaces stay part of a name;
            // for example, "RTTY,ASCI" makes RTTY a mode and ASCI its submode.
            String[] entries = group.split(",");
            for (int i = 0; i < entries.length; i++) {
                names.add(entries[i]);
                // A name repeated in a later group gets the later parent, while names keeps both
                // copies.
                parents.put(entries[i], i == 0 ? "" : entries[0]);
            }
        }
        this.names = List.copyOf(names);
        // The map is wrapped read-only and keeps the order in which each name first appeared.
        this.parents = Collections.unmodifiableMap(parents);
    }

    public static ModeCatalog standard() { return STANDARD; }
    public List<String> groups() { return groups; }
    public List<String> names() { return names; }
    public boolean valid(String name) { return parents.containsKey(name); }
    /**
     * For example, "SSB" is a mode, "USB" is not, and an unknown name is neither.
     */
    public boolean isMode(String name) { return valid(name) && parents.get(name).isEmpty(); }
    /**
     * Both unknown names and modes give "", so parent alone cannot tell the two apart.
     */
    public String parent(String name) { return parents.getOrDefault(name, ""); }
    public String[] submodes(String mode) {
        // Returns null, not an empty array, both for names that are not modes and for modes
        // without submodes; for example, "SSB" gives LSB and USB, while "FM" gives null.
        if (!isMode(mode)) return null;
        String[] result = names.stream().filter(name -> parents.get(name).equals(mode)).toArray(String[]::new);
        return result.length == 0 ? null : result;
    }

    /**
     * Names with embedded spaces, such as "OLIVIA 4/125", are single entries because only commas
     * separate them.
     */
    private static final ModeCatalog STANDARD = new ModeCatalog(List.of("CW,PCW","SSB,LSB,USB","PKT","FT8","RTTY,ASCI","FM","AM","ARDOP","ATV","CHIP,CHIP64,CHIP128","CLO","CONTESTI","DIGITALVOICE,C4FM,DMR,DSTAR,FREEDV,M17","DOMINO,DOM-M,DOM4,DOM5,DOM8,DOM11,DOM16,DOM22,DOM44,DOM88,DOMINOEX,DOMINOF","DYNAMIC,FREEDATA,VARA\u00a0HF,VARA\u00a0SATELLITE,VARA\u00a0FM\u00a01200,VARA\u00a0FM\u00a09600","FAX","FSK,SCAMP_FAST,SCAMP_SLOW,SCAMP_VSLOW","FSK441","FSKH105","FSKH245","HELL,FMHELL,FSKHELL,HELL80,HELLX5,HELLX9,HFSK,PSKHELL,SLOWHELL","ISCAT,ISCAT-A,ISCAT-B","JT4,JT4A,JT4B,JT4C,JT4D,JT4E,JT4F,JT4G","JT6M","JT9,JT9-1,JT9-2,JT9-5,JT9-10,JT9-30,JT9A,JT9B,JT9C,JT9D,JT9E,JT9E FAST,JT9F,JT9F FAST,JT9G,JT9G FAST,JT9H,JT9H FAST","JT44","JT65,JT65A,JT65B,JT65B2,JT65C,JT65C2","MFSK,FSQCALL,FST4,FST4W,FT2,FT4,JS8,JTMS,JTTY,MFSK4,MFSK8,MFSK11,MFSK16,MFSK22,MFSK31,MFSK32,MFSK64,MFSK64L,MFSK128,MFSK128L,Q65","MSK144","MT63","MTONE,SCAMP_OO,SCAMP_OO_SLW","OFDM,RIBBIT_PIX,RIBBIT_SMS","OLIVIA,OLIVIA 4/125,OLIVIA 4/250,OLIVIA 8/250,OLIVIA 8/500,OLIVIA 16/500,OLIVIA 16/1000,OLIVIA 32/1000","OPERA,OPERA-BEACON,OPERA-QSO","PAC,PAC2,PAC3,PAC4","PAX,PAX2","PSK,8PSK125,8PSK125F,8PSK125FL,8PSK250,8PSK250F,8PSK250FL,8PSK500,8PSK500F,8PSK1000,8PSK1000F,8PSK1200F,FSK31,PSK10,PSK31,PSK63,PSK63F,PSK63RC4,PSK63RC5,PSK63RC10,PSK63RC20,PSK63RC32,PSK125,PSK125C12,PSK125R,PSK125RC10,PSK125RC12,PSK125RC16,PSK125RC4,PSK125RC5,PSK250,PSK250C6,PSK250R,PSK250RC2,PSK250RC3,PSK250RC5,PSK250RC6,PSK250RC7,PSK500,PSK500C2,PSK500C4,PSK500R,PSK500RC2,PSK500RC3,PSK500RC4,PSK800C2,PSK800RC2,PSK1000,PSK1000C2,PSK1000R,PSK1000RC2,PSKAM10,PSKAM31,PSKAM50,PSKFEC31,QPSK31,QPSK63,QPSK125,QPSK250,QPSK500,SIM31","PSK2K","Q15","QRA64,QRA64A,QRA64B,QRA64C,QRA64D,QRA64E","ROS,ROS-EME,ROS-HF,ROS-MF","RTTYM","SSTV","T10","THOR,THOR-M,THOR4,THOR5,THOR8,THOR11,THOR16,THOR22,THOR25X4,THOR50X1,THOR50X2,THOR100","THRB,THRBX,THRBX1,THRBX2,THRBX4,THROB1,THROB2,THROB4","TOR,AMTORFEC,GTOR,NAVTEX,SITORB","V4","VOI","WINMOR","WSPR"));
}
