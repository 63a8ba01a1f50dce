/*
 * Keeps the application's font choices (a size modifier plus a name and size for the menu, dialog,
 * mono and text-area fonts) in static fields that every instance shares. The first instance built
 * loads them from fonts.1 under JLog.savePath, and saveFonts writes them back. Callers read values
 * through the getters, change them through the setters, then call saveFonts to persist them; the
 * setters alone change only memory, and a change made through one instance is seen by all others.
 */
package org.galvono.jlog;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.galvono.common.Tokenizer;

public class FontHandler {

    // increase the size of the attributes fonts (menu, dialog, etc) by this value
    private static int    fontSizeModifier = 0;    

	/**
	 * Names start null and sizes 0, and they keep these values when the file is missing or a key
	 * is absent from it.
	 */
	private static String menuFontName     = null;
	private static int    menuFontSize     = 0;
	private static String dialogFontName   = null;
	private static int    dialogFontSize   = 0;
	private static String monoFontName     = null;
	private static int    monoFontSize     = 0;
	private static String textAreaFontName = null;
	private static int    textAreaFontSize = 0;

	/**
	 * Cleared after the first constructor runs, so later instances reuse the values already loaded
	 * and never reread the file, even if it has changed on disk.
	 */
	private static boolean isFirst = true;

	public
	FontHandler() {
		if (isFirst) {
			readFonts();
			isFirst = false;
		}
	}

	/**
	 * Parses the layout written by saveFonts: key=value pairs split by ';', for example
	 * menuFont=Arial;menuFontSz=12. Each pass takes one token as a key and, for a known key, the
	 * next token as its value. Only an empty token moves on to the next line, and a null line ends
	 * the loop.
	 */
	private static void
	readFonts() {
		InputStream ins  = null;
		DataInput   dinp = null;

		try {
			ins  = new FileInputStream(JLog.savePath + "fonts.1");
			dinp = new DataInputStream(ins);

			String    line = dinp.readLine();
			Tokenizer tok  = null;
			if (line!=null) {
				tok  = new Tokenizer(line, '=', ';');
			}

			while (line != null) {
				String token = tok.getNextToken();
				// A size that is not a number throws here. The catch skips just that value, so the
				// field keeps its earlier value and parsing goes on with the next token.
				try {
					if (token.equals("fontSzMod")) {
                        fontSizeModifier = Integer.valueOf(tok.getNextToken());

					} else if (token.equals("menuFont")) {
						menuFontName = tok.getNextToken();

					} else if (token.equals("menuFontSz")) {
						menuFontSize = Integer.valueOf(tok.getNextToken());

					} else if (token.equals("dialogFont")) {
						dialogFontName = tok.getNextToken();

					} else if (token.equals("dialogFontSz")) {
						dialogFontSize = Integer.valueOf(tok.getNextToken());

					} else if (token.equals("monoFont")) {
						monoFontName = tok.getNextToken();

					} else if (token.equals("monoFontSz")) {
						monoFontSize = Integer.valueOf(tok.getNextToken());

					} else if (token.equals("textAreaFont")) {
						textAreaFontName = tok.getNextToken();

					} else if (token.equals("textAreaFontSz")) {
						textAreaFontSize = Integer.valueOf(tok.getNextToken());

					} else if (token.length() == 0) {
						line = dinp.readLine();
						if (line!=null) {
							tok  = new Tokenizer(line, '=', ';');
						}
					}
				}
				catch (NumberFormatException nfe) {
					// bad value for font size, just ignore for now...
				}
			}
			ins.close();

		} catch (FileNotFoundException e) {
			// ignore for first time file use

		} catch (Exception ex) {

			// Any other failure ends parsing early; fields already set keep their new values, and
			// the stream is closed quietly.
			try {
				if (ins != null) {
					ins.close();
				}
			} catch (IOException ie) {
			}
		}
	}

	/**
	 * Writes the format readFonts expects: name and size pairs joined by ';', lines ended with
	 * CRLF, and a closing blank line. Write errors are swallowed, so the in-memory values stay set
	 * even when the file is not updated.
	 */
	public void
	saveFonts() {
		try {
			OutputStream outs  = null;
			DataOutput   doutp = null;
			try {
				outs  = new FileOutputStream(JLog.savePath + "fonts.1");
				doutp = new DataOutputStream(outs);
				doutp.writeBytes("fontSzMod=" + fontSizeModifier + "\r\n");
				if (menuFontName != null) doutp.writeBytes("menuFont="  + menuFontName + ";");
				doutp.writeBytes("menuFontSz="  + menuFontSize + "\r\n");
				if (dialogFontName != null) doutp.writeBytes("dialogFont="  + dialogFontName + ";");
				doutp.writeBytes("dialogFontSz="  + dialogFontSize + "\r\n");
				if (monoFontName != null) doutp.writeBytes("monoFont="  + monoFontName + ";");
				doutp.writeBytes("monoFontSz="  + monoFontSize + "\r\n");
				if (textAreaFontName != null) doutp.writeBytes("textAreaFont="  + textAreaFontName + ";");
				doutp.writeBytes("textAreaFontSz="  + textAreaFontSize + "\r\n");
				doutp.writeBytes("\r\n");
				outs.close();

			}
			catch (Exception ioe) {
				// just ignore, not fatal
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	public int     getFontSizeModifier() { return fontSizeModifier; }

	public String  getMenuFontName()    { return menuFontName;}
	public String  getDialogFontName()  { return dialogFontName; }
	public String  getMonoFontName()    { return monoFontName; }
	public String  getTextAreaFontName(){ return textAreaFontName; }

	public int     getMenuFontSize()    { return menuFontSize;}
	public int     getDialogFontSize()  { return dialogFontSize; }
	public int     getMonoFontSize()    { return monoFontSize; }
	public int     getTextAreaFontSize(){ return textAreaFontSize; }

	public  void setFontSizeModifier(int modifier)  { fontSizeModifier=modifier; }

	public  void setMenuFontName(String name)       { menuFontName=name; }
	public  void setMenuFontSize(int    sz)         { menuFontSize=sz; }
	public  void setDialogFontName(String name)     { dialogFontName=name; }
	public  void setDialogFontSize(int sz)          { dialogFontSize = sz; }
	public  void setMonoFontName(String name)       { monoFontName=name; }
	public  void setMonoFontSize(int sz)            { monoFontSize=sz; }
	public  void setTextAreaFontName(String name)   { textAreaFontName=name; }
	public  void setTextAreaFontSize(int sz)        { textAreaFontSize=sz; }
}
