/*
 * Opens a jSerialComm port, writes outgoing bytes through the port's output stream, and passes
 * every received byte to a receiver that can be replaced at any time. The constructor configures
 * and opens the port, then attaches a JSerialPortDataListener. That listener's lambda reads the
 * receiver field on each event, so a later setReceiver call takes effect without registering
 * again. The flow-control, RTS and DTR methods pass straight through to the port and return
 * defaults when it is null. getModemStatus reads the modem lines again and packs them into one
 * int.
 */
package org.galvono.radio.radioComm;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortEvent;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;
import java.util.function.IntConsumer;

public class CommOutputStream extends OutputStream {

    /**
     * Starts as a no-op, so bytes that arrive before setReceiver is called are dropped rather than
     * sent to null. It is volatile because the listener thread reads it while another thread may
     * replace it.
     */
    private volatile IntConsumer receiver = (v) -> {};

    public void setReceiver(IntConsumer receiver) {
        // Null is rejected so that the listener lambda never calls through a null receiver.
        this.receiver = Objects.requireNonNull(receiver);
    }

    public static String version = "3.0";

    public static final int FLOWCONTROL_NONE          = SerialPort.FLOW_CONTROL_DISABLED;
    public static final int FLOWCONTROL_RTSCTS_OUT    = SerialPort.FLOW_CONTROL_CTS_ENABLED;
    public static final int FLOWCONTROL_RTSCTS_IN     = 1;

    public static final int FLOWCONTROL_XONXOFF_OUT   = 1048576;
    public static final int FLOWCONTROL_XONXOFF_IN    = 65536;


    OutputStream outputStream = null;
    public SerialPort serialPort = null;

    boolean isCD = false;
    boolean isCTS = false;
    boolean isDSR = false;
    boolean isRI = false;
    boolean isDTR = false;
    boolean isRTS = false;

    public CommOutputStream(int radioIndex, String port, int baud, boolean isDummy ) throws IOException {

        serialPort = SerialPort.getCommPort(port);
        // 8 data bits, stop bits mode 3, no parity
        serialPort.setComPortParameters(baud, 8, 3, SerialPort.NO_PARITY);

        // Only negative indexes get explicit timeouts; other ports keep the library defaults.
        if (radioIndex < 0) {
            // timeout mode 16, read timeout 16 ms, write timeout 256 ms
            serialPort.setComPortTimeouts(16, 16, 256);
        }
        if (!serialPort.openPort()) {
            throw new IOException("Unable to open port " + port);
        }
        outputStream = serialPort.getOutputStream();

        // The lambda reads receiver on each call instead of capturing its current value, so
        // replacing the receiver later redirects incoming data.
        serialPort.addDataListener(new JSerialPortDataListener(v -> receiver.accept(v)));

        // Takes a snapshot of the modem line states once, at open; getModemStatus refreshes them.
        try {
            isCD = serialPort.getDCD();
            isCTS = serialPort.getCTS();
            isDSR = serialPort.getDSR();
            isRI = serialPort.getRI();
            isDTR = serialPort.getDTR();
            isRTS = serialPort.getRTS();
        } catch (NullPointerException e) {
            // A NullPointerException while reading the lines is printed, and construction still
            // completes with the remaining flags left false.
            e.printStackTrace();
        }
    }



    public void write(int b) throws IOException {
        // Writes are dropped silently when no output stream was obtained.
        if (outputStream != null) {
            outputStream.write(b);
        }
    }

    @Override
    public void close() throws IOException {
        if (serialPort != null) {
            serialPort.removeDataListener();
            serialPort.closePort();
        }
    }

    public void setFlowControlMode(int flowMode){
        try{
            if(serialPort != null){
                serialPort.setFlowControl(flowMode);
            }
        } catch (Exception ex) {
            // Any failure from the port is reported on stdout and swallowed, so callers never get
            // an exception.
            System.out.println("Flow control err");
        }
    }

    public int getFlowControlMode(){
        if(serialPort != null){
            return serialPort.getFlowControlSettings();
        }
        // Without a port, reports flow control as disabled.
        return FLOWCONTROL_NONE;
    }

    public void setRTS(boolean val){
        if(serialPort != null){
            if(val){
                serialPort.setRTS();
            } else{
                serialPort.clearRTS();
            }

        }
    }

    public boolean getDTR(){
        if(serialPort != null){
            return serialPort.getDTR();
        }
        return false;
    }

    public void setDTR(boolean val){
        if(serialPort != null){
            if(val){
                serialPort.setDTR();
            } else{
                serialPort.clearDTR();
            }

        }
    }

    public boolean getRTS(){
        if(serialPort != null){
            return serialPort.getRTS();
        }
        return false;
    }

    public void serialEvent(SerialPortEvent event){
        event.getEventType();
    }

    public int getModemStatus(){
        // Each asserted line ORs in its own bit, so several can be set at once; for example, CTS
        // and DTR both high give 0x40000 | 0x1000 = 0x41000. serialPort must be set, because this
        // method calls it directly.
        int status = 0;

        isCD = serialPort.getDCD();
        if(isCD) status = status | 0x20000;

        isCTS = serialPort.getCTS();
        if(isCTS) status = status | 0x40000;

        isDSR = serialPort.getDSR();
        if(isDSR) status = status | 0x80000;

        isRI = serialPort.getRI();
        if(isRI) status = status | 0x100000;

        isDTR = serialPort.getDTR();
        if(isDTR) status = status | 0x1000;

        isRTS = serialPort.getRTS();
        if(isRTS) status = status | 0x2000;



        return status;
    }

    public static String getVersion(){
        return version;
    }
}
