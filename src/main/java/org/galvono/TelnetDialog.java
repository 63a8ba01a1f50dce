/*
 * A dialog for a DX cluster telnet session. It shows a spot table above a text output area, with a
 * command field and control buttons. connect builds a SpotReaderThread for the host address from
 * MainLogFrame.profile, and disconnect stops it. readLine and readChar pull characters from reader
 * through a static read-ahead buffer, while onQuit and onSendCommand write to writer. connected
 * and the buffer state are static, so all instances share them.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TelnetDialog extends JDialog {
    static ResourceBundle bundle = ResourceBundle.getBundle("org.galvono.Res");
    /**
     * This flag is static, so it is shared by every dialog; disconnect and onQuit clear it and
     * also clear the main frame's indicator.
     */
    static boolean connected = false;
    static boolean pending = false;

    private QsoTableModel qsoModel = null;
    /**
     * The thread is created lazily by connect and set to null by disconnect, so the next connect
     * builds a new one.
     */
    SpotReaderThread connectThread = null;
    BufferedReader reader = null;
    DataOutputStream writer = null;
    /**
     * available counts the unread characters in buffer and bufferPos indexes the next one; being
     * static, all instances share one read-ahead position.
     */
    static char buffer[] = new char[4096];
    static int available = 0;
    static int bufferPos = 0;
    /**
     * The prompts are suffixes without their first letter, so endsWith matches them whatever the
     * case of that letter.
     */
    static String loginPrompt = "nter your call: ";
    static String passwordPrompt = "assword: ";
    Socket socket = null;
    JPanel mainPanel = new JPanel();
    BorderLayout borderLayout = new BorderLayout();
    JPanel westPanel = new JPanel();
    JPanel eastPanel = new JPanel();
    JPanel northPanel = new JPanel();
    JPanel southPanel = new JPanel();
    JButton closeButton = new JButton();
    JSplitPane splitPane = new JSplitPane();
    JScrollPane topScroll = new JScrollPane();
    QsoTableModel model = new QsoTableModel();
    JTable table = new JTable(model);
    JButton clearButton = new JButton();
    FlowLayout eastLayout = new FlowLayout();
    JButton visitButton = new JButton();
    JButton reconnButton = new JButton();
    JButton discButton = new JButton();
    JScrollPane bottomScroll = new JScrollPane();
    JTextArea outputArea = new JTextArea();
    JTextField commandField = new JTextField();
    FlowLayout southLayout = new FlowLayout();
    JLabel commandLabel = new JLabel();

    /**
     * As in the other dialogs, a failure while building components is printed and the dialog is
     * still created.
     */
    public TelnetDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            initComponents();
            pack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TelnetDialog() {
        this(null, "", false);
    }

    private void initComponents() {
        mainPanel.setLayout(borderLayout);
        closeButton.setPreferredSize(new Dimension(110, 27));
        closeButton.setText(bundle.getString("menuFileClose_T"));
        closeButton.addActionListener(new ButtonActionListener(this));
        // The zero size is a starting value; onFitRows and onAddRow reset the preferred height
        // from the row count.
        table.setPreferredSize(new Dimension(0, 0));
        table.setCellSelectionEnabled(true);
        table.setColumnSelectionAllowed(false);
        topScroll.setPreferredSize(new Dimension(0, 0));
        mainPanel.setPreferredSize(new Dimension(700, 210));
        clearButton.setPreferredSize(new Dimension(110, 27));
        clearButton.setText(bundle.getString("Clear"));
        clearButton.addActionListener(new FitRowsListener(this));
        eastPanel.setLayout(eastLayout);
        eastPanel.setPreferredSize(new Dimension(115, 35));
        visitButton.setPreferredSize(new Dimension(110, 27));
        visitButton.setText(bundle.getString("menuSpotVisit_MI_T"));
        visitButton.addActionListener(new ControlActionListener(this));
        reconnButton.setPreferredSize(new Dimension(110, 27));
        reconnButton.setText(bundle.getString("menuSpotReconn_MI_T"));
        reconnButton.addActionListener(new ReconnectListener(this));
        southPanel.setPreferredSize(new Dimension(100, 30));
        southPanel.setLayout(southLayout);
        discButton.setPreferredSize(new Dimension(110, 27));
        discButton.setText(bundle.getString("menuSpotDisc_MI_T"));
        discButton.addActionListener(new TelnetQuitListener(this));
        southLayout.setAlignment(FlowLayout.LEFT);
        southLayout.setHgap(10);
        southLayout.setVgap(5);
        commandField.setPreferredSize(new Dimension(300, 17));
        commandField.setText("");
        commandField.addActionListener(new TelnetSendCommandListener(this));
        commandLabel.setText(bundle.getString("Command"));
        southPanel.add(commandLabel, null);
        splitPane.add(topScroll, "top");
        splitPane.add(bottomScroll, "bottom");
        mainPanel.add(southPanel, "South");
        southPanel.add(commandField, null);
        splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        splitPane.setBottomComponent(bottomScroll);
        splitPane.setContinuousLayout(true);
        splitPane.setTopComponent(topScroll);
        getContentPane().add(mainPanel);
        mainPanel.add(westPanel, "West");
        mainPanel.add(eastPanel, "East");
        eastPanel.add(visitButton, null);
        eastPanel.add(clearButton, null);
        eastPanel.add(reconnButton, null);
        eastPanel.add(discButton, null);
        eastPanel.add(closeButton, null);
        mainPanel.add(northPanel, "North");
        mainPanel.add(splitPane, "Center");
        bottomScroll.getViewport().add(outputArea, null);
        topScroll.getViewport().add(table, null);
        // This gives the spot table the top 80 pixels of the split pane; the output area gets the
        // rest.
        splitPane.setDividerLocation(80);
        // This runs last, and it may open the cluster connection while the dialog is still being
        // built.
        initColumns();
    }

    private final void initColumns() {
        // Auto-connect runs only when a profile exists and asks for it.
        if (MainLogFrame.profile != null && MainLogFrame.profile.isDxcAuto())
            connect();
        TableColumnModel columnModel = table.getTableHeader().getColumnModel();
        int nColumns = model.getColumnCount();
        // This assumes the header's column model has as many columns as the table model reports.
        for (int i = 0; i < nColumns; i++) {
            int width = model.getColumnWidth(i);
            TableColumn column = columnModel.getColumn(i);
            column.setPreferredWidth(width);
            column.setWidth(width);
        }
    }

    // Returns the next buffered character, 0xffff once the connection is gone
    private final char readChar() {
        try {
            // A read that returns 0 loops and reads again; -1 means end of stream. bufferPos is
            // reset to the start on every refill.
            while (available == 0) {
                available = reader.read(buffer);
                bufferPos = 0;
            }
        } catch (SocketException se) {
            available = 0;
            try {
                reader.close();
            } catch (Exception e) {
            }
            reader = null;
            return (char) 0xffff;
        } catch (Exception e) {
            // Any other failure sets available to -1, which is then handled the same way as end of
            // stream below.
            e.printStackTrace();
            available = -1;
        }

        if (available < 0) {
            available = 0;
            try {
                reader.close();
            } catch (Exception e) {
            }
            reader = null;
            return (char) 0xffff;
        }

        // This consumes one character: if read returned 5, the next five calls return buffer[0] to
        // buffer[4], and then a refill follows.
        if (available > 0) {
            available--;
            return buffer[bufferPos++];
        } else
            return 0;
    }

    // Reads up to a line end or a login/password prompt
    final String readLine() {
        // A null reader means there is no connection, or it was lost during an earlier readLine.
        if (reader == null)
            return null;
        StringBuffer line = new StringBuffer();
        char lastChar = 0;
        // The terminator check runs before each read, so the returned line includes its line-end
        // character. On connection loss the line ends with the 0xffff character.
        while (lastChar != 0xffff) {
            // A prompt such as "Please enter your call: " has no line end, so the suffix check
            // returns it immediately instead of waiting for a newline.
            if (line.toString().endsWith("\n") || line.toString().endsWith("\r") ||
                    line.toString().endsWith(loginPrompt) || line.toString().endsWith(passwordPrompt))
                break;
            lastChar = readChar();
            line.append(lastChar);
        }
        return line.toString();
    }

    final void onCancel(ActionEvent e) {
        dispose();
    }

    final void onFitRows(ActionEvent e) {
        // After the rows are cleared, the preferred height is recomputed from the remaining row
        // count. For example, with 10 rows, row height 16, row margin 1 and countMargins 2, the
        // height is 10 × (16 + 2 × 1) = 180.
        model.clearRows();
        int nRows = model.getRowCount();
        int heigth = nRows * (table.getRowHeight() + MainLogFrame.countMargins * table.getRowMargin());
        Dimension size = table.getSize();
        size.setSize(size.width, heigth);
        table.setPreferredSize(size);
        model.refresh();
    }

    /**
     * Returns the text in column 1 of the selected row, or "" when no row is selected.
     */
    final String getSelectedValue() {
        int row = table.getSelectedRow();
        if (row >= 0)
            return model.getValueAt(row, 1).toString();
        return "";
    }

    /**
     * Adds a row, then resizes the table with the same height formula as onFitRows.
     */
    private final void onAddRow(ActionEvent e) {
        model.addRow();
        int nRows = model.getRowCount();
        int heigth = nRows * (table.getRowHeight() + MainLogFrame.countMargins * table.getRowMargin());
        Dimension size = table.getSize();
        size.setSize(size.width, heigth);
        table.setPreferredSize(size);
        model.refresh();
    }

    /**
     * This acts only when exactly one row is selected, and passes that row's column-1 text to the
     * main frame's tuneRadio.
     */
    final void onSelectRow(ActionEvent e) {
        if (table.getSelectedRowCount() != 1)
            return;
        MainLogFrame.mainLogFrame.tuneRadio(table.getValueAt(table.getSelectedRow(), 1).toString());
    }

    /**
     * Stops and discards the reader thread, clears the shared flag, and updates the main frame.
     */
    final void disconnect() {
        if (connectThread != null) {
            connectThread.stop();
            connectThread = null;
        }
        connected = false;
        MainLogFrame.setDxcConnected(false);
    }

    /**
     * Thread.start throws IllegalThreadStateException on a thread that was already started. A
     * second connect without a disconnect in between therefore returns false. It also returns
     * false if the new thread has already finished by the time isAlive is checked.
     */
    final boolean connect() {
        // profile must be non-null here; initColumns checks for that, but the onConnect path does
        // not.
        String hostname = MainLogFrame.profile.getDxcAddress();
        if (connectThread == null)
            connectThread = new SpotReaderThread(this, hostname);
        try {
            connectThread.start();
            if (!connectThread.isAlive())
                return false;
        } catch (IllegalThreadStateException tse) {
            return false;
        }
        return true;
    }

    private void onConnect(ActionEvent e) {
        connect();
    }

    /**
     * "bye" is sent only while connected. A write failure is printed, but the flags and spot
     * labels are cleared anyway, and the dialog is always disposed.
     */
    final void onQuit(ActionEvent e) {
        try {
            if (connected) {
                try {
                    writer.writeBytes("bye\n");
                    writer.flush();
                } catch (Exception e0) {
                    e0.printStackTrace();
                }
                connected = false;
                MainLogFrame.setDxcConnected(false);
                MainLogFrame.mainLogFrame.spotCallLabel.setText(" ");
                MainLogFrame.mainLogFrame.spotFreqLabel.setText(" ");
            }
        } catch (StackOverflowError soe) {
        }
        dispose();
    }

    /**
     * Without a writer nothing is sent. The command is trimmed and sent with a trailing newline.
     * The field is cleared only after a successful flush, so a failed command stays in the field.
     */
    final void onSendCommand(ActionEvent e) {
        if (writer != null) {
            String cmd = commandField.getText().trim();
            try {
                writer.writeBytes(new StringBuffer().append(cmd).append('\n').toString());
                writer.flush();
                commandField.setText("");
            } catch (Exception e0) {
                e0.printStackTrace();
            }
        }
    }

    /**
     * A static bridge that lets code outside the class reach the private onConnect of a given
     * dialog.
     */
    static final void onConnect(TelnetDialog dlg, ActionEvent e) {
        dlg.onConnect(e);
    }
}
