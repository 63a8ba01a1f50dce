/*
 * Drives the main log frame through its own menu and button handlers, as a user would. It then
 * checks what lands in the shared table model, in BACKUP.txt and in a saved log read back. One
 * frame is built once for the class over a prepared temporary home, and most tests first
 * re-initialise MainLogFrame.mainTableModel so that rows from earlier tests do not count. Swing
 * work runs inside invokeAndWait, and questions that pop up are answered through
 * StartupTest.answering with a chosen option.
 */
package org.galvono.jlog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.galvono.contest.Contest;
import org.galvono.log.CsvLogReader;
import org.galvono.log.EntryCommit;
import org.galvono.log.EntryDraft;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Logs contacts the way Entry -> New does: the frame opens the editor, the form is filled and OK
 * commits it through EntryEditorController and EntryCommit into the log (country and zones from
 * conf/prefix-1.db), BACKUP.txt and a saved .jdb that is read back.
 */
class LogEntryTest {

    /**
     * Static, so one directory is shared by every test in the class, and BACKUP.txt accumulates
     * across them unless a test empties it.
     */
    @TempDir
    static Path home;
    /**
     * Built once; tests reach the editor and the log mostly through MainLogFrame's static members
     * rather than through this reference.
     */
    static MainLogFrame frame;

    @BeforeAll
    static void startFrame() throws Exception {
        TestHome.prepare(home);
        // The frame is constructed on the event dispatch thread, as Swing requires, and only after
        // the home directory has been prepared.
        SwingUtilities.invokeAndWait(() -> frame = new MainLogFrame(""));
    }

    /**
     * Fills the open editor with the call, 59 sent and 57 received, then clicks the first
     * frequency button and SSB so the editor's own listeners run as they would for a user.
     * Requires menuEntryNew_actionPerformed to have opened editEntryDlg first.
     */
    private static void typeContact(String call) {
        LogDialog editor = MainLogFrame.editEntryDlg;
        editor.callsignTextField.setText(call);
        editor.sentTextField.setText("59");
        editor.recvTextField.setText("57");
        editor.frqRadioButton1.doClick();
        editor.ssbRadioButton.doClick();
    }

    /**
     * Depth-first search for the check box whose tooltip reads Show all states, since no field
     * reaches it. Returns the first match in component order, or null when there is none.
     */
    static JCheckBox allStatesBox(Container c) {
        for (Component d : c.getComponents()) {
            // A non-matching container is searched recursively; a plain component yields null, so
            // the loop moves on to the next sibling.
            JCheckBox b = d instanceof JCheckBox && "Show all states".equals(((JCheckBox) d).getToolTipText()) ? (JCheckBox) d
                    : d instanceof Container ? allStatesBox((Container) d) : null;
            if (b != null)
                return b;
        }
        return null;
    }

