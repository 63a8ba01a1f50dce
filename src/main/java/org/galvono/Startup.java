/*
 * Opens the main log window. init forces the English language, builds the MainLogFrame, limits its
 * size to the screen and then calls placeFrame, which reads saved bounds from conf/jLog.pos and
 * applies them to the frame and its dialogs. After the frame is shown, repaintFix can scroll the
 * log table to its last row. The position and size fields are filled while the file is read and
 * stay null for any value not read.
 */
package org.galvono;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.FileInputStream;

public class Startup {
	
    MainLogFrame frame = null;

	Point position = null;
	Point point1 = null, point2 = null, point3 = null, point4 = null;
	Dimension size = null, dimension1 = null, dimension2 = null, dimension3 = null, dimension4 = null;
	/**
	 * Saved position of the split divider; only values above 0 are applied.
	 */
	int option = 0;
	

    boolean usePack = false;
    /**
     * Passed to the MainLogFrame constructor; it stays null unless set from outside.
     */
    static String outFile = null;

    boolean pack = false;
	
	public Startup(boolean go) {
		
	    pack = go;
	    
	   	// option is still 0 at this point, so this test fails and init has to be called
	   	// separately.
	   	if (option == -123456 && pack) init();
    
    }

	public final void init() {
// force English language, keep the country
String lang = "en";
// The user's country is kept and only the language is set to English, for example en_US becomes
// en_US and de_DE becomes en_DE.
java.util.Locale saveLoc = java.util.Locale.getDefault();
String saveCountry = saveLoc.getCountry();
java.util.Locale.setDefault( new java.util.Locale(lang, saveCountry) );
// The property is set as well, since some code reads the language from it and not from the default
// locale.
try { System.setProperty("user.language", lang); } catch (NoSuchMethodError e) {}
System.out.println( "locale='"+saveLoc+"' -> '"+java.util.Locale.getDefault()+"'\n" );
		frame = new MainLogFrame(outFile, pack);
		
		// Only one of pack or validate runs, so the window size comes from the frame itself unless
		// pack is chosen.
		if (usePack) frame.pack();
		else frame.validate(); 

		// clamp the frame size to the screen
		Dimension frameSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The limited size is used only to center the frame; the frame's own size is set later
		// from the saved or current size.
		Dimension wh = frame.getSize();
		
		if (wh.height > frameSize.height) wh.height = frameSize.height;
		if (wh.width > frameSize.width) wh.width = frameSize.width;
		
		placeFrame(frame, frameSize, wh);
		
		frame.setVisible(true);

		repaintFix(frame);
		
	}
	  
	private Dimension placeFrame(MainLogFrame f, Dimension frameSize, Dimension wh) {

	  FileInputStream position1 = null;
	  try {
		  // The file holds big-endian ints in order: x, y, width, height, divider, and then four
		  // pairs of position and size for the dialogs.
		  position1 = new FileInputStream("conf/jLog.pos");
		  DataInput in = new DataInputStream(position1);
		
	      position = new Point(in.readInt(),in.readInt());           //main frame window position
	  	  size = new Dimension(in.readInt(),in.readInt());           //main frame window size
		
		  // A short file throws on the first missing int and the handler swallows it, so fields
		  // read before that keep their values and the rest stay null.
		  option = in.readInt();
		  	  
		  point1 = new Point(in.readInt(),in.readInt());
		  dimension1 = new Dimension(in.readInt(),in.readInt());
		  point2 = new Point(in.readInt(),in.readInt());
		  dimension2 = new Dimension(in.readInt(),in.readInt());
		  point3 = new Point(in.readInt(),in.readInt());
		  dimension3 = new Dimension(in.readInt(),in.readInt());
		  point4 = new Point(in.readInt(),in.readInt());
		  dimension4 = new Dimension((in.readInt()),in.readInt());
		
	  } catch (Exception e) {
	  } finally {
		  if (position1 != null) try { position1.close(); } catch (Exception e) {}
	  }

	  // Centers using the limited size: a 1280 by 1024 screen and an 800 by 600 frame give 240,
	  // 212.
	  if (position == null) //no saved position
		  position = new Point((frameSize.width - wh.width) / 2, (frameSize.height - wh.height) / 2); //center frame to screen

	  if (size == null) //no saved size
		  size = f.getSize();
		
		  f.setLocation(position);
		  f.setSize(size);
		
	  // A divider value of 0 or less leaves the frame's own divider position.
	  if(option>0) f.setSplitDividerLocation(option);
	
	  // Each dialog's bounds are applied only when both its position and size were read.
	  if(point1 != null && dimension1 != null) f.setEntryDlgBounds(point1,dimension1);
	  if(point2 != null && dimension2 != null) f.setClockDlgBounds(point2,dimension2);
	  if(point3 != null && dimension3 != null) f.setKeyerDlgBounds(point3,dimension3);
	  if(point4 != null && dimension4 != null) f.setEntryKeyerBounds(point4,dimension4);

	  // Returns the size limited to the screen; init doesn't use it.
	  return wh;
	}

	/**
	 *	scrolls the log table to its end and repaints it
	 */	
	private static void repaintFix(MainLogFrame f) {
	
		try {
			// Skipped on Java versions starting with 1.4, and only done when the profile asks to
			// show the last entry.
			if (!f.javaVersion.startsWith("1.4")) 
				if (f.profile.isShowLast()) {
					// Total height of all rows: 10 rows of height 16 with countMargins 1 and a row
					// margin of 1 give 170, so the rectangle starts at 154.
					int fill = f.logTable.getRowCount() * (f.logTable.getRowHeight() + f.countMargins * f.logTable.getRowMargin() );
					Rectangle r = new Rectangle (0, fill-f.logTable.getRowHeight(), 200, fill); //x,y,width,height

					// Scrolling this rectangle into view brings the last row on screen; any
					// exception on the way only prints a message.
					f.logTable.scrollRectToVisible(r);
					f.logTable.repaint();
				}
		} catch (Exception e) { System.out.println("repaintFix crashed..."); }

	}	

	public static final void cleanUp() {

	}

	public static final void main(String args[]) {
	}

} //Startup class ends!
