package org.galvono.wsjtx;

import java.awt.Color;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * WSJTX UDP message decoder.
 * Performs decoding of UDP messages from WSJTX and builds the messages sent back to it.
 */
public class WsjtxDecoder {

  byte[] buffer;
  int byteCount;

  // WSJTX magic number
  private static byte[] magicReference = {(byte) 0xad, (byte) 0xbc, (byte) 0xcb, (byte) 0xda};

  private int pointer = 0;

  // Negotiated schema version between API and WSJTX; may be lowered in parseHeartbeat()
  private int negotiatedSchema = 2;

  // State variables
  private String id;
  private int time;
  private int snr;
  private byte[] dT;
  private int dF;
  private String mode;
  private String message;
  private boolean conf;

  private String nextString() {
    if (byteCount <= pointer) {
      return "";
    }
    int strSize = nextInt();
    if (strSize == 0xFFFFFFFF) {
      return "";  // a null string is sent with size 0xFFFFFFFF
    }
    int remaining = Math.min(byteCount, buffer.length) - pointer;
    if (strSize < 0 || strSize > remaining) {
      pointer = Math.max(pointer, byteCount);
      return "";
    }
    byte[] bytes = new byte[strSize];
    System.arraycopy(buffer, pointer, bytes, 0, strSize);
    String str = new String(buffer, pointer, strSize);
    pointer += strSize;
    return str;
  }

  private boolean nextBool() {
    byte b = buffer[pointer++];
    // any non-zero byte is taken as true
    return b != 0;
  }

  private int getIntInOrder(final ByteBuffer bb) {
    return bb.order(ByteOrder.BIG_ENDIAN).getInt();
  }

  private int nextInt() {
    byte[] theWord = nextFour();
    ByteBuffer bb = ByteBuffer.wrap(theWord);
    return getIntInOrder(bb);
  }

  private int nextTime() {
    // The time property is read as a 4-byte int
    return nextInt();
  }

  /**
   * Reads next 4 bytes
   *
   * @return the 4 bytes read
   */
  private byte[] nextFour() {
    byte[] arr = new byte[4];

    for (int i = 0; i < 4; i++) {
      arr[i] = buffer[pointer++];
    }
    return arr;
  }

  private byte[] nextDoubleAsBytes() {
    byte[] res = new byte[8];
    for (int i = 0; i < 8; i++) {
      res[i] = buffer[pointer++];
    }
    return res;
  }

  String decode(byte[] byteBuffer, int count) {
    this.buffer = byteBuffer;
    this.byteCount = count;
    pointer = 0;

    snr = -100;  // initial value outside the normal range, to avoid confusion with true, negative values

    byte[] magic = nextFour();
    if (!Arrays.equals(magic, magicReference)) {
      System.err.println("No match for Magic: " + magic);
    }
    nextInt();  // schema
    nextInt();  // message type

    id = nextString();

    nextBool();  // is new

    time = nextTime();
    snr = nextInt();
    dT = nextDoubleAsBytes();
    dF = nextInt();
    mode = nextString();
    message = nextString();
    conf = nextBool();

    return message;
  }

  public String getId() {
    return id;
  }

  public int getTime() {
    return time;
  }

  public int getSnr() {
    return snr;
  }

  public byte[] getDT() {
    return dT;
  }

  public int getDF() {
    return dF;
  }

  public String getMode() {
    return mode;
  }

  public String getMessage() {
    return message;
  }

  public boolean getConf() {
    return conf;
  }

  private void writeString(String str) {
    writeInt(str.length());
    byte[] bytes = str.getBytes();
    System.arraycopy(
            bytes,  // source
            0,                // source start index
            buffer, pointer,  // target
            str.length());    // target length
    pointer += str.length();
  }

  private void writeInt(int value) {
    byte[] bytes = new byte[4];

    bytes[0] = (byte) ((value >> 24) & 0xff);
    bytes[1] = (byte) ((value >> 16) & 0xff);
    bytes[2] = (byte) ((value >> 8) & 0xff);
    bytes[3] = (byte) (value & 0xff);

    for (byte b : bytes) {
      buffer[pointer++] = b;
    }
  }

  private void writeDoubleAsBytes(byte[] val) {
    for (int i = 0; i < 8; i++) {
      buffer[pointer++] = val[i];
    }
  }


