/*
 * Rig definitions of the new generation, read from confPath/rigs/<manufacturer>.def: two header
 * lines, then key=value lines in the same keys as the old generation's table, each Model key
 * starting a new row. Unlike the old table the rows belong to the instance, so radios of different
 * manufacturers keep their own rows. Rows are addressed by the index getModelIndex returns.
 */
package org.galvono.jlog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

public class RigTableModel {

	// R_ and S_ keys in the order of the mode names below; FSK and RTTY both give RTTY
	static final String[] modeKeys = {"CW", "LSB", "USB", "FM", "AM", "FSK", "RTTY", "PKT"};
	static final String[] modeNames = {"CW", "LSB", "USB", "FM", "AM", "RTTY", "RTTY", "PKT"};

	private List<Map<String, String>> rigData = new ArrayList<Map<String, String>>();

	/**
	 * Loads the rigs of one manufacturer and returns their model names in file order, or null when
	 * the file cannot be read (with a warning when reportErrors is set).
	 */
	public String[] getRigs(String manufacturer, boolean reportErrors) {
		List<Map<String, String>> rigs = new ArrayList<Map<String, String>>();
		try (BufferedReader in = new BufferedReader(new FileReader(JLog.confPath + "rigs/" + manufacturer.toLowerCase() + ".def"))) {
			// throw away the header
			in.readLine();
			in.readLine();
			String s;
			while ((s = in.readLine()) != null) {
				int ix = s.indexOf('=');
				if (ix <= 0)
					continue;
				String key = s.substring(0, ix).trim().toUpperCase();
				if (key.equals("MODEL"))
					rigs.add(new HashMap<String, String>());
				if (!rigs.isEmpty())
					rigs.get(rigs.size() - 1).put(key, s.substring(ix + 1).trim());
			}
		} catch (Exception e) {
			if (reportErrors)
				JOptionPane.showMessageDialog(null, "Reading Rig database failed", "Warning", JOptionPane.WARNING_MESSAGE);
			return null;
		}
		rigData = rigs;
		String[] models = new String[rigs.size()];
		for (int i = 0; i < models.length; i++)
			models[i] = rigs.get(i).get("MODEL");
		return models;
	}

	public int getModelIndex(String model) {
		for (int i = 0; i < rigData.size(); i++)
			if (rigData.get(i).get("MODEL").equals(model))
				return i;
		return -1;
	}

	private String get(int row, String key) {
		if (row < 0 || row >= rigData.size())
			return "";
		String value = rigData.get(row).get(key);
		return value == null ? "" : value;
	}

	private int getInt(int row, String key) {
		try {
			return Integer.parseInt(get(row, key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	// FrqFactor holds the receive factor, then after a comma the transmit factor
	private double getFactor(int row, int part) {
		String[] factors = get(row, "FRQFACTOR").split(",");
		try {
			return Double.parseDouble(factors[Math.min(part, factors.length - 1)]);
		} catch (NumberFormatException e) {
			return 1.0;
		}
	}

	public String getModel(int row) { return get(row, "MODEL"); }
	public String getInitString(int row) { return get(row, "INIT"); }
	public String getAutoMode(int row) { return get(row, "AUTOMODE"); }
	public boolean isHexCommand(int row) { return get(row, "DATATYPE").equals("H"); }
	public boolean isReverseCommand(int row) { return get(row, "DIRECTION").equals("R"); }
	public int getCommandResponseLength(int row) { return getInt(row, "COMMANDRESPONSELENGTH"); }

	public String askFrequency(int row) { return get(row, "GETFRQCMD"); }
	public int getFrequencyResponseLength(int row) { return getInt(row, "FRQRSPLEN"); }
	public int getFrequencyValueStart(int row) { return getInt(row, "FRQVALUEPOS"); }
	public int getFrequencyValueLength(int row) { return getInt(row, "FRQVALUELEN"); }
	public int getFrequencyLength(int row) { return getInt(row, "FRQVALUELEN"); }
	public boolean isReverseFrequency(int row) { return get(row, "FRQORDER").equals("R"); }
	public double getFrequencyWeightFactor(int row) { return getFactor(row, 0); }
	public double getTxFrequencyWeightFactor(int row) { return getFactor(row, 1); }

	/**
	 * B (BCD bytes), W (binary bytes), D (one digit per byte) or S (ASCII digits, also when empty).
	 */
	public char getFrequencyEncoding(int row) {
		String encoding = get(row, "FRQENCODING");
		return encoding.length() == 0 ? 'S' : encoding.charAt(0);
	}

	public String askMode(int row) { return get(row, "GETMODE"); }
	public int getModeResponseLength(int row) { return getInt(row, "MODERSPLEN"); }
	public int getModeValueStart(int row) { return getInt(row, "MODEVALUEPOS"); }

	// expressed in hex
	public int getModeMask(int row) {
		try {
			return Integer.parseInt(get(row, "MODEMASK"), 16);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public String getSetFrequencyCommand(int row) { return get(row, "SETFRQCMD"); }
	public int getSetFrequencyValueStart(int row) { return getInt(row, "SETFRQVALUEPOS"); }
	public int getSetFrequencyValueLength(int row) { return getInt(row, "SETFRQVALUELEN"); }
	public String getSetModeCommand(int row) { return get(row, "SETMODE"); }
	public int getSetModeValueStart(int row) { return getInt(row, "SETMODEVALUEPOS"); }
	public int getSetModeValueLength(int row) { return getInt(row, "SETMODEVALUELEN"); }

	/**
	 * Finds the mode whose R_ value (hex, several separated by commas) matches the radio's code;
	 * "" when none does.
	 */
	public String convertModeFromRadio(int row, int modeValue) {
		for (int i = 0; i < modeKeys.length; i++) {
			for (String code : get(row, "R_" + modeKeys[i]).split(",")) {
				if (code.trim().length() > 0 && Integer.parseInt(code.trim(), 16) == modeValue)
					return modeNames[i];
			}
		}
		return "";
	}

	/**
	 * The S_ value of the mode name, as it goes into the set-mode command; "" for unknown names.
	 */
	public String convertModeToRadio(int row, String mode) {
		for (int i = 0; i < modeNames.length; i++) {
			if (modeNames[i].equals(mode) && get(row, "S_" + modeKeys[i]).length() > 0)
				return get(row, "S_" + modeKeys[i]);
		}
		return "";
	}
}
