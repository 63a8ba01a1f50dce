package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Shows a dialog with a JTable over a BandScoreTableModel built with 9, inside a scroll pane, plus
 * an OK button whose ActionTarget holds this dialog; onOk disposes the dialog. Empty panels around
 * the centre act as margins.
 */
public class TableDialog extends JDialog {
  JPanel northPanel = new JPanel();
  JPanel westPanel = new JPanel();
  JPanel buttonPanel = new JPanel();
  JPanel centerPanel = new JPanel();
  JButton okButton = new JButton();
  BorderLayout centerLayout = new BorderLayout();
  JPanel topPanel = new JPanel();
  JPanel bottomPanel = new JPanel();
  JScrollPane scrollPane = new JScrollPane();
  BandScoreTableModel tableModel = new BandScoreTableModel(9);
  JTable table = new JTable(this.tableModel);
  JPanel innerPanel = new JPanel();
  BorderLayout innerLayout = new BorderLayout();
  JPanel eastPanel = new JPanel();
  FlowLayout buttonLayout = new FlowLayout();

  /**
   * Exceptions during layout are printed, leaving the dialog unpacked rather than failing
   * construction.
   */
  public TableDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);

    try {
      this.initComponents();
      this.pack();
    } catch (Exception ex) {
      ex.printStackTrace();
    }

  }

  public TableDialog() {
    this(null, "", false);
  }

  private void initComponents() {
    // The north, top and bottom panels get a 5-pixel preferred height and serve as padding around
    // the table.
    this.buttonPanel.setPreferredSize(new Dimension(10, 35));
    this.buttonPanel.setLayout(this.buttonLayout);
    this.okButton.setText("OK");
    this.okButton.addActionListener(new ActionTarget(this));
    this.centerPanel.setLayout(this.centerLayout);
    // Fixing the table's preferred size at 400 by 155 overrides the size JTable would derive from
    // its rows, and the scroll pane sizes its view to that.
    this.table.setPreferredSize(new Dimension(400, 155));
    this.table.setGridColor(SystemColor.scrollbar);
    this.table.setRowSelectionAllowed(false);
    this.table.setShowHorizontalLines(false);
    this.scrollPane.setPreferredSize(new Dimension(380, 285));
    this.innerPanel.setLayout(this.innerLayout);
    this.innerPanel.setMinimumSize(new Dimension(400, 300));
    this.innerPanel.setPreferredSize(new Dimension(400, 220));
    this.centerPanel.setPreferredSize(new Dimension(400, 300));
    // Forces modality whatever the constructor's modal argument said.
    this.setModal(true);
    this.topPanel.setPreferredSize(new Dimension(10, 5));
    this.bottomPanel.setPreferredSize(new Dimension(10, 5));
    this.buttonLayout.setVgap(2);
    this.northPanel.setPreferredSize(new Dimension(10, 5));
    this.centerPanel.add(this.topPanel, "North");
    this.centerPanel.add(this.bottomPanel, "South");
    this.centerPanel.add(this.scrollPane, "Center");
    this.innerPanel.add(this.buttonPanel, "South");
    this.buttonPanel.add(this.okButton, null);
    this.innerPanel.add(this.eastPanel, "East");
    this.getContentPane().add(this.innerPanel, "Center");
    // Adding to the viewport makes the table the scroll pane's view.
    this.scrollPane.getViewport().add(this.table, null);
    this.innerPanel.add(this.northPanel, "North");
    this.innerPanel.add(this.westPanel, "West");
    this.innerPanel.add(this.centerPanel, "Center");
    this.setInitialFocus();
  }

  private void setInitialFocus() {
  }

  /**
   * Closes and releases the dialog without reading back any table data.
   */
  final void onOk(ActionEvent event) {
    this.dispose();
  }
}
