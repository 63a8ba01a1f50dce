/*
 * Talks to a radio over a serial link using commands taken from a rig table. The constructor loads
 * that table, picks the rig row by model name and sets one of two paths, useIcomProtocol or
 * useKenwoodProtocol, from the row's high-band flag. It then feeds received bytes through a pipe
 * and starts the reader and poll threads. Those threads reach this class through the static
 * accessors at the end. They fill the static fields frequency and modeIndex and set responseFlag,
 * which getCurrentFrequency and getCurrentMode wait on after sending a query. Every static command
 * method depends on handle, so the constructor must run before any of them do real work.
 */
package org.galvono;

import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import org.galvono.radio.radioComm.CommOutputStream;

/* ========== RadioLink.java ==========================================================
 * Drives the serial port interface to the radio and its rig control protocols
 * (Icom, Kenwood and the table driven command sets of the rig table).
 */
public class RadioLink {

    
    /**
     * Set true by the direct-read branches of getCurrentFrequency and getCurrentMode once a full
     * reply has been read, even if it decoded to nothing.
     */
    public static boolean isRadioOnline = false;
    
    
    final static int lineFeed = 10;

    // rig table and the selected rig
    static RigTableModel session = null;
    
    static int handle = -1;  // row of the selected rig in the rig table
    /**
     * Model name as given to the constructor, compared with the literal "IC-735" in readFrame and
     * with the "KENWOOD" prefix in setAutoInfo.
     */
    static String radioModel = null;
    /**
     * These two flags are set only in the constructor, and are static, so they describe the rig of
     * the most recent RadioLink.
     */
    static boolean useIcomProtocol = false;
    static boolean useKenwoodProtocol = false;
    /**
     * A value above 0 means the second poll thread should run, and a negative value stops it. The
     * constructor starts that thread only if an earlier setPollInterval call already made this
     * positive.
     */
    static float pollInterval = -1;


    /**
     * readFrame accepts a frame only when its address byte equals this value, which is parsed from
     * characters 4 and 5 of the rig's frequency command as two hex digits.
     */
    private static int responseEnd = 0;
    /**
     * Number of frequency bytes readFrame stores. It has to stay at or below 5, the size of
     * endBuffer, or readFrame throws and returns -1.
     */
    private static int endLength = 0;
    /**
     * Instance buffers filled by readFrame and read by the reader threads through getEndBuffer and
     * getStatusBuffer.
     */
    private int[] endBuffer = new int[5];
    private int[] statusBuffer = new int[2];
    /**
     * Index of the last mode reported by a reader thread through setModeIndex. A value of -1 means
     * no mode is known yet, so getCurrentMode queries the rig.
     */
    private static int modeIndex = -1;
    private static boolean debug = false;
    /**
     * Last frequency in Hz. On the useIcomProtocol path a value of 0 means unknown, and
     * getCurrentFrequency then asks the rig.
     */
    private static int frequency = 0;
    /**
     * Volatile because getCurrentFrequency and getCurrentMode spin on it in one thread while a
     * reader thread changes it through setResponseFlag. Volatile makes that write visible to the
     * spinning loop.
     */
    private static volatile int responseFlag = -1;
    
    

    private static CommOutputStream commOut;
    private static DataOutput radioOut;
    private static DataOutput traceOut;
    private static InputStream radioIn;
    
    private static RadioPollThread pollThread;  
    private static SerialReaderThread serialReader;
    /**
     * Queue of received bytes that readByte takes from. Other threads reach it through
     * getInputBuffer.
     */
    private static IntRingBuffer inputBuffer;
    private static RadioPollThread2 secondPollThread = null;
    
     
    boolean isOpen = true;

