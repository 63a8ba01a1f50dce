/*
 * Carries one station's profile as a flat set of public string fields and converts it to and from
 * a StationConfiguration keyed by the StationConfiguration.Field enum. toConfiguration copies
 * every field into an EnumMap and passes the map to the StationConfiguration constructor, while
 * fromConfiguration reads each field back with get. Each field is paired with one enum constant in
 * both directions, so adding a station property means updating the field list and both methods.
 * The callsign is the only value not passed straight through: toConfiguration takes it from its
 * argument or from the operator field.
 */
package org.galvono.config;

import java.util.EnumMap;

import org.galvono.settings.StationConfiguration;

/**
 * Instances start with every field null and are filled either by callers or by fromConfiguration.
 * Nothing here validates, trims or parses any value.
 */
public class ConfigData {

    public String myName;
    public String myStreet;
    public String myCity;
    public String myPostal;
    public String myState;
    public String myCnty;
    public String myIota;
    public String myCq;
    public String myItu;
    public String myRig;
    /**
     * Latitude and longitude are each kept as four separate strings (hemisphere, degrees, minutes,
     * seconds). They are copied as text into their own enum fields, with no range check or numeric
     * conversion.
     */
    public String myLatHem;
    public String myLatDeg;
    public String myLatMin;
    public String myLatSec;
    public String myLonHem;
    public String myLonDeg;
    public String myLonMin;
    public String myLonSec;
    public String myGrid;
    public String myCountry;
    public String myEmail;
    public String operator;
    /**
     * myConfig is stored under the DESCRIPTION field, not under a name of its own.
     */
    public String myConfig;
    public String myId;
    public String myTqslLoc;
    public String my_eQslId;
    public String my_lotwId;
    public String myHash;
    /**
     * fromConfiguration fills myCall from CALLSIGN, but toConfiguration overwrites the CALLSIGN
     * entry it first takes from here. A value set here therefore does not reach the built
     * configuration.
     */
    public String myCall;
    /**
     * isLicensed is text and is mapped to LICENSED unchanged; no boolean conversion takes place.
     */
    public String isLicensed;
    public String owner;
    public String myIotaId;
    public String mySig;
    public String mySigInfo;
    public String myDxcc;
    public String myFists;
    public String mySotaRef;
    public String myUsacaCounties;
    public String myVuccGrids;
    public String myEqslNickname;
    public String myQrzKey;
    public String myArrlSect;
    public String myWwffRef;
    public String myPotaRef;
    public String myAltitude;
    public String myAntenna;
    public String myDarcDoc;
    public String myMorseKeyInfo;
    public String myMorseKeyType;

