/*
 * Holds up to 199 station configurations as a Swing table model, keeping nine displayed columns
 * per row in data and 41 further fields per row in additional, both indexed by the ix and ixA_
 * constants. Rows grow through setValueAt and addRow and shrink through deleteRow, while entries
 * marks how many leading rows are live; slots past it stay allocated. capture turns the live rows
 * into an immutable list of StationConfiguration values and replaceConfigurations loads such a
 * list back, so copy and the XML save both go through that round trip. Saving builds a
 * DocumentBuilder, renders the snapshot into a Document and hands the write to a registered
 * SaveTask or runs it directly, reporting any exception to a failure handler.
 */
package org.galvono.config;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import javax.swing.table.AbstractTableModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.galvono.settings.StationConfiguration;
import org.galvono.settings.StationConfigurationRepository;
import org.w3c.dom.Document;

//-------------------------------------------------------------------
/**
 * Provides the ability to maintain a table of configurations.
 */
public class ConfigTableModel extends AbstractTableModel {

    
	/*---------------------------------------------------------------------
	 *
	 * Member Variables & Constants
	 */
	
	private static final long       serialVersionUID = 1L;
	/**
	 * The arrays get 200 rows, but addRow, setValueAt and setAdditional only touch rows below
	 * maxConfigs-1 and replaceConfigurations rejects 200 or more, so at most 199 rows are ever
	 * live.
	 */
	public  static final int        maxConfigs = 200;                        // maximum number of entries

	// column names & widths for the configuration table
	final static String[] columnNames = {"ID", "Call", "Rig", "Grid", "City", "State", "County", "IOTA", "Operator"};
	/**
	 * Width per displayed column, in the same order as columnNames; getColumnWidth reads it by
	 * column index.
	 */
	int[] columnWidth = {10, 40, 60, 30, 60, 25, 20, 30, 30};
	/**
	 * The tag at index i belongs to displayed column i, so this array must stay parallel to
	 * columnNames and the ix constants.
	 */
	final static String[] tags = {"my_id", "my_call", "my_rig", "my_gridsquare", "my_city", "my_state", "my_cnty", "my_iota", "operator"};
	
	/**
	 * Rows 0 to entries-1 are shown and read; getValueAt and getAdditional return "" for any row
	 * at or past it.
	 */
	private int	entries = 0;                                                     // current number of entries
	/**
	 * Indexed [row][ix constant]; no cell holds null, because the constructor fills every cell
	 * with "" and the setters turn null into "".
	 */
	private String data[][];                                                     // table data
	/**
	 * Indexed [row][ixA_ constant] with numAdditional slots per row; the same rule against null
	 * holds as for data.
	 */
	private String additional[][];                                               // additional fields

	// field indexes for standard table data;
	public final static int ixId       = 0;
	/**
	 * Each index selects a column of data and must match the order of columnNames, tags and
	 * columnWidth; for example ixState 5 lines up with "State", "my_state" and width 25.
	 */
	public final static int ixCall     = 1;
	public final static int ixRig      = 2;
	public final static int ixGrid     = 3;
	public final static int ixCity     = 4;
	public final static int ixState    = 5;
	public final static int ixCnty     = 6;
	public final static int ixIota     = 7;
	public final static int ixOperator = 8;

	// field indexes for additional table data	
	public final static int ixA_Name         =  0;
	/**
	 * Each index selects a slot in additional and the matching entry of A_tags; for example
	 * ixA_Email 14 pairs with "my_email".
	 */
	public final static int ixA_Street       =  1;
	public final static int ixA_Postal       =  2;
	public final static int ixA_Cq           =  3;
	public final static int ixA_Itu          =  4;
	public final static int ixA_LatHem       =  5;
	public final static int ixA_LatDeg       =  6;
	public final static int ixA_LatMin       =  7;
	public final static int ixA_LatSec       =  8;
	public final static int ixA_LonHem       =  9;
	public final static int ixA_LonDeg       = 10;
	public final static int ixA_LonMin       = 11;
	public final static int ixA_LonSec       = 12;
	public final static int ixA_Country      = 13;
	public final static int ixA_Email        = 14;
	public final static int ixA_TqslLoc      = 15;
	public final static int ixA_eQslId       = 16;
	public final static int ixA_lotwId       = 17;
	public final static int ixA_Hash         = 18;
	public final static int ixA_Config       = 19;
	public final static int ixA_Licensed     = 20;
	public final static int ixA_Owner        = 21;
	public final static int ixA_IotaId       = 22;
	public final static int ixA_Sig          = 23;
	public final static int ixA_SigInfo      = 24;
	public final static int ixA_Dxcc         = 25;
	public final static int ixA_Fists        = 26;
	public final static int ixA_SotaRef      = 27;
	public final static int ixA_UsacaCounties= 28;
	public final static int ixA_VuccGrids    = 29;
	public final static int ixA_eQslNickname = 30;
	public final static int ixA_QRZLogKey    = 31;
	
