/*
 * Drives the profile dialog through several scenarios. Each one runs in its own child JVM through
 * OldFrameChild.run, with a nested class's main as the entry point and the temp folder holding the
 * named data files. That way static state such as Profile and MainLogFrame starts fresh for each
 * scenario. Inside the child, the Swing work runs in invokeAndWait and prints tagged lines such as
 * STATES:, SHOWN: and CONFIGS: before System.exit. The parent test asserts on that captured
 * output. The leave helper stands in for real focus changes so that field listeners store typed
 * text.
 */
package org.galvono;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tools - Profile of the old main window: the station, its configuration (ID and grid) and the
 * Radio tab's make, model, port and speed are typed in, OK saves them, and the dialog opened again
 * shows them. Runs in a child JVM from a working folder with the country files and rig files.
 */
class OldSettingsDialogTest {

    public static void main(String[] args) throws Exception {
        // Closes the first-run messages so the modal boxes cannot stall the invokeAndWait below.
        OldFrameChild.closeMessageBoxes();
        try {
            SwingUtilities.invokeAndWait(() -> {
                OldFrameChild.startFrame();
                // For each call, toggling allStatesCheck on and then off must give the same list
                // size both times: 14 for VE3XYZ (Ontario at index 6) and 17 for DL1ABC, using
                // subdiv/1.xml and subdiv/230.xml.
                for (String call : new String[] {"VE3XYZ", "DL1ABC"}) {
                    SettingsDialog s = new SettingsDialog(MainLogFrame.mainLogFrame, "", false);
                    s.callsignField2.setText(call);
                    // Called directly with a null event in place of a real focus loss, so the
                    // call-dependent lists are rebuilt from the typed callsign.
                    s.onCallsignFocusLost(null);
                    s.allStatesCheck.doClick();
                    System.out.print("STATES:" + s.stateCombo.getItemCount());
                    s.allStatesCheck.doClick();
                    System.out.println("/" + s.stateCombo.getItemCount() + "/" + s.stateCombo.getItemAt(6));
                    s.dispose();
                }
                SettingsDialog d = new SettingsDialog(MainLogFrame.mainLogFrame, "", false);
                d.callsignField2.setText("W1HVX");
                d.onCallsignFocusLost(null);
                d.nameField.setText("Hiram");
                d.configListPanel.gridField.setText("FN31pr");
                d.abbrevIdField.setText("H");
                d.manufacturerCombo.setSelectedItem("Other");
                d.modelCombo.setSelectedItem("KENWOOD TS-2000");
                d.comPortCombo.setSelectedItem("/tmp/ttyJLOG");
                d.baudCombo.setSelectedItem("9600");
                // OK saves the profile; the printed latitude must begin with 41.7, which is
                // derived from the grid FN31pr typed into the configuration panel.
                d.okButton.doClick();
                System.out.println("LATITUDE:" + MainLogFrame.profile.getLatitude());
                // A fresh dialog loads from the saved profile, so the SHOWN line proves a round
                // trip rather than the first dialog's leftover field values.
                d = new SettingsDialog(MainLogFrame.mainLogFrame, "", false);
                System.out.println("SHOWN:" + d.callsignField2.getText() + "/" + d.nameField.getText() + "/"
                    + d.abbrevIdField.getText() + "/" + d.configListPanel.gridField.getText() + "/"
                    + d.comPortCombo.getSelectedItem() + "/" + d.modelCombo.getSelectedItem());
            });
            // Read after invokeAndWait returns, when OK has finished writing; paths are relative
            // to the child's working folder.
            System.out.println("CONFIGS:" + Files.readString(Paths.get("conf/profile.xml"), StandardCharsets.ISO_8859_1));
            System.out.println("PROFILE:" + Files.readString(Paths.get("conf/profile.1"), StandardCharsets.ISO_8859_1));
        } catch (Exception e) {
            // The trace is printed instead of being thrown, so System.exit still runs and the
            // failing assertions show the trace in their message.
            e.printStackTrace();
        }
        System.exit(0);
    }

    @Test
    void profileDialogSavesStationConfigurationAndRadio(@TempDir Path dir) throws Exception {
        String out = OldFrameChild.run(OldSettingsDialogTest.class, dir, "prefix-1.db", "adif-1.db", "rigs/other.def",
            "subdiv/1.xml", "subdiv/230.xml");
        // Each assertion matches one printed line: the XML configuration, the key=value pairs in
        // profile.1, and the SHOWN fields.
        assertTrue(out.contains("STATES:14/14/Ontario"), out);
        assertTrue(out.contains("STATES:17/17/"), out);
        assertTrue(out.contains("<my_id>H</my_id><my_gridsquare>FN31pr</my_gridsquare>"), out);
        assertTrue(out.contains("LATITUDE:41.7"), out);
        assertTrue(out.contains("call=W1HVX;op=Hiram;"), out);
        assertTrue(out.contains("port=/tmp/ttyJLOG;baud=9600;manufacturer=Other;model=KENWOOD TS-2000"), out);
        assertTrue(out.contains("SHOWN:W1HVX/Hiram/H/FN31pr//tmp/ttyJLOG/KENWOOD TS-2000"), out);
    }