  private void writeInt16(int value) {
    buffer[pointer++] = (byte) (value >> 8);
    buffer[pointer++] = (byte) value;
  }

  private void writeInt8(int value) {
    buffer[pointer++] = (byte) value;
  }

  private void writeBool(boolean val) {
    buffer[pointer++] = (byte) (val ? 1 : 0);
  }

  private void writeColor(Color c, boolean isRemove) {

    if (isRemove) {
      writeInt8(0);
    } else {
      writeInt8(1);
    }
    writeInt16(0xFFFF);

    writeInt8(c.getRed());
    writeInt8(0xFF);

    writeInt8(c.getGreen());
    writeInt8(0xFF);

    writeInt8(c.getBlue());
    writeInt8(0xFF);

    writeInt16(0x0000);
  }


  /**
   * Creates a HighlightCallsign datagram.
   *
   * @param callsign callsign to highlight
   * @param bg background color
   * @param fg foreground color
   * @param isRemove whether the highlight is removed
   * @return the message size
   */
  public int createHighlightCallsign(String callsign, Color bg, Color fg, boolean isRemove) {

    buffer = new byte[200];
    pointer = 0;

    System.arraycopy(magicReference, 0, buffer, pointer, magicReference.length);
    pointer += 4;

    // schema version
    writeInt(negotiatedSchema);

    writeInt(13);  // message type: highlight callsign
    writeString("WSJT-X");
    writeString(callsign);
    writeColor(bg, isRemove);
    writeColor(fg, isRemove);
    writeBool(false);  // always try to match callsign

    // Return the actual message size
    return pointer;
  }


  public byte[] getBuffer() {
    return buffer;
  }

  String parseHeartbeat(byte[] byteBuffer, int count) {
    this.buffer = byteBuffer;
    this.byteCount = count;
    pointer = 0;

    byte[] magic = nextFour();
    if (!Arrays.equals(magic, magicReference)) {
      System.err.println("No match for Magic: " + magic);
    }
    nextInt();  // schema
    nextInt();  // message type

    id = nextString();
    int maxSchemaVersion = nextInt();

    if (id != null && id.startsWith("WSJT-X")) {
      if (maxSchemaVersion < 3) {
        negotiatedSchema = maxSchemaVersion;
        System.out.println("Max schema=" + maxSchemaVersion);
      }
    }
    nextString();  // version number
    nextString();  // revision

    return this.id;
  }

  public int createHeartbeat() {

    buffer = new byte[100];
    pointer = 0;

    System.arraycopy(magicReference, 0, buffer, pointer, magicReference.length);
    pointer += 4;

    // schema version
    writeInt(negotiatedSchema);

    writeInt(0);  // message type: heartbeat

    writeString("jLog");
    writeInt(negotiatedSchema);  // maximum schema number
    writeString("7.0");
    writeString("1");

    // Return the actual message size
    return pointer;
  }

  public int createReplay() {

    buffer = new byte[32];
    pointer = 0;

    final int MAGIC = 0xADBCCBDA;
    writeInt(MAGIC);
    writeInt(negotiatedSchema);

    writeInt(7);  // message type: replay
    writeString("WSJT-X");

    // Return the actual message size
    return pointer;
  }

  public int createClear(final int frequencyWindow) {
    buffer = new byte[100];
    pointer = 0;

    System.arraycopy(magicReference, 0, buffer, pointer, magicReference.length);
    pointer += 4;

    writeInt(negotiatedSchema);
    writeInt(3);  // message type: clear
    writeString("WSJT-X");
    writeInt8(frequencyWindow);

    // Return the actual message size
    return pointer;
  }

  int createReply(int time, int snr, byte[] deltaTime, int deltaFreq,
                  String mode, String message, boolean conf) {
    buffer = new byte[200];
    pointer = 0;

    System.arraycopy(magicReference, 0, buffer, pointer, magicReference.length);
    pointer += 4;

    // schema version
    writeInt(negotiatedSchema);
    writeInt(4);  // message type: reply
    writeString("WSJT-X");
    writeInt(time);
    writeInt(snr);
    writeDoubleAsBytes(deltaTime);
    writeInt(deltaFreq);
    writeString(mode);
    writeString(message);
    writeBool(conf);

    // Return the actual message size
    return pointer;
  }
}
