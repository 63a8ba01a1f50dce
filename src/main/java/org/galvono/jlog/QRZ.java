/*
 * Looks up callsigns with the QRZ provider of CallsignClient and keeps only the latest result,
 * which all the getters read.
 */
package org.galvono.jlog;

import org.galvono.lookup.CallsignClient;
import org.galvono.lookup.CallsignDetails;
import org.galvono.lookup.LookupXml;

public class QRZ extends CallsignClient {
    /**
     * Result of the most recent lookup. It is empty until lookup is first called and is replaced
     * even when the call is not found.
     */
    private CallsignDetails last = CallsignDetails.empty();

    public QRZ(String userName, String passWord) {
        // The default source downloads through LookupXml.download; the other constructor lets the
        // caller supply a different source.
        this(userName, passWord, LookupXml::download);
    }

    public QRZ(String userName, String passWord, LookupXml.Source source) {
        super(CallsignClient.Provider.QRZ, userName, passWord, source);
    }

    public boolean lookup(String lookupCall) {
        last = find(lookupCall);
        return last.found;
    }

    public String getName(){return last.getName();}
    public String getQTH(){return last.getQTH();}
    public String getAddress(){return last.getAddress();}
    public String getLatitude(){return last.getLatitude();}
    public String getLongitude(){return last.getLongitude();}
    public String getGrid(){return last.getGrid();}
    public String getPreviously(){return last.getPreviously();}
    public String getState(){return last.getState();}
    public String getCounty(){return last.getCounty();}

}
