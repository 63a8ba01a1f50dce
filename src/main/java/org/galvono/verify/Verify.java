/*
 * Verifies the model's records in two stages. First, every lookup the analysis needs from the
 * shared country, county, mode, frequency, configuration and contest sources is copied into a
 * VerificationReferences object. Then records, options and those references go to
 * Verification.analyze inside a background file task. The references answer from maps and lists
 * built before the task starts, so the analysis reads snapshots rather than the live sources. The
 * ixV_ constants are single-bit flags combined into an int mask, and a record's mask, parsed from
 * its additional field 95, is consulted here for the zone lookups.
 */
package org.galvono.verify;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.galvono.adif.ADIF;
import org.galvono.adif.ADIF_ExportImport;
import org.galvono.contest.ContestIdTableModel;
import org.galvono.jlog.Country;
import org.galvono.jlog.LegacyProfileValues;
import org.galvono.jlog.LogTableModel;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.QsoSwing;
import org.galvono.jlog.SwingFileTask;
import org.galvono.jlog.Util;
import org.galvono.log.LogRecord;
import org.galvono.log.Verification;
import org.galvono.log.VerificationOptions;
import org.galvono.log.VerificationReferences;
import org.galvono.log.VerificationResult;
import org.galvono.reference.ModeCatalog;

/** Swing adapter that extracts immutable verification references and captures user choices once. */
public class Verify {

	/**
	 * Each value is a distinct power of two, so several checks fit in one int and are tested with
	 * &, e.g. 0x00200000 for the CQ zone; the values jump from 0x00400000 to 0x04000000.
	 */
	static final int  ixV_NoDXCC = 1;
	static final int  ixV_CountryNotSet = 2;
	static final int  ixV_CheckCountry = 4;
	static final int  ixV_Time = 8;
	static final int  ixV_Frequency = 16;
	static final int  ixV_Mode = 32;
	static final int  ixV_RSTS_Length = 64;
	static final int  ixV_RSTS_Illegal = 128;
	static final int  ixV_RSTR_Length = 256;
	static final int  ixV_RSTR_Illegal = 512;
	static final int  ixV_NoPrefix = 1024;
	static final int  ixV_IllegalPrefix = 2048;
	static final int  ixV_IOTA_LenSynt = 4096;	
	static final int  ixV_IOTA_Check = 8192;
	static final int  ixV_QSLS_Date = 16384;
	static final int  ixV_QSLR_Date = 32768;
	static final int  ixV_Age = 65536;
	static final int  ixV_ContestID = 0x00020000;
	static final int  ixV_State = 0x00040000;
	static final int  ixV_County = 0x00080000;
	static final int ixV_Config = 0x00100000;
	static final int ixV_CQ_Zone = 0x00200000;
	static final int ixV_ITU_Zone = 0x00400000;
	static final int ixV_DOK = 0x04000000;
	static final int ixV_JCC = 0x08000000;
	static final int ixV_JCG = 0x10000000;
	static final int ixV_OBL = 0x20000000;
	static final int ixV_Submode = 0x40000000;

	private final LogTableModel model;

	public Verify(LogTableModel model) { this.model = Objects.requireNonNull(model); }
	
	/**
	 * Runs the verification analysis of the current log records in a background task.
	 *
	 * @param errors whether error findings are requested
	 * @param warnings whether warning findings are requested
	 * @return result of the analysis
	 */
	public VerificationResult analyze(boolean errors, boolean warnings, boolean dCall, boolean dQsl) {
		// An empty log returns an empty result without capturing references or starting the task.
		return QsoSwing.call(()-> {
		List<LogRecord> records = model.records();
		if (records.isEmpty()) return new VerificationResult(List.of());
			// References and options are captured before the task runs, including the default
			// locale, time zone and date pattern at this moment; dQsl is passed on as the
			// ignoreHidden argument.
			VerificationReferences references = captureReferences(records, warnings, dQsl);
			VerificationOptions options = new VerificationOptions(errors, warnings, dCall, dQsl,
				java.util.Locale.getDefault(), java.util.TimeZone.getDefault(), Util.getDatePattern2());
			return SwingFileTask.run(MainLogFrame.mainLogFrame, "Verifying log",
				() -> Verification.analyze(records, options, references));
		});
	}

