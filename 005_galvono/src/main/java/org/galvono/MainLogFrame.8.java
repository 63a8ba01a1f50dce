package org.galvono;

import com.sun.net.ssl.internal.ssl.Provider;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.Security;
import java.util.Calendar;
import java.util.ResourceBundle;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class MainLogFrame extends JFrame {
    static int I = 0;
    static int add = 2500;
    static ResourceBundle addChangeListener = ResourceBundle.getBundle("org.galvono.Res");
    public String inputFile = "Logbook.jdb";
    private static String addChoosableFileFilter = "";
    static String Z = "Dialog";
    public static HP profile = new HP();
    public static Z adif = null;
    public static B adifExpImp = null;
    public static boolean isNewEntry = true;
    public static boolean isEditing = false;
    public static boolean savedEditMode = false;
    public static boolean isContestMode = false;
    public static int seqNo = 1;
    public static OA editEntryDlg = null;
    static JT D = null;
    private static String addRow = MainLogFrame.addChangeListener.getString("Leave_jLog");
    private static String addRowSelectionInterval = MainLogFrame.addChangeListener.getString("Recalculate");
    private static String addSeparator = MainLogFrame.addChangeListener.getString("Save_to_current_file");
    private static String adifFilter = MainLogFrame.addChangeListener.getString("Keyer_on_off");
    private static String append = MainLogFrame.addChangeListener.getString("Save_copies_to_a");
    static YV F = null;
    static JP J = null;
    private static Point encode = null;
    static int findCountryEntries = 0;
    static int G = 0;
    static String H = MainLogFrame.addChoosableFileFilter;
    Font i;
    static PA b = null;
    JMenuItem getOutputStream = new JMenuItem();
    JMenuItem indexOf = new JMenuItem();
    JScrollPane read = new JScrollPane();
    JLabel setBooleansEditable = new JLabel();
    BorderLayout setCursor = new BorderLayout();
    CW s;
    static JTable a = new JTable();
    JLabel e = new JLabel();

///////////////////////////////////////////////////////////////////////////////////////////////////
// eQSL.CC SUBMISSION
///////////////////////////////////////////////////////////////////////////////////////////////////
private final void addRow(int include, String upload) {
  DataOutputStream dataOutputStream = null;
  DataInputStream inputStream = null;
  StringBuffer message = new StringBuffer();

  try {  // HTTP POST AS FORM
    URL url = new URL(profile.q());
    URLConnection urlC = url.openConnection();
    urlC.setDoInput(true);
    urlC.setDoOutput(true);
    urlC.setUseCaches(false);

    urlC.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    dataOutputStream =
        new DataOutputStream(urlC.getOutputStream());
    dataOutputStream.writeBytes(
       "EQSL_USER=" + profile.X() + "&EQSL_PSWD=" + profile.Y()
      +"&ADIFDATA=Submit <PROGRAMID:4>jLog <ADIF_VER:4>1.00<EOH>" + upload);
      dataOutputStream.flush();
      dataOutputStream.close();
      inputStream = new DataInputStream(urlC.getInputStream());
      String inputLine = null;
      boolean inBody = false;
      while ((inputLine = inputStream.readLine()) != null) {
        String tok = inputLine.trim();
        // Only lines between <BODY> and </BODY> become the message. Blank lines and </CENTER>
        // lines are dropped.
        if (tok.startsWith("<BODY>")) {
             inBody = true;
        } else if (tok.startsWith("</BODY>")) {
             inBody = false;        
        } else if (tok.startsWith("</CENTER>")) {
          // skip        
        } else if (inBody && tok.length() > 0) {
          // A trailing "<BR>" is four characters and is replaced by a newline.
          if (tok.endsWith("<BR>")) {
             message.append(tok.substring(0,tok.length()-4) + "\n");
          } else {
             message.append(tok + "\n");
          }
        }
      }
      inputStream.close();
  } catch (IOException e) {
    JOptionPane.showMessageDialog(
          null,
          e.getMessage() + addChangeListener.getString("Submission_aborted_"),
          addChangeListener.getString("eQSL_Submission"),
          JOptionPane.ERROR_MESSAGE);
     // The dialog is shown and the method returns before any row is marked, so a failed connection
     // leaves the entry unsent.
     return;
  }
  String messageMess = message.toString();
  if (messageMess.startsWith(addChangeListener.getString("Error"))) {
     JOptionPane.showMessageDialog(
        null,
        messageMess,
        addChangeListener.getString("eQSL_Submission"),
        JOptionPane.ERROR_MESSAGE);
  } else if ( messageMess.startsWith(addChangeListener.getString("jLog_Warning"))) {
     JOptionPane.showMessageDialog(
             null,
             messageMess,
             addChangeListener.getString("eQSL_Submission"),
             JOptionPane.WARNING_MESSAGE);
  } else if (messageMess.startsWith(
                 addChangeListener.getString("Result_1_out_of_1"))) {
     // The value returned is put back afterwards, so column 43 can be written here without leaving
     // the editable flag changed.
     boolean original = b.setBooleansEditable(true);
     b.setAdditional("Y", include, 43); // Yes, it was uploaded
     b.setBooleansEditable(original);
     String date = I(F.getToday());
     b.setAdditional(date, include, 45); // upload date for eQSL       
     b.Z(include);
     try {
       // This opens in append mode, so each successful upload adds one line to the log. Write
       // failures are ignored and do not undo the row update.
       OutputStream os = new FileOutputStream("save/eqsl-log.txt", true);
       BufferedOutputStream buffer = new BufferedOutputStream(os, 1024);
       DataOutputStream dos = new DataOutputStream(buffer);
       dos.writeBytes(upload + "\r\n");
       buffer.flush();
       buffer.close();
       dataOutputStream.close();
     } catch (Exception ee) { /*IGNORE*/ }
  } else {
     JOptionPane.showMessageDialog(
              null,
              messageMess,
              addChangeListener.getString("eQSL_Submission"),
              JOptionPane.INFORMATION_MESSAGE);
  }
}

///////////////////////////////////////////////////////////////////////////////////////////////////
// LOTW SUBMISSION
///////////////////////////////////////////////////////////////////////////////////////////////////
private final void addRowSelectionInterval(String theAdif, String calLocation, int[] rows) {

    try {
        String adiPrefix = profile.y();
        // Write adif to a temp file named after the log file
        String logFileNameCanon = new File(inputFile).getCanonicalFile().getName();
        // Only a .jdb suffix is stripped, in any letter case, so "Logbook.jdb" gives the prefix
        // "Logbook-". An empty name falls back to "temp".
        if (logFileNameCanon.toLowerCase().endsWith(".jdb")) {
            logFileNameCanon = logFileNameCanon.substring(0, logFileNameCanon.length() - 4);
        } else if (logFileNameCanon.length() == 0) {
            logFileNameCanon = "temp";
        }
        // An empty directory setting places the temp file in the working directory.
        if (adiPrefix.length() == 0) {
            adiPrefix = ".";
        }
        // File.createTempFile rejects prefixes shorter than three characters. A one-letter log
        // name such as a.jdb gives "a-", and the resulting IllegalArgumentException lands in the
        // outer catch.
        File adiF = File.createTempFile(logFileNameCanon + "-", ".adi", new File(adiPrefix));
        setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
        // write to a temp adi file
        try {
            OutputStream os = new FileOutputStream(adiF);
            BufferedOutputStream buffer = new BufferedOutputStream(os, 2048);
            DataOutputStream dos = new DataOutputStream(buffer);
            dos.writeBytes(theAdif);
            buffer.flush();
            buffer.close();
            os.flush();
            os.close();
        } catch (Exception ee) {
            System.err.println(ee.getLocalizedMessage());
        }
        // map to a TQSL location
        String tqLocation = profile.F(calLocation);
        if (tqLocation.length() == 0) {
            JOptionPane.showMessageDialog(this, "Configuration has no mapping to TQSL Location", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Enclose the location in quotes, then build the exec string to sign, then execute
        Process pr = Runtime.getRuntime().exec(profile.t() + " -l \""
                + tqLocation + "\" -d \"" + adiF + "\" -x");
        // wait until the TQSL signing is complete
        pr.waitFor();
        // The signed file TQSL writes sits beside the input with its .adi suffix swapped for .tq8,
        // so Logbook-123.adi becomes Logbook-123.tq8. The upload below reads that name.
        String sig = (adiF.toString()).replaceFirst("\\.adi$", ".tq8");
        adiF.deleteOnExit();

        // Build the URL connection
        URL url = null;
        // send the file
        HttpURLConnection urlC = null;
        try {
            // Because of the first test, the provider is registered whenever H does not start with
            // "1.5"; the second test adds no case.
            if (!H.startsWith("1.5")
              || H.startsWith("1.6")) {
               // register the legacy SSL provider unless running on Java 1.5
               System.setProperty("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol");
               Security.addProvider(new Provider());
            }
            url = new URL(profile.r());
            urlC = (HttpURLConnection) url.openConnection();
            urlC.setDoInput(true);
            urlC.setDoOutput(true);
            urlC.setUseCaches(false);
            urlC.setRequestMethod("POST");
            HttpURLConnection.setFollowRedirects(true);
            urlC.setInstanceFollowRedirects(true);
            urlC.setRequestProperty("Connection", "Keep-Alive");
            // The boundary declared here must match the delimiter lines written to the body below,
            // or the server cannot split the form parts.
            urlC.setRequestProperty("Content-Type", "multipart/form-data; boundary=09041952");
            DataOutputStream dos = new DataOutputStream(urlC.getOutputStream());
            File testFile = new File(sig);
            FileInputStream inFStream = new FileInputStream(testFile);
            dos.writeBytes("--09041952\r\n");
            dos.writeBytes("Content-Disposition: form-data; name=\"upfile\"; filename=\""
                    + URLEncoder.encode(sig)
                    + "\"\r\nContent-Type: " + "application/octet-stream" + "\r\n\r\n");
            int bytesRead = 0;
            byte[] inbuff;
            inbuff = new byte[1000];
            // Full 1000-byte reads are copied inside the loop. The first shorter read ends it, and
            // that read's bytes, if any, are written just after. A read of -1 at end of file
            // writes nothing.
            while ((bytesRead = inFStream.read(inbuff)) == inbuff.length) {
                dos.write(inbuff, 0, bytesRead);
            }
            if (bytesRead > 0) {
                dos.write(inbuff, 0, bytesRead);
            }
            dos.writeBytes("\r\n--09041952\r\n");
            dos.flush();
            dos.close();
            inFStream.close();
            testFile.deleteOnExit();
            // Here the system waits until the site responds.
            DataInputStream inputStream = new DataInputStream(urlC.getInputStream());
            String inputLine;
            String uplS = "";
            String uplStatusLine = "";
            // The lines with the text in the response from the server have the focus
            while ((inputLine = inputStream.readLine()) != null) {
                // These are the lines that are looked for...
                if (inputLine.startsWith("<!-- .UPL. ")) {
                    // The server reports its status inside HTML comments of the form "<!-- .UPL.
                    // status -->". Stripping the markers leaves only the status word.
                    uplS = inputLine.replaceFirst("<!-- .UPL. ", "").replaceFirst(" -->", "").trim();
                } else if (inputLine.startsWith("<!-- .UPLMESSAGE. ")) {
                    uplStatusLine = inputLine.replaceFirst("<!-- .UPLMESSAGE. ", "").replaceFirst(" -->", "").trim();
                }
            }
            inputStream.close();
            int messageType = JOptionPane.INFORMATION_MESSAGE;
            // Only the exact status "accepted" stamps the upload date. Each selected view row is
            // mapped through s.I before being written to column 49.
            if (uplS.equals("accepted")) {
                for (int i = 0; i < rows.length; i++) { // update date field for lotw
                    int include = s.I(rows[i]);
                    String date = I(F.getToday());
                    b.setAdditional(date, include, 49); // upload date for lotw
                    b.Z(include);
                }
            } else {
                messageType = JOptionPane.ERROR_MESSAGE;
            }
            // An empty status means no status comment arrived, so the dialog shows "FAILED!"
            // instead.
            if (uplS.length() == 0) {
                uplS = "FAILED!";
            }
            setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
            JOptionPane.showMessageDialog(null,
                    new StringBuffer().append("Response from ARRL:\nSubmission ").append(uplS).append("\n").append(uplStatusLine).toString(),
                    addChangeListener.getString("lotw_Submission"),
                    messageType);
        } catch (IOException e) {
            setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
            JOptionPane.showMessageDialog(null,
                    e.getMessage() + addChangeListener.getString("Submission_aborted_"),
                    addChangeListener.getString("lotw_Submission"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
    } catch (Exception ee) {

        setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
        System.err.println(ee.getLocalizedMessage());
    }
}

///////////////////////////////////////////////////////////////////////////////////////////////////
// EQSL RETRIEVAL
///////////////////////////////////////////////////////////////////////////////////////////////////
private final void addSeparator() {
  DataOutputStream dataOutputStream = null;
  DataInputStream inputStream = null;

  try {  // HTTP POST AS FORM
    URL url = new URL("http://www.eqsl.cc/qslcard/DownloadInbox.cfm");
    URLConnection urlC = url.openConnection();
    urlC.setDoInput(true);
    urlC.setDoOutput(true);
    urlC.setUseCaches(false);
    urlC.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    dataOutputStream =
      new DataOutputStream(urlC.getOutputStream());
    dataOutputStream.writeBytes("&Username=" + profile.X() + " &Password=" + profile.Y());
    dataOutputStream.flush();
    dataOutputStream.close();
    inputStream = new DataInputStream(urlC.getInputStream());
    String inputLine;
    while ((inputLine = inputStream.readLine()) != null) {
      // The response is read in two passes. The first skips everything up to the "built" heading,
      // and the second continues from there to the line holding the download link.
      if (inputLine.indexOf("<H3>Your ADIF log file has been built</H3>") >= 0) {
         break;
      }
    }
    // find file link
    while ((inputLine = inputStream.readLine()) != null) {
      if (inputLine.indexOf("downloadedfiles/") >= 0) {
         break;
      }
    }
    // extract link
    String file = "";
    if (inputLine.indexOf("downloadedfiles/") > 0) {
      int pos = inputLine.indexOf("downloadedfiles/");
      // The link runs from "downloadedfiles/" up to the closing quote before ".ADI ", which gives
      // a path relative to the qslcard directory.
      int pos2 = inputLine.indexOf("\">.ADI ");
      if (pos > 0 && pos2 > 0) {
         file = inputLine.substring(pos, pos2);
      }
    }
    // The rest of the page is read to the end before the stream is closed.
    while ((inputLine = inputStream.readLine()) != null) {
      //pass
    }
    inputStream.close();

    // Spaces in the file name are escaped so the URL can be opened.
    url = new URL("http://www.eqsl.cc/qslcard/" + file.replaceAll(" " ,"%20"));
    urlC = url.openConnection();
    urlC.setDoInput(true);
    urlC.setDoOutput(false);
    urlC.setUseCaches(true);
    urlC.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    inputStream = new DataInputStream(urlC.getInputStream());
    WC adi = new WC();
    DataInputStream im = new DataInputStream(inputStream);
    adi.importFile(im, add, url.toString(), false, false);
    inputStream.close();
  } catch (IOException e) {
    JOptionPane.showMessageDialog(
        null,
        e.getMessage() + addChangeListener.getString("Retrieval_aborted_"),
        addChangeListener.getString("eQSL_Retrieval"),
        JOptionPane.ERROR_MESSAGE);
    return;
  }
}

///////////////////////////////////////////////////////////////////////////////////////////////////
// LOTW RETRIEVAL
///////////////////////////////////////////////////////////////////////////////////////////////////
private final void adif() {
    DataInputStream inputStream = null;
    try {
        // HTTPS request
        if (!H.startsWith("1.5")
              || H.startsWith("1.6")) {
         // register the legacy SSL provider unless running on Java 1.5
         System.setProperty("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol");
         Security.addProvider(new Provider());
         }
        URL url = new URL("https://www.arrl.org/lotwuser/lotwreport.adi?login="
                + profile.c() + "&password=" + profile.b() + "&qso_query=1&qso_qsl=no");
        URLConnection urlC = url.openConnection();
        urlC.setDoOutput(true);
        urlC.setUseCaches(false);
        inputStream = new DataInputStream(urlC.getInputStream());
        String inputLine = inputStream.readLine();
        // Nothing is imported unless the first line is the status report header.
        if (inputLine.startsWith("ARRL Logbook of the World Status Report")) {
            while (inputLine != null) {
                // The line carrying the program id is consumed here, so the import reads from the
                // line after it. If no such line appears, nothing is imported.
                if (inputLine.indexOf("<PROGRAMID:4>LoTW") >= 0) {
                    break;
                }
                inputLine = inputStream.readLine();
            }
            if( inputLine != null){
            WC adi = new WC();
            DataInputStream im = new DataInputStream(inputStream);
            adi.importFile(im, add, url.toString(), true, false);
            inputStream.close();
            }
        }
    } catch (IOException e) {
        JOptionPane.showMessageDialog(null,
                e.getMessage() + addChangeListener.getString("Retrieval_aborted_"),
                addChangeListener.getString("eQSL_Retrieval"),
                JOptionPane.ERROR_MESSAGE);
        return;
    }
}


///////////////////////////////////////////////////////////////////////////////////////////////////
// EDIT DIALOG
///////////////////////////////////////////////////////////////////////////////////////////////////
final void F(ActionEvent e) {
  if (editEntryDlg.I != null) {
    editEntryDlg.I.dispose();
  }
  editEntryDlg.I = null;
  encode = editEntryDlg.getLocation();
  editEntryDlg.dispose();
  editEntryDlg = null;
  if ( D != null) {
    D.dispose();
  }
  if (isNewEntry) {
    J((ActionEvent) null);
    // In contest mode with findCountryEntries at 1, 3 or 4, a new entry that was abandoned gives
    // back its sequence number.
    if (isContestMode &&
        (findCountryEntries == 1 || findCountryEntries == 3 || findCountryEntries == 4)) {
       seqNo--;
    }
    int row = s.I(a.getSelectedRow());
    // No selection yields a negative row, and then the cells are left alone.
    if (row >= 0) {
      I(row, addChoosableFileFilter, addChoosableFileFilter, addChoosableFileFilter, addChoosableFileFilter,
          addChoosableFileFilter, addChoosableFileFilter, addChoosableFileFilter, addChoosableFileFilter,
          addChoosableFileFilter);
    }
  } else if (isEditing) {
      // Leaving an edit restores the edit mode that was saved before it began.
      isEditing = savedEditMode;
      int row = s.I(a.getSelectedRow());
      if (row >= 0) {
        I(row, addChoosableFileFilter, addChoosableFileFilter, addChoosableFileFilter, addChoosableFileFilter,
            addChoosableFileFilter, addChoosableFileFilter, addChoosableFileFilter, addChoosableFileFilter,
            addChoosableFileFilter);
      }
  }
  getOutputStream();
  a.requestFocus();
}

//////////////////////////////////////////////////////////////////////////////////////////////////
// FORMAT DATE, TIME
///////////////////////////////////////////////////////////////////////////////////////////////////
static final synchronized String I(Calendar calendar) {
  StringBuffer out = new StringBuffer();
  int day = calendar.get(Calendar.DAY_OF_MONTH);
  // Calendar months count from zero, so one is added. March comes back as 2 and is printed as
  // "03".
  int month = calendar.get(Calendar.MONTH) + 1;
  int year = calendar.get(Calendar.YEAR);

  if (G == 1) {                             //DD.MM.YYYY
     if (day < 10) {
         out.append('0');
     }
     out.append(String.valueOf(day));
     out.append('.');
     if (month < 10) {
         out.append('0');
     }
     out.append(String.valueOf(month));
     out.append('.');
     if (year < 10) {
          out.append('0');
     }
     out.append(String.valueOf(year));

  } else if (G == 2) {                      //MM/DD/YYYY
     if (month < 10) {
        out.append('0');
     }
     out.append(String.valueOf(month));
     out.append('/');
     if (day < 10) {
         out.append('0');
     }
     out.append(String.valueOf(day));
     out.append('/');
     if (year < 10) {
        out.append('0');
     }
     out.append(String.valueOf(year));

  } else if (G == 0) {                       //YYYY-MM-DD
     if (year < 10) {
         out.append('0');
     }
     out.append(String.valueOf(year));
     out.append('-');
     if (month < 10) {
         out.append('0');
     }
     out.append(String.valueOf(month));
     out.append('-');
     if (day < 10) {
        out.append('0');
     }
     out.append(String.valueOf(day));

  } else if (G == 3) {                      //YYYYMMDD
     if (year < 10) {
        out.append('0');
     }
     out.append(String.valueOf(year));
     if (month < 10) {
         out.append('0');
     }
     out.append(String.valueOf(month));
     if (day < 10) {
         out.append('0');
     }
     out.append(String.valueOf(day));
  }
  return out.toString();
}
///////////////////////////////////////////////////////////////////////////////////////////////////
static final synchronized String Z(Calendar calendar) {
  StringBuffer out = new StringBuffer();
  int hour = calendar.get(Calendar.HOUR_OF_DAY);
  if (hour < 10) {
    out.append('0');
  }
  out.append(String.valueOf(hour));
  out.append(':');
  int minute = calendar.get(Calendar.MINUTE);
  if (minute < 10) {
    out.append('0');
  }
  out.append(String.valueOf(minute));
  return out.toString();
}

/**
 * Builds at least three digits, with a fourth only from 1000 upward: 7 gives "007", 42 gives "042"
 * and 1234 gives "1234".
 */
private static final synchronized String adifExpImp(int value) {
  StringBuffer out = new StringBuffer();
  if (value >= 1000) {
    out.append((char) ('0' + value/1000));
  }
  out.append( (char) ('0' + value%1000/100));
  out.append( (char) ('0' + value%100/10));
  out.append( (char) ('0' + value%10));
  return out.toString();
}

// formats a frequency as millions with six decimals
private static final String adifFilter(int frequency) {
  StringBuffer out = new StringBuffer();
  out.append(frequency / 1000000);
  out.append('.');
  // Adding one million before dropping the leading digit keeps the zeros. 14074000 gives remainder
  // 74000, then 1074000, then "074000", so the result is "14.074000".
  int i2 = (frequency % 1000000) + 1000000;
  out.append(new Integer(i2).toString().substring(1));
  return out.toString();
}

// maps a frequency to its band name in MHz
private static final String append(int frequency) {
    // The band is the whole number of millions, with four exceptions: 29 becomes 28, 24 becomes
    // 24.5, 3 becomes 3.5 and 1 becomes 1.8. So 3573000 gives "3.5" and 7074000 gives "7".
    String name = new Integer(frequency / 1000000).toString();
    if (name.equals("29")) {
         name = "28";
    } else if (name.equals("24")) {
        name = "24.5";
    } else if (name.equals("3")) {
        name = "3.5";
    } else if (name.equals("1")) {
        name = "1.8";
    }
      return name;
}
}