	/**
	 * Indexes 32 to 40 continue the row after ixA_QRZLogKey; numAdditional must stay one past the
	 * highest index here, which gives 41.
	 */
	public final static int ixA_ArrlSect	=   32;
	public final static int ixA_WwffRef	    =	33;
	public final static int ixA_GridExt		=	34;		// currently not used
	public final static int ixA_PotaRef		=	35;
	public final static int ixA_Altitude	=	36;
	public final static int ixA_Antenna		=	37;
	public final static int ixA_DarcDoc		=	38;
	public final static int ixA_MorseKeyInfo=	39;
	public final static int ixA_MorseKeyType=	40;

	/**
	 * Pairs the StationConfiguration fields for slots 32 to 40 so that capture and
	 * replaceConfigurations copy them in one loop. Map.of has no fixed iteration order, which does
	 * no harm because every key writes its own slot. ixA_GridExt is not listed, so slot 34 is
	 * neither captured nor restored and is blank after replaceConfigurations.
	 */
	public static final Map<StationConfiguration.Field, Integer> V7_FIELDS = Map.of(
		StationConfiguration.Field.ARRL_SECT, ixA_ArrlSect,
		StationConfiguration.Field.WWFF_REF, ixA_WwffRef,
		StationConfiguration.Field.POTA_REF, ixA_PotaRef,
		StationConfiguration.Field.ALTITUDE, ixA_Altitude,
		StationConfiguration.Field.ANTENNA, ixA_Antenna,
		StationConfiguration.Field.DARC_DOC, ixA_DarcDoc,
		StationConfiguration.Field.MORSE_KEY_INFO, ixA_MorseKeyInfo,
		StationConfiguration.Field.MORSE_KEY_TYPE, ixA_MorseKeyType
	);
	
	/**
	 * Must equal A_tags.length and be larger than every ixA_ index, since the constructor sizes
	 * each additional row from it.
	 */
	public final static int numAdditional = 41;                                         // number of additional fields
	final static String[] A_tags = {"my_name", "my_street", "my_postal_code", "my_cq_zone", "my_itu_zone", "my_lat_hem", "my_lat_deg", "my_lat_min", "my_lat_sec", "my_lon_hem",
		                               "my_lon_deg", "my_lon_min", "my_lon_sec", "my_country", "my_email", "my_tqsl_loc", "my_eqsl_id", "my_lotw_id", 
		                               "my_hash", "my_config", "is_licensed", "owner", "my_Iota_Id", "my_Sig", "my_Sig_Info", "my_Dxcc", "my_Fists", "my_Sota_Ref", "my_Usaca_Counties", "my_Vucc_Grids", "my_eqsl_nickname", "my_qrz_key",
		                               "my_arrl_sect", "my_wwff_ref", "my_gridsquare_ext", "my_pota_ref", "my_altitude", "my_antenna", "my_darc_doc", "my_morse_key_info", "my_morse_key_type"};  // additional field tags

	/**
	 * Set only by saveFileUsing and read by createDocument, so before the first save it is still
	 * null when createDocument passes it on.
	 */
	private DocumentBuilder db;
	/**
	 * saveFileUsing reads this at each call to build the target Path, and copy passes it to the
	 * new model.
	 */
	public String xmlPathAndFileName;                                            // xml file name and path

	/**
	 * The write step handed to a SaveTask; it may throw, and when it runs is up to the task.
	 */
	@FunctionalInterface
	public interface SaveAction {
		void run() throws Exception;
	}