	public int check(boolean showEntries,boolean errors,boolean warnings,boolean d_call,boolean d_qslc) {
		// Only the number of findings is returned.
		return analyze(errors, warnings, d_call, d_qslc).findings().size();
	}
	private static VerificationReferences captureReferences(List<LogRecord> records, boolean warnings,
			boolean ignoreHidden) {
		Country country = MainLogFrame.countryDb;
		Map<String, Integer> countryCodes = new HashMap<>();
		// Every country name maps to its ADIF index, computed once for each distinct name.
		for (int index = 0; index < country.getCount(); index++) {
			String name = country.getCountry(index);
			countryCodes.computeIfAbsent(name, value -> ADIF.getIndexWithLookup(value, false, "", ""));
		}
		Map<String, String> stateNames = new HashMap<>();
		Map<String, String[]> countyNames = new HashMap<>();
		Map<Integer, String> cqZones = new HashMap<>();
		Map<Integer, String> ituZones = new HashMap<>();
		for (LogRecord record : records) {
			String state = record.row().additional(14);
			// State lookups run once for each distinct value of additional field 14, and county
			// arrays are cloned so the snapshot is not shared with the county model.
			if (!stateNames.containsKey(state)) {
				stateNames.put(state, MainLogFrame.countyModel.stateAbbToLong(state));
				String[] counties = MainLogFrame.countyModel.getCounties(state);
				countyNames.put(state, counties == null ? null : counties.clone());
			}
			int countryCode;
			// A value that does not parse counts as 0, which skips the zone lookups below.
			try { countryCode = Integer.parseInt(record.row().additional(2)); }
			catch (NumberFormatException ignored) { countryCode = 0; }
			int mergedChecks = 0;
			try { mergedChecks = Integer.parseInt(record.row().additional(95)); }
			catch (NumberFormatException ignored) {}
			// A zone is looked up only when warnings are on, the country code is positive, the
			// record's zone field is empty, and either ignoreHidden is set or the record's mask
			// lacks that zone's bit; e.g. mask 0x00200000 without ignoreHidden skips the CQ lookup
			// but not the ITU lookup.
			if (warnings && countryCode > 0) {
				if ((ignoreHidden || (mergedChecks & ixV_CQ_Zone) == 0)
						&& record.row().additional(8).isEmpty()) {
					cqZones.computeIfAbsent(countryCode, ADIF::getCqZone);
				}
				if ((ignoreHidden || (mergedChecks & ixV_ITU_Zone) == 0)
						&& record.row().additional(7).isEmpty()) {
					ituZones.computeIfAbsent(countryCode, ADIF::getItuZone);
				}
			}
		}
		List<String> modes = new ArrayList<>();
		modes.addAll(ModeCatalog.standard().names());
		// Immutable copies, so the references cannot be changed through the returned lists.
		List<String> modeValues = List.copyOf(modes);
		List<String> frequencies = List.copyOf(Arrays.asList(ADIF_ExportImport.frqs));
		List<String> configurations = List.copyOf(Arrays.asList(LegacyProfileValues.stationIds()));
		// Contest ids are read from column 0 of a newly built table model.
		ContestIdTableModel contestModel = new ContestIdTableModel();
		List<String> contestIds = new ArrayList<>();
		for (int row = 0; row < contestModel.getRowCount(); row++)
			contestIds.add(contestModel.getValueAt(row, 0).toString());

		return new VerificationReferences() {
			@Override public Integer countryCode(String call, String date) {
				// Null when the call resolves to no country for that date, otherwise the code
				// captured for that country's name.
				int index = country.getIndex(call, date);
				return index < 0 ? null : countryCodes.getOrDefault(country.getCountry(index), 0);
			}
			@Override public List<String> frequencies() { return frequencies; }
			@Override public List<String> modes() { return modeValues; }
			@Override public boolean validContest(String contest) {
				// Matching ignores case, as it does for configurations.
				return contestIds.stream().anyMatch(value -> value.equalsIgnoreCase(contest));
			}
			@Override public boolean validConfiguration(String value) {
				return configurations.stream().anyMatch(configuration -> configuration.equalsIgnoreCase(value));
			}
			@Override public String stateName(String abbreviation) {
				// An abbreviation that was not captured comes back unchanged.
				return stateNames.getOrDefault(abbreviation, abbreviation);
			}
			@Override public String[] counties(String value) {
				String[] list = countyNames.get(value);
				// Cloned on every call so callers cannot alter the snapshot.
				return list == null ? null : list.clone();
			}
			// Codes not captured above give an empty string.
			@Override public String cqZone(int code) { return cqZones.getOrDefault(code, ""); }
			@Override public String ituZone(int code) { return ituZones.getOrDefault(code, ""); }
		};
	}

}
