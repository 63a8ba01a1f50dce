/*
 * Fills the profile dialog's fields on the event thread, presses OK, and checks two things: the
 * static state the program reads at once, and what a fresh repository load finds in the saved
 * file. Before the dialog opens, the profile and save folders are pointed at a temporary folder.
 * The ADIF table, the cluster list and the country database are also loaded first, since the
 * dialog and its OK handler draw on them.
 */
package org.galvono.jlog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.galvono.adif.ADIF;
import org.galvono.settings.ProfileRepository;
import org.galvono.settings.ProfileSettings;
import org.galvono.tracker.TrackerDialog;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Tools → Profile: the settings the jobs read, typed on its tabs and stored by OK. */
class ProfileDialogTest {
    @TempDir
    Path save;

    @Test
    void okStoresAccountsClusterTrackerThemePositionAndCountry() throws Exception {
        // Both folders point at the temporary folder, so OK writes its profile file there and not
        // into the user's home.
        JLog.profileFolderPath = save + "/";
        JLog.savePath = save + "/";
        ADIF.readADIF_File();
        Profile.readClusters();
        MainLogFrame.countryDb = new Country(JLog.confPath + "prefix-1.db", 4000, true);
        // invokeAndWait keeps all Swing work on the event thread and returns only after OK has
        // run, so the assertions below see its results.
        SwingUtilities.invokeAndWait(() -> {
            ProfileDialog dlg = new ProfileDialog(null, "jLog Profile", true);
            dlg.callTextField.setText("dl1abc");
            dlg.idTextField.setText("HOME");
            // The values are hemisphere, degrees, minutes and seconds, for latitude then
            // longitude, in the order of the fields below. 52°30'36" gives 52 + 30/60 + 36/3600 =
            // 52.51, and 13°30'0" gives 13.5, as asserted after OK.
            String[] position = {"N", "52", "30", "36", "E", "13", "30", "0"};
            JTextField[] fields = {dlg.latHemTextField, dlg.latDegTextField, dlg.latMinTextField, dlg.latSecTextField,
                    dlg.lonHemTextField, dlg.lonDegTextField, dlg.lonMinTextField, dlg.lonSecTextField};
            for (int i = 0; i < fields.length; i++)
                fields[i].setText(position[i]);
            dlg.qrzUserTextField.setText("N0CALL");
            dlg.hamQthPasswordField.setText("secret");
            dlg.hrdLogAutoCheckBox.setSelected(true);
            // Index 0 is the first cluster read by Profile.readClusters; its host and port are
            // checked in the stored file below.
            dlg.clusterComboBox.setSelectedIndex(0);
            dlg.trackerCheckBox.setSelected(true);
            dlg.followSystemThemeCheckBox.setSelected(false);
            dlg.darkThemeComboBox.setSelectedItem("Darcula Darker");
            dlg.okButton_actionPerformed(null);
        });
        // The country code follows from the call typed above, looked up in the country database
        // loaded before the dialog opened.
        assertEquals(230, Profile.myCountryCode);
        assertEquals("52.51", Profile.getLatitude());
        assertEquals("13.5", Profile.getLongitude());
        assertTrue(TrackerDialog.isTracker);

        // A new repository load of the profile file shows what OK wrote to disk, not only what it
        // left in static fields.
        ProfileSettings read = new ProfileRepository(save.resolve("profile.7")).load(new ProfileSettings()).settings();
        assertEquals("N0CALL", read.qrzUser);
        assertEquals("secret", read.hamQTH_Password);
        assertTrue(read.isHrdLogAuto);
        assertEquals("localhost:7373", read.dxcHost + ":" + read.dxcPort);
        assertTrue(read.isTracker);
        MiniProfile.isRead = false;
        assertFalse(MiniProfile.isFollowSystemTheme());
        // The stored dark theme carries a leading "$" before the name chosen in the combo box.
        assertEquals("$Darcula Darker", MiniProfile.getPreferredDarkTheme());
    }
}
