/*
 * Writes into additional field 84 of each processed row the distance that the main frame's rotor
 * handler computes to the contact's position. That position comes from the row's latitude,
 * longitude and grid, or else from the country database entry for the callsign.
 */
package org.galvono.tools;

import java.awt.Frame;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.galvono.jlog.LatLonData;
import org.galvono.jlog.LogTableModel;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.Rotor;

public class ToolsDistancesDialog extends ToolsDialog {
	private static final long serialVersionUID = 1L;

	static final String titleString = "jLog Distances rebuilder";

	/**
	 * Fixed once, when the class is loaded, and used as the lookup date for the country database.
	 */
	static String currentDate = DateTimeFormatter.ofPattern("yyyy-MM-dd").format(LocalDateTime.now());

	public ToolsDistancesDialog(Frame frame, String title, boolean modal, LogTableModel mainTableModel) {
		super(frame, title, modal, mainTableModel);
		this.setTitle(titleString);
	}

	@Override
	void processrow(int modelRow, boolean isSelectedOnly, boolean isEmptyValuesOnly) {
		
		String currentValue = mainTableModel.getAdditional(modelRow, 84);
		// In empty-only mode a value is replaced only if it is blank or numerically zero, so "0"
		// is recomputed and "12.5" is kept. A non-numeric value throws and ends the run through
		// the base handler.
		if (isEmptyValuesOnly && !currentValue.isEmpty() && Double.parseDouble(currentValue) != 0)
			return;

		String lat = mainTableModel.getAdditional(modelRow, 41);
		String lon = mainTableModel.getAdditional(modelRow, 42);
		String grid = mainTableModel.getAdditional(modelRow, 19);

		LatLonData position = Rotor.contactPosition(lat, lon, grid);
		if (position == null) {
			String station = mainTableModel.getValueAt(modelRow, 2).toString();
			position = Rotor.countryPosition(MainLogFrame.countryDb, station, new SimpleDateFormat("yyyy-MM-dd").format(mainTableModel.getValueAt(modelRow, 0)));
		}
		String distance = MainLogFrame.rotorHandler.distanceTo(position);
		mainTableModel.setAdditional(distance, modelRow, 84);
		mainTableModel.updateUserDefinedRow(modelRow);
	}

	/**
	 * Returns "pos1,pos2" from the country database, or null for a call ending in /MM.
	 */
	static String getCountryPosition(String call) {
		if (call.endsWith("/MM"))
			return null;
		int index = MainLogFrame.countryDb.getIndex(call, currentDate);
		return MainLogFrame.countryDb.getPos1(index) + "," + MainLogFrame.countryDb.getPos2(index);
	}
}
