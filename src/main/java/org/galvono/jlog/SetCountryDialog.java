/*
 * Builds a dialog for choosing one country from a single-selection list. Header, message and date
 * labels sit above the list, and NO-DXCC, Clear, OK and Cancel controls sit below it. The list,
 * okButton, the labels and noDxccCheckBox are public. This class neither loads the list, sets the
 * message or date text, nor attaches an OK listener, so reading the selection is left to the code
 * that opens the dialog. Within the dialog, Clear and checking NO-DXCC both empty the selection,
 * and Cancel disposes the dialog.
 */
package org.galvono.jlog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.galvono.common.VerticalFlowLayout;

public class SetCountryDialog extends JDialog {   
	 
	private static final long serialVersionUID = 1L;
	JPanel panel1 = new JPanel();
   BorderLayout borderLayout1 = new BorderLayout();
   JPanel jPanel1 = new JPanel();
   JPanel jPanel2 = new JPanel();
   public JButton okButton = new JButton();
   JPanel jPanel3 = new JPanel();
   JButton cancelButton = new JButton();
   public JLabel headerLabel = new JLabel();
   FlowLayout flowLayout1 = new FlowLayout();
   JPanel jPanel4 = new JPanel();
   JPanel jPanel5 = new JPanel();
   public JLabel messageLabel = new JLabel();
   BorderLayout borderLayout2 = new BorderLayout();
   JScrollPane jScrollPane = new JScrollPane();
   public JList countryList = new JList();
   JPanel jPanel6 = new JPanel();
   public JLabel dateLabel = new JLabel();
   FlowLayout flowLayout2 = new FlowLayout();
   JButton clearButton = new JButton();
   JPanel jPanel7 = new JPanel();
   JPanel jPanel8 = new JPanel();
   VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
   FlowLayout flowLayout3 = new FlowLayout();
   FlowLayout flowLayout4 = new FlowLayout();
   public JCheckBox noDxccCheckBox = new JCheckBox();

   /**
    * Setup exceptions are printed, and the constructor still returns the dialog even if jbInit
    * stopped partway.
    */
   public SetCountryDialog(Frame frame, String title, boolean modal) {
      super(frame, title, modal);
      try {
         jbInit();
         pack();
      } catch(Exception ex) {
         ex.printStackTrace();
      }
   }

   public SetCountryDialog() {
      this(null, "", false);
   }
   private void jbInit() throws Exception {
      panel1.setLayout(borderLayout1);
      okButton.setText("OK");
      if (!UIManager.getLookAndFeel().getName().startsWith("Mac")) {
         okButton.setPreferredSize(new Dimension(100, 27));
         cancelButton.setPreferredSize(new Dimension(100, 27));
      }
      // This runs after the look-and-feel check, so both buttons end at 100x30 whichever branch
      // ran above.
      okButton.setPreferredSize(new Dimension(100, 30));
      okButton.setToolTipText("Use the selected value");
      cancelButton.setText("Cancel");
      cancelButton.setPreferredSize(new Dimension(100, 30));
      cancelButton.setToolTipText("Select value at a later time");
      cancelButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            cancelButton_actionPerformed(e);
         }
      });
      headerLabel.setText("Select Country");
      headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
      headerLabel.setPreferredSize(new Dimension(220, 35));
      // Style 1 is Font.BOLD, giving a bold 16-point header.
      headerLabel.setFont(new Font("Dialog", 1, 16));
      jPanel4.setPreferredSize(new Dimension(10, 10));
      jPanel5.setLayout(borderLayout2);
      messageLabel.setPreferredSize(new Dimension(250, 20));
      jScrollPane.setAutoscrolls(true);
      jScrollPane.setPreferredSize(new Dimension(259, 300));
      panel1.setPreferredSize(new Dimension(300, 400));
      panel1.setMinimumSize(new Dimension(300, 300));
      jPanel1.setPreferredSize(new Dimension(10, 10));
      jPanel2.setPreferredSize(new Dimension(161, 85));
      jPanel2.setLayout(verticalFlowLayout1);
      jPanel3.setPreferredSize(new Dimension(10, 40));
      jPanel3.setLayout(flowLayout1);
      jPanel6.setMinimumSize(new Dimension(10, 50));
      // A height of 55 fits the two labels on separate rows: 5+20+5+17+5 = 52 with FlowLayout's
      // default 5-pixel gaps. Their 250-pixel widths cannot share one row in the narrow centre
      // area.
      jPanel6.setPreferredSize(new Dimension(250, 55));
      jPanel6.setLayout(flowLayout2);
      dateLabel.setMaximumSize(new Dimension(250, 17));
      dateLabel.setMinimumSize(new Dimension(250, 17));
      dateLabel.setPreferredSize(new Dimension(250, 17));
      flowLayout2.setAlignment(FlowLayout.LEFT);
      countryList.setDoubleBuffered(true);
      // Single selection means one selected index describes the whole choice, and Clear and
      // NO-DXCC rely on clearSelection to leave none selected.
      countryList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      clearButton.setPreferredSize(new Dimension(100, 27));
      clearButton.setToolTipText("Clear current country selection");
      clearButton.setText("Clear");
      clearButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            clearButton_actionPerformed(e);
         }
      });
      jPanel8.setPreferredSize(new Dimension(83, 35));
      jPanel8.setLayout(flowLayout4);
      jPanel7.setPreferredSize(new Dimension(161, 40));
      jPanel7.setLayout(flowLayout3);
      noDxccCheckBox.setPreferredSize(new Dimension(100, 23));
      noDxccCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
      noDxccCheckBox.setText("NO-DXCC");
      noDxccCheckBox.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            noDxccCheckBox_actionPerformed(e);
         }
      });
      noDxccCheckBox.setToolTipText("Set as not valid for DXCC");
      flowLayout4.setHgap(15);
      this.getContentPane().add(panel1);
      panel1.add(jPanel1, BorderLayout.WEST);
      // The south panel uses the vertical flow layout to stack two rows: NO-DXCC with Clear, then
      // OK with Cancel.
      panel1.add(jPanel2, BorderLayout.SOUTH);
      jPanel2.add(jPanel8);
      jPanel8.add(noDxccCheckBox);
      jPanel8.add(clearButton);
      jPanel2.add(jPanel7);
      jPanel7.add(okButton);
      jPanel7.add(cancelButton);
      panel1.add(jPanel3, BorderLayout.NORTH);
      jPanel3.add(headerLabel, null);
      panel1.add(jPanel4, BorderLayout.EAST);
      // The centre panel puts the message and date labels above the scrolling list.
      panel1.add(jPanel5, BorderLayout.CENTER);
      jPanel5.add(jScrollPane, BorderLayout.CENTER);
      jPanel5.add(jPanel6, BorderLayout.NORTH);
      jPanel6.add(messageLabel, null);
      jPanel6.add(dateLabel, null);
      // The list is placed in the scroll pane's viewport, so a long country list scrolls within
      // the 259x300 area.
      jScrollPane.getViewport().add(countryList, null);
   }

   void cancelButton_actionPerformed(ActionEvent e) {
      this.dispose();
   }

   /**
    * Only the list selection is emptied, and noDxccCheckBox keeps its state.
    */
   public void clearButton_actionPerformed(ActionEvent e) {
      countryList.clearSelection();
   }

   /**
    * Only checking the box clears the selection, and unchecking leaves the list as it is. Nothing
    * here stops a later click from selecting a country while the box stays checked.
    */
   public void noDxccCheckBox_actionPerformed(ActionEvent e) {
      if (noDxccCheckBox.isSelected())
         countryList.clearSelection();
   }
}
