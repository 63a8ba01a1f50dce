/*
 * Queues text for Morse transmission in a 1024-slot circular buffer and hands characters out one
 * at a time through takeCharFrom. It also keeps the speed, dit length, calibration and pause
 * state. Every field is static, so all instances share one queue and one set of settings. Text
 * arrives through sendText, sendChar and the function-key handling in keyReleased, and the public
 * paths that add or remove characters end by copying the pending text into whichever keyer dialogs
 * are open. A timing run started with setTimingActive ends when nextChar empties the queue, and it
 * then rescales calibrationMillis.
 */
package org.galvono;

import java.util.Calendar;

import javax.swing.JOptionPane;

//--------------------------------------------------------------------------------
// This class implements a buffer for text queued for transmission in Morse code.
//--------------------------------------------------------------------------------
class CwSendBuffer {
   private static boolean senderEnabled = true;
   private static boolean paused = false;
   private static boolean timingActive = false;
   private static boolean shiftDown = false;
   private static boolean altDown = false;
   private static int wpm = 20;
   private static long ditMillis = 100;
   /**
    * Starts at 30000 and is rescaled by each completed timing run in nextChar and by scaleTiming.
    */
   private static long calibrationMillis = 30000;
   private static MorseSenderThread senderThread;
    private static UtcClock utcClock = null;
    private static FunctionKeyStore functionKeyStore = null;
    private static Calendar calibrationStart = null;
    private static Calendar calibrationEnd = null;
   /**
    * Circular store: head is the next character to send, tail is the next free slot, and count is
    * how many are queued.
    */
   private static char[] buffer = new char[1024];
   private static int count;
   private static int head;
   private static int tail = 0;
   private static final String[] morseTable = new String[] { "", "", ".-..-.", "", "", ".-...",
         ".-.-.", ".----.", "-.--.", "-.--.-", "", "-.--.", "--..--", "-....-", ".-.-.-", "-..-.",
         "-----", ".----", "..---", "...--", "....-", ".....", "-....", "--...", "---..", "----.",
         "---...", "", "-.-.-", "-...-", "...-.-", "..--..", "", ".-", "-...", "-.-.", "-..", ".",
         "..-.", "--.", "....", "..", ".---", "-.-", ".-..", "--", "-.", "---", ".--.", "--.-",
         ".-.", "...", "-", "..-", "...-", ".--", "-..-", "-.--", "--..", "", "", "", "",
         "........" };

   /**
    * Each construction starts a new MorseSenderThread and replaces the static sender, clock and
    * function-key store, so every instance uses the newest ones.
    */
   CwSendBuffer() {
      senderThread = new MorseSenderThread(this);
      senderThread.start();
      utcClock = new UtcClock();
      functionKeyStore = new FunctionKeyStore();
   }

   // Removes and returns the next queued character, or 0xFF if the buffer is empty
   private synchronized char nextChar() {
      char retVal = 255;
      if (count > 0) {
         retVal = buffer[head];
         // The index is incremented and then wrapped, so head 1023 becomes 0.
         head = ++head % buffer.length;
         count--;
         // A timing run ends when the last queued character is taken, and dt is the elapsed
         // milliseconds. For example, dt 60000 gives calRatio 0.5, which is shown in the keyer's
         // calibration field, and turns calibrationMillis 30000 into 15000.
         if ((count == 0) && timingActive) {
            calibrationEnd=utcClock.getToday();
    		timingActive = false;
    		long dt=
    			     calibrationEnd.getTime().getTime()-calibrationStart.getTime().getTime();
    		float calRatio=(float)30000/(float)dt;
    		// Multiplying before the long division keeps the ratio from being cut to a whole
    		// number first: 30000*30000/45000 is 20000, while 30000/45000 alone would be 0.
    		calibrationMillis=calibrationMillis*30000/dt;
    		MainLogFrame.keyerDlg.calibrationField.setText((new Float (calRatio)).toString());
         }
         // Each removed character refreshes the pending text shown in the dialogs.
         flushToDialogs();
      }
      return retVal;
   }

   private final synchronized void enqueue(char c) {
      // When all 1024 slots hold characters, the new character is dropped without notice.
      if (count < buffer.length) {
         buffer[tail] = c;
         tail = ++tail % buffer.length;
         count++;
      }
   }

   // Removes the most recently queued character
   private synchronized void dequeue() {
      // Stepping tail back undoes the newest enqueue, wrapping from 0 to 1023. head stays put, and
      // an empty queue is left unchanged.
      if (count > 0) {
         count--;
         if (tail > 0) {
            tail--;
         } else {
            tail = buffer.length - 1;
         }
      }
   }

   // Shows the pending text in the keyer dialogs
   private static synchronized void flushToDialogs() {
	   // Copies count characters starting at head, wrapping at the array end, so the dialogs show
	   // what is still to be sent, in sending order.
	   StringBuffer pending=new StringBuffer();
	   for (int i=0; i<count; i++) {
		   pending.append(buffer[(head+i)%buffer.length]);
	   }
      if (MainLogFrame.keyerDlg != null) {
         MainLogFrame.keyerDlg.outputArea.setText(pending.toString());
      }
      // Either dialog, or the entry dialog's keyer, may be absent; each open one gets the same
      // text.
      if (MainLogFrame.editEntryDlg != null)
      {
    	 if (MainLogFrame.editEntryDlg.keyerDialog != null)
    	 {
    		 MainLogFrame.editEntryDlg.keyerDialog.outputArea.setText(pending.toString());
    	 }
      }
   }

