/*
 * Builds and runs a modal or modeless settings dialog for up to three radios, one tab per radio,
 * each tab holding one of three shared static RadioPanel instances. The constructor builds the
 * layout in jbInit, which ends by calling myInit; myInit fills the port and manufacturer lists and
 * copies Profile's static settings into the panels. OK, Reconnect+OK and each panel's reconnect
 * button run saveAllChanges, which writes every panel value back to Profile, saves it and
 * refreshes the owning main frame. Cancel only records window geometry and stops the panels'
 * checkers before closing.
 */
package org.galvono.radio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.galvono.common.VerticalFlowLayout;
import org.galvono.jlog.JLog;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.Profile;
import org.galvono.jlog.RigTableModel;
import org.galvono.jlog.ScreenManager;
import org.galvono.radio.radioComm.Ports;

public class RadiosDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * Set from MainLogFrame.profile each time a dialog is constructed; it is static, so every
	 * instance shares it.
	 */
	static Profile          profile         = null;

	/**
	 * Created only in myInit, when the serial port list has to be read.
	 */
	private Ports           ports           = null;
	
	/**
	 * Filled in jbInit with the three static panels, so index 0, 1 and 2 reach the same panels as
	 * radioPanel_1, radioPanel_2 and radioPanel_3.
	 */
	static RadioPanel[]    radioPanels     = new RadioPanel[3];
	private JPanel          mainPanel       = new JPanel();
	private JPanel          buttonPanel     = new JPanel();
	private JButton         okButton        = new JButton();
	private BorderLayout    bl_mainPanel    = new BorderLayout();
	private JButton         cancelButton    = new JButton();
	private FlowLayout      flowLayout2     = new FlowLayout();
	private JPanel          radioPanel      = new JPanel();
	private FlowLayout      flowLayout24    = new FlowLayout();
	private FlowLayout      flowLayout110   = new FlowLayout();
	private VerticalFlowLayout verticalFlowLayout5 = new VerticalFlowLayout();
	private JLabel          jLabel23        = new JLabel();
	private RigTableModel   rigTableModel   = new RigTableModel();
	private JCheckBox       radioCheckBox = new JCheckBox();
	private JPanel          rigsPanel = new JPanel();
	private BorderLayout borderLayout2      = new BorderLayout();
	private JLabel blankHintLabel = new JLabel();
	private FlowLayout flowLayout35 = new FlowLayout();
	private JPanel mainTopPanel = new JPanel();
	private BorderLayout borderLayout10 = new BorderLayout();
	private FlowLayout flowLayout60 = new FlowLayout();

	private final JPanel radioPresentPanel = new JPanel();
	private final JTabbedPane radioTabbedPanel = new JTabbedPane();
	
    /**
     * These panels are static and final, so every dialog instance reuses the same three panels and
     * whatever items and listeners earlier instances added to them. The constructor argument 0, 1
     * or 2 matches the Profile index each panel is read from and saved to.
     */
    final static RadioPanel        radioPanel_1    = new RadioPanel(0);
    final static RadioPanel        radioPanel_2    = new RadioPanel(1);
    final static RadioPanel        radioPanel_3    = new RadioPanel(2);
    private static ActionListener  reconnectListener1 = null;
    private static ActionListener  reconnectListener2 = null;
    private static ActionListener  reconnectListener3 = null;

    private final JPanel syncPanel = new JPanel();
    private final JLabel radioSyncLabel = new JLabel("Sync Delay");
    private final JTextField radioSyncTextField = new JTextField();
    private final JLabel radioSyncDummyLabel = new JLabel();
    private final JLabel radioSyncTrailerLabel = new JLabel("milliseconds");
    /**
     * Shown beside the Radios present check box, since port and baud changes are only stored here
     * and not applied to an open serial connection.
     */
    private final JLabel resetWarningLabel = new JLabel("Please restart jLog after changing serial Port or Baudrate");
    private final JLabel spacingLabel = new JLabel("");
    /**
     * Runs the OK path and then restarts all radios, so the restart uses the settings just saved.
     */
    private final JButton reConnectButton = new JButton("Reconnect+OK");
    private final JPanel flexPanel = new JPanel();
    private final JCheckBox isFlexradioLocalCheckBox = new JCheckBox("Is Local");
    private final JLabel localFlexAddressLabel = new JLabel("Local address");
    private final JTextField localFlexTextField = new JTextField();
    private final JLabel remoteFlexAddressLabel = new JLabel("Remote address");
    private final JTextField remoteFlexTextField = new JTextField();
    private final JLabel dummyLabel1 = new JLabel();

	//Construct the dialog
	public RadiosDialog(final Frame frame, final String title, final boolean modal) {
		// Profile must be set before jbInit, because jbInit and myInit read and write Profile's
		// static fields.
		super(frame, title, modal);
		remoteFlexTextField.setColumns(14);
		localFlexTextField.setColumns(8);
		// Any exception from building the dialog is only printed, so a failure leaves the dialog
		// partly built but still constructed.
		try {
			profile = MainLogFrame.profile;
			jbInit();
			pack();
		} catch(final Exception ex) {
			ex.printStackTrace();
		}
	}
	//Component initialization
	private void jbInit() throws Exception  {
		mainPanel.setLayout(bl_mainPanel);
		okButton.setPreferredSize(new Dimension(90, 27));
		okButton.setText("OK");
		okButton.addActionListener(new ActionListener()  {
			@Override
			public void actionPerformed(final ActionEvent e) {
				okButton_actionPerformed(e);
			}
		});
		// Minimum and preferred sizes give room for the 615-pixel-wide radio tabs plus margins.
		mainPanel.setMinimumSize(new Dimension(630, 780));
		mainPanel.setPreferredSize(new Dimension(637, 791));
		cancelButton.setPreferredSize(new Dimension(90, 27));
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new ActionListener()  {
			@Override
			public void actionPerformed(final ActionEvent e) {
				cancelButton_actionPerformed(e);
			}
		});
		// The button panel's default FlowLayout is changed in place rather than replaced.
		final FlowLayout fl_buttonPanel = (FlowLayout)buttonPanel.getLayout();
		fl_buttonPanel.setVgap(3);
		buttonPanel.setPreferredSize(new Dimension(10, 35));
		flowLayout2.setAlignment(FlowLayout.LEFT);
		flowLayout2.setHgap(5);
		flowLayout2.setVgap(5);
		flowLayout24.setAlignment(FlowLayout.LEFT);
		flowLayout110.setHgap(10);
		flowLayout110.setAlignment(FlowLayout.LEFT);
		jLabel23.setMinimumSize(new Dimension(25, 10));
		jLabel23.setPreferredSize(new Dimension(25, 15));
		jLabel23.setPreferredSize(new Dimension(10, 20));
		rigsPanel.setLayout(borderLayout2);
		blankHintLabel.setPreferredSize(new Dimension(130, 15));
		blankHintLabel.setText("Normally left blank");
		flowLayout35.setAlignment(FlowLayout.LEFT);
		borderLayout10.setHgap(5);
		flowLayout60.setAlignment(FlowLayout.LEFT);
		flowLayout60.setVgap(0);
		// The content pane's default BorderLayout puts mainPanel in the center, with mainTopPanel
		// added to the north below as a 5-pixel spacer.
		getContentPane().add(mainPanel);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		
		reConnectButton.addActionListener(new ActionListener()  {
			@Override
			public void actionPerformed(final ActionEvent e) {
				reConnectButton_actionPerformed(e);
			}
		});
		reConnectButton.setToolTipText("Reconnect radios and close this window");
		buttonPanel.add(reConnectButton);
		
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);
		mainTopPanel.setSize(new Dimension(10, 5));
		mainTopPanel.setPreferredSize(new Dimension(0, 5));
		getContentPane().add(mainTopPanel, BorderLayout.NORTH);
		// The static array is refilled on every construction, with the same three panels each
		// time.
		radioPanels[0] = radioPanel_1;
		radioPanels[1] = radioPanel_2;
		radioPanels[2] = radioPanel_3;
		verticalFlowLayout5.setVgap(2);
		mainPanel.add(radioPanel, BorderLayout.CENTER);
		radioPanel.setLayout(verticalFlowLayout5);
		
		// The check box reflects Profile.isRadioPresent; its value is written back only when
		// saveAllChanges runs.
		final FlowLayout fl_radioPresentPanel = (FlowLayout)radioPresentPanel.getLayout();
		fl_radioPresentPanel.setAlignment(FlowLayout.LEFT);
		radioPanel.add(radioPresentPanel);
		radioPresentPanel.setBorder(null);
		radioPresentPanel.setPreferredSize(new Dimension(615, 35));
		radioPresentPanel.add(radioCheckBox);
		radioCheckBox.setText("Radios present");
		spacingLabel.setPreferredSize(new Dimension(20, 13));
		
		radioPresentPanel.add(spacingLabel);
		radioPresentPanel.add(resetWarningLabel);
		radioCheckBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent arg0) {
			}
		});

		// Scroll tab layout keeps the three tabs on one row instead of wrapping.
		radioTabbedPanel.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		radioPanel.add(radioTabbedPanel);
		radioTabbedPanel.setSize(615, 440);
		// Tab order matches the index order, so Radio 1 holds panel index 0, Radio 2 index 1 and
		// Radio 3 index 2.
		radioTabbedPanel.addTab("Radio 1", null, radioPanel_1, null);
		radioPanel_1.setPreferredSize(new Dimension(615, 497));
		radioPanel_1.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 1));
		radioTabbedPanel.addTab("Radio 2", null, radioPanel_2, null);
		radioPanel_2.setPreferredSize(new Dimension(615, 497));
		radioPanel_2.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 1));
		radioTabbedPanel.addTab("Radio 3", null, radioPanel_3, null);
		radioPanel_3.setPreferredSize(new Dimension(615, 497));
		radioPanel_3.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 1));
		
		// The sync row sits below the tabs. Its text field is only laid out here; neither myInit
		// nor saveAllChanges reads or writes it.
		radioPanel.add(syncPanel);
		radioSyncDummyLabel.setPreferredSize(new Dimension(27, 16));
		
		syncPanel.add(radioSyncDummyLabel);
		radioSyncLabel.setPreferredSize(new Dimension(120, 16));
		radioSyncLabel.setMaximumSize(new Dimension(150, 16));
		radioSyncLabel.setToolTipText("Sync Radio 2 -> 1 Delay (milliseconds) (Experimental)");
		
		syncPanel.add(radioSyncLabel);
		radioSyncTextField.setPreferredSize(new Dimension(80, 26));
		
		syncPanel.add(radioSyncTextField);
		final FlowLayout fl_syncPanel = (FlowLayout)syncPanel.getLayout();
		fl_syncPanel.setHgap(10);
		fl_syncPanel.setAlignment(FlowLayout.LEFT);
		
		syncPanel.add(radioSyncTrailerLabel);
		final FlowLayout fl_flexPanel = (FlowLayout) flexPanel.getLayout();
		fl_flexPanel.setHgap(10);
		fl_flexPanel.setAlignment(FlowLayout.LEFT);
		flexPanel.setToolTipText("Only for Flexradio 6000-series");
		flexPanel.setBorder(new TitledBorder(null, "Flexradio access", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		// flexPanel is put into the layout only when Profile.myCallsign equals this literal. Its
		// fields are still built, filled from Profile and saved in every case.
		if (Profile.myCallsign.equals("N0CALL"))
			radioPanel.add(flexPanel);
		flexPanel.add(isFlexradioLocalCheckBox);
		dummyLabel1.setPreferredSize(new Dimension(4, 16));
		
		flexPanel.add(dummyLabel1);
		
		flexPanel.add(localFlexAddressLabel);
		
		flexPanel.add(localFlexTextField);
		
		flexPanel.add(remoteFlexAddressLabel);
		
		flexPanel.add(remoteFlexTextField);

		// myInit runs last because it fills and selects items in components that must already
		// exist and be placed.
		myInit();
	}
	/**
	 * Fills the lists and copies stored settings into the panels; the serial port part needs
	 * Profile.isRadioPresent and a working serial library.
	 */
	private void myInit() {
		setJMenuBar(null);

		// The panels are static, so their port lists survive from an earlier dialog; this check
		// fills them only once. Each list starts with an empty entry so a radio can have no port.
		if (radioPanel_1.portComboBox.getItemCount() == 0) {
			radioPanel_1.portComboBox.addItem("");
			radioPanel_2.portComboBox.addItem("");
			radioPanel_3.portComboBox.addItem("");
			if (Profile.isRadioPresent)
			{
				try {
					// Ports and its native serial support can fail with a linkage error instead of
					// an exception, which is why the catch clauses below handle errors separately.
					ports = new Ports(true);
					final String[] portList = ports.getSerialPortList();

					// The returned array is read as null-terminated: the loop stops at the first
					// null entry, and a null first entry means no serial ports were found.
					if (portList[0] !=null) {
						for (int ii = 0; portList[ii] != null; ii++) {
							radioPanel_1.portComboBox.addItem(portList[ii]);
							radioPanel_2.portComboBox.addItem(portList[ii]);
							radioPanel_3.portComboBox.addItem(portList[ii]);
						}
						// The stored port is selected only if one is saved. If the selection does
						// not change to it, sel differs; on Linux the stored name is then appended
						// and selected. For example, a saved port absent from the scanned list
						// still shows on Linux but not elsewhere.
						if (Profile.getComPort(0).length() > 0) {
							radioPanel_1.portComboBox.setSelectedItem(Profile.getComPort(0));
							final String sel = radioPanel_1.portComboBox.getSelectedItem().toString();
							if (JLog.isLinux && sel!=null && !sel.equals(Profile.getComPort(0))) {
								radioPanel_1.portComboBox.addItem(Profile.getComPort(0));
								radioPanel_1.portComboBox.setSelectedItem(Profile.getComPort(0));                        	  
							}
						}
						// Same selection logic as radio 1, for Profile index 1.
						if (Profile.getComPort(1).length() > 0) {
							radioPanel_2.portComboBox.setSelectedItem(Profile.getComPort(1));
							final String sel = radioPanel_2.portComboBox.getSelectedItem().toString();
							if (JLog.isLinux && sel!=null && !sel.equals(Profile.getComPort(1))) {
								radioPanel_2.portComboBox.addItem(Profile.getComPort(1));
								radioPanel_2.portComboBox.setSelectedItem(Profile.getComPort(1));                        	  
							}
						}
						// Same selection logic as radio 1, for Profile index 2.
						if (Profile.getComPort(2).length() > 0) {
							radioPanel_3.portComboBox.setSelectedItem(Profile.getComPort(2));
							final String sel = radioPanel_3.portComboBox.getSelectedItem().toString();
							if (JLog.isLinux && sel!=null && !sel.equals(Profile.getComPort(2))) {
								radioPanel_3.portComboBox.addItem(Profile.getComPort(2));
								radioPanel_3.portComboBox.setSelectedItem(Profile.getComPort(2));                        	  
							}
						}
					} else {
						// A radio counts as serial when none of its TCP/IP, flrig or hamlib flags
						// is set and it has a stored port. The warning below appears only when no
						// port was found and at least one of the three radios is set to serial.
						final boolean isSerial  = (!Profile.isTcpIpPort  && !Profile.isFlrigPort  && !Profile.isHamlibPort  && Profile.getComPort(0).length() > 0);
						final boolean isSerial2 = (!Profile.isTcpIpPort2 && !Profile.isFlrigPort2 && !Profile.isHamlibPort2 && Profile.getComPort(1).length() > 0);
						final boolean isSerial3 = (!Profile.isTcpIpPort3 && !Profile.isFlrigPort3 && !Profile.isHamlibPort3 && Profile.getComPort(2).length() > 0);
						if (isSerial || isSerial2 || isSerial3) {
							final int result = JOptionPane.showConfirmDialog(this, 
									MainLogFrame.radioWarning, "Error", JOptionPane.YES_NO_OPTION);
							// Answering yes records that the question was answered, marks radios
							// as absent and saves the defaults, so later dialogs skip the serial
							// scan because isRadioPresent is false.
							if (result == JOptionPane.YES_OPTION) {
								Profile.isAnsweredComm  = true;
								Profile.isRadioPresent = false;
								radioCheckBox.setSelected(false);
								Profile.saveDefaults();
							}						
						}
					}
				} catch (final Exception e1) {
				}  catch (final NoClassDefFoundError err) {
					if (!Profile.isAnsweredComm) {
						final int result = JOptionPane.showConfirmDialog(this, 
								MainLogFrame.radioWarning, "Error", JOptionPane.YES_NO_OPTION);
						if (result == JOptionPane.YES_OPTION) {
							Profile.isAnsweredComm  = true;
							Profile.isRadioPresent = false;
							radioCheckBox.setSelected(false);
							Profile.saveDefaults();
						}
					}
				} catch (final UnsatisfiedLinkError err) {
					if (!Profile.isAnsweredComm) {
						final int result = JOptionPane.showConfirmDialog(this, 
								MainLogFrame.radioWarning, "Error", JOptionPane.YES_NO_OPTION);
						if (result == JOptionPane.YES_OPTION) {
							Profile.isAnsweredComm  = true;
							Profile.isRadioPresent = false;
							radioCheckBox.setSelected(false);
							Profile.saveDefaults();
						}
					}
				}
			}		
		}
		// The empty first entry allows no manufacturer. A manufacturer is offered only when the
		// rig table model returns a non-null rig list for it.
		if (radioPanel_1.manufacturerComboBox.getItemCount() == 0) {
		radioPanel_1.manufacturerComboBox.addItem("");
		radioPanel_2.manufacturerComboBox.addItem("");
		radioPanel_3.manufacturerComboBox.addItem("");
		if (rigTableModel.getRigs("Icom", false) != null) {
			radioPanel_1.manufacturerComboBox.addItem("Icom");            
			radioPanel_2.manufacturerComboBox.addItem("Icom");            
			radioPanel_3.manufacturerComboBox.addItem("Icom");            
		}
		if (rigTableModel.getRigs("Yaesu", false) != null) {
			radioPanel_1.manufacturerComboBox.addItem("Yaesu");            
			radioPanel_2.manufacturerComboBox.addItem("Yaesu");            
			radioPanel_3.manufacturerComboBox.addItem("Yaesu");            
		}
		if (rigTableModel.getRigs("Other", false) != null) {
			radioPanel_1.manufacturerComboBox.addItem("Other");            
			radioPanel_2.manufacturerComboBox.addItem("Other");            
			radioPanel_3.manufacturerComboBox.addItem("Other");            
		}
		}
		// Each connection type's radio button is set from Profile, and the panel's matching enable
		// method is called with the same value so dependent fields follow it.
		boolean isTcpIpSel = Profile.isTcpIpPort(0);
		radioPanel_1.tcpIpRadioButton.setSelected(isTcpIpSel);
		radioPanel_1.setTcpIpEnabled(isTcpIpSel);
		isTcpIpSel = Profile.isTcpIpPort(1);
		radioPanel_2.tcpIpRadioButton.setSelected(isTcpIpSel);
		radioPanel_2.setTcpIpEnabled(isTcpIpSel);
		isTcpIpSel = Profile.isTcpIpPort(2);
		radioPanel_3.tcpIpRadioButton.setSelected(isTcpIpSel);
		radioPanel_3.setTcpIpEnabled(isTcpIpSel);
		
		boolean isFlrigSel = Profile.isFlrigPort(0);
		radioPanel_1.flrigRadioButton.setSelected(isFlrigSel);
		radioPanel_1.setXrigEnabled(isFlrigSel);
		isFlrigSel = Profile.isFlrigPort(1);
		radioPanel_2.flrigRadioButton.setSelected(isFlrigSel);
		radioPanel_2.setXrigEnabled(isFlrigSel);
		isFlrigSel = Profile.isFlrigPort(2);
		radioPanel_3.flrigRadioButton.setSelected(isFlrigSel);
		radioPanel_3.setXrigEnabled(isFlrigSel);

		boolean isHamlibSel = Profile.isHamlibPort(0);
		radioPanel_1.hamlibRadioButton.setSelected(isHamlibSel);
		radioPanel_1.setXrigEnabled(isHamlibSel);
		isHamlibSel = Profile.isHamlibPort(1);
		radioPanel_2.hamlibRadioButton.setSelected(isHamlibSel);
		radioPanel_2.setXrigEnabled(isHamlibSel);
		isHamlibSel = Profile.isHamlibPort(2);
		radioPanel_3.hamlibRadioButton.setSelected(isHamlibSel);
		radioPanel_3.setXrigEnabled(isHamlibSel);

		// Text fields take Profile's stored strings directly; the port fields hold text, not
		// numbers.
		radioPanel_1.addressTextField.setText(Profile.getTcpIpAddress(0));
		radioPanel_2.addressTextField.setText(Profile.getTcpIpAddress(1));
		radioPanel_3.addressTextField.setText(Profile.getTcpIpAddress(2));
		radioPanel_1.portTextField.setText(Profile.getTcpIpPort(0));
		radioPanel_2.portTextField.setText(Profile.getTcpIpPort(1));
		radioPanel_3.portTextField.setText(Profile.getTcpIpPort(2));
		radioPanel_1.txOnTextField.setText(Profile.getTxOnCatCommand(0));
		radioPanel_2.txOnTextField.setText(Profile.getTxOnCatCommand(1));
		radioPanel_3.txOnTextField.setText(Profile.getTxOnCatCommand(2));
		radioPanel_1.txOffTextField.setText(Profile.getTxOffCatCommand(0));
		radioPanel_2.txOffTextField.setText(Profile.getTxOffCatCommand(1));
		radioPanel_3.txOffTextField.setText(Profile.getTxOffCatCommand(2));
		radioPanel_1.catServerPortTextField.setText(Profile.getCatServerPort(0));
		radioPanel_2.catServerPortTextField.setText(Profile.getCatServerPort(1));
		radioPanel_3.catServerPortTextField.setText(Profile.getCatServerPort(2));
		radioPanel_1.catServerActiveCheckBox.setSelected(Profile.getIsCatServerActive(0));
		radioPanel_2.catServerActiveCheckBox.setSelected(Profile.getIsCatServerActive(1));
		radioPanel_3.catServerActiveCheckBox.setSelected(Profile.getIsCatServerActive(2));

		// Each panel's own reconnect button is routed to a handler that restarts only that radio.
		radioPanel_1.reconnectButton.removeActionListener(reconnectListener1);
		reconnectListener1 = new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				reconnectButton1_actionPerformed(e);
			}
		};
		radioPanel_1.reconnectButton.addActionListener(reconnectListener1);
		radioPanel_2.reconnectButton.removeActionListener(reconnectListener2);
		reconnectListener2 = new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				reconnectButton2_actionPerformed(e);
			}
		};
		radioPanel_2.reconnectButton.addActionListener(reconnectListener2);
		radioPanel_3.reconnectButton.removeActionListener(reconnectListener3);
		reconnectListener3 = new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				reconnectButton3_actionPerformed(e);
			}
		};
		radioPanel_3.reconnectButton.addActionListener(reconnectListener3);
		// The stored values are applied only after all lists are filled, because a selection can
		// only match an item already in a combo box.
		updateWithProfileRadioValues();
		// Runs radio 1's TCP handler with a null event, as if the button had been clicked, so the
		// panel reaches the same state as after a user selection.
		if (radioPanel_1.tcpIpRadioButton.isSelected())
			radioPanel_1.tcpIpRadioButton_actionPerformed(null);
	}
	/**
	 * Copies Profile's per-radio values into the three panels and the Flex fields; myInit calls it
	 * once the combo boxes are filled.
	 */
	void updateWithProfileRadioValues() {
		radioCheckBox.setSelected(Profile.isRadioPresent);
		// Baud rates are stored as ints and matched as strings, so a stored 9600 selects the item
		// "9600". A value with no matching item leaves the selection as it was.
		radioPanel_1.baudRateComboBox.setSelectedItem(String.valueOf(Profile.getBaudRate(0)));
		radioPanel_2.baudRateComboBox.setSelectedItem(String.valueOf(Profile.getBaudRate(1)));
		radioPanel_3.baudRateComboBox.setSelectedItem(String.valueOf(Profile.getBaudRate(2)));

		// Manufacturer is selected before model; the model selection can only match what the model
		// combo holds at that point.
		radioPanel_1.manufacturerComboBox.setSelectedItem(Profile.getRadioManufacturer(0));
		radioPanel_2.manufacturerComboBox.setSelectedItem(Profile.getRadioManufacturer(1));
		radioPanel_3.manufacturerComboBox.setSelectedItem(Profile.getRadioManufacturer(2));
		
		radioPanel_1.modelComboBox.setSelectedItem(Profile.getRadioModel(0));
		radioPanel_2.modelComboBox.setSelectedItem(Profile.getRadioModel(1));
		radioPanel_3.modelComboBox.setSelectedItem(Profile.getRadioModel(2));

		radioPanel_1.autoRefreshCheckBox.setSelected(Profile.isAutoRefresh(0));
		radioPanel_2.autoRefreshCheckBox.setSelected(Profile.isAutoRefresh(1));
		radioPanel_3.autoRefreshCheckBox.setSelected(Profile.isAutoRefresh(2));
		// The stored refresh rate goes straight to the slider, which keeps the value within its
		// own bounds.
		radioPanel_1.autoRefreshSlider.setValue(Profile.getAutoRefreshRate(0));
		radioPanel_2.autoRefreshSlider.setValue(Profile.getAutoRefreshRate(1));
		radioPanel_3.autoRefreshSlider.setValue(Profile.getAutoRefreshRate(2));

		radioPanel_1.traceCheckBox.setSelected(Profile.isDebug(0));
		radioPanel_2.traceCheckBox.setSelected(Profile.isDebug(1));
		radioPanel_3.traceCheckBox.setSelected(Profile.isDebug(2));
		radioPanel_1.autoUpdatesCheckBox.setSelected(Profile.isAutoUpdates(0));
		radioPanel_2.autoUpdatesCheckBox.setSelected(Profile.isAutoUpdates(1));
		radioPanel_3.autoUpdatesCheckBox.setSelected(Profile.isAutoUpdates(2));

		radioPanel_1.wsjtxPathTextField.setText(Profile.wsjtxLogPath);
		radioPanel_2.wsjtxPathTextField.setText(Profile.wsjtxLogPath2);
		radioPanel_3.wsjtxPathTextField.setText(Profile.wsjtxLogPath3);
		radioPanel_1.loggingAddressTextField.setText(Profile.getLoggingAddress(0));
		radioPanel_2.loggingAddressTextField.setText(Profile.getLoggingAddress(1));
		radioPanel_3.loggingAddressTextField.setText(Profile.getLoggingAddress(2));
		radioPanel_1.loggingPortTextField.setText(Profile.getLoggingPort(0));
		radioPanel_2.loggingPortTextField.setText(Profile.getLoggingPort(1));
		radioPanel_3.loggingPortTextField.setText(Profile.getLoggingPort(2));
		radioPanel_1.sMeterCheckBox.setSelected(Profile.getIsS_meter(0));
		radioPanel_2.sMeterCheckBox.setSelected(Profile.getIsS_meter(1));
		radioPanel_3.sMeterCheckBox.setSelected(Profile.getIsS_meter(2));

		radioPanel_1.txOnTextField.setText(Profile.getTxOnCatCommand(0));
		radioPanel_2.txOnTextField.setText(Profile.getTxOnCatCommand(1));
		radioPanel_3.txOnTextField.setText(Profile.getTxOnCatCommand(2));
		radioPanel_1.txOffTextField.setText(Profile.getTxOffCatCommand(0));
		radioPanel_2.txOffTextField.setText(Profile.getTxOffCatCommand(1));
		radioPanel_3.txOffTextField.setText(Profile.getTxOffCatCommand(2));
		radioPanel_1.catServerPortTextField.setText(Profile.getCatServerPort(0));
		radioPanel_2.catServerPortTextField.setText(Profile.getCatServerPort(1));
		radioPanel_3.catServerPortTextField.setText(Profile.getCatServerPort(2));
		radioPanel_1.catServerActiveCheckBox.setSelected(Profile.getIsCatServerActive(0));
		radioPanel_2.catServerActiveCheckBox.setSelected(Profile.getIsCatServerActive(1));
		radioPanel_3.catServerActiveCheckBox.setSelected(Profile.getIsCatServerActive(2));
		
		isFlexradioLocalCheckBox.setSelected(Profile.flexradioIsLocal);
		localFlexTextField.setText(Profile.flexradioLocal);
		remoteFlexTextField.setText(Profile.flexradioRemote);
		// For radios in serial mode, the serial handler runs first with a null event. The stored
		// port is then selected afterwards, so it is the last value applied to the port combo.
		if (radioPanel_1.serialRadioButton.isSelected()) 		radioPanel_1.serialRadioButton_actionPerformed(null);
		if (radioPanel_2.serialRadioButton.isSelected()) 		radioPanel_2.serialRadioButton_actionPerformed(null);
		if (radioPanel_3.serialRadioButton.isSelected()) 		radioPanel_3.serialRadioButton_actionPerformed(null);
		if (radioPanel_1.serialRadioButton.isSelected()) 		radioPanel_1.portComboBox.setSelectedItem(Profile.getComPort(0));        
		if (radioPanel_2.serialRadioButton.isSelected()) 		radioPanel_2.portComboBox.setSelectedItem(Profile.getComPort(1));        
		if (radioPanel_3.serialRadioButton.isSelected()) 		radioPanel_3.portComboBox.setSelectedItem(Profile.getComPort(2));        
	}
	/**
	 * Saves everything, then closes the dialog; unlike Cancel, it leaves the panels' checker flags
	 * as they are.
	 */
	private void okButton_actionPerformed(@SuppressWarnings("unused") final ActionEvent e) {
		saveAllChanges();
		dispose();
	}

	/**
	 * Writes every panel value for all three radios into Profile's static state, re-initialises
	 * the active radio if it is TCP-connected, persists Profile, and refreshes the owner. It is
	 * shared by OK, Reconnect+OK and the per-radio reconnect buttons.
	 */
	private void saveAllChanges() {
		// Window location and size are kept by ScreenManager for the next time the dialog opens.
		ScreenManager.setRadiosDlgLocation(getLocation());
		ScreenManager.setRadiosDlgSize(getSize());	
		Profile.isRadioPresent = radioCheckBox.isSelected();
		// A port combo with no selection would make toString fail here; myInit's empty first entry
		// normally gives each list a selection.
		Profile.setComPort(0, radioPanel_1.portComboBox.getSelectedItem().toString());
		Profile.setComPort(1, radioPanel_2.portComboBox.getSelectedItem().toString());
		Profile.setComPort(2, radioPanel_3.portComboBox.getSelectedItem().toString());
		// All three baud rates share one try block: if radio 1 holds non-numeric text, parseInt
		// throws and the rates for radios 2 and 3 are not set either.
		try {
			Profile.setBaudRate(0, Integer.parseInt(radioPanel_1.baudRateComboBox.getSelectedItem().toString()));
			Profile.setBaudRate(1, Integer.parseInt(radioPanel_2.baudRateComboBox.getSelectedItem().toString()));
			Profile.setBaudRate(2, Integer.parseInt(radioPanel_3.baudRateComboBox.getSelectedItem().toString()));
		} catch (final Exception e) {
		}
		Profile.setIsDebug(0, radioPanel_1.traceCheckBox.isSelected());
		Profile.setIsDebug(1, radioPanel_2.traceCheckBox.isSelected());
		Profile.setIsDebug(2, radioPanel_3.traceCheckBox.isSelected());
		// DTR and flow-control settings also share one try block, so a null flow-control selection
		// stops the settings that follow it in this block.
		try {
			Profile.setDTR(0, radioPanel_1.dtrToggleButton.isSelected());
			Profile.setDTR(1, radioPanel_2.dtrToggleButton.isSelected());
			Profile.setDTR(2, radioPanel_3.dtrToggleButton.isSelected());
			Profile.setFlowControlMode(0, radioPanel_1.flowControlModeComboBox.getSelectedItem().toString());
			Profile.setFlowControlMode(1, radioPanel_2.flowControlModeComboBox.getSelectedItem().toString());
			Profile.setFlowControlMode(2, radioPanel_3.flowControlModeComboBox.getSelectedItem().toString());
		} catch (final Exception e) {
		}
		Profile.wsjtxLogPath = radioPanel_1.wsjtxPathTextField.getText();
		Profile.wsjtxLogPath2 = radioPanel_2.wsjtxPathTextField.getText();
		Profile.wsjtxLogPath3 = radioPanel_3.wsjtxPathTextField.getText();
		// All three connection flags are stored, so the one selected button per radio decides its
		// mode. When none is set, myInit's checks treat the radio as serial.
		Profile.setIsTcpIpPort(0, radioPanel_1.tcpIpRadioButton.isSelected());
		Profile.setIsTcpIpPort(1, radioPanel_2.tcpIpRadioButton.isSelected());
		Profile.setIsTcpIpPort(2, radioPanel_3.tcpIpRadioButton.isSelected());
		Profile.setIsFlrigPort(0, radioPanel_1.flrigRadioButton.isSelected());
		Profile.setIsFlrigPort(1, radioPanel_2.flrigRadioButton.isSelected());
		Profile.setIsFlrigPort(2, radioPanel_3.flrigRadioButton.isSelected());
		Profile.setIsHamlibPort(0, radioPanel_1.hamlibRadioButton.isSelected());
		Profile.setIsHamlibPort(1, radioPanel_2.hamlibRadioButton.isSelected());
		Profile.setIsHamlibPort(2, radioPanel_3.hamlibRadioButton.isSelected());
		Profile.setTcpIpAddress(0, radioPanel_1.addressTextField.getText());
		Profile.setTcpIpAddress(1, radioPanel_2.addressTextField.getText());
		Profile.setTcpIpAddress(2, radioPanel_3.addressTextField.getText());
		Profile.setTcpIpPort(0, radioPanel_1.portTextField.getText());
		Profile.setTcpIpPort(1, radioPanel_2.portTextField.getText());
		Profile.setTcpIpPort(2, radioPanel_3.portTextField.getText());
		Profile.setLoggingAddress(0, radioPanel_1.loggingAddressTextField.getText());
		Profile.setLoggingAddress(1, radioPanel_2.loggingAddressTextField.getText());
		Profile.setLoggingAddress(2, radioPanel_3.loggingAddressTextField.getText());
		Profile.setLoggingPort(0, radioPanel_1.loggingPortTextField.getText());
		Profile.setLoggingPort(1, radioPanel_2.loggingPortTextField.getText());
		Profile.setLoggingPort(2, radioPanel_3.loggingPortTextField.getText());
		Profile.setIsS_meter(0, radioPanel_1.sMeterCheckBox.isSelected());
		Profile.setIsS_meter(1, radioPanel_2.sMeterCheckBox.isSelected());
		Profile.setIsS_meter(2, radioPanel_3.sMeterCheckBox.isSelected());
		
		Profile.setRadioManufacturer(0, radioPanel_1.manufacturerComboBox.getSelectedItem().toString());
		Profile.setRadioManufacturer(1, radioPanel_2.manufacturerComboBox.getSelectedItem().toString());
		Profile.setRadioManufacturer(2, radioPanel_3.manufacturerComboBox.getSelectedItem().toString());
		// A model combo with nothing selected is stored as an empty string instead of failing on
		// toString.
		Object val = radioPanel_1.modelComboBox.getSelectedItem();
		if (val == null) val = "";
		Profile.setRadioModel(0, val.toString());
		val = radioPanel_2.modelComboBox.getSelectedItem();
		if (val == null) val = "";
		Profile.setRadioModel(1, val.toString());
		val = radioPanel_3.modelComboBox.getSelectedItem();
		if (val == null) val = "";
		Profile.setRadioModel(2, val.toString());
		
		Profile.setAutoRefreshRate(0, radioPanel_1.autoRefreshSlider.getValue());
		Profile.setAutoRefreshRate(1, radioPanel_2.autoRefreshSlider.getValue());
		Profile.setAutoRefreshRate(2, radioPanel_3.autoRefreshSlider.getValue());
		
		Profile.setAutoRefresh(0, radioPanel_1.autoRefreshCheckBox.isSelected());
		Profile.setAutoRefresh(1, radioPanel_2.autoRefreshCheckBox.isSelected());
		Profile.setAutoRefresh(2, radioPanel_3.autoRefreshCheckBox.isSelected());
		Profile.setAutoUpdates(0, radioPanel_1.autoUpdatesCheckBox.isSelected());
		Profile.setAutoUpdates(1, radioPanel_2.autoUpdatesCheckBox.isSelected());
		Profile.setAutoUpdates(2, radioPanel_3.autoUpdatesCheckBox.isSelected());

		// CAT command strings and the CAT server port are trimmed, so leading or trailing spaces
		// typed by the user are not stored.
		Profile.setTxOnCatCommand(0, radioPanel_1.txOnTextField.getText().trim());
		Profile.setTxOnCatCommand(1, radioPanel_2.txOnTextField.getText().trim());
		Profile.setTxOnCatCommand(2, radioPanel_3.txOnTextField.getText().trim());
		Profile.setTxOffCatCommand(0, radioPanel_1.txOffTextField.getText().trim());
		Profile.setTxOffCatCommand(1, radioPanel_2.txOffTextField.getText().trim());
		Profile.setTxOffCatCommand(2, radioPanel_3.txOffTextField.getText().trim());
		Profile.setCatServerPort(0, radioPanel_1.catServerPortTextField.getText().trim());
		Profile.setCatServerPort(1, radioPanel_2.catServerPortTextField.getText().trim());
		Profile.setCatServerPort(2, radioPanel_3.catServerPortTextField.getText().trim());
		Profile.setIsCatServerActive(0, radioPanel_1.catServerActiveCheckBox.isSelected());
		Profile.setIsCatServerActive(1, radioPanel_2.catServerActiveCheckBox.isSelected());
		Profile.setIsCatServerActive(2, radioPanel_3.catServerActiveCheckBox.isSelected());
		
		// This runs after every field above is set and before Profile.save, so the re-initialised
		// radio reads the new in-memory values.
		final int radio = RadioController.activeRadio;
		if (RadioController.getRadio(radio) != null) {
			// Only a TCP-connected active radio is re-initialised right away
			final boolean isTCP = RadioController.getRadio(radio).isTCP;
			if (isTCP)
				RadioController.getRadio(radio).reInitRadio();
		}
		// Flex settings are saved even when flexPanel was not placed in the layout, so their
		// stored values pass through unchanged.
		Profile.flexradioIsLocal = isFlexradioLocalCheckBox.isSelected();
		Profile.flexradioLocal = localFlexTextField.getText();
		Profile.flexradioRemote = remoteFlexTextField.getText();

		// Only this call persists the settings. Everything above changes static fields in memory.
		Profile.save();

		// The refresh is skipped when the dialog's owner is not the main log frame.
		if (getOwner() instanceof MainLogFrame)
			((MainLogFrame)getOwner()).refreshSupportingTools();
	}

	/**
	 * Discards edits by not saving them, but still records the window geometry.
	 */
	private void cancelButton_actionPerformed(@SuppressWarnings("unused") final ActionEvent e)
	{

		ScreenManager.setRadiosDlgLocation(getLocation());
		ScreenManager.setRadiosDlgSize(getSize());
		
		// Tells all three shared panels to stop their checkers, since the panels outlive this
		// dialog.
		radioPanel_1.isKeepCheckerRunning = false;
		radioPanel_2.isKeepCheckerRunning = false;
		radioPanel_3.isKeepCheckerRunning = false;
		dispose();
	}


	/**
	 * Runs the OK path first (save and close) and only then restarts the radios, so they start
	 * with the saved settings.
	 */
	void reConnectButton_actionPerformed(final ActionEvent e)
	{
		okButton_actionPerformed(e);
		Profile.restartRadios();
	}

	/**
	 * Acts only when radio 1 is in TCP/IP mode; otherwise the click does nothing. It saves all
	 * three radios' settings, restarts radio 1 alone and leaves the dialog open.
	 */
	void reconnectButton1_actionPerformed(@SuppressWarnings("unused") final ActionEvent e)
	{
		if (radioPanel_1.tcpIpRadioButton.isSelected()) {
			saveAllChanges();
			Profile.restartRadio1();
		}
	}
	/**
	 * Same as radio 1's handler, for radio 2 in TCP/IP mode.
	 */
	void reconnectButton2_actionPerformed(@SuppressWarnings("unused") final ActionEvent e)
	{
		if (radioPanel_2.tcpIpRadioButton.isSelected()) {
			saveAllChanges();
			Profile.restartRadio2();
		}
	}
	/**
	 * Same as radio 1's handler, for radio 3 in TCP/IP mode.
	 */
	void reconnectButton3_actionPerformed(@SuppressWarnings("unused") final ActionEvent e)
	{
		if (radioPanel_3.tcpIpRadioButton.isSelected()) {
			saveAllChanges();
			Profile.restartRadio3();
		}
	}
}