    /** Leaving a field as the user does: the field's registered focus listeners get its focus loss. */
    static void leave(Component field) {
        // Calls each registered listener directly with a FOCUS_LOST event, so the fields react the
        // same way without needing real keyboard focus in the child JVM.
        for (FocusListener l : field.getFocusListeners())
            l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
    }

    /** Configuration tab: HOME, then port and MOB through Save, MOB deleted, HOME clicked in the list, OK. */
    static class SecondConfig {
        public static void main(String[] args) throws Exception {
            OldFrameChild.closeMessageBoxes();
            try {
                SwingUtilities.invokeAndWait(() -> {
                    OldFrameChild.startFrame();
                    // The comma-separated locations fill tqslLocationCombo, which is why "Home
                    // QTH" and "Portable QTH" can be selected below.
                    Profile.tqslLocs = "Home QTH, Portable QTH";
                    SettingsDialog d = new SettingsDialog(MainLogFrame.mainLogFrame, "", false);
                    d.callsignField2.setText("W1HVX");
                    d.onCallsignFocusLost(null);
                    // Island count taken before any configuration is saved; with iota.1 the
                    // expected result is 2 both before and after.
                    int islands = d.iotaCombo.getItemCount();
                    d.configListPanel.gridField.setText("FN31pr");
                    // The IDs are typed in mixed case, yet the saved XML holds PORT, so the
                    // abbreviation is upper-cased when it is stored.
                    String[][] configs = {{"Home", "HOME"}, {"Portable", "port"}, {"Mobile", "MOB"}};
                    for (String[] c : configs) {
                        d.configNameField.setText(c[0]);
                        d.abbrevIdField.setText(c[1]);
                        leave(d.abbrevIdField);
                        d.tqslLocationCombo.setSelectedItem(c[0] + " QTH");
                        d.saveConfigButton.doClick();
                    }
                    // No row is chosen here; the absence of MOB anywhere in the output shows that
                    // Delete removed the last saved configuration.
                    d.deleteConfigButton.doClick();
                    d.logTable.setRowSelectionInterval(0, 0);
                    // A synthetic single click at (5,5) reaches the table's mouse listeners; per
                    // the SHOWN line, this loads HOME and its TQSL location back into the fields.
                    d.logTable.dispatchEvent(new MouseEvent(d.logTable, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
                    System.out.println("SHOWN:" + d.abbrevIdField.getText() + "/" + d.tqslLocationCombo.getSelectedItem()
                        + " IOTA:" + islands + "/" + d.iotaCombo.getItemCount());
                    // OK writes conf/profile.xml, which must end with the Portable configuration
                    // and contain no MOB.
                    d.okButton.doClick();
                });
                System.out.println("CONFIGS:" + Files.readString(Paths.get("conf/profile.xml"), StandardCharsets.ISO_8859_1));
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.exit(0);
        }
    }

    @Test
    void configurationTabAddsSelectsAndDeletesConfigurations(@TempDir Path dir) throws Exception {
        String out = OldFrameChild.run(SecondConfig.class, dir, "prefix-1.db", "adif-1.db", "iota.1");
        assertTrue(out.contains("SHOWN:HOME/Home QTH IOTA:2/2"), out);
        assertTrue(out.contains("<my_config>Portable</my_config><my_id>PORT</my_id>"), out);
        assertTrue(out.contains("<my_tqsl_loc>Portable QTH</my_tqsl_loc></config></jlog>"), out);
        assertTrue(!out.contains("MOB"), out);
    }

    /** Child JVM of clusterListEditedThroughTheTabIsSavedOnOk. */
    static class ClusterList {
        public static void main(String[] args) throws Exception {
            OldFrameChild.closeMessageBoxes();
            try {
                SwingUtilities.invokeAndWait(() -> {
                    OldFrameChild.startFrame();
                    SettingsDialog d = new SettingsDialog(MainLogFrame.mainLogFrame, "", false);
                    d.callsignField2.setText("W1HVX");
                    d.onCallsignFocusLost(null);
                    d.abbrevIdField.setText("H");
                    // Adds a cluster row; each edited field is left so its listener stores the
                    // value, and Up then moves the new row above the DXC entry from cluster.dat.
                    d.addSpotButton.doClick();
                    d.telnetHostField.setText("LOCAL");
                    leave(d.telnetHostField);
                    d.dxcHostField.setText("127.0.0.1");
                    leave(d.dxcHostField);
                    d.dxcPortField.setText("7300");
                    leave(d.dxcPortField);
                    d.telnetPasswordField.setText("secret");
                    leave(d.telnetPasswordField);
                    d.upSpotButton.doClick();
                    d.okButton.doClick();
                    // Reopened after OK, the dialog must show 2 rows with row 0 selected and the
                    // LOCAL entry's fields, and the LoTW password field stays empty.
                    d = new SettingsDialog(MainLogFrame.mainLogFrame, "", false);
                    System.out.println("ROWS:" + d.clusterTable.getRowCount() + " SELECTED:" + d.clusterTable.getSelectedRow()
                        + " " + d.clusterTable.getValueAt(0, 0) + "/" + d.dxcHostField.getText() + "/" + d.dxcPortField.getText()
                        + "/" + d.telnetPasswordField.getText() + " LOTW:" + d.lotwPasswordField.getText() + ".");
                });
                // Read in the platform default charset; the expected file has one quoted,
                // comma-separated line per row, ending in \n.
                System.out.println("CLUSTERS:" + Files.readString(Paths.get("conf/myclusters.dat")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.exit(0);
        }
    }

    @Test
    void clusterListEditedThroughTheTabIsSavedOnOk(@TempDir Path dir) throws Exception {
        String out = OldFrameChild.run(ClusterList.class, dir, "prefix-1.db", "adif-1.db", "cluster.dat");
        assertTrue(out.contains("CLUSTERS:\"LOCAL\",\"127.0.0.1\",\"7300\",\"secret\"\n\"DXC\",\"localhost\",\"7373\",\"\"\n"), out);
        assertTrue(out.contains("ROWS:2 SELECTED:0 LOCAL/127.0.0.1/7300/secret LOTW:."), out);
    }

    /** Cancel with nothing changed (fonts cleared by an earlier OK), then after the Operator field is left edited. */
    static class CancelAsks {
        public static void main(String[] args) throws Exception {
            OldFrameChild.closeMessageBoxes();
            SwingUtilities.invokeAndWait(() -> {
                OldFrameChild.startFrame();
                // Prints ASKED on any hierarchy event from a showing JDialog, which is how a
                // confirmation box that pops up on Cancel is detected.
                Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
                    if (e.getSource() instanceof JDialog && ((JDialog) e.getSource()).isShowing()) System.out.println("ASKED");
                }, AWTEvent.HIERARCHY_EVENT_MASK);
                // The first Cancel happens with nothing changed and must not print ASKED before
                // EDITED.
                new SettingsDialog(MainLogFrame.mainLogFrame, "", false).cancelButton.doClick();
                System.out.println("EDITED");
                SettingsDialog d = new SettingsDialog(MainLogFrame.mainLogFrame, "", false);
                d.operatorField.setText("W1HVX");
                leave(d.operatorField);
                d.cancelButton.doClick();
            });
            System.exit(0);
        }
    }

    @Test
    void cancelAsksOnlyAfterAChange(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("conf"));
        // Pre-written fonts.1 with cleared font values, as the class comment describes, so that
        // opening and cancelling the dialog counts as no change.
        Files.writeString(dir.resolve("conf/fonts.1"), "fontSzMod=0\r\nmenuFont=null;menuFontSz=0\r\n\r\n");
        String out = OldFrameChild.run(CancelAsks.class, dir, "prefix-1.db", "adif-1.db");
        // indexOf returns -1 when ASKED is missing, so this also fails if the edited Cancel never
        // asks.
        assertTrue(out.contains("EDITED") && out.indexOf("ASKED") > out.indexOf("EDITED"), out);
    }

    /** Configuration tab: the list filled to its 24 rows, then Save of one more while the last row is selected. */
    static class FullList {
        public static void main(String[] args) throws Exception {
            OldFrameChild.closeMessageBoxes();
            SwingUtilities.invokeAndWait(() -> {
                OldFrameChild.startFrame();
                SettingsDialog d = new SettingsDialog(MainLogFrame.mainLogFrame, "", false);
                d.callsignField2.setText("W1HVX");
                d.onCallsignFocusLost(null);
                // Starts at the current row count, so site i lands in row i: rows up to 23 fill
                // the list, and i = 24 is the extra Save on a full list, expected to leave 24 rows
                // with S23 still in row 23.
                for (int i = d.logTable.getRowCount(); i <= 24; i++) {
                    d.configNameField.setText("Site " + i);
                    d.abbrevIdField.setText("S" + i);
                    leave(d.abbrevIdField);
                    d.saveConfigButton.doClick();
                }
                // Column 1 of Profile.configTable holds the configuration's ID.
                System.out.println("ROWS:" + d.logTable.getRowCount() + " LAST:" + Profile.configTable.getValueAt(23, 1));
            });
            System.exit(0);
        }
    }

    @Test
    void saveOnAFullConfigurationListKeepsTheSelectedConfiguration(@TempDir Path dir) throws Exception {
        String out = OldFrameChild.run(FullList.class, dir, "prefix-1.db", "adif-1.db");
        assertTrue(out.contains("ROWS:24 LAST:S23"), out);
    }
}
