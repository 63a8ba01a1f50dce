/*
 * Lets the user pick which log columns, and at what widths, each of three stored views shows. The
 * left table lists the names from LogTableModel with the main model's widths. The right table
 * starts with the main table's current columns and can then be extended from a left-side selection
 * or a stored view, reordered and trimmed. Both tables have a fixed number of rows (maxColumns),
 * and an unused row is one with an empty name, so every list operation scans for rows instead of
 * adding or deleting them. OK turns the right table into a "name:width," line, stores it for the
 * chosen view and has MainLogFrame apply it; the flexible-columns button renames columns and then
 * rewrites all three stored views.
 */
package org.galvono.jlog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Objects;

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
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Dialog to tailor the content and width of the 3 view columns.
 * <p>
 * The left table lists the available columns, the right table the active
 * columns of the selected view.
 */

public class ColumnsDialog extends JDialog
{
	private static final long serialVersionUID = 1L;
	private final LogTableModel mainTableModel;

	/**
	 * Row count of both tables and the basis of their preferred heights; buildAvailableTable also
	 * blanks names up to this index.
	 */
	static private int maxColumns = 38;
	/**
	 * Static, so once the flexible-columns dialog has been opened, every later OK in any instance
	 * of this dialog runs the Date/Time check and re-registers the flexible column names.
	 */
	static private boolean isUserDefChanged = false;

	/**
	 * Stays null until the flexible-columns button is used; until then buildAvailableTable ignores
	 * FlexColumnsDialog2.uponExit.
	 */
	FlexColumnsDialog2 flexiDlg = null;
	private JPanel rootPanel = new JPanel();
	private BorderLayout rootLayout = new BorderLayout();
	private JPanel buttonPanel = new JPanel();
	private JButton okButton = new JButton();
	private JPanel westSpacerPanel = new JPanel();
	private JPanel mainPanel = new JPanel();
	private JPanel eastSpacerPanel = new JPanel();
	private JPanel northSpacerPanel = new JPanel();
	private JSplitPane columnsSplitPane = new JSplitPane();
	private JPanel leftPanel = new JPanel();
	private JPanel rightPanel = new JPanel();
	private JLabel availableColumnsLabel = new JLabel();
	private JScrollPane availableScrollPane = new JScrollPane();

	private JPanel activeButtonPanel = new JPanel();
	private BorderLayout rightLayout = new BorderLayout();
	private JButton upButton = new JButton();
	private JButton downButton = new JButton();
	private BorderLayout leftLayout = new BorderLayout();
	private JPanel addButtonPanel = new JPanel();

	/** emulate an editor cell for inplace editing */
	private ColumnTableModel availableTableColumnModel = new ColumnTableModel(
			maxColumns);
	/** available column names */
	private JTable availableTable = new JTable(availableTableColumnModel);

	BorderLayout mainLayout = new BorderLayout();
	private JButton removeButton = new JButton();
	private FlowLayout buttonLayout = new FlowLayout();
	private Border bevelBorder;
	private JButton addToActiveButton = new JButton();
	private FlowLayout addButtonLayout = new FlowLayout();
	private JScrollPane activeScrollPane = new JScrollPane();
	private FlowLayout activeButtonLayout = new FlowLayout();
	private JPanel activeButtonColumnPanel = new JPanel();

	/** emulate an editor cell for inplace editing */
	private ColumnTableModel tableColumnModel1 = new ColumnTableModel(maxColumns);
	/** choosen column names (active) */
	private JTable activeTable = new JTable(tableColumnModel1);

	private JButton cancelButton = new JButton();
	private JButton addCurrentButton = new JButton();
	private JPanel addCurrentSpacerPanel = new JPanel();
	private JPanel addToActiveSpacerPanel = new JPanel();
	private JButton addStoredButton = new JButton();
	private JPanel addStoredSpacerPanel = new JPanel();
	private JPanel loadPanel = new JPanel();
	private JPanel loadRadioPanel = new JPanel();
	private JRadioButton loadRadioButton1 = new JRadioButton();
	private JRadioButton loadRadioButton2 = new JRadioButton();
	private JRadioButton loadRadioButton3 = new JRadioButton();
	private ButtonGroup loadButtonGroup = new ButtonGroup();
	private BorderLayout loadLayout = new BorderLayout();
	private JLabel activeViewLabel = new JLabel();
	private JButton clearButton = new JButton();

	private JLabel activeColumnsLabel = new JLabel();

