/*
 * Builds a dialog where the user picks which log fields must match for two entries to count as
 * duplicates, and whether to merge them or delete them automatically. The constructor sets a
 * preferred size, lays out every component in jbInit and then packs, so the preferred size decides
 * the final size. Each choice is a public check box that the code holding the dialog reads after
 * it closes. Cancel disposes the dialog. OK gets no listener here, so any action on OK has to be
 * added from outside.
 */
package org.galvono.jlog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class DuplicatesDialog extends JDialog {

	private final JPanel contentPanel = new JPanel();
	public JButton okButton;
	public JCheckBox dateCheckBox;
	public JCheckBox timeCheckBox;
	public JCheckBox stationCheckBox;
	public JCheckBox frequencyCheckBox;
	public JCheckBox modeCheckBox;
	public JCheckBox sentCheckBox;
	public JCheckBox rcvdCheckBox;
	public JCheckBox endCheckBox;

	private JLabel headerLabel;
	private JPanel checkPanel;
	public JCheckBox autoDeleteCheckBox;
	public JCheckBox mergeCheckBox;

	/**
	 * Create the dialog.
	 */
	public DuplicatesDialog(Frame frame, String title, boolean modal) {
		// pack() uses the preferred size of 270 by 430, which overrides the bounds set inside
		// jbInit. An exception while building the components is printed and the dialog is still
		// returned, possibly only partly built.
		super(frame, title, modal);
		setPreferredSize(new Dimension(270, 430));
		try {
			jbInit();
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void jbInit() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// Only the 100, 100 position survives, because pack() in the constructor replaces the 220
		// by 300 size with the preferred size.
		setBounds(100, 100, 220, 300);
		getContentPane().setLayout(new BorderLayout());
		FlowLayout fl_contentPanel = new FlowLayout();
		// With left alignment and the fixed widths below (header 230, check panel 250, merge box
		// 230), each of these takes its own row in the flow.
		fl_contentPanel.setAlignment(FlowLayout.LEFT);
		contentPanel.setLayout(fl_contentPanel);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		headerLabel = new JLabel("Find duplicate entries");
		headerLabel.setFont(new Font("Lucida Grande", Font.PLAIN, 14));
		headerLabel.setPreferredSize(new Dimension(230, 25));
		contentPanel.add(headerLabel);

		checkPanel = new JPanel();
		checkPanel.setBorder(new TitledBorder(null, "Check fields", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		// The check panel keeps its default centred FlowLayout, and each box is 150 pixels wide
		// and fills a row, so the eight boxes stack inside the 260-pixel height.
		checkPanel.setPreferredSize(new Dimension(250, 260));
		contentPanel.add(checkPanel);

		dateCheckBox = new JCheckBox("Date");
		checkPanel.add(dateCheckBox);
		// All eight field boxes start selected, so by default every field must match.
		dateCheckBox.setSelected(true);
		dateCheckBox.setPreferredSize(new Dimension(150, 23));

		timeCheckBox = new JCheckBox("Time");
		checkPanel.add(timeCheckBox);
		timeCheckBox.setSelected(true);
		timeCheckBox.setPreferredSize(new Dimension(150, 23));

		stationCheckBox = new JCheckBox("Station");
		checkPanel.add(stationCheckBox);
		stationCheckBox.setSelected(true);
		stationCheckBox.setPreferredSize(new Dimension(150, 23));

		frequencyCheckBox = new JCheckBox("Frequency");
		checkPanel.add(frequencyCheckBox);
		frequencyCheckBox.setSelected(true);
		frequencyCheckBox.setPreferredSize(new Dimension(150, 23));

		modeCheckBox = new JCheckBox("Mode");
		checkPanel.add(modeCheckBox);
		modeCheckBox.setSelected(true);
		modeCheckBox.setPreferredSize(new Dimension(150, 23));

		sentCheckBox = new JCheckBox("Sent QSL");
		checkPanel.add(sentCheckBox);
		sentCheckBox.setSelected(true);
		sentCheckBox.setPreferredSize(new Dimension(150, 23));

		rcvdCheckBox = new JCheckBox("Received QSL");
		checkPanel.add(rcvdCheckBox);
		rcvdCheckBox.setSelected(true);
		rcvdCheckBox.setPreferredSize(new Dimension(150, 23));

		endCheckBox = new JCheckBox("End time");
		endCheckBox.setSelected(true);
		endCheckBox.setPreferredSize(new Dimension(150, 23));
		checkPanel.add(endCheckBox);

		mergeCheckBox = new JCheckBox("Merge duplicate entries");
		mergeCheckBox.setPreferredSize(new Dimension(230, 23));
		contentPanel.add(mergeCheckBox);

		// Unlike the other boxes, this one starts unselected and has no preferred size.
		autoDeleteCheckBox = new JCheckBox("Delete duplicates automatically");
		contentPanel.add(autoDeleteCheckBox);

		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.CENTER));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton cancelButton = new JButton("Cancel");
				cancelButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Cancel only disposes the dialog: the public boxes keep their states, but
						// nothing else is triggered.
						dispose();
					}
				});
				cancelButton.setActionCommand("Cancel");
				buttonPane.add(cancelButton);
			}
			{
				okButton = new JButton("OK");
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				// Because OK is the default button, it also fires when the user presses Enter.
				getRootPane().setDefaultButton(okButton);
			}
		}
	}
}
