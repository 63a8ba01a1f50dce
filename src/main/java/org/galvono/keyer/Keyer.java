/*
 * Queues text into a 1024-character ring buffer and plays it out as timed key-down and key-up
 * calls on a daemon thread. Key handlers and putstr fill the buffer through the synchronized put.
 * The Transmitter thread polls every 100 ms, takes one character with get, and turns it into marks
 * and spaces whose lengths come from speed, weight and the autoAdjust30000 correction. A
 * calibration run begins with setCalibrating(true) before text is queued; when get drains the
 * buffer, it rescales the correction so the run would have lasted 30000 ms. Every outside effect
 * goes through the KeyerBindings instance, and close stops the thread with the key up.
 */
package org.galvono.keyer;

import static java.awt.event.KeyEvent.VK_ALT;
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
public class Keyer implements AutoCloseable {
    /**
     * Supplies the clock, the macro context and the function-key texts, and receives every key
     * change, display update and warning; requireNonNull in the constructor keeps it non-null.
     */
    private final KeyerBindings bindings;
    /**
     * Once close sets this, it never goes back to false; it makes put drop new characters, cuts
     * off patterns being sent and ends the transmitter loop.
     */
    private volatile boolean closed;

    /** State flag of whether transmission has been halted. */
    private volatile boolean halted = false;
    /** Set while a calibration run is in progress. */
    private boolean isCalibrating = false;
    /** Set while the Alt key is held down. */
    private boolean altKeyActive = false;

    /** Speed in words per minute. */
    private volatile int speed = 20;
    /** Base timing factor; divided by the speed it gives one unit in ms. */
    private final long factor = 1079L;
    /** Mark length in percent. */
    private volatile long weight = 100L;
    /** Timing correction, scaled by 30000. */
    private volatile long autoAdjust30000 = 30000L;

    /**
     * The only thread that calls get and drives the key; it is started from the constructor.
     */
    private Transmitter tx;

    /** Timestamps of calibration start/finish as per "now". */
    private Calendar calStarted = null;
    /**
     * Set only when get finishes a calibration run; calStarted is set by setCalibrating.
     */
    private Calendar calEnded = null;

    /** Ring buffer of characters waiting to be sent. */
    private char[] buf = new char[1024];

    /** Number of characters in the buffer. */
    private volatile int bufCount;

    /** Reading/writing cursors into keyer buffer. */
    private int readIndex;
    /**
     * readIndex is the next character to send and writeIndex the next free slot; both wrap at buf.length and
     * change only under the instance lock.
     */
    private int writeIndex = 0;

    /*
     * Morse patterns for characters 0x20 (space) to 0x5F (underscore).
     */
    private final String[] code = {
            "", "", ".-..-.", "", "", ".-...", ".-.-.", ".----.",
            "-.--.", "-.--.-", "", "-.--.", "--..--", "-....-",
            ".-.-.-", "-..-.", "-----", ".----", "..---", "...--",
            "....-", ".....", "-....", "--...", "---..", "----.",
            "---...", "", "-.-.-", "-...-", "...-.-", "..--..",
            "", ".-", "-...", "-.-.", "-..", ".", "..-.",
            "--.", "....", "..", ".---", "-.-", ".-..", "--", "-.",
            "---", ".--.", "--.-", ".-.", "...", "-", "..-", "...-", ".--",
            "-..-", "-.--", "--..", "", "", "", "", "........"
    };

    /**
     * Creates a new all-default CW keyer.
     */
    public Keyer() {
        // An empty anonymous implementation takes every default in KeyerBindings: key changes and
        // reports go nowhere, time comes from the system clock, and macros see an empty context.
        this(new KeyerBindings() {
        });
    }

    /**
     * Creates a new CW keyer.
     *
     * @param keyerCallback the callbacks the keyer reports to and queries
     */
    public Keyer(KeyerBindings keyerCallback) {
        // Fails at once on null, before the thread starts.
        this.bindings = Objects.requireNonNull(keyerCallback);
        tx = new Transmitter();
        tx.setName("jLog keyer");
        // As a daemon, the transmitter does not keep the JVM alive if close is never called.
        tx.setDaemon(true);
        tx.start();
    }

