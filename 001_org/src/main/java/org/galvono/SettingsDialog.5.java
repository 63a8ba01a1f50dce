package org.galvono;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ResourceBundle;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Dialogue used to edit the user options
 */
public class SettingsDialog extends JDialog {

static ResourceBundle resources = 
		java.util.ResourceBundle.getBundle("org.galvono.Res");

int configRow = 0; // used to indicate active configuration index
private boolean dirty = false; // tracks whether data has been changed
int spotIndex = 0;
boolean importPending = false;
boolean spotsChanged = false; // set when the spots table has changed
private app.ui.FileChooserDialog chooserDialog = null;
Profile profile = null;


static FontHandler fontHandler = new FontHandler();

JPanel sidePanel = new JPanel();
JPanel buttonPanel = new JPanel();
JPanel northPanel = new JPanel();
JPanel southPanel = new JPanel();
JButton closeButton = new JButton();
JTabbedPane tabbedPane = new JTabbedPane();
JComboBox choiceComboBox = new JComboBox();
JCheckBox optionCheckBox = new JCheckBox();

JTextField addressField = new JTextField();
JTextField portField = new JTextField();
Border border;
JPasswordField passwordField = new JPasswordField();
JTextField hostField = new JTextField();

// Tqsl panel items

JLabel additionalLabel = new JLabel();
JCheckBox settingCheckBox = new JCheckBox();
JLabel infoLabel = new JLabel();
JLabel noteLabel = new JLabel();
FlowLayout flowLayout = new FlowLayout();
JRadioButton radioButton = new JRadioButton();
JPanel innerPanel = new JPanel();
JComboBox callsignField = new JComboBox();
JTextField postalCodeField = new JTextField();
JTextField ituField = new JTextField();
JTextField nameField = new JTextField();
JComboBox iotaCombo = new JComboBox();
JTextField cityTextField = new JTextField();
JLabel hintLabel = new JLabel();
JTextField cityField = new JTextField();
JComboBox cqZoneCombo = new JComboBox();
JTextField callField = new JTextField();
JTextField abbrevIdField = new JTextField();
JTextField emailTextField = new JTextField();
JTextField tqslPathField = new JTextField();

JComboBox additionalBox = new JComboBox();
JComboBox hourCombo = new JComboBox();

JLabel callsignLabel2 = new JLabel();

ClusterTableModel clusterModel = new ClusterTableModel(200);
JTable clusterTable = new JTable(clusterModel);

// fonts panel items

JComboBox fontNameComboBox1 = new JComboBox();

JComboBox dialogFontCombo = new JComboBox();

JComboBox fontNameComboBox3 = new JComboBox();



JComboBox fontNameComboBox4 = new JComboBox();

JComboBox fontSizeComboBox1 = new JComboBox();
JComboBox dialogSizeCombo = new JComboBox();
JComboBox fontSizeComboBox3 = new JComboBox();
JComboBox fontSizeComboBox4 = new JComboBox();

/**
 * Each focus handler compares a field with the stored value of the active configuration row. It
 * only ever sets dirty, so restoring the original text leaves the flag set.
 */
public final void myIotaComboBox_focusLost(FocusEvent fe) {
	// Index 0 and no selection (-1) never mark the dialog dirty.
	if(iotaCombo.getSelectedIndex() > 0) 
		if(!iotaCombo.getSelectedItem().equals(profile.configTable.getValueAt(configRow, 7))) dirty = true;
	return;
}

public final void myStreetTextField_focusLost(FocusEvent fe) {
	String s = cityField.getText();
	if(!s.equals(profile.configTable.getAdditional(configRow, 1))) dirty = true;
	return;
}

public final void myCityTextField_focusLost(FocusEvent fe) {
	String s = cityTextField.getText();
	if(!s.equals(profile.configTable.getValueAt(configRow, 4))) dirty = true;
	return;
}

public final void myRigTextField_focusLost(FocusEvent fe) {
	String s = ituField.getText();
	if(!s.equals(profile.configTable.getValueAt(configRow, 2))) dirty = true;
	return;
}

public final void myPostalTextField_focusLost(FocusEvent fe) {
	String s = postalCodeField.getText();
	if(!s.equals(profile.configTable.getAdditional(configRow, 2))) dirty = true;
	return;
}

public final void myEmailTextField_focusLost(FocusEvent fe) {
	String s = emailTextField.getText();
	if(!s.equals(profile.configTable.getAdditional(configRow, 14))) dirty = true;
	return;
}

public final void myCqComboBox_focusLost(FocusEvent fe) {
	if(cqZoneCombo.getSelectedIndex() > 0) 
		if(!cqZoneCombo.getSelectedItem().equals(profile.configTable.getAdditional(configRow, 3))) dirty = true;
	return;
}

public final void myItuComboBox_focusLost(FocusEvent fe) {
	if(callsignField.getSelectedIndex() > 0) 
		if(!callsignField.getSelectedItem().equals(profile.configTable.getAdditional(configRow, 4))) dirty = true;
	return;
}



public final void tqslLocationComboBox_focusLost(FocusEvent fe) {
	if(additionalBox.getSelectedIndex() > 0) 
		if(!additionalBox.getSelectedItem().equals(profile.configTable.getAdditional(configRow, 15))) dirty = true;
	return;
}

public final void myNameTextField_focusLost(FocusEvent fe) {
	String s = nameField.getText();
	if(!s.equals(profile.configTable.getAdditional(configRow, 0))) dirty = true;
	return;
}

public final void configTextField_focusLost(FocusEvent fe) {
	String s = callField.getText();
	if(!s.equals(profile.configTable.getValueAt(configRow, 0))) dirty = true;
	return;
}

/**
 * This is an action handler rather than a focus handler, so the comparison runs only when the
 * field fires an action.
 */
public final void idTextField_actionPerformed(ActionEvent fe) {
	String s = abbrevIdField.getText();
	if(!s.equals(profile.configTable.getValueAt(configRow, 1))) dirty = true;
	return;
}


/**
	*  Set the path to TrustedQSL with the AWT file dialog
	*/
	public final void tqslSetPathMac()
	{
		FileDialog hrfdlg = new FileDialog(new Frame(),resources.getString("User_Home_Folder"), FileDialog.LOAD);
		Dimension hrdlgSize = hrfdlg.getPreferredSize();
		Dimension hrframeSize = this.getSize();
		Point loc = this.getLocation();
		// Centres the file dialog over this dialog. For example, a 600x500 dialog at (100,50) and
		// a 400x300 file dialog give (200,150).
		hrfdlg.setLocation((hrframeSize.width - hrdlgSize.width) / 2 + loc.x, (hrframeSize.height - hrdlgSize.height) / 2 + loc.y);
		if(MainLogFrame.H.startsWith("1.5") || MainLogFrame.H.startsWith("1.6")) hrfdlg.setAlwaysOnTop(true);
		hrfdlg.setDirectory(profile.getTqslPath());
		// When no directory was set, the process working directory is used instead.
		if(hrfdlg.getDirectory() == null) hrfdlg.setDirectory(System.getProperty("user.dir"));
		hrfdlg.setVisible(true);
		String hr1 = hrfdlg.getDirectory();
		String hr2 = hrfdlg.getFile();
		// When the dialog is cancelled, directory or file is null and the stored path stays
		// unchanged.
		if (hr1 != null && hr2 != null && hr2.length() > 0)
		{
			profile.tqslPath=hr1+hr2; // Path to the TQSL program as String
			tqslPathField.setText(hr1+hr2);
			tqslPathField.setToolTipText(hr1+hr2);
		}
	}

public final void tqslSetPathButton_actionPerformed(ActionEvent fe) {
	// A value beginning with "Mac OS" takes the AWT file dialog path, and every other value uses
	// the Swing chooser.
	if(MainLogFrame.E.startsWith("Mac OS")) tqslSetPathMac();
		else {
			chooserDialog = new app.ui.FileChooserDialog(null, resources.getString("Path_to_TQSL"), true);
			Dimension hrdlgSize = chooserDialog.getPreferredSize();
			Dimension hrframeSize = this.getSize();
			Point loc = this.getLocation();
			chooserDialog.setLocation((hrframeSize.width - hrdlgSize.width) / 2 + loc.x, (hrframeSize.height - hrdlgSize.height) / 2 + loc.y);
			chooserDialog.fileChooser.addActionListener(new org.galvono.HrFilterListener(this));
			File tqsl = null;
			File ipath = null;
			try {
				tqsl = new File(profile.getTqslPath());
				if(tqsl != null) ipath = tqsl.getParentFile();
				else ipath = new File(System.getProperty("user.dir"));
				ipath = tqsl.getParentFile();
			} catch(Exception ex) {
			} catch(NoSuchMethodError ex) {}
			// The parent is null for a bare file name, and also when the lookup above threw, so
			// the current directory is used.
			if(ipath == null) ipath = new File(".");
			chooserDialog.fileChooser.setCurrentDirectory(ipath);
			// Directories can be chosen as well as files. tqslPathChosen then stores whichever
			// path results.
			chooserDialog.fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
			// Only the file name is preselected, and it is resolved against the current directory
			// set above.
			chooserDialog.fileChooser.setSelectedFile(new File(tqsl.getName()));
			chooserDialog.fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
			chooserDialog.fileChooser.setApproveButtonText(resources.getString("Select"));
			chooserDialog.fileChooser.setApproveButtonToolTipText(resources.getString("Select_TT"));
			chooserDialog.show();
			}
	}

private void tqslPathChosen(ActionEvent fe) {
	// With no file selected, the chooser's current directory becomes the stored path.
	if(chooserDialog.fileChooser.getSelectedFile() != null) profile.tqslPath = chooserDialog.fileChooser.getSelectedFile().getPath();
		else profile.tqslPath = chooserDialog.fileChooser.getCurrentDirectory().getPath();
	chooserDialog.dispose();
	// The text field and its tooltip are updated only for a non-empty path.
	if(this.profile.tqslPath != null && this.profile.tqslPath.length() > 0) {
		tqslPathField.setText(this.profile.tqslPath);
		tqslPathField.setToolTipText(this.profile.tqslPath);
	}
}

/**
* Shows the callsign with the selected SSID appended
 */
public final void ssidComboBox_actionPerformed(ActionEvent e) {
	Object o = hourCombo.getSelectedItem();
	if(o == null) return;
	String s = o.toString();
	if(s != null) {
		// A selection of "9" shows the callsign followed by "-9". An empty selection shows the
		// callsign alone.
		if(s.length() > 0) callsignLabel2.setText(profile.myCallsign + "-" + s);
			else callsignLabel2.setText(profile.myCallsign);
	}
	return;
}

/**
 * Used by the up and down actions, which move exactly one row.
 */
private final void showSingleRowError() {
		JOptionPane.showMessageDialog(null, "Please select a single row", resources.getString("jLog_Error"), JOptionPane.ERROR_MESSAGE);
	}

private final void loadSpotFields(int selectedRow) {
	String s = ((Object)clusterTable.getValueAt(selectedRow, 0)).toString();
	hostField.setText(s);
	s = ((Object)clusterTable.getValueAt(selectedRow, 1)).toString();
	addressField.setText(s);
	s = ((Object)clusterTable.getValueAt(selectedRow, 2)).toString();
	portField.setText(s);
	s = ((Object)clusterTable.getValueAt(selectedRow, 3)).toString();
	passwordField.setText(s);
}

private final void removeSpotRow(int i) {
			clusterModel.removeRow(i);
			int maxRow = clusterTable.getRowCount();
			clusterTable.clearSelection();
			if(maxRow > 0) {
				// When the removed row was the last one, the selection moves back one row so it
				// stays in range. For example, with 3 rows left after removing index 3, index 2 is
				// selected.
				if(i >= maxRow && i > 0) i--;
				clusterTable.addRowSelectionInterval(i, i);
			}
			spotsChanged = true;
}

public final void addSpotButton_actionPerformed(ActionEvent e) {
			Rectangle r;
			int i = clusterTable.getRowCount();
			// The count read above is replaced by the index returned from addRow. A negative value
			// means the row was not added.
			i = clusterModel.addRow();
			// The edit fields are cleared before the result is checked, so they are empty even
			// when the add fails.
			hostField.setText(""); 
			addressField.setText(""); 
			portField.setText("");
			passwordField.setText(""); 
			clusterTable.clearSelection();
			if(i < 0) {
				JOptionPane.showMessageDialog(null, "Could not add row", resources.getString("jLog_Error"), 
				JOptionPane.ERROR_MESSAGE);
				return;
			}
			clusterTable.setRowSelectionInterval(i, i);
			int j = clusterTable.getRowHeight();
			// The rectangle starts one row above row i and runs i rows tall, so it always covers
			// row i itself. For example, i = 5 and a row height of 16 give y = 64 and height 80,
			// which spans the row at 80 to 96.
			r = new Rectangle(i, i * j - j, 100, i * j);
			clusterTable.scrollRectToVisible(r);
			spotsChanged = true;
	}
	
public final void removeSpotButton_actionPerformed(ActionEvent e) {
			int selectedRow;
			int[] selectedRows;
			if(clusterTable.getSelectedRowCount() >= 1) {
				// getSelectedRows lists indices in ascending order, and each removal shifts the
				// later rows up by one, so walking from the end keeps the indices still to be
				// removed valid.
				selectedRows = clusterTable.getSelectedRows();
				for(int k = selectedRows.length - 1; k >= 0; k--) { // move from the highest row number down
					selectedRow = selectedRows[k];
					removeSpotRow(selectedRow);
					}
				selectedRow = clusterTable.getSelectedRow();
				if(selectedRow >= 0) loadSpotFields(selectedRow);
				return;
				}
			else if(clusterTable.getSelectedRowCount() < 1) JOptionPane.showMessageDialog(null, "Please select one or more rows", resources.getString("jLog_Error"), JOptionPane.ERROR_MESSAGE);
	}
		
public final void upSpotButton_actionPerformed(ActionEvent e) {
	if(clusterTable.getSelectedRowCount() == 1) {
			int selectedRow;
			int maxCol = clusterTable.getColumnCount();
			selectedRow = clusterTable.getSelectedRow();
			// The top row, or no selection at all, cannot move up.
			if(selectedRow <= 0) return;
				for(int i = 0; i < maxCol; i++) {
					Object temp = clusterTable.getValueAt(selectedRow-1, i);
					clusterTable.setValueAt(clusterTable.getValueAt(selectedRow, i), selectedRow-1, i);
					clusterTable.setValueAt(temp, selectedRow, i);
				}
				clusterTable.clearSelection();
				clusterTable.addRowSelectionInterval(selectedRow-1, selectedRow-1);
				loadSpotFields(selectedRow);
				spotsChanged = true;
			} else showSingleRowError();
		}
	
public final void downSpotButton_actionPerformed(ActionEvent e) {
	if(clusterTable.getSelectedRowCount() == 1) {
				int maxRow;
				int selectedRow;
				int maxCol;
				maxRow = clusterTable.getRowCount();
				maxCol = clusterTable.getColumnCount();
				selectedRow = clusterTable.getSelectedRow();
				// A row moves down only when a following row exists and that row's first column is
				// not empty.
				if(selectedRow >= 0 && selectedRow < maxRow - 1 && clusterTable.getValueAt(selectedRow + 1, 0).toString().length() > 0) {
					for(int i = 0; i < maxCol; i++) {
						Object temp = clusterTable.getValueAt(selectedRow+1, i);
						clusterTable.setValueAt(clusterTable.getValueAt(selectedRow, i), selectedRow+1, i);
						clusterTable.setValueAt(temp, selectedRow, i);
							}
					clusterTable.clearSelection();
					clusterTable.addRowSelectionInterval(selectedRow+1, selectedRow+1);
					loadSpotFields(selectedRow);
				}
				spotsChanged = true;
			}else showSingleRowError();
	}
	
public final void saveSpotButton_actionPerformed(ActionEvent e) {
		clusterModel.saveFile();
		// Saving clears the flag, so the table counts as unchanged until the next edit.
		spotsChanged = false;
	}
	
public final void importSpotButton_actionPerformed(ActionEvent e) {
			int startRow = clusterModel.getRowCount();
			int count = clusterModel.appendClusterFile();
			// This is the index of the last appended row. For example, 10 existing rows plus 3
			// imported ones gives row 12.
			int i = startRow + count - 1;
			clusterTable.clearSelection();
			// When nothing was appended, the selection is left cleared and the table is not marked
			// as changed.
			if(count <= 0 || i < 0) return;
			clusterTable.setRowSelectionInterval(i, i);
			int j = clusterTable.getRowHeight();
			Rectangle r = new Rectangle(i, i * j - j, 100, i * j);
			clusterTable.scrollRectToVisible(r);
			spotsChanged = true;
		}
	
/**
 * This runs on key release, so the arrow or Enter key has already moved the table selection before
 * the fields are reloaded.
 */
public final void spotsTable_keyReleased(KeyEvent e) {
	int key = e.getKeyCode();
	if(key == KeyEvent.VK_UP || key == KeyEvent.VK_DOWN	|| key == KeyEvent.VK_ENTER) {
				int j = clusterTable.getSelectedRow();
				String s = ((Object)clusterTable.getValueAt(j, 0)).toString();
				hostField.setText(s);
				s = ((Object)clusterTable.getValueAt(j, 1)).toString();
				addressField.setText(s);
				s = ((Object)clusterTable.getValueAt(j, 2)).toString();
				portField.setText(s);
				s = ((Object)clusterTable.getValueAt(j, 3)).toString();
				passwordField.setText(s);
				} 
	}
	
public final void spotsTable_mouseClicked(MouseEvent e) {
	if(clusterTable.getSelectedRowCount() == 1) {
				int j = clusterTable.getSelectedRow();
			
				String s = ((Object)clusterTable.getValueAt(j, 0)).toString();
				hostField.setText(s);
				s = ((Object)clusterTable.getValueAt(j, 1)).toString();
				addressField.setText(s);
				s = ((Object)clusterTable.getValueAt(j, 2)).toString();
				portField.setText(s);
				s = ((Object)clusterTable.getValueAt(j, 3)).toString();
				passwordField.setText(s);
	}
	}
	
public final void spotHostTextField_focusLost(FocusEvent e) {
				String s = hostField.getText();
				// The host is compared with the profile value, not the table cell. The table is
				// written only when a row is selected.
				if(!s.equals(profile.telnetHostName)) {
					spotsChanged = true;
					int j = clusterTable.getSelectedRow();
					if(j >= 0) clusterTable.setValueAt(s, j, 0);
				}
	}
	
public final void addressTextField_focusLost(FocusEvent e) {
				String s = addressField.getText();
				if(!s.equals(profile.dxcHost)) {
					spotsChanged = true;
					int j = clusterTable.getSelectedRow();
					if(j >= 0) clusterTable.setValueAt(s, j, 1);
				}
	}
	
public final void telnetPasswordField_focusLost(FocusEvent e) {
				String s = passwordField.getText();
				if(!s.equals(profile.telnetPassword)) {
					spotsChanged = true;
					int j = clusterTable.getSelectedRow();
					if(j >= 0) clusterTable.setValueAt(s, j, 3);
				}
	}
	
public final void telnetPortComboBox_focusLost(FocusEvent e) {
				String s = portField.getText();
				int j = clusterTable.getSelectedRow();
				// The port counts as changed when it differs from the profile value or from the
				// selected row's third column.
				if(!s.equals(profile.dxcPort) || !s.equals(clusterTable.getValueAt(j,2).toString()))  {
					spotsChanged = true;
					if(j >= 0) clusterTable.setValueAt(s, j, 2);
				}
	}

public final void fontClearButton1_actionPerformed(ActionEvent e) {
				// Clearing sets both the name and the size combo to their first entry.
				fontNameComboBox1.setSelectedIndex(0); 
				fontSizeComboBox1.setSelectedIndex(0);
	}
		
public final void fontClearButton2_actionPerformed(ActionEvent e) {
				dialogFontCombo.setSelectedIndex(0); 
				dialogSizeCombo.setSelectedIndex(0);
	}
		
public final void fontClearButton3_actionPerformed(ActionEvent e) {
				fontNameComboBox3.setSelectedIndex(0); 
				fontSizeComboBox3.setSelectedIndex(0);
	}
		
public final void fontClearButton4_actionPerformed(ActionEvent e) {
				fontNameComboBox4.setSelectedIndex(0); 
				fontSizeComboBox4.setSelectedIndex(0);
	}


// Static accessors used by the listener classes to reach the private handlers

static final void dispatchBrowseAction(SettingsDialog dialog, ActionEvent e) {
	dialog.browseAction(e);
}

static final void dispatchApplyAction(SettingsDialog dialog, ActionEvent e) {
	dialog.applyAction(e);
}

static final void dispatchSelectAction(SettingsDialog dialog, ActionEvent e) {
	dialog.selectAction(e);
}

static final void dispatchOptionStateChanged(SettingsDialog dialog, ItemEvent ie) {
	dialog.optionStateChanged(ie);
}

static final void dispatchChoiceStateChanged(SettingsDialog dialog, ItemEvent ie) {
	dialog.choiceStateChanged(ie);
}

static final void dispatchResetAction(SettingsDialog dialog, ActionEvent e) {
	dialog.resetAction(e);
}

static final void dispatchChooserAction(SettingsDialog dialog, ActionEvent e) {
	dialog.chooserAction(e);
}

static final void dispatchTqslPathChosen(SettingsDialog dialog, ActionEvent e) { 
	dialog.tqslPathChosen(e);
}

}
