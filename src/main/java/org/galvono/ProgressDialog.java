/*
 * Shows a progress window: a status label and a detail label stacked above a progress bar that
 * paints its own text. The labels are package-visible fields, so callers can set their text
 * directly, and the bar is driven through setProgress. The preferred sizes set in
 * layoutComponents, not the content, decide the packed size.
 */
package org.galvono;

import org.galvono.common.VerticalFlowLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

public class ProgressDialog extends JDialog
{
    JPanel mainPanel = new JPanel();
    JProgressBar progressBar = new JProgressBar();
    JLabel statusLabel = new JLabel();
    JPanel statusPanel = new JPanel();
    JPanel progressPanel = new JPanel();
    VerticalFlowLayout mainLayout = new VerticalFlowLayout();
    VerticalFlowLayout statusLayout = new VerticalFlowLayout();
    JLabel detailLabel = new JLabel();

    public ProgressDialog(Frame frame, String title, boolean modal)
    {
        super(frame, title, modal);
        // Layout errors are printed, not rethrown, so construction always completes, possibly with
        // a partly built dialog.
        try
        {
            layoutComponents();
            pack();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public ProgressDialog()
    {
        // No owner frame, an empty title and not modal.
        this(null, "", false);
    }

    private void layoutComponents()
    {
        mainPanel.setLayout(mainLayout);
        // Zero turns debug graphics off for the bar.
        progressBar.setDebugGraphicsOptions(0);
        progressBar.setDoubleBuffered(true);
        progressBar.setPreferredSize(new Dimension(320, 25));
        progressBar.setBorderPainted(true);
        // With string painting on and no string set, the bar shows its percent complete.
        progressBar.setStringPainted(true);
        statusLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        statusLabel.setPreferredSize(new Dimension(320, 20));
        // The text follows the component's orientation.
        statusLabel.setHorizontalAlignment(SwingConstants.LEADING);
        statusLabel.setHorizontalTextPosition(SwingConstants.TRAILING);
        statusPanel.setLayout(statusLayout);
        mainPanel.setPreferredSize(new Dimension(350, 110));
        mainPanel.setRequestFocusEnabled(true);
        mainLayout.setHgap(10);
        mainLayout.setVgap(7);
        statusPanel.setPreferredSize(new Dimension(330, 50));
        detailLabel.setPreferredSize(new Dimension(330, 15));
        progressPanel.setPreferredSize(new Dimension(330, 35));
        // The main panel fills the centre of the content pane; the status and progress panels are
        // added below it in this order, so status sits above the bar.
        getContentPane().add(mainPanel, "Center");
        mainPanel.add(statusPanel, null);
        statusPanel.add(statusLabel, null);
        statusPanel.add(detailLabel, null);
        mainPanel.add(progressPanel, null);
        progressPanel.add(progressBar, null);
    }

    /**
     * The bar's model clamps the value to its range, 0 to 100 unless changed, so setProgress(150)
     * shows 100%.
     */
    final void setProgress(int value)
    {
        progressBar.setValue(value);
    }
}
