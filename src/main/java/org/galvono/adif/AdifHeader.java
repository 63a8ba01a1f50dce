/*
 * Reads an ADIF header from a line source up to the <eoh> tag and keeps what later record parsing
 * needs. That is the header text, the eight user-field names, whether the file came from LoTW,
 * whether it is a V6 export, and the line that holds <eoh>. read tokenizes each line, acts on
 * userdef, programid and programversion tags, and consumes adif_ver. It fails if the input ends
 * first or if <eor> comes before <eoh>.
 */
package org.galvono.adif;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.galvono.log.LegacyUserFields;

public final class AdifHeader {
   private final String text;
   private final List<String> names;
   private final boolean lotw;
   private final boolean v6UserFields;
   private final String lastLine;

   private AdifHeader( String text, List<String> names, boolean lotw, boolean v6UserFields, String lastLine ) {
      this.text = text;
      // This is an immutable copy, so callers of userNames() cannot change it.
      this.names = List.copyOf( names );
      this.lotw = lotw;
      this.v6UserFields = v6UserFields;
      this.lastLine = lastLine;
   }

   public String text() {
      return text;
   }

   public List<String> userNames() {
      return names;
   }

   public boolean fromLotw() {
      return lotw;
   }

   public boolean hasV6UserFields() {
      return v6UserFields;
   }

   public String lastLine() {
      return lastLine;
   }

   /**
    * initialNames must hold at least eight entries, because slots 0 to 7 are overwritten by index;
    * each declared userdef tag replaces its slot.
    */
   public static AdifHeader read( AdifReader.Lines lines, List<String> initialNames ) throws IOException {
      List<String> names = new ArrayList<>( initialNames );
      StringBuilder header = new StringBuilder();
      String programId = "";
      String programVersion = "";
      boolean[] declared = new boolean[ 8 ];
      while ( true ) {
         String line = lines.next();
         if ( line == null ) {
            throw new IOException( "Missing ADIF end-of-header tag (<eoh>)" );
         }
         // Blank lines are skipped and left out of the header text.
         if ( line.isEmpty() ) {
            continue;
         }
         ADIF_Tokenizer tokens = new ADIF_Tokenizer( line );
         String token;
         while ( !( token = tokens.getNextToken() ).isEmpty() ) {
            String lower = token.toLowerCase( Locale.ROOT );
            if ( lower.startsWith( "adif_ver" ) ) {
               // The version value is read only to move the tokenizer past it.
               tokens.getValue( AdifTags.parseToken( token ) );
            }
            else if ( lower.startsWith( "userdef" ) && lower.length() > 7 ) {
               // The digit after "userdef" picks the slot, so "userdef3" gives index 2. An index
               // outside 0 to 7, as from "userdef9", still has its value consumed but is ignored.
               int index = lower.charAt( 7 ) - '1';
               int length = AdifTags.parseToken( token );
               if ( length > 0 ) {
                  String name = tokens.getValue( length );
                  if ( index >= 0 && index < 8 ) {
                     names.set( index, name );
                     declared[ index ] = true;
                  }
               }
            }
            else if ( lower.startsWith( "eoh" ) ) {
               // The header text keeps whatever precedes <eoh> on that line; the whole line is
               // still returned as lastLine.
               int end = 0;
               while ( end < line.length() && !line.regionMatches( true, end, "<eoh", 0, 4 ) ) {
                  end++;
               }
               if ( end > 0 && end < line.length() ) {
                  header.append( line, 0, end );
               }
               boolean v6 = LegacyUserFields.isV6Export( programId, programVersion );
               if ( v6 ) {
                  // For a V6 export, user slots 6 to 8 that this header did not declare are
                  // cleared.
                  for ( int i = 5; i < 8; i++ ) {
                     if ( !declared[ i ] ) {
                        names.set( i, "" );
                     }
                  }
               }
               return new AdifHeader(
                     header.toString(),
                     names,
                     programId.equalsIgnoreCase( "LOTW" ),
                     v6,
                     line
               );
            }
            else if ( lower.startsWith( "eor" ) ) {
               throw new IOException( "Illegal format. 'eor' found but not preceded by 'eoh'!" );
            }
            else if ( lower.startsWith( "programid:" ) ) {
               programId = tokens.getValue( AdifTags.parseToken( token ) );
            }
            else if ( lower.startsWith( "programversion:" ) ) {
               programVersion = tokens.getValue( AdifTags.parseToken( token ) );
            }
         }
         header.append( line ).append( '\n' );
      }
   }
}
