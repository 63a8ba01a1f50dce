/*
 * Keeps the saved position and size of the main log window and of many dialogs in static fields,
 * and moves them between memory and two files under JLog.savePath. Constructing a ScreenManager
 * loads the fields. It first tries the keyed text file jLog.po2 through readPos2File, and only if
 * that returns false does it read the fixed-order binary file jLog.pos. savePosFile writes
 * jLog.po2 through savePos2File and then jLog.pos. In memory a null Point or Dimension means
 * nothing is stored; on disk that is written as -1,-1. The getters and setters only read or
 * replace the shared static references.
 */
package org.galvono.jlog;

import java.awt.Dimension;
import java.awt.Point;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.galvono.common.Tokenizer;

/**
 * Class used to save and restore screen positions
 * 
 */
public class ScreenManager {

	// main log frame
	static Point mainLogFrameLocation = null;
	/**
	 * The main frame pair is the only location and size pair that neither save method replaces
	 * when null: both write its coordinates straight away, so it must be set before a save. A
	 * jLog.po2 load replaces a non-positive size with 850x525, while a jLog.pos load keeps
	 * whatever four ints it finds.
	 */
	static Dimension mainLogFrameSize = null;
	// entry dialog
	static Point entryDlgLocation = null;
	/**
	 * For this pair and the ones after it, null means no stored value. Both save methods swap a
	 * null for Point(-1,-1) or Dimension(-1,-1) and store that object in the field, so after a
	 * save a getter returns the -1,-1 object rather than null. The binary reader turns -1,-1 back
	 * into null; the text reader does that only for the two winkeyer pairs and the fcc pair.
	 */
	static Dimension entryDlgSize = null;
	// clock dialog
	static Point clockDlgLocation = null;
	/**
	 * The clock size read from jLog.po2 is stored without any range check, so a saved -1,-1 comes
	 * back as Dimension(-1,-1), not as null and not as a default.
	 */
	static Dimension clockDlgSize = null;
	// keyer dialog
	static Point keyerDlgLocation = null;
	/**
	 * After a successful jLog.po2 load, adjustSizes raises a keyer size that is at most 200 wide
	 * or at most 500 high to 236x583. If this size is still null when adjustSizes runs, the text
	 * load fails and returns false.
	 */
	static Dimension keyerDlgSize = null;
	// mini-keyer
	static Point miniKeyerDlgLocation = null;
	/**
	 * The mini-keyer size gets the same treatment from adjustSizes with its own limits: at most
	 * 450 wide or at most 55 high becomes 539x60. A null value at that point makes the text load
	 * return false.
	 */
	static Dimension miniKeyerDlgSize = null;
	// profile
	static Point profileDlgLocation = null;
	/**
	 * When loaded from jLog.po2, a profile size with a zero or negative side falls back to
	 * 695x780.
	 */
	static Dimension profileDlgSize = null;
	// qrz
	static Point qrzDlgLocation = null;
	/**
	 * When loaded from jLog.po2, a qrz size with a zero or negative side falls back to 540x420.
	 */
	static Dimension qrzDlgSize = null;
	// fcc
	static Point fccDlgLocation = null;
	/**
	 * Both save methods write the fcc pair. Like the winkeyer pairs, the text reader maps a stored
	 * -1,-1 location back to null and turns a non-positive size into null.
	 */
	static Dimension fccDlgSize = null;
	// spot dialog
	static Point  spotDlgLocation = null;
	/**
	 * The spot pair falls back to 740x410 on a non-positive size in the text reader. In jLog.pos
	 * its section is the only one besides the main section that carries an extra int, the spot
	 * divider.
	 */
	static Dimension spotDlgSize = null;
	// map dialog
	static Point  mapDlgLocation = null;
	/**
	 * When loaded from jLog.po2, a map size with a zero or negative side falls back to 900x700.
	 */
	static Dimension mapDlgSize = null;
	// divider position between top / bottom lists
	static int dividerLocation = 295;
	// spot divider in spot dialog
	static int spotDividerLocation = 100;	

	// verify results dialog
	static Point verifyResultsDlgLocation = null;
	/**
	 * When loaded from jLog.po2, a verify results size with a zero or negative side falls back to
	 * 1300x460.
	 */
	static Dimension verifyResultsDlgSize = null;
	// log viewer dialog
	static Point logViewerDlgLocation = null;
	/**
	 * The log viewer pair uses the logLoc and logSize keys in jLog.po2. There a non-positive size
	 * falls back to 600x350.
	 */
	static Dimension logViewerDlgSize = null;
	// qsl viewer dialog
	static Point qslViewerDlgLocation = null;
	/**
	 * The qsl viewer pair uses the qslLoc and qslSize keys in jLog.po2. There a non-positive size
	 * falls back to 540x420.
	 */
	static Dimension qslViewerDlgSize = null;
	// county dialog
	static Point countyDlgLocation = null;
	/**
	 * No load or save method here reads or writes the county pair. It stays null unless its
	 * setters are called during the current run, and it is lost when the program ends.
	 */
	static Dimension countyDlgSize = null;
	// tracker dialog
	static Point trackerDlgLocation = null;
	/**
	 * When loaded from jLog.po2, a tracker size with a zero or negative side falls back to
	 * 640x410.
	 */
	static Dimension trackerDlgSize = null;
	// memory dialog
	static Point memoryDlgLocation = null;
	/**
	 * The memory pair exists only in jLog.po2; jLog.pos has no section for it. When loaded, a
	 * non-positive size falls back to 200x350.
	 */
	static Dimension memoryDlgSize = null;
	// radio dialog
	static Point radiosDlgLocation = null;
	/**
	 * The radios pair is stored only in jLog.po2, under the radioLoc and radioSize keys. A
	 * non-positive size falls back to 635x700.
	 */
	static Dimension radiosDlgSize = null;
	// columns dialog
	static Point columnsDlgLocation = null;
	/**
	 * The columns pair is stored only in jLog.po2. A non-positive size read there falls back to
	 * 540x565.
	 */
	static Dimension columnsDlgSize = null;
	// toolbar dialog
	static Point toolbarDlgLocation = null;
	/**
	 * The toolbar pair is stored only in jLog.po2. A non-positive size read there falls back to
	 * 530x385.
	 */
	static Dimension toolbarDlgSize = null;
	// Cabrillo details dialog
	static Point cabrilloDetailsDlgLocation = null;
	/**
	 * This is the one dialog size that starts non-null. The 290x485 initial value is the same size
	 * the text reader uses as its fallback, so the dialog gets the same size whether or not a file
	 * was read.
	 */
	static Dimension cabrilloDetailsDlgSize = new Dimension(290, 485);
	// flexcolumn dialog
	static Point flexColumnsDlgLocation = null;
	/**
	 * The flex columns pair is stored only in jLog.po2. A non-positive size read there falls back
	 * to 220x750.
	 */
	static Dimension flexColumnsDlgSize = null;
	// Tracker colors dialog
	static Point colorsDlgLocation = null;
	/**
	 * The colors pair is saved under the trackerColorsLoc and trackerColorsSize keys, and only in
	 * jLog.po2. A non-positive size read there falls back to 695x500.
	 */
	static Dimension colorsDlgSize = null;	
	// Winkeyer dialog
	static Point winkeyerDlgLocation = null;
	/**
	 * Both readers map a stored -1,-1 location back to null for this pair. The text reader also
	 * turns any non-positive size into null instead of a default.
	 */
	static Dimension winkeyerDlgSize = null;
	// Winkeyer setup dialog
	static Point winkeyerSetupDlgLocation = null;
	/**
	 * The winkeyer setup pair is the final section of jLog.pos and is read there under its own
	 * catch. A file that ends before it still loads every earlier section, and this pair then
	 * stays null.
	 */
	static Dimension winkeyerSetupDlgSize = null;
	// Label printer dialog
	static Point labelDlgLocation = null;
	/**
	 * When loaded from jLog.po2, a label size with a zero or negative side falls back to 449x260.
	 */
	static Dimension labelDlgSize = null;
	// memory mapping dialog
	static Point memoryMappingDlgLocation = null;
	/**
	 * The memory mapping pair is stored only in jLog.po2. A non-positive size read there falls
	 * back to 310x150.
	 */
	static Dimension memoryMappingDlgSize = null;
	// Wordsworth dialog
	public static Point wordsworthDlgLocation = null;
	/**
	 * These two fields are public, unlike the others, so code outside the package can change them
	 * without the setters. The text reader replaces a wordsworth size of 100 or less on either
	 * side with 160x215.
	 */
	public static Dimension wordsworthDlgSize = null;
	// n1mm dialog
	static Point n1mmDlgLocation = null;
	/**
	 * The text reader keeps an n1mm size only if it is more than 406 high and more than 587 wide;
	 * anything smaller becomes Dimension(588, 407).
	 */
	static Dimension n1mmDlgSize = null;
	// flexradio dialog
	static Point flexradioDlgLocation = null;
	/**
	 * The text reader keeps a flexradio size only if it is more than 110 high and more than 294
	 * wide; anything smaller becomes 295x114.
	 */
	static Dimension flexradioDlgSize = null;