    /* ====== Constructor =========================
     *
     * Inputs:
     *      InputStream in (stream from the serial port)
     *      CommOutputStream out (stream to the serial port)
     *      String model (rig model name)
     *      boolean speed (not used)
     *      boolean debugState (write a trace.log file)
     */
    public RadioLink(InputStream in, CommOutputStream out, String model, boolean speed, boolean debugState) {
        // Each construction replaces the shared static rig table and selected row used by all the
        // static methods.
        session = new RigTableModel();

        session.loadRigs(MainLogFrame.profile.manufacturer,true);
        // look for a match of the model name
        handle = session.findRowIndex(model);

        radioModel = model;


        // The else-if tests the same condition negated, so each construction sets exactly one of
        // the two protocol flags.
        if (session.isHighBand(handle)) {
            useIcomProtocol = true;
            String s = session.getFrqCmd(handle);

            // Worked example: if characters 4 and 5 are "0" and "3", responseEnd is 0*16+3 = 3.
            responseEnd = hexDigitValue(s.charAt(4))*16+hexDigitValue(s.charAt(5));
            endLength = session.getFrqValueLen(handle);
        }
        else if (!session.isHighBand(handle)) {
            useKenwoodProtocol = true;
        }


        // The buffer is created before the null-stream check, so readByte and sendCommand still
        // have a buffer when no port is given.
        inputBuffer = new IntRingBuffer();

        // Without both streams the constructor stops here, with rig data loaded but no pipe, trace
        // file or threads.
        if (out == null || in == null) {
            return;
        }
        radioIn = in;
        commOut = out;
        // The port's data listener takes every byte received, so the bytes reach the reader thread
        // through a pipe fed by the listener rather than from the port's input stream
        try {
            // The pipe holds up to 2048 bytes. When it is full, PipedOutputStream.write blocks the
            // caller of the receiver callback until the reading side drains it.
            final PipedOutputStream received = new PipedOutputStream();
            radioIn = new PipedInputStream(received, 2048);
            // The callback writes each value it is handed into the pipe. The flush after each
            // write wakes any reader waiting on the piped input.
            commOut.setReceiver(ch -> {
                try {
                    received.write(ch);
                    received.flush();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            });
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        radioOut = new DataOutputStream(commOut);

        debug = debugState;

        // trace.log is created in the working directory. If opening it fails, debug is switched
        // off so no later code writes to a null traceOut.
        if (debug) {
            try {
                FileOutputStream file = new FileOutputStream("trace.log");
                traceOut = new DataOutputStream(file);
            }
            catch (Exception e) {
                debug = false;
            }
        }


        // The serial reader starts before any command is sent further down, so replies to the init
        // or auto-info command already have a consumer.
        serialReader = new SerialReaderThread(this);
        serialReader.start();

        // pollInterval is static, so this only starts when an earlier instance or call left it
        // positive.
        if (pollInterval > 0) {
            secondPollThread = new RadioPollThread2(this, null);
            secondPollThread.start();
        }

 
        // The useIcomProtocol path gets PollThread and the useKenwoodProtocol path gets
        // RigReaderThread. RadioPollThread, started just below, runs in both cases.
        if (useIcomProtocol) 
            new PollThread(this).start();
        else if (useKenwoodProtocol) 
            new RigReaderThread(this).start();
        
        pollThread = new RadioPollThread(this, null);
        pollThread.start();
        
        // The rig's init string is sent only on the useIcomProtocol path and only when it is
        // non-empty. The other path sends the auto-info command chosen by the profile instead.
        String s = session.getInit(handle);
        if (useKenwoodProtocol) {
            setAutoInfo(MainLogFrame.profile.autoUpdates);
        }
        else if (s.length() > 0) {
            try {
                sendCommand(s);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        return;
    }
    /* =================================================================
     * Read the next line of text, stopping on a ';' char
     */
     private String readLine()  {
        // Collects bytes up to and including ';'. For example, the bytes F, A, 1, ; give "FA1;".
        // It returns "" on an exception, and keeps waiting while readByte returns the timeout
        // value.
        StringBuffer buf = new StringBuffer();
        int c = lineFeed;

        try {

                while ((c = readByte()) != (int)(';')) {
                    // 16777215 is 0x00ffffff, the value readByte returns when interrupted.
                    if (c != 16777215)        // skip timeouts
                    {
                        buf.append((char)c);
                    }
                }
                buf.append((char)c);
                
        }
        catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return buf.toString();
    }
    /* =================================================================
     * Read the next byte from the input ring buffer,
     * 0x00ffffff when interrupted
     */
    private static int readByte() {

        // The InterruptedException is absorbed here, so callers only ever see this sentinel value.
        int ch = 0x00ffffff;
        try {
            ch = inputBuffer.get();
        }
        catch (InterruptedException e) {
            
        }

        return ch;
    }
    /* =================================================================
     * Get next Icom protocol command frame
     */
    private int readFrame() {
        // Reads frames until the address byte matches responseEnd. The first non-preamble byte is
        // dropped, the next is the address and the one after is the command. Only then are the
        // data bytes for that command read.
        int command = 0;
        int ch = 0;
        int cmd = 0;
        try {
                // ch is kept across loop passes, so a rejected frame's last byte starts the search
                // for the next preamble.
                while (cmd != responseEnd) {
                    while (ch != 'þ')    // skip to the preamble
                        ch = readByte();
                    while (ch == 'þ')
                        ch = readByte();
                    cmd = readByte();
                    command = readByte();
                }
                 // Commands 0 and 3 fill endBuffer, and 1, 4 and 6 fill statusBuffer. Any other
                 // command reads no data bytes before the trailing byte.
                 switch (command) {

                case 0x0:
                case 0x3:    // frequency
                    endBuffer[0] = readByte();
                    // A first value of 255 means the rest of the value is not read. All endLength
                    // entries are set to 255 instead; for example, with endLength 5 all five hold
                    // 255.
                    if (endBuffer[0] != 255) {
                        for (int i = 1; i < endLength; i++) {
                            endBuffer[i] = readByte();
                        }
                    }
                    else {
                        for (int i = 0; i < endLength; i++) {
                            endBuffer[i] = 255;
                        }
                    }
                    break;

                case 0x1:                       // mode
                case 0x4:
                case 0x6:
                    statusBuffer[0] = readByte();
                    // For "IC-735", or when the first value is 255, only one mode byte is read and
                    // the second entry is set to 1.
                    if (statusBuffer[0] == 255 || radioModel.equalsIgnoreCase("IC-735")) {
                        statusBuffer[1] = 1;     // default
                    }
                    else {
                        statusBuffer[1] = readByte();
                    }
                    break;
                }

                
                // The trailing byte is read and the frame is taken as consumed either way. A value
                // other than the end character is only reported in debug mode.
                int trl = readByte();
                if (trl != 'ý' && debug) System.out.println(" trl= "+trl);



        }
        catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

        return command;

    }
    /* =================================================================
     * Translate a character to a simple hexadecimal digit
     */
    final static int hexDigitValue(char ch) {
        // Example: 'c' gives 12 and 'G' gives -1. Callers that compute Nybble1*16 + Nybble2 then
        // get a negative sum, and writeByte sends only its low 8 bits.
        if ((ch >= '0') && (ch <= '9')) 
            return ch-'0';
        
        else if ((ch >= 'A') && (ch <= 'F')) 
            return ch-'A'+10;
        
        else if ((ch >= 'a') && (ch <= 'f')) 
            return ch-'a'+10;
        
        else 
            return -1;
    }
    /* =================================================================
     * Convert small hexadecimal number to a string
     */
    private final static String hexDigitString(int n) {
        String[] sDigit = { "0", "1", "2", "3", "4", "5",
                            "6", "7", "8", "9" };

        String[] sAlpha = { "A", "B", "C", "D", "E", "F" };

        // Values 0 to 15 map to one uppercase hex digit, for example 11 to "B". Anything else
        // gives "-".
        if ((n >= 0) && (n <= 9)) return sDigit[n];
        else if ((n >= 10) && (n <= 15)) return sAlpha[n-10];
        else return "-";
    }
    /* =================================================================
     * Convert a response frame value into a decimal frequency in Hz
     */
    private final static int decodeFrequency(int buffer[], int offset) {

        // startPos is the 0-based index of the first value byte. numBytes comes from
        // getModeValueLen, and the band type chooses how the bytes are read.
        int startPos = session.getCommandResponseLength(handle)-1;
        int numBytes = session.getModeValueLen(handle);
        char rateSetting = session.getBandType(handle);
        boolean fmisBigEndian = session.isFskReceive(handle);

        if (useIcomProtocol && (buffer[0] == 253) && (buffer[1] == 254) && (buffer[2] == 254)) {
            startPos++;
        }
        // On the useIcomProtocol path, a buffer that does not start with 254, 254 decodes to 0.
        if (useIcomProtocol && ((buffer[0] != 254) || (buffer[1] != 254))) {
            return 0;
        }

        int freq = 0;

        Integer temp = new Integer(-1);
        String freqString = "";
        int i;

        try {
            double frqFactor = session.getFrqFactor(handle);
            // Type 'B' turns each byte into two hex digits. isFskReceive reverses the byte order.
            // Example: bytes 00, 50, 12, 14, 00 read in reverse give "0014125000", which is
            // 14125000.
            if (rateSetting == 'B') {
                if(fmisBigEndian) {
                    for(i=startPos+numBytes-1;i>=startPos;i--) {
                        freqString =freqString
                        +Integer.toString(buffer[i]/16,16)
                        +Integer.toString(buffer[i]%16,16);
                    }
                } else {
                    for(i=startPos;i<startPos+numBytes;i++) {
                        freqString =freqString
                        +Integer.toString(buffer[i]/16,16)
                        +Integer.toString(buffer[i]%16,16);
                    }
                }

                // The factor is applied only when it is not 1.0, through a double, and the result
                // is truncated to int.
                if (frqFactor != 1.0) {
                    Double df = new Double(freqString);
                    freqString = new Integer((int)(df.doubleValue() * frqFactor)).toString();
                }
            }
            else if (rateSetting == 'W') {  // binary value
                double dbValue = 0.0;
                for (i=startPos;i<startPos+numBytes;i++) {
                    // Bytes are taken most significant first. Example: 00, D7, 8E gives
                    // 215*256+142 = 55182, which is then multiplied by frqFactor.
                    dbValue = dbValue*256.0+buffer[i];
                }
                freqString = Integer.toString((new Double(dbValue*frqFactor)).intValue());
            }
            else if (rateSetting == 'S') {  // ascii decimal digits
                for (i=startPos;i<startPos+numBytes;i++) {
                    // Each byte has 48 ('0') subtracted. A non-digit byte gives a negative or
                    // two-digit piece, and the later Integer parse then fails, so the method
                    // returns 0.
                    freqString =freqString +Integer.toString((int)buffer[i]-48);  // decimal direct
                }
                if (debug) {
                    traceOut.writeBytes("decoded frq='"+freqString+"'\n");
                }
            }
            // An unknown band type leaves freqString empty. Parsing "" throws, and the catch
            // returns 0.
            temp = new Integer(freqString);
            freq = temp.intValue();
        }
        catch (Exception e) {
            return 0;
        }
        return freq;
    }
    /* =================================================================
     * Convert a response frame mode value to a mode description
     */
    private final static String decodeMode(int buffer[], int offset) {

        // nRspLen is the 0-based index of the mode byte in the reply.
        int nRspLen = session.getModeRspLen(handle)-1;
        session.getRateValue(handle);
        int modeMask = session.getModeMask(handle);

        if (useIcomProtocol && (buffer[0] == 253) && (buffer[1] == 254) && (buffer[2] == 254)) {
            nRspLen++;
        }
        if (useIcomProtocol && ((buffer[0] != 254) || (buffer[1] != 254))) {
            return null;
        }

        String mode = "";
        int modeValue = 0;
        // With offset 0 no byte is read and the mode is "". The mask keeps only its set bits, so
        // mask 7 with byte 0x0B gives 3.
        if (offset > 0) {
            if (session.getBandType(handle) == 'S') modeValue = (int)buffer[nRspLen] - 48;
            else modeValue = (int)buffer[nRspLen];
            if (modeMask > 0) modeValue = modeMask & modeValue;
            mode = session.getModeName(handle,modeValue);
        }
        if (debug) {
            try {
                traceOut.writeBytes("decoded mode='"+mode+"'\n");
            }
            catch (Exception e) {}
        }
        return mode;
    }
    /* ==================================================================
     * Build a frequency command with new value
     */
    private final static String buildFrequencyCommand(String cmd, int newValue) {

        // For types 'B' and 'W' the command is hex text, two characters per byte, so the position
        // is doubled. Type 'S' uses the position as a character index.
        int start = session.getSetFrqValuePos(handle)-1;  // convert to 0 base
        int freqFieldBytes = session.getSetFrqValueLen(handle);
        char bandMode = session.getBandType(handle);
        boolean fmBigEndian = session.isFskReceive(handle);
        StringBuffer sb = new StringBuffer();

        Integer temp = new Integer(-1);
        String frequencyString = "";

        try {
            if (bandMode == 'B') {
                double freqDivisor = 1.0;
                try {
                    freqDivisor = session.getFrqOrder(handle);
                }
                catch (Exception e) {
                    System.out.println(e.getLocalizedMessage());
                }
                // The frequency is divided by getFrqOrder before encoding. If that lookup throws,
                // the divisor stays 1.0.
                newValue = (int)(newValue / freqDivisor);

                if(fmBigEndian) {
                    // store LSB first
                    for (int i=0;i<freqFieldBytes;i++) {
                        sb.append(new Integer(newValue/10%10).toString());
                        sb.append(new Integer(newValue%10).toString());
                        newValue /= 100;
                    }
                } else {
                    // msb first
                    double base = 1.0;
                    // base starts at 10^(2n-1), and digits are taken from the most significant
                    // down. With 2 bytes, 1234 gives "1234", and higher digits beyond the field
                    // are dropped by %10.
                    for(int i=1;i<freqFieldBytes*2;i++) base *= 10;
                    for(int i=0;i<freqFieldBytes*2;i++) {
                        sb.append(new Double(newValue/base).intValue()%10);
                        base /= 10;
                    }
                }

                // Exactly sb.length() characters after the start are replaced. A command too short
                // for the field throws, and the catch returns null.
                return cmd.subSequence(0,start*2)
                        +sb.toString()
                        +cmd.substring(start*2+sb.length());
            }
            else if (bandMode == 'W') {
                double frqFactor = 1.0;
                try {
                    frqFactor = session.getFrqOrder(handle);
                }
                catch (Exception e) {
                    System.out.println(e.getLocalizedMessage());
                }
                double adjustedValue = newValue / frqFactor;
                long binValue = (long)adjustedValue;
                // Bytes are written most significant first as two hex digits each. Example: 55182
                // in 3 bytes gives "00D78E".
                for(int i=freqFieldBytes-1;i>=0;i--) {
                    int b = (int)((binValue >> (8*i)) & 0xFF);
                    sb.append(hexDigitString(b/16)).append(hexDigitString(b%16));
                }
                return cmd.subSequence(0,start*2)
                        +sb.toString()
                        +cmd.substring(start*2+sb.toString().length());

            }
            else if (bandMode == 'S') {
                // decimal value as ascii digits
                double base = 1.0;
                // Example: with 3 digits, 7 gives "007" and 1234 gives "234", because higher
                // digits fall away through %10.
                for(int i=1;i<freqFieldBytes;i++) base *= 10;
                for(int i=0;i<freqFieldBytes;i++) {
                    sb.append(new Double(newValue/base).intValue()%10);
                    base /= 10;
                }
                return cmd.subSequence(0,start)
                        +sb.toString()
                        +cmd.substring(start+sb.length());
            }
            // A band type other than 'B', 'W' or 'S' gives null.
            return null;
        }
        catch (Exception e) {
            return null;
        }
    }
    /* ===================================================================
     * Radio Command Send Methods
     */
    final synchronized static void sendCommand(String outString) {

        int Nybble1;
        int Nybble2;
        int byteValue;

        // clear input buffer if any
        try {

            // Queued bytes are drained first, so a reply read after this send is not mixed with
            // older input.
            while (!inputBuffer.bufferIsEmpty())  {
                inputBuffer.get();
            }
        }
        catch (Exception e) {
        }

        boolean isDoubleHex = session.isHighBand(handle);
        boolean isBackward = session.isRigReceiveOnly(handle);
        try {
            if (debug)
                traceOut.writeBytes("\r\nSending:"+outString+"\r\n");

            // For high-band rigs the text is pairs of hex digits sent as bytes. Otherwise each
            // character is sent as its low byte by writeBytes.
            if (isDoubleHex) {
                if (isBackward) {
                    // Pairs are sent last pair first. "FE03FD" goes out as FD, 03, FE. With an odd
                    // length the first character is skipped here, while the forward loop throws on
                    // the last one and the catch below prints it.
                    for (int i=outString.length()-1;i>0;i -= 2 ) {
                        Nybble1 = hexDigitValue(outString.charAt(i-1)); // Only works for 0 - F
                        Nybble2 = hexDigitValue(outString.charAt(i));   // Only works for 0 - F
                        byteValue = ((Nybble1*16) + Nybble2);
                        radioOut.writeByte(byteValue);
                    }
                }
                else {
                    for (int i=0;i<outString.length();i += 2 ) {
                        // Example: "FE03" goes out as bytes 254 and 3.
                        Nybble1 = hexDigitValue(outString.charAt(i)); // Only works for 0 - F
                        Nybble2 = hexDigitValue(outString.charAt(i+1));   // Only works for 0 - F
                        byteValue = ((Nybble1*16) + Nybble2);
                        radioOut.writeByte(byteValue);
                    }
                }
            }
            else
                radioOut.writeBytes(outString);
        }
        catch (Exception e) {
            System.err.println("Send: "+e.getLocalizedMessage());
        }
    }
    /* =================================================================
     * Get current frequency
     *
     * Icom and Kenwood rigs are answered by their reader thread; other rigs
     * are polled up to 10 times until a non-zero frequency is read.
     */
    public final static int getCurrentFrequency()  {
        int retry = 10;
        
        if (handle < 0) {
            System.out.println("NO INIT");
            return -1;
        }
        String s = session.getFrqCmd(handle);
        if (useIcomProtocol || useKenwoodProtocol) {
            // An Icom rig's cached non-zero value is returned without asking the rig; a Kenwood
            // rig is always asked, its reader thread takes the answer. Otherwise this waits, with
            // no time limit, until the reader sets responseFlag to a non-negative value.
            if (frequency == 0 || useKenwoodProtocol) {
                responseFlag = -1;
                sendCommand(s);
                while(responseFlag<0);
            }
            // A negative stored value is reported as 0.
            return frequency<0?0:frequency;
        }
        // Each pass sends the query and reads the reply directly from the ring buffer, up to 10
        // tries.
        frequency = 0;
        for(int i=0;i<retry;i++) {
           sendCommand(s);
           try {

                int len = session.getFrqRspLen(handle);
                int pos = session.getFrqValuePos(handle);
                int buf[] = new int[pos];
                int ch = 0;

                // Both loops write into buf from index 0, so the first len bytes are overwritten
                // by the next pos bytes. A len larger than pos throws into the catch, which moves
                // on to the next try.
                for(int j=0;j<len;j++) {
                    ch = readByte();
                    
                    // A timeout ends the whole call with 0, with no further tries.
                    if (ch == 0x00ffffff) {
                        return 0;
                    }

                    else buf[j] = ch;
                }

                for(int j=0;j<pos;j++) {
                    ch = readByte();
                    if (ch == 0x00ffffff) {
                        return 0;
                    }
                    buf[j] = ch;
                }

                frequency = decodeFrequency(buf,pos);
                // The rig counts as online even when decoding gave 0. Only a positive value stops
                // the retries, and after 10 tries the last value, possibly 0, is returned.
                isRadioOnline = true;
                if (frequency>0) return frequency;
            }
            catch (Exception e) {
            }
        }
        return frequency;
    }

    /* ==================================================================
     * Get current mode string
     */
    public final static String getCurrentMode() {

    	String modeValue = "";
    	String s = "";
        if (handle < 0) {
            System.out.println("NO INIT");
            return "";
        }
        s = session.getGetMode(handle);
        if (useIcomProtocol || useKenwoodProtocol) {
            // On the useIcomProtocol path a known modeIndex is reused without asking the rig. The
            // useKenwoodProtocol path always queries, then waits for a reader to set responseFlag
            // to 0 or more.
            if (modeIndex < 0 || useKenwoodProtocol) {
                responseFlag = -1;
                sendCommand(s);
                while(responseFlag<0)
                    ;
            }
            // The name comes from modeIndex, which a reader thread stores through setModeIndex.
            if (modeIndex>=0)
                return session.getModeName(handle,modeIndex);
            else return "";
        }

        // Ten direct tries, each sending the query and reading the reply. A timeout returns "",
        // and if no try decodes a non-empty name the result is "?".
        for(int i=0;i<10;i++) {
            sendCommand(s);
            try {
                int len = session.getFrqRspLen(handle);
                int pos = session.getModeValuePos(handle);
                int buf[] = new int[pos];
                for(int j=0;j<len;j++){
                   int val = readByte();
                   if (val == 0x00ffffff) return "";
                   else buf[j] = val;
                }
                for(int j=0;j<pos;j++) {
                   int val = readByte();
                   if (val == 0x00ffffff) return "";
                   else buf[j] = val;
                }
                
                
                isRadioOnline = true;
                // decodeMode can return null. The length() call then throws, the catch swallows
                // it, and the loop tries again.
                modeValue = decodeMode(buf,pos);
                if (modeValue.length()>0) return modeValue;
            }
            catch (Exception e) {}
        }
        return "?";
    }
    /* ==================================================================
     * Set Mode Value
     */
    public final static void setMode(String sModeBCD) {

        String s;
        String setModeCommand = "";
        if (handle < 0) {
            System.out.println("NO INIT");
            return;
        }
        setModeCommand = session.getSetModeCmd(handle);
        // Example: value length 6 and position 1 give n = 10. Mode code "3" becomes "03", and the
        // result is the first 10 characters + "03" + everything from character 12 on.
        int length = session.getSetModeValueLen(handle)-1;
        int position = session.getSetModeValuePos(handle);
        String modeCode = session.getModeValueForName(handle, sModeBCD);
        s = "0"+modeCode; // zero expand the mode code
        position++;
        char charTool = session.getBandType(handle);
        int n = 2*length;
        if (charTool == 'S') 
            n = length;  // decimal value as ascii digit
        sendCommand(setModeCommand.substring(0,n)+s+setModeCommand.substring(n+position));
    }
    /* ==================================================================
     * Set Frequency Value
     */
    public final static void setFrequency(int freq) {
        if (handle < 0) {
            System.out.println("NO INIT");
            return;
        }
        String setFrequencyCommand = session.getSetFrqCmd(handle);
        int position = session.getSetFrqValuePos(handle)-1;
        session.getSetModeValuePos(handle);

        // buildFrequencyCommand returns null for an unknown band type or a too-short command, and
        // that null is passed to sendCommand as is.
        setFrequencyCommand = buildFrequencyCommand(setFrequencyCommand, freq);

        sendCommand(setFrequencyCommand);
    }
    /* =====================================================================
     * Set Poll Interval
     */
    final void setPollInterval(float interval) {
        if (interval >= 0) {
            // An interval of 0 is raised to 0.1.
            if (interval == 0) interval = 0.1f;
            // A new second poll thread starts only when none was meant to be running, that is when
            // the stored interval is 0 or less. Otherwise only the value changes.
            if (pollInterval <= 0) {
                pollInterval = interval;
                secondPollThread = new RadioPollThread2(this, null);
                secondPollThread.start();
            }
            else pollInterval = interval;
        }
        else {
            // The stored negative value also lets a later positive interval start a fresh thread
            // through the branch above.
            pollInterval = interval;    // disable continuous polling
            if (secondPollThread != null) secondPollThread.end();
        }
    }
    /* =====================================================================
     * Set Rig AutoInfo Mode On/Off (Kenwood Only)
     */
    final void setAutoInfo(boolean flag) {
        // Only model names starting with "KENWOOD", in any case, get a command. Other rigs on the
        // useKenwoodProtocol path get none, including during construction.
        if (radioModel.toUpperCase().startsWith("KENWOOD")) {
            if (flag) sendCommand("AI2;");
            else sendCommand("AI0;");
        }
    }
    /* =====================================================================
     * Setter and Getter Methods
     */
    final static int getModeIndex() { return modeIndex; }
    /**
     * The setters return the value they store, so callers can assign and test in one step.
     */
    final static int setModeIndex(int newModeIndex) { return modeIndex = newModeIndex; }
    /**
     * These accessors let the reader and poll threads in this package reach this instance's
     * private readFrame, readLine and buffers.
     */
    final static int readFrameOf(RadioLink rt) { return rt.readFrame(); }
    final static int[] getEndBuffer(RadioLink rt) { return rt.endBuffer; }
    final static int[] getStatusBuffer(RadioLink rt) { return rt.statusBuffer; }
    final static InputStream getRadioIn() { return radioIn; }
    final static boolean isDebug() { return debug; }
    final static DataOutput getTraceOut() { return traceOut; }
    final static IntRingBuffer getInputBuffer() { return inputBuffer; }
    final static int getResponseFlag() { return responseFlag; }
    /**
     * Storing 0 or more releases the wait loops in getCurrentFrequency and getCurrentMode.
     */
    final static int setResponseFlag(int rf) { return responseFlag = rf; }
    final static String readLineOf(RadioLink rt) { return rt.readLine(); }
    final static int getFrequency() { return frequency; }
    final static int setFrequencyValue(int frequencyValue) { RadioLink.frequency = frequencyValue; return frequencyValue;}
}
