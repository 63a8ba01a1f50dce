/*
 * Lets the user choose which field each of ten user-defined log columns shows. Each row pairs a
 * label with a combo listing UserFieldDefs.defaultFieldNames, and populateSelections preselects
 * the name stored in MainLogFrame.profile or, without one, the default at the column's own index.
 * Default puts every combo back on its own index, Cancel disposes without changes, and OK writes
 * names into UserFieldDefs and the profile, saves it, maps each selection to an id from
 * UserFieldDefs.defaultFieldIds, closes and makes the log table model rebuild its user-defined
 * columns. defaultFieldNames and defaultFieldIds are read by the same index, so they must stay
 * parallel.
 */
package org.galvono;

import org.galvono.common.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

class ColumnSetupDialog extends JDialog
{
	static ResourceBundle bundle;

	/**
	 * Loaded once when the class initialises and shared by every dialog; if org.galvono.Res cannot be
	 * found, getBundle throws and the class fails to initialise.
	 */
	static
	{
		bundle = ResourceBundle.getBundle("org.galvono.Res");
	}

	JPanel columnsPanel;
	BorderLayout borderLayout;
	JPanel westPanel;
	JPanel titlePanel;
	JPanel eastPanel;
	JPanel buttonPanel;
	JPanel column9Panel;
	JLabel column9Label;
	JComboBox column9Combo;
	JPanel column0Panel;
	JLabel column0Label;
	JComboBox column0Combo;
	JPanel column1Panel;
	JLabel column1Label;
	JComboBox column1Combo;
	JPanel column2Panel;
	JLabel column2Label;
	JComboBox column2Combo;
	JPanel column3Panel;
	JLabel column3Label;
	JComboBox column3Combo;
	JPanel column4Panel;
	JLabel column4Label;
	JComboBox column4Combo;
	JPanel column5Panel;
	JLabel column5Label;
	JComboBox column5Combo;
	JPanel column6Panel;
	JLabel column6Label;
	JComboBox column6Combo;
	JPanel column7Panel;
	JLabel column7Label;
	JComboBox column7Combo;
	JPanel column8Panel;
	JLabel column8Label;
	JComboBox column8Combo;
	JButton cancelButton;
	VerticalFlowLayout verticalFlowLayout;
	JLabel titleLabel;
	FlowLayout titleLayout;
	JButton okButton;
	JButton defaultButton;

	ColumnSetupDialog(Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);
		columnsPanel = new JPanel();
		borderLayout = new BorderLayout();
		westPanel = new JPanel();
		titlePanel = new JPanel();
		eastPanel = new JPanel();
		buttonPanel = new JPanel();
		column9Panel = new JPanel();
		column9Label = new JLabel();
		column9Combo = new JComboBox<>();
		column0Panel = new JPanel();
		column0Label = new JLabel();
		column0Combo = new JComboBox<>();
		column1Panel = new JPanel();
		column1Label = new JLabel();
		column1Combo = new JComboBox<>();
		column2Panel = new JPanel();
		column2Label = new JLabel();
		column2Combo = new JComboBox<>();
		column3Panel = new JPanel();
		column3Label = new JLabel();
		column3Combo = new JComboBox<>();
		column4Panel = new JPanel();
		column4Label = new JLabel();
		column4Combo = new JComboBox<>();
		column5Panel = new JPanel();
		column5Label = new JLabel();
		column5Combo = new JComboBox<>();
		column6Panel = new JPanel();
		column6Label = new JLabel();
		column6Combo = new JComboBox<>();
		column7Panel = new JPanel();
		column7Label = new JLabel();
		column7Combo = new JComboBox<>();
		column8Panel = new JPanel();
		column8Label = new JLabel();
		column8Combo = new JComboBox<>();
		cancelButton = new JButton();
		verticalFlowLayout = new VerticalFlowLayout();
		titleLabel = new JLabel();
		titleLayout = new FlowLayout();
		okButton = new JButton();
		defaultButton = new JButton();

