package org.galvono;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.galvono.common.Tokenizer;

/**
 * Description: Create/Modify up to 3 column views
 */
public class ColumnsDialog extends JDialog {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Row count of both column tables and the basis of their preferred height. Rows 13 and up of
	 * the available table hold user defined names, which leaves 38 - 13 = 25 of them. That 25 is
	 * the bound okButton_actionPerformed blanks up to.
	 */
	private static int maxColumns = 38;

	/**
	 * Static, so it is shared by every instance. Once the flexible column dialog has been opened,
	 * every later OK in any ColumnsDialog runs the Date/Time order check and rewrites the flex
	 * column names.
	 */
	private static boolean isUserDefChanged = false;
	/**
	 * Stays null until flexiButton_actionPerformed runs. buildAvailableTable inserts user defined
	 * names only once this is set.
	 */
	FlexColumnsDialog2 flexiDlg = null;	
	private JPanel panel1 = new JPanel();
	private BorderLayout borderLayout1 = new BorderLayout();
	private JPanel buttonPanel = new JPanel();
	private JButton okButton = new JButton();
	private JPanel jPanel3 = new JPanel();
	private JPanel mainPanel = new JPanel();
	private JPanel jPanel2 = new JPanel();
	private JPanel jPanel4 = new JPanel();
	private JSplitPane jSplitPane1 = new JSplitPane();
	private JPanel leftPanel = new JPanel();
	private JPanel rightPanel = new JPanel();
	private JLabel jLabel1 = new JLabel();
	private JScrollPane jScrollPane1 = new JScrollPane();
	private JPanel jPanel1 = new JPanel();
	private BorderLayout borderLayout2 = new BorderLayout();
	private JButton upButton = new JButton();
	private JButton downButton = new JButton();
	private BorderLayout borderLayout3 = new BorderLayout();
	private JPanel jPanel7 = new JPanel();
	private ColumnTableModel availableTableColumnModel = new ColumnTableModel(maxColumns); 
	private JTable availableTable = new JTable(availableTableColumnModel);
	BorderLayout borderLayout4 = new BorderLayout();
	private JButton removeButton = new JButton();
	private FlowLayout flowLayout1 = new FlowLayout();
	private Border border1;
	private JButton addToActiveButton = new JButton();
	private FlowLayout flowLayout2 = new FlowLayout();
	private JScrollPane jScrollPane2 = new JScrollPane();
	private FlowLayout flowLayout4 = new FlowLayout();
	private JPanel jPanel9 = new JPanel();
	private ColumnTableModel tableColumnModel1 = new ColumnTableModel(maxColumns); 
	private JTable activeTable = new JTable(tableColumnModel1);
	private JButton cancelButton = new JButton();
	private JButton addCurrentButton = new JButton();
	private JPanel jPanel11 = new JPanel();
	private JPanel jPanel12 = new JPanel();
	private JButton addStoredButton = new JButton();
	private JPanel jPanel13 = new JPanel();
	private JPanel jPanel6 = new JPanel();
	private JPanel jPanel8 = new JPanel();
	private JRadioButton loadRadioButton1 = new JRadioButton();
	private JRadioButton loadRadioButton2 = new JRadioButton();
	private JRadioButton loadRadioButton3 = new JRadioButton();
	private ButtonGroup buttonGroup1 = new ButtonGroup();
	private BorderLayout borderLayout7 = new BorderLayout();
	private JLabel jLabel2 = new JLabel();
	private JButton clearButton = new JButton();
	private JLabel jLabel3 = new JLabel();
	private JPanel jPanel10 = new JPanel();
	private FlowLayout flowLayout3 = new FlowLayout();
	private JButton flexiButton = new JButton();
	private FlowLayout flowLayout5 = new FlowLayout();
	private final JButton helpButton = new JButton();

