/*
 * Loads a county list, grouped by state with a two-letter abbreviation and a numbered area, into
 * static storage shared by every instance. From it, the code derives a list of "Name (AB)" state
 * labels and per-area state lists. Only the first constructor call reads and indexes, and later
 * instances reuse the data. Lookups convert between labels and abbreviations and return a state's
 * counties sorted.
 */
package org.galvono.jlog;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.FileInputStream;

import javax.swing.table.AbstractTableModel;

import org.galvono.common.Tokenizer;

public class CountyTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	/**
	 * Capacity of the row store; the file must hold no more county entries than this.
	 */
	public static final int maxCounties=3189;
	private String countiesFile = JLog.confPath+"counties.2";
	/**
	 * Length of the state label list; at most this many contiguous state runs fit.
	 */
	static int states = 51;
	private static final String[] columnNames = {"State", "Abb", "Area", "County"};	  
	private static int[] columnWidth = {90, 20, 15, 130};	  
	/**
	 * Static, so all instances share one table; each row holds state, abbreviation, area and
	 * county.
	 */
	private static Object[][] data;
	private static int entries = 0;
	public static final int ixState = 0;
	public static final int ixStateAbb = 1;
	public static final int ixArea = 2;
	public static final int ixCounty = 3;
	private static String[] arr = null;
	private static String[][] stArr = null;
	private static int[] stCount = null;

	public CountyTableModel(){
		// Loading runs only while no rows exist; any error is swallowed, leaving whatever rows
		// were read before it.
		if(entries == 0){
			data = new String[maxCounties][columnNames.length];
			try {
				readFile(countiesFile);
				buildStates();
			}catch (Exception ex){}
		}
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {
		return entries;
	}

	public String getColumnName(int col) {
		return columnNames[col];
	}

	public Object getValueAt(int row, int col) {
		return data[row][col];
	}

	public Class getColumnClass(int col){
		return getValueAt(0, col).getClass();
	}

	public boolean isCellEditable(int row, int col){
		return true;
	}

	/**
	 * Any cell is editable; writing past the end raises the row count but fires no table event.
	 */
	public void setValueAt(Object value, int row, int col){
		data[row][col] = value;
		if(row >= entries) entries = row + 1;
	}

	public int getColumnWidth(int col){
		return columnWidth[col];
	}
	
	/**
	 * Starts a new "Name (AB)" label whenever a row's abbreviation differs from the previous
	 * row's, so each state's rows must be contiguous. Each label also goes into the bucket for its
	 * area digit 0-9, up to 8 per area. A later row whose area is not a number gets a label but no
	 * bucket; the first row's area is parsed without that guard.
	 */
	private static void buildStates(){
		int i = 0, j = 0;
		stCount = new int[10]; 
		arr = new String[states];
		stArr = new String[10][8];
		int k;
		for(k = 0; k < 10; k++)stCount[k] = 0;
		arr[j] = (String)data[i][0] + " (" + (String)data[i][1] + ")";
		k = Integer.valueOf((String)data[i][2]);
		stArr[k][stCount[k]] = arr[j++];
		stCount[k]++; 
		for(i = 1;  i < entries; i++){
			if(!data[i][1].equals(data[i - 1][1])){
				arr[j] = (String)data[i][0] + " (" + (String)data[i][1] + ")";
				k = -1;
				try{k = Integer.valueOf((String)data[i][2]);}catch(Exception ex){}
				if(k >= 0){
					stArr[k][stCount[k]] = arr[j];
					stCount[k]++;
				}
				j++;
			}
		}
	}
	
	private static void   readFile(String filename){
		String tkn, state = "", stateAbb = "", area = "", line = "";
  		try (BufferedInputStream bis = new BufferedInputStream((new FileInputStream(filename)), 2048);){
  			DataInput dinp = (DataInput)new DataInputStream(bis);
	    	// The first three tokens are state, abbreviation and area, and an empty one keeps the
	    	// value from earlier lines. Each further non-empty token becomes one county row, and
	    	// the first empty token ends the line.
	    	for(line = dinp.readLine(); line != null; line = dinp.readLine()){
				Tokenizer tok = new Tokenizer(line, '=', ';');
				tkn = tok.getNextToken();
				if(tkn.length() > 0) state = tkn;
				tkn = tok.getNextToken();
				if(tkn.length() > 0) stateAbb = tkn;
				tkn = tok.getNextToken();
				if(tkn.length() > 0) area = tkn;
				while(true){						
					tkn = tok.getNextToken();
					if(tkn.length() <= 0) break;
					data[entries][0] = state;
					data[entries][1] = stateAbb;
					data[entries][2] = area;
					data[entries++][3] = tkn;
				}
	    	}
  		}catch(Exception ex){
			System.err.println("CTM: " + ex.getMessage());
		}
	}

	public String[] getStates(int area){
		// Areas outside 0-9 return the full label list; otherwise the area's bucket is returned,
		// with its 8 slots and unused ones null.
		if(area < 0 || area > 9)return CountyTableModel.arr;
		return stArr[area];
	}
	
	/**
	 * Takes the two characters before the last one, turning "Name (AB)" into "AB"; strings of two
	 * characters or fewer come back unchanged.
	 */
	public static String stateToShort(String longName){
		if(longName.length() > 2)
			return longName.substring(longName.length() - 3,longName.length() - 1);
		return longName;
	}
	public String stateAbbToLong(String shortName){
		if(shortName.length() == 2){
			for(int i = 0; i < entries; i++)
				if(shortName.equals((String)data[i][1]))
					return (String)data[i][0] + " (" +(String)data[i][1] + ")";
			return shortName;
		}
		return shortName;
	}
	/**
	 * Bubble sort in place by compareTo, ascending when forward is true; the same array is
	 * returned.
	 */
	private String[] sort(String[] ins, boolean forward){
		if(ins == null) return null;
		int len = ins.length, end = len;
		int res;
		String str;
		for(int i = 0; i < len; i++){
			end--;
			for(int j = 0; j < end; j++){
				res = ins[j].compareTo(ins[j + 1]);
				if((forward && res > 0)|| (!forward && res < 0)){
					str = ins[j + 1];
					ins[j + 1] = ins[j];
					ins[j] = str;
				}
			}
		}
		return ins;
	}

	/**
	 * Accepts a "Name (AB)" label or a bare abbreviation, and anything shorter returns null. It
	 * finds the first row with that abbreviation and counts the consecutive run, so an unknown
	 * state yields an empty array.
	 */
	public String[] getCounties(String state){
		int i;
		String stateAbb;
		if(state.length() > 2)stateAbb = state.substring(state.length() - 3,state.length() - 1);
		else if(state.length() == 2)stateAbb = state;
		else return null;

		for(i = 0; i < entries && !stateAbb.equals((String)data[i][ixStateAbb]); i++){}
		int k = i, counties = 0;
		while(k < entries && stateAbb.equals((String)data[k++][ixStateAbb]))
			counties++;
		k = 0;
		String[] arr = new String[counties];
		while(k < counties)
			arr[k++] = (String)data[i++][ixCounty];
		return sort(arr, true);
	}

	public String getLongState(String st){
	    // Returns the first label starting with st, or st itself when none does.
	    for(String state : arr){
	        if(state.startsWith(st))
	            return state;
	    }
	    return st;
	}

	public String getShortState(String st){
	    if(st != null){
	        for(String state : arr){
	            if(state.toUpperCase().startsWith(st.toUpperCase()))
	                return stateToShort(state);
	        }
	    }
	    return st;
	}

	int getShortIndex(String st){
	    try{
	        for(int i = 0; i < arr.length; i++){
	            if(arr[i] != null && arr[i].endsWith("(" + st + ")"))
	                return i;
	        }
	    }catch(Exception e){}
	    return -1;
	}

	/**
	 * Gives the position st would have in the label list if labels ending "(PR)" were left out, or
	 * -1 when not found.
	 */
	public int getShortIndexSkipPR(String st){
	    try{
	        int j = 0;
	        for(int i = 0; i < arr.length; i++){
	            if(arr[i] != null && arr[i].endsWith("(" + st + ")"))
	                return j;
	            if(arr[i] != null && !arr[i].endsWith("(PR)"))
	                j++;
	        }
	    }catch(Exception e){}
	    return -1;
	}
	
	/**
	 * A case-insensitive match returns the county in its stored spelling; no match returns "".
	 */
	public String convertCounty(String county){		
		for(int i = 0; i < entries; i++)
			if(data[i][ixCounty].toString().compareToIgnoreCase(county) == 0)
				return data[i][ixCounty].toString();
		return "";
	}
}
