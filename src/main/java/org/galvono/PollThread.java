/*
 * Reads frames from its RadioLink in a loop, stores the decoded frequency or mode through static
 * setters and records each frame type as the response flag. The main frame's display is updated
 * only when Icom protocol is on and pollInterval is zero or less. The loop test runs after each
 * frame, so at least one frame is always read.
 */
package org.galvono;

class PollThread extends Thread
{
  private final RadioLink owner;

  PollThread(RadioLink radioLink)
  {
    this.owner = radioLink;
  }

  public final void run()
  {
    int previousFrameType = -1;
    if (RadioLink.isDebug())
      System.out.println("Debug ON");
    do
    {
      int frameType = RadioLink.readFrameOf(this.owner);
      // Types 0 and 3 are decoded from the end buffer's first four bytes, and a 255 in byte 3
      // gives 0. Example: bytes 0x50, 0x34, 0x12, 0x01 give 1,000,000 + 120,000 + 3,400 + 50 =
      // 1,123,450; the low digit of byte 0 is dropped.
      if ((frameType == 0) || (frameType == 3))
      {
        // frequency arrives as packed BCD digits, least significant byte first
        if (RadioLink.getEndBuffer(this.owner)[3] != 255)
          RadioLink.setFrequencyValue(RadioLink.getEndBuffer(this.owner)[3] / 16 * 10000000 + RadioLink.getEndBuffer(this.owner)[3] % 16 * 1000000 + RadioLink.getEndBuffer(this.owner)[2] / 16 * 100000 + RadioLink.getEndBuffer(this.owner)[2] % 16 * 10000 + RadioLink.getEndBuffer(this.owner)[1] / 16 * 1000 + RadioLink.getEndBuffer(this.owner)[1] % 16 * 100 + RadioLink.getEndBuffer(this.owner)[0] / 16 * 10);
        else
          RadioLink.setFrequencyValue(0);
        if ((MainLogFrame.mainLogFrame != null) && RadioLink.useIcomProtocol && (RadioLink.pollInterval <= 0.0F))
          MainLogFrame.mainLogFrame.showFrequency(RadioLink.getFrequency());
      }
      else if ((frameType == 1) || (frameType == 4))
      {
        RadioLink.setModeIndex(RadioLink.getStatusBuffer(this.owner)[0]);
        if ((MainLogFrame.mainLogFrame != null) && (RadioLink.session != null) && RadioLink.useIcomProtocol && (RadioLink.pollInterval <= 0.0F))
          MainLogFrame.mainLogFrame.showMode(RadioLink.session.getModeName(RadioLink.handle, RadioLink.getModeIndex()));
      }
      else if ((frameType == 251) || (frameType == 250))
      {
        RadioLink.setResponseFlag(frameType);
      }
      RadioLink.setResponseFlag(frameType);
    }
    while (RadioLink.useIcomProtocol);
  }
}
