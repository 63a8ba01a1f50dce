/*
 * Connects a LogTableModel and the static Contest, ADIF and Profile data to ContestScoring.
 * Anonymous adapters expose the table rows and the country, state and Scandinavian lookups, and
 * recalculate maps an integer mode code to a scoring run.
 */
package org.galvono.jlog;

import org.galvono.adif.ADIF;
import org.galvono.contest.Contest;
import org.galvono.contest.ContestDigi;
import org.galvono.log.ContestScoring;

final class LegacyContestAdapter {
	private LegacyContestAdapter() {}

	static ContestScoring.Score recalculate(LogTableModel model, int mode) {
		// The Contest constructor runs before the reference data makes any static Contest lookups;
		// the instance itself is discarded.
		new Contest();
		ContestScoring.Rows rows = new ContestScoring.Rows() {
			@Override public int size() { return model.getRowCount(); }
			// Reads and setAdditional writes go straight to the model, so scoring writes land in
			// its additional columns.
			@Override public Object fixed(int row, int column) { return model.rawFixed(row, column); }
			@Override public String additional(int row, int column) { return model.getAdditional(row, column); }
			@Override public void setAdditional(String value, int row, int column) { model.setAdditional(value, row, column); }
		};
		ContestScoring scoring = new ContestScoring(rows, new ContestScoring.ReferenceData() {
			@Override public String continent(int country) { return ADIF.getContinent(country); }
			@Override public String countryPrefix(int country) { return LogTableModel.getPrefix(country); }
			@Override public int maxCountryCount() { return ADIF.getMaxCountryCount(); }
			@Override public boolean isScandinavian(String call) { return Contest.checkScandinavian(call) >= 0; }
			@Override public ContestScoring.Scandinavian scandinavian(String call) {
				// getCurrentCallZone and getCurrentPrefix are read immediately after
				// checkScandinavian for the same call.
				int index = Contest.checkScandinavian(call);
				return new ContestScoring.Scandinavian(
						Contest.getCountryIndex(index),
						Contest.getCurrentCallZone(),
						Contest.getCurrentPrefix());
			}
			@Override public int scandinavianCountryCount() { return Contest.numCountries; }
			@Override public int stateCount() { return Contest.numStateCodes; }
			@Override public int stateIndex(String state) { return Contest.getStateIndex(state); }
			@Override public String stateCode(int index) { return Contest.getStateCode(index); }
		});

		// Codes 1, 2 and 3 select SAC, ARRL and WPX scoring with the station's own country code
		// and callsign. Code 5 hands the model to ContestDigi, updates the user-defined columns
		// and returns scoring.total() without calling recalculate. Any other code, 4 included,
		// returns null.
		if (mode == 1) {
			return scoring.recalculate(ContestScoring.Mode.SAC, Profile.myCountryCode, Profile.myCallsign);
		}
		if (mode == 2) {
			return scoring.recalculate(ContestScoring.Mode.ARRL, Profile.myCountryCode, Profile.myCallsign);
		}
		if (mode == 3) {
			return scoring.recalculate(ContestScoring.Mode.WPX, Profile.myCountryCode, Profile.myCallsign);
		}
		if (mode == 5) {
			ContestDigi.recalcDigi(mode, model);
			model.updateUserDefined();
			return scoring.total();
		}
		return null;
	}
}
