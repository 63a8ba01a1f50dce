/*
 * Imports an ADX log (the XML form of ADIF) into a row table. load unmarshals the XML into ADX
 * objects and checks it against the import schema. header reads the program, version and
 * user-field names from the header. readRecords copies each RECORD element into a new row of an
 * ImportRowAccess, writing either main columns through setValueAt or additional fields through
 * setAdditional. The static read runs header before readRecords, because the user-field names and
 * the v6 flag that header stores in this reader decide where RECORD USERDEF values land. Station
 * fields of each record collect in a fresh ConfigData, which goes with the row number to the
 * stations callback when the record ends.
 */
package org.galvono.adx;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.StringWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.function.BiFunction;

import javax.xml.namespace.QName;

import org.galvono.adif.AdifTags;
import org.galvono.adif.LogImportResult;
import org.galvono.adxin.ADX;
import org.galvono.adxin.ADX.HEADER;
import org.galvono.adxin.ADX.HEADER.USERDEF;
import org.galvono.adxin.ADX.RECORDS;
import org.galvono.adxin.ADX.RECORDS.RECORD;
import org.galvono.common.Tokenizer;
import org.galvono.config.ConfigData;
import org.galvono.log.AdifFieldMapping;
import org.galvono.log.AdifText;
import org.galvono.log.ImportRowAccess;
import org.galvono.log.ImportRows;
import org.galvono.log.LegacyUserFields;
import org.galvono.log.LogField;
import org.galvono.log.LogRow;
import org.galvono.log.LogText;
import org.galvono.settings.StationConfiguration;
import org.xml.sax.SAXException;

/**
 * ADX import using {@link ADX}
 */
public final class AdxReader {
  /**
   * Station data of the record being read. It is replaced by a new ConfigData at the start of
   * every record, so MY_* values never carry over from one record to the next.
   */
  private ConfigData tempConfig;
  /**
   * Set after the first QSO_DATE_OFF warning, so that message appears once per reader rather than
   * once per record.
   */
  private boolean isWarnedAboutIgnored;
  /**
   * Set by readRecords when maxEntries or a refused addRow ends the import, and also as soon as
   * the last allowed row has been filled; read passes it into the LogImportResult.
   */
  public boolean capacityReached;
  /**
   * Eight user-field names, indices 0-7. header overwrites entries with names declared in the
   * file, and the RECORD USERDEF branch matches field names against them through userName.
   */
  private final List<String> userNames;
  /**
   * Null until header sees a v6 export. Then it holds all eight declared names, with null where no
   * FIELDID was declared, and userName takes indices 5-7 from here.
   */
  private List<String> legacyUserNames;
  private final int dateStyle;
  /**
   * Used by dateFormat, so QSO_DATE and TIME_ON are parsed as times in this zone.
   */
  private final TimeZone timeZone;
  /**
   * Called once per record with the row index and the station built from that record. A non-empty
   * return becomes the entry id in main column 6, but only while that column is still empty.
   */
  private final BiFunction<Integer, StationConfiguration, String> stations;

  /**
   * Copies names, so header and read can overwrite or blank entries without touching the caller's
   * list; the list must hold at least eight names, since later code indexes up to 7. The zone is
   * cloned so later changes to the caller's TimeZone object do not shift parsing, and a null
   * stations callback fails here rather than at the first record.
   */
  public AdxReader(List<String> names, int dateStyle, TimeZone zone, BiFunction<Integer, StationConfiguration, String> stations) {
    userNames = new ArrayList<>(names);
    this.dateStyle = dateStyle;
    timeZone = (TimeZone) zone.clone();
    this.stations = Objects.requireNonNull(stations);
  }

  /**
   * Runs the full import: header only when the document has one, then the records appended after
   * the initial rows up to capacity. The callback keys every station that
   * LogImportResult.discoversStation accepts by row in proposals. It always returns an empty id,
   * so readRecords never fills column 6 from it on this path.
   */
  public static LogImportResult read(ADX document, List<LogRow> initial, int capacity, List<String> names, int dateStyle, TimeZone zone) {
    // Collects every message written by header and readRecords; its text is returned in the
    // result.
    StringWriter diagnostic = new StringWriter();
    Map<Integer, StationConfiguration> proposals = new LinkedHashMap<>();
    // computeIfAbsent with the identity function keeps the first instance of each equal station,
    // so rows with equal stations share one object in proposals.
    Map<StationConfiguration, StationConfiguration> distinctStations = new HashMap<>();
    AdxReader reader = new AdxReader(names, dateStyle, zone, (row, station) -> {
      if (LogImportResult.discoversStation(station)) {
        proposals.put(row, distinctStations.computeIfAbsent(station, value -> value));
      }
      return "";
    });
    if (document.getHEADER() != null) {
      reader.header(document, diagnostic);
    }
    // The row model starts from the initial rows and the same capacity; readRecords begins
    // numbering at its getRowCount.
    ImportRows rows = new ImportRows(initial, capacity);
    reader.readRecords(document, rows, capacity, diagnostic);
    // hasV6UserFields is true only when header ran and detected a v6 export. Indices 5-7 are
    // blanked only when the target log starts empty; with existing rows the names come back
    // unchanged.
    if (reader.hasV6UserFields() && initial.isEmpty()) {
      // User names 6-8 of a v6 export are not taken over into a new log.
      Collections.fill(reader.userNames.subList(5, 8), "");
    }
    // reader.userNames() is called after the blanking above, so the result carries the blanked
    // names.
    return new LogImportResult(rows.importedRows(), reader.userNames(), proposals, diagnostic.toString(),
        reader.capacityReached);
  }

  /** The column meaning for this import, including v6 names 1-5 when present. */
  public List<String> userNames() {
    // List.copyOf returns an unmodifiable snapshot, so later changes made by header do not reach a
    // caller holding an earlier result.
    return List.copyOf(userNames);
  }

  public boolean hasV6UserFields() {
    // True only after header has run on a file that LegacyUserFields.isV6Export recognises.
    return legacyUserNames != null;
  }

  /**
   * Gives the name used to match RECORD USERDEF fields. For a v6 export, indices 5-7 come from the
   * declared header names, even though read may later blank them in userNames. Indices 0-4, and
   * all indices for other files, come from userNames. A null legacy entry never equals a field
   * name, so undeclared v6 slots match nothing.
   */
  private String userName(int index) {
    return legacyUserNames != null && index >= 5 ? legacyUserNames.get(index) : userNames.get(index);
  }

