/*
 * Builds the settings form for one radio, identified by the number passed in, and ties its
 * controls to that radio's serial output stream and to per-radio values read from Profile.
 * Construction stores the radio number and takes the output stream from RadioController's table
 * when there is one. It then lays out the rows, fills the fixed choices, restores the saved flow
 * control, DTR and refresh settings, and starts a background thread that polls modem status and
 * repaints the indicator buttons. The port-type buttons switch groups of controls on and off
 * through setSerialEnabled, setTcpIpEnabled and setXrigEnabled, while the manufacturer list, the
 * model list and the two auto checkboxes adjust each other's selections. DTR and RTS changes go
 * out only when a stream is present.
 */
package org.galvono.radio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.galvono.Messages;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.Profile;
import org.galvono.jlog.RigTableModel;
import org.galvono.radio.radioComm.CommOutputStream;

/**
 * Boxing is suppressed because the refresh rate is built with Float.valueOf and then unboxed into
 * a float local.
 */
@SuppressWarnings({ "serial", "boxing" })
public class RadioPanel extends JPanel 
{
	private static final long serialVersionUID = 1L;
	// Index of this radio in RadioController's table and the key for every Profile lookup. It is
	// -1 only until the constructor assigns it, which happens before jbInit reads any profile
	// value.
	private int radio = -1;
	
	// Icons for lines that are on and off. Each stays null when its image resource is not found,
	// and setIcon with null then just clears the button's icon.
	private ImageIcon activeImage;
	private ImageIcon inactiveImage;
	// Output stream of this radio's connection, assigned only in the constructor. While it is
	// null, DTR and RTS changes are not sent and the status checker never reads a status, so every
	// indicator shows off.
	private CommOutputStream oStream = null;

	// Loop flag shared with ModemStatusChecker. Its constructor sets the flag true, and in this
	// class only a failed status read sets it false, which ends the thread after the current pass.
	boolean isKeepCheckerRunning = false;
	
	// Outer container with one sub-panel per row. At 605 pixels wide with 2-pixel gaps it fits one
	// 599-wide row (599 + 2 + 2 = 603) but never two, so FlowLayout puts each row on its own line.
	JPanel panel = new JPanel();
	FlowLayout layout = new FlowLayout(FlowLayout.LEADING, 2, 2);
	FlowLayout fl_baudratePanel = new FlowLayout(FlowLayout.LEADING, 5, 5);
	JPanel portPanel = new JPanel();
	FlowLayout flowLayout = new FlowLayout(FlowLayout.LEADING, 5, 5);
	JLabel portLabel = new JLabel("Port");
	JComboBox<String> portComboBox = new JComboBox<String>();
	JPanel baudratePanel = new JPanel();
	JLabel baudRateLabel = new JLabel("Baudrate");
	JComboBox<String> baudRateComboBox = new JComboBox<String>();
	JPanel panel_7 = new JPanel();
	JCheckBox traceCheckBox = new JCheckBox("Trace");
	JLabel manufacturerLabel = new JLabel("Manufacturer");
	JComboBox<String> manufacturerComboBox = new JComboBox<String>();
	JPanel modelPanel = new JPanel();
	JComboBox<String> modelComboBox = new JComboBox<String>();
	JPanel refreshPanel = new JPanel();
	FlowLayout fl_refreshPanel = new FlowLayout();
	JCheckBox autoRefreshCheckBox = new JCheckBox();
	JSlider autoRefreshSlider = new JSlider();
	JCheckBox autoUpdatesCheckBox = new JCheckBox();
	JPanel modemPanel = new JPanel();
	JLabel modemStatusLabel = new JLabel("Modem status");
	JButton dcdButton = new JButton();
	JButton ctsButton = new JButton();
	JButton dsrButton = new JButton();
	JButton riButton = new JButton();
	JPanel dtrPanel = new JPanel();
	JLabel setControlsLabel = new JLabel("Set controls");
	JPanel txPanel = new JPanel();
	JLabel flowControlModeLabel = new JLabel("Flow control mode");
	JComboBox<String> flowControlModeComboBox = new JComboBox<String>();
	JLabel lblsMax = new JLabel();
	JToggleButton dtrToggleButton = new JToggleButton();
	JPanel manufacturerPanel = new JPanel();
	JLabel modelLabel = new JLabel("Model");
	JPanel wsjtxPathPanel = new JPanel();
	JLabel wsjtxPathLabel = new JLabel("wsjtx.log path");
	JTextField wsjtxPathTextField = new JTextField();
	private final JPanel panel_1 = new JPanel();
	// Serial, TCP/IP, flrigRadioButton and hamlibRadioButton all join portTypeButtonGroup, so
	// selecting one deselects the others.
	final JRadioButton serialRadioButton = new JRadioButton("Serial");
	final JRadioButton tcpIpRadioButton = new JRadioButton("TCP/IP");
	private final JLabel addressLabel = new JLabel("Address");
	final JTextField addressTextField = new JTextField();
	private final JLabel tcpIpPortLabel = new JLabel("Port");
	final JTextField portTextField = new JTextField();
	private final ButtonGroup portTypeButtonGroup = new ButtonGroup();
	private final JLabel typeLabel = new JLabel("Port type");
	JCheckBox sMeterCheckBox = new JCheckBox("S-meter");
	private final JLabel setTxOnLabel = new JLabel("Set TX On");
	final JTextField txOnTextField = new JTextField();
	private final JLabel setTxOffLabel = new JLabel("Set TX Off");
	final JTextField txOffTextField = new JTextField();
	private final JLabel blankLabel = new JLabel();
	private final JPanel catServerPanel = new JPanel();
	private final JLabel catServerPortLabel = new JLabel("CAT Server Port");
	final JTextField catServerPortTextField = new JTextField();
	private final JPanel loggingPanel = new JPanel();
	private final JLabel loggingAddressLabel = new JLabel("Logging addr./port");
	final JTextField loggingAddressTextField = new JTextField();
	final JTextField loggingPortTextField = new JTextField();
	final JCheckBox catServerActiveCheckBox = new JCheckBox("Start CAT Server");
	private final JLabel dummyCatLabel = new JLabel();
	final JButton reconnectButton = new JButton("Reconnect TCP/IP");
	private final JLabel modelSpaceLabel = new JLabel();
	private final JButton rtsButton = new JButton();
	final JRadioButton flrigRadioButton = new JRadioButton("Flrig");
	final JRadioButton hamlibRadioButton = new JRadioButton("Hamlib");

