/*
 * Builds a form for one band entry: two text fields for the low and high frequency and two combo
 * boxes for band and mode, set in a BorderLayout with a title row above, Ok and Cancel buttons
 * below and narrow spacer panels at the sides. The constructor creates every component, then
 * layoutComponents sets sizes and texts, nests the panels and finally fills both combos before
 * pack sizes the window. Cancel is wired through a BandEditCloseRelay built around this dialog,
 * and the static closeDialogFor reaches the private cancel, which disposes the window.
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
import javax.swing.JTextField;

/**
 * Edits one band entry, made up of a low and a high frequency, a band taken from
 * SettingsDialog.frqs and a mode taken from ModeConfig.modeNames.
 */
public class BandEditDialog extends JDialog
{
	static ResourceBundle bundle;
	boolean confirmed;
	JPanel mainPanel;
	JPanel buttonPanel;
	JButton okButton;
	JPanel fieldsPanel;
	BorderLayout mainLayout;
	JPanel westPanel;
	JPanel titlePanel;
	JLabel titleLabel;
	FlowLayout titleLayout;
	JButton cancelButton;
	FlowLayout buttonLayout;
	VerticalFlowLayout fieldsLayout;
	JPanel lowFrequencyPanel;
	JLabel spacerLabel;
	JLabel lowFrequencyLabel;
	JTextField lowFrequencyField;
	BorderLayout lowFrequencyLayout;
	JPanel highFrequencyPanel;
	JLabel highFrequencyLabel;
	JTextField highFrequencyField;
	BorderLayout highFrequencyLayout;
	JPanel modePanel;
	JLabel bandLabel;
	JPanel bandPanel;
	JLabel modeLabel;
	JComboBox modeCombo;
	JComboBox bandCombo;
	BorderLayout bandLayout;
	BorderLayout modeLayout;
	JLabel bandSpacerLabel;
	JLabel modeSpacerLabel;
	JPanel eastPanel;

	/**
	 * Runs once when the class initialises; if org.galvono.Res cannot be found, getBundle throws
	 * and the class fails to load, so no dialog can be built.
	 */
	static
	{
		bundle = ResourceBundle.getBundle("org.galvono.Res");
	}

	public BandEditDialog(Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);
		confirmed = false;
		mainPanel = new JPanel();
		buttonPanel = new JPanel();
		okButton = new JButton();
		fieldsPanel = new JPanel();
		mainLayout = new BorderLayout();
		westPanel = new JPanel();
		titlePanel = new JPanel();
		titleLabel = new JLabel();
		titleLayout = new FlowLayout();
		cancelButton = new JButton();
		buttonLayout = new FlowLayout();
		fieldsLayout = new VerticalFlowLayout();
		lowFrequencyPanel = new JPanel();
		spacerLabel = new JLabel();
		lowFrequencyLabel = new JLabel();
		lowFrequencyField = new JTextField();
		lowFrequencyLayout = new BorderLayout();
		highFrequencyPanel = new JPanel();
		highFrequencyLabel = new JLabel();
		highFrequencyField = new JTextField();
		highFrequencyLayout = new BorderLayout();
		modePanel = new JPanel();
		bandLabel = new JLabel();
		bandPanel = new JPanel();
		modeLabel = new JLabel();
		modeCombo = new JComboBox<>();
		bandCombo = new JComboBox<>();
		bandLayout = new BorderLayout();
		modeLayout = new BorderLayout();
		bandSpacerLabel = new JLabel();
		modeSpacerLabel = new JLabel();
		eastPanel = new JPanel();

		// An exception while building the layout, such as a missing bundle key or
		// MainLogFrame.mainLogFrame not yet set, is only printed; pack is then skipped, so the
		// caller still gets a partly built, unsized dialog.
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
	 * Gives a dialog with no owner frame, an empty title and no modality.
	 */
	public BandEditDialog()
	{
		this(null, "", false);
	}