    /**
     * An EnumMap accepts null values, so a field that is still null is stored as a null entry
     * rather than skipped.
     */
    public StationConfiguration toConfiguration(String stationCallsign) {
        // An EnumMap keeps its entries in Field declaration order, whatever the order of the put
        // calls below.
        EnumMap<StationConfiguration.Field, String> values = new EnumMap<>(StationConfiguration.Field.class);
        values.put(StationConfiguration.Field.ID, myId);
        values.put(StationConfiguration.Field.CALLSIGN, myCall);
        values.put(StationConfiguration.Field.RIG, myRig);
        values.put(StationConfiguration.Field.GRID, myGrid);
        values.put(StationConfiguration.Field.CITY, myCity);
        values.put(StationConfiguration.Field.STATE, myState);
        values.put(StationConfiguration.Field.COUNTY, myCnty);
        values.put(StationConfiguration.Field.IOTA, myIota);
        values.put(StationConfiguration.Field.OPERATOR, operator);
        values.put(StationConfiguration.Field.NAME, myName);
        values.put(StationConfiguration.Field.STREET, myStreet);
        values.put(StationConfiguration.Field.POSTAL_CODE, myPostal);
        values.put(StationConfiguration.Field.CQ_ZONE, myCq);
        values.put(StationConfiguration.Field.ITU_ZONE, myItu);
        values.put(StationConfiguration.Field.LAT_HEMISPHERE, myLatHem);
        values.put(StationConfiguration.Field.LAT_DEGREES, myLatDeg);
        values.put(StationConfiguration.Field.LAT_MINUTES, myLatMin);
        values.put(StationConfiguration.Field.LAT_SECONDS, myLatSec);
        values.put(StationConfiguration.Field.LON_HEMISPHERE, myLonHem);
        values.put(StationConfiguration.Field.LON_DEGREES, myLonDeg);
        values.put(StationConfiguration.Field.LON_MINUTES, myLonMin);
        values.put(StationConfiguration.Field.LON_SECONDS, myLonSec);
        values.put(StationConfiguration.Field.COUNTRY, myCountry);
        values.put(StationConfiguration.Field.EMAIL, myEmail);
        values.put(StationConfiguration.Field.TQSL_LOCATION, myTqslLoc);
        values.put(StationConfiguration.Field.EQSL_ID, my_eQslId);
        values.put(StationConfiguration.Field.LOTW_ID, my_lotwId);
        values.put(StationConfiguration.Field.HASH, myHash);
        values.put(StationConfiguration.Field.DESCRIPTION, myConfig);
        values.put(StationConfiguration.Field.LICENSED, isLicensed);
        values.put(StationConfiguration.Field.OWNER, owner);
        values.put(StationConfiguration.Field.IOTA_ID, myIotaId);
        values.put(StationConfiguration.Field.SIG, mySig);
        values.put(StationConfiguration.Field.SIG_INFO, mySigInfo);
        values.put(StationConfiguration.Field.DXCC, myDxcc);
        values.put(StationConfiguration.Field.FISTS, myFists);
        values.put(StationConfiguration.Field.SOTA_REF, mySotaRef);
        values.put(StationConfiguration.Field.USACA_COUNTIES, myUsacaCounties);
        values.put(StationConfiguration.Field.VUCC_GRIDS, myVuccGrids);
        values.put(StationConfiguration.Field.EQSL_NICKNAME, myEqslNickname);
        values.put(StationConfiguration.Field.QRZ_KEY, myQrzKey);
        values.put(StationConfiguration.Field.ARRL_SECT, myArrlSect);
        values.put(StationConfiguration.Field.WWFF_REF, myWwffRef);
        values.put(StationConfiguration.Field.POTA_REF, myPotaRef);
        values.put(StationConfiguration.Field.ALTITUDE, myAltitude);
        values.put(StationConfiguration.Field.ANTENNA, myAntenna);
        values.put(StationConfiguration.Field.DARC_DOC, myDarcDoc);
        values.put(StationConfiguration.Field.MORSE_KEY_INFO, myMorseKeyInfo);
        // Every field has now been written once. The CALLSIGN key is written again next, and
        // because a later put on the same key replaces the earlier value, that second write is the
        // one kept.
        values.put(StationConfiguration.Field.MORSE_KEY_TYPE, myMorseKeyType);
        // The given station callsign replaces myCall; without one the operator is used.
        values.put(StationConfiguration.Field.CALLSIGN,
                stationCallsign != null && !stationCallsign.isEmpty() ? stationCallsign : (operator == null ? "" : operator));
        // Example: with stationCallsign null and operator "X1", the CALLSIGN entry is "X1". With
        // stationCallsign "" and operator null, it is the empty string. CALLSIGN is therefore
        // never null in the map passed to the constructor, unlike every other entry.
        return new StationConfiguration(values);
    }

