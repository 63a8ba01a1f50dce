/*
 * Runs a loop that takes one reply line at a time from a RadioLink. It recognizes answers by their
 * prefix, their length and a ';' at a fixed position, and stores frequency, mode and key state
 * into RadioLink's static state. Recognized answers set the response flag to 1, and the E;, ?; and
 * O; replies set it to 0. The loop repeats while RadioLink.useKenwoodProtocol is true. The flag is
 * checked after each line, so at least one line is handled.
 */
package org.galvono;

class RigReaderThread
  extends Thread
{
  private final RadioLink reader;

  RigReaderThread(RadioLink radioLink) { this.reader = radioLink;
  }

  public final void run()
  {
    if (RadioLink.isDebug()) {
      System.out.println("Debug ON");
    }
    do
    {
      // Each if below tests this same line on its own; none of them is chained with else.
      String line = RadioLink.readLineOf(this.reader);
      if (RadioLink.isDebug()) {
        // Trace write failures are swallowed, so tracing can never end the loop.
        try
        {
          RadioLink.getTraceOut().writeBytes(new StringBuffer()
            .append("\r\ncmd:")
            .append(line)
            .append("\r\n")
            .toString());
        }
        catch (Exception trc1Ex) {
        }
      }
      // "IF" status answer: frequency digits at 2..12, mode digit at 29
      if ((line.startsWith("IF")) && (line.length() >= 38) && (line.charAt(37) == ';'))
      {
        // The frequency takes 11 digits. An answer carrying 00014074000 sets 14074000, while a
        // value above Integer.MAX_VALUE fails to parse and sets 0.
        String freqStr = line.substring(2, 13);
        String modeStr = line.substring(29, 30);
        try {
          RadioLink.setFrequencyValue(new Integer(freqStr).intValue());
        }
        catch (Exception e)
        {
          RadioLink.setFrequencyValue(0);
        }
        // The IF branch is the only one that updates the main frame, and only when pollInterval is
        // zero or less.
        if ((RadioLink.useKenwoodProtocol) && (RadioLink.pollInterval <= 0.0F))
          MainLogFrame.mainLogFrame.showFrequency(RadioLink.getFrequency());
        try
        {
          RadioLink.setModeIndex(new Integer(modeStr).intValue());
        }
        catch (Exception e)
        {
          RadioLink.setModeIndex(0);
        }
        if ((RadioLink.useKenwoodProtocol) && (RadioLink.pollInterval <= 0.0F)) {
          MainLogFrame.mainLogFrame.showMode(
            RadioLink.session.getModeName(RadioLink.handle, RadioLink.getModeIndex()));
        }
        RadioLink.setResponseFlag(1);
      }

      // "FA" and "MD" answers to the frequency and mode requests of RadioLink
      if ((line.startsWith("FA")) && (line.length() == 14) && (line.charAt(13) == ';'))
      {
        try {
          RadioLink.setFrequencyValue(new Integer(line.substring(2, 13)).intValue());
        }
        catch (Exception e)
        {
          RadioLink.setFrequencyValue(0);
        }
        RadioLink.setResponseFlag(1);
      }

      // The mode is a single character. "MD3;" sets mode index 3, and a non-digit such as "MDX;"
      // sets 0.
      if ((line.startsWith("MD")) && (line.length() == 4) && (line.charAt(3) == ';'))
      {
        try {
          RadioLink.setModeIndex(new Integer(line.substring(2, 3)).intValue());
        }
        catch (Exception e)
        {
          RadioLink.setModeIndex(0);
        }
        RadioLink.setResponseFlag(1);
      }

      if ((line.startsWith("AI")) && (line.length() >= 4) && 
        (line.charAt(3) == ';'))
      {
        RadioLink.setResponseFlag(1);
      }

      // These one-letter replies set the response flag to 0, unlike the answers above, which set
      // it to 1.
      if ((line.startsWith("E")) && (line.length() >= 2) && 
        (line.charAt(1) == ';'))
      {
        RadioLink.setResponseFlag(0);
      }

      if ((line.startsWith("?")) && (line.length() >= 2) && 
        (line.charAt(1) == ';'))
      {
        RadioLink.setResponseFlag(0);
      }

      if ((line.startsWith("O")) && (line.length() >= 2) && 
        (line.charAt(1) == ';'))
      {
        RadioLink.setResponseFlag(0);
      }

      // "KY0;" sets reader.isOpen to true and "KY1;" sets it to false. Any other character leaves
      // isOpen as it is but still sets the flag to 1.
      if ((line.startsWith("KY")) && (line.length() >= 4) && 
        (line.charAt(3) == ';'))
      {
        if (line.charAt(2) == '0')
          this.reader.isOpen = true;
        else if (line.charAt(2) == '1') {
          this.reader.isOpen = false;
        }
        RadioLink.setResponseFlag(1);
      }
    }
    while (RadioLink.useKenwoodProtocol);
  }
}
