/*
 * Pairs a CommOutputStream opened on the given port with that port's input stream, giving callers
 * a read side and a write side of one serial connection.
 */
package org.galvono.radio.radioComm;

import java.io.InputStream;

public class RadioPort {
    private CommOutputStream oStream = null;
    private InputStream iStream = null;


    public RadioPort(int radioIndex, String comPort, int baudRate) {
        try {
            if (oStream == null) {
                oStream = new CommOutputStream(radioIndex, comPort, baudRate, true);
            }
            if (oStream.serialPort != null) {
                iStream = oStream.serialPort.getInputStream();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public InputStream getInputStream() {
        return iStream;
    }


    public CommOutputStream getCommOutputStream() {
        return oStream;
    }

}
