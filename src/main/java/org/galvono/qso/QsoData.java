/*
 * Mutable holder for one QSO's ADIF-style fields, all kept as strings. Every field starts as ""
 * rather than null, so code such as the lookup enricher can test isEmpty or length directly. The
 * copy constructor takes an independent snapshot of another record.
 */
package org.galvono.qso;

/**
 * Loosely typed, ADIF-shaped QSO buffer.
 */
public class QsoData {
    /**
     * Each default is "" and code elsewhere calls isEmpty, length and parse on these fields, so
     * assigning null would cause NullPointerExceptions there.
     */
    public String call = "";
    public String dateOn = "";
    public String timeOn = "";
    public String timeOff = "";
    public String band = "";
    public String freq = "";
    public String mode = "";
    public String sent = "";
    public String rcvd = "";
    public String comment = "";
    public String cont = "";
    public String country = "";
    public String dxcc = "";
    public String cqz = "";
    public String ituz = "";
    public String lat = "";
    public String lon = "";
    public String grid = "";
    public String pwr = "";
    public String name = "";
    public String submode = "";
    public String qth = "";
    public String mult = "";
    public String pts = "";
    public String state = "";
    public String ten_ten = "";
    public String sntnr = "";
    public String rcvnr = "";
    public String exchange1 = "";
    public String section = "";
    public String sentexchange = "";
    public String misctext = "";

    /**
     * Copies every field one by one; because Strings are immutable, later reassignments on either
     * object do not show in the other. A newly added field needs its own line here, or copies
     * silently keep its empty default. A null source throws NullPointerException.
     */
    public QsoData(QsoData source) {
        this.call = source.call;
        this.dateOn = source.dateOn;
        this.timeOn = source.timeOn;
        this.timeOff = source.timeOff;
        this.band = source.band;
        this.freq = source.freq;
        this.mode = source.mode;
        this.sent = source.sent;
        this.rcvd = source.rcvd;
        this.comment = source.comment;
        this.cont = source.cont;
        this.country = source.country;
        this.dxcc = source.dxcc;
        this.cqz = source.cqz;
        this.ituz = source.ituz;
        this.lat = source.lat;
        this.lon = source.lon;
        this.grid = source.grid;
        this.pwr = source.pwr;
        this.name = source.name;
        this.submode = source.submode;
        this.qth = source.qth;
        this.mult = source.mult;
        this.pts = source.pts;
        this.state = source.state;
        this.ten_ten = source.ten_ten;
        this.sntnr = source.sntnr;
        this.rcvnr = source.rcvnr;
        this.exchange1 = source.exchange1;
        this.section = source.section;
        this.sentexchange = source.sentexchange;
        this.misctext = source.misctext;
    }

    /**
     * Gives a record whose fields are all empty strings.
     */
    public QsoData() { }
}
