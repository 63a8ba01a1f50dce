/*
 * Lets the user choose which candidate user fields are active columns and in what order. Each
 * table row holds a field name and a check box. On opening, the rows are filled from UserDefined,
 * and the columns stored in Profile are checked. Up and Down swap the selected row with a
 * neighbour, and All, None and Def. set every check box at once. OK collects the checked names in
 * table order into the static uponExit list, refuses more than 25, and saves the dialog's location
 * and size with ScreenManager before closing.
 */
package org.galvono.jlog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

//
//	Screen to provide user editing of the screen layout
public class FlexColumnsDialog2 extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * One table row per candidate user field name; the static arrays below are sized from it when
	 * the class loads.
	 */
	private static int maxColumns = UserDefined.candidateUserFieldNames.length;
	static Object[] columnNames = {"Column", "Active"};
	/**
	 * Static and shared by every instance of the dialog; each new dialog rewrites its rows in
	 * myInit.
	 */
	static final Object[][] commands = new Object[maxColumns][columnNames.length];
	static int[] columnWidths = {100, 70};
	static ArrayList<String> uponEntry = null;
	/**
	 * Set by OK to the names of the checked rows, top to bottom.
	 */
	static ArrayList<String> uponExit = null;
	private JPanel panel1 = new JPanel();
	private BorderLayout borderLayout1 = new BorderLayout();
	private JPanel bottomPanel = new JPanel();
	private JButton okButton = new JButton();
	private JButton upButton = new JButton();
	private JButton downButton = new JButton();
	private FlowLayout fl_bottomPanel = new FlowLayout();
	private JScrollPane jScrollPane = new JScrollPane();
	private JPanel rightPanel = new JPanel();
	private JButton cancelButton = new JButton();
	private FlowLayout fl_rightPanel = new FlowLayout();
	private final JButton helpButton = new JButton();
	private final JPanel dummyPanel = new JPanel();
	JTable flexTable;
	private final JPanel panel = new JPanel();
	private final JPanel panel_1 = new JPanel();
	private final JButton allButton = new JButton();
	private final JButton noneButton = new JButton();
	private final JButton defaultsButton = new JButton();

	FlexColumnsDialog2(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			jbInit();
			pack();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	FlexColumnsDialog2() {
		this(MainLogFrame.mainLogFrame, "Columns editor", false);
	}

	private void jbInit() throws Exception {
		panel1.setLayout(borderLayout1);
		panel1.setEnabled(true);
		panel1.setPreferredSize(new Dimension(220, 750));
		panel1.setAutoscrolls(true);
		okButton.setPreferredSize(new Dimension(90, 30));
		okButton.setToolTipText("Save values and Close");
		okButton.setText("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		});
		bottomPanel.setPreferredSize(new Dimension(195, 45));
		bottomPanel.setLayout(fl_bottomPanel);
		fl_bottomPanel.setVgap(10);
		cancelButton.setPreferredSize(new Dimension(90, 30));
		cancelButton.setToolTipText("Close without saving");
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButton_actionPerformed(e);
			}
		});
		getContentPane().add(panel1);
		panel1.add(bottomPanel, BorderLayout.SOUTH);
		bottomPanel.add(okButton, null);
		bottomPanel.add(cancelButton, null);
		helpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				helpButton_actionPerformed(e);
			}
		});
		helpButton.setToolTipText("");
		helpButton.setText("Help");
		helpButton.setPreferredSize(new Dimension(90, 30));
		bottomPanel.add(helpButton);

		// only the "Active" column is editable
		DefaultTableModel model = new DefaultTableModel(commands, columnNames){
			private static final long serialVersionUID = 1L;
			public boolean isCellEditable(int row,int column){
				if (column == 1)
					return true;
				return false;
			}
		};
		flexTable = new JTable(model){
			private static final long serialVersionUID = 1L;
			// Reporting Boolean for column 1 makes JTable draw and edit that column as a check
			// box.
			public Class<?> getColumnClass(int column){
				switch (column){
				case 1:
					return Boolean.class;
				default:
					return String.class;
				}
			}
		};

		// table
		flexTable.setPreferredScrollableViewportSize(new Dimension(160, 620));
		int height = flexTable.getRowHeight() + flexTable.getRowMargin();
		// The height is one row plus margin per candidate, so 20 candidates at 17 pixels give 340
		// pixels.
		flexTable.setPreferredSize(new Dimension(10, height*maxColumns)); // prevent unnecessary vertical scroll bar
		flexTable.setToolTipText("Select one for Up, Down or Removal");
		flexTable.setColumnSelectionAllowed(false);
		// Single selection lets Up and Down work on one row through getSelectedRow.
		flexTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		flexTable.setShowHorizontalLines(false);
		flexTable.setShowVerticalLines(false);
		flexTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				activeTable_mouseClicked(e);
			}
		});
		panel1.add(jScrollPane, BorderLayout.CENTER);
		jScrollPane.setPreferredSize(new Dimension(160, 10));
		jScrollPane.setViewportView(flexTable);
		upButton.setFont(Util.smallerFont);
		upButton.setPreferredSize(new Dimension(75, 32));
		upButton.setToolTipText("Move entry upwards");
		upButton.setText("Up");
		upButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				upButton_actionPerformed(e);
			}
		});
		downButton.setFont(Util.smallerFont);
		downButton.setPreferredSize(new Dimension(75, 32));
		downButton.setToolTipText("Move entry downwards");
		downButton.setText("Down");
		downButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				downButton_actionPerformed(e);
			}
		});
		panel1.add(rightPanel, BorderLayout.EAST);
		rightPanel.setPreferredSize(new Dimension(80, 200));
		fl_rightPanel.setHgap(25);
		rightPanel.setLayout(fl_rightPanel);
		fl_rightPanel.setVgap(30);
		dummyPanel.setPreferredSize(new Dimension(50, 50));
		rightPanel.add(dummyPanel);  // creates space
		rightPanel.add(upButton, null);
		rightPanel.add(downButton, null);
		allButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				allButton_actionPerformed(e);
			}
		});
		allButton.setToolTipText("Sekect all");
		allButton.setText("All");
		allButton.setPreferredSize(new Dimension(75, 32));
		allButton.setFont(new Font("Lucida Grande", Font.PLAIN, 11));
		rightPanel.add(allButton);
		noneButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				noneButton_actionPerformed(e);
			}
		});
		noneButton.setToolTipText("Select none");
		noneButton.setText("None");
		noneButton.setPreferredSize(new Dimension(75, 32));
		noneButton.setFont(new Font("Lucida Grande", Font.PLAIN, 11));
		rightPanel.add(noneButton);
		defaultsButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dafaultsButton_actionPerformed(e);
			}
		});
		defaultsButton.setToolTipText("Select default rows");
		defaultsButton.setText("Def.");
		defaultsButton.setPreferredSize(new Dimension(75, 32));
		defaultsButton.setFont(new Font("Lucida Grande", Font.PLAIN, 11));
		rightPanel.add(defaultsButton);
		getContentPane().add(panel, BorderLayout.WEST);
		getContentPane().add(panel_1, BorderLayout.NORTH);

		myInit();
	}

	private void myInit() {
		// Writes each candidate name, unchecked, to both commands and the table. The table model
		// took its own copy of commands when it was built, before these names were present.
		TableColumnModel tcModel = flexTable.getTableHeader().getColumnModel();
		int len = UserDefined.candidateUserFieldNames.length;
		for (int i = 0; i < len; i++) {
			commands[i][0] = UserDefined.candidateUserFieldNames[i];
			commands[i][1] = false;
			flexTable.setValueAt(commands[i][0], i, 0);
			flexTable.setValueAt(false, i, 1);
		}

		// reflect current status in table
		for (int flxColIx = 0; flxColIx < 25; flxColIx++) {
			String str = Profile.getFlexColumn(flxColIx);
			if (str != null && str.length() > 0) {
				for (int i = 0; i < commands.length; i++) {
					if (flexTable.getValueAt(i, 0).equals(str)) {
						flexTable.setValueAt(Boolean.valueOf("true"), i, 1);
						break;
					}
				}
			}
		}
		// grid
		for (int i = 0; i < columnNames.length; i++) {
			TableColumn tc = tcModel.getColumn(i);
			tc.setMinWidth(1);
			tc.setPreferredWidth(columnWidths[i]);
			tc.setWidth(columnWidths[i]);
		}
	}

	/**
	 * Order follows the table rows, so the order set with Up and Down is kept. Cells are compared
	 * through toString, so a Boolean true matches. With more than 25 checked the dialog stays open
	 * with an error, and nothing is saved.
	 */
	private void okButton_actionPerformed(ActionEvent e) {

		// check entry count
		uponExit = new ArrayList<>();
		for (int i = 0; i < commands.length; i++) {
			if (flexTable.getValueAt(i, 1).toString().equals("true")) {
				uponExit.add(flexTable.getValueAt(i, 0).toString());
			}
		}
		if (uponExit.size() > 25) {
			JOptionPane.showMessageDialog(this, "The maximum of 25 active entries is exceeded. Please correct this.",
				this.getTitle(), JOptionPane.ERROR_MESSAGE);
			return;
		}

		// save location and size
		ScreenManager.setFlexColumnsDlgLocation(getLocation());
		ScreenManager.setFlexColumnsDlgSize(getSize());

		dispose();
	}

	/**
	 * Closes without saving the location and size; uponExit is left as it was.
	 */
	private void cancelButton_actionPerformed(ActionEvent e) {
		dispose();
	}

	/**
	 * Swaps the name and check box of the selected row with the row above and moves the selection
	 * with them. Nothing happens for row 0 or when no row is selected (-1).
	 */
	private void upButton_actionPerformed(ActionEvent e) {
		Object temp0;
		Object temp1;
		int sel = flexTable.getSelectedRow();
		if (sel > 0) {
			// interchange
			temp0 = flexTable.getValueAt(sel - 1, 0);
			temp1 = flexTable.getValueAt(sel - 1, 1);
			flexTable.setValueAt(flexTable.getValueAt(sel, 0), sel - 1, 0);
			flexTable.setValueAt(flexTable.getValueAt(sel, 1), sel - 1, 1);
			flexTable.setValueAt(temp0, sel, 0);
			flexTable.setValueAt(temp1, sel, 1);
			flexTable.clearSelection();
			flexTable.addRowSelectionInterval(sel - 1, sel - 1);
		}
	}

	private void downButton_actionPerformed(ActionEvent e) {
		Object temp0;
		Object temp1;
		int entries = flexTable.getRowCount();
		int sel = flexTable.getSelectedRow();
		// Moves only when a row is selected, it is not the last row, and the row below has a
		// non-empty name.
		if (sel >= 0 && sel < entries - 1 && flexTable.getValueAt(sel + 1, 0).toString().length() > 0)  {
			// interchange
			temp0 = flexTable.getValueAt(sel + 1, 0);
			temp1 = flexTable.getValueAt(sel + 1, 1);
			flexTable.setValueAt(flexTable.getValueAt(sel, 0), sel + 1, 0);
			flexTable.setValueAt(flexTable.getValueAt(sel, 1), sel + 1, 1);
			flexTable.setValueAt(temp0 , sel, 0);
			flexTable.setValueAt(temp1 , sel, 1);
			flexTable.clearSelection();
			flexTable.addRowSelectionInterval(sel + 1, sel + 1); // keep selection
		}
	}

	private void activeTable_mouseClicked(MouseEvent e) {
		// select the row pointed to
		int row = flexTable.rowAtPoint(e.getPoint());
		flexTable.clearSelection();
		flexTable.addRowSelectionInterval(row, row);
	}

	void helpButton_actionPerformed(ActionEvent e) {
		// Any exception while showing help is written to standard error instead of propagating.
		try{
			JOptionPane.showMessageDialog(this, new MessageHtml("<p>Change a button's position using the Up/Down buttons.<br>" + "" +
				" Disable a button by un-checking it's 'Visible' box.<br>"), this.getTitle(), JOptionPane.INFORMATION_MESSAGE);
		}
		catch (Exception e1){
			System.err.println("jLog TD help: " + e1.getMessage());
		}
	}

	// select all rows
	void allButton_actionPerformed(ActionEvent e) {
		for (int i = 0; i < commands.length; i++) {
			flexTable.setValueAt(true, i, 1);
		}
	}

	// deselect all rows
	void noneButton_actionPerformed(ActionEvent e) {
		for (int i = 0; i < commands.length; i++) {
			flexTable.setValueAt(false, i, 1);
		}
	}

	// set default rows
	void dafaultsButton_actionPerformed(ActionEvent e) {
		// Sets each row's check box from UserDefined.defaults at the same index, so defaults must
		// hold a value for every row.
		for (int i = 0; i < commands.length; i++) {
			flexTable.setValueAt(UserDefined.defaults[i], i, 1);
		}
	}

}
