/*
 * Adapts a LogTableModel to the ImportRowAccess interface, forwarding every call unchanged to the
 * wrapped model.
 */
package org.galvono.adif;

import org.galvono.jlog.LogTableModel;
import org.galvono.log.ImportRowAccess;

public final class LegacyImportRows implements ImportRowAccess {
   /**
    * The only state. All reads and writes go straight to this model, so import edits show up in it
    * at once.
    */
   private final LogTableModel model;

   /**
    * The model is stored as given, without checks.
    */
   public LegacyImportRows( LogTableModel model ) {
      this.model = model;
   }

   @Override
   public int getRowCount() {
      return model.getRowCount();
   }

   @Override
   public boolean addRow() {
      return model.addRow();
   }

   @Override
   public void deleteLastRow() {
      model.deleteLastRow();
   }

   @Override
   public Object getValueAt( int row, int column ) {
      return model.getValueAt( row, column );
   }

   @Override
   public void setValueAt( Object value, int row, int column ) {
      model.setValueAt( value, row, column );
   }

   @Override
   public String getAdditional( int row, int column ) {
      return model.getAdditional( row, column );
   }

   @Override
   public void setAdditional( String value, int row, int column ) {
      model.setAdditional( value, row, column );
   }

   @Override
   public void setBooleansEditable( boolean editable ) {
      model.setBooleansEditable( editable );
   }
}
