package org.galvono;

/**
 * This class defines a thread that is used to read incoming serial data.
 * 
 */
class SerialReaderThread extends Thread {
    // Pointer to the parent object
    private final RadioLink link;

    SerialReaderThread(RadioLink link) {
        this.link = link;
    }
    
    public final void run() {
        while (true) {
            try {
                // Blocks for one byte and buffers every value read. The loop ends at end of
                // stream or when reading fails.
                int ch = RadioLink.getRadioIn().read();
                if (ch == -1)
                    return;
                // Shows incoming character in debug mode
                if (RadioLink.isDebug())
                    RadioLink.getTraceOut().writeBytes(
                            Integer.toString(ch/16, 16) + Integer.toString(ch%16, 16) + " ");
                RadioLink.getInputBuffer().put(ch);
            } catch (java.io.IOException e) {
                e.printStackTrace();
                return;
            } catch (java.lang.Exception e) {
                e.printStackTrace();
            }
        }
    }
}
