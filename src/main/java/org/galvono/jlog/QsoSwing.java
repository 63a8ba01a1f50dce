/*
 * Helpers for code that may run off the EDT. call and run execute work on the EDT and wait for it
 * to finish, restoreOwnerFocus brings the owner's window back to the front and retries once later,
 * and the dialog wrappers route JOptionPane through run.
 */
package org.galvono.jlog;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/** Runs Swing calls on the EDT from any thread and rethrows the callback's exception. */
public final class QsoSwing
	{
	private QsoSwing() {}

	public static <T> T call(Callable<T> action)
		{
		// On the EDT the action runs directly, because queuing it and then waiting would deadlock.
		if(SwingUtilities.isEventDispatchThread())
			{
			try { return action.call(); }
			catch(RuntimeException e) { throw e; }
			catch(Exception e) { throw new IllegalStateException(e); }
			}
		FutureTask<T> task = new FutureTask<>(action);
		SwingUtilities.invokeLater(task);
		// get blocks the calling thread until the EDT has run the task.
		try { return task.get(); }
		catch(InterruptedException e)
			{
			// The interrupt flag is restored before failing so that callers can still see it.
			Thread.currentThread().interrupt();
			throw new IllegalStateException(e);
			}
		catch(ExecutionException e)
			{
			// The callback's own runtime exception is unwrapped and rethrown.
			if(e.getCause() instanceof RuntimeException)
				throw (RuntimeException)e.getCause();
			throw new IllegalStateException(e.getCause());
			}
		}

	/**
	 * Waits like call; the null result is discarded.
	 */
	public static void run(Runnable action) { call(() -> { action.run(); return null; }); }

	/** Returns keyboard focus to the owner's window, retrying once after a short delay. */
	public static void restoreOwnerFocus(Component owner)
		{
		run(() ->
			{
			// Uses the owner itself if it is a Window, otherwise its window ancestor; a null owner
			// does nothing.
			Window window = owner instanceof Window ? (Window)owner
				: owner == null ? null : SwingUtilities.getWindowAncestor(owner);
			if(window == null) return;
			// Deferred to a later EDT turn, with one more attempt 250 ms after that.
			SwingUtilities.invokeLater(() ->
				{
				restoreWindowFocus(window);
				Timer retry = new Timer(250, event -> restoreWindowFocus(window));
				retry.setRepeats(false);
				retry.start();
				});
			});
		}

	private static void restoreWindowFocus(Window window)
		{
		// Skips windows that are hidden or disabled, or that own a showing modal dialog at any
		// depth.
		if(!window.isShowing() || !window.isEnabled() || hasVisibleModalChild(window)) return;
		Window active = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		// Does not take focus away from another showing active window.
		if(active != null && active != window && active.isShowing()) return;
		// Captured first so that focus returns to the component that last had it inside the
		// window.
		Component focus = window.getMostRecentFocusOwner();
		window.toFront();
		window.requestFocus();
		if(focus != null) focus.requestFocusInWindow();
		}

	private static boolean hasVisibleModalChild(Window owner)
		{
		for(Window child: owner.getOwnedWindows())
			{
			if(child.isShowing() && child instanceof Dialog && ((Dialog)child).isModal())
				return true;
			// Recurses so that a modal dialog owned by an owned window also counts.
			if(hasVisibleModalChild(child)) return true;
			}
		return false;
		}

	public static void showMessageDialog(Component parent, Object message, String title,
		int messageType)
		{
		// Because run waits, the caller blocks until the dialog is dismissed.
		run(() -> JOptionPane.showMessageDialog(parent, message, title, messageType));
		}

	public static void showMessageDialog(Component parent, Object message, String title,
		int messageType, Icon icon)
		{
		run(() -> JOptionPane.showMessageDialog(parent, message, title, messageType, icon));
		}
	}
