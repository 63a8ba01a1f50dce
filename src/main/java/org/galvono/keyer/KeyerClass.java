/*
 * Queues text into a 1024-character ring buffer and sends it as timed key-down and key-up calls
 * from a daemon thread. Callers fill the buffer through put and putstr; the Transmitter polls
 * every 100 ms, takes one character with get, and sends its Morse pattern with lengths from speed,
 * weight and the autoAdjust30000 correction. setCalibrating(true) marks the start of a timing run,
 * and get rescales the correction to 30000 ms when the buffer drains. All effects go through
 * KeyerBindings, and close ends the thread with the key up.
 */
package org.galvono.keyer;

import static java.awt.event.KeyEvent.VK_BACK_SPACE;
import static java.awt.event.KeyEvent.VK_ESCAPE;
import static java.awt.event.KeyEvent.VK_F1;
import static java.awt.event.KeyEvent.VK_F12;
import static java.awt.event.KeyEvent.VK_F2;
import static java.awt.event.KeyEvent.VK_F3;
import static java.awt.event.KeyEvent.VK_F4;
import static java.awt.event.KeyEvent.VK_F5;
import static java.awt.event.KeyEvent.VK_K;
import static java.awt.event.KeyEvent.VK_L;
import static java.awt.event.KeyEvent.VK_M;
import static java.awt.event.KeyEvent.VK_PAGE_DOWN;
import static java.awt.event.KeyEvent.VK_PAGE_UP;
import static java.awt.event.KeyEvent.VK_PAUSE;

import java.util.Calendar;
import java.util.Objects;
import java.util.TimeZone;

/**
 * CW keyer that sends queued text as Morse code on a background thread.
 */
public class KeyerClass implements AutoCloseable {
    /**
     * Never null; it supplies the clock, the macros and the function-key texts, and receives the
     * key state and reports.
     */
    private final KeyerBindings bindings;
    /**
     * Set once by close; it makes put drop characters, cuts off patterns being sent and ends the
     * transmitter loop.
     */
    private volatile boolean closed;

    /** State flag of whether transmission has been halted. */
    private volatile boolean halted = false;
    /** Set while a calibration run is in progress. */
    private boolean isCalibrating = false;

    /** Speed in words per minute. */
    private volatile int speed = 20;
    /** Base timing factor; divided by the speed it gives one unit in ms. */
    private final long factor = 1079L;
    /** Mark length in percent. */
    private volatile long weight = 100L;
    /** Timing correction, scaled by 30000. */
    private volatile long autoAdjust30000 = 30000L;

    /**
     * The only thread that takes characters from the buffer and drives the key.
     */
    private Transmitter tx;

    /** Timestamps of calibration start/finish as per "now". */
    private Calendar calStarted = null;
    /**
     * Written only when get completes a calibration run.
     */
    private Calendar calEnded = null;

    /** Ring buffer of characters waiting to be sent. */
    private char[] buf = new char[1024];

    /** Number of characters in the buffer. */
    private volatile int bufCount;

    /** Reading/writing cursors into keyer buffer. */
    private int readIndex;
    /**
     * readIndex is the next character to send and writeIndex the next free slot; both wrap at buf.length and change
     * only under the lock.
     */
    private int writeIndex = 0;


    /*
     * Morse patterns for characters 0x20 (space) to 0x5F (underscore).
     */
    String[] code = {
            "", "", ".-..-.", "", "", ".-...", "-.--.", ".----.",
            "-.--.", "-.--.-", "", ".-.-.", "--..--", "-....-",
            ".-.-.-", "-..-.", "-----", ".----", "..---", "...--",
            "....-", ".....", "-....", "--...", "---..", "----.",
            "---...", "", "", "-...-", "", "..--..", "",
            ".-", "-...", "-.-.", "-..", ".", "..-.",
            "--.", "....", "..", ".---", "-.-", ".-..", "--",
            "-.", "---", ".--.", "--.-", ".-.", "...", "-",
            "..-", "...-", ".--", "-..-", "-.--", "--..", "", "", "", "", ""
    };

    /**
     * Creates a new all-default CW keyer.
     */
    public KeyerClass() {
        // Uses every KeyerBindings default: a silent key, the system clock and an empty macro
        // context.
        this(new KeyerBindings() {
        });
    }

