/*
 * Shows a live table of stations reported by the tracker controller and lets the operator call
 * one, look it up, or clear the list. Clicks on the table or the Call button resolve a view row to
 * a model row and hand the station and row to the main frame's tracker controller. The static
 * filter flags start from Profile, are edited through a reusable setup dialog, and are written
 * back to Profile and saved only when this window closes. A two-minute Swing timer watches the
 * controller's packet counter and asks the operator whether to keep watching when no new packets
 * have arrived.
 */
package org.galvono.tracker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.galvono.jlog.AudioPlayer;
import org.galvono.jlog.JLog;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.MessageHtml;
import org.galvono.jlog.Profile;
import org.galvono.jlog.ScreenManager;
import org.galvono.wsjtx.WsjtxListener;
import org.galvono.wsjtx.WsjtxTrackerController;

/**
 * Top-level tracker window; all of its state lives on the event thread.
 */
public class TrackerDialog extends JFrame {
	private static final long serialVersionUID = 1L;
	final static int numRows = TrackerTableModel.maxRows;
	int numPreferred = 2;
	Object[] preferredRows = new Object[numRows];
	TrackerSetupDialog setupDlg = null; 

	public TrackerTableModel model = new TrackerTableModel();
	boolean isGrayed = false;
	boolean isDarkMode = false;

	/**
	 * These filter settings are static, so every instance shares them; they are copied from
	 * Profile when the class loads, changed by the setup dialog's OK, and copied back to Profile
	 * by okButton_actionPerformed.
	 */
	public static int minimumStrength = Profile.minimumStrength;
	public static boolean isWorked = Profile.isWorked;
	public static boolean isStationWorked = Profile.isStationWorked;
	public static boolean isTracker = Profile.isTracker;
	public static boolean isConfirmed = Profile.isConfirmed;
	public static boolean isPrefixesEqsl = Profile.isPrefixesEqsl;
	public static boolean isPrefixesLotw = Profile.isPrefixesLotw;
	public static boolean isEqslPrimary = Profile.isEqslPrimary;
	public static boolean isLotwPrimary = Profile.isLotwPrimary;
	public static boolean isEqslSecondary = Profile.isEqslSecondary;
	public static boolean isLotwSecondary = Profile.isLotwSecondary;
	public static boolean isCheckRR73 = Profile.isCheckRR73;
	public static boolean isCheck73 = Profile.isCheck73;
	/**
	 * Unlike the flags above, this one is neither loaded from nor saved to Profile.
	 */
	public static boolean isCheckOther = false;

	JTable trackerTable;
	CustomCellRenderer ccr = new CustomCellRenderer();
	AudioPlayer player = null;

	private JPanel panel1 = new JPanel();
	private BorderLayout borderLayout1 = new BorderLayout();
	private JPanel topPanel = new JPanel();
	private JPanel leftPanel = new JPanel();
	private JPanel rightPanel = new JPanel();
	private JPanel jPanel4 = new JPanel();
	private JScrollPane scrollPane = new JScrollPane();
	JButton okButton = new JButton();
	private FlowLayout fl_topPanel = new FlowLayout();
	private BorderLayout borderLayout2 = new BorderLayout();
	private JPanel bottomPanel = new JPanel();
	JLabel statusLabel = new JLabel();
	private JButton helpButton = new JButton();
	private FlowLayout fl_bottomPanel = new FlowLayout();
	private final JButton callButton = new JButton("Call");
	private final JButton setupButton = new JButton("Setup");
	private final JCheckBox autoCheckBox = new JCheckBox("Auto");
	private final JPopupMenu popupMenu = new JPopupMenu();
	private final JMenuItem callMenuItem = new JMenuItem("Call");
	private final JButton clearButton = new JButton("Clear");
	private final JButton testButton = new JButton("Test");
	private static final JMenuItem trackerPopupQRZ = new JMenuItem();
	private static final JMenuItem trackerPopupHamQTH = new JMenuItem();
	private static final JMenuItem trackerPopupInfo = new JMenuItem();
	private static final JMenuItem trackerPopupSearch = new JMenuItem();
	private static final JMenuItem trackerPopupQRZ_Web = new JMenuItem();
	/**
	 * Main log model, used to ask whether a callsign has been worked before.
	 */
	private org.galvono.jlog.LogTableModel mainTableModel;

