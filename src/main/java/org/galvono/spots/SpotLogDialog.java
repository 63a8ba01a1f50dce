/*
 * Runs a DX-cluster telnet session in a dialog. It logs into the node, shows every received line
 * as raw text, and turns each line that starts with "DX de " into a row of a sortable,
 * band-filterable table, also passing the call and frequency to p. SpotHandler reads on its own
 * thread through getLine and getByte. Those two share the static buffer, count and ix, and
 * SpotHandler publishes br and douts so that Swing handlers can send typed commands and "bye" over
 * the same stream. restartDxcHandler must have started the thread before any command can be sent,
 * and the volatile isConnected flag is what ends its loop. Column widths are loaded from Profile
 * in myInit and written back in saveColumns when the window closes.
 */
package org.galvono.spots;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.galvono.common.Tokenizer;
import org.galvono.jlog.CallsignPainter;
import org.galvono.jlog.JLog;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.Profile;

public class SpotLogDialog extends JDialog {

  static final long serialVersionUID = 1L;

  private ButtonGroup buttonGroup = new ButtonGroup();

  /**
   * Shared between the reader thread and the Swing thread. Clearing it ends the SpotHandler loop
   * at the next check. It is static, so every dialog instance sees the same value.
   */
  static volatile boolean isConnected = false;
  /**
   * When true, SpotHandler reads from and writes to two local files instead of opening a socket.
   */
  static boolean isDebug = false;
  /**
   * Cleared only at the end of a normal run of the thread. restartDxcHandler reuses whatever
   * thread is held here and catches IllegalThreadStateException when start is called on one that
   * has already run.
   */
  SpotHandler handler = null;
  /**
   * Created by SpotHandler, and closed and set to null by getByte after a SocketException. Once it
   * is null, getLine returns null, which ends the read loop.
   */
  BufferedReader br = null;
  /**
   * Created by SpotHandler and also written from the Swing thread by the command field and the
   * Disconnect button. It stays null until the first connection is made.
   */
  DataOutputStream douts = null;

  /**
   * Read buffer for getByte: count is the number of unread chars left in buffer and ix is the
   * index of the next one. Because these are static, all instances share one buffer.
   */
  static char buffer[] = new char[4096];
  static int count = 0;
  static int ix = 0;

  /**
   * These are suffixes that end a line in getLine even without a newline, so the thread can answer
   * a prompt that waits on the same line. Leaving out the first letter lets both "Enter" and
   * "enter" (or "Login" and "login") match.
   */
  static String loginPrompt1 = "nter your call: ";
  static String loginPrompt2 = "ogin: ";
  static String passwordPrompt = "assword: ";

  Socket soc = null;
  /**
   * Becomes true once a login prompt has been seen. Only after that does getLine stop at
   * passwordPrompt and SpotHandler answer it.
   */
  boolean isFoundLogin = false;
  /**
   * Becomes true after the first switch to Graphic, which runs an extra add-show-remove pass for p
   * before the real swap.
   */
  boolean isGraphisInitialized = false;

  /**
   * Click position recorded by p_mouseClicked and read by the Set As Lowest and Set As Highest
   * menu items.
   */
  double lastClickX = 0.0;
  /**
   * The active range is in kHz (a bands entry in MHz times 1000), and the interval is in kHz
   * straight from bands. All three are passed to p.setRange as ints, so any fraction is truncated.
   */
  float activeLowest = 0.0f;
  float activeHighest = 0.0f;
  float activeInterval = 0.0f;

  CallsignPainter p = null;

  /**
   * Formats a column 1 value with "%7.1f", so 14025.0 is shown as "14025.0" and 7.1 as "    7.1",
   * right-aligned.
   */
  public class MyTableCellRenderer extends DefaultTableCellRenderer {
    @Override
    public Component 
        getTableCellRendererComponent(JTable table, Object value, 
        boolean isSelected, boolean hasFocus, int row, int column) {

      return super.getTableCellRendererComponent(table,
                  String.format("%7.1f", (Double) value),
                  isSelected, hasFocus, row, column);
    }

    @Override
    public void setHorizontalAlignment(int alignment) {
      // Ignores the requested alignment, so any later call, including Swing's own, still leaves
      // the cells right-aligned.
      super.setHorizontalAlignment(SwingConstants.RIGHT);
    }
  }

  // per band: lowest and highest frequency in MHz, scale interval in kHz
  static float bands[][] = {
    {0.136f, 0.137f, 50.0f},
    {0.501f, 0.504f, 50.0f},
    {1.8f, 2.0f, 10.0f},
    {3.5f, 4.0f, 50.0f},
    {5.25f, 5.4f, 5.0f},
    {7.0f, 7.3f, 25.0f},
    {10.1f, 10.15f, 5.0f},
    {14.0f, 14.35f, 25.0f},
    {18.06f, 18.168f, 10.0f},
    {21.0f, 21.45f, 25.0f},
    {24.89f, 24.99f, 10.0f},
    {28.0f, 29.7f, 100.0f},
    {50.0f, 54.0f, 250.0f},
    {70.0f, 80.0f, 500.0f},
    {144.0f, 148.0f, 250.0f},
    {219.0f, 225.0f, 500.0f},
    {420.0f, 450.0f, 2500.0f},
    {902.0f, 928.0f, 2500.0f},
    {1240.0f, 1300.0f, 5000.0f},
    {2300.0f, 2450.0f, 25000.0f}
  };

