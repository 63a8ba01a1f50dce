package org.galvono;

import org.galvono.common.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows the input file name with counts of log entries, worked and confirmed countries, and worked
 * prefixes. All values are read once while the dialog is built and are not refreshed while it
 * stays open.
 */
public class InputFileDialog extends JDialog
{
  static ResourceBundle res = ResourceBundle.getBundle("org.galvono.Res");
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel jPanel3 = new JPanel();
  JPanel jPanel4 = new JPanel();
  JPanel jPanel5 = new JPanel();
  JPanel jPanel6 = new JPanel();
  JButton jButton1 = new JButton();
  JLabel jLabel1 = new JLabel();
  JPanel jPanel1 = new JPanel();
  JLabel jLabel2 = new JLabel();
  JPanel jPanel10 = new JPanel();
  JLabel jLabel4 = new JLabel();
  JPanel jPanel7 = new JPanel();
  JPanel jPanel9 = new JPanel();
  JLabel jLabel6 = new JLabel();
  JLabel jLabel7 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JPanel jPanel8 = new JPanel();
  JLabel jLabel8 = new JLabel();
  JPanel jPanel11 = new JPanel();
  JLabel jLabel9 = new JLabel();
  JLabel jLabel10 = new JLabel();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  BorderLayout borderLayout6 = new BorderLayout();
  JPanel jPanel12 = new JPanel();
  JLabel jLabel11 = new JLabel();
  JLabel jLabel12 = new JLabel();
  BorderLayout borderLayout7 = new BorderLayout();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();

  /**
   * Any exception from jbInit is printed and swallowed, which leaves a partly built dialog. pack
   * runs only if jbInit completes.
   */
  public InputFileDialog(Frame frame, String title, boolean Modal)
  {
    super(frame, title, Modal);
    try
    {
      jbInit();
      pack();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * No owner, an empty title, and not modal.
   */
  public InputFileDialog()
  {
    this(null, "", false);
  }

  private void jbInit()
  {
    jPanel2.setLayout(borderLayout2);
    jPanel7.setPreferredSize(new Dimension(300, 250));
    jPanel7.setMinimumSize(new Dimension(400, 83));
    jButton1.setText(res.getString("okButton_T"));
    jButton1.addActionListener(new InputFileDialogOkListener(this));
    jPanel7.setLayout(verticalFlowLayout1);
    jLabel1.setText(res.getString("menuFileProperties_T"));
    jLabel1.setFont(new Font("Dialog", Font.BOLD, 16));
    jPanel3.setPreferredSize(new Dimension(10, 25));
    jLabel5.setText(res.getString("cntr_wkd"));
    jLabel5.setMaximumSize(new Dimension(1000, 15));
    jLabel5.setPreferredSize(new Dimension(170, 17));
    jLabel5.setMinimumSize(new Dimension(120, 15));
    jLabel7.setText(res.getString("cntr_cnf"));
    jLabel7.setMaximumSize(new Dimension(1000, 15));
    jLabel7.setPreferredSize(new Dimension(170, 17));
    jLabel7.setMinimumSize(new Dimension(120, 15));
    jPanel9.setLayout(borderLayout4);
    jLabel6.setPreferredSize(new Dimension(170, 17));
    jLabel6.setText(res.getString("ent_in_log"));
    jPanel5.setLayout(borderLayout3);
    jPanel8.setLayout(borderLayout5);
    jLabel9.setPreferredSize(new Dimension(380, 10));
    jLabel3.setPreferredSize(new Dimension(170, 17));
    jLabel3.setText(res.getString("pref_wkd"));
    jPanel6.setLayout(borderLayout6);
    jLabel8.setPreferredSize(new Dimension(500, 22));
    jLabel11.setPreferredSize(new Dimension(500, 22));
    jLabel12.setPreferredSize(new Dimension(500, 22));
    jLabel2.setEnabled(true);
    jLabel2.setPreferredSize(new Dimension(500, 22));
    jPanel2.setPreferredSize(new Dimension(450, 325));
    jPanel5.setPreferredSize(new Dimension(500, 32));
    jPanel9.setPreferredSize(new Dimension(500, 32));
    jPanel8.setPreferredSize(new Dimension(500, 32));
    jPanel6.setPreferredSize(new Dimension(500, 32));
    jLabel10.setPreferredSize(new Dimension(170, 17));
    jLabel10.setText(res.getString("filename_colon"));
    // MainLogFrame.mainLogFrame must already exist at this point. The tooltip repeats the name
    // because a long path may not fit in the label.
    jLabel4.setText(MainLogFrame.mainLogFrame.inputFile);
    jLabel4.setMaximumSize(new Dimension(1975, 17));
    jLabel4.setMinimumSize(new Dimension(1975, 17));
    jLabel4.setPreferredSize(new Dimension(500, 22));
    jLabel4.setToolTipText(MainLogFrame.mainLogFrame.inputFile);
    jPanel10.setLayout(borderLayout7);
    jPanel10.setPreferredSize(new Dimension(5000, 32));
    this.getContentPane().add(jPanel2);
    jPanel2.add(jPanel3, BorderLayout.NORTH);
    jPanel2.add(jPanel4, BorderLayout.SOUTH);
    jPanel4.add(jButton1, null);
    jPanel2.add(jPanel1, BorderLayout.WEST);
    jPanel2.add(jPanel7, BorderLayout.CENTER);
    // Each row panel holds its caption at WEST and its value at CENTER. Rows join jPanel7 in add
    // order, so moving an add call moves its row.
    jPanel7.add(jLabel1, null);
    jPanel7.add(jLabel9, null);
    jPanel7.add(jPanel10, null);
    jPanel10.add(jLabel10, BorderLayout.WEST);
    jPanel10.add(jLabel4, BorderLayout.CENTER);
    jPanel7.add(jPanel9, null);
    jPanel9.add(jLabel6, BorderLayout.WEST);
    jPanel9.add(jLabel8, BorderLayout.CENTER);
    jPanel7.add(jPanel5, null);
    jPanel7.add(jPanel8, null);
    jPanel8.add(jLabel7, BorderLayout.WEST);
    jPanel5.add(jLabel11, BorderLayout.CENTER);
    jPanel5.add(jLabel5, BorderLayout.WEST);
    jPanel8.add(jLabel12, BorderLayout.CENTER);
    jPanel7.add(jPanel6, null);
    jPanel6.add(jLabel3, BorderLayout.WEST);
    jPanel6.add(jLabel2, BorderLayout.CENTER);

    // Must run after the value labels are placed, because jLabel11, jLabel12, jLabel8 and jLabel2
    // get their numbers only here.
    updateCounts();
  }

  /**
   * Needs MainLogFrame.stModel and MainLogFrame.b to be set. The entry count is the log
   * table's row count at this moment.
   */
  private void updateCounts()
  {
    Integer inew = new Integer(MainLogFrame.stModel.entryCount());

    jLabel11.setText(inew.toString());

    inew = new Integer(MainLogFrame.stModel.countWorked());

    jLabel12.setText(inew.toString());

    inew = new Integer(MainLogFrame.b.getRowCount());

    jLabel8.setText(inew.toString());

    inew = new Integer(MainLogFrame.stModel.countWorkedPrefixes());

    jLabel2.setText(inew.toString());

  }

  /**
   * Called by the OK button's listener. After dispose, the dialog is not reused.
   */
  final void onOk(ActionEvent actionEvent)
  {
    dispose();
  }
}
