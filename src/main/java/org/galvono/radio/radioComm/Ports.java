/*
 * Lists the system names of the serial ports that jSerialComm can see. The constructor and write
 * do nothing, so anything written to this stream is discarded.
 */
package org.galvono.radio.radioComm;

import com.fazecast.jSerialComm.SerialPort;

import java.io.OutputStream;

public class Ports extends OutputStream{

    public Ports(boolean isDummy) {

    }

    public String[] getSerialPortList() {
        // The array always has 150 slots; slots past the last port stay null, so callers must stop
        // at the first null.
        String arr[] = new String[150];
        int ix = 0;
        SerialPort[] portList = SerialPort.getCommPorts();
        if (portList != null) {
            for (SerialPort port : portList) {
                arr[ix++] = port.getSystemPortName();
            }
        }
        return arr;
    }

    public void write(int b){

    }

    public static String getSerialVersion(){
        return "";
    }

}
