package org.galvono;

import app.ui.Tokenizer;
import java.awt.event.ActionEvent;
import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Hashtable;

import javax.swing.JOptionPane;

/**
* Provides methods to read the info about DXCCs from an ADIF
* compatible file, determine the country index by the country
* name, the DXCC prefix and the country name by the index.
* The <i>Integer</i> index provides access to a number of other
* fundamental constant geographic parameters, such as DXCC status.
* 
* The <i>country</i> array stores the country names in the
* order they are read from the file.
*/

public class CountryData
{
	//
	// Private member data 
	//
	private Object[ ] countryNames;
	private boolean [ ] deleted;
	private String[ ] continents;
	private String[ ] ituZones;
	private String[ ] cqZones;
	private String[ ] prefixes;
	private Hashtable indexMap; 
	private Hashtable lookupCache =
		new Hashtable(10);
	private SelectCountryDialog selectionDialog;
	private Object selectedValue = null;
	private int count = 0;
	private static boolean firstLoad = true;


	//
	// note that first 513 array elements represent
	// currently defined ARRL DXCCs. Elements beyond
	// this range are zone exceptions. The exception
	// index is mapped into a range 10001+ when it
	// is returned to the caller.
	//
	public static final int maxRows = 520;
	/**
	 * Slots 0..512 hold DXCC entities and slots 513..519 hold zone exceptions, numbered 10001+
	 * outside, e.g. 10003 is slot 515.
	 */
	public static final int maxARRL_Defined = 513;

	// fields
	public Object[ ] country;


	//
	// constructor
	//
	public CountryData(String s)
	{
		// Every table is fixed at maxRows; rows beyond that are never read.
		country = new Object[maxRows];
		indexMap = new Hashtable(maxRows);
		countryNames = new Object[maxRows];
		deleted = new boolean[maxRows];
		continents = new String[maxRows];
		ituZones = new String[maxRows];
		cqZones = new String[maxRows];
		prefixes = new String[maxRows];
		readADIF_File(s);
	}


	/**
	* Find the index of the DXCC by country name
	* 
	* @param s the country name ("SPAIN", etc).
	* @return The index of the DXCC entity.
	* Zero will be returned on invalid country name.
	* Zone exceptions are returned as 10001 and above.
	*/

	public final int getIndex(String s)
	{
		String s1 = s;

		// is it a deleted country ?
		if(s.endsWith(" (D)"))
		{
			s1 = s.substring
				(0, s.length() - 4);
		}

		// extract the index from the hash map
		Integer iobj;
		if ((iobj = (Integer)indexMap.get(s1)) != null)
		{
			// Exception slots map back out, e.g. slot 515 gives 515 + 10001 - 513 = 10003.
			if (iobj.intValue() >= maxARRL_Defined)
				return iobj.intValue() +
					10001 - maxARRL_Defined;
			else return iobj.intValue();
		}
		else
			return 0;
	}


	/**
	* Read the countries info to a private buffer.
	* Enter all country names to the
	* hash table to simplify lookup of the
	* index by country name.
	* @param s File name.
	* @return <i>true</i> on successfull buffering.
	*/

	public final boolean readADIF_File(String s)
	{
		if(s==null)
			return false;

		InputStream is = null;
		try
		{
			is=
				new FileInputStream(s);
			BufferedInputStream bs=
				new BufferedInputStream(is);
			DataInput ds=
				new DataInputStream(bs);
			int i = 0;
			// The first line is a header and is skipped.
			ds.readLine();
			country[0] = " ";
			do
			{
				// Each row yields, in order, index, name, deleted flag ("Y" means deleted),
				// continent, ITU zone, CQ zone and prefix.
				s = ds.readLine();
				if(s==null)
					break;
				Tokenizer tk=new Tokenizer(s, '\t', ';');
				Integer index;
				index = new
					Integer(tk.getNextToken());
				// Exception numbers are packed after the DXCC slots, e.g. 10001 becomes 513.
				if(index > 10000)
					index = new
						Integer(index - 10001 +
							maxARRL_Defined);
				// country keeps file order, while countryNames is addressed by DXCC slot.
				country[i] = tk.getNextToken();
				// backlink
				countryNames[index] = country[i];
				indexMap.put(country[i], index);
				if(tk.getNextToken().equals("Y"))
				{
					deleted[index] = true;
				}
				else
				{
					deleted[index] = false;
				}
				s = tk.getNextToken();
				if(s.length() > 0) continents[index] = s;
				else continents[index] = "";

				s = tk.getNextToken();
				if(s.length() > 0) ituZones[index] = s;
				else ituZones[index] = "";

				s = tk.getNextToken();
				if(s.length() > 0) cqZones[index] = s;
				else cqZones[index] = "";

				s = tk.getNextToken();
				if(s.length() > 0) prefixes[index] = s;
				else prefixes[index] = "";
			}
			while(++i < maxRows);

			// count is set only on success; any read or parse error leaves it unchanged.
			count = i;
			bs.close();
			is.close();
		}
		catch(Exception e)
		{
			// Any failure, including a malformed row, shows an error dialog and returns false;
			// rows already read stay stored.
			JOptionPane.showMessageDialog
				(null, "I/O Error (#1), file: "+
					e.getLocalizedMessage(),
				"Error", JOptionPane.ERROR_MESSAGE);

			return false;
		}
		finally
		{
			if(is != null)
			{
				try
				{
					is.close();
				}
				catch(Exception e2)
				{
				}
			}
		}

		return true;
	}


