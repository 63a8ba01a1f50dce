/*
 * Looks up amateur callsign details through the QRZ XML service. Constructing an instance logs in
 * once and stores the session key in a static field, and lookup sends that key with a callsign and
 * parses the reply one line at a time. Results are kept in static fields, so every instance shares
 * them and each lookup replaces the previous results. The getters return values from the most
 * recent lookup. An instance must be constructed before lookup is called, because lookup sends
 * whatever key is stored, which is empty if no login has succeeded.
 */
package org.galvono;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;

import javax.swing.JOptionPane;

/**
 * Connect to QRZ and get the data about the callsign given.
 */
public class QRZ
{
    final static String empty   = "";  //$NON-NLS-1$
    /**
     * Results of the last lookup. Each one is reset to empty at the start of lookup and filled
     * only if its tag appears in the reply.
     */
    static String callsign      = empty;
    static String fname         = empty;
    static String sname         = empty;
    static String name          = empty;
    static String addr1         = empty;
    static String addr2         = empty;
    static String country       = empty;
    static String state         = empty;
    static String county        = empty;
    static String previously    = empty;
    static String coordinates1Lat       = empty;
    static String coordinates1Lon       = empty;
    /**
     * The lat and lon tags fill these second coordinate fields, which getLatitude and getLongitude
     * return.
     */
    static String coordinates2Lat       = empty;
    static String coordinates2Lon       = empty;
    static String grid          = empty;
    static String email         = empty;
    static String web           = empty;
    static String updated       = empty;
    static String zip           = empty;
    static String cq            = empty;
    static String itu           = empty;
    static String eqsl          = empty;
    static String lotw          = empty;

    /**
     * Session key from the login, shared across instances. Once set, later instances skip the
     * login and reuse it, whatever credentials they were given, until a lookup reports a
     * session error.
     */
    static String key = empty;
    /**
     * The credentials are used only by the login in the constructor. bis and dinp hold that
     * login's streams so the catch blocks can close them.
     */
    String qrzUser = empty;
    String qrzPassword = empty;
    BufferedInputStream bis = null;
    BufferedReader dinp = null;


    /**
 * @param user  qrz.com username
     * @param password qrz.com password
     */
    public QRZ (String user, String password)
    {
        qrzUser = user;
        qrzPassword = password;
        // Logs in only while no key is stored. Otherwise it does no network work and uses the
        // existing session.
        if ( key.length()==0)
        {
            // connect to QRZ
            try
            {
                // Sends the URL-encoded username and password as query parameters separated by
                // semicolons, along with an agent name.
                URL url = new URL("https://xml.qrz.com/xml?username=" + URLEncoder.encode(qrzUser)+";password=" + URLEncoder.encode(qrzPassword)+";agent=jLog_V6.14.1");  //$NON-NLS-1$ //$NON-NLS-2$
                URLConnection urlConn = url.openConnection();
                urlConn.setDoInput(true);
                urlConn.setDoOutput(false);
                urlConn.setUseCaches(true);
                // A read stalled for ten seconds throws, and the generic catch below handles it.
                urlConn.setReadTimeout(10000);

                bis = new BufferedInputStream(urlConn.getInputStream(),2048);
                InputStreamReader isr = new InputStreamReader(bis, "UTF-8");
                // Decodes the reply as UTF-8. Closing this reader also closes bis.
                dinp = new BufferedReader(isr,2048);

                String buf = ""; //$NON-NLS-1$
                String errorString = ""; //$NON-NLS-1$
                // Only Error and Key lines are used during login. A tag is recognised only when it
                // begins the line, because readLine returns lines untrimmed.
                while (buf != null)
                {
                    buf = readLine(dinp);

                    if (buf == null)
                        break;
                    // Removes both tags after trimming, so a line "<Key>K1</Key>" stores "K1".
                    // Only a Key line sets the key; an Error line leaves it empty.
                    if ( buf.startsWith("<Error>") ) //$NON-NLS-1$
                        errorString = buf.trim().replaceAll("<Error>", "").replaceAll("</Error>", ""); //$NON-NLS-1$ //$NON-NLS-2$
                        else if  ( buf.startsWith("<Key>") ) //$NON-NLS-1$
                            key = buf.trim().replaceAll("<Key>", "").replaceAll("</Key>", ""); //$NON-NLS-1$ //$NON-NLS-2$
                }

                 dinp.close();

                 // A reply with an error is reported in a dialog. If it carried no Key line, the
                 // key stays empty and the next construction tries again.
                 if ( errorString.length() >0)
                     JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, "QRZ response: "+errorString, "QRZ Login Error", JOptionPane.ERROR_MESSAGE);
            }
            catch ( UnknownHostException ex )
            {
                try
                {
                    if ( bis!=null )
                        bis.close();
                }
                catch (IOException e)
                {
                }

                JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, "No host: xml.qrz.com", Messages.getString("MainLogFrame.38"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
            }
            catch ( Exception ex )
            {
                System.out.println("QRZ Login failure");
                try
                {
                    if ( bis!=null )
                        bis.close();
                }
                catch (IOException e)
                {
                }

                ex.printStackTrace();
            }
        }

    }

