/*
 * Checks the web home for a newer release and reports it in dialogs, doing all the work in the
 * constructor. It reads updates6c.xml from Profile.getWebHome() through UpdateCheck and compares
 * the parsed release number with Core.VERSION. It then builds one HTML message from an optional
 * dated warning plus a version note. The reply to the reminder question sets the profile's skip
 * version. An exception outside the warning-date check ends in a single "connect failed" error
 * box.
 */
package org.galvono.jlog;

import java.io.DataInputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;

public class CheckForUpdates {
	private static String checkUpdatesString = "jLog Check for Updates";
	private static String notice = "<font size=\"-1\"><br>Please note: The specific warning shown above will display automatically<br>this one-time-only. You can use <i>Help->Check for Updates</i> to see it again.</font><br>";
	private static String EMPTY = "";
	
	public CheckForUpdates(boolean isQuiet, boolean isWarningsOnly) {
		long currentVersion = Util.parseVersionString(Core.VERSION);
    String webHome = Profile.getWebHome();
    // Makes sure exactly one slash separates the home from the file name, so a home with or
    // without a trailing slash gives the same address.
    if (!webHome.endsWith("/")) webHome += "/";
    boolean isUpdated = true;
    
		try {
			URL url = new URI(webHome + "updates6c.xml").toURL();
			URLConnection urlConn = url.openConnection();
			urlConn.setDoInput(true);
			urlConn.setDoOutput(false);
			urlConn.setUseCaches(false);
			// Each limit is 10000 ms, so an unreachable host raises an exception instead of
			// blocking the caller indefinitely.
			urlConn.setConnectTimeout(10000);
			urlConn.setReadTimeout(10000);
			UpdateCheck update;
			try (DataInputStream ins = new DataInputStream(urlConn.getInputStream())) {
			  update = new UpdateCheck(ins); 
			}
			
			int i = 0;
			boolean isConfirm = false;
      String updateVersionNumberString = update.currentVersionString;

			String str = EMPTY;
			boolean isActiveWarning = false;
			int optionType = JOptionPane.DEFAULT_OPTION;
			int msgType = JOptionPane.INFORMATION_MESSAGE;

			if (update.warning.length() > 0) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				try {
					// Outside quiet mode the warning is always shown. In quiet mode it shows only
					// when its date is later than the stored lastWarningDate, and storing the new
					// date keeps it from showing again. A date that fails to parse only skips the
					// warning.
					if (!isQuiet || sdf.parse(update.warningDate).after(sdf.parse(Profile.lastWarningDate))) {
						str = update.warning + "<br>" + (isQuiet?notice:"<br>");
						Profile.lastWarningDate = update.warningDate;
						Profile.save();
						isActiveWarning = true;
						msgType = JOptionPane.WARNING_MESSAGE;
					}
				}
				catch (Exception ex) {
					System.err.println("cFU: String comparison: " + ex.getMessage());
				}
			}

			if (currentVersion == update.currentVersion) {
				if (!isQuiet) {
					str += "The current version is up to date.";
				}
				optionType = JOptionPane.YES_NO_OPTION;
			} else if (currentVersion > update.currentVersion) {
			  if (!isQuiet) {
			    str += "V " + updateVersionNumberString + " is available, but a newer<br>release (V" +
			      Core.VERSION + ") is already installed.";
				}
				optionType = JOptionPane.YES_NO_OPTION;
			} else if (currentVersion < update.currentVersion) {
        // A skipped version comes back only with an active warning or a higher release number. For
        // example, a skipVersion equal to update.currentVersion makes the comparison false.
        // isWarningsOnly suppresses the plain new-release note.
        if (isActiveWarning || (!isWarningsOnly && update.currentVersion > Profile.skipVersion)) {
        	str +=
	        "<h3>New release</h3>\n" +
	        "A new release (V" + update.currentVersionString +
	        ") is available for download at:&nbsp<a href=\"https://software.example/#download\">https://software.example</a>" +
	        "<br>" +
	        (update.message.length() > 0 ? update.message + "<br>" : "") +
	        "<br>Do you want to be reminded again next week regarding this specific version?<br>";
	        isConfirm = true;
					optionType = JOptionPane.YES_NO_OPTION;
        }
      }
      // When nothing was added, as in quiet mode with no warning or release, no dialog appears and
      // the skip version stays as it was, but setLastUpdate still runs.
      if (str.length() > 0) {
      	if (!isConfirm) {
      		JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, new MessageHtml(str), checkUpdatesString, msgType);
      		// A plain message has no No button, so i becomes CLOSED_OPTION and the skip version is
      		// cleared below.
      		i = JOptionPane.CLOSED_OPTION;
      	} else {
      		i = JOptionPane.showConfirmDialog(MainLogFrame.mainLogFrame, new MessageHtml(str), checkUpdatesString,
            optionType, msgType);
      	}
      	// "No" to being reminded again skips this version
      	if (i == JOptionPane.NO_OPTION) {
          Profile.setSkipVersion(update.currentVersion);
        } else {
          Profile.setSkipVersion(0);
        }
			}
      Profile.setLastUpdate();
			return;
		} catch (Exception ex) {
		  JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
        ex.getLocalizedMessage()
        + " connect failed", checkUpdatesString, JOptionPane.ERROR_MESSAGE);
		}
	}
}
