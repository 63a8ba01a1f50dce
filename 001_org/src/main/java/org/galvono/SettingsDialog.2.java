package org.galvono;

import java.awt.FlowLayout;
import java.util.ResourceBundle;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Dialog for editing one row of Profile.configTable. The row index is held in the row field.
 */
public class SettingsDialog extends JDialog {

    static ResourceBundle resources = ResourceBundle.getBundle("org.galvono.Res");
    static String[] extraItems = null;
    static String[] fontSizes = {"8", "9", "10", "11", "12", "13", "14"};

    Profile profile = null;
    int row = 0;

    JPanel countryPanel = new JPanel();
    JLabel statusLabel = new JLabel();
    JComboBox callsignField = new JComboBox();
    JTextField postalCodeField = new JTextField();
    GridConverterPanel configListPanel = new GridConverterPanel();
    JTextField ituField = new JTextField();
    JTextField nameField = new JTextField();
    JComboBox iotaCombo = new JComboBox();
    JTextField cityTextField = new JTextField();
    JComboBox continentCombo = new JComboBox();
    JLabel cqLabel2 = new JLabel();
    JComboBox countryCombo = new JComboBox();
    JTextField cityField = new JTextField();
    JComboBox cqZoneCombo = new JComboBox();
    JPanel addRemoveHolder = new JPanel();
    JTable logTable = new JTable();
    JTextField callField = new JTextField();
    JTextField abbrevIdField = new JTextField();
    JTextField emailTextField = new JTextField();
    JTextField gridField = new JTextField();
    FlowLayout flowLayout3 = new FlowLayout();
    JComboBox additionalBox = new JComboBox();

