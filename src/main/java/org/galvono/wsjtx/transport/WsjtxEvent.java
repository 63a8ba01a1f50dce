/*
 * Defines the event values that WsjtxPacketReader builds, one per datagram, and that consumers
 * tell apart by concrete class. Every field is final and set once in its constructor. Decode keeps
 * its byte array private and copies it both in and out, so no holder can change another's data.
 */
package org.galvono.wsjtx.transport;

import java.net.InetSocketAddress;

public interface WsjtxEvent {

    final class Heartbeat implements WsjtxEvent {
        public final String id;

        public Heartbeat(String id) {
            this.id = id;
        }
    }

    final class Status implements WsjtxEvent {
        public final String id;
        public final String mode;
        public final String dxCall;
        public final long frequency;

        /**
         * Arguments come in wire order, with frequency before mode and dxCall, which differs from
         * field order; the reader passes them by position.
         */
        public Status(String id, long frequency, String mode, String dxCall) {
            this.id = id;
            this.frequency = frequency;
            this.mode = mode;
            this.dxCall = dxCall;
        }
    }

    final class Decode implements WsjtxEvent {
        public final String id;
        public final String mode;
        public final String message;
        public final int schema;
        public final int time;
        public final int snr;
        public final int deltaFrequency;
        public final boolean newDecode;
        public final boolean lowConfidence;
        /**
         * Null when the event came from the three-argument read.
         */
        public final InetSocketAddress source;
        /**
         * Held privately because a final array's contents can still change; callers get a fresh
         * copy from deltaTime().
         */
        private final byte[] deltaTime;

        public Decode(int schema, String id, boolean newDecode, int time, int snr, byte[] deltaTime,
                      int deltaFrequency, String mode, String message, boolean lowConfidence,
                      InetSocketAddress source) {
            this.schema = schema;
            this.id = id;
            this.newDecode = newDecode;
            this.time = time;
            this.snr = snr;
            // A null array fails here with NullPointerException; the reader always passes eight
            // bytes.
            this.deltaTime = deltaTime.clone();
            this.deltaFrequency = deltaFrequency;
            this.mode = mode;
            this.message = message;
            this.lowConfidence = lowConfidence;
            this.source = source;
        }

        public byte[] deltaTime() {
            return deltaTime.clone();
        }
    }

    final class LoggedAdif implements WsjtxEvent {
        public final String id;
        public final String adif;

        public LoggedAdif(String id, String adif) {
            this.id = id;
            this.adif = adif;
        }
    }

    /**
     * Carries no fields, so the packet's id is dropped.
     */
    final class Clear implements WsjtxEvent {}
}
