/*
 * Reads frequency and mode from an flrig server over XML-RPC. flrigInit must run first to create
 * the client; until then readRadio reports offline. readRadio checks that a transceiver is named,
 * then reads the VFO and the mode, which is mapped onto the log's mode names. Each error counter
 * only limits how many failures are printed.
 */
package org.galvono.radio;

import java.util.Objects;

import org.galvono.jlog.LightweightXMLRPCClient;

public class RadioFlrig
{
    /** Per-RPC socket timeout. */
    static final int RPC_TIMEOUT_MILLIS = 1500;

  // FLRIG
    LightweightXMLRPCClient xmlRpcClient = null;
    /**
     * Counters only ever grow, so at most two failures of each call kind are printed for the life
     * of the object.
     */
    int frequencyErrorsFlrig = 0;
    int modeErrorsFlrig = 0;
    private int statusErrors;

    static final class Reading {
      static final Reading OFFLINE = new Reading(0, "");
      final int frequency;
      final String mode;

      Reading(int frequency, String mode) {
        this.frequency = frequency;
        this.mode = mode;
      }

      /**
       * Online means a positive frequency; OFFLINE carries 0 and an empty mode.
       */
      boolean isOnline() { return frequency > 0; }
    }

  void flrigInit(String addressString) {
    try {
        // If construction throws, the client stays null and readRadio keeps returning OFFLINE.
        xmlRpcClient = new LightweightXMLRPCClient(addressString, RPC_TIMEOUT_MILLIS);
    } catch (Exception e) {
        e.printStackTrace();
    }
  }
  Reading readRadio() {
    if (xmlRpcClient == null) return Reading.OFFLINE;
    try {
      Object transceiver = xmlRpcClient.call("rig.get_xcvr");
      if (!(transceiver instanceof String) || ((String) transceiver).isBlank())
        return Reading.OFFLINE;
      String value = getFlrigFrequency();
      if (value.isBlank()) return Reading.OFFLINE;
      // Text that is not a whole number throws here. It is caught below and counted as a status
      // error.
      int frequency = Integer.parseInt(value);
      if (frequency <= 0) return Reading.OFFLINE;
      String mode = getFlrigMode();
      // A blank mode, including one from a failed getFlrigMode call, falls through to OFFLINE even
      // when a frequency was read.
      if (!mode.isBlank()) return new Reading(frequency, mode);
    }
    catch (Exception e) {
      if (++statusErrors < 3) System.err.println("FLRig: " + e);
    }
    return Reading.OFFLINE;
  }
  String getFlrigFrequency() {
      try {
      return Objects.toString(xmlRpcClient.call("rig.get_vfo"), "");
      } catch (Exception e) {
          frequencyErrorsFlrig++;
          if (frequencyErrorsFlrig < 3) {
      System.err.println("FLrig getFrequency: " + e);
          }
          return "";
      }
  }
  String getFlrigMode() {
      try {
        String mode = Objects.toString(xmlRpcClient.call("rig.get_mode"), "").toUpperCase();
        // Upper-cases first, so "data-u" becomes "PKT" and "CW-R" becomes "CW". Any other mode is
        // returned upper-cased.
        if (mode.startsWith("DIG") || mode.startsWith("DATA")) return "PKT";
        else
        if (mode.toUpperCase().startsWith("CW-")) return "CW";
        else
        return mode;
      } catch (Exception e) {
          modeErrorsFlrig++;
          if (modeErrorsFlrig < 3) {
      System.err.println("FLrig getMode: " + e);
          }
          return "";
      }
  }

  String setFlrigFrequency(int freq) {
      Object result = null;
      try {
        // flrig takes the frequency in Hz as a double
        result = xmlRpcClient.call("rig.set_vfo", Double.valueOf(freq));
      } catch (Exception e) {
      System.err.println("FLrig setFrequency: " + e);
      }
      return Objects.toString(result, "");
  }

  String setFlrigMode(String mode) {
      Object result = null;
      try {
        result = xmlRpcClient.call("rig.set_mode", mode);
      } catch (Exception e) {
      System.err.println("FLrig setMode: " + e);
      }
      return Objects.toString(result, "");
  }

  String[] getFlrigModes() {
      return null;
  }

  public String[] getModes() {
    // A fixed list; the server is not queried.
    return new String[] { "CW", "LSB", "USB",
                          "PKT", "FM", "AM", "FSK", "RTTY" };
  }

    /**
     * Prints bytes as hex, bytesPerRow to a line, stopping after rows lines. For example, 10 bytes
     * with 4 per row and 2 rows prints 8 bytes. A rows value of 0 or less still prints the first
     * line.
     */
    static void traceToConsole(String leader, byte[] data, int bytesPerRow, int rows) {
      System.out.print(leader + ": ");
      for(int i=0; i<data.length; i++) {
        System.out.printf("%02x ", data[i]);
        if ((i + 1) % bytesPerRow == 0 || i + 1 == data.length) {
          System.out.println();
          if (--rows <= 0) return;
        }
      }
    }
}