  /** Stores the Century Club number behind the membership number, as "membership:Century". */
  private static void setFistsCenturyClub(ImportRowAccess model, int row, String value) {
    // An empty Century Club value leaves the stored field untouched.
    if (value.isEmpty()) {
      return;
    }
    // Additional field 98 is the same one the FISTS branches of readRecords write.
    int field = 98;
    String current = model.getAdditional(row, field);
    // Keeps the first token of the stored value, split at ':', and writes it back followed by ':'
    // and the new value. Whatever followed the first token before is replaced.
    String membership = new Tokenizer(current, ':', ':').getNextToken();
    model.setAdditional(membership + ":" + value, row, field);
  }

  private String convertDate(String value) {
    // Reformats an ADIF date according to dateStyle. Used for the header timestamp and for every
    // QSL, eQSL and LoTW date field.
    return AdifText.convertDate(value, dateStyle);
  }

  /**
   * Builds a JAXBContext for ADX and its ObjectFactory and attaches the import schema. unmarshal
   * then rejects a document that does not validate, and reports it as a JAXBException.
   */
  public static ADX load(InputStream input) throws JAXBException {
    JAXBContext context = JAXBContext.newInstance(ADX.class,
        org.galvono.adxin.ObjectFactory.class);
    Unmarshaller unmarshaller = context.createUnmarshaller();
    try {
      // A schema that cannot be loaded is rethrown as a JAXBException, so callers of load handle a
      // single exception type.
      unmarshaller.setSchema(ADXSchemas.forImport());
    } catch (SAXException ex) {
      throw new JAXBException("Unable to load ADX input schema", ex);
    }
    return (ADX) unmarshaller.unmarshal(input);
  }

  /**
   * Reads the HEADER, stores the user-field names and the v6 flag in this reader, and builds the
   * confirmation text shown before an import. It must run before readRecords, because the USERDEF
   * mapping there depends on what it stores. It returns null, after logging, only when getHEADER
   * throws. The header itself must be non-null, which read checks before calling.
   */
  public String header(final ADX adx, Writer logger) {
    boolean v6;
    String s;
    // These "?" defaults appear in the message for any value the header does not contain.
    String programId = "?";
    String programVersion = "";
    String adifVersion = "?";
    String timeStamp = "?";

    HEADER header = null;

    try {
      header = adx.getHEADER();
    } catch (Exception headerError) {
      try {
        logger.write("XML file error - aborting\r\n");
        logger.flush();
      } catch (IOException loggingError) { }
      return null;
    }

    // One slot per FIELDID 1-8. Null marks an undeclared slot, which the copy loop below skips.
    List<String> declaredNames = new ArrayList<>(Collections.nCopies(8, null));
    // The header children arrive as one mixed list of JAXBElements. Each is told apart by its
    // declared Java type and then by its element name.
    List<JAXBElement<?>> el = header.getADIFVEROrCREATEDTIMESTAMPOrPROGRAMID();
    for (Serializable item : el) {
      s = "";
      String qn  =  "";
      String type = "";
      
      // Only JAXBElement entries are examined; anything else in the list is skipped.
      if (item.getClass() == JAXBElement.class) {
        if (item.getClass() == String.class) {
          s = (String) item;
        } else {
          if (item.getClass() == JAXBElement.class) {
            JAXBElement<?> element = (JAXBElement<?>) item;
            Class<?> declared = element.getDeclaredType();
            QName q = element.getName();
            // The local name, such as PROGRAMID, decides what the string value means.
            qn = q.getLocalPart();

            // Of the string-valued header elements only the four names below are kept; the rest
            // are read and ignored.
            if (declared == String.class) {
              try {
                s = (String) element.getValue();
                if (qn.equals("PROGRAMID")) {
                  programId = s;
                } else if (qn.equals("PROGRAMVERSION")) {
                  programVersion = s;
                } else if (qn.equals("ADIF_VER")) {
                  adifVersion = s;
                } else if (qn.equals("CREATED_TIMESTAMP")) {
                  timeStamp = s;
                }
              } catch (Exception parseError) {
                s = "";
              }
            } else if (declared == USERDEF.class) {
              USERDEF app = (USERDEF) element.getValue();
              s = app.getValue();
              type = " " + app.getTYPE();
              long id = app.getFIELDID();
              
              if (id > 0 && id <= 8) {
                declaredNames.set((int) id - 1, s);
              } else if (id > 0) {
                try {
                  logger.write("Too many User Defined fields. " + s + " ignored\r\n");
                } catch (IOException loggingError) {
                  // A failing logger is reported on standard output instead, so the header scan
                  // continues.
                  System.out.println("ERR: Logger output failed, error: " + loggingError.getMessage() + "\r\n");
                }
              }
            } else {
              // An element of any other declared type is reported by class name and otherwise
              // ignored.
              try {
                logger.write("Unknown class: " + declared.getName() + "\r\n");
              } catch (IOException loggingError) { }
            }
          }
        }
      }
    }
    // A v6 export takes over only user names 1-5; names 6-8 stay in the legacy set.
    v6 = LegacyUserFields.isV6Export(programId, programVersion);
    // For files other than v6, legacyUserNames stays null, so userName reads only userNames.
    legacyUserNames = v6 ? declaredNames : null;
    // For a v6 file, declared names 1-5 overwrite userNames[0..4]; otherwise all eight do.
    // Undeclared slots keep the names the caller passed in.
    for (int i = 0; i < (v6 ? 5 : 8); i++) {
      if (declaredNames.get(i) != null) {
        userNames.set(i, declaredNames.get(i));
      }
    }
    // A timestamp of at least 13 characters is split into a date in chars 0-7 and a time from char
    // 9 on, with char 8 taken as the separator. The default "?" is shorter and is printed
    // unchanged.
    if (timeStamp != null && timeStamp.length() >= 13) {
      timeStamp = convertDate(timeStamp.substring(0, 8)) + " " + AdifText.formatTime(timeStamp.substring(9));
    }
    // A missing program version is shown as "?", as are the other defaults.
    s = "The file was created using " + programId 
            + " V" + (programVersion.isEmpty() ? "?" : programVersion)
            + " (ADIF V" + adifVersion
            + ") on " + timeStamp + "."
            + "\r\nDo you want to start importing it?";
    // read ignores this text; it is meant for a caller that asks the user before importing.
    return s;
  }


