/*
 * Keeps up to 50 rows of six text columns for a Swing table, with the newest row at the top.
 * addRow shifts the existing rows down and blanks row 0, dropping the oldest row once the grid is
 * full. setValueAt fills single cells and fires a per-cell update, while refresh signals bulk
 * changes. cells and rowCount are static, so every instance shares one grid and constructing a new
 * model empties it.
 */
package org.galvono;

import javax.swing.table.AbstractTableModel;

public class QsoTableModel extends AbstractTableModel {

  static final int maxRows = 50;
  static final String[] columnNames = {"Call", "Freq", "Notes", "Time", "Grid", "By Call"};
  static int[] columnWidths = {60, 50, 165, 35, 35, 45};

  private static String[][] cells;
  private static int rowCount = 0;

  public static final int ixCall = 0;
  public static final int ixFreq = 1;
  public static final int ixNotes = 2;
  public static final int ixTime = 3;
  public static final int ixGrid = 4;
  public static final int ixByCall = 5;

  public QsoTableModel() {
    rowCount = 0;
    cells = new String[maxRows][columnNames.length];
  }


  public final int getColumnCount() {
    return columnNames.length;
  }

  public final int getRowCount() {
    return rowCount;
  }

  public final String getColumnName(int col) {
    return columnNames[col];
  }

  public final Object getValueAt(int row, int col) {
    return cells[row][col];
  }

  /**
   * Every column reports the class of the value at row 0, column 0.
   */
  public final Class getColumnClass(int c) {
    return getValueAt(0,0).getClass();
  }

  public final boolean isCellEditable(int row, int col) {
    return true;
  }

  public final void setValueAt(String value, int row, int col) {
    cells[row][col] = new String(value);
    fireTableCellUpdated(row, col);
  }

  /**
   * String.valueOf turns null into "null" before the String overload stores a copy.
   */
  public final void setValueAt(Object value, int row, int col) {
    setValueAt(String.valueOf(value), row, col);
  }

  public final int getColumnWidth(int column) {
    return columnWidths[column];
  }

  /**
   * Shifts all rows down by one and clears the top row.
   */
  final int addRow() {
int i,j;

    // For example, with rowCount 3 rows 2, 1 and 0 are copied into 3, 2 and 1, row 0 is blanked,
    // and the count becomes 4.
    if (rowCount > 0 && rowCount < maxRows) {
	for (i=rowCount; i>0; i--) {
          for (j=0; j<columnWidths.length; j++) {
            cells[i][j] = cells[i-1][j];
          }
        }
    }
    else if (rowCount == maxRows) {
	// When the grid is full, row 48 overwrites row 49, so the oldest row is lost and the count
	// stays at 50.
	for (i=maxRows-1; i>0; i--) {
          for (j=0; j<columnWidths.length; j++) {
            cells[i][j] = cells[i-1][j];
          }
        }
    }

    for (j=0; j<columnWidths.length; j++) cells[0][j] = new String("");

    if (rowCount < maxRows) rowCount++;

    return rowCount;
  }


  final void refresh() {
    fireTableDataChanged();
  }


  /**
   * Only the count is reset. Old cell contents stay in the array and no change event fires, so
   * refresh is needed before the table updates.
   */
  final void clearRows() {
    rowCount = 0;
  }
}