    /**
     * Returns the next non-empty line, or null at end of stream. A line made only of spaces counts
     * as non-empty and is returned as is.
     */
    String readLine(BufferedReader dinp) throws Exception
    {
        String buf = ""; //$NON-NLS-1$

        while ( buf != null )
        {
            buf = dinp.readLine();

            if ( buf == null )
                return null;

            int i;
            for ( i = 0; i < buf.length(); ++i )
                if ( buf.charAt(i) != ' ' )
                    break;

                if ( buf.length() > 0 )
                {
                    return buf;
                }
        }

        return null;
    }

    /**
     * Returns true only when the reply has no Error line. Returns false on an error line or on any
     * exception, in which case the fields keep whatever was parsed before the failure.
     */
    @SuppressWarnings("unused")
    boolean lookup(String call)
    {
        // Clearing the fields first means tags missing from this reply give empty values instead
        // of the previous call's data.
        callsign      = empty;
        fname         = empty;
        sname         = empty;
        name          = empty;
        addr1         = empty;
        addr2         = empty;
        country       = empty;
        state         = empty;
        county        = empty;
        previously    = empty;
        coordinates1Lat       = empty;
        coordinates1Lon       = empty;
        coordinates2Lat       = empty;
        coordinates2Lon       = empty;
        grid          = empty;
        email         = empty;
        web           = empty;
        updated       = empty;
        zip           = empty;
        cq            = empty;
        itu           = empty;
        eqsl          = empty;
        lotw          = empty;

        BufferedInputStream bis    = null;
        BufferedReader dinp = null;

        // if the call ends with "/QRP" then remove it...
        if (call.toUpperCase().endsWith("/QRP")) { //$NON-NLS-1$
            call = call.substring(0, call.length() - 4);
        }
        
        // strip any suffixes
        call = LogTableModel.actualCallsign(call);

        try
        {
            // The stored session key and the encoded callsign go in the query string.
            URL url = new URL("https://xml.qrz.com/xml/1.33?s="+key+";callsign="+URLEncoder.encode(call)); //$NON-NLS-1$ //$NON-NLS-2$
            URLConnection urlConn = url.openConnection();
            urlConn.setDoInput(true);
            urlConn.setDoOutput(false);
            urlConn.setUseCaches(true);
            urlConn.setReadTimeout(10000);

            InputStreamReader isr = new InputStreamReader(urlConn.getInputStream(), "UTF-8"); //$NON-NLS-1$
            dinp = new BufferedReader(isr,2048);
            String buf = ""; //$NON-NLS-1$

            String error = ""; //$NON-NLS-1$

            while (buf != null)
            {
                buf = readLine(dinp);

                if (buf == null)
                    break;

                // Each field is cut from a fixed offset equal to its opening tag's length, e.g.
                // seven characters for "<fname>", up to the closing tag. The closing tag must be
                // on the same line; otherwise indexOf gives -1, substring throws, and the generic
                // catch returns false.
                if (buf.startsWith("<Error>")) //$NON-NLS-1$
                    error = buf.substring(7, buf.indexOf("</Error>")); //$NON-NLS-1$
                else if (buf.startsWith("<call>")) //$NON-NLS-1$
                    callsign = buf.substring(6, buf.indexOf("</call>")); //$NON-NLS-1$
                else if (buf.startsWith("<fname>")) //$NON-NLS-1$
                    fname = buf.substring(7, buf.indexOf("</fname>")); //$NON-NLS-1$
                else if (buf.startsWith("<name>")) //$NON-NLS-1$
                    sname = buf.substring(6, buf.indexOf("</name>")); //$NON-NLS-1$
                else if (buf.startsWith("<addr1>")) //$NON-NLS-1$
                    addr1 = buf.substring(7, buf.indexOf("</addr1>")); //$NON-NLS-1$
                else if (buf.startsWith("<addr2>")) //$NON-NLS-1$
                    addr2 = buf.substring(7, buf.indexOf("</addr2>")); //$NON-NLS-1$
                else if (buf.startsWith("<state>")) //$NON-NLS-1$
                    state = buf.substring(7, buf.indexOf("</state>")); //$NON-NLS-1$
                else if (buf.startsWith("<zip>")) //$NON-NLS-1$
                    zip = buf.substring(5, buf.indexOf("</zip>")); //$NON-NLS-1$
                else if (buf.startsWith("<country>")) //$NON-NLS-1$
                    country = buf.substring(9, buf.indexOf("</country>")); //$NON-NLS-1$
                else if (buf.startsWith("<lat>")) //$NON-NLS-1$
                    coordinates2Lat = buf.substring(5, buf.indexOf("</lat>")); //$NON-NLS-1$
                else if (buf.startsWith("<lon>")) //$NON-NLS-1$
                    coordinates2Lon = buf.substring(5, buf.indexOf("</lon>")); //$NON-NLS-1$
                else if (buf.startsWith("<grid>")) //$NON-NLS-1$
                    grid = buf.substring(6, buf.indexOf("</grid>")); //$NON-NLS-1$
                else if (buf.startsWith("<county>")) //$NON-NLS-1$
                    county = buf.substring(8, buf.indexOf("</county>")); //$NON-NLS-1$
                else if (buf.startsWith("<p_call>")) //$NON-NLS-1$
                    previously = buf.substring(8, buf.indexOf("</p_call>")); //$NON-NLS-1$
                else if (buf.startsWith("<email>")) //$NON-NLS-1$
                    email = buf.substring(7, buf.indexOf("</email>")); //$NON-NLS-1$
                else if (buf.startsWith("<url>")) //$NON-NLS-1$
                    web = buf.substring(5, buf.indexOf("</url>")); //$NON-NLS-1$
                else if (buf.startsWith("<moddate>")) //$NON-NLS-1$
                    updated = buf.substring(9, buf.indexOf("</moddate>")); //$NON-NLS-1$
                else if (buf.startsWith("<cqzone>")) //$NON-NLS-1$
                    cq = buf.substring(8, buf.indexOf("</cqzone>")); //$NON-NLS-1$
                else if (buf.startsWith("<ituzone>")) //$NON-NLS-1$
                    itu = buf.substring(9, buf.indexOf("</ituzone>")); //$NON-NLS-1$
                else if (buf.startsWith("<eqsl>")) { //$NON-NLS-1$
                    // Replaces each digit throughout the value, so "1" becomes "Yes" and "0"
                    // becomes "No".
                    eqsl = buf.substring(6, buf.indexOf("</eqsl>")).replace("0", "No").replace("1", "Yes"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                } else if (buf.startsWith("<lotw>")) { //$NON-NLS-1$
                    lotw = buf.substring(6, buf.indexOf("</lotw>")).replace("0", "No").replace("1", "Yes"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }
            }

            // fname "X" and name "Y" give "X Y". When both are missing the result is a single
            // space.
            name = fname + ' ' + sname;

            // Appends state and zip only when both addr2 and state are present. "Town" with state
            // "ST" and zip "12345" becomes "Town, ST 12345".
            if ( addr2.length()>0 && state.length()>0 )
                addr2 += ", "+state+" " +zip; //$NON-NLS-1$ //$NON-NLS-2$

            // Removes the trailing space left when zip is empty, turning "Town, ST " into "Town,
            // ST".
            addr2 = addr2.trim();

            dinp.close();

            if ( bis!=null )
                bis.close();

            // An <Error> line makes the lookup fail even when other fields were filled. A session
            // error (expired or invalid key) also clears the key, so the next QRZ logs in again.
            if ( error.toLowerCase().indexOf("session") >= 0 ) //$NON-NLS-1$
                key = empty;
            if ( error.length() == 0 )
                return true;
            else
                return false;
        }
        catch ( UnknownHostException ex )
        {
            try
            {
                if ( bis!=null )
                    bis.close();
            }
            catch (IOException e)
            {
            }

            System.out.println("QRZ: No Host: " + ex.getLocalizedMessage()); //$NON-NLS-1$
        }
        catch ( Exception ex )
        {
            try
            {
                if ( bis!=null )
                    bis.close();
            }
            catch (IOException e)
            {
            }

            ex.printStackTrace();
        }

        // Reached only after one of the catch blocks.
        return false;
    }

    String getName()
    {
        return name;
    } // getName()

    /**
     * The town line as built in lookup, with state and zip appended when present.
     */
    String getQTH()
    {
        return addr2;
    }

    /**
     * Four lines joined by newlines. Empty parts still leave their lines, so a missing addr1 gives
     * a blank second line.
     */
    String getAddress()
    {
        return name + "\n" + addr1 + "\n" + addr2 + "\n" + country; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    } // getAddress()

    String getLatitude()
    {
        return coordinates2Lat;
    } // getLatitude()

    String getLongitude()
    {
        return coordinates2Lon;
    } // getLongitude()

    String getGrid()
    {
        return grid;
    } // getGrid()

    String getPreviously()
    {
        return previously;
    } // getPreviously()

    String getState()
    {
        return (state);
    } // getState()

    String getCounty()
    {
        return (county);
    } // getCounty()
}