  /**
   * Appends one row per RECORD, starting at the model's current row count, and stops at maxEntries
   * or when addRow refuses. Each record's content is dispatched first on the element's declared
   * Java type (String, BigDecimal, Long, APP, USERDEF), then on its local name. The main-column
   * and additional-field index spaces are separate: for example, 9 is TIME_OFF in one and
   * CONTEST_ID in the other.
   */
  public void readRecords(ADX adx, ImportRowAccess mainTableModel, int maxEntries, Writer logger) {
    mainTableModel.setBooleansEditable(true);
    
    // row advances once per imported record, so each record's values go into the row that addRow
    // has just created.
    int row = mainTableModel.getRowCount();

    RECORDS records = adx.getRECORDS();
    List<RECORDS.RECORD> recordList = records.getRECORD();

    for (RECORD rec : recordList) {
      // getContent returns the record's mixed children, text as well as JAXBElements.
      List<Serializable> record = rec.getContent();
      // Checked before addRow, so no row is added past maxEntries. A false addRow is treated the
      // same as a full log.
      if (row >= maxEntries || !mainTableModel.addRow()) {
        capacityReached = true;
        break;
      }

      // stationCallsign, date and time are reset per record. date and time hold QSO_DATE or
      // TIME_ON when one arrives before its partner, so the full timestamp can be parsed whichever
      // comes first.
      String stationCallsign = "";
      tempConfig = new ConfigData();
      String date = "";
      String time = "";

      for (Serializable item : record) {
        String s = "";
        String localName = "";
        
        // Text content between elements carries no field and is skipped.
        if (item.getClass() == String.class) {
          s = (String) item;
          continue;
        }
        
        // Get the JAXB element property
        if (item.getClass() == JAXBElement.class) {
          JAXBElement<?> element = (JAXBElement<?>) item;
          Class<?> declared = element.getDeclaredType();
          QName qualified = element.getName();
          localName = qualified.getLocalPart();
          // column stays -1 until a branch picks a target; the branches for unknown fields rely on
          // that.
          int column = -1;

          if (declared == String.class) {
            String val = (String) element.getValue();
            // Date format depends on whether seconds are present
            final SimpleDateFormat sdf = dateFormat("yyyyMMdd HHmm");
            final SimpleDateFormat sdf2 = dateFormat("yyyyMMdd HHmmss");
            // Assign string fields
            LogField v7Field = AdifFieldMapping.v7Field(localName.toLowerCase(Locale.ROOT));
            if (v7Field != null) {
              if (val != null && v7Field.valueKind() == LogField.ValueKind.DATE) {
                val = convertDate(val);
              }
              mainTableModel.setAdditional(val == null ? "" : val, row, v7Field.legacyIndex());
              continue;
            }
            // QSO_DATE: if TIME_ON has already arrived (time has at least 4 characters), date and
            // time are parsed together into main column 0; otherwise the date waits in date for
            // TIME_ON. For example, TIME_ON "1230" followed by QSO_DATE parses val + " 1230" with
            // the HHmm pattern, while a 6-digit time uses HHmmss.
            if (localName.equals("QSO_DATE")) {
              column = 0;
              if (time.length() >= 4) {
                String date_time = val + " " + time;
                Date dt = new Date();
                
                try {
                  if (time.length() == 4) {
                    dt = sdf.parse(date_time);
                  } else {
                    dt = sdf2.parse(date_time);
                  }
                } catch (ParseException e) {
                  try {
                    logger.write("Date parsing error: " + e.getMessage() + "\r\n");
                  } catch (IOException errIO) { }
                }
                
                // Main column 0 holds the combined date and time as a Date.
                mainTableModel.setValueAt(dt, row, 0);
              } else {
                // Time is not yet available
                date = val;
              }
            } else if (localName.equals("TIME_ON")) {
              // TIME_ON: the formatted time goes to main column 1. When the date is already known,
              // the raw val is joined to it for column 0. Otherwise time is overwritten with the
              // raw val, so the QSO_DATE branch parses the unformatted digits against its
              // patterns.
              column = 1;
              time = formatTime(val);
              mainTableModel.setValueAt(time, row, column);
              if (date.length() > 0) {
                String date_time = date + " " + val;
                Date dt = new Date();
                
                try {
                  if (val.length() == 4) {
                    dt = sdf.parse(date_time);
                  } else {
                    dt = sdf2.parse(date_time);
                  }
                } catch (ParseException e) {
                  try {
                    logger.write("Date parsing error: " + e.getMessage() + "\r\n");
                  } catch (IOException errIO) { }
                }
                
                mainTableModel.setValueAt(dt, row, 0);
              } else {
                // Date is not yet available
                time = val;
              }
            } else if (localName.equals("QSO_DATE_OFF")) {
              // The warning is written once per reader; the QSO_DATE_OFF value itself is never
              // stored.
              if (!isWarnedAboutIgnored) {
                try {
                  logger.write("'QSO_DATE_OFF' is ignored and assumed equal to 'QSO_DATE'\r\n");
                } catch (IOException loggingError) {
                  System.out.println("ERR: Logger output failed, error: " + loggingError.getMessage() + "\r\n");
                }
                isWarnedAboutIgnored = true;
              }
              continue;
            } else if (localName.equals("CALL")) {
              column = 2;
              mainTableModel.setValueAt(val, row, column);
              continue;
            } else if (localName.equals("BAND")) {
              // BAND: a linear, case-insensitive search of the band table. When the found index is
              // below frequencyCount(), the value is replaced by the frequency text at that index.
              // Otherwise the raw value is kept and logged as illegal.
              int bandIndex = 0;
              
              while (bandIndex < AdifTags.bandCount()
                  && !(val.equalsIgnoreCase(AdifTags.band(bandIndex)))) {
                bandIndex++;
              }
              
              if (bandIndex < AdifTags.frequencyCount()) {
                val = AdifTags.frequency(bandIndex);
              } else {
                try {
                  // The row number in this message is the table row index.
                  logger.write("Ill. Band value: " + val + ", line: " + row + "\r\n");
                } catch (IOException e) {}
              }
              
              column = 3;
              mainTableModel.setValueAt(val, row, column);
              continue;
            } else if (localName.equals("MODE")) {
              // MODE fills column 4 only while it is empty, and SUBMODE always overwrites it, so
              // SUBMODE wins whichever order the two appear in. A null cell makes toString throw;
              // that exception is caught and the cell is treated as empty.
              column = 4;
              String md = "";
              try {
                md = mainTableModel.getValueAt(row, column).toString();
              } catch (Exception e) {
                System.out.println ("mode=" + md + ", row=" + row);
                e.printStackTrace(); 
              }
              if (md.length() == 0) {
                mainTableModel.setValueAt(val, row, column);
              }
              continue;
            } else if (localName.equals("RST_SENT")) {
              column = 7;
              mainTableModel.setValueAt(val, row, column);
              continue;
            } else if (localName.equals("RST_RCVD")) {
              column = 8;
              mainTableModel.setValueAt(val, row, column);
              continue;
            } else if (localName.equals("TIME_OFF")) {
              column = 9;
              val = formatTime(val);
              mainTableModel.setValueAt(val, row, column); 
              continue;
            } else if (localName.equals("NAME")) {
              column = 10;
              Object tempValue = mainTableModel.getValueAt(row, column);
              // Use the NAME only if there was no NAME_INTL before...
              if (tempValue == null || tempValue.toString().length() == 0) {
                mainTableModel.setValueAt(val, row, column);
              }
              continue;
            } else if (localName.equals("NAME_INTL")) {
              // NAME_INTL always overwrites column 10, while NAME only fills it when empty, so the
              // international form wins in either order.
              column = 10;
              mainTableModel.setValueAt(val, row, column);
              continue;
            } else if (localName.equals("QTH")) {
              column = 11;
              Object tempValue = mainTableModel.getValueAt(row, column);
              // Use the QTH only if there was no QTH_INTL before...
              if (tempValue == null || tempValue.toString().length() == 0) {
                mainTableModel.setValueAt(val, row, column);
              }
              continue;
            } else if (localName.equals("QTH_INTL")) {
              // As with NAME, QTH_INTL always overwrites and QTH only fills an empty column 11.
              column = 11;
              mainTableModel.setValueAt(val, row, column);
              continue;
            } else if (localName.equals("COMMENT")) {
              column = 12;
              Object tempValue = mainTableModel.getValueAt(row, column);
              // Use the COMMENT only if there was no COMMENT_INTL before...
              if (tempValue == null || tempValue.toString().length() == 0) {
                mainTableModel.setValueAt(val, row, column);
              }
              continue;
            } else if (localName.equals("COMMENT_INTL")) {
              // COMMENT_INTL always overwrites column 12, so it wins over COMMENT in either order.
              column = 12;
              mainTableModel.setValueAt(val, row, column);
              continue;
            } else if (localName.equals("QSL_SENT")) {
              // From here on, most names go to additional fields through setAdditional. Their
              // indices overlap numerically with main columns but address a different store.
              column = 0;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("QSL_RCVD")) {
              column = 1;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("CONTEST_ID")) {
              column = 9;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("PFX")) {
              column = 10;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("CONT")) {
              column = 11;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("STATE")) {
              column = 14;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("CNTY")) {
              column = 16;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("QSL_VIA")) {
              column = 17;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("GRIDSQUARE")) {
              column = 19;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("QSLRDATE")) {
              // QSLRDATE and QSLSDATE are the only plain QSL dates here that are converted with
              // dateStyle; the eQSL and LoTW dates below are converted the same way.
              column = 20;
              mainTableModel.setAdditional(convertDate(val), row, column);
              continue;
            } else if (localName.equals("QSLSDATE")) {
              column = 21;
              mainTableModel.setAdditional(convertDate(val), row, column);
              continue;
            } else if (localName.equals("ARRL_SECT")) {
              column = 22;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("IOTA")) {
              column = 23;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("PROP_MODE")) {
              column = 24;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("QSLMSG")) {
              column = 25;
              Object tempValue = mainTableModel.getAdditional(row, column);
              // Use the QSLMSG only if there was no QSLMSG_INTL before...
              if (tempValue == null || tempValue.toString().length() == 0) {
                // removeNl flattens multi-line text before it is stored. In this method only
                // QSLMSG, ADDRESS, NOTES and RIG, with their _INTL forms, get this treatment.
                mainTableModel.setAdditional(LogText.removeNl(val), row, column);
              }
              continue;
            } else if (localName.equals("QSLMSG_INTL")) {
              column = 25;
              mainTableModel.setAdditional(LogText.removeNl(val), row, column);
              continue;
            } else if (localName.equals("SAT_MODE")) {
              column = 26;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("SAT_NAME")) {
              column = 27;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("ADDRESS")) {
              column = 29;
              Object tempValue = mainTableModel.getAdditional(row, column);
              // Use the ADDRESS only if there was no ADDRESS_INTL before...
              if (tempValue == null || tempValue.toString().length() == 0) {
                mainTableModel.setAdditional(LogText.removeNl(val), row, column);
              }
              continue;
            } else if (localName.equals("ADDRESS_INTL")) {
              column = 29;
              mainTableModel.setAdditional(LogText.removeNl(val), row, column);
              continue;
            } else if (localName.equals("NOTES")) {
              column = 30;
              Object tempValue = mainTableModel.getAdditional(row, column);
              // Use the NOTES only if there was no NOTES_INTL before...
              if (tempValue == null || tempValue.toString().length() == 0) {
                mainTableModel.setAdditional(LogText.removeNl(val), row, column);
              }
              continue;
            } else if (localName.equals("NOTES_INTL")) {
              column = 30;
              mainTableModel.setAdditional(LogText.removeNl(val), row, column);
              continue;
            } else if (localName.equals("QSO_COMPLETE")) {
              column = 39;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("LAT")) {
              // LAT: a result of -99999.0 or below from convertDegrees counts as failure, and
              // nothing is stored. A valid result is negated when the first character is 'S' or
              // 's' and stored as Double text in additional 41. A first letter other than N or S
              // still stores the unsigned value.
              column = 41;
              boolean isError = false;
              Double deg = convertDegrees(val);
              if (deg > -99999.0) {
                char hem = val.charAt(0);
                if (hem == 'S' || hem == 's') {
                  deg = -deg;
                } else {
                  if (hem != 'N' && hem != 'n') {
                    isError = true;
                  }
                }
                val = deg.toString();
                mainTableModel.setAdditional(val, row, column);
              } else {
                isError = true;
              }
              continue;
            } else if (localName.equals("LON")) {
              // LON follows the same rule as LAT, with 'W' negating the value and the result going
              // to additional 42.
              column = 42;
              boolean isError = false;
              Double deg = convertDegrees(val);
              if (deg > -99999.0) {
                char hem = val.charAt(0);
                if (hem == 'W' || hem == 'w') {
                  deg = -deg;
                } else {
                  if (hem != 'E' && hem != 'e') {
                    isError = true;
                  }
                }
                val = deg.toString();
                mainTableModel.setAdditional(val, row, column);
              } else {
                isError = true;
              }
              continue;
            } else if (localName.equals("EQSL_QSL_SENT")) {
              column = 43;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("EQSL_QSL_RCVD")) {
              column = 44;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("EQSL_QSLSDATE")) {
              column = 45;
              mainTableModel.setAdditional(convertDate(val), row, column);
              continue;
            } else if (localName.equals("EQSL_QSLRDATE")) {
              column = 46;
              mainTableModel.setAdditional(convertDate(val), row, column);
              continue;
            } else if (localName.equals("LOTW_QSL_SENT")) {
              column = 47;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("LOTW_QSL_RCVD")) {
              column = 48;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("LOTW_QSLSDATE")) {
              column = 49;
              mainTableModel.setAdditional(convertDate(val), row, column);
              continue;
            } else if (localName.equals("LOTW_QSLRDATE")) {
              column = 50;
              mainTableModel.setAdditional(convertDate(val), row, column);
              continue;
            } else if (localName.equals("RIG")) {
              column = 51;
              Object tempValue = mainTableModel.getAdditional(row, column);
              // Use the RIG only if there was no RIG_INTL before...
              if (tempValue == null || tempValue.toString().length() == 0) {
                mainTableModel.setAdditional(LogText.removeNl(val), row, column);
              }
              continue;
            } else if (localName.equals("RIG_INTL")) {
              column = 51;
              mainTableModel.setAdditional(LogText.removeNl(val), row, column);
              continue;
            } else if (localName.equals("EQ_CALL")) {
              column = 54;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("FORCE_INIT")) {
              column = 55;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("MS_SHOWER")) {
              column = 57;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("SIG")) {
              // SIG and SIG_INFO follow the plain/_INTL rule: the plain form only fills an empty
              // field, and the _INTL form always overwrites.
              column = 63;
              Object tempValue = mainTableModel.getAdditional(row, column);
              if (tempValue == null || tempValue.toString().length() == 0) {
                mainTableModel.setAdditional(val, row, column);
              }
              continue;
            } else if (localName.equals("SIG_INTL")) {
              column = 63;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("SIG_INFO")) {
              column = 64;
              Object tempValue = mainTableModel.getAdditional(row, column);
              if (tempValue == null || tempValue.toString().length() == 0) {
                mainTableModel.setAdditional(val, row, column);
              }
              continue;
            } else if (localName.equals("SIG_INFO_INTL")) {
              column = 64;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("EMAIL")) {
              column = 67;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("WEB")) {
              column = 73;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("QSL_SENT_VIA")) {
              column = 68;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("QSL_RCVD_VIA")) {
              column = 69;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("QSO_RANDOM")) {
              column = 77;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("ANT_PATH")) {
              column = 79;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("CHECK")) {
              column = 80;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("CLASS")) {
              column = 81;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("CREDIT_SUBMITTED")) {
              column = 82;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("CREDIT_GRANTED")) {
              column = 83;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("PRECEDENCE")) {
              column = 87;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("COUNTRY")) {
              // COUNTRY only fills an empty additional 149; COUNTRY_INTL always overwrites it.
              column = 149;
              Object tempValue = mainTableModel.getAdditional(row, column);
              if (tempValue == null || tempValue.toString().length() == 0) {
                mainTableModel.setAdditional(val, row, column);
              }
              continue;
            } else if (localName.equals("COUNTRY_INTL")) {
              column = 149;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("SWL")) {
              column = 38;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("BAND_RX")) {
              // BAND_RX uses the same band-to-frequency lookup as BAND, but writes additional
              // field 36.
              int bandIndex = 0;
              
              while (bandIndex < AdifTags.bandCount()
                  && !(val.equalsIgnoreCase(AdifTags.band(bandIndex)))) {
                bandIndex++;
              }
              
              if (bandIndex < AdifTags.frequencyCount()) {
                val = AdifTags.frequency(bandIndex);
              } else {
                try {
                  logger.write("Illegal band value" + val + ", line: " + row + "\r\n");
                } catch (IOException loggingError) { }
              }
              
              column = 36;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("SOTA_REF")) {
              column = 101;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("SKCC")) {
              column = 97;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("VUCC_GRIDS")) {
              column = 100;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("USACA_COUNTIES")) {
              column = 99;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("CONTACTED_OP")) {
              column = 96;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("SUBMODE")) {
              // SUBMODE shares main column 4 with MODE and always overwrites it.
              mainTableModel.setValueAt(val, row, 4);
              continue;
            } else if (localName.equals("FISTS")) {
              // jLog keeps "membership:Century"; a stored Century Club number is
              // kept when the imported value has none.
              column = 98;
              // Example: stored "123:45" and imported "678" give "678:45". An imported value that
              // already contains ':' replaces the stored one as it is, and with no ':' stored the
              // value is written unchanged.
              String curr = mainTableModel.getAdditional(row, column);
              int separator = curr.indexOf(':');
              if (separator >= 0 && val.indexOf(':') < 0)
                val += curr.substring(separator);
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("FISTS_CC")) {
              // The stored membership part is kept and only the part after ':' is replaced.
              setFistsCenturyClub(mainTableModel, row, val);
              continue;
            } else if (localName.equals("MY_FISTS")) {
              // MY_* and OPERATOR values describe the own station and go into tempConfig, not into
              // the row.
              tempConfig.myFists = val;
              continue;
            } else if (localName.equals("OPERATOR")) {
              tempConfig.operator = val;
              continue;
            } else if (localName.equals("MY_RIG")) {
              // MY_RIG fills only an empty myRig, and MY_RIG_INTL always overwrites it, so the
              // international form wins in either order. The same holds for the other MY_* pairs
              // below.
              if (tempConfig.myRig == null || tempConfig.myRig.length() == 0) { 
                tempConfig.myRig = val;
              }
              continue;
            } else if (localName.equals("MY_RIG_INTL")) {
              tempConfig.myRig = val;
              continue;
            } else if (localName.equals("MY_CITY")) {
              if (tempConfig.myCity == null || tempConfig.myCity.length() == 0) {
                tempConfig.myCity = val;
              }
              continue;
            } else if (localName.equals("MY_CITY_INTL")) {
              tempConfig.myCity = val;
              continue;
            } else if (localName.equals("MY_CNTY")) {
              tempConfig.myCnty = val;
              continue;
            } else if (localName.equals("MY_COUNTRY")) {
              if (tempConfig.myCountry == null || tempConfig.myCountry.length() == 0) {
                tempConfig.myCountry = val;
              }
              continue;
            } else if (localName.equals("MY_COUNTRY_INTL")) {
              tempConfig.myCountry = val;
              continue;
            } else if (localName.equals("MY_GRIDSQUARE")) {
              tempConfig.myGrid = val;
              continue;
            } else if (localName.equals("MY_IOTA")) {
              tempConfig.myIota = val;
              continue;
            } else if (localName.equals("MY_NAME")) {
              if (tempConfig.myName == null || tempConfig.myName.length() == 0) {
                tempConfig.myName = val;
              }
              continue;
            } else if (localName.equals("MY_NAME_INTL")) {
              tempConfig.myName = val;
              continue;
            } else if (localName.equals("MY_POSTAL_CODE")) {
              if (tempConfig.myPostal == null || tempConfig.myPostal.length() == 0) {
                tempConfig.myPostal = val;
              }
              continue;
            } else if (localName.equals("MY_POSTAL_CODE_INTL")) {
              tempConfig.myPostal = val;
              continue;
            } else if (localName.equals("MY_STATE")) {
              tempConfig.myState = val;
              continue;
            } else if (localName.equals("MY_STREET")) {
              if (tempConfig.myStreet == null || tempConfig.myStreet.length() == 0) {
                tempConfig.myStreet = val;
              }
              continue;
            } else if (localName.equals("MY_STREET_INTL")) {
              tempConfig.myStreet = val;
              continue;
            } else if (localName.equals("STATION_CALLSIGN")) {
              // Kept apart from tempConfig and passed to toConfiguration when the record ends.
              stationCallsign = val;
              continue;
            } else if (localName.equals("OWNER_CALLSIGN")) {
              tempConfig.owner = val;
              continue;
            } else if (localName.equals("MY_ARRL_SECT")) {
              tempConfig.myArrlSect = val;
              continue;
            } else if (localName.equals("MY_WWFF_REF")) {
              tempConfig.myWwffRef = val;
              continue;
            } else if (localName.equals("MY_POTA_REF")) {
              tempConfig.myPotaRef = val;
              continue;
            } else if (localName.equals("MY_ANTENNA")) {
              if (tempConfig.myAntenna == null || tempConfig.myAntenna.isEmpty()) { 
                tempConfig.myAntenna = val;
              }
              continue;
            } else if (localName.equals("MY_ANTENNA_INTL")) {
              tempConfig.myAntenna = val;
              continue;
            } else if (localName.equals("MY_DARC_DOK")) {
              tempConfig.myDarcDoc = val;
              continue;
            } else if (localName.equals("MY_MORSE_KEY_INFO")) {
              tempConfig.myMorseKeyInfo = val;
              continue;
            } else if (localName.equals("MY_MORSE_KEY_TYPE")) {
              tempConfig.myMorseKeyType = val;
              continue;
            } else if (localName.equals("MY_SOTA_REF")) {
              tempConfig.mySotaRef = val;
              continue;
            } else if (localName.equals("MY_SIG")) {
              if (tempConfig.mySig == null || tempConfig.mySig.length() == 0) {
                tempConfig.mySig = val;
              }
              continue;
            } else if (localName.equals("MY_SIG_INTL")) {
              tempConfig.mySig = val;
              continue;
            } else if (localName.equals("MY_SIG_INFO")) {
              if (tempConfig.mySigInfo == null || tempConfig.mySigInfo.length() == 0) {
                tempConfig.mySigInfo = val;
              }
              continue;
            } else if (localName.equals("MY_SIG_INFO_INTL")) {
              tempConfig.mySigInfo = val;
              continue;
            } else if (localName.equals("MY_USACA_COUNTIES")) {
              tempConfig.myUsacaCounties = val;
              continue;
            } else if (localName.equals("MY_VUCC_GRIDS")) {
              tempConfig.myVuccGrids = val;
              continue;
            } else if (localName.equals("MY_LAT")) {
              // Latitude of the station
              String text = val;
              
              // Expects 11 characters: a hemisphere letter, three degree digits, one separator
              // character, then decimal minutes. Example: "N052 30.500" gives hemisphere "N",
              // degrees "52", minutes "30" and seconds 0.5 * 60 = 30.0, stored as "30.000". Any
              // other length is logged and leaves the latitude unset.
              if (text.length() == 11) {
                tempConfig.myLatHem = text.substring(0, 1);
                // Just to remove leading zeros
                tempConfig.myLatDeg = Integer.toString(Integer.parseInt(text.substring(1, 4)));
                text = text.substring(5);
                float min = Float.parseFloat(text);
                int intmin = (int) min;
                tempConfig.myLatMin = Integer.toString(intmin);
                min -= intmin;
                
                // Seconds are computed from the decimal minutes
                tempConfig.myLatSec = Float.toString(60 * min);
                // The float seconds pass through BigDecimal only to fix the text at three decimals
                // with HALF_UP rounding.
                BigDecimal rounded = new BigDecimal(tempConfig.myLatSec);
                rounded = rounded.setScale(3, RoundingMode.HALF_UP);
                tempConfig.myLatSec = rounded.toString();
              } else {
                try {
                  logger.write("ERR: Ill. Latitude value: " + val + ", line: " + row + "\r\n");
                } catch (IOException e) { }
              }
              
              continue;
            } else if (localName.equals("MY_LON")) {
              // Longitude of the station
              String text = val;
              
              // Same 11-character layout as MY_LAT. For example, "E013 24.250" gives hemisphere
              // "E", degrees "13", minutes "24" and seconds "15.000".
              if (text.length() == 11) {
                tempConfig.myLonHem = text.substring(0, 1);
                // Just to remove leading zeros
                tempConfig.myLonDeg = Integer.toString(Integer.parseInt(text.substring(1, 4)));
                text = text.substring(5);
                float min = Float.parseFloat(text);
                int intmin = (int) min;
                tempConfig.myLonMin = Integer.toString(intmin);
                min -= intmin;
                
                // Seconds are computed from the decimal minutes
                tempConfig.myLonSec = Float.toString(60 * min);
                BigDecimal rounded = new BigDecimal(tempConfig.myLonSec);
                rounded = rounded.setScale(3, RoundingMode.HALF_UP);
                tempConfig.myLonSec = rounded.toString();
              } else {
                try {
                  logger.write("ERR: Ill. Longitude value: " + val + ", line: " + row + "\r\n");
                } catch (IOException e) { }
              }
              
              continue;
            } else if (localName.equals("SRX_STRING")) {
              column = 74;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("STX_STRING")) {
              column = 75;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("AWARD_SUBMITTED")) {
              column = 102;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("AWARD_GRANTED")) {
              column = 103;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("QRZCOM_QSO_UPLOAD_STATUS")) {
              column = 104;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("QRZCOM_QSO_UPLOAD_DATE")) {
              column = 105;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("CLUBLOG_QSO_UPLOAD_STATUS")) {
              column = 106;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("CLUBLOG_QSO_UPLOAD_DATE")) {
              column = 107;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("HRDLOG_QSO_UPLOAD_STATUS")) {
              column = 108;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("HRDLOG_QSO_UPLOAD_DATE")) {
              column = 109;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("DARC_DOK")) {
              column = 32;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("PUBLIC_KEY")) {
              column = 111;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else {
              // column is still -1 here, so every string element that no branch matched is logged.
              if (column < 0) {
                try {
                  logger.write("Ill. String field: " + localName + "\r\n");
                } catch (IOException loggingError) { }
              }
            }

          } else if (declared == BigDecimal.class) {
            // Numeric ADIF fields arrive as BigDecimal. Most are stored as toString text, while
            // ALTITUDE and MY_ALTITUDE use toPlainString to avoid exponent notation.
            BigDecimal bd = (BigDecimal) element.getValue();
            String val = bd.toString();
            
            if (localName.equals("TX_PWR")) {
              // TX_PWR is one of the few numeric fields stored in a main column rather than an
              // additional field.
              column = 5;
              mainTableModel.setValueAt(val, row, column);
              continue;
            } else if (localName.equals("ITUZ")) {
              column = 7;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("CQZ")) {
              column = 8;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("FREQ")) {
              column = 12;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("RX_PWR")) {
              column = 13;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("AGE")) {
              column = 18;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("TEN_TEN")) {
              column = 28;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("FREQ_RX")) {
              column = 76;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("ANT_AZ")) {
              column = 52;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("ANT_EL")) {
              column = 53;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("MAX_BURSTS")) {
              column = 56;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("NR_BURSTS")) {
              column = 58;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("NR_PINGS")) {
              column = 59;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("A_INDEX")) {
              column = 78;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("DISTANCE")) {
              column = 84;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("K_INDEX")) {
              column = 86;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("SFI")) {
              column = 88;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("IOTA_ISLAND_ID")) {
              column = 85;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("UKSMG")) {
              column = 110;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("FISTS")) {
              column = 98;
              // ADIF has a single FISTS field. jLog keeps a membership FISTS number and
              // the separate Century Club number as membership:Century.
              // Importing FISTS must therefore replace only the membership field while
              // preserving the separator and any Century Club number stored with the QSO.
              if (val.length() > 0) {
                // The text after the stored ':' (the second Tokenizer token) is re-appended. For
                // example, stored "123:45" and imported 678 give "678:45". With nothing stored, or
                // no ':' in it, the result is "678:", so the separator is always present. An empty
                // imported value changes nothing.
                String curr = mainTableModel.getAdditional(row, column);
                String fistsCc = "";
                if (curr.length() > 0 && curr.indexOf(':') >= 0) {
                  Tokenizer tok = new Tokenizer(curr, ':', ':');
                  tok.getNextToken();
                  fistsCc = tok.getNextToken();
                  val += ":" + fistsCc;
                } else
                  val += ":";
                mainTableModel.setAdditional(val, row, column);
              }
              continue;
            } else if (localName.equals("FISTS_CC")) {
              setFistsCenturyClub(mainTableModel, row, val);
              continue;
            } else if (localName.equals("IOTA_ISLAND_ID")) {
              column = 85;
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("ALTITUDE")) {
              // Keep the plain decimal text without rounding.
              mainTableModel.setAdditional(bd.toPlainString(), row, 132);
              continue;
            } else if (localName.equals("MY_ALTITUDE")) {
              tempConfig.myAltitude = bd.toPlainString();
              continue;
            } else  if (localName.equals("MY_CQ_ZONE")) {
              // Numeric own-station zones and DXCC are kept as BigDecimal text in tempConfig.
              tempConfig.myCq = val;
              continue;
            } else if (localName.equals("MY_ITU_ZONE")) {
              tempConfig.myItu = val;
              continue;
            } else if (localName.equals("MY_DXCC")) {
              tempConfig.myDxcc = val;
              continue;
            } else if (localName.equals("MY_FISTS")) {
              tempConfig.myFists = val;
              continue;
            } else if (localName.equals("SRX")) {
              // Serial numbers are left-padded to three digits: "7" becomes "007" and "42" becomes
              // "042"; three or more digits stay as they are. The received exchange goes to
              // additional 4 and the sent one, below, to additional 3.
              column = 4;
              
              if (val.length() == 1) {
                val = "00" + val;
              } else if (val.length() == 2) {
                val = "0" + val;
              } else if (val.length() == 0) {
                val = "000" + val;
              }
              
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else if (localName.equals("STX")) {
              column = 3;

              if (val.length() == 1) {
                val = "00" + val;
              } else if (val.length() == 2) {
                val = "0" + val;
              } else if (val.length() == 0) {
                val = "000" + val;
              }
              
              mainTableModel.setAdditional(val, row, column);
              continue;
            } else {
              // As for strings, an unmatched numeric field is always logged, because column is
              // still -1.
              if (column < 0) {
                try {
                  logger.write("Ill. BigDecimal field: " + localName + "\r\n");
                } catch (IOException loggingError) { }
              }
            }
            
          } else if (declared == Long.class) {
            // Long-typed elements: only DXCC, stored in additional 2, and MY_DXCC are recognised;
            // others are logged.
            Long longValue = (Long) element.getValue();
            String val = longValue.toString();

            if (localName.equals("DXCC")) {
              column = 2;
              mainTableModel.setAdditional(val, row, column);
            } else if (localName.equals("MY_DXCC")) {
              // The BigDecimal branch handles MY_DXCC too, and both write tempConfig.myDxcc.
              tempConfig.myDxcc = val;
            } else {
              try {
                logger.write("Ill. Long field: " + localName + "\r\n");
              } catch (IOException loggingError) { }
            }
            
            s = longValue.toString();
          } else if (declared == RECORD.APP.class) {
            // Program specific fields (jLog fields)
            RECORD.APP app = (RECORD.APP) element.getValue();
            // Only APP fields whose PROGRAMID equals jLog, ignoring case, are used. APP fields of
            // other programs are dropped without a message.
            String pid = app.getPROGRAMID();
            s = app.getFIELDNAME();
            String val = app.getValue(); 
            
            // Assign value only, if it was created by jLog
            if (pid.equalsIgnoreCase("jLog")) {
              // The lookup order is: the v7 mapping under app_jlog_ plus the lower-case field
              // name, then a legacy exchange field, then the fixed names below. The exchange field
              // is written only while empty, so an earlier value wins. Unknown jLog field names
              // fall through silently.
              String tag = "app_jlog_" + s.toLowerCase(Locale.ROOT);
              LogField v7Field = AdifFieldMapping.v7Field(tag);
              LogField legacyExchange = LegacyUserFields.exchangeField(tag);
              if (v7Field != null) {
                mainTableModel.setAdditional(val, row, v7Field.legacyIndex());
              } else if (legacyExchange != null) {
                if (mainTableModel.getAdditional(row, legacyExchange.legacyIndex()).isEmpty()) {
                  mainTableModel.setAdditional(val, row, legacyExchange.legacyIndex());
                }
              } else if (s.equals("QSO_NUMBER")) {
                column = 40;
                mainTableModel.setAdditional(val, row, column);
              } else if (s.equals("QUEUED")) {
                column = 70;
                mainTableModel.setAdditional(val, row, column);
              } else if (s.equals("QRP")) {
                // Additional 37 is a bit set shared with NET_QSO. QRP "Y" sets bit 4, and NET_QSO
                // contributes its low two bits. For example, NET_QSO "1" followed by QRP "Y" gives
                // "5". An empty or non-numeric stored value counts as 0.
                column = 37;
                String st = mainTableModel.getAdditional(row, column);
                int i = 0;
                try {
                  i = Integer.parseInt(st);
                } catch (NumberFormatException e) { }
                if (val.equals("Y")) {
                  i |= 4;
                }
                mainTableModel.setAdditional(Integer.toString(i), row, column);
              } else if (s.equals("NET_QSO")) {
                int i = 0;
                int j = 0;
                String st = mainTableModel.getAdditional(row, 37);
                try {
                  i = Integer.parseInt(st);
                } catch (Exception e) { }
                try {
                  j = Integer.parseInt(val);
                } catch (Exception e) { }
                i |= j & 3;
                // A combined value of 0 is stored as empty text rather than "0".
                String val2 = (i == 0) ? "" : Integer.toString(i);
                mainTableModel.setAdditional(val2, row, 37);
              } else if (s.equals("VERIFY_STATUS")) {
                column = 95;
                mainTableModel.setAdditional(val, row, column);
              } else if (s.equals("MY_CONFIG_ID")) {
                  // MY_CONFIG_ID sets both the station id and main column 6. The end-of-record
                  // step writes column 6 only when it is empty, so this value wins over the
                  // callback's id.
                  tempConfig.myId = val;
                  mainTableModel.setValueAt(val, row, 6);
              } else if (s.equals("OBL")) {
                column = 33;
                mainTableModel.setAdditional(val, row, column);
              } else if (s.equals("JCC")) {
                column = 34;
                mainTableModel.setAdditional(val, row, column);
              } else if (s.equals("JCG")) {
                column = 35;
                mainTableModel.setAdditional(val, row, column);
              } else if (s.equals("QRZLOGID")) {
                mainTableModel.setAdditional(val, row, 150);
              } else if (s.equals("MY_CONFIG")) {
                tempConfig.myConfig = val;
              } else if (s.equals("MY_EMAIL")) {
                tempConfig.myEmail = val;
              } else if (s.equals("MY_TQSL_LOC")) {
                tempConfig.myTqslLoc = val;
              } else if (s.equalsIgnoreCase("MY_EQSL_NICKNAME")) {
                tempConfig.myEqslNickname = val;
              } else if (s.equals("MY_EQSL_ID")) {
                tempConfig.my_eQslId = val;
              } else if (s.equals("MY_LOTW_ID")) {
                tempConfig.my_lotwId = val;
              }
            }
          } else if (declared == RECORD.USERDEF.class) {
            // User defined fields
            RECORD.USERDEF udef = (RECORD.USERDEF) element.getValue();
            // The field name is compared with userName(0..7) in order, and the first match picks
            // the column (71, 72, then 89-94). A name declared twice therefore always lands in the
            // lower slot, and an unmatched name is dropped.
            String fn = udef.getFIELDNAME();
            String val = udef.getValue();
            
            // Translate user field names to jLog user field names
            if (fn.equals(userName(0))) {
              column = 71;
            } else if (fn.equals(userName(1))) {
              column = 72;
            } else if (fn.equals(userName(2))) {
              column = 89;
            } else if (fn.equals(userName(3))) {
              column = 90;
            } else if (fn.equals(userName(4))) {
              column = 91;
            } else if (fn.equals(userName(5))) {
              column = 92;
            } else if (fn.equals(userName(6))) {
              column = 93;
            } else if (fn.equals(userName(7))) {
              column = 94;
            } else {
              column = -1;
            }
            
            if (column >= 0) {
              mainTableModel.setAdditional(val, row, column);
            }
          } else {
            // An element of any other declared type is logged by class name, and the record goes
            // on.
            try {
              logger.write("Unknown class: " + declared.getName() + "\r\n");
            } catch (IOException loggingError) { }
          }
        }
      }

      // For v6 exports the row goes to LegacyUserFields.migrate only after all of its fields are
      // set, so migrate sees the complete record.
      if (legacyUserNames != null)
        LegacyUserFields.migrate(mainTableModel, row);
      // The station built from this record's MY_* fields, owner and STATION_CALLSIGN is passed
      // with the row index. A non-empty id fills column 6 only when MY_CONFIG_ID left it empty.
      String id = stations.apply(row, tempConfig.toConfiguration(stationCallsign));
      if (id.length() > 0) {
        String entryId = mainTableModel.getValueAt(row, 6).toString();
        if (entryId.length() == 0) {
          mainTableModel.setValueAt(id, row, 6);
        }
      }

      // Reaching maxEntries sets the flag and ends the import at once, even after the last record.
      // For example, with 8 existing rows and maxEntries 10, two records are imported and the flag
      // is set after the second.
      if (++row == maxEntries) {
        capacityReached = true;
        return;
      }
    }
  }

  /**
   * Each call returns a new SimpleDateFormat, because instances hold mutable parse state. Each
   * uses the reader's cloned time zone.
   */
  private SimpleDateFormat dateFormat(String pattern) {
    SimpleDateFormat format = new SimpleDateFormat(pattern);
    format.setTimeZone(timeZone);
    return format;
  }

  /**
   * Static wrapper around AdifText.formatTime, used for TIME_ON and TIME_OFF.
   */
  public static String formatTime(String s) {
    return AdifText.formatTime(s);
  }
  
  /**
   * Static wrapper around AdifText.convertDegrees for LAT and LON; those branches treat a result
   * of -99999.0 or below as failure.
   */
  public static Double convertDegrees(String s) {
    return AdifText.convertDegrees(s);
  }
}
