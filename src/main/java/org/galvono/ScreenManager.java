package org.galvono;

import java.awt.Dimension;
import java.awt.Point;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.galvono.common.Tokenizer;

/**
 * The ScreenManager class contains the save and restore functions for
 * the coordinates and sizes of the various jLog screens.
 */
public class ScreenManager {
	
	/**
	 * All window state is held in static fields, so every ScreenManager instance and every static
	 * call reads and writes the same values. Constructing an instance is what loads them from
	 * disk. A null location or size means no saved value exists. Once savePosFile or savePos2File
	 * has run, a null is replaced by a (-1,-1) object instead.
	 */
	static Point mainLogFrameLocation = null;
	static Dimension mainLogFrameSize = null;
	static Point entryDlgLocation = null;
	static Dimension entryDlgSize = null;
	static Point clockDlgLocation = null;
	static Dimension clockDlgSize = null;
	static Point keyerDlgLocation = null;
	static Dimension keyerDlgSize = null;
	static Point miniKeyerDlgLocation = null;
	static Dimension miniKeyerDlgSize = null;
	static Point profileDlgLocation = null;
	static Dimension profileDlgSize = null;
	static Point qrzDlgLocation = null;
	static Dimension qrzDlgSize = null;
	static Point fccDlgLocation = null;
	static Dimension fccDlgSize = null;
	static Point spotDlgLocation = null;
	static Dimension spotDlgSize = null;
	static Point mapDlgLocation = null;
	static Dimension mapDlgSize = null;
	/**
	 * Default divider position for the main log window, kept when neither file supplies one.
	 */
	static int dividerLocation = 295;
	/**
	 * Default divider position for the cluster spots dialog, kept when neither file supplies one.
	 */
	static int spotDividerLocation = 100;
	static Point verifyResultsDlgLocation = null;
	static Dimension verifyResultsDlgSize = null;
	static Point logViewerDlgLocation = null;
	static Dimension logViewerDlgSize = null;
	static Point qslViewerDlgLocation = null;
	static Dimension qslViewerDlgSize = null;
	static Point countyDlgLocation = null;
	static Dimension countyDlgSize = null;
	static Point trackerDlgLocation = null;
	static Dimension trackerDlgSize = null;
	static Point memoryDlgLocation = null;
	static Dimension memoryDlgSize = null;
	static Point radiosDlgLocation = null;
	static Dimension radiosDlgSize = null;
	static Point columnsDlgLocation = null;
	static Dimension columnsDlgSize = null;
	static Point toolbarDlgLocation = null;
	static Dimension toolbarDlgSize = null;
	static Point cabrilloDetailsDlgLocation = null;
	/**
	 * This is the only dialog size with a non-null starting value. It equals the fallback
	 * readPos2File applies when a saved Cabrillo Details size is zero or negative.
	 */
	static Dimension cabrilloDetailsDlgSize = new Dimension(290, 485);
	static Point flexColumnsDlgLocation = null;
	static Dimension flexColumnsDlgSize = null;
	static Point colorsDlgLocation = null;
	static Dimension colorsDlgSize = null;
	static Point winkeyerDlgLocation = null;
	static Dimension winkeyerDlgSize = null;
	
	/**
	 * Constructor.
	 */
	public ScreenManager() {
		// load screen positions from file
		Point noPoint = new Point(-1, -1);
		// (-1,-1) is the marker the save methods write for an unset dialog. The binary reader
		// below turns it back into null. These two objects are only used on the jLog.pos path.
		Dimension noSize = new Dimension(-1, -1);
		
		// first try to load new position file (jLog.po2)
		if (readPos2File()) {
			// When jLog.po2 loads and passes adjustSizes, jLog.pos is not opened at all. When
			// readPos2File returns false partway through, fields it already assigned keep those
			// values. Values read below then overwrite them, but only up to wherever the binary
			// data ends.
			return;
		}
		
		// jLog.pos is a flat run of 4-byte big-endian ints with no keys, count or version. Each
		// value is identified only by its position, so this read sequence has to mirror the write
		// sequence in savePosFile int for int.
		InputStream ins = null;
		DataInput dinp;
		try {
			// With no jLog.pos present, every field keeps its static default.
			ins = new FileInputStream(JLog.savePath + "jLog.pos");
			dinp = new DataInputStream(ins);
		} catch (Exception ex) {
			return;
		}
		try {
			// The main frame block is five ints (x, y, width, height, divider) with no sentinel
			// check. If it cannot be read in full, nothing else in the file is looked at.
			mainLogFrameLocation = new Point(dinp.readInt(), dinp.readInt());
			mainLogFrameSize = new Dimension(dinp.readInt(), dinp.readInt());
			dividerLocation = dinp.readInt();
		} catch (Exception ex) {
			try {
				ins.close(); }
			catch (IOException iox) {
				// nothtin' for now
				}
			return;
		}
		try {
			// Each dialog block is four ints: x, y, width, height. A read failure, including
			// running off the end of a shorter file, closes the stream and returns. Blocks already
			// read keep their values, and the failing and later blocks keep what they had. If the
			// location was read but the size was not, only the location changes.
			entryDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (entryDlgLocation.equals(noPoint)) {
				entryDlgLocation = null;
			}
			entryDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (entryDlgSize.equals(noSize)) {
				entryDlgSize = null;
			}
		} catch (Exception nodata) {
			try {
				ins.close(); }
			catch (IOException iox) {
				// nothtin' for now
				}
			return;
		}
		// clock
		try {
			clockDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (clockDlgLocation.equals(noPoint)) {
				clockDlgLocation = null;
			}
			clockDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (clockDlgSize.equals(noSize)) {
				clockDlgSize = null;
			}
		} catch (Exception nodata) {
			try {
				ins.close(); }
			catch (IOException iox) {
				// nothtin' for now
				}
			return;
		}
		// CW keyer
		try {
			keyerDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (keyerDlgLocation.equals(noPoint)) {
				keyerDlgLocation = null;
			}
			keyerDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (keyerDlgSize.equals(noSize)) {
				keyerDlgSize = null;
			}
		} catch (Exception nodata) {
			try {
				ins.close(); }
			catch (IOException iox) {
				// nothtin' for now
				}
			return;
		}
		// mini keyer
		try {
			miniKeyerDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (miniKeyerDlgLocation.equals(noPoint)) {
				miniKeyerDlgLocation = null;
			}
			miniKeyerDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (miniKeyerDlgSize.equals(noSize)) {
				miniKeyerDlgSize = null;
			}
		} catch (Exception nodata) {
			try {
				ins.close(); }
			catch (IOException iox) {
				// nothtin' for now
				}
			return;
		}
		// profile
		try {
			profileDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (profileDlgLocation.equals(noPoint)) {
				profileDlgLocation = null;
			}
			profileDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (profileDlgSize.equals(noSize)) {
				profileDlgSize = null;
			}
		} catch (Exception nodata) {
			try {
				ins.close(); }
			catch (IOException iox) {
				// nothtin' for now
				}
			return;
		}
		// QRZ
		try {
			qrzDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (qrzDlgLocation.equals(noPoint)) {
				qrzDlgLocation = null;
			}
			qrzDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (qrzDlgSize.equals(noSize)) {
				qrzDlgSize = null;
			}
		} catch (Exception nodata) {
			try {
				ins.close(); }
			catch (IOException iox) {
				// nothtin' for now
				}
			return;
		}
		// FCC database
		try {
			fccDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (fccDlgLocation.equals(noPoint)) {
				fccDlgLocation = null;
			}
			fccDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (fccDlgSize.equals(noSize)) {
				fccDlgSize = null;
			}
		} catch (Exception nodata) {
			try {
				ins.close(); }
			catch (IOException iox) {
				// nothtin' for now
				}
			return;
		}
		// cluster spots
		try {
			spotDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (spotDlgLocation.equals(noPoint)) {
				spotDlgLocation = null;
			}
			spotDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (spotDlgSize.equals(noSize)) {
				spotDlgSize = null;
			}
			// This block carries a fifth int after the size. It must line up with the writeInt of
			// spotDividerLocation in savePosFile, or every later block is shifted by four bytes.
			spotDividerLocation = dinp.readInt();
		} catch (Exception nodata) {
			try {
				ins.close(); }
			catch (IOException iox) {
				// nothtin' for now
				}
			return;
		}
		// map
		try {
			mapDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (mapDlgLocation.equals(noPoint)) {
				mapDlgLocation = null;
			}
			mapDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (mapDlgSize.equals(noSize)) {
				mapDlgSize = null;
			}
		} catch (Exception nodata) {
			try {
				ins.close(); }
			catch (IOException iox) {
				// nothtin' for now
				}
			return;
		}
		// verify contacts
		try {
			verifyResultsDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (verifyResultsDlgLocation.equals(noPoint)) {
				verifyResultsDlgLocation = null;
			}
			verifyResultsDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (verifyResultsDlgSize.equals(noSize)) {
				verifyResultsDlgSize = null;
			}
		} catch (Exception nodata) {
			try {
				ins.close(); }
			catch (IOException iox) {
				// nothtin' for now
				}
			return;
		}
		// log viewer
		try {
			logViewerDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (logViewerDlgLocation.equals(noPoint)) {
				logViewerDlgLocation = null;
			}
			logViewerDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (logViewerDlgSize.equals(noSize)) {
				logViewerDlgSize = null;
			}
		} catch (Exception nodata) {
			try {
				ins.close(); }
			catch (IOException iox) {
				// nothtin' for now
				}
			return;
		}
		// QSL viewer
		try {
			qslViewerDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (qslViewerDlgLocation.equals(noPoint)) {
				qslViewerDlgLocation = null;
			}
			qslViewerDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (qslViewerDlgSize.equals(noSize)) {
				qslViewerDlgSize = null;
			}
		} catch (Exception nodata) {
			try {
				ins.close(); }
			catch (IOException iox) {
				// nothtin' for now
				}
			return;
		}
		// county/state tracker
        try {
            countyDlgLocation = new Point(dinp.readInt(), dinp.readInt());
            if (countyDlgLocation.equals(noPoint)) {
                countyDlgLocation = null;
            }
            countyDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
            if (countyDlgSize.equals(noSize)) {
                countyDlgSize = null;
            }
        } catch (Exception nodata) {
            try {
                ins.close(); }
            catch (IOException iox) {
                // nothtin' for now
            }
            return;
        }
        // contest tracker
        try {
            trackerDlgLocation = new Point(dinp.readInt(), dinp.readInt());
            if (trackerDlgLocation.equals(noPoint)) {
                trackerDlgLocation = null;
            }
            trackerDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
            if (trackerDlgSize.equals(noSize)) {
                trackerDlgSize = null;
            }
        } catch (Exception nodata) {
            try {
                ins.close(); }
            catch (IOException iox) {
                // nothtin' for now
            }
            return;
        }
		// winkeyer
        try {
            winkeyerDlgLocation = new Point(dinp.readInt(), dinp.readInt());
            if (winkeyerDlgLocation.equals(noPoint)) {
                winkeyerDlgLocation = null;
            }
            winkeyerDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
            if (winkeyerDlgSize.equals(noSize)) {
                winkeyerDlgSize = null;
            }
        } catch (Exception nodata) {
            try {
                ins.close(); }
            catch (IOException iox) {
                // nothtin' for now
            }
            return;
        }
        // Normal end of the binary read. A failure to close is ignored because every value has
        // already been taken.
        try {
			ins.close();
		} catch (Exception er) {
			// do nothin'
		}
	}

