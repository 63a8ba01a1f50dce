/*
 * The main window of jLog: the log table with the previous-QSO table and the status table below it,
 * the menu bar that opens every job, and the shared models and dialogs the other classes reach
 * through the static mainLogFrame.
 */
package org.galvono.jlog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.RowFilter;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import org.galvono.bands.BandTableModel;
import org.galvono.contest.ContestIdTableModel;
import org.galvono.keyer.Keyer;
import org.galvono.keyer.KeyerDialog;
import org.galvono.qsl.QSL_InfoDialog;
import org.galvono.radio.RadiosDialog;
import org.galvono.reference.ModePreferences;
import org.galvono.settings.ProfileSettings;
import org.galvono.spots.SpotLogDialog;
import org.galvono.tracker.TrackerDialog;
import org.galvono.wsjtx.WsjtxTrackerController;

public class MainLogFrame extends JFrame {
	public static MainLogFrame mainLogFrame = null;

	public static final String EMPTY = "";
	public static final String javaVersion = JLog.javaVersion;
	/** Entries allowed in an unregistered log; RegistrationVerifier raises it for a valid key. */
	static final int minimumEntries = 200;
	public static int maxEntries = minimumEntries;
	public static int countMargins = 1;
	public static int entryCounter = 0;
	public static String radioWarning = "The radio port could not be opened. Continue without the radio?";

	// shared models
	public static Country countryDb;
	public static CountyTableModel countyModel;
	public static IOTA_TableModel iotaModel;
	public static BandTableModel bandTableModel;
	public static ContestIdTableModel contestIdTableModel;
	public static StatusTableModel stModel;
	public static LogTableModel mainTableModel;
	public static LogTableModel previousTableModel;
	public static JTable mainTable;
	public static JTable previousTable;
	public TableRowSorter<LogTableModel> mainTableSorter;
	public JTable statusTable;
	public JLabel dateCellRenderer = new DefaultTableCellRenderer();

	// radio display
	public static JLabel frequencyLabel = new JLabel(" ");
	public static JLabel modeLabel = new JLabel(" ");
	public static double radio0frequency = 0.0;
	public static double radio1frequency = 0.0;
	public static double radio2frequency = 0.0;
	public JLabel sourceLabel = new JLabel(" ");
	public JLabel spotCallLabel = new JLabel(" ");
	public JLabel spotFreqLabel = new JLabel(" ");
	static JLabel dxcLabel = new JLabel("DXC");

	// flags
	public static boolean isContestMode = false;
	public static boolean isEditableRS = false;
	public static boolean isEditing = false;
	public static boolean isFiltering = false;
	public static boolean isNewEntry = false;
	public static boolean isWarnDateMoved = true;
	public boolean clockOn = false;
	public boolean altKeyActive = false;
	public boolean shiftKeyActive = false;
	private boolean isAutoMode = false;

	// advanced search filter, read by the row filter
	public static String filterCall = "";
	public static String filterDateOp = "=";
	public static String filterDateLow = "";
	public static String filterDateHigh = "";
	public static String filterFrqOp = "=";
	public static String filterFrqLow = "";
	public static String filterFrqHigh = "";
	public static String filterMode = "";
	public static String filterMode2 = "";
	public static String filterConfig = "";
	public static int filterSent = 0;
	public static int filterReceived = 0;

	// dialogs and helpers held by the frame
	public static LogDialog editEntryDlg = null;
	public static KeyerDialog keyerDlg = null;
	public static SpotLogDialog spotLogDlg = null;
	public static QRZ_Dialog qrzDia = null;
	public static LogViewer logViewer = null;
	public static Keyer keyer;
	public static Misc_AutoLookup miscAutoLookup = null;
	public static QRZ qrz = null;
	public static HamQTH hamQTH = null;
	public static Rotor rotorHandler;
	public static TZ utcKeeper = new TZ();
	public static SwingWorker<Boolean, Entry> worker;
	public static Profile profile;
	public TrackerDialog trackerDlg = null;
	public MapDialog mapDlg = null;
	public RadiosDialog radiosDlg = null;
	public QSL_InfoDialog qslInfoDlg = null;
	public WsjtxTrackerController trackerController = null;
	private ModePreferences modePreferences = null;

	// file state
	public String inputFile = "";
	public String recentFile = "";
	private int viewSelector = 1;

