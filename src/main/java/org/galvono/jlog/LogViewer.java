/*
 * A dialog that gathers log text in a text area and lets the user save it to a file, clear it, or
 * drop every line starting with 'Updated:'. Text arrives through updateTextArea. Size and location
 * come from ScreenManager when stored there; otherwise the preferred size is used and the dialog
 * is centred on the main frame. The OK button stores both back before disposing.
 */
package org.galvono.jlog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.galvono.common.FileDialogue;

public 
class LogViewer extends JDialog {
    static final long serialVersionUID = 1L;
    /**
     * Kept as a field because saveAsFileDlg_okActionPerformed reads the chooser's selection from
     * it and disposes it after the listener fires.
     */
    private FileDialogue saveAsFileDlg = null;

    private final JPanel rootPanel = new JPanel();
    private final BorderLayout rootLayout = new BorderLayout();
    private final JPanel westSpacerPanel = new JPanel();
    private final JPanel northSpacerPanel = new JPanel();
    private final JPanel buttonPanel = new JPanel();
    private final JButton okButton = new JButton();
    final JScrollPane scrollPane = new JScrollPane();
    final JTextArea textArea = new JTextArea();
    private final JButton saveAsButton = new JButton("Save As...");
    private final JButton clearButton = new JButton("Clear");
    private final JButton shrinkButton = new JButton("Shrink");
    
    public LogViewer(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            // Closing through the window frame disposes without storing size and location; only OK
            // stores them.
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        rootPanel.setLayout(rootLayout);
        rootPanel.setPreferredSize(new Dimension(600, 450));
        buttonPanel.setPreferredSize(new Dimension(100, 35));
        buttonPanel.setLayout(new FlowLayout());
        rootPanel.add(buttonPanel, BorderLayout.SOUTH);
        saveAsButton.setPreferredSize(new Dimension(110, 30));
        saveAsButton.addActionListener(this::saveAsButton_actionPerformed);
        shrinkButton.addActionListener(this::shrinkButton_actionPerformed);
        shrinkButton.setToolTipText("Shrink by removing 'Updated:' entries");
        buttonPanel.add(shrinkButton);
        buttonPanel.add(saveAsButton);
        buttonPanel.add(okButton);
        okButton.setPreferredSize(new Dimension(110, 30));
        okButton.setText("OK");
        okButton.addActionListener(this::okButton_actionPerformed);
        clearButton.setPreferredSize(new Dimension(110, 30));
        clearButton.addActionListener(this::clearButton_actionPerformed);
        buttonPanel.add(clearButton);
        getContentPane().add(rootPanel);
        rootPanel.add(westSpacerPanel, BorderLayout.WEST);
        rootPanel.add(northSpacerPanel, BorderLayout.NORTH);
        northSpacerPanel.setPreferredSize(new Dimension(0, 3));
        rootPanel.add(scrollPane, java.awt.BorderLayout.CENTER);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setAutoscrolls(true);
        scrollPane.setViewportView(textArea);

        myInit();
    }

