/*
 * Carries the outcome of a log import: the rows read, the user-field names, station configurations
 * keyed by integer, a diagnostics text, and whether a capacity limit stopped reading. It also
 * decides whether a station configuration holds enough data to count as a discovered station.
 */
package org.galvono.adif;

import java.util.List;
import java.util.Map;

import org.galvono.log.LogRow;
import org.galvono.settings.StationConfiguration;

public final class LogImportResult {
   private final List<LogRow> rows;
   private final List<String> names;
   private final Map<Integer, StationConfiguration> stations;
   private final String diagnostics;
   private final boolean capacityReached;

   public LogImportResult(
         List<LogRow> rows,
         List<String> names,
         Map<Integer, StationConfiguration> stations,
         String diagnostics,
         boolean capacityReached
   ) {
      // List.copyOf and Map.copyOf make immutable copies and throw NullPointerException on null
      // elements, keys or values. Later changes to the caller's collections therefore do not reach
      // this result.
      this.rows = List.copyOf( rows );
      this.names = List.copyOf( names );
      this.stations = Map.copyOf( stations );
      this.diagnostics = diagnostics;
      this.capacityReached = capacityReached;
   }

   public List<LogRow> rows() {
      return rows;
   }

   public List<String> userNames() {
      return names;
   }

   public Map<Integer, StationConfiguration> stations() {
      return stations;
   }

   public String diagnostics() {
      return diagnostics;
   }

   public boolean capacityReached() {
      return capacityReached;
   }

   /**
    * Returns true as soon as any listed field is non-empty. Values found only in other fields,
    * such as name, street or email, do not count. Each get must return non-null, since isEmpty is
    * called on it.
    */
   public static boolean discoversStation( StationConfiguration station ) {
      for ( StationConfiguration.Field field : List.of(
            StationConfiguration.Field.RIG,
            StationConfiguration.Field.GRID,
            StationConfiguration.Field.CITY,
            StationConfiguration.Field.STATE,
            StationConfiguration.Field.COUNTY,
            StationConfiguration.Field.OPERATOR,
            StationConfiguration.Field.CALLSIGN,
            StationConfiguration.Field.IOTA,
            StationConfiguration.Field.FISTS,
            StationConfiguration.Field.ARRL_SECT,
            StationConfiguration.Field.WWFF_REF,
            StationConfiguration.Field.POTA_REF,
            StationConfiguration.Field.ALTITUDE,
            StationConfiguration.Field.ANTENNA,
            StationConfiguration.Field.DARC_DOC,
            StationConfiguration.Field.MORSE_KEY_INFO,
            StationConfiguration.Field.MORSE_KEY_TYPE,
            StationConfiguration.Field.EQSL_NICKNAME
      ) ) {
         if ( !station.get( field ).isEmpty() ) {
            return true;
         }
      }
      return false;
   }
}
