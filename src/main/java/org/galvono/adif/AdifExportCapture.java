/*
 * Gathers the data an ADIF export needs from outside the log snapshot: submode-to-parent-mode
 * pairs, and station tags for each station key that appears in the rows. The first stationFields
 * must run on the Swing event thread because it reads the global station list and grid length. It
 * passes both to the overload, which does the work and can be driven with any lookup. Station tags
 * are built once per distinct key, in a fixed order. The add helper drops empty values, so a
 * setting that is not filled in produces no tag.
 */
package org.galvono.adif;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.galvono.jlog.LegacyProfileValues;
import org.galvono.jlog.Profile;
import org.galvono.log.AdifExport;
import org.galvono.log.AdifText;
import org.galvono.log.LogRow;
import org.galvono.log.LogSnapshot;
import org.galvono.modes.ModesTreeModel;
import org.galvono.settings.StationConfiguration;
import org.galvono.settings.StationConfigurationLookup;

public final class AdifExportCapture {
   private AdifExportCapture() {
   }

   /**
    * Maps each non-empty value of fixed column 4 that ModesTreeModel does not accept as a mode to
    * ModesTreeModel.modeForSubmode of that value. The LinkedHashMap keeps first-seen order and
    * collapses repeated values into one entry; an empty snapshot gives an empty map.
    */
   public static Map<String, String> parentModes( LogSnapshot snapshot ) {
      Map<String, String> modes = new LinkedHashMap<>();
      for ( LogRow row : snapshot.rows() ) {
         String mode = row.fixed( 4 ).toString();
         if ( !mode.isEmpty() && !ModesTreeModel.isMode( mode ) ) {
            modes.put( mode, ModesTreeModel.modeForSubmode( mode ) );
         }
      }
      return modes;
   }

   /**
    * Event-thread entry point. It throws IllegalStateException on any other thread. It skips all
    * work when ADIF2 output is off or when no row has a station key in fixed column 6. Otherwise
    * it passes the global station lookup and the configured grid length to the overload.
    */
   static Map<String, List<AdifExport.Tag>> stationFields(
         LogSnapshot snapshot,
         boolean isIncludeADIF2,
         boolean isForceASCII
   ) {
      if ( !SwingUtilities.isEventDispatchThread() ) {
         throw new IllegalStateException( "Capture station values on the EDT" );
      }
      if ( !isIncludeADIF2
            || snapshot.rows().stream()
            .noneMatch( row -> !row.fixed( 6 ).toString().isEmpty() ) ) {
         // Map.of() is immutable, unlike the LinkedHashMap the overload returns, so callers must
         // not add to this result.
         return Map.of();
      }
      return stationFields(
            snapshot,
            isIncludeADIF2,
            isForceASCII,
            LegacyProfileValues.stations(),
            Profile.getUseGridLength()
      );
   }

