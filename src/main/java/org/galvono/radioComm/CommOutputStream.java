/*
 * Wraps a jSerialComm serial port as a byte OutputStream for a radio link. The constructor sets
 * the line format, opens the port, takes its output stream, attaches a data listener and records
 * the modem line states in the flag fields. Writes go straight to the port's stream. The other
 * methods set or read flow control, RTS and DTR through the port, and getModemStatus refreshes the
 * flags and packs them into one bit mask. close detaches the listener and closes the port.
 */
package org.galvono.radioComm;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortEvent;

import java.io.IOException;
import java.io.OutputStream;

public class CommOutputStream extends OutputStream {
    public static String version = "3.0";

    public static final int FLOWCONTROL_NONE = 0;

    /**
     * Outgoing data waits on CTS and incoming data is throttled by RTS; these flags can be ORed
     * and passed to setFlowControlMode.
     */
    public static final int FLOWCONTROL_RTSCTS_OUT = SerialPort.FLOW_CONTROL_CTS_ENABLED;
    public static final int FLOWCONTROL_RTSCTS_IN = SerialPort.FLOW_CONTROL_RTS_ENABLED;

    public static final int FLOWCONTROL_XONXOFF_OUT = SerialPort.FLOW_CONTROL_XONXOFF_OUT_ENABLED;
    public static final int FLOWCONTROL_XONXOFF_IN = SerialPort.FLOW_CONTROL_XONXOFF_IN_ENABLED;

    OutputStream outputStream = null;
    public SerialPort serialPort = null;

    /**
     * Snapshot flags, filled in by the constructor and updated only by getModemStatus.
     */
    boolean isCD = false;   // Carrier Detect (xRLSD/DCD)
    boolean isCTS = false;  // Clear To Send
    boolean isDSR = false;  // Data Set Ready
    boolean isRI = false;   // Ring Indicator
    boolean isDTR = false;
    boolean isRTS = false;


    public CommOutputStream(int radioIndex, String port, int baud,boolean isDummy) throws IOException {

        System.out.println("init Stream, index="+radioIndex);
        serialPort = SerialPort.getCommPort (port);

        // Fixed frame of 8 data bits, two stop bits and no parity; only the baud rate comes from
        // the caller.
        serialPort.setComPortParameters(baud, 8, SerialPort.TWO_STOP_BITS, SerialPort.NO_PARITY);
        // negative index: blocking reads, 16 ms read / 256 ms write timeouts
        if(radioIndex<0){
            serialPort.setComPortTimeouts(SerialPort.TIMEOUT_READ_BLOCKING,16,256);
        }

        // A failed open throws, so the output stream and listener are only set up on an open port.
        if (!serialPort.openPort()) {
            throw new IOException("Unable to open port " + port);
        }

        outputStream = serialPort.getOutputStream();



            serialPort.addDataListener(new JSerialPortDataListener());

        // A NullPointerException while reading the lines is printed but does not abort
        // construction; flags not yet read keep their false default.
        try {
            isCD = serialPort.getDCD();
            isCTS = serialPort.getCTS();
            isDSR = serialPort.getDSR();
            isRI = serialPort.getRI();
            isDTR = serialPort.getDTR();
            isRTS = serialPort.getRTS();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }



    }

    /**
     * With no stream the byte is dropped without error.
     */
    public void write(int b) throws IOException {
        if (outputStream != null) {
            outputStream.write(b);
        }

    }

    /**
     * Any failure is only printed, so callers get no exception and can confirm the result with
     * getFlowControlMode.
     */
    public void setFlowControlMode(int f) {
        try {
            if (serialPort != null) {
                serialPort.setFlowControl(f);
            }
        } catch (Exception ex) {
            System.out.println("Flow control err");
        }

    }

    public int getFlowControlMode() {
        if (serialPort != null) {
            return serialPort.getFlowControlSettings();
        }else{
            // With no port this returns 0, the same value as FLOWCONTROL_NONE.
            return 0;
        }

    }

    public void setRTS(boolean rts) {
        if (serialPort != null) {
            if (rts) {
                serialPort.setRTS();
            } else {
                serialPort.clearRTS();
            }
        }
    }

    public boolean getDTR(){
        if (serialPort != null) {
            return serialPort.getDTR();
        }else{
            return false;
        }

    }

    public void setDTR(boolean dtr) {
        if (serialPort != null) {
            if (dtr) {
                serialPort.setDTR();
            } else {
                serialPort.clearDTR();
            }
        }
    }

    public boolean getRTS(){

        if (serialPort != null) {
            return serialPort.getRTS();
        }else{
            return false;
        }
    }

    public void serialEvent(SerialPortEvent event) {

        switch (event.getEventType()) {

        }
    }

    public int getModemStatus() {
        // Each asserted line ORs in one bit. For example, with only CTS and DTR asserted, status
        // is LISTENING_EVENT_CTS | 0x1000.
        int status = 0;

        isCD = serialPort.getDCD();
        if (isCD) {
            status |= SerialPort.LISTENING_EVENT_CARRIER_DETECT;    // 0x20000;
        }

        isCTS = serialPort.getCTS();
        if (isCTS) {
            status |= SerialPort.LISTENING_EVENT_CTS;   // 0x40000;
        }

        isDSR = serialPort.getDSR();
        if (isDSR) {
            status |= SerialPort.LISTENING_EVENT_DSR;   // 0x80000;
        }

        isRI = serialPort.getRI();
        if (isRI) {
            status |= SerialPort.LISTENING_EVENT_RING_INDICATOR;    // 0x100000;
        }

        isDTR = serialPort.getDTR();
        if (isDTR) {
            status |= 0x1000; // DTR
        }

        isRTS = serialPort.getRTS();
        if (isRTS) {
            status |= 0x2000; // RTS
        }
        return status;
    }


    @Override
    public void close() throws IOException {
        // The listener is removed before the port closes, and serialPort keeps its reference
        // afterwards.
        if (serialPort != null) {
            serialPort.removeDataListener();
            serialPort.closePort();
        }
    }

    static public String getVersion() {
        return version;
    }

}
