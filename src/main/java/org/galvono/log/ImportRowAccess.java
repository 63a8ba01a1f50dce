/*
 * Table-style access to rows being imported: fixed cells by column, extra cells by additional
 * index, and growing or shrinking at the end.
 */
package org.galvono.log;

public interface ImportRowAccess {
	int getRowCount();

	boolean addRow();

	void deleteLastRow();

	Object getValueAt(int rowIndex, int columnIndex);

	void setValueAt(Object value, int rowIndex, int columnIndex);

	String getAdditional(int rowIndex, int additionalColumnIndex);

	void setAdditional(String value, int rowIndex, int additionalColumnIndex);

	default void setBooleansEditable(boolean editable) {
	}
}