	/**
	 * Lets a caller choose when and on which thread the save action runs; saveFileUsing passes in
	 * the write of a document that is already built.
	 */
	@FunctionalInterface
	public interface SaveTask {
		void run(SaveAction action) throws Exception;
	}

	/**
	 * Null until setSaveTask is called, and while it is null saveFile writes synchronously on the
	 * calling thread.
	 */
	private transient SaveTask saveTask;
	/**
	 * Default reporter used by saveFile until setSaveFailureHandler replaces it.
	 */
	private transient Consumer<Exception> saveFailure = ex -> System.err.println("Station configuration save failed: " + ex.getLocalizedMessage());

    
	/*---------------------------------------------------------------------
	 *
	 * ConfigTableModel methods
	 */
	
	/**
	 * Constructor.
	 */
	public ConfigTableModel(final String xmlPathAndFileName) {
		this.xmlPathAndFileName = xmlPathAndFileName;
		if (data == null) {
			// All maxConfigs rows are allocated up front and filled with "", so getValueAt,
			// getAdditional and getIndex never meet a null cell; a fresh model holds 200 by 9 and
			// 200 by 41 empty strings.
			data =  new String[maxConfigs][columnNames.length];
			for (int i=0; i<maxConfigs; i++) {
				for (int j=0; j<columnNames.length; j++) {
					data[i][j] = "";
				}
			}
			additional = new String[maxConfigs][numAdditional];
			for (int i=0; i<maxConfigs; i++) {
				for (int j=0; j<numAdditional; j++) {
					additional[i][j] = "";
				}
			}
		}
	}
	
	/**
	 * Reinitialize.
	 */
	public void reInit() {
		// Only the count is reset and no event is fired; old cell text stays in the arrays and
		// shows again if rows are added back with addRow without being rewritten.
		entries = 0;
	}

	/**
	 * Get the number of columns.
	 * 
	 * @return   Count of columns
	 */
	public int getColumnCount() {
		return columnNames.length;
	}

	/**
	 * Get the number of rows.
	 * 
	 * @return   Count of rows
	 */
	public int getRowCount() {
		// Only live rows are reported, so the table view never asks for slots at or past entries.
		return entries;
	}
    
    /**
	 * Get the column name.
	 * 
	 * @param   col   Column index
	 * @return  Column name
	 */
	public String getColumnName(int col) {
		// A col outside 0 to 8 throws ArrayIndexOutOfBoundsException.
		return columnNames[col];
	}
    
    /**
	 * Get the value of the specified cell.
	 *
	 * @param   row   Row
	 * @param   col   Column
	 * @return  Object
	 */
	public Object getValueAt(int row, int col) {
		// Rows past the live count read as "" instead of the array content, so row 0 of an empty
		// model gives "".
		if (row < entries)
			return data[row][col];
		else
			return "";
	}
    
	/**
	 * Get the class associated with the column.
	 * 
	 * @param   col   Column index
	 * @return  Class
	 */
	@SuppressWarnings("rawtypes")
	public Class getColumnClass(int col) {
		// Row 0 serves as the sample; with no rows getValueAt still returns "", and every cell is
		// a String, so each column reports String.class.
		return getValueAt(0, col).getClass();
	}
    
    /**
	 * Determine if the cell is editable.
	 * 
	 * @param   row   Row
	 * @param   col   Column
	 * @return  False
	 */
	public boolean isCellEditable(int row, int col) {
		// Cells are never edited through the table view; changes come only through setValueAt,
		// setAdditional and replaceConfigurations.
		return false;
	}
    
	/* 
	 * Set the value of the specified field.
	 * 
	 * @param   value  Value
	 * @param   row    Row
	 * @param   col    Column
	 */
	public void setValueAt(String value, int row, int col) {
		// Accepts rows 0 to 198, the same limit as addRow; a higher row is ignored and no event is
		// fired.
		if (row < maxConfigs-1) {
			if (value != null)
				data[row][col] = value;
			else
				data[row][col] = "";
			fireTableCellUpdated(row, col);
			// Writing past the live count grows it to row+1; for example entries 3 and row 5 gives
			// entries 6, which makes rows 3 and 4 live with whatever text they hold.
			if (row >= entries) {
				entries = row + 1;
				// The insertion event names only the written row.
				fireTableRowsInserted(row, row);
			}
		}
	}
	
