/*
 * Keeps a most-recently-used list of up to four file names in a static array. The list is loaded
 * from recent.txt under JLog.savePath on construction and rewritten in full each time saveRecent
 * records a file. Each new instance resets the shared array and rereads the file.
 */
package org.galvono.jlog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;

class RecentHandler {
	private static final int maxRecents = 4;

	private static String[] recents;

	public RecentHandler() {
		recents = new String[maxRecents];
		Arrays.fill(recents, "");
		readRecent();
	}

	/**
	 * Moves file to the front and shifts earlier entries down one place. With a,b,c,d, saving c
	 * gives c,a,b,d, and saving a new e drops d and gives e,a,b,c. Saving a leaves the order
	 * unchanged.
	 */
	private void updateRecents(String file) {
		int i = 0;
		for (i = 0; i < maxRecents; i++)
			if (file.equals(recents[i]))
				break;
		if (i >= maxRecents) {
			for (i = maxRecents - 1; i > 0; i--)
				recents[i] = recents[i - 1];
			recents[0] = file;
		} else {
			if (i > 0) {
				String temp = recents[i];
				for (; i > 0; i--)
					recents[i] = recents[i - 1];
				recents[0] = temp;
			}
		}
	}

	/** Reads recents info from file into initial entries. */
	private void readRecent() {
		try (DataInputStream dinp = new DataInputStream(new FileInputStream(JLog.savePath + "recent.txt"))) {
		
			for (int i = 0; i < maxRecents; i++) {
				String line = dinp.readLine();
				recents[i] = (line == null) ? "" : line;
			}

		} catch (Exception ex) {
			// If the file cannot be opened or read, an empty file is created and every entry is
			// reset to an empty string.
			System.out.println("'" + JLog.savePath + "recent.txt" + "' not found. Creating empty file.");
			try (FileOutputStream outs = new FileOutputStream(JLog.savePath + "recent.txt")) {
				Arrays.fill(recents, "");
			} catch (Exception ex2) {
				// no problem, not fatal, ignore warning
			}

		}

	} // end readRecent

	/**
	 * Updates internal receents array and saves recent files to file "recent.txt"
	 */
	void saveRecent(String inputFile) {
		if ((inputFile != null) && (inputFile.length() > 0)) {
			updateRecents(inputFile);

			try (DataOutputStream doutp = new DataOutputStream(new FileOutputStream(JLog.savePath + "recent.txt"))) {
				int i = 0;
				if (recents != null)
					for (; i < maxRecents; i++)
						if (recents[i] == null || recents[i].length() <= 0)
							break;
						else
							doutp.writeBytes(recents[i] + "\r\n");
				// Pads with blank lines so the file always has four lines; writing stops at the
				// first null or empty entry.
				for (; i < maxRecents; i++)
					doutp.writeBytes("\r\n");

			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	} // end saveRecent

	String[] getRecents() {
		String[] menuRecents = new String[maxRecents];
		for (int i = 0; i < maxRecents; i++) {
			menuRecents[i] = (i + 1 + " " + recents[i]);
		}
		return menuRecents;

	}// end getRecents

	String getRecent(int i) {
		return recents[i];
	}

} // end class RecentHandler