	/**
	 * Constructor verifies file exists, then reads from it
	 */
	public ScreenManager() {
		// An instance keeps no state of its own: the constructor only fills the static fields. The
		// getters therefore return loaded values only after construction. Before that they return
		// the initial values, which are mostly null, plus 295 and 100 for the dividers and 290x485
		// for the Cabrillo details size.
		DataInput dinp;
		InputStream ins;
		// These are the values savePosFile writes for a null location or size, and reading one
		// back from jLog.pos turns the field into null again. For example, a clock section stored
		// as -1,-1,-1,-1 leaves clockDlgLocation and clockDlgSize both null.
		Point noPoint = new Point(-1, -1);
		Dimension noSize = new Dimension(-1, -1);

		// try the jLog.po2 text file first
		if (readPos2File()) {
			// A successful text load ends the constructor, so jLog.pos is read only when jLog.po2
			// is missing or failed. In the failure case, fields already set from jLog.po2 stay set
			// and are overwritten only as far as the binary read gets.
			return;
		}

		try {
			// If jLog.pos cannot be opened, the constructor returns and every field keeps its
			// current value. The file is a plain run of four-byte ints with no keys or counts, so
			// the section order below must match savePosFile exactly, section for section.
			ins = new FileInputStream(JLog.savePath + "jLog.pos");
			dinp = new DataInputStream(ins);
		} catch (Exception ex) {
			return;
		}

		// main
		try {
			// The main section is five ints: x, y, width, height, then dividerLocation. It gets no
			// sentinel test, so a stored -1 is kept as a coordinate. For example, the ints 10, 20,
			// 800, 600, 295 give Point(10,20), Dimension(800,600) and a divider at 295.
			mainLogFrameLocation = new Point(dinp.readInt(), dinp.readInt());
			mainLogFrameSize = new Dimension(dinp.readInt(), dinp.readInt());
			dividerLocation = dinp.readInt();
		} catch (Exception ex) {
			// Every section handles failure the same way: the stream is closed and the constructor
			// returns. A file that is cut short keeps the sections read before the break, and all
			// later fields stay as they were. An EOFException from readInt on a shorter file takes
			// this path.
			try {
				ins.close();
			} catch (IOException e) {
			}
			return;
		}

		// entry dialog
		try {
			entryDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			// Point.equals compares both x and y, so only the exact pair -1,-1 means no stored
			// location. A location such as -1,0 is kept as a real coordinate.
			if (entryDlgLocation.equals(noPoint)) {
				entryDlgLocation = null;
			}
			entryDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			// Dimension.equals works the same way: only width -1 together with height -1 clears
			// the field, while a size such as 0,0 is kept.
			if (entryDlgSize.equals(noSize)) {
				entryDlgSize = null;
			}
		} catch (Exception ex) {
			try {
				ins.close();
			} catch (IOException e) {
			}
			return;
		}

		// clock dialog
		try {
			clockDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (clockDlgLocation.equals(noPoint)) {
				clockDlgLocation = null;
			}
			clockDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (clockDlgSize.equals(noSize)) {
				clockDlgSize = null;
			}
		} catch (Exception ex) {
			try {
				ins.close();
			} catch (IOException e) {
			}
			return;
		}

		// keyer dialog
		try {
			keyerDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (keyerDlgLocation.equals(noPoint)) {
				keyerDlgLocation = null;
			}
			keyerDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (keyerDlgSize.equals(noSize)) {
				keyerDlgSize = null;
			}
		} catch (Exception ex) {
			try {
				ins.close();
			} catch (IOException e) {
			}
			return;
		}

		// mini-keyer dialog
		try {
			miniKeyerDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (miniKeyerDlgLocation.equals(noPoint)) {
				miniKeyerDlgLocation = null;
			}
			miniKeyerDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (miniKeyerDlgSize.equals(noSize)) {
				miniKeyerDlgSize = null;
			}
		} catch (Exception ex) {
			try {
				ins.close();
			} catch (IOException e) {
			}
			return;
		}

		// profile dialog
		try {
			profileDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (profileDlgLocation.equals(noPoint)) {
				profileDlgLocation = null;
			}
			profileDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (profileDlgSize.equals(noSize)) {
				profileDlgSize = null;
			}
		} catch (Exception ex) {
			try {
				ins.close();
			} catch (IOException e) {
			}
			return;
		}

		// qrz dialog
		try {
			qrzDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (qrzDlgLocation.equals(noPoint)) {
				qrzDlgLocation = null;
			}
			qrzDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (qrzDlgSize.equals(noSize)) {
				qrzDlgSize = null;
			}
		} catch (Exception ex) {
			try {
				ins.close();
			} catch (IOException e) {
			}
			return;
		}

		// fcc dialog
		try {
			fccDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (fccDlgLocation.equals(noPoint)) {
				fccDlgLocation = null;
			}
			fccDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (fccDlgSize.equals(noSize)) {
				fccDlgSize = null;
			}
		} catch (Exception ex) {
			try {
				ins.close();
			} catch (IOException e) {
			}
			return;
		}

		// spot dialog
		try {
			spotDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (spotDlgLocation.equals(noPoint)) {
				spotDlgLocation = null;
			}
			spotDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (spotDlgSize.equals(noSize)) {
				spotDlgSize = null;
			}
			// The spot section alone carries a fifth int, the spot dialog's divider, read after
			// its size. savePosFile writes it in the same position, and dropping it on either side
			// would shift every later section by four bytes.
			spotDividerLocation = dinp.readInt();
		} catch (Exception ex) {
			try {
				ins.close();
			} catch (IOException e) {
			}
			return;
		}

		// map dialog
		try {
			mapDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (mapDlgLocation.equals(noPoint)) {
				mapDlgLocation = null;
			}
			mapDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (mapDlgSize.equals(noSize)) {
				mapDlgSize = null;
			}
		} catch (Exception ex) {
			try {
				ins.close();
			} catch (IOException e) {
			}
			return;
		}

		// verify dialog
		try {
			verifyResultsDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (verifyResultsDlgLocation.equals(noPoint)) {
				verifyResultsDlgLocation = null;
			}
			verifyResultsDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (verifyResultsDlgSize.equals(noSize)) {
				verifyResultsDlgSize = null;
			}
		} catch (Exception ex) {
			try {
				ins.close();
			} catch (IOException e) {
			}
			return;
		}

		// logview dialog
		try {
			logViewerDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (logViewerDlgLocation.equals(noPoint)) {
				logViewerDlgLocation = null;
			}
			logViewerDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (logViewerDlgSize.equals(noSize)) {
				logViewerDlgSize = null;
			}
		} catch (Exception ex) {
			try {
				ins.close();
			} catch (IOException e) {
			}
			return;
		}

		// qslview dialog
		try {
			qslViewerDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (qslViewerDlgLocation.equals(noPoint)) {
				qslViewerDlgLocation = null;
			}
			qslViewerDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (qslViewerDlgSize.equals(noSize)) {
				qslViewerDlgSize = null;
			}
		} catch (Exception ex) {
			try {
				ins.close();
			} catch (IOException e) {
			}
			return;
		}

		// tracker dialog
		try {
			trackerDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (trackerDlgLocation.equals(noPoint)) {
				trackerDlgLocation = null;
			}
			trackerDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (trackerDlgSize.equals(noSize)) {
				trackerDlgSize = null;
			}
		} catch (Exception ex) {
			try {
				ins.close();
			} catch (IOException e) {
			}
			return;
		}

		// winkeyer dialog
		try {
			winkeyerDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (winkeyerDlgLocation.equals(noPoint)) {
				winkeyerDlgLocation = null;
			}
			winkeyerDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (winkeyerDlgSize.equals(noSize)) {
				winkeyerDlgSize = null;
			}
		} catch (Exception ex) {
			try {
				ins.close();
			} catch (IOException e) {
			}
			return;
		}

		// label dialog
		try {
			labelDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (labelDlgLocation.equals(noPoint)) {
				labelDlgLocation = null;
			}
			labelDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (labelDlgSize.equals(noSize)) {
				labelDlgSize = null;
			}
		} catch (Exception ex) {
			try {
				ins.close();
			} catch (IOException e) {
			}
			return;
		}

		// wordsworth dialog
		try {
			wordsworthDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (wordsworthDlgLocation.equals(noPoint)) {
				wordsworthDlgLocation = null;
			}
			wordsworthDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (wordsworthDlgSize.equals(noSize)) {
				wordsworthDlgSize = null;
			}
		} catch (Exception ex) {
			try {
				ins.close();
			} catch (IOException e) {
			}
			return;
		}

		// n1mm dialog
		try {
			n1mmDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (n1mmDlgLocation.equals(noPoint)) {
				n1mmDlgLocation = null;
			}
			n1mmDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (n1mmDlgSize.equals(noSize)) {
				n1mmDlgSize = null;
			}
		} catch (Exception ex) {
			try {
				ins.close();
			} catch (IOException e) {
			}
			return;
		}

		// flexradio dialog
		try {
			// The flexradio section is the last one where missing data ends the whole read through
			// the shared close-and-return path.
			flexradioDlgLocation = new Point(dinp.readInt(), dinp.readInt());
			if (flexradioDlgLocation.equals(noPoint)) {
				flexradioDlgLocation = null;
			}
			flexradioDlgSize = new Dimension(dinp.readInt(), dinp.readInt());
			if (flexradioDlgSize.equals(noSize)) {
				flexradioDlgSize = null;
			}
		} catch (Exception ex) {
			try {
				ins.close();
			} catch (IOException e) {
			}
			return;
		}

		// Winkeyer setup dialog
		winkeyerSetupDlgLocation = null;
		winkeyerSetupDlgSize = null;
		try {
			Point location = new Point(dinp.readInt(), dinp.readInt());
			Dimension size = new Dimension(dinp.readInt(), dinp.readInt());
			if (!location.equals(noPoint))
				winkeyerSetupDlgLocation = location;
			// Unlike the earlier sections, this size is accepted only when both sides are
			// positive. A stored 0,300 leaves the field null, and so does -1,-1.
			if (size.width > 0 && size.height > 0)
				winkeyerSetupDlgSize = size;
		} catch (EOFException ex) {
		} catch (IOException ex) {
		}

		// Close failures are ignored because every field already has its value by this point.
		try {
			ins.close();
		} catch (Exception ex1) {
		}
	}

