/*
 * Publishes a station configuration read from an imported log into the shared configuration table
 * and returns the id of the row it used. publish fingerprints the station's details, reuses a row
 * whose stored fingerprint and details both match, and otherwise appends a row. It then writes
 * every field into that row and settles a unique id. If no row can be added, a pending warning is
 * set, and reportWarnings shows it later, so a batch of imports produces at most one dialog.
 */
package org.galvono.adif;

import java.awt.Component;
import java.util.Hashtable;
import java.util.Map;
import java.util.Objects;

import javax.swing.JOptionPane;

import org.galvono.config.ConfigData;
import org.galvono.config.ConfigTableModel;
import org.galvono.settings.StationConfiguration;

public final class StationImportPublisher {
	private final ConfigTableModel configurations;
	private final Component owner;
	/**
	 * Set the first time a row cannot be added and never cleared here, so the table-full warning
	 * is queued at most once per publisher.
	 */
	boolean isWarnedTableFull;
	private boolean needsWarning;

	public StationImportPublisher(final ConfigTableModel configurations, final Component owner) {
		this.configurations = configurations;
		this.owner = owner;
	}

	/**
	 * Returns the id stored in column 0, or an empty string when the station is not discovered or
	 * no row is available. It fills in operator, myCall, myId and myConfig on tempConfig as side
	 * effects.
	 */
	public String publish(final ConfigData tempConfig, final String stationCallsign) {
		int configRow = -1;
		if (tempConfig.operator == null) {
			tempConfig.operator = "";
		}
		// An empty or null callsign falls back to operator, which the previous step made non-null.
		if (stationCallsign == null || stationCallsign.length() == 0) {
			tempConfig.myCall = tempConfig.operator;
		} else {
			tempConfig.myCall = stationCallsign;
		}
		final StationConfiguration station = tempConfig.toConfiguration(stationCallsign);
		if (!LogImportResult.discoversStation(station)) {
			return "";
		}
		{
			// Only the keys matter, and every value is the empty string, so the Hashtable's
			// hashCode is the sum of the keys' hashes. Field order therefore has no effect, and
			// equal values, such as myCall equal to operator, count once.
			final Hashtable<String, String> ht = new Hashtable<>();
			if (tempConfig.myRig != null) {
				ht.put(tempConfig.myRig, "");
			}
			if (tempConfig.myGrid != null) {
				ht.put(tempConfig.myGrid, "");
			}
			if (tempConfig.myCity != null) {
				ht.put(tempConfig.myCity, "");
			}
			if (tempConfig.myState != null) {
				ht.put(tempConfig.myState, "");
			}
			if (tempConfig.myCnty != null) {
				ht.put(tempConfig.myCnty, "");
			}
			if (tempConfig.myIota != null) {
				ht.put(tempConfig.myIota, "");
			}
			if (tempConfig.operator != null) {
				ht.put(tempConfig.operator, "");
			}
			if (tempConfig.myCall != null) {
				ht.put(tempConfig.myCall, "");
			}
			final String myHash = Integer.valueOf(ht.hashCode()).toString();
			final int rows = configurations.getRowCount();
			for (int ix = 0; ix < rows; ix++) {
				// The fingerprint only narrows the search, so the stored details must also agree
				// before a row is reused.
				if (myHash.equals(configurations.getAdditional(ix, 18)) && matchesStationDetails(ix, station)) {
					configRow = ix;
					break;
				}
			}
			// Read before addRow so that a reused row keeps its existing id.
			final String existingId = configRow < 0 ? "" : Objects.toString(configurations.getValueAt(configRow, 0), "");
			if (configRow < 0) {
				configRow = configurations.addRow();
			}
			// A negative result from addRow takes the else branch and loses this station's data.
			if (configRow >= 0) {
				configurations.setValueAt(tempConfig.myCity, configRow, 4);
				configurations.setValueAt(tempConfig.myCnty, configRow, 6);
				configurations.setAdditional(tempConfig.myCq, configRow, 3);
				configurations.setValueAt(tempConfig.myGrid, configRow, 3);
				configurations.setAdditional(tempConfig.myHash, configRow, 18);
				configurations.setValueAt(tempConfig.myIota, configRow, 7);
				configurations.setAdditional(tempConfig.myItu, configRow, 4);
				configurations.setAdditional(tempConfig.myName, configRow, 0);
				configurations.setAdditional(tempConfig.myPostal, configRow, 2);
				configurations.setAdditional(tempConfig.myCountry, configRow, 13);
				configurations.setAdditional(tempConfig.myEmail, configRow, 14);
				configurations.setValueAt(tempConfig.myRig, configRow, 2);
				configurations.setValueAt(tempConfig.myState, configRow, 5);
				configurations.setAdditional(tempConfig.myStreet, configRow, 1);
				configurations.setAdditional(tempConfig.myLatHem, configRow, 5);
				configurations.setAdditional(tempConfig.myLatDeg, configRow, 6);
				configurations.setAdditional(tempConfig.myLatMin, configRow, 7);
				configurations.setAdditional(tempConfig.myLatSec, configRow, 8);
				configurations.setAdditional(tempConfig.myLonHem, configRow, 9);
				configurations.setAdditional(tempConfig.myLonDeg, configRow, 10);
				configurations.setAdditional(tempConfig.myLonMin, configRow, 11);
				configurations.setAdditional(tempConfig.myLonSec, configRow, 12);
				configurations.setValueAt(tempConfig.operator, configRow, 8);
				configurations.setValueAt(tempConfig.myCall, configRow, 1);
				configurations.setAdditional(tempConfig.owner, configRow, 21);
				configurations.setAdditional(tempConfig.myIotaId, configRow, 22);
				configurations.setAdditional(tempConfig.mySig, configRow, 23);
				configurations.setAdditional(tempConfig.mySigInfo, configRow, 24);
				configurations.setAdditional(tempConfig.myFists, configRow, 26);
				configurations.setAdditional(tempConfig.myVuccGrids, configRow, 29);
				configurations.setAdditional(tempConfig.myUsacaCounties, configRow, 28);
				configurations.setAdditional(tempConfig.mySotaRef, configRow, 27);
				configurations.setAdditional(tempConfig.myTqslLoc, configRow, 15);
				configurations.setAdditional(tempConfig.myEqslNickname, configRow, 30);
				configurations.setAdditional(tempConfig.my_eQslId, configRow, 16);
				configurations.setAdditional(tempConfig.my_lotwId, configRow, 17);
				// The V7 columns come from the station object rather than tempConfig, which keeps
				// them identical to what matchesStationDetails compares.
				for (final Map.Entry<StationConfiguration.Field, Integer> field : ConfigTableModel.V7_FIELDS.entrySet()) {
					configurations.setAdditional(station.get(field.getKey()), configRow, field.getValue());
				}
				final String digitString = Integer.toString(configRow);
				// A new row gets "D" plus its index, and "1" is appended while another row holds
				// the same id ignoring case. For example, row 3 with another row holding "d3"
				// becomes "D31".
				if (existingId.isEmpty()) {
					if (tempConfig.myId == null || tempConfig.myId.isEmpty()) {
						tempConfig.myId = "D" + digitString;
					}
					while (idUsedByAnotherRow(tempConfig.myId, configRow)) {
						tempConfig.myId = tempConfig.myId + "1";
					}
				} else {
					tempConfig.myId = existingId;
				}
				if (tempConfig.myConfig == null || tempConfig.myConfig.length() == 0) {
					tempConfig.myConfig = "Default" + digitString;
				}
				// The computed fingerprint is written last, so it replaces the tempConfig.myHash
				// value stored in column 18 above.
				configurations.setValueAt(tempConfig.myId, configRow, 0);
				configurations.setAdditional(tempConfig.myConfig, configRow, 19);
				configurations.setAdditional(myHash, configRow, 18);
			} else {
				if (!isWarnedTableFull) {
					isWarnedTableFull = true;
					needsWarning = true;
				}
				return "";
			}
		}
		return tempConfig.myId;
	}

