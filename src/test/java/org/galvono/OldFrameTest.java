package org.galvono;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the old main window in a child JVM from a working folder with the prefix and ADIF country
 * lists in conf/, the way Startup does, logs a QSO through Entry - New and the entry panel's OK,
 * and saves the log; the entry's backup line goes to save/BACKUP.txt.
 */
class OldFrameTest {

    /** Child JVM entry: closes message boxes, builds the frame as Startup does and logs one QSO. */
    public static void main(String[] args) throws Exception {
        OldFrameChild.closeMessageBoxes();
        SwingUtilities.invokeAndWait(() -> {
            OldFrameChild.startFrame();
            MainLogFrame frame = MainLogFrame.mainLogFrame;
            // Entry - New
            MainLogFrame.menuEntryNew_actionPerformed(frame, (ActionEvent) null);
            EntryPanel panel = MainLogFrame.editEntryDlg;
            panel.callsignField.setText("DL1ABC");
            EntryPanel.accessOnCallsignFocusLost(panel, null);
            panel.sentRstField.setText("59");
            panel.recvRstField.setText("57");
            // OK stores the entry and closes the panel
            frame.editEntryOkButton_actionPerformed((ActionEvent) null);
            int row = MainLogFrame.logModel.getRowCount() - 1;
            System.out.println("ROWS:" + MainLogFrame.logModel.getRowCount());
            System.out.println("CALL:" + MainLogFrame.logModel.getValueAt(row, 2));
            int country = Integer.parseInt(MainLogFrame.logModel.getAdditional(row, 2));
            System.out.println("COUNTRY:" + MainLogFrame.adif.getCountry(country));
            try {
                System.out.println("BACKUP:" + Files.readAllLines(Paths.get("save/BACKUP.txt"), StandardCharsets.UTF_8));
            } catch (java.io.IOException ex) {
                System.out.println("BACKUP:" + ex);
            }
            System.out.println("SAVED:" + MainLogFrame.logModel.saveFile("test.jdb", false));
        });
        System.out.flush();
        System.exit(0);
    }