    /**
     * Creates a new CW keyer.
     *
     * @param keyerCallback the callbacks the keyer reports to and queries
     */
    public KeyerClass(KeyerBindings keyerCallback) {
        this.bindings = Objects.requireNonNull(keyerCallback);
        tx = new Transmitter();
        tx.setName("jLog keyer");
        tx.setDaemon(true);
        // A daemon thread, started here, that polls until close.
        tx.start();
    }

    /** Returns the current UTC time. */
    private Calendar now() {
        Calendar value = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Uses the bindings clock, so calibration durations follow the time the bindings supply.
        value.setTimeInMillis(bindings.now());
        return value;
    }

    @Override
    public void close() {
        // closed is set before the interrupt, so the handlers in space and mark stay silent and
        // the loop ends.
        closed = true;
        tx.interrupt();
    }

    private class Transmitter extends Thread {
        @Override
        public void run() {
            do {
                // A halt takes effect only between characters; exceptions in this sleep are
                // swallowed and closed is tested again.
                if (halted || bufCount <= 0) {
                    try {
                        sleep(100L);
                    } catch (Exception ignored) {
                    }
                } else {
                    try {
                        char c;
                        // The lock is held only inside get, so queuing and flushing stay possible
                        // while a character sounds.
                        if ((c = get()) >= 0) sendChr(c);
                    } catch (RuntimeException e) {
                        // A runtime failure is reported and sending continues with the next
                        // character.
                        bindings.warning("Keyer output failed: " + e.getMessage());
                    }
                }
            } while (!closed);
            // Leaves the key up after the loop ends.
            bindings.setKeyDown(false);
        }

        private void space(long p) {
            if (closed) return;
            try {
                // At 20 WPM with no correction, one unit is 1079 / 20 = 53 ms after integer
                // division.
                sleep(factor * p / speed * autoAdjust30000 / 30000L);
            } catch (InterruptedException e) {
                // Stays silent if close caused the interrupt; any other interrupt is printed and
                // the gap is shortened.
                if (!closed) e.printStackTrace();
            }
        }

        private void mark(long p) {
            try {
                bindings.setKeyDown(true);
                // A dot at weight 100 and 20 WPM lasts 1079 * 100 / 100 / 20 = 53 ms; a higher
                // weight lengthens only the marks.
                sleep(factor * p * weight / 100L / speed * autoAdjust30000 / 30000L);
            } catch (InterruptedException e) {
                if (!closed) e.printStackTrace();
            } finally {
                // The key is released even when the sleep is interrupted.
                bindings.setKeyDown(false);
            }
        }

        /**
         * A dot is 1 unit, a dash 3 and any other pattern character 2 units of silence, each
         * followed by a 1-unit gap.
         */
        private void send(String m) {
            int l = m.length();

            for (int i = 0; i < l; i++) {
                // Checked before each element, so close cuts a pattern short.
                if (closed) return;
                if (m.charAt(i) == '.') tx.mark(1);
                else if (m.charAt(i) == '-') tx.mark(3);
                else tx.space(2); // compensate for the below 1
                if (i < l) tx.space(1);
            }
        }

        private void sendChr(char c) {
            // Lower-case letters are turned into upper case, which the table covers.
            c = Character.toUpperCase(c);
            if (c == ' ') {
                // With the 1 + 3 units that end every letter, a space leaves 8 silent units
                // between words.
                tx.space(4);
            } else if (c > ' ' && c < '`') {
                // Index c - 32: for example, 'E' (69) uses index 37, "."; an empty entry gives
                // only the 3-unit gap.
                send(code[c - 32]);
                tx.space(3);
            } else {
                /* Danish/Norwegian letters as coded in code page 865. */
                switch (c) {
                    case 0x8f:
                    case 0x86:
                        send(".--.-");
                        tx.space(3);
                        break;
                    case 0x9b:
                        send("---.");
                        tx.space(3);
                        break;
                    case 0x91:
                    case 0x92:
                        send(".-.-");
                        tx.space(3);
                        break;
                    case 0x9d:
                        send("---.");
                        tx.space(3);
                        break;
                }
            }
        }
    }

