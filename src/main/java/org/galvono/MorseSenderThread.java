package org.galvono;

/**
 * This inner class defines a thread object that is responsible for actually 
 * pulsing the key-down line according to the morse characters taken out of the
 * send buffer.
 * 
 */
class MorseSenderThread extends Thread {
    // Pointer to the parent object
    private final CwSendBuffer box;
    
    MorseSenderThread(CwSendBuffer box) {
        this.box = box;
    }
    
    public final void run() {
        while (true) {
            char nextCharacter;
            // Polls the buffer. When it is paused or empty, the thread sleeps 100 ms, so new text
            // or a resume is noticed within about that time.
            if (!CwSendBuffer.isPausedGlobal() && CwSendBuffer.getCount() > 0) {
                nextCharacter = CwSendBuffer.takeCharFrom(box);
                if (nextCharacter >= 0)
                    sendCharacter(nextCharacter);
            // Nothing to send, wait a while
            } else {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
            }
        }
    }
    
    // The binary times are scaled to milliseconds inside the function call
    private void pause(long count) {
        try {
            // One unit is 1079 / wpm ms, scaled by calibration / 30000, with integer division from
            // left to right. At 20 wpm with calibration 30000, 1079 * 1 / 20 = 53 and 53 * 30000 /
            // 30000 = 53 ms.
            Thread.sleep(1079 * count / CwSendBuffer.getWpm() * CwSendBuffer.getCalibrationMillis() / 30000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    
    // The binary times are scaled to milliseconds inside the function call
    private void keyDown(long count) {
        try {
            // Key down via the RTS line for the element time
            MainLogFrame.profile.commOutput.setRTS(true);
            // Same formula as pause, also scaled by the dit setting / 100, so a setting of 100
            // keys for exactly count units.
            Thread.sleep(1079 * count * CwSendBuffer.getDitMillisGlobal() / 100 / CwSendBuffer.getWpm() * CwSendBuffer.getCalibrationMillis() / 30000);
            MainLogFrame.profile.commOutput.setRTS(false);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (java.lang.Exception e) {
            // For systems where RS232 control is not supported
        }
    }
    
    private void sendMorseString(String morse) {
        for (int i=0, len=morse.length(); i<len; i++) {
            // A dot keys 1 unit and a dash 3 units. Any other character is a 2-unit silence. Each
            // element is followed by a 1-unit gap.
            if (morse.charAt(i) == '.')
                CwSendBuffer.getSenderThread().keyDown(1);
            else if (morse.charAt(i) == '-')
                CwSendBuffer.getSenderThread().keyDown(3);
            else
                CwSendBuffer.getSenderThread().pause(2);

            // Morse elements distance       
            if (i<len)
                CwSendBuffer.getSenderThread().pause(1);
        }
    }
    
    // ASCII and a few code page 437 letters, lower case is converted to upper
    private void sendCharacter(char c) {
        new Character(c);
        char upper = Character.toUpperCase(c);

        switch (upper) {
        case '\u0020':      // SPACE
            // 3 units after the previous character plus these 4 give a 7-unit word gap.
            CwSendBuffer.getSenderThread().pause(4); // Word gap on top of the
                                                     // character gap
            break;

        case '\u0091':      // AE
        case '\u0092':
            sendMorseString(".-.-");
            CwSendBuffer.getSenderThread().pause(3);
            break;

        case '\u0086':      // AA
        case '\u008f':
            sendMorseString(".--.-");
            CwSendBuffer.getSenderThread().pause(3);
            break;

        case '\u009b':      // OE
        case '\u009d':      // OE
            sendMorseString("---.");
            CwSendBuffer.getSenderThread().pause(3);
            break;
      
        default:
            // The table is indexed from 0x20, so '!' is 1 and '_' is 63. Lower case has already
            // been raised to upper case.
            if (upper > '\u0020' && upper < '\u0060') {
                sendMorseString(CwSendBuffer.getMorseTable()[upper - 0x0020]);
                CwSendBuffer.getSenderThread().pause(3);
            }
            // else silently ignore unknown characters
        }
    }
}