    /** Returns the current UTC time. */
    private Calendar now() {
        // The millisecond value comes from bindings.now, so calibration timing follows whatever
        // clock the bindings supply.
        Calendar value = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        value.setTimeInMillis(bindings.now());
        return value;
    }

    @Override
    public void close() {
        // closed is set before the interrupt, so the InterruptedException handlers in space and
        // mark see it and stay silent, and the loop exits.
        closed = true;
        tx.interrupt();
    }

    private class Transmitter extends Thread {
        @Override
        public void run() {
            do {
                // Halting or an empty buffer only puts the thread to sleep between characters, so
                // a halt never cuts a character in the middle; exceptions here, including
                // interrupts, are swallowed and the loop tests closed again.
                if (halted || bufCount <= 0) {
                    try {
                        sleep(100L);
                    } catch (Exception ignored) {
                    }
                } else {
                    try {
                        char c;
                        // get holds the lock only while it takes the character; sendChr runs
                        // outside it, so other threads can queue, withdraw or flush while a
                        // character is sounding.
                        if ((c = get()) >= 0 && !bindings.sendChar(c)) sendChr(c);
                    } catch (RuntimeException e) {
                        // A runtime failure, for example thrown by a binding, is reported and the
                        // loop goes on with the next character.
                        bindings.warning("Keyer output failed: " + e.getMessage());
                    }
                }
            } while (!closed);
            // Runs once after close, so the key is left up.
            bindings.setKeyDown(false);
        }

        private void space(long p) {
            if (closed) return;
            try {
                // One unit with the default values: 1079 * 1 / 20 = 53 ms by integer division,
                // then 53 * 30000 / 30000 = 53 ms; the correction scales the already truncated
                // value.
                sleep(factor * p / speed * autoAdjust30000 / 30000L);
            } catch (InterruptedException e) {
                // An interrupt from close ends the gap quietly; any other interrupt is printed and
                // the gap is cut short.
                if (!closed) e.printStackTrace();
            }
        }

        private void mark(long p) {
            try {
                bindings.setKeyDown(true);
                // Weight applies only to marks: a dash at 20 WPM and weight 100 is 1079 * 3 * 100
                // / 100 / 20 = 161 ms, and at weight 110 it is 3560 / 20 = 178 ms.
                sleep(factor * p * weight / 100L / speed * autoAdjust30000 / 30000L);
            } catch (InterruptedException e) {
                if (!closed) e.printStackTrace();
            } finally {
                // The finally block releases the key even when the sleep is interrupted.
                bindings.setKeyDown(false);
            }
        }

        /**
         * A dot is 1 unit of key-down and a dash 3; each element is followed by 1 unit of silence.
         * An empty pattern sends nothing.
         */
        private void send(String m) {
            int l = m.length();

            for (int i = 0; i < l; i++) {
                // Checked before each element, so close stops a long pattern part-way through.
                if (closed) return;
                if (m.charAt(i) == '.') tx.mark(1);
                else if (m.charAt(i) == '-') tx.mark(3);
                else tx.space(2); // compensate for the below 1
                if (i < l) tx.space(1);
            }
        }