    /** Takes the next queued character, or 0xFF if the buffer is empty. */
    private synchronized char get() {
        // Reached only if the buffer empties between the run loop's check and this call.
        if (bufCount <= 0) return (char) 255;
        char c = buf[readIndex];
        readIndex = ++readIndex % buf.length;
        --bufCount;

        /* a calibration run ends when the buffer drains; scale timing to 30 s */
        if (bufCount == 0 && isCalibrating) {
            calEnded = now();
            isCalibrating = false;
            long endedT = calEnded.getTimeInMillis();
            long startT = calStarted.getTimeInMillis();
            float lastCor = 30000f / (float) (endedT - startT);

            autoAdjust30000 = autoAdjust30000 * 30000 / (endedT - startT);
            bindings.correctionChanged(lastCor);
        }
        // Each character taken refreshes the display on the transmitter thread.
        updateDisplay();
        return c;
    }

    /**
     * Appends a character to the keyer buffer unless it is full or closed.
     *
     * @param c the character to queue
     */
    public synchronized void put(char c) {
        // A character is dropped without notice when 1024 are already queued or after close.
        if (!closed && bufCount < buf.length) {
            buf[writeIndex] = c;
            writeIndex = ++writeIndex % buf.length;
            ++bufCount;
        }
    }

    /**
     * Steps writeIndex back, wrapping 0 to 1023, to remove the newest character not yet sent; on an empty
     * buffer it does nothing.
     */
    private synchronized void withdraw() {
        if (bufCount > 0) {
            --bufCount;
            if (writeIndex > 0) --writeIndex;
            else writeIndex = buf.length - 1;
        }
    }

    /**
     * Returns the keyer buffer.
     */
    public synchronized String queuedText() {
        StringBuilder text = new StringBuilder(bufCount);
        for (int i = 0; i < bufCount; i++) {
            // Reads from readIndex with wrap-around, oldest first.
            text.append(buf[(readIndex + i) % buf.length]);
        }
        return text.toString();
    }

    /**
     * Reports the queued text to the bindings.
     */
    private synchronized void updateDisplay() {
        StringBuilder sb = new StringBuilder(bufCount);
        for (int i = 0; i < bufCount; i++) {
            sb.append(buf[(readIndex + i) % buf.length]);
        }
        // The binding is called with the keyer lock held.
        bindings.queuedText(sb.toString());
    }

    /**
     * Adds given text to the keyer buffer.
     *
     * @param str text to append
     */
    public void putstr(String str) {
        // Takes a fresh context from the bindings for each call.
        putstr(str, bindings.macroContext());
    }

    /**
     * Adds given text to the keyer buffer, expanding the macro characters
     * {@code @ $ #}.
     *
     * @param str text to append
     * @param macroContext the values the macros expand to
     */
    public void putstr(String str, MacroContext macroContext) {
        Objects.requireNonNull(str);
        Objects.requireNonNull(macroContext);

        for (int i = 0; i < str.length(); i++) {
            char chr = str.charAt(i);
            String strHelper;
            // Only '@', '$' and '#' are macros here, and they need a new log entry; '$' with
            // report 599 queues "5nn".
            if (chr == '@' || chr == '$' || chr == '#') {
                if (macroContext.newEntry) {
                    if (chr == '@') {
                        strHelper = macroContext.callsign;
                    } else if (chr == '$') {
                        strHelper = MacroContext.abbreviate(macroContext.report);
                    } else {
                        if (macroContext.contest) {
                            strHelper = MacroContext.abbreviate(macroContext.sequence);
                        } else {
                            // Outside contest operation, '#' adds nothing.
                            strHelper = "";
                        }
                    }
                } else {
                    // not (yet) a new entry
                    break;
                }
            } else {
                strHelper = String.valueOf(chr);
            }
            // now store the expanded text into the buffer
            for (int j = 0; j < strHelper.length(); j++) {
                // Characters beyond the 1024 limit are lost without notice.
                put(strHelper.charAt(j));
            }
        }

        updateDisplay();
    }

    /**
     * Pauses transmission.
     */
    public synchronized void halt() {
        halted = true;
    }

    /**
     * The current halt state.
     */
    public boolean isHalted() {
        return halted;
    }

    /**
     * Resumes transmission.
     */
    public synchronized void cont() {
        halted = false;
    }

