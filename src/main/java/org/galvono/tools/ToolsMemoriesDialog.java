/*
 * Reads frequency memories from a semicolon-separated file in the profile folder and lets the user
 * send them to a radio. myInit parses the file off the event thread with readRecords. showRecords
 * then stores the rows in modesRecords, fills the mode combo box with the distinct modes, and
 * calls loadMode to write up to eleven matching rows into paired button and text-field slots. A
 * frequency button or Set goes through sendRadioCommand, which resolves the chosen radio and runs
 * the command asynchronously with a one-second timeout, showing any failure in statusLabel.
 */
package org.galvono.tools;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.galvono.common.VerticalFlowLayout;
import org.galvono.jlog.JLog;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.MessageHtml;
import org.galvono.jlog.Profile;
import org.galvono.jlog.ScreenManager;
import org.galvono.radio.Radio;
import org.galvono.radio.RadioController;

public class ToolsMemoriesDialog extends JFrame {
    private static final long serialVersionUID = 1L;
    /**
     * Column indices into a record after readRecords has dropped any leading Spare column, so
     * every record has at least six fields and index 5 is always in range.
     */
    private static final int MODE = 2;
    private static final int FREQUENCY = 3;
    private static final int TOOLTIP = 4;
    private static final int DESCRIPTION = 5;

    /**
     * Starts as an empty immutable list, so loadMode and buildModesList find nothing before
     * loading finishes; showRecords replaces it whole and never edits it in place.
     */
    private List<List<String>> modesRecords = List.of();

    private JPanel panelAll = new JPanel();
    private BorderLayout bl_panelAll = new BorderLayout();
    private JPanel topPanel = new JPanel();
    private JPanel southPanel = new JPanel();
    JButton okButton = new JButton();
    private FlowLayout fl_topPanel = new FlowLayout();
    private BorderLayout southLayout = new BorderLayout();
    private JPanel bottomPanel = new JPanel();
    JLabel statusLabel = new JLabel();
    private JButton helpButton = new JButton();
    private FlowLayout fl_bottomPanel = new FlowLayout();
    private final JPanel centerPanel = new JPanel();
    private final JPanel sliceModePanel = new JPanel();
    private final JComboBox<String> sliceComboBox = new JComboBox<>();
    private final JComboBox<String> modeComboBox = new JComboBox<>();
    private final JPanel frqPanel3 = new JPanel();
    private final JButton frqButton3 = new JButton();
    private final JPanel frqPanel5 = new JPanel();
    private final JButton frqButton5 = new JButton();
    private final JPanel frqPanel7 = new JPanel();
    private final JButton frqButton7 = new JButton();
    private final JPanel frqPanel9 = new JPanel();
    private final JButton frqButton9 = new JButton();
    private final JButton setModeButton = new JButton();
    private final JPanel frqPanel2 = new JPanel();
    private final JButton frqButton2 = new JButton();
    private final JPanel frqPanel1 = new JPanel();
    private final JButton frqButton1 = new JButton();
    private final JPanel frqPanel4 = new JPanel();
    private final JButton frqButton4 = new JButton();
    private final JPanel frqPanel6 = new JPanel();
    private final JButton frqButton6 = new JButton();
    private final JPanel frqPanel8 = new JPanel();
    private final JButton frqButton8 = new JButton();
    private final JComboBox<String> radioComboBox = new JComboBox<>();
    private final JTextField descriptionTextField1 = new JTextField();
    private final JTextField descriptionTextField2 = new JTextField();
    private final JTextField descriptionTextField3 = new JTextField();
    private final JTextField descriptionTextField4 = new JTextField();
    private final JTextField descriptionTextField5 = new JTextField();
    private final JTextField descriptionTextField6 = new JTextField();
    private final JTextField descriptionTextField7 = new JTextField();
    private final JTextField descriptionTextField8 = new JTextField();
    private final JTextField descriptionTextField9 = new JTextField();
    private final Font font11 = new Font("Lucida Grande", 0, 11);
    private final JPanel frqPanel10 = new JPanel();
    private final JButton frqButton10 = new JButton();
    private final JTextField descriptionTextField10 = new JTextField();
    private final JPanel frqPanel11 = new JPanel();
    private final JButton frqButton11 = new JButton();
    private final JTextField descriptionTextField11 = new JTextField();
    private final JPanel modePanel = new JPanel();
    private final JButton setupButton = new JButton("Setup");