	/*
	 * Get the additional field.
	 * 
	 * @param row - row number
	 * @param col - column number
	 */
	public String getAdditional(int row, int col) {
		// Same live-row rule as getValueAt, applied to the additional array.
		if (row < entries)
			return additional[row][col];
		else
			return "";
	}
	
	/*
	 * Set the additional field.
	 * 
	 * @param value - value to be set
	 * @param row - row number
	 * @param col - column number
	 */
	public void setAdditional(String value, int row, int col) {
		// Unlike setValueAt this neither grows entries nor fires an event, so a value written to a
		// row at or past entries stays hidden from getAdditional until that row becomes live.
		if (row < maxConfigs-1) {
			if (value != null)
				additional[row][col] = value;
			else
				additional[row][col] = "";
		}
	}

	/**
	 * Add a row.
	 */
	public int addRow() {
		// Allows at most 199 live rows and returns -1 once full; the new slot is not cleared, so
		// it shows whatever it last held.
		if (entries < maxConfigs-1) {
			entries++;
			fireTableRowsInserted(entries-1, entries-1);
			return (entries-1);
		}
		else
			return -1;
	}
    
	/**
	 * Delete a row.
	 * 
	 * @param   row   Row
	 */
	public void deleteRow(int row) {
		if (entries > 0) {
			if (row >= 0) {
				// When the deleted row is not the last, every later row moves up one. The loop
				// runs to i = entries-1 and copies from slot entries, which exists because entries
				// never exceeds 199 of the 200 slots. For example, with entries 3 and row 0
				// deleted, rows 1, 2 and 3 shift into 0, 1 and 2, and entries becomes 2.
				if (row < entries-1)  {
					for (int i = row; i < entries; i++) {
						for (int j = 0; j < columnNames.length; j++) {
							data[i][j] = data[i+1][j];
						}
						for (int j = 0; j < numAdditional; j++) {
							additional[i][j] = additional[i+1][j];
						}
					}
				}
				entries--;
				fireTableRowsDeleted(row, row);
			}
		}
	}

	/**
	 * Return an immutable snapshot of the currently displayed configs.
	 * @return station configurations copied from the GUI table
	 */
	public List<StationConfiguration> snapshot() {
		// Same result as capture(this): an unmodifiable list built from new maps of immutable
		// Strings, so later edits to the arrays don't change it.
		return capture(this);
	}

