package org.galvono;

import org.galvono.common.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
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
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;

import org.galvono.radioComm.Ports;

@SuppressWarnings("serial")
public class SettingsDialog extends JDialog
{
	static final int MAX_CONFIGS = 200;
	static ResourceBundle bundle = ResourceBundle.getBundle("org.galvono.Res");

	private app.ui.FileChooserDialog homeDirChooser = null;
	private app.ui.FileChooserDialog dirChooser = null;

	Profile profile = null;
	int currentRow = 0;
	private boolean dirty = false;
	int adifIndex = 0;

	boolean callsignChanged = false;

	JPanel controlPanel = new JPanel();
	JButton convertDatesButton = new JButton();

	BorderLayout mainLayout = new BorderLayout();

	JPanel countryPanel = new JPanel();
	JPanel floatPanel = new JPanel();

	JComboBox locationCombo = new JComboBox();
	JCheckBox enableCheck = new JCheckBox();
	JTextField token1Field = new JTextField();
	JTextField token2Field = new JTextField();
	JComboBox modelCombo = new JComboBox();
	JCheckBox offsetCheck = new JCheckBox();
	JComboBox portCombo = new JComboBox();
	JSlider offsetSlider = new JSlider();
	JComboBox makeCombo = new JComboBox();
	RigTableModel rigModel = new RigTableModel();
	JCheckBox portCheck = new JCheckBox();
	JTextField clusterLineField = new JTextField();
	JTextField homeDirField = new JTextField();
	JCheckBox autoUpdateButton = new JCheckBox();
	JLabel statusLabel = new JLabel();
	JLabel callsignHintLabel = new JLabel();
	JRadioButton milesRadio = new JRadioButton();
	JPanel mainPanel = new JPanel();
	JRadioButton kmRadio = new JRadioButton();
	JPanel configTab = new JPanel();
	JComboBox callsignField = new JComboBox();
	JLabel callsignLabel = new JLabel();
	VerticalFlowLayout flowLayout2 = new VerticalFlowLayout();
	JLabel cqLabel = new JLabel();
	JTextField countryField = new JTextField();
	JTextField callsignField2 = new JTextField();
	JComboBox iotaCombo = new JComboBox();
	JComboBox continentCombo = new JComboBox();
	JLabel cqLabel2 = new JLabel();
	JComboBox countryCombo = new JComboBox();
	JComboBox cqZoneCombo = new JComboBox();
	Border border;
	JTable logTable = new JTable();
	JTextField callField = new JTextField();
	JTextField abbrevIdField = new JTextField();
	JTextField gridField = new JTextField();
	JCheckBox allStatesCheck = new JCheckBox();


	/**
	 * Index 0 of the make list counts as no make, so only the model selection is reset. Any other
	 * make is stored in the profile, and the model list is rebuilt for it.
	 */
	final void onRadioMakeChanged(ActionEvent ae)
	{
		if (makeCombo.getSelectedIndex() == 0)
		{
			if (modelCombo.getItemCount() > 0)
			{
				modelCombo.setSelectedIndex(0);
			}
		}
		else
		{
			profile.manufacturer = makeCombo.getSelectedItem().toString();

			// For makes starting with ICOM (any case), auto updates are forced on and the box is
			// locked. Other makes restore the box from the profile and unlock it.
			if (profile.manufacturer.toUpperCase().startsWith("ICOM"))
			{
				autoUpdateButton.setSelected(true);
				autoUpdateButton.setEnabled(false);
			}
			else
			{
				autoUpdateButton.setSelected(profile.autoUpdates);
				autoUpdateButton.setEnabled(true);
			}

			modelCombo.removeAllItems();
			// The leading blank entry keeps index 0 meaning "no model chosen", matching the make
			// list.
			modelCombo.addItem("");
			String[] rigList = rigModel.loadRigs(profile.manufacturer, true);
			if (rigList != null)
			{
				for (String rig : rigList)
				{
					// Null or empty rig names from loadRigs are skipped, so the list holds only
					// real entries.
					if (rig != null  &&  rig.length() > 0)
					{
						modelCombo.addItem(rig);
					}
				}
			}
		}
	}