  /**
   * Column indexes into each row of bands.
   */
  static final int ixLow = 0;
  static final int ixHigh = 1;
  static final int ixInterval = 2;

  /**
   * A value of -1 lets every row through. Otherwise it is a freqComboBox index, which is also a
   * bands row because the combo box is filled from bands in order. Being static, it is visible to
   * MyRowFilter and shared by all instances.
   */
  private static int bandFilterIndex = -1;     // no filter (-1)
  private MyRowFilter mrf = new SpotLogDialog.MyRowFilter();

  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  JPanel jPanel4 = new JPanel();

  public JButton closeButton = new JButton();
  public JSplitPane jSplitPane = new JSplitPane();
  JScrollPane jScrollPane1 = new JScrollPane();

  SpotLogTableModel spotLogTableModel = new SpotLogTableModel();

  /**
   * View and model row indexes differ whenever sorting or the band filter is on. SpotHandler
   * therefore converts the selected row through this sorter before and after inserting a spot.
   */
  TableRowSorter<TableModel> tableSorter 
      = new TableRowSorter<TableModel>(spotLogTableModel) {
    @Override
    public void toggleSortOrder(int column) {      // a third click on a descending column removes the sorting
      // An out-of-range or unsortable column skips the check and goes straight to super, which
      // handles it in its own way.
      if (column >= 0 && column < getModelWrapper().getColumnCount() &&
          isSortable(column)) {
        ArrayList<RowSorter.SortKey> keys = new ArrayList<>(getSortKeys());
        if (!keys.isEmpty()) {
          RowSorter.SortKey sortKey = keys.get(0);
          // Only the primary sort key is examined. super turns ascending into descending, and this
          // branch turns descending into no sort, so repeated clicks cycle through ascending,
          // descending and unsorted.
          if (sortKey.getColumn() == column && sortKey.getSortOrder() == SortOrder.DESCENDING) {
            setSortKeys(null);
            return;
          }
        }
      }
      super.toggleSortOrder(column);
    }
  };     // end inline TableRowSorter extender

  JTable spotsTable = new JTable(spotLogTableModel);

  JButton clearButton = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  JButton visitButton = new JButton();
  JButton connectButton = new JButton();
  JButton disconnectButton = new JButton();
  JScrollPane jScrollPane2 = new JScrollPane();
  JTextArea spotTextArea = new JTextArea();
  JTextField inputTextField = new JTextField();
  JLabel commandLabel = new JLabel();
  private final JPopupMenu popupMenu = new JPopupMenu();
  private final JMenuItem menuSetLowest = new JMenuItem();
  private final JMenuItem menuSetHighest = new JMenuItem();
  private final JMenuItem menuReset = new JMenuItem();
  private final JRadioButton listsRadioButton = new JRadioButton();
  private final JRadioButton graphicRadioButton = new JRadioButton();
  private final JPanel panel = new JPanel();
  private final JPanel panel_1 = new JPanel();
  private JComboBox freqComboBox = new JComboBox<>();

  MyTableCellRenderer rightRenderer = new MyTableCellRenderer();
  private final JCheckBox filterCheckBox = new JCheckBox("Filter by band");

  /**
   * Builds the whole dialog through jbInit and then packs it. An exception during building is only
   * printed, and the constructor still returns the dialog.
   */
  public SpotLogDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      jbInit();
      pack();
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  public SpotLogDialog() {
    this(null, "", false);
  }

