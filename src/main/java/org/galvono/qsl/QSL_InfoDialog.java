/*
 * Shows whether a callsign is registered with QSL services. The first two checkboxes come from
 * UsersConfirming's static maps. The other four come from QRZ and HamQTH queries, selected by the
 * profile's preferred-lookup setting. Enter in the callsign field or the Lookup button uppercases
 * the call and passes it to lookup(), which runs the queries through LookupTask.run and then sets
 * the boxes. lookup() and clear() share a generation counter, so a lookup discards its own results
 * when a newer lookup or a clear has happened since it started.
 */
package org.galvono.qsl;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.galvono.jlog.HamQTH;
import org.galvono.jlog.LookupTask;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.Profile;
import org.galvono.jlog.QRZ;
import org.galvono.jlog.UsersConfirming;
import org.galvono.lookup.CallsignDetails;

public class QSL_InfoDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	UsersConfirming uc = null;
	JLabel titleLabel = new JLabel();
	private JPanel panel1 = new JPanel();
	private BorderLayout borderLayout1 = new BorderLayout();
	private JPanel topPanel = new JPanel();
	private JPanel leftPanel = new JPanel();
	private JPanel rightPanel = new JPanel();
	private JPanel jPanel4 = new JPanel();
	JButton okButton = new JButton();
	private FlowLayout fl_topPanel = new FlowLayout();
	private BorderLayout borderLayout2 = new BorderLayout();
	private JPanel bottomPanel = new JPanel();
	private JLabel statusLabel = new JLabel();
	private JButton helpButton = new JButton();
	private FlowLayout fl_bottomPanel = new FlowLayout();
	private final JPanel centerPanel = new JPanel();
	private final JPanel panel = new JPanel();
	JCheckBox eqslAgCheckBox = new JCheckBox("eQSL User Autenticity Guarantied");
	JCheckBox lotwUserCheckBox = new JCheckBox("LoTW User. Last date registered");
	JCheckBox qrzEqslCheckBox = new JCheckBox("Uses eQSL according to QRZ");
	JCheckBox qrzLotwCheckBox = new JCheckBox("Uses LoTW according to QRZ");
	JCheckBox hamqthEqslCheckBox = new JCheckBox("Uses eQSL according to HamQTH");
	private final JCheckBox hamqthLotwCheckBox = new JCheckBox("Uses LoTW according to HamQTH");
	private final JTextField lotwDateTextField = new JTextField();
	public final JTextField callsignTextField = new JTextField();
	private final JButton lookupButton = new JButton("Lookup");
	/**
	 * Incremented by every lookup() and clear(); each lookup keeps its own value and applies
	 * results only if the counter still matches when the queries return.
	 */
	private long lookupGeneration;

	/**
	 * A failure while building components is printed, and the dialog is left as far as it got.
	 */
	public QSL_InfoDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			jbInit();
			pack();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Puts the title, callsign field and Lookup button across the top. The six checkboxes and the
	 * LoTW date field go in the centre, and OK, Help and a status line go at the bottom. myInit()
	 * runs last.
	 */
	private void jbInit() throws Exception {
		panel1.setLayout(borderLayout1);
		panel1.setRequestFocusEnabled(false);
		panel1.setPreferredSize(new Dimension(490, 290));
		panel1.setAutoscrolls(true);
		panel1.setMinimumSize(new Dimension(365, 450));
		topPanel.setPreferredSize(new Dimension(10, 50));
		fl_topPanel.setAlignment(FlowLayout.LEFT);
		fl_topPanel.setVgap(10);
		topPanel.setLayout(fl_topPanel);
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		});
		okButton.setText("OK");
		okButton.setPreferredSize(new Dimension(100, 27));
		okButton.setToolTipText("Close dialogue");
		titleLabel.setText("Registered use of QSL Services");
		titleLabel.setPreferredSize(new Dimension(245, 25));
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setFont(new Font("Dialog", Font.BOLD, 14));
		fl_topPanel.setHgap(10);
		jPanel4.setLayout(borderLayout2);
		statusLabel.setBorder(BorderFactory.createEtchedBorder());
		statusLabel.setPreferredSize(new Dimension(4, 18));
		helpButton.setPreferredSize(new Dimension(100, 27));
		helpButton.setText("Help");
		helpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				helpButton_actionPerformed(e);
			}
		});
		bottomPanel.setLayout(fl_bottomPanel);
		fl_bottomPanel.setHgap(15);
		getContentPane().add(panel1);
		panel1.add(topPanel, BorderLayout.NORTH);
		topPanel.add(titleLabel, null);
		// Pressing Enter in the callsign field runs the same handler as the Lookup button.
		callsignTextField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				lookupButton_actionPerformed(e);
			}
		});
		
		topPanel.add(callsignTextField);
		callsignTextField.setPreferredSize(new Dimension(100, 23));
		lookupButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				lookupButton_actionPerformed(e);
			}
		});
		
		topPanel.add(lookupButton);
		panel1.add(leftPanel, BorderLayout.WEST);
		panel1.add(rightPanel, BorderLayout.EAST);
		panel1.add(jPanel4, BorderLayout.SOUTH);
		jPanel4.add(bottomPanel, BorderLayout.CENTER);
		bottomPanel.add(okButton, null);
		bottomPanel.add(helpButton, null);
		jPanel4.add(statusLabel, BorderLayout.SOUTH);
		
		panel1.add(centerPanel, BorderLayout.CENTER);
		// A plain JPanel's default layout is FlowLayout, so the cast holds. In the 450-pixel panel
		// each 400-pixel box gets its own row (5+400+5=410, and two would not fit). The 250-pixel
		// LoTW box and the 150-pixel date field share a row (5+250+5+150+5=415).
		FlowLayout flowLayout_1 = (FlowLayout) panel.getLayout();
		flowLayout_1.setAlignment(FlowLayout.LEFT);
		panel.setPreferredSize(new Dimension(450, 189));
		centerPanel.add(panel);
		eqslAgCheckBox.setPreferredSize(new Dimension(400, 23));
		panel.add(eqslAgCheckBox);
		panel.add(lotwUserCheckBox);
		lotwUserCheckBox.setPreferredSize(new Dimension(250, 23));
		panel.add(lotwDateTextField);
		lotwDateTextField.setPreferredSize(new Dimension(150, 23));
		panel.add(qrzEqslCheckBox);
		qrzEqslCheckBox.setPreferredSize(new Dimension(400, 23));
		panel.add(qrzLotwCheckBox);
		qrzLotwCheckBox.setPreferredSize(new Dimension(400, 23));
		panel.add(hamqthEqslCheckBox);
		hamqthEqslCheckBox.setPreferredSize(new Dimension(400, 23));
		hamqthLotwCheckBox.setPreferredSize(new Dimension(400, 23));
		hamqthLotwCheckBox.setSelected(false);
		panel.add(hamqthLotwCheckBox);
		myInit();
	}
	
	/**
	 * Reuses the tracker's UsersConfirming when a tracker controller exists, otherwise creates
	 * one; lookup() reads the static hash and hash2 maps, not this uc field.
	 */
	void myInit() {
		if (MainLogFrame.mainLogFrame.trackerController != null) {uc = MainLogFrame.mainLogFrame.trackerController.uc;}
		if (uc == null) {uc = new UsersConfirming();}
	}

	public void lookup(String callsign) {
		titleLabel.setText("Registered use of QSL Services by");
		callsignTextField.setText(callsign);

		// These two boxes need no network: membership in hash ticks the eQSL box, and hash2 maps a
		// call to its LoTW date, which is shown in the text field; a miss clears both.
		if (UsersConfirming.hash.containsKey(callsign)) {
			eqslAgCheckBox.setSelected(true);
		}
		else {
			eqslAgCheckBox.setSelected(false);
		}
		
		if (UsersConfirming.hash2.containsKey(callsign)) {
			lotwUserCheckBox.setSelected(true);
			String date = UsersConfirming.hash2.get(callsign);
			lotwDateTextField.setText(date);
		}
		else {
			lotwUserCheckBox.setSelected(false);
			lotwDateTextField.setText("");
		}
		
		// preference is matched by substring, so a setting that names both QRZ and HamQTH enables
		// both queries.
		final String preference = Profile.wsjtxPreferredLookup;
		final String qrzUser = Profile.qrzUser;
		final String qrzPassword = Profile.qrzPassword;
		final String hamUser = Profile.hamQTH_User;
		final String hamPassword = Profile.hamQTH_Password;

		// The shared clients on MainLogFrame are replaced only when missing or when the profile
		// credentials differ from theirs, so repeated lookups reuse the existing client.
		if (preference.contains("QRZ") && (MainLogFrame.qrz == null || !MainLogFrame.qrz.credentialsMatch(qrzUser, qrzPassword))) {
			MainLogFrame.qrz = new QRZ(qrzUser, qrzPassword);
		}
		if (preference.contains("HamQTH") && (MainLogFrame.hamQTH == null || !MainLogFrame.hamQTH.credentialsMatch(hamUser, hamPassword))) {
			MainLogFrame.hamQTH = new HamQTH(hamUser, hamPassword);
		}

		// Copying the clients into locals means the task uses the ones chosen here, even if a
		// later lookup replaces the shared fields while it runs.
		final QRZ qrz = MainLogFrame.qrz;
		final HamQTH ham = MainLogFrame.hamQTH;
		// results is an array because the lambda cannot assign to captured locals; slot 0 holds
		// QRZ, slot 1 HamQTH.
		final long request = ++lookupGeneration;
		final org.galvono.lookup.CallsignDetails[] results = new org.galvono.lookup.CallsignDetails[2];

		// A disabled service gets CallsignDetails.empty() instead of a query; only results[0] is
		// returned as the task value, so the HamQTH answer reaches the code below only through the
		// array.
		LookupTask.run(this, () -> {
			results[0] = preference.contains("QRZ") ? qrz.find(callsign) : CallsignDetails.empty();
			results[1] = preference.contains("HamQTH") ? ham.find(callsign) : CallsignDetails.empty();
			return results[0];
		});

		// Ignore results of a lookup superseded by a newer one or by clear()
		if (request != lookupGeneration || !callsignTextField.getText().equals(callsign)) {
			// Example: a lookup holding request 3 stops here if clear() or another lookup has
			// moved the counter to 4, or if the field no longer reads the same call.
			return;
		}
		// Boxes for a service not in the preference keep their previous state; a box is ticked
		// only for a found record whose field equals exactly "Yes", so "yes" or a null result
		// leaves it cleared.
		if (preference.contains("QRZ")) {
			qrzEqslCheckBox.setSelected(results[0] != null && results[0].found && results[0].eqsl.equals("Yes"));
			qrzLotwCheckBox.setSelected(results[0] != null && results[0].found && results[0].lotw.equals("Yes"));
		}
		if (preference.contains("HamQTH")) {
			hamqthEqslCheckBox.setSelected(results[1] != null && results[1].found && results[1].eqsl.equals("Yes"));
			hamqthLotwCheckBox.setSelected(results[1] != null && results[1].found && results[1].lotw.equals("Yes"));
		}
	}
	
	/**
	 * The uppercased call is written back before lookup(), which later compares the field's text
	 * against the same string.
	 */
	public void lookupButton_actionPerformed(ActionEvent e) {
		String call = callsignTextField.getText().toUpperCase();
		callsignTextField.setText(call);
		lookup(call);
	}
	
	/**
	 * Hides rather than disposes, so the same dialog and its contents can be shown again.
	 */
	private void okButton_actionPerformed(ActionEvent e) {
		setVisible(false);
	}

	private void helpButton_actionPerformed(ActionEvent e) {
		JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, "The two first fields are used by the Tracker to determine whether or not\r\n"+
				"a qso qualifies for eQSL and LoTW respectively.\r\n"+
				"The other fields are for further information to the user.","jLog QSL Services Info",JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Bumping the generation first makes any lookup still in progress drop its results; the title
	 * label keeps its "by" wording.
	 */
	public void clear() {
		lookupGeneration++;
		callsignTextField.setText("");
		eqslAgCheckBox.setSelected(false);
		lotwUserCheckBox.setSelected(false);
		lotwDateTextField.setText("");
		hamqthEqslCheckBox.setSelected(false);
		hamqthLotwCheckBox.setSelected(false);
		qrzEqslCheckBox.setSelected(false);
		qrzLotwCheckBox.setSelected(false);
	}
}