	final void onOffsetToggled(ActionEvent ae)
	{
		profile.autoRefresh = offsetCheck.isSelected();
		if (MainLogFrame.radioFrame != null)
		{
			if (profile.autoRefresh)
			{
				// The slider counts tenths, so a value of 25 gives a poll interval of 2.5.
				float pollInterval = new Float(offsetSlider.getValue() / 10F).floatValue();
				MainLogFrame.radioFrame.setPollInterval(pollInterval);
			}
			else
			{
				// A negative interval is what is passed when auto refresh is turned off.
				MainLogFrame.radioFrame.setPollInterval(-1F);
			}
		}
	}

	final void onOffsetSliderChanged(ChangeEvent ce)
	{
		int sliderValue = offsetSlider.getValue();
		// The profile always takes the new value. The radio frame is only told when auto refresh
		// is on and the value actually moved.
		boolean refreshChanged = sliderValue != profile.refreshRate;
		profile.refreshRate = sliderValue;
		if (offsetCheck.isSelected()  &&  refreshChanged)
		{
			float pollInterval = new Float(sliderValue / 10F).floatValue();
			if (MainLogFrame.radioFrame != null)
			{
				MainLogFrame.radioFrame.setPollInterval(pollInterval);
			}
		}
	}

	final void onRadioEnableToggled(ActionEvent ae)
	{
		profile.autoUpdates = autoUpdateButton.isSelected();
		if (MainLogFrame.radioFrame != null)
		{
			MainLogFrame.radioFrame.setAutoInfo(profile.autoUpdates);
		}
	}

	final void onPortCheckToggled(ActionEvent ae)
	{
		// This acts only on the change from no radio to checked. The port list is only filled
		// while the combo still holds its single initial item, so toggling again does not add
		// duplicate ports.
		if (!profile.radioPresent  &&  portCheck.isSelected())
		{
			profile.radioPresent = true;
			if (portCombo.getItemCount() == 1)
			{
				try
				{
					String[] ports = new Ports(true).getSerialPortList();

					// The port list ends at the first null entry, so a null in slot 0 means no
					// port was found.
					if (ports[0] == null)			//	no serial port found
					{
						// showConfirmDialog returns 0 for the YES button. YES gives up on the
						// radio: the error is marked as shown, the box is unchecked and the
						// profile is saved.
						if (JOptionPane.showConfirmDialog(this, MainLogFrame.portErrorMessage, bundle.getString("Error"), JOptionPane.YES_NO_OPTION) == 0)
						{
							profile.radioErrorShown = true;
							profile.radioPresent = false;
							portCheck.setSelected(false);
							profile.save();
						}
					}
					else
					{
						for (int i = 0;  ports[i] != null;  i++)
						{
							portCombo.addItem(ports[i]);
						}
						if (profile.comPort.length() > 0)
						{
							portCombo.setSelectedItem(profile.comPort);
							if (profile.manufacturer.length() > 0  &&  profile.model.length() > 0)
							{
								// This refires the model combo's action with the saved make and
								// model, once the saved port is selected.
								modelCombo.actionPerformed(null);
							}
						}
					}
				}
				catch (NoClassDefFoundError e)
				{
					if (!profile.radioErrorShown)
					{
						if (JOptionPane.showConfirmDialog(this, MainLogFrame.portErrorMessage, bundle.getString("Error"),
								JOptionPane.YES_NO_OPTION) == 0)
						{
							profile.radioErrorShown = true;
							profile.radioPresent = false;
							portCheck.setSelected(false);
							profile.save();
						}
					}
				}
			}
		}
	}

	final void onPortSelectionChanged(ActionEvent ae)
	{
		// A blank selection (index 0) or no selection (-1) while the profile holds a port
		// re-applies the saved make and model.
		if (profile.comPort.length() > 0  &&  portCombo.getSelectedIndex() < 1)
		{
			if (profile.manufacturer.length() > 0  &&  profile.model.length() > 0)
			{
				modelCombo.actionPerformed(null);
			}
		}
	}

	final void fillFieldsFromRow(ActionEvent ae)
	{
		int value = clusterLineField.getText().length();
		if (value > 0)
		{
			String line = profile.clusterLines[value - 1];
			app.ui.Tokenizer dt = new app.ui.Tokenizer(line, ',', '\t');

			//	first token is read but not shown
			String name = dt.getNextToken();
			// Surrounding quotes are stripped only when the token is longer than 2 and starts with
			// a quote; for example, "ab" in quotes becomes ab.
			if (name.length() > 2  &&  name.charAt(0) == '"')
			{
				name = name.substring(1, name.length() - 1);
			}

			String addr = dt.getNextToken();
			if (addr.length() > 2  &&  addr.charAt(0) == '"')
			{
				addr = addr.substring(1, addr.length() - 1);
			}
			token1Field.setText(addr);

			String token = dt.getNextToken();
			if (token.length() > 2  &&  token.charAt(0) == '"')
			{
				token = token.substring(1, token.length() - 1);
			}
			token2Field.setText(token);
		}
	}

