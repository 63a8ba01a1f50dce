/*
 * Keeps texts for key numbers 5 to 12 in a static array that all instances share, read once from
 * conf/funckeys.txt by the first constructor. Key n lives at index n-1, so indexes 0 to 3 stay
 * unused. updateFunctionKey changes only memory, and SaveFunctionKeys writes all eight lines back
 * to the file.
 */
package org.galvono;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.JOptionPane;

class FunctionKeyStore {

	private static String[] keys = new String[12];

	private static boolean loaded = false;

	private static boolean changed = false;

	FunctionKeyStore() {
		super();
		// loaded is set even when reading failed, so the file is read at most once per run.
		if (! loaded) readKeys("conf/funckeys.txt");
		loaded = true;
	}

	private static void readKeys(String conf) {
		int i;
		String s;

		if (conf == null) return;
		try {
			InputStream in = new FileInputStream(conf);
			DataInput dis = new DataInputStream(in);
			// Reads up to eight lines into indexes 4 to 11. A short file leaves the remaining
			// entries as they were, which is null at first.
			for (i = 4; i < 12; i++) {
				if ((s = dis.readLine()) != null) keys[i] = s;
			}
			in.close();
		}
		catch (FileNotFoundException fnf) {
			// A missing file is replaced before the warning by one holding eight lines from the
			// current array, with empty lines where a key is null.
			writeKeys("conf/funckeys.txt");
			JOptionPane.showMessageDialog(null,
																		"File not found (\"conf/funckeys.txt\")." +
																		"\nAn empty file was created." +
                                                                        "\n",
																		"jLog_Warning",
																		JOptionPane.WARNING_MESSAGE);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private static void writeKeys(String conf) {
		int i;

		if (conf == null) return;
		try {
			OutputStream out = new FileOutputStream(conf);
			DataOutput dos = new DataOutputStream(out);
			for (i = 4; i < 12; i++) {
				String s = keys[i];
				if (s == null) s = "";
				dos.writeBytes(s + "\r\n");
			}
			out.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final String getFunctionKey(int function) {
		if (function < 5 || function > 12) return(null);
		return(keys[function - 1]);
	}

	public final void updateFunctionKey(int function, String keyText) {
		if (function < 5 || function > 12) return;
		if (keyText == null) keyText = "";
		keys[function - 1] = keyText;
	}

	public final void SaveFunctionKeys() {
		writeKeys("conf/funckeys.txt");
	}
}
