/*
 * Loads an image file into a static field and paints it unscaled at the panel's top-left corner.
 * start() adds a new panel to one shared frame, sizes it from ScreenManager or from the image, and
 * centres it on the main log frame when no position is saved. Because the image is static, each
 * new panel replaces the picture for every instance.
 */
package org.galvono.qsl;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.ScreenManager;

public class QSL_Display extends JPanel {
		private static JFrame f;
		private static BufferedImage image;

	public QSL_Display(String path) {
		try {
			image = ImageIO.read(new File(path));
		} 
		catch (IOException ex) {
			image = null;
			ex.printStackTrace();
		}
	}
	
	@Override
    public void paintComponent(Graphics g) {
			g.drawImage(image, 0, 0, null);
			
			repaint();
	    }

		
    public static void start(String path) {
		if (f == null) {
			f = new JFrame("jLog QSL Viewer");
		}
		QSL_Display panel = new QSL_Display(path);
		if (image == null) {
			return;
		}
		f.getContentPane().removeAll();
		f.add(panel);
		f.revalidate();
		Dimension qslDimension = ScreenManager.getQslViewerDlgSize();
		if (qslDimension == null) {
			// With no saved size, the frame is sized from the image plus 20 pixels of height: a
			// 300x200 card gives 300x220.
			qslDimension = new java.awt.Dimension(image.getWidth(), image.getHeight() + 20);
		}
		Point qslPosition = ScreenManager.getQslViewerDlgLocation();
		if (qslPosition == null) {
			Dimension frmSize = MainLogFrame.mainLogFrame.getSize();
			Point loc = MainLogFrame.mainLogFrame.getLocation();
			qslPosition = new Point((frmSize.width - qslDimension.width) / 2 + loc.x, (frmSize.height - qslDimension.height) / 2 + loc.y);
		}
		try {
			f.setLocation(qslPosition);
			f.setSize(qslDimension);
		}
		catch (Exception e) {}
		
        f.setVisible(true);
    }
}
