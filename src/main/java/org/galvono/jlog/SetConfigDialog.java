/*
 * Builds a dialog that offers a choice of station IDs from LegacyProfileValues in a combo box,
 * with OK and Cancel buttons beneath. The constructor runs jbInit, which lays out the panels and
 * ends by calling myInit to fill the box, and then packs the dialog. An exception during setup is
 * printed, and the constructor still returns the partly built dialog. Cancel disposes the dialog,
 * and the components are package-visible fields.
 */
package org.galvono.jlog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.galvono.common.VerticalFlowLayout;

public class SetConfigDialog extends JDialog {   
	/**
	 * Serial Version UID
	 */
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
   JLabel configLabel = new JLabel();
   FlowLayout flowLayout1 = new FlowLayout();
   VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
   /**
    * Index 0 always holds the blank entry added by myInit, so station IDs start at index 1.
    */
   JComboBox configComboBox = new JComboBox();
   FlowLayout flowLayout2 = new FlowLayout();

   public SetConfigDialog(Frame frame, String title, boolean modal) {
      super(frame, title, modal);
      try {
         jbInit();
         pack();
      } catch(Exception ex) {
         ex.printStackTrace();
      }
   }

   /**
    * Creates an untitled, modeless dialog with no owner frame.
    */
   public SetConfigDialog() {
      this(null, "", false);
   }
   private void jbInit() throws Exception {
      panel1.setLayout(borderLayout1);
      okButton.setPreferredSize(new Dimension(100, 28));
      okButton.setText("OK");
      cancelButton.setPreferredSize(new Dimension(100, 28));
      cancelButton.setText("Cancel");
      cancelButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            cancelButton_actionPerformed(e);
         }
      });
      configLabel.setPreferredSize(new Dimension(90, 17));
      configLabel.setText("Configuration");
      jPanel6.setPreferredSize(new Dimension(350, 150));
      jPanel6.setLayout(flowLayout1);
      flowLayout1.setAlignment(FlowLayout.LEFT);
      jPanel4.setPreferredSize(new Dimension(10, 25));
      jPanel1.setPreferredSize(new Dimension(165, 40));
      jPanel1.setLayout(flowLayout2);
      panel1.setPreferredSize(new Dimension(275, 175));
      jPanel5.setLayout(verticalFlowLayout1);
      jPanel5.setPreferredSize(new Dimension(150, 150));
      configComboBox.setPreferredSize(new Dimension(100, 27));
      // Seven rows is the default, and myInit replaces it whenever there are more than four IDs.
      configComboBox.setMaximumRowCount(7);
      flowLayout2.setHgap(10);
      // The buttons go south, empty spacer panels go west, east and north, and the label and combo
      // box sit in the centre through jPanel5 and jPanel6.
      this.getContentPane().add(panel1);
      panel1.add(jPanel1, BorderLayout.SOUTH);
      jPanel1.add(okButton, null);
      jPanel1.add(cancelButton, null);
      panel1.add(jPanel2, BorderLayout.WEST);
      panel1.add(jPanel3, BorderLayout.EAST);
      panel1.add(jPanel4, BorderLayout.NORTH);
      panel1.add(jPanel5, BorderLayout.CENTER);
      jPanel5.add(jPanel6, null);
      jPanel6.add(configLabel, null);
      jPanel6.add(configComboBox, null);

      myInit();
   }
  
   void myInit() {
      // The blank first entry lets the box start with no station chosen.
      configComboBox.addItem("");
      String[] ids = LegacyProfileValues.stationIds();
      int n = ids.length, l;
      for (String id : ids) {
         configComboBox.addItem(id );
      }
      // The row count equals the number of IDs, not the item count. For example, 5 IDs give 5
      // rows, fewer than the default 7, and 10 IDs give 10 rows for 11 items including the blank,
      // so one item scrolls. With 4 or fewer IDs the row count stays at 7.
      if ((l = ids.length) > 4) 
         configComboBox.setMaximumRowCount(l);
   }

   void cancelButton_actionPerformed(ActionEvent e) {
      // Only closes the window, and the combo box choice is not applied anywhere.
      this.dispose();
   }
}
