/*
 * Runs one poll of the radio through RadioLink's static state. With the Icom flag it requests the
 * frequency and then the mode; with the Kenwood flag it requests only the frequency, and only when
 * the profile's autoUpdates is off. After each request it sleeps in 100 ms steps until the
 * response flag turns non-negative. Otherwise it waits one second and shows the current frequency
 * and mode in the main frame. isRadioOnline is set only when no exception occurs.
 */
package org.galvono;

//---------------------------------------------------------------------------
// Thread to poll the radio for updates.
//---------------------------------------------------------------------------
class RadioPollThread extends Thread {
   private final RadioLink radioLink;

   private RadioPollThread(RadioLink rlink) {
      radioLink = rlink;
   }

   @Override
   public final void run() {
      try {
         if (RadioLink.useIcomProtocol) {
            // Clearing the flag first makes the wait end only on a response to this request.
            RadioLink.setResponseFlag(-1);
            RadioLink.sendCommand(RadioLink.session.getFrqCmd(RadioLink.handle));
            while (RadioLink.getResponseFlag() < 0) {
               Thread.sleep(100);
            }
            RadioLink.setResponseFlag(-1);
            RadioLink.sendCommand(RadioLink.session.getGetMode(RadioLink.handle));
            while (RadioLink.getResponseFlag() < 0) {
               Thread.sleep(100);
            }
         } else if (RadioLink.useKenwoodProtocol) {
            if (!MainLogFrame.profile.autoUpdates) {
               RadioLink.setResponseFlag(-1);
               RadioLink.sendCommand(RadioLink.session.getFrqCmd(RadioLink.handle));
               while (RadioLink.getResponseFlag() < 0) {
                  Thread.sleep(100);
               }
            }
         } else {
            int freq = 0;
            Thread.sleep(1000);
            freq = RadioLink.getCurrentFrequency();
            MainLogFrame.mainLogFrame.showFrequency(freq);
            MainLogFrame.mainLogFrame.showMode(RadioLink.getCurrentMode());

         }
         RadioLink.isRadioOnline = true;
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   RadioPollThread(RadioLink rlink, EmptyHolder access) {
      this(rlink);
   }
}