	/**
	 * An exception from jbInit is only printed, so the dialog still gets built. In that case pack
	 * may not have run.
	 */
	ColumnsDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);//args: owner, title, modal
		try {
			jbInit();
			pack();
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}//ColumnsDialog()//args: owner, title, modal

	/**
	 * No owner, empty title, non-modal.
	 */
	ColumnsDialog() {
		this(null, "", false);
	}//ColumnsDialog() //args: none

	private void jbInit() throws Exception {
		border1 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(165, 163, 151),new Color(115, 114, 105));
		panel1.setLayout(borderLayout1);
		panel1.setEnabled(true);
		panel1.setPreferredSize(new Dimension(550, 532));
		panel1.setAutoscrolls(true);
		panel1.setMinimumSize(new Dimension(315, 375));
		okButton.setPreferredSize(new Dimension(90, 30));
		okButton.setToolTipText(Messages.getString("ColumnsDialog.1")); //$NON-NLS-1$
		okButton.setText("OK");
		okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		});
		mainPanel.setRequestFocusEnabled(false);
		mainPanel.setPreferredSize(new Dimension(360, 250));
		mainPanel.setAutoscrolls(true);
		mainPanel.setMinimumSize(new Dimension(550, 300));
		mainPanel.setLayout(borderLayout4);
		buttonPanel.setPreferredSize(new Dimension(195, 45));
		buttonPanel.setLayout(flowLayout1);
		jLabel1.setPreferredSize(new Dimension(41, 25));
		jLabel1.setText(Messages.getString("ColumnsDialog.3")); //$NON-NLS-1$
		leftPanel.setMinimumSize(new Dimension(150, 270));
		leftPanel.setPreferredSize(new Dimension(190, 270));
		leftPanel.setLayout(borderLayout3);
		rightPanel.setPreferredSize(new Dimension(190, 270));
		rightPanel.setMinimumSize(new Dimension(140, 348));
		rightPanel.setLayout(borderLayout2);
		jPanel1.setPreferredSize(new Dimension(70, 10));
		jPanel1.setLayout(flowLayout4);
		upButton.setFont(Util.smallerFont);
		upButton.setPreferredSize(new Dimension(75, 32));
		upButton.setToolTipText(Messages.getString("ColumnsDialog.4")); //$NON-NLS-1$
		upButton.setText(Messages.getString("ColumnsDialog.5")); //$NON-NLS-1$
		upButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				upButton_actionPerformed(e);
			}
		});
		downButton.setFont(Util.smallerFont);
		downButton.setPreferredSize(new Dimension(75, 32));
		downButton.setToolTipText(Messages.getString("ColumnsDialog.6")); //$NON-NLS-1$
		downButton.setText(Messages.getString("ColumnsDialog.7")); //$NON-NLS-1$
		downButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				downButton_actionPerformed(e);
			}
		});
		jSplitPane1.setBorder(border1);
		jSplitPane1.setPreferredSize(new Dimension(413, 372));
		jSplitPane1.setContinuousLayout(true);
		jSplitPane1.setDividerSize(2);
		jPanel7.setMinimumSize(new Dimension(30, 10));
		jPanel7.setPreferredSize(new Dimension(80, 10));
		jPanel7.setLayout(flowLayout2);
		removeButton.setFont(Util.smallerFont);
		removeButton.setPreferredSize(new Dimension(75, 32));
		removeButton.setToolTipText(Messages.getString("ColumnsDialog.8")); //$NON-NLS-1$
		removeButton.setText(Messages.getString("ColumnsDialog.9")); //$NON-NLS-1$
		removeButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				removeButton_actionPerformed(e);
			}
		});
		flowLayout1.setVgap(10);
		jScrollPane1.setPreferredSize(new Dimension(10, 10));
		addToActiveButton.setPreferredSize(new Dimension(70, 70));
		addToActiveButton.setToolTipText(Messages.getString("ColumnsDialog.10")); //$NON-NLS-1$
		addToActiveButton.setHorizontalTextPosition(SwingConstants.CENTER);
		addToActiveButton.setText("+>");
		addToActiveButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addButton_actionPerformed(e);
			}
		});
		flowLayout2.setHgap(10);
		flowLayout2.setVgap(10);
		flowLayout4.setVgap(110);
		jPanel9.setPreferredSize(new Dimension(70, 200));
		jPanel9.setLayout(flowLayout3);
		jPanel2.setPreferredSize(new Dimension(2, 10));
		cancelButton.setPreferredSize(new Dimension(90, 30));
		cancelButton.setToolTipText(Messages.getString("ColumnsDialog.13")); //$NON-NLS-1$
		cancelButton.setText(Messages.getString("ColumnsDialog.14")); //$NON-NLS-1$
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButton_actionPerformed(e);
			}
		});
		addCurrentButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addCurrentButton_actionPerformed(e);
			}
		});
		addCurrentButton.setText("v");
		addCurrentButton.setPreferredSize(new Dimension(75, 70));
		addCurrentButton.setToolTipText(Messages.getString("ColumnsDialog.16")); //$NON-NLS-1$
		addCurrentButton.setHorizontalTextPosition(SwingConstants.CENTER);
		addCurrentButton.setMargin(new Insets(2, 14, 2, 14));
		jPanel11.setPreferredSize(new Dimension(30, 40));
		jPanel12.setPreferredSize(new Dimension(30, 25));
		addStoredButton.setToolTipText(Messages.getString("ColumnsDialog.17")); //$NON-NLS-1$
		addStoredButton.setHorizontalTextPosition(SwingConstants.CENTER);
		addStoredButton.setFont(Util.smallerFont);
		addStoredButton.setPreferredSize(new Dimension(70, 70));
		addStoredButton.setText("^");
		addStoredButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addStoredButton_actionPerformed(e);
			}
		});
		jPanel13.setPreferredSize(new Dimension(30, 25));
		jPanel6.setPreferredSize(new Dimension(10, 55));
		jPanel6.setLayout(borderLayout7);
		loadRadioButton1.setPreferredSize(new Dimension(40, 20));
		loadRadioButton1.setSelected(true);
		loadRadioButton1.setText("1");
		loadRadioButton1.setVerticalAlignment(SwingConstants.TOP);
		loadRadioButton2.setPreferredSize(new Dimension(40, 20));
		loadRadioButton2.setText("2");
		loadRadioButton2.setVerticalAlignment(SwingConstants.TOP);
		loadRadioButton3.setPreferredSize(new Dimension(40, 20));
		loadRadioButton3.setText("3");
		loadRadioButton3.setVerticalAlignment(SwingConstants.TOP);
		jLabel2.setPreferredSize(new Dimension(60, 20));
		jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel2.setText(Messages.getString("ColumnsDialog.22")); //$NON-NLS-1$
		jLabel2.setVerticalAlignment(SwingConstants.BOTTOM);
		jLabel2.setVerticalTextPosition(SwingConstants.BOTTOM);
		jPanel8.setToolTipText(Messages.getString("ColumnsDialog.23")); //$NON-NLS-1$
		clearButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				clearButton_actionPerformed(e);
			}
		});
		clearButton.setText(Messages.getString("ColumnsDialog.24")); //$NON-NLS-1$
		clearButton.setToolTipText(Messages.getString("ColumnsDialog.25")); //$NON-NLS-1$
		clearButton.setFont(Util.smallerFont); 
		clearButton.setPreferredSize(new Dimension(75, 32));
		jLabel3.setAlignmentX(0.5F);
		jLabel3.setPreferredSize(new Dimension(41, 25));
		jLabel3.setText(Messages.getString("ColumnsDialog.26")); //$NON-NLS-1$
		jPanel10.setPreferredSize(new Dimension(10, 55));
		jPanel10.setLayout(flowLayout5);
		jPanel3.setPreferredSize(new Dimension(8, 10));
		flowLayout3.setVgap(15);
		flexiButton.setToolTipText(Messages.getString("ColumnsDialog.userDefinedButton.toolTipText")); //$NON-NLS-1$
		flexiButton.setText(Messages.getString("ColumnsDialog.29")); //$NON-NLS-1$
		flexiButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				flexiButton_actionPerformed(e);
			}
		});
		flowLayout5.setHgap(10);
		flowLayout5.setVgap(15);
		getContentPane().add(panel1);
		panel1.add(jPanel3,BorderLayout.WEST);
		panel1.add(mainPanel,BorderLayout.CENTER);
		mainPanel.add(jSplitPane1, BorderLayout.CENTER);
		jSplitPane1.add(leftPanel,JSplitPane.LEFT);
		jSplitPane1.add(rightPanel,JSplitPane.RIGHT);
		panel1.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);
		helpButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				helpButton_actionPerformed(e);
			}
		});
		helpButton.setToolTipText("");
		helpButton.setText("Help");
		helpButton.setPreferredSize(new Dimension(90, 30));
		buttonPanel.add(helpButton);
		panel1.add(jPanel2, BorderLayout.EAST);
		panel1.add(jPanel4, BorderLayout.NORTH);
		leftPanel.add(jLabel1, BorderLayout.NORTH);
		leftPanel.add(jScrollPane1,  BorderLayout.CENTER);
		availableTable.setPreferredScrollableViewportSize(new Dimension(450, 368));
		jScrollPane1.setViewportView(availableTable);
		jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		leftPanel.add(jPanel7, BorderLayout.EAST);
		rightPanel.add(jPanel1, BorderLayout.EAST);
		jPanel1.add(jPanel9,null);
		jPanel9.add(upButton,null);
		jPanel9.add(downButton, null);
		jPanel9.add(removeButton, null);
		jPanel9.add(clearButton,null);
		rightPanel.add(jPanel6, BorderLayout.SOUTH);
		jPanel6.add(jPanel8,BorderLayout.CENTER);
		jPanel8.add(loadRadioButton1, null);    
		jPanel8.add(loadRadioButton2, null);
		jPanel8.add(loadRadioButton3, null);
		jPanel6.add(jLabel2,BorderLayout.NORTH);
		rightPanel.add(jLabel3, BorderLayout.NORTH);
		jPanel7.add(jPanel11, null);
		jPanel7.add(addCurrentButton,null);
		jPanel7.add(jPanel12,null);
		jPanel7.add(addToActiveButton,null);
		jPanel7.add(jPanel13,null);
		jPanel7.add(addStoredButton, null);
		leftPanel.add(jPanel10,BorderLayout.SOUTH);
		jPanel10.add(flexiButton);
		activeTable.setPreferredScrollableViewportSize(new Dimension(350, 368));
		// Reserve room for all maxColumns rows so the scroll pane can reach every row. With the
		// JTable default row height 16 and margin 1, that is 17 * 38 = 646 pixels.
		int height = activeTable.getRowHeight() + activeTable.getRowMargin();
		activeTable.setPreferredSize(new Dimension(10, height * maxColumns));
		activeTable.setToolTipText(Messages.getString("ColumnsDialog.12")); //$NON-NLS-1$
		activeTable.setColumnSelectionAllowed(false);
		activeTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		activeTable.setShowHorizontalLines(false);
		activeTable.setShowVerticalLines(false);
		activeTable.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				activeTable_mouseClicked(e);
			}
		});
		rightPanel.add(jScrollPane2, BorderLayout.WEST);
		jScrollPane2.setPreferredSize(new Dimension(160, 10));
		jScrollPane2.setBorder(border1);
		jScrollPane2.setViewportView(activeTable);
		jSplitPane1.setDividerLocation(290);
		// Runs after layout because it fills both tables and reads the main frame's view selector.
		myInit();
	}//jbInit()

	private void myInit() {
		availableTable.setNextFocusableComponent(addToActiveButton);
		int height = availableTable.getRowHeight() + availableTable.getRowMargin();
		availableTable.setPreferredSize(new Dimension(10, height * maxColumns));
		availableTable.setToolTipText(Messages.getString("ColumnsDialog.30")); //$NON-NLS-1$
		availableTable.setShowHorizontalLines(false);
		availableTable.setShowVerticalLines(false);
		// The available table is filled before the active table is seeded from the main table's
		// current columns. This seeding uses no check against the available table.
		buildAvailableTable();
		buttonGroup1.add(loadRadioButton1);
		buttonGroup1.add(loadRadioButton2);
		buttonGroup1.add(loadRadioButton3);
		addCurrentButton_actionPerformed(null);
		// A selector outside 1 to 3 leaves button 1 selected, as set in jbInit.
		int sel = MainLogFrame.mainLogFrame.getViewSelector();
		if (sel == 1) {
			loadRadioButton1.setSelected(true);
		}//if
		else if (sel == 2) {
			loadRadioButton2.setSelected(true);
		}//else_if
		else if (sel == 3) {
			loadRadioButton3.setSelected(true);
		}//else_if

	}//myInit()

	/**
	 * Description: Fill the 'available' table with column names and widths,
	 * inserting user defined labels after the built-in columns.
	 */
	private void buildAvailableTable() {
		// Row i of the available table matches column i of the main table model, which is where
		// the width is taken from.
		String[] names = LogTableModel.getColumnNames();
		int len = names.length;
		if((flexiDlg != null) &&
				(FlexColumnsDialog2.uponExit != null)) {
			// User defined names overwrite entries from index 13 on. More than len - 13 of them
			// would run past the end of the array.
			int ix = 0;
			int entries = FlexColumnsDialog2.uponExit.size();
			for(String str:FlexColumnsDialog2.uponExit) {
				names[13 + ix++] = str;
			}//inner for
			// Entries after the last user defined name are blanked up to maxColumns. Example: 3
			// names fill rows 13 to 15, and rows 16 to 37 become empty.
			for(ix = 13+entries; ix < maxColumns; ix++) {
				names[ix] = "";
			}//for ix
		}//if table
		for (int i = 0;i < len; i++) {
			availableTable.setValueAt(names[i], i,0);
			// Blank rows get a blank width, so no width is looked up for an empty name.
			if (names[i].length() > 0) {
				int width = MainLogFrame.mainTableModel.getColumnWidth(i);
				availableTable.setValueAt(String.valueOf(width), i, 1);
			}//if
			else {
				availableTable.setValueAt("", i, 1);
			}//else
		}//for
	}//buildAvailableTable()

	/**
	 * Description: Build a line representing column names and
	 * widths from the right hand column table.
	 * @return: String
	 */
	private String buildLine() {
		// Produces "name:width," for each non-empty row, with a trailing comma, e.g.
		// "Date:80,Time:60,". Blank rows are skipped, so gaps in the active table close up. An
		// empty table gives "".
		StringBuffer line = new StringBuffer();
		int rows = activeTable.getRowCount();
		for (int i = 0; i < rows; i++) {
			String val = (String) activeTable.getValueAt(i, 0);
			if (val != null && val.length() > 0) {
			line.append(val);
			line.append(':');
			line.append(activeTable.getValueAt(i,1));
			line.append(','); 
			}//if
		}//for
		return line.toString();
	}//buildLine()

	/**
	 * Description: Store the line of the selected view
	 * in Profile
	 * @before: view: number
	 */
	private void saveStored(int view,String line) {
		Profile.setViewColumn(view, line);
	}//saveStored()
	
	private void okButton_actionPerformed(ActionEvent e) {
		// Location and size are stored before the Date/Time check, so they are kept even when the
		// OK is refused.
		ScreenManager.setColumnsDlgLocation(getLocation());
		ScreenManager.setColumnsDlgSize(getSize());
		// Stays -1 only if no radio button is selected.
		int view = -1;
		if(loadRadioButton1.isSelected()) {
			view = 1;
		}//if
		else 	if(loadRadioButton2.isSelected()) {
			view = 2;
		}//else
		else 	if(loadRadioButton3.isSelected()) {
			view = 3;
		}//else

		String line = buildLine();
		// The Date/Time order check compares rows 0 and 1 by exact label. Until this flag is set,
		// any order is accepted.
		if(isUserDefChanged) {
			//Make sure that user hasn't put Date or Time 
			//in the wrong order. If so, don't allow an exit.
			if(!(activeTable.getValueAt(0, 0).equals("Date") && 
					activeTable.getValueAt(1, 0).equals("Time"))) {
				JOptionPane.showMessageDialog(this, 
						"Date must be the first entry, followed by Time in 'Active Columns'\n"+
								"Please correct this.",
								"jLog",
								JOptionPane.WARNING_MESSAGE);
				return;//Don't allow an exit
			}//if order is not okay			

			//Turn off warning when moving 'date'
			MainLogFrame.isWarnDateMoved = false;
			// Existing flex columns are cleared first, then the non-empty names from available
			// rows 13 onward are written with consecutive indexes. Gaps are closed, so a name in
			// row 15 with rows 13 and 14 blank becomes flex index 0.
			Profile.clearFlexColumns();
			int ix = 0;
			for(int i = 13; i < availableTable.getRowCount(); i++) {
				String str = availableTable.getValueAt(i,0).toString();
				if(str.length() > 0) {
					UserDefined.setFlexColName(ix, str);
					Profile.setFlexColumn(ix++,str);
				}//if
			}//for i
			// Runs after the new names are set and before the unused indexes are blanked.
			MainLogFrame.mainLogFrame.tcManager.reset();
			// 25 is maxColumns - 13, the number of available rows that can hold user defined
			// names.
			for(; ix < 25; ix++) {//Blank out the remaining flex column names
				UserDefined.setFlexColName(ix,"");
			}//for ix
			Profile.save();
			MainLogFrame.mainLogFrame.resetViews2(view);
		}//if user def changed

		// The dialog is closed before both tables are rebuilt from the line. The line was already
		// built from the active table above.
		dispose();

		// The main table and the previous table both get the same line. Only the main table's call
		// passes true.
		if(Profile.isAutoResizeCols) {
			MainLogFrame.mainLogFrame.updateColumnView(MainLogFrame.mainTable, line, true);
			MainLogFrame.resizeColumnWidth(MainLogFrame.mainTable);					
		}//if
		else {
			MainLogFrame.mainLogFrame.updateColumnViewInitial(MainLogFrame.mainTable, line);					
		}//else
		
		if(Profile.isAutoResizeCols) {
			MainLogFrame.mainLogFrame.updateColumnView(MainLogFrame.previousTable, line, false);
			MainLogFrame.resizeColumnWidth(MainLogFrame.previousTable);
		}//if
		else {
			MainLogFrame.mainLogFrame.updateColumnViewInitial(MainLogFrame.previousTable, line);
		}//else
		
		// The line is stored under the selected view, and the main frame is switched to that view.
		saveStored(view,line);

		MainLogFrame.mainLogFrame.setViewSelector(view);
		//Restore the renderers for Date & Time, 
		//in case their positions have changed.
		try {
			// A missing Date or Time column throws from getColumn. That exception is swallowed, so
			// the renderer is simply not set.
			int ix = MainLogFrame.mainTable.convertColumnIndexToView(MainLogFrame.mainTable.getColumn("Date").getModelIndex());
			MainLogFrame.mainTable.getColumnModel().getColumn(ix).setCellRenderer((TableCellRenderer) MainLogFrame.mainLogFrame.dateCellRenderer);
		}//try
		catch(Exception e1) {
			
		}//catch
		try {
			int ix = MainLogFrame.mainTable.convertColumnIndexToView(MainLogFrame.mainTable.getColumn("Time").getModelIndex());
			MainLogFrame.mainTable.getColumnModel().getColumn(ix).setCellRenderer((TableCellRenderer) MainLogFrame.mainLogFrame.timeCellRenderer);
		}//try
		catch(Exception e1) {
		}//catch
		MainLogFrame.mainLogFrame.selectAndScrollToLastLine();
		// Only reached when the OK was accepted. A refused OK returns before this and leaves the
		// flag unchanged.
		MainLogFrame.isWarnDateMoved = true;
	}//okButton_actionPerformed()

	private void cancelButton_actionPerformed(ActionEvent e) {
		dispose();
	}//cancelButton_actionPerformed(e)

	/**
	 * Description: When adding to active table, check that entry is not
	 * already listed. If not, add it to first blank row, then return
	 * to caller.
	 * @before: entry
	 * @param entry string
	 */
	private void addToList(Object entry, String width) {
		// Returns without change if the label is already in the active table. A null entry skips
		// the duplicate check.
		boolean isFound = false;		
		int entries = activeTable.getRowCount();

		for(int j = 0; j < entries; j++) {
			if(entry != null) {
				if(activeTable.getValueAt(j,0).equals(entry)) {
					isFound = true;
					break;
				}//if
			}//if entry
		}//for j

		if(!isFound) {//Not already listed, too
			// The entry goes into the first blank row. If no row is blank, it is dropped without
			// notice.
			for(int j = 0; j < entries; j++) {
				try {
					if(activeTable.getValueAt(j, 0).toString().length() == 0) {
						activeTable.setValueAt(entry,j,0);
						activeTable.setValueAt(width, j,1);
						break;
					}//if
				}//try
				catch(Exception e) {
					//no more entries
				}//catch
			}//for j
		}//if
	}//addToList()

	/**
	 * Description: All selected (highlighted) entries from
	 * input 'availableTable' of labels and widths will be 		
	 * added to the active table.
	 * @param e: ActionEvent
	 */
	private void addButton_actionPerformed(ActionEvent e) {
		// Rows are added in selection order. Labels already in the active table are skipped by
		// addToList.
		int[] sel = availableTable.getSelectedRows();
		for(int i = 0; i < sel.length; i++) {
			addToList(availableTable.getValueAt(sel[i], 0),
					availableTable.getValueAt(sel[i], 1).toString());
		}//for i
	}//addButton_actionPerformed()

	private void addCurrentButton_actionPerformed(ActionEvent e) {
		// Walks the main table in display order and takes each column's current width. myInit
		// calls this with a null event to seed the active table.
		int cols = MainLogFrame.mainTable.getColumnCount();
		TableColumnModel columnModel = MainLogFrame.mainTable.getColumnModel();
		TableColumn tColumn;
		for(int i = 0; i < cols; i++) {
			tColumn = columnModel.getColumn(i);
			addToList(MainLogFrame.mainTable.getColumnName(i),
					String.valueOf(tColumn.getWidth()));
		}//for i
	}//addCurrentButton_actionPerformed(e)

	/**
	 * Description: Read line of widths&labels from file
	 * and add to active table
	 * @before: view number
	 * @param view 1-3
	 */
	private void addStored(int view) {
		String line = null;
		String colName;
		Integer width;
		int c = MainLogFrame.mainTableModel.getColumnCount();
		String filename;
		// The file name is the save path plus "jLog-view" and the view number, e.g. "jLog-view2"
		// for view 2.
		filename = JLog.savePath + "jLog-view" + String.valueOf(view); 
		try {
			InputStream ins = new FileInputStream(filename);
			DataInput dinp = new DataInputStream(ins);
			// Only the first line of the file is read. A read failure gives "", and an empty file
			// gives null, which skips parsing.
			line = dinp.readLine();
			dinp = null;
			ins.close();
		}//try
		catch(Exception ex) {
			System.err.println(Messages.getString("ColumnsDialog.33")); //$NON-NLS-1$
			line = "";
		}//catch
		if(line != null) {
			Tokenizer tok = new Tokenizer(line,'=',';');
			colName = null;
			width = null;

			// At most as many labels as the main table model has columns are read.
			for(int i = 0; i < c; i++) {
				try {
					colName = tok.getNextToken();//extract LABEL
					// A width is read only when the label ends at '='. Otherwise the width from
					// the previous label is kept and reused.
					if(tok.getSeparator() == '=') {
						width = Integer.valueOf(tok.getNextToken());
					}//if
				}//try
				catch(Exception ex) {
					ex.printStackTrace();
				}//catch
				// Labels read before any width was found are not added.
				if(width != null) {
					addToList(colName, width.toString());
				}//if
			}//for
		}//if line != null
		// Stored labels that are no longer in the available table are removed again.
		checkActiveTable();
	}//addStored(view)

	/**
	 * Description: Read line of widths&labels from
	 * default setting,the one selected by the user
	 * and add them to active table
	 * @param e: ActionEvent
	 */
	private void addStoredButton_actionPerformed(ActionEvent e) {
		int view = -1;
		if(loadRadioButton1.isSelected()) {
			view = 1;
		}//if
		else 	if(loadRadioButton2.isSelected()) {
			view = 2;
		}//else
		else 	if(loadRadioButton3.isSelected()) {
			view = 3;
		}//else
		addStored(view);
	}//addStoredButton_actionPerformed()

	/**
	 * Description: Move highlighted entry up
	 * one.
	 * @param e: ActionEvent
	 */
	private void upButton_actionPerformed(ActionEvent e) {
		Object temp0;
		Object temp1;
		int sel = activeTable.getSelectedRow();		
		// Row 0 cannot move up. Name and width are swapped together, and the selection follows the
		// moved row.
		if(sel > 0) {
			temp0 = activeTable.getValueAt(sel - 1, 0);
			temp1 = activeTable.getValueAt(sel - 1, 1);
			activeTable.setValueAt(activeTable.getValueAt(sel, 0), sel -1,0);
			activeTable.setValueAt(activeTable.getValueAt(sel, 1), sel -1,1);
			activeTable.setValueAt(temp0, sel, 0);
			activeTable.setValueAt(temp1, sel, 1);
			activeTable.clearSelection();
			activeTable.addRowSelectionInterval(sel - 1, sel - 1);
		}//if
	}//upButton_actionPerformed()

	/**
	 * Description: Move highlighted entry down
	 * one.
	 * @param e: ActionEvent
	 */
	private void downButton_actionPerformed(ActionEvent e) {
		Object temp0;
		Object temp1;
		int entries = activeTable.getRowCount();
		int sel = activeTable.getSelectedRow();
		if((sel >= 0) &&//not nothing selected
				(sel < entries - 1) &&//not last of all
				(activeTable.getValueAt(sel + 1,0).toString().length() > 0)) {//not last of contiguous
			temp0 = activeTable.getValueAt(sel + 1, 0);
			temp1 = activeTable.getValueAt(sel + 1, 1);
			activeTable.setValueAt(activeTable.getValueAt(sel, 0), sel + 1, 0);
			activeTable.setValueAt(activeTable.getValueAt(sel, 1), sel + 1, 1);
			activeTable.setValueAt(temp0, sel, 0);
			activeTable.setValueAt(temp1, sel, 1);
			activeTable.clearSelection();
			activeTable.addRowSelectionInterval(sel + 1, sel + 1);
		}//if
	}//downButton_actionPerformed(e)

	/**
	 * Description: Remove highlighted entry and shuffle
	 * up all lower entries one.
	 * @param sel
	 */
	private void removeEntry(int sel) {
		int entries = activeTable.getRowCount();
		// The last row is just blanked. Other rows are shifted only when above row 1. A selection
		// in rows 0 to 1 is left in place unless it is the last row.
		if(sel == (entries - 1)) {//last shuffle
			activeTable.setValueAt("", sel, 0);
			activeTable.setValueAt("", sel, 1);
		}//if
		else if((sel > 1) && (sel < entries-1)) {
			for(int j = sel; j < (entries - 1); j++) {
				activeTable.setValueAt(activeTable.getValueAt(j + 1, 0), j, 0);
				activeTable.setValueAt(activeTable.getValueAt(j + 1, 1), j, 1);
			}//for j
			// After shifting, the last row is blanked so its entry is not duplicated.
			if(activeTable.getValueAt(entries - 1,0).toString().length() > 0) {
				activeTable.setValueAt("", entries - 1, 0);
				activeTable.setValueAt("", entries - 1, 1);
			}//if
		}//else if
		// If the removed row is now blank, the selection moves up one. Example: removing the only
		// entry in row 3 leaves row 3 blank and selects row 2.
		if((sel > 0) && (activeTable.getValueAt(sel, 0).toString().length() == 0)) {
			sel--;
			activeTable.clearSelection();
			activeTable.addRowSelectionInterval(sel, sel);
		}//if
	}//removeEntry()

	/**
	 * Description: Remove highlighted entry
	 * and move lower entries up one.
	 * @param e: ActionEvent
	 */
	void removeButton_actionPerformed(ActionEvent e) {
		removeEntry(activeTable.getSelectedRow());
	}//removeButton_actionPerformed()

	/**
	 * Description: Highlight entry on mouse click.
	 * @param e: MouseEvent
	 */
	private void activeTable_mouseClicked(MouseEvent e) {
		int row = activeTable.rowAtPoint(e.getPoint());
		// The selection is replaced rather than extended, so only one row is highlighted.
		activeTable.clearSelection();
		activeTable.addRowSelectionInterval(row, row);
	}//activeTable_mouseClicked()

	/**
	 * Description: Blank out all active columns.
	 * @param e: ActionEvent
	 */
	private void clearButton_actionPerformed(ActionEvent e) {
		activeTable.clearSelection();
		int rows = activeTable.getRowCount();
		for(int i = 0; i < rows; i++) {
			activeTable.setValueAt("", i, 0);
			activeTable.setValueAt("", i, 1);
		}//for
	}//clearButton_actionPerformed()

	/**
	 * Description: Starting from last entry move upwards checking that each entry
	 * is in the availableTable. If no match is made then the entry is removed.
	 * No need to check entry zero, it's 'Date'.
	 */
	private void checkActiveTable() {
		boolean isFound;
		int availableEntriesCount = availableTable.getRowCount();
		int activeEntriesCount = activeTable.getRowCount();
		String entry;
		// Works bottom up, so the upward shift in removeEntry only moves rows already checked. Row
		// 0 is skipped. Since removeEntry ignores row 1 unless it is the last row,
		// unmatched entries there remain.
		for(int i = activeEntriesCount - 1; i > 0; i--) {
			isFound = false;
			entry = activeTable.getValueAt(i, 0).toString();
			for(int j = 0; j < availableEntriesCount; j++) {
				if(availableTable.getValueAt(j,0).equals(entry)) {
					isFound = true;
					break;
				}//if
			}//for j
			//If not found, remove and swap up
			if((isFound == false) && (entry.length() > 0)) {
				// Blank rows are never passed to removeEntry.
				removeEntry(i);
			}//if
		}//for i
	}//checkActiveTable()

	/**
	 * Description: Open the user defined flexible columns dialog,
	 * then update the available table and the 3 stored views.
	 * @param e: ActionEvent
	 */
	private void flexiButton_actionPerformed(ActionEvent e) {		
		//Invoke modal dialog for user defined flexible columns
		flexiDlg = new FlexColumnsDialog2(null,
				"jLog Setup Flexible columns",true);
		// A stored size with a zero or negative side falls back to the preferred size.
		Dimension flexiDimension = ScreenManager.getFlexColumnsDlgSize();
		if ((flexiDimension == null) || (flexiDimension.height <= 0) || (flexiDimension.width <= 0)) {
			flexiDimension = flexiDlg.getPreferredSize(); //Set default
		}//if
		
		Point flexiPosition = ScreenManager.getFlexColumnsDlgLocation();
		// Without a stored position, the flexible dialog is centred on this one. Example: this
		// dialog is 550x532 at (100,100) and the other is 400x300, so it goes to (175,216).
		if (flexiPosition == null) {
			Dimension frmSize = getSize(); //the size of this dialog
			Point loc = getLocation(); //the location of this dialog
			flexiPosition = new Point(
					(frmSize.width - flexiDimension.width) / 2 + loc.x,
					(frmSize.height - flexiDimension.height)/2 + loc.y
			);
		}//if
		try {
			flexiDlg.setLocation(flexiPosition);
			flexiDlg.setSize(flexiDimension);
		}//try
		catch(Exception e1) {
		}//catch

		// The dialog is modal, so this blocks until it closes.
		flexiDlg.setVisible(true);

		// Set however the flexible dialog was closed, so the next OK always runs the Date/Time
		// check and flex rewrite.
		isUserDefChanged = true;

		//Rebuild the available table with the user defined names first.
		buildAvailableTable();
		// Active entries no longer in the rebuilt available table are dropped before the snapshot
		// below. The restored table will lack them too.
		checkActiveTable();
		//must save line and widths, add table, retrieve line and widths
		int rows = activeTable.getRowCount();
		// Snapshot of the active table, because loading the stored views below overwrites it. A
		// null width becomes "33".
		String[] names = new String[rows];
		String[] widths = new String[rows];
		Object obj = null;
		for(int i = 0; i < rows; i++) {
			obj = activeTable.getValueAt(i, 0);
			if(obj != null) {
				names[i] = obj.toString();
			}//if
			else {
				names[i] = "";
			}//else
			obj = activeTable.getValueAt(i, 1);
			if(obj != null) {
				widths[i] = obj.toString();
			}//if
			else {
				widths[i] = "33";
			}//else
		}//for i

		//Clear table and add 1st view
		//then update view i/o store with new labels
		clearButton_actionPerformed(null);
		// Each stored view is reloaded, pruned against the new labels by addStored, and saved back
		// in the line format of buildLine.
		addStored(1);
		String line = buildLine();
		saveStored(1,line);

		//Clear table and add 2nd view
		//then update view i/o store with new labels
		clearButton_actionPerformed(null);
		addStored(2);
		line = buildLine();
		saveStored(2,line);
		
		//Clear table and add 3rd view
		//then update view i/o store with new labels
		clearButton_actionPerformed(null);
		addStored(3);
		line = buildLine();
		saveStored(3,line);
		
		//Clear active table and restore the saved entries
		clearButton_actionPerformed(null);
		// Restore the pruned snapshot taken before the views were rewritten.
		for(int i = 0; i < rows; i++) {
			activeTable.setValueAt(names[i], i,0);
			activeTable.setValueAt(widths[i], i, 1);
		}//for i
	}//flexiButton_actionPerformed(e)

	void helpButton_actionPerformed(ActionEvent e) {
		try {
			JOptionPane.showMessageDialog(
					this,
					new MessageHtml("<p>Add columns from the table on the left to the table on the right, move or delete in the table on the right.<br>"
							+ "<p>Read more here: <a href=\"https://docs.example/guide/index.html#tailorViews\">View Columns</a></p>"),
					this.getTitle(), JOptionPane.INFORMATION_MESSAGE);
		}//try
		catch(Exception e1) {
			System.err.println("jLog TD help: " + e1.getMessage());
		}//catch

	}//helpButton_actionPerformed(e)

}//class ColumnsDialog