   /**
    * Builds one tag list for each distinct non-empty key in fixed column 6, in first-seen row
    * order. Rows whose key has no station configuration are skipped and leave no entry, so the
    * lookup runs again for every later row with that key. A found station that yields no tags
    * still gets an empty list, and that list stops repeat lookups.
    */
   static Map<String, List<AdifExport.Tag>> stationFields(
         LogSnapshot snapshot,
         boolean isIncludeADIF2,
         boolean isForceASCII,
         StationConfigurationLookup stations,
         int gridLength
   ) {
      Map<String, List<AdifExport.Tag>> result = new LinkedHashMap<>();
      if ( !isIncludeADIF2 ) {
         return result;
      }
      for ( LogRow row : snapshot.rows() ) {
         String loc = row.fixed( 6 ).toString();
         if ( loc.isEmpty() || result.containsKey( loc ) ) {
            continue;
         }
         // find returns an Optional; orElse(null) turns a missing station into the skip below.
         StationConfiguration station = stations.find( loc ).orElse( null );
         if ( station == null ) {
            continue;
         }
         List<AdifExport.Tag> fields = new ArrayList<>();
         String str;
            // Free-text values go through AdifText.toAscii with isForceASCII. Codes such as state,
            // zones, IOTA, grid, coordinates and callsigns are written unchanged. Each tag is
            // added only when its setting is non-empty, and tags enter the list in the order of
            // these steps.
            str = station.get( StationConfiguration.Field.NAME );
            if ( str.length() > 0 ) {
               add( fields, "my_name_intl", AdifText.toAscii( str, isForceASCII ) );
            }
            str = station.get( StationConfiguration.Field.STREET );
            if ( str.length() > 0 ) {
               add( fields, "my_street_intl", AdifText.toAscii( str, isForceASCII ) );
            }
            str = station.get( StationConfiguration.Field.CITY );
            if ( str.length() > 0 ) {
               add( fields, "my_city_intl", AdifText.toAscii( str, isForceASCII ) );
            }
            str = station.get( StationConfiguration.Field.POSTAL_CODE );
            if ( str.length() > 0 ) {
               add( fields, "my_postal_code_intl", AdifText.toAscii( str, isForceASCII ) );
            }
            str = station.get( StationConfiguration.Field.STATE );
            if ( str.length() > 0 ) {
               add( fields, "my_state", str );
            }
            str = station.get( StationConfiguration.Field.COUNTY );
            if ( str.length() > 0 ) {
               add( fields, "my_cnty", AdifText.toAscii( str, isForceASCII ) );
            }
            str = station.get( StationConfiguration.Field.CQ_ZONE );
            if ( str.length() > 0 ) {
               add( fields, "my_cq_zone", str );
            }
            str = station.get( StationConfiguration.Field.ITU_ZONE );
            if ( str.length() > 0 ) {
               add( fields, "my_itu_zone", str );
            }
            str = station.get( StationConfiguration.Field.FISTS );
            if ( str.length() > 0 ) {
               add( fields, "my_fists", AdifText.toAscii( str, isForceASCII ) );
            }
            str = station.get( StationConfiguration.Field.VUCC_GRIDS );
            if ( str.length() > 0 ) {
               add( fields, "my_vucc_grids", AdifText.toAscii( str, isForceASCII ) );
            }
            str = station.get( StationConfiguration.Field.USACA_COUNTIES );
            if ( str.length() > 0 ) {
               add( fields, "my_usaca_counties", AdifText.toAscii( str, isForceASCII ) );
            }
            str = station.get( StationConfiguration.Field.SOTA_REF );
            if ( str.length() > 0 ) {
               add( fields, "my_sota_ref", AdifText.toAscii( str, isForceASCII ) );
            }
            str = station.get( StationConfiguration.Field.TQSL_LOCATION );
            if ( str.length() > 0 ) {
               add( fields, "app_jlog_my_tqsl_loc", AdifText.toAscii( str, isForceASCII ) );
            }
            str = station.get( StationConfiguration.Field.EQSL_NICKNAME );
            if ( str.length() > 0 ) {
               add( fields, "app_jlog_my_eqsl_nickname", AdifText.toAscii( str, isForceASCII ) );
            }
            str = station.get( StationConfiguration.Field.EQSL_ID );
            if ( str.length() > 0 ) {
               add( fields, "app_jlog_my_eqsl_id", AdifText.toAscii( str, isForceASCII ) );
            }
            str = station.get( StationConfiguration.Field.LOTW_ID );
            if ( str.length() > 0 ) {
               add( fields, "app_jlog_my_lotw_id", AdifText.toAscii( str, isForceASCII ) );
            }
            str = station.get( StationConfiguration.Field.IOTA );
            // IOTA is cut to its first six characters, so "EU-005A" becomes "EU-005"; shorter
            // values pass through unchanged.
            if ( str.length() > 6 ) {
               str = str.substring( 0, 6 );
            }
            if ( str.length() > 0 ) {
               add( fields, "my_iota", str );
            }
            str = station.get( StationConfiguration.Field.GRID );
            if ( str.length() > 0 ) {
               // The grid is cut to gridLength characters, so "FN31pr" with gridLength 4 gives
               // "FN31". With gridLength 0 the substring is empty and add drops it, so no
               // my_gridsquare tag is written.
               int use = gridLength;
               if ( str.length() > use ) {
                  str = str.substring( 0, use );
               }
               add( fields, "my_gridsquare", str );
            }

            String hem = station.get( StationConfiguration.Field.LAT_HEMISPHERE );
            String deg = station.get( StationConfiguration.Field.LAT_DEGREES );
            String min = station.get( StationConfiguration.Field.LAT_MINUTES );
            String sec = station.get( StationConfiguration.Field.LAT_SECONDS );
            // Latitude passes "N" and "S" as the hemisphere pair, and longitude below passes "E"
            // and "W". An empty conversion result means no my_lat or my_lon tag.
            str = AdifText.convertHemDegMinSecToAdif( hem, deg, min, sec, "N", "S" );
            if ( str.length() > 0 ) {
               add( fields, "my_lat", str );
            }
            hem = station.get( StationConfiguration.Field.LON_HEMISPHERE );
            deg = station.get( StationConfiguration.Field.LON_DEGREES );
            min = station.get( StationConfiguration.Field.LON_MINUTES );
            sec = station.get( StationConfiguration.Field.LON_SECONDS );
            str = AdifText.convertHemDegMinSecToAdif( hem, deg, min, sec, "E", "W" );
            if ( str.length() > 0 ) {
               add( fields, "my_lon", str );
            }

            str = station.get( StationConfiguration.Field.RIG );
            if ( str.length() > 0 ) {
               add( fields, "my_rig_intl", AdifText.toAscii( str, isForceASCII ) );
            }
            str = station.get( StationConfiguration.Field.COUNTRY );
            if ( str.length() > 0 ) {
               add( fields, "my_country_intl", AdifText.toAscii( str, isForceASCII ) );
            }
            str = station.get( StationConfiguration.Field.CALLSIGN );
            if ( str.length() > 0 ) {
               add( fields, "station_callsign", str );
            }
            str = station.get( StationConfiguration.Field.OPERATOR );
            if ( str.length() > 0 ) {
               add( fields, "operator", str );
            }
            str = station.get( StationConfiguration.Field.OWNER ).toString();
            if ( str.length() > 0 ) {
               add( fields, "owner_callsign", str );
            }
            str = station.get( StationConfiguration.Field.EMAIL );
            if ( str.length() > 0 ) {
               add( fields, "app_jlog_my_email", str );
            }


            str = station.get( StationConfiguration.Field.DESCRIPTION );
            if ( str.length() > 0 ) {
               add( fields, "app_jlog_my_config", str );
            }
            str = station.get( StationConfiguration.Field.ID );
            if ( str.length() > 0 ) {
               add( fields, "app_jlog_my_config_id", str );
            }
            str = station.get( StationConfiguration.Field.IOTA_ID );
            if ( str.length() > 0 ) {
               add( fields, "my_iota_island_id", str );
            }
            str = station.get( StationConfiguration.Field.SIG );
            if ( str.length() > 0 ) {
               add( fields, "my_sig_intl", AdifText.toAscii( str, isForceASCII ) );
            }
            str = station.get( StationConfiguration.Field.SIG_INFO );
            if ( str.length() > 0 ) {
               add( fields, "my_sig_info_intl", AdifText.toAscii( str, isForceASCII ) );
            }

         // These settings go straight to add, which drops null or empty values, so no length check
         // is needed here. Antenna and Morse key info are still run through toAscii before that
         // check.
         add( fields, "my_arrl_sect", station.get( StationConfiguration.Field.ARRL_SECT ) );
         add( fields, "my_wwff_ref", station.get( StationConfiguration.Field.WWFF_REF ) );
         add( fields, "my_pota_ref", station.get( StationConfiguration.Field.POTA_REF ) );
         add( fields, "my_altitude", station.get( StationConfiguration.Field.ALTITUDE ) );
         add( fields, "my_antenna", AdifText.toAscii( station.get( StationConfiguration.Field.ANTENNA ), isForceASCII ) );
         add( fields, "my_darc_dok", station.get( StationConfiguration.Field.DARC_DOC ) );
         add( fields, "my_morse_key_info", AdifText.toAscii( station.get( StationConfiguration.Field.MORSE_KEY_INFO ), isForceASCII ) );
         add( fields, "my_morse_key_type", station.get( StationConfiguration.Field.MORSE_KEY_TYPE ) );

         result.put( loc, fields );
      }
      return result;
   }

   /**
    * Appends a tag only for a non-null, non-empty value. This is what keeps unset station values
    * out of the tag lists.
    */
   private static void add( List<AdifExport.Tag> fields, String name, String value ) {
      if ( value != null && !value.isEmpty() ) {
         fields.add( new AdifExport.Tag( name, value ) );
      }
   }
}