	/**
	 * Capture the station configurations currently rendered by a config table model.
	 * @param model source config table
	 * @return immutable configuration snapshot
	 */
	public static List<StationConfiguration> capture(final ConfigTableModel model) {
		final List<StationConfiguration> result = new ArrayList<>();
		for (int row = 0; row < model.getRowCount(); row++) {
			// Each row gets a new EnumMap filled from the nine displayed columns and then from the
			// additional slots, and is then wrapped in a StationConfiguration; the String casts
			// hold because data only ever stores Strings.
			final EnumMap<StationConfiguration.Field, String> values = new EnumMap<>(StationConfiguration.Field.class);
			values.put(StationConfiguration.Field.ID, (String) model.getValueAt(row, ixId));
			values.put(StationConfiguration.Field.CALLSIGN, (String) model.getValueAt(row, ixCall));
			values.put(StationConfiguration.Field.RIG, (String) model.getValueAt(row, ixRig));
			values.put(StationConfiguration.Field.GRID, (String) model.getValueAt(row, ixGrid));
			values.put(StationConfiguration.Field.CITY, (String) model.getValueAt(row, ixCity));
			values.put(StationConfiguration.Field.STATE, (String) model.getValueAt(row, ixState));
			values.put(StationConfiguration.Field.COUNTY, (String) model.getValueAt(row, ixCnty));
			values.put(StationConfiguration.Field.IOTA, (String) model.getValueAt(row, ixIota));
			values.put(StationConfiguration.Field.OPERATOR, (String) model.getValueAt(row, ixOperator));
			// Additional slots 0 to 31 are mapped one by one here, with ixA_Config stored as
			// DESCRIPTION; slots 32 to 40 come from V7_FIELDS below.
			values.put(StationConfiguration.Field.NAME, model.getAdditional(row, ixA_Name));
			values.put(StationConfiguration.Field.STREET, model.getAdditional(row, ixA_Street));
			values.put(StationConfiguration.Field.POSTAL_CODE, model.getAdditional(row, ixA_Postal));
			values.put(StationConfiguration.Field.CQ_ZONE, model.getAdditional(row, ixA_Cq));
			values.put(StationConfiguration.Field.ITU_ZONE, model.getAdditional(row, ixA_Itu));
			values.put(StationConfiguration.Field.LAT_HEMISPHERE, model.getAdditional(row, ixA_LatHem));
			values.put(StationConfiguration.Field.LAT_DEGREES, model.getAdditional(row, ixA_LatDeg));
			values.put(StationConfiguration.Field.LAT_MINUTES, model.getAdditional(row, ixA_LatMin));
			values.put(StationConfiguration.Field.LAT_SECONDS, model.getAdditional(row, ixA_LatSec));
			values.put(StationConfiguration.Field.LON_HEMISPHERE, model.getAdditional(row, ixA_LonHem));
			values.put(StationConfiguration.Field.LON_DEGREES, model.getAdditional(row, ixA_LonDeg));
			values.put(StationConfiguration.Field.LON_MINUTES, model.getAdditional(row, ixA_LonMin));
			values.put(StationConfiguration.Field.LON_SECONDS, model.getAdditional(row, ixA_LonSec));
			values.put(StationConfiguration.Field.COUNTRY, model.getAdditional(row, ixA_Country));
			values.put(StationConfiguration.Field.EMAIL, model.getAdditional(row, ixA_Email));
			values.put(StationConfiguration.Field.TQSL_LOCATION, model.getAdditional(row, ixA_TqslLoc));
			values.put(StationConfiguration.Field.EQSL_ID, model.getAdditional(row, ixA_eQslId));
			values.put(StationConfiguration.Field.LOTW_ID, model.getAdditional(row, ixA_lotwId));
			values.put(StationConfiguration.Field.HASH, model.getAdditional(row, ixA_Hash));
			values.put(StationConfiguration.Field.DESCRIPTION, model.getAdditional(row, ixA_Config));
			values.put(StationConfiguration.Field.LICENSED, model.getAdditional(row, ixA_Licensed));
			values.put(StationConfiguration.Field.OWNER, model.getAdditional(row, ixA_Owner));
			values.put(StationConfiguration.Field.IOTA_ID, model.getAdditional(row, ixA_IotaId));
			values.put(StationConfiguration.Field.SIG, model.getAdditional(row, ixA_Sig));
			values.put(StationConfiguration.Field.SIG_INFO, model.getAdditional(row, ixA_SigInfo));
			values.put(StationConfiguration.Field.DXCC, model.getAdditional(row, ixA_Dxcc));
			values.put(StationConfiguration.Field.FISTS, model.getAdditional(row, ixA_Fists));
			values.put(StationConfiguration.Field.SOTA_REF, model.getAdditional(row, ixA_SotaRef));
			values.put(StationConfiguration.Field.USACA_COUNTIES, model.getAdditional(row, ixA_UsacaCounties));
			values.put(StationConfiguration.Field.VUCC_GRIDS, model.getAdditional(row, ixA_VuccGrids));
			values.put(StationConfiguration.Field.EQSL_NICKNAME, model.getAdditional(row, ixA_eQslNickname));
			values.put(StationConfiguration.Field.QRZ_KEY, model.getAdditional(row, ixA_QRZLogKey));
			for (final Map.Entry<StationConfiguration.Field, Integer> field : V7_FIELDS.entrySet()) {
				values.put(field.getKey(), model.getAdditional(row, field.getValue()));
			}
			result.add(new StationConfiguration(values));
		}
		// List.copyOf makes the returned list unmodifiable.
		return List.copyOf(result);
	}

