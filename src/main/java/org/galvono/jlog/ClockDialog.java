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
	private volatile boolean isRunning = true;
	private JPanel panel1 = new JPanel();
  private BorderLayout borderLayout1 = new BorderLayout();
  private JTextField timeTextField = new JTextField();
  private JPanel jPanel1 = new JPanel();
  private JLabel dateLabel = new JLabel();
  private FlowLayout flowLayout1 = new FlowLayout();
  private JPanel jPanel2 = new JPanel();
  private JPanel jPanel3 = new JPanel();
  private JPanel jPanel4 = new JPanel();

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

  private void jbInit() throws Exception {
    panel1.setLayout(borderLayout1);
    panel1.setPreferredSize(new Dimension(160, 70));
    timeTextField.setPreferredSize(new Dimension(4, 50));
    timeTextField.setHorizontalAlignment(SwingConstants.CENTER);
    timeTextField.setRequestFocusEnabled(false);
    timeTextField.setFont(new Font("Dialog", 1, 36));
    timeTextField.setEditable(false);
    dateLabel.setFont(new Font("Lucida Grande", 0, 15));
    dateLabel.setHorizontalAlignment(SwingConstants.CENTER);
    dateLabel.setPreferredSize(new Dimension(115, 20));
    jPanel1.setPreferredSize(new Dimension(81, 24));
    jPanel1.setLayout(flowLayout1);
    flowLayout1.setHgap(20);
    flowLayout1.setVgap(0);
    jPanel2.setPreferredSize(new Dimension(10, 5));
    jPanel3.setPreferredSize(new Dimension(5, 10));
    jPanel4.setPreferredSize(new Dimension(5, 10));
    getContentPane().add(panel1);
    panel1.add(timeTextField, BorderLayout.CENTER);
    panel1.add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(dateLabel, null);
    panel1.add(jPanel2, BorderLayout.NORTH);
    panel1.add(jPanel3, BorderLayout.WEST);
    panel1.add(jPanel4, BorderLayout.EAST);
    ClockHandler clHandler = new ClockHandler();
    // start this clock with its own flag set
    isRunning = true;
    clHandler.start();
  }

private class ClockHandler extends Thread {
	private Calendar cal = null;
	private TimeZone tz;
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
		
		dispose();
	}
}
  
  @Override
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			MainLogFrame.mainLogFrame.clockOn = false;
			isRunning = false;
		}
	}
}
