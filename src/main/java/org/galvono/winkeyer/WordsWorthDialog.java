/*
 * WordsWorth: picks a text file and sends it through the WinKeyer with extra word spacing, using
 * WinkeyerPractice on a reading thread. cancelReading stops that thread; closing the dialog does
 * the same.
 */
package org.galvono.winkeyer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

public class WordsWorthDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	private final Winkeyer keyer;
	/**
	 * Both are volatile because the reading thread polls them through the stop condition while the
	 * event thread writes them.
	 */
	private volatile boolean cancelled;
	private volatile Thread reader;

	JPanel filePanel = new JPanel();
	JLabel fileLabel = new JLabel("File");
	JTextField fileTextField = new JTextField(28);
	JButton browseButton = new JButton("...");
	JPanel spacingPanel = new JPanel();
	JLabel spacingLabel = new JLabel("Word spacing");
	/**
	 * Starts at 2 and steps by 1 within 1 to 12, so the cast to Integer further down holds.
	 */
	JSpinner spacingSpinner = new JSpinner(new SpinnerNumberModel(2, 1, 12, 1));
	JButton sendButton = new JButton("Send");
	JButton stopButton = new JButton("Stop");

	public WordsWorthDialog(Winkeyer keyer) {
		this.keyer = keyer;
		setTitle("WordsWorth");
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		pack();
	}

	private void jbInit() {
		getContentPane().setLayout(new BorderLayout());
		filePanel.setLayout(new FlowLayout(FlowLayout.LEADING));
		filePanel.add(fileLabel);
		filePanel.add(fileTextField);
		filePanel.add(browseButton);
		spacingPanel.setLayout(new FlowLayout(FlowLayout.LEADING));
		spacingPanel.add(spacingLabel);
		spacingPanel.add(spacingSpinner);
		spacingPanel.add(sendButton);
		spacingPanel.add(stopButton);
		getContentPane().add(filePanel, BorderLayout.NORTH);
		getContentPane().add(spacingPanel, BorderLayout.SOUTH);
		browseButton.addActionListener(e -> browseButton_actionPerformed(e));
		sendButton.addActionListener(e -> sendButton_actionPerformed(e));
		stopButton.addActionListener(e -> cancelReading());
	}

	void browseButton_actionPerformed(ActionEvent e) {
		JFileChooser chooser = new JFileChooser();
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			fileTextField.setText(chooser.getSelectedFile().getPath());
		}
	}

	void sendButton_actionPerformed(ActionEvent e) {
		File file = new File(fileTextField.getText().trim());
		if (!file.isFile()) {
			JOptionPane.showMessageDialog(this, "Choose a text file", "WordsWorth", JOptionPane.WARNING_MESSAGE);
			return;
		}
		// An earlier reader is stopped first. The flag is reset after that, or the new reader
		// would stop at once.
		cancelReading();
		cancelled = false;
		int spacing = (Integer) spacingSpinner.getValue();
		// Read on the event thread before the reader starts, so the whole file is sent against the
		// generation current when Send was pressed.
		long generation = keyer.queueGeneration();
		reader = new Thread(() -> {
			Thread self = Thread.currentThread();
			try {
				// The condition also stops a reader that a later Send replaced. Pressing Send
				// twice makes the first thread see reader != self and stop.
				WinkeyerPractice.send(file.toPath(), spacing, keyer, generation, () -> cancelled || reader != self);
			} catch (Exception ex) {
				// The message box is shown through invokeLater, because Swing components are
				// touched only on the event thread.
				SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(this, ex.getMessage(),
						"WordsWorth", JOptionPane.ERROR_MESSAGE));
			}
		}, "jLog WordsWorth");
		// As a daemon, an unfinished reading thread does not keep the JVM running.
		reader.setDaemon(true);
		reader.start();
	}

	/** Stops a file being read; what is already queued stays for the keyer's flush. */
	public void cancelReading() {
		// The flag is set before the interrupt, so a reader woken by the interrupt already sees
		// the stop condition true.
		cancelled = true;
		if (reader != null) {
			reader.interrupt();
		}
	}

	@Override
	public void dispose() {
		// Closing the dialog stops the reader, so it does not go on sending for a closed window.
		cancelReading();
		super.dispose();
	}
}