	private void addConfigRow()
	{	
		// A negative result means the table had no room, and the error is shown. Empty name and ID
		// fields get placeholder text so the new row has something in them.
		int value = profile.configTable.addRow();
		if (value >= 0)
		{
			logTable.setRowSelectionInterval(value, value);
			currentRow = value;
			if (callField.getText().length() == 0)
			{
				callField.setText("?????");
			}
			if (abbrevIdField.getText().length() == 0)
			{
				abbrevIdField.setText("??");
			}
		}
		else
		{
			JOptionPane.showMessageDialog(null, "Config table full", bundle.getString("jLog_Error"), JOptionPane.ERROR_MESSAGE);
		}
	}

	public final void setHomeDirButton_actionPerformed(ActionEvent ze)
	{
		homeDirChooser = new app.ui.FileChooserDialog(null, bundle.getString("User_Home_Folder"), true);
		Dimension frameSize = homeDirChooser.getPreferredSize();
		Dimension aboutSize = this.getSize();
		Point location = this.getLocation();
		// This centres the chooser over this dialog. A dialog 400 wide at x=100 with a chooser 300
		// wide gives x = 50 + 100 = 150.
		homeDirChooser.setLocation((aboutSize.width - frameSize.width) / 2 + location.x,
			(aboutSize.height - frameSize.height) / 2 + location.y);

		homeDirChooser.fileChooser.addActionListener(new SettingsDialogForwarder(this));
		File dir = null;
		try
		{
			String path = profile.homePath;
			File aFile = new File(path);
			// The chooser opens in the parent folder of the saved home path when there is one,
			// else in the working directory. Errors are ignored, and a null result falls back to
			// the root folder.
			if (path.length() > 1  &&  aFile.getParent() != null)
			{
				dir = new File(aFile.getParent());
			}
			else
			{
				dir = new File(System.getProperty("user.dir"));
			}
		}
		catch(Exception e1)
		{
		}
		catch(NoSuchMethodError e1)
		{
		}
		if (dir == null)
		{
			dir = new File("/");
		}
		if (dir == null)
		{
			dir = new File(".");
		}
		homeDirChooser.fileChooser.setCurrentDirectory(dir);
		homeDirChooser.fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		homeDirChooser.fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
		homeDirChooser.fileChooser.setApproveButtonText(bundle.getString("Select"));
		homeDirChooser.fileChooser.setApproveButtonToolTipText(bundle.getString("Select_TT"));
		homeDirChooser.show();
	}

	private void onHomeDirChosen(ActionEvent e)
	{
		//	Use the selected file, else the folder being shown:
		if (homeDirChooser.fileChooser.getSelectedFile() != null)
		{
			profile.homePath = homeDirChooser.fileChooser.getSelectedFile().getPath();
		}
		else
		{
			profile.homePath = homeDirChooser.fileChooser.getCurrentDirectory().getPath();
		}
		homeDirChooser.dispose();

		// The field only shows a path that is non-empty.
		if (profile.homePath != null  &&  profile.homePath.length() > 0)
		{
			homeDirField.setText(profile.homePath);
			homeDirField.setToolTipText(profile.homePath);
		}
	}

	public final void clearHomeDirButton_actionPerformed(ActionEvent ze)
	{
		profile.homePath = "";
		homeDirField.setText("");
		homeDirField.setToolTipText("");
	}


	final void onSaveConfig(ActionEvent ae)
	{
		// Both name and abbreviated ID are required. Country and callsign go into the profile
		// first. addConfigRow sets currentRow before storeConfigRow writes to it.
		if (callField.getText().length() > 0  &&  abbrevIdField.getText().length() > 0)
		{
			profile.myCountry = (String)countryField.getText();
			profile.myCallsign = (String)callsignField2.getText();
			addConfigRow();
			storeConfigRow();
		}
		else
		{
			JOptionPane.showMessageDialog(null, "Missing config name and abbreviated ID",
				bundle.getString("jLog_Error"), JOptionPane.ERROR_MESSAGE);
		}
	}

