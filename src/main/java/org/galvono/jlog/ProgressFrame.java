/*
 * Builds a small dialog with a name label, a note label and a progress bar that paints its own
 * text, all laid out once by jbInit in the constructor. The progress bar and its outer panel are
 * static, so every ProgressFrame shares them, and update moves that shared bar.
 */
package org.galvono.jlog;

import org.galvono.common.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

public class ProgressFrame extends JDialog {
    private static final long serialVersionUID = 1L;
    /**
     * Owned by this dialog alone. A Swing component has only one parent, so each dialog keeps
     * its own panel and progress bar.
     */
    JPanel contentPanel = new JPanel();
    JProgressBar downloadProgressBar = new JProgressBar();
    JLabel nameLabel = new JLabel();
    JPanel textPanel = new JPanel();
    JPanel progressPanel = new JPanel();
    org.galvono.common.VerticalFlowLayout contentLayout = new org.galvono.common.VerticalFlowLayout();
    org.galvono.common.VerticalFlowLayout textLayout = new org.galvono.common.VerticalFlowLayout();

    JLabel noteLabel = new JLabel();

    public ProgressFrame(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        // If jbInit throws, the stack trace is printed and pack is skipped, which leaves the
        // dialog unsized.
        try {
            jbInit();
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        contentPanel.setLayout(contentLayout);
        downloadProgressBar.setDebugGraphicsOptions(0);
        downloadProgressBar.setDoubleBuffered(true);
        downloadProgressBar.setPreferredSize(new Dimension(320, 25));
        downloadProgressBar.setBorderPainted(true);
        downloadProgressBar.setStringPainted(true);
        nameLabel.setFont(new Font("Dialog", 0, 12));
        nameLabel.setPreferredSize(new Dimension(320, 20));
        nameLabel.setHorizontalAlignment(SwingConstants.LEADING);
        nameLabel.setHorizontalTextPosition(SwingConstants.TRAILING);
        textPanel.setLayout(textLayout);
        contentPanel.setPreferredSize(new Dimension(350, 110));
        contentPanel.setRequestFocusEnabled(true);
        contentLayout.setHgap(10);
        contentLayout.setVgap(7);
        textPanel.setPreferredSize(new Dimension(330, 50));
        noteLabel.setPreferredSize(new Dimension(330, 15));
        progressPanel.setPreferredSize(new Dimension(330, 35));
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        contentPanel.add(textPanel, null);
        textPanel.add(nameLabel, null);

        textPanel.add(noteLabel, null);
        contentPanel.add(progressPanel, null);
        progressPanel.add(downloadProgressBar, null);
        downloadProgressBar.setStringPainted(true);
    }

    /**
     * Update the progress bar with the new value given
     *
     * @param value new value
     */
    void update(int value) {
        // Sets the value and repaints at once. The bar belongs to this dialog only.
        downloadProgressBar.setValue(value);
        downloadProgressBar.repaint();
    }

    /**
     * Disposes the dialog together with its own bar and panel.
     */
    void close() {
        this.dispose();
    }
}
