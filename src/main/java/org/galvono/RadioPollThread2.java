/*
 * Runs a background thread that reads the radio's mode and frequency through RadioLink and shows
 * them on MainLogFrame.mainLogFrame. It is paced by RadioLink.pollInterval, and end stops it.
 */
package org.galvono;

class RadioPollThread2 extends Thread
{
    /**
     * Volatile so that a call to end from another thread is seen. It is checked only after each
     * cycle, so stopping can take up to one full cycle.
     */
    private volatile boolean stopRequested;
    private final RadioLink radioLink;

    private RadioPollThread2(RadioLink radiolink)
    {
        radioLink = radiolink;
        stopRequested = false;
    }

    // Polls the radio for mode and frequency until stopped or polling is disabled.
    public final void run()
    {
        if(RadioLink.pollInterval < 0.0F)
        {
            return;
        }
        do
        {
            try
            {
                // pollInterval is in seconds: 0.5 sleeps 500 ms here and 25 ms before the
                // frequency read. A value of zero reads the mode only.
                sleep((int)(RadioLink.pollInterval * 1000F));
                String s = RadioLink.getCurrentMode();
                MainLogFrame.mainLogFrame.showMode(s);
                if(RadioLink.pollInterval > 0.0F)
                {
                    sleep((int)(RadioLink.pollInterval * 50F));
                    int i = RadioLink.getCurrentFrequency();
                    String s1 = (new Integer((i % 1000000) + 1000000)).toString();
                    MainLogFrame mainlogframe1 = MainLogFrame.mainLogFrame;
                    MainLogFrame.mainLogFrame.showFrequency(i);
                }
            }
            catch(Exception exception)
            {
                // Failures are printed and polling continues.
                exception.printStackTrace();
            }
        } while(RadioLink.pollInterval >= 0.0F && !stopRequested);
    }

    public final void end()
    {
        stopRequested = true;
    }

    RadioPollThread2(RadioLink radiolink, EmptyStub placeholder)
    {
        this(radiolink);
    }
}