    private void myInit() {
        Dimension dlgSize = ScreenManager.getLogViewerDlgSize();
        if (dlgSize == null) {
            dlgSize = getPreferredSize();
        }
        Point dlgLoc = ScreenManager.getLogViewerDlgLocation();
        if (dlgLoc == null) {
            Dimension frmSize = MainLogFrame.mainLogFrame.getSize();
            Point loc = MainLogFrame.mainLogFrame.getLocation();
            // Centres over the main frame: a 1000x800 frame at (100,50) and a 600x450 dialog give
            // (300,225).
            dlgLoc = new Point((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        }
        setLocation(dlgLoc);
        setSize(dlgSize);
        // The constructor calls pack() after this, and pack sizes the dialog to its preferred
        // size, so setting the preferred size is what keeps the stored size.
        setPreferredSize(dlgSize);
    }

    final void okButton_actionPerformed(ActionEvent e) {
        ScreenManager.setLogViewerDlgLocation(getLocation());
        ScreenManager.setLogViewerDlgSize(getSize());
        dispose();
    }

    final void clearButton_actionPerformed(ActionEvent e) {
        // The clear is queued with invokeLater, so it runs after events already waiting on the
        // event queue.
        SwingUtilities.invokeLater(() -> textArea.setText(""));
    }

    void saveAsButton_actionPerformed(ActionEvent e) {
        // On Mac the AWT FileDialog is used. It blocks until closed, proposes import-log.txt in
        // the jLog user directory, and returns a null file name on cancel.
        if (JLog.isMac) {
            FileDialog saveAsFileDlg1 = new FileDialog(this, "Save As", FileDialog.SAVE);
            Dimension dlgSize = saveAsFileDlg1.getPreferredSize();
            Dimension frmSize = getSize();
            Point loc = getLocation();
            saveAsFileDlg1.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
            String dir = JLog.jlogUserHomePath;
            saveAsFileDlg1.setDirectory(dir);
            saveAsFileDlg1.setFile("import-log.txt");
            saveAsFileDlg1.setVisible(true);
            String file = saveAsFileDlg1.getFile();
            if (file != null) {
                saveFile(saveAsFileDlg1.getDirectory() + file);
            }
            saveAsFileDlg1.dispose();
        }
        else {
            // Elsewhere a new modal FileDialogue is created on each click, and the chosen file is
            // handled by saveAsFileDlg_okActionPerformed through the chooser's action listener.
            saveAsFileDlg = new FileDialogue(MainLogFrame.mainLogFrame, "Save As", true);
            Dimension dlgSize = saveAsFileDlg.getPreferredSize();
            Dimension frmSize = getSize();
            Point loc = getLocation();
            saveAsFileDlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
            saveAsFileDlg.fileChooser.addActionListener(this::saveAsFileDlg_okActionPerformed);
            saveAsFileDlg.fileChooser.setCurrentDirectory(new File(JLog.jlogUserHomePath));
            saveAsFileDlg.fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
            saveAsFileDlg.setVisible(true);
        }
    }

    /**
     * Fires for both approve and cancel; only approve saves, and either way the dialog is
     * disposed.
     */
    final void saveAsFileDlg_okActionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        if (cmd.equals(JFileChooser.APPROVE_SELECTION)) {
            saveFile(saveAsFileDlg.fileChooser.getSelectedFile().getAbsolutePath());
        }
        saveAsFileDlg.dispose();
    }

    /**
     * writeBytes keeps only the low eight bits of each character. Write failures are printed and
     * otherwise ignored.
     */
    private void saveFile(String filePath) {
    try (DataOutputStream os = new DataOutputStream(new FileOutputStream(filePath))) {
            os.writeBytes(textArea.getText());
        } catch (Exception ex1) {
            ex1.printStackTrace();
        }
    }

    /**
     * Appends as given, adding no line break, so callers supply their own.
     */
    public void updateTextArea(final String text) {
        textArea.append(text);
    }



    /**
     * Writes the text to a temporary file, deleted at exit, and reads it back line by line. Lines
     * starting with 'Updated:' are dropped and every kept line ends with '\n', so 'A\nUpdated:
     * x\nB' becomes 'A\nB\n'.
     */
    void shrinkButton_actionPerformed( ActionEvent e ) {
        File tempFile = null;
        try {
            tempFile = File.createTempFile("jLog-", "-viewer.tmp");
        }
        catch (IOException ex) {
            System.err.println(ex.getMessage());
        }
        tempFile.deleteOnExit();
        String taText = textArea.getText();
        try (FileWriter out = new FileWriter(tempFile, false)) {
            out.write(taText);
            out.flush();
        }
        catch (IOException ex1) {
            System.err.println(ex1.getMessage());
        }

        try (BufferedReader br = new BufferedReader(new FileReader(tempFile))) {
            String sLine;
            StringBuilder sb = new StringBuilder();
            while ((sLine = br.readLine()) != null) {
                if (sLine.startsWith("Updated:")) {
                    continue;
                }
                sb.append(sLine);
                sb.append("\n");
            }
            textArea.setText(sb.toString());
        }
        catch (IOException ex2) {
            System.err.println("LV: " + ex2.getMessage());
        }
    }

}
