/*
 * Sets up a preferences dialog and reads its font choices back. initComponents fills the combos
 * and radio groups from the instance profile and from static Profile and MainLogFrame fields,
 * probes serial ports, restores the selected configuration row, then calls initFonts. initFonts
 * fills the font name and size combos from the static fontHandler and a static, once-built list of
 * font families. applyFontSettings compares those combos with fontHandler and, when asked, writes
 * them back, so it expects initFonts to have filled the combos first. The profile field starts
 * null and must be set before initComponents runs, since its first statement uses it.
 */
package org.galvono;
import java.awt.GraphicsEnvironment;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.galvono.radio.radioComm.Ports;

public class PreferencesDialog extends JDialog {
    /**
     * Shared by every instance; the dialog reads only the "Error" key from it, as the title of its
     * error and warning dialogs.
     */
    static ResourceBundle resources = ResourceBundle.getBundle("org.galvono.Res");
    /**
     * Band values as strings, used to fill all three band combos. The defaults chosen later with
     * setSelectedItem ("14", "21", "28") match these entries by equals.
     */
    public static final String[] frqs = {"1.8", "3.5", "5", "7", "10", "14", "18", "21", "24.5", "28", "50", "70", "144", "220", "432", "902", "1300"};
    private app.ui.FileChooserDialog firstFileChooser = null;
    private app.ui.FileChooserDialog secondFileChooser = null;
    private app.ui.FileChooserDialog thirdFileChooser = null;
    /**
     * Static cache of installed font families, filled on the first initFonts call that gets a
     * graphics environment and reused by every later dialog.
     */
    static String[] fontFamilyNames = null;
    /**
     * Sizes offered in each size combo. A stored size outside 8..14, such as 16, matches no entry,
     * so the size combo keeps its blank selection.
     */
    static String[] fontSizes = {"8", "9", "10", "11", "12", "13", "14"};
    Profile profile = null;
    int selectedConfigRow = 0;
    /**
     * One handler shared by all dialogs; both initFonts and applyFontSettings read and write the
     * same font state through it.
     */
    static FontHandler fontHandler = new FontHandler();
    JButton button = new JButton();
    JTabbedPane tabbedPane = new JTabbedPane();
    JComboBox utcOffsetCombo = new JComboBox();
    JRadioButton operatorRadio = new JRadioButton();
    JRadioButton locatorRadio = new JRadioButton();
    JComboBox thirdBandCombo = new JComboBox();
    JComboBox secondBandCombo = new JComboBox();
    JComboBox firstBandCombo = new JComboBox();
    JComboBox baudRateCombo = new JComboBox();
    JRadioButton secondOptionRadio = new JRadioButton();
    JRadioButton firstOptionRadio = new JRadioButton();
    JRadioButton thirdOptionRadio = new JRadioButton();
    ButtonGroup optionGroup = new ButtonGroup();
    ButtonGroup distanceGroup = new ButtonGroup();
    JRadioButton firstAdditionalRadio = new JRadioButton();
    JRadioButton secondAdditionalRadio = new JRadioButton();
    JRadioButton thirdAdditionalRadio = new JRadioButton();
    ButtonGroup additionalGroup = new ButtonGroup();
    JComboBox portCombo = new JComboBox();
    JComboBox rigMakerCombo = new JComboBox();
    /**
     * Besides backing rig data, loadRigs is used in initComponents to test which makers have rig
     * data before they are offered.
     */
    RigTableModel rigTableModel = new RigTableModel();
    JCheckBox radioCheckBox = new JCheckBox();
    JComboBox levelCombo = new JComboBox();
    JRadioButton firstConnectionRadio = new JRadioButton();
    JRadioButton thirdConnectionRadio = new JRadioButton();
    JRadioButton fourthConnectionRadio = new JRadioButton();
    JRadioButton secondConnectionRadio = new JRadioButton();
    JRadioButton fifthConnectionRadio = new JRadioButton();
    ButtonGroup connectionGroup = new ButtonGroup();
    JLabel infoLabel = new JLabel();
    JRadioButton secondDistanceRadio = new JRadioButton();
    JRadioButton firstDistanceRadio = new JRadioButton();
    JPanel requiredFieldsPanel = new JPanel();
    JComboBox ituZoneCombo = new JComboBox();
    JTextField firstRequiredField = new JTextField();
    JTextField secondRequiredField = new JTextField();
    JComboBox otherCombo = new JComboBox();
    JComboBox cqZoneCombo = new JComboBox();
    JTable configTable = new JTable();
    JTextField thirdRequiredField = new JTextField();
    JRadioButton firstModeRadio = new JRadioButton();
    JRadioButton secondModeRadio = new JRadioButton();
    JRadioButton thirdModeRadio = new JRadioButton();
    ButtonGroup modeGroup = new ButtonGroup();
    JComboBox tqslLocationCombo = new JComboBox();
    JRadioButton firstFormatRadio = new JRadioButton();
    JRadioButton secondFormatRadio = new JRadioButton();
    JRadioButton thirdFormatRadio = new JRadioButton();
    JRadioButton fourthFormatRadio = new JRadioButton();
    ButtonGroup formatGroup = new ButtonGroup();
    JComboBox indexCombo = new JComboBox();
    JCheckBox optionCheckBox = new JCheckBox();
    JSlider fontSizeSlider = new JSlider();
    JComboBox menuFontCombo = new JComboBox();
    JComboBox dialogFontCombo = new JComboBox();
    JComboBox monoFontCombo = new JComboBox();
    JComboBox textAreaFontCombo = new JComboBox();
    JComboBox menuFontSizeCombo = new JComboBox();
    JComboBox dialogFontSizeCombo = new JComboBox();
    JComboBox monoFontSizeCombo = new JComboBox();
    JComboBox textAreaFontSizeCombo = new JComboBox();

