/*
 * Parses one WSJT-X datagram into a WsjtxEvent. It reads big-endian, the ByteBuffer default:
 * magic, schema, type, then the client id, then the type's fields in the order the switch consumes
 * them. Bad magic, an unsupported schema, truncation and bad string lengths all surface as
 * IllegalArgumentException. An unknown type yields null, so callers must check for it. The reader
 * keeps no state.
 */
package org.galvono.wsjtx.transport;

import java.net.InetSocketAddress;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class WsjtxPacketReader {

    public WsjtxEvent read(byte[] bytes, int offset, int length) {
        return read(bytes, offset, length, null);
    }

    public WsjtxEvent read(byte[] bytes, int offset, int length, InetSocketAddress source) {
        try {
            // slice() makes the given offset position zero and stops reads at length bytes, so a
            // short datagram underflows instead of reading further into the array.
            ByteBuffer data = ByteBuffer.wrap(bytes, offset, length).slice();

            // WSJT-X packet magic number
            if (data.getInt() != 0xADBCCBDA) {
                throw new IllegalArgumentException("Invalid WSJT-X magic");
            }
            int schema = data.getInt();
            if (schema < 2 || schema > 3) {
                throw new IllegalArgumentException("Unsupported WSJT-X schema: " + schema);
            }

            int type = data.getInt();
            // Every packet carries the id before its type-specific fields.
            String id = string(data);
            return switch (type) {
                case 0 -> new WsjtxEvent.Heartbeat(id);
                case 1 -> new WsjtxEvent.Status(
                        id,
                        data.getLong(),
                        string(data),
                        string(data)
                );
                case 2 -> {
                    boolean fresh = data.get() != 0;
                    int time = data.getInt();
                    int snr = data.getInt();
                    // The eight delta-time bytes are kept raw, not converted.
                    byte[] dt = new byte[8];
                    data.get(dt);
                    yield new WsjtxEvent.Decode(
                            schema,
                            id,
                            fresh,
                            time,
                            snr,
                            dt,
                            data.getInt(),
                            string(data),
                            string(data),
                            data.get() != 0,
                            source
                    );
                }
                case 3 -> new WsjtxEvent.Clear();
                case 12 -> new WsjtxEvent.LoggedAdif(id, string(data));
                // Any other type is ignored along with the rest of its bytes.
                default -> null;
            };
        } catch (BufferUnderflowException | IndexOutOfBoundsException ex) {
            throw new IllegalArgumentException("Truncated WSJT-X packet", ex);
        }
    }

    /**
     * Reads a signed four-byte length, then that many UTF-8 bytes. A length of -1 returns an empty
     * string, so null and empty cannot be told apart. Another negative, or a length above what
     * remains, such as 10 with 4 bytes left, fails before allocating.
     */
    private String string(ByteBuffer data) {
        int length = data.getInt();
        if (length == -1) {
            return "";
        }
        if (length < 0 || length > data.remaining()) {
            throw new IllegalArgumentException("Invalid WSJT-X string length");
        }
        byte[] bytes = new byte[length];
        data.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