	/**
	 * The frame, title and modal arguments are not used; any failure while building the UI is
	 * printed and the window is left partly built.
	 */
	public TrackerDialog(Frame frame, String title, boolean modal, org.galvono.jlog.LogTableModel model) {
		super();

		try {
			mainTableModel = model;
			jbInit();
			pack();
		} catch (Exception x) {
			x.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		panel1.setLayout(borderLayout1);
		panel1.setRequestFocusEnabled(false);
		panel1.setPreferredSize(new Dimension(580, 450));
		panel1.setAutoscrolls(true);
		panel1.setMinimumSize(new Dimension(365, 450));
		topPanel.setLayout(fl_topPanel);
		okButton.setText("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		});
		okButton.setPreferredSize(new Dimension(75, 27));
		okButton.setToolTipText("Close dialogue");
		fl_topPanel.setAlignment(FlowLayout.TRAILING);
		fl_topPanel.setHgap(7);
		jPanel4.setLayout(borderLayout2);
		statusLabel.setBorder(BorderFactory.createEtchedBorder());
		statusLabel.setPreferredSize(new Dimension(4, 18));
		helpButton.setPreferredSize(new Dimension(85, 27));
		helpButton.setText("Help");
		helpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				helpButton_actionPerformed(e);
			}
		});
		bottomPanel.setLayout(fl_bottomPanel);
		getContentPane().add(panel1);
		panel1.add(topPanel, BorderLayout.NORTH);
		panel1.add(leftPanel, BorderLayout.WEST);
		panel1.add(rightPanel, BorderLayout.EAST);
		panel1.add(jPanel4, BorderLayout.SOUTH);
		jPanel4.add(bottomPanel, BorderLayout.CENTER);
		setupButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setupButton_actionPerformed(e);
			}
		});
		testButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				testButton_actionPerformed(e);
			}
		});

		// The Test button is added only when the profile callsign equals the literal shown.
		if (Profile.myCallsign.equals("N0CALL"))
			bottomPanel.add(testButton);
		autoCheckBox.setToolTipText("Not yet available");
		autoCheckBox.setEnabled(false);
		bottomPanel.add(autoCheckBox);
		clearButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				clearButton_actionPerformed(e);
			}
		});
		bottomPanel.add(clearButton);

		bottomPanel.add(setupButton);
		callButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				callButton_actionPerformed(e);
			}
		});

		bottomPanel.add(callButton);
		bottomPanel.add(okButton, null);
		bottomPanel.add(helpButton, null);
		jPanel4.add(statusLabel, BorderLayout.SOUTH);
		panel1.add(scrollPane, BorderLayout.CENTER);
		trackerTable = new JTable(model);
		trackerTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane.setViewportView(trackerTable);
		trackerTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		trackerTable.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// Only a left double-click that is not a popup trigger calls; a miss below the
				// last row gives row -1, which callStationAt rejects.
				if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e) && !e.isPopupTrigger()) {
					JTable table = (JTable) e.getSource();
					Point p = e.getPoint();
					if (table.columnAtPoint(p) >= 0) {
						callStationAt(table, table.rowAtPoint(p));
					}
				}
			}
		});
		trackerTable.setColumnSelectionAllowed(false);
		trackerTable.setCellSelectionEnabled(false);
		trackerTable.setRowSelectionAllowed(true);
		trackerTable.setDefaultRenderer(Object.class, ccr);
		// Deferred with invokeLater so the table has handled the insert and resized before
		// scrolling to the new last row.
		model.addTableModelListener(event -> {
			if (event.getType() == TableModelEvent.INSERT) {
				SwingUtilities.invokeLater(this::scrollToLatestRow);
			}
		});

		addPopup(trackerTable, popupMenu);
		callMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				callMenuItem_actionPerformed(e);
			}
		});
		trackerPopupQRZ.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				trackerPopupQRZ_actionPerformed(e);
			}
		});
		trackerPopupQRZ.setText("QRZ");
		trackerPopupQRZ_Web.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				trackerPopupQRZ_Web_actionPerformed(e);
			}
		});
		trackerPopupQRZ_Web.setText("QRZ Web");
		trackerPopupHamQTH.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				trackerPopupHamQTH_actionPerformed(e);
			}
		});
		trackerPopupHamQTH.setText("HamQTH");
		trackerPopupInfo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				trackerPopupInfo_actionPerformed(e);
			}
		});
		trackerPopupInfo.setText("QSL Services Info");
		trackerPopupSearch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				trackerPopupSearch_actionPerformed(e);
			}
		});
		trackerPopupSearch.setText("Search");
		popupMenu.add(trackerPopupSearch);
		popupMenu.add(trackerPopupQRZ);
		popupMenu.add(trackerPopupQRZ_Web);
		popupMenu.add(trackerPopupHamQTH);
		popupMenu.add(trackerPopupInfo);
		popupMenu.add(callMenuItem);

		myInit();
	}

	void myInit() {
		setTitle("jLog WSJT-X Tracker");
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				okButton_actionPerformed(null);
			}
		});
		// Preferred widths for the first twelve columns in view order; the model must have at
		// least twelve columns or getColumn throws.
		int widths[] = { 90, 40, 40, 38, 30, 30, 37, 45, 60, 110, 30, 95 };
		for (int i = 0; i < widths.length; i++) {
			TableColumn col = trackerTable.getColumnModel().getColumn(i);
			col.setPreferredWidth(widths[i]);
		}
		trackerTable.setRowSelectionAllowed(true);
		// Dark mode is inferred from the table's look-and-feel background: all three channels
		// below 75, e.g. (43,43,43), counts as dark.
		Color color = trackerTable.getBackground();
		if (color.getRed() < 75 && color.getGreen() < 75 && color.getBlue() < 75)
			isDarkMode = true;

		// Supervision starts as soon as the window is built; it is stopped by OK, by closing the
		// window, or by dispose.
		supervisionTimer.start();
	}

	private void scrollToLatestRow() {
		// Latest row has been added to the end
		int modelRow = model.getRowCount() - 1;
		if (modelRow < 0)
			return;

		// The last model row is mapped to view order; -1 means it is not shown, so there is
		// nothing to scroll to.
		int viewRow = trackerTable.convertRowIndexToView(modelRow);
		if (viewRow < 0)
			return;

		Rectangle row = trackerTable.getCellRect(viewRow, 0, true);
		Rectangle visible = scrollPane.getViewport().getViewRect();
		// The rectangle takes the viewport's current x and width, so only vertical scrolling
		// happens and the horizontal position stays put.
		row.x = visible.x;
		row.width = visible.width;
		trackerTable.scrollRectToVisible(row);
	}

	/**
	 * Also reached from the window-closing listener with a null event, so settings, window
	 * position and size are saved however the window is closed.
	 */
	private void okButton_actionPerformed(ActionEvent e) {
		Profile.minimumStrength = minimumStrength;
		Profile.isTracker = isTracker;
		Profile.isWorked = isWorked;
		Profile.isStationWorked = isStationWorked;
		Profile.isConfirmed = isConfirmed;
		Profile.isPrefixesEqsl = isPrefixesEqsl;
		Profile.isPrefixesLotw = isPrefixesLotw;
		Profile.isEqslPrimary = isEqslPrimary;
		Profile.isLotwPrimary = isLotwPrimary;
		Profile.isEqslSecondary = isEqslSecondary;
		Profile.isLotwSecondary = isLotwSecondary;
		Profile.isCheckRR73 = isCheckRR73;
		Profile.isCheck73 = isCheck73;
		Profile.save();

		// Location and size are stored and written out before dispose.
		ScreenManager.setTrackerDlgLocation(getLocation());
		ScreenManager.setTrackerDlgSize(getSize());
		ScreenManager.savePosFile();

		stopSupervision();
		dispose();
	}

	private void helpButton_actionPerformed(ActionEvent e) {
		try {
			JOptionPane.showMessageDialog(this, new MessageHtml(
					"<p>Note: If you double-click an entry in the Tracker list, <b>CQ</b> calls will<br><i>Enable TX</i> in WSJT-X, but <b>RR73</b> entries will prepare but <u>not</u> <i>Enable TX</i>.<br></p><p>Read more here: <a href=\"https://docs.example/guide/tracker.html\">WSJT-X Tracker</a></p>"),
					getTitle(), JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception e1) {
			System.err.println("jLog TD help: " + e1.getMessage());
		}
	}

	class CustomCellRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {
			// The default renderer supplies text and borders; the colours below replace its
			// defaults.
			Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			int modelRow = table.convertRowIndexToModel(row);
			// Additional value 0 of each model row is used as its time slot and must be an
			// Integer.
			int thisTime = (Integer) model.getAdditional(modelRow, 0);

			// Rows alternate between plain and gray bands by time slot; each row's band is worked
			// out from row 0 down to it. Example: times 10,10,25,25,40
			// give plain, plain, gray, gray, plain.
			isGrayed = isGrayedAt(table, row);

			// Colour precedence: colours supplied by the model for the station column, then the
			// red priority highlight, then selection blue, then the banded background.
			boolean stationColumn = table.convertColumnIndexToModel(column) == 0;
			TrackerTableModel.StationColors colors = stationColumn ? model.getStationColors(modelRow) : null;

			if (colors != null) {
				c.setBackground(colors.background);
				c.setForeground(colors.foreground);
			} else if (stationColumn && thisTime >= model.latestTime && isPriorityStation(value, modelRow)) {
				c.setBackground(Color.RED);
				c.setForeground(Color.WHITE);
				if (autoCheckBox.isSelected()) {
					callButton_actionPerformed(null);
					autoCheckBox.setSelected(false);
				}
			} else if (table.isCellSelected(row, column)) {
				c.setBackground(Color.BLUE);
				c.setForeground(Color.WHITE);
			} else if (isDarkMode) {
				c.setForeground(Color.decode("#EEEEEE"));
				if (isGrayed)
					c.setBackground(Color.decode("#3C3C3C"));
				else
					c.setBackground(Color.decode("#2C2C2C"));
			} else {
				c.setForeground(Color.BLACK);
				if (isGrayed)
					c.setBackground(Color.decode("#ECECEC"));
				else
					c.setBackground(Color.WHITE);
			}

			return (c);
		}

		private boolean isGrayedAt(JTable table, int row) {
			boolean grayed = false;
			int time = (Integer) model.getAdditional(table.convertRowIndexToModel(0), 0);
			for (int r = 1; r <= row; r++) {
				int t = (Integer) model.getAdditional(table.convertRowIndexToModel(r), 0);
				// An older or equal time never toggles, so only a newer slot starts a new band.
				if (t > time) {
					grayed = !grayed;
					time = t;
				}
			}
			return grayed;
		}

		/**
		 * A station already in the main log is never a priority; if that lookup throws, the check
		 * falls through to the confirmation columns instead.
		 */
		private boolean isPriorityStation(Object value, int row) {
			try {
				if (value != null && mainTableModel.isWorkedBefore(value.toString()))
					return false;
			} catch (Exception e) {
			}

			String eqslConf = (String) model.getValueAt(row, 4);
			String lotwConf = (String) model.getValueAt(row, 5);

			// Priority means column 6 is "e" and column 4 is not "ec", or column 7 is "L" and
			// column 5 is not "lc", ignoring case for the confirmation values.
			return ("e".equals(model.getValueAt(row, 6)) && !"ec".equalsIgnoreCase(eqslConf))
					|| ("L".equals(model.getValueAt(row, 7)) && !"lc".equalsIgnoreCase(lotwConf));
		}
	}

	/**
	 * The controller's display is invalidated before the rows are emptied; clearing works even
	 * when no controller exists.
	 */
	void clearButton_actionPerformed(ActionEvent e) {
		if (MainLogFrame.mainLogFrame.trackerController != null)
			MainLogFrame.mainLogFrame.trackerController.invalidateDisplay();
		model.clear();
	}

	void callButton_actionPerformed(ActionEvent e) {
		callStationAt(trackerTable, trackerTable.getSelectedRow());
	}

	/**
	 * Shared by the double-click, Call button and popup Call item; a view index is taken so that
	 * sorting or filtering is respected.
	 */
	private void callStationAt(JTable table, int viewRow) {
		if (viewRow < 0 || viewRow >= table.getRowCount())
			return;
		MainLogFrame frame = MainLogFrame.mainLogFrame;
		// Nothing happens until the main frame and its tracker controller exist.
		if (frame == null || frame.trackerController == null)
			return;
		// The controller gets the model row index, not the view row, together with the station
		// text from model column 0.
		int row = table.convertRowIndexToModel(viewRow);
		String station = table.getModel().getValueAt(row, 0).toString();
		frame.trackerController.sendCommandToWsjtx(station, row);
	}

	/**
	 * The setup dialog is created once and reused, so its state persists between openings.
	 */
	void setupButton_actionPerformed(ActionEvent e) {
		boolean isNewDlg = setupDlg == null;
		if (isNewDlg)
			setupDlg = new TrackerSetupDialog(MainLogFrame.mainLogFrame, "jLog Tracker Setup", false);
		Point setupPosition = null; 
		if (setupPosition == null) {
			Dimension dlgSize = setupDlg.getPreferredSize();
			Dimension frmSize = this.getSize();
			Point loc = this.getLocation();

			try {
				// Places the dialog just left of this window and centred vertically: window at
				// (500,200) sized 580x450 and dialog 300x250 give (200,300).
				setupDlg.setLocation(-(int) dlgSize.getWidth() + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
			} catch (java.lang.NoSuchMethodError e1) { }
		}

		if (isNewDlg) {
		setupDlg.okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setupDlg_okActionPerformed(e);
			}
		});
		setupDlg.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				setupDlg_okActionPerformed(null);
			}
		});
		}

		// The check boxes are seeded from the shared static flags; the ignored-countries text is
		// taken straight from Profile.
		setupDlg.workedCheckBox.setSelected(isWorked);
		setupDlg.listStationWorkedCheckBox.setSelected(isStationWorked);
		setupDlg.confirmedCheckBox.setSelected(isConfirmed);
		setupDlg.eqslPrefixCheckBox.setSelected(isPrefixesEqsl);
		setupDlg.lotwPrefixCheckBox.setSelected(isPrefixesLotw);
		setupDlg.eqslPrimaryCheckBox.setSelected(isEqslPrimary);
		setupDlg.lotwPrimaryCheckBox.setSelected(isLotwPrimary);
		setupDlg.eqslSecondaryCheckBox.setSelected(isEqslSecondary);
		setupDlg.lotwSecondaryCheckBox.setSelected(isLotwSecondary);
		setupDlg.ignoredTextField.setText(Profile.ignoredCountries);
		setupDlg.rr73_CheckBox.setSelected(isCheckRR73);
		setupDlg.x73_CheckBox.setSelected(isCheck73);
		setupDlg.setVisible(true);
	}

	/**
	 * Copies the dialog's controls into the shared statics; Profile is not updated until the
	 * tracker window itself closes.
	 */
	void setupDlg_okActionPerformed(ActionEvent e) {
		minimumStrength = setupDlg.slider.getValue();
		isWorked = setupDlg.workedCheckBox.isSelected();
		isConfirmed = setupDlg.confirmedCheckBox.isSelected();
		isStationWorked = setupDlg.listStationWorkedCheckBox.isSelected();
		isPrefixesEqsl = setupDlg.eqslPrefixCheckBox.isSelected();
		isPrefixesLotw = setupDlg.lotwPrefixCheckBox.isSelected();
		isEqslPrimary = setupDlg.eqslPrimaryCheckBox.isSelected();
		isLotwPrimary = setupDlg.lotwPrimaryCheckBox.isSelected();
		isEqslSecondary = setupDlg.eqslSecondaryCheckBox.isSelected();
		isLotwSecondary = setupDlg.lotwSecondaryCheckBox.isSelected();
		isCheckRR73 = setupDlg.rr73_CheckBox.isSelected();
		isCheck73 = setupDlg.x73_CheckBox.isSelected();

		// Hidden rather than disposed so the dialog can be shown again with the same components.
		setupDlg.setVisible(false);
	}

	void reInit() {
	}

	/**
	 * Plays alarm.wav from the configuration directory, only when tracker sound is enabled in the
	 * profile.
	 */
	public void alertOperator() {
		if (!Profile.isTrackerSound)
			return;

		String audioFilePath = JLog.confPath + "alarm.wav";
		if (player == null)
			player = new AudioPlayer();
		player.play(audioFilePath);
		player = null;
	}

	/**
	 * The popup check runs on both press and release because platforms differ in which event is
	 * the popup trigger.
	 */
	private static void addPopup(Component component, final JPopupMenu popup) {
		component.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				showMenu(e);
			}

			public void mouseReleased(MouseEvent e) {
				showMenu(e);
			}

			private void showMenu(MouseEvent e) {

				if (!e.isPopupTrigger())
					return;

				if (component instanceof JTable) {
					JTable table = (JTable) component;
					int row = table.rowAtPoint(e.getPoint());
					// A right-click below the last row shows no menu at all.
					if (row < 0)
						return;
					// The row under the pointer is selected first, so the menu handlers can read
					// it with getSelectedRow.
					table.setRowSelectionInterval(row, row);
				}

				popup.show(e.getComponent(), e.getX(), e.getY());
			}
		});
	}

	/**
	 * Any exception from the call path is swallowed, so a failed call from the menu has no visible
	 * effect.
	 */
	void callMenuItem_actionPerformed(ActionEvent e) {
		try {
			callStationAt(trackerTable, trackerTable.getSelectedRow());
		} catch (Exception e1) {
		}
	}

	private int lastPacketCount;
	/**
	 * Fires every 120 seconds; a tick is stale when the controller's packet counter has not
	 * changed since the previous tick. Ticks after the window is no longer displayable do nothing.
	 */
	private final Timer supervisionTimer = new Timer(120000, event -> {
		if (!isDisplayable())
			return;
		if (WsjtxTrackerController.packetCounter == lastPacketCount) {
			Timer timer = (Timer) event.getSource();
			// A No answer stops supervision; any other outcome restarts the timer so the next
			// check is a full interval after the prompt closes.
			if (!confirmSupervision())
				timer.stop();
			else if (timer.isRunning())
				timer.restart();
		}
		// The counter is recorded on every tick, stale or not, so the next tick compares against
		// this one.
		lastPacketCount = WsjtxTrackerController.packetCounter;
	});

	/**
	 * @return {@code false} if supervision is to be turned off
	 */
	private boolean confirmSupervision() {
		final JOptionPane pane = new JOptionPane(
				"No data from WSJT-X the last 120 seconds.\r\nYou may need to restart WSJT-X or jLog.\r\nWould you like to continue WSJT-X Supervision for the remainder of this session?",
				JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
		final JDialog dialog = pane.createDialog(MainLogFrame.mainLogFrame, "jLog WSJT-X Supervision");

		// Prevent the dialog from hanging around indefinitely
		final Timer timeout = new Timer(10000, event -> pane.setValue(JOptionPane.YES_OPTION));
		timeout.setRepeats(false);
		try {
			pane.selectInitialValue();
			timeout.start();
			dialog.setVisible(true);
			// Only an explicit No returns false; Yes, the timeout, or closing the window all keep
			// supervision running.
			return !Integer.valueOf(JOptionPane.NO_OPTION).equals(pane.getValue());
		} finally {
			// Runs even if showing the dialog throws, so the timeout never fires later against a
			// disposed pane.
			timeout.stop();
			dialog.dispose();
		}
	}

	public class SupervisionThread extends Thread {
		public void run() {
			int lastCount = 0;
			boolean isQuiet = false;
			long sleepTime = 120000;

			while (true) {
				try {
					sleep(sleepTime);
				} catch (InterruptedException e) {
					System.err.println("TD sleep: " + e.getMessage());
				}
				if (!isQuiet && WsjtxTrackerController.packetCounter == lastCount) {
					int res = JOptionPane.showConfirmDialog(MainLogFrame.mainLogFrame,
							"No data from WSJT-X the last 120 seconds.\r\nYou may need to restart WSJT-X or jLog.\r\nWould you like to continue WSJT-X Supervision for the remainder of this session?",
							"jLog WSJT-X Supervision", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
					if (res == JOptionPane.NO_OPTION) {
						isQuiet = true;
						sleepTime = Long.MAX_VALUE;
					}
					continue;
				}
				lastCount = WsjtxTrackerController.packetCounter;
			}
		}
	}

	/**
	 * Timer.stop has no effect on a timer that is already stopped, so calling this from both OK
	 * and dispose is harmless.
	 */
	void stopSupervision() {
		supervisionTimer.stop();
	}

	/**
	 * Overridden so that any dispose, not just OK, ends supervision.
	 */
	@Override
	public void dispose() {
		stopSupervision();
		super.dispose();
	}

	
	// For debugging purposes
	void testButton_actionPerformed(ActionEvent e) {
		// Shows whether the selected view row's station, reduced by actualCallsign, is in the main
		// log; any error is ignored.
		System.out.println("Test button clicked");
		try {
			int row = trackerTable.getSelectedRow();
			if (row >= 0) {
				String station = trackerTable.getValueAt(row, trackerTable.convertColumnIndexToView(0)).toString();
				boolean isStationWorked = mainTableModel.isWorkedBefore(org.galvono.jlog.LogTableModel.actualCallsign(station));
				JOptionPane.showMessageDialog(this, station+" isStationWorked="+isStationWorked,
						getTitle(), JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (Exception e1) {
		}
	}

	/**
	 * The popup handlers read the selected view row, which addPopup set just before showing the
	 * menu.
	 */
	void trackerPopupQRZ_actionPerformed(ActionEvent e) {
		int tableRow = trackerTable.getSelectedRow();
		String call = trackerTable.getValueAt(tableRow, trackerTable.convertColumnIndexToView(0)).toString();
		MainLogFrame.mainLogFrame.qrzLookup(call);
	}

	void trackerPopupQRZ_Web_actionPerformed(ActionEvent e) {
		int tableRow = trackerTable.getSelectedRow();
		String call = trackerTable.getValueAt(tableRow, trackerTable.convertColumnIndexToView(0)).toString();
		if (call.length() > 0) {
			java.net.URI uri;
			try {
				// An empty call opens nothing; otherwise the call text is appended to a fixed
				// lookup address and opened in the desktop browser, with failures printed.
				uri = new java.net.URI("https://www.qrz.com/db/" + call);
				java.awt.Desktop.getDesktop().browse(uri);
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
	}

	void trackerPopupHamQTH_actionPerformed(ActionEvent e) {
		int tableRow = trackerTable.getSelectedRow();
		String call = trackerTable.getValueAt(tableRow, trackerTable.convertColumnIndexToView(0)).toString();
		MainLogFrame.mainLogFrame.hamqthLookup(call);
	}

	void trackerPopupInfo_actionPerformed(ActionEvent e) {
		int tableRow = trackerTable.getSelectedRow();
		String call = trackerTable.getValueAt(tableRow, trackerTable.convertColumnIndexToView(0)).toString();
		// The main frame's QSL-info menu action runs first so that qslInfoDlg exists and is shown
		// before the lookup.
		MainLogFrame.mainLogFrame.menuToolsQSL_Info_actionPerformed(null, false);
		MainLogFrame.mainLogFrame.qslInfoDlg.lookup(call);
	}

	void trackerPopupSearch_actionPerformed(ActionEvent e) {
		int tableRow = trackerTable.getSelectedRow();
		String call = trackerTable.getValueAt(tableRow, trackerTable.convertColumnIndexToView(0)).toString();
		// The call is placed in the main search field, then the field's action handler runs the
		// search as if Enter had been pressed.
		MainLogFrame.mainLogFrame.searchTextField.setText(call);
		MainLogFrame.mainLogFrame.searchTextField_actionPerformed(null);
	}
}