   final void sendText(final String text) {
      for (int i = 0; i < text.length(); i++) {
         // These four characters are expanded instead of queued. Every other character goes in as
         // it is, without the filtering that sendChar applies.
         if ((text.charAt(i) == '@') || (text.charAt(i) == '*') || (text.charAt(i) == '$')
               || (text.charAt(i) == '#')) {
            if (text.charAt(i) == '*') {
               // '*' works in any state and queues the profile's own callsign.
               final String callsign = MainLogFrame.profile.getMyCallsign();
               for (int j = 0, len = callsign.length(); j < len; j++) {
                  enqueue(callsign.charAt(j));
               }
            } else {
               // '@', '$' and '#' need an open entry dialog on a new entry. Otherwise a warning is
               // shown and the loop stops, so the rest of the text is not queued, while what came
               // before is kept and still displayed.
               if ((MainLogFrame.editEntryDlg == null) || !MainLogFrame.isNewEntry) {
                  JOptionPane
                        .showMessageDialog(
                              null,
                              "Expansion of special keys (@ $ #) is only active for a new Log Entry\n",
                              "jLog_Warning", JOptionPane.WARNING_MESSAGE);
                  break;
               }
               if (text.charAt(i) == '@') {
                  final String name = MainLogFrame.editEntryDlg.nameField.getText();
                  for (int j = 0, len = name.length(); j < len; j++) {
                     enqueue(name.charAt(j));
                  }
               } else if (text.charAt(i) == '$') {
                  // '0' and '9' are sent as 't' and 'n'
                  final String yourRst = MainLogFrame.editEntryDlg.sentRstField.getText();
                  // For example, an RST of 599 is queued as 5nn.
                  for (int j = 0, len = yourRst.length(); j < len; j++) {
                     if (yourRst.charAt(j) == '0') {
                        enqueue('t');
                     } else if (yourRst.charAt(j) == '9') {
                        enqueue('n');
                     } else {
                        enqueue(yourRst.charAt(j));
                     }
                  }
               } else if ((text.charAt(i) == '#') && MainLogFrame.isContestMode) {
                  // The sent serial number gets the same 0 and 9 substitution as the RST.
                  final String yourSequence = MainLogFrame.editEntryDlg.dupSentField.getText();
                  for (int j = 0, len = yourSequence.length(); j < len; j++) {
                     if (yourSequence.charAt(j) == '0') {
                        enqueue('t');
                     } else if (yourSequence.charAt(j) == '9') {
                        enqueue('n');
                     } else {
                        enqueue(yourSequence.charAt(j));
                     }
                  }
               }
            }
         } else {
            enqueue(text.charAt(i));
         }
      }
      flushToDialogs();
   }

   private final synchronized void pause() {
      paused = true;
   }

   private final boolean isPaused() {
      return paused;
   }

   private final synchronized void resume() {
      paused = false;
   }

   final synchronized void reset() {
      // Zeroing the counters empties the queue and lifts any pause; the old characters stay in the
      // array but can no longer be reached.
      count = 0;
      head = 0;
      tail = 0;
      paused = false;
      flushToDialogs();
   }

   /**
    * Steps go through setWpm, so they stay in its 8 to 40 range.
    */
   final int adjustWpm(boolean up) {
      return setWpm(up ? wpm + 1 : wpm - 1);
   }

   /**
    * Values outside 8 to 40 are ignored and the current speed is returned, so setWpm(0) serves as
    * a read, as keyReleased uses it.
    */
   final int setWpm(int value) {
      if ((value >= 8) && (value <= 40)) {
         wpm = value;
      }
      return wpm;
   }

   /**
    * Steps by one millisecond with no range check, unlike setWpm.
    */
   final long adjustDitMillis(boolean up) {
      if (up) {
         ditMillis++;
      } else {
         ditMillis--;
      }
      return ditMillis;
   }

   final long getDitMillis() {
      return ditMillis;
   }

   //-----------------------------------------------------------------------
   // Starts or stops the timing calibration cycle depending on whether "true" or "false" is passed
   final void setTimingActive(boolean active) {
    //if timing was not active before, but is being started, get the current time
    if (!timingActive && active) {
    	calibrationStart=utcClock.getToday();
    }
    // Turning the flag off before the queue empties cancels the run, since nextChar measures only
    // while it is set.
    timingActive = active;
   }
   //-----------------------------------------------------------------------
   // Scales the calibration value by the given factor
   final void scaleTiming(double calibration) {
	// The factor becomes a whole number of 1/30000 steps before multiplying. For example, 30000
	// scaled by 1.5 gives 30000*45000/30000 = 45000; any finer fraction is truncated.
	calibrationMillis=(calibrationMillis*(int)(calibration*(double)30000))/30000;
   }

