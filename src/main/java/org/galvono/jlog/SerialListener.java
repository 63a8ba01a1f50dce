/*
 * Receives jSerialComm port events and copies each received byte, as an int from 0 to 255, into
 * the input CircularBuffer of one radio from RadioController. initSerialListner must run before
 * data arrives, because the index starts at -1. Framing and overrun events are only logged, and
 * data-written events go to an empty protected hook.
 */
package org.galvono.jlog;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortDataListener;
import com.fazecast.jSerialComm.SerialPortEvent;

import java.io.InputStream;

import org.galvono.radio.RadioController;

class SerialListener implements SerialPortDataListener {
   private InputStream is = null;
   private int index = -1;

   void initSerialListner(int ix) {
      System.out.println("init serial listener ix="+ix);
      index = ix;
   }

   @Override
   public void serialEvent(SerialPortEvent event) {
      System.out.println("serial event");

      switch (event.getEventType()) {
         case SerialPort.LISTENING_EVENT_DATA_AVAILABLE:
            System.out.println("data available...");
            dataAvailable(event);
            break;
         case SerialPort.LISTENING_EVENT_DATA_RECEIVED:
            System.out.println("data received...");
            dataAvailable(event);
            break;

         case SerialPort.LISTENING_EVENT_DATA_WRITTEN:
		     System.out.println("data written, i.e. out buf empty");
		     outputBufferEmpty (event);
		     break;
		     
        case 2097152: // framing error event
        	 framingError(event);
           	 break;
 		     
 	case 8388608: // overrun error event
	    overrunError (event);
	    break;

        default:
	    break;
      }
   }

   protected void outputBufferEmpty (SerialPortEvent event) {
   }

   protected void dataAvailable (SerialPortEvent event) {
      int value = -1;
      // The buffer is fetched outside both try blocks, so an exception from getRadio propagates
      // out of serialEvent instead of being logged.
      CircularBuffer ibuf = RadioController.getRadio(index).ibuf;
      try {
      if (ibuf == null || event.getReceivedData() == null)
    	  return;
      try {
         byte[] buf = event.getReceivedData();
         int len = buf.length;
         for (int i=0; i<len; i++) {
            // Masking turns a signed byte into an unsigned value, for example byte -1 becomes 255,
            // so the buffer never receives negative values.
            ibuf.put(buf[i] & 0xff);
         }
      } catch (Exception e) {
    	  System.err.println("SL error: "+e.getMessage());
      }
      } catch (Exception e2) {
    	  System.err.println("SL error2: "+e2.getMessage());
      }
   }

   protected void framingError (SerialPortEvent event) {
      System.err.println("SL: Framing error");
   }

   protected void overrunError (SerialPortEvent event) {
      System.err.println("SL: Overrun error");
   }

   /**
    * Only DATA_RECEIVED is requested, so jSerialComm delivers the received bytes with each event,
    * and the other switch cases are reached only if this mask is widened.
    */
   public int getListeningEvents() {
      return SerialPort.LISTENING_EVENT_DATA_RECEIVED;
   }
}