	// menus
	JMenuBar menuBar = new JMenuBar();
	static JMenu menuFileLAF = new JMenu("Look and Feel");
	public JCheckBoxMenuItem autoCheckBoxMenuItem = new JCheckBoxMenuItem("Auto");
	public JRadioButtonMenuItem menuToolsRadio1 = new JRadioButtonMenuItem("Radio 1");
	public JRadioButtonMenuItem menuToolsRadio2 = new JRadioButtonMenuItem("Radio 2");
	public JRadioButtonMenuItem menuToolsRadio3 = new JRadioButtonMenuItem("Radio 3");
	public JRadioButtonMenuItem mntmNewMenuItem_1 = new JRadioButtonMenuItem("Radio 4");
	public JRadioButtonMenuItem mntmNewMenuItem_2 = new JRadioButtonMenuItem("Radio 5");
	public JPopupMenu mainPopupMenu = new JPopupMenu();
	public static JPopupMenu searchPopupMenu = new JPopupMenu();
	public JTextField searchTextField = new JTextField(10);

	JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

	public MainLogFrame(String startupFile) {
		mainLogFrame = this;
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		if (startupFile != null && startupFile.length() > 0) {
			openDocument(startupFile);
		}
	}

	private void jbInit() throws Exception {
		countryDb = new Country(JLog.confPath + "prefix-1.db", 0, true);
		stModel = new StatusTableModel();
		mainTableModel = new LogTableModel();
		previousTableModel = new LogTableModel();
		mainTable = new JTable(mainTableModel);
		mainTableSorter = new TableRowSorter<LogTableModel>(mainTableModel);
		mainTable.setRowSorter(mainTableSorter);
		previousTable = new JTable(previousTableModel);
		statusTable = new JTable(stModel);

		setTitle("jLog");
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				handleQuit(null);
			}
		});
		JPanel lowerPanel = new JPanel(new BorderLayout());
		lowerPanel.add(new JScrollPane(previousTable), BorderLayout.CENTER);
		lowerPanel.add(new JScrollPane(statusTable), BorderLayout.SOUTH);
		splitPane.setTopComponent(new JScrollPane(mainTable));
		splitPane.setBottomComponent(lowerPanel);
		getContentPane().add(splitPane, BorderLayout.CENTER);
		setJMenuBar(menuBar);
		setSize(new Dimension(1000, 700));
	}

	// ------------------------------------------------------------------ start

	public void showStartupWindows() {
	}

	public void openDocument(String filename) {
		inputFile = filename;
		performOpen();
	}

	public void setDividerLocation(int location) {
		splitPane.setDividerLocation(location);
	}

	// ------------------------------------------------------------------ File menu

	public void performOpen() {
		if (inputFile == null || inputFile.length() == 0) {
			return;
		}
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		mainTableModel.init(maxEntries, inputFile);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		setTitle("jLog - " + inputFile);
		refreshMainTable();
	}

	public void menuFileClose_actionPerformed(ActionEvent e) {
		mainTableModel.clear();
		inputFile = "";
		setTitle("jLog");
	}

	public void saveFileFromView(String filename) {
		mainTableModel.saveFile(filename, false);
	}

	public void handleQuit(Object e) {
		if (mainTableModel != null && mainTableModel.isTableDirty()) {
			int answer = JOptionPane.showConfirmDialog(this, "Save changes to " + inputFile + "?", "jLog",
					JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION) {
				return;
			}
			if (answer == JOptionPane.YES_OPTION) {
				mainTableModel.saveFile(inputFile, false);
			}
		}
		dispose();
		System.exit(0);
	}

	// ------------------------------------------------------------------ Entry menu

	public void menuEntryOpen_actionPerformed(ActionEvent e) {
	}

	public void enterDialog() {
	}

	public boolean isAuto() {
		return isAutoMode;
	}

	public void setAuto(boolean auto) {
		isAutoMode = auto;
		autoCheckBoxMenuItem.setSelected(auto);
	}

	void okButton_okActionPerformed(ActionEvent e) {
	}

	void configDlg_okActionPerformed(ActionEvent e) {
	}

	public void checkEntry(String date, String time, String station, String frq, String mode, String qslReceived,
			String qslSent, String qslReceivedDate, String qslSentDate, String qslReceivedVia, String qslSentVia,
			boolean isInbox, boolean isLoTW) {
	}

	public boolean eQSL_Get(String date, boolean isInbox) {
		return false;
	}

	public void lotwGet(String date) {
	}

	public void updateCountryFields(int dxcc, boolean isManual, String call) {
	}

	public int resolveAdifCountry(String name, boolean manual, String call, String date) {
		return 0;
	}

	// ------------------------------------------------------------------ View menu

	void viewFilter_okActionPerformed(ActionEvent e) {
	}

	void findDlg_okActionPerformed(ActionEvent e) {
	}

	public void searchTextField_actionPerformed(ActionEvent e) {
	}

	public int getViewSelector() {
		return viewSelector;
	}

	public void setViewSelector(int view) {
		viewSelector = view;
	}

	public void resetViews2(int view) {
	}

	public void applyColumnViewToTables(String line) {
	}

	public String rebuildView2() {
		return "";
	}

	public void updateColumnView(JTable table, String line, boolean isMain) {
	}

	public void addHeaderListeners() {
	}

	public void selectAndScrollToLastLine() {
		int rows = mainTable.getRowCount();
		if (rows > 0) {
			mainTable.setRowSelectionInterval(rows - 1, rows - 1);
			mainTable.scrollRectToVisible(mainTable.getCellRect(rows - 1, 0, true));
		}
	}

	public void positionView() {
		selectAndScrollToLastLine();
	}

	public void refreshMainTable() {
		mainTableModel.fireTableDataChanged();
		resizeColumnWidth(mainTable);
		selectAndScrollToLastLine();
	}

	public int convertViewRowToModelRow(int viewRow) {
		return mainTable.convertRowIndexToModel(viewRow);
	}

	public int convertModelRowToViewRow(int modelRow) {
		return mainTable.convertRowIndexToView(modelRow);
	}

	public static void repositionAndRepaint(int viewRow) {
		mainTable.setRowSelectionInterval(viewRow, viewRow);
		mainTable.scrollRectToVisible(mainTable.getCellRect(viewRow, 0, true));
		mainTable.repaint();
	}

	public void previousTableRepaint(int rows) {
		previousTable.repaint();
	}

	public static void resizeColumnWidth(JTable table) {
		TableColumnModel columnModel = table.getColumnModel();
		for (int column = 0; column < table.getColumnCount(); column++) {
			int width = 15;
			for (int row = 0; row < table.getRowCount(); row++) {
				Component comp = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
				width = Math.max(comp.getPreferredSize().width + 1, width);
			}
			columnModel.getColumn(column).setPreferredWidth(Math.min(width, 300));
		}
	}

	public static void rebuildStatus() {
	}

	public boolean isActiveQslColumn(String columnName) {
		return false;
	}

	public static int getQslSourceColumn() {
		return 0;
	}

	public void showImportLog() {
	}

	public void showMessageWithTimeout(String message, String title, int seconds, Object icon) {
		JOptionPane.showMessageDialog(this, message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	// ------------------------------------------------------------------ Report menu

	void duplicatesDlg_okActionPerformed(ActionEvent e) {
	}

	public static String getContinent(int dxcc, String call) {
		return "";
	}

	public boolean getZones(int row, String call) {
		return false;
	}

	// ------------------------------------------------------------------ Spot menu

	public static void setDxcConnected(boolean connected) {
	}

	void spotCloseButton_actionPerformed(ActionEvent e) {
	}

	public void visitSpot(String call, String frequency) {
	}

	// ------------------------------------------------------------------ Tools menu

	public void menuToolsProfile_actionPerformed(ActionEvent e) {
	}

	public void menuToolsActivityTracker_actionPerformed(ActionEvent e) {
	}

	/** Called by RadiosDialog after the radio settings were saved. */
	public void refreshSupportingTools() {
	}

	public void menuToolsQSL_Info_actionPerformed(ActionEvent e, boolean isQuery) {
	}

	public void applyProfileChanges(ProfileSettings oldSettings, ProfileSettings newSettings) {
	}

	public ModePreferences activeModePreferences() {
		return modePreferences;
	}

	public void enterModes() {
	}

	public void qrzLookup(String call) {
	}

	public void hamqthLookup(String call) {
	}

	public String updateRotorFields() {
		return "";
	}

	public void selectOrStartMiniKeyer() {
	}

	public void stopMiniKeyer() {
	}

	public static String getFrqString(Object frq) {
		return frq == null ? "" : frq.toString();
	}

	public static String logModeFromRadio(String mode) {
		return mode;
	}

	// ------------------------------------------------------------------ Help menu

	public void menuHelpAbout_actionPerformed(ActionEvent e) {
	}
}