	/**
	 * Saves the sizes and positions to the jLog.pos file.
	 */
	static void savePosFile() {
		// This method saves to the original binary format; the new
		// properties are saved to the jLog.po2 file in the new format.
		savePos2File();
		// savePos2File runs first and on its own. The text file is written even if the binary
		// write below fails partway.
		OutputStream outs = null;
		try {
			try {
				// The layout written here is the main block (5 ints), seven dialog blocks (28
				// ints), the spots block (5 ints) and seven more dialog blocks (28 ints). That is 66
				// ints or 264 bytes, and the constructor reads in the same order.
				outs = new FileOutputStream(JLog.savePath + "jLog.pos");
	            DataOutput doutp = new DataOutputStream(outs);
	            // The main frame location and size get no (-1,-1) substitution, so they must be
	            // set before a save. Unlike the dialogs, there is no null marker for them in
	            // either format.
	            doutp.writeInt((int) mainLogFrameLocation.getX());
	            doutp.writeInt((int) mainLogFrameLocation.getY());
	            doutp.writeInt((int) mainLogFrameSize.getWidth());
	            doutp.writeInt((int) mainLogFrameSize.getHeight());
	            doutp.writeInt(dividerLocation);
	            // The sentinel is stored back into the static field, not just written out. After
	            // any save, getEntryDlgLocation returns Point(-1,-1) rather than null, and the
	            // same holds for every dialog handled below.
	            if (entryDlgLocation == null) {
	            	entryDlgLocation = new Point(-1, -1);
	            }
	            doutp.writeInt((int) entryDlgLocation.getX());
	            doutp.writeInt((int) entryDlgLocation.getY());
	            if (entryDlgSize == null) {
	            	entryDlgSize = new Dimension(-1, -1);
	            }
	            doutp.writeInt((int) entryDlgSize.getWidth());
	            doutp.writeInt((int) entryDlgSize.getHeight());
				if (clockDlgLocation == null) {
					clockDlgLocation = new Point(-1, -1);
				}
				doutp.writeInt((int) clockDlgLocation.getX());
				doutp.writeInt((int) clockDlgLocation.getY());
				if (clockDlgSize == null) {
					clockDlgSize = new Dimension(-1, -1);
				}
				doutp.writeInt((int) clockDlgSize.getWidth());
				doutp.writeInt((int) clockDlgSize.getHeight());
				if (keyerDlgLocation == null) {
					keyerDlgLocation = new Point(-1, -1);
				}
				doutp.writeInt((int) keyerDlgLocation.getX());
				doutp.writeInt((int) keyerDlgLocation.getY());
				if (keyerDlgSize == null) {
					keyerDlgSize = new Dimension(-1, -1);
				}
				doutp.writeInt((int) keyerDlgSize.getWidth());
				doutp.writeInt((int) keyerDlgSize.getHeight());
				if (miniKeyerDlgLocation == null) {
					miniKeyerDlgLocation = new Point(-1, -1);
				}
				doutp.writeInt((int) miniKeyerDlgLocation.getX());
				doutp.writeInt((int) miniKeyerDlgLocation.getY());
				if (miniKeyerDlgSize == null) {
					miniKeyerDlgSize = new Dimension(-1, -1);
				}
				doutp.writeInt((int) miniKeyerDlgSize.getWidth());
				doutp.writeInt((int) miniKeyerDlgSize.getHeight());
				if (profileDlgLocation == null) {
					profileDlgLocation = new Point(-1, -1);
				}
				doutp.writeInt((int) profileDlgLocation.getX());
				doutp.writeInt((int) profileDlgLocation.getY());
				if (profileDlgSize == null) {
					profileDlgSize = new Dimension(-1, -1);
				}
				doutp.writeInt((int) profileDlgSize.getWidth());
				doutp.writeInt((int) profileDlgSize.getHeight());
				if (qrzDlgLocation == null) {
					qrzDlgLocation = new Point(-1, -1);
				}
				doutp.writeInt((int) qrzDlgLocation.getX());
				doutp.writeInt((int) qrzDlgLocation.getY());
				if (qrzDlgSize == null) {
					qrzDlgSize = new Dimension(-1, -1);
				}
				doutp.writeInt((int) qrzDlgSize.getWidth());
				doutp.writeInt((int) qrzDlgSize.getHeight());
				if (fccDlgLocation == null) {
					fccDlgLocation = new Point(-1, -1);
				}
				doutp.writeInt((int) fccDlgLocation.getX());
				doutp.writeInt((int) fccDlgLocation.getY());
				if (fccDlgSize == null) {
					fccDlgSize = new Dimension(-1, -1);
				}
				doutp.writeInt((int) fccDlgSize.getWidth());
				doutp.writeInt((int) fccDlgSize.getHeight());
				if (spotDlgLocation == null) {
					spotDlgLocation = new Point(-1, -1);
				}
				doutp.writeInt((int) spotDlgLocation.getX());
				doutp.writeInt((int) spotDlgLocation.getY());
				if (spotDlgSize == null) {
					spotDlgSize = new Dimension(-1, -1);
				}
				doutp.writeInt((int) spotDlgSize.getWidth());
				doutp.writeInt((int) spotDlgSize.getHeight());
				// The spots divider sits between the spots size and the map block. The constructor
				// reads it at the same point.
				doutp.writeInt(spotDividerLocation);
				if (mapDlgLocation == null) {
					mapDlgLocation = new Point(-1, -1);
				}
				doutp.writeInt((int) mapDlgLocation.getX());
				doutp.writeInt((int) mapDlgLocation.getY());
				if (mapDlgSize == null) {
					mapDlgSize = new Dimension(-1, -1);
				}
				doutp.writeInt((int) mapDlgSize.getWidth());
				doutp.writeInt((int) mapDlgSize.getHeight());
				if (verifyResultsDlgLocation == null) {
					verifyResultsDlgLocation = new Point(-1, -1);
				}
				doutp.writeInt((int) verifyResultsDlgLocation.getX());
				doutp.writeInt((int) verifyResultsDlgLocation.getY());
				if (verifyResultsDlgSize == null) {
					verifyResultsDlgSize = new Dimension(-1, -1);
				}
				doutp.writeInt((int) verifyResultsDlgSize.getWidth());
				doutp.writeInt((int) verifyResultsDlgSize.getHeight());
				if (logViewerDlgLocation == null) {
					logViewerDlgLocation = new Point(-1, -1);
				}
				doutp.writeInt((int) logViewerDlgLocation.getX());
				doutp.writeInt((int) logViewerDlgLocation.getY());
				if (logViewerDlgSize == null) {
					logViewerDlgSize = new Dimension(-1, -1);
				}
				doutp.writeInt((int) logViewerDlgSize.getWidth());
				doutp.writeInt((int) logViewerDlgSize.getHeight());
				if (qslViewerDlgLocation == null) {
					qslViewerDlgLocation = new Point(-1, -1);
				}
				doutp.writeInt((int) qslViewerDlgLocation.getX());
				doutp.writeInt((int) qslViewerDlgLocation.getY());
				if (qslViewerDlgSize == null) {
					qslViewerDlgSize = new Dimension(-1, -1);
				}
				doutp.writeInt((int) qslViewerDlgSize.getWidth());
				doutp.writeInt((int) qslViewerDlgSize.getHeight());
				if (countyDlgLocation == null) {
					countyDlgLocation = new Point(-1, -1);
				}
				doutp.writeInt((int) countyDlgLocation.getX());
				doutp.writeInt((int) countyDlgLocation.getY());
				if (countyDlgSize == null) {
					countyDlgSize = new Dimension(-1, -1);
				}
				doutp.writeInt((int) countyDlgSize.getWidth());
				doutp.writeInt((int) countyDlgSize.getHeight());
                if (trackerDlgLocation == null) {
                    trackerDlgLocation = new Point(-1, -1);
                }
                doutp.writeInt((int) trackerDlgLocation.getX());
                doutp.writeInt((int) trackerDlgLocation.getY());
                if (trackerDlgSize == null) {
                    trackerDlgSize = new Dimension(-1, -1);
                }
                doutp.writeInt((int) trackerDlgSize.getWidth());
                doutp.writeInt((int) trackerDlgSize.getHeight());
	        	if (winkeyerDlgLocation == null) {
	        		winkeyerDlgLocation = new Point(-1, -1);
	        	}
	        	doutp.writeInt((int) winkeyerDlgLocation.getX());
	        	doutp.writeInt((int) winkeyerDlgLocation.getY());
	        	if (winkeyerDlgSize == null) {
	        		winkeyerDlgSize = new Dimension(-1, -1);
	        	}
	        	doutp.writeInt((int) winkeyerDlgSize.getWidth());
	        	doutp.writeInt((int) winkeyerDlgSize.getHeight());
				// The stream is closed here after the last int is written. An exception before
				// this still closes it in the finally below and is reported by the outer catch.
				outs.close();
			} finally {
				if (outs != null) {
					outs.close();
				}
			}
		} catch (Exception boo) {
			boo.printStackTrace();
		}

	}

