/*
 * Turns the text of one ADIF record into a QSO and passes it to the QsoLogger given to the
 * constructor. logADIF reads tokens until <eor> or an empty token and copies known tags into QSO
 * fields. It rejects the record and returns an empty string if a length is bad, or if date, time
 * on, call or frequency is missing or unparseable. On success it stores call, band and grid in
 * static fields shared by every instance, which the getters return, and it returns the call.
 */
package org.galvono.wsjtx;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.galvono.adif.ADIF_Tokenizer;
import org.galvono.adif.AdifTags;
import org.galvono.jlog.QSO;
import org.galvono.log.AdifText;
import org.galvono.jlog.Maidenhead;
import org.galvono.qso.QsoLogger;
import org.galvono.qso.QsoRequest;

public class WsjtxAdifLogger {

  private final QsoLogger logger;
  /**
   * Returned by logADIF to signal that nothing was logged.
   */
  static final String EMPTY = "";

  public WsjtxAdifLogger(QsoLogger logger) {
    this.logger = Objects.requireNonNull(logger, "logger");
  }

  // TODO: figure out why we need this and how to do something smarter
  static String call = EMPTY;
  /**
   * These static fields are shared by all instances and hold the values from the last successful
   * logADIF.
   */
  static String band = EMPTY;
  static String grid = EMPTY;

  String logADIF(String adif) {
    ADIF_Tokenizer tokens = new ADIF_Tokenizer(adif);
    QSO qso = new QSO();
    String token = tokens.getNextTokenAcrossLines();
    // An empty token ends the loop.
    while (!token.isEmpty()) {
      token = token.toUpperCase(Locale.ROOT);
      // A header end discards any fields gathered so far, so header tags never reach the QSO.
      if (token.equals("EOH")) {
        qso = new QSO(); // init
      } else if (token.equals("EOR")) {
        break;
      } else {
        int colonIndex;
        // Tokens without a colon carry no length and are skipped.
        if ((colonIndex = token.indexOf(':')) < 0) {
          // not recognized
        } else {
          int len = AdifTags.parseToken(token);
          // A negative length from AdifTags.parseToken rejects the whole record.
          if (len < 0) {
            return EMPTY; // bizarre character
          }
          String value = tokens.getLongValue(len);
          // A value shorter than its declared length, for example because the input is truncated,
          // rejects the whole record.
          if (value.length() != len) {
            return EMPTY; // not parseable
          }
          // Tag names are matched in upper case. Unknown tags are dropped, a repeated tag
          // overwrites the earlier value, and aliases such as SRX and RCVNR fill the same field.
          switch (token.substring(0, colonIndex)) {
            case "CALL" -> qso.call = value;
            case "FREQ" -> qso.freq = value;
            case "MODE" -> qso.mode = value;
            case "SUBMODE" -> qso.submode = value;
            case "QSO_DATE" -> qso.dateOn = value;
            case "TIME_ON" -> qso.timeOn = value;
            case "TIME_OFF" -> qso.timeOff = value;
            case "RST_SENT" -> qso.sent = value;
            case "RST_RCVD" -> qso.rcvd = value;
            case "BAND" -> qso.band = value;
            case "CQZ" -> qso.cqz = value;
            case "ITUZ" -> qso.ituz = value;
            case "PTS", "APP_N1MM_POINTS" -> qso.pts = value;
            case "CONT" -> qso.cont = value;
            case "NAME" -> qso.name = value;
            case "QTH" -> qso.qth = value;
            case "TEN_TEN" -> qso.ten_ten = value;
            case "RCVNR", "SRX" -> qso.rcvnr = value;
            case "SNTNR", "STX" -> qso.sntnr = value;
            case "MULT", "APP_N1MM_MULT1" -> qso.mult = value;
            case "COMMENT" -> qso.comment = value;
            case "DXCC" -> qso.dxcc = value;
            case "COUNTRY" -> qso.country = value;
            case "STATE" -> qso.state = value;
            case "GRIDSQUARE" -> qso.grid = value;
            case "LON" -> qso.lon = decimalCoordinate(value, 'E', 'W', 180);
            case "LAT" -> qso.lat = decimalCoordinate(value, 'N', 'S', 90);
            case "ARRL_SECT" -> qso.section = value;
            case "SECTION" -> qso.section = value;
            case "STX_STRING", "SENTEXCHANGE" -> qso.sentexchange = value;
            case "SRX_STRING", "EXCHANGE1", "APP_N1MM_EXCHANGE1" -> qso.exchange1 = value;
            case "TX_PWR" -> qso.pwr = value;
            case "MISCTEXT" -> qso.misctext = value;
          }
        }
      }
      token = tokens.getNextTokenAcrossLines();
    }
    // These four fields are required; any one of them being empty rejects the record.
    if (qso.dateOn.isEmpty() || qso.timeOn.isEmpty() || qso.call.isEmpty() || qso.freq.isEmpty()) {
      return EMPTY;
    } else {
      // A four-digit time gets zero seconds, so "1234" becomes "123400".
      if (qso.timeOn.length() == 4) {
        qso.timeOn += "00";
      }

      String dateTime = qso.dateOn + " " + qso.timeOn;
      Date date;
      try {
        // The parse uses the JVM default time zone and SimpleDateFormat's default lenient mode.
        date = new SimpleDateFormat("yyyyMMdd HHmmss").parse(dateTime);
      } catch (ParseException ex) {
        System.err.println("WSJT-X Listener: Failed to parse date/time: " + dateTime);
        return EMPTY;
      }

      // The shared fields change only after the date has parsed, so a rejected record leaves them
      // as they were.
      call = qso.call;
      band = qso.band;
      grid = qso.grid;
      // The file save flag is always true for records logged through logADIF.
      logNewRow(date, qso, true);
      return qso.call;
    }
  }

  /**
   * Values that start with the positive or negative hemisphere letter are converted through
   * AdifText.convertDegrees. A magnitude outside 0 to maxDegrees gives an empty string, and the
   * negative letter negates the result, so W with magnitude 75.5 gives "-75.5". Any other value is
   * returned unchanged.
   */
  private static String decimalCoordinate(String value, char positive, char negative, int maxDegrees) {
    if (value.isEmpty()) {
      return value;
    } else {
      char hemisphere = Character.toUpperCase(value.charAt(0));
      if (hemisphere == positive || hemisphere == negative) {
        double v = AdifText.convertDegrees(value);
        if (v < 0 || v > maxDegrees) {
          return "";
        } else {
          return Double.toString(hemisphere == negative ? -v : v);
        }
      } else {
        return value;
      }
    }
  }

  public void logNewRow(Date dt, QSO qso, boolean isSaveFile) {

    logger.logQso(new QsoRequest(dt, qso, isSaveFile));
  }

  // Converts a latitude/longitude pair to a Maidenhead grid locator
  public static String latLonToGridSquare(float lat, float lon) throws Exception {
    return Maidenhead.toMaidenhead(lat, lon);
  }

  /**
   * These return the last successfully logged values from any instance, and are empty until the
   * first one.
   */
  static String getCall() {
    return call;
  }
  static String getBand() {
    return band;
  }
  static String getGrid() {
    return grid;
  }
}