	/**
	 * Compares FISTS, the eQSL nickname and every V7 field with the row's stored values, treating
	 * a null cell as the empty string.
	 */
	private boolean matchesStationDetails(final int row, final StationConfiguration station) {
		final String fists = Objects.toString(configurations.getAdditional(row, 26), "");
		final String nickname = Objects.toString(configurations.getAdditional(row, 30), "");
		if (!station.get(StationConfiguration.Field.FISTS).equals(fists) ||
				!station.get(StationConfiguration.Field.EQSL_NICKNAME).equals(nickname)) {
			return false;
		}
		for (final Map.Entry<StationConfiguration.Field, Integer> field : ConfigTableModel.V7_FIELDS.entrySet()) {
			final String stored = Objects.toString(configurations.getAdditional(row, field.getValue()), "");
			if (!station.get(field.getKey()).equals(stored)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Skips the given row so that a row's own id never counts as a clash.
	 */
	private boolean idUsedByAnotherRow(final String id, final int row) {
		for (int candidate = 0; candidate < configurations.getRowCount(); candidate++) {
			if (candidate != row && id.equalsIgnoreCase((String) configurations.getValueAt(candidate, 0))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Clears the flag before showing the dialog, so each queued warning is shown only once.
	 */
	public void reportWarnings() {
		if (needsWarning) {
			needsWarning = false;
			JOptionPane.showMessageDialog(owner, "Configuration table full. Data lost.", "jLog Error", JOptionPane.ERROR_MESSAGE);
		}
	}
}
