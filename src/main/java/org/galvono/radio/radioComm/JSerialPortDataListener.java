/*
 * Adapts jSerialComm's data-received callback to an IntConsumer. It subscribes only to
 * data-received events and forwards each received byte in arrival order.
 */
package org.galvono.radio.radioComm;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortDataListener;
import com.fazecast.jSerialComm.SerialPortEvent;

import java.util.Objects;
import java.util.function.IntConsumer;

class JSerialPortDataListener implements SerialPortDataListener {
    private final IntConsumer receiver;

    JSerialPortDataListener(IntConsumer receiver) {
        this.receiver = Objects.requireNonNull(receiver);
    }

    @Override
    public int getListeningEvents() {
        return SerialPort.LISTENING_EVENT_DATA_RECEIVED;
    }

    @Override
    public void serialEvent(SerialPortEvent serialPortEvent) {
        // Other event types are ignored, even though getListeningEvents asks only for this one.
        if (serialPortEvent.getEventType() != SerialPort.LISTENING_EVENT_DATA_RECEIVED) {
            return;
        }
        for (byte b : serialPortEvent.getReceivedData()) {
            // Masking with 0xFF turns signed bytes into values from 0 to 255, so byte -1 arrives
            // as 255.
            receiver.accept(b & 0xFF);
        }
    }
}