	private JPanel flexiPanel = new JPanel();
	private FlowLayout activeButtonColumnLayout = new FlowLayout();
	private JButton flexiButton = new JButton();
	private FlowLayout flexiLayout = new FlowLayout();
	private final JButton helpButton = new JButton();

	/**
	 * mainTableModel is checked before jbInit because jbInit ends in myInit, whose
	 * buildAvailableTable reads column widths from it. Any exception during the build is only
	 * printed, so the dialog can come up partly built.
	 */
	ColumnsDialog(Frame frame, String title, boolean modal, LogTableModel mainTableModel)
	{
		super(frame, title, modal);
		this.mainTableModel = Objects.requireNonNull(mainTableModel, "mainTableModel"); 
		try
		{
			jbInit();
			pack();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Sets up components and nests the panels; it must finish before myInit, which fills the
	 * tables and relies on the radio buttons existing.
	 */
	private void jbInit() throws Exception
	{
		bevelBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white,
				Color.white, new Color(165, 163, 151),
				new Color(115, 114, 105));
		rootPanel.setLayout(rootLayout);
		rootPanel.setEnabled(true);
		rootPanel.setPreferredSize(new Dimension(550, 532));
		rootPanel.setAutoscrolls(true);
		rootPanel.setMinimumSize(new Dimension(315, 375));
		okButton.setPreferredSize(new Dimension(90, 30));
		okButton.setToolTipText("Save values and Close");
		okButton.setText("OK");
		okButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				okButton_actionPerformed(e);
			}
		});

		mainPanel.setRequestFocusEnabled(false);
		mainPanel.setPreferredSize(new Dimension(360, 250));
		mainPanel.setAutoscrolls(true);
		mainPanel.setMinimumSize(new Dimension(550, 300));
		mainPanel.setLayout(mainLayout);
		buttonPanel.setPreferredSize(new Dimension(195, 45));
		buttonPanel.setLayout(buttonLayout);
		availableColumnsLabel.setPreferredSize(new Dimension(41, 25));
		availableColumnsLabel.setText("  Available columns");
		leftPanel.setMinimumSize(new Dimension(150, 270));
		leftPanel.setPreferredSize(new Dimension(190, 270));
		leftPanel.setLayout(leftLayout);
		rightPanel.setPreferredSize(new Dimension(190, 270));
		rightPanel.setMinimumSize(new Dimension(140, 348));
		rightPanel.setLayout(rightLayout);
		activeButtonPanel.setPreferredSize(new Dimension(70, 10));
		activeButtonPanel.setLayout(activeButtonLayout);
		upButton.setFont(Util.smallerFont);
		upButton.setPreferredSize(new Dimension(75, 32));
		upButton.setToolTipText("Move entry upwards");
		upButton.setText("Up");
		upButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				upButton_actionPerformed(e);
			}
		});
		downButton.setFont(Util.smallerFont);
		downButton.setPreferredSize(new Dimension(75, 32));
		downButton.setToolTipText("Move entry downwards");
		downButton.setText("Down");
		downButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				downButton_actionPerformed(e);
			}
		});
		columnsSplitPane.setBorder(bevelBorder);
		columnsSplitPane.setPreferredSize(new Dimension(413, 372));
		columnsSplitPane.setContinuousLayout(true);
		columnsSplitPane.setDividerSize(2);

		addButtonPanel.setMinimumSize(new Dimension(30, 10));
		addButtonPanel.setPreferredSize(new Dimension(80, 10));
		addButtonPanel.setLayout(addButtonLayout);
		removeButton.setFont(Util.smallerFont);
		removeButton.setPreferredSize(new Dimension(75, 32));
		removeButton.setToolTipText("Remove entry from list");
		removeButton.setText("Rem");
		removeButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				removeButton_actionPerformed(e);
			}
		});
		buttonLayout.setVgap(10);
		availableScrollPane.setPreferredSize(new Dimension(10, 10));
		addToActiveButton.setPreferredSize(new Dimension(70, 70));
		addToActiveButton.setToolTipText("Copy selected names to Active");
		addToActiveButton.setHorizontalTextPosition(SwingConstants.CENTER);
		addToActiveButton.setText("+>");
		addToActiveButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				addButton_actionPerformed(e);
			}
		});
		addButtonLayout.setHgap(10);
		addButtonLayout.setVgap(10);
		activeButtonLayout.setVgap(110);
		activeButtonColumnPanel.setPreferredSize(new Dimension(70, 200));
		activeButtonColumnPanel.setLayout(activeButtonColumnLayout);
		eastSpacerPanel.setPreferredSize(new Dimension(2, 10));
		cancelButton.setPreferredSize(new Dimension(90, 30));
		cancelButton.setToolTipText("Close without saving");
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cancelButton_actionPerformed(e);
			}
		});
		addCurrentButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				addCurrentButton_actionPerformed(e);
			}
		});
		addCurrentButton.setText("v");
		addCurrentButton.setPreferredSize(new Dimension(75, 70));
		addCurrentButton.setToolTipText("Add values from current view");
		addCurrentButton.setHorizontalTextPosition(SwingConstants.CENTER);
		addCurrentButton.setMargin(new Insets(2, 14, 2, 14));
		addCurrentSpacerPanel.setPreferredSize(new Dimension(30, 40));
		addToActiveSpacerPanel.setPreferredSize(new Dimension(30, 25));
		addStoredButton
				.setToolTipText("Add stored values for selected Active view (1, 2 or 3)");
		addStoredButton.setHorizontalTextPosition(SwingConstants.CENTER);
		addStoredButton.setFont(Util.smallerFont);
		addStoredButton.setPreferredSize(new Dimension(70, 70));
		addStoredButton.setText("^");
		addStoredButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				addStoredButton_actionPerformed(e);
			}
		});
		addStoredSpacerPanel.setPreferredSize(new Dimension(30, 25));
		loadPanel.setPreferredSize(new Dimension(10, 55));
		loadPanel.setLayout(loadLayout);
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
		activeViewLabel.setPreferredSize(new Dimension(60, 20));
		activeViewLabel.setHorizontalAlignment(SwingConstants.CENTER);
		activeViewLabel.setText("Active View");
		activeViewLabel.setVerticalAlignment(SwingConstants.BOTTOM);
		activeViewLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
		loadRadioPanel.setToolTipText("Select activce View for Load/Save");
		clearButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				clearButton_actionPerformed(e);
			}
		});
		clearButton.setText("Clr");
		clearButton.setToolTipText("ClearActive list completely");
		clearButton.setFont(Util.smallerFont);
		clearButton.setPreferredSize(new Dimension(75, 32));
		activeColumnsLabel.setAlignmentX((float) 0.5);
		activeColumnsLabel.setPreferredSize(new Dimension(41, 25));
		activeColumnsLabel.setText("  Active Columns");
		flexiPanel.setPreferredSize(new Dimension(10, 55));
		flexiPanel.setLayout(flexiLayout);
		westSpacerPanel.setPreferredSize(new Dimension(8, 10));
		activeButtonColumnLayout.setVgap(15);
		flexiButton
				.setToolTipText("Choose content of the 10 flexible columns at the bottom of the list");
		flexiButton
				.setText("Setup flexible columns");
		flexiButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				flexiButton_actionPerformed(e);
			}
		});
		flexiLayout.setHgap(10);
		flexiLayout.setVgap(15);
		getContentPane().add(rootPanel);
		rootPanel.add(westSpacerPanel, BorderLayout.WEST);
		rootPanel.add(mainPanel, BorderLayout.CENTER);
		mainPanel.add(columnsSplitPane, BorderLayout.CENTER);
		columnsSplitPane.add(leftPanel, JSplitPane.LEFT);
		columnsSplitPane.add(rightPanel, JSplitPane.RIGHT);
		rootPanel.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);
		
		helpButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				helpButton_actionPerformed(e);
			}
		});
		helpButton.setToolTipText("");
		helpButton.setText("Help");
		helpButton.setPreferredSize(new Dimension(90, 30));
		buttonPanel.add(helpButton);
		
		rootPanel.add(eastSpacerPanel, BorderLayout.EAST);
		rootPanel.add(northSpacerPanel, BorderLayout.NORTH);
		leftPanel.add(availableColumnsLabel, BorderLayout.NORTH);
		leftPanel.add(availableScrollPane, BorderLayout.CENTER);
		availableTable.setPreferredScrollableViewportSize(new Dimension(450,
				368));
		availableScrollPane.setViewportView(availableTable);
		availableScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		leftPanel.add(addButtonPanel, BorderLayout.EAST);
		rightPanel.add(activeButtonPanel, BorderLayout.EAST);
		activeButtonPanel.add(activeButtonColumnPanel, null);
		activeButtonColumnPanel.add(upButton, null);
		activeButtonColumnPanel.add(downButton, null);
		activeButtonColumnPanel.add(removeButton, null);
		activeButtonColumnPanel.add(clearButton, null);
		rightPanel.add(loadPanel, BorderLayout.SOUTH);
		loadPanel.add(loadRadioPanel, BorderLayout.CENTER);
		loadRadioPanel.add(loadRadioButton1, null);
		loadRadioPanel.add(loadRadioButton2, null);
		loadRadioPanel.add(loadRadioButton3, null);
		loadPanel.add(activeViewLabel, BorderLayout.NORTH);
		rightPanel.add(activeColumnsLabel, BorderLayout.NORTH);
		addButtonPanel.add(addCurrentSpacerPanel, null);
		addButtonPanel.add(addCurrentButton, null);
		addButtonPanel.add(addToActiveSpacerPanel, null);
		addButtonPanel.add(addToActiveButton, null);
		addButtonPanel.add(addStoredSpacerPanel, null);
		addButtonPanel.add(addStoredButton, null);
		leftPanel.add(flexiPanel, BorderLayout.SOUTH);
		flexiPanel.add(flexiButton);
		activeTable
				.setPreferredScrollableViewportSize(new Dimension(350, 368));

		// The table is sized so that every maxColumns row can be scrolled to. With Swing's default
		// row height of 16 and margin of 1, that is 17 * 38 = 646 pixels.
		int height = activeTable.getRowHeight() + activeTable.getRowMargin();
		activeTable
				.setPreferredSize(new Dimension(10, height * maxColumns));
		activeTable
				.setToolTipText("Select one for Up, Down or Removal");
		activeTable.setColumnSelectionAllowed(false);
		// Up, Down and Remove all act on the one row returned by getSelectedRow, so only a single
		// row may be selected.
		activeTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		activeTable.setShowHorizontalLines(false);
		activeTable.setShowVerticalLines(false);
		activeTable.addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				activeTable_mouseClicked(e);
			}
		});
		rightPanel.add(activeScrollPane, BorderLayout.WEST);
		activeScrollPane.setPreferredSize(new Dimension(160, 10));
		activeScrollPane.setBorder(bevelBorder);
		activeScrollPane.setViewportView(activeTable);
		columnsSplitPane.setDividerLocation(290);
		// Called last, once all components are created and placed.
		myInit();
	}

	/** post creation initializations */
	private void myInit()
	{
		availableTable.setNextFocusableComponent(addToActiveButton);

		// The same height calculation as for the active table, so the available list also shows
		// all maxColumns rows.
		int height = availableTable.getRowHeight()
				+ availableTable.getRowMargin();

		availableTable.setPreferredSize(new Dimension(10, height
				* maxColumns));
		availableTable
				.setToolTipText("Select intervals using CTRL or SHIFT with the mouse before pressing the Transfer (mid) button");
		availableTable.setShowHorizontalLines(false);
		availableTable.setShowVerticalLines(false);
		// The available names must be in place before anything is added to the active list, since
		// checkActiveTable compares against them.
		buildAvailableTable();

		loadButtonGroup.add(loadRadioButton1);
		loadButtonGroup.add(loadRadioButton2);
		loadButtonGroup.add(loadRadioButton3);
		// Fills the active list from the main table's current columns at open; null is passed
		// because the handler never reads the event.
		addCurrentButton_actionPerformed(null);

		// Preselects the radio button for the view the main frame is showing. Any value other than
		// 1 to 3 leaves button 1 selected, as set in jbInit.
		int sel = MainLogFrame.mainLogFrame.getViewSelector();
		if (sel == 1)
			loadRadioButton1.setSelected(true);
		else if (sel == 2)
			loadRadioButton2.setSelected(true);
		else if (sel == 3)
			loadRadioButton3.setSelected(true);
	}

	/**
	 * builds the table with the available column names and widths
	 */
	private void buildAvailableTable()
	{
		// When the flexible-columns dialog has been used and left a list in uponExit, its names
		// overwrite rows from index 13 onward in order, and the remaining rows up to maxColumns
		// are blanked. For example, two names fill rows 13 and 14 and blank rows 15 to 37. Each
		// row with a name gets the main model's width for that index. An empty name gets an empty
		// width, which marks the row as unused.
		String[] names = LogTableModel.getColumnNames();
		int len = names.length;
		if ((flexiDlg != null)
				&& (FlexColumnsDialog2.uponExit != null))
			// replace 'generic settings' with currently activated ones
		{
			int ix = 0;
			int entries = FlexColumnsDialog2.uponExit.size();
			for (String str : FlexColumnsDialog2.uponExit)
			{
				names[13 + ix++] = str;
			}
			for (ix = 13 + entries; ix < maxColumns; ix++)
			{
				names[ix] = "";
			}
		}
		for (int i = 0; i < len; i++)
		{ // one row per column
			availableTable.setValueAt(names[i], i, 0);
			if (names[i].length() > 0)
			{
				int width = mainTableModel.getColumnWidth(i);
				availableTable.setValueAt(String.valueOf(width), i, 1);
			}
			else
			{
				availableTable.setValueAt("", i, 1);
			}
		}
	}

	/**
	 * Constructs a string line from the active table (selected current view).
	 * 
	 * @see #saveStored(int view, String line)
	 */
	private String buildLine()
	{
		// Joins the non-empty rows as name:width pairs, each followed by a comma; empty rows are
		// skipped, so gaps do not matter. For example, Date/80, Time/60 and an empty row give
		// "Date:80,Time:60,".
		StringBuffer line = new StringBuffer();
		int rows = activeTable.getRowCount();
		for (int i = 0; i < rows; i++)
		{
			String val = (String) activeTable.getValueAt(i, 0);
			if ((val != null) && (val.length() > 0))
			{
				line.append(val);
				line.append(':');
				line.append(activeTable.getValueAt(i, 1));
				line.append(',');
			}
		}
		return line.toString();
	}

	/** saves the column list of a view as a single line */
	private void saveStored(int view, String line)
	{
		// The line is stored through ViewKeeper; Profile.getViewColumn is what addStored reads
		// back.
		ViewKeeper.saveView(view, line);
	}

	/**
	 * Applies values of the active tables as currently selected (main view).
	 * <p>
	 * These columns and width become active and the list of columns 'stored'.
	 */
	private void okButton_actionPerformed(ActionEvent e)
	{
		// Location and size are saved first, so they are kept even when the Date/Time check below
		// returns without closing.
		ScreenManager.setColumnsDlgLocation(getLocation());
		ScreenManager.setColumnsDlgSize(getSize());
		int view = -1;
		if (loadRadioButton1.isSelected())
			view = 1;
		else if (loadRadioButton2.isSelected())
			view = 2;
		else if (loadRadioButton3.isSelected())
			view = 3;
		// The line is built before the flexible-column block, which does not touch the active
		// table, so it matches what the user arranged.
		String line = buildLine();
		// Only after the flexible columns have been edited: the first two active rows must be Date
		// then Time, otherwise a warning is shown and the dialog stays open.
		if (isUserDefChanged)
		{
			if ((!activeTable.getValueAt(0, 0).equals("Date"))
					|| (!activeTable.getValueAt(1, 0).equals("Time")))
			{
				JOptionPane
						.showMessageDialog(
								this,
								"Date must be the first entry, followed by Time in 'Active Columns'\nPlease correct this.",
								"jLog", JOptionPane.WARNING_MESSAGE);
				return;
			}
			// Date-moved warnings are off while views are rebuilt and turned back on at the very
			// end.
			MainLogFrame.isWarnDateMoved = false;
			Profile.clearFlexColumns();
			// Non-empty names in available rows 13 and up are packed into consecutive flexible
			// indices. For example, rows 13 "A", 14 "" and 15 "B" become flexible 0 "A" and 1 "B".
			int ix = 0;
			for (int i = 13; i < availableTable.getRowCount(); i++)
			{
				String str = availableTable.getValueAt(i, 0).toString();
				if (str.length() > 0) // only setup flexible columns defined
				{
					UserDefined.setFlexColName(ix, str);
					Profile.setFlexColumn(ix++, str);
				}
			}
			MainLogFrame.mainLogFrame.tcManager.reset();
			// ix continues from the packed count, so every flexible index that was not assigned,
			// up to 24, is cleared.
			for (; ix < 25; ix++)
				UserDefined.setFlexColName(ix, ""); // reset unasigned
			MainLogFrame.mainLogFrame.resetViews2(view);
		}
		// The view is stored and selected before dispose, and the line is then applied to both
		// tables, whose widths are recomputed.
		saveStored(view, line);
		MainLogFrame.mainLogFrame.setViewSelector(view);
		dispose();
		MainLogFrame.mainLogFrame.applyColumnViewToTables(line);
		MainLogFrame.resizeColumnWidth(MainLogFrame.mainTable);
		MainLogFrame.resizeColumnWidth(MainLogFrame.previousTable);
		MainLogFrame.mainLogFrame.selectAndScrollToLastLine();
		MainLogFrame.isWarnDateMoved = true;
	}

	private void cancelButton_actionPerformed(ActionEvent e)
	{
		dispose();
	}

	/**
	 * Adds a string entry with its column width to the Active list.
	 * <p>
	 * The content is added in the first empty row of the table, except when the
	 * same entry already exists in the list (no duplicates allowed).
	 * <p>
	 * Aborts silent when the list is full.
	 * 
	 * @param entry
	 *            the column name to be transfered
	 * @param width
	 *            the column width
	 */
	private void addToList(Object entry, String width)
	{
		// Duplicates are found by equals on the name column. An empty name matches any empty row,
		// so blank available rows are never added. The entry goes into the first row whose name is
		// empty. If there is no empty row, nothing is written. An exception on one row is
		// swallowed and the scan moves on.
		boolean isFound = false;
		int entries = activeTable.getRowCount();
		for (int j = 0; j < entries; j++)
		{
			if ((entry != null) && (activeTable.getValueAt(j, 0).equals(entry)))
			{
				isFound = true;
			}
		}
		if (!isFound)
		{
			for (int j = 0; j < entries; j++)
				try
				{
					if (activeTable.getValueAt(j, 0).toString().length() == 0)
					{
						activeTable.setValueAt(entry, j, 0);
						activeTable.setValueAt(width, j, 1);
						break;
					}
				}
				catch (Exception e)
				{
				}
		}
	}

	/**
	 * Adds the selected entries of the available table to the Active list.
	 */
	private void addButton_actionPerformed(ActionEvent e)
	{
		// entry has to exist in main list and not added allready
		int[] sel = availableTable.getSelectedRows();
		// Selected rows are added in ascending order, each through addToList, so duplicates and
		// blanks are skipped and adding stops silently once the list is full.
		for (int i = 0; i < sel.length; i++)
		{
			addToList(availableTable.getValueAt(sel[i], 0),
					availableTable.getValueAt(sel[i], 1).toString());
		}

	}

	/**
	 * Adds entries from the main view.
	 * <p>
	 * Current view is added to the Active list.
	 */
	private void addCurrentButton_actionPerformed(ActionEvent e)
	{
		// Names follow the main table's on-screen column order, with the current pixel width of
		// each. Clicking again adds nothing new because addToList rejects duplicates.
		int cols = MainLogFrame.mainTable.getColumnCount();
		TableColumnModel columnModel = MainLogFrame.mainTable.getColumnModel();
		for (int i = 0; i < cols; i++)
		{
			TableColumn tColumn = columnModel.getColumn(i);
			addToList(MainLogFrame.mainTable.getColumnName(i),
					String.valueOf(tColumn.getWidth()));
		}

	}

	/**
	 * Adds column entries previously stored and displays them in the list.
	 * 
	 * @param view selected view (1,2 or 3)
	 */
	private void addStored(int view)
	{
		// With no stored line for the view, nothing is added, but the active list is still checked
		// against the available names.
		String line = Profile.getViewColumn(view);
		if (line != null)
		{
			// The main model's column count is passed to the parser together with the stored line.
			for (ViewColumn column : LogColumnViews.parse(line, mainTableModel.getColumnCount())) {
				addToList(column.name, String.valueOf(column.width));
			}
		}
		checkActiveTable(); // checks against main list
	}

	/**
	 * Adds all entries of the stored view selected to the active list.
	 */
	private void addStoredButton_actionPerformed(ActionEvent e)
	{
		// The view is taken from the radio buttons in the same way as in okButton_actionPerformed.
		int view = -1;
		if (loadRadioButton1.isSelected())
			view = 1;
		else if (loadRadioButton2.isSelected())
			view = 2;
		else if (loadRadioButton3.isSelected())
			view = 3;
		addStored(view);
	}

	/**
	 * Up button, move active table entry one up
	 */
	private void upButton_actionPerformed(ActionEvent e)
	{
		// Does nothing with no selection (-1) or on the first row. Both cells are swapped, then
		// the moved row is reselected, so repeated clicks keep moving the same entry.
		int sel = activeTable.getSelectedRow();
		if (sel > 0)
		{
			Object temp0 = activeTable.getValueAt(sel - 1, 0);
			Object temp1 = activeTable.getValueAt(sel - 1, 1);
			activeTable.setValueAt(activeTable.getValueAt(sel, 0), sel - 1, 0);
			activeTable.setValueAt(activeTable.getValueAt(sel, 1), sel - 1, 1);
			activeTable.setValueAt(temp0, sel, 0);
			activeTable.setValueAt(temp1, sel, 1);
			activeTable.clearSelection();
			activeTable.addRowSelectionInterval(sel - 1, sel - 1);
		}
	}

	/**
	 * Down button, move active table entry one down
	 */
	private void downButton_actionPerformed(ActionEvent e)
	{
		int entries = activeTable.getRowCount();
		int sel = activeTable.getSelectedRow();
		// The row below must have a name, so an entry never moves into the empty tail and filled
		// rows stay together at the top. For example, with row 4 empty, Down on row 3 does
		// nothing.
		if ((sel >= 0) && (sel < entries - 1)
				&& (activeTable.getValueAt(sel + 1, 0).toString().length() > 0))
		{
			Object temp0 = activeTable.getValueAt(sel + 1, 0);
			Object temp1 = activeTable.getValueAt(sel + 1, 1);
			activeTable.setValueAt(activeTable.getValueAt(sel, 0), sel + 1, 0);
			activeTable.setValueAt(activeTable.getValueAt(sel, 1), sel + 1, 1);
			activeTable.setValueAt(temp0, sel, 0);
			activeTable.setValueAt(temp1, sel, 1);
			activeTable.clearSelection();
			activeTable.addRowSelectionInterval(sel + 1, sel + 1);
		}
	}

	/**
	 * Remove one entry from the list and close the gap after that entry.
	 * <p>
	 * Either clears the last entry or moves all following entries one up.
	 * <p>
	 * Can't be used on the first two entries (Date and Time), unless it is the last row.
	 */
	private void removeEntry(int sel)
	{
		// The last row is simply blanked. For rows after index 1, all following rows shift up one
		// and the last row is blanked if it still has a name. Rows 0 and 1 are left unchanged
		// unless one of them is the last row.
		int entries = activeTable.getRowCount();
		if (sel == entries - 1)
		{
			activeTable.setValueAt("", sel, 0);
			activeTable.setValueAt("", sel, 1);
		}
		else if ((sel > 1) && (sel < entries - 1))
		{
			for (int j = sel; j < entries - 1; j++)
			{
				activeTable
						.setValueAt(activeTable.getValueAt(j + 1, 0), j, 0);
				activeTable
						.setValueAt(activeTable.getValueAt(j + 1, 1), j, 1);
			}
			if (activeTable.getValueAt(entries - 1, 0).toString().length() > 0)
			{
				activeTable.setValueAt("", entries - 1, 0);
				activeTable.setValueAt("", entries - 1, 1);
			}
		}
		// If the selected row is now empty, the selection moves up one. For example, removing the
		// last filled entry at row 5 leaves row 5 empty, and row 4 becomes selected.
		if ((sel > 0) && (activeTable.getValueAt(sel, 0).toString().length() == 0))
		{ // now move selection upwards
			sel--;
			activeTable.clearSelection();
			activeTable.addRowSelectionInterval(sel, sel);
		}
	}

	/**
	 * Removes the selected entry from the active list.
	 */
	void removeButton_actionPerformed(ActionEvent e)
	{
		// removeEntry's row rules apply, so the first two entries can only be cleared when one
		// of them is the last row.
		removeEntry(activeTable.getSelectedRow());
	}

	/**
	 * Move selection to the clicked row.
	 */
	private void activeTable_mouseClicked(MouseEvent e)
	{
		// Replaces any earlier selection with the single clicked row, matching the
		// single-selection mode.
		int row = activeTable.rowAtPoint(e.getPoint());
		activeTable.clearSelection();
		activeTable.addRowSelectionInterval(row, row);
	}

	/**
	 * Clear entire contents of active columns table.
	 * <p>
	 * For the sake of simplicity now: remove all entries.
	 * 
	 * @see #removeButton_actionPerformed(ActionEvent e)
	 */
	private void clearButton_actionPerformed(ActionEvent e)
	{
		// The selection is cleared first, so after the list is emptied Up, Down and Remove see no
		// selected row.
		activeTable.clearSelection();
		int rows = activeTable.getRowCount();
		for (int i = 0; i < rows; i++)
		{
			activeTable.setValueAt("", i, 0);
			activeTable.setValueAt("", i, 1);
		}
	}

	/**
	 * Checks if the active table contains only names present in the columns
	 * table.
	 * <p>
	 * A not present entry will be eliminated from the active table, closing the
	 * gap behind (by pushing the latters up).
	 */
	private void checkActiveTable()
	{
		// Both counts are the fixed row counts, not the number of filled rows.
		int availableEntriesCount = availableTable.getRowCount(); // current len. of av. col. list

		int activeEntriesCount = activeTable.getRowCount(); // current len. of active list
		// The scan runs backwards because removeEntry shifts later rows up, and rows after i have
		// already been checked. Row 0 is never checked, and removeEntry leaves row 1 in place
		// unless it is the last row.
		for (int i = activeEntriesCount - 1; i > 0; i--)
		{ // run backwards through active list
			boolean isFound = false;
			String entry = activeTable.getValueAt(i, 0).toString();
			for (int j = 0; j < availableEntriesCount; j++)
				if (availableTable.getValueAt(j, 0).equals(entry))
				{
					isFound = true;
					break;
				}
			// Empty rows never match a name, so the length test keeps them from being sent to
			// removeEntry.
			if (!isFound && (entry.length() > 0))
			{ // not found, but there is such an entry; remove it
				removeEntry(i);
			}
		}
	}

	/**
	 * Launch the 'flexible columns' settings.
	 * <p>
	 * A new Dialog pops up for setting individual names of the flexible
	 * columns.
	 * 
	 * @see FlexColumnsDialog2
	 */
	private void flexiButton_actionPerformed(ActionEvent e)
	{
		// A new dialog is created on every click. Its size comes from ScreenManager, or its
		// preferred size if none was saved or the saved size is not positive.
		flexiDlg = new FlexColumnsDialog2(null, "jLog Setup Flexible columns", true);
		Dimension flexiDimension = ScreenManager.getFlexColumnsDlgSize();
		if ((flexiDimension == null) || (flexiDimension.height <= 0)
				|| (flexiDimension.width <= 0))
			flexiDimension = flexiDlg.getPreferredSize();
		Point flexiPosition = ScreenManager.getFlexColumnsDlgLocation();
		// Without a saved position, it is centred over this dialog. For example, this dialog at
		// 550x532 at (100,100) and a 300x200 flexible dialog give x = (550-300)/2 + 100 = 225 and
		// y = (532-200)/2 + 100 = 266.
		if (flexiPosition == null)
		{
			Dimension frmSize = getSize();
			Point loc = getLocation();
			flexiPosition = new Point((frmSize.width - flexiDimension.width)
					/ 2 + loc.x, (frmSize.height - flexiDimension.height)
					/ 2 + loc.y);
		}
		try
		{
			flexiDlg.setLocation(flexiPosition);
			flexiDlg.setSize(flexiDimension);
		}
		catch (Exception e1)
		{
			// ignore
		}
		flexiDlg.setVisible(true);
		// Everything below runs once setVisible returns. The available list is rebuilt from the
		// new flexible names, and active entries no longer present are pruned.
		isUserDefChanged = true;
		buildAvailableTable();
		checkActiveTable();

		// The pruned active list is copied so it can be restored after the table is reused to
		// rewrite the stored views. Null names become "" and null widths become "33".
		int rows = activeTable.getRowCount();
		String[] names = new String[rows];
		String[] widths = new String[rows];

		for (int i = 0; i < rows; i++)
		{
			Object obj = activeTable.getValueAt(i, 0);
			if (obj != null)
				names[i] = obj.toString();
			else
				names[i] = "";
			obj = activeTable.getValueAt(i, 1);
			if (obj != null)
				widths[i] = obj.toString();
			else
				widths[i] = "33";
		}

		// For each of views 1 to 3, the table is cleared, loaded from the stored line, pruned
		// against the new names by addStored, and saved back. Stored views therefore no longer
		// refer to renamed or removed columns.
		clearButton_actionPerformed(null);
		addStored(1);
		String line = buildLine();
		saveStored(1, line);
		clearButton_actionPerformed(null);
		addStored(2);
		line = buildLine();
		saveStored(2, line);
		clearButton_actionPerformed(null);
		addStored(3);
		line = buildLine();
		saveStored(3, line);

		// The user's list from before the rewrite is put back row by row.
		clearButton_actionPerformed(null);
		for (int i = 0; i < rows; i++)
		{
			activeTable.setValueAt(names[i], i, 0);
			activeTable.setValueAt(widths[i], i, 1);
		}
	}

	/**
	 * Help button
	 */
	void helpButton_actionPerformed(ActionEvent e)
	{
		// The message and the dialog's title are shown in an information box; any exception is
		// only printed to standard error.
		try
		{
			JOptionPane.showMessageDialog(this,
					new MessageHtml("<p>Add columns from the table on the left to the table on the right, move or delete in the table on the right.<br><p>Read more here: <a href=\"https://logbook.example/guide/index.html#tailorViews\">View Columns</a></p>"),
					this.getTitle(),
					JOptionPane.INFORMATION_MESSAGE);
		}
		catch (Exception e1)
		{
			System.err.println("jLog TD help: " + e1.getMessage());
		}
	}

}