        private void sendChr(char c) {
            // Upper-casing first makes 'a' to 'z' fall in the table range below.
            c = Character.toUpperCase(c);
            if (c == ' ') {
                // After a letter there are already 1 + 3 units of silence, so a space adds 4 more,
                // 8 in all.
                tx.space(4);
            } else if (c > ' ' && c < '`') {
                // The table starts at 0x20, so 'A' (65) uses index 33, ".-"; a character with an
                // empty pattern produces only the 3-unit gap.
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
        // The run loop calls get only after it sees bufCount above zero, so this path is reached
        // only if a flush runs in between.
        if (bufCount <= 0) return (char) 255;
        char c = buf[readIndex];
        // The read cursor wraps, so after index 1023 the next read is at 0.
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
        // The display is refreshed on the transmitter thread, once for each character taken.
        updateDisplay();
        return c;
    }

    /**
     * Appends a character to the keyer buffer unless it is full or closed.
     *
     * @param c the character to queue
     */
    synchronized void put(char c) {
        // When the buffer holds 1024 characters or the keyer is closed, the character is dropped
        // without notice.
        if (!closed && bufCount < buf.length) {
            buf[writeIndex] = c;
            writeIndex = ++writeIndex % buf.length;
            ++bufCount;
        }
    }

    /**
     * Removes the most recently queued character that has not yet been sent by stepping writeIndex back,
     * wrapping from 0 to 1023; it does nothing on an empty buffer.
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
            // Reads bufCount characters from readIndex with wrap-around, so the text runs from the next
            // character to send to the newest.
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
        // The binding is called while this keyer's lock is held.
        bindings.queuedText(sb.toString());
    }

    /**
     * Adds given text to the keyer buffer.
     *
     * @param str text to append
     */
    public void putstr(String str) {
        // The context is fetched from the bindings at every call, so it reflects the log state at
        // the moment of queuing.
        putstr(str, bindings.macroContext());
    }

    /**
     * Adds given text to the keyer buffer, expanding the macro characters
     * {@code * @ $ #}.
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
            // '*' always expands to the own callsign; '@', '$' and '#' need a new log entry. For
            // example, a report of 599 is queued as "5nn".
            if (chr == '*') {
                strHelper = macroContext.ownCallsign;
            } else if (chr == '@' || chr == '$' || chr == '#') {
                if (macroContext.newEntry) {
                    if (chr == '@') {
                        strHelper = macroContext.callsign;
                    } else if (chr == '$') {
                        strHelper = MacroContext.abbreviate(macroContext.report);
                    } else {
                        if (macroContext.contest) {
                            strHelper = MacroContext.abbreviate(macroContext.sequence);
                        } else {
                            // Outside contest operation, '#' expands to nothing.
                            strHelper = "";
                        }
                    }
                } else {
                    // not (yet) a new entry
                    bindings.warning("Expansion of special keys (@ $ #) is only active for a new Log Entry\n");
                    // The break ends the whole loop: text before the macro stays queued, the rest
                    // of the string is dropped, and the display is still updated.
                    break;
                }
            } else {
                strHelper = String.valueOf(chr);
            }
            // now store the expanded text into the buffer
            for (int j = 0; j < strHelper.length(); j++) {
                // put may drop characters once the buffer is full, and no warning is given.
                put(strHelper.charAt(j));
            }
        }

        updateDisplay();
    }

    /**
     * Pauses transmission.
     */
    synchronized void halt() {
        // The run loop reads this only between characters.
        halted = true;
    }

    /**
     * The current halt state.
     */
    boolean isHalted() {
        return halted;
    }

    /**
     * Resumes transmission.
     */
    synchronized void cont() {
        halted = false;
    }

    /**
     * Clears the buffer.
     *
     * Note: [re]sets halt!
     */
    public synchronized void flush() {
        bufCount = 0;

        // Both cursors can restart at 0 because the contents are discarded; a character already
        // taken by get still finishes sounding.
        readIndex = writeIndex = 0;
        halted = false;

        updateDisplay();
    }

    /**
     * Raises or lowers the speed by one WPM and returns the new speed.
     */
    int speedup(boolean plus) {
        // The returned value is passed to setSpeed by handleKeyReleased.
        return setSpeed(plus ? speed + 1 : speed - 1);
    }

    /**
     * Sets the speed if it lies between 8 and 40 WPM and returns the current
     * speed.
     */
    int setSpeed(int set) {
        // Values outside 8 to 40 are ignored; for example, setSpeed(50) returns the current speed
        // unchanged.
        if (set >= 8 && set <= 40)
            speed = set;
        return speed;
    }

    /**
     * Steps the mark weight by one percent; at 20 WPM, 101 makes a dot 1079 * 101 / 100 / 20 = 54
     * ms.
     */
    long moreWeight(boolean plus) {
        if (plus) ++weight;
        else --weight;
        return weight;
    }

    long getWeight() {
        return weight;
    }

    synchronized void setCalibrating(boolean value) {
        // The start time is recorded only when calibration switches on, so a repeated true keeps
        // the first start; false ends the run without touching the correction.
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
    synchronized void setCorrection(double corr) {
        long newCor;
        // Example: 1.1 gives 33000, and a correction of 30000 becomes 33000, so all timings
        // stretch by 10%; a second call with 1.1 gives 36300, because corrections multiply.
        newCor = (int) (corr * 30000.0);
        autoAdjust30000 = autoAdjust30000 * newCor / 30000L;
    }

    public void handleKeyPressed(int key) {
        // The Alt state gates the focus shortcuts and blocks typed characters while Alt is held.
        if (key == VK_ALT) altKeyActive = true;
    }

    /**
     * Handles released keys: Alt+L/K/M move the focus, Esc halts, Pause
     * toggles halting, F2 flushes, F5 to F12 queue macros and F3/Page Up,
     * F4/Page Down change the speed.
     */
    public void handleKeyReleased(int key) {
        // Releasing Alt is tested first; L, K and M move the focus only while Alt is still held.
        if (key == VK_ALT) altKeyActive = false;
        else if (key == VK_L && altKeyActive)
            bindings.focus(KeyerBindings.Focus.LOG);
        else if (key == VK_K && altKeyActive)
            bindings.focus(KeyerBindings.Focus.KEYER);
        else if (key == VK_M && altKeyActive)
            bindings.focus(KeyerBindings.Focus.MAIN);
        else if (key == VK_ESCAPE) {
            halt();
        } else if (key == VK_PAUSE) {
            if (isHalted()) cont();
            else halt();
        } else if (key == VK_F2) {
            flush();
        } else if (key >= VK_F5 && key <= VK_F12) {
            // F5 to F12 become macro numbers 5 to 12 by their offset from F1, which relies on the
            // function-key codes being consecutive.
            String macro = bindings.functionKey(key - VK_F1 + 1);
            if (macro != null) {
                putstr(macro);
            }
        } else if (key == VK_PAGE_UP || key == VK_F3) {
            // The speed changes by one; the value that setSpeed returns is what gets reported.
            bindings.speedChanged(setSpeed(speedup(true)));
        } else if (key == VK_PAGE_DOWN || key == VK_F4) {
            bindings.speedChanged(setSpeed(speedup(false)));
        }
    }

    /*
     * Queues typed characters that can be sent, removes the last one on
     * backspace and expands macro characters.
     */
    public void handleKeyTyped(char chr) {
        // While Alt is held, every typed character is ignored; otherwise only characters from this
        // set are queued literally.
        if (!altKeyActive
                && (chr >= 'A' && chr <= 'Z' || chr >= 'a' && chr <= 'z'
                || chr >= '0' && chr <= '9' || chr == ' ' || chr == '"'
                || chr == '%' || chr == '&' || chr == '\'' || chr == '('
                || chr == ')' || chr == '+' || chr == ',' || chr == '-'
                || chr == '.' || chr == '/' || chr == '<'
                || chr == '>' || chr == '_'
                || chr == ':' || chr == '=' || chr == '?')) {
            put(chr);
            updateDisplay();
        } else if (chr == '\b') {
            // Backspace removes the last character that has not yet been sent.
            withdraw();
            updateDisplay();
        } else if (chr == '*' || chr == '@' || chr == '$' || chr == '#') {
            // Macro characters go through putstr with the current context, so '@' queues the
            // callsign, not the '@' itself.
            putstr(String.valueOf(chr));
        }
    }
}