	/**
	 * Replace all displayed configs with the given configuration values.
	 * @param configurations station configurations to display
	 */
	public void replaceConfigurations(final List<StationConfiguration> configurations) {
		// The limit matches addRow, at most maxConfigs-1 or 199 configurations; the check runs
		// before any state changes, so a rejected list leaves the table as it was.
		if (configurations.size() >= maxConfigs) {
			throw new IllegalArgumentException("Too many station configurations");
		}
		// All 200 rows are blanked, not just the new count, so rows dropped by a shorter list
		// can't come back through addRow or setValueAt.
		for (final String[] row : data) {
			Arrays.fill(row, "");
		}
		for (final String[] row : additional) {
			Arrays.fill(row, "");
		}
		entries = configurations.size();
		for (int row = 0; row < entries; row++) {
			final StationConfiguration config = configurations.get(row);
			data[row][ixId] = config.get(StationConfiguration.Field.ID);
			data[row][ixCall] = config.get(StationConfiguration.Field.CALLSIGN);
			data[row][ixRig] = config.get(StationConfiguration.Field.RIG);
			data[row][ixGrid] = config.get(StationConfiguration.Field.GRID);
			data[row][ixCity] = config.get(StationConfiguration.Field.CITY);
			data[row][ixState] = config.get(StationConfiguration.Field.STATE);
			data[row][ixCnty] = config.get(StationConfiguration.Field.COUNTY);
			data[row][ixIota] = config.get(StationConfiguration.Field.IOTA);
			data[row][ixOperator] = config.get(StationConfiguration.Field.OPERATOR);
			additional[row][ixA_Name] = config.get(StationConfiguration.Field.NAME);
			additional[row][ixA_Street] = config.get(StationConfiguration.Field.STREET);
			additional[row][ixA_Postal] = config.get(StationConfiguration.Field.POSTAL_CODE);
			additional[row][ixA_Cq] = config.get(StationConfiguration.Field.CQ_ZONE);
			additional[row][ixA_Itu] = config.get(StationConfiguration.Field.ITU_ZONE);
			additional[row][ixA_LatHem] = config.get(StationConfiguration.Field.LAT_HEMISPHERE);
			additional[row][ixA_LatDeg] = config.get(StationConfiguration.Field.LAT_DEGREES);
			additional[row][ixA_LatMin] = config.get(StationConfiguration.Field.LAT_MINUTES);
			additional[row][ixA_LatSec] = config.get(StationConfiguration.Field.LAT_SECONDS);
			additional[row][ixA_LonHem] = config.get(StationConfiguration.Field.LON_HEMISPHERE);
			additional[row][ixA_LonDeg] = config.get(StationConfiguration.Field.LON_DEGREES);
			additional[row][ixA_LonMin] = config.get(StationConfiguration.Field.LON_MINUTES);
			additional[row][ixA_LonSec] = config.get(StationConfiguration.Field.LON_SECONDS);
			additional[row][ixA_Country] = config.get(StationConfiguration.Field.COUNTRY);
			additional[row][ixA_Email] = config.get(StationConfiguration.Field.EMAIL);
			additional[row][ixA_TqslLoc] = config.get(StationConfiguration.Field.TQSL_LOCATION);
			additional[row][ixA_eQslId] = config.get(StationConfiguration.Field.EQSL_ID);
			additional[row][ixA_lotwId] = config.get(StationConfiguration.Field.LOTW_ID);
			additional[row][ixA_Hash] = config.get(StationConfiguration.Field.HASH);
			additional[row][ixA_Config] = config.get(StationConfiguration.Field.DESCRIPTION);
			additional[row][ixA_Licensed] = config.get(StationConfiguration.Field.LICENSED);
			additional[row][ixA_Owner] = config.get(StationConfiguration.Field.OWNER);
			additional[row][ixA_IotaId] = config.get(StationConfiguration.Field.IOTA_ID);
			additional[row][ixA_Sig] = config.get(StationConfiguration.Field.SIG);
			additional[row][ixA_SigInfo] = config.get(StationConfiguration.Field.SIG_INFO);
			additional[row][ixA_Dxcc] = config.get(StationConfiguration.Field.DXCC);
			additional[row][ixA_Fists] = config.get(StationConfiguration.Field.FISTS);
			additional[row][ixA_SotaRef] = config.get(StationConfiguration.Field.SOTA_REF);
			additional[row][ixA_UsacaCounties] = config.get(StationConfiguration.Field.USACA_COUNTIES);
			additional[row][ixA_VuccGrids] = config.get(StationConfiguration.Field.VUCC_GRIDS);
			additional[row][ixA_eQslNickname] = config.get(StationConfiguration.Field.EQSL_NICKNAME);
			additional[row][ixA_QRZLogKey] = config.get(StationConfiguration.Field.QRZ_KEY);
			// Slots 32 to 40 are filled from the map; slot 34 keeps the "" written by the clearing
			// above.
			for (final Map.Entry<StationConfiguration.Field, Integer> field : V7_FIELDS.entrySet()) {
				additional[row][field.getValue()] = config.get(field.getKey());
			}
		}
		// A single full-data event covers both the change in row count and every changed cell.
		fireTableDataChanged();
	}