	/**
	 * This method saves the sizes and positions to the jLog.po2 file
	 * in the new format.
	 */
	static void savePos2File() {
		try {
			OutputStream outs = null;
			try {
				outs = new FileOutputStream(JLog.savePath + "jLog.po2");
	            // Each property is one line of the form key=first,second followed by \r\n. Point
	            // and Dimension getters return doubles, so a location of (100, 200) is written as
	            // "mainLoc=100.0,200.0". readPos2File parses coordinates through Double for that
	            // reason.
	            DataOutput doutp = new DataOutputStream(outs);

				// write main log window pos/size/divLoc props
	            doutp.writeBytes("mainLoc=" + String.valueOf(mainLogFrameLocation.getX()) + "," +
	            		String.valueOf(mainLogFrameLocation.getY()) + "\r\n");
	            // A main frame size of 850 by 525 is written as "mainSize=850.0,525.0".
	            doutp.writeBytes("mainSize=" + String.valueOf(mainLogFrameSize.getWidth()) + "," +
	            		String.valueOf(mainLogFrameSize.getHeight()) + "\r\n");
	            // The divider is an int and is written without a decimal part, for example
	            // "divLoc=295". readPos2File parses this value with Integer.valueOf.
	            doutp.writeBytes("divLoc=" + String.valueOf(dividerLocation) + "\r\n");
				
				// write log entry window pos/size properties
	            if (entryDlgLocation == null) {
	            	// A null dialog gets the (-1,-1) marker here too, so the line reads
	            	// "entryLoc=-1.0,-1.0". On reading, a non-positive size is replaced by that
	            	// dialog's default where one exists, but locations are not.
	            	entryDlgLocation = new Point(-1, -1);
	            }
	            if (entryDlgSize == null) {
	            	entryDlgSize = new Dimension(-1, -1);
	            }
	            doutp.writeBytes("entryLoc=" + String.valueOf(entryDlgLocation.getX()) + "," +
	            		String.valueOf(entryDlgLocation.getY()) + "\r\n");
	            doutp.writeBytes("entrySize=" + String.valueOf(entryDlgSize.getWidth()) + "," +
	            		String.valueOf(entryDlgSize.getHeight()) + "\r\n");
				
				// write clock window pos/size properties
				if (clockDlgLocation == null) {
					clockDlgLocation = new Point(-1, -1);
				}
				if (clockDlgSize == null) {
					clockDlgSize = new Dimension(-1, -1);
				}
	            doutp.writeBytes("clockLoc=" + String.valueOf(clockDlgLocation.getX()) + "," +
	            		String.valueOf(clockDlgLocation.getY()) + "\r\n");
	            doutp.writeBytes("clockSize=" + String.valueOf(clockDlgSize.getWidth()) + "," +
	            		String.valueOf(clockDlgSize.getHeight()) + "\r\n");
				
				// write CW keyer window pos/size properties
				if (keyerDlgLocation == null) {
					keyerDlgLocation = new Point(-1, -1);
				}
				if (keyerDlgSize == null) {
					keyerDlgSize = new Dimension(-1, -1);
				}
	            doutp.writeBytes("keyerLoc=" + String.valueOf(keyerDlgLocation.getX()) + "," +
	            		String.valueOf(keyerDlgLocation.getY()) + "\r\n");
	            doutp.writeBytes("keyerSize=" + String.valueOf(keyerDlgSize.getWidth()) + "," +
	            		String.valueOf(keyerDlgSize.getHeight()) + "\r\n");
				
				// write mini keyer window pos/size properties
				if (miniKeyerDlgLocation == null) {
					miniKeyerDlgLocation = new Point(-1, -1);
				}
				if (miniKeyerDlgSize == null) {
					miniKeyerDlgSize = new Dimension(-1, -1);
				}
	            doutp.writeBytes("mKeyerLoc=" + String.valueOf(miniKeyerDlgLocation.getX()) + "," +
	            		String.valueOf(miniKeyerDlgLocation.getY()) + "\r\n");
	            doutp.writeBytes("mKeyerSize=" + String.valueOf(miniKeyerDlgSize.getWidth()) + "," +
	            		String.valueOf(miniKeyerDlgSize.getHeight()) + "\r\n");
				
				// write Profile window pos/size properties
				if (profileDlgLocation == null) {
					profileDlgLocation = new Point(-1, -1);
				}
				if (profileDlgSize == null) {
					profileDlgSize = new Dimension(-1, -1);
				}
	            doutp.writeBytes("profileLoc=" + String.valueOf(profileDlgLocation.getX()) + "," +
	            		String.valueOf(profileDlgLocation.getY()) + "\r\n");
	            doutp.writeBytes("profileSize=" + String.valueOf(profileDlgSize.getWidth()) + "," +
	            		String.valueOf(profileDlgSize.getHeight()) + "\r\n");
				
				// write QRZ.com lookup window pos/size properties
				if (qrzDlgLocation == null) {
					qrzDlgLocation = new Point(-1, -1);
				}
				if (qrzDlgSize == null) {
					qrzDlgSize = new Dimension(-1, -1);
				}
	            doutp.writeBytes("qrzLoc=" + String.valueOf(qrzDlgLocation.getX()) + "," +
	            		String.valueOf(qrzDlgLocation.getY()) + "\r\n");
	            doutp.writeBytes("qrzSize=" + String.valueOf(qrzDlgSize.getWidth()) + "," +
	            		String.valueOf(qrzDlgSize.getHeight()) + "\r\n");
				
				// write FCC database window pos/size properties
				if (fccDlgLocation == null) {
					fccDlgLocation = new Point(-1, -1);
				}
				if (fccDlgSize == null) {
					fccDlgSize = new Dimension(-1, -1);
				}
	            doutp.writeBytes("fccLoc=" + String.valueOf(fccDlgLocation.getX()) + "," +
	            		String.valueOf(fccDlgLocation.getY()) + "\r\n");
	            doutp.writeBytes("fccSize=" + String.valueOf(fccDlgSize.getWidth()) + "," +
	            		String.valueOf(fccDlgSize.getHeight()) + "\r\n");
				
				// write Cluster Spots window pos/size properties
				if (spotDlgLocation == null) {
					spotDlgLocation = new Point(-1, -1);
				}
				if (spotDlgSize == null) {
					spotDlgSize = new Dimension(-1, -1);
				}
	            doutp.writeBytes("spotLoc=" + String.valueOf(spotDlgLocation.getX()) + "," +
	            		String.valueOf(spotDlgLocation.getY()) + "\r\n");
	            doutp.writeBytes("spotSize=" + String.valueOf(spotDlgSize.getWidth()) + "," +
	            		String.valueOf(spotDlgSize.getHeight()) + "\r\n");
	            // The divider value is written twice, for example "spotDivLoc=100,100".
	            // readPos2File takes only the first value after the key.
	            doutp.writeBytes("spotDivLoc=" + String.valueOf(spotDividerLocation) + "," +
	            		String.valueOf(spotDividerLocation) + "\r\n");
				
				// write Map window pos/size properties
				if (mapDlgLocation == null) {
					mapDlgLocation = new Point(-1, -1);
				}
				if (mapDlgSize == null) {
					mapDlgSize = new Dimension(-1, -1);
				}
	            doutp.writeBytes("mapLoc=" + String.valueOf(mapDlgLocation.getX()) + "," +
	            		String.valueOf(mapDlgLocation.getY()) + "\r\n");
	            doutp.writeBytes("mapSize=" + String.valueOf(mapDlgSize.getWidth()) + "," +
	            		String.valueOf(mapDlgSize.getHeight()) + "\r\n");
				
				// write Verify results window pos/size properties
				if (verifyResultsDlgLocation == null) {
					verifyResultsDlgLocation = new Point(-1, -1);
				}
				if (verifyResultsDlgSize == null) {
					verifyResultsDlgSize = new Dimension(-1, -1);
				}
	            doutp.writeBytes("verifyLoc=" + String.valueOf(verifyResultsDlgLocation.getX()) + "," +
	            		String.valueOf(verifyResultsDlgLocation.getY()) + "\r\n");
	            doutp.writeBytes("verifySize=" + String.valueOf(verifyResultsDlgSize.getWidth()) + "," +
	            		String.valueOf(verifyResultsDlgSize.getHeight()) + "\r\n");
				
				// write Log viewer window pos/size properties
				if (logViewerDlgLocation == null) {
					logViewerDlgLocation = new Point(-1, -1);
				}
				if (logViewerDlgSize == null) {
					logViewerDlgSize = new Dimension(-1, -1);
				}
	            doutp.writeBytes("logLoc=" + String.valueOf(logViewerDlgLocation.getX()) + "," +
	            		String.valueOf(logViewerDlgLocation.getY()) + "\r\n");
	            doutp.writeBytes("logSize=" + String.valueOf(logViewerDlgSize.getWidth()) + "," +
	            		String.valueOf(logViewerDlgSize.getHeight()) + "\r\n");
				
				// write QSL viewer window pos/size properties
				if (qslViewerDlgLocation == null) {
					qslViewerDlgLocation = new Point(-1, -1);
				}
				if (qslViewerDlgSize == null) {
					qslViewerDlgSize = new Dimension(-1, -1);
				}
	            doutp.writeBytes("qslLoc=" + String.valueOf(qslViewerDlgLocation.getX()) + "," +
	            		String.valueOf(qslViewerDlgLocation.getY()) + "\r\n");
	            doutp.writeBytes("qslSize=" + String.valueOf(qslViewerDlgSize.getWidth()) + "," +
	            		String.valueOf(qslViewerDlgSize.getHeight()) + "\r\n");
				
				// write Contest Tracker window pos/size properties
                if (trackerDlgLocation == null) {
                    trackerDlgLocation = new Point(-1, -1);
                }
                if (trackerDlgSize == null) {
                    trackerDlgSize = new Dimension(-1, -1);
                }
                doutp.writeBytes("trackerLoc=" + String.valueOf(trackerDlgLocation.getX()) + "," +
                        String.valueOf(trackerDlgLocation.getY()) + "\r\n");
                doutp.writeBytes("trackerSize=" + String.valueOf(trackerDlgSize.getWidth()) + "," +
                        String.valueOf(trackerDlgSize.getHeight()) + "\r\n");
				
				// write Memory Keyer window pos/size properties
                if (memoryDlgLocation == null) {
                    memoryDlgLocation = new Point(-1, -1);
                }
                if (memoryDlgSize == null) {
                    memoryDlgSize = new Dimension(-1, -1);
                }
                doutp.writeBytes("memoryLoc=" + String.valueOf(memoryDlgLocation.getX()) + "," +
                        String.valueOf(memoryDlgLocation.getY()) + "\r\n");
                doutp.writeBytes("memorySize=" + String.valueOf(memoryDlgSize.getWidth()) + "," +
                        String.valueOf(memoryDlgSize.getHeight()) + "\r\n");
				
				// write Radios window pos/size properties
                if (radiosDlgLocation == null) {
                    radiosDlgLocation = new Point(-1, -1);
                }
                if (radiosDlgSize == null) {
                    radiosDlgSize = new Dimension(-1, -1);
                }
                // The key is "radioLoc", not a form of the field name. readPos2File matches on
                // these exact key strings, so a key must change in both places together.
                doutp.writeBytes("radioLoc=" + String.valueOf(radiosDlgLocation.getX()) + "," +
                        String.valueOf(radiosDlgLocation.getY()) + "\r\n");
                doutp.writeBytes("radioSize=" + String.valueOf(radiosDlgSize.getWidth()) + "," +
                        String.valueOf(radiosDlgSize.getHeight()) + "\r\n");
				
				// write Columns window pos/size properties
                if (columnsDlgLocation == null) {
                    columnsDlgLocation = new Point(-1, -1);
                }
                if (columnsDlgSize == null) {
                    columnsDlgSize = new Dimension(-1, -1);
                }
                doutp.writeBytes("columnsLoc=" + String.valueOf(columnsDlgLocation.getX()) + "," +
                        String.valueOf(columnsDlgLocation.getY()) + "\r\n");
                doutp.writeBytes("columnsSize=" + String.valueOf(columnsDlgSize.getWidth()) + "," +
                        String.valueOf(columnsDlgSize.getHeight()) + "\r\n");
				
				// write Toolbar window pos/size properties
                if (toolbarDlgLocation == null) {
                    toolbarDlgLocation = new Point(-1, -1);
                }
                if (toolbarDlgSize == null) {
                    toolbarDlgSize = new Dimension(-1, -1);
                }
                doutp.writeBytes("toolbarLoc=" + String.valueOf(toolbarDlgLocation.getX()) + "," +
                        String.valueOf(toolbarDlgLocation.getY()) + "\r\n");
                doutp.writeBytes("toolbarSize=" + String.valueOf(toolbarDlgSize.getWidth()) + "," +
                        String.valueOf(toolbarDlgSize.getHeight()) + "\r\n");
				
				// write Cabrillo Details window pos/size properties
                if (cabrilloDetailsDlgLocation == null) {
                    cabrilloDetailsDlgLocation = new Point(-1, -1);
                }
                if (cabrilloDetailsDlgSize == null) {
                    cabrilloDetailsDlgSize = new Dimension(-1, -1);
                }
                doutp.writeBytes("cabrilloDetailsLoc=" + String.valueOf(cabrilloDetailsDlgLocation.getX()) + "," +
                        String.valueOf(cabrilloDetailsDlgLocation.getY()) + "\r\n");
                doutp.writeBytes("cabrilloDetailsSize=" + String.valueOf(cabrilloDetailsDlgSize.getWidth()) + "," +
                        String.valueOf(cabrilloDetailsDlgSize.getHeight()) + "\r\n");
				
				// write Flex Columns window pos/size properties
                if (flexColumnsDlgLocation == null) {
                    flexColumnsDlgLocation = new Point(-1, -1);
                }
                if (flexColumnsDlgSize == null) {
                    flexColumnsDlgSize = new Dimension(-1, -1);
                }
                doutp.writeBytes("flexColumnsLoc=" + String.valueOf(flexColumnsDlgLocation.getX()) + "," +
                        String.valueOf(flexColumnsDlgLocation.getY()) + "\r\n");
                doutp.writeBytes("flexColumnsSize=" + String.valueOf(flexColumnsDlgSize.getWidth()) + "," +
                        String.valueOf(flexColumnsDlgSize.getHeight()) + "\r\n");
				
				// write Tracker Colors window pos/size properties
                if (colorsDlgLocation == null) {
                    colorsDlgLocation = new Point(-1, -1);
                }
                if (colorsDlgSize == null) {
                    colorsDlgSize = new Dimension(-1, -1);
                }
                // The colors dialog is stored under "trackerColorsLoc" and "trackerColorsSize".
                // Those strings are what the reader looks for.
                doutp.writeBytes("trackerColorsLoc=" + String.valueOf(colorsDlgLocation.getX()) + "," +
                        String.valueOf(colorsDlgLocation.getY()) + "\r\n");
                doutp.writeBytes("trackerColorsSize=" + String.valueOf(colorsDlgSize.getWidth()) + "," +
                        String.valueOf(colorsDlgSize.getHeight()) + "\r\n");
				
				// write Winkeyer window pos/size properties
	        	if (winkeyerDlgLocation == null) {
	        		winkeyerDlgLocation = new Point(-1, -1);
	        	}
	        	if (winkeyerDlgSize == null) {
	        		winkeyerDlgSize = new Dimension(-1, -1);
	        	}
                doutp.writeBytes("winkeyerLoc=" + String.valueOf(winkeyerDlgLocation.getX()) + "," +
                        String.valueOf(winkeyerDlgLocation.getY()) + "\r\n");
                doutp.writeBytes("winkeyerSize=" + String.valueOf(winkeyerDlgSize.getWidth()) + "," +
                        String.valueOf(winkeyerDlgSize.getHeight()) + "\r\n");

				// The stream is flushed and closed after every line is written. An exception
				// anywhere above leaves the file as far as it got; the finally below still closes
				// it and the outer catch reports it.
				outs.flush();
                outs.close();
			} finally {
				if (outs != null) {
					outs.close();
				}
			}
		} catch (Exception boo) {
			boo.printStackTrace();
		}
	}
	
