/*
 * Gathers every input and output the keyer uses; each method has a default that does nothing or
 * returns a neutral value, so an empty implementation gives a silent keyer that runs on the system
 * clock.
 */
package org.galvono.keyer;

/**
 * A collection of call backs that allow the keyer to interact with everything
 * it needs.
 */
public interface KeyerBindings {
    /**
     * Returns the current time value used by the keyer.
     */
    default long now() {
        // Milliseconds since the epoch; the keyer places this in a UTC calendar and uses
        // differences between two readings for calibration.
        return System.currentTimeMillis();
    }
    
    /**
     * Returns the context used by {@code putstr} to expand macro characters.
     */
    default MacroContext macroContext() {
        // The empty context has newEntry set to false, so '@', '$' and '#' stop expansion.
        return MacroContext.empty();
    }

    /**
     * Sets the state of the key.
     *
     * @param isDown new key status
     */
    default void setKeyDown(boolean isDown) {
    }
    
    /**
     * Offers a character the keyer is about to send.
     *
     * @return true if it went out another way (the FlexRadio's CWX), so the keyer does not key it
     */
    default boolean sendChar(char c) {
        return false;
    }

    /**
     * Returns the function macro text for the given function key number,
     * or {@code null} if there is none.
     */
    default String functionKey(int number) {
        // With null, the function key queues nothing.
        return null;
    }

    /**
     * The transmission buffer content changed.
     *
     * @param str the text still queued for transmission
     */
    default void queuedText(String str) {
    }

    /**
     * The speed in words per minute changed.
     */
    default void speedChanged(int speed) {
    }

    /**
     * A calibration run produced a new correction factor.
     *
     * @param correction the correction factor
     */
    default void correctionChanged(float correction) {
    }

    /**
     * Requests the focus for the given frame.
     */
    default void focus(Focus frame) {
    }

    /**
     * Notifies of some error.
     *
     * @param msg the message to announce
     */
    default void warning(String msg) {
    }

    /**
     * The target the keyer passes to focus when a focus key combination is released.
     */
    enum Focus {
        /** Sets focus to the LOG frame. */
        LOG,
        /** Sets focus to the Keyer frame. */
        KEYER,
        /** Sets focus to the Main frame. */
        MAIN;
    }
}
