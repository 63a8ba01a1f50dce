package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JWindow;

/**
 * Export choices shared by the XML, HTML and print exports: the page title and which columns go
 * out. Indices 0 to 12 are the fixed log columns, 13 and up the additional fields (through
 * columnMap). The choices are static, so a new window starts with the last ones; the window
 * lists one row per field (ChannelTableModel) to change them.
 */
public class AdifExportInfo extends JWindow
{
  static ResourceBundle bundle = ResourceBundle.getBundle("org.galvono.Res");

  /** ADIF names of the fixed log columns, followed by the additional fields. */
  static final String[] fields = new String[13 + AdifHtmlExporter.adifFieldNames.length];
  /** Export flag per field, same index as fields. */
  static boolean[] selected = new boolean[fields.length];
  /** Additional field number to its place after the 13 fixed flags, -1 for none. */
  static int[] columnMap = new int[AdifHtmlExporter.adifFieldNames.length];
  static int[] additionalColumns = columnMap;
  static String[] columnHeaders = new String[fields.length];
  /** The same arrays under the names the XML exporter reads. */
  static String[] fieldNames = fields;
  static String[] columnTitles = columnHeaders;
  private static String title = "jLog";

  static
  {
    String[] fixed = { "qso_date", "time_on", "call", "band", "mode", "rst_sent", "rst_rcvd",
        "name", "qth", "country", "power", "operator", "comment" };
    for (int i = 0; i < fields.length; i++)
    {
      fields[i] = i < 13 ? fixed[i] : AdifHtmlExporter.adifFieldNames[i - 13];
      columnHeaders[i] = fields[i];
      // by default the log table's 13 columns go out
      selected[i] = i < 13;
    }
    for (int i = 0; i < columnMap.length; i++)
      columnMap[i] = AdifHtmlExporter.adifFieldNames[i].equals("?") ? -1 : i;
  }

  JPanel mainPanel = new JPanel();
  JPanel titlePanel = new JPanel();
  JPanel buttonPanel = new JPanel();
  JLabel titleLabel = new JLabel();
  JTextField titleField = new JTextField();
  ChannelTableModel channelModel = new ChannelTableModel();
  JTable channelTable = new JTable(channelModel);
  JScrollPane tableScroll = new JScrollPane(channelTable);
  JButton okButton = new JButton();
  JButton cancelButton = new JButton();
  JButton allButton = new JButton();
  JButton noneButton = new JButton();

  public AdifExportInfo()
  {
    super(MainLogFrame.mainLogFrame);
    try
    {
      jbInit();
      pack();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit()
  {
    // the fixed columns carry the log table's own names
    if (MainLogFrame.logModel != null)
      for (int i = 0; i < 13; i++)
        columnHeaders[i] = MainLogFrame.logModel.getColumnName(i);
    for (int i = 0; i < fields.length; i++)
    {
      channelModel.addRow();
      channelModel.setValueAt(Boolean.valueOf(selected[i]), i, ChannelTableModel.ixActive);
      channelModel.setValueAt(columnHeaders[i], i, ChannelTableModel.ixName);
      channelModel.setValueAt(fields[i], i, ChannelTableModel.ixTag);
    }
    for (int i = 0; i < channelModel.getColumnCount(); i++)
      channelTable.getColumnModel().getColumn(i).setPreferredWidth(channelModel.getColumnWidth(i) * 4);
    mainPanel.setLayout(new BorderLayout());
    mainPanel.setBorder(BorderFactory.createEtchedBorder());
    titlePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    titleLabel.setText("Title");
    titleField.setPreferredSize(new Dimension(250, 25));
    titleField.setText(title);
    titleField.addActionListener(new AdifExportInfoActionListener(this));
    tableScroll.setPreferredSize(new Dimension(320, 300));
    okButton.setText(bundle.getString("okButton_T"));
    okButton.addActionListener(new AdifExportOkListener(this));
    cancelButton.setText(bundle.getString("cancelButton_T"));
    cancelButton.addActionListener(new AdifExportInfoActionForwarder(this));
    allButton.setText("All");
    allButton.addActionListener(new AdifExportSelectAllListener(this));
    noneButton.setText("None");
    noneButton.addActionListener(new AdifExportActionForwarder(this));
    getContentPane().add(mainPanel);
    mainPanel.add(titlePanel, BorderLayout.NORTH);
    titlePanel.add(titleLabel, null);
    titlePanel.add(titleField, null);
    mainPanel.add(tableScroll, BorderLayout.CENTER);
    mainPanel.add(buttonPanel, BorderLayout.SOUTH);
    buttonPanel.add(allButton, null);
    buttonPanel.add(noneButton, null);
    buttonPanel.add(okButton, null);
    buttonPanel.add(cancelButton, null);
  }

  static String getTitle()
  {
    return title;
  }

  static boolean[] getSelectedColumns()
  {
    return selected;
  }

  static boolean[] getExportFlags()
  {
    return selected;
  }

  /** Enter in the title field keeps the choices, like OK. */
  final void handleAction(ActionEvent e)
  {
    onOk(e);
  }

  private void onOk(ActionEvent e)
  {
    title = titleField.getText();
    for (int i = 0; i < fields.length; i++)
      selected[i] = ((Boolean) channelModel.getValueAt(i, ChannelTableModel.ixActive)).booleanValue();
    dispose();
  }

  private void setAll(boolean active)
  {
    for (int i = 0; i < fields.length; i++)
      channelModel.setValueAt(Boolean.valueOf(active), i, ChannelTableModel.ixActive);
  }

  static final void onOk(AdifExportInfo info, ActionEvent e)
  {
    info.onOk(e);
  }

  static final void disposeFor(AdifExportInfo info, ActionEvent e)
  {
    info.dispose();
  }

  static final void selectAllFor(AdifExportInfo info, ActionEvent e)
  {
    info.setAll(true);
  }

  static final void selectNoneFor(AdifExportInfo info, ActionEvent e)
  {
    info.setAll(false);
  }
}
