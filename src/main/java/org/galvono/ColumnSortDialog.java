/*
 * Builds a small dialog for picking a sort column and direction. The constructor runs
 * initComponents and then pack, which sizes the window from the preferred sizes set there. The
 * layout nests a bold heading, a column row and a direction row in a vertical flow, with the OK
 * and Cancel buttons below. The direction combo gets its two items here, while the column combo
 * starts empty and needs its items from outside.
 */
package org.galvono;

import org.galvono.common.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ColumnSortDialog extends JDialog {

	/**
	 * Texts come from org.galvono.Res. A missing key throws inside initComponents, which the
	 * constructor catches and prints, and pack is then skipped.
	 */
	static ResourceBundle bundle = ResourceBundle.getBundle("org.galvono.Res");
    JPanel mainPanel = new JPanel();
    BorderLayout mainLayout = new BorderLayout();
    JPanel buttonPanel = new JPanel();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    JPanel centerPanel = new JPanel();
    JLabel columnLabel = new JLabel();
    JLabel sortLabel = new JLabel();
    JComboBox columnCombo = new JComboBox();
    JLabel directionLabel = new JLabel();
    JComboBox directionCombo = new JComboBox();
    JPanel columnPanel = new JPanel();
    JPanel directionPanel = new JPanel();
    BorderLayout columnLayout = new BorderLayout();
    BorderLayout directionLayout = new BorderLayout();
    VerticalFlowLayout centerLayout = new VerticalFlowLayout();

    public ColumnSortDialog(Frame frame, String Title, boolean modal) {

	super(frame, Title, modal);

	// An exception from initComponents, such as a missing resource key, is printed and also skips
	// pack, so the dialog is left unsized.
	try {

	    initComponents();
	    pack();
		
	} catch(Exception e) { e.printStackTrace(); }

    }
    
    /**
     * Gives a non-modal dialog with no owner frame and an empty title.
     */
    public ColumnSortDialog() { this(null, "", false); }

    private void initComponents() {

	mainPanel.setLayout(mainLayout);
	// Moves keyboard focus from OK straight to Cancel.
	okButton.setNextFocusableComponent(cancelButton);
	okButton.setPreferredSize(new Dimension(73, 27));
	okButton.setText(bundle.getString("okButton_T"));
	cancelButton.setText(bundle.getString("cancelButton_T"));
	// Only the Cancel button gets a listener in this method.
	cancelButton.addActionListener(new ColumnSortActionRelay(this));
	columnLabel.setPreferredSize(new Dimension(85, 17));
	columnLabel.setRequestFocusEnabled(false);
	// Links the label to the combo, so the label's mnemonic, if one is set, focuses the column
	// list.
	columnLabel.setLabelFor(columnCombo);
	columnLabel.setText(bundle.getString("Column"));
	sortLabel.setFont(new Font("Dialog", Font.BOLD, 16));
	sortLabel.setPreferredSize(new Dimension(250, 40));
	sortLabel.setRequestFocusEnabled(false);
	sortLabel.setText(bundle.getString("sort_by"));
	centerPanel.setLayout(centerLayout);
	// The 250 by 225 preferred size of the main panel is what pack uses to size the window.
	mainPanel.setPreferredSize(new Dimension(250, 225));
	mainPanel.setRequestFocusEnabled(false);
	buttonPanel.setRequestFocusEnabled(false);
	centerPanel.setRequestFocusEnabled(false);
	columnCombo.setAutoscrolls(true);
	columnCombo.setMaximumSize(new Dimension(130, 26));
	columnCombo.setMinimumSize(new Dimension(130, 26));
	directionLabel.setMaximumSize(new Dimension(45, 17));
	directionLabel.setMinimumSize(new Dimension(45, 17));
	directionLabel.setPreferredSize(new Dimension(85, 17));
	directionLabel.setLabelFor(directionCombo);
	directionLabel.setText(bundle.getString("Direction"));
	// Two visible rows let both direction entries show without a scroll bar.
	directionCombo.setMaximumRowCount(2);
	directionPanel.setPreferredSize(new Dimension(220, 25));
	directionPanel.setLayout(directionLayout);
	columnPanel.setPreferredSize(new Dimension(220, 25));
	columnPanel.setLayout(columnLayout);
	// Puts 10 pixels between the heading, the column row and the direction row, and around them.
	centerLayout.setHgap(10);
	centerLayout.setVgap(10);
	getContentPane().add(mainPanel);
	mainPanel.add(centerPanel, java.awt.BorderLayout.CENTER);
	centerPanel.add(sortLabel, null);
	centerPanel.add(columnPanel, null);
	columnPanel.add(columnLabel, java.awt.BorderLayout.WEST);
	columnPanel.add(columnCombo, java.awt.BorderLayout.CENTER);
	centerPanel.add(directionPanel, null);
	directionPanel.add(directionLabel, java.awt.BorderLayout.WEST);
	directionPanel.add(directionCombo, java.awt.BorderLayout.CENTER);
	mainPanel.add(buttonPanel, java.awt.BorderLayout.SOUTH);
	buttonPanel.add(okButton, null);
	buttonPanel.add(cancelButton, null);

	// Runs last, once every component has been added.
	populateDirectionItems();
	
    }

    /**
     * Adds the direction items in a fixed order, Ascending at index 0 and Descending at index 1,
     * so code reading the selected index relies on this order.
     */
    private void populateDirectionItems() {
	columnCombo.requestFocus();
	directionCombo.addItem(bundle.getString("Ascending"));
	directionCombo.addItem(bundle.getString("Descending"));
    }
    
    /**
     * Closes and releases the dialog; nothing is read from the combos here.
     */
    final void onOk(ActionEvent e) {
	dispose();
    }
}
