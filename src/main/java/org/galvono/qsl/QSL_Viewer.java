/*
 * A frame that shows one QSL card image above a row of Auto, Close, Prev and Next controls. Its
 * size comes from ScreenManager's saved viewer geometry, and it is centred on the main log frame
 * when no location is saved. Closing by the window button or by Close stores the location and size
 * back through ScreenManager and saves them. view() puts a QSL_Display for the given path in the
 * centre. Prev and Next are public and get no listeners in this class.
 */
package org.galvono.qsl;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.ScreenManager;

public class QSL_Viewer extends JFrame {
	private static final long serialVersionUID = 1L;
	public JButton prevButton = new JButton("Prev");
	public JButton nextButton = new JButton("Next");
	public JCheckBox autoCheckBox = new JCheckBox("Auto (3 sec)");
	private JPanel contentPane;

	/**
	 * Create the frame.
	 */
	public QSL_Viewer() {
		setTitle("jLog QSL Viewer");
		Dimension qslDimension = ScreenManager.getQslViewerDlgSize();
		// No size saved yet (first use): a card-sized default
		if (qslDimension == null)
			qslDimension = new Dimension(560, 420);
		Point qslPosition = ScreenManager.getQslViewerDlgLocation();
		// Example: a 1000x800 main frame at (100,50) and a 400x300 viewer give ((1000-400)/2+100,
		// (800-300)/2+50) = (400,300).
		if (qslPosition == null) {
			Dimension frmSize = MainLogFrame.mainLogFrame.getSize();
			Point loc = MainLogFrame.mainLogFrame.getLocation();
			qslPosition = new Point((frmSize.width - qslDimension.width) / 2 + loc.x, (frmSize.height - qslDimension.height) / 2 + loc.y);
		}
		// Any exception while applying location or size is swallowed, and the frame keeps its
		// default geometry.
		try {
			setLocation(qslPosition);
			setSize(qslDimension);
		}
		catch (Exception e) {}
		
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout(0, 0));
		setContentPane(contentPane);
		
		// Saving here as well as in the Close handler keeps the geometry stored whichever way the
		// frame is shut.
		addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
            	ScreenManager.setQslViewerDlgLocation(getLocation());
				ScreenManager.setQslViewerDlgSize(getSize());
				ScreenManager.savePosFile();
            }    
          });
		
		JPanel controlPanel = new JPanel();
		contentPane.add(controlPanel, BorderLayout.SOUTH);
		
		autoCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				autoCheckBox_actionPerformed(e);
			}
		});
		controlPanel.add(autoCheckBox);
		
		JButton closeButton = new JButton("Close");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeButton_actionPerformed(e);
			}
		});
		controlPanel.add(closeButton);
		prevButton.setToolTipText("Previous QSL card");
		controlPanel.add(prevButton);
		nextButton.setToolTipText("Next QSL card");
		controlPanel.add(nextButton);
	}

	/**
	 * QSL_Display reads the file when constructed, so the image is loaded here before the panel
	 * goes into the centre region.
	 */
	public void view(String path) {
		QSL_Display qslPanel = new QSL_Display(path);
		Component shown = ((BorderLayout) contentPane.getLayout()).getLayoutComponent(BorderLayout.CENTER);
		if (shown != null)
			contentPane.remove(shown);
		contentPane.add(qslPanel, BorderLayout.CENTER);
		contentPane.revalidate();
	}

	void closeButton_actionPerformed(ActionEvent e) {
		ScreenManager.setQslViewerDlgLocation(getLocation());
		ScreenManager.setQslViewerDlgSize(getSize());
		ScreenManager.savePosFile();
		dispose();
	}
	/**
	 * Ticking Auto at once unticks and disables the box, so the timed mode cannot be switched on
	 * from this frame.
	 */
	void autoCheckBox_actionPerformed(ActionEvent e) {
		autoCheckBox.setSelected(false);
		autoCheckBox.setEnabled(false);
	}
}
