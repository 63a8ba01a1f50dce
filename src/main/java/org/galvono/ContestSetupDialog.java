/*
 * Edits the contest settings of the shared MainLogFrame through its five check-box menu items.
 * When the dialog is built, jbInit copies their selection states into one check box and four radio
 * buttons. OK writes those widget states back to the same items and closes the dialog, while
 * Cancel only closes it. The dialog keeps just a snapshot taken at construction, so
 * MainLogFrame.mainLogFrame must exist before the dialog is created.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Contest - Setup: contest mode on or off and the contest (SAC, ARRL-DX, CQ-WPX, WAE). OK sets the
 * frame's Contest menu items, whose handlers set the contest type, id and mode; Cancel leaves them.
 */
public class ContestSetupDialog extends JDialog
{
	/**
	 * The bundle loads once, when the class initialises. Each key is looked up in jbInit.
	 */
	static ResourceBundle bundle = ResourceBundle.getBundle("org.galvono.Res");

	JPanel mainPanel = new JPanel();
	GridBagLayout gridBagLayout = new GridBagLayout();
	JCheckBox contestModeCheckBox = new JCheckBox();
	JRadioButton sacRadio = new JRadioButton("SAC");
	JRadioButton arrlDxRadio = new JRadioButton("ARRL-DX");
	JRadioButton cqWpxRadio = new JRadioButton("CQ-WPX");
	JRadioButton waeRadio = new JRadioButton("WAE");
	ButtonGroup contestGroup = new ButtonGroup();
	JPanel buttonPanel = new JPanel();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();

	public ContestSetupDialog(Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);
		// If jbInit throws, for example on a missing resource key or a null frame, the error is
		// printed, pack is skipped and a partly built dialog is still returned.
		try
		{
			jbInit();
			pack();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	void jbInit() throws Exception
	{
		MainLogFrame f = MainLogFrame.mainLogFrame;
		mainPanel.setLayout(gridBagLayout);
		contestModeCheckBox.setText(bundle.getString("contestCheckBoxMenuItem_T"));
		contestModeCheckBox.setSelected(f.contestCheckBoxMenuItem.isSelected());
		sacRadio.setSelected(f.sacCheckBoxMenuItem.isSelected());
		arrlDxRadio.setSelected(f.arrlDxCheckBoxMenuItem.isSelected());
		cqWpxRadio.setSelected(f.cqWpxCheckBoxMenuItem.isSelected());
		waeRadio.setSelected(f.waeCheckBoxMenuItem.isSelected());
		// The radios are selected before being grouped. If several menu items were selected,
		// ButtonGroup.add clears every later one, so the first in this order wins. If none was
		// selected, no radio starts selected.
		contestGroup.add(sacRadio);
		contestGroup.add(arrlDxRadio);
		contestGroup.add(cqWpxRadio);
		contestGroup.add(waeRadio);
		mainPanel.add(contestModeCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 8, 4, 8), 0, 0));
		// The array order sets the grid rows below the check box: sacRadio goes in row 1 and
		// waeRadio (i = 3) in row 4. The left inset of 24 indents the radios under the check box.
		JRadioButton[] radios = {sacRadio, arrlDxRadio, cqWpxRadio, waeRadio};
		for (int i = 0; i < radios.length; i++)
			mainPanel.add(radios[i], new GridBagConstraints(0, i + 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 24, 0, 8), 0, 0));

		buttonPanel.setLayout(new FlowLayout());
		okButton.setText(bundle.getString("okButton_T"));
		cancelButton.setText(bundle.getString("cancelButton_T"));
		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				okButton_actionPerformed(e);
			}
		});
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Cancel writes nothing back, so the menu items keep their earlier state.
				dispose();
			}
		});
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
	}

	/**
	 * When no radio is selected, all four contest items are cleared.
	 */
	void okButton_actionPerformed(ActionEvent e)
	{
		MainLogFrame f = MainLogFrame.mainLogFrame;
		// Selecting a contest item also turns contest mode on, so the mode is set last.
		f.sacCheckBoxMenuItem.setSelected(sacRadio.isSelected());
		f.arrlDxCheckBoxMenuItem.setSelected(arrlDxRadio.isSelected());
		f.cqWpxCheckBoxMenuItem.setSelected(cqWpxRadio.isSelected());
		f.waeCheckBoxMenuItem.setSelected(waeRadio.isSelected());
		f.contestCheckBoxMenuItem.setSelected(contestModeCheckBox.isSelected());
		dispose();
	}
}