   final void keyPressed(int code) {
      // Only codes 16 and 18 are tracked as held. The alt flag gates the combinations in
      // keyReleased and blocks ordinary characters in sendChar.
      if (code == 16) {
         shiftDown = true;
      } else if (code == 18) {
         altDown = true;
      }
   }

   final void keyReleased(int code) {
      if (code == 16) {
         shiftDown = false;
      } else if (code == 18) {
         altDown = false;
      } else if ((code == 76) && altDown) {
         if (MainLogFrame.editEntryDlg != null) {
            MainLogFrame.editEntryDlg.requestFocus();
         }
      } else if ((code == 75) && altDown) {
         if (MainLogFrame.keyerDlg != null) {
            MainLogFrame.keyerDlg.requestFocus();
         } else {
            MainLogFrame.mainLogFrame.showEntryKeyer();
         }
      } else if ((code == 77) && altDown) {
         MainLogFrame.mainLogFrame.requestFocus();
      } else if (code == 27) {
         // Code 27 only pauses, while code 19 toggles between pause and resume; code 113 clears
         // the whole queue.
         pause();
      } else if (code == 19) {
         if (isPaused()) {
            resume();
         } else {
            pause();
         }
      } else if (code == 113) {
         reset();
      } else if ((code >= 116) && (code <= 123)) {
         // Codes 116 to 123 map to stored keys 5 to 12, e.g. 116 - 112 + 1 gives 5. A key with no
         // stored message sends nothing.
         final String keyMessage = functionKeyStore.getFunctionKey(code - 112 + 1);
         if (keyMessage != null) {
            sendText(keyMessage);
         }
      } else if ((code == 114) || (code == 33)) { // F3 or Page Up
         adjustWpm(true);
         // After the step, setWpm(0) fails the range check and so only returns the speed, which
         // both keyer speed fields then show. At 40 the step up leaves 40.
         final Integer Int1 = new Integer(setWpm(0));
         if (MainLogFrame.keyerDlg != null) {
            MainLogFrame.keyerDlg.speedField.setText(Int1.toString());
         }
         if (MainLogFrame.editEntryDlg != null)
         {
        	 if (MainLogFrame.editEntryDlg.keyerDialog != null)
        	 {
        		 MainLogFrame.editEntryDlg.keyerDialog.speedField.setText(Int1.toString());
        	 }
         } 
      } else if ((code == 115) || (code == 34)) { // F4 or Page Down
         adjustWpm(false);
         // Same display update as the step up; at 8 the step down leaves 8.
         final Integer Int1 = new Integer(setWpm(0));
         if (MainLogFrame.keyerDlg != null) {
            MainLogFrame.keyerDlg.speedField.setText(Int1.toString());
         }
         if (MainLogFrame.editEntryDlg != null)
         {
        	 if (MainLogFrame.editEntryDlg.keyerDialog != null)
        	 {
        		 MainLogFrame.editEntryDlg.keyerDialog.speedField.setText(Int1.toString());
        	 }
         } 
      }
   }

   final void sendChar(final char c) {
      // Letters, digits, space and the listed punctuation are queued only while alt is not held.
      // Any other character is ignored unless it is a backspace or one of the four special
      // characters.
      if ((!altDown
            && ((c >= 'A') && (c <= 'Z') || (c >= 'a') && (c <= 'z') || ((c >= '0') && (c <= '9'))
                  || (c == ' ') || (c == '\"') || (c == '%') || (c == '&') || (c == '\'')
                  || (c == '(') || (c == ')') || (c == '+') || (c == ',') || (c == '-')
                  || (c == '.') || (c == '/') || (c == '<') || (c == '>') || (c == '_')
                  || (c == ':') || (c == '=') || (c == '?')))) {
         enqueue(c);
         flushToDialogs();
      } else if (c == '\b') {
         // A backspace takes back the newest queued character, so text not yet sent can be
         // corrected.
         dequeue();
         flushToDialogs();
      } else if ((c == '*') || (c == '@') || (c == '$') || (c == '#')) {
         // A single special character goes through sendText, so it gets the same expansion and
         // new-entry check as in stored messages.
         final StringBuffer s = new StringBuffer();
         s.append(c);
         sendText(s.toString());
      }
   }

   //-----------------------------------------------------------------------
   // global static methods

   static final boolean isPausedGlobal() {
      // These static accessors read the shared state without needing an instance.
      return paused;
   }

   static final int getCount() {
      return count;
   }

   // Removes and returns the next queued character of the given buffer
   static final char takeCharFrom(CwSendBuffer sendBuffer) {
      // Delegates to nextChar, so the call removes the character it returns, and yields 255 on an
      // empty queue.
      return sendBuffer.nextChar();
   }

   static final int getWpm() {
      return wpm;
   }

   static final long getCalibrationMillis() {
      return calibrationMillis;
   }

   static final long getDitMillisGlobal() {
      return ditMillis;
   }

   static final MorseSenderThread getSenderThread() {
      return senderThread;
   }

   static final String[] getMorseTable() {
      return morseTable;
   }
}
