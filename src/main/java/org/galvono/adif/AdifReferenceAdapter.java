/*
 * Connects ADIF handling to the DXCC catalog and the Swing UI. It loads the catalog file once
 * behind a progress task and resolves country names to codes, asking the main frame when the
 * catalog fails. It also shows the country chooser dialog, with UI work routed through
 * QsoSwing.call.
 */
package org.galvono.adif;

import java.awt.Frame;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;

import org.galvono.jlog.JLog;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.QsoSwing;
import org.galvono.jlog.SetCountryDialog;
import org.galvono.jlog.SwingFileTask;
import org.galvono.reference.CountryResolutionSession;
import org.galvono.reference.DxccCatalog;

public final class AdifReferenceAdapter {
   private AdifReferenceAdapter() {
   }

   public static boolean loadDefault() {
      // Returns false without reloading once ADIF reports the file as read.
      if ( ADIF.isFileRead ) {
         return false;
      }
      Path path = Path.of( JLog.confPath, "adif-1.db" );
      try {
         DxccCatalog loaded = SwingFileTask.run(
               MainLogFrame.mainLogFrame,
               "Loading DXCC catalog",
               () -> {
                  // Any throwable from opening or parsing is rethrown unchanged through
                  // sneakyThrow, so a checked IOException can leave the lambda and reach the catch
                  // below.
                  try ( InputStream input = Files.newInputStream( path ) ) {
                     return DxccCatalog.read( input );
                  }
                  catch ( Throwable thrown ) {
                     throw sneakyThrow( thrown );
                  }
               }
         );
         ADIF.useCatalog( loaded );
         return true;
      }
      catch ( Exception ex ) {
         QsoSwing.showMessageDialog( null, "I/O Error (#1), file:" + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE );
         return false;
      }
   }

   /**
    * A non-zero catalog code is returned at once. Otherwise the main frame, when present, resolves
    * the name through QsoSwing.call. Without a frame the lookup is repeated and its code returned
    * as is.
    */
   public static int resolve( String name, boolean manual, String call, String date ) {
      int known = ADIF.catalog().lookup( name ).code;
      if ( known != 0 ) {
         return known;
      }
      MainLogFrame frame = MainLogFrame.mainLogFrame;
      if ( frame != null ) {
         return QsoSwing.call( () -> frame.resolveAdifCountry( name, manual, call, date ) );
      }
      return ADIF.catalog().lookup( name ).code;
   }

   public static String choose( Frame owner, DxccCatalog catalog,
                                CountryResolutionSession.Request request ) {
      // Returns the selection the OK listener stored by the time setVisible returns, or null if
      // none was stored, for example when nothing was selected.
      return QsoSwing.call( () -> {
         SetCountryDialog dialog = new SetCountryDialog( owner, "User Intervention required", true );
         AtomicReference<String> selected = new AtomicReference<>();
         dialog.okButton.addActionListener( event -> {
            Object value = dialog.countryList.getSelectedValue();
            selected.set( value == null ? null : value.toString() );
            dialog.dispose();
         } );
         // The message reads "CALL   (COUNTRY?)". It shows only the callsign when the country
         // starts with "NOT " in any letter case, and only the country when the callsign is empty.
         String message = request.callsign + "   (" + request.country + "?)";
         if ( request.country.toUpperCase( Locale.ROOT ).startsWith( "NOT " ) ) {
            message = request.callsign;
         }
         else if ( request.callsign.isEmpty() ) {
            message = request.country;
         }
         dialog.messageLabel.setText( "for:  " + message );
         dialog.dateLabel.setText( "on: " + request.date );
         dialog.countryList.setListData( catalog.countries() );
         dialog.setVisible( true );
         return selected.get();
      } );
   }

   /** Rethrows any throwable, checked ones included, without declaring it. */
   @SuppressWarnings( "unchecked" )
   private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T {
      // The cast to the erased type T never fails at runtime. The method never returns normally;
      // its RuntimeException return type only lets callers write throw.
      throw (T) thrown;
   }
}
