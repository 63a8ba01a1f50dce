/*
 * Shows the current UTC time and date in a small dialog refreshed by an inner thread. Each dialog
 * starts its own ClockHandler during construction. The thread checks the clock every second and
 * rewrites the text only when the minute changes. Closing the window clears
 * MainLogFrame.mainLogFrame.clockOn and isRunning, and the thread then disposes the dialog within
 * about a second.
 */
package org.galvono.jlog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class ClockDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Volatile because the window event thread clears it while the clock thread polls it.
	 */
	private volatile boolean isRunning = true;
	private JPanel rootPanel = new JPanel();
  private BorderLayout rootLayout = new BorderLayout();
  private JTextField timeTextField = new JTextField();
  private JPanel datePanel = new JPanel();
  private JLabel dateLabel = new JLabel();
  private FlowLayout dateLayout = new FlowLayout();
  private JPanel northSpacerPanel = new JPanel();
  private JPanel westSpacerPanel = new JPanel();
  private JPanel eastSpacerPanel = new JPanel();

  public ClockDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      jbInit();
      pack();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public ClockDialog() {
    this(null, "", false);
  }

  /**
   * Places the time field in the centre, the date label below it and spacer panels on the other
   * sides, then starts the clock thread last, so the thread never updates labels that are not yet
   * created.
   */
  private void jbInit() throws Exception {
    rootPanel.setLayout(rootLayout);
    rootPanel.setPreferredSize(new Dimension(160, 70));
    timeTextField.setPreferredSize(new Dimension(4, 50));
    timeTextField.setHorizontalAlignment(SwingConstants.CENTER);
    timeTextField.setRequestFocusEnabled(false);
    // Font style 1 is bold and 0 (for the date label) is plain.
    timeTextField.setFont(new Font("Dialog", 1, 36));
    timeTextField.setEditable(false);
    dateLabel.setFont(new Font("Lucida Grande", 0, 15));
    dateLabel.setHorizontalAlignment(SwingConstants.CENTER);
    dateLabel.setPreferredSize(new Dimension(115, 20));
    datePanel.setPreferredSize(new Dimension(81, 24));
    datePanel.setLayout(dateLayout);
    dateLayout.setHgap(20);
    dateLayout.setVgap(0);
    northSpacerPanel.setPreferredSize(new Dimension(10, 5));
    westSpacerPanel.setPreferredSize(new Dimension(5, 10));
    eastSpacerPanel.setPreferredSize(new Dimension(5, 10));
    getContentPane().add(rootPanel);
    rootPanel.add(timeTextField, BorderLayout.CENTER);
    rootPanel.add(datePanel, BorderLayout.SOUTH);
    datePanel.add(dateLabel, null);
    rootPanel.add(northSpacerPanel, BorderLayout.NORTH);
    rootPanel.add(westSpacerPanel, BorderLayout.WEST);
    rootPanel.add(eastSpacerPanel, BorderLayout.EAST);
    ClockHandler clHandler = new ClockHandler();
    // start this clock with its own flag set
    isRunning = true;
    clHandler.start();
  }

private class ClockHandler extends Thread {
	private Calendar cal = null;
	private TimeZone tz;
	/**
	 * Minutes run 0 to 59, so -1 forces an update on the first pass.
	 */
	private int last = -1;
	private ClockHandler() {
		TZ utc = new TZ();
		tz = utc.getUTC_TZ();
	}

  @Override
	public void run() {
		do {
			cal = Calendar.getInstance(tz);
			int curr = cal.get(Calendar.MINUTE);
			// Updates happen on a minute change, for example 12:05:59 to 12:06:00 changes 5 to 6.
			if (curr != last) {
				last = curr;
				String date = Util.formatDate(cal);
				String time = Util.formatTime(cal);
				dateLabel.setText(date);
				timeTextField.setText(time);
			}
			try {
				sleep(1000);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} while (isRunning);
		
		// Disposal happens here instead of in the close handler, once the loop sees isRunning
		// cleared.
		dispose();
	}
}
  
  /**
   * Only the closing event is handled and super is not called, so other window events skip
   * JDialog's default processing.
   */
  @Override
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			MainLogFrame.mainLogFrame.clockOn = false;
			isRunning = false;
		}
	}
}