    /**
     * Copies config row `row` into the widgets. Main columns come from getValueAt and extra
     * columns from getAdditional.
     */
    private void loadFields() {
        // A null or empty name is shown as a blank field.
        if (Profile.myName != null && Profile.myName.length() > 0) {
            nameField.setText(Profile.myName);
        } else {
            nameField.setText("");
        }
        cityField.setText(Profile.configTable.getAdditional(row, 1));
        cityTextField.setText(Profile.configTable.getValueAt(row, 4).toString());
	postalCodeField.setText(Profile.configTable.getAdditional(row, 2).toString());
	emailTextField.setText(Profile.configTable.getAdditional(row, 14));
        gridField.setText(Profile.configTable.getValueAt(row, 8).toString());
        countryDb(Profile.myCallsign);
        String country = Profile.configTable.getValueAt(row, 5).toString();
        if( country != null )
            countryCombo.setSelectedItem(country);
        String continent = Profile.configTable.getValueAt(row, 6).toString();
        if( continent != null )
            continentCombo.setSelectedItem(continent);
        String iota = Profile.configTable.getValueAt(row, 7).toString();
        if( iota != null )
            iotaCombo.setSelectedItem(iota);
        String additionalValue = Profile.configTable.getAdditional(row, 15).toString();
	if( additionalValue != null )
		additionalBox.setSelectedItem(additionalValue );
        else
            additionalBox.setSelectedIndex(0);
        // CQ and ITU zone combos are only filled when the adif index of the own country is above
        // 0; otherwise they keep their current selection.
        if( MainLogFrame.adif.getIndex( Profile.myCountry ) > 0 ) {
            // Reset to the first entry so that a value not in the list leaves index 0 selected,
            // which the check below reads as "not found".
            cqZoneCombo.setSelectedIndex(0);
            String value = Profile.configTable.getAdditional(row, 3);
            // A plain zone is chosen from the list as is; a combined value containing "/" or "-"
            // is added to the list when it is not there yet.
            if( value.indexOf("/") < 0 && value.indexOf("-") < 0 ) {
                cqZoneCombo.setSelectedItem(value);
            } else {
                cqZoneCombo.setSelectedItem(value);
                // A null selection or index 0 after the attempt means the combined value was
                // missing, so it is appended and then selected.
                if( cqZoneCombo.getSelectedItem() == null || cqZoneCombo.getSelectedIndex() == 0 ) {
                    cqZoneCombo.addItem(value);
                    cqZoneCombo.setSelectedItem(value);
                }
            }
            callsignField.setSelectedIndex(0);
            value = Profile.configTable.getAdditional(row, 4);
            if( value.indexOf("/") < 0 && value.indexOf("-") < 0 ) {
                callsignField.setSelectedItem(value);
            } else {
                callsignField.setSelectedItem(value);
                if( callsignField.getSelectedItem() == null || callsignField.getSelectedIndex() == 0 ) {
                    callsignField.addItem(value);
                    callsignField.setSelectedItem(value);
                }
            }
        }
        // Longitude / Latitude
        configListPanel.gridField.setText(Profile.configTable.getValueAt(row, 3).toString());
        configListPanel.latDirCombo.setSelectedItem(Profile.configTable.getAdditional(row, 5));
        configListPanel.latDegrees.setText(Profile.configTable.getAdditional(row, 6));
        configListPanel.latMinutes.setText(Profile.configTable.getAdditional(row, 7));
        configListPanel.latSeconds.setText(Profile.configTable.getAdditional(row, 8));
        configListPanel.lonDirCombo.setSelectedItem(Profile.configTable.getAdditional(row, 9));
        configListPanel.lonDegrees.setText(Profile.configTable.getAdditional(row, 10));
        configListPanel.lonMinutes.setText(Profile.configTable.getAdditional(row, 11));
        configListPanel.lonSeconds.setText(Profile.configTable.getAdditional(row, 12));
        ituField.setText(Profile.configTable.getValueAt(row, 2).toString());
        callField.setText(Profile.configTable.getValueAt(row, 0).toString());
        abbrevIdField.setText(Profile.configTable.getValueAt(row, 1).toString());
    }

/**
 * Blanks every text field and moves each combo back to its first entry.
 */
private void clearFields() {
        String empty = "";
        cityField.setText(empty);
        cityTextField.setText(empty);
	postalCodeField.setText(empty);
	emailTextField.setText(empty);
        gridField.setText(empty);
        // setSelectedIndex(0) throws on an empty combo, so each reset is guarded by the item
        // count.
        if( countryCombo.getItemCount() > 0 ) countryCombo.setSelectedIndex(0);
        if( continentCombo.getItemCount() > 0 ) continentCombo.setSelectedIndex(0);
        if( iotaCombo.getItemCount() > 0 ) iotaCombo.setSelectedIndex(0);
	if( additionalBox.getItemCount() > 0 ) additionalBox.setSelectedIndex(0);
        cqZoneCombo.setSelectedIndex(0);
        callsignField.setSelectedIndex(0);
        // Longitude / Latitude
        configListPanel.gridField.setText(empty);
        configListPanel.latDirCombo.setSelectedItem(empty);
        configListPanel.latDegrees.setText(empty);
        configListPanel.latMinutes.setText(empty);
        configListPanel.latSeconds.setText(empty);
        configListPanel.lonDirCombo.setSelectedItem(empty);
        configListPanel.lonDegrees.setText(empty);
        configListPanel.lonMinutes.setText(empty);
        configListPanel.lonSeconds.setText(empty);
        ituField.setText(empty);
        callField.setText(empty);
        abbrevIdField.setText(empty);
    }