    /**
     * Fills every control from the profile in a fixed order: radio groups and lists first, then
     * the serial probe, table widths, configuration row and required-field check, and fonts last.
     */
    private void initComponents() {
        // Runs first so that Profile.configTable has the current rows before column widths and the
        // selected row are read from it further down.
        this.profile.refreshConfigTable();

        // Each ButtonGroup makes its radios mutually exclusive, so selecting one radio later
        // clears the others in the same group.
        this.distanceGroup.add(this.firstDistanceRadio);
        this.distanceGroup.add(this.secondDistanceRadio);

        this.additionalGroup.add(this.firstAdditionalRadio);
        this.additionalGroup.add(this.secondAdditionalRadio);
        this.additionalGroup.add(this.thirdAdditionalRadio);

        this.connectionGroup.add(this.firstConnectionRadio);
        this.connectionGroup.add(this.secondConnectionRadio);
        this.connectionGroup.add(this.thirdConnectionRadio);
        this.connectionGroup.add(this.fourthConnectionRadio);
        this.connectionGroup.add(this.fifthConnectionRadio);

        this.formatGroup.add(this.firstFormatRadio);
        this.formatGroup.add(this.secondFormatRadio);
        this.formatGroup.add(this.thirdFormatRadio);
        this.formatGroup.add(this.fourthFormatRadio);

        this.modeGroup.add(this.firstModeRadio);
        this.modeGroup.add(this.secondModeRadio);
        this.modeGroup.add(this.thirdModeRadio);

        // First mode is the default; the QSL source below can move the selection to the second or
        // third mode.
        this.firstModeRadio.setSelected(true);

        // "E" or "e" selects the second mode and "L" or "l" the third; an empty or any other value
        // leaves the first mode selected. getQslSource must not return null, since length() is
        // called on it.
        String qslSource = this.profile.getQslSource();
        if (qslSource.length() > 0) {
            if (qslSource.equalsIgnoreCase("E")) {
                this.secondModeRadio.setSelected(true);
            } else if (qslSource.equalsIgnoreCase("L")) {
                this.thirdModeRadio.setSelected(true);
            }
        }

        String[] tqslLocations = this.profile.getTqslLocations();
        // The blank first entry stands for no location, so real locations start at index 1.
        this.tqslLocationCombo.addItem("");
        for (int index = 0; index < tqslLocations.length; ++index) {
            this.tqslLocationCombo.addItem(tqslLocations[index]);
        }

        // A blank entry followed by offsets -11 through 11, giving 24 items in all.
        String[] utcOffsets = {"", "-11", "-10", "-9", "-8", "-7", "-6", "-5", "-4", "-3", "-2", "-1", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
        for (int index = 0; index < utcOffsets.length; ++index) {
            this.utcOffsetCombo.addItem(utcOffsets[index]);
        }

        for (int index = 0; index < frqs.length; ++index) {
            this.firstBandCombo.addItem(frqs[index]);
        }
        this.firstBandCombo.setSelectedItem("14");

        for (int index = 0; index < frqs.length; ++index) {
            this.secondBandCombo.addItem(frqs[index]);
        }
        this.secondBandCombo.setSelectedItem("21");

        for (int index = 0; index < frqs.length; ++index) {
            this.thirdBandCombo.addItem(frqs[index]);
        }
        this.thirdBandCombo.setSelectedItem("28");

        // A blank entry followed by "0" through "15", so value n sits at index n + 1.
        this.indexCombo.addItem("");
        for (int index = 0; index < 16; ++index) {
            this.indexCombo.addItem(new Integer(index).toString());
        }

        // Listed in descending order, so index 0 holds "9" and index 8 holds "1".
        String[] levels = {"9", "8", "7", "6", "5", "4", "3", "2", "1"};
        for (int index = 0; index < levels.length; ++index) {
            this.levelCombo.addItem(levels[index]);
        }

        // Clearing the shared flag here drops anything that set it during the steps above; later
        // steps in this method can still set it again.
        Profile.changed = false;

        this.optionGroup.add(this.firstOptionRadio);
        this.optionGroup.add(this.secondOptionRadio);
        this.optionGroup.add(this.thirdOptionRadio);
        // Second option is the default; nothing in this method changes it afterwards.
        this.secondOptionRadio.setSelected(true);

        // Country data is loaded only once and kept on MainLogFrame for every later dialog.
        if (MainLogFrame.adif == null) {
            MainLogFrame.adif = new CountryData("conf/adif-1.db");
        }

        // Ports are added only while the combo is empty, so the blank entry and port names are
        // never added twice to the same combo.
        if (this.portCombo.getItemCount() == 0) {
            this.portCombo.addItem("");
            if (Profile.radioPresent) {
                try {
                    // The list ends at its first null entry; a null at index 0 means no serial
                    // port was found.
                    String[] serialPortList = new Ports(true).getSerialPortList();
                    if (serialPortList[0] == null) {
                        // Option type 0 is the yes/no type. Yes turns radio support off, unchecks
                        // the box and saves the profile; no leaves radioPresent set.
                        int answer = JOptionPane.showConfirmDialog(this, MainLogFrame.commWarningText, PreferencesDialog.resources.getString("Error"), 0);
                        if (answer == JOptionPane.YES_OPTION) {
                            Profile.radioErrorShown = true;
                            Profile.radioPresent = false;
                            this.radioCheckBox.setSelected(false);
                            this.profile.save();
                        }
                    } else {
                        for (int index = 0; serialPortList[index] != null; ++index) {
                            this.portCombo.addItem(serialPortList[index]);
                        }
                        // The saved port is restored only when one is stored. Because the combo is
                        // not editable, a saved name missing from the list leaves the blank entry
                        // selected.
                        if (Profile.comPort.length() > 0) {
                            this.portCombo.setSelectedItem(Profile.comPort);
                        }
                    }
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(this, e.toString(), PreferencesDialog.resources.getString("Error"), JOptionPane.ERROR_MESSAGE);
                } catch (NoClassDefFoundError ncdfe) {
                    if (!Profile.radioErrorShown) {
                        int answer = JOptionPane.showConfirmDialog(this, MainLogFrame.commWarningText, PreferencesDialog.resources.getString("Error"), 0);
                        if (answer == JOptionPane.YES_OPTION) {
                            Profile.radioErrorShown = true;
                            Profile.radioPresent = false;
                            this.radioCheckBox.setSelected(false);
                            this.profile.save();
                        }
                    }
                }
            }
        }

        // The blank first entry stands for no rate chosen.
        this.baudRateCombo.addItem("");
        this.baudRateCombo.addItem("300");
        this.baudRateCombo.addItem("600");
        this.baudRateCombo.addItem("1200");
        this.baudRateCombo.addItem("2400");
        this.baudRateCombo.addItem("4800");
        this.baudRateCombo.addItem("9600");
        this.baudRateCombo.addItem("19200");
        this.baudRateCombo.addItem("38400");
        this.baudRateCombo.addItem("57600");
        this.baudRateCombo.addItem("115200");

        // The blank first entry puts zone n at index n; CQ zones run 1..40 and ITU zones 1..90
        // below.
        this.cqZoneCombo.addItem("");
        for (int index = 1; index <= 40; ++index) {
            Integer zone = new Integer(index);
            this.cqZoneCombo.addItem(zone.toString());
        }

        this.ituZoneCombo.addItem("");
        for (int index = 1; index <= 90; ++index) {
            Integer zone = new Integer(index);
            this.ituZoneCombo.addItem(zone.toString());
        }

        // A maker is offered only when loadRigs returns non-null for it. The blank entry always
        // stays at index 0.
        this.rigMakerCombo.addItem("");
        if (this.rigTableModel.loadRigs("Icom", false) != null) {
            this.rigMakerCombo.addItem("Icom");
        }
        if (this.rigTableModel.loadRigs("Yaesu", false) != null) {
            this.rigMakerCombo.addItem("Yaesu");
        }
        if (this.rigTableModel.loadRigs("Other", false) != null) {
            this.rigMakerCombo.addItem("Other");
        }

        // Copies each column width from the profile's table into this dialog's table header, so
        // this table must have at least as many columns as Profile.configTable.
        TableColumnModel columnModel = this.configTable.getTableHeader().getColumnModel();
        int columnCount = Profile.configTable.getColumnCount();
        for (int index = 0; index < columnCount; ++index) {
            int columnWidth = Profile.configTable.getColumnWidth(index);
            TableColumn column = columnModel.getColumn(index);
            column.setPreferredWidth(columnWidth);
            column.setWidth(columnWidth);
        }

        // "Loc" selects the locator radio and "Oper" the operator radio; any other value leaves
        // both radios unchanged.
        if (Profile.operator.equals("Loc")) {
            this.operatorRadio.setSelected(false);
            this.locatorRadio.setSelected(true);
        } else {
            if (Profile.operator.equals("Oper")) {
                this.operatorRadio.setSelected(true);
                this.locatorRadio.setSelected(false);
            }
        }

        // A negative last-backup value is reset through the profile before the dialog shows it.
        if (Profile.backupLast < 0L) {
            this.profile.resetBackupLast();
        }

        // With rows present, Profile.currentConfig must lie between 0 and rowCount - 1 for the
        // selection call; with no rows, a new configuration is added and shown instead.
        if (Profile.configTable.getRowCount() > 0) {
            this.selectedConfigRow = Profile.currentConfig;
            this.configTable.setRowSelectionInterval(this.selectedConfigRow, this.selectedConfigRow);
        } else {
            addButton();
            this.showConfig();
        }

        this.refreshControls();
        // Checked after refreshControls has filled the fields. If any of the three fields is
        // empty, the dialog opens on the required-fields tab.
        if (this.firstRequiredField.getText().length() == 0 || this.secondRequiredField.getText().length() == 0 || this.thirdRequiredField.getText().length() == 0) {
            this.tabbedPane.setSelectedComponent(this.requiredFieldsPanel);
        }

        this.optionCheckBox.setSelected(Profile.optionOn);

        // A NoClassDefFoundError from font setup is swallowed, so the dialog still opens, with the
        // font controls left as far as initFonts got.
        try {
            this.initFonts();
        } catch (NoClassDefFoundError e) {
        }
    }

    /**
     * Every name combo and every size combo gets a blank first entry. The stored choice is
     * selected only when it is present, so index 0 means the default is used.
     */
    private final void initFonts() {
        // The slider shows the stored size modifier whether or not any font families are found.
        int fontSizeModifier = fontHandler.getFontSizeModifier();
        this.fontSizeSlider.setValue(fontSizeModifier);

        // The environment is queried only while the cache is empty; later dialogs reuse the array.
        if (fontFamilyNames == null) {
            GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
            if (environment != null) {
                fontFamilyNames = environment.getAvailableFontFamilyNames();
            }
        }

        // With no families known, every font name and size combo stays empty.
        if (fontFamilyNames != null && fontFamilyNames.length > 0) {
            this.menuFontCombo.addItem("");
            for (int index = 0; index < fontFamilyNames.length; ++index) {
                this.menuFontCombo.addItem(fontFamilyNames[index]);
            }

            // A stored name is selected only if longer than one character; null, empty or
            // one-character names leave the blank entry selected.
            String menuFontName = fontHandler.getMenuFontName();
            if (menuFontName != null && menuFontName.length() > 1) {
                this.menuFontCombo.setSelectedItem(menuFontName);
            }

            String dialogFontName = fontHandler.getDialogFontName();
            this.dialogFontCombo.addItem("");
            for (int index = 0; index < fontFamilyNames.length; ++index) {
                this.dialogFontCombo.addItem(fontFamilyNames[index]);
            }

            if (dialogFontName != null && dialogFontName.length() > 1) {
                this.dialogFontCombo.setSelectedItem(dialogFontName);
            }

            String monoFontName = fontHandler.getMonoFontName();
            this.monoFontCombo.addItem("");
            for (int index = 0; index < fontFamilyNames.length; ++index) {
                this.monoFontCombo.addItem(fontFamilyNames[index]);
            }

            if (monoFontName != null && monoFontName.length() > 1) {
                this.monoFontCombo.setSelectedItem(monoFontName);
            }

            String textAreaFontName = fontHandler.getTextAreaFontName();
            this.textAreaFontCombo.addItem("");
            for (int index = 0; index < fontFamilyNames.length; ++index) {
                this.textAreaFontCombo.addItem(fontFamilyNames[index]);
            }

            if (textAreaFontName != null && textAreaFontName.length() > 1) {
                this.textAreaFontCombo.setSelectedItem(textAreaFontName);
            }

            this.menuFontSizeCombo.addItem("");
            for (int index = 0; index < fontSizes.length; ++index) {
                this.menuFontSizeCombo.addItem(fontSizes[index]);
            }

            // A size is preselected only when it is positive and a named font is selected (index
            // above 0). For example, a stored menu size 12 with a menu font chosen selects "12".
            if (fontHandler.getMenuFontSize() > 0 && this.menuFontCombo.getSelectedIndex() > 0) {
                this.menuFontSizeCombo.setSelectedItem(new Integer(fontHandler.getMenuFontSize()).toString());
            }

            this.dialogFontSizeCombo.addItem("");
            for (int index = 0; index < fontSizes.length; ++index) {
                this.dialogFontSizeCombo.addItem(fontSizes[index]);
            }

            if (fontHandler.getDialogFontSize() > 0 && this.dialogFontCombo.getSelectedIndex() > 0) {
                this.dialogFontSizeCombo.setSelectedItem(new Integer(fontHandler.getDialogFontSize()).toString());
            }

            this.monoFontSizeCombo.addItem("");
            for (int index = 0; index < fontSizes.length; ++index) {
                this.monoFontSizeCombo.addItem(fontSizes[index]);
            }

            if (fontHandler.getMonoFontSize() > 0 && this.monoFontCombo.getSelectedIndex() > 0) {
                this.monoFontSizeCombo.setSelectedItem(new Integer(fontHandler.getMonoFontSize()).toString());
            }

            this.textAreaFontSizeCombo.addItem("");
            for (int index = 0; index < fontSizes.length; ++index) {
                this.textAreaFontSizeCombo.addItem(fontSizes[index]);
            }

            if (fontHandler.getTextAreaFontSize() > 0 && this.textAreaFontCombo.getSelectedIndex() > 0) {
                this.textAreaFontSizeCombo.setSelectedItem(new Integer(fontHandler.getTextAreaFontSize()).toString());
            }
        }
    }

    // Returns whether the font choices differ from the stored ones; stores them when apply is set.
    private final boolean applyFontSettings(boolean apply) {
        // Font settings are skipped on Java 1.1
        if (MainLogFrame.javaVersion.startsWith("1.1")) {
            // Returns before any combo is read, so nothing is stored and no change is reported.
            return false;
        }

        // Set by any single difference below; later matches never clear it.
        boolean changed = false;
        // Choosing any specific font forces the size modifier to 0. This runs even when apply is
        // false, so a check alone also moves the slider. For example, slider at 2 with a menu font
        // chosen becomes 0, which differs from a stored 2 and sets changed.
        if (this.menuFontCombo.getSelectedIndex() > 0 || this.dialogFontCombo.getSelectedIndex() > 0 || this.monoFontCombo.getSelectedIndex() > 0 || this.textAreaFontCombo.getSelectedIndex() > 0) {
            this.fontSizeSlider.setValue(0);
        }

        int sizeModifier = this.fontSizeSlider.getValue();
        if (sizeModifier != fontHandler.getFontSizeModifier()) {
            changed = true;
            if (apply) {
                fontHandler.setFontSizeModifier(sizeModifier);
            }
        }

        // Compared with equals, so a null stored name differs even from the blank entry and counts
        // as a change.
        String menuFontName = this.menuFontCombo.getSelectedItem().toString();
        if (!menuFontName.equals(fontHandler.getMenuFontName())) {
            changed = true;
            if (apply) {
                fontHandler.setMenuFontName(menuFontName);
                // Clearing the font name also blanks its size combo. The size read just below then
                // parses to 0, so no size stays stored without a font.
                if (menuFontName.length() == 0) {
                    this.menuFontSizeCombo.setSelectedIndex(0);
                }
            }
        }

        // The blank entry fails to parse, and the swallowed exception leaves 0, which is the value
        // meaning no size.
        int menuFontSize = 0;
        try {
            menuFontSize = new Integer(this.menuFontSizeCombo.getSelectedItem().toString()).intValue();
        } catch (Exception e) {
        }

        if (menuFontSize != fontHandler.getMenuFontSize()) {
            changed = true;
            if (apply) {
                fontHandler.setMenuFontSize(menuFontSize);
            }
        }

        // The dialog font follows the same steps as the menu font: compare the name, store it on
        // apply, and blank the size when the name is cleared.
        String dialogFontName = this.dialogFontCombo.getSelectedItem().toString();
        if (!dialogFontName.equals(fontHandler.getDialogFontName())) {
            changed = true;
            if (apply) {
                fontHandler.setDialogFontName(dialogFontName);
                if (dialogFontName.length() == 0) {
                    this.dialogFontSizeCombo.setSelectedIndex(0);
                }
            }
        }

        // A blank or unparsable size yields 0, as for the menu size.
        int dialogFontSize = 0;
        try {
            dialogFontSize = new Integer(this.dialogFontSizeCombo.getSelectedItem().toString()).intValue();
        } catch (Exception e) {
        }

        if (dialogFontSize != fontHandler.getDialogFontSize()) {
            changed = true;
            if (apply) {
                fontHandler.setDialogFontSize(dialogFontSize);
            }
        }

        // Monospaced font, handled with the same compare-and-store steps.
        String monoFontName = this.monoFontCombo.getSelectedItem().toString();
        if (!monoFontName.equals(fontHandler.getMonoFontName())) {
            changed = true;
            if (apply) {
                fontHandler.setMonoFontName(monoFontName);
                if (monoFontName.length() == 0) {
                    this.monoFontSizeCombo.setSelectedIndex(0);
                }
            }
        }

        int monoFontSize = 0;
        try {
            monoFontSize = new Integer(this.monoFontSizeCombo.getSelectedItem().toString()).intValue();
        } catch (Exception e) {
        }

        if (monoFontSize != fontHandler.getMonoFontSize()) {
            changed = true;
            if (apply) {
                fontHandler.setMonoFontSize(monoFontSize);
            }
        }

        // Text area font, the last of the four identical name-and-size pairs.
        String textAreaFontName = this.textAreaFontCombo.getSelectedItem().toString();
        if (!textAreaFontName.equals(fontHandler.getTextAreaFontName())) {
            changed = true;
            if (apply) {
                fontHandler.setTextAreaFontName(textAreaFontName);
                if (textAreaFontName.length() == 0) {
                    this.textAreaFontSizeCombo.setSelectedIndex(0);
                }
            }
        }

        int textAreaFontSize = 0;
        try {
            textAreaFontSize = new Integer(this.textAreaFontSizeCombo.getSelectedItem().toString()).intValue();
        } catch (Exception e) {
        }

        if (textAreaFontSize != fontHandler.getTextAreaFontSize()) {
            changed = true;
            if (apply) {
                fontHandler.setTextAreaFontSize(textAreaFontSize);
            }
        }

        // True when the slider or any of the eight name or size values differs from fontHandler.
        // When apply was true, those differences have already been stored.
        return changed;
    }
}