    /**
     * Parallel to textFieldArray: slot i is the button and description field of row panel i+1,
     * which jbInit adds top to bottom, so slot order is display order. loadMode indexes both
     * arrays with one counter, so they must keep the same length.
     */
    JButton[] buttonArray = { frqButton1, frqButton2, frqButton3, frqButton4,
        frqButton5, frqButton6, frqButton7, frqButton8, frqButton9, frqButton10, frqButton11 };

    JTextField[] textFieldArray = { descriptionTextField1, descriptionTextField2, descriptionTextField3,
        descriptionTextField4, descriptionTextField5, descriptionTextField6, descriptionTextField7,
        descriptionTextField8, descriptionTextField9, descriptionTextField10, descriptionTextField11 };

    /**
     * Any exception while building the components is printed and swallowed, so construction never
     * fails but the frame may be only partly built.
     */
    public ToolsMemoriesDialog(Frame frame, String title, boolean modal) {
        try {
            jbInit();
            pack();
            setTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a trailing-aligned top panel and a centre panel stacked with VerticalFlowLayout,
     * holding the radio/VFO row, the mode row and eleven frequency rows. The south area holds
     * Setup, OK, Help and the status label. myInit runs last because it enables and fills
     * components created here.
     */
    private void jbInit() throws Exception {

        panelAll.setLayout(bl_panelAll);
        panelAll.setRequestFocusEnabled(false);
        panelAll.setAutoscrolls(true);
        fl_topPanel.setVgap(1);
        topPanel.setLayout(fl_topPanel);

        fl_topPanel.setAlignment(FlowLayout.TRAILING);
        fl_topPanel.setHgap(7);
        southPanel.setLayout(southLayout);
        statusLabel.setBorder(BorderFactory.createEtchedBorder());
        statusLabel.setPreferredSize(new Dimension(4, 18));

        fl_bottomPanel.setVgap(1);
        bottomPanel.setLayout(fl_bottomPanel);
        getContentPane().add(panelAll);
        panelAll.add(topPanel, BorderLayout.NORTH);
        panelAll.add(southPanel, BorderLayout.SOUTH);
        southPanel.add(bottomPanel, BorderLayout.CENTER);
        helpButton.setFont(new java.awt.Font("Lucida Grande", 0, 11));
        helpButton.setText("Help");
        helpButton.addActionListener(this::helpButton_actionPerformed);
        setupButton.setFont(new java.awt.Font("Lucida Grande", 0, 11));
        bottomPanel.add(setupButton);

        okButton.setFont(new java.awt.Font("Lucida Grande", 0, 11));
        okButton.setText("OK");
        okButton.addActionListener(this::okButton_actionPerformed);
        okButton.setToolTipText("Close dialogue");

        bottomPanel.add(okButton, null);
        bottomPanel.add(helpButton, null);
        southPanel.add(statusLabel, BorderLayout.SOUTH);

        panelAll.add(centerPanel, BorderLayout.CENTER);
        FlowLayout fl_sliceModePanel = (FlowLayout) sliceModePanel.getLayout();
        fl_sliceModePanel.setVgap(1);
        centerPanel.add(sliceModePanel);
        radioComboBox.setToolTipText("Radio #");
        // Index 0 means the profile's active radio; entries 1 to 3 map to radio indices 0 to 2 in
        // sendRadioCommand.
        radioComboBox.setModel(new DefaultComboBoxModel<String>(new String[] { "Active", "1", "2", "3" }));
        radioComboBox.setSelectedIndex(0);

        sliceModePanel.add(radioComboBox);
        sliceComboBox.setToolTipText("VFO");
        sliceComboBox.setEnabled(false);

        sliceComboBox.setModel(new DefaultComboBoxModel<String>(new String[] { "A", "B" }));
        sliceComboBox.setSelectedIndex(0);

        sliceModePanel.add(sliceComboBox);
        centerPanel.setLayout(new VerticalFlowLayout());
        centerPanel.add(modePanel);

        modePanel.add(modeComboBox);
        modePanel.add(setModeButton);
        setModeButton.setToolTipText("Set Radio Mode");
        setModeButton.addActionListener(this::setModeButton_actionPerformed);
        setModeButton.setText("Set");

        // Changing the mode only refreshes the buttons through loadMode; nothing reaches the radio
        // until a frequency button or Set is pressed.
        modeComboBox.addActionListener(this::modeComboBox_actionPerformed);
        FlowLayout frqLayout1 = (FlowLayout) frqPanel1.getLayout();
        frqLayout1.setVgap(1);
        frqLayout1.setHgap(1);
        centerPanel.add(frqPanel1);
        // All eleven frequency buttons share one listener, which tells them apart only by the
        // action command, which is the button text. The fixed 90x29 size keeps rows aligned when a
        // button is blank.
        frqButton1.addActionListener(this::frqButton_actionPerformed);
        frqButton1.setPreferredSize(new Dimension(90, 29));
        frqPanel1.add(frqButton1);
        descriptionTextField1.setFont(font11);
        descriptionTextField1.setColumns(8);
        frqPanel1.add(descriptionTextField1);
        FlowLayout frqLayout2 = (FlowLayout) frqPanel2.getLayout();
        frqLayout2.setVgap(1);
        frqLayout2.setHgap(1);
        centerPanel.add(frqPanel2);
        frqButton2.addActionListener(this::frqButton_actionPerformed);
        frqButton2.setPreferredSize(new Dimension(90, 29));
        frqPanel2.add(frqButton2);
        descriptionTextField2.setFont(font11);
        descriptionTextField2.setColumns(8);
        frqPanel2.add(descriptionTextField2);
        FlowLayout frqLayout3 = (FlowLayout) frqPanel3.getLayout();
        frqLayout3.setVgap(1);
        frqLayout3.setHgap(1);
        centerPanel.add(frqPanel3);
        frqButton3.addActionListener(this::frqButton_actionPerformed);
        frqButton3.setPreferredSize(new Dimension(90, 29));
        frqPanel3.add(frqButton3);
        descriptionTextField3.setFont(font11);
        descriptionTextField3.setColumns(8);
        frqPanel3.add(descriptionTextField3);
        FlowLayout frqLayout4 = (FlowLayout) frqPanel4.getLayout();
        frqLayout4.setVgap(1);
        frqLayout4.setHgap(1);
        centerPanel.add(frqPanel4);
        frqButton4.addActionListener(this::frqButton_actionPerformed);
        frqButton4.setPreferredSize(new Dimension(90, 29));
        frqPanel4.add(frqButton4);
        descriptionTextField4.setFont(font11);
        descriptionTextField4.setColumns(8);
        frqPanel4.add(descriptionTextField4);
        FlowLayout frqLayout5 = (FlowLayout) frqPanel5.getLayout();
        frqLayout5.setVgap(1);
        frqLayout5.setHgap(1);
        centerPanel.add(frqPanel5);
        frqButton5.addActionListener(this::frqButton_actionPerformed);
        frqButton5.setPreferredSize(new Dimension(90, 29));
        frqPanel5.add(frqButton5);
        descriptionTextField5.setFont(font11);
        descriptionTextField5.setColumns(8);
        frqPanel5.add(descriptionTextField5);
        FlowLayout frqLayout6 = (FlowLayout) frqPanel6.getLayout();
        frqLayout6.setVgap(1);
        frqLayout6.setHgap(1);
        centerPanel.add(frqPanel6);
        frqButton6.addActionListener(this::frqButton_actionPerformed);
        frqButton6.setPreferredSize(new Dimension(90, 29));
        frqPanel6.add(frqButton6);
        descriptionTextField6.setFont(font11);
        descriptionTextField6.setColumns(8);
        frqPanel6.add(descriptionTextField6);
        FlowLayout frqLayout7 = (FlowLayout) frqPanel7.getLayout();
        frqLayout7.setVgap(1);
        frqLayout7.setHgap(1);
        centerPanel.add(frqPanel7);
        frqButton7.addActionListener(this::frqButton_actionPerformed);
        frqButton7.setPreferredSize(new Dimension(90, 29));
        frqPanel7.add(frqButton7);
        descriptionTextField7.setFont(font11);
        descriptionTextField7.setColumns(8);
        frqPanel7.add(descriptionTextField7);
        FlowLayout frqLayout8 = (FlowLayout) frqPanel8.getLayout();
        frqLayout8.setVgap(1);
        frqLayout8.setHgap(1);
        centerPanel.add(frqPanel8);
        frqButton8.addActionListener(this::frqButton_actionPerformed);
        frqButton8.setPreferredSize(new Dimension(90, 29));
        frqPanel8.add(frqButton8);
        descriptionTextField8.setFont(font11);
        descriptionTextField8.setColumns(8);
        frqPanel8.add(descriptionTextField8);
        FlowLayout frqLayout9 = (FlowLayout) frqPanel9.getLayout();
        frqLayout9.setVgap(1);
        frqLayout9.setHgap(1);
        centerPanel.add(frqPanel9);

        frqButton9.addActionListener(this::frqButton_actionPerformed);
        frqButton9.setPreferredSize(new Dimension(90, 29));

        frqPanel9.add(frqButton9);
        descriptionTextField9.setColumns(8);
        descriptionTextField9.setFont(font11);
        descriptionTextField1.setColumns(8);
        frqPanel9.add(descriptionTextField9);

        FlowLayout frqLayout10 = (FlowLayout) frqPanel10.getLayout();
        frqLayout10.setVgap(1);
        frqLayout10.setHgap(1);
        centerPanel.add(frqPanel10);

        frqButton10.addActionListener(this::frqButton_actionPerformed);
        frqButton10.setPreferredSize(new Dimension(90, 29));
        frqPanel10.add(frqButton10);
        descriptionTextField10.setFont(new Font("Lucida Grande", Font.PLAIN, 11));
        descriptionTextField10.setColumns(8);
        frqPanel10.add(descriptionTextField10);

        FlowLayout frqLayout11 = (FlowLayout) frqPanel11.getLayout();
        frqLayout11.setVgap(1);
        frqLayout11.setHgap(1);
        centerPanel.add(frqPanel11);

        frqButton11.addActionListener(this::frqButton_actionPerformed);
        frqButton11.setPreferredSize(new Dimension(90, 29));
        frqPanel11.add(frqButton11);
        descriptionTextField11.setFont(new Font("Lucida Grande", Font.PLAIN, 11));
        descriptionTextField11.setColumns(8);
        frqPanel11.add(descriptionTextField11);

        myInit();
    }

    /**
     * Closing the window goes through the OK handler, so position and size are saved either way.
     * The mode combo box and Set stay disabled while the file loads, so they cannot act on the
     * still-empty modesRecords.
     */
    void myInit() {
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent we) {
                ToolsMemoriesDialog.this.okButton_actionPerformed(null);
            }

        });
        var file = Path.of(JLog.profileFolderPath, "memories-1.csv");
        modeComboBox.setEnabled(false);
        setModeButton.setEnabled(false);
        statusLabel.setText("Loading memories...");
        // doInBackground runs readRecords off the event thread. done runs on the event thread,
        // where get() returns the records or rethrows the IOException wrapped in an
        // ExecutionException.
        new SwingWorker<List<List<String>>, Void>() {
            @Override
            protected List<List<String>> doInBackground() throws IOException {
                return readRecords(file);
            }

            @Override
            protected void done() {
                try {
                    showRecords(get());
                    statusLabel.setText(modesRecords.isEmpty() ? "No memories found." : "");
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                    statusLabel.setText("Memory loading interrupted.");
                } catch (ExecutionException ex) {
                    // A failed read is shown as an empty list, which leaves the controls disabled,
                    // and the cause's message goes in the status bar.
                    showRecords(List.of());
                    statusLabel.setText("Unable to load memories: " + ex.getCause().getMessage());
                }
            }
        }.execute();
    }

    /**
     * A combo box model built from a non-empty array selects its first mode, so loadMode fills the
     * buttons for that mode. With no records the selection is null, no record matches, and
     * loadMode only clears every slot.
     */
    void showRecords(List<List<String>> records) {
        modesRecords = records;
        modeComboBox.setModel(new DefaultComboBoxModel<>(buildModesList().toArray(String[]::new)));
        modeComboBox.setEnabled(!records.isEmpty());
        setModeButton.setEnabled(!records.isEmpty());
        loadMode((String) modeComboBox.getSelectedItem());
    }

    /**
     * Also reached from the window-closing listener with a null event; the geometry is saved
     * before dispose.
     */
    private void okButton_actionPerformed(ActionEvent e) {
        ScreenManager.setMemoryDlgLocation(getLocation());
        ScreenManager.setMemoryDlgSize(getSize());
        ScreenManager.savePosFile();
        dispose();
    }

    private void helpButton_actionPerformed(ActionEvent e) {
        JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
                new MessageHtml("<p>Frequencies in kHz (decimals allowed). Frequency buttons are updated when you change"
                        + " the mode,<br>but nothing more happens until you <i>push</i> a <i>frequency</i> button (or uses"
                        + " the mode <i>Set</i> button).<br>"
                        + "Frequencies are loaded from the file '<i>save/memories-1.csv</i>'.</p>"
                        + "<p>Read more here: <a href=\"https://docs.example/guide/index.html#memories\">"
                        + "https://docs.example/guide/index.html#memories</a>(Unavailable)</p>"),
                "jLog", JOptionPane.INFORMATION_MESSAGE);
    }

    void modeComboBox_actionPerformed(ActionEvent e) {
        loadMode((String) modeComboBox.getSelectedItem());
    }

    /**
     * The button text comes from formatDouble: "14 074" loses its space to become "14074", and
     * moving the point three places gives 14074000. A blank slot does nothing. A value with a
     * fraction of a hertz, such as 7074.5555, or one beyond int range makes intValueExact throw,
     * and it is reported as invalid rather than rounded.
     */
    void frqButton_actionPerformed(ActionEvent e) {
        var frequency = e.getActionCommand().replace(" ", "");
        if (frequency.isEmpty())
            return;
        try {
            // Button text is in kHz; the radio expects Hz
            var hertz = new BigDecimal(frequency).movePointRight(3).intValueExact();
            sendRadioCommand(radio -> radio.setFrequency(hertz));
        } catch (NumberFormatException | ArithmeticException ex) {
            statusLabel.setText("Invalid frequency: " + frequency);
        }
    }

    /**
     * Returns the mode as shown in the combo box, not the translated one, or null when nothing is
     * selected, as after an empty or failed load.
     */
    String setModeButton_actionPerformed(ActionEvent e) {
        var mode = (String) modeComboBox.getSelectedItem();
        if (mode == null)
            return null;
        // FT8 is sent to the radio as packet mode
        var actualMode = switch (mode) {
        case "FT8" -> "PKT";
        default -> mode;
        };
        sendRadioCommand(radio -> radio.setMode(actualMode));
        return mode;
    }

    /**
     * Index 0 of radioComboBox uses Profile.activeRadio; otherwise the selection is reduced by
     * one, so "2" becomes radio index 1. The command runs on a pool thread so a slow radio does
     * not block the event thread.
     */
    private void sendRadioCommand(Consumer<Radio> command) {
        int selection = radioComboBox.getSelectedIndex();
        int radioIndex = selection == 0 ? Profile.activeRadio : selection - 1;
        Radio radio = RadioController.getRadio(radioIndex);
        if (radio == null) {
            statusLabel.setText("Selected radio is unavailable.");
            return;
        }
        statusLabel.setText("");
        // orTimeout completes the future exceptionally after 1000 ms but does not interrupt the
        // running command. The callback runs off the event thread, so the label update is posted
        // back with invokeLater.
        CompletableFuture.runAsync(() -> command.accept(radio)).orTimeout(1000, TimeUnit.MILLISECONDS)
                .whenComplete((unused, failure) -> {
                    if (failure != null) {
                        SwingUtilities.invokeLater(
                                () -> statusLabel.setText("Radio command failed: " + (failure instanceof TimeoutException
                                        ? "timed out" : failure.getMessage())));
                    }
                });
    }

    /**
     * Clears all eleven slots, then walks modesRecords in file order and gives each record of the
     * requested mode the next slot, stopping after eleven matches. The counter advances before the
     * frequency is checked, so a match with an empty, unparsable or infinite value leaves its slot
     * blank rather than shifting later records up. Commas become dots, so "14074,5" parses as
     * 14074.5.
     */
    void loadMode(String mode) {
        for (int i = 0; i < buttonArray.length; i++) {
            buttonArray[i].setText("");
            buttonArray[i].setToolTipText("");
            textFieldArray[i].setText("");
        }

        int buttonIndex = 0;
        for (List<String> record : modesRecords) {
            if (!record.get(MODE).equals(mode))
                continue;
            if (buttonIndex == buttonArray.length)
                break;
            var button = buttonArray[buttonIndex];
            var description = textFieldArray[buttonIndex++];
            var value = record.get(FREQUENCY).replace(',', '.');
            if (value.isEmpty())
                continue;
            try {
                var frequency = Double.parseDouble(value);
                if (!Double.isFinite(frequency))
                    continue;
                button.setText(formatDouble(frequency));
                button.setToolTipText(record.get(TOOLTIP));
                description.setText(record.get(DESCRIPTION));
            } catch (NumberFormatException ignored) {
            }
        }
    }

    /**
     * Whole numbers print without a fraction and with one space before the last three digits:
     * 14074.0 gives "14 074", while 500.0 stays "500". Non-integers use Double.toString, so 7074.5
     * stays "7074.5" with no space.
     */
    static String formatDouble(double value) {
        var integer = (int) value;
        if (value != integer)
            return Double.toString(value);
        var text = Integer.toString(integer);
        var split = text.length() - 3;
        return split > 0 ? text.substring(0, split) + " " + text.substring(split) : text;
    }

    /**
     * Insertion-ordered, so each mode appears once, in the order it first occurs in the file, and
     * that becomes the combo box order.
     */
    Set<String> buildModesList() {
        Set<String> modes = new LinkedHashSet<>();
        for (List<String> record : modesRecords)
            modes.add(record.get(MODE));
        return modes;
    }

    /**
     * Reads with the platform default charset. The first line is always treated as a header and
     * never returned; an empty file yields an empty list.
     */
    static List<List<String>> readRecords(Path file) throws IOException {
        List<List<String>> records = new ArrayList<>();
        try (var reader = Files.newBufferedReader(file, Charset.defaultCharset())) {
            var header = reader.readLine();
            // A leading "Spare" header column shifts all fields one to the right
            int firstColumn = header != null && header.split(";", -1)[0].strip().equalsIgnoreCase("Spare") ? 1 : 0;
            int lineNumber = 1;
            String line;
            while ((line = reader.readLine()) != null) {
                lineNumber++;
                if (line.isBlank())
                    continue;
                // The -1 limit keeps trailing empty fields, so "a;b;FT8;7074;;" still has six
                // values, with an empty tooltip and description.
                var values = List.of(line.split(";", -1));
                // DESCRIPTION at index 5 needs six fields, or seven when the Spare column is
                // dropped. A single short line fails the whole load.
                if (values.size() <= 5 + firstColumn)
                    throw new IOException(
                            "Expected at least " + (firstColumn == 0 ? "six" : "seven") + " fields on line "
                                    + lineNumber);
                // With a Spare header, "0;a;b;FT8;14074;t;d" becomes a record with FT8 at MODE
                // index 2.
                records.add(values.subList(firstColumn, values.size()));
            }
        }
        return List.copyOf(records);
    }
}
