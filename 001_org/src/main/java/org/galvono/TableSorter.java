package org.galvono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * Shows the rows of another table model in sorted order. The main frame wraps its log model and
 * its check model in one each; modelIndex maps a row of the table back to the model's row.
 */
public class TableSorter
    extends DelegatingTableModel
{
	/**
	 * indexes[row] is the model row shown at that table row. Until a sort runs, and again after
	 * the model gains or loses rows, the rows are shown in model order.
	 */
	int[] indexes = new int[0];

	public TableSorter(TableModel model) {
		setModel(model);
	}

	public void setModel(final TableModel model) {
		super.setModel(model);
		reallocateIndexes();
	}

	/**
	 * Model row shown at the given table row. A row outside the table, such as -1 for no
	 * selection, is given back unchanged.
	 */
	public int modelIndex(int row) {
		if (row < 0 || row >= indexes.length)
			return row;
		return indexes[row];
	}

	public Object getValueAt(int row, int col) {
		return delegate.getValueAt(modelIndex(row), col);
	}

	public void setValueAt(final Object value, final int row, final int col) {
		delegate.setValueAt(value, modelIndex(row), col);
	}

	public void tableChanged(TableModelEvent e) {
		if (indexes.length != delegate.getRowCount())
			reallocateIndexes();
		super.tableChanged(e);
	}

	private void reallocateIndexes() {
		int rows = delegate.getRowCount();
		indexes = new int[rows];
		for (int row = 0; row < rows; row++)
			indexes[row] = row;
	}

	/**
	 * Sorts the rows by one column. Rows with equal values keep their order, so sorting by time and
	 * then by date orders the log by date and time.
	 */
	public void sortByColumn(final int column, final boolean ascending) {
		if (indexes.length != delegate.getRowCount())
			reallocateIndexes();
		Integer[] order = new Integer[indexes.length];
		for (int row = 0; row < order.length; row++)
			order[row] = Integer.valueOf(indexes[row]);
		Arrays.sort(order, new Comparator<Integer>() {
			public int compare(Integer row1, Integer row2) {
				int result = compareRows(row1.intValue(), row2.intValue(), column);
				return ascending ? result : -result;
			}
		});
		for (int row = 0; row < order.length; row++)
			indexes[row] = order[row].intValue();
		fireTableChanged(new TableModelEvent(this));
	}

	private int compareRows(int row1, int row2, int column) {
		Object value1 = delegate.getValueAt(row1, column);
		Object value2 = delegate.getValueAt(row2, column);
		if (value1 == null)
			return (value2 == null) ? 0 : -1;
		if (value2 == null)
			return 1;
		if (value1 instanceof Number && value2 instanceof Number) {
			double d1 = ((Number) value1).doubleValue();
			double d2 = ((Number) value2).doubleValue();
			return (d1 < d2) ? -1 : ((d1 > d2) ? 1 : 0);
		}
		if (value1 instanceof Boolean && value2 instanceof Boolean)
			return ((Boolean) value1).compareTo((Boolean) value2);
		return value1.toString().compareTo(value2.toString());
	}

	/**
	 * A click on a column header of the table sorts by that column, ascending; a click with Shift
	 * held sorts descending.
	 */
	public void addMouseListenerToHeaderInTable(final JTable table) {
		table.setColumnSelectionAllowed(false);
		table.getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int viewColumn = table.getColumnModel().getColumnIndexAtX(e.getX());
				int column = table.convertColumnIndexToModel(viewColumn);
				if (e.getClickCount() == 1 && column != -1)
					sortByColumn(column, !e.isShiftDown());
			}
		});
	}
}
