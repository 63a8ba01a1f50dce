/*
 * Immutable record of one radio reading: the session, the slot, whether it is frequency, mode or
 * signal, and its text.
 */
package org.galvono.radio;

public final class RadioEvent {
   public enum Kind { FREQUENCY, MODE, SIGNAL }

   public final long sessionId;
   public final int slot;
   public final Kind kind;
   public final String value;

   public RadioEvent(long sessionId, int slot, Kind kind, String value) {
      this.sessionId = sessionId;
      this.slot = slot;
      this.kind = kind;
      this.value = value;
   }
}
