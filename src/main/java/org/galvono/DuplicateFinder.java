package org.galvono;

import java.util.Hashtable;
import org.galvono.jlog.LogTableModel;

/**
 * Tools - Duplicates: finds the log entries that repeat an earlier entry with the same call, date,
 * band and mode, lists them in the frame's check table and, when asked to, deletes them from the
 * log. The first entry of each group stays.
 */
class DuplicateFinder
{
	int duplicates = 0;

	DuplicateFinder(boolean removeDuplicates)
	{
		LogTableModel log = MainLogFrame.logModel;
		int rows = log.getRowCount();
		int[] found = new int[rows];
		Hashtable seen = new Hashtable();
		for (int row = 0; row < rows; row++)
		{
			String key = text(log, row, 2).toUpperCase() + "|" + text(log, row, 0) + "|"
				+ text(log, row, 3) + "|" + text(log, row, 4).toUpperCase();
			if (seen.containsKey(key))
				found[duplicates++] = row;
			else
				seen.put(key, key);
		}

		LogTableModel list = MainLogFrame.checkTable;
		list.setBooleansEditable(true);
		list.clear();
		int columns = log.getColumnCount();
		for (int i = 0; i < duplicates; i++)
		{
			list.addRow();
			for (int col = 0; col < columns; col++)
				list.setValueAt(log.getValueAt(found[i], col), i, col);
		}
		list.setBooleansEditable(false);
		MainLogFrame.mainLogFrame.resizeCheckTable(duplicates);

		if (removeDuplicates && duplicates > 0)
		{
			int[] remove = new int[duplicates];
			System.arraycopy(found, 0, remove, 0, duplicates);
			log.deleteRows(remove);
		}
	}

	private static String text(LogTableModel log, int row, int col)
	{
		Object value = log.getValueAt(row, col);
		return (value == null) ? "" : value.toString().trim();
	}
}
