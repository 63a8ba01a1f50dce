/*
 * Builds the look-and-feel menu, picks and applies a look-and-feel at startup, and switches it
 * when a menu item or the theme toggle is chosen. Standard Swing look-and-feels are applied by
 * class name. Bundled FlatLaf themes are loaded from JSON resources and saved in the profile as a
 * name prefixed with "$", which is how initLAF and menuViewTheme_actionPerformed tell the two
 * kinds apart. Every path ends by refreshing the main frame and whichever dialogs and popup menus
 * exist, then marking the active entry. menuFileLookAndFeel_setup must run before
 * showActiveLafInMenu, which iterates lafMenuItems without checking the array for null.
 */
package org.galvono.jlog;

import com.formdev.flatlaf.IntelliJTheme;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.util.Arrays;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class LookAndFeel {
	/**
	 * Copied once when the class is initialized, so MainLogFrame.menuFileLAF has to be built
	 * before anything here is first used.
	 */
	static JMenu menuFileLAF = MainLogFrame.menuFileLAF;
	static JRadioButtonMenuItem[] lafMenuItems = null;
	// initialize a button group for the LAF menu items
	static ButtonGroup bg = new ButtonGroup();


	static void menuFileLookAndFeel_setup() {
		// Get installed LookAndFeels
		UIManager.LookAndFeelInfo[] lafInfo = UIManager.getInstalledLookAndFeels();
		String name = null;
		int len = lafInfo.length - 1;
		// Sized as installed count minus one, plus light and dark themes, plus one, which equals
		// installed + light + dark: with 4 installed, 2 light and 3 dark, len is 3 and the array
		// holds 3 + 2 + 3 + 1 = 9 slots.
		lafMenuItems = new JRadioButtonMenuItem[len + Core.lightThemes.length + Core.darkThemes.length + 1];
		int i;
		for (i = 0; i < lafInfo.length; i++) {
			name = lafInfo[i].getName();

			// translate standard Java LAF names
			if (name.equals("Metal")) {
				name = "Java";
			}

			if (name.equals("CDE/Motif")) {
				// Skipping leaves lafMenuItems[i] null rather than compacting the array, which is
				// why the grouping and selection loops test for null.
				continue;
			}

			lafMenuItems[i] = new JRadioButtonMenuItem();
			menuFileLAF.add(lafMenuItems[i]);
			lafMenuItems[i].setText(name);
			lafMenuItems[i].setActionCommand(name);
			lafMenuItems[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					lafMenuItem_actionPerformed(e);
				}
			});
		}

		// FlatLAF for light themes
		menuFileLAF.addSeparator();
		// i carries on from lafInfo.length, so the FlatLaf items fill the slots after the
		// installed ones; it advances through the i++ in the addActionListener call.
		for (int j = 0; j < Core.lightThemes.length; j++) {
			lafMenuItems[i] = new JRadioButtonMenuItem();
			menuFileLAF.add(lafMenuItems[i]);
			lafMenuItems[i].setText(Core.lightThemes[j]);
			lafMenuItems[i].setActionCommand(Core.lightThemes[j]);
			lafMenuItems[i++].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					lafFlatLafMenuItem_actionPerformed(e);
				}
			});
		}
		// FlatLAF for Dark themes
		menuFileLAF.addSeparator();
		for (int j = 0; j < Core.darkThemes.length; j++) {
			lafMenuItems[i] = new JRadioButtonMenuItem();
			menuFileLAF.add(lafMenuItems[i]);
			lafMenuItems[i].setText(Core.darkThemes[j]);
			lafMenuItems[i].setActionCommand(Core.darkThemes[j]);
			lafMenuItems[i++].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					lafFlatLafMenuItem_actionPerformed(e);
				}
			});
		}

		// Only created items join the group, so selecting one item clears the previous choice.
		for (JRadioButtonMenuItem item : lafMenuItems) {
			if (item != null) {
				bg.add(item);
			}
		}
		// now select the menu item of the configured LAF
		showActiveLafInMenu(MiniProfile.getLaf());
	}

	// figure out the LAF and call the appropriate setup
	// this finds the theme to use
	static void initLAF() {
		try {
		String defaultLAF = MiniProfile.getLaf();
		try {
		    // With no saved choice, Linux gets Metal, a light system gets the platform
		    // look-and-feel, and a dark system gets the bundled Hiberbee Dark theme.
		    if (defaultLAF == null || defaultLAF.length() == 0) {
				if (JLog.isLinux) {
					// default install on Linux should be un-skinned
					defaultLAF = "javax.swing.plaf.metal.MetalLookAndFeel";
				} else {
					if (!JLog.isSystemDark) {
						defaultLAF = UIManager.getSystemLookAndFeelClassName();
						if (defaultLAF == null) {
							defaultLAF = "$Light Flat";
						} else {
							// getSystemLookAndFeelClassName returns a class name, which nameToLAF
							// matches by substring; a name matching no case gives null, and the
							// null check below then leaves the current look-and-feel in place.
							defaultLAF = nameToLAF(defaultLAF);
						}
					} else {
						defaultLAF = "$Hiberbee Dark";
					}
				}
			}

			if (defaultLAF != null) {
				// got the LAF name... dark, light or other
				if (defaultLAF.startsWith("$")) {
					// Theme switchable
					lafFlatLafMenuItem_actionPerformed(new ActionEvent(MainLogFrame.mainLogFrame, -1, defaultLAF.substring(1)));
					SwingUtilities.updateComponentTreeUI(MainLogFrame.mainLogFrame);
					try {
						// Any failure while refreshing the search popup is ignored so startup
						// carries on.
						SwingUtilities.updateComponentTreeUI(MainLogFrame.searchPopupMenu);
					} catch (Exception e) {}
					MainLogFrame.mainLogFrame.pack();
					// final things we need to adjust for the LAF theme
					modifyLAF(defaultLAF);
				} else {
					// not a switchable theme
					UIManager.setLookAndFeel(defaultLAF);
					// final things we need to adjust for the LAF theme
					modifyLAF(defaultLAF);
				}
				MainLogFrame.mainLogFrame.pack();
			}
		} catch (Exception ex) {
			// Errors are only printed, so startup continues with whatever look-and-feel is already
			// installed.
			System.err.println("JLog initLAF:"+ex.getMessage());
		}
		} catch (Exception e) {
			System.err.println("JLog initLAF outer:"+e.getMessage());
		}
	}

	// return a 'real' theme name
	static String nameToLAF(String lafString) {
		// Tests run in order and the first substring match wins; a name matching none returns
		// null.
		if (lafString.contains("Java")) {
			return "javax.swing.plaf.metal.MetalLookAndFeel";
		}
		if (lafString.contains("Mac OS X")) {
			return "com.apple.laf.AquaLookAndFeel";
		}
		if (lafString.contains("Windows Classic")) {
			return "com.sun.java.swing.plaf.windows.WindowsClassicLookAndFeel";
		}
		if (lafString.contains("Windows")) {
			return "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
		}
		if (lafString.contains("Nimbus")) {
			return "javax.swing.plaf.nimbus.NimbusLookAndFeel";
		}
		if (lafString.contains("GTK+")) {
			return "com.sun.java.swing.plaf.gtk.GTKLookAndFeel";
		}
	    return null;
	} // nameToLAF


	// go the opposite direction
	static String lafToName(String lafString) {
		// Exact-match inverse of nameToLAF for the six known class names; anything else, including
		// a "$" theme name, returns null.
		if (lafString.equals("javax.swing.plaf.metal.MetalLookAndFeel")) {
			return "Java";
		}
		if (lafString.equals("com.apple.laf.AquaLookAndFeel")) {
			return "Mac OS X";
		}
		if (lafString.equals("com.sun.java.swing.plaf.windows.WindowsLookAndFeel")) {
			return "Windows";
		}
		if (lafString.equals("com.sun.java.swing.plaf.windows.WindowsClassicLookAndFeel")) {
			return "Windows Classic";
		}
		if (lafString.equals("javax.swing.plaf.nimbus.NimbusLookAndFeel")) {
			return "Nimbus";
		}
		if (lafString.equals("com.sun.java.swing.plaf.gtk.GTKLookAndFeel")) {
			return "GTK+";
		}
	    return null;

	} // lafToName


	// fixups for various themes
	private static void modifyLAF(String defaultLAF) {
		// The fixups apply whenever the string contains a bundled theme name, so the saved "$"
		// form qualifies just like the bare name.
		if (Arrays.stream(Core.darkThemes).anyMatch(defaultLAF::contains) || Arrays.stream(Core.lightThemes).anyMatch(defaultLAF::contains)) {
			// used for row height and status table
			MainLogFrame.mainLogFrame.statusTable.setRowHeight(12);
			Font f = MainLogFrame.mainLogFrame.statusTable.getFont();
			// smaller font for the status table
			MainLogFrame.mainLogFrame.statusTable.setFont(f.deriveFont(9f));
			// These UI defaults reach existing components only through the updateComponentTreeUI
			// calls that follow.
			UIManager.put("TableHeader.separatorColor",  new Color(96, 96, 96));
			UIManager.put("CheckBox.icon.checkmarkColor", new Color(0, 153, 0));
			UIManager.put("ComboBox.buttonHoverArrowColor", Color.green);
		}
        SwingUtilities.updateComponentTreeUI(MainLogFrame.mainLogFrame);
		// The dialogs and popup menus may not have been created yet, so each is refreshed only
		// when non-null.
		if (MainLogFrame.mainLogFrame.trackerDlg != null) {
			SwingUtilities.updateComponentTreeUI(MainLogFrame.mainLogFrame.trackerDlg);
		}
		if (MainLogFrame.mainLogFrame.mainPopupMenu != null) {
			SwingUtilities.updateComponentTreeUI(MainLogFrame.mainLogFrame.mainPopupMenu);
		}
		if (MainLogFrame.searchPopupMenu != null) {
			SwingUtilities.updateComponentTreeUI(MainLogFrame.searchPopupMenu);
		}
		if (MainLogFrame.spotLogDlg != null) {
			SwingUtilities.updateComponentTreeUI(MainLogFrame.spotLogDlg);
		}
		if (MainLogFrame.mainLogFrame.radiosDlg != null) {
			SwingUtilities.updateComponentTreeUI(MainLogFrame.mainLogFrame.radiosDlg);
		}
	}


	/**
	 * This sets the theme when selected from the menu and saves it in the profile
	 *
	 * @param e - the menu item
	 */
	static void lafMenuItem_actionPerformed(ActionEvent e) {
		// get the name
		String cmd = e.getActionCommand();
		// translate standard Java LAF names
		if (cmd.equals("Java")) {
			cmd = "Metal";
		}

		UIManager.LookAndFeelInfo[] lafInfo = UIManager.getInstalledLookAndFeels();
		for (int i = 0; i < lafInfo.length; i++) {
			// check if this is the requested LAF
			if (cmd.startsWith(lafInfo[i].getName())) {
				try {
					UIManager.setLookAndFeel(lafInfo[i].getClassName());

					// save this so on next restart, we'll automatically be using this theme
					MiniProfile.saveLAF(lafInfo[i].getClassName());
					MiniProfile.save();

					// mark it in the menu
					showActiveLafInMenu(lafInfo[i].getClassName());
				} catch (Exception ex) {
					JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
							ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		// show the change
		SwingUtilities.updateComponentTreeUI(MainLogFrame.mainLogFrame);
		if (MainLogFrame.mainLogFrame.trackerDlg != null) {
			SwingUtilities.updateComponentTreeUI(MainLogFrame.mainLogFrame.trackerDlg);
		}
		if (MainLogFrame.mainLogFrame.mainPopupMenu != null) {
			SwingUtilities.updateComponentTreeUI(MainLogFrame.mainLogFrame.mainPopupMenu);
		}
		if (MainLogFrame.searchPopupMenu != null) {
			SwingUtilities.updateComponentTreeUI(MainLogFrame.searchPopupMenu);
		}
		if (MainLogFrame.spotLogDlg != null) {
			SwingUtilities.updateComponentTreeUI(MainLogFrame.spotLogDlg);
		}

		if (MainLogFrame.mainLogFrame.radiosDlg != null) {
			SwingUtilities.updateComponentTreeUI(MainLogFrame.mainLogFrame.radiosDlg);
		}

		MainLogFrame.mainLogFrame.addHeaderListeners();	// re-add the header listeners after the switch
	} // lafMenuItem_actionPerformed



	/**
	 * Set the Theme
	 * @param e - the menu item
	 */
	// this sets the theme when selected from the menu
	static void lafFlatLafMenuItem_actionPerformed(ActionEvent e) {
		// get the name
		String cmd = e.getActionCommand();

		// These stay false and empty when the command names no bundled theme or the FlatLaf
		// classes are missing.
		boolean isFound = false;
		String className = "";

		try {
		if (!isFound && cmd.equals("Light Flat")) {
			InputStream is = null;
			is = JLog.class.getResourceAsStream("/com/formdev/flatlaf/intellijthemes/themes/LightFlatTheme.theme.json");
			// IntelliJTheme.setup reads the theme JSON from the stream and installs it as the
			// current FlatLaf look-and-feel.
			IntelliJTheme.setup(is);
			isFound = true;
			className = "$Light Flat";
		} else if (!isFound && cmd.equals("One Dark")) {
			IntelliJTheme.setup(JLog.class.getResourceAsStream("/com/formdev/flatlaf/intellijthemes/themes/one_dark.theme.json"));
			isFound = true;
			className = "$One Dark";
		} else if (!isFound && cmd.equals("Darcula Darker")) {
			IntelliJTheme.setup(JLog.class.getResourceAsStream("/themes/Darcula_Darker.theme.json"));
			isFound = true;
			className = "$Darcula Darker";
		} else if (!isFound && cmd.equals("Hiberbee Dark")) {
			IntelliJTheme.setup(JLog.class.getResourceAsStream("/com/formdev/flatlaf/intellijthemes/themes/HiberbeeDark.theme.json"));
			isFound = true;
			className = "$Hiberbee Dark";
		}

		} catch (NoClassDefFoundError err) {
			// A missing FlatLaf class is only reported; the theme stays unapplied but the refresh
			// below still runs.
			System.err.println("LAF: IJTsetup: Class not found: "+err.getMessage());
		}

		if (isFound) {
			if (className.length() > 0) {
				// only do this for 'real' themes
				try {
					// $ means a switchable theme only
					if (className.charAt(0) != '$') {
						UIManager.setLookAndFeel(className);
					}
					// save this so on next restart, we'll automatically be using this theme
					MiniProfile.saveLAF(className);
					// The value keeps its "$", so initLAF routes it back through this handler at
					// the next start.
					MiniProfile.save();

					// mark it in the menu
					showActiveLafInMenu(className);
				} catch (Exception ex) {
					JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
							ex.getLocalizedMessage(), "Error", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		// Runs even when no theme was found, so every open window is still refreshed.
		modifyLAF(className);

		// show the change
		SwingUtilities.updateComponentTreeUI(MainLogFrame.mainLogFrame);
		if (MainLogFrame.mainLogFrame.trackerDlg != null) {
			SwingUtilities.updateComponentTreeUI(MainLogFrame.mainLogFrame.trackerDlg);
		}
		if (MainLogFrame.mainLogFrame.mainPopupMenu != null) {
			SwingUtilities.updateComponentTreeUI(MainLogFrame.mainLogFrame.mainPopupMenu);
		}
		if (MainLogFrame.searchPopupMenu != null) {
			SwingUtilities.updateComponentTreeUI(MainLogFrame.searchPopupMenu);
		}
		if (MainLogFrame.spotLogDlg != null) {
			SwingUtilities.updateComponentTreeUI(MainLogFrame.spotLogDlg);
		}

		if (MainLogFrame.mainLogFrame.radiosDlg != null) {
			SwingUtilities.updateComponentTreeUI(MainLogFrame.mainLogFrame.radiosDlg);
		}

		MainLogFrame.mainLogFrame.addHeaderListeners();	// re-add the header listeners after the switch
	} // lafFlatLafMenuItem_actionPerformed


	static void menuViewTheme_actionPerformed(ActionEvent e) {
		if (Profile.isThemeSwitching) {
			// how we know if we're in Light or Dark theme mode
			String laf = MiniProfile.getLaf();
			// No saved value counts as the bundled light theme, so the toggle then goes to the
			// preferred dark theme.
			if (laf == null) {
				laf = "$Light Flat";
			}
			if (laf.startsWith("$")) {
				// we're in switching mode
				String name = laf.substring(1);
				boolean isFound = false;
				// if we're currently Light...
				for (int i = 0; !isFound && i < Core.lightThemes.length; i++) {
					// The current theme is light when its bare name is in Core.lightThemes; the
					// stored dark preference carries a "$", stripped before the handler call.
					if (Core.lightThemes[i].equals(name)) {
						// switch to dark
						laf = MiniProfile.getPreferredDarkTheme();
						lafFlatLafMenuItem_actionPerformed(new ActionEvent( MainLogFrame.mainLogFrame, -1, laf.substring(1)));
						isFound = true;
					}
				}
				// if we're currently Dark...
				if (!isFound) {
					// use a preferred Light
					String pref = MiniProfile.getPreferredLightTheme().substring(1);
					isFound = false;
					// Dark or unrecognised: the preferred light theme goes through the FlatLaf
					// handler when, minus its first character, it names a bundled light theme.
					for (int i = 0; !isFound && i < Core.lightThemes.length; i++) {
						if (Core.lightThemes[i].equals(pref)) {
							lafFlatLafMenuItem_actionPerformed(new ActionEvent( MainLogFrame.mainLogFrame, -1, pref));
							isFound = true;
							laf = pref;
						}
					}
					// Otherwise the preference is taken as a standard class name, turned into its
					// menu label by lafToName and applied through lafMenuItem_actionPerformed.
					if (!isFound) {
						// not present???...
						pref = MiniProfile.getPreferredLightTheme();
						lafMenuItem_actionPerformed(new ActionEvent( MainLogFrame.mainLogFrame, -1, lafToName(pref)));
						laf = pref;
					}
				}
				// laf now holds either the "$" dark preference or the bare light name; menu text
				// is matched as a substring, so either form can select its item.
				showActiveLafInMenu(laf);
			} else {
				// not a switchable theme, go to the Dark preference
				lafFlatLafMenuItem_actionPerformed(new ActionEvent( MainLogFrame.mainLogFrame, -1, MiniProfile.getPreferredDarkTheme().substring(1)));
				showActiveLafInMenu(MiniProfile.getPreferredDarkTheme());
			}
		} else {
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
					"Theme switching is not enabled in the Profile ('Visual' tab)",
					"jLog", JOptionPane.WARNING_MESSAGE);
		}
	} // menuViewTheme_actionPerformed


	// display which theme is configured
	static void showActiveLafInMenu(String lafString) {
		// Labels are compared as substrings of lafString, so
		// javax.swing.plaf.metal.MetalLookAndFeel selects the "Java" item once that label becomes
		// "Metal"; "Mac OS X" becomes "Aqua" the same way.
		for (JRadioButtonMenuItem item : lafMenuItems) {
			if (item != null) {
				String txt = item.getText();
				// translate standard Java LAF names
				if (txt.equals("Java")) {
					txt = "Metal";
				} else if (txt.equals("Mac OS X")) {
					txt = "Aqua";
				} else if (txt.equals("Windows")) {
					txt = "WindowsLookAndFeel";
				} else if (txt.equals("Windows Classic")) {
					txt = "WindowsClassic";
				} else if (txt.equals("GTK+")) {
					txt = "GTK";
				}
				if (lafString != null && lafString.contains(txt)) {
					item.setSelected(true);
					// Stops at the first match, and the button group clears the earlier selection;
					// a null or unmatched lafString leaves the selection unchanged.
					break;
				}
			}
		}
	}


} // class