    /**
     * Writes the widgets back to config row `row`. It returns false on an empty ID or an invalid
     * selection, and true once the row is written.
     */
    private boolean saveFields() {
        String abbrevId = abbrevIdField.getText();
        // Checked before any write, so an empty ID leaves the config row untouched.
        if( abbrevId.length() == 0 ) {
            JOptionPane.showMessageDialog(null, "Abbreviated ID cannot be empty and must be unique","jLog_Error",JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Nothing is saved unless exactly one row is selected; zero or several rows show an error
        // and return false.
        if( logTable.getSelectedRowCount() == 1 ) {
            Profile.myName = nameField.getText();
            Profile.configTable.setAdditional(Profile.myName, row, 0);
            Profile.configTable.setAdditional(cityField.getText(), row, 1);
            Profile.configTable.setValueAt(cityTextField.getText(), row, 4);
            Profile.configTable.setAdditional(postalCodeField.getText(), row, 2);
	    Profile.configTable.setAdditional(emailTextField.getText(), row, 14);
            // The grid square is always stored in upper case, so "jo62qm" is saved as "JO62QM".
            Profile.configTable.setValueAt(gridField.getText().toUpperCase(), row, 8);
            Profile.configTable.setValueAt(configListPanel.gridField.getText(), row, 3);
            if( countryCombo.getSelectedItem() != null )
                Profile.configTable.setValueAt(countryCombo.getSelectedItem().toString(), row, 5);
            if( continentCombo.getSelectedItem() != null )
                Profile.configTable.setValueAt(continentCombo.getSelectedItem().toString(), row, 6);
            if( iotaCombo.getSelectedItem() != null )
                Profile.configTable.setValueAt(iotaCombo.getSelectedItem().toString(), row, 7);
	    if( additionalBox.getSelectedItem() != null ) {
		Profile.configTable.setAdditional(additionalBox.getSelectedItem().toString(), row, 15);
	    }

            String cq = cqZoneCombo.getSelectedItem().toString();
            Profile.configTable.setAdditional(cq, row, 3);
            String itu = callsignField.getSelectedItem().toString();
            Profile.configTable.setAdditional(itu, row, 4);
            // Only a separator after the first character triggers the warning; the value is saved
            // either way.
            if( cq.indexOf('-') > 0 || cq.indexOf('/') > 0 || itu.indexOf('-') > 0 || itu.indexOf('/') > 0 ) {
                JOptionPane.showMessageDialog(this, resources.getString("cq_itu_unique_"), resources.getString("jLog_Warning"), JOptionPane.WARNING_MESSAGE);
            }

            Profile.configTable.setValueAt(ituField.getText(), row, 2);
            // Longitude / Latitude
            Profile.configTable.setAdditional(configListPanel.latDirCombo.getSelectedItem().toString(), row, 5);
            Profile.configTable.setAdditional(configListPanel.latDegrees.getText(), row, 6);
            Profile.configTable.setAdditional(configListPanel.latMinutes.getText(), row, 7);
            Profile.configTable.setAdditional(configListPanel.latSeconds.getText(), row, 8);
            Profile.configTable.setAdditional(configListPanel.lonDirCombo.getSelectedItem().toString(), row, 9);
            Profile.configTable.setAdditional(configListPanel.lonDegrees.getText(), row, 10);
            Profile.configTable.setAdditional(configListPanel.lonMinutes.getText(), row, 11);
            Profile.configTable.setAdditional(configListPanel.lonSeconds.getText(), row, 12);
            Profile.configTable.setValueAt(callField.getText(), row, 0);
            // Read the old ID before it is overwritten; it is needed to find matching log entries
            // below.
            String previous = Profile.configTable.getValueAt(row, 1).toString();
            Profile.configTable.setValueAt(abbrevId, row, 1);

            // An empty old ID means the row never had an ID, so there is nothing to rename in the
            // log.
            if (previous.length() > 0) {
                // The comparison ignores case, so changing only the case of an ID never prompts
                // and never touches the log.
                if (!previous.equalsIgnoreCase(abbrevId)) {
                    int ok = JOptionPane.showConfirmDialog(null
                            ,"ID changed. Rename ID in Log file correspondingly?"
                            , "jLog_Error"
                            , JOptionPane.YES_NO_OPTION
                            , JOptionPane.QUESTION_MESSAGE);
                    // Declining still counts as a successful save: the settings are already
                    // written and the log keeps the old ID.
                    if (ok != JOptionPane.YES_OPTION) {
                        return true;
                    }
                    // column 6 of the log holds the station ID of each entry
                    int rows = MainLogFrame.b.getRowCount();
                    // Entries match case-insensitively, so "Home" and "HOME" are both renamed.
                    for (int i = 0; i < rows; i++) {
                        if (MainLogFrame.b.getValueAt(i, 6).toString().equalsIgnoreCase(previous)) {
                            MainLogFrame.b.setValueAt(abbrevId, i, 6);
                        }
                    }
                }
            }

            return true;
        } else {
            JOptionPane.showMessageDialog(null, "Please select a single row", resources.getString("jLog_Error"),JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }


}
