/*
 * Replaces net.roydesign.mac.MRJAdapter (the MRJ Adapter library, served by no registry) for the old
 * program's MainLogFrame. Only the members the frame calls: the About, Preferences and Quit
 * listeners are hooked to java.awt.Desktop where the platform supports those actions, and are
 * otherwise ignored, as the library does on systems other than the Mac.
 */
package net.roydesign.mac;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MRJAdapter
{
	public static void addAboutListener (final ActionListener listener)
	{
		if (supports (Desktop.Action.APP_ABOUT))
		{
			Desktop.getDesktop().setAboutHandler (e -> listener.actionPerformed (
				new ActionEvent (e.getSource(), ActionEvent.ACTION_PERFORMED, "about")));
		}
	}

	public static void addPreferencesListener (final ActionListener listener)
	{
		if (supports (Desktop.Action.APP_PREFERENCES))
		{
			Desktop.getDesktop().setPreferencesHandler (e -> listener.actionPerformed (
				new ActionEvent (e.getSource(), ActionEvent.ACTION_PERFORMED, "preferences")));
		}
	}

	public static void setPreferencesEnabled (boolean enabled)
	{
		// The Desktop preferences item is shown as soon as a handler is set.
	}

	public static void addQuitApplicationListener (final ActionListener listener)
	{
		if (supports (Desktop.Action.APP_QUIT_HANDLER))
		{
			Desktop.getDesktop().setQuitHandler ((e, response) -> {
				// The listener decides whether and how the program ends.
				response.cancelQuit();
				listener.actionPerformed (
					new ActionEvent (e.getSource(), ActionEvent.ACTION_PERFORMED, "quit"));
			});
		}
	}

	private static boolean supports (Desktop.Action action)
	{
		return Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported (action);
	}
}