		// Layout and preselection both run inside this try: an exception, for example
		// setSelectedIndex past the end of a short defaultFieldNames list, is printed and pack is
		// skipped, leaving an unsized dialog.
		try
		{
			layoutComponents();
			pack();
			return;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return;
		}
	}

	/**
	 * No owner frame, empty title, not modal.
	 */
	ColumnSetupDialog()
	{
		this(null, "", false);
	}

	private void layoutComponents()
	{
		// The content pane holds the column rows in Center, buttons South, spacer panels West and
		// East and the title North.
		getContentPane().setLayout(borderLayout);

		buttonPanel.setPreferredSize(new Dimension(69, 40));

		columnsPanel.setLayout(verticalFlowLayout);

		columnsPanel.setPreferredSize(new Dimension(340, 430));

		titleLabel.setFont(MainLogFrame.mainLogFrame.headerFont);

		titleLabel.setPreferredSize(new Dimension(300, 20));

		titleLabel.setText(bundle.getString("setup_u_def_cols"));

		titlePanel.setLayout(titleLayout);

		titleLayout.setAlignment(FlowLayout.LEFT);

		titleLayout.setHgap(15);

		titleLayout.setVgap(10);

		titlePanel.setPreferredSize(new Dimension(141, 30));

		// Cancel, OK and Default each get a listener object built around this dialog; the static
		// closeDialogFor and saveAndCloseFor at the end give package code a way into the private
		// cancel and saveAndClose.
		cancelButton.addActionListener(new ColumnSetupCloseForwarder(this));

		okButton.setPreferredSize(new Dimension(85, 27));

		okButton.setText(bundle.getString("okButton_T"));

		okButton.addActionListener(new ColumnSetupSaveCloseRelay(this));

		cancelButton.setPreferredSize(new Dimension(85, 27));

		// Every label is 100 pixels wide and every combo 135 by 20, so the ten rows line up with
		// matching widths.
		column0Label.setPreferredSize(new Dimension(100, 15));

		column1Label.setPreferredSize(new Dimension(100, 15));

		column2Label.setPreferredSize(new Dimension(100, 15));

		column3Label.setPreferredSize(new Dimension(100, 15));

		column4Label.setPreferredSize(new Dimension(100, 15));

		column5Label.setPreferredSize(new Dimension(100, 15));

		column6Label.setPreferredSize(new Dimension(100, 15));

		column7Label.setPreferredSize(new Dimension(100, 15));

		column8Label.setPreferredSize(new Dimension(100, 15));

		column9Label.setPreferredSize(new Dimension(100, 15));

		defaultButton.setPreferredSize(new Dimension(85, 27));

		defaultButton.setText("Default");

		defaultButton.addActionListener(new ColumnSetupActionRelay(this));

		column9Panel.add(column9Label);

		column9Panel.add(column9Combo);

		getContentPane().add(columnsPanel, "Center");

		getContentPane().add(buttonPanel, "South");

		getContentPane().add(westPanel, "West");

		getContentPane().add(eastPanel, "East");

		getContentPane().add(titlePanel, "North");

		titlePanel.add(titleLabel);

		column0Label.setText(bundle.getString("u_def_0"));

		column1Label.setText(bundle.getString("u_def_1"));

		column2Label.setText(bundle.getString("u_def_2"));

		column3Label.setText(bundle.getString("u_def_3"));

		column4Label.setText(bundle.getString("u_def_4"));

		column5Label.setText(bundle.getString("u_def_5"));

		column6Label.setText(bundle.getString("u_def_6"));

		column7Label.setText(bundle.getString("u_def_7"));

		column8Label.setText(bundle.getString("u_def_8"));

		column9Label.setText(bundle.getString("u_def_9"));

		column0Combo.setPreferredSize(new Dimension(135, 20));

		column1Combo.setPreferredSize(new Dimension(135, 20));

		column2Combo.setPreferredSize(new Dimension(135, 20));

		column3Combo.setPreferredSize(new Dimension(135, 20));

		column4Combo.setPreferredSize(new Dimension(135, 20));

		column5Combo.setPreferredSize(new Dimension(135, 20));

		column6Combo.setPreferredSize(new Dimension(135, 20));

		column7Combo.setPreferredSize(new Dimension(135, 20));

		column8Combo.setPreferredSize(new Dimension(135, 20));

		column9Combo.setPreferredSize(new Dimension(135, 20));

		column0Panel.add(column0Label);

		column0Panel.add(column0Combo);

		columnsPanel.add(column0Panel, null);

		columnsPanel.add(column1Panel);

		column1Panel.add(column1Label);

		column1Panel.add(column1Combo);

		columnsPanel.add(column2Panel);

		column2Panel.add(column2Label);

		column2Panel.add(column2Combo);

		columnsPanel.add(column3Panel);

		column3Panel.add(column3Label);

		column3Panel.add(column3Combo);

		columnsPanel.add(column4Panel);

		column4Panel.add(column4Label);

		column4Panel.add(column4Combo);

		columnsPanel.add(column5Panel);

		column5Panel.add(column5Label);

		column5Panel.add(column5Combo);

		columnsPanel.add(column6Panel);

		column6Panel.add(column6Label);

		column6Panel.add(column6Combo);

		columnsPanel.add(column7Panel);

		column7Panel.add(column7Label);

		column7Panel.add(column7Combo);

		columnsPanel.add(column8Panel);

		column8Panel.add(column8Label);

		column8Panel.add(column8Combo);

		cancelButton.setText(bundle.getString("cancelButton_T"));

		// Buttons sit left to right as Default, OK, Cancel.
		buttonPanel.add(defaultButton, null);

		buttonPanel.add(okButton);

		buttonPanel.add(cancelButton);

		// Added after column8Panel, so the rows appear in column order 0 to 9 even though
		// column9Panel was filled first.
		columnsPanel.add(column9Panel, null);

		// Runs once per dialog; calling it again would append every default name to each combo a
		// second time.
		populateSelections();
	}

	/**
	 * All ten combos get the same names in the same order, so an index means the same field in
	 * every combo and in defaultFieldIds.
	 */
	private void populateSelections()
	{
		String s;

		for (int i = 0; i < UserFieldDefs.defaultFieldNames.length; i++)
		{
			column0Combo.addItem(UserFieldDefs.defaultFieldNames[i]);

			column1Combo.addItem(UserFieldDefs.defaultFieldNames[i]);

			column2Combo.addItem(UserFieldDefs.defaultFieldNames[i]);

			column3Combo.addItem(UserFieldDefs.defaultFieldNames[i]);

			column4Combo.addItem(UserFieldDefs.defaultFieldNames[i]);

			column5Combo.addItem(UserFieldDefs.defaultFieldNames[i]);

			column6Combo.addItem(UserFieldDefs.defaultFieldNames[i]);

			column7Combo.addItem(UserFieldDefs.defaultFieldNames[i]);

			column8Combo.addItem(UserFieldDefs.defaultFieldNames[i]);

			column9Combo.addItem(UserFieldDefs.defaultFieldNames[i]);
		}

		// A stored column name wins; otherwise column n shows the n-th default field
		s = MainLogFrame.profile.getUserColumn(0);

		// setSelectedItem on an uneditable combo ignores a name not in its list, so a stored name
		// that is no longer a default leaves the first item, selected when the list was filled, in
		// place instead of falling back to index n.
		if (s != null && s.length() > 0)
			column0Combo.setSelectedItem(s);
		else
			column0Combo.setSelectedIndex(0);

		s = MainLogFrame.profile.getUserColumn(1);

		if (s != null && s.length() > 0)
			column1Combo.setSelectedItem(s);
		else
			column1Combo.setSelectedIndex(1);

		s = MainLogFrame.profile.getUserColumn(2);

		if (s != null && s.length() > 0)
			column2Combo.setSelectedItem(s);
		else
			column2Combo.setSelectedIndex(2);

		s = MainLogFrame.profile.getUserColumn(3);

		if (s != null && s.length() > 0)
			column3Combo.setSelectedItem(s);
		else
			column3Combo.setSelectedIndex(3);

		s = MainLogFrame.profile.getUserColumn(4);

		if (s != null && s.length() > 0)
			column4Combo.setSelectedItem(s);
		else
			column4Combo.setSelectedIndex(4);

		s = MainLogFrame.profile.getUserColumn(5);

		if (s != null && s.length() > 0)
			column5Combo.setSelectedItem(s);
		else
			column5Combo.setSelectedIndex(5);

		s = MainLogFrame.profile.getUserColumn(6);

		if (s != null && s.length() > 0)
			column6Combo.setSelectedItem(s);
		else
			column6Combo.setSelectedIndex(6);

		s = MainLogFrame.profile.getUserColumn(7);

		if (s != null && s.length() > 0)
			column7Combo.setSelectedItem(s);
		else
			column7Combo.setSelectedIndex(7);

		s = MainLogFrame.profile.getUserColumn(8);

		if (s != null && s.length() > 0)
			column8Combo.setSelectedItem(s);
		else
			column8Combo.setSelectedIndex(8);

		// The fallback needs at least ten default names; otherwise setSelectedIndex(9) throws
		// IllegalArgumentException, which the constructor catches and prints.
		s = MainLogFrame.profile.getUserColumn(9);

		if (s != null && s.length() > 0)
			column9Combo.setSelectedItem(s);
		else
			column9Combo.setSelectedIndex(9);
	}

	/**
	 * Closes without touching UserFieldDefs or the profile, so selections made in the dialog are
	 * dropped.
	 */
	private void cancel(ActionEvent event)
	{
		dispose();
	}

	/**
	 * Works in a fixed order: store all ten names, save the profile once, map selections to ids,
	 * then close and refresh the log table model.
	 */
	private void saveAndClose(ActionEvent event)
	{
		String s;
		String s9;
		String s1;

		// Each holder is "" before it is read for a new column, so a combo with no selection
		// stores an empty name rather than the previous column's name.
		s = "";
		s9 = "";
		s1 = "";

		if (column0Combo.getSelectedItem() != null)
			s9 = column0Combo.getSelectedItem().toString();

		// Each name is set in both UserFieldDefs and the profile, so the profile saved below
		// matches what the table uses.
		UserFieldDefs.setName(0, s9);
		MainLogFrame.profile.setUserColumn(0, s9);

		if (column1Combo.getSelectedItem() != null)
			s = column1Combo.getSelectedItem().toString();

		UserFieldDefs.setName(1, s);
		MainLogFrame.profile.setUserColumn(1, s);

		if (column2Combo.getSelectedItem() != null)
			s1 = column2Combo.getSelectedItem().toString();

		UserFieldDefs.setName(2, s1);
		MainLogFrame.profile.setUserColumn(2, s1);

		s = "";

		if (column3Combo.getSelectedItem() != null)
			s = column3Combo.getSelectedItem().toString();

		UserFieldDefs.setName(3, s);
		MainLogFrame.profile.setUserColumn(3, s);

		s1 = "";

		if (column4Combo.getSelectedItem() != null)
			s1 = column4Combo.getSelectedItem().toString();

		UserFieldDefs.setName(4, s1);
		MainLogFrame.profile.setUserColumn(4, s1);

		s = "";

		if (column5Combo.getSelectedItem() != null)
			s = column5Combo.getSelectedItem().toString();

		UserFieldDefs.setName(5, s);
		MainLogFrame.profile.setUserColumn(5, s);

		s1 = "";

		if (column6Combo.getSelectedItem() != null)
			s1 = column6Combo.getSelectedItem().toString();

		UserFieldDefs.setName(6, s1);
		MainLogFrame.profile.setUserColumn(6, s1);

		s = "";

		if (column7Combo.getSelectedItem() != null)
			s = column7Combo.getSelectedItem().toString();

		UserFieldDefs.setName(7, s);
		MainLogFrame.profile.setUserColumn(7, s);

		s1 = "";

		if (column8Combo.getSelectedItem() != null)
			s1 = column8Combo.getSelectedItem().toString();

		UserFieldDefs.setName(8, s1);
		MainLogFrame.profile.setUserColumn(8, s1);

		s = "";

		if (column9Combo.getSelectedItem() != null)
			s = column9Combo.getSelectedItem().toString();

		UserFieldDefs.setName(9, s);
		MainLogFrame.profile.setUserColumn(9, s);

		// Saved once after all ten names are set, not once per column.
		MainLogFrame.profile.save();

		// Ids are taken at the selected index: if column 3 shows the sixth entry, index 5, it gets
		// setId(3, defaultFieldIds[5]); index -1 means nothing is selected and the column keeps
		// its earlier id.
		if (column0Combo.getSelectedIndex() >= 0)
			UserFieldDefs.setId(0, UserFieldDefs.defaultFieldIds[column0Combo
					.getSelectedIndex()]);

		if (column1Combo.getSelectedIndex() >= 0)
			UserFieldDefs.setId(1, UserFieldDefs.defaultFieldIds[column1Combo
					.getSelectedIndex()]);

		if (column2Combo.getSelectedIndex() >= 0)
			UserFieldDefs.setId(2, UserFieldDefs.defaultFieldIds[column2Combo
					.getSelectedIndex()]);

		if (column3Combo.getSelectedIndex() >= 0)
			UserFieldDefs.setId(3, UserFieldDefs.defaultFieldIds[column3Combo
					.getSelectedIndex()]);

		if (column4Combo.getSelectedIndex() >= 0)
			UserFieldDefs.setId(4, UserFieldDefs.defaultFieldIds[column4Combo
					.getSelectedIndex()]);

		if (column5Combo.getSelectedIndex() >= 0)
			UserFieldDefs.setId(5, UserFieldDefs.defaultFieldIds[column5Combo
					.getSelectedIndex()]);

		if (column6Combo.getSelectedIndex() >= 0)
			UserFieldDefs.setId(6, UserFieldDefs.defaultFieldIds[column6Combo
					.getSelectedIndex()]);

		if (column7Combo.getSelectedIndex() >= 0)
			UserFieldDefs.setId(7, UserFieldDefs.defaultFieldIds[column7Combo
					.getSelectedIndex()]);

		if (column8Combo.getSelectedIndex() >= 0)
			UserFieldDefs.setId(8, UserFieldDefs.defaultFieldIds[column8Combo
					.getSelectedIndex()]);

		if (column9Combo.getSelectedIndex() >= 0)
			UserFieldDefs.setId(9, UserFieldDefs.defaultFieldIds[column9Combo
					.getSelectedIndex()]);

		// The refresh comes only after every name and id is set; fireTableStructureChanged then
		// tells listening tables that the column set changed.
		dispose();

		MainLogFrame mainlogframe = MainLogFrame.mainLogFrame;

		MainLogFrame.logModel.updateUserDefined();
		MainLogFrame.logModel.fireTableStructureChanged();
	}

	/**
	 * Puts combo n back on index n, the same fallback populateSelections uses, without saving
	 * anything; the choice takes effect only if OK is pressed later, and it also needs at least
	 * ten default names.
	 */
	final void resetDefaults(ActionEvent event)
	{
		column0Combo.setSelectedIndex(0);

		column1Combo.setSelectedIndex(1);

		column2Combo.setSelectedIndex(2);

		column3Combo.setSelectedIndex(3);

		column4Combo.setSelectedIndex(4);

		column5Combo.setSelectedIndex(5);

		column6Combo.setSelectedIndex(6);

		column7Combo.setSelectedIndex(7);

		column8Combo.setSelectedIndex(8);

		column9Combo.setSelectedIndex(9);
	}

	// Entry points for the button listeners
	static final void closeDialogFor(ColumnSetupDialog columnsetupdialog,
			ActionEvent event)
	{
		columnsetupdialog.cancel(event);
	}

	/**
	 * Static route into the private saveAndClose; the dialog argument must not be null.
	 */
	static final void saveAndCloseFor(ColumnSetupDialog columnsetupdialog,
			ActionEvent event)
	{
		columnsetupdialog.saveAndClose(event);
	}
}
