/*
 * Checks for a newer release by reading an updates file from the profile's web home and turning it
 * into an UpdateCheck. It compares that remote version with the local one and shows at most one
 * dialog, built from an optional dated warning followed by a version message. The user's answer
 * and the shown warning's date are written back to Profile, and the static updateVersion keeps the
 * last remote version read.
 */
package org.galvono;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;

public class CheckForUpdates
{
   private static String checkUpdatesString  = "jLog Check for Updates";
   private static String EMPTY               = "";
   private static long   updateVersion       = -1;
   /**
    * Appended only when a warning appears during a quiet check, telling the user how to see it
    * again.
    */
   private static String notice              = "<font size=\"-1\"><br>" +
      "Please note: The specific warning shown above will display " +
      "automatically<br>this one-time-only. You can use <i>Help->"
      + "Check for Updates</i> to see it again.</font><br>";

   public CheckForUpdates(boolean isQuiet, boolean isWarningsOnly)
   {
      long     currentVersion  = Util.parseVersionString(Core.VERSION);
      String   command         = checkUpdatesString;
      String   webHome        = Profile.getWebHome();

      if (!webHome.endsWith("/")) webHome += "/";

      URL            url   = null;
      DataInputStream ins  = null;
      boolean          isUpdated  = true;

      try
      {
         // Read from URL
         url               = new URL(webHome + "updates6c.xml");
         URLConnection urlConn   = url.openConnection();
         urlConn.setDoInput(true);
         urlConn.setDoOutput(false);
         urlConn.setUseCaches(false);
         // Ten-second connect and read limits make an unreachable host end in the catch block
         // instead of blocking the caller.
         urlConn.setConnectTimeout(10000);
         urlConn.setReadTimeout(10000);
         ins         = new DataInputStream(urlConn.getInputStream());
         UpdateCheck update      = new UpdateCheck(ins);
         int i = 0;
         boolean isConfirm    = false;
         String updateVersionNumberString    = update.currentVersionString;
         updateVersion    = update.currentVersion;
         String str = EMPTY;
         boolean isActiveWarning = false;
         int optionType = JOptionPane.DEFAULT_OPTION;
         int msgType = JOptionPane.INFORMATION_MESSAGE;

         if (update.warning.length() > 0)
         {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            try
            {
               // A non-quiet check shows any warning. A quiet one shows it only if its date is
               // strictly after the stored one. A parse failure is caught below, so the warning is
               // dropped but the version comparison still runs.
               if (!isQuiet || sdf.parse(update.warningDate).after(sdf.parse(Profile.lastWarningDate)))
               {
                  str = update.warning + "<br>" + (isQuiet ? notice : "<br>");
                  Profile.lastWarningDate = update.warningDate;
                  Profile.save();
                  isActiveWarning = true;
                  msgType = JOptionPane.WARNING_MESSAGE;
               }
            }
            catch(Exception e)
            {
               System.err.println("cFU: String comparison: " + e.getMessage());
            }
         }

         // When the versions are equal, or the local one is newer, a quiet check adds no text, so
         // a dialog appears only if a warning was added.
         if (currentVersion == update.currentVersion  // No newer version available
         )
         {
            if (!isQuiet) str += "The current version is up to date.";
            optionType = JOptionPane.YES_NO_OPTION;
         }
         else if (currentVersion > update.currentVersion) // Local version newer than remote
         {
            if (!isQuiet) str += "V " + updateVersionNumberString +
               " is available, but a newer<br>release (V" + Core.VERSION +
               ") is already installed.";
            optionType = JOptionPane.YES_NO_OPTION;
         }
         else if ((currentVersion < update.currentVersion) // Remote newer than local
         && (isActiveWarning
         || (!isWarningsOnly
         && update.currentVersion > Profile.skipVersion)))
         {
            str += "<h3>New release</h3>\nA new release (V" +
               update.currentVersionString +
               ") is available for download at:&nbsp<a href=\"" + "https://logbook.example" +
               "/#download" +
               "\">https://logbook.example</a><br>" + (update.message.length() > 0 ? update.message + "<br>" : "") +
               "<br>Do you want to be reminded again next week regarding " +
               "this specific version?<br>";
            isConfirm = true;
            optionType = JOptionPane.YES_NO_OPTION;
         }

         // Without any text no dialog appears and the skip version is left unchanged.
         if (str.length() > 0)
         {
            if (!isConfirm)
            {
               JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, new MessageHtml(str),
                  checkUpdatesString, msgType);
               // -1 never equals NO_OPTION, so a plain message resets the skip version to 0.
               i = -1;
            }
            else
            {
               i = JOptionPane.showConfirmDialog(MainLogFrame.mainLogFrame, new MessageHtml(str),
                  checkUpdatesString, optionType, msgType);
            }

            // "No" to being reminded again skips this version
            if (i == JOptionPane.NO_OPTION)
               Profile.setSkipVersion(update.currentVersion);
            else Profile.setSkipVersion(0L);
         }

         // Reached only after a successful read, so a failed check does not record an update time.
         Profile.setLastUpdate();
         ins.close();
      }
      catch (Exception ex)
      {
         // Any exception in the block, including ones from parsing, saving or the dialogs, is
         // reported here as a failed connection.
         JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, ex.
            getLocalizedMessage() + " connect failed", checkUpdatesString,
            JOptionPane.ERROR_MESSAGE);

         try
         {
            // The stream may still be null if the failure came before it opened. Errors while
            // closing are ignored.
            if (ins != null) ins.close();
         }
         catch (IOException e)
         {   }
      }
   }

}