    /**
     * Subd.'s All box ticked, then unticked, after the call is left: Canada keeps its provinces and
     * stores Ontario as ON, Germany keeps its states, JA1 gets back its own prefectures. G4ABC
     * corrected to VK3ABC in one editor lists only Australia's IOTA; DL1ABC corrected to EA4ABC in
     * it lists the Spanish provinces once and stores Madrid as M.
     */
    @Test
    void allStatesBoxKeepsTheCountrysOwnList() throws Exception {
        // Each of the three calls adds two counts, the list size after the box is ticked and then
        // after it is unticked, giving six numbers in call order.
        List<Integer> counts = new java.util.ArrayList<>();
        List<String> spain = new java.util.ArrayList<>();
        List<String> iota = new java.util.ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            MainLogFrame.mainTableModel.init(MainLogFrame.maxEntries, null);
            for (String call : new String[] {"DL1ABC", "JA1ABC", "VE3XYZ"}) {
                frame.menuEntryNew_actionPerformed(null);
                LogDialog editor = MainLogFrame.editEntryDlg;
                typeContact(call);
                editor.lookupButton_actionPerformed(null);
                JCheckBox all = allStatesBox(editor.getContentPane());
                // Clearing the box without firing its action means the following click always
                // ticks it, whatever state the previous contact left it in.
                all.setSelected(false);
                all.doClick();
                counts.add(editor.stateProvinceComboBox.getItemCount());
                all.doClick();
                counts.add(editor.stateProvinceComboBox.getItemCount());
            }
            // Only this last editor, for VE3XYZ, is committed, so it becomes row 0 of the freshly
            // initialised model. The province is picked by its full name, and the row must store
            // the short form.
            MainLogFrame.editEntryDlg.stateProvinceComboBox.setSelectedItem("Ontario");
            frame.entryDlg_okActionPerformed();
            frame.menuEntryNew_actionPerformed(null);
            LogDialog editor = MainLogFrame.editEntryDlg;
            // One editor is reused for four calls in turn, so each lookup has to replace the lists
            // left by the previous country rather than add to them.
            for (String call : new String[] {"G4ABC", "VK3ABC", "DL1ABC", "EA4ABC"}) {
                typeContact(call);
                editor.lookupButton_actionPerformed(null);
                // IOTA items are collected only after the VK3ABC lookup, which follows G4ABC in
                // the same editor; an empty choice plus one Australian group is expected.
                for (int i = 0; call.equals("VK3ABC") && i < editor.iotaComboBox.getItemCount(); i++)
                    iota.add(editor.iotaComboBox.getItemAt(i));
            }
            // The province list is read after EA4ABC has replaced DL1ABC, to show that the German
            // states are gone and that the empty choice appears exactly once.
            for (int i = 0; i < editor.stateProvinceComboBox.getItemCount(); i++)
                spain.add(editor.stateProvinceComboBox.getItemAt(i));
            editor.stateProvinceComboBox.setSelectedItem("Madrid");
            frame.entryDlg_okActionPerformed();
        });
        assertEquals(List.of(17, 17, 48, 9, 14, 14), counts);
        // Row 0 is VE3XYZ and row 1 is EA4ABC, the two commits in this test, in order.
        assertEquals("ON", MainLogFrame.mainTableModel.getAdditional(0, LogTableModel.ixA_State));
        assertTrue(spain.contains("Madrid") && !spain.contains("Bayern"), spain.toString());
        assertEquals(1, java.util.Collections.frequency(spain, ""));
        assertEquals("M", MainLogFrame.mainTableModel.getAdditional(1, LogTableModel.ixA_State));
        assertEquals(List.of("", "OC-001 (Australia)"), iota);
    }

    @Test
    void loggedContactIsBackedUpSavedAndReadBack() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            MainLogFrame.mainTableModel.init(MainLogFrame.maxEntries, null);
            frame.menuEntryNew_actionPerformed(null);
            // A lower-case call is typed so that the stored value shows it was upper-cased during
            // the commit.
            typeContact("dl1abc");
            frame.entryDlg_okActionPerformed();
        });
        LogTableModel log = MainLogFrame.mainTableModel;
        assertEquals(1, log.getRowCount());
        assertEquals("DL1ABC", log.getValueAt(0, 2));
        // These additional columns are filled from the prefix lookup at commit time; nothing typed
        // into the form supplies them.
        assertEquals("230", log.getAdditional(0, 2));
        assertEquals("28", log.getAdditional(0, 7));
        assertEquals("14", log.getAdditional(0, 8));
        // The backup line must hold the call, band and mode as adjacent semicolon-separated
        // fields, so a match needs all three in that order.
        assertTrue(Files.readString(home.resolve("jLog/save/BACKUP.txt"), StandardCharsets.UTF_8).contains(";DL1ABC;14;SSB;"));

        String saved = home.resolve("test.jdb").toString();
        // The model is written to a .jdb under the temporary home and loaded into a separate
        // model, so the round trip cannot reuse in-memory rows.
        assertTrue(log.saveFile(saved, false));
        LogTableModel read = new LogTableModel();
        // Here init's first argument is the row limit, 10, which is ample for the single saved
        // row; true means the file was loaded.
        assertTrue(read.init(10, saved));
        assertEquals(1, read.getRowCount());
        assertEquals("DL1ABC", read.getValueAt(0, 2));
        assertEquals("SSB", read.getValueAt(0, 4));
        assertEquals("59", read.getValueAt(0, 7));
        assertEquals("230", read.getAdditional(0, 2));
        // Shows that lookup results kept in additional columns survive the save and reload, not
        // just the typed fields.
        assertEquals("EU", read.getAdditional(0, 11));
    }

    /**
     * Contest -> Setup's series 7, the editor opened once, then Contest Mode ticked: each Entry -> New
     * starts with the next sent serial, in an editable field; Apply then OK
     * stores an entry once, and editing an entry leaves the serial alone.
     */
    @Test
    void contestModeNewEntriesTakeTheNextSerial() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            MainLogFrame.mainTableModel.init(MainLogFrame.maxEntries, null);
            Contest.seqNo = 7; // what Contest -> Setup's OK stores
            frame.menuEntryNew_actionPerformed(null);
            // Opening and cancelling the editor before Contest Mode is ticked is part of the
            // scenario: the serial must still start at 7 afterwards.
            frame.entryDlg_cancelActionPerformed();
            // Clicking the menu item runs its listener as a user would; it is clicked again at the
            // end so later tests run outside contest mode.
            frame.menuContestMode.doClick();
            for (String call : new String[] {"DL1ABC", "G4XYZ"}) {
                frame.menuEntryNew_actionPerformed(null);
                assertTrue(MainLogFrame.editEntryDlg.seqTxTextField.isEditable());
                typeContact(call);
                // Apply stores the entry, and OK on the same editor must not add it a second time.
                // Any question raised during OK is answered OK, and the lambda reports whether the
                // editor closed.
                frame.entryDlg_applyActionPerformed();
                assertTrue(StartupTest.answering(JOptionPane.OK_OPTION, () -> { frame.entryDlg_okActionPerformed(); return !MainLogFrame.editEntryDlg.isVisible(); }));
            }
            // The view may be sorted, so model row 0 is mapped to its view row before it is
            // selected for Entry -> Open.
            int first = frame.convertModelRowToViewRow(0);
            MainLogFrame.mainTable.setRowSelectionInterval(first, first);
            frame.menuEntryOpen_actionPerformed(null);
            MainLogFrame.editEntryDlg.nameTextField.setText("Hans");
            frame.entryDlg_okActionPerformed();
            frame.menuEntryNew_actionPerformed(null);
            // Editing the first entry changed only its name, so the next new entry still gets 009:
            // two serials used, 7 and 8, and the edit consumed none.
            assertEquals("009", MainLogFrame.editEntryDlg.seqTxTextField.getText());
            frame.entryDlg_cancelActionPerformed();
            frame.menuContestMode.doClick();
        });
        // Serials are stored zero-padded to three digits, so 7 becomes 007.
        assertEquals("007", MainLogFrame.mainTableModel.getAdditional(0, 3));
        assertEquals("008", MainLogFrame.mainTableModel.getAdditional(1, 3));
        assertEquals("Hans", MainLogFrame.mainTableModel.getValueAt(0, 10));
    }

    @Test
    void emptyCallIsRefusedAndNothingIsLogged() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            MainLogFrame.mainTableModel.init(MainLogFrame.maxEntries, null);
            frame.menuEntryNew_actionPerformed(null);
            typeContact("");
            // The draft is captured and committed directly, so the refusal can be caught as an
            // exception rather than shown as a message by the dialog.
            EntryDraft draft = MainLogFrame.editEntryDlg.captureDraft();
            EntryCommit.InvalidEntry refused = assertThrows(EntryCommit.InvalidEntry.class,
                    () -> frame.entryEditor().commit(draft, frame.entryOptions(), false, () -> "1200"));
            // The exception carries the rejected field, CALLSIGN for an empty call.
            assertEquals(EntryDraft.Field.CALLSIGN, refused.field);
            // Cancel closes the editor so the next test does not inherit an open draft.
            frame.entryDlg_cancelActionPerformed();
        });
        // No row was added, so the refusal happened before anything reached the model.
        assertEquals(0, MainLogFrame.mainTableModel.getRowCount());
    }

    @Test
    void unregisteredLogStopsTakingEntriesAtItsLimit() throws Exception {
        // no profile and a key that does not match both give the unregistered limit
        assertEquals(MainLogFrame.minimumEntries, RegistrationVerifier.fromProfile(MainLogFrame.minimumEntries).getLimit());
        assertEquals(MainLogFrame.minimumEntries,
                new RegistrationVerifier("30025;90075", "Some One", "DL1ABC", MainLogFrame.minimumEntries).getLimit());
        SwingUtilities.invokeAndWait(() -> {
            // A limit of 1 means the log is full as soon as the first contact is stored.
            MainLogFrame.mainTableModel.init(1, null);
            frame.menuEntryNew_actionPerformed(null);
            typeContact("G4XYZ");
            frame.entryDlg_okActionPerformed();
            assertEquals(1, MainLogFrame.mainTableModel.getRowCount());
            // Calling create directly surfaces the full-log refusal as an exception with a fixed
            // message, and the message is compared exactly.
            IllegalStateException full = assertThrows(IllegalStateException.class,
                    () -> frame.entryEditor().create(org.galvono.log.LogRow.empty(), false, -1));
            assertEquals("Not enough space for a new contact", full.getMessage());
        });
    }

    /**
     * Recovery -> Merge skips the backed-up entries already in the log (logged in the same minute, in
     * no call order) and inserts an earlier one before them.
     */
    @Test
    void mergeSkipsLoggedEntriesAndInsertsNewOnes() throws Exception {
        Path backup = home.resolve("jLog/save/BACKUP.txt");
        // The backup is emptied first so it holds only the two contacts logged below.
        Files.writeString(backup, "");
        SwingUtilities.invokeAndWait(() -> {
            MainLogFrame.mainTableModel.init(MainLogFrame.maxEntries, null);
            for (String call : new String[] {"G4XYZ", "DL1ABC"}) {
                frame.menuEntryNew_actionPerformed(null);
                typeContact(call);
                frame.entryDlg_okActionPerformed();
            }
        });
        String logged = Files.readString(backup, StandardCharsets.UTF_8);
        // The whole file is kept, and a changed copy of the G4XYZ line is appended. The DOTALL
        // pattern matches from that line's date to the end of the text and keeps only the rest of
        // that line, up to its CRLF. So DATE;TIME;G4XYZ;rest becomes 2024-03-01;12:00;K1ABC;rest,
        // dated before both logged contacts, and the copied DL1ABC line is dropped.
        Files.writeString(backup, logged + logged.replaceAll("(?s)\\d{4}-\\d\\d-\\d\\d;[^;]*;G4XYZ;(.*?\r\n).*", "2024-03-01;12:00;K1ABC;$1"));
        SwingUtilities.invokeAndWait(() -> {
            BackupList recovery = new BackupList(frame, "Recovery", false, MainLogFrame.mainTableModel);
            // Any question the merge raises is answered No.
            StartupTest.answering(JOptionPane.NO_OPTION, () -> { recovery.mergeButton.doClick(); return true; });
        });
        LogTableModel log = MainLogFrame.mainTableModel;
        // Three rows: the two logged contacts are recognised as already present, and only K1ABC is
        // inserted, ahead of them because of its earlier date.
        assertEquals(3, log.getRowCount());
        assertEquals(List.of("K1ABC", "G4XYZ", "DL1ABC"), List.of(log.getValueAt(0, 2), log.getValueAt(1, 2), log.getValueAt(2, 2)));
        // The copied line came from a contact logged by band button, so the inserted row keeps an
        // empty frequency.
        assertEquals("", log.getAdditional(0, LogTableModel.ixA_Freq));
    }

    /** Recovery -> Append copies an entry logged by band alone without a frequency; later entries still show. */
    @Test
    void appendKeepsAnEntryWithoutFrequency() throws Exception {
        Files.writeString(home.resolve("jLog/save/BACKUP.txt"), "");
        SwingUtilities.invokeAndWait(() -> {
            MainLogFrame.mainTableModel.init(MainLogFrame.maxEntries, null);
            frame.menuEntryNew_actionPerformed(null);
            typeContact("G4XYZ");
            frame.entryDlg_okActionPerformed();
            // Re-initialising after the commit leaves the log empty while the backup still holds
            // G4XYZ, so Append has exactly one entry to restore as row 0.
            MainLogFrame.mainTableModel.init(MainLogFrame.maxEntries, null);
            BackupList recovery = new BackupList(frame, "Recovery", false, MainLogFrame.mainTableModel);
            StartupTest.answering(JOptionPane.NO_OPTION, () -> { recovery.appendButton.doClick(); return true; });
        });
        assertEquals("G4XYZ", MainLogFrame.mainTableModel.getValueAt(0, 2));
        assertEquals("", MainLogFrame.mainTableModel.getAdditional(0, LogTableModel.ixA_Freq));
        // an entry logged after the recovery is shown too: the table grows to take it
        SwingUtilities.invokeAndWait(() -> {
            frame.menuEntryNew_actionPerformed(null);
            typeContact("DL1ABC");
            frame.entryDlg_okActionPerformed();
        });
        // With two rows, the preferred height must be exactly twice the row height, for example 32
        // pixels for 16-pixel rows; a table that did not grow would stay at one row.
        assertEquals(2 * MainLogFrame.mainTable.getRowHeight(), MainLogFrame.mainTable.getPreferredSize().height);
    }

    /** Replace... under View -> Search... replaces in the rows shown. */
    @Test
    void replaceWorksOnTheRowsTheSearchShows() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            MainLogFrame.mainTableModel.init(MainLogFrame.maxEntries, null);
            for (String call : new String[] {"DL1ABC", "G4XYZ"}) {
                frame.menuEntryNew_actionPerformed(null);
                typeContact(call);
                if (call.equals("DL1ABC"))
                    MainLogFrame.editEntryDlg.cwRadioButton.doClick();
                frame.entryDlg_okActionPerformed();
            }
            frame.menuViewSearch_actionPerformed(null);
            frame.searchDlg.modeComboBox.setSelectedItem("SSB");
            // Applying the search filters the view to SSB rows, and Replace all must then change
            // only those rows.
            frame.viewFilter_okActionPerformed(null);
            ReplaceDialog replace = new ReplaceDialog(frame, "jLog Replace", true, MainLogFrame.mainTableModel);
            replace.columnComboBox.setSelectedItem("Mode");
            replace.findTextField.setText("SSB");
            replace.replaceTextField.setText("AM");
            // The confirmation that Replace all raises is answered OK.
            StartupTest.answering(JOptionPane.OK_OPTION, () -> { replace.replaceAllButton.doClick(); return true; });
        });
        // Model row 1 is G4XYZ and was replaced; row 0, hidden by the filter, keeps CW.
        assertEquals("AM", MainLogFrame.mainTableModel.getValueAt(1, 4));
        assertEquals("CW", MainLogFrame.mainTableModel.getValueAt(0, 4));
    }

    /** A new entry that the search hides is stored, and OK closes the editor. */
    @Test
    void entryHiddenBySearchIsStoredAndOkCloses() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            MainLogFrame.mainTableModel.init(MainLogFrame.maxEntries, null);
            frame.menuViewSearch_actionPerformed(null);
            frame.searchDlg.modeComboBox.setSelectedItem("SSB");
            // With the SSB filter active, the CW entry entered next is hidden from the view as
            // soon as it is stored.
            frame.viewFilter_okActionPerformed(null);
            frame.menuEntryNew_actionPerformed(null);
            typeContact("DL1ABC");
            MainLogFrame.editEntryDlg.cwRadioButton.doClick();
            frame.entryDlg_okActionPerformed();
            // OK must close the editor even though the stored row is not shown in the filtered
            // view.
            assertTrue(!MainLogFrame.editEntryDlg.isVisible());
            frame.searchDlg.modeComboBox.setSelectedItem("");
            // Clearing the mode and reapplying the search removes the filter, so later tests see
            // every row.
            frame.viewFilter_okActionPerformed(null);
        });
        assertEquals("DL1ABC", MainLogFrame.mainTableModel.getValueAt(0, 2));
    }

    /** A log line with no band takes it from its frequency field. */
    @Test
    void lineWithoutBandTakesItFromTheFrequency() throws Exception {
        Path file = home.resolve("freq.jdb");
        Files.write(file, List.of(CsvLogReader.V7_HEADER,
                "2024-03-01;12:00:00;DL1ABC;;SSB;100;;59;59;12:05:00;;;" + ";".repeat(13) + "14.205"), StandardCharsets.ISO_8859_1);
        LogTableModel read = new LogTableModel();
        assertTrue(read.init(10, file.toString()));
        // The band derived from 14.205 is 14. The cell is parsed as a double so the check holds
        // whether the model returns text or a number.
        assertEquals(14.0, Double.parseDouble(read.getValueAt(0, 3).toString()));
    }
}