    @Test
    void logsAQsoThroughTheOldFrame(@TempDir Path dir) throws Exception {
        String out = OldFrameChild.run(OldFrameTest.class, dir, "prefix-1.db", "adif-1.db");
        assertTrue(out.contains("ROWS:1"), out);
        assertTrue(out.contains("CALL:DL1ABC"), out);
        assertTrue(out.contains("COUNTRY:FEDERAL REPUBLIC OF GERMANY"), out);
        assertTrue(out.contains("SAVED:true"), out);
        File log = dir.resolve("test.jdb").toFile();
        assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("DL1ABC"));
        // the entry's backup lies where the recovery dialog reads it (until the save empties it)
        assertTrue(out.matches("(?s).*BACKUP:[^\n]*DL1ABC.*"), out);
    }

    /** Child JVM of the All box test: prints the Primary list's size and Ontario's place. */
    static class StatesChild {
        public static void main(String[] args) throws Exception {
            OldFrameChild.closeMessageBoxes();
            SwingUtilities.invokeAndWait(() -> {
                OldFrameChild.startFrame();
                MainLogFrame.menuEntryNew_actionPerformed(MainLogFrame.mainLogFrame, (ActionEvent) null);
                EntryPanel panel = MainLogFrame.editEntryDlg;
                panel.callsignField.setText("W1ABC");
                EntryPanel.accessOnCallsignFocusLost(panel, null);
                panel.stateCombo.setSelectedItem("Maine (ME)");
                System.out.println("W1:" + list(panel) + "/" + panel.countyCombo.getItemCount());
                // the call corrected to another country in the same editor
                panel.callsignField.setText("VE3XYZ");
                EntryPanel.accessOnCallsignFocusLost(panel, null);
                System.out.println("CA:" + list(panel) + "/" + panel.countyCombo.getItemCount());
                allBox(panel).doClick();
                System.out.println("CA TICKED:" + list(panel));
                allBox(panel).doClick();
                System.out.println("CA UNTICKED:" + list(panel));
                panel.stateCombo.setSelectedItem("Ontario");
                MainLogFrame.mainLogFrame.editEntryOkButton_actionPerformed((ActionEvent) null);
                System.out.println("STATE:" + MainLogFrame.logModel.getAdditional(MainLogFrame.logModel.getRowCount() - 1, 14));
                MainLogFrame.menuEntryNew_actionPerformed(MainLogFrame.mainLogFrame, (ActionEvent) null);
                panel = MainLogFrame.editEntryDlg;
                panel.callsignField.setText("DL1ABC");
                EntryPanel.accessOnCallsignFocusLost(panel, null);
                EntryPanel.accessOnCallsignFocusLost(panel, null);
                System.out.println("DL:" + list(panel));
                allBox(panel).doClick();
                allBox(panel).doClick();
                System.out.println("DL UNTICKED:" + list(panel));
                panel.callsignField.setText("EA4XYZ");
                EntryPanel.accessOnCallsignFocusLost(panel, null);
                System.out.println("EA:" + panel.stateCombo.getItemCount());
                panel.stateCombo.setSelectedItem("Madrid");
                MainLogFrame.mainLogFrame.editEntryOkButton_actionPerformed((ActionEvent) null);
                System.out.println("EA STATE:" + MainLogFrame.logModel.getAdditional(MainLogFrame.logModel.getRowCount() - 1, 14));
            });
            System.out.flush();
            System.exit(0);
        }

        static String list(EntryPanel panel) {
            return panel.stateCombo.getItemCount() + "/" + ((DefaultComboBoxModel) panel.stateCombo.getModel()).getIndexOf("Ontario");
        }

        /** The entry panel's All box: the check box whose action goes to refreshStates. */
        static JCheckBox allBox(Container c) {
            return (JCheckBox) OldFrameChild.find(c, k -> k instanceof JCheckBox && Arrays.stream(((JCheckBox) k)
                .getActionListeners()).anyMatch(l -> l instanceof SettingsSecondaryActionListener));
        }
    }

    @Test
    void allBoxListsTheCallsSubdivisions(@TempDir Path dir) throws Exception {
        String out = OldFrameChild.run(StatesChild.class, dir, "prefix-1.db", "adif-1.db", "counties.2",
            "subdiv/1.xml", "subdiv/230.xml", "subdiv/281.xml");
        // W1 lists blank + 6 states and Maine's 2 counties; corrected to VE3, the provinces and no counties
        assertTrue(out.contains("W1:7/-1/3") && out.contains("CA:14/6/0"), out);
        // blank + 13 provinces, Ontario sixth, with the box ticked or not; Ontario stored as ON
        assertTrue(out.contains("CA TICKED:14/6") && out.contains("CA UNTICKED:14/6"), out);
        assertTrue(out.contains("STATE:ON"), out);
        // blank + 16 states, once after two lookups and after unticking
        assertTrue(out.contains("DL:17/-1") && out.contains("DL UNTICKED:17/-1"), out);
        // corrected to EA4: blank + 47 provinces, Madrid stored as M
        assertTrue(out.contains("EA:48") && out.contains("EA STATE:M\n"), out);
    }

    /** Child JVM of the recovery test: a backup entry is left, and its copy cannot be written to the backup folder. */
    static class RecoveryChild {
        public static void main(String[] args) throws Exception {
            Timer timer = new Timer(300, e -> {
                for (Window w : Window.getWindows())
                    if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
                        if (((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane pane)
                            pane.setValue(JOptionPane.YES_OPTION);
                        else
                            w.dispose();
                    }
            });
            SwingUtilities.invokeAndWait(timer::start);
            SwingUtilities.invokeAndWait(() -> {
                OldFrameChild.startFrame();
                try {
                    Files.writeString(Paths.get("save/BACKUP.txt"), "2026-12-10;10:00;W6ABC;14;CW;;;599;599;;;;;N;N;291\r\n");
                    Profile.backupPath = "missing-folder";
                    // Discard, Yes to saving a copy: the folder does not exist
                    RecoveryDialog.recoverBackupAction(new RecoveryDialog(MainLogFrame.mainLogFrame, "", false), null);
                    System.out.println("BACKUP:" + Files.readString(Paths.get("save/BACKUP.txt")));
                } catch (IOException ex) {
                    System.out.println("BACKUP:" + ex);
                }
            });
            System.out.flush();
            System.exit(0);
        }
    }

    @Test
    void backupStaysWhenItsCopyCannotBeSaved(@TempDir Path dir) throws Exception {
        String out = OldFrameChild.run(RecoveryChild.class, dir, "prefix-1.db", "adif-1.db");
        assertTrue(out.contains("BACKUP:2026-12-10;10:00;W6ABC"), out);
    }

    /** Child JVM of the merge test: a backup entry dated between two log entries is merged sorted. */
    static class MergeChild {
        public static void main(String[] args) throws Exception {
            OldFrameChild.closeMessageBoxes();
            SwingUtilities.invokeAndWait(() -> {
                OldFrameChild.startFrame();
                try {
                    java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");
                    for (String[] entry : new String[][] { { "2026-12-09", "K1XYZ" }, { "2026-12-11", "JA1ABC" } }) {
                        MainLogFrame.logModel.addRow();
                        int row = MainLogFrame.logModel.getRowCount() - 1;
                        MainLogFrame.logModel.setValueAt(sdf.parse(entry[0]), row, 0);
                        MainLogFrame.logModel.setValueAt("10:00", row, 1);
                        MainLogFrame.logModel.setValueAt(entry[1], row, 2);
                    }
                    Files.writeString(Paths.get("save/BACKUP.txt"), "2026-12-10;10:00;W6ABC;14;CW;;;599;599;;;;;N;N;291\r\n");
                    new RecoveryDialog(MainLogFrame.mainLogFrame, "", false).mergeSorted(null);
                    StringBuilder order = new StringBuilder("LOG:");
                    for (int row = 0; row < MainLogFrame.logModel.getRowCount(); row++)
                        order.append(MainLogFrame.logModel.getValueAt(row, 0)).append(' ').append(MainLogFrame.logModel.getValueAt(row, 2)).append('|');
                    System.out.println(order);
                } catch (Exception ex) {
                    System.out.println("LOG:" + ex);
                }
            });
            System.out.flush();
            System.exit(0);
        }
    }

    @Test
    void sortedMergePutsTheBackupEntryInDateOrder(@TempDir Path dir) throws Exception {
        String out = OldFrameChild.run(MergeChild.class, dir, "prefix-1.db", "adif-1.db");
        assertTrue(out.contains("LOG:2026-12-09 K1XYZ|2026-12-10 W6ABC|2026-12-11 JA1ABC|\n"), out);
    }

    /** Child JVM of the font test: starts the old program and prints the menu font's size. */
    static class FontsChild {
        public static void main(String[] args) throws Exception {
            OldFrameChild.closeMessageBoxes();
            JLog.main(new String[0]);
            SwingUtilities.invokeAndWait(() -> System.out.println("MENU FONT:" + UIManager.getFont("Menu.font").getSize()));
            System.out.flush();
            System.exit(0);
        }
    }

    @Test
    void fontSizeModifierKeepsTheConfiguredFont(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("conf"));
        Files.writeString(dir.resolve("conf/fonts.1"), "fontSzMod=2\r\nmenuFont=Dialog;menuFontSz=20\r\n\r\n");
        String out = OldFrameChild.run(FontsChild.class, dir, "prefix-1.db", "adif-1.db");
        assertTrue(out.contains("MENU FONT:22"), out);
    }
}
