/*
 * Lays out a table of properties in a scroll pane above a button row. The constructor calls
 * jbInit() and then pack(), so the table's 560x360 preferred size sets the dialog's size.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Tools - System Information: the Java system properties (SystemPropertiesModel) in a table, with
 * an OK button that closes the dialog.
 */
public class SystemInfoDialog extends JDialog
{
	/**
	 * The bundle is loaded once, when the class loads; if it cannot be found, the class fails to
	 * initialize.
	 */
	static ResourceBundle bundle = ResourceBundle.getBundle("org.galvono.Res");

	JPanel mainPanel = new JPanel();
	BorderLayout borderLayout = new BorderLayout();
	JScrollPane tableScroll = new JScrollPane();
	JTable propertiesTable = new JTable(new SystemPropertiesModel());
	JPanel buttonPanel = new JPanel();
	FlowLayout buttonLayout = new FlowLayout();
	JButton okButton = new JButton();

	public SystemInfoDialog(Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);
		try
		{
			jbInit();
			pack();
		}
		catch (Exception ex)
		{
			// Any failure in jbInit() is only printed, such as a missing okButton_T key. The
			// dialog is still constructed, but may be partly laid out and unpacked.
			ex.printStackTrace();
		}
	}

	void jbInit() throws Exception
	{
		mainPanel.setLayout(borderLayout);
		tableScroll.setPreferredSize(new Dimension(560, 360));
		tableScroll.getViewport().add(propertiesTable, null);
		buttonPanel.setLayout(buttonLayout);
		okButton.setText(bundle.getString("okButton_T"));
		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		buttonPanel.add(okButton, null);
		mainPanel.add(tableScroll, BorderLayout.CENTER);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		getContentPane().add(mainPanel);
	}
}
