/*
 * Starts the Swing application. main reads a look-and-feel class name from conf/LAF.1, falling
 * back to the system one, and keeps an optional .jdb or .adi file argument. It then installs
 * pending jar updates from save/ into conf/, runs a Startup clean-up, and sets the configured
 * menu, dialog, mono and text-area fonts in UIManager. Finally it constructs JLog, whose
 * constructor adds a size modifier to every font in the UI defaults. The constructor then calls
 * init on the Startup object that main stored in the static cleanUp field, so main must assign
 * that field first.
 */
package org.galvono;

import java.awt.Font;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Enumeration;

import javax.swing.JOptionPane;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

public class JLog {
	/**
	 * Set by main only when args[0] ends in ".jdb", or ".adi" in any case; otherwise it stays
	 * null.
	 */
	static String jdbFile = null;
	/**
	 * Assigned in main just before the constructor runs; the constructor calls init on it, so
	 * building a JLog while it is still null would throw NullPointerException.
	 */
	static Startup cleanUp;

	/**
	 * An extFontSize of 0 skips the font pass entirely; negative values shrink fonts, for example
	 * 12 with -2 becomes 10.
	 */
	public JLog(int extFontSize) {
		if (extFontSize != 0) {
			UIDefaults def = UIManager.getDefaults();
			// keys() lists a key put in main twice (its font and the look-and-feel's); keySet
			// lists it once, so the modifier is not added twice.
			Enumeration enumeration = Collections.enumeration(def.keySet());
			while (enumeration.hasMoreElements()) {
				Object elem = enumeration.nextElement();
				Object value = def.get(elem);
				// Only Font values are resized; colors, borders and other entries in the same
				// defaults table are left untouched.
				if (value != null && (value instanceof Font)) {
					// The modifier is added to the font currently in effect, including any
					// configured font. For example, a 12-point font with modifier 2 becomes 14.
					Font font = (Font) value;
					if (font != null) {
						float current = font.getSize2D();
						// Wrapping in FontUIResource marks the font as a look-and-feel default, so
						// a later look-and-feel update can replace it, which it would not do for a
						// plain Font.
						UIManager.put(elem, new FontUIResource(font
								.deriveFont(current
										+ new Integer(extFontSize).floatValue())));
					}
				}
			}
		}

		try {
			// A NoClassDefFoundError here means a class that init needs is absent from the class
			// path; the program shows the dialog and exits with status 3, while other errors
			// propagate.
			cleanUp.init();
		} catch (NoClassDefFoundError e) {
			JOptionPane.showMessageDialog(null, "Please install the RXTX-files.",
					"Fatal Error", JOptionPane.ERROR_MESSAGE);
			System.exit(3);
		}
	}

	/**
	 * Returns the first line of conf/LAF.1, or null when the file is missing or reading fails;
	 * main treats null and an empty string alike.
	 */
	private static String readLookAndFeelName() {
		InputStream inst = null;
		try {
			inst = new FileInputStream("conf/LAF.1");
			DataInputStream in = new DataInputStream(inst);
			// readLine gives null for an empty file, which also sends main to the system look and
			// feel.
			String idu = in.readLine();
			inst.close();
			return idu;
		} catch (java.lang.NoSuchFieldError e) {
			System.out.println(e.getMessage());
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			// After a read failure the opened stream is closed here, and any error from close is
			// ignored.
			try {
				if (inst != null) {
					inst.close();
				}
			} catch (IOException e2) {
			}
		}
		return null;
	}