	private void layoutComponents()
	{
		mainPanel.setLayout(mainLayout);

		okButton.setPreferredSize(new Dimension(85, 27));

		okButton.setText(bundle.getString("okButton_T"));

		fieldsPanel.setLayout(fieldsLayout);

		mainPanel.setMinimumSize(new Dimension(275, 175));

		mainPanel.setPreferredSize(new Dimension(375, 270));

		// Reads the header font from the main frame instance, so that frame must exist before this
		// dialog is created.
		titleLabel.setFont(MainLogFrame.mainLogFrame.headerFont);

		titleLabel.setText(bundle.getString("edit_band_entry"));

		titlePanel.setLayout(titleLayout);

		titleLayout.setAlignment(FlowLayout.LEFT);

		titleLayout.setHgap(20);

		titleLayout.setVgap(15);

		buttonPanel.setPreferredSize(new Dimension(61, 45));

		buttonPanel.setLayout(buttonLayout);

		cancelButton.setPreferredSize(new Dimension(85, 27));

		cancelButton.setActionCommand(bundle.getString("cancelButton_T"));

		cancelButton.setText(bundle.getString("cancelButton_T"));

		// Only Cancel gets a listener here; its relay is constructed with this dialog so the event
		// can be routed back to it.
		cancelButton.addActionListener(new BandEditCloseRelay(this));

		titlePanel.setPreferredSize(new Dimension(248, 45));

		fieldsPanel.setPreferredSize(new Dimension(330, 570));

		buttonLayout.setVgap(10);

		// Each row label is 120 pixels wide and goes West in its row's BorderLayout, so the field
		// or combo placed in Center takes the rest of the row width.
		lowFrequencyLabel.setPreferredSize(new Dimension(120, 15));

		lowFrequencyLabel.setText(bundle.getString("low_frq"));

		lowFrequencyPanel.setLayout(lowFrequencyLayout);

		lowFrequencyPanel.setPreferredSize(new Dimension(370, 30));

		fieldsLayout.setHgap(10);

		fieldsLayout.setVgap(10);

		highFrequencyLabel.setPreferredSize(new Dimension(120, 15));

		highFrequencyLabel.setText(bundle.getString("high_frq"));

		highFrequencyPanel.setLayout(highFrequencyLayout);

		highFrequencyPanel.setPreferredSize(new Dimension(370, 30));

		bandLabel.setPreferredSize(new Dimension(120, 15));

		bandLabel.setText(bundle.getString("freq_band"));

		modeLabel.setPreferredSize(new Dimension(120, 15));

		modeLabel.setText(bundle.getString("Mode"));

		bandPanel.setPreferredSize(new Dimension(370, 30));

		bandPanel.setLayout(bandLayout);

		modePanel.setPreferredSize(new Dimension(159, 30));

		modePanel.setLayout(modeLayout);

		// These 80-pixel East spacers leave a gap to the right of the band and mode combos that
		// the frequency rows do not have.
		bandSpacerLabel.setPreferredSize(new Dimension(80, 15));

		modeSpacerLabel.setPreferredSize(new Dimension(80, 15));

		eastPanel.setPreferredSize(new Dimension(20, 10));

		westPanel.setPreferredSize(new Dimension(20, 10));

		getContentPane().add(mainPanel);

		mainPanel.add(fieldsPanel, "Center");

		// Rows are added to the panel laid out by fieldsLayout in the order low frequency, high
		// frequency, band, mode.
		fieldsPanel.add(lowFrequencyPanel);

		fieldsPanel.add(highFrequencyPanel);

		fieldsPanel.add(bandPanel);

		fieldsPanel.add(modePanel);

		mainPanel.add(buttonPanel, "South");

		buttonPanel.add(okButton, null);

		buttonPanel.add(cancelButton, null);

		mainPanel.add(westPanel, "West");

		westPanel.add(spacerLabel);

		titlePanel.add(titleLabel, null);

		lowFrequencyPanel.add(lowFrequencyField, "Center");

		lowFrequencyPanel.add(lowFrequencyLabel, "West");

		highFrequencyPanel.add(highFrequencyField, "Center");

		highFrequencyPanel.add(highFrequencyLabel, "West");

		bandPanel.add(bandLabel, "West");

		modePanel.add(modeLabel, "West");

		bandPanel.add(bandCombo, "Center");

		bandPanel.add(bandSpacerLabel, "East");

		modePanel.add(modeCombo, "Center");

		modePanel.add(modeSpacerLabel, "East");

		mainPanel.add(titlePanel, "North");

		mainPanel.add(eastPanel, "East");

		// Combos are filled last and only once per dialog; a second call would append every entry
		// again.
		populateCombos();
	}

	/**
	 * Because of the leading blank, a combo index is one more than the array index of its entry:
	 * with three bands in SettingsDialog.frqs the band combo holds four items and index 2 shows
	 * frqs[1].
	 */
	private void populateCombos()
	{
		// A blank first entry leaves band and mode unset
		bandCombo.addItem(" ");

		for (int i = 0; i < SettingsDialog.frqs.length; i++)
			bandCombo.addItem(SettingsDialog.frqs[i]);

		modeCombo.addItem(" ");

		for (int j = 0; j < ModeConfig.modeNames.length; j++)
			modeCombo.addItem(ModeConfig.modeNames[j]);
	}

	/**
	 * Disposes the window without reading any field, so nothing entered is kept.
	 */
	private void cancel(ActionEvent event)
	{
		dispose();
	}

	/**
	 * Static route into the private cancel for the listener; the dialog argument must not be null.
	 */
	static final void closeDialogFor(BandEditDialog bandeditdialog, ActionEvent event)
	{
		bandeditdialog.cancel(event);
	}
}
