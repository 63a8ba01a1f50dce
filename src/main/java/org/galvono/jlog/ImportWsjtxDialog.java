/*
 * Dialog that picks a WSJT-X log path, either from the Profile by radio number or typed in, and
 * runs a WsjtxImporter on it in a SwingWorker. showImport wires up the Import button and blocks in
 * setVisible. Once the dialog is disposed, it refreshes the log and reports the worker's result. A
 * shared AtomicBoolean carries a cancel request from the Swing thread into the importer. Once an
 * import has started, only the worker's done() closes the dialog.
 */
package org.galvono.jlog;

import org.galvono.common.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;

import org.galvono.wsjtx.WsjtxImporter;

public class ImportWsjtxDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	private JPanel panel1 = new JPanel();
	private BorderLayout borderLayout1 = new BorderLayout();
	private JPanel buttonPanel = new JPanel();
	private final JButton importButton = new JButton("Import");
	private JButton cancelButton = new JButton();
	private JPanel mainPanel = new JPanel();
	private JPanel radioPanel = new JPanel();
	private JLabel radioLabel = new JLabel();
	private org.galvono.common.VerticalFlowLayout verticalFlowLayout1 = new org.galvono.common.VerticalFlowLayout();
	final JComboBox<String> radioComboBox = new JComboBox<>();
	private final JPanel radioPanel_1 = new JPanel();
	private final JLabel pathLabel = new JLabel();
	final JTextField pathTextField = new JTextField();
	private final JLabel topLabel = new JLabel("Import log directly from WSJT-X");
	/**
	 * Path of the radio picked in the combo box, or null for the blank entry. The import reads the
	 * text field instead, so a path typed after picking wins.
	 */
	public String importerPath;
	/**
	 * Shared with the worker thread: cancelImport sets it on the Swing thread and the importer
	 * polls it through cancelled::get. It is never reset, so a cancelled dialog never shows the
	 * success or error message.
	 */
	private final AtomicBoolean cancelled = new AtomicBoolean();

	/**
	 * Stays null until Import is pressed with a non-empty path. cancelImport and showImport both
	 * treat null as meaning no import was started.
	 */
	private SwingWorker<Boolean, Void> importWorker;

	public ImportWsjtxDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			jbInit();
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		pathTextField.setColumns(32);
		panel1.setLayout(borderLayout1);
		// Closing the window goes through cancelImport instead of disposing directly, so the
		// dialog cannot disappear while the worker is still running.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				cancelImport();
			}
		});
		getRootPane().setDefaultButton(importButton);

		cancelButton.setPreferredSize(new Dimension(90, 30));
		importButton.setPreferredSize(new Dimension(90, 30));
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				cancelImport();
			}
		});

		mainPanel.setLayout(verticalFlowLayout1);
		panel1.setPreferredSize(new Dimension(500, 155));
		panel1.setRequestFocusEnabled(false);
		buttonPanel.setRequestFocusEnabled(false);
		mainPanel.setRequestFocusEnabled(false);
		radioLabel.setPreferredSize(new Dimension(80, 17));
		radioLabel.setRequestFocusEnabled(false);
		radioLabel.setText("Select radio");
		FlowLayout flowLayout = (FlowLayout) radioPanel.getLayout();
		flowLayout.setAlignment(FlowLayout.LEADING);
		radioPanel.setPreferredSize(new Dimension(230, 33));
		verticalFlowLayout1.setVgap(9);
		getContentPane().add(panel1);
		panel1.add(mainPanel, BorderLayout.CENTER);
		mainPanel.add(topLabel);
		mainPanel.add(radioPanel, null);
		radioPanel.add(radioLabel, null);
		radioComboBox.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				radioComboBox_actionPerformed(e);
			}
		});
		// Index 0 is the blank entry meaning no radio; indexes 1 to 3 match the three WSJT-X paths
		// in the Profile.
		radioComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "", "1", "2", "3" }));
		radioPanel.add(radioComboBox);
		FlowLayout flowLayout_1 = (FlowLayout) radioPanel_1.getLayout();
		flowLayout_1.setAlignment(FlowLayout.LEADING);
		radioPanel_1.setPreferredSize(new Dimension(230, 33));
		mainPanel.add(radioPanel_1);
		pathLabel.setToolTipText("Path specified in Tools->Radios");
		pathLabel.setText("WSJT-X Path");
		pathLabel.setRequestFocusEnabled(false);
		pathLabel.setPreferredSize(new Dimension(80, 17));
		radioPanel_1.add(pathLabel);
		radioPanel_1.add(pathTextField);
		panel1.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(importButton, null);
		buttonPanel.add(cancelButton, null);
	}

	void radioComboBox_actionPerformed(ActionEvent e) {
		int radio = radioComboBox.getSelectedIndex();
		String wsjtxLogPath;
		// Example: picking "2" gives index 2 and loads Profile.wsjtxLogPath2, while the blank
		// entry gives null, which empties the text field.
		switch (radio) {
			case 1: wsjtxLogPath = Profile.wsjtxLogPath; break;
			case 2: wsjtxLogPath = Profile.wsjtxLogPath2; break;
			case 3: wsjtxLogPath = Profile.wsjtxLogPath3; break;
			default: wsjtxLogPath = null; break;
		}
		importerPath = wsjtxLogPath;
		pathTextField.setText(importerPath);
	}

	void showImport(WsjtxImporter importer, Runnable refreshLog) {
		importButton.addActionListener(e -> {
			startImport(importer);
		});
		// For a modal dialog this call blocks until dispose. That happens either in cancelImport
		// before any import or in the worker's done().
		setVisible(true);
		// The dialog has closed; report only when an import actually finished
		if (importWorker == null || !importWorker.isDone()) {
			return;
		}
		try {
			boolean completed = importWorker.get();
			// The log is refreshed whenever the worker finished, even if it was cancelled or
			// returned false, so rows imported before it stopped still appear.
			refreshLog.run();
			if (completed && !cancelled.get()) {
				JOptionPane.showMessageDialog(getOwner(), "WSJT-X Import complete", "jLog",
						JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (ExecutionException e) {
			// The importer threw, and the message shown comes from the wrapped cause. The error
			// dialog is suppressed if the user had asked to cancel.
			refreshLog.run();
			if (!cancelled.get()) {
				JOptionPane.showMessageDialog(getOwner(), "Import error: " + e.getCause().getMessage(), getTitle(),
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	private void startImport(WsjtxImporter importer) {
		String path = pathTextField.getText().trim();
		// A blank path starts nothing and returns focus to the field.
		if (path.isEmpty()) {
			pathTextField.requestFocusInWindow();
			return;
		}
		// The inputs stay locked for the whole import, while Cancel stays enabled so the user can
		// still stop it.
		importButton.setEnabled(false);
		radioComboBox.setEnabled(false);
		pathTextField.setEnabled(false);
		topLabel.setText("Importing WSJT-X log\u2026");
		importWorker = new SwingWorker<Boolean, Void>() {
			@Override
			protected Boolean doInBackground() throws Exception {
				// Runs off the Swing thread and returns whether the importer completed.
				return importer.wsjtxImportLog(path, cancelled::get);
			}
			@Override
			protected void done() {
				// done() runs on the Swing thread after success, failure or cancellation alike.
				// Disposing here releases the blocked setVisible call in showImport.
				dispose();
			}
		};
		importWorker.execute();
	}

	private void cancelImport() {
		if (importWorker == null) {
			dispose();
			return;
		}
		// During an import only the flag is raised, and the dialog stays open until the importer
		// notices it and done() disposes it. Disabling Cancel prevents repeat requests.
		cancelled.set(true);
		cancelButton.setEnabled(false);
		topLabel.setText("Cancelling WSJT-X import\u2026");
	}
}
