/*
 * Holds the look-and-feel name and light and dark theme preferences in static fields, loaded
 * lazily from LAF.1 under JLog.savePath and written back by save. Each getter and setter calls
 * init first while isRead is false, so file values are loaded before any field is read or
 * replaced. Setters change memory only; nothing reaches disk until save runs. The file has four
 * lines in order: look-and-feel name, follow-system flag, light theme, dark theme.
 */
package org.galvono.jlog;

import java.io.BufferedReader;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStream;

public class MiniProfile {
	static boolean isRead = false;
	private static String lafString = "$Light Flat";
	private static boolean isFollowSystem = true; //Selected Theme follows System Light or Dark
	private static String preferredLightTheme = "$Light Flat";
	private static String preferredDarkTheme = "$One Dark";
	
	private static void init() {
		if(isRead == false) {
			try (BufferedReader br = new BufferedReader(new FileReader(JLog.savePath+"LAF.1"))) {
				lafString = br.readLine();
				if (lafString == null) {				
					if (JLog.isMac) {					
						lafString = "com.apple.laf.AquaLookAndFeel";
					} else {
						lafString = "$Light Flat";
					}
				}
				// Boolean.valueOf gives true only for "true" in any case, so a missing or other
				// second line turns following the system off.
				String boolString = br.readLine();
				preferredLightTheme = br.readLine();
				if (preferredLightTheme == null) {
					preferredLightTheme = "$Light Flat";		
				}
				preferredDarkTheme = br.readLine();
				if (preferredDarkTheme == null) {
					preferredDarkTheme = "$One Dark";		
				}
				isFollowSystem = Boolean.valueOf(boolString);
				// isRead is also set after a failed read, so later calls keep values set in
				// memory.
				isRead = true;
				br.close();
			} catch (Exception e) {
				// On a read failure only the look-and-feel gets a platform default; the other
				// fields keep their current values.
				isRead = true;
				if (JLog.isMac) {					
					lafString = "com.apple.laf.AquaLookAndFeel";
				} else {
					lafString = "$Light Flat";
				}
			}
		}
	}


	static String getLaf() {
		if(isRead == false) {
			init();
		}		
		return lafString;
	}

	static boolean isDarkTheme() {

		if(isRead == false) {
			init();
		}

		if (lafString == null) {
			return false;
		} else {
			// A look-and-feel counts as dark when its name contains any entry of Core.darkThemes
			// as a substring.
			for (int i = 0; i < Core.darkThemes.length; i++) {
				if (lafString.contains(Core.darkThemes[i])) {
					return true;
				}
			}
			return false;
		}
	}

	static boolean isFollowSystemTheme() {

		if(isRead == false) {
			init();
		}
		return isFollowSystem;
	}

	static String getPreferredLightTheme() {

		if(isRead == false) {
			init();
		}
		return preferredLightTheme;
	}

	static String getPreferredDarkTheme() {

		if(isRead == false) {
			init();
		}
		return preferredDarkTheme;
	}

	static void setIsFollowSystemTheme(boolean isSet) {

		if(isRead == false) {
			init();
		}
		// init has already run, so a later lazy read can't overwrite the value set here.
		isFollowSystem = isSet;
	}

	static void saveLAF(String laf) {
		if(isRead == false) {
			init();
		}
		lafString = laf;		
	}

	static void setPreferredLightTheme(String theme) {
		if(isRead == false) {
			init();
		}
		preferredLightTheme = theme;
	}

	static void setPreferredDarkTheme(String theme) {
		if(isRead == false) {
			init();
		}
		preferredDarkTheme = theme;
	}

	/**
	 * Writes the four lines in the order init reads them and returns an empty string on success,
	 * or the exception message on failure.
	 */
	static String save() {
		try (OutputStream outs = new FileOutputStream(JLog.savePath+"LAF.1")) {
			DataOutput doutp = new DataOutputStream(outs);
			doutp.writeBytes(lafString + "\n");
			doutp.writeBytes(String.valueOf(isFollowSystem)  +"\n");
			doutp.writeBytes(preferredLightTheme + "\n");
			doutp.writeBytes(preferredDarkTheme + "\n");
			doutp = null;
			outs.close();
			return "";
		} catch (Exception ex) {
			return ex.getMessage();
		}
	}
}
