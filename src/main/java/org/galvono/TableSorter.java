/*
 * Wraps a TableModel and shows its rows in sorted order through indexes, a permutation of model
 * row numbers. The wrapper listens to the model and rebuilds the permutation after structural
 * changes or a new sort. It then re-sends each change as its own event. Column data pass straight
 * through, and only row numbers are translated. While sortColumn is -1 the view keeps model order.
 */
package org.galvono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Shows the rows of a table model in the order of one column. A row index of the view goes
 * through modelIndex before it is used on the model.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener
{
  TableModel model;
  Integer[] indexes = new Integer[0];
  /**
   * -1 means unsorted; a column outside the model also leaves rows in model order.
   */
  int sortColumn = -1;
  boolean ascending = true;

  public TableSorter(TableModel model)
  {
    this.model = model;
    model.addTableModelListener(this);
    reallocateIndexes();
  }

  public int getRowCount()
  {
    return model.getRowCount();
  }

  public int getColumnCount()
  {
    return model.getColumnCount();
  }

  public String getColumnName(int column)
  {
    return model.getColumnName(column);
  }

  public Class getColumnClass(int column)
  {
    return model.getColumnClass(column);
  }

  public boolean isCellEditable(int row, int column)
  {
    return model.isCellEditable(modelIndex(row), column);
  }

  public Object getValueAt(int row, int column)
  {
    return model.getValueAt(modelIndex(row), column);
  }

  public void setValueAt(Object value, int row, int column)
  {
    model.setValueAt(value, modelIndex(row), column);
  }

  public int modelIndex(int row)
  {
    // A length mismatch means the permutation is stale, so it is rebuilt before the lookup.
    if (indexes.length != model.getRowCount())
      reallocateIndexes();
    // Out-of-range rows, such as -1, come back unchanged instead of throwing.
    if (row < 0 || row >= indexes.length)
      return row;
    return indexes[row].intValue();
  }

  /** The row of the view that shows the given model row. */
  public int viewIndex(int row)
  {
    if (indexes.length != model.getRowCount())
      reallocateIndexes();
    // This is a linear search over the permutation. A model row that is not found maps to itself.
    int view = Arrays.asList(indexes).indexOf(Integer.valueOf(row));
    return view < 0 ? row : view;
  }

  public void tableChanged(TableModelEvent e)
  {
    // Edits of single rows keep the order, so a row being edited stays under the selection.
    if (e.getType() != TableModelEvent.UPDATE || e.getLastRow() == Integer.MAX_VALUE)
      reallocateIndexes();
    fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
  }

  public void sortByColumn(int column)
  {
    sortByColumn(column, true);
  }

  public void sortByColumn(int column, boolean ascending)
  {
    this.sortColumn = column;
    this.ascending = ascending;
    // The rebuild starts from model order. fireTableDataChanged then tells views that every row
    // may have moved.
    reallocateIndexes();
    fireTableDataChanged();
  }

  /**
   * A click on a header sorts by that column; with Shift held the order is descending.
   */
  public void addMouseListenerToHeaderInTable(JTable table)
  {
    final JTable tableView = table;
    tableView.setColumnSelectionAllowed(false);
    tableView.getTableHeader().addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        TableColumnModel columnModel = tableView.getColumnModel();
        int viewColumn = columnModel.getColumnIndexAtX(e.getX());
        int column = tableView.convertColumnIndexToModel(viewColumn);
        // A click outside any column gives -1 and is ignored, and so are double clicks.
        if (e.getClickCount() == 1 && column != -1)
          sortByColumn(column, (e.getModifiersEx() & MouseEvent.SHIFT_DOWN_MASK) == 0);
      }
    });
  }

  private void reallocateIndexes()
  {
    int rowCount = model.getRowCount();
    indexes = new Integer[rowCount];
    for (int row = 0; row < rowCount; row++)
      indexes[row] = Integer.valueOf(row);
    if (sortColumn < 0 || sortColumn >= model.getColumnCount())
      return;
    // Arrays.sort on objects is stable, so equal values keep model order. For example, values B,
    // A, B in rows 0 to 2 give indexes 1, 0, 2.
    Arrays.sort(indexes, new Comparator<Integer>()
    {
      public int compare(Integer row1, Integer row2)
      {
        int result = compareValues(model.getValueAt(row1.intValue(), sortColumn),
            model.getValueAt(row2.intValue(), sortColumn));
        return ascending ? result : -result;
      }
    });
  }

  private static int compareValues(Object o1, Object o2)
  {
    // Null sorts before every value, so empty cells come first in ascending order.
    if (o1 == null)
      return o2 == null ? 0 : -1;
    if (o2 == null)
      return 1;
    // Values of different classes, or values that are not Comparable, compare as text, so "10"
    // sorts before "9".
    if (o1 instanceof Comparable && o1.getClass() == o2.getClass())
      return ((Comparable) o1).compareTo(o2);
    return o1.toString().compareTo(o2.toString());
  }
}
