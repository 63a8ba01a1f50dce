/*
 * Keeps a growable copy of the initial rows and appends rows during import. firstRow marks where
 * imported rows begin, so deleteLastRow never removes an initial row and importedRows returns only
 * appended ones.
 */
package org.galvono.log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class ImportRows implements ImportRowAccess {
	private final List<LogRow> rows;
	private final int firstRow;
	private final int capacity;

	public ImportRows(List<LogRow> initial, int capacity) {
		this.rows = new ArrayList<>(initial);
		this.firstRow = initial.size();
		this.capacity = capacity;
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public boolean addRow() {
		// The capacity counts the initial rows too. Once it is reached, addRow returns false and
		// adds nothing.
		if (rows.size() >= capacity) {
			return false;
		}
		rows.add(LogRow.empty().with(0, new Date()));
		return true;
	}

	@Override
	public void deleteLastRow() {
		if (rows.size() > firstRow) {
			rows.remove(rows.size() - 1);
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		return rows.get(rowIndex).fixed(columnIndex);
	}

	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		// Column 0 keeps its object as given. Other values become text, with null as "" and each
		// ';' turned into ','.
		Object normalized = columnIndex == 0 ? value
				: Objects.toString(value, "").replace(';', ',');
		rows.set(rowIndex, rows.get(rowIndex).with(columnIndex, normalized));
	}

	@Override
	public String getAdditional(int rowIndex, int additionalColumnIndex) {
		// Out-of-range rows read as "" instead of throwing.
		return rowIndex < 0 || rowIndex >= rows.size()
				? ""
				: rows.get(rowIndex).additional(additionalColumnIndex);
	}

	@Override
	public void setAdditional(String value, int rowIndex, int additionalColumnIndex) {
		// additional columns follow the 13 fixed columns of a row
		rows.set(rowIndex, rows.get(rowIndex).with(13 + additionalColumnIndex, value));
		// Runs after the write so the recomputed value sees it. The match ignores case, so "y"
		// also counts.
		if (additionalColumnIndex == 1 || additionalColumnIndex == 48) {
			// column 161 is "Y" when either of the additional columns 1 or 48 is "Y"
			rows.set(rowIndex, rows.get(rowIndex).with(161,
					"Y".equalsIgnoreCase(getAdditional(rowIndex, 1))
							|| "Y".equalsIgnoreCase(getAdditional(rowIndex, 48)) ? "Y" : "N"));
		}
	}

	public List<LogRow> importedRows() {
		return List.copyOf(rows.subList(firstRow, rows.size()));
	}
}
