package org.galvono;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * class FontHandler handles user configurable fonts. It uses static data to
 * keep track of the fonts used in the menus, dialogs, main window and other
 * components.
 *
 */public class FontHandler 
{
	/**
	 * All settings are static, so every FontHandler instance reads and writes the same values, and
	 * a setter on one changes them for all.
	 */
	private static int fontSizeModifier = 0;
	private static String menuFontName = null;
	private static int menuFontSize = 0;
	private static String dialogFontName = null;
	private static int dialogFontSize = 0;
	private static String monoFontName = null;
	private static int monoFontSize = 0;
	private static String textAreaFontName = null;
	private static int textAreaFontSize = 0;
	
	private static boolean needsLoad = true; //set to false once the first FontHandler has loaded the fonts
	
	/** 
	 * Constructor loads the fonts if needsLoad is true
	 */
	public FontHandler()
	{
		// Only the first instance constructed reads the file. Later instances keep whatever the
		// setters have changed since then.
		if (FontHandler.needsLoad)
		{
			FontHandler.loadFonts();
			FontHandler.needsLoad = false;
		}
	}
	/**
	 * loadFonts loads the font to be used from the fonts.1 file
	 * @return void
	 */
	private static void loadFonts()
	{
		// A missing file leaves the defaults: null names and zero sizes.
		java.io.InputStream inStr = null;
		try
		{
			inStr = new java.io.FileInputStream("conf/fonts.1");
			DataInput inData = new DataInputStream(inStr);
			String line = inData.readLine();
			// An empty file leaves tokens null, and the loop is never entered.
			app.ui.Tokenizer tokens = null;
			if (line != null)
				tokens = new app.ui.Tokenizer(line, '=', ';');
			while (line != null)
			{
				// Each pass takes one key, and the matching branch takes its value. The tokenizer
				// splits at '=' and ';'.
				String event = tokens.getNextToken();
				try
				{
					// A size that will not parse as an integer is skipped by the
					// NumberFormatException catch, and the earlier value stays.
					if (event.equals("fontSzMod"))
						fontSizeModifier = (new Integer(tokens.getNextToken())).intValue();
					else if (event.equals("menuFont"))
						menuFontName = tokens.getNextToken();
					else if (event.equals("menuFontSz"))
						menuFontSize = (new Integer(tokens.getNextToken())).intValue();
					else if (event.equals("dialogFont"))
						dialogFontName = tokens.getNextToken();
					else if (event.equals("dialogFontSz"))
						dialogFontSize = (new Integer(tokens.getNextToken())).intValue();
					else if (event.equals("monoFont"))
						monoFontName = tokens.getNextToken();
					else if (event.equals("monoFontSz"))
						monoFontSize = (new Integer(tokens.getNextToken())).intValue();
					else if (event.equals("textAreaFont"))
						textAreaFontName = tokens.getNextToken();
					else if (event.equals("textAreaFontSz"))
						textAreaFontSize = (new Integer(tokens.getNextToken())).intValue();
	    			else
	    			{
	    				// An empty key means the current line is used up, so the next line is
	    				// read. At end of file the loop ends.
	    				if (event.length() == 0)
		    			{	
	    					line = inData.readLine();
	    					if (line != null)
								tokens = new app.ui.Tokenizer(line, '=', ';');
		    			}
	    			}	
				}
				catch(NumberFormatException ex){}
	    	 }
				 
			// The normal path closes the stream here. Other failures close it in the catch below.
			inStr.close();
			return;
		}
		
		catch (FileNotFoundException ex)
		{
		}
		catch (Exception ex)
		{
			// Any other failure keeps whatever values were read before it.
			try{if (inStr != null) inStr.close();}catch(IOException ex2){}
		}
		
	}
	/**
	 * saveFonts takes the current state of the static members and writes
	 * them to the fonts.1 file
	 */
	public final void saveFonts()
	{
		try
		{
			// Rewrites the whole file in the format loadFonts reads: a name and size pair per
			// line, split by '=' and ';'.
			java.io.OutputStream outStr = new java.io.FileOutputStream("conf/fonts.1");
			DataOutput out = new DataOutputStream(outStr);

			out.writeBytes("fontSzMod=" + fontSizeModifier + "\r\n");
			// A null name is left out, so it loads back as null.
			if (menuFontName != null) out.writeBytes("menuFont=" + menuFontName + ";");
			out.writeBytes("menuFontSz=" + menuFontSize + "\r\n");
			if (dialogFontName != null) out.writeBytes("dialogFont=" + dialogFontName + ";");
			out.writeBytes("dialogFontSz=" + dialogFontSize + "\r\n");
			if (monoFontName != null) out.writeBytes("monoFont=" + monoFontName + ";");
			out.writeBytes("monoFontSz=" + monoFontSize + "\r\n");
			if (textAreaFontName != null) out.writeBytes("textAreaFont=" + textAreaFontName + ";");
			out.writeBytes("textAreaFontSz=" + textAreaFontSize + "\r\n");
			// A trailing blank line gives the loader an empty key, which moves it on to end of
			// file.
			out.writeBytes("\r\n");
			outStr.close();
			
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
	}
	/**
	 * getFontSizeModifier
	 * @return int
	 */
	public final int getFontSizeModifier()
	{
		return fontSizeModifier;
	}
	/**
	 * getMenuFontName
	 * @return String
	 */
	public final String getMenuFontName()
	{
		return menuFontName;
	}
	/**
	 * getDialogFontName
	 * @return String
	 */
	public final String getDialogFontName()
	{
		return dialogFontName;
	}
	/**
	 * getMonoFontName
	 * @return String
	 */
	public final String getMonoFontName()
	{
		return monoFontName;
	}
	/**
	 * getTextAreaFontName
	 * @return String
	 */
	public final String getTextAreaFontName()
	{
		return textAreaFontName;
	}
	/**
	 * getMenuFontSize
	 * @return int
	 */
	public final int getMenuFontSize()
	{
		return menuFontSize;
	}
	/**
	 * getDialogFontSize
	 * @return int
	 */
	public final int getDialogFontSize()
	{
		return dialogFontSize;
	}
	/**
	 * getMonoFontSize
	 * @return int
	 */
	public final int getMonoFontSize()
	{
		return monoFontSize;
	}
	/**
	 * getTextAreaFontSize
	 * @return int
	 */
	public final int getTextAreaFontSize()
	{
		return textAreaFontSize;
	}
	/**
	 * setFontSizeModifier
	 * @param fontSizeModifier
	 * @return void
	 */
	public final void setFontSizeModifier(int fontSizeModifier)
	{
		FontHandler.fontSizeModifier = fontSizeModifier;
	}
	/**
	 * setMenuFontName
	 * @param menuFontName
	 * @return void
	 */
	public final void setMenuFontName(String menuFontName)
	{
		FontHandler.menuFontName = menuFontName;
	}
	/**
	 * setMenuFontSize
	 * @param menuFontSize
	 * @return void
	 */
	public final void setMenuFontSize(int menuFontSize)
	{
		FontHandler.menuFontSize = menuFontSize;
	}
	/**
	 * setDialogFontName
	 * @param dialogFontName
	 * @return void
	 */
	public final void setDialogFontName(String dialogFontName)
	{
		FontHandler.dialogFontName = dialogFontName;
	}
	/**
	 * setDialogFontSize
	 * @param dialogFontSize
	 * @return void
	 */
	public final void setDialogFontSize(int dialogFontSize)
	{
		FontHandler.dialogFontSize = dialogFontSize;
	}
	/**
	 * setMonoFontName
	 * @param monoFontName
	 * @return void
	 */
	public final void setMonoFontName(String monoFontName)
	{
		FontHandler.monoFontName = monoFontName;
	}
	/**
	 * setMonoFontSize
	 * @param monoFontSize
	 * @return void
	 */
	public final void setMonoFontSize(int monoFontSize)
	{
		FontHandler.monoFontSize = monoFontSize;
	}
	/**
	 * setTextAreaFontName
	 * @param textAreaFontName
	 * @return void
	 */
	public final void setTextAreaFontName(String textAreaFontName)
	{
		FontHandler.textAreaFontName = textAreaFontName;
	}
	/**
	 * setTextAreaFontSize
	 * @param textAreaFontSize
	 * @return void
	 */
	public final void setTextAreaFontSize(int textAreaFontSize)
	{
		FontHandler.textAreaFontSize = textAreaFontSize;
	}
}
