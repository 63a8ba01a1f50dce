/*
 * Rebuilds a frame's Swing menu bar after another dialog or frame closes, by watching window
 * events for the whole toolkit while the frame is displayable. A hierarchy listener adds or
 * removes that global listener as displayability changes, and removal clears all pending state.
 * Focus events record which other window last held focus, and hide or close events go through
 * windowDismissed to restoreWhenFocused, which arms a single-shot 300 ms timer. When the timer
 * fires with the frame focused, restoreMenu refreshes the menu bar; otherwise it may try focus
 * recovery once and waits for the frame's focus-gain listener to restart the timer.
 */
package org.galvono.jlog;

import java.awt.AWTEvent;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.Timer;

/**
 * tracks native menu focus recovery for JFrame-owned macOS screen menus
 */
final class MacScreenMenu {
    /**
     * Component events carry COMPONENT_HIDDEN and window events carry WINDOW_CLOSED, both used by
     * windowEvent; the focus mask supplies WINDOW_GAINED_FOCUS.
     */
    private static final long WINDOW_EVENTS = AWTEvent.COMPONENT_EVENT_MASK | AWTEvent.WINDOW_EVENT_MASK | AWTEvent.WINDOW_FOCUS_EVENT_MASK;
    private final JFrame frame;
    private final Timer refresh;
    private final AWTEventListener windowEvents = this::windowEvent;
    /**
     * Another Dialog or Frame that last gained focus; set to null whenever the frame itself gains
     * focus.
     */
    private Window lastFocusedWindow;
    /**
     * listening mirrors whether windowEvents is registered; pending means a menu refresh is
     * wanted; focusRecoveryPending allows one restoreOwnerFocus call before the frame regains
     * focus.
     */
    private boolean listening, pending, focusRecoveryPending;

    MacScreenMenu(JFrame frame) {
        this.frame = frame;
        // Single-shot, and restart() rather than start(), so a burst of requests collapses into
        // one refresh 300 ms after the last one.
        this.refresh = new Timer(300, event -> restoreMenu());
        this.refresh.setRepeats(false);
        frame.addWindowFocusListener(new WindowAdapter() {
            @Override
            public void windowGainedFocus(WindowEvent event) {
                // Only retries while a refresh is still owed, so ordinary focus changes never
                // touch the menu.
                if (pending)
                    refresh.restart();
            }
        });
        frame.addHierarchyListener(event -> {
            if ((event.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED) != 0)
                updateWindowListener();
        });
        updateWindowListener();
    }

    void restoreWhenFocused() {
        pending = true;
        refresh.restart();
    }

    private void updateWindowListener() {
        boolean displayable = frame.isDisplayable();
        // Keeps registration idempotent, so the listener is never added twice or removed when
        // absent.
        if (displayable == listening)
            return;
        if (displayable)
            frame.getToolkit().addAWTEventListener(windowEvents, WINDOW_EVENTS);
        else {
            frame.getToolkit().removeAWTEventListener(windowEvents);
            refresh.stop();
            pending = focusRecoveryPending = false;
            lastFocusedWindow = null;
        }
        listening = displayable;
    }

    private void windowEvent(AWTEvent event) {
        Object source = event.getSource();
        // Other Window subclasses are ignored, so they neither count as the focused window nor
        // trigger a refresh.
        if (!(source instanceof Dialog) && !(source instanceof Frame))
            return;
        Window window = (Window) source;
        if (event.getID() == WindowEvent.WINDOW_GAINED_FOCUS)
            lastFocusedWindow = window == frame ? null : window;
        else if (window != frame && (event.getID() == ComponentEvent.COMPONENT_HIDDEN || event.getID() == WindowEvent.WINDOW_CLOSED) && !window.isShowing())
            windowDismissed(window);
    }

    private void windowDismissed(Window window) {
        boolean wasFocused = window == lastFocusedWindow;
        // Cleared before any early return so a later dismissal is not mistaken for the focused
        // one.
        if (wasFocused)
            lastFocusedWindow = null;
        if (!frame.isShowing())
            return;
        boolean frameFocused = frame.isFocused();
        // With the frame unfocused, only a window that held focus or a modal dialog owned by the
        // frame justifies a refresh.
        if (!frameFocused && !wasFocused && !isModalForFrame(window))
            return;
        // OR-assignment keeps a recovery request from an earlier dismissal that has not yet been
        // served.
        focusRecoveryPending |= !frameFocused;
        restoreWhenFocused();
    }

    private boolean isModalForFrame(Window window) {
        if (!(window instanceof Dialog) || !((Dialog) window).isModal())
            return false;
        // Walks the whole owner chain, so a modal dialog owned by another dialog of this frame
        // also counts.
        for (Window owner = window.getOwner(); owner != null; owner = owner.getOwner())
            if (owner == frame)
                return true;
        return false;
    }

    private void restoreMenu() {
        if (!pending || !frame.isShowing())
            return;
        if (!frame.isFocused()) {
            if (focusRecoveryPending) {
                // Cleared before the call, so each dismissal triggers at most one recovery
                // attempt; pending stays set so the focus listener finishes the job.
                focusRecoveryPending = false;
                QsoSwing.restoreOwnerFocus(frame);
            }
            return;
        }
        pending = false;
        focusRecoveryPending = false;
        JMenuBar menu = frame.getJMenuBar();
        if (menu == null)
            return;
        // Runs only with the frame focused, after which both flags are already reset.
        menu.updateUI();
        frame.validate();
    }
}
