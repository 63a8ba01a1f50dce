/*
 * Shows a dialog for editing a band allocation table whose rows hold a low frequency, high
 * frequency, band and mode, backed by a BandTableModel shown through a JTable and a row sorter.
 * Add and Edit open a modal BandEditDialog whose OK button is wired back into this dialog. There,
 * the entered range is either spliced into existing rows or written over the selected row, while
 * Delete, Verify and Initial act on the model directly. OK sorts the view by column 0, copies
 * every visible cell into a BandCatalog and writes it through SwingFileTask. Only after a
 * successful write does it hand the catalog to the committed callback and close. Table selections
 * are view indices, so the edit and delete paths convert them to model rows through the shared
 * sorter.
 */
package org.galvono.bands;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.galvono.jlog.JLog;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.SwingFileTask;
import org.galvono.jlog.Util;
import org.galvono.reference.BandCatalog;

public class BandDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * Shared between the Add and Edit handlers and the OK listeners they attach; each listener
	 * reads the entered values back from whichever dialog was opened last.
	 */
	private BandEditDialog bandEditDlg = null;
	/**
	 * Receives the saved catalog after a successful OK; the default does nothing and the
	 * constructor replaces it.
	 */
	private Consumer<BandCatalog> committed = c -> {};

	private JPanel panel1 = new JPanel();
	private JPanel jPanel1 = new JPanel();
	private JButton okButton = new JButton();
	private JPanel jPanel2 = new JPanel();
	private BorderLayout borderLayout1 = new BorderLayout();
	private JPanel jPanel3 = new JPanel();
	private JPanel jPanel5 = new JPanel();
	private JScrollPane jScrollPane1 = new JScrollPane();
	private JPanel jPanel6 = new JPanel();
	private BorderLayout borderLayout2 = new BorderLayout();
	private JLabel headerLabel = new JLabel();
	private FlowLayout flowLayout2 = new FlowLayout();
	private JButton cancelButton = new JButton();
	private JButton addButton = new JButton();
	private JButton deleteButton = new JButton();
	private JButton verifyButton = new JButton();
	/**
	 * Placeholder model needed by the field initializers of tableSorter and bandTable; the
	 * constructor swaps in the caller's model and re-points both.
	 */
	private BandTableModel bandTableModel = new BandTableModel();
	
	// a click on a column sorted descending removes the sort, restoring the unsorted row order
	private TableRowSorter<TableModel> tableSorter = new TableRowSorter<TableModel>(bandTableModel) {
		@Override
		public void toggleSortOrder(int column) {
			// Only a valid, sortable column is checked against the current primary key; anything
			// else goes straight to the default cycling, which does its own column check.
			if (column >= 0 && column < getModelWrapper().getColumnCount() && isSortable(column)) {
				List<SortKey> keys = new ArrayList<SortKey>(getSortKeys());
				if (!keys.isEmpty()) {
					SortKey sortKey = keys.get(0);
					// Only the first key counts: a click on column 2 while keys are [2 DESCENDING]
					// clears sorting, while [2 ASCENDING] lets super switch it to descending.
					if (sortKey.getColumn() == column && sortKey.getSortOrder() == SortOrder.DESCENDING) {
						setSortKeys(null);
						return;
					}
				}
			}
			super.toggleSortOrder(column);
		}
	};

	private JTable bandTable = new JTable(bandTableModel);
	private JPanel jPanel8 = new JPanel();
	private BorderLayout borderLayout3 = new BorderLayout();
	private JButton editButton = new JButton();
	private FlowLayout flowLayout1 = new FlowLayout();

	public BandDialog(final Frame frame, final String title, final boolean modal) {
		// Builds a model from an empty catalog and two file paths, with a null save path turned
		// into an empty string so Path.of never gets null, plus a callback that ignores the
		// result.
		this(frame, title, modal, new BandTableModel(BandCatalog.empty(),
				Path.of(JLog.savePath == null ? "" : JLog.savePath, "bands.1"), Path.of(JLog.confPath, "bands-1.db")),
				c -> {});
	}
	
	/**
	 * Both the model and the callback are required; a null for either throws NullPointerException
	 * before any layout is done.
	 */
	public BandDialog(final Frame frame, final String title, final boolean modal, BandTableModel model, Consumer<BandCatalog> committed) {
		super(frame, title, modal);
		this.bandTableModel = Objects.requireNonNull(model);
		this.committed = Objects.requireNonNull(committed);
		// The sorter and table were built from the placeholder model by field initializers, so
		// both must point at the caller's model before jbInit reads column widths from it.
		tableSorter.setModel(model);
		this.bandTable.setModel(model);
		try {
			jbInit();
			pack();
		}
		catch (Exception ex) {
			// A layout failure is only printed; the dialog object still exists, possibly partly
			// built.
			ex.printStackTrace();
		}
	}

	/**
	 * Uses the shared main frame as owner, an empty title, modeless display and the default model.
	 */
	public BandDialog() {
		this(MainLogFrame.mainLogFrame, "", false);
	}

	// Component initialization
	private void jbInit() throws Exception {
		panel1.setLayout(borderLayout1);
		okButton.setBounds(new Rectangle(12, 12, 12, 12));
		okButton.setPreferredSize(new Dimension(90, 33));
		okButton.setText("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		});
		jPanel2.setLayout(borderLayout3);
		panel1.setMinimumSize(new Dimension(275, 175));
		panel1.setPreferredSize(new Dimension(400, 520));
		jScrollPane1.setPreferredSize(new Dimension(250, 300));
		jPanel6.setLayout(borderLayout2);
		headerLabel.setFont(Util.largerFont);
		headerLabel.setText("Band allocation table");
		jPanel5.setLayout(flowLayout2);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		flowLayout2.setHgap(20);
		flowLayout2.setVgap(15);
		jPanel1.setPreferredSize(new Dimension(61, 45));
		jPanel1.setLayout(flowLayout3);
		cancelButton.setBounds(new Rectangle(5, 5, 5, 5));
		cancelButton.setPreferredSize(new Dimension(90, 33));
		cancelButton.setActionCommand("Cancel");
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButton_actionPerformed(e);
			}
		});
		addButton.setFont(Util.smallerFont);
		addButton.setPreferredSize(new Dimension(85, 33));
		addButton.setToolTipText("Add new entry");
		addButton.setActionCommand("All");
		addButton.setText("Add");
		addButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addButton_actionPerformed(e);
			}
		});
		deleteButton.setFont(Util.smallerFont);
		deleteButton.setPreferredSize(new Dimension(85, 33));
		deleteButton.setToolTipText("Delete selected entry");
		deleteButton.setActionCommand("");
		deleteButton.setText("Delete");
		deleteButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deleteButton_actionPerformed(e);
			}
		});
		verifyButton.setToolTipText("Verify frequency ranges");
		verifyButton.setFont(Util.smallerFont);
		verifyButton.setPreferredSize(new Dimension(85, 33));
		verifyButton.setText("Verify");
		verifyButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				verifyButton_actionPerformed(e);
			}
		});
		jPanel5.setPreferredSize(new Dimension(248, 45));
		jPanel2.setPreferredSize(new Dimension(330, 570));
		editButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editButton_actionPerformed(e);
			}
		});
		editButton.setText("Edit");
		editButton.setToolTipText("Edit selected entry");
		editButton.setFont(Util.smallerFont);
		editButton.setPreferredSize(new Dimension(85, 33));
		jPanel8.setLayout(flowLayout1);
		flowLayout1.setHgap(15);
		flowLayout1.setVgap(35);
		jPanel8.setPreferredSize(new Dimension(90, 140));
		getContentPane().add(panel1);
		panel1.add(jPanel2, BorderLayout.CENTER);
		jPanel2.add(jPanel6, BorderLayout.CENTER);
		jPanel6.add(jScrollPane1, BorderLayout.CENTER);
		jPanel8.add(addButton, null);
		jPanel8.add(editButton, null);
		jPanel8.add(deleteButton, null);
		jPanel8.add(verifyButton, null);
		jScrollPane1.setViewportView(bandTable);
		panel1.add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(okButton, null);
		jPanel1.add(cancelButton, null);
		panel1.add(jPanel3, BorderLayout.WEST);
		panel1.add(jPanel5, BorderLayout.NORTH);
		jPanel5.add(headerLabel, null);
		jPanel2.add(jPanel8, BorderLayout.EAST);
		initialButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				initialButton_actionPerformed(e);
			}
		});
		initialButton.setPreferredSize(new Dimension(85, 33));
		initialButton.setToolTipText("Load initial (non-edited) values");
		jPanel8.add(initialButton);
		// Runs last so the table already holds its final model when the sorter and widths are
		// applied.
		myInit();
	}

	private void myInit() {
		bandTable.setRowSorter(tableSorter);
		TableColumnModel tcModel = bandTable.getTableHeader().getColumnModel();
		int columns = bandTableModel.getColumnCount();
		// Right after setModel the column model lists columns in model order, so column i gets the
		// width the model reports for i.
		for (int i = 0; i < columns; i++) {
			TableColumn tc = tcModel.getColumn(i);
			int width = bandTableModel.getColumnWidth(i);
			tc.setPreferredWidth(width);
			tc.setWidth(width);
		}
	}

	/*
	 * Routine for OK button:
	 */
	private void okButton_actionPerformed(ActionEvent e) {
		// Sorting by column 0 ascending before reading makes the saved row order follow the low
		// frequency, which add and verify rely on, rather than whatever sort the user left.
		List<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();
		sortKeys.add(new RowSorter.SortKey(0, SortOrder.ASCENDING));
		tableSorter.setSortKeys(sortKeys);
		
		int rows = bandTable.getRowCount();
		// Reads through the table, not the model, so row i is the i-th row of the sorted view;
		// only the first four columns are copied.
		Object[][] values = new Object[rows][4];
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < 4; j++) {
				// A null cell throws NullPointerException out of this handler before anything is
				// written.
				values[i][j] = Objects.requireNonNull(bandTable.getValueAt(i, j));
			}
		}
		BandCatalog captured = new BandCatalog(values, rows);

		// The save path and bands.1 are joined as path elements, with an unset save path treated
		// as empty, as the constructor does.
		String target = Path.of(JLog.savePath == null ? "" : JLog.savePath, "bands." + 1).toString();
		try {
			// The lambda returns null because the write has no result to pass back.
			SwingFileTask.run(this, "Saving bands", () -> {
				try (OutputStream output = new FileOutputStream(target)) {
					captured.write(output);
				} catch (Throwable thrown) {
					// sneakyThrow rethrows the original throwable unchanged, so checked IO
					// exceptions can leave a lambda that does not declare them.
					throw sneakyThrow(thrown);
				}
				return null;
			});
		} catch (Exception ex) {
			// On failure the dialog stays open, the callback is not run and the table keeps its
			// edits.
			ex.printStackTrace();
			return;
		}
		
		// Reached only after the write returned normally, and before the dialog is disposed.
		committed.accept(captured);
		this.dispose();
	}

	/*
	 * Routine for Cancel button:
	 */
	private void cancelButton_actionPerformed(ActionEvent e) {
		// Edits already applied to the model are not undone here; only the save and the callback
		// are skipped.
		this.dispose();
	}

	/*
	 * Display the dialog for adding a new entry to the table.
	 */
	private void addButton_actionPerformed(ActionEvent e) {
		bandEditDlg = new BandEditDialog(MainLogFrame.mainLogFrame, "jLog Add Band entry", true);
		Dimension dlgSize = bandEditDlg.getPreferredSize();
		Dimension frmSize = getSize();
		Point loc = this.getLocation();
		// Centers the child over this dialog: a 400x520 dialog at (100,50) and a 300x200 child
		// give (50+100, 160+50) = (150,210).
		bandEditDlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
		// The listener must be attached before setVisible, because the modal dialog blocks there
		// until it closes.
		bandEditDlg.okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bandAddDlg_okActionPerformed(e);
			}
		});
		bandEditDlg.setVisible(true);
	}

	// T1 T2 B M
	// * | * | * | * | // 0
	// * | * | * | * | // 1

	/*
	 * Note, this is similar to bandEditDlg_okActionPerformed() but it is NOT the same.
	 * If newLow matches existing row then it is split in two. If newLow > existing
	 * row's lower range then the existing row is split. Else if newLow <
	 * than all existing rows, a new row is added at start. Else if newLow is at or
	 * above the highest row's lower range, then add row at the end. Finally, it is
	 * inserted in the middle somewhere.
	 */
	private void bandAddDlg_okActionPerformed(ActionEvent e) {
		String newLow = bandEditDlg.lowTextField.getText();
		String newHigh = bandEditDlg.highTextField.getText();
		String newBand = bandEditDlg.bandComboBox.getSelectedItem().toString();
		String newMode = bandEditDlg.modeComboBox.getSelectedItem().toString();
		// A non-negative result is the model row whose range holds newLow; a negative one means no
		// row does and the new range goes between rows.
		int modelRow = bandTableModel.getIndex(newLow);
		if (modelRow >= 0) {
			// newLow matches existing lower bound. Or within range.
			String currLow = bandTableModel.getValueAt(modelRow, 0).toString();
			String currHigh = bandTableModel.getValueAt(modelRow, 1).toString();
			String currBand = Objects.toString(bandTableModel.getValueAt(modelRow, 2), "");
			String currMode = bandTableModel.getValueAt(modelRow, 3).toString();
			// The span check compares bounds by numeric value; the other checks compare them as
			// strings with compareTo, e.g. "7100" sorts before "7300".
			if (compareFreq(newHigh, currHigh) > 0) {
				System.out.println("Spans more than one segment. Edit manually.");
				// The table is left unchanged, yet the edit dialog is still disposed at the end.
				JOptionPane.showMessageDialog(this, "Spans more than one segment. Must be edited in two steps.",
						"jLog Band Edit", JOptionPane.ERROR_MESSAGE);
			} else if (newLow.compareTo(currLow) == 0 && newHigh.compareTo(currHigh) < 0) {
				// shrink existing row, then insert new row above it
				bandTableModel.setValueAt(newHigh, modelRow, 0);
				// With row [7000,7300] and new 7000-7100, the old row becomes [7100,7300] and is
				// pushed down, and the inserted row at its old index becomes [7000,7100] with the
				// new band and mode.
				bandTableModel.insertRow(modelRow);
				bandTableModel.setValueAt(newLow, modelRow, 0);
				bandTableModel.setValueAt(newHigh, modelRow, 1);
				String band = bandEditDlg.bandComboBox.getSelectedItem().toString();
				bandTableModel.setValueAt(band, modelRow, 2);
				String mode = bandEditDlg.modeComboBox.getSelectedItem().toString();
				bandTableModel.setValueAt(mode, modelRow, 3);
			} else if (newLow.compareTo(currLow) > 0 && newHigh.compareTo(currHigh) < 0) {
				// split existing row into three: <old> <new> <old>
				bandTableModel.setValueAt(newHigh, modelRow, 0); // lop off bottom half
				// Worked case: row [7000,7300] and new 7100-7200. The old row becomes [7200,7300],
				// the first insert pushes it down and gets [7100,7200] with the new values, and
				// the second insert pushes both down and gets [7000,7100] with the old band and
				// mode.
				bandTableModel.insertRow(modelRow);
				bandTableModel.setValueAt(newLow, modelRow, 0);
				bandTableModel.setValueAt(newHigh, modelRow, 1);
				bandTableModel.setValueAt(newBand, modelRow, 2);
				bandTableModel.setValueAt(newMode, modelRow, 3);
				bandTableModel.insertRow(modelRow);
				bandTableModel.setValueAt(currLow, modelRow, 0);
				bandTableModel.setValueAt(newLow, modelRow, 1);
				bandTableModel.setValueAt(currBand, modelRow, 2);
				bandTableModel.setValueAt(currMode, modelRow, 3);
			} else if (newLow.compareTo(currLow) > 0 && newHigh.compareTo(currHigh) == 0) {
				// split existing row into two: <old> <new>
				bandTableModel.setValueAt(newLow, modelRow, 0); // lop off bottom half
				bandTableModel.setValueAt(newHigh, modelRow, 1);
				bandTableModel.setValueAt(newBand, modelRow, 2);
				bandTableModel.setValueAt(newMode, modelRow, 3);
				// The existing row was overwritten in place: [7000,7300] with new 7200-7300
				// becomes [7200,7300] with the new values, and the row inserted above gets
				// [7000,7200] with the old band and mode.
				bandTableModel.insertRow(modelRow);
				bandTableModel.setValueAt(currLow, modelRow, 0);
				bandTableModel.setValueAt(newLow, modelRow, 1);
				bandTableModel.setValueAt(currBand, modelRow, 2);
				bandTableModel.setValueAt(currMode, modelRow, 3);
			}
		} else {
			// With no enclosing row, the lower bounds of the first and last model rows, not view
			// rows, decide where the new row goes.
			String lowest = bandTableModel.getRowCount() > 0 ? bandTableModel.getValueAt(0, 0).toString() : null;
			int lastIndex = bandTableModel.getRowCount() - 1;
			String highest = lastIndex >= 0 ? bandTableModel.getValueAt(lastIndex, 0).toString() : null;
			if (lowest != null && compareFreq(newLow, lowest) < 0) {
				modelRow = 0;
				bandTableModel.insertRow(modelRow);
				bandTableModel.setValueAt(newLow, modelRow, 0);
				bandTableModel.setValueAt(newHigh, modelRow, 1);
				bandTableModel.setValueAt(newBand, modelRow, 2);
				bandTableModel.setValueAt(newMode, modelRow, 3);
			}
			// newLow >= highest lower range. Append row.
			else if (lowest == null || compareFreq(newLow, highest) >= 0) {
				bandTableModel.insertRow(-1); // append
				modelRow = bandTableModel.getRowCount() - 1;
				bandTableModel.setValueAt(newLow, modelRow, 0);
				bandTableModel.setValueAt(newHigh, modelRow, 1);
				bandTableModel.setValueAt(newBand, modelRow, 2);
				bandTableModel.setValueAt(newMode, modelRow, 3);
			} else {
				// newLow > lowest, but not highest. Must be in middle.
				modelRow = bandTableModel.getNewIndex(newLow);
				bandTableModel.insertRow(++modelRow); // +1, to insert below
				bandTableModel.setValueAt(newLow, modelRow, 0);
				bandTableModel.setValueAt(newHigh, modelRow, 1);
				bandTableModel.setValueAt(newBand, modelRow, 2);
				bandTableModel.setValueAt(newMode, modelRow, 3);
			}
		}
		// Reached in every case, including the rejected span and ranges no branch matches, such as
		// one equal to an existing row, which leave the table as it was.
		bandEditDlg.dispose();
	}

	/*
	 * Display edit dialog only if selection is made.
	 */
	private void editButton_actionPerformed(ActionEvent e) {
		// The dialog is built and wired before the selection is checked; with nothing selected it
		// is never shown, so the click has no visible effect.
		bandEditDlg = new BandEditDialog(MainLogFrame.mainLogFrame, "jLog Edit Band entry", true);
		Dimension dlgSize = bandEditDlg.getPreferredSize();
		Dimension frmSize = getSize();
		Point loc = this.getLocation();
		bandEditDlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
		bandEditDlg.okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bandEditDlg_okActionPerformed(e);
			}
		});

		int viewRow = bandTable.getSelectedRow();
		if (viewRow >= 0) {
			// Converting through the sorter picks the same model row whatever sort is active.
			int modelRow = tableSorter.convertRowIndexToModel(viewRow);
			// initialize band edit dialog with current values
			String freq = Objects.toString(bandTableModel.getValueAt(modelRow, 0), "");
			bandEditDlg.lowTextField.setText(freq);
			freq = Objects.toString(bandTableModel.getValueAt(modelRow, 1), "");
			bandEditDlg.highTextField.setText(freq);
			String band = Objects.toString(bandTableModel.getValueAt(modelRow, 2), "");
			// Turns a band value such as "40.0" into "40" before selecting it in the combo box.
			if (band.endsWith(".0")) {
				band = band.substring(0, band.length() - 2);
			}
			bandEditDlg.bandComboBox.setSelectedItem(band);
			String mode = bandTableModel.getValueAt(modelRow, 3).toString();
			bandEditDlg.modeComboBox.setSelectedItem(mode);
			// Blocks until the modal dialog closes; its OK listener writes back to the row that is
			// still selected.
			bandEditDlg.setVisible(true);
		}
	}

	/*
	 * Finish edit of bandEdit dialog.
	 */
	private void bandEditDlg_okActionPerformed(ActionEvent e) {
		// Relies on the selection not changing while the modal edit dialog was open, so this is
		// the row that filled the fields.
		int viewRow = bandTable.getSelectedRow();
		int modelRow = tableSorter.convertRowIndexToModel(viewRow);
		// Overwrites all four columns of that single row, without the splitting the add path does.
		bandTableModel.setValueAt(bandEditDlg.lowTextField.getText(), modelRow, 0);
		bandTableModel.setValueAt(bandEditDlg.highTextField.getText(), modelRow, 1);
		String band = bandEditDlg.bandComboBox.getSelectedItem().toString();
		bandTableModel.setValueAt(band, modelRow, 2);
		String mode = bandEditDlg.modeComboBox.getSelectedItem().toString();
		bandTableModel.setValueAt(mode, modelRow, 3);
		bandEditDlg.dispose();
	}

	/*
	 * Delete selected row from table.
	 */
	private void deleteButton_actionPerformed(ActionEvent e) {
		int viewRow = bandTable.getSelectedRow();
		if (viewRow < 0) {
			return; // nothing selected
		}
		int modelRow = tableSorter.convertRowIndexToModel(viewRow);
		bandTableModel.deleteRow(modelRow);
		// The table now has one row fewer: deleting view row 4 of 5 leaves 4 rows, so the
		// selection moves to row 3, and emptying the table leaves -1 and no selection.
		if (viewRow == bandTable.getRowCount()) {
			viewRow--; // adjust when deleting last in table
		}
		if (viewRow >= 0) {
			bandTable.setRowSelectionInterval(viewRow, viewRow);
		}
	}

	/*
	 * Verify the table and select the offending row, if any.
	 */
	private void verifyButton_actionPerformed(ActionEvent e) {
		String hdr = "jLog Verify Bands";
		// A non-negative result is the row that gets selected and reported; a negative one means
		// the check passed.
		int res = bandTableModel.verify();
		if (res >= 0) {
			int viewRes = bandTable.convertRowIndexToView(res);
			bandTable.setRowSelectionInterval(viewRes, viewRes);
			JOptionPane.showMessageDialog(this, "Selected range is out of sequence.", hdr, JOptionPane.ERROR_MESSAGE);
		} else {
			JOptionPane.showMessageDialog(this, "No errors detected.", hdr, JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/*
	 * Initialize button forces the table to be cleared and the initial values
	 * loaded into the table.
	 */
	private void initialButton_actionPerformed(ActionEvent e) {
		int res = JOptionPane.showConfirmDialog(this,
				"Do you really want to clear the table and load initial values?", "jLog Bands Initialize",
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

		// showConfirmDialog returns 0, YES_OPTION, for Yes; No or closing the box leaves the table
		// untouched.
		if (res == 0) { // yes
			bandTableModel.initialize();
		}
	}

	// compares two frequency strings by numeric value
	private static int compareFreq(String a, String b) {
		return new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim()));
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, and with T inferred as an unchecked type at the call site the
		// compiler lets the checked throwable through; the RuntimeException return type only lets
		// callers write throw sneakyThrow(...).
		throw (T) thrown;
	}

	/**
	 * Declared after the methods, but all instance field initializers run before the constructor
	 * body, so this button and flowLayout3 exist when jbInit uses them.
	 */
	private final JButton initialButton = new JButton("Initial");
	private FlowLayout flowLayout3 = new FlowLayout();
}