  /**
   * Creates and wires the components: the table or p goes in the center, the buttons and filter
   * check box to the east, and the command field with the view controls to the south. It calls
   * myInit last, because myInit needs the table columns, the combo box and the popup items built
   * here.
   */
  private void jbInit() throws Exception {
    panel1.setLayout(borderLayout1);
    closeButton.setPreferredSize(new Dimension(120, 27));
    closeButton.setText("Close");
    // The zero preferred size is replaced later: SpotHandler, tableResize and the Clear handler
    // set the preferred height from the row count so the scroll pane can size its scrollbar.
    spotsTable.setPreferredSize(new Dimension(0, 0));
    spotsTable.setCellSelectionEnabled(true);
    spotsTable.setColumnSelectionAllowed(false);
    jScrollPane1.setPreferredSize(new Dimension(0, 0));

    panel1.setPreferredSize(new Dimension(700, 210));

    clearButton.setPreferredSize(new Dimension(120, 27));
    clearButton.setText("Clear");
    clearButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        clearButton_actionPerformed(e);
      }
    });
    jPanel2.setLayout(flowLayout1);
    flowLayout1.setVgap(1);
    jPanel2.setPreferredSize(new Dimension(130, 35));
    visitButton.setPreferredSize(new Dimension(120, 27));
    visitButton.setText("Visit");
    visitButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        visitButton_actionPerformed(e);
      }
    });
    connectButton.setPreferredSize(new Dimension(120, 27));
    connectButton.setText("Connect");
    connectButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        connectButton_actionPerformed(e);
      }
    });
    jPanel4.setPreferredSize(new Dimension(100, 35));
    jPanel4.setLayout(new BorderLayout());
    disconnectButton.setPreferredSize(new Dimension(120, 27));
    disconnectButton.setText("Disconnect");
    disconnectButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        disconnectButton_actionPerformed(e);
      }
    });
    jPanel4.add(panel, BorderLayout.WEST);
    final FlowLayout flowLayout = new FlowLayout();
    flowLayout.setVgap(3);
    panel.setLayout(flowLayout);
    commandLabel.setText("Command");
    panel.add(commandLabel);
    inputTextField.setPreferredSize(new Dimension(250, 27));
    panel.add(inputTextField);
    inputTextField.setText("");
    inputTextField.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        inputTextField_actionPerformed(e);
      }
    });
    // The spot table is placed on top and the raw node text below. The same components are set
    // again as top and bottom further down.
    jSplitPane.add(jScrollPane1, "top");
    jSplitPane.setDividerSize(6);
    jSplitPane.add(jScrollPane2, "bottom");
    panel1.add(jPanel4, "South");
    jPanel4.add(panel_1, "East");
    panel_1.add(listsRadioButton);
    listsRadioButton.addActionListener(new ListsRadioButtonActionListener());
    listsRadioButton.setSelected(true);
    listsRadioButton.setHorizontalAlignment(SwingConstants.TRAILING);
    listsRadioButton.setPreferredSize(new Dimension(80, 25));
    buttonGroup.add(listsRadioButton);
    listsRadioButton.setText("Lists");
    panel_1.add(graphicRadioButton);
    graphicRadioButton.addActionListener(new GraphicRadioButtonActionListener());
    graphicRadioButton.setPreferredSize(new Dimension(90, 25));
    buttonGroup.add(graphicRadioButton);
    graphicRadioButton.setText("Graphic");
    panel_1.add(freqComboBox);
    freqComboBox.addActionListener(new FreqComboBoxActionListener());
    freqComboBox.setPreferredSize(new Dimension(100, 25));
    jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
    jSplitPane.setBottomComponent(jScrollPane2);
    jSplitPane.setContinuousLayout(true);
    jSplitPane.setTopComponent(jScrollPane1);
    this.getContentPane().add(panel1);
    panel1.add(jPanel1, BorderLayout.WEST);
    jPanel1.setPreferredSize(new Dimension(5, 0));
    panel1.add(jPanel2, "East");
    jPanel2.add(visitButton, null);
    jPanel2.add(clearButton, null);
    jPanel2.add(connectButton, null);
    jPanel2.add(disconnectButton, null);
    jPanel2.add(closeButton, null);
    filterCheckBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        filterCheckBoxActionPerformed(e);
      }
    });
    filterCheckBox.setPreferredSize(new Dimension(120, 23));
    jPanel2.add(filterCheckBox);
    panel1.add(jPanel3, BorderLayout.NORTH);
    jPanel3.setPreferredSize(new Dimension(0, 3));
    panel1.add(jSplitPane, BorderLayout.CENTER);
    jScrollPane2.setViewportView(spotTextArea);
    jScrollPane1.setViewportView(spotsTable);
    jSplitPane.setDividerLocation(80);

    menuSetLowest.setText("Set As Lowest");
    menuSetLowest.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        menuSetLowest_actionPerformed(e);
      }
    });

    menuSetHighest.setText("Set As Highest");
    menuSetHighest.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        menuSetHighest_actionPerformed(e);
      }
    });

    menuReset.setText("Reset");
    menuReset.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        menuReset_actionPerformed(e);
      }
    });

    myInit();

  }      // end jbInit

  /**
   * Finishes setup that depends on built components: the sorter, the frequency renderer, optional
   * auto-connect, saved column widths, the popup menu, the band list and the initial 14 MHz range
   * for p.
   */
  void myInit() {

    spotsTable.setRowSorter(tableSorter);
    spotsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    rightRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
    spotsTable.getColumnModel().getColumn(1).setCellRenderer(rightRenderer);

    // With auto-connect enabled in the profile, the reader thread starts while the dialog is still
    // being constructed, before it is shown.
    if(MainLogFrame.profile != null && Profile.isDxcAuto()) {
      restartDxcHandler();
    }

    // The saved string holds name:width pairs separated by commas, the format saveColumns writes.
    // The name token is read and thrown away, so widths are applied by position, not by column
    // name.
    String line = Profile.getSpotsColumnWidths();
    Tokenizer tok = new Tokenizer(line, ':', ',');
    TableColumnModel tcModel = spotsTable.getTableHeader().getColumnModel();
    int spotsCols = spotLogTableModel.getColumnCount();
    String str;
    int width;
    TableColumn tcStatus;
    for(int i = 0;i < spotsCols;i++) {
      str = tok.getNextToken();     // column name
      str = tok.getNextToken();     // column width
      // An empty width token falls back to the model's default width for that column. A
      // non-numeric token makes parseInt throw out of myInit, and the constructor's catch prints
      // it.
      if(str.length() == 0)
        width = spotLogTableModel.getColumnWidth(i);
      else
        width = Integer.parseInt(str);
      tcStatus = tcModel.getColumn(i);
      tcStatus.setPreferredWidth(width);
      tcStatus.setWidth(width);
    }

    popupMenu.add(menuSetLowest);
    popupMenu.add(menuSetHighest);
    popupMenu.add(menuReset);

    // Each item is a band's low edge in MHz as a Float, so the selected index is always a bands
    // row.
    for(float band[] : bands) {
      freqComboBox.addItem(band[ixLow]);
    }
    freqComboBox.setMaximumRowCount(bands.length);
    
    p = new CallsignPainter();
    p.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        p_mouseClicked(e);
      }
    });
    
    // Float.valueOf("14.0") equals the 14.0f item, so bands row 7 is selected. That gives a range
    // of 14000 to 14350 kHz with a 25 kHz interval. The action event this fires only resizes the
    // table, because neither Graphic nor the filter is on yet.
    freqComboBox.setSelectedItem(Float.valueOf("14.0"));
    int selectedIndex = freqComboBox.getSelectedIndex();
    activeLowest = bands[selectedIndex][ixLow] * 1000.0f;
    activeHighest = bands[selectedIndex][ixHigh] * 1000.0f;
    activeInterval = bands[selectedIndex][ixInterval];
    p.setRange((int) activeLowest, (int) activeHighest, (int) activeInterval, 12);      // initialize the graphical representaion

    freqComboBox.setSelectedItem(Float.valueOf("14.0"));

    p.setVisible(true);
    p.repaint();

  }      // end myInit()

  /**
   * Returns the next char, refilling buffer with a blocking read whenever count is 0. After a
   * SocketException or at end of stream it closes br, sets it to null and returns the marker (char) 0xffff. After any
   * other exception it resets count and returns 0.
   */
  char getByte() {

    try {
      while(count == 0) {
        count = br.read(buffer);
        ix = 0;
      }
      if(count < 0)
        throw new EOFException();
    } catch(SocketException | EOFException ex) {
      count = 0;
      try {
        br.close();
      } catch(Exception e) {
      }
      br = null;
      return (char) 0xffff;
    } catch(Exception ex) {
      ex.printStackTrace();
      count = 0;
    }

    if(count > 0) {
      --count;
      return buffer[ix++];
    }
    return 0;
  }

  /**
   * Collects chars until the text ends with "\n", "\r", a login prompt, the password prompt (only
   * after a login was seen) or the 0xffff marker; the terminator stays in the result. For CRLF
   * input, "abc\r" is returned first and then "\n" on its own. The result is null only when br is
   * already null on entry.
   */
  String getLine() {

    if(br == null) {
      return null;
    }
    StringBuilder sb = new StringBuilder();

    char bt = 0;

    while(true) {
      if(bt == (char) 0xffff      // eof
          || sb.toString().endsWith("\n")
          || sb.toString().endsWith("\r")
          || sb.toString().endsWith(loginPrompt1)
          || (isFoundLogin && sb.toString().endsWith(passwordPrompt))
          || sb.toString().endsWith(loginPrompt2)) {
        break;
      }
      bt = getByte();
      sb.append(bt);
    }
    return sb.toString();
  }

  /**
   * Thread that owns one session. It opens the streams, publishes br and douts, and reads lines
   * until isConnected is cleared or getLine returns null. On each line it answers the login and
   * password prompts or turns a "DX de " line into a table row.
   */
  private class SpotHandler extends Thread {

    SpotHandler(String spec) {                    // spec is not examined
    }

    public void run() {
      try {
        OutputStream outs;
        InputStream ins;
        if(isDebug) {
          outs = new FileOutputStream("test-out.txt");
          ins = new FileInputStream("test.txt");
        } else {
          try {
            // A SocketException here, which includes a refused connection, shows an error and
            // clears the connected flags. UnknownHostException is not a SocketException, so it
            // reaches the outer catch instead.
            soc = new Socket(Profile.getTelnetHost(), Profile.getTelnetPort());
          } catch(SocketException e) {
            JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
                e.getLocalizedMessage(),
                "jLog Error", JOptionPane.ERROR_MESSAGE);
            stopDxcHandler();
            return;
          }
          soc.setKeepAlive(true);
          outs = soc.getOutputStream();
          ins = soc.getInputStream();
        }
        BufferedOutputStream os = new BufferedOutputStream(outs, 2048);
        douts = new DataOutputStream(os);
        // br and douts are assigned before isConnected is set, so Swing code that checks
        // isConnected finds douts already usable.
        br = new BufferedReader(new InputStreamReader(ins), 4096);
        isConnected = true;
        MainLogFrame.setDxcConnected(true);
        ix = 0;
        String str = "";
        while(isConnected && str != null) {
          str = getLine();
          if(str != null) {
            // Every piece of text, including prompts and lines holding only "\n", is appended to
            // the lower pane.
            spotTextArea.append(str);
          } else {
            MainLogFrame.setDxcConnected(false);
          }
          // Scrolls to the last line: with 50 lines and a 16-pixel unit increment, the rectangle
          // starts at y = 49 × 16 = 784.
          int lines = spotTextArea.getLineCount();
          int height = spotTextArea.getScrollableUnitIncrement(new Rectangle(), 1, 1);
          Rectangle rect = new Rectangle(0, (lines - 1) * height, 100, height);
          spotTextArea.scrollRectToVisible(rect);
          String leader = "DX de ";
          // Answers with the profile callsign, followed by "-" and the SSID when one is set, so
          // call X with SSID 2 sends "X-2".
          if(str != null && ((str.endsWith(loginPrompt1)) || (str.endsWith(loginPrompt2)))) {      // Login prompt
            isFoundLogin = true;
            String call = Profile.getCallsign();
            String ssid = Profile.getSSID();
            if(ssid.length() > 0) {
              call += "-" + ssid;
            }
            douts.writeBytes(call + "\n");
            // Flushes every stream in the chain, so the reply leaves immediately instead of
            // waiting for the 2048-byte buffer to fill.
            douts.flush();
            os.flush();
            outs.flush();
          } else if(isFoundLogin && str != null && str.endsWith(passwordPrompt)) {
            String password = Profile.getTelnetPassword();
            douts.writeBytes(password + "\n");
            douts.flush();
            os.flush();
            outs.flush();
          } else if(null != str && (str.startsWith(leader))) {
            int x = str.indexOf(":");
            int y = x + 1;
            while(str.charAt(y) == ' ') {
              ++y;
            }
            int z = str.indexOf(" ", y);
            String freq = str.substring(y, z);            // get the frequency as text
            String byCall = str.substring(leader.length(), x).trim();
            int i = z + 1;
            while(str.charAt(i) == ' ') {
              ++i;
            }
            int j = str.indexOf(" ", i);
            String call = str.substring(i, j);            // get the call
            int e = 70;
            if(str.length() < e) {
              e = str.length();
            }
            String notes = str.substring(j, e).trim();
            String grid = "";
            if(str.length() > 76) {
              grid = str.substring(76).trim();
            }
            int ee = 76;
            if(str.length() < ee) {
              ee = str.length();
            }
            String time = str.substring(e, ee);
            MainLogFrame.mainLogFrame.spotCallLabel.setText(call);
            MainLogFrame.mainLogFrame.spotFreqLabel.setText(freq);
            final String spotGrid = grid;
            // The table, its sorter and selection are touched on the Swing thread only.
            SwingUtilities.invokeLater(() -> {
            // The selection is remembered as a model row before the insert, because the new row
            // shifts rows and the sort may place it anywhere. The selection is restored after the
            // insert.
            int selectedRow = spotsTable.getSelectedRow();
            int selectedTableRow = -1;
            if(selectedRow >= 0) {
              selectedTableRow = tableSorter.convertRowIndexToModel(selectedRow);
            }
            // A frequency that does not parse leaves frq at 0.0, so the table shows "    0.0".
            double frq = 0.0;
            try {
              frq = Double.valueOf(freq).doubleValue();
            } catch(NumberFormatException e1) {
            }
            // The six values go into model row 0 in this order: call, frequency text, notes, time,
            // grid, spotter.
            spotLogTableModel.addRow();
            spotLogTableModel.setValueAt(call, 0, 0);
            // The frequency is stored as text, for example " 7025.5" for 7025.5. MyRowFilter and
            // freqComboBox_actionPerformed parse this text back into a number.
            spotLogTableModel.setValueAt(String.format(Locale.ROOT, "%7.1f", frq), 0, 1);
            spotLogTableModel.setValueAt(notes, 0, 2);
            spotLogTableModel.setValueAt(time, 0, 3);
            spotLogTableModel.setValueAt(spotGrid, 0, 4);
            spotLogTableModel.setValueAt(byCall, 0, 5);
            // The cast truncates, so 14025.9 becomes 14025.
            p.enterCallsign(call, (int) frq, "?");

            spotLogTableModel.refresh();
            p.repaint();
            // The preferred height is the view row count × (row height + countMargins × row
            // margin). For example, 10 rows of 16 px with a margin of 1 and countMargins of 1 give
            // 170.
            int rows = spotsTable.getRowCount();
            int yy = (spotsTable.getRowHeight() 
                + MainLogFrame.countMargins * spotsTable.getRowMargin()) * rows;
            Dimension dim = spotsTable.getSize();
            dim.setSize(dim.width, yy);
            spotsTable.setPreferredSize(dim);
            // The remembered model row goes through spotLogTableModel.adjustRowIndex and then back
            // to a view index. A negative result at either step leaves nothing selected.
            if(selectedTableRow >= 0) {
              selectedTableRow = spotLogTableModel.adjustRowIndex(selectedTableRow);
              selectedRow = -1;
              if(selectedTableRow >= 0) {
                selectedRow = tableSorter.convertRowIndexToView(selectedTableRow);
              }
              if(selectedRow >= 0) {
                spotsTable.setRowSelectionInterval(selectedRow, selectedRow);
              }
            }
            });
          }
        }

        if(br != null)
          br.close();
        if(ins != null)
          ins.close();
        douts.close();
        os.close();
        outs.close();
        // Reached only when the loop ends without an exception. After a caught exception the
        // finished thread stays in handler.
        handler = null;
      } catch(UnknownHostException ex) {
        JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
            "Unknown host:" + ex.getMessage(),
            "jLog Spot Reader", JOptionPane.ERROR_MESSAGE);
      } catch(ConnectException ex) {
        ex.printStackTrace();
      } catch(IOException ex) {
        System.out.println("IOE: " + ex.getLocalizedMessage());
        ex.printStackTrace();
        try {
          if(br != null)
            br.close();
          if(soc != null)
            soc.close();
          if(douts != null)
            douts.close();
        } catch(IOException e) {
        }
      }
      // Runs after a normal end or after any of the caught exceptions, so in those cases both
      // flags end up cleared.
      isConnected = false;
      MainLogFrame.setDxcConnected(false);
    }
  };    // end innerclass SpotHandler

  @Override
  protected void processWindowEvent(WindowEvent e) {
    // Widths are saved before normal processing handles the close.
    if(e.getID() == WindowEvent.WINDOW_CLOSING) {
      saveColumns();
    }
    super.processWindowEvent(e); // process normally
  }

  /**
   * The height is recomputed from the model's row count after clearing, which shrinks the table's
   * preferred size to match the empty model.
   */
  void clearButton_actionPerformed(ActionEvent e) {
    spotLogTableModel.clear();
    int rows = spotLogTableModel.getRowCount();
    int yy = (spotsTable.getRowHeight() + MainLogFrame.countMargins * spotsTable.getRowMargin()) * rows;
    Dimension dim = spotsTable.getSize();
    dim.setSize(dim.width, yy);
    spotsTable.setPreferredSize(dim);
    spotLogTableModel.refresh();
  }

  /**
   * Returns the column 1 text of the selected row, or an empty string when nothing is selected.
   */
  public String getSelectedFrequency() {
    int row = spotsTable.getSelectedRow();
    if(row >= 0) {
      return spotLogTableModel.getValueAt(spotsTable.convertRowIndexToModel(row), 1).toString();
    } else {
      return "";
    }
  }

  public String getSelectedCall() {
    int row = spotsTable.getSelectedRow();
    if(row >= 0) {
      return spotLogTableModel.getValueAt(spotsTable.convertRowIndexToModel(row), 0).toString();
    } else {
      return "";
    }
  }

  /**
   * Acts only when exactly one row is selected and the main frame exists. It passes the frequency
   * text and the call from the view, which is the order visitSpot takes.
   */
  void visitButton_actionPerformed(ActionEvent e) {
    int row = spotsTable.getSelectedRow();
    if(spotsTable.getSelectedRowCount() == 1 
        && MainLogFrame.mainLogFrame != null) {
      MainLogFrame.mainLogFrame.visitSpot(spotsTable.getValueAt(row, 1).toString(), 
          spotsTable.getValueAt(row, 0).toString());
    }
  }

  /**
   * Only clears the flags. The reader thread notices at its next loop check, so a read blocked on
   * the socket ends only when data arrives or the read fails.
   */
  public void stopDxcHandler() {

    isConnected = false;
    MainLogFrame.setDxcConnected(false);

  }

  /**
   * Starts the held thread, or a new one if none is held or the held one has ended (a refused
   * connection ends it without clearing handler); spec is passed but SpotHandler does not read it.
   * If the thread has already finished, isAlive right after start can be false. Starting a thread
   * that is still running throws IllegalThreadStateException, which is reported and returns false.
   */
  public boolean restartDxcHandler() {
    String spec = Profile.getDxcSpec();
    if(handler == null || handler.getState() == Thread.State.TERMINATED) {
      handler = new SpotHandler(spec);
    }
    try {
      handler.start();
      if(!handler.isAlive()) {
        return false;
      }
    } catch(IllegalThreadStateException ex) {
      JOptionPane.showMessageDialog(null,
          "IllegalThreadStateException, ready for new attempt...",
          "jLog Spot Reader", JOptionPane.ERROR_MESSAGE);
      stopDxcHandler();
      return false;
    }
    return true;
  }

  private void connectButton_actionPerformed(ActionEvent e) {

    restartDxcHandler();

  }

  /**
   * Sends "bye" to the node while connected, then clears the flags and blanks the main frame's
   * spot labels. The reader thread leaves its loop after its next line.
   */
  public void disconnectButton_actionPerformed(ActionEvent e) {
    try {
      if(isConnected) {
        try {
          douts.writeBytes("bye\n");
          douts.flush();
        } catch(Exception ex) {
          ex.printStackTrace();
        }
        isConnected = false;
        MainLogFrame.setDxcConnected(false);
        MainLogFrame.mainLogFrame.spotCallLabel.setText(" ");
        MainLogFrame.mainLogFrame.spotFreqLabel.setText(" ");
      }
    } catch(java.lang.StackOverflowError e1) {
    }
  }

  /**
   * Sends the trimmed text followed by a newline. The field is cleared only when the write
   * succeeds, and nothing is sent before douts exists.
   */
  void inputTextField_actionPerformed(ActionEvent e) {      // commands typed for DXC node
    if(douts != null) {
      String str = inputTextField.getText().trim();
      try {
        douts.writeBytes(str + "\n");
        douts.flush();
        inputTextField.setText("");
      } catch(Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  private class ListsRadioButtonActionListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      listsRadioButton_actionPerformed(e);
    }
  }

  private class GraphicRadioButtonActionListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      graphicRadioButton_actionPerformed(e);
    }
  }

  private class FreqComboBoxActionListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      freqComboBox_actionPerformed(e);
    }
  }

  /**
   * Puts the split pane back in the center in place of p.
   */
  protected void listsRadioButton_actionPerformed(ActionEvent e) {
    p.setVisible(false);
    panel1.remove(p);
    panel1.add(jSplitPane, BorderLayout.CENTER);
    jSplitPane.setVisible(true);
  }

  /**
   * On the first switch only, p is added, shown, hidden and removed again before the real swap
   * below. The flag keeps this extra pass to a single time.
   */
  protected void graphicRadioButton_actionPerformed(ActionEvent e) {
    if(!isGraphisInitialized) {
      jSplitPane.setVisible(false);
      panel1.remove(jSplitPane);
      panel1.add(p, BorderLayout.CENTER);
      p.redraw();
      p.repaint();
      p.setVisible(true);
      p.setVisible(false);
      panel1.remove(p);
      panel1.add(jSplitPane, BorderLayout.CENTER);
      jSplitPane.setVisible(true);
      isGraphisInitialized = true;
    }
    jSplitPane.setVisible(false);
    panel1.remove(jSplitPane);
    panel1.add(p, BorderLayout.CENTER);
    p.redraw();
    p.repaint();
    p.setVisible(true);
  }

  /**
   * In Graphic mode, this resets the range to the chosen band and enters every model row into p
   * again, for example 1800 to 2000 kHz with a 10 kHz interval for index 2. It then toggles Lists
   * and Graphic to put p back in place. In Lists mode, it only updates the band filter when
   * filtering is on, then resizes the table.
   */
  protected void freqComboBox_actionPerformed(ActionEvent e) {
    if(graphicRadioButton.isSelected()) {           // only when drawing graphic
      int i = freqComboBox.getSelectedIndex();

      activeInterval = bands[i][ixInterval];
      activeLowest = bands[i][ixLow] * 1000.0f;
      activeHighest = bands[i][ixHigh] * 1000.0f;
      p.entries = 0;
      p.setRange((int) activeLowest, (int) activeHighest, (int) activeInterval, 12);

      int logEntryCount = spotLogTableModel.getRowCount();
      for(i = 0;i < logEntryCount;i++) {
        String call = spotLogTableModel.getValueAt(i, 0).toString();
        String freqText = spotLogTableModel.getValueAt(i, 1).toString();
        p.enterCallsign(call, Double.valueOf(freqText).intValue(), "?");
      }
      listsRadioButton_actionPerformed(null);
      graphicRadioButton_actionPerformed(null);
      p.redraw();
      p.repaint();
    } else {

      // Setting the same filter object again makes the sorter re-run it with the new
      // bandFilterIndex.
      if(isFilterSpots) {
        bandFilterIndex = freqComboBox.getSelectedIndex();
        tableSorter.setRowFilter(mrf);
      }
      tableResize();      // result is resize spots table to properly accommodate rows
    }  // end ! graphics
  }

  /**
   * A right-click, or a control-click on a Mac, opens the popup at the click point. Every click
   * records lastClickX: a click at x = 200 on p stores 200 − 25 = 175.
   */
  void p_mouseClicked(MouseEvent e) {

    Point pos = e.getPoint();
    double x = pos.getX();

    if(e.isMetaDown() || (JLog.isMac && e.isControlDown())) {  // on a Mac, control-key + mouse click acts as the right mouse button
      p.add(popupMenu);
      popupMenu.show(p, e.getX(), e.getY());
    }

    lastClickX = x - 25.0;
  }

  /**
   * Moves the low edge by lastClickX / p.highestValue of the current span, then rounds down to the
   * interval. With 14000 to 14350, interval 25, lastClickX 100 and highestValue 500, this gives
   * 14000 + 0.2 × 350 = 14070, which rounds down to 14050. Toggling Lists then Graphic puts p back
   * in place.
   */
  void menuSetLowest_actionPerformed(ActionEvent e) {
    activeLowest += ((float) lastClickX / p.highestValue) * (activeHighest - activeLowest);
    activeLowest -= activeLowest % activeInterval;
    p.setRange((int) activeLowest, (int) activeHighest, (int) activeInterval, 12);
    listsRadioButton_actionPerformed(null);
    graphicRadioButton_actionPerformed(null);
    p.redraw();
    p.repaint();
  }

  /**
   * The new high edge is the low edge plus the clicked fraction of the span, rounded down. With
   * 14000 to 14350, interval 25 and a fraction of 0.8, this gives 14280, which rounds down to
   * 14275.
   */
  void menuSetHighest_actionPerformed(ActionEvent e) {
    activeHighest = activeLowest + ((float) lastClickX / p.highestValue) * (activeHighest - activeLowest);
    activeHighest -= activeHighest % activeInterval;
    p.setRange((int) activeLowest, (int) activeHighest, (int) activeInterval, 12);
    listsRadioButton_actionPerformed(null);
    graphicRadioButton_actionPerformed(null);
    p.redraw();
    p.repaint();
  }

  /**
   * Restores the full limits of the band selected in the combo box. Unlike a band change, it does
   * not clear p.entries.
   */
  void menuReset_actionPerformed(ActionEvent e) {
    int i = freqComboBox.getSelectedIndex();

    activeInterval = bands[i][ixInterval];
    activeLowest = bands[i][ixLow] * 1000.0f;
    activeHighest = bands[i][ixHigh] * 1000.0f;
    p.setRange((int) activeLowest, (int) activeHighest, (int) activeInterval, 12);
    listsRadioButton_actionPerformed(null);
    graphicRadioButton_actionPerformed(null);
    p.redraw();
    p.repaint();

  }

  /**
   * Writes the widths as name:width pairs joined by commas, such as "A:80,B:70", the format myInit
   * reads back by position. A column that throws is skipped.
   */
  public void saveColumns() {
    String line = "";
    try {
      int cols = spotLogTableModel.getColumnCount();
      TableColumnModel columnModel = spotsTable.getColumnModel();

      for(int i = 0;i < cols;i++) {
        try {
          TableColumn tColumn = columnModel.getColumn(i);
          Integer ii = tColumn.getWidth();
          line += spotsTable.getColumnName(i) + ":" + ii.toString();
          if(i < cols - 1) {
            line += ",";
          }
        } catch(Exception e) {
        }
      }
      Profile.setSpotsColumnWidths(line);
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  // shows only spots within the selected band
  public class MyRowFilter extends RowFilter {

    /**
     * Parses the column 1 text as kHz and keeps rows where low ≤ f < high for the selected band.
     * For example, row 7 keeps 14000.0 up to, but not including, 14350.0.
     */
    @Override
    public boolean include(Entry entry) {
      if(bandFilterIndex < 0) {
        return true;
      }

      float frq = Float.parseFloat(entry.getStringValue(1));
      if(frq >= SpotLogDialog.bands[bandFilterIndex][SpotLogDialog.ixLow] * 1000.0f
          && frq < SpotLogDialog.bands[bandFilterIndex][SpotLogDialog.ixHigh] * 1000.0f) {
        return true;
      }

      return false;
    }
  }

  /**
   * Mirrors the filter check box. freqComboBox_actionPerformed reads it to decide whether a band
   * change also moves the filter.
   */
  private static boolean isFilterSpots = false;
  
  /**
   * Uses the view row count, so with a filter on, the height matches only the visible rows.
   */
  void tableResize() {
    int rows = spotsTable.getRowCount();
    int yy = (spotsTable.getRowHeight() + MainLogFrame.countMargins * spotsTable.getRowMargin()) * rows;
    Dimension dim = spotsTable.getSize();
    dim.setSize(dim.width, yy);
    spotsTable.setPreferredSize(dim);
  }

  private void filterCheckBoxActionPerformed(ActionEvent e) {
    // Checking the box filters by the band currently shown in the combo box. Unchecking it removes
    // the filter and resets the index to -1.
    if(filterCheckBox.isSelected()) {
      isFilterSpots = true;
      bandFilterIndex = freqComboBox.getSelectedIndex();
      tableSorter.setRowFilter(mrf);
    } else {
      isFilterSpots = false;
      bandFilterIndex = -1;
      tableSorter.setRowFilter(null);
    }
    tableResize();
  }
}      // end class SpotLogDialog