	/**
	 * show() blocks because the dialog is modal; selectedValue stays null unless OK sets it.
	 */
	private Object selectCountry
		(String s, String info)
	{
		selectedValue = null;
		selectionDialog= 
			new SelectCountryDialog(null,
				"User Intervention required", true);
		selectionDialog.okButton.addActionListener
			(new CountryActionHandlerListener(this));			
		selectionDialog.hintLabel.setText(s);
		selectionDialog.infoLabel.setText(info);
		selectionDialog.countryList.setListData(country);
		selectionDialog.show();
		return selectedValue;
	}


	private void onSelectionConfirmed(ActionEvent e)
	{
		selectedValue =
			selectionDialog.countryList.getSelectedValue();
		selectionDialog.dispose();
	}


	// Will look in the hash map and will
	// optionally prompt operator to select a
	// country name; the resulting index is
	// recorded to the cache hash map.
	// Returns -1 if the operator cancels the selection.
	public final int getIndexWithLookup
		(String pfx, boolean doPrompt,
			String cName, String f)
	{
		int index = 0;
		String s = "";
		if (pfx.endsWith(" (D)"))
			s=pfx.substring
				(0, pfx.length()-4).
					toUpperCase();
		else
			s = pfx.toUpperCase();

		// Prefix and name are matched in upper case without " (D)"; the cache is checked only when
		// the direct lookup fails.
		if ((index = getIndex(s)) == 0)
		{
			Integer i;
			if ((i = (Integer)
				lookupCache.get(s)) != null)
					index = i.intValue();

			if (index == 0 && doPrompt)
			{
				String msg;
				if (s.startsWith("NOT "))
					msg = cName;
				else if (cName.length() == 0)
					msg = pfx;
				else
					msg = cName + "   (" + pfx + '?' + ')';

				Object obj = 
					selectCountry("for:  " + msg,
						"on: " + f);
				
				// A cancelled choice caches -1, so the same name is not prompted again.
				if (obj == null) 
					index = -1;
				else
					index = getIndex((String)obj);

				// Both chosen and cancelled results are remembered for this instance.
				lookupCache.put(s,
					new Integer(index));
			}
		}

		// remap zone exceptions
		if (index >= maxARRL_Defined &&
			index < 10000)
				index = index + 10001 -
						maxARRL_Defined;
		return index;
	}


	/**
	* Get the cointry name for an numeric index
	* @param i The index of the DXCC entity.
	* @return The country name.
	*/
	public final String getCountry(int i)
	{
		// Only getContinent and getCqZone guard against negative indices; the other getters throw
		// on them.
		if(i > 10000) i = i - 10001 + maxARRL_Defined;
		return (String)countryNames[i];
	}


	public final String getSortedCountry(int i)
	{
		// Takes a file-order position, not a DXCC index.
		return (String)country[i];
	}


	/**
	* Get the continent name for an numeric index.
	* @param i The index of the DXCC entity.
	* @return The continent name, or an empty string
	* for a negative index.
	*/
	public final String getContinent(int i)
	{
		if(i > 10000) i = i - 10001 + maxARRL_Defined;
		if(i >= 0)
		{
			return continents[i];
		}

		return "";
	}


	/**
	* Get the International Telecommunications Union (ITU) zone for an numeric index.
	* @param i The index of the DXCC entity.
	* @return The zone.
	*/
	public final String getItuZone(int i)
	{
		if(i > 10000) i = i - 10001 + maxARRL_Defined;
		return ituZones[i];
	}


	/**
	* Get the CQ zone for an numeric index.
	* @param i The index of the DXCC entity.
	* @return The zone, or an empty string
	* for a negative index.
	*/
	public final String getCqZone(int i)
	{
		if(i > 10000) i = i - 10001 + maxARRL_Defined;
		if(i >= 0)
		{
			return cqZones[i];
		}

		return "";
	}


	/**
	* Get the callsign prefix which denotes
	* particular DXCC.
	* @param i The index of the DXCC entity.
	* @return The country prefix, as string
	* of mask characters.
	*/
	public final String getPrefix(int i)
	{
		if(i > 10000) i = i - 10001 + maxARRL_Defined;
		return prefixes[i];
	}


	/**
	* Will check if the DXCC entity is marked
	* as deleted in the DXCC list.
	* @param i The index of the DXCC entity.
	* @return The flag of entity deletion status.
	*/
	public final boolean getDeleted(int i)
	{
		if(i > 10000) i = i - 10001 + maxARRL_Defined;
		return deleted[i];
	}


	/**
	* @return The maximum number of entries
	* that can be read or written to/from a buffer.
	*/
	public final int getMaxCountryCount()
	{
		return maxRows;
	}


	/**
	* @return The actual number of DXCC entities
	* buffered, equivalent to the number
	* of entries in country list.
	*/
	public final int getCount()
	{
		return count;
	}


	/**
	* Set country continent name
	* @param i The index of the DXCC entity.
	* @param s The continent name.
	*/
	public final void setContinent
		(int i, String s)
	{
		// Setters take a slot directly; 10001+ numbers are not remapped here.
		continents[i] = s;
	}


	// Set country ITU zone
	public final void setItuZone(int i, String s)
	{
		ituZones[i] = s;
	}


	// Set country CQ zone
	public final void setCqZone(int i, String s)
	{
		cqZones[i] = s;
	}


	// Set country prefix
	public final void setPrefix(int i, String s)
	{
		prefixes[i] = s;
	}


	/**
	 * Static bridge that lets the selection listener reach the private handler.
	 */
	static final void handleSelection
		(CountryData countryData, ActionEvent e)
	{
		countryData.onSelectionConfirmed(e);
	}
}
