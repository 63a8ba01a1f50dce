/*
 * Paints the spot graphic twice into fresh 650 × 200 images and checks that both give the same
 * pixels, so a repaint with no new data shows what the first paint showed.
 */
package org.galvono.jlog;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/** The spot graphic: a repaint the system asks for shows what the first paint showed. */
class CallsignPainterTest {
    /**
     * Returns all pixels in row order, with a row stride of 650 matching the image width.
     */
    static int[] paint(CallsignPainter p) {
        BufferedImage img = new BufferedImage(650, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        p.paint(g);
        g.dispose();
        return img.getRGB(0, 0, 650, 200, null, 0, 650);
    }

    @Test
    void repaintWithoutRedrawStillShowsCallsAndLabels() {
        CallsignPainter p = new CallsignPainter();
        // The component size matches the image, so the whole graphic lands inside it.
        p.setSize(650, 200);
        p.setRange(14000, 14350, 25, 12);
        p.enterCallsign("dl1abc", 14100, "cw");
        assertArrayEquals(paint(p), paint(p));
    }
}