	/**
	 * Static method used to write screen locations and sizes to a file
	 */
	public static void savePosFile() {
		// Writes jLog.po2 first and jLog.pos second. savePos2File already replaces null pairs with
		// -1,-1 objects, so the null checks below usually find them filled; they take effect when
		// savePos2File stopped early. The text file also carries pairs that the binary file has no
		// slot for.
		OutputStream outs = null;

		//write .po2
		savePos2File();
		
		// The inner catch takes every Exception, so a failure part way through leaves jLog.pos
		// with only the sections written before it; the inner catch prints it and closes the
		// stream.
		try {
			try {
				//write .pos
				outs = new FileOutputStream(JLog.savePath + "jLog.pos");
				// DataOutputStream.writeInt writes each value as four bytes, high byte first,
				// which is what readInt in the constructor expects. getX and friends return
				// double, and the int cast restores the exact int values that Point and Dimension
				// hold.
				DataOutput doutp = new DataOutputStream(outs);

				// main
				doutp.writeInt((int) mainLogFrameLocation.getX());
				doutp.writeInt((int) mainLogFrameLocation.getY());
				doutp.writeInt((int) mainLogFrameSize.getWidth());
				doutp.writeInt((int) mainLogFrameSize.getHeight());
				// dividerLocation follows the main size directly, matching the fifth int the
				// constructor reads in its main section.
				doutp.writeInt(dividerLocation);

				// entry
				if (entryDlgLocation == null) {
					// The substitute object is stored back into the field, not only written out.
					// After a save this getter returns Point(-1,-1) until a setter replaces it.
					entryDlgLocation = new Point(-1, -1);
				}
				doutp.writeInt((int) entryDlgLocation.getX());
				doutp.writeInt((int) entryDlgLocation.getY());
				if (entryDlgSize == null) {
					entryDlgSize = new Dimension(-1, -1);
				}
				doutp.writeInt((int) entryDlgSize.getWidth());
				doutp.writeInt((int) entryDlgSize.getHeight());

				// clock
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

				// keyer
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

				// mini-keyer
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

				// profile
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

				// qrz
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

				// fcc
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

				// spot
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
				// The spot divider goes right after the spot size, the same position the
				// constructor reads it from.
				doutp.writeInt(spotDividerLocation);

				// map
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

				// verify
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

				// log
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

				// qsl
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

				// tracker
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

				// winkeyer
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

				// label
				if (labelDlgLocation == null) {
					labelDlgLocation = new Point(-1, -1);
				}
				doutp.writeInt((int) labelDlgLocation.getX());
				doutp.writeInt((int) labelDlgLocation.getY());
				if (labelDlgSize == null) {
					labelDlgSize = new Dimension(-1, -1);
				}
				doutp.writeInt((int) labelDlgSize.getWidth());
				doutp.writeInt((int) labelDlgSize.getHeight());

				// wordsworth
				if (wordsworthDlgLocation == null) {
					wordsworthDlgLocation = new Point(-1, -1);
				}
				doutp.writeInt((int) wordsworthDlgLocation.getX());
				doutp.writeInt((int) wordsworthDlgLocation.getY());
				if (wordsworthDlgSize == null) {
					wordsworthDlgSize = new Dimension(-1, -1);
				}
				doutp.writeInt((int) wordsworthDlgSize.getWidth());
				doutp.writeInt((int) wordsworthDlgSize.getHeight());

				// n1mm
				if (n1mmDlgLocation == null) {
					n1mmDlgLocation = new Point(-1, -1);
				}
				doutp.writeInt((int) n1mmDlgLocation.getX());
				doutp.writeInt((int) n1mmDlgLocation.getY());
				if (n1mmDlgSize == null) {
					n1mmDlgSize = new Dimension(-1, -1);
				}
				doutp.writeInt((int) n1mmDlgSize.getWidth());
				doutp.writeInt((int) n1mmDlgSize.getHeight());

				// flexradio
				if (flexradioDlgLocation == null) {
					flexradioDlgLocation = new Point(-1, -1);
				}
				doutp.writeInt((int) flexradioDlgLocation.getX());
				doutp.writeInt((int) flexradioDlgLocation.getY());
				if (flexradioDlgSize == null) {
					flexradioDlgSize = new Dimension(-1, -1);
				}
				doutp.writeInt((int) flexradioDlgSize.getWidth());
				doutp.writeInt((int) flexradioDlgSize.getHeight());

				// Winkeyer setup
				if (winkeyerSetupDlgLocation == null) {
					// This final section is read by the constructor under a catch that tolerates
					// end of file. A jLog.pos that stops after the flexradio section still loads
					// everything before it.
					winkeyerSetupDlgLocation = new Point(-1, -1);
				}
				doutp.writeInt((int) winkeyerSetupDlgLocation.getX());
				doutp.writeInt((int) winkeyerSetupDlgLocation.getY());
				if (winkeyerSetupDlgSize == null) {
					winkeyerSetupDlgSize = new Dimension(-1, -1);
				}
				doutp.writeInt((int) winkeyerSetupDlgSize.getWidth());
				doutp.writeInt((int) winkeyerSetupDlgSize.getHeight());

				// On success the stream is closed here; a failure closes it in the catch below.
				outs.close();
			} catch (Exception ex) {
				ex.printStackTrace();
				if (outs != null) {
					try {
						outs.close();
					} catch (IOException e) {
					}
				}
			}
		} catch (Exception ex) {
			// Prints the trace of any exception that escapes the inner block.
			ex.printStackTrace();
		}
	}

