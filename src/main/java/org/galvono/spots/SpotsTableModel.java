/*
 * Keeps an editable table of DX cluster servers, each a host, address, port and password held as
 * strings in a fixed array with a count of rows in use. The constructor loads the saved list,
 * importFile appends entries from a list in the configuration folder, and saveFile writes the rows
 * back as quoted comma-separated lines that readFile parses again. Rows are added at the end and
 * removed by shifting later rows up.
 */
package org.galvono.spots;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

import org.galvono.common.Tokenizer;
import org.galvono.jlog.JLog;
import org.galvono.jlog.MainLogFrame;

/**
 * Maintain table which will serve as a Profile for DX cluster servers.
 * 
 *
 */
public class SpotsTableModel extends AbstractTableModel 
{
	private static final long serialVersionUID = 1L;

	static final String[] columnNames = { "Host", "Address", "Port", "Password" }; //$NON-NLS-1$
    
	static  int[] columnWidth = { 45, 65, 20, 35 };	
	
	private Object[][] data;
	
	private int entries;
	
    public static final int ixHost = 0;
    public static final int ixAddress = 1;
    public static final int ixPort = 2;
    public static final int ixPassword = 3;

	public SpotsTableModel (int size) 
	{	int i,j;
	
		// Every cell starts as "" so getColumnClass, which inspects row 0, sees a String even when
		// the table is empty.
		data = new String[size][columnNames.length];
		for (i = 0; i < size; i++)
		{
			for (j = 0; j < columnNames.length; j++)
				data[i][j] = ""; //$NON-NLS-1$
		}
		entries = 0;
		readFile (JLog.savePath + "myclusters.dat"); //$NON-NLS-1$
	}

	public int getColumnCount() 
	{
		return columnNames.length;
	}

	public int getRowCount() 
	{
		return entries;
	}

	public String getColumnName(int col)
	{
		return columnNames[col];
	}

	public Object getValueAt(int row, int col) 
	{
		return data[row][col];
	}

	/*
	 * JTable uses this method to determine the default renderer/ editor for each cell.
	 */
	@SuppressWarnings({"unchecked"})
	public Class getColumnClass(int col) 
	{
		return getValueAt(0,0).getClass();
	}

	/*
	 * Don't need to implement this method unless your table's editable.
	 */
	public boolean isCellEditable(int row, int col) 
	{
		return true;
	}

	/*
	 * Don't need to implement this method unless your table's data can change.
	 */
	public void setValueAt(Object value, int row, int col) 
	{
		data[row][col] = value;
		fireTableCellUpdated(row, col);
	}
	
	public int getColumnWidth (int col)
	{
		return columnWidth[col];
	}

	/*
	 * After addition of a new empty row, return row index
	 */
	public int addRow()
	{	int j;
		
		// The cap of 199 rows holds regardless of the size passed to the constructor; -1 tells the
		// caller no row was added.
		if (entries < 199) // Room for a new entry 
		{
			for (j = 0; j < columnNames.length; j++)
				data[entries][j] = ""; //$NON-NLS-1$
			entries++;
			fireTableRowsInserted(entries-1,entries-1);
			return entries-1;
		}
		else
			return -1;
	}
	
	public void deleteRow (int row)
	{	int i, j;
	
		if (entries > 0 && row >= 0)
		{
			// Rows after the deleted one move up one place; removing the last row only lowers the
			// count. An empty table or a negative row is ignored.
			if (row < entries-1)
			{
				for (i = row; i < entries-1; i++)
				{
					for (j = 0; j < columnNames.length; j++)
						data[i][j] = data[i+1][j];
				}
			}
			entries--;
			fireTableRowsDeleted(row,row);
		}
	}
	
    public int importFile ()
    {	int rows;
    
    	// Returns how many rows the file added: 3 rows before and 2 lines read gives 2.
    	rows = entries;
    	readFile (JLog.confPath + "cluster.dat"); //$NON-NLS-1$
    	if (entries > rows)
    		fireTableRowsInserted(rows,entries-1);
    	return entries - rows;
    }
    
	public static String strip (String str)
	{		    	
    	// Drops the first and last characters when the text starts with a quote, so "\"7300\""
    	// becomes 7300; the closing quote is assumed, not checked.
    	if (str.startsWith("\"")) //$NON-NLS-1$
    		return str.substring(1, str.length()-1);
    	else
    		return str;
	}

	/**
	 * Populate data array from disc file.
	 */  
	public void readFile (String filename)
	{	String line;
	
		// A missing file is ignored, so a first run starts with an empty table; any other failure
		// shows a warning and keeps the rows already read.
		try {
			try (InputStream ins = new FileInputStream(filename);

				DataInputStream dinp = new DataInputStream(new BufferedInputStream(ins, 1024));

			) {
					
				for (line =  dinp.readLine(); line != null; line = dinp.readLine())
				{	Tokenizer tok;
				
					// Each line gives four fields split at comma or tab, each unquoted by strip,
					// and is appended after the rows already held.
					tok = new Tokenizer (line, ',', '\t');
					data[entries][0] = strip (tok.getNextToken());	
					data[entries][1] = strip (tok.getNextToken());	
					data[entries][2] = strip (tok.getNextToken());	
					data[entries++][3] = strip (tok.getNextToken());	
				}	
			}
		}
		catch (FileNotFoundException ex) {}
		catch (Exception ex) {
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, 
					"Reading DX Cluster table database failed", "jLog Warning", //$NON-NLS-1$ $NON-NLS-2$
					JOptionPane.WARNING_MESSAGE);
			System.out.println("Cluster:" + ex.getLocalizedMessage()); //$NON-NLS-1$
		}	
	}	
	
	//-------------------------------------------------------------------------
	/**
	 * Save contents of Table to its start-up file.
	 */
	public void saveFile ()
	{	int i, j, cols;
	
		try (DataOutputStream doutp = new DataOutputStream (new FileOutputStream (JLog.savePath + "myclusters.dat"))) { //$NON-NLS-1$
			
			cols = columnNames.length;

			for (i = 0; i < entries; i++)
			{
				for (j = 0; j < cols; j++)
				{
					// Each cell is quoted so that strip can remove the quotes again when readFile
					// reloads the file.
					doutp.writeBytes("\"" + data[i][j] + "\""); //$NON-NLS-1$
					if (j < cols-1)
						doutp.writeBytes (","); //$NON-NLS-1$
				}	
				doutp.writeBytes ("\n"); //$NON-NLS-1$
			}	
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}	
	}	

}