	final void onDeleteConfig(ActionEvent ae)
	{
		int nRows = logTable.getRowCount();
		int selectedRow = logTable.getSelectedRow();
		if (selectedRow >= 0)
		{
			profile.configTable.removeRow(selectedRow);
			// Selection stays on the same index when a row followed the deleted one, else moves
			// back one. With 3 rows, deleting row 2 selects row 1. Deleting the only row leaves
			// currentRow at 0.
			if (selectedRow < nRows - 1)
			{
				logTable.setRowSelectionInterval(selectedRow, selectedRow);
			}
			else if (selectedRow > 0)
			{
				selectedRow--;
				logTable.setRowSelectionInterval(selectedRow, selectedRow);
			}
			currentRow = selectedRow;
			loadConfigRow();
		}
	}

	final void onOverwriteConfig(ActionEvent ae)
	{
		// The row is overwritten only with exactly one row selected and YES (0) chosen.
		if (logTable.getSelectedRowCount() == 1  &&
			JOptionPane.showConfirmDialog(null, bundle.getString("overw_cnf"), bundle.getString("jLog_Warning"),
			JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == 0) //	YES button
		{
			currentRow = logTable.getSelectedRow();
			profile.myCountry = (String)countryField.getText();
			profile.myCallsign = (String)callsignField2.getText();
			storeConfigRow();
		}
	}

	final void onTableMouseSelect(MouseEvent me)
	{
		if (logTable.getSelectedRowCount() == 1)
		{
			currentRow = logTable.getSelectedRow();
			loadConfigRow();
		}
	}

	final void onTableKeyNavigate(KeyEvent ke)
	{
		int keyCode = ke.getKeyCode();
		switch(keyCode)
		{
			// All three keys fall through to the same reload of the selected row.
			case KeyEvent.VK_UP:
			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_ENTER:
				currentRow = logTable.getSelectedRow();
				loadConfigRow();
		}
	}

	/**
	 * An empty field passes. Otherwise the upper-cased call must contain a digit, be at least 4
	 * characters long and resolve to a known main prefix. The field gets the upper-cased text even
	 * when the check fails.
	 */
	private boolean checkOperatorCall()
	{
		boolean goodPass = true;
		String call = gridField.getText().toUpperCase();
		boolean isNumber = false;
		int index = 0;

		if (call.length() > 0)
		{
			for (int i = 0;  i < call.length();  i++)
			{
				if (call.charAt(i) >= '0'  &&  call.charAt(i) <= '9')
				{
					isNumber = true;
				}
			}
			index = MainLogFrame.countryDb.lookupIndex(call, "2005-12-31");
			if (!isNumber  ||  call.length() < 4  ||  MainLogFrame.countryDb.getMainPrefix(index).length() <= 0)
			{
				JOptionPane.showMessageDialog(null, bundle.getString("Inval_Op_Call_"),
					bundle.getString("Error"), JOptionPane.ERROR_MESSAGE);
				goodPass = false;
			}
			gridField.setText(call);
		}
		return goodPass;
	}

	final void onOperatorCallFocusLost(FocusEvent fe)
	{
		checkOperatorCall();
		String fieldData = (String)gridField.getText();
		// This compares with column 8 of the config table. Focus handlers only ever set dirty,
		// never clear it.
		Object tableData = profile.configTable.getValueAt(currentRow, 8);
		if (!fieldData.equals(tableData))
		{
			dirty = true;
		}
	}

	final void onAbbrevFocusLost(FocusEvent fe)
	{
		abbrevIdField.setText(abbrevIdField.getText().toUpperCase());
		String fieldData = (String)abbrevIdField.getText();
		Object tableData = profile.configTable.getValueAt(currentRow, 1);
		if (!fieldData.equals(tableData))
		{
			dirty = true;
		}
	}

	final void onCallsignFocusLost(FocusEvent fe)
	{
		// dirty and callsignChanged are set before validation, so they stay set even when the
		// callsign is then rejected.
		if (!callsignField2.getText().equalsIgnoreCase(profile.myCallsign))
		{
			dirty = true;
			callsignChanged = true;
		}

		String call = (String)callsignField2.getText().toUpperCase();
		callsignField2.setText(call);
		int index = MainLogFrame.countryDb.lookupIndex(call, "2005-12-31");
		if (MainLogFrame.countryDb.getMainPrefix(index).length() == 0)
		{
			JOptionPane.showMessageDialog(null, bundle.getString("Invalid_Callsign_"),
				bundle.getString("Error"), JOptionPane.ERROR_MESSAGE);
			return;
		}

		// Location combos are cleared only for a changed, valid callsign. They are refilled only
		// when the country has an index above 0.
		if (callsignChanged)
		{
			callsignChanged = false;
			String country = (String)MainLogFrame.countryDb.getCountry(index);
			if (country != null  &&  country.length() > 0)
			{
				adifIndex = MainLogFrame.adif.getIndex(country);
				countryCombo.removeAllItems();
				continentCombo.removeAllItems();
				iotaCombo.removeAllItems();
				profile.myCountry = country;
				countryField.setText(country);
				if (adifIndex > 0)
				{
					fillLocationFields(call);
				}
			}
		}
	}

	private final void fillLocationFields(String call)
	{
		final int USA = 291;

		int index = MainLogFrame.countryDb.lookupIndex(call, "2005-12-31");
		if (MainLogFrame.countryDb.getMainPrefix(index).length() == 0)
		{
			return;
		}

		String cqZone = "";
		String ituZone = "";
		String continent = "";
		callsignChanged = false;

		String country = (String)MainLogFrame.countryDb.getCountry(index);
		if (country != null  &&  country.length() > 0)
		{
			profile.myCountry = country;
			countryField.setText(country);
			adifIndex = MainLogFrame.adif.getIndex(country);
		}
		// A zone containing "/" or "-" may not be in the list. If selecting it leaves nothing or
		// the blank entry selected, it is added and then selected.
		cqZoneCombo.setSelectedIndex(0);
		cqZone = MainLogFrame.adif.getCqZone(adifIndex);
		if (cqZone.indexOf("/") >= 0  ||  cqZone.indexOf("-") >= 0)
		{
			cqZoneCombo.setSelectedItem(cqZone);
			if (cqZoneCombo.getSelectedItem() == null  ||  cqZoneCombo.getSelectedIndex() == 0)
			{
				cqZoneCombo.addItem(cqZone);
				cqZoneCombo.setSelectedItem(cqZone);
			}
		}
		else
		{
			cqZoneCombo.setSelectedItem(cqZone);
		}

		// callsignField is filled with the ITU zone here.
		callsignField.setSelectedIndex(0);
		ituZone = MainLogFrame.adif.getItuZone(adifIndex);
		if (ituZone.indexOf("/") >= 0  ||  ituZone.indexOf("-") >= 0)
		{
			callsignField.setSelectedItem(ituZone);
			if (callsignField.getSelectedItem() == null  ||  callsignField.getSelectedIndex() == 0)
			{
				callsignField.addItem(ituZone);
				callsignField.setSelectedItem(ituZone);
			}
		}
		else
		{
			callsignField.setSelectedItem(ituZone);
		}

		String prefix = MainLogFrame.callParser.parsePrefix(call);
		// For USA and indexes 6 and 110, states come from countyModel, keyed by the last prefix
		// character read as a digit. A prefix of W1 gives 1. A non-digit gives -1 and no states
		// are listed.
		if (adifIndex == USA  ||  adifIndex == 6  ||  adifIndex == 110)
		{
			countryCombo.removeAllItems();
			countryCombo.addItem("");
			countryCombo.setSelectedIndex(0);
			String[] states = null;
			int countyIdx = -1;
			if (prefix.length() > 0)
			{
				prefix = prefix.substring(prefix.length() - 1);
				try
				{
					countyIdx = new Integer(prefix).intValue();
				}
				catch (Exception e1)
				{
					countyIdx = - 1;
				}
			}
			if (countyIdx >= 0)
			{
				states = MainLogFrame.countyModel.getStates(countyIdx);
				for (int i = 0;  i < states.length  &&  states[i] != null;  i++)
				{
					countryCombo.addItem(states[i]);
				}
			}
		}
		else
		{
			// Other countries read subdivisions from a file named by the index, so index 5 uses
			// conf/subdiv/5.xml. The combo is left empty when the file is missing or yields
			// nothing.
			File resourceFile = new File("conf/subdiv/" + adifIndex + ".xml");
			if (resourceFile.isFile())
			{
				ExportFieldSet[] stateKey = new SubdivisionLoader().loadSubdivisions(adifIndex, prefix);
				if (stateKey != null  &&  stateKey.length > 0)
				{
					countryCombo.addItem("");
					for (int i = 0;  i < stateKey.length;  i++)
					{
						countryCombo.addItem(stateKey[i].nameField);
					}
				}
				else
				{
					countryCombo.removeAllItems();
				}
			}
			else
			{
				countryCombo.removeAllItems();
			}
		}

		continent = MainLogFrame.adif.getContinent(adifIndex);  
		// cqZone is reused here to hold the country prefix passed to findIslands.
		cqZone = MainLogFrame.adif.getPrefix(adifIndex);
		String[] islands = MainLogFrame.iotaModel.findIslands(continent, cqZone, true);
		if (islands.length > 0)
		{
			iotaCombo.addItem("");
			for (int i = 0;  i < islands.length;  i++)
			{
				iotaCombo.addItem(islands[i]);
			}
		}
	}

	public final void allStatesCheckBox_actionPerformed(ActionEvent ze)
	{
		final int USA = 291;
		final int CANADA = 1;
		final int CALIFORNIA = 6;
		final int FLORIDA = 110;
		String[] states = null;

		// Outside these four indexes, the checked box lists every subdivision (empty prefix);
		// unchecked lists only those for the callsign prefix. Inside them, countyModel is asked
		// with -1 for all states, or with the prefix's last digit.
		if (adifIndex != USA  &&  adifIndex != CANADA  &&  adifIndex != CALIFORNIA  &&  adifIndex != FLORIDA)
		{
			File resourceFile = new File("conf/subdiv/" + adifIndex + ".xml");
			if (resourceFile.isFile())
			{
				SubdivisionLoader loader = new SubdivisionLoader();
				loader.loadSubdivisions(adifIndex, "");
				if (allStatesCheck.isSelected())
				{
					states = loader.getStates("");
				}
				else
				{
					String prefix = (String)MainLogFrame.callParser.parsePrefix(callsignField2.getText().toUpperCase());
					if (prefix.length() > 0)
					{
						states = loader.getStates(prefix);
					}
				}
			}
		}
		else
		{
			countryCombo.removeAllItems();
			countryCombo.addItem("");
			countryCombo.setSelectedIndex(0);
			int countyIdx = -1;
			if (allStatesCheck.isSelected())
			{
				states = MainLogFrame.countyModel.getStates(countyIdx);
			}
			else
			{
				String prefix = (String)MainLogFrame.callParser.parsePrefix(callsignField2.getText().toUpperCase());
				if (prefix.length() > 0)
				{
					prefix = prefix.substring(prefix.length() - 1);
					try
					{
						countyIdx = new Integer(prefix).intValue();
					}
					catch (Exception e1)
					{
						countyIdx = - 1;
					}
				}
				states = MainLogFrame.countyModel.getStates(countyIdx);
			}
		}
		// The combo is always rebuilt with a leading blank, even when no states were found.
		countryCombo.removeAllItems();
		countryCombo.addItem("");
		if (states != null)
		{
			for (int i = 0;  i < states.length  &&  states[i] != null;  i++)
			{
				countryCombo.addItem(states[i]);
			}
		}
	}

	public final void myStateComboBox_actionPerformed(ActionEvent ae)
	{
		final int USA = 291;
		final int CALIFORNIA = 6;
		final int FLORIDA = 110;

		String state = "";
		String[] strArray = null;

		// Counties are only refilled for these three indexes.
		if (adifIndex == USA  ||  adifIndex == CALIFORNIA  ||  adifIndex == FLORIDA)
		{
			state = (String)countryCombo.getSelectedItem();
			continentCombo.removeAllItems();
			if (state != null)
			{
				strArray = MainLogFrame.countyModel.getCounties(state);
				continentCombo.addItem("");
				continentCombo.setSelectedIndex(0);
				if (strArray != null)
				{
					for (int i = 0;  i < strArray.length;  i++)
					{
						continentCombo.addItem(strArray[i]);
					}
				}
			}
		}

		// Index 0 is the blank entry, so it never marks the dialog dirty.
		if (countryCombo.getSelectedIndex() > 0)
		{
			Object fieldData = countryCombo.getSelectedItem();
			Object tableData = profile.configTable.getValueAt(currentRow, 5);
			if (!fieldData.equals(tableData))
			{
				dirty = true;
			}
		}

	}

	public final void myCntyComboBox_actionPerformed(ActionEvent ae)
	{
		if (continentCombo.getSelectedIndex() > 0)
		{
			Object fieldData = continentCombo.getSelectedItem();
			Object tableData = profile.configTable.getValueAt(currentRow, 6);
			if (!fieldData.equals(tableData))
			{
				dirty = true;
			}
		}
	}

}