    /**
     * Copies every field one by one into a new instance. The station argument must be non-null,
     * since get is called on it directly.
     */
    public static ConfigData fromConfiguration(StationConfiguration station) {
        ConfigData result = new ConfigData();
        // Each get result is stored as returned, so whatever get yields for an unset field becomes
        // the field's value.
        result.myId = station.get(StationConfiguration.Field.ID);
        // A round trip does not preserve the callsign. A station with CALLSIGN "A1" and OPERATOR
        // "B2", read here and written back with toConfiguration(null), ends up with CALLSIGN "B2".
        result.myCall = station.get(StationConfiguration.Field.CALLSIGN);
        result.myRig = station.get(StationConfiguration.Field.RIG);
        result.myGrid = station.get(StationConfiguration.Field.GRID);
        result.myCity = station.get(StationConfiguration.Field.CITY);
        result.myState = station.get(StationConfiguration.Field.STATE);
        result.myCnty = station.get(StationConfiguration.Field.COUNTY);
        result.myIota = station.get(StationConfiguration.Field.IOTA);
        result.operator = station.get(StationConfiguration.Field.OPERATOR);
        result.myName = station.get(StationConfiguration.Field.NAME);
        result.myStreet = station.get(StationConfiguration.Field.STREET);
        result.myPostal = station.get(StationConfiguration.Field.POSTAL_CODE);
        result.myCq = station.get(StationConfiguration.Field.CQ_ZONE);
        result.myItu = station.get(StationConfiguration.Field.ITU_ZONE);
        result.myLatHem = station.get(StationConfiguration.Field.LAT_HEMISPHERE);
        result.myLatDeg = station.get(StationConfiguration.Field.LAT_DEGREES);
        result.myLatMin = station.get(StationConfiguration.Field.LAT_MINUTES);
        result.myLatSec = station.get(StationConfiguration.Field.LAT_SECONDS);
        result.myLonHem = station.get(StationConfiguration.Field.LON_HEMISPHERE);
        result.myLonDeg = station.get(StationConfiguration.Field.LON_DEGREES);
        result.myLonMin = station.get(StationConfiguration.Field.LON_MINUTES);
        result.myLonSec = station.get(StationConfiguration.Field.LON_SECONDS);
        result.myCountry = station.get(StationConfiguration.Field.COUNTRY);
        result.myEmail = station.get(StationConfiguration.Field.EMAIL);
        result.myTqslLoc = station.get(StationConfiguration.Field.TQSL_LOCATION);
        result.my_eQslId = station.get(StationConfiguration.Field.EQSL_ID);
        result.my_lotwId = station.get(StationConfiguration.Field.LOTW_ID);
        result.myHash = station.get(StationConfiguration.Field.HASH);
        result.myConfig = station.get(StationConfiguration.Field.DESCRIPTION);
        result.isLicensed = station.get(StationConfiguration.Field.LICENSED);
        result.owner = station.get(StationConfiguration.Field.OWNER);
        result.myIotaId = station.get(StationConfiguration.Field.IOTA_ID);
        result.mySig = station.get(StationConfiguration.Field.SIG);
        result.mySigInfo = station.get(StationConfiguration.Field.SIG_INFO);
        result.myDxcc = station.get(StationConfiguration.Field.DXCC);
        result.myFists = station.get(StationConfiguration.Field.FISTS);
        result.mySotaRef = station.get(StationConfiguration.Field.SOTA_REF);
        result.myUsacaCounties = station.get(StationConfiguration.Field.USACA_COUNTIES);
        result.myVuccGrids = station.get(StationConfiguration.Field.VUCC_GRIDS);
        result.myEqslNickname = station.get(StationConfiguration.Field.EQSL_NICKNAME);
        result.myQrzKey = station.get(StationConfiguration.Field.QRZ_KEY);
        result.myArrlSect = station.get(StationConfiguration.Field.ARRL_SECT);
        result.myWwffRef = station.get(StationConfiguration.Field.WWFF_REF);
        result.myPotaRef = station.get(StationConfiguration.Field.POTA_REF);
        result.myAltitude = station.get(StationConfiguration.Field.ALTITUDE);
        result.myAntenna = station.get(StationConfiguration.Field.ANTENNA);
        result.myDarcDoc = station.get(StationConfiguration.Field.DARC_DOC);
        result.myMorseKeyInfo = station.get(StationConfiguration.Field.MORSE_KEY_INFO);
        result.myMorseKeyType = station.get(StationConfiguration.Field.MORSE_KEY_TYPE);
        // The result shares no map with station; it holds only the String references read from it.
        return result;
    }
}
