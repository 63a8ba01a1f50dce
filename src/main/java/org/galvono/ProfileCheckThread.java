/*
 * Runs forever, waking every ten minutes. Once the profile's update interval has passed since the
 * last update time, it calls the frame's menuCheckUpdate_actionPerformed(null), and only a true
 * result resets that time. Any exception is printed and the loop restarts.
 */
package org.galvono;

class ProfileCheckThread extends Thread
{
  private final MainLogFrame owner;

  private ProfileCheckThread(MainLogFrame frame)
  {
    this.owner = frame;
  }

  public final void run()
  {
    while (true)
    {
      try
      {
        while (true)
        {
          // check every ten minutes whether the profile's interval (in seconds) has elapsed
          Thread.sleep(600000L);
          // Example: an interval of 3600 seconds adds 3,600,000 ms to the last update time, and
          // the check is skipped while that sum is still ahead of now.
          if (MainLogFrame.profile.getUpdateLast() + MainLogFrame.profile.getUpdateIntervalSeconds() * 1000 > MainLogFrame.utcClock.getToday().getTime().getTime())
            continue;
          if (this.owner.menuCheckUpdate_actionPerformed(null))
            MainLogFrame.profile.resetUpdateLast();
        }
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }
    }
  }

  ProfileCheckThread(MainLogFrame frame, GoButtonActionRelay ignored)
  {
    this(frame);
  }
}