    /**
     * Clears the buffer.
     *
     * Note: [re]sets halt!
     */
    public synchronized void flush() {
        bufCount = 0;
        // The cursors can reset because the contents are discarded; a character already taken
        // still finishes.
        readIndex = writeIndex = 0;
        halted = false;

        updateDisplay();
    }

    /**
     * Raises or lowers the speed by one WPM and returns the new speed.
     */
    public int speedup(boolean plus) {
        // handleKeyReleased passes this result to setSpeed and reports what that returns.
        return setSpeed(plus ? speed + 1 : speed - 1);
    }

    /**
     * Sets the speed if it lies between 8 and 40 WPM and returns the current
     * speed.
     */
    public int setSpeed(int set) {
        // Out-of-range values leave the speed unchanged; for example, setSpeed(5) returns the
        // current speed.
        if (set >= 8 && set <= 40)
            speed = set;
        return speed;
    }

    /**
     * Presses are ignored; every shortcut acts on release.
     */
    public void handleKeyPressed(int key) {
    }

    /**
     * Handles released keys: L/K/M move the focus, Esc halts, Pause toggles
     * halting, F2 flushes, F5 to F12 queue macros and F3/Page Up, F4/Page
     * Down change the speed.
     */
    public void handleKeyReleased(int key) {
        // L, K and M move the focus on release with no modifier needed.
        if (key == VK_L) {
            bindings.focus(KeyerBindings.Focus.LOG);
        } else if (key == VK_K) {
            bindings.focus(KeyerBindings.Focus.KEYER);
        } else if (key == VK_M) {
            bindings.focus(KeyerBindings.Focus.MAIN);
        } else if (key == VK_ESCAPE) {
            halt();
        } else if (key == VK_PAUSE) {
            if (isHalted()) cont();
            else halt();
        } else if (key == VK_F2) {
            flush();
        } else if (key == VK_BACK_SPACE) {
            // handled in handleKeyTyped
        } else if (key >= VK_F5 && key <= VK_F12) {
            // F5 to F12 give numbers 5 to 12, counted from F1.
            String macro = bindings.functionKey(key - VK_F1 + 1);
            if (macro != null) {
                putstr(macro);
            }
        } else if (key == VK_PAGE_UP || key == VK_F3) {
            // The speed changes by one; the value setSpeed returns is reported.
            bindings.speedChanged(setSpeed(speedup(true)));
        } else if (key == VK_PAGE_DOWN || key == VK_F4) {
            bindings.speedChanged(setSpeed(speedup(false)));
        }
    }

    /*
     * Queues typed characters that can be sent and removes the last one on
     * backspace.
     */
    void handleKeyTyped(char chr) {
        // Only this set is queued; every other character, the macro characters included, is
        // ignored.
        if (chr >= 'A' && chr <= 'Z' || chr >= 'a' && chr <= 'z'
                || chr >= '0' && chr <= '9' || chr == ' ' || chr == '"'
                || chr == '%' || chr == '&' || chr == '\'' || chr == '('
                || chr == ')' || chr == '+' || chr == ',' || chr == '-'
                || chr == '.' || chr == '/'
                || chr == ':' || chr == '=' || chr == '?') {
            put(chr);
            updateDisplay();
        } else if (chr == '\b') {
            // Backspace removes the newest character not yet sent.
            withdraw();
            updateDisplay();
        }
    }

    /**
     * Steps the mark weight by one percent; spaces are not affected.
     */
    public long moreWeight(boolean plus) {
        if (plus) ++weight;
        else --weight;
        return weight;
    }

    public long getWeight() {
        return weight;
    }

    public synchronized void setCalibrating(boolean value) {
        // Only a switch from off to on records a start time; switching off leaves the correction
        // unchanged.
        if (!isCalibrating && value) {
            calStarted = now();
        }
        isCalibrating = value;
    }

    /**
     * Scales the timing correction by the given factor.
     *
     * @param corr the correction factor to apply
     */
    public synchronized void setCorrection(double corr) {
        long newCor;
        // Example: 0.9 gives 27000, so a correction of 30000 becomes 27000 and timings shrink by
        // 10%; successive calls multiply.
        newCor = (int) (corr * 30000.0);
        autoAdjust30000 = autoAdjust30000 * newCor / 30000L;
    }
}
