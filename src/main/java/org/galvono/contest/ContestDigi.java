/*
 * Recomputes digital-contest scoring for the whole log. recalcDigi refreshes the per-band
 * worked-grid maps held in static fields and derives the station's four-character grid and its
 * position. It then hands a row adapter over the log table, the own grid, a distance function and
 * the band-ordered multiplier maps to DigitalContestScoring.recalculate. The static fields are
 * replaced on every call and are shared with anything that reads them.
 */
package org.galvono.contest;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.galvono.jlog.LatLonData;
import org.galvono.jlog.LegacyProfileValues;
import org.galvono.jlog.LogTableModel;
import org.galvono.jlog.MaidenheadConverter;
import org.galvono.jlog.MainLogFrame;
import org.galvono.log.ContestScoring;
import org.galvono.log.DigitalContestScoring;
import org.galvono.wsjtx.WsjtxTrackerController;

public class ContestDigi {

	static String ownGrid = "";
	static LatLonData ownLatLon = null;

	/**
	 * One worked-grid map per band, rebuilt from the log table on each recalcDigi call.
	 */
	public static HashMap<String, ?> gridHashMultiplier_1_8 = null;
	public static HashMap<String, ?> gridHashMultiplier_3_5 = null;
	public static HashMap<String, ?> gridHashMultiplier_7 = null;
	public static HashMap<String, ?> gridHashMultiplier_14 = null;
	public static HashMap<String, ?> gridHashMultiplier_21 = null;
	public static HashMap<String, ?> gridHashMultiplier_28 = null;

	
	public static void recalcDigi(int contestMode, LogTableModel mainTableModel) {
		Objects.requireNonNull(mainTableModel, "mainTableModel");
		@SuppressWarnings("unused")
		Contest contest = new Contest();

		if (mainTableModel.getRowCount() < 0) {
			throw new IllegalArgumentException("Negative row count");
		}

		gridHashMultiplier_1_8 = mainTableModel.workedGridsHash("1.8", WsjtxTrackerController.MAX_MULTIPLIERS, 2, false);
		gridHashMultiplier_3_5 = mainTableModel.workedGridsHash("3.5", WsjtxTrackerController.MAX_MULTIPLIERS, 2, false);
		gridHashMultiplier_7 = mainTableModel.workedGridsHash("7", WsjtxTrackerController.MAX_MULTIPLIERS, 2, false);
		gridHashMultiplier_14 = mainTableModel.workedGridsHash("14", WsjtxTrackerController.MAX_MULTIPLIERS, 2, false);
		gridHashMultiplier_21 = mainTableModel.workedGridsHash("21", WsjtxTrackerController.MAX_MULTIPLIERS, 2, false);
		gridHashMultiplier_28 = mainTableModel.workedGridsHash("28", WsjtxTrackerController.MAX_MULTIPLIERS, 2, false);

		// own grid (4 characters) as base for distance calculation
		String str = LegacyProfileValues.currentStation().grid();
		// Cuts a longer locator to four characters, so "JN58td" becomes "JN58"; shorter values
		// stay as they are.
		if (str.length() > 0  && str.length() > 4) {
				str = str.substring (0, 4);
		}
		ownGrid = str;
		ownLatLon = MaidenheadConverter.maidenhead_to_latlon (ownGrid);

		
		// A LinkedHashMap keeps the bands in insertion order, from lowest to highest.
		Map<String, HashMap<String, ?>> multipliers = new LinkedHashMap<>();
		multipliers.put("1.8", gridHashMultiplier_1_8);
		multipliers.put("3.5", gridHashMultiplier_3_5);
		multipliers.put("7", gridHashMultiplier_7);
		multipliers.put("14", gridHashMultiplier_14);
		multipliers.put("21", gridHashMultiplier_21);
		multipliers.put("28", gridHashMultiplier_28);

		// An adapter that lets the scoring code read and write the log table's fixed and
		// additional columns by row and column.
		ContestScoring.Rows rows = new ContestScoring.Rows() {
			@Override
			public int size() {
				return mainTableModel.getRowCount();
			}

			@Override
			public Object fixed(int row, int column) {
				return mainTableModel.getValueAt(row, column);
			}

			@Override
			public String additional(int row, int column) {
				return mainTableModel.getAdditional(row, column);
			}

			@Override
			public void setAdditional(String value, int row, int column) {
				mainTableModel.setAdditional(value, row, column);
			}
		};
		// The distance function sets the rotor handler's other position before it reads the
		// distance, so the two calls must stay in this order; both work on the shared handler's
		// state.
		DigitalContestScoring.recalculate(rows, ownGrid, grid -> {
			LatLonData position = MaidenheadConverter.maidenhead_to_latlon(grid);
			MainLogFrame.rotorHandler.setOtherPosition(String.valueOf(position.latitude), String.valueOf(position.longitude));
			return Double.valueOf(MainLogFrame.rotorHandler.getDistance());
		}, multipliers);
	}

}
