/*
 * Adapts RadioController to RadioLifecycle.Backend by slot number. start widens the shared radio
 * count to cover the slot and then opens the session. stop closes the session, and restart does
 * both while moving observers from the old Radio to its replacement.
 */
package org.galvono.radio;

import org.galvono.settings.RadioLifecycle;
import org.galvono.settings.RadioSettings;

public final class LegacyRadioBackend implements RadioLifecycle.Backend {
   private final RadioController controller;

   public LegacyRadioBackend(RadioController controller) {
      this.controller = controller;
   }

   @Override
   public boolean start(int slot, RadioSettings settings) {
      // Raises the count to include the slot. For example, slot 2 with radios at 1 gives 3, which
      // lets RadioController.setActiveRadio accept that slot.
      if (RadioController.radios <= slot) {
         RadioController.radios = slot + 1;
      }
      return controller.addRadio(settings, slot);
   }

   @Override
   public boolean restart(int slot, RadioSettings settings) {
      // The old Radio must be read before stop, because closeSession clears radioFrame to null.
      Radio old = radio(slot);
      stop(slot);
      boolean running = start(slot, settings);
      Radio replacement = radio(slot);
      // Observers move only when both the old and new Radio exist; a failed start leaves them on
      // the old object.
      if (old != null && replacement != null) old.copyObserversTo(replacement);
      return running;
   }

   @Override
   public void stop(int slot) {
      RadioController.closeSession(slot);
   }

   private Radio radio(int slot) {
      return RadioController.getRadio(slot);
   }

   public static void configureControlLines(int slot, RadioSettings settings) {
      // Each step has its own try, so a DTR failure does not skip flow control, and errors are
      // silently dropped.
      try {
         RadioController.setDTR(slot, settings.dtr);
      }
      catch (Exception | LinkageError ignored) {}
      try {
         RadioController.configureFlowControl(slot, settings.flowControl);
         // RTS is raised for every flow-control mode except those starting with "KEYER".
         if (!settings.flowControl.startsWith("KEYER")) RadioController.setRTS(slot, true);
      }
      catch (Exception | LinkageError ignored) {}
   }
}