	/**
	 * Return a copy of this model.
	 * @return copied model
	 */
	public ConfigTableModel copy() {
		// The copy shares only the file path; it gets its own arrays through the snapshot round
		// trip, and its save task and failure handler start at their defaults.
		final ConfigTableModel copy = new ConfigTableModel(xmlPathAndFileName);
		copy.replaceConfigurations(snapshot());
		return copy;
	}

	/**
	 * Create an XML document from the current configurations.
	 * @return new XML document
	 */
	public Document createDocument() {
		// Uses the db field as saveFileUsing last set it, together with the rows live at the time
		// of the call.
		return StationConfigurationRepository.createDocument(db, snapshot());
	}

	/**
	 * Save configurations to XML file.
	 */
	public void saveFile() {
		// While no task is registered saveTask is null, so the write happens synchronously.
		saveFileUsing(saveTask, saveFailure);
	}

	/**
	 * Save configurations to XML file with custom scheduling and failure reporting.
	 */
	public void saveFileUsing(final SaveTask task, final Consumer<Exception> failureHandler) {
		try {
			// The builder has to exist before createDocument runs two lines below, since
			// createDocument hands db to the repository; a new one is built on every save.
			db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			final StationConfigurationRepository repository = new StationConfigurationRepository(Path.of(xmlPathAndFileName));
			// The document is built here on the calling thread, so the saved rows are those live
			// at this moment even if the task writes later.
			final Document document = createDocument();
			if (task == null) {
				repository.saveDocument(document);
			} else {
				// If the task runs the action after it returns, exceptions from that later write
				// never reach the catch below and are left to the task.
				task.run(() -> repository.saveDocument(document));
			}
		} catch (final Exception ex) {
			// Exceptions from building the parser, creating the document or a synchronous write
			// end up here; a null handler falls back to standard error.
			if (failureHandler == null) {
				System.err.println("Station configuration save failed: " + ex.getLocalizedMessage());
			} else {
				failureHandler.accept(ex);
			}
		}
	}

	/**
	 * Register the scheduler used for configuration persistence.
	 * @param task scheduler that runs the save action
	 */
	public void setSaveTask(final SaveTask task) {
		// Null is rejected, so this method can't set the model back to synchronous saving once a
		// task is registered.
		saveTask = Objects.requireNonNull(task);
	}

	/**
	 * Register the handler invoked after configuration persistence failures.
	 * @param handler failure handler
	 */
	public void setSaveFailureHandler(final Consumer<Exception> handler) {
		// Null is rejected; the new handler applies only to saveFile, since saveFileUsing takes
		// its handler as an argument.
		saveFailure = Objects.requireNonNull(handler);
	}

	/**
	 * Get the index for the given ID.
	 *
	 * @param id Station ID
	 * @return Index
	 */
	public int getIndex(String id) {
		for (int i=0; i<entries; i++) {
			// The match ignores case and the first live row wins, so duplicate IDs resolve to the
			// lowest index; a null id never matches and gives -1.
			if (data[i][ixId].equalsIgnoreCase(id))
				return i;
		}
		return -1;
	}

	/**
	 * Get column width.
	 *
	 * @return Column width
	 */
	public int getColumnWidth(int col) {
		return columnWidth[col];
	}

	/**
	 * Get configuration IDs.
	 *
	 * @return Array of configuration IDs
	 */
	public String[] getConfigs() {
		// The array length equals entries, so an empty model gives a zero-length array; IDs keep
		// row order, so index i matches what getIndex returns for a unique ID.
		String[] confs = new String[entries];
		for (int i=0; i<entries; i++) {
			confs[i] = data[i][ixId];
		}
		return confs;
	}

}
