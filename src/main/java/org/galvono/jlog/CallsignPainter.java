/*
 * Draws a horizontal frequency scale and, upright above it, up to maxEntries callsigns at their
 * frequency positions, coloured by mode. setRange must supply the scale limits, tick spacing and
 * font size before the first paint. enterCallsign appends calls to three parallel arrays. Every
 * paint draws the scale labels and all stored calls, since lastIndex stays 0.
 */
package org.galvono.jlog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * <p>
 * jLog CallsignPainter subclass
 * </p>
 * <p>
 * Description: draws callsigns on a frequency bar
 * </p>
 */

public class CallsignPainter extends JPanel {
	static final long serialVersionUID = 1L;

	// Attributes
	/** maxentries handled */
	static final int maxEntries = 100;
	/** array holding the callsigns */
	String calls[] = new String[maxEntries];
	/** array holding the callsign frequency */
	int frequency[] = new int[maxEntries];
	/** array holding the modes of the callsigns */
	String modes[] = new String[maxEntries];
	/** number of calls saved */
	public int entries = 0;
	/** margins on each side of the bar */
	public static final int margins = 25;
	/** lowest number on bar */
	int freqLow = 0;
	/** highest number on bar */
	int freqHigh = 0;

	/** interval used for drawing pitches */
	int freqInterval = 0;

	/** size of font in text */
	int fontSize = 12;
	/** used in redraw */
	int lastIndex = 0;
	/** line y coordinate */
	double lineY = 0;

	/** remember highest value */
	public int highestValue = 0;

	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		Dimension dim = getSize();
		double width = dim.getWidth();
		int iWidth = (int) width;
		// The bar sits at 72.5% of the panel height, leaving room above it for the upright
		// callsigns and below it for the labels.
		lineY = dim.getHeight() * 0.725;

		g2.translate(margins, lineY);
		// A 650-pixel wide panel gives 600 here. setRange(14000, 14350, 25, fs) then gives 600 *
		// 25 / 350 = 42 pixels per interval, long ticks every 84 pixels and labels 14.0, 14.05 and
		// so on. freqHigh must differ from freqLow, and the interval is held to at least one
		// pixel so the tick loop always advances.
		highestValue = iWidth - 2 * margins;

		// pixels per frequency interval
		int value = Math.max(1, highestValue * freqInterval / (freqHigh - freqLow));

		// draw the frequency bar
		g2.drawLine(0, 0, highestValue, 0);
		// mark lines and text
		for (int i = 0; i <= highestValue; i += value) {
			// Every second tick, at even multiples of value, is drawn longer and reaches below the
			// line.
			int j = i % (2 * value);
			if (j == 0)
				g2.drawLine(i, 6, i, -3);
			else
				g2.drawLine(i, 4, i, 0);
		}

		g2.setFont(new Font("Serif", Font.PLAIN, 12));

		// lastIndex stays 0, so every paint draws the labels, also one the system asks for.
		if (lastIndex == 0) {
			float current = freqLow;
			for (int i = 0; i <= highestValue; i += 2 * value) {
				String val = "";
				try {
					// Frequencies are shown divided by 1000, so 14050 becomes 14.05.
					val = Float.valueOf(current / 1000).toString();
				} catch (Exception e) {
				}
				g2.drawString(val, i - 15, 25);
				current += (2 * freqInterval);
			}
		}

		g2.setFont(new Font("Serif", Font.PLAIN, fontSize));
		// After this quarter turn counterclockwise, x runs upward from the bar and y runs along
		// it. Text at (10, val) therefore reads bottom to top, 10 pixels above the line and val
		// pixels from the left margin.
		g2.rotate(-Math.PI / 2);

		for (int i = lastIndex; i < entries; i++) {
			if (modes[i].equals("CW"))
				g2.setPaint(Color.BLUE);
			else if (modes[i].equals("SSB"))
				g2.setPaint(Color.RED);
			else
				g2.setPaint(Color.BLACK);
			// With the numbers above, a call at 14100 lands at 42 * 100 / 25 = 168 pixels. Adding
			// half the font size less 2 centres the rotated text on that point.
			int val = value * (frequency[i] - freqLow) / freqInterval;
			g2.drawString(calls[i], 10, val + fontSize / 2 - 2);
		}
	}

	/**
	 * set the range needed for the graphics
	 * 
	 * @param low
	 *            int
	 * @param high
	 *            int
	 * @param interval
	 *            int
	 */
	public void setRange(int low, int high, int interval, int fontSz) {
		freqLow = low;
		freqHigh = high;
		freqInterval = interval;
		fontSize = fontSz;
	}

	/**
	 * Store an entered call
	 * 
	 * @param call
	 *            String
	 */
	public void enterCallsign(String call, int freq, String mode) {
		// Calls beyond maxEntries are dropped. Call and mode are uppercased, so the CW and SSB
		// checks in paint match any input case.
		if (entries < maxEntries) {
			calls[entries] = call.toUpperCase();
			frequency[entries] = freq;
			modes[entries++] = mode.toUpperCase();
		}
	}

	/**
	 * draw all entries again on the next paint
	 */
	public void redraw() {
		lastIndex = 0;
	}
}
