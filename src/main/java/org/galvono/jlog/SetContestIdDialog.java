/*
 * Lets the user pick an active contest ID and writes it onto every row currently selected in the
 * main log table. myInit loads short IDs from ContestIdTableModel into a combo box behind a blank
 * entry. OK converts each selected view row to a model row through the main frame's sorter, stores
 * the ID in additional slot 9 of LogTableModel, refreshes that row and then closes. The blank
 * entry and Cancel both close without changing anything.
 */
package org.galvono.jlog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.galvono.common.VerticalFlowLayout;
import org.galvono.contest.ContestIdTableModel;

public class SetContestIdDialog extends JDialog {
   private static final long serialVersionUID = 1L;
   JPanel panel1 = new JPanel();
   BorderLayout borderLayout1 = new BorderLayout();
   JPanel jPanel1 = new JPanel();
   JButton okButton = new JButton();
   JButton cancelButton = new JButton();
   JPanel jPanel2 = new JPanel();
   JPanel jPanel3 = new JPanel();
   JPanel jPanel4 = new JPanel();
   JPanel jPanel5 = new JPanel();
   JPanel jPanel6 = new JPanel();
   JLabel contestIdLabel = new JLabel();
   ButtonGroup buttonGroup1 = new ButtonGroup();
   FlowLayout flowLayout1 = new FlowLayout();
   VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
private final JComboBox idComboBox = new JComboBox();
private final JPanel panel = new JPanel();
/**
 * Receives the contest ID. Its row numbering must match the model rows returned by the main
 * frame's sorter.
 */
private final LogTableModel mainTableModel;

   public SetContestIdDialog(Frame frame, String title, boolean modal, LogTableModel mainTableModel) {
      super(frame, title, modal);
      this.mainTableModel = mainTableModel;
      try {
         jbInit();
         pack();
      } catch(Exception ex) {
         ex.printStackTrace();
      }
   }

   void jbInit() throws Exception {
      panel1.setLayout(borderLayout1);
      okButton.setPreferredSize(new Dimension(90, 30));
      okButton.setText("OK");
      okButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            okButton_actionPerformed(e);
         }
      });
      cancelButton.setPreferredSize(new Dimension(90, 30));
      cancelButton.setText("Cancel");
      cancelButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            cancelButton_actionPerformed(e);
         }
      });
      contestIdLabel.setPreferredSize(new Dimension(100, 17));
      contestIdLabel.setText("Contest ID");
      jPanel6.setPreferredSize(new Dimension(350, 33));
      jPanel6.setLayout(flowLayout1);
      flowLayout1.setAlignment(FlowLayout.LEFT);
      jPanel4.setPreferredSize(new Dimension(10, 15));
      jPanel1.setPreferredSize(new Dimension(165, 40));
      panel1.setPreferredSize(new Dimension(450, 150));
      jPanel5.setLayout(verticalFlowLayout1);
      this.getContentPane().add(panel1);
      panel1.add(jPanel1, BorderLayout.SOUTH);
      jPanel1.add(okButton, null);
      jPanel1.add(cancelButton, null);
      panel1.add(jPanel2, BorderLayout.WEST);
      panel1.add(jPanel3, BorderLayout.EAST);
      panel1.add(jPanel4, BorderLayout.NORTH);
      panel1.add(jPanel5, BorderLayout.CENTER);
      jPanel5.add(jPanel6, null);
      jPanel6.add(contestIdLabel, null);
      jPanel6.add(idComboBox);
      idComboBox.setPreferredSize(new Dimension(300, 28));
      // Up to 30 entries show without scrolling. With the blank entry, 30 IDs make 31 items, so
      // one item scrolls.
      idComboBox.setMaximumRowCount(30);
      jPanel5.add(panel);

      myInit();
   }
   
   void myInit() {
      // The new instance is discarded, so only the effects of its constructor matter before the
      // static getActiveShortIDs call.
      new ContestIdTableModel();
      String[] ids = ContestIdTableModel.getActiveShortIDs();
      idComboBox.addItem("");
      for (int i=0; i<ids.length; i++)
         idComboBox.addItem(ids[i]);
   }

   protected void cancelButton_actionPerformed(ActionEvent e) {
      this.dispose();
   }

   protected void okButton_actionPerformed(ActionEvent e) {
      // Index 0 is the blank entry, so a value above 0 means a real ID. With nothing selected,
      // getSelectedIndex returns -1, and that also skips the update.
      if (idComboBox.getSelectedIndex() > 0) {
         String id = idComboBox.getSelectedItem().toString();
         // The selection is read from the static mainTable when OK is clicked, so the rows
         // selected at that moment are the ones changed.
         int[] selectedRows = MainLogFrame.mainTable.getSelectedRows();
         for (int ix=0; ix<selectedRows.length; ix++) {
            // Selected indexes are view positions, which differ from model rows after sorting. For
            // example, view row 0 may be model row 42, so each index is converted before writing.
            int modelRow = MainLogFrame.mainLogFrame.mainTableSorter.convertRowIndexToModel(selectedRows[ix]);
            // The ID is written into additional slot 9, and updateUserDefinedRow is called for the
            // same model row straight after each write.
            mainTableModel.setAdditional(id, modelRow, 9);
            mainTableModel.updateUserDefinedRow(modelRow);
         }
      }
      this.dispose();
   }
}
