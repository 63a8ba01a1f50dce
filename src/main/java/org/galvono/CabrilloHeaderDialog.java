/*
 * Builds a Swing dialog that edits the Cabrillo header of a contest log, saves and reloads that
 * header in a local file, and exports the whole log as a Cabrillo file. The constructor lays out
 * the rows and fills the choice lists, partly from fixed values and partly from the static
 * MainLogFrame section model and profile. Pressing OK disposes the dialog, writes writeHeader's
 * lines, then writes one QSO line for each table row that has a callsign, through column writers
 * that share the dataOutput field set by exportLog. setExportFile must supply the export path
 * before OK is pressed. Save writes the header plus END-OF-LOG to headerPath, and Load parses such
 * a file back into the fields through readHeader.
 */
package org.galvono;

import app.ui.Tokenizer;
import org.galvono.common.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

/**
 * Dialog for editing the Cabrillo header and exporting the log in
 * Cabrillo format.
 */
public class CabrilloHeaderDialog extends JDialog {
    /**
     * Every key read below must exist in org.galvono.Res; ResourceBundle.getString throws
     * MissingResourceException for an absent key.
     */
    static ResourceBundle bundle =
        java.util.ResourceBundle.getBundle("org.galvono.Res");
    /**
     * Relative path, so FileInputStream and FileOutputStream resolve it against the process
     * working directory; Save and Load both use it, and Save fails with an error dialog if the
     * conf directory does not exist there.
     */
    static final String headerPath = "conf/cab-hdr.cbr";
    /**
     * Set only by exportLog and read by writeField, writeTime, writePadded, writeFrequency and
     * writeMode, so those column writers work only during an export; writeHeader takes its stream
     * as a parameter instead.
     */
    private DataOutput dataOutput;
    /**
     * Set through setExportFile and opened by exportLog; if it is never set, opening the stream
     * throws and the error dialog is shown instead of an export.
     */
    private String exportPath;
    JPanel mainPanel = new JPanel();
    JPanel buttonPanel = new JPanel();
    JButton okButton = new JButton();
    JPanel listPanel = new JPanel();
    BorderLayout borderLayout = new BorderLayout();
    JPanel westPanel = new JPanel();
    JPanel eastPanel = new JPanel();
    JPanel northPanel = new JPanel();
    JPanel categoryBoxesPanel = new JPanel();
    JLabel categoryLabel = new JLabel();
    JPanel overlayRowPanel = new JPanel();
    JLabel overlayLabel = new JLabel();
    JPanel clubRowPanel = new JPanel();
    JLabel clubLabel = new JLabel();
    JPanel contestRowPanel = new JPanel();
    JLabel contestLabel = new JLabel();
    FlowLayout northLayout = new FlowLayout();
    FlowLayout categoryLayout = new FlowLayout();
    FlowLayout overlayLayout = new FlowLayout();
    FlowLayout clubLayout = new FlowLayout();
    FlowLayout contestLayout = new FlowLayout();
    JComboBox overlayBox = new JComboBox();
    JTextField clubField = new JTextField();
    JComboBox contestBox = new JComboBox();
    JPanel nameRowPanel = new JPanel();
    JLabel nameLabel = new JLabel();
    JTextField nameField = new JTextField();
    JPanel addressRowPanel = new JPanel();
    JLabel addressLabel = new JLabel();
    FlowLayout addressLayout = new FlowLayout();
    FlowLayout nameLayout = new FlowLayout();
    JPanel operatorsRowPanel = new JPanel();
    JLabel operatorsLabel = new JLabel();
    JTextField operatorsField = new JTextField();
    FlowLayout operatorsLayout = new FlowLayout();
    JPanel soapboxRowPanel = new JPanel();
    JLabel soapboxLabel = new JLabel();
    FlowLayout soapboxLayout = new FlowLayout();
    JComboBox bandBox = new JComboBox();
    JComboBox powerBox = new JComboBox();
    JComboBox modeBox = new JComboBox();
    JPanel callsignRowPanel = new JPanel();
    JLabel callsignLabel = new JLabel();
    JTextField callsignField = new JTextField();
    FlowLayout callsignLayout = new FlowLayout();
    JScrollPane soapboxScroll = new JScrollPane();
    JTextPane soapboxPane = new JTextPane();
    JPanel addressFieldsPanel = new JPanel();
    JTextField address1Field = new JTextField();
    JTextField address2Field = new JTextField();
    JTextField address3Field = new JTextField();
    JTextField address4Field = new JTextField();
    JButton cancelButton = new JButton();
    JButton loadButton = new JButton();
    JButton saveButton = new JButton();
    /**
     * <code>JPanel</code> which implements a row in which the operator may
     * enter the claimed score for this log.
     */
    JPanel scorePanel = new JPanel();
    /**
     * <code>JLabel</code> placed on the left of the claimed score row.
     */
    JLabel scoreLabel = new JLabel();
    /**
     * <code>JTextField</code> placed on the right of the claimed score row.
     */
    JTextField scoreField = new JTextField();
    /**
     * <code>FlowLayout</code> for the claimed score row.
     */
    FlowLayout scoreLayout = new FlowLayout();
    /**
     * <code>JComboBox</code> for ARRL Sections.
     */
    JComboBox sectionBox = new JComboBox();
    /**
     * FlowLayout for ARRL Section entry
     */
    FlowLayout sectionLayout = new FlowLayout();
    /**
     * <code>JPanel</code> for the ARRL section entry
     */
    JPanel sectionPanel = new JPanel();
    /**
     * JLabel for ARRL section entry
     */
    JLabel sectionLabel = new JLabel();
    /**
     * Second Category-Overlay entry box.
     */
    JComboBox secondOverlayBox = new JComboBox();
    /**
     * VerticalFlowLayout for listPanel
     */
    VerticalFlowLayout verticalLayout = new VerticalFlowLayout();
    /**
     * VerticalFlowLayout for address fields
     */
    VerticalFlowLayout addressFieldsLayout = new VerticalFlowLayout();
    /**
     * Categories row panel
     */
    JPanel categoryBoxesPanelRow = new JPanel();

