package org.galvono;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.galvono.jlog.Country;
import org.galvono.jlog.LogTableModel;

/**
 * The log model as the old program reads and writes it. The main frame and its dialogs take the
 * date and the frequency of an entry as text: the date in the profile's date format
 * (MainLogFrame.dateFormat: 0 YYYY-MM-DD, 1 DD.MM.YYYY, 2 MM/DD/YYYY, 3 YYYYMMDD), the frequency as the band
 * name such as "14" or "3.5". The model itself keeps a date and a number.
 */
public class TextLogTableModel extends LogTableModel
{
	private static final String[] datePatterns = {"yyyy-MM-dd", "dd.MM.yyyy", "MM/dd/yyyy", "yyyyMMdd"};

	static
	{
		// backupEntry writes to the new program's save folder: for the old program that is save/
		if (org.galvono.jlog.JLog.savePath == null)
			org.galvono.jlog.JLog.savePath = "save/";
		// reading a log resolves calls without a DXCC number through the new program's prefix list
		if (org.galvono.jlog.MainLogFrame.countryDb == null)
			org.galvono.jlog.MainLogFrame.countryDb = new Country("conf/prefix-1.db", 4000, true);
	}

	/**
	 * Each entry read is counted in the frame's country table (File - Properties, Report - DXCC).
	 */
	public boolean init(int size, String filename)
	{
		boolean read = super.init(size, filename);
		for (int row = 0; row < getRowCount(); row++)
		{
			int dxcc = -1;
			try
			{
				dxcc = Integer.parseInt(getAdditional(row, 2));
			}
			catch (NumberFormatException e)
			{
			}
			MainLogFrame.stModel.addEntry(dxcc, (String) getValueAt(row, ixDate), (String) getValueAt(row, ixStation),
					(String) getValueAt(row, ixFrq), (String) getValueAt(row, ixMode), getAdditional(row, MainLogFrame.getQslSourceColumn()),
					getAdditional(row, 10));
		}
		return read;
	}

	public Object getValueAt(int row, int col)
	{
		Object value = super.getValueAt(row, col);
		if (col == ixDate)
			return (value instanceof Date) ? dateFormat().format((Date) value) : "";
		if (col == ixFrq)
			return frequencyText(value);
		return value;
	}

	/**
	 * A date given as text is read in the profile's date format; text that does not fit it leaves
	 * the date unchanged. No value (an empty combo box) is stored as empty text.
	 */
	public void setValueAt(Object value, int row, int col)
	{
		if (value == null)
			value = "";
		if (col == ixDate && !(value instanceof Date))
		{
			try
			{
				value = dateFormat().parse(value.toString().trim());
			}
			catch (ParseException e)
			{
				return;
			}
		}
		super.setValueAt(value, row, col);
	}

	/**
	 * The entry with these texts as the frame shows them, searched from the end of the log; -1 if
	 * none. The old program keeps the time of an entry in its time column only, not in the date.
	 */
	public int findEntry(String dt, String tm, String stn, String frq, String mode)
	{
		for (int i = getRowCount() - 1; i >= 0; i--)
			if (dt.equals(getValueAt(i, ixDate)) && tm.equals(getValueAt(i, ixTime)) && stn.equals(getValueAt(i, ixStation))
					&& frq.equals(getValueAt(i, ixFrq)) && mode.equals(getValueAt(i, ixMode)))
				return i;
		return -1;
	}

	public Class<?> getColumnClass(int col)
	{
		if (col == ixDate || col == ixFrq)
			return String.class;
		return super.getColumnClass(col);
	}

	static SimpleDateFormat dateFormat()
	{
		int format = (MainLogFrame.dateFormat >= 0 && MainLogFrame.dateFormat < datePatterns.length) ? MainLogFrame.dateFormat : 0;
		SimpleDateFormat sdf = new SimpleDateFormat(datePatterns[format]);
		sdf.setLenient(false);
		return sdf;
	}

	/** 14.0 gives "14", 3.5 gives "3.5", and no value gives "". */
	static String frequencyText(Object value)
	{
		if (!(value instanceof Number) || ((Number) value).floatValue() == 0f)
			return "";
		return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
	}
}
