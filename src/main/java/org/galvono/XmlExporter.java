/*
 * Turns the log into an XML document with one entry element per row and one child element per
 * non-empty cell. Both exports go through write, which reads rows through the Rows adapter. The
 * adapter reads either the log model directly or the JTable, whose getValueAt and getColumnName
 * use view order. tagName and escape make column names and cell text fit XML.
 */
package org.galvono;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * Writes the log as XML, the main frame's "XML Export". exportFile writes every entry with every
 * column of the log model; exportForBrowser writes the entries as the log table shows them, in its
 * order and with its visible columns, for viewing in a web browser.
 */
class XmlExporter
{
	final void exportFile(String path)
	{
		write(path, new LogTableModelWriter());
	}

	final void exportForBrowser(String path)
	{
		write(path, new TableWriter(MainLogFrame.logTable));
	}

	private void write(String path, Rows rows)
	{
		try
		{
			// The stream is encoded as UTF-8 to match the encoding named in the declaration
			// written next.
			Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path), "UTF-8"));
			try
			{
				out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<jLog version=\"" + MainLogFrame.version + "\">\n");
				for (int row = 0; row < rows.rowCount(); row++)
				{
					out.write("  <entry>\n");
					for (int col = 0; col < rows.columnCount(); col++)
					{
						Object value = rows.valueAt(row, col);
						String text = (value == null) ? "" : value.toString();
						// Null and empty cells are treated alike and produce no element, so an
						// entry can have no children.
						if (text.length() == 0)
							continue;
						String tag = tagName(rows.columnName(col));
						out.write("    <" + tag + ">" + escape(text) + "</" + tag + ">\n");
					}
					out.write("  </entry>\n");
				}
				out.write("</jLog>\n");
			}
			finally
			{
				// Closing in finally flushes the buffer even when a write fails. An exception from
				// close also reaches the dialog below.
				out.close();
			}
		}
		catch (Exception e)
		{
			// Failures are reported only through this dialog; nothing is rethrown to the caller.
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
				MainLogFrame.bundle.getString("IO_Error_file_") + path + "\n" + e.getLocalizedMessage(),
				MainLogFrame.bundle.getString("Error"), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Column names such as "Pwr" or "QSL via" become element names; characters an element name
	 * cannot hold become '_'.
	 */
	static String tagName(String name)
	{
		StringBuffer tag = new StringBuffer();
		for (int i = 0; i < name.length(); i++)
		{
			char c = name.charAt(i);
			tag.append(Character.isLetterOrDigit(c) && c < 128 ? c : '_');
		}
		// For example, "QSL via" becomes "QSL_via", "2nd" becomes "_2nd" and an empty name becomes
		// "_", since an element name may not be empty or begin with a digit.
		if (tag.length() == 0 || !Character.isLetter(tag.charAt(0)))
			tag.insert(0, '_');
		return tag.toString();
	}

	static String escape(String text)
	{
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			// Each character is handled once, so text that already reads "&lt;" is written as
			// "&amp;lt;" and reads back unchanged.
			if (c == '<') out.append("&lt;");
			else if (c == '>') out.append("&gt;");
			else if (c == '&') out.append("&amp;");
			else if (c == '"') out.append("&quot;");
			else out.append(c);
		}
		return out.toString();
	}

	/**
	 * Lets write read the log model and the on-screen table through the same four calls.
	 */
	private interface Rows
	{
		int rowCount();
		int columnCount();
		String columnName(int col);
		Object valueAt(int row, int col);
	}

	private static class LogTableModelWriter implements Rows
	{
		public int rowCount() { return MainLogFrame.logModel.getRowCount(); }
		public int columnCount() { return MainLogFrame.logModel.getColumnCount(); }
		public String columnName(int col) { return MainLogFrame.logModel.getColumnName(col); }
		public Object valueAt(int row, int col) { return MainLogFrame.logModel.getValueAt(row, col); }
	}

	private static class TableWriter implements Rows
	{
		private final JTable table;
		TableWriter(JTable table) { this.table = table; }
		public int rowCount() { return table.getRowCount(); }
		public int columnCount() { return table.getColumnCount(); }
		public String columnName(int col) { return table.getColumnName(col); }
		public Object valueAt(int row, int col) { return table.getValueAt(row, col); }
	}
}