	/**
	 * This method reads the jLog.po2 file if it exists.
	 * 
	 * @return boolean true if applied, false if not successful.
	 */
	static boolean readPos2File() {
		try {
        // A missing jLog.po2 throws here and lands in the outer catch, which returns false. The
        // constructor then falls back to jLog.pos.
        InputStream ins = new FileInputStream(JLog.savePath + "jLog.po2");
        DataInput dinp = new DataInputStream(ins);
        String line;
        // The \r\n endings written by savePos2File are consumed by readLine, so each line holds
        // just key=values.
        line = dinp.readLine();
        Tokenizer tok = null;
        // On an empty file tok stays null and the loop is skipped entirely. The result then
        // depends on adjustSizes finding the keyer sizes set, which an empty file does not
        // provide.
        if (line != null) {
            tok = new Tokenizer(line, '=', ',');
        }
        while (line != null) {
            // The first token of each line is the key. A key that matches none of the branches
            // below changes nothing, so the line is skipped. When a key appears more than once,
            // the last line wins.
            String token = tok.getNextToken();
            // Any parse error on any line ends the whole read with false. Fields assigned from
            // earlier lines keep their new values, and the caller then overlays jLog.pos on top of
            // them.
            try {
            	// main log frame location
                if (token.equals("mainLoc")) {
                    String locX = tok.getNextToken();
                    String locY = tok.getNextToken();
                    // Coordinates go through Double because the writer emits values like "100.0".
                    // intValue truncates toward zero, so "100.7" becomes 100 and "-0.5" becomes 0.
                    mainLogFrameLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY).intValue());
                // main log frame size
                } else if (token.equals("mainSize")) {
                    String sizeW = tok.getNextToken();
                    String sizeH = tok.getNextToken();
                    mainLogFrameSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH).intValue());
                    // A zero or negative width or height, including the "-1.0,-1.0" marker, resets
                    // the main frame to 850 by 525.
                    if (mainLogFrameSize.height <= 0 || mainLogFrameSize.width <= 0) {
                    	mainLogFrameSize = new Dimension(850, 525);
                    }
                // main divider location
                } else if (token.equals("divLoc")) {
                    // Parsed as an int, so a value like "295.0" throws and aborts the read.
                    dividerLocation = Integer.valueOf(tok.getNextToken());
                // log entry dialog location
                } else if (token.equals("entryLoc")) {
                    String locX = tok.getNextToken();
                    String locY = tok.getNextToken();
                    // Locations are not filtered. A saved "-1.0,-1.0" comes back as Point(-1,-1),
                    // not null, which differs from how the binary reader treats the same marker.
                    entryDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY).intValue());
                 // log entry dialog size
                } else if (token.equals("entrySize")) {
                    String sizeW = tok.getNextToken();
                    String sizeH = tok.getNextToken();
                    entryDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH).intValue());
                    if (entryDlgSize.height <= 0 || entryDlgSize.width <= 0) {
                    	entryDlgSize = new Dimension(540, 575);
                    }
                // clock dialog location
                } else if (token.equals("clockLoc")) {
                    String locX = tok.getNextToken();
                    String locY = tok.getNextToken();
                    clockDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY).intValue());
                // clock dialog size
                } else if (token.equals("clockSize")) {
                    String sizeW = tok.getNextToken();
                    String sizeH = tok.getNextToken();
                    // The clock size has no fallback here. A saved marker stays as a (-1,-1)
                    // Dimension.
                    clockDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH).intValue());
                // CW keyer dialog location
                } else if (token.equals("keyerLoc")) {
                    String locX = tok.getNextToken();
                    String locY = tok.getNextToken();
                   	keyerDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY).intValue());
                // CW keyer dialog size
                } else if (token.equals("keyerSize")) {
                	String sizeW = tok.getNextToken();
                	String sizeH = tok.getNextToken();
                    // The keyer size is not checked here. adjustSizes corrects it after the whole
                    // file is read.
                    keyerDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH).intValue());
				// mini CW keyer dialog location
                } else if (token.equals("mKeyerLoc")) {
                    String locX = tok.getNextToken();
                    String locY = tok.getNextToken();
                   	miniKeyerDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY).intValue());
                // mini CW keyer dialog size
                } else if (token.equals("mKeyerSize")) {
                	String sizeW = tok.getNextToken();
                	String sizeH = tok.getNextToken();
                    // The mini keyer size is not checked here either. adjustSizes corrects it
                    // after the whole file is read.
                    miniKeyerDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH).intValue());
				// profile dialog location
                } else if (token.equals("profileLoc")) {
                    String locX = tok.getNextToken();
                    String locY = tok.getNextToken();
                   	profileDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY).intValue());
                // profile dialog size
                } else if (token.equals("profileSize")) {
                	String sizeW = tok.getNextToken();
                	String sizeH = tok.getNextToken();
                    profileDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH).intValue());
                    if (profileDlgSize.height <= 0 || profileDlgSize.width <= 0) {
                    	profileDlgSize = new Dimension(695, 780);
                    }
				// QRZ lookup dialog location
                } else if (token.equals("qrzLoc")) {
                    String locX = tok.getNextToken();
                    String locY = tok.getNextToken();
                   	qrzDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY).intValue());
                // QRZ lookup dialog size
                } else if (token.equals("qrzSize")) {
                	String sizeW = tok.getNextToken();
                	String sizeH = tok.getNextToken();
                    qrzDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH).intValue());
                    if (qrzDlgSize.height <= 0 || qrzDlgSize.width <= 0) {
                    	qrzDlgSize = new Dimension(540, 420);
                    }
				// Spot dialog location
                } else if (token.equals("spotLoc")) {
                    String locX = tok.getNextToken();
                    String locY = tok.getNextToken();
                   	spotDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY).intValue());
                // Spot dialog size
                } else if (token.equals("spotSize")) {
                	String sizeW = tok.getNextToken();
                	String sizeH = tok.getNextToken();
                    spotDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH).intValue());
                    if (spotDlgSize.height <= 0 || spotDlgSize.width <= 0) {
                    	spotDlgSize = new Dimension(740, 410);
                    }
                // Spot dialog divider location
                } else if (token.equals("spotDivLoc")) {
                    // Only the first value after the key is taken. The second copy written by
                    // savePos2File is left unread.
                    spotDividerLocation = Integer.valueOf(tok.getNextToken());
                // map dialog location
                } else if (token.equals("mapLoc")) {
                    String locX = tok.getNextToken();
                    String locY = tok.getNextToken();
                   	mapDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY).intValue());
                // map dialog size
                } else if (token.equals("mapSize")) {
                	String sizeW = tok.getNextToken();
                	String sizeH = tok.getNextToken();
                    mapDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH).intValue());
                    if (mapDlgSize.height <= 0 || mapDlgSize.width <= 0) {
                    	mapDlgSize = new Dimension(900, 700);
                    }
				// verify results dialog location
                } else if (token.equals("verifyLoc")) {
                    String locX = tok.getNextToken();
                    String locY = tok.getNextToken();
                   	verifyResultsDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY).intValue());
                // verify results dialog size
                } else if (token.equals("verifySize")) {
                	String sizeW = tok.getNextToken();
                	String sizeH = tok.getNextToken();
                    verifyResultsDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH).intValue());
                    if (verifyResultsDlgSize.height <= 0 || verifyResultsDlgSize.width <= 0) {
                    	verifyResultsDlgSize = new Dimension(1300, 460);
                    }
				// log viewer dialog location
                } else if (token.equals("logLoc")) {
                    String locX = tok.getNextToken();
                    String locY = tok.getNextToken();
                   	logViewerDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY).intValue());
                // log viewer dialog size
                } else if (token.equals("logSize")) {
                	String sizeW = tok.getNextToken();
                	String sizeH = tok.getNextToken();
                    logViewerDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH).intValue());
                    if (logViewerDlgSize.height <= 0 || logViewerDlgSize.width <= 0) {
                    	logViewerDlgSize = new Dimension(600, 350);
                    }
				// QSL viewer dialog location
                } else if (token.equals("qslLoc")) {
                    String locX = tok.getNextToken();
                    String locY = tok.getNextToken();
                   	qslViewerDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY).intValue());
                // QSL viewer dialog size
                } else if (token.equals("qslSize")) {
                	String sizeW = tok.getNextToken();
                	String sizeH = tok.getNextToken();
                    qslViewerDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH).intValue());
                    if (qslViewerDlgSize.height <= 0 || qslViewerDlgSize.width <= 0) {
                    	qslViewerDlgSize = new Dimension(540, 420);
                    }
				// Contest tracker dialog location
                } else if (token.equals("trackerLoc")) {
                    String locX = tok.getNextToken();
                    String locY = tok.getNextToken();
                   	trackerDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY).intValue());
                // Contest tracker dialog size
                } else if (token.equals("trackerSize")) {
                	String sizeW = tok.getNextToken();
                	String sizeH = tok.getNextToken();
                    trackerDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH).intValue());
                    if (trackerDlgSize.height <= 0 || trackerDlgSize.width <= 0) {
                    	trackerDlgSize = new Dimension(640, 410);
                    }
				// Memory keyer dialog location
                } else if (token.equals("memoryLoc")) {
                    String locX = tok.getNextToken();
                    String locY = tok.getNextToken();
                   	memoryDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY).intValue());
                // Memory keyer dialog size
                } else if (token.equals("memorySize")) {
                	String sizeW = tok.getNextToken();
                	String sizeH = tok.getNextToken();
                    memoryDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH).intValue());
                    if (memoryDlgSize.height <= 0 || memoryDlgSize.width <= 0) {
                    	memoryDlgSize = new Dimension(200, 350);
                    }
				// Radios dialog location
                } else if (token.equals("radioLoc")) {
                    String locX = tok.getNextToken();
                    String locY = tok.getNextToken();
                   	radiosDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY).intValue());
                // Radios dialog size
                } else if (token.equals("radioSize")) {
                	String sizeW = tok.getNextToken();
                	String sizeH = tok.getNextToken();
                    radiosDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH).intValue());
                    if (radiosDlgSize.height <= 0 || radiosDlgSize.width <= 0) {
                    	radiosDlgSize = new Dimension(635, 700);
                    }
				// Columns dialog location
                } else if (token.equals("columnsLoc")) {
                    String locX = tok.getNextToken();
                    String locY = tok.getNextToken();
                   	columnsDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY).intValue());
                // Columns dialog size
                } else if (token.equals("columnsSize")) {
                	String sizeW = tok.getNextToken();
                	String sizeH = tok.getNextToken();
                    columnsDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH).intValue());
                    if (columnsDlgSize.height <= 0 || columnsDlgSize.width <= 0) {
                    	columnsDlgSize = new Dimension(540, 565);
                    }
				// Toolbar dialog location
                } else if (token.equals("toolbarLoc")) {
                    String locX = tok.getNextToken();
                    String locY = tok.getNextToken();
                   	toolbarDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY).intValue());
                // Toolbar dialog size
                } else if (token.equals("toolbarSize")) {
                	String sizeW = tok.getNextToken();
                	String sizeH = tok.getNextToken();
                    toolbarDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH).intValue());
                    if (toolbarDlgSize.height <= 0 || toolbarDlgSize.width <= 0) {
                        toolbarDlgSize = new Dimension(530, 385);
                    }
				// Cabrillo Details dialog location
                } else if (token.equals("cabrilloDetailsLoc")) {
                    String locX = tok.getNextToken();
                    String locY = tok.getNextToken();
                    cabrilloDetailsDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY).intValue());
                // Cabrillo Details dialog size
                } else if (token.equals("cabrilloDetailsSize")) {
                    String sizeW = tok.getNextToken();
                    String sizeH = tok.getNextToken();
                    cabrilloDetailsDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH).intValue());
                    if (cabrilloDetailsDlgSize.height <= 0 || cabrilloDetailsDlgSize.width <= 0) {
                        cabrilloDetailsDlgSize = new Dimension(290, 485);
                    }
				// Flex Columns dialog location
                } else if (token.equals("flexColumnsLoc")) {
                    String locX = tok.getNextToken();
                    String locY = tok.getNextToken();
                    flexColumnsDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY).intValue());
                // Flex Columns dialog size
                } else if (token.equals("flexColumnsSize")) {
                    String sizeW = tok.getNextToken();
                    String sizeH = tok.getNextToken();
                    flexColumnsDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH).intValue());
                    if (flexColumnsDlgSize.height <= 0 || flexColumnsDlgSize.width <= 0) {
                        flexColumnsDlgSize = new Dimension(220, 750);
                    }
				// Tracker Colors dialog location
                } else if (token.equals("trackerColorsLoc")) {
                    String locX = tok.getNextToken();
                    String locY = tok.getNextToken();
                    colorsDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY).intValue());
                // Tracker Colors dialog size
                } else if (token.equals("trackerColorsSize")) {
                    String sizeW = tok.getNextToken();
                    String sizeH = tok.getNextToken();
                    colorsDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH).intValue());
                    if (colorsDlgSize.height <= 0 || colorsDlgSize.width <= 0) {
                        colorsDlgSize = new Dimension(695, 500);
                    }
				// Winkeyer dialog location
                } else if (token.equals("winkeyerLoc")) {
                    String locX = tok.getNextToken();
                    String locY = tok.getNextToken();
                    winkeyerDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY).intValue());
                // Winkeyer dialog size
                } else if (token.equals("winkeyerSize")) {
                    String sizeW = tok.getNextToken();
                    String sizeH = tok.getNextToken();
                    // The winkeyer size is not checked here. adjustSizes applies its minimum after
                    // the loop.
                    winkeyerDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH).intValue());
                }
            } catch (Exception oops) {
                try {
                    // The stream is closed on this failure path before returning false, so the
                    // caller can fall back to jLog.pos.
                    dinp = null;
                    ins.close(); }
                catch (IOException iox) {
                    // nothtin' for now
                }
                // Returning false makes the constructor read jLog.pos over whatever this method
                // has already set.
                return false;
            }
            // The next line is tokenized only when one exists. A null line ends the loop, so tok
            // is never used stale.
            line = dinp.readLine();
            if (line != null) {
                tok = new Tokenizer(line, '=', ',');
            }
        }
        try {
            ins.close(); }
        catch (IOException iox) {
            // nothtin' for now
        }

		// now let's make sure our window and dialog sizes don't
		// end up too small... we may have to correct if so
		adjustSizes();

		// This is reached only when adjustSizes found miniKeyerDlgSize, keyerDlgSize and
		// winkeyerDlgSize all non-null. If the file (or jLog.pos earlier) left any of them null,
		// the NullPointerException goes to the catch below and the method reports failure.
		return true;
		} catch (Exception ex) {
			// This catch covers a missing file, a failure to open it, and a null size met in
			// adjustSizes. In every case the caller falls back to jLog.pos.
			return false;
		}

	}

	/**
	 * This method adjusts sizes that are known to be too small.
	 */
	static void adjustSizes() {
		// mini keyer...
		if (miniKeyerDlgSize.getWidth() <= 450.0 || miniKeyerDlgSize.getHeight() <= 55.0) {
			// setSize changes the stored Dimension in place, so any caller already holding that
			// object sees the new size too. Example: a stored 400 by 60 fails the width test and
			// becomes 539 by 60. A stored 500 by 55 fails the height test because the comparison
			// is <=.
			miniKeyerDlgSize.setSize(539.0, 60.0);
		}
		// keyer
		if (keyerDlgSize.getWidth() <= 200.0 || keyerDlgSize.getHeight() <= 500.0) {
			// Either value at or below its limit resets both. For example, 220 by 480 becomes 236
			// by 583. The new size passes the test, so later loads keep it.
			keyerDlgSize.setSize(236.0, 583.0);
		}
		// winkeyer
		if (winkeyerDlgSize.getWidth() <= 200.0 || winkeyerDlgSize.getHeight() <= 500.0) {
			// The replacement height of 370 is itself below the 500 limit. Any stored winkeyer
			// height up to 500 therefore ends up as 370 after each load. For example, 300 by 450
			// becomes 256 by 370, and a stored 256 by 370 is reset to the same value.
			winkeyerDlgSize.setSize(256.0, 370.0);
		}
	}
	
	/**
	 * Returns the main log frame location.
	 * 
	 * @return Point of main log frame location.
	 */
	static Point getMainLogFrameLocation() {
        // Getters hand out the stored object itself, so changing the returned Point or Dimension
        // changes what the next save writes. The value may be null if nothing was loaded, or
        // (-1,-1) after a save has run.
        return mainLogFrameLocation;
    }

	/**
	 * Returns the main log frame size.
	 * 
	 * @return Dimension of main log frame size.
	 */
	static Dimension getMainLogFrameSize() {
        // This may be null when neither file supplied a main frame size. savePosFile and
        // savePos2File both need it set.
        return mainLogFrameSize;
    }

	/**
	 * Returns the log entry dialog location.
	 * 
	 * @return Point to contain the log entry dialog location.
	 */
	static Point getEntryDlgLocation() {
        return entryDlgLocation;
    }

	/**
	 * Returns the log entry dialog size.
	 * 
	 * @return Dimension of log entry dialog size.
	 */
	static Dimension getEntryDlgSize() {
        return entryDlgSize;
    }

	/**
	 * Returns location coordinates for Clock dialog
	 * 
	 * @return Point object with coordinates
	 */
	static Point getClockDlgLocation() {
		return clockDlgLocation;
	}
	
	/**
	 * Returns size coordinates for Clock dialog
	 * 
	 * @return Dimension object with coordinates
	 */
	static Dimension getClockDlgSize() {
		return clockDlgSize;
	}

	/**
	 * Returns location coordinates for Keyer dialog
	 * 
	 * @return Point value of keyer dialog location.
	 */
	static Point getKeyerDlgLocation() {
		return keyerDlgLocation;
	}
	/**
	 * Returns size coordinates for Keyer dialog
	 * 
	 * @return Dimension value of keyer dialog size.
	 */
	static Dimension getKeyerDlgSize() {
		return keyerDlgSize;
	}

	/**
	 * Returns the Mini keyer dialog location
	 * 
	 * @return Point value of mini keyer dialog location.
	 */
	static Point getMiniKeyerDlgLocation() {
		return miniKeyerDlgLocation;
	}
	/**
	 * Returns the Mini keyer dialog size
	 * 
	 * @return Dimension value of mini keyer dialog size.
	 */
	static Dimension getMiniKeyerDlgSize() {
		return miniKeyerDlgSize;
	}

	/**
	 * Returns the profile dialog location.
	 * 
	 * @return Point value to contain the profile dialog location.
	 */
	static Point getProfileDlgLocation() {
		return profileDlgLocation;
	}

	/**
	 * Returns the profile dialog size.
	 * 
	 * @return Dimension of the profile dialog size.
	 */
	static Dimension getProfileDlgSize() {
		return profileDlgSize;
	}

	/**
	 * Returns the QRZ lookup dialog location.
	 * 
	 * @return Point value to contain the QRZ dialog location.
	 */
	static Point getQrzDlgLocation() {
		return qrzDlgLocation;
	}

	/**
	 * Returns the QRZ lookup dialog size.
	 * 
	 * @return Dimension of the QRZ dialog size.
	 */
	static Dimension getQrzDlgSize() {		
		return qrzDlgSize;
	}

	/**
	 * Returns the FCC database dialog location.
	 * 
	 * @return Point value to contain the dialog location.
	 */
	static Point getFccDlgLocation() {
		return fccDlgLocation;
	}

	/**
	 * Returns the FCC database dialog size.
	 * 
	 * @return Dimension of the dialog size.
	 */
	static Dimension getFccDlgSize() {		
		return fccDlgSize;
	}

	/**
	 * Returns the cluster spots dialog location.
	 * 
	 * @return Point value to contain the dialog location.
	 */
	static Point getSpotDlgLocation() {
		return spotDlgLocation;
	}

	/**
	 * Returns the cluster spots dialog size.
	 * 
	 * @return Dimension of the dialog size.
	 */
	static Dimension getSpotDlgSize() {
		return spotDlgSize;
	}

	/**
	 * Returns the map dialog location.
	 * 
	 * @return Point value to contain the dialog location.
	 */
	static Point getMapDlgLocation() {
		return mapDlgLocation;
	}

	/**
	 * Returns the map dialog size.
	 * 
	 * @return Dimension of the dialog size.
	 */
	static Dimension getMapDlgSize() {
		return mapDlgSize;
	}

	/**
	 * Returns the verify contacts dialog location.
	 * 
	 * @return Point value to contain the dialog location.
	 */
	static Point getVerifyResultsDlgLocation() {
		return verifyResultsDlgLocation;
	}

	/**
	 * Returns the verify contacts dialog size.
	 * 
	 * @return Dimension of the dialog size.
	 */
	static Dimension getVerifyResultsDlgSize() {
		return verifyResultsDlgSize;
	}

	/**
	 * Returns the log viewer dialog location.
	 * 
	 * @return Point value to contain the dialog location.
	 */
	static Point getLogViewerDlgLocation() {
		return logViewerDlgLocation;
	}

	/**
	 * Returns the log viewer dialog size.
	 * 
	 * @return Dimension of the dialog size.
	 */
	static Dimension getLogViewerDlgSize() {
		return logViewerDlgSize;
	}

	/**
	 * Returns the QSL viewer dialog location.
	 * 
	 * @return Point value to contain the dialog location.
	 */
	static Point getQslViewerDlgLocation() {
		return qslViewerDlgLocation;
	}

	/**
	 * Returns the QSL viewer dialog size.
	 * 
	 * @return Dimension of the dialog size.
	 */
	static Dimension getQslViewerDlgSize() {
		return qslViewerDlgSize;
	}

	/**
	 * Returns the County tracker dialog location.
	 *
	 * @return Point value to contain the dialog location.
	 */
	static Point getCountyDlgLocation() {
		return countyDlgLocation;
	}

	/**
	 * Returns the County tracker dialog size.
	 *
	 * @return Dimension of the dialog size.
	 */
	static Dimension getCountyDlgSize() {
		return countyDlgSize;
	}

	/**
	 * Returns the Contest tracker dialog location.
	 *
	 * @return Point value to contain the dialog location.
	 */
	static Point getTrackerDlgLocation() {
		return trackerDlgLocation;
	}

	/**
	 * Returns the Contest tracker dialog size.
	 *
	 * @return Dimension of the dialog size.
	 */
	static Dimension getTrackerDlgSize() {
		return trackerDlgSize;
	}

    /**
     * Returns the Memory Keyer dialog location.
     *
     * @return Point value to contain the dialog location.
     */
    static Point getMemoryDlgLocation() {
        return memoryDlgLocation;
    }

    /**
     * Returns the Memory Keyer dialog size.
     *
     * @return Dimension of the dialog size.
     */
    static Dimension getMemoryDlgSize() {
        return memoryDlgSize;
    }

    /**
     * Returns the Radios dialog location.
     *
     * @return Point value to contain the dialog location.
     */
    static Point getRadiosDlgLocation() {
        return radiosDlgLocation;
    }

    /**
     * Returns the Radios dialog size.
     *
     * @return Dimension of the dialog size.
     */
    static Dimension getRadiosDlgSize() {
        return radiosDlgSize;
    }

    /**
     * Returns the Columns dialog location.
     *
     * @return Point value to contain the dialog location.
     */
    static Point getColumnsDlgLocation() {
        return columnsDlgLocation;
    }

    /**
     * Returns the Columns dialog size.
     *
     * @return Dimension of the dialog size.
     */
    static Dimension getColumnsDlgSize() {
        return columnsDlgSize;
    }

	/**
	 * Returns the Toolbar dialog location.
	 *
	 * @return Point value to contain the dialog location.
	 */
	static Point getToolbarDlgLocation() {
		return toolbarDlgLocation;
	}

	/**
	 * Returns the Toolbar dialog size.
	 *
	 * @return Dimension of the dialog size.
	 */
	static Dimension getToolbarDlgSize() {
		return toolbarDlgSize;
	}

	/**
	 * Returns the Cabrillo Details dialog location.
	 *
	 * @return Point value to contain the dialog location.
	 */
	static Point getCabrilloDetailsDlgLocation() {
		return cabrilloDetailsDlgLocation;
	}

	/**
	 * Returns the Cabrillo Details dialog size.
	 *
	 * @return Dimension of the dialog size.
	 */
	static Dimension getCabrilloDetailsDlgSize() {
		// This starts as 290 by 485 rather than null. It only becomes null if a caller sets it so.
		return cabrilloDetailsDlgSize;
	}

	/**
	 * Returns the divider location for the main log window.
	 * 
	 * @return the dividerLocation
	 */
	static int getDividerLocation() {
		// This is 295 unless a file or a caller has changed it.
		return dividerLocation;
	}

	/**
	 * Returns the divider location for the Cluster Spots dialog window.
	 * 
	 * @return the spotDividerLocation
	 */
	static int getSpotDividerLocation() {
		return spotDividerLocation;
	}

	/**
	 * @return the flexColumnsDlgLocation
	 */
	static Point getFlexColumnsDlgLocation() {
		return flexColumnsDlgLocation;
	}

	/**
	 * @return the flexColumnsDlgSize
	 */
	static Dimension getFlexColumnsDlgSize() {
		return flexColumnsDlgSize;
	}

	/**
	 * @return the colorsDlgLocation
	 */
	static Point getColorsDlgLocation() {
		return colorsDlgLocation;
	}

	/**
	 * @return the colorsDlgSize
	 */
	static Dimension getColorsDlgSize() {
		return colorsDlgSize;
	}

	/**
	 * @return the winkeyerDlgLocation
	 */
	static Point getWinkeyerDlgLocation() {
		return winkeyerDlgLocation;
	}

	/**
	 * @return the winkeyerDlgSize
	 */
	static Dimension getWinkeyerDlgSize() {
		return winkeyerDlgSize;
	}

	/**
	 * @param pt the mainLogFrameLocation to set
	 */
	static void setMainLogFrameLocation(Point pt) {
		// Setters keep the caller's object by reference with no checks. Passing null is accepted,
		// but the main frame location and size must be non-null again before any save.
		mainLogFrameLocation = pt;
	}

	/**
	 * @param dim the mainLogFrameSize to set
	 */
	static void setMainLogFrameSize(Dimension dim) {
		mainLogFrameSize = dim;
	}

	/**
	 * @param pt the entryDlgLocation to set
	 */
	static void setEntryDlgLocation(Point pt) {
		entryDlgLocation = pt;
	}

	/**
	 * @param dim the entryDlgSize to set
	 */
	static void setEntryDlgSize(Dimension dim) {
		entryDlgSize = dim;
	}

	/**
	 * @param pt the clockDlgLocation to set
	 */
	static void setClockDlgLocation(Point pt) {
		clockDlgLocation = pt;
	}

	/**
	 * @param dim the clockDlgSize to set
	 */
	static void setClockDlgSize(Dimension dim) {
		clockDlgSize = dim;
	}

	/**
	 * @param pt the keyerDlgLocation to set
	 */
	static void setKeyerDlgLocation(Point pt) {
		keyerDlgLocation = pt;
	}

	/**
	 * @param dim the keyerDlgSize to set
	 */
	static void setKeyerDlgSize(Dimension dim) {
		keyerDlgSize = dim;
	}

	/**
	 * @param pt the miniKeyerDlgLocation to set
	 */
	static void setMiniKeyerDlgLocation(Point pt) {
		miniKeyerDlgLocation = pt;
	}

	/**
	 * @param dim the miniKeyerDlgSize to set
	 */
	static void setMiniKeyerDlgSize(Dimension dim) {
		// Setting this to null makes the next readPos2File call end in failure at adjustSizes,
		// unless the file supplies a mini keyer size.
		miniKeyerDlgSize = dim;
	}

	/**
	 * @param pt the profileDlgLocation to set
	 */
	static void setProfileDlgLocation(Point pt) {
		profileDlgLocation = pt;
	}

	/**
	 * @param dim the profileDlgSize to set
	 */
	static void setProfileDlgSize(Dimension dim) {
		profileDlgSize = dim;
	}

	/**
	 * @param pt the qrzDlgLocation to set
	 */
	static void setQrzDlgLocation(Point pt) {
		qrzDlgLocation = pt;
	}

	/**
	 * @param dim the qrzDlgSize to set
	 */
	static void setQrzDlgSize(Dimension dim) {
		qrzDlgSize = dim;
	}

	/**
	 * @param pt the fccDlgLocation to set
	 */
	static void setFccDlgLocation(Point pt) {
		fccDlgLocation = pt;
	}

	/**
	 * @param dim the fccDlgSize to set
	 */
	static void setFccDlgSize(Dimension dim) {
		fccDlgSize = dim;
	}

	/**
	 * @param pt the spotDlgLocation to set
	 */
	static void setSpotDlgLocation(Point pt) {
		spotDlgLocation = pt;
	}

	/**
	 * @param dim the spotDlgSize to set
	 */
	static void setSpotDlgSize(Dimension dim) {
		spotDlgSize = dim;
	}

	/**
	 * @param pt the mapDlgLocation to set
	 */
	static void setMapDlgLocation(Point pt) {
		mapDlgLocation = pt;
	}

	/**
	 * @param dim the mapDlgSize to set
	 */
	static void setMapDlgSize(Dimension dim) {
		mapDlgSize = dim;
	}

	/**
	 * @param pt the verifyResultsDlgLocation to set
	 */
	static void setVerifyResultsDlgLocation(Point pt) {
		verifyResultsDlgLocation = pt;
	}

	/**
	 * @param dim the verifyResultsDlgSize to set
	 */
	static void setVerifyResultsDlgSize(Dimension dim) {
		verifyResultsDlgSize = dim;
	}

	/**
	 * @param pt the logViewerDlgLocation to set
	 */
	static void setLogViewerDlgLocation(Point pt) {
		logViewerDlgLocation = pt;
	}

	/**
	 * @param dim the logViewerDlgSize to set
	 */
	static void setLogViewerDlgSize(Dimension dim) {
		logViewerDlgSize = dim;
	}

	/**
	 * @param pt the qslViewerDlgLocation to set
	 */
	static void setQslViewerDlgLocation(Point pt) {
		qslViewerDlgLocation = pt;
	}

	/**
	 * @param dim the qslViewerDlgSize to set
	 */
	static void setQslViewerDlgSize(Dimension dim) {
		qslViewerDlgSize = dim;
	}

	/**
	 * @param pt the countyDlgLocation to set
	 */
	static void setCountyDlgLocation(Point pt) {
		countyDlgLocation = pt;
	}

	/**
	 * @param dim the countyDlgSize to set
	 */
	static void setCountyDlgSize(Dimension dim) {
		countyDlgSize = dim;
	}

	/**
	 * @param pt the trackerDlgLocation to set
	 */
	static void setTrackerDlgLocation(Point pt) {
		trackerDlgLocation = pt;
	}

	/**
	 * @param dim the trackerDlgSize to set
	 */
	static void setTrackerDlgSize(Dimension dim) {
		trackerDlgSize = dim;
	}

	/**
	 * @param pt the memoryDlgLocation to set
	 */
	static void setMemoryDlgLocation(Point pt) {
		memoryDlgLocation = pt;
	}

	/**
	 * @param dim the memoryDlgSize to set
	 */
	static void setMemoryDlgSize(Dimension dim) {
		memoryDlgSize = dim;
	}

	/**
	 * @param pt the radiosDlgLocation to set
	 */
	static void setRadiosDlgLocation(Point pt) {
		radiosDlgLocation = pt;
	}

	/**
	 * @param dim the radiosDlgSize to set
	 */
	static void setRadiosDlgSize(Dimension dim) {
		radiosDlgSize = dim;
	}

	/**
	 * @param pt the columnsDlgLocation to set
	 */
	static void setColumnsDlgLocation(Point pt) {
		columnsDlgLocation = pt;
	}

	/**
	 * @param dim the columnsDlgSize to set
	 */
	static void setColumnsDlgSize(Dimension dim) {
		columnsDlgSize = dim;
	}

	/**
	 * @param pt the toolbarDlgLocation to set
	 */
	static void setToolbarDlgLocation(Point pt) {
		toolbarDlgLocation = pt;
	}

	/**
	 * @param dim the toolbarDlgSize to set
	 */
	static void setToolbarDlgSize(Dimension dim) {
		toolbarDlgSize = dim;
	}

	/**
	 * @param pt the cabrilloDetailsDlgLocation to set
	 */
	static void setCabrilloDetailsDlgLocation(Point pt) {
		cabrilloDetailsDlgLocation = pt;
	}

	/**
	 * @param dim the cabrilloDetailsDlgSize to set
	 */
	static void setCabrilloDetailsDlgSize(Dimension dim) {
		cabrilloDetailsDlgSize = dim;
	}

	/**
	 * @param loc the dividerLocation to set
	 */
	static void setDividerLocation(int loc) {
		dividerLocation = loc;
	}

	/**
	 * @param loc the dividerLocation for the Cluster Spots dialog window to set
	 */
	static void setSpotDividerLocation(int loc) {
		// Both save formats store this value. The binary file keeps it after the spots size, and
		// the text file writes it twice on the spotDivLoc line.
		spotDividerLocation = loc;
	}

	/**
	 * @param pt the flexColumnsDlgLocation to set
	 */
	static void setFlexColumnsDlgLocation(Point pt) {
		flexColumnsDlgLocation = pt;
	}

	/**
	 * @param dim the flexColumnsDlgSize to set
	 */
	static void setFlexColumnsDlgSize(Dimension dim) {
		flexColumnsDlgSize = dim;
	}

	/**
	 * @param pt the colorsDlgLocation to set
	 */
	static void setColorsDlgLocation(Point pt) {
		colorsDlgLocation = pt;
	}

	/**
	 * @param dim the colorsDlgSize to set
	 */
	static void setColorsDlgSize(Dimension dim) {
		colorsDlgSize = dim;
	}

	/**
	 * @param pt the winkeyerDlgLocation to set
	 */
	static void setWinkeyerDlgLocation(Point pt) {
		winkeyerDlgLocation = pt;
	}

	/**
	 * @param dim the winkeyerDlgSize to set
	 */
	static void setWinkeyerDlgSize(Dimension dim) {
		winkeyerDlgSize = dim;
	}

}
