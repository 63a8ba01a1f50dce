/*
 * Shows a dialog that lists every contest ID from the shared table model so the user can mark
 * which ones are active. Construction builds the layout in jbInit, which finishes by calling
 * myInit to pre-select the rows the model reports as active and to apply the model's column
 * widths. The All and None buttons only change the table's selection. Nothing reaches the model
 * until OK passes the selected row indices to saveSelections and closes the dialog. Cancel closes
 * without saving, so the model keeps its previous active set.
 */
package org.galvono.contest;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.Util;

/**
 * This class displays a dialog box with a table listing the contest IDs.<br>
 * The purpose is to define those contest IDs that are active.
 * 
**/
public class ContestIdDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Taken from the main frame's static field, so the dialog edits the same model instance the
	 * rest of the program uses. myInit dereferences it, so it must be set before any dialog is
	 * built.
	 */
	private ContestIdTableModel   contestIdTableModel = MainLogFrame.contestIdTableModel;
	private JPanel         panel1 = new JPanel();
	private JPanel         jPanel1 = new JPanel();
	private JButton        okButton = new JButton();
	private JButton        helpButton = new JButton();
	private JPanel         jPanel2 = new JPanel();
	private BorderLayout   borderLayout1 = new BorderLayout();
	private JPanel         jPanel4 = new JPanel();
	private JPanel         jPanel5 = new JPanel();
	private JScrollPane    jScrollPane1 = new JScrollPane();
	private JPanel         jPanel6 = new JPanel();
	private BorderLayout   borderLayout2 = new BorderLayout();
	private JPanel         jPanel7 = new JPanel();
	private JLabel         headerLabel = new JLabel();
	private JLabel         jLabel3 = new JLabel();
	private FlowLayout     flowLayout2 = new FlowLayout();
	private JButton        cancelButton = new JButton();
	private JButton        allContestButton = new JButton();
	private JButton        noneContestButton = new JButton();
	private JPanel         jPanel9 = new JPanel();
	private BorderLayout   borderLayout3 = new BorderLayout();
	private JPanel         jPanel10 = new JPanel();
	private BorderLayout   borderLayout4 = new BorderLayout();
	private FlowLayout     flowLayout1 = new FlowLayout();
	private JPanel jPanel3 = new JPanel();
	/**
	 * Field initializers run in declaration order, so the model field above is already assigned
	 * when this table is created.
	 */
	private JTable contestTable = new JTable(contestIdTableModel);
	private JTable jTable1 = new JTable();

	/**
	 * Exceptions from building the layout are printed rather than thrown, so a failed build still
	 * returns a dialog. pack then sizes the window from the preferred sizes set in jbInit.
	 */
	public ContestIdDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
		    jbInit();
		    pack();
		} catch(Exception exception) {
		    exception.printStackTrace();
		}
	}

	/**
	 * Builds an ownerless, non-modal dialog with an empty title by delegating to the
	 * three-argument constructor.
	 */
	public ContestIdDialog() {
		this(null, "", false);
	}

	/**
	 * Initializes the GUI components
	**/
	private void jbInit() throws Exception {
		panel1.setLayout(borderLayout1);
		okButton.setPreferredSize(new Dimension(100, 27));
		okButton.setText("OK");
		// Each button forwards to a private handler below, which keeps the layout code separate
		// from the actions.
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
	        }
	    });
		helpButton.setPreferredSize(new Dimension(100, 27));
		helpButton.setText("Help");
		helpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				helpButton_actionPerformed(e);
	        }
	    });
		jPanel2.setLayout(borderLayout3);
		// The preferred size of 550 by 560 is what pack uses for the window. The minimum size only
		// matters when the user resizes it.
		panel1.setMinimumSize(new Dimension(275, 175));
		panel1.setPreferredSize(new Dimension(550, 560));
		jScrollPane1.setPreferredSize(new Dimension(150, 404));
		jPanel6.setLayout(borderLayout2);
		headerLabel.setFont(Util.largerFont);
		headerLabel.setText("Active Contest IDs");
		jPanel5.setLayout(flowLayout2);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		flowLayout2.setHgap(20);
		flowLayout2.setVgap(10);
		jPanel1.setPreferredSize(new Dimension(61, 40));
		cancelButton.setPreferredSize(new Dimension(100, 27));
		cancelButton.setActionCommand("Cancel");
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButton_actionPerformed(e);
	        }
	    });
		allContestButton.setFont(Util.smallerFont);
		allContestButton.setPreferredSize(new Dimension(75, 23));
		allContestButton.setActionCommand("All");
		allContestButton.setText("All");
		allContestButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				allContestButton_actionPerformed(e);
        	}
        });
		noneContestButton.setFont(Util.smallerFont);
		noneContestButton.setPreferredSize(new Dimension(75, 23));
		noneContestButton.setActionCommand("");
		noneContestButton.setText("None");
		noneContestButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				noneContestButton_actionPerformed(e);
			}
		});
		jPanel5.setPreferredSize(new Dimension(248, 35));
		jPanel10.setPreferredSize(new Dimension(10, 100));
		jPanel10.setLayout(borderLayout4);
		jPanel9.setPreferredSize(new Dimension(385, 33));
		jPanel9.setLayout(flowLayout1);
		flowLayout1.setVgap(8);
		// Nesting: panel1 fills the content pane. Its center holds a column with the table in a
		// scroll pane and the All/None row beneath it. Its south holds Cancel, OK and Help, and
		// its north holds the heading. The east and west panels stay empty and act as margins.
		getContentPane().add(panel1);
		panel1.add(jPanel2, BorderLayout.CENTER);
		jPanel2.add(jPanel6, BorderLayout.CENTER);
		jPanel6.add(jPanel7, BorderLayout.NORTH);
		jPanel7.add(jLabel3, null);
		jPanel6.add(jPanel10, BorderLayout.CENTER);
		jPanel10.add(jScrollPane1, BorderLayout.CENTER);
		// Putting the table in the scroll pane's viewport lets the scroll pane show the column
		// header.
		jScrollPane1.getViewport().add(contestTable);
		jPanel2.add(jPanel9, BorderLayout.SOUTH);
		jPanel9.add(allContestButton, null);
		jPanel9.add(noneContestButton, null);
		panel1.add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(cancelButton, null);
		jPanel1.add(okButton, null);
		jPanel1.add(helpButton, null);
		panel1.add(jPanel4, BorderLayout.EAST);
		panel1.add(jPanel5, BorderLayout.NORTH);
		jPanel5.add(headerLabel, null);
		panel1.add(jPanel3, BorderLayout.WEST);
		getContentPane().add(jTable1, BorderLayout.NORTH);
        // Runs last, so the saved selections and widths are applied to the fully built table.
        myInit();
	}

	/**
	 * Additional GUI component setup
	**/
	private void myInit() {
		// Select rows in table from selections made before
		final int[] selected = contestIdTableModel.getSelections();
		// Adding one single-row interval per index keeps the selection non-contiguous. For
		// example, active rows {2, 5} select only rows 2 and 5, not rows 2 through 5.
		for (int row : selected) {
			contestTable.addRowSelectionInterval(row, row);
		}
		// Set column sizes from the model's column widths
		final int c = contestIdTableModel.getColumnCount();
		// The header's column model is the table's column model. On a freshly built table its
		// columns are in model order, so index i matches model column i.
		JTableHeader th = contestTable.getTableHeader();
		for (int i = 0; i < c; i++) {
			TableColumn tc = th.getColumnModel().getColumn(i);
			tc.setPreferredWidth(contestIdTableModel.getColumnWidth(i));
			// A minimum width of zero lets the user drag any column down to nothing.
			tc.setMinWidth(0);
			}
	}


    private void okButton_actionPerformed(ActionEvent e) {
 		// No sorter is installed, so these view row indices are also model row indices, which is
 		// what saveSelections expects.
 		final int[] selected = contestTable.getSelectedRows();
 		contestIdTableModel.saveSelections(selected);
 		dispose();
   }
	
    /**
     * Discards whatever the user changed in the table, because only OK writes to the model.
     */
    private void cancelButton_actionPerformed(ActionEvent e) {
    	dispose();
    }
	
    private void helpButton_actionPerformed(ActionEvent e) {
    	// Shown over the main frame and explains how to use multi-row selection in the table.
    	JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
                "CTRL-Click (Mac: CMD-Click) to select/deselect rows\r\n" +
                "Click area first row, SHIFT-Click to select area last row",
                "jLog Help", JOptionPane.WARNING_MESSAGE);
    }

    private void allContestButton_actionPerformed(ActionEvent e) {
    	// Selects every row in the table only. The model is unchanged until OK.
    	contestTable.selectAll();
    }

    private void noneContestButton_actionPerformed(ActionEvent e) {
    	// The guard is needed because removeRowSelectionInterval rejects row indices outside the
    	// table, and an empty table would make the end index -1.
    	if (contestTable.getRowCount() > 0)
    		contestTable.removeRowSelectionInterval(0, contestTable.getRowCount()-1);
    }

}