	/**
	 * Construct the panel
	 */
	public RadioPanel(int radioNumber) 
	{
		txOnTextField.setToolTipText("TX On CAT Command string");
		txOnTextField.setColumns(12);
		portTextField.setColumns(11);
		addressTextField.setColumns(11);
		setPreferredSize(new Dimension(610, 512));
		
		try 
		{
			// radio must be set before jbInit runs, because jbInit and the listeners it installs
			// read Profile values for this index.
			radio = radioNumber;
			// The stream is taken only when the controller's table exists and already has an entry
			// for this radio; otherwise oStream stays null for the life of the panel.
			if (oStream == null && RadioController.radioDataTable != null && RadioController.radioDataTable[radioNumber] != null)
				oStream = RadioController.radioDataTable[radioNumber].oStream;
			jbInit();
		}
		catch(Exception ex) 
		{
			// Any failure while building is only printed, so the panel can be left partly built.
			ex.printStackTrace();
		}
	}
	
	/**
	 * Component initialization
	 */
	void jbInit()
	{
		panel.setRequestFocusEnabled(true);
		panel.setPreferredSize(new Dimension(605, 509));

		panel.setLayout(layout);
		flowLayout.setAlignment(FlowLayout.LEADING);
		// Reuses the layout that panel_1 already has; the cast holds because a plain JPanel starts
		// out with a FlowLayout.
		final FlowLayout flowLayout_2 = (FlowLayout) panel_1.getLayout();
		flowLayout_2.setAlignment(FlowLayout.LEFT);
		flowLayout_2.setVgap(2);
		panel_1.setPreferredSize(new Dimension(599, 28));
		
		panel.add(panel_1);
		typeLabel.setPreferredSize(new Dimension(115, 16));
		
		panel_1.add(typeLabel);
		// Each port-type button hands off to a handler that enables the controls for that kind of
		// connection.
		portTypeButtonGroup.add(serialRadioButton);
		serialRadioButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				serialRadioButton_actionPerformed(e);
			}
		});
		blankLabel.setPreferredSize(new Dimension(95, 16));
		
		panel_1.add(blankLabel);
		// Only the selection is set here. setSelected fires no action event, so no enable handler
		// runs and the controls keep their default state until a port-type button is clicked.
		serialRadioButton.setSelected(true);
		serialRadioButton.setPreferredSize(new Dimension(125, 23));
		
		panel_1.add(serialRadioButton);
		portTypeButtonGroup.add(tcpIpRadioButton);
		tcpIpRadioButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				tcpIpRadioButton_actionPerformed(e);
			}
		});
		tcpIpRadioButton.setPreferredSize(new Dimension(85, 23));
		
		panel_1.add(tcpIpRadioButton);
		
		flrigRadioButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				flrigRadioButton_actionPerformed(e);
			}
		});
		
		panel_1.add(flrigRadioButton);
		portTypeButtonGroup.add(flrigRadioButton);
		
		hamlibRadioButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				hamlibRadioButton_actionPerformed(e);
			}
		});
		
		panel_1.add(hamlibRadioButton);
		portTypeButtonGroup.add(hamlibRadioButton);
		
		FlowLayout fl_portPanel = (FlowLayout) portPanel.getLayout();
		fl_portPanel.setAlignment(FlowLayout.LEADING);
		portPanel.setPreferredSize(new Dimension(599, 35));
		
		panel.add(portPanel);
		portLabel.setToolTipText("Serial Port (e.g. \"USB Device\")");
		
		portPanel.add(portLabel);
		portLabel.setPreferredSize(new Dimension(120, 16));
		
		portPanel.add(portComboBox);
		portComboBox.setPreferredSize(new Dimension(225, 27));
		addressLabel.setToolTipText("Address for TCP, Flrig or Hamlib");
		addressLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		addressLabel.setPreferredSize(new Dimension(70, 16));
		
		portPanel.add(addressLabel);
		
		portPanel.add(addressTextField);
		baudratePanel.setPreferredSize(new Dimension(599, 35));
		
		panel.add(baudratePanel);
		baudratePanel.setLayout(fl_baudratePanel);
		baudRateLabel.setPreferredSize(new Dimension(120, 16));
		
		baudratePanel.add(baudRateLabel);
		baudRateComboBox.setPreferredSize(new Dimension(120, 27));
		
		baudratePanel.add(baudRateComboBox);
		panel_7.setPreferredSize(new Dimension(25, 10));
		
		baudratePanel.add(panel_7);
		traceCheckBox.setPreferredSize(new Dimension(75, 23));
		
		baudratePanel.add(traceCheckBox);
		tcpIpPortLabel.setToolTipText("Port for TCP, Flrig or Hamlib");
		tcpIpPortLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		tcpIpPortLabel.setPreferredSize(new Dimension(65, 16));
		
		baudratePanel.add(tcpIpPortLabel);
		
		baudratePanel.add(portTextField);
		manufacturerPanel.setPreferredSize(new Dimension(599, 35));
		
		panel.add(manufacturerPanel);
		manufacturerPanel.setLayout(new FlowLayout(FlowLayout.LEADING, 5, 5));
		manufacturerLabel.setPreferredSize(new Dimension(120, 16));
		
		manufacturerPanel.add(manufacturerLabel);
		// Choosing a manufacturer rebuilds the model list, which in turn can fire the model box's
		// own handler.
		manufacturerComboBox.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				manufacturerComboBox_actionPerformed(e);
			}
		});
		manufacturerComboBox.setPreferredSize(new Dimension(120, 27));
		
		manufacturerPanel.add(manufacturerComboBox);
		modelPanel.setPreferredSize(new Dimension(599, 35));
		
		panel.add(modelPanel);
		modelPanel.setLayout(new FlowLayout(FlowLayout.LEADING, 5, 5));
		modelLabel.setPreferredSize(new Dimension(120, 16));
		
		modelPanel.add(modelLabel);
		modelComboBox.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				modelComboBox_actionPerformed(e);
			}
		});
		modelComboBox.setPreferredSize(new Dimension(250, 27));
		
		modelPanel.add(modelComboBox);
		modelSpaceLabel.setPreferredSize(new Dimension(35, 13));
		
		modelPanel.add(modelSpaceLabel);
		reconnectButton.setToolTipText("Attempt to reconnect TCP/IP connection");
		
		modelPanel.add(reconnectButton);
		refreshPanel.setPreferredSize(new Dimension(599, 90));
		
		panel.add(refreshPanel);
		fl_refreshPanel.setVgap(2);
		fl_refreshPanel.setHgap(0);
		fl_refreshPanel.setAlignment(FlowLayout.LEFT);
		refreshPanel.setLayout(fl_refreshPanel);
		// The two auto checkboxes clear each other through their action listeners.
		autoRefreshCheckBox.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				autoRefreshCheckBox_actionPerformed(e);
			}
		});
		autoRefreshCheckBox.setToolTipText("Auto refresh (Not needed for Icom and newer Kenwood)");
		autoRefreshCheckBox.setText("Auto refresh");
		autoRefreshCheckBox.setSelected(true);
		autoRefreshCheckBox.setPreferredSize(new Dimension(120, 23));
		
		refreshPanel.add(autoRefreshCheckBox);
		// The listener is attached before the setValue calls below, so those calls also pass
		// through autoRefreshSlider_stateChanged.
		autoRefreshSlider.addChangeListener(new ChangeListener() 
		{
			public void stateChanged(ChangeEvent e) 
			{
				autoRefreshSlider_stateChanged(e);
			}
		});
		// JSlider's default range is already 0 to 100, so setMaximum keeps it. The handler turns a
		// value v into v/10: 5 gives 0.5, and 100 gives the 10 shown in the label.
		autoRefreshSlider.setValue(5);
		autoRefreshSlider.setToolTipText("Refresh rate");
		autoRefreshSlider.setPreferredSize(new Dimension(175, 65));
		autoRefreshSlider.setPaintTicks(true);
		autoRefreshSlider.setPaintLabels(true);
		autoRefreshSlider.setMinorTickSpacing(5);
		autoRefreshSlider.setMaximum(100);
		autoRefreshSlider.setMajorTickSpacing(20);
		autoRefreshSlider.setExtent(0);
		
		refreshPanel.add(autoRefreshSlider);
		lblsMax.setText(" %  (10s max.)");
		lblsMax.setRequestFocusEnabled(true);
		
		refreshPanel.add(lblsMax);
		autoUpdatesCheckBox.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e)
			{
				autoUpdatesCheckBox_actionPerformed(e);
			}
		});
		autoUpdatesCheckBox.setPreferredSize(new Dimension(95, 23));
		autoUpdatesCheckBox.setToolTipText("Auto update frequency and mode (Icom, SmartSDR, PowerSDR and newer Kenwood only)");
		autoUpdatesCheckBox.setText("Auto Upd.");
		autoUpdatesCheckBox.setSelected(false);
		
		refreshPanel.add(autoUpdatesCheckBox);
		sMeterCheckBox.setToolTipText("Show S-meter signal strength (for TCP/IP and SmartSDR only)");
		
		refreshPanel.add(sMeterCheckBox);
		modemPanel.setPreferredSize(new Dimension(599, 35));
		
		panel.add(modemPanel);
		modemPanel.setLayout(new FlowLayout(FlowLayout.LEADING, 5, 5));
		modemStatusLabel.setPreferredSize(new Dimension(120, 16));
		
		modemPanel.add(modemStatusLabel);
		dcdButton.setText("DCD");
		dcdButton.setPreferredSize(new Dimension(78, 27));
		dcdButton.setFont(new Font("Lucida Grande", 0, 12));
		
		modemPanel.add(dcdButton);
		ctsButton.setText("CTS");
		ctsButton.setPreferredSize(new Dimension(78, 27));
		ctsButton.setFont(new Font("Lucida Grande", 0, 12));
		
		modemPanel.add(ctsButton);
		dsrButton.setText("DSR");
		dsrButton.setPreferredSize(new Dimension(78, 27));
		dsrButton.setFont(new Font("Lucida Grande", 0, 12));
		
		modemPanel.add(dsrButton);
		riButton.setText("RI");
		riButton.setPreferredSize(new Dimension(78, 27));
		riButton.setFont(new Font("Lucida Grande", 0, 12));
		
		modemPanel.add(riButton);
		rtsButton.setToolTipText("Note! Status only. Use 'Flow control mode' ('Keyer' for OFF or others for ON)");
		rtsButton.setText("RTS");
		rtsButton.setPreferredSize(new Dimension(78, 27));
		rtsButton.setFont(new Font("Lucida Grande", 0, 12));
		// RTS has no listener. Its icon is driven only by the status checker, and the line itself
		// is set by the flow control mode.
		rtsButton.setEnabled(true);
		
		modemPanel.add(rtsButton);
		dtrPanel.setPreferredSize(new Dimension(599, 35));
		
		panel.add(dtrPanel);
		dtrPanel.setLayout(new FlowLayout(FlowLayout.LEADING, 5, 5));
		setControlsLabel.setPreferredSize(new Dimension(120, 16));
		
		dtrPanel.add(setControlsLabel);
		dtrToggleButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				dtrToggleButton_actionPerformed(e);
			}
		});
		dtrToggleButton.setToolTipText("This position of this button will be almost instantly reflected");
		dtrToggleButton.setText("DTR");
		dtrToggleButton.setPreferredSize(new Dimension(80, 27));
		dtrToggleButton.setFont(new Font("Lucida Grande", 0, 12));
		
		dtrPanel.add(dtrToggleButton);
		flowControlModeLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		
		dtrPanel.add(flowControlModeLabel);
		flowControlModeLabel.setPreferredSize(new Dimension(120, 16));
		flowControlModeComboBox.setToolTipText("Select 'KEYER' for RTS OFF");
		
		dtrPanel.add(flowControlModeComboBox);
		// The item listener is registered before the entries are added and before the saved mode
		// is restored. Adding the first entry to the empty list selects it, and restoring the
		// profile can change the selection again, so both can reach the handler and set RTS when a
		// stream exists.
		flowControlModeComboBox.addItemListener(new ItemListener() 
		{
			public void itemStateChanged(ItemEvent e) 
			{
				flowControlModeComboBox_itemStateChanged(e);
			}
		});
		flowControlModeComboBox.setPreferredSize(new Dimension(235, 27));
		
		// The mode names come from the message bundle; the handler only checks whether the chosen
		// text starts with KEYER.
		flowControlModeComboBox.addItem(Messages.getString("ProfileDialog.373")); //$NON-NLS-1$
		flowControlModeComboBox.addItem(Messages.getString("ProfileDialog.374")); //$NON-NLS-1$
		flowControlModeComboBox.addItem(Messages.getString("ProfileDialog.375")); //$NON-NLS-1$
		flowControlModeComboBox.addItem(Messages.getString("ProfileDialog.376")); //$NON-NLS-1$
		flowControlModeComboBox.addItem(Messages.getString("ProfileDialog.377")); //$NON-NLS-1$
		flowControlModeComboBox.addItem(Messages.getString("ProfileDialog.378")); //$NON-NLS-1$
		final FlowLayout flowLayout_4 = (FlowLayout) catServerPanel.getLayout();
		flowLayout_4.setAlignment(FlowLayout.LEADING);
		catServerPanel.setPreferredSize(new Dimension(599, 35));
		
		panel.add(catServerPanel);
		catServerPortLabel.setPreferredSize(new Dimension(120, 16));
		catServerPortLabel.setEnabled(true);
		
		catServerPanel.add(catServerPortLabel);
		catServerPortTextField.setToolTipText("TX Off CAT command string");
		catServerPortTextField.setColumns(12);
		
		catServerPanel.add(catServerPortTextField);
		dummyCatLabel.setPreferredSize(new Dimension(42, 16));
		
		catServerPanel.add(dummyCatLabel);
		catServerActiveCheckBox.setToolTipText("Start CAT Server upon startup");
		
		catServerPanel.add(catServerActiveCheckBox);
		txPanel.setPreferredSize(new Dimension(602, 35));
		
		panel.add(txPanel);
		txPanel.setLayout(new FlowLayout(FlowLayout.LEADING, 5, 5));
		setTxOnLabel.setToolTipText("TX (PTT) On CAT command");
		setTxOnLabel.setPreferredSize(new Dimension(120, 16));
		setTxOnLabel.setEnabled(true);

		txPanel.add(setTxOnLabel);

		txPanel.add(txOnTextField);
		setTxOffLabel.setToolTipText("TX (PTT) Off CAT command");
		setTxOffLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		setTxOffLabel.setPreferredSize(new Dimension(117, 16));
		setTxOffLabel.setEnabled(true);
		
		txPanel.add(setTxOffLabel);
		txOffTextField.setToolTipText("TX Off CAT command string");
		txOffTextField.setColumns(11);
		
		txPanel.add(txOffTextField);
		// Replaces this panel's own layout with a BorderLayout, so the single add(panel) below
		// places the form in the centre.
		setLayout(new BorderLayout(0, 0));
		final FlowLayout flowLayout_3 = (FlowLayout) loggingPanel.getLayout();
		flowLayout_3.setAlignment(FlowLayout.LEADING);
		loggingPanel.setPreferredSize(new Dimension(599, 35));
		
		panel.add(loggingPanel);
		loggingAddressLabel.setToolTipText("WSJT-X 'UDP Server' address and port (see WSJT-X Reporting tab)");
		loggingAddressLabel.setPreferredSize(new Dimension(120, 16));
		
		loggingPanel.add(loggingAddressLabel);
		loggingAddressTextField.setColumns(12);
		loggingAddressTextField.setPreferredSize(new Dimension(80, 26));
		
		loggingPanel.add(loggingAddressTextField);
		loggingPortTextField.setColumns(5);
		
		loggingPanel.add(loggingPortTextField);
		wsjtxPathLabel.setPreferredSize(new Dimension(120, 16));
		final FlowLayout flowLayout_1 = (FlowLayout) wsjtxPathPanel.getLayout();
		flowLayout_1.setAlignment(FlowLayout.LEFT);
		wsjtxPathPanel.setPreferredSize(new Dimension(599, 35));
		wsjtxPathPanel.add(wsjtxPathLabel);
		wsjtxPathTextField.setPreferredSize(new Dimension(448, 27));
		
		wsjtxPathPanel.add(wsjtxPathTextField);
		
		panel.add(wsjtxPathPanel);
		add(panel);
		
		// The blank first entry leaves the baud rate unchosen; the entries after it run from 300
		// to 115200.
		baudRateComboBox.addItem("");
		baudRateComboBox.addItem("300");
		baudRateComboBox.addItem("600");
		baudRateComboBox.addItem("1200");
		baudRateComboBox.addItem("2400");
		baudRateComboBox.addItem("4800");
		baudRateComboBox.addItem("9600");
		baudRateComboBox.addItem("19200");
		baudRateComboBox.addItem("38400");
		baudRateComboBox.addItem("57600");
		baudRateComboBox.addItem("115200");
		
		// Images are looked up relative to MainLogFrame's class, so the path resolves inside that
		// class's package.
		URL url = MainLogFrame.class.getResource("images/active.gif");
		if (url != null) 
			activeImage = new ImageIcon(url);
		url = MainLogFrame.class.getResource("images/inactive.gif");
		if (url != null) 
			inactiveImage = new ImageIcon(url);
		
		// The saved flow control mode and DTR state are restored only when a radio is configured.
		// Selecting the DTR toggle here fires no action, so no DTR command is sent, and the status
		// checker later replaces its icon with the polled DTR bit.
		if (Profile.isRadioPresent)
		{
			Profile profile = MainLogFrame.profile;
			String flowControlMode = Profile.getFlowControlMode(radio);
			// The combo box is not editable, so if the saved text is not one of the listed modes,
			// setSelectedItem leaves the current selection as it is.
			flowControlModeComboBox.setSelectedItem(flowControlMode);
			if (Profile.isDTR(radio))
			{
		    	dtrToggleButton.setIcon(activeImage);
		    	dtrToggleButton.setSelected(true);
			}
		}
		
		// A new polling thread starts each time jbInit runs, and it keeps running until a status
		// read throws.
		ModemStatusChecker modemChecker = new ModemStatusChecker();
		modemChecker.start();
		
		// Set last so the slider shows the saved rate. The value equals the profile value, so the
		// handler sees no change and pushes nothing to the radio frame.
		autoRefreshSlider.setValue(Profile.getAutoRefreshRate(radio));
	}
	
	// Rebuilds the model list for the chosen manufacturer. Index 0 only empties the list. Any
	// other choice first sets the auto checkboxes: a name starting with ICOM in any case turns
	// Auto Upd. on, and anything else turns it off and Auto refresh on. It then refills the models
	// and tries to restore the saved model.
	private void manufacturerComboBox_actionPerformed(ActionEvent e) 
	{
		if (manufacturerComboBox.getSelectedIndex() == 0)
		{
			// Any action events fired while the list is emptied or refilled reach
			// modelComboBox_actionPerformed, which acts only once an index above 0 is selected.
			modelComboBox.removeAllItems();
		}
		else
		{
			String manufacturer = manufacturerComboBox.getSelectedItem().toString();
			if (manufacturer.toUpperCase().startsWith("ICOM"))
			{
				autoUpdatesCheckBox.setSelected(true);
			}
			else
			{
				autoUpdatesCheckBox.setSelected(false);
				autoRefreshCheckBox.setSelected(true);
			}
			
			// The blank entry at index 0 stands for no model, which is why the model handler
			// ignores index 0.
			modelComboBox.removeAllItems();
			modelComboBox.addItem("");
			
			// Only non-empty names from RigTableModel are added, and a null array leaves just the
			// blank entry.
			RigTableModel rtm = new RigTableModel();
			String[] models = rtm.getRigs(manufacturer, true);
			if (models != null)
			{
				for (String model : models)
				{
					if (model != null && model.length() > 0)
						modelComboBox.addItem(model);
				}
			}
			// Restores this radio's saved model. A name that is not in the list leaves the current
			// selection in place. When a listed model is chosen, the model handler can override
			// the checkbox choices made above.
			modelComboBox.setSelectedItem(Profile.getRadioModel(radio)); 
		}
	}
	
	// Sets the auto checkboxes from the model name's prefix, compared in upper case. The first
	// prefix uses the saved Auto Upd. value and clears Auto refresh only when that value is on.
	// The next three prefixes turn Auto Upd. on and Auto refresh off. Any other name does the
	// reverse, turning Auto Upd. off and Auto refresh on. Index 0 (blank) and -1 (nothing
	// selected) change nothing.
	private void modelComboBox_actionPerformed(ActionEvent e) 
	{
		if (modelComboBox.getSelectedIndex() > 0)
		{
			int ix = modelComboBox.getSelectedIndex() - 1;
			if (ix >= 0)
			{
				String model = modelComboBox.getSelectedItem().toString();
				if (model.toUpperCase().startsWith("KENWOOD"))
				{
					autoUpdatesCheckBox.setSelected(Profile.isAutoUpdates(radio));
					if (autoUpdatesCheckBox.isSelected())
						autoRefreshCheckBox.setSelected(false);
				}
				else if (model.toUpperCase().startsWith("ICOM"))
				{
					autoUpdatesCheckBox.setSelected(true);
					autoRefreshCheckBox.setSelected(false);
				}
				else if (model.toUpperCase().startsWith("SMARTSDR") || model.toUpperCase().startsWith("POWERSDR"))
				{
					autoUpdatesCheckBox.setSelected(true);
					autoRefreshCheckBox.setSelected(false);
				}
				else
				{
					autoUpdatesCheckBox.setSelected(false);
					autoRefreshCheckBox.setSelected(true);
				}
			}
		}
	}

	// The two boxes exclude each other only on user clicks, because setSelected called from code
	// fires no action event and so the changes made elsewhere in this class do not cascade.
	// Clearing one box never selects the other.
	private void autoRefreshCheckBox_actionPerformed(ActionEvent e) 
	{
		if (autoRefreshCheckBox.isSelected())
			autoUpdatesCheckBox.setSelected(false);
	}

	/**
	 * Set the refresh rate in seconds and if using auto refresh.
	 * @param e
	 */
	private void autoRefreshSlider_stateChanged(ChangeEvent e) 
	{
		int rate = autoRefreshSlider.getValue();
		// Compared with the saved rate so that moving the slider to the profile value sends
		// nothing.
		boolean change =  (rate != Profile.getAutoRefreshRate(radio));

		// The radio frame is updated only when Auto refresh is ticked and the rate differs; the
		// saved profile value is not changed here.
		if (autoRefreshCheckBox.isSelected() && change)
		{
			// Slider units are tenths: 25 becomes 2.5, and the maximum of 100 becomes 10.0.
			float refreshRate = Float.valueOf(((float)rate)/10.0f);
			// The frame is reached through RadioController's table and is skipped when this radio
			// has no entry or no frame yet.
			if (RadioController.radioDataTable[radio] != null
					&& RadioController.radioDataTable[radio].radioFrame != null)
			{
				RadioController.radioDataTable[radio].radioFrame.setRefreshRate(refreshRate);
			}
		}
	}

	private void autoUpdatesCheckBox_actionPerformed(ActionEvent e) 
	{
		if (autoUpdatesCheckBox.isSelected())
			autoRefreshCheckBox.setSelected(false);
	}

	// DTR is applied almost instantly
	private void dtrToggleButton_actionPerformed(ActionEvent e) 
	{
		// Sent only when a stream exists. The button's icon is not set here; the status checker
		// sets it on its next poll of the DTR bit.
		if (oStream != null)
			oStream.setDTR(dtrToggleButton.isSelected());
	}

	private void flowControlModeComboBox_itemStateChanged(ItemEvent e) 
	{
		if (oStream != null)
		{
			// An item listener receives both the deselect and the select event of each change, and
			// the event type is ignored here. RTS is therefore set twice per change, both times
			// from the entry that is now selected.
			String flowControlMode = flowControlModeComboBox.getSelectedItem().toString();
			try
			{
				// A mode whose text starts with KEYER (case-sensitive) drops RTS, and any other
				// mode raises it. A failure from the stream is printed and the combo selection
				// stays as it is.
				if (!flowControlMode.startsWith("KEYER"))
					oStream.setRTS(true);
				else
					oStream.setRTS(false);
			}
			catch (Exception e1)
			{
				e1.printStackTrace();
			} 
		}
	}	
	
	// Background thread that polls the stream's modem status word and shows each line on its
	// button through the active or inactive icon.
	class ModemStatusChecker extends Thread
	{
		public ModemStatusChecker()
		{
			isKeepCheckerRunning = true;
		}
		
		public void run()
		{
			// sts keeps its last value from one pass to the next. It starts at 0, so every
			// indicator shows off until a status has been read.
			int sts = 0;
			// With no stream, the first two passes print a no-port notice 2 s apart. On the third
			// pass attempts has reached 0, so the notice stops and the poll interval grows to 10
			// s.
			int attempts = 2;
			int timeout = 2000;

			do 
			{
				try
				{
					// An Exception from the read stops the loop, while a NoClassDefFoundError is
					// swallowed and polling carries on.
					if (oStream != null)
						sts = oStream.getModemStatus();
					else
					{
						if (attempts <= 0)
							timeout = 10000;
						else
						{
							attempts--;
							System.err.println(radio + " no port");
						}
					}
				}
				catch (Exception ex)
				{
					// The current pass still repaints the icons from the previous sts and sleeps
					// once before the loop exits.
					isKeepCheckerRunning = false;
				}
				catch (NoClassDefFoundError e)
				{
					// ignore...
				}
				
				// Modem status bits: DCD, CTS, DSR, RI, DTR, RTS
				if ((sts & 0x20000) > 0)
					dcdButton.setIcon(activeImage);
				else
					dcdButton.setIcon(inactiveImage);

				// Each mask tests a single bit. For example, sts = 0x60000 has both 0x20000 and
				// 0x40000 set, which lights DCD and CTS while DSR, RI, DTR and RTS show off.
				if ((sts & 0x40000) > 0)
					ctsButton.setIcon(activeImage);
				else
					ctsButton.setIcon(inactiveImage);

				if ((sts & 0x80000) > 0)
					dsrButton.setIcon(activeImage);
				else
					dsrButton.setIcon(inactiveImage);

				if ((sts & 0x100000) > 0)
					riButton.setIcon(activeImage);
				else
					riButton.setIcon(inactiveImage);
				
				// The DTR toggle's icon follows the polled bit, not the toggle's selected state,
				// so it shows what the line reports.
				if ((sts & 0x1000) > 0)
					dtrToggleButton.setIcon(activeImage);
				else
					dtrToggleButton.setIcon(inactiveImage);
				
				if ((sts & 0x2000) > 0)
					rtsButton.setIcon(activeImage);
				else
					rtsButton.setIcon(inactiveImage);
				
				try
				{
					// An interrupt is caught here and only cuts one sleep short; the loop ends
					// only through the flag.
					sleep(timeout);
				}
				catch (Exception e) {}
			}
			while (isKeepCheckerRunning);
			// Reached only after the flag has been cleared.
			System.err.println(radio + " modem checker stopped");
		}
	}

	void serialRadioButton_actionPerformed(ActionEvent e) 
	{
		setSerialEnabled();
	}

	void tcpIpRadioButton_actionPerformed(ActionEvent e) 
	{
		setTcpIpEnabled(tcpIpRadioButton.isSelected());
	}
	
	// Passes false when flrigRadioButton is selected, so setXrigEnabled keeps the baud rate,
	// manufacturer and model controls off in that mode.
	void flrigRadioButton_actionPerformed(ActionEvent e) 
	{
		setXrigEnabled(!flrigRadioButton.isSelected());
	}
	
	// Passes true when hamlibRadioButton is selected, which enables baud rate, manufacturer and
	// model along with the address and port fields.
	void hamlibRadioButton_actionPerformed(ActionEvent e) 
	{
		setXrigEnabled(hamlibRadioButton.isSelected());
	}
	
	// Enables every serial-line control and disables the address and port text fields. Unlike the
	// other two modes, it leaves every checkbox selection unchanged.
	void setSerialEnabled()
	{
		portLabel.setEnabled(true);
		portComboBox.setEnabled(true);
		baudRateLabel.setEnabled(true);
		baudRateComboBox.setEnabled(true);
		modemStatusLabel.setEnabled(true);
		dcdButton.setEnabled(true);
		dsrButton.setEnabled(true);
		ctsButton.setEnabled(true);
		riButton.setEnabled(true);
		rtsButton.setEnabled(true);
		setControlsLabel.setEnabled(true);
		dtrToggleButton.setEnabled(true);
		flowControlModeLabel.setEnabled(true);
		flowControlModeComboBox.setEnabled(true);
		addressLabel.setEnabled(false);
		addressTextField.setEnabled(false);
		tcpIpPortLabel.setEnabled(false);
		portTextField.setEnabled(false);
		manufacturerComboBox.setEnabled(true);
		modelComboBox.setEnabled(true);
		reconnectButton.setEnabled(true);
		autoUpdatesCheckBox.setEnabled(true);
		autoRefreshCheckBox.setEnabled(true);
		sMeterCheckBox.setEnabled(true);
		traceCheckBox.setEnabled(true);
	}
	
	// Disables the serial controls and enables the address and port fields. It also forces Auto
	// refresh on and clears Auto Upd. and Trace, while reconnect, manufacturer, model and S-meter
	// stay usable.
	void setTcpIpEnabled(boolean isSelected)
	{
		portLabel.setEnabled(false);
		// Runs before the box is disabled and needs portComboBox to hold at least one entry, since
		// setSelectedIndex rejects an index past the end of the list.
		portComboBox.setSelectedIndex(0);
		portComboBox.setEnabled(false);
		baudRateLabel.setEnabled(false);
		baudRateComboBox.setEnabled(false);
		modemStatusLabel.setEnabled(false);
		dcdButton.setEnabled(false);
		dsrButton.setEnabled(false);
		ctsButton.setEnabled(false);
		riButton.setEnabled(false);
		rtsButton.setEnabled(false);
		setControlsLabel.setEnabled(false);
		dtrToggleButton.setEnabled(false);
		flowControlModeLabel.setEnabled(false);
		flowControlModeComboBox.setEnabled(false);
		addressLabel.setEnabled(true);
		addressTextField.setEnabled(true);
		tcpIpPortLabel.setEnabled(true);
		portTextField.setEnabled(true);
		manufacturerComboBox.setEnabled(true);
		modelComboBox.setEnabled(true);
		reconnectButton.setEnabled(true);
		autoUpdatesCheckBox.setEnabled(false);
		autoUpdatesCheckBox.setSelected(false);
		autoRefreshCheckBox.setEnabled(true);
		autoRefreshCheckBox.setSelected(true);
		sMeterCheckBox.setEnabled(true);
		traceCheckBox.setEnabled(false);
		traceCheckBox.setSelected(false);
	}

	// Used by both the flrigRadioButton and hamlibRadioButton modes. Address and port fields are
	// on, and the serial controls, reconnect, Auto Upd. and S-meter are off. Auto refresh is
	// forced on, and isHamlib alone decides baud rate, manufacturer and model. Trace is disabled
	// but, unlike in setTcpIpEnabled, its selection is kept.
	void setXrigEnabled(boolean isHamlib)
	{
		portLabel.setEnabled(false);
		portComboBox.setSelectedIndex(0);
		portComboBox.setEnabled(false);
		baudRateLabel.setEnabled(isHamlib);
		baudRateComboBox.setEnabled(isHamlib);
		modemStatusLabel.setEnabled(false);
		dcdButton.setEnabled(false);
		dsrButton.setEnabled(false);
		ctsButton.setEnabled(false);
		riButton.setEnabled(false);
		rtsButton.setEnabled(false);
		setControlsLabel.setEnabled(false);
		dtrToggleButton.setEnabled(false);
		flowControlModeLabel.setEnabled(false);
		flowControlModeComboBox.setEnabled(false);
		addressLabel.setEnabled(true);
		addressTextField.setEnabled(true);
		tcpIpPortLabel.setEnabled(true);
		portTextField.setEnabled(true);
		manufacturerComboBox.setEnabled(isHamlib);
		modelComboBox.setEnabled(isHamlib);
		reconnectButton.setEnabled(false);
		autoUpdatesCheckBox.setEnabled(false);
		autoUpdatesCheckBox.setSelected(false);
		autoRefreshCheckBox.setEnabled(true);
		autoRefreshCheckBox.setSelected(true);
		sMeterCheckBox.setEnabled(false);
		traceCheckBox.setEnabled(false);
	}
}