	// write jLog.po2 file
	static void savePos2File() {
		// Writes every pair as a text line key=first,second ending in CR LF. Values come from
		// getX, getY, getWidth and getHeight, which return double, so they carry a decimal part,
		// as in mainLoc=120.0,40.0. readPos2File matches lines by key, so the order of lines here
		// does not matter to it.
		DataOutput doutp;
		OutputStream outs = null;
		try {
			try {
				// Opening FileOutputStream truncates any existing jLog.po2, so the previous text
				// file is gone from this point even if a later write throws.
				outs = new FileOutputStream(JLog.savePath + "jLog.po2");
				doutp = new DataOutputStream(outs);

				// main
				doutp.writeBytes("mainLoc=" + String.valueOf(mainLogFrameLocation.getX()) + ","
						+ String.valueOf(mainLogFrameLocation.getY()) + "\r\n");
				doutp.writeBytes("mainSize=" + String.valueOf(mainLogFrameSize.getWidth()) + ","
						+ String.valueOf(mainLogFrameSize.getHeight()) + "\r\n");
				// dividerLocation is an int, so it is written without a decimal part, as in
				// divLoc=295. That lets the reader parse it with Integer.valueOf.
				doutp.writeBytes("divLoc=" + String.valueOf(dividerLocation) + "\r\n");

				// entry
				if (entryDlgLocation == null) {
					// As in savePosFile, a null pair is replaced in the field itself by -1,-1
					// before it is written, and the replacement stays after the call.
					entryDlgLocation = new Point(-1, -1);
				}
				if (entryDlgSize == null) {
					entryDlgSize = new Dimension(-1, -1);
				}
				doutp.writeBytes("entryLoc=" + String.valueOf(entryDlgLocation.getX()) + ","
						+ String.valueOf(entryDlgLocation.getY()) + "\r\n");
				doutp.writeBytes("entrySize=" + String.valueOf(entryDlgSize.getWidth()) + ","
						+ String.valueOf(entryDlgSize.getHeight()) + "\r\n");

				// clock
				if (clockDlgLocation == null) {
					clockDlgLocation = new Point(-1, -1);
				}
				if (clockDlgSize == null) {
					clockDlgSize = new Dimension(-1, -1);
				}
				doutp.writeBytes("clockLoc=" + String.valueOf(clockDlgLocation.getX()) + ","
						+ String.valueOf(clockDlgLocation.getY()) + "\r\n");
				doutp.writeBytes("clockSize=" + String.valueOf(clockDlgSize.getWidth()) + ","
						+ String.valueOf(clockDlgSize.getHeight()) + "\r\n");

				// keyer
				if (keyerDlgLocation == null) {
					keyerDlgLocation = new Point(-1, -1);
				}
				if (keyerDlgSize == null) {
					keyerDlgSize = new Dimension(-1, -1);
				}
				doutp.writeBytes("keyerLoc=" + String.valueOf(keyerDlgLocation.getX()) + ","
						+ String.valueOf(keyerDlgLocation.getY()) + "\r\n");
				doutp.writeBytes("keyerSize=" + String.valueOf(keyerDlgSize.getWidth()) + ","
						+ String.valueOf(keyerDlgSize.getHeight()) + "\r\n");

				// mini-keyer
				if (miniKeyerDlgLocation == null) {
					miniKeyerDlgLocation = new Point(-1, -1);
				}
				if (miniKeyerDlgSize == null) {
					miniKeyerDlgSize = new Dimension(-1, -1);
				}
				doutp.writeBytes("mKeyerLoc=" + String.valueOf(miniKeyerDlgLocation.getX()) + ","
						+ String.valueOf(miniKeyerDlgLocation.getY()) + "\r\n");
				doutp.writeBytes("mKeyerSize=" + String.valueOf(miniKeyerDlgSize.getWidth()) + ","
						+ String.valueOf(miniKeyerDlgSize.getHeight()) + "\r\n");

				// profile
				if (profileDlgLocation == null) {
					profileDlgLocation = new Point(-1, -1);
				}
				if (profileDlgSize == null) {
					profileDlgSize = new Dimension(-1, -1);
				}
				doutp.writeBytes("profileLoc=" + String.valueOf(profileDlgLocation.getX()) + ","
						+ String.valueOf(profileDlgLocation.getY()) + "\r\n");
				doutp.writeBytes("profileSize=" + String.valueOf(profileDlgSize.getWidth()) + ","
						+ String.valueOf(profileDlgSize.getHeight()) + "\r\n");

				// qrz
				if (qrzDlgLocation == null) {
					qrzDlgLocation = new Point(-1, -1);
				}
				if (qrzDlgSize == null) {
					qrzDlgSize = new Dimension(-1, -1);
				}
				doutp.writeBytes("qrzLoc=" + String.valueOf(qrzDlgLocation.getX()) + ","
						+ String.valueOf(qrzDlgLocation.getY()) + "\r\n");
				doutp.writeBytes("qrzSize=" + String.valueOf(qrzDlgSize.getWidth()) + ","
						+ String.valueOf(qrzDlgSize.getHeight()) + "\r\n");

				// fcc
				if (fccDlgLocation == null) {
					fccDlgLocation = new Point(-1, -1);
				}
				if (fccDlgSize == null) {
					fccDlgSize = new Dimension(-1, -1);
				}
				doutp.writeBytes("fccLoc=" + String.valueOf(fccDlgLocation.getX()) + ","
						+ String.valueOf(fccDlgLocation.getY()) + "\r\n");
				doutp.writeBytes("fccSize=" + String.valueOf(fccDlgSize.getWidth()) + ","
						+ String.valueOf(fccDlgSize.getHeight()) + "\r\n");

				// spot
				if (spotDlgLocation == null) {
					spotDlgLocation = new Point(-1, -1);
				}
				if (spotDlgSize == null) {
					spotDlgSize = new Dimension(-1, -1);
				}
				doutp.writeBytes("spotLoc=" + String.valueOf(spotDlgLocation.getX()) + ","
						+ String.valueOf(spotDlgLocation.getY()) + "\r\n");
				doutp.writeBytes("spotSize=" + String.valueOf(spotDlgSize.getWidth()) + ","
						+ String.valueOf(spotDlgSize.getHeight()) + "\r\n");
				// The divider value is written twice, as in spotDivLoc=100,100. readPos2File uses
				// only the first value.
				doutp.writeBytes("spotDivLoc=" + String.valueOf(spotDividerLocation) + "," + String.valueOf(spotDividerLocation) + "\r\n");

				// map
				if (mapDlgLocation == null) {
					mapDlgLocation = new Point(-1, -1);
				}
				if (mapDlgSize == null) {
					mapDlgSize = new Dimension(-1, -1);
				}
				doutp.writeBytes("mapLoc=" + String.valueOf(mapDlgLocation.getX()) + "," + String.valueOf(mapDlgLocation.getY()) + "\r\n");
				doutp.writeBytes("mapSize=" + String.valueOf(mapDlgSize.getWidth()) + "," + String.valueOf(mapDlgSize.getHeight()) + "\r\n");

				// verify
				if (verifyResultsDlgLocation == null) {
					verifyResultsDlgLocation = new Point(-1, -1);
				}
				if (verifyResultsDlgSize == null) {
					verifyResultsDlgSize = new Dimension(-1, -1);
				}
				doutp.writeBytes("verifyLoc=" + String.valueOf(verifyResultsDlgLocation.getX()) + ","
						+ String.valueOf(verifyResultsDlgLocation.getY()) + "\r\n");
				doutp.writeBytes("verifySize=" + String.valueOf(verifyResultsDlgSize.getWidth()) + ","
						+ String.valueOf(verifyResultsDlgSize.getHeight()) + "\r\n");

				// log
				if (logViewerDlgLocation == null) {
					logViewerDlgLocation = new Point(-1, -1);
				}
				if (logViewerDlgSize == null) {
					logViewerDlgSize = new Dimension(-1, -1);
				}
				doutp.writeBytes("logLoc=" + String.valueOf(logViewerDlgLocation.getX()) + ","
						+ String.valueOf(logViewerDlgLocation.getY()) + "\r\n");
				doutp.writeBytes("logSize=" + String.valueOf(logViewerDlgSize.getWidth()) + ","
						+ String.valueOf(logViewerDlgSize.getHeight()) + "\r\n");

				// qsl
				if (qslViewerDlgLocation == null) {
					qslViewerDlgLocation = new Point(-1, -1);
				}
				if (qslViewerDlgSize == null) {
					qslViewerDlgSize = new Dimension(-1, -1);
				}
				doutp.writeBytes("qslLoc=" + String.valueOf(qslViewerDlgLocation.getX()) + ","
						+ String.valueOf(qslViewerDlgLocation.getY()) + "\r\n");
				doutp.writeBytes("qslSize=" + String.valueOf(qslViewerDlgSize.getWidth()) + ","
						+ String.valueOf(qslViewerDlgSize.getHeight()) + "\r\n");

				// tracker
				if (trackerDlgLocation == null) {
					trackerDlgLocation = new Point(-1, -1);
				}
				if (trackerDlgSize == null) {
					trackerDlgSize = new Dimension(-1, -1);
				}
				doutp.writeBytes("trackerLoc=" + String.valueOf(trackerDlgLocation.getX()) + ","
						+ String.valueOf(trackerDlgLocation.getY()) + "\r\n");
				doutp.writeBytes("trackerSize=" + String.valueOf(trackerDlgSize.getWidth()) + ","
						+ String.valueOf(trackerDlgSize.getHeight()) + "\r\n");

				// memory
				if (memoryDlgLocation == null) {
					// The memory, memory mapping, radio, columns, toolbar, Cabrillo details, flex
					// columns and tracker colors pairs exist only in this text file. They are
					// restored only when jLog.po2 loads.
					memoryDlgLocation = new Point(-1, -1);
				}
				if (memoryDlgSize == null) {
					memoryDlgSize = new Dimension(-1, -1);
				}
				doutp.writeBytes("memoryLoc=" + String.valueOf(memoryDlgLocation.getX()) + ","
						+ String.valueOf(memoryDlgLocation.getY()) + "\r\n");
				doutp.writeBytes("memorySize=" + String.valueOf(memoryDlgSize.getWidth()) + ","
						+ String.valueOf(memoryDlgSize.getHeight()) + "\r\n");

				// memorymapping
				if (memoryMappingDlgLocation == null) {
					memoryMappingDlgLocation = new Point(-1, -1);
				}
				if (memoryMappingDlgSize == null) {
					memoryMappingDlgSize = new Dimension(-1, -1);
				}
				doutp.writeBytes("memoryMappingLoc=" + String.valueOf(memoryMappingDlgLocation.getX()) + ","
						+ String.valueOf(memoryMappingDlgLocation.getY()) + "\r\n");
				doutp.writeBytes("memoryMappingSize=" + String.valueOf(memoryMappingDlgSize.getWidth()) + ","
						+ String.valueOf(memoryMappingDlgSize.getHeight()) + "\r\n");

				// radios
				if (radiosDlgLocation == null) {
					radiosDlgLocation = new Point(-1, -1);
				}
				if (radiosDlgSize == null) {
					radiosDlgSize = new Dimension(-1, -1);
				}
				doutp.writeBytes("radioLoc=" + String.valueOf(radiosDlgLocation.getX()) + ","
						+ String.valueOf(radiosDlgLocation.getY()) + "\r\n");
				doutp.writeBytes("radioSize=" + String.valueOf(radiosDlgSize.getWidth()) + ","
						+ String.valueOf(radiosDlgSize.getHeight()) + "\r\n");

				// columns
				if (columnsDlgLocation == null) {
					columnsDlgLocation = new Point(-1, -1);
				}
				if (columnsDlgSize == null) {
					columnsDlgSize = new Dimension(-1, -1);
				}
				doutp.writeBytes("columnsLoc=" + String.valueOf(columnsDlgLocation.getX()) + ","
						+ String.valueOf(columnsDlgLocation.getY()) + "\r\n");
				doutp.writeBytes("columnsSize=" + String.valueOf(columnsDlgSize.getWidth()) + ","
						+ String.valueOf(columnsDlgSize.getHeight()) + "\r\n");

				// toolbar
				if (toolbarDlgLocation == null) {
					toolbarDlgLocation = new Point(-1, -1);
				}
				if (toolbarDlgSize == null) {
					toolbarDlgSize = new Dimension(-1, -1);
				}
				doutp.writeBytes("toolbarLoc=" + String.valueOf(toolbarDlgLocation.getX()) + ","
						+ String.valueOf(toolbarDlgLocation.getY()) + "\r\n");
				doutp.writeBytes("toolbarSize=" + String.valueOf(toolbarDlgSize.getWidth()) + ","
						+ String.valueOf(toolbarDlgSize.getHeight()) + "\r\n");

				// cabrillo details
				if (cabrilloDetailsDlgLocation == null) {
					cabrilloDetailsDlgLocation = new Point(-1, -1);
				}
				if (cabrilloDetailsDlgSize == null) {
					cabrilloDetailsDlgSize = new Dimension(-1, -1);
				}
				doutp.writeBytes("cabrilloDetailsLoc=" + String.valueOf(cabrilloDetailsDlgLocation.getX()) + ","
						+ String.valueOf(cabrilloDetailsDlgLocation.getY()) + "\r\n");
				doutp.writeBytes("cabrilloDetailsSize=" + String.valueOf(cabrilloDetailsDlgSize.getWidth()) + ","
						+ String.valueOf(cabrilloDetailsDlgSize.getHeight()) + "\r\n");

				// flex columns
				if (flexColumnsDlgLocation == null) {
					flexColumnsDlgLocation = new Point(-1, -1);
				}
				if (flexColumnsDlgSize == null) {
					flexColumnsDlgSize = new Dimension(-1, -1);
				}
				doutp.writeBytes("flexColumnsLoc=" + String.valueOf(flexColumnsDlgLocation.getX()) + ","
						+ String.valueOf(flexColumnsDlgLocation.getY()) + "\r\n");
				doutp.writeBytes("flexColumnsSize=" + String.valueOf(flexColumnsDlgSize.getWidth()) + ","
						+ String.valueOf(flexColumnsDlgSize.getHeight()) + "\r\n");

				// tracker colors
				if (colorsDlgLocation == null) {
					colorsDlgLocation = new Point(-1, -1);
				}
				if (colorsDlgSize == null) {
					colorsDlgSize = new Dimension(-1, -1);
				}
				doutp.writeBytes("trackerColorsLoc=" + String.valueOf(colorsDlgLocation.getX()) + ","
						+ String.valueOf(colorsDlgLocation.getY()) + "\r\n");
				doutp.writeBytes("trackerColorsSize=" + String.valueOf(colorsDlgSize.getWidth()) + ","
						+ String.valueOf(colorsDlgSize.getHeight()) + "\r\n");

				// winkeyer
				if (winkeyerDlgLocation == null) {
					winkeyerDlgLocation = new Point(-1, -1);
				}
				if (winkeyerDlgSize == null) {
					winkeyerDlgSize = new Dimension(-1, -1);
				}
				doutp.writeBytes("winkeyerLoc=" + String.valueOf(winkeyerDlgLocation.getX()) + ","
						+ String.valueOf(winkeyerDlgLocation.getY()) + "\r\n");
				doutp.writeBytes("winkeyerSize=" + String.valueOf(winkeyerDlgSize.getWidth()) + ","
						+ String.valueOf(winkeyerDlgSize.getHeight()) + "\r\n");

				// winkeyer setup
				if (winkeyerSetupDlgLocation == null) {
					// A -1,-1 winkeyer setup location written here is turned back into null by the
					// reader, and a -1,-1 size becomes null too.
					winkeyerSetupDlgLocation = new Point(-1, -1);
				}
				if (winkeyerSetupDlgSize == null) {
					winkeyerSetupDlgSize = new Dimension(-1, -1);
				}
				doutp.writeBytes("winkeyerSetupLoc=" + String.valueOf(winkeyerSetupDlgLocation.getX()) + ","
						+ String.valueOf(winkeyerSetupDlgLocation.getY()) + "\r\n");
				doutp.writeBytes("winkeyerSetupSize=" + String.valueOf(winkeyerSetupDlgSize.getWidth()) + ","
						+ String.valueOf(winkeyerSetupDlgSize.getHeight()) + "\r\n");

				// label
				if (labelDlgLocation == null) {
					labelDlgLocation = new Point(-1, -1);
				}
				if (labelDlgSize == null) {
					labelDlgSize = new Dimension(-1, -1);
				}
				doutp.writeBytes("labelLoc=" + String.valueOf(labelDlgLocation.getX()) + "," + String.valueOf(labelDlgLocation.getY()) + "\r\n");
				doutp.writeBytes("labelSize=" + String.valueOf(labelDlgSize.getWidth()) + "," + String.valueOf(labelDlgSize.getHeight()) + "\r\n");

				// wordsworth
				if (wordsworthDlgLocation == null) {
					wordsworthDlgLocation = new Point(-1, -1);
				}
				if (wordsworthDlgSize == null) {
					wordsworthDlgSize = new Dimension(-1, -1);
				}
				doutp.writeBytes("wordsworthLoc=" + String.valueOf(wordsworthDlgLocation.getX()) + "," + String.valueOf(wordsworthDlgLocation.getY()) + "\r\n");
				doutp.writeBytes("wordsworthSize=" + String.valueOf(wordsworthDlgSize.getWidth()) + "," + String.valueOf(wordsworthDlgSize.getHeight()) + "\r\n");

				// n1mm
				if (n1mmDlgLocation == null) {
					n1mmDlgLocation = new Point(-1, -1);
				}
				if (n1mmDlgSize == null) {
					n1mmDlgSize = new Dimension(-1, -1);
				}
				doutp.writeBytes("n1mmLoc=" + String.valueOf(n1mmDlgLocation.getX()) + "," + String.valueOf(n1mmDlgLocation.getY()) + "\r\n");
				doutp.writeBytes("n1mmSize=" + String.valueOf(n1mmDlgSize.getWidth()) + "," + String.valueOf(n1mmDlgSize.getHeight()) + "\r\n");

				// flexradio
				if (flexradioDlgLocation == null) {
					flexradioDlgLocation = new Point(-1, -1);
				}
				if (flexradioDlgSize == null) {
					flexradioDlgSize = new Dimension(-1, -1);
				}
				doutp.writeBytes("flexradioLoc=" + String.valueOf(flexradioDlgLocation.getX()) + ","
						+ String.valueOf(flexradioDlgLocation.getY()) + "\r\n");
				doutp.writeBytes("flexradioSize=" + String.valueOf(flexradioDlgSize.getWidth()) + ","
						+ String.valueOf(flexradioDlgSize.getHeight()) + "\r\n");

				// flush runs only when every line was written without an exception; a failure
				// closes the stream in the catch below.
				outs.flush();
				outs.close();
			} catch (Exception ex) {
				ex.printStackTrace();
				if (outs != null) {
					try {
						outs.close();
					} catch (IOException e) {
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}	
	
	// read jLog.po2 file
	static boolean readPos2File() {
		// Returns true only when jLog.po2 opened, every line was handled without an exception, and
		// adjustSizes completed; the constructor then skips jLog.pos. On a false return, fields
		// assigned from earlier lines stay in place.
		DataInput dinp;
		InputStream ins;

		try {
			// A missing file makes the FileInputStream constructor throw, and the outer catch
			// turns that into false.
			ins = new FileInputStream(JLog.savePath + "jLog.po2");
			dinp = new DataInputStream(ins);
			// DataInputStream.readLine reads bytes up to a line end and returns null at end of
			// file. It treats each byte as one character, which matches writeBytes writing only
			// the low byte of each char.
			String line = dinp.readLine();
			Tokenizer tok = null;
			if (line != null) {
				// Each line gets its own Tokenizer built with '=' and ',', the two separators
				// savePos2File uses, and tokens are taken in order: key first, then values. An
				// empty file gives a null first line, skips the loop and goes straight to
				// adjustSizes.
				tok = new Tokenizer(line, '=', ',');
			}
			String locX, locY, sizeW, sizeH;
			while (line != null) {
				// The first token is the key. A key that matches no branch is skipped without
				// error.
				String token = tok.getNextToken();
				try {
					if (token.equals("mainLoc")) {
						locX = tok.getNextToken();
						locY = tok.getNextToken();
						// Values are parsed as double and truncated by intValue, because
						// savePos2File writes them with a decimal part. For example, 120.0,40.0
						// becomes Point(120,40), and -1.0,-1.0 becomes Point(-1,-1), which stays a
						// real point here.
						mainLogFrameLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY)
								.intValue());
					} else if (token.equals("mainSize")) {
						sizeW = tok.getNextToken();
						sizeH = tok.getNextToken();
						mainLogFrameSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH)
								.intValue());
						// A non-positive width or height replaces the whole main size with
						// 850x525. For example, 800,-1 becomes 850x525, not 800x525.
						if (mainLogFrameSize.height <= 0 || mainLogFrameSize.width <= 0) {
							mainLogFrameSize = new Dimension(850, 525);						
						}
					} else if (token.equals("divLoc")) {
						// divLoc is parsed with Integer.valueOf, which throws on a value with a
						// decimal part and sends the load down the failure path. savePos2File
						// writes it as a plain int.
						dividerLocation = Integer.valueOf(tok.getNextToken());
					} else if (token.equals("entryLoc")) {
						locX = tok.getNextToken();
						locY = tok.getNextToken();
						entryDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY)
								.intValue());
					} else if (token.equals("entrySize")) {
						sizeW = tok.getNextToken();
						sizeH = tok.getNextToken();
						entryDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH)
								.intValue());
						if (entryDlgSize.height <= 0 || entryDlgSize.width <= 0) {
							entryDlgSize = new Dimension(540, 575);						
						}
					} else if (token.equals("clockLoc")) {
						locX = tok.getNextToken();
						locY = tok.getNextToken();
						clockDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY)
								.intValue());
					} else if (token.equals("clockSize")) {
						sizeW = tok.getNextToken();
						sizeH = tok.getNextToken();
						// The clock, keyer and mini-keyer sizes get no range check here.
						// adjustSizes later brings the two keyer sizes into range, but the clock
						// size keeps whatever was read.
						clockDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH)
								.intValue());
					} else if (token.equals("keyerLoc")) {
						locX = tok.getNextToken();
						locY = tok.getNextToken();
						keyerDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY)
								.intValue());
					} else if (token.equals("keyerSize")) {
						sizeW = tok.getNextToken();
						sizeH = tok.getNextToken();
						keyerDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH)
								.intValue());
					} else if (token.equals("mKeyerLoc")) {
						locX = tok.getNextToken();
						locY = tok.getNextToken();
						miniKeyerDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY)
								.intValue());
					} else if (token.equals("mKeyerSize")) {
						sizeW = tok.getNextToken();
						sizeH = tok.getNextToken();
						miniKeyerDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(
								sizeH).intValue());
					} else if (token.equals("profileLoc")) {
						locX = tok.getNextToken();
						locY = tok.getNextToken();
						profileDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY)
								.intValue());
					} else if (token.equals("profileSize")) {
						sizeW = tok.getNextToken();
						sizeH = tok.getNextToken();
						profileDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH)
								.intValue());
						if (profileDlgSize.height <= 0 || profileDlgSize.width <= 0) {
							profileDlgSize = new Dimension(695, 780);						
						}
					} else if (token.equals("qrzLoc")) {
						locX = tok.getNextToken();
						locY = tok.getNextToken();
						qrzDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY)
								.intValue());
					} else if (token.equals("qrzSize")) {
						sizeW = tok.getNextToken();
						sizeH = tok.getNextToken();
						qrzDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH)
								.intValue());
						if (qrzDlgSize.height <= 0 || qrzDlgSize.width <= 0) {
							qrzDlgSize = new Dimension(540, 420);						
						}
					} else if (token.equals("fccLoc")) {
						locX = tok.getNextToken();
						locY = tok.getNextToken();
						fccDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY)
								.intValue());
						if (fccDlgLocation.equals(new Point(-1, -1))) {
							fccDlgLocation = null;
						}
					} else if (token.equals("fccSize")) {
						sizeW = tok.getNextToken();
						sizeH = tok.getNextToken();
						fccDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH)
								.intValue());
						if (fccDlgSize.height <= 0 || fccDlgSize.width <= 0) {
							fccDlgSize = null;
						}
					} else if (token.equals("spotLoc")) {
						locX = tok.getNextToken();
						locY = tok.getNextToken();
						spotDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY)
								.intValue());
					} else if (token.equals("spotSize")) {
						sizeW = tok.getNextToken();
						sizeH = tok.getNextToken();
						spotDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH)
								.intValue());
						if (spotDlgSize.height <= 0 || spotDlgSize.width <= 0) {
							spotDlgSize = new Dimension(740, 410);						
						}
					} else if (token.equals("spotDivLoc")) {
						// Integer.valueOf takes only the first value, so spotDivLoc=100,100 sets
						// the divider to 100. The repeated copy is dropped when the next line gets
						// a new Tokenizer.
						spotDividerLocation = Integer.valueOf(tok.getNextToken());
					} else if (token.equals("mapLoc")) {
						locX = tok.getNextToken();
						locY = tok.getNextToken();
						mapDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY).intValue());
					} else if (token.equals("mapSize")) {
						sizeW = tok.getNextToken();
						sizeH = tok.getNextToken();
						mapDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH).intValue());
						if (mapDlgSize.height <= 0 || mapDlgSize.width <= 0) {
							mapDlgSize = new Dimension(900, 700);						
						}
					} else if (token.equals("verifyLoc")) {
						locX = tok.getNextToken();
						locY = tok.getNextToken();
						verifyResultsDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(
								locY).intValue());
					} else if (token.equals("verifySize")) {
						sizeW = tok.getNextToken();
						sizeH = tok.getNextToken();
						verifyResultsDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(
								sizeH).intValue());
						if (verifyResultsDlgSize.height <= 0 || verifyResultsDlgSize.width <= 0) {
							verifyResultsDlgSize = new Dimension(1300, 460);						
						}
					} else if (token.equals("logLoc")) {
						locX = tok.getNextToken();
						locY = tok.getNextToken();
						logViewerDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY)
								.intValue());
					} else if (token.equals("logSize")) {
						sizeW = tok.getNextToken();
						sizeH = tok.getNextToken();
						logViewerDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH)
								.intValue());
						if (logViewerDlgSize.height <= 0 || logViewerDlgSize.width <= 0) {
							logViewerDlgSize = new Dimension(600, 350);						
						}
					} else if (token.equals("qslLoc")) {
						locX = tok.getNextToken();
						locY = tok.getNextToken();
						qslViewerDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY)
								.intValue());
					} else if (token.equals("qslSize")) {
						sizeW = tok.getNextToken();
						sizeH = tok.getNextToken();
						qslViewerDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH)
								.intValue());
						if (qslViewerDlgSize.height <= 0 || qslViewerDlgSize.width <= 0) {
							qslViewerDlgSize = new Dimension(540, 420);						
						}
					} else if (token.equals("trackerLoc")) {
						locX = tok.getNextToken();
						locY = tok.getNextToken();
						trackerDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY)
								.intValue());
					} else if (token.equals("trackerSize")) {
						sizeW = tok.getNextToken();
						sizeH = tok.getNextToken();
						trackerDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH)
								.intValue());
						if (trackerDlgSize.height <= 0 || trackerDlgSize.width <= 0) {
							trackerDlgSize = new Dimension(640, 410);						
						}
					} else if (token.equals("memoryLoc")) {
						locX = tok.getNextToken();
						locY = tok.getNextToken();
						memoryDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY)
								.intValue());
					} else if (token.equals("memorySize")) {
						sizeW = tok.getNextToken();
						sizeH = tok.getNextToken();
						memoryDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH)
								.intValue());
						if (memoryDlgSize.height <= 0 || memoryDlgSize.width <= 0) {
							memoryDlgSize = new Dimension(200, 350);						
						}
					} else if (token.equals("memoryMappingLoc")) {
						locX = tok.getNextToken();
						locY = tok.getNextToken();
						memoryMappingDlgLocation = new Point(Double.valueOf(locX).intValue(),
								Double.valueOf(locY).intValue());
					} else if (token.equals("memoryMappingSize")) {
						sizeW = tok.getNextToken();
						sizeH = tok.getNextToken();
						memoryMappingDlgSize = new Dimension(Double.valueOf(sizeW).intValue(),
								Double.valueOf(sizeH).intValue());
						if (memoryMappingDlgSize.height <= 0 || memoryMappingDlgSize.width <= 0) {
							memoryMappingDlgSize = new Dimension(310, 150);						
						}
					} else if (token.equals("radioLoc")) {
						locX = tok.getNextToken();
						locY = tok.getNextToken();
						radiosDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY).intValue());
					} else if (token.equals("radioSize")) {
						sizeW = tok.getNextToken();
						sizeH = tok.getNextToken();
						radiosDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH).intValue());
						if (radiosDlgSize.height <= 0 || radiosDlgSize.width <= 0) {
							radiosDlgSize = new Dimension(635, 700);						
						}
					} else if (token.equals("columnsLoc")) {
						locX = tok.getNextToken();
						locY = tok.getNextToken();
						columnsDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY)
								.intValue());
					} else if (token.equals("columnsSize")) {
						sizeW = tok.getNextToken();
						sizeH = tok.getNextToken();
						columnsDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH)
								.intValue());
						if (columnsDlgSize.height <= 0 || columnsDlgSize.width <= 0) {
							columnsDlgSize = new Dimension(540, 565);						
						}					
					}else if (token.equals("toolbarLoc")) {
						locX = tok.getNextToken();
						locY = tok.getNextToken();
						toolbarDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY)
								.intValue());
					} else if (token.equals("toolbarSize")) {
						sizeW = tok.getNextToken();
						sizeH = tok.getNextToken();
						toolbarDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH)
								.intValue());
						if (toolbarDlgSize.height <= 0 || toolbarDlgSize.width <= 0) {
							toolbarDlgSize = new Dimension(530, 385);						
						}
					} else if (token.equals("cabrilloDetailsLoc")) {
						locX = tok.getNextToken();
						locY = tok.getNextToken();
						cabrilloDetailsDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY)
								.intValue());
					} else if (token.equals("cabrilloDetailsSize")) {
						sizeW = tok.getNextToken();
						sizeH = tok.getNextToken();
						cabrilloDetailsDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH)
								.intValue());
						if (cabrilloDetailsDlgSize.height <= 0 || cabrilloDetailsDlgSize.width <= 0) {
							cabrilloDetailsDlgSize = new Dimension(290, 485);						
						}
					} else if (token.equals("flexColumnsLoc")) {
						locX = tok.getNextToken();
						locY = tok.getNextToken();
						flexColumnsDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY)
								.intValue());
					} else if (token.equals("flexColumnsSize")) {
						sizeW = tok.getNextToken();
						sizeH = tok.getNextToken();
						flexColumnsDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH)
								.intValue());
						if (flexColumnsDlgSize.height <= 0 || flexColumnsDlgSize.width <= 0) {
							flexColumnsDlgSize = new Dimension(220, 750);						
						}					
					} else if (token.equals("trackerColorsLoc")) {
						locX = tok.getNextToken();
						locY = tok.getNextToken();
						colorsDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY)
								.intValue());
					} else if (token.equals("trackerColorsSize")) {
						sizeW = tok.getNextToken();
						sizeH = tok.getNextToken();
						colorsDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH)
								.intValue());
						if (colorsDlgSize.height <= 0 || colorsDlgSize.width <= 0) {
							colorsDlgSize = new Dimension(695, 500);						
						}					
					} else if (token.equals("winkeyerLoc")) {
						locX = tok.getNextToken();
						locY = tok.getNextToken();
						winkeyerDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY)
								.intValue());
						// Only the winkeyer and fcc location branches map -1,-1 back to null. Every
						// other location keeps Point(-1,-1) after a text load.
						if (winkeyerDlgLocation.equals(new Point(-1, -1))) {
							winkeyerDlgLocation = null;
						}
					} else if (token.equals("winkeyerSize")) {
						sizeW = tok.getNextToken();
						sizeH = tok.getNextToken();
						winkeyerDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH)
								.intValue());
						if (winkeyerDlgSize.height <= 0 || winkeyerDlgSize.width <= 0) {
							// Here a non-positive size becomes null rather than a default, so the
							// winkeyer dialog gets no stored size at all.
							winkeyerDlgSize = null;
						}					
					} else if (token.equals("winkeyerSetupLoc")) {
						locX = tok.getNextToken();
						locY = tok.getNextToken();
						winkeyerSetupDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(
								locY).intValue());
						if (winkeyerSetupDlgLocation.equals(new Point(-1, -1))) {
							winkeyerSetupDlgLocation = null;
						}
					} else if (token.equals("winkeyerSetupSize")) {
						sizeW = tok.getNextToken();
						sizeH = tok.getNextToken();
						winkeyerSetupDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(
								sizeH).intValue());
						if (winkeyerSetupDlgSize.height <= 0 || winkeyerSetupDlgSize.width <= 0) {
							winkeyerSetupDlgSize = null;
						}					
					} else if (token.equals("labelLoc")) {
						locX = tok.getNextToken();
						locY = tok.getNextToken();
						labelDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY).intValue());
					} else if (token.equals("labelSize")) {
						sizeW = tok.getNextToken();
						sizeH = tok.getNextToken();
						labelDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH).intValue());
						if (labelDlgSize.height <= 0 || labelDlgSize.width <= 0) {
							labelDlgSize = new Dimension(449, 260);						
						}
					} else if (token.equals("wordsworthLoc")) {
						locX = tok.getNextToken();
						locY = tok.getNextToken();
						wordsworthDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY).intValue());
					} else if (token.equals("wordsworthSize")) {
						sizeW = tok.getNextToken();
						sizeH = tok.getNextToken();
						wordsworthDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH).intValue());
						// The wordsworth size uses a limit of 100 instead of 0. A saved 150x90 has
						// a height of 90, which is at most 100, so it becomes 160x215, while
						// 150x120 is kept.
						if (wordsworthDlgSize.height <= 100 || wordsworthDlgSize.width <= 100) {
							wordsworthDlgSize = new Dimension(160, 215);						
						}
					} else if (token.equals("n1mmLoc")) {
						locX = tok.getNextToken();
						locY = tok.getNextToken();
						n1mmDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY).intValue());
					} else if (token.equals("n1mmSize")) {
						sizeW = tok.getNextToken();
						sizeH = tok.getNextToken();
						n1mmDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH).intValue());
						// The n1mm check compares height with 406 and width with 587. A saved size
						// 600 wide and 450 high passes both and is kept, while 600 wide and 400
						// high fails on height and is replaced by Dimension(588, 407).
						if (n1mmDlgSize.height <= 406 || n1mmDlgSize.width <= 587) {
							n1mmDlgSize = new Dimension(588, 407);						
						}					
					}  else if (token.equals("flexradioLoc")) {
						locX = tok.getNextToken();
						locY = tok.getNextToken();
						flexradioDlgLocation = new Point(Double.valueOf(locX).intValue(), Double.valueOf(locY).intValue());
					} else if (token.equals("flexradioSize")) {
						sizeW = tok.getNextToken();
						sizeH = tok.getNextToken();
						flexradioDlgSize = new Dimension(Double.valueOf(sizeW).intValue(), Double.valueOf(sizeH).intValue());
						// flexradio sizes must exceed 294 wide and 110 high. A saved 300x112 is
						// kept, 300x100 becomes 295x114, and a -1,-1 sentinel also becomes
						// 295x114.
						if (flexradioDlgSize.height <= 110 || flexradioDlgSize.width <= 294) {
							flexradioDlgSize = new Dimension(295, 114);						
						}					
					}
				} catch (Exception ex) {
					// Any exception while handling a line closes the file and returns false, so
					// the constructor falls back to jLog.pos. Fields set by earlier lines of this
					// file are not reset.
					try {
						dinp = null;
						ins.close();
					} catch (IOException e) {
					}
					return false;
				}
				// Each line gets a fresh Tokenizer, which drops any tokens left unread on the
				// previous line.
				line = dinp.readLine();
				if (line != null) {
					tok = new Tokenizer(line, '=', ',');
				}
			}
			try {
				ins.close();
			} catch (IOException e) {
			}
			// adjustSizes runs only after the whole file has been read, so its minimums override
			// whatever the keyer and mini-keyer lines set. It dereferences both sizes, so if
			// either is still null because the file lacked that line, the exception reaches the
			// outer catch and the load returns false.
			adjustSizes();
			return true;
		} catch (Exception ex) {
			// Returning false hands the load over to the binary file in the constructor.
			return false;
		}
	}
	
	/**
	 * Make adjustments in case something goes wrong
	 */
	static void adjustSizes() {
		// The size is changed in place with setSize, so any caller holding the same Dimension sees
		// the new value. For example, a stored -1,-1 is at most 450 wide and becomes 539x60, while
		// 500x58 is kept.
		if (miniKeyerDlgSize.getWidth() <= 450 || miniKeyerDlgSize.getHeight() <= 55) {
			miniKeyerDlgSize.setSize(539, 60);
		}
		
		// Keyer sizes at most 200 wide or at most 500 high become 236x583. For example, 220x480 is
		// replaced because of its height, while 250x600 is kept.
		if (keyerDlgSize.getWidth() <= 200 || keyerDlgSize.getHeight() <= 500) {
			keyerDlgSize.setSize(236, 583);
		}
	}

	/**
	 * @return the clockDlgLocation
	 */
	static Point getClockDlgLocation() {
		// Returns the shared Point itself, so a caller that moves it changes the stored value. It
		// is null until loaded or set, and Point(-1,-1) after a save that found it null.
		return clockDlgLocation;
	}

	/**
	 * @return the clockDlgSize
	 */
	static Dimension getClockDlgSize() {
		// After a text load this can be a non-positive Dimension, because that path applies no
		// minimum to the clock size.
		return clockDlgSize;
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
		// The pair behind this getter is stored under the trackerColors keys in jLog.po2 and has
		// no place in jLog.pos.
		return colorsDlgSize;
	}

	/**
	 * @return the columnsDlgLocation
	 */
	static Point getColumnsDlgLocation() {
		return columnsDlgLocation;
	}

	/**
	 * @return the columnsDlgSize
	 */
	static Dimension getColumnsDlgSize() {
		return columnsDlgSize;
	}

	/**
	 * @return the mainLogFrameLocation
	 */
	static Point getMainLogFrameLocation() {
		return mainLogFrameLocation;
	}

	/**
	 * @return the mainLogFrameSize
	 */
	static Dimension getMainLogFrameSize() {
		// Both save methods read this size without a null check, so it must be set before
		// savePosFile runs.
		return mainLogFrameSize;
	}

	/**
	 * @return the countyDlgLocation
	 */
	static Point getCountyDlgLocation() {
		// No load or save touches this pair, so it returns null unless setCountyDlgLocation was
		// called during this run.
		return countyDlgLocation;
	}

	/**
	 * @return the countyDlgSize
	 */
	static Dimension getCountyDlgSize() {
		return countyDlgSize;
	}

	/**
	 * @return the fccDlgLocation
	 */
	static Point getFccDlgLocation() {
		return fccDlgLocation;
	}

	/**
	 * @return the fccDlgSize
	 */
	static Dimension getFccDlgSize() {
		return fccDlgSize;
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
	 * @return the entryDlgLocation
	 */
	static Point getEntryDlgLocation() {
		return entryDlgLocation;
	}

	/**
	 * @return the entryDlgSize
	 */
	static Dimension getEntryDlgSize() {
		// After a text load, a non-positive entry size has already been replaced by 540x575. After
		// a binary load of a -1,-1 size it is null instead.
		return entryDlgSize;
	}

	/**
	 * @return the keyerDlgLocation
	 */
	static Point getKeyerDlgLocation() {
		return keyerDlgLocation;
	}

	/**
	 * @return the keyerDlgSize
	 */
	static Dimension getKeyerDlgSize() {
		// After a successful text load this size is more than 200 wide and more than 500 high
		// because of adjustSizes. After a binary-only load it can be null or any stored value.
		return keyerDlgSize;
	}

	/**
	 * @return the logViewerDlgLocation
	 */
	static Point getLogViewerDlgLocation() {
		return logViewerDlgLocation;
	}

	/**
	 * @return the logViewerDlgSize
	 */
	static Dimension getLogViewerDlgSize() {
		return logViewerDlgSize;
	}

	/**
	 * @return the memoryDlgLocation
	 */
	static Point getMemoryDlgLocation() {
		return memoryDlgLocation;
	}

	/**
	 * @return the memoryDlgSize
	 */
	static Dimension getMemoryDlgSize() {
		return memoryDlgSize;
	}

	/**
	 * @return the memoryMappingDlgLocation
	 */
	static Point getMemoryMappingDlgLocation() {
		return memoryMappingDlgLocation;
	}

	/**
	 * @return the memoryMappingDlgSize
	 */
	static Dimension getMemoryMappingDlgSize() {
		return memoryMappingDlgSize;
	}

	/**
	 * @return the radiosDlgLocation
	 */
	static Point getRadiosDlgLocation() {
		return radiosDlgLocation;
	}

	/**
	 * @return the radiosDlgSize
	 */
	static Dimension getRadiosDlgSize() {
		return radiosDlgSize;
	}

	/**
	 * @return the mapDlgLocation
	 */
	public static Point getMapDlgLocation() {
		return mapDlgLocation;
	}

	/**
	 * @return the mapDlgSize
	 */
	public static Dimension getMapDlgSize() {
		return mapDlgSize;
	}
	
	/**
	 * @return the spotDlgLocation
	 */
	static Point getSpotDlgLocation() {
		return spotDlgLocation;
	}

	/**
	 * @return the spotDlgSize
	 */
	static Dimension getSpotDlgSize() {
		return spotDlgSize;
	}

	/**
	 * @return the profileDlgLocation
	 */
	static Point getProfileDlgLocation() {
		return profileDlgLocation;
	}

	/**
	 * @return the profileDlgSize
	 */
	static Dimension getProfileDlgSize() {
		return profileDlgSize;
	}

	/**
	 * @return the qrzDlgLocation
	 */
	static Point getQrzDlgLocation() {
		return qrzDlgLocation;
	}

	/**
	 * @return the qrzDlgSize
	 */
	static Dimension getQrzDlgSize() {
		return qrzDlgSize;
	}

	/**
	 * @return the qslViewerDlgLocation
	 */
	public static Point getQslViewerDlgLocation() {
		return qslViewerDlgLocation;
	}

	/**
	 * @return the qslViewerDlgSize
	 */
	public static Dimension getQslViewerDlgSize() {
		return qslViewerDlgSize;
	}

	/**
	 * @return the toolbarDlgLocation
	 */
	static Point getToolbarDlgLocation() {
		return toolbarDlgLocation;
	}

	/**
	 * @return the toolbarDlgSize
	 */
	static Dimension getToolbarDlgSize() {
		return toolbarDlgSize;
	}

	/**
	 * @return the Cabrillo Details dialog location
	 */
	public static Point getCabrilloDetailsDlgLocation() {
		return cabrilloDetailsDlgLocation;
	}

	/**
	 * @return the Cabrillo Details dialog size
	 */
	public static Dimension getCabrilloDetailsDlgSize() {
		// Non-null from the start because of the field initializer, and a text load replaces it
		// only with a positive size. It can be null only if set that way, and then a save writes
		// -1,-1.
		return cabrilloDetailsDlgSize;
	}

	/**
	 * @return the trackerDlgLocation
	 */
	static Point getTrackerDlgLocation() {
		return trackerDlgLocation;
	}

	/**
	 * @return the trackerDlgSize
	 */
	static Dimension getTrackerDlgSize() {
		return trackerDlgSize;
	}

	/**
	 * @return the verifyResultsDlgLocation
	 */
	public static Point getVerifyResultsDlgLocation() {
		return verifyResultsDlgLocation;
	}

	/**
	 * @return the verifyResultsDlgSize
	 */
	public static Dimension getVerifyResultsDlgSize() {
		return verifyResultsDlgSize;
	}

	/**
	 * @return the dividerLocation
	 */
	static int getDividerLocation() {
		// Holds 295 until a file or the setter changes it.
		return dividerLocation;
	}

	/**
	 * @return the spot divider location
	 */
	static int getSpotDividerLocation() {
		// Holds 100 until a file or the setter changes it.
		return spotDividerLocation;
	}

	/**
	 * @return the winkeyerDlgLocation
	 */
	public static Point getWinkeyerDlgLocation() {
		return winkeyerDlgLocation;
	}

	/**
	 * @return the winkeyerDlgSize
	 */
	public static Dimension getWinkeyerDlgSize() {
		// Null when no positive size was stored. Both readers produce null in that case, unlike
		// most other sizes, which the text reader replaces with a default.
		return winkeyerDlgSize;
	}

	/**
	 * @return the winkeyerSetupDlgLocation
	 */
	public static Point getWinkeyerSetupDlgLocation() {
		// Null when the stored location was -1,-1, or when jLog.pos ended before its final
		// section.
		return winkeyerSetupDlgLocation;
	}

	/**
	 * @return the winkeyerSetupDlgSize
	 */
	public static Dimension getWinkeyerSetupDlgSize() {
		return winkeyerSetupDlgSize;
	}
	
	/**
	 * @return the labelDlgLocation
	 */
	static Point getLabelDlgLocation() {
		return labelDlgLocation;
	}

	/**
	 * @return the labelDlgSize
	 */
	static Dimension getLabelDlgSize() {
		return labelDlgSize;
	}

	/**
	 * @return the wordsworthDlgLocation
	 */
	static Point getWordsworthDlgLocation() {
		return wordsworthDlgLocation;
	}

	/**
	 * @return the wordsworthDlgSize
	 */
	static Dimension getWordsworthDlgSize() {
		// After a text load the size is either larger than 100 on both sides or exactly 160x215.
		return wordsworthDlgSize;
	}
	
	/**
	 * @return the n1mmDlgLocation
	 */
	static Point getN1mmDlgLocation() {
		return n1mmDlgLocation;
	}

	/**
	 * @return the n1mmDlgSize
	 */
	static Dimension getN1mmDlgSize() {
		// After a text load the size is either more than 587 wide and 406 high, or Dimension(588,
		// 407).
		return n1mmDlgSize;
	}
	
	/**
	 * @return the flexradioDlgLocation
	 */
	static Point getFlexradioDlgLocation() {
		return flexradioDlgLocation;
	}

	/**
	 * @return the flexradioDlgSize
	 */
	static Dimension getFlexradioDlgSize() {
		// After a text load the size is either more than 294 wide and 110 high, or 295x114.
		return flexradioDlgSize;
	}
	
	/**
	 * @param mainLogFrameLocation
	 *            the mainLogFrameLocation to set
	 */
	static void setMainLogFrameLocation(Point mainLogFrameLocation) {
		// Must not be given null if a save follows. Both save methods dereference this field with
		// no substitute, and the exception stops the rest of that file from being written.
		ScreenManager.mainLogFrameLocation = mainLogFrameLocation;
	}

	/**
	 * @param mainLogFrameSize
	 *            the mainLogFrameSize to set
	 */
	static void setMainLogFrameSize(Dimension mainLogFrameSize) {
		ScreenManager.mainLogFrameSize = mainLogFrameSize;
	}

	/**
	 * @param entryDlgLocation
	 *            the entryDlgLocation to set
	 */
	static void setEntryDlgLocation(Point entryDlgLocation) {
		ScreenManager.entryDlgLocation = entryDlgLocation;
	}

	/**
	 * @param entryDlgSize
	 *            the entryDlgSize to set
	 */
	static void setEntryDlgSize(Dimension entryDlgSize) {
		ScreenManager.entryDlgSize = entryDlgSize;
	}

	/**
	 * @param clockDlgLocation
	 *            the clockDlgLocation to set
	 */
	static void setClockDlgLocation(Point clockDlgLocation) {
		ScreenManager.clockDlgLocation = clockDlgLocation;
	}

	/**
	 * @param clockDlgSize
	 *            the clockDlgSize to set
	 */
	static void setClockDlgSize(Dimension clockDlgSize) {
		ScreenManager.clockDlgSize = clockDlgSize;
	}

	/**
	 * @param keyerDlgLocation
	 *            the keyerDlgLocation to set
	 */
	static void setKeyerDlgLocation(Point keyerDlgLocation) {
		ScreenManager.keyerDlgLocation = keyerDlgLocation;
	}

	/**
	 * @param keyerDlgSize
	 *            the keyerDlgSize to set
	 */
	static void setKeyerDlgSize(Dimension keyerDlgSize) {
		// Stores the caller's Dimension itself. adjustSizes changes sizes with setSize, so a later
		// text load can resize the object the caller still holds.
		ScreenManager.keyerDlgSize = keyerDlgSize;
	}

	/**
	 * @param logViewerDlgLocation
	 *            the logViewerDlgLocation to set
	 */
	static void setLogViewerDlgLocation(Point logViewerDlgLocation) {
		ScreenManager.logViewerDlgLocation = logViewerDlgLocation;
	}

	/**
	 * @param logViewerDlgSize
	 *            the logViewerDlgSize to set
	 */
	static void setLogViewerDlgSize(Dimension logViewerDlgSize) {
		ScreenManager.logViewerDlgSize = logViewerDlgSize;
	}

	/**
	 * @param memoryDlgLocation
	 *            the memoryDlgLocation to set
	 */
	public static void setMemoryDlgLocation(Point memoryDlgLocation) {
		ScreenManager.memoryDlgLocation = memoryDlgLocation;
	}

	/**
	 * @param memoryDlgSize
	 *            the memoryDlgSize to set
	 */
	public static void setMemoryDlgSize(Dimension memoryDlgSize) {
		ScreenManager.memoryDlgSize = memoryDlgSize;
	}

	/**
	 * @param radiosDlgLocation
	 *            the radiosDlgLocation to set
	 */
	public static void setRadiosDlgLocation(Point radiosDlgLocation) {
		ScreenManager.radiosDlgLocation = radiosDlgLocation;
	}

	/**
	 * @param radiosDlgSize
	 *            the radiosDlgSize to set
	 */
	public static void setRadiosDlgSize(Dimension radiosDlgSize) {
		ScreenManager.radiosDlgSize = radiosDlgSize;
	}

	/**
	 * @param mapDlgLocation
	 *            the mapDlgLocation to set
	 */
	static void setMapDlgLocation(Point mapDlgLocation) {
		ScreenManager.mapDlgLocation = mapDlgLocation;
	}
	
	/**
	 * @param mapDlgSize
	 *            the mapDlgSize to set
	 */
	static void setMapDlgSize(Dimension mapDlgSize) {
		ScreenManager.mapDlgSize = mapDlgSize;
	}

	/**
	 * @param spotDlgLocation
	 *            the spotDlgLocation to set
	 */
	static void setSpotDlgLocation(Point spotDlgLocation) {
		ScreenManager.spotDlgLocation = spotDlgLocation;
	}
	
	/**
	 * @param spotDlgSize
	 *            the spotDlgSize to set
	 */
	static void setSpotDlgSize(Dimension spotDlgSize) {
		ScreenManager.spotDlgSize = spotDlgSize;
	}

	/**
	 * @param profileDlgLocation
	 *            the profileDlgLocation to set
	 */
	static void setProfileDlgLocation(Point profileDlgLocation) {
		ScreenManager.profileDlgLocation = profileDlgLocation;
	}

	/**
	 * @param profileDlgSize
	 *            the profileDlgSize to set
	 */
	static void setProfileDlgSize(Dimension profileDlgSize) {
		ScreenManager.profileDlgSize = profileDlgSize;
	}

	/**
	 * @param qrzDlgLocation
	 *            the qrzDlgLocation to set
	 */
	static void setQrzDlgLocation(Point qrzDlgLocation) {
		ScreenManager.qrzDlgLocation = qrzDlgLocation;
	}

	/**
	 * @param qrzDlgSize
	 *            the qrzDlgSize to set
	 */
	static void setQrzDlgSize(Dimension qrzDlgSize) {
		ScreenManager.qrzDlgSize = qrzDlgSize;
	}

	/**
	 * @param qslViewerDlgLocation
	 *            the qslViewerDlgLocation to set
	 */
	public static void setQslViewerDlgLocation(Point qslViewerDlgLocation) {
		ScreenManager.qslViewerDlgLocation = qslViewerDlgLocation;
	}

	/**
	 * @param qslViewerDlgSize
	 *            the qslViewerDlgSize to set
	 */
	public static void setQslViewerDlgSize(Dimension qslViewerDlgSize) {
		ScreenManager.qslViewerDlgSize = qslViewerDlgSize;
	}

	/**
	 * @param countyDlgLocation
	 *            the countyDlgLocation to set
	 */
	static void setCountyDlgLocation(Point countyDlgLocation) {
		// This value lives only for the current run, since neither save method writes the county
		// pair.
		ScreenManager.countyDlgLocation = countyDlgLocation;
	}

	/**
	 * @param countyDlgSize
	 *            the countyDlgSize to set
	 */
	static void setCountyDlgSize(Dimension countyDlgSize) {
		ScreenManager.countyDlgSize = countyDlgSize;
	}

	/**
	 * @param columnsDlgLocation
	 *            the columnsDlgLocation to set
	 */
	static void setColumnsDlgLocation(Point columnsDlgLocation) {
		ScreenManager.columnsDlgLocation = columnsDlgLocation;
	}

	/**
	 * @param columnsDlgSize
	 *            the columnsDlgSize to set
	 */
	static void setColumnsDlgSize(Dimension columnsDlgSize) {
		ScreenManager.columnsDlgSize = columnsDlgSize;
	}

	/**
	 * @param colorsDlgLocation
	 *            the colorsDlgLocation to set
	 */
	static void setColorsDlgLocation(Point colorsDlgLocation) {
		ScreenManager.colorsDlgLocation = colorsDlgLocation;
	}

	/**
	 * @param colorsDlgSize
	 *            the colorsDlgSize to set
	 */
	static void setColorsDlgSize(Dimension colorsDlgSize) {
		ScreenManager.colorsDlgSize = colorsDlgSize;
	}

	/**
	 * @param fccDlgLocation
	 *            the fccDlgLocation to set
	 */
	static void setFccDlgLocation(Point fccDlgLocation) {
		ScreenManager.fccDlgLocation = fccDlgLocation;
	}

	/**
	 * @param fccDlgSize
	 *            the fccDlgSize to set
	 */
	static void setFccDlgSize(Dimension fccDlgSize) {
		ScreenManager.fccDlgSize = fccDlgSize;
	}

	/**
	 * @param flexColumnsDlgLocation
	 *            the flexColumnsDlgLocation to set
	 */
	static void setFlexColumnsDlgLocation(Point flexColumnsDlgLocation) {
		ScreenManager.flexColumnsDlgLocation = flexColumnsDlgLocation;
	}

	/**
	 * @param flexColumnsDlgSize
	 *            the flexColumnsDlgSize to set
	 */
	static void setFlexColumnsDlgSize(Dimension flexColumnsDlgSize) {
		ScreenManager.flexColumnsDlgSize = flexColumnsDlgSize;
	}

	/**
	 * @return the mini keyer dialog location
	 */
	static Point getMiniKeyerDlgLocation() {
		return miniKeyerDlgLocation;
	}

	/**
	 * @param miniKeyerDlgLocation
	 *            the miniKeyerDlgLocation to set
	 */
	static void setMiniKeyerDlgLocation(Point miniKeyerDlgLocation) {
		ScreenManager.miniKeyerDlgLocation = miniKeyerDlgLocation;
	}

	/**
	 * @return the mini keyer Dimension
	 */
	static Dimension getMiniKeyerDlgSize() {
		return miniKeyerDlgSize;
	}

	/**
	 * @param miniKeyerDlgSize
	 *            the miniKeyerDlgSize to set
	 */
	static void setMiniKeyerDlgSize(Dimension miniKeyerDlgSize) {
		// Stores the caller's Dimension, which adjustSizes may later resize in place during a text
		// load.
		ScreenManager.miniKeyerDlgSize = miniKeyerDlgSize;
	}

	/**
	 * @param verifyResultsDlgLocation
	 *            the verifyResultsDlgLocation to set
	 */
	public static void setVerifyResultsDlgLocation(Point verifyResultsDlgLocation) {
		ScreenManager.verifyResultsDlgLocation = verifyResultsDlgLocation;
	}

	/**
	 * @param verifyResultsDlgSize
	 *            the verifyResultsDlgSize to set
	 */
	public static void setVerifyResultsDlgSize(Dimension verifyResultsDlgSize) {
		ScreenManager.verifyResultsDlgSize = verifyResultsDlgSize;
	}

	/**
	 * @param cabrilloDetailsDlgLocation the location to set
	 */
	public static void setCabrilloDetailsDlgLocation(Point cabrilloDetailsDlgLocation) {
		ScreenManager.cabrilloDetailsDlgLocation = cabrilloDetailsDlgLocation;
	}

	/**
	 * @param cabrilloDetailsDlgSize the size to set
	 */
	public static void setCabrilloDetailsDlgSize(Dimension cabrilloDetailsDlgSize) {
		// A null set here is saved as -1,-1, and the next text load then restores the 290x485
		// fallback.
		ScreenManager.cabrilloDetailsDlgSize = cabrilloDetailsDlgSize;
	}
	
	/**
	 * @param trackerDlgLocation
	 *            the trackerDlgLocation to set
	 */
	public static void setTrackerDlgLocation(Point trackerDlgLocation) {
		ScreenManager.trackerDlgLocation = trackerDlgLocation;
	}

	/**
	 * @param trackerDlgSize
	 *            the trackerDlgSize to set
	 */
	public static void setTrackerDlgSize(Dimension trackerDlgSize) {
		ScreenManager.trackerDlgSize = trackerDlgSize;
	}

	/**
	 * @param toolbarDlgLocation
	 *            the toolbarDlgLocation to set
	 */
	static void setToolbarDlgLocation(Point toolbarDlgLocation) {
		ScreenManager.toolbarDlgLocation = toolbarDlgLocation;
	}

	/**
	 * @param toolbarDlgSize
	 *            the toolbarDlgSize to set
	 */
	static void setToolbarDlgSize(Dimension toolbarDlgSize) {
		ScreenManager.toolbarDlgSize = toolbarDlgSize;
	}

	/**
	 * @param memoryMappingDlgLocation
	 *            the memoryMappingDlgLocation to set
	 */
	public static void setMemoryMappingDlgLocation(Point memoryMappingDlgLocation) {
		ScreenManager.memoryMappingDlgLocation = memoryMappingDlgLocation;
	}

	/**
	 * @param memoryMappingDlgSize
	 *            the memoryMappingDlgSize to set
	 */
	public static void setMemoryMappingDlgSize(Dimension memoryMappingDlgSize) {
		ScreenManager.memoryMappingDlgSize = memoryMappingDlgSize;
	}

	/**
	 * @param location
	 *            the dividerLocation to set
	 */
	static void setDividerLocation(int location) {
		// No range check is applied, and the value is written as-is to both files.
		dividerLocation = location;
	}

	/**
	 * @param location
	 *            the spot divider location to set
	 */
	static void setSpotDividerLocation(int location) {
		// No range check is applied. In jLog.pos the value goes right after the spot size, and in
		// jLog.po2 it is written twice on one line.
		spotDividerLocation = location;
	}

	/**
	 * @param winkeyerDlgLocation
	 *            the winkeyerDlgLocation to set
	 */
	public static void setWinkeyerDlgLocation(Point winkeyerDlgLocation) {
		ScreenManager.winkeyerDlgLocation = winkeyerDlgLocation;
	}

	/**
	 * @param winkeyerDlgSize
	 *            the winkeyerDlgSize to set
	 */
	public static void setWinkeyerDlgSize(Dimension winkeyerDlgSize) {
		ScreenManager.winkeyerDlgSize = winkeyerDlgSize;
	}

	/**
	 * @param winkeyerSetupDlgLocation
	 *            the winkeyerSetupDlgLocation to set
	 */
	public static void setWinkeyerSetupDlgLocation(Point winkeyerSetupDlgLocation) {
		ScreenManager.winkeyerSetupDlgLocation = winkeyerSetupDlgLocation;
	}

	/**
	 * @param winkeyerSetupDlgSize
	 *            the winkeyerSetupDlgSize to set
	 */
	public static void setWinkeyerSetupDlgSize(Dimension winkeyerSetupDlgSize) {
		// Null is allowed and means no stored size. It is saved as -1,-1 and read back as null by
		// both readers.
		ScreenManager.winkeyerSetupDlgSize = winkeyerSetupDlgSize;
	}
	
	/**
	 * @param pt
	 *            the labelDlgLocation to set
	 */
	static void setLabelDlgLocation(Point pt) {
		labelDlgLocation = pt;
	}

	/**
	 * @param dim
	 *            the labelDlgSize to set
	 */
	static void setLabelDlgSize(Dimension dim) {
		labelDlgSize = dim;
	}

	/**
	 * @param pt
	 *            the wordsworthDlgLocation to set
	 */
	public static void setWordsworthDlgLocation(Point pt) {
		wordsworthDlgLocation = pt;
	}

	/**
	 * @param dim
	 *            the wordsworthDlgSize to set
	 */
	public static void setWordsworthDlgSize(Dimension dim) {
		// A null size is saved as -1,-1, which comes back from jLog.po2 as 160x215 and from
		// jLog.pos as null.
		wordsworthDlgSize = dim;
	}
	
	/**
	 * @param pt
	 *            the n1mmDlgLocation to set
	 */
	public static void setN1mmDlgLocation(Point pt) {
		n1mmDlgLocation = pt;
	}

	/**
	 * @param dim
	 *            the n1mmDlgSize to set
	 */
	public static void setN1mmDlgSize(Dimension dim) {
		// A null size is saved as -1,-1, which comes back from jLog.po2 as Dimension(588, 407) and
		// from jLog.pos as null.
		n1mmDlgSize = dim;
	}
	
	/**
	 * @param pt
	 *            the flexradioDlgLocation to set
	 */
	public static void setFlexradioDlgLocation(Point pt) {
		flexradioDlgLocation = pt;
	}

	/**
	 * @param dim
	 *            the flexradioDlgSize to set
	 */
	public static void setFlexradioDlgSize(Dimension dim) {
		// Null is allowed. The next save writes -1,-1, and a later text load replaces it with
		// 295x114, while a binary load gives null.
		flexradioDlgSize = dim;
	}
}