	public final static void main(String args[]) {
		String rtv = System.getProperty("java.version");
		boolean copyTimeStampEnabled = true;
		// The setLastModified calls in the update steps below are skipped when java.version starts
		// with "1.1".
		if (rtv.startsWith("1.1")) {
			copyTimeStampEnabled = false;
		}
		String look = readLookAndFeelName();
		try {
			if (look == null || look.length() == 0) {
				look = UIManager.getSystemLookAndFeelClassName();
			}
			if (look != null) {
				try {
					// A look-and-feel that cannot be loaded is only reported, and the current one
					// stays in effect.
					UIManager.setLookAndFeel(look);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// For example "log.ADI" is accepted because only the .adi test lowercases, while
			// "log.JDB" is not.
			if ((args.length > 0) && args[0] != null
					&& (args[0].endsWith(".jdb") || (args[0]).toLowerCase().endsWith(".adi"))) {
				jdbFile = args[0];
			}
		} catch (Exception exx) {
			System.err.println("JLog:main:" + exx.getMessage());
		}
		String jarFileName = "jlog.jar";
		String jarFileNameMain = "jlogmain.jar";
		File newFile = new File("save/NEW-" + jarFileName);
		File newFile4jlMain = new File("save/NEW-" + jarFileNameMain);
		boolean ok = true;
		boolean flag4Main = true;

		// Update step: save/NEW-jlog.jar replaces conf/jlog.jar, keeping the previous jar as
		// save/OLD- and the one before that as save/XOLD-.
		if (newFile.isFile()) {

			File file = new File("save/XOLD-" + jarFileName);
			File copy = new File("save/OLD-" + jarFileName);

			// The older backup moves out first; XOLD- is deleted so the rename has a free target.
			if (copy.isFile()) {
				file.delete();
				long copyTimeStamp = copy.lastModified();
				copy.renameTo(file);
				if (copyTimeStampEnabled) {
					// The timestamp read before the rename is set again on the moved file.
					file.setLastModified(copyTimeStamp);
				}
			}
			File file2 = new File("conf/" + jarFileName);
			// Same path as copy above, which the previous step moved to XOLD-.
			File copy2 = new File("save/OLD-" + jarFileName);
			if (file2.isFile()) {
				long copyTimeStamp = file2.lastModified();
				file2.renameTo(copy2);
				if (copyTimeStampEnabled) {
					copy2.setLastModified(copyTimeStamp);
				}
			}
			// ok turns false only when this final rename fails, and it stays true when no NEW-
			// file exists.
			ok = newFile.renameTo(file2);
		}

		// The same three-step rotation for jlogmain.jar, with its result kept in flag4Main.
		if (newFile4jlMain.isFile()) {

			File file = new File("save/XOLD-" + jarFileNameMain);
			File copy = new File("save/OLD-" + jarFileNameMain);

			if (copy.isFile()) {
				file.delete();
				long copyTimeStamp = copy.lastModified();
				copy.renameTo(file);
				if (copyTimeStampEnabled) {
					file.setLastModified(copyTimeStamp);
				}
			}
			File file2 = new File("conf/" + jarFileNameMain);
			File copy2 = new File("save/OLD-" + jarFileNameMain);
			if (file2.isFile()) {
				long copyTimeStamp = file2.lastModified();
				file2.renameTo(copy2);
				if (copyTimeStampEnabled) {
					copy2.setLastModified(copyTimeStamp);
				}
			}
			flag4Main = newFile4jlMain.renameTo(file2);
		}
		// && binds before ||, so the warning appears if either jar's final rename failed and its
		// NEW- file is still present; a missing bundle key would show as the key between
		// exclamation marks.
		if (!ok && newFile.isFile() || !flag4Main
				&& newFile4jlMain.isFile()) {
			JOptionPane.showMessageDialog(null,
					Messages.getString("JLog.19"),
					Messages.getString("JLog.20"),
					JOptionPane.WARNING_MESSAGE);
		}

		/*
		 * Aufräumen.
		 */
		cleanUp = new Startup(false);
		// Runs before any font is configured, and the constructor later calls init on this same
		// object.
		cleanUp.cleanUp();

		if (System.getProperty("os.name").startsWith("Mac OS")) {
			try {
				// Setting this before any window is created lets Swing use the macOS screen menu
				// bar; any failure is swallowed.
				System.setProperty("apple.laf.useScreenMenuBar", "true");
			} catch (NoSuchMethodError ex) {
			} catch (Exception ex) {
			}
		}
		FontHandler fontHandler = new FontHandler();
		/*
		 * Start Set Menu Font
		 */
		String menuFontName = fontHandler.getMenuFontName();
		int menuFontSize = fontHandler.getMenuFontSize();
		// Each font group applies only with a nonempty name and a positive size; otherwise that
		// group keeps the look-and-feel defaults.
		if (menuFontName != null && menuFontName.length() > 0 && menuFontSize > 0) {
			Font f = new Font(fontHandler.getMenuFontName(),
					Font.PLAIN, menuFontSize);
			/*
			 * Hier Menufont
			 */
			if (f != null) {
				UIManager.put("Menu.font", f);
				UIManager.put("MenuBar.font", f);
				UIManager.put("MenuItem.font", f);
                UIManager.put("ToolTip.font", f);
                UIManager.put("ToolBar.font", f);
                UIManager.put("OptionPane.font", f);
                UIManager.put("OptionPane.buttonFont", f);
                UIManager.put("OptionPane.messageFont", f);
				UIManager.put("RadioButtonMenuItem.font", f);
				UIManager.put("ComboBoxMenuItem.font", f);
                UIManager.put("PopupMenu.font", f);
				UIManager.put("InternalFrame.titleFont", f);
			}
		}
        /*
		 * Start Set Dialog Font
		 */
        String dialogFontName = fontHandler.getDialogFontName();
        int dialogFontSize = fontHandler.getDialogFontSize();
        if (dialogFontName != null && dialogFontName.length() > 0 && dialogFontSize > 0) {
            Font f = new Font(dialogFontName, Font.PLAIN, dialogFontSize);
            
            if (f != null) {
                // The chosen dialog font is logged to standard output, with bundle text around its
                // name and size.
                System.out.println(Messages.getString("JLog.37") + dialogFontName + Messages.getString("JLog.38") + dialogFontSize);
                UIManager.put("Label.font", f);
                UIManager.put("TextField.font", f);
                UIManager.put("FormattedTextArea.font", f);
                UIManager.put("TextPane.font", f);
                UIManager.put("ViewPort.font", f);
                UIManager.put("TabbedPane.font", f);
                UIManager.put("EditorPane.font", f);
                UIManager.put("ComboBox.font", f);
                UIManager.put("RadioButton.font", f);
                UIManager.put("CheckBox.font", f);
                UIManager.put("Table.font", f);
                UIManager.put("TableHeader.font", f);
                UIManager.put("TableHeader.font", f);
                UIManager.put("List.font", f);
                UIManager.put("Button.font", f);
                UIManager.put("ToggleButton.font", f);
                UIManager.put("Panel.font", f);
                UIManager.put("ProgressBar.font", f);
                UIManager.put("CheckBoxMenuItem.font", f);
                UIManager.put("TitledBorder.font", f);
                UIManager.put("ScrollPane.font", f);
                UIManager.put("ProgressBar.font", f);
            }
        }
		/*
		 * Start Set Mono-Font
		 */
		String monoFontName = fontHandler.getMonoFontName();
		int monoFontSize = fontHandler.getMonoFontSize();
		if (monoFontName != null && monoFontName.length() > 0 && monoFontSize > 0) {
			Font f = new Font(monoFontName, Font.PLAIN, monoFontSize);
			
			if (f != null) {
				// Unlike the other groups, the prefix of this log line is a literal string, not
				// bundle text.
				System.out.println("Setting monoFont=" + monoFontName + Messages.getString("JLog.62") + monoFontSize);
				UIManager.put("PasswordField.font", f);
				UIManager.put("Spinner.font", f);
			}
		}
		/*
		 * Start Set TextArea Font
		 */
        String textAreaFontName = fontHandler.getTextAreaFontName();
        int textAreaFontSize = fontHandler.getTextAreaFontSize();
        if (textAreaFontName != null && textAreaFontName.length() > 0 && textAreaFontSize > 0) {
			Font f = new Font(textAreaFontName, Font.PLAIN, textAreaFontSize);
			
			if (f != null) {
				System.out.println(Messages.getString("JLog.65") + textAreaFontName + Messages.getString("JLog.66") + textAreaFontSize);
				// Only TextArea gets this font, which is kept apart from the dialog font used for
				// text fields and panes.
				UIManager.put("TextArea.font", f);
			}
		}
		// Runs last, so the modifier from FontHandler is added on top of the fonts set above.
		new JLog(fontHandler.getFontSizeModifier());
	}

}