    /**
     * Single op, multi op, etc.
     */
    JComboBox contestCategoryBox = new JComboBox();

    /** VerticalFlowLayout for categoryBoxesPanel */
    VerticalFlowLayout categoryBoxesLayout = new VerticalFlowLayout();

    /**
     * Component initialization.
     */
    public CabrilloHeaderDialog(
        Frame frame,
        String title,
        boolean modal) {
        // Passes owner, title and modality straight to JDialog before any component is built.
        super(frame, title, modal);
        // Any exception while building, such as a bundle key missing from org.galvono.Res or an
        // uninitialised MainLogFrame model read in populateLists, is printed and pack is skipped,
        // so the dialog may come up partly built and unsized.
        try {
            initComponents();
            pack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Constructor with no parameters.
     */
    public CabrilloHeaderDialog() {
        // No owner, an empty title and a non-modal dialog.
        this(null, "", false);
    }

    /**
     * Initialize the data in this dialog's Swing components.
     */
    private void initComponents() {
        // Sets sizes, texts and listeners first, then nests the panels, and finishes by filling
        // the lists, so every component already exists when populateLists touches it.
        mainPanel.setLayout(borderLayout);
        okButton.setPreferredSize(new Dimension(75, 27));
        okButton.setToolTipText(bundle.getString("okButton_TT_1"));
        okButton.setText(bundle.getString("okButton_T"));
        // OK goes through the static runExport, which only forwards to exportLog on this instance.
        okButton.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    runExport(CabrilloHeaderDialog.this, e);
                }
            });
        // listPanel holds one row panel per header field; each row pairs a 120-pixel label with
        // its input component through a left-aligned FlowLayout.
        listPanel.setLayout(verticalLayout);
        mainPanel.setMinimumSize(new Dimension(275, 175));
        mainPanel.setPreferredSize(new Dimension(400, 510));
        northPanel.setLayout(northLayout);
        categoryBoxesPanelRow.setPreferredSize(new Dimension(365, 95));
        categoryBoxesPanelRow.setLayout(categoryLayout);
        categoryLabel.setPreferredSize(new Dimension(120, 17));
        categoryLabel.setText(bundle.getString("Category"));
        overlayRowPanel.setPreferredSize(new Dimension(365, 28));
        overlayRowPanel.setLayout(overlayLayout);
        overlayLabel.setPreferredSize(new Dimension(120, 17));
        overlayLabel.setText(bundle.getString("cat_ovly"));
        clubRowPanel.setPreferredSize(new Dimension(365, 26));
        clubRowPanel.setLayout(clubLayout);
        clubLabel.setPreferredSize(new Dimension(120, 17));
        clubLabel.setText(bundle.getString("Club"));
        contestRowPanel.setPreferredSize(new Dimension(365, 26));
        contestRowPanel.setLayout(contestLayout);
        contestLabel.setPreferredSize(new Dimension(120, 17));
        contestLabel.setText(bundle.getString("Contest_name"));
        northLayout.setAlignment(FlowLayout.LEFT);
        northLayout.setHgap(20);
        northLayout.setVgap(20);
        categoryLayout.setAlignment(FlowLayout.LEFT);
        categoryLayout.setHgap(3);
        categoryLayout.setVgap(2);
        overlayLayout.setAlignment(FlowLayout.LEFT);
        clubLayout.setAlignment(FlowLayout.LEFT);
        contestLayout.setAlignment(FlowLayout.LEFT);
        // The overlay boxes are editable, so readHeader can select an overlay text that is not in
        // the list; such a typed value has selected index -1, which writeHeader treats like the
        // blank entry.
        overlayBox.setAutoscrolls(true);
        overlayBox.setPreferredSize(new Dimension(112, 21));
        overlayBox.setEditable(true);
        overlayBox.setEditable(true);
        clubField.setPreferredSize(new Dimension(225, 21));
        contestBox.setAutoscrolls(true);
        contestBox.setPreferredSize(new Dimension(225, 21));
        contestBox.setEditable(true);
        nameRowPanel.setPreferredSize(new Dimension(365, 26));
        nameRowPanel.setLayout(nameLayout);
        nameLabel.setPreferredSize(new Dimension(120, 17));
        nameLabel.setText(bundle.getString("Name"));
        nameField.setPreferredSize(new Dimension(225, 21));
        addressRowPanel.setPreferredSize(new Dimension(365, 85));
        addressRowPanel.setLayout(addressLayout);
        addressLabel.setPreferredSize(new Dimension(115, 83));
        addressLabel.setText(bundle.getString("Address"));
        addressLabel.setVerticalAlignment(SwingConstants.TOP);
        addressLayout.setAlignment(FlowLayout.LEFT);
        addressLayout.setVgap(0);
        nameLayout.setAlignment(FlowLayout.LEFT);
        operatorsRowPanel.setPreferredSize(new Dimension(365, 26));
        operatorsRowPanel.setLayout(operatorsLayout);
        operatorsLabel.setPreferredSize(new Dimension(120, 17));
        operatorsLabel.setText(bundle.getString("operators"));
        operatorsField.setPreferredSize(new Dimension(225, 21));
        operatorsField.setToolTipText(bundle.getString("opers_TT"));
        operatorsLayout.setAlignment(FlowLayout.LEFT);
        soapboxRowPanel.setPreferredSize(new Dimension(365, 55));
        soapboxRowPanel.setLayout(soapboxLayout);
        soapboxLabel.setPreferredSize(new Dimension(120, 45));
        soapboxLabel.setText(bundle.getString("Soapbox"));
        soapboxLabel.setVerticalAlignment(SwingConstants.TOP);
        soapboxLayout.setAlignment(FlowLayout.LEFT);
        // Band, power and mode boxes are editable for the same reason; a typed mode outside the
        // list has index -1 and is therefore left off the CATEGORY line by writeHeader.
        bandBox.setAutoscrolls(true);
        bandBox.setPreferredSize(new Dimension(230, 21));
        bandBox.setEditable(true);
        powerBox.setAutoscrolls(true);
        powerBox.setPreferredSize(new Dimension(230, 21));
        powerBox.setEditable(true);
        modeBox.setAutoscrolls(true);
        modeBox.setPreferredSize(new Dimension(230, 21));
        modeBox.setToolTipText(bundle.getString("modeCategoryComboBox_TT"));
        modeBox.setEditable(true);
        northPanel.setPreferredSize(new Dimension(40, 5));
        callsignRowPanel.setPreferredSize(new Dimension(365, 26));
        callsignRowPanel.setLayout(callsignLayout);
        callsignLabel.setPreferredSize(new Dimension(120, 17));
        callsignLabel.setText(bundle.getString("callsignLab_T"));
        callsignField.setPreferredSize(new Dimension(225, 21));
        callsignLayout.setAlignment(FlowLayout.LEFT);
        westPanel.setPreferredSize(new Dimension(15, 10));
        soapboxScroll.setAutoscrolls(true);
        soapboxScroll.setPreferredSize(new Dimension(225, 45));
        soapboxPane.setPreferredSize(new Dimension(0, 0));
        soapboxPane.setToolTipText(bundle.getString("commentTextPane_TT"));
        soapboxPane.setMinimumSize(new Dimension(0, 0));
        address1Field.setPreferredSize(new Dimension(230, 21));
        address2Field.setPreferredSize(new Dimension(230, 21));
        address3Field.setPreferredSize(new Dimension(230, 21));
        addressFieldsPanel.setLayout(addressFieldsLayout);
        addressFieldsPanel.setPreferredSize(new Dimension(235, 86));
        address4Field.setPreferredSize(new Dimension(230, 21));
        cancelButton.setPreferredSize(new Dimension(75, 27));
        cancelButton.setToolTipText(bundle.getString("cancelButton_TT"));
        cancelButton.setText(bundle.getString("cancelButton_T"));
        // Cancel only disposes the dialog; nothing is written and the field values are not stored
        // anywhere.
        cancelButton.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    closeDialog(e);
                }
            });
        loadButton.setPreferredSize(new Dimension(75, 27));
        loadButton.setToolTipText(bundle.getString("loadButton_TT"));
        loadButton.setText(bundle.getString("loadButton_T"));
        // Load replaces field values from headerPath; fields whose keys are absent from the file
        // keep their current contents.
        loadButton.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    loadFile(e);
                }
            });
        saveButton.setPreferredSize(new Dimension(75, 27));
        saveButton.setToolTipText(bundle.getString("saveButton_TT"));
        saveButton.setText(bundle.getString("menuFileSave_T"));
        // Save stores the current header fields in headerPath for a later Load, without exporting
        // any QSOs.
        saveButton.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    saveFile(e);
                }
            });
        buttonPanel.setPreferredSize(new Dimension(323, 38));
        scorePanel.setPreferredSize(new Dimension(365, 26));
        scorePanel.setLayout(scoreLayout);
        scoreLabel.setPreferredSize(new Dimension(120, 17));
        scoreLabel.setText(bundle.getString("Cl_score"));
        scoreField.setPreferredSize(new Dimension(225, 21));
        scoreLayout.setAlignment(FlowLayout.LEFT);
        // sectionBox is not editable, so only entries from the section model, or the leading
        // blank, can be selected.
        sectionBox.setAutoscrolls(true);
        sectionBox.setPreferredSize(new Dimension(230, 21));
        sectionLayout.setAlignment(FlowLayout.LEFT);
        sectionPanel.setPreferredSize(new Dimension(365, 28));
        sectionPanel.setLayout(sectionLayout);
        sectionLabel.setPreferredSize(new Dimension(120, 17));
        sectionLabel.setText("ARRL Section");
        listPanel.setPreferredSize(new Dimension(3910, 80));
        secondOverlayBox.setAutoscrolls(true);
        secondOverlayBox.setPreferredSize(new Dimension(110, 21));
        secondOverlayBox.setEditable(true);
        verticalLayout.setVgap(1);
        addressFieldsLayout.setVgap(0);
        categoryBoxesPanel.setPreferredSize(new Dimension(235, 95));
        categoryBoxesPanel.setLayout(categoryBoxesLayout);
        // contestCategoryBox is not editable either; when readHeader passes a category that is not
        // in the list, JComboBox leaves the previous selection unchanged.
        contestCategoryBox.setPreferredSize(new Dimension(230, 21));
        categoryBoxesLayout.setVgap(2);
        // Button panel goes in the south, the field rows in the centre, and the west, east and
        // north panels act only as margins.
        this.getContentPane().add(mainPanel);
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);
        buttonPanel.add(saveButton, null);
        buttonPanel.add(loadButton, null);
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
        // Rows are added to listPanel in this order: contest, category, overlay, claimed score,
        // club, callsign, operators, name, address, section and soapbox.
        mainPanel.add(listPanel, BorderLayout.CENTER);
        listPanel.add(contestRowPanel, null);
        contestRowPanel.add(contestLabel, null);
        contestRowPanel.add(contestBox, null);
        listPanel.add(categoryBoxesPanelRow, null);
        categoryBoxesPanelRow.add(categoryLabel, null);
        categoryBoxesPanelRow.add(categoryBoxesPanel, null);
        categoryBoxesPanel.add(contestCategoryBox, null);
        categoryBoxesPanel.add(bandBox, null);
        categoryBoxesPanel.add(powerBox, null);
        categoryBoxesPanel.add(modeBox, null);
        listPanel.add(overlayRowPanel, null);
        overlayRowPanel.add(overlayLabel, null);
        overlayRowPanel.add(overlayBox, null);
        overlayRowPanel.add(secondOverlayBox, null);
        listPanel.add(scorePanel, null);
        scorePanel.add(scoreLabel, null);
        scorePanel.add(scoreField, null);
        listPanel.add(clubRowPanel, null);
        clubRowPanel.add(clubLabel, null);
        clubRowPanel.add(clubField, null);
        listPanel.add(callsignRowPanel, null);
        callsignRowPanel.add(callsignLabel, null);
        callsignRowPanel.add(callsignField, null);
        listPanel.add(operatorsRowPanel, null);
        operatorsRowPanel.add(operatorsLabel, null);
        operatorsRowPanel.add(operatorsField, null);
        listPanel.add(nameRowPanel, null);
        nameRowPanel.add(nameLabel, null);
        nameRowPanel.add(nameField, null);
        listPanel.add(addressRowPanel, null);
        addressRowPanel.add(addressLabel, null);
        addressRowPanel.add(addressFieldsPanel, null);
        addressFieldsPanel.add(address1Field, null);
        addressFieldsPanel.add(address2Field, null);
        addressFieldsPanel.add(address3Field, null);
        addressFieldsPanel.add(address4Field, null);
        listPanel.add(sectionPanel, null);
        sectionPanel.add(sectionLabel, null);
        sectionPanel.add(sectionBox, null);
        listPanel.add(soapboxRowPanel, null);
        soapboxRowPanel.add(soapboxLabel, null);
        soapboxRowPanel.add(soapboxScroll, null);
        // The text pane sits inside the scroll pane's viewport so long soapbox text scrolls within
        // the 225 by 45 area.
        soapboxScroll.getViewport().add(soapboxPane, null);
        mainPanel.add(westPanel, BorderLayout.WEST);
        mainPanel.add(eastPanel, BorderLayout.EAST);
        mainPanel.add(northPanel, BorderLayout.NORTH);
        // Runs last because it fills components that were only just created and placed above.
        populateLists();
    }

    /**
     * Populate the data on the category choices.
     */
    private void populateLists() {
        // The category values are fixed text, copied word for word onto the CATEGORY line by
        // writeHeader.
        contestCategoryBox.addItem("SINGLE-OP");
        contestCategoryBox.addItem("SINGLE-OP-ASSISTED");
        contestCategoryBox.addItem("MULTI-ONE");
        contestCategoryBox.addItem("MULTI-TWO");
        contestCategoryBox.addItem("MULTI-MULTI");
        contestCategoryBox.addItem("SCHOOL-CLUB");
        contestCategoryBox.addItem("CHECKLOG");
        bandBox.addItem("ALL");
        bandBox.addItem("160M");
        bandBox.addItem("80M");
        bandBox.addItem("40M");
        bandBox.addItem("20M");
        bandBox.addItem("15M");
        bandBox.addItem("10M");
        powerBox.addItem("HIGH");
        powerBox.addItem("LOW");
        powerBox.addItem("QRP");
        // Index 0 must stay the blank entry: writeHeader appends a mode only when the selected
        // index is above 0.
        modeBox.addItem(""); // no mode selected
        modeBox.addItem("CW");
        modeBox.addItem("SSB");
        modeBox.addItem("MIXED");
        // Both overlay lists start with the blank at index 0 for the same reason; writeHeader
        // writes an overlay only for an index above 0.
        overlayBox.addItem("");
        overlayBox.addItem("ROOKIE");
        overlayBox.addItem("BAND-LIMITED");
        overlayBox.addItem("TB-WIRES");
        secondOverlayBox.addItem("");
        secondOverlayBox.addItem("ROOKIE");
        secondOverlayBox.addItem("BAND-LIMITED");
        secondOverlayBox.addItem("TB-WIRES");
        // Contest names are only initial choices; the editable box also accepts typed names, which
        // writeHeader copies as they stand.
        contestBox.addItem("ARRL-DX-CW");
        contestBox.addItem("ARRL-DX-SSB");
        contestBox.addItem("CQ-WPX-CW");
        contestBox.addItem("CQ-WPX-SSB");
        contestBox.addItem("CQ-WW-CW");
        contestBox.addItem("CQ-WW-SSB");
        contestBox.addItem("IRAU-HF");
        // Fill the ARRL Section list box
        String[] arrl_Sections = MainLogFrame.sectionsTableModel.getARRL_Sections();
        sectionBox.addItem(""); // add a blank entry
        for (int i = 0; i < arrl_Sections.length; ++i)
            sectionBox.addItem(arrl_Sections[i]);
        // The profile callsign fills both the callsign and the operators fields, which suits a
        // single operator; both can be edited afterwards.
        String foo = MainLogFrame.profile.getMyCallsign();
        callsignField.setText(foo);
        operatorsField.setText(foo);
        nameField.setText(MainLogFrame.profile.getMyName());
    }

    /**
     * Write a date field in dashed form, followed by a space.
     * @param sourceString  the source string from the QSO field.
     * @exception IOException  passed through up the call chain to the
     * actionPerformed() method.
     */
    private void writeField(String sourceString) throws IOException {
        // A null date writes nothing, not even the trailing space, so the following columns shift
        // left; otherwise the date from AdifFile.formatDateDashed is followed by one space.
        if (sourceString != null)
            dataOutput.writeBytes(
                AdifFile.formatDateDashed(sourceString) + ' ');
    }

    /**
     * Write out a time field, converting from
     * <code>&lt;hh&gt;:&lt;mm&gt;</code> format to
     * <code>&lt;hhmm&gt;</code> format.
     * @param sourceString  the source string from the QSO field.
     * @exception IOException  passed through up the call chain to the
     * actionPerformed() method.
     */
    private void writeTime(String sourceString) throws IOException {
        // Reformat the time string in 24h format.
        if (sourceString == null)
            return;
        // Only two lengths are handled: "hh:mm" loses its colon and four characters pass through
        // unchanged. Any other length writes only the trailing space.
        String twentyFourer = "";
        // Five characters are taken as "hh:mm"; "14:05" becomes substring(0,2) "14" plus
        // substring(3,5) "05", giving "1405".
        if (sourceString.length() == 5) {
            twentyFourer =
                sourceString.substring(0, 2) + sourceString.substring(3, 5);
            dataOutput.writeBytes(twentyFourer);
        } else if (sourceString.length() == 4)
            dataOutput.writeBytes(sourceString);
        // The separating space is written for every non-null time, even when the time itself was
        // skipped.
        dataOutput.writeBytes(" ");
    } // end writeTime()

    /**
     * Write a column of fixed width.
     * @param fieldWidth  the number of columns to write the field within.
     * @param sourceString  the source string from the QSO field.
     * @exception IOException  passed through up the call chain to the
     * actionPerformed() method.
     */
    private void writePadded(int fieldWidth, String sourceString)
        throws IOException {
        // A null value writes nothing at all, not even the padding, so this column then takes no
        // width in the line.
        if (sourceString == null)
            return;
        // Longer values are cut to the column width; with width 3, "5999" becomes "599".
        if (sourceString.length() > fieldWidth)
            sourceString =
                sourceString.substring(0, fieldWidth);
        dataOutput.writeBytes(sourceString);
        // Pads to width plus one, so each written column ends with at least one space; with width
        // 3, "59" gets 3 - 2 + 1 = 2 spaces, giving "59  ", and "599" gets one, giving "599 ".
        int padCount = fieldWidth - sourceString.length() + 1;
        for (; padCount > 0; --padCount)
            dataOutput.writeBytes(" ");
    } // end writePadded()

    /**
     * Write out the content of a frequency column, converting the
     * band in MHz used by jLog to the kHz style used by Cabrillo.
     * For example, 14 becomes 14000, 3.5 becomes 3500, etc.
     * @param columnText  the text of the frequency column from the model.
     * @exception IOException  passed through up the call chain to the
     * actionPerformed() method.
     */
    private void writeFrequency(String columnText) throws IOException {
        // usingHzString stays empty when columnText is empty, which leads to the stderr message
        // below and no output for the column.
        Integer usingHz = null;
        String usingHzString = "";
        // The three fractional bands are matched as text, with either a comma or a point as
        // decimal mark, because the integer conversion below cannot read fractions.
        if (columnText.equals("1,8") || columnText.equalsIgnoreCase("1.8"))
            usingHzString = "1800";
        else if (columnText.equals("3,5") || columnText.equalsIgnoreCase("3.5"))
            usingHzString = "3500";
        else if (
            columnText.equals("24,5") || columnText.equalsIgnoreCase("24.5"))
            usingHzString = "24500";
        else if (columnText.length() > 0) {
            // Every other band must be a whole number: "14" gives 14 * 1000 = 14000. Text such as
            // "7.0" throws NumberFormatException, which ends the export through exportLog's catch.
            usingHz = new Integer(new Integer(columnText).intValue() * 1000);
            usingHzString = usingHz.toString();
        }
        // The column is kept at six characters: 14 gives "14000 " and 7 gives " 7000 ". From 144
        // up the band itself is written, "  144 ". An empty column is only reported on stderr, and
        // nothing is written for the column.
        if (usingHzString.length() == 5)
            dataOutput.writeBytes(usingHzString + " ");
        else if (usingHzString.length() == 4)
            dataOutput.writeBytes(" " + usingHzString + " ");
        else if (usingHzString.length() > 5)
            dataOutput.writeBytes(("     " + columnText).substring(columnText.length()) + " ");
        else
            System.err.println(
                bundle.getString("Illegal_frequency") + columnText);
    } // end writeFrequency()

    /**
     * Write the mode column as one of "PH", "CW", "FM" or "RY" followed by
     * a space; packet and unknown modes are written as three blanks.
     * @param columnText  the text of the mode column from the model.
     * @exception IOException  passed through up the call chain to the
     * actionPerformed() method.
     */
    private void writeMode(String columnText) throws IOException {
        // Every written value is three characters, two letters and a space or three blanks, so the
        // later columns stay aligned.
        String valueToWrite = "   ";
        // Comparisons are case-sensitive, so "ssb" takes the last branch: it is reported on stderr
        // and written as blanks. "PKT" gives the same blanks with no message.
        if (columnText.equals("SSB"))
            valueToWrite = "PH ";
        else if (columnText.equals("CW"))
            valueToWrite = "CW ";
        else if (columnText.equals("FM"))
            valueToWrite = "FM ";
        else if (columnText.equals("RTTY"))
            valueToWrite = "RY ";
        else if (columnText.equals("PKT"))
            valueToWrite = "   ";
        else
            System.err.println(bundle.getString("Illegal_mode_entry_")
                + columnText);
        // writeBytes writes only the low eight bits of each char, so for the ASCII values above
        // one byte per character.
        dataOutput.writeBytes(valueToWrite);
    } // end writeMode()

    /**
     * Write the actual header for the Cabrillo file, taking the values
     * from the fields of this dialog.
     * @param buffer  a <code>DataOutput</code> opened to the desired
     * path/file.
     * @exception IOException  passed through up the call chain to the
     * actionPerformed() method.
     */
    private final void writeHeader (DataOutput buffer) throws IOException {
        // Every header line ends in CRLF. Like all writeBytes calls here, only the low byte of
        // each char is kept, so field text outside ISO-8859-1 is not written as typed.
        buffer.writeBytes("START-OF-LOG: 2.0\r\n");
        buffer.writeBytes(
            "CREATED-BY: jLog V 4.0 <http://contestlog.example/>\r\n");
        buffer.
            writeBytes("CONTEST: "
            + contestBox.getSelectedItem()
            + "\r\n");
        // The CATEGORY line is always written, joining contest category, band and power with
        // single spaces; a null selection in an editable box appears as "null".
        buffer.
            writeBytes("CATEGORY: "
            + contestCategoryBox.getSelectedItem()
            + " "
            + bandBox.getSelectedItem()
            + " "
            + powerBox.getSelectedItem());
        // An index of 0 is the blank entry and -1 is typed text outside the list, so in both cases
        // the mode is omitted and the line ends after the power.
        if (modeBox.getSelectedIndex() > 0)
            buffer.writeBytes(" " + modeBox.getSelectedItem());
        buffer.writeBytes("\r\n");
        // The overlay line appears only when at least one overlay box has a listed, non-blank
        // choice; with both blank no CATEGORY-OVERLAY line is written.
        if (overlayBox.getSelectedIndex() > 0
            || secondOverlayBox.getSelectedIndex() > 0) {
            int itemsWritten = 0;
            buffer.writeBytes("CATEGORY-OVERLAY: ");
            if (overlayBox.getSelectedIndex() > 0) {
                buffer.writeBytes((String) overlayBox.getSelectedItem());
                itemsWritten++;
            } // end if
            if (secondOverlayBox.getSelectedIndex() > 0) {
                // Only write the second overlay if it is different
                // from the first.
                if (!secondOverlayBox
                    .getSelectedItem()
                    .equals(overlayBox.getSelectedItem())) {
                    // The space goes in only after a first overlay, so blank plus TB-WIRES gives
                    // "CATEGORY-OVERLAY: TB-WIRES", while ROOKIE plus ROOKIE gives just
                    // "CATEGORY-OVERLAY: ROOKIE".
                    if (itemsWritten > 0)
                        buffer.writeBytes(" ");
                    buffer.writeBytes(
                        (String) secondOverlayBox.getSelectedItem());
                }
            } // end if
            buffer.writeBytes("\r\n");
        } // end if
        // Claimed score for this log.
        buffer.
            writeBytes("CLAIMED-SCORE: " + scoreField.getText() + "\r\n");
        // CALLSIGN, CLAIMED-SCORE, OPERATORS and NAME are written even when empty, whereas CLUB
        // and ADDRESS lines appear only for non-empty fields.
        buffer.writeBytes("CALLSIGN: " + callsignField.getText() + "\r\n");
        // An empty club field skips the CLUB line entirely, so readHeader leaves clubField
        // untouched when that file is loaded back.
        if (clubField.getText().length() > 0)
            buffer.writeBytes("CLUB: " + clubField.getText() + "\r\n");
        buffer.
            writeBytes("OPERATORS: " + operatorsField.getText() + "\r\n");
        buffer.writeBytes("NAME: " + nameField.getText() + "\r\n");
        // Each filled address field gives its own ADDRESS line in field order; empty ones are
        // skipped, so fields 1 and 3 filled give two consecutive ADDRESS lines.
        if (address1Field.getText().length() > 0)
            buffer.
                writeBytes("ADDRESS: " + address1Field.getText() + "\r\n");
        if (address2Field.getText().length() > 0)
            buffer.
                writeBytes("ADDRESS: " + address2Field.getText() + "\r\n");
        if (address3Field.getText().length() > 0)
            buffer.
                writeBytes("ADDRESS: " + address3Field.getText() + "\r\n");
        if (address4Field.getText().length() > 0)
            buffer.
                writeBytes("ADDRESS: " + address4Field.getText() + "\r\n");
        // The section line is always written; the dropdown label is turned into its abbreviation
        // by the section model, and readHeader maps it back with findSectionLabel.
        String dropdownText = (String) sectionBox.getSelectedItem();
        buffer.
            writeBytes(
                "ARRL-SECTION: "
                + MainLogFrame.sectionsTableModel.extractAbbreviation(
                    dropdownText)
                + "\r\n");
        // Each line of the soapbox text becomes its own SOAPBOX line: "Great\nfun" is written as
        // "SOAPBOX: Great" CRLF "SOAPBOX: fun" CRLF. The pattern accepts both LF and CRLF breaks.
        if (soapboxPane.getText().length() > 0)
            buffer.writeBytes("SOAPBOX: " + soapboxPane.getText().replaceAll("\\r?\\n", "\r\nSOAPBOX: ") + "\r\n");
        return;
    } // end writeHeader()

    /**
     * Export the header and the QSO rows of the log to the export file.
     * Does the actual looping through the rows of the jLog table model.
     * @param e  the triggering action event.
     */
    private void exportLog(ActionEvent e) {
        // The dialog is disposed before writing, but the field values are still read below for the
        // header and for each QSO's own callsign.
        this.dispose();
        OutputStream out = null;
        try {
            // Overwrites any existing file at exportPath without asking, unlike saveFile.
            out = new FileOutputStream(exportPath);
            // The column writers below all use this field, so it must be assigned before the first
            // of them runs.
            dataOutput = new DataOutputStream(out);
            writeHeader(dataOutput);
            // Rows are read from the static MainLogFrame.logModel by index: 0 date, 1 time, 2
            // their callsign, 3 band, 4 mode, 7 sent and 8 received signal, plus additional fields
            // 3 and 4 for the numbers. The cast columns must hold Strings.
            int logRowCount = MainLogFrame.logModel.getRowCount();
            for (int i = 0; i < logRowCount; i++) {
                // Only export QSOs that have a callsign.
                if (MainLogFrame.logModel
                    .getValueAt(i, 2).toString()
                    .length()
                    > 0) {
                    // Each QSO line is "QSO: ", a six-character frequency, a three-character mode,
                    // date and space, time and space, then the six padded columns of widths 14, 4,
                    // 7, 14, 4 and 7 including their trailing spaces.
                    dataOutput.writeBytes("QSO: ");
                    // Do the frequency conversion.
                    writeFrequency(
                        (String) MainLogFrame.logModel.getValueAt(
                            i,
                            3));
                    // Convert to "PH" or "CW" or "RY".
                    writeMode(
                        (String) MainLogFrame.logModel.getValueAt(
                            i,
                            4));
                    // Format the date in dashed form.
                    writeField(
                        (String) MainLogFrame.logModel.getValueAt(
                            i,
                            0)); // date
                    writeTime(
                        (String) MainLogFrame.logModel.getValueAt(
                            i,
                            1)); // time for QSO
                    // The callsign header field is repeated as the sending station on every QSO
                    // line, so a change to it after export start has no effect.
                    writePadded(13, callsignField.getText()); // our callsign
                    writePadded(
                        3,
                        (String) MainLogFrame.logModel.getValueAt(
                            i,
                            7)); // our sent signal
                    writePadded(
                        6,
                        MainLogFrame.logModel.getAdditional(
                            i,
                            3)); // our sent number
                    writePadded(
                        13,
                        (String) MainLogFrame.logModel.getValueAt(
                            i,
                            2)); // their callsign
                    writePadded(
                        3,
                        (String) MainLogFrame.logModel.getValueAt(
                            i,
                            8)); // their return signal
                    writePadded(
                        6,
                        MainLogFrame.logModel.getAdditional(
                            i,
                            4)); // their return number
                    // Every QSO line ends with transmitter ID 0, whatever the category.
                    dataOutput.writeBytes("0\r\n"); // transmitter ID
                } // end if
            } // end for
            // The output stream is closed in the finally block. After an exception, the file
            // may be left partly written.
            dataOutput.writeBytes("END-OF-LOG:\r\n");
            // END-OF-LOG is written only after all rows, so a file cut short by an exception has
            // no closing line.
            out.close();
        } catch (Exception ex) {
            // Catches IOException as well as runtime exceptions from the column writers, such as a
            // NumberFormatException from a band or a ClassCastException from a non-String cell;
            // all are printed and shown in the error dialog.
            ex.printStackTrace();
            showIoError(ex);
        } finally {
            if (out != null)
                try { out.close(); } catch (IOException ce) {}
        } // end try-catch
        return;
    } // end exportLog()

    /**
     * Read the Cabrillo header information.
     * @param buffer  a <code>DataInput</code> opened to the
     * desired path/file.
     */
    public final void readHeader (DataInput buffer) {
        // Any exception during reading stops the parse and shows the error dialog, but fields
        // already set from earlier lines keep their new values.
        try {
            boolean logEndFound = false;
            // DataInput.readLine turns each byte into one char and strips the line terminator, so
            // CRLF lines written by writeHeader come back without CR or LF.
            String lineString = buffer.readLine();
            Tokenizer tokenizer = null;
            // With an empty input the tokenizer stays null and the loop below never runs, leaving
            // every field unchanged.
            if (lineString != null)
                tokenizer = new Tokenizer(lineString, ':', ':');
            // Counts ADDRESS keys so successive lines fill address fields 1 to 4 in order.
            int addressFieldsInitialised = 0;
            // Counts SOAPBOX lines; the first replaces the pane's text and each later one is
            // appended after a newline, reversing the line split done by writeHeader.
            int soapboxLines = 0;
            // Each line is tokenised on ':', giving the key as the first token and the value from
            // the next getNextToken call. Unmatched tokens, such as the START-OF-LOG version, fall
            // through every branch, and a new line is read only when an empty token comes back.
            while (!logEndFound && lineString != null) {
                String tokenString = tokenizer.getNextToken();
                // The continue leaves the version value unread; it is consumed on the next pass as
                // an unmatched token.
                if (tokenString.equalsIgnoreCase("START-OF-LOG"))
                    continue;
                else if (tokenString.equalsIgnoreCase("END-OF-LOG"))
                    logEndFound = true;
                else if (tokenString.equalsIgnoreCase("ARRL-SECTION")) {
                    String workString = tokenizer.getNextToken().trim();
                    sectionBox.setSelectedItem(
                        MainLogFrame.sectionsTableModel.findSectionLabel(
                            workString));
                } else if (tokenString.equalsIgnoreCase("CALLSIGN"))
                    callsignField.setText(tokenizer.getNextToken().trim());
                else if (tokenString.equalsIgnoreCase("CATEGORY")) {
                    // The CATEGORY value is split again on spaces into category, band, power and
                    // an optional mode, the same order writeHeader uses.
                    Tokenizer categoryTokenizer =
                        new Tokenizer(
                            tokenizer.getNextToken().trim(),
                            ' ',
                            ' ');
                    // A category not in the non-editable list leaves the current selection, while
                    // the editable band and power boxes accept any text.
                    contestCategoryBox.setSelectedItem(
                        categoryTokenizer.getNextToken().trim());
                    bandBox.setSelectedItem(
                        categoryTokenizer.getNextToken().trim());
                    powerBox.setSelectedItem(
                        categoryTokenizer.getNextToken().trim());
                    String modeString = categoryTokenizer.getNextToken().trim();
                    // The mode is optional.
                    if (modeString.length() > 0)
                        modeBox.setSelectedItem(modeString);
                } // end if
                else if (tokenString.equalsIgnoreCase("CATEGORY-OVERLAY")) {
                    // Splits the overlay value on spaces the same way; an empty second token
                    // leaves the second overlay box unchanged.
                    Tokenizer overlayTokenizer =
                        new Tokenizer(
                            tokenizer.getNextToken().trim(),
                            ' ',
                            ' ');
                    overlayBox.setSelectedItem(
                        overlayTokenizer.getNextToken().trim());
                    String overlayString =
                        overlayTokenizer.getNextToken().trim();
                    if (overlayString.length() > 0)
                        secondOverlayBox.setSelectedItem(overlayString);
                } // end if
                else if (tokenString.equalsIgnoreCase("CLAIMED-SCORE"))
                    scoreField.setText(tokenizer.getNextToken().trim());
                else if (tokenString.equalsIgnoreCase("CLUB"))
                    clubField.setText(tokenizer.getNextToken().trim());
                else if (tokenString.equalsIgnoreCase("CONTEST"))
                    contestBox.setSelectedItem(
                        tokenizer.getNextToken().trim());
                else if (tokenString.equalsIgnoreCase("CREATED-BY"))
                    tokenizer.getNextToken(); // skip the value
                else if (tokenString.equalsIgnoreCase("NAME"))
                    nameField.setText(tokenizer.getNextToken().trim());
                else if (tokenString.equalsIgnoreCase("ADDRESS")) {
                    // Only the first four ADDRESS lines are read; for a fifth one the value is not
                    // consumed here and is handled on the next pass like any unmatched token.
                    if (addressFieldsInitialised == 0)
                        address1Field.setText(tokenizer.getNextToken().trim());
                    else if (addressFieldsInitialised == 1)
                        address2Field.setText(tokenizer.getNextToken().trim());
                    else if (addressFieldsInitialised == 2)
                        address3Field.setText(tokenizer.getNextToken().trim());
                    else if (addressFieldsInitialised == 3)
                        address4Field.setText(tokenizer.getNextToken().trim());
                    addressFieldsInitialised++;
                } else if (tokenString.equalsIgnoreCase("OPERATORS"))
                    operatorsField.setText(tokenizer.getNextToken().trim());
                else if (tokenString.equalsIgnoreCase("SOAPBOX"))
                    soapboxPane.setText((soapboxLines++ > 0 ? soapboxPane.getText() + "\n" : "")
                        + tokenizer.getNextToken().trim());
                else if (tokenString.length() == 0) {
                    // Reached when the current line has no more tokens; a null line ends the loop
                    // as the end of the file.
                    lineString = buffer.readLine();
                    if (lineString != null)
                        tokenizer = new Tokenizer(lineString, ':', ':');
                } // end else if
            } // end while
        } catch (Exception e) {
            // Read errors show the same dialog used for write errors.
            showIoError(e);
        }
    } // end readHeader()

    /**
     * Tells the user that the header or export file could not be read or written.
     */
    private void showIoError(Exception e) {
        // Passes no parent component, so the message box is not tied to this dialog's window.
        JOptionPane.showMessageDialog(
            null,
            bundle.getString("IO_Error_file_ (#10)")
                + e.getLocalizedMessage(),
            bundle.getString("Error"),
            JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Handles the cancel button
     * @param e
     */
    final void closeDialog (ActionEvent e) {
        // Closes without saving or exporting; field values are lost unless saved first.
        dispose();
    }

    /**
     * Initiates a load command
     * @param e
     */
    final void loadFile(ActionEvent e) {
        try {
            // A missing or unreadable header file throws here and is ignored by the empty catch,
            // so Load then does nothing and shows no message.
            InputStream in = new FileInputStream(headerPath);
            DataInput dataInput = new DataInputStream(in);
            // readHeader catches its own errors, so the empty catch only sees failures to open or
            // close the file.
            readHeader(dataInput);
            dataInput = null;
            in.close();
        } catch (Exception ex) {}
    } // end loadFile()

    /**
     * Handles the Save button.
     * @param e
     */
    final void saveFile(ActionEvent e) {
        try {
            // Opening and closing the file only probes whether it exists; a FileNotFoundException
            // falls to the catch and the save continues without a prompt.
            new FileInputStream(headerPath).close();
            // Anything but OK, including closing the prompt window, keeps the existing file.
            if (JOptionPane.showConfirmDialog(
                null,
                bundle.getString("Overwrite_existing"),
                bundle.getString("Confirm"),
                JOptionPane.OK_CANCEL_OPTION)
                != JOptionPane.OK_OPTION)
                return;
        } catch (IOException ae) { /* file not found, continue */
        }
        OutputStream out = null;
        try {
            // Truncates any existing header file; reached only after the user confirmed or no file
            // was found.
            out = new FileOutputStream(headerPath);
            // This local stream shadows the dataOutput field, which stays untouched, since
            // writeHeader takes its stream as a parameter.
            DataOutputStream dataOutput = new DataOutputStream(out);
            writeHeader(dataOutput);
            // Ends the saved file with END-OF-LOG, which readHeader uses to stop reading.
            dataOutput.writeBytes("END-OF-LOG:\r\n");
            dataOutput = null;
            out.close();
        } catch (Exception ex) {
            showIoError(ex);
        } finally {
            if (out != null)
                try { out.close(); } catch (IOException ce) {}
        }
    } // end saveFile()

    /**
     * @param fileName
     */
    public final void setExportFile(String fileName) {
        // Must be called before OK is pressed; exportLog opens this path for writing.
        exportPath = fileName;
    }

    /**
     * Static entry point used by the OK button listener; it only forwards the event to exportLog
     * on the given dialog.
     */
    static final void  runExport (
        CabrilloHeaderDialog dialog,
        ActionEvent e){
        dialog.exportLog(e) ;
    }
}
