/*
 * Shows a dialog where the user picks, for each of ten user-defined column slots numbered 0 to 9,
 * one field name from UserDefined.candidateUserFieldNames. The constructor runs jbInit, which lays
 * out the rows and calls initComboBoxes. initComboBoxes fills every box and preselects either the
 * name stored in MainLogFrame.profile or the slot's default candidate. OK copies each choice into
 * UserDefined and the profile, saves the profile, maps each selected position to
 * candidateAdditionalIndex, closes the dialog and asks MainLogFrame.mainTableModel to refresh.
 * Cancel only closes, and Default only moves the selections back to their defaults.
 */
package org.galvono;

import org.galvono.common.VerticalFlowLayout;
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

/**
 * Each slot n is made of userPanelN, userDefinedLabelN and nameComboBoxN. The same n is the column
 * index passed to MainLogFrame.profile and to UserDefined, so renumbering a row changes which
 * stored column it edits.
 */
class UserDefinedDialog extends JDialog
{
    private static final long serialVersionUID = 1L;
    /**
     * jPanel1 holds the ten slot rows stacked by verticalFlowLayout1 in the centre. jPanel2 holds
     * the buttons along the bottom. jPanel3 and jPanel4 stay empty and only pad the west and east
     * sides. jPanel5 holds the heading label jLabel9 at the top.
     */
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    JPanel jPanel5 = new JPanel();
    /**
     * The slot fields are declared in the order 9 down to 2, then 0 and 1. Declaration order has
     * no effect on the screen, because jbInit adds the rows to jPanel1 in the order 0 to 9.
     */
    JPanel userPanel9 = new JPanel();
    JLabel userDefinedLabel9 = new JLabel();
    JComboBox nameComboBox9 = new JComboBox();
    JPanel userPanel8 = new JPanel();
    JLabel userDefinedLabel8 = new JLabel();
    JComboBox nameComboBox8 = new JComboBox();
    JPanel userPanel7 = new JPanel();
    JLabel userDefinedLabel7 = new JLabel();
    JComboBox nameComboBox7 = new JComboBox();
    JPanel userPanel6 = new JPanel();
    JLabel userDefinedLabel6 = new JLabel();
    JComboBox nameComboBox6 = new JComboBox();
    JPanel userPanel5 = new JPanel();
    JLabel userDefinedLabel5 = new JLabel();
    JComboBox nameComboBox5 = new JComboBox();
    JPanel userPanel4 = new JPanel();
    JLabel userDefinedLabel4 = new JLabel();
    JComboBox nameComboBox4 = new JComboBox();
    JPanel userPanel3 = new JPanel();
    JLabel userDefinedLabel3 = new JLabel();
    JComboBox nameComboBox3 = new JComboBox();
    JPanel userPanel2 = new JPanel();
    JLabel userDefinedLabel2 = new JLabel();
    JComboBox nameComboBox2 = new JComboBox();
    JPanel userPanel0 = new JPanel();
    JLabel userDefinedLabel0 = new JLabel();
    JComboBox nameComboBox0 = new JComboBox();
    JPanel userPanel1 = new JPanel();
    JLabel userDefinedLabel1 = new JLabel();
    JComboBox nameComboBox1 = new JComboBox();
    JButton cancelButton = new JButton();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JLabel jLabel9 = new JLabel();
    FlowLayout flowLayout1 = new FlowLayout();
    JButton okButton = new JButton();
    JButton defaultButton = new JButton();

    /**
     * 
     * @param frame
     * @param title
     * @param modal
     */
    UserDefinedDialog(Frame frame, String title, boolean modal)
    {
        // Passes the owner, title and modality straight to JDialog. Whether the dialog blocks
        // input to its owner is fixed here.
        super(frame, title, modal);
        // If jbInit throws, the stack trace is printed and pack() is skipped, so the dialog is
        // still created but keeps whatever size it had. The same applies if only part of the
        // layout was built.
        try {
            jbInit();
            pack();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }


    UserDefinedDialog() {
        // Builds a non-modal dialog with no owner frame and an empty title.
        this(null, "", false);
    }


    /**
     * Builds the dialog layout and its components.
     * @throws Exception
     */
    private void jbInit()
    throws Exception
    {
        // BorderLayout places the five panels added below in its five regions.
        getContentPane().setLayout(borderLayout1);
        jPanel2.setPreferredSize(new Dimension(69, 40));
        jPanel1.setLayout(verticalFlowLayout1);
        // The preferred height of 430 leaves room for the ten 23-pixel-high rows plus the vertical
        // gaps of the flow layout.
        jPanel1.setPreferredSize(new Dimension(340, 430));
        // This reads MainLogFrame.mainLogFrame, so the main frame must already be set when this
        // dialog is built. Otherwise a NullPointerException here ends jbInit, and the constructor
        // catches it.
        jLabel9.setFont(MainLogFrame.mainLogFrame.largerFont);
        jLabel9.setPreferredSize(new Dimension(300, 20));
        jLabel9.setText(Messages.getString("UserDefinedDialog.1")); //$NON-NLS-1$
        jPanel5.setLayout(flowLayout1);
        // Left alignment with 15 and 10 pixel gaps keeps the heading at the top-left of the
        // dialog.
        flowLayout1.setAlignment(FlowLayout.LEFT);
        flowLayout1.setHgap(15);
        flowLayout1.setVgap(10);
        jPanel5.setPreferredSize(new Dimension(141, 35));
        // Each button listener only forwards the event to a private handler, so the button
        // behaviour lives in the methods at the end of the class.
        cancelButton.addActionListener(new ActionListener()
                                       {
                                           public void actionPerformed(ActionEvent e)
                                           {
                                               cancelButton_actionPerformed(e);
                                           }
                                       });
        okButton.setPreferredSize(new Dimension(95, 27));
        okButton.setText(Messages.getString("UserDefinedDialog.2")); //$NON-NLS-1$
        okButton.addActionListener(new ActionListener()
                                   {
                                       public void actionPerformed(ActionEvent e)
                                       {
                                           okButton_actionPerformed(e);
                                       }
                                   });
        cancelButton.setPreferredSize(new Dimension(95, 27));
        // Every label is given the same 100-pixel width, and every combo box below the same
        // 135-pixel width. This makes the label and box columns line up from row to row.
        userDefinedLabel0.setPreferredSize(new Dimension(100, 15));
        userDefinedLabel1.setPreferredSize(new Dimension(100, 15));
        userDefinedLabel2.setPreferredSize(new Dimension(100, 15));
        userDefinedLabel3.setPreferredSize(new Dimension(100, 15));
        userDefinedLabel4.setPreferredSize(new Dimension(100, 15));
        userDefinedLabel5.setPreferredSize(new Dimension(100, 15));
        userDefinedLabel6.setPreferredSize(new Dimension(100, 15));
        userDefinedLabel7.setPreferredSize(new Dimension(100, 15));
        userDefinedLabel8.setPreferredSize(new Dimension(100, 15));
        userDefinedLabel9.setPreferredSize(new Dimension(100, 15));
        defaultButton.setPreferredSize(new Dimension(95, 27));
        defaultButton.setText(Messages.getString("UserDefinedDialog.3")); //$NON-NLS-1$
        defaultButton.addActionListener(new ActionListener()
                                        {
                                            public void actionPerformed(ActionEvent e)
                                            {
                                                defaultButton_actionPerformed(e);
                                            }
                                        });
        // Row 9 is filled here but only added to jPanel1 at the end of jbInit, so it still appears
        // as the bottom row.
        userPanel9.add(userDefinedLabel9);
        userPanel9.add(nameComboBox9);
        // Only jPanel1, jPanel2 and jPanel5 get children; the west and east panels are added
        // empty.
        getContentPane().add(jPanel1, BorderLayout.CENTER);
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        getContentPane().add(jPanel3, BorderLayout.WEST);
        getContentPane().add(jPanel4, BorderLayout.EAST);
        getContentPane().add(jPanel5, BorderLayout.NORTH);
        jPanel5.add(jLabel9);
        userDefinedLabel0.setText(Messages.getString("UserDefinedDialog.4")); //$NON-NLS-1$
        userDefinedLabel1.setText(Messages.getString("UserDefinedDialog.5")); //$NON-NLS-1$
        userDefinedLabel2.setText(Messages.getString("UserDefinedDialog.6")); //$NON-NLS-1$
        userDefinedLabel3.setText(Messages.getString("UserDefinedDialog.7")); //$NON-NLS-1$
        userDefinedLabel4.setText(Messages.getString("UserDefinedDialog.8")); //$NON-NLS-1$
        userDefinedLabel5.setText(Messages.getString("UserDefinedDialog.9")); //$NON-NLS-1$
        userDefinedLabel6.setText(Messages.getString("UserDefinedDialog.10")); //$NON-NLS-1$
        userDefinedLabel7.setText(Messages.getString("UserDefinedDialog.11")); //$NON-NLS-1$
        userDefinedLabel8.setText(Messages.getString("UserDefinedDialog.12")); //$NON-NLS-1$
        userDefinedLabel9.setText(Messages.getString("UserDefinedDialog.13")); //$NON-NLS-1$
        nameComboBox0.setPreferredSize(new Dimension(135, 23));
        nameComboBox1.setPreferredSize(new Dimension(135, 23));
        nameComboBox2.setPreferredSize(new Dimension(135, 23));
        nameComboBox3.setPreferredSize(new Dimension(135, 23));
        nameComboBox4.setPreferredSize(new Dimension(135, 23));
        nameComboBox5.setPreferredSize(new Dimension(135, 23));
        nameComboBox6.setPreferredSize(new Dimension(135, 23));
        nameComboBox7.setPreferredSize(new Dimension(135, 23));
        nameComboBox8.setPreferredSize(new Dimension(135, 23));
        nameComboBox9.setPreferredSize(new Dimension(135, 23));
        userPanel0.add(userDefinedLabel0);
        userPanel0.add(nameComboBox0);
        // Each row is added to jPanel1 in slot order, which sets the top-to-bottom order on
        // screen. Adding a row to the container before putting its label and box in it does not
        // change the result.
        jPanel1.add(userPanel0, null);
        jPanel1.add(userPanel1);
        userPanel1.add(userDefinedLabel1);
        userPanel1.add(nameComboBox1);
        jPanel1.add(userPanel2);
        userPanel2.add(userDefinedLabel2);
        userPanel2.add(nameComboBox2);
        jPanel1.add(userPanel3);
        userPanel3.add(userDefinedLabel3);
        userPanel3.add(nameComboBox3);
        jPanel1.add(userPanel4);
        userPanel4.add(userDefinedLabel4);
        userPanel4.add(nameComboBox4);
        jPanel1.add(userPanel5);
        userPanel5.add(userDefinedLabel5);
        userPanel5.add(nameComboBox5);
        jPanel1.add(userPanel6);
        userPanel6.add(userDefinedLabel6);
        userPanel6.add(nameComboBox6);
        jPanel1.add(userPanel7);
        userPanel7.add(userDefinedLabel7);
        userPanel7.add(nameComboBox7);
        jPanel1.add(userPanel8);
        userPanel8.add(userDefinedLabel8);
        userPanel8.add(nameComboBox8);
        cancelButton.setText(Messages.getString("UserDefinedDialog.14")); //$NON-NLS-1$
        // jPanel2 keeps JPanel's default centred FlowLayout, so the buttons read Default, OK and
        // Cancel from left to right.
        jPanel2.add(defaultButton, null);
        jPanel2.add(okButton);
        jPanel2.add(cancelButton);
        jPanel1.add(userPanel9, null);
        // The boxes are filled as the last step of jbInit, so pack() in the constructor already
        // measures them with their items in place.
        initComboBoxes();
    }


    /**
     * Fills every combo box with the candidate field names and selects
     * the column stored in the profile, or the default one if none is stored.
     */
    private void initComboBoxes()
    {
        // Every box receives the same candidates in the same order, so position i in any box means
        // candidateUserFieldNames[i]. okButton_actionPerformed relies on this when it reads
        // candidateAdditionalIndex. Adding the first item to an empty box selects it, so each box
        // starts on candidate 0 before the profile lookup below.
        for(int i = 0; i < UserDefined.candidateUserFieldNames.length; i++) {
            nameComboBox0.addItem(UserDefined.candidateUserFieldNames[i]);
            nameComboBox1.addItem(UserDefined.candidateUserFieldNames[i]);
            nameComboBox2.addItem(UserDefined.candidateUserFieldNames[i]);
            nameComboBox3.addItem(UserDefined.candidateUserFieldNames[i]);
            nameComboBox4.addItem(UserDefined.candidateUserFieldNames[i]);
            nameComboBox5.addItem(UserDefined.candidateUserFieldNames[i]);
            nameComboBox6.addItem(UserDefined.candidateUserFieldNames[i]);
            nameComboBox7.addItem(UserDefined.candidateUserFieldNames[i]);
            nameComboBox8.addItem(UserDefined.candidateUserFieldNames[i]);
            nameComboBox9.addItem(UserDefined.candidateUserFieldNames[i]);
        }

        String sGUserDefined;
        sGUserDefined = MainLogFrame.profile.getUserDefinedColumn(0);
        // A non-empty stored name is selected by value. Because the boxes are not editable, a name
        // that is not among the candidates leaves the selection unchanged, so the box stays on
        // candidate 0 rather than the slot default.
        if(sGUserDefined != null && sGUserDefined.length() > 0) {
            nameComboBox0.setSelectedItem(sGUserDefined);
        }
        else {
            // When nothing is stored, slot n falls back to candidate n. For example, an empty
            // column 3 shows candidateUserFieldNames[3]. These defaults need at least ten
            // candidates, since JComboBox rejects an index past its last item with an
            // IllegalArgumentException.
            nameComboBox0.setSelectedIndex(0);
        }
        sGUserDefined = MainLogFrame.profile.getUserDefinedColumn(1);
        if(sGUserDefined != null && sGUserDefined.length() > 0) {
            nameComboBox1.setSelectedItem(sGUserDefined);
        }
        else {
            nameComboBox1.setSelectedIndex(1);
        }
        sGUserDefined = MainLogFrame.profile.getUserDefinedColumn(2);
        if(sGUserDefined != null && sGUserDefined.length() > 0) {
            nameComboBox2.setSelectedItem(sGUserDefined);
        }
        else {
            nameComboBox2.setSelectedIndex(2);
        }
        sGUserDefined = MainLogFrame.profile.getUserDefinedColumn(3);
        if(sGUserDefined != null && sGUserDefined.length() > 0) {
            nameComboBox3.setSelectedItem(sGUserDefined);
        }
        else {
            nameComboBox3.setSelectedIndex(3);
        }
        sGUserDefined = MainLogFrame.profile.getUserDefinedColumn(4);
        if(sGUserDefined != null && sGUserDefined.length() > 0) {
            nameComboBox4.setSelectedItem(sGUserDefined);
        }
        else {
            nameComboBox4.setSelectedIndex(4);
        }
        sGUserDefined = MainLogFrame.profile.getUserDefinedColumn(5);
        if(sGUserDefined != null && sGUserDefined.length() > 0) {
            nameComboBox5.setSelectedItem(sGUserDefined);
        }
        else {
            nameComboBox5.setSelectedIndex(5);
        }
        sGUserDefined = MainLogFrame.profile.getUserDefinedColumn(6);
        if(sGUserDefined != null && sGUserDefined.length() > 0) {
            nameComboBox6.setSelectedItem(sGUserDefined);
        }
        else {
            nameComboBox6.setSelectedIndex(6);
        }
        sGUserDefined = MainLogFrame.profile.getUserDefinedColumn(7);
        if(sGUserDefined != null && sGUserDefined.length() > 0) {
            nameComboBox7.setSelectedItem(sGUserDefined);
        }
        else {
            nameComboBox7.setSelectedIndex(7);
        }
        sGUserDefined = MainLogFrame.profile.getUserDefinedColumn(8);
        if(sGUserDefined != null && sGUserDefined.length() > 0) {
            nameComboBox8.setSelectedItem(sGUserDefined);
        }
        else {
            nameComboBox8.setSelectedIndex(8);
        }
        sGUserDefined = MainLogFrame.profile.getUserDefinedColumn(9);
        if(sGUserDefined != null && sGUserDefined.length() > 0) {
            nameComboBox9.setSelectedItem(sGUserDefined);
        }
        else {
            nameComboBox9.setSelectedIndex(9);
        }
    }


    /**
     * Closes the dialog without saving.
     * @param e
     */
    private void cancelButton_actionPerformed(ActionEvent e)
    {
        // Closing here leaves UserDefined and the profile exactly as they were, because selections
        // are only copied out in okButton_actionPerformed.
        dispose();
    }


    /**
     * Stores the selected field names in the profile and applies them.
     * @param e
     */
    private void okButton_actionPerformed(ActionEvent e)
    {
        String sGUserDefined;
        // getSelectedItem returns null only when the box has no selection, for example when there
        // are no candidates. In that case an empty string is stored for the slot.
        if(nameComboBox0.getSelectedItem() != null)
            sGUserDefined = nameComboBox0.getSelectedItem().toString();
        else
            sGUserDefined = ""; //$NON-NLS-1$
        // Each slot is written twice: to UserDefined for the running program and to the profile
        // for storage. The same index n is used for both.
        UserDefined.setUserFieldName(0, sGUserDefined);
        MainLogFrame.profile.setUserDefinedColumn(0, sGUserDefined);
        if(nameComboBox1.getSelectedItem() != null)
            sGUserDefined = nameComboBox1.getSelectedItem().toString();
        else
            sGUserDefined = ""; //$NON-NLS-1$
        UserDefined.setUserFieldName(1, sGUserDefined);
        MainLogFrame.profile.setUserDefinedColumn(1, sGUserDefined);
        if(nameComboBox2.getSelectedItem() != null)
            sGUserDefined = nameComboBox2.getSelectedItem().toString();
        else
            sGUserDefined = ""; //$NON-NLS-1$
        UserDefined.setUserFieldName(2, sGUserDefined);
        MainLogFrame.profile.setUserDefinedColumn(2, sGUserDefined);
        if(nameComboBox3.getSelectedItem() != null)
            sGUserDefined = nameComboBox3.getSelectedItem().toString();
        else
            sGUserDefined = ""; //$NON-NLS-1$
        UserDefined.setUserFieldName(3, sGUserDefined);
        MainLogFrame.profile.setUserDefinedColumn(3, sGUserDefined);
        if(nameComboBox4.getSelectedItem() != null)
            sGUserDefined = nameComboBox4.getSelectedItem().toString();
        else
            sGUserDefined = ""; //$NON-NLS-1$
        UserDefined.setUserFieldName(4, sGUserDefined);
        MainLogFrame.profile.setUserDefinedColumn(4, sGUserDefined);
        if(nameComboBox5.getSelectedItem() != null)
            sGUserDefined = nameComboBox5.getSelectedItem().toString();
        else
            sGUserDefined = ""; //$NON-NLS-1$
        UserDefined.setUserFieldName(5, sGUserDefined);
        MainLogFrame.profile.setUserDefinedColumn(5, sGUserDefined);
        if(nameComboBox6.getSelectedItem() != null)
            sGUserDefined = nameComboBox6.getSelectedItem().toString();
        else
            sGUserDefined = ""; //$NON-NLS-1$
        UserDefined.setUserFieldName(6, sGUserDefined);
        MainLogFrame.profile.setUserDefinedColumn(6, sGUserDefined);
        if(nameComboBox7.getSelectedItem() != null)
            sGUserDefined = nameComboBox7.getSelectedItem().toString();
        else
            sGUserDefined = ""; //$NON-NLS-1$
        UserDefined.setUserFieldName(7, sGUserDefined);
        MainLogFrame.profile.setUserDefinedColumn(7, sGUserDefined);
        if(nameComboBox8.getSelectedItem() != null)
            sGUserDefined = nameComboBox8.getSelectedItem().toString();
        else
            sGUserDefined = ""; //$NON-NLS-1$
        UserDefined.setUserFieldName(8, sGUserDefined);
        MainLogFrame.profile.setUserDefinedColumn(8, sGUserDefined);
        if(nameComboBox9.getSelectedItem() != null)
            sGUserDefined = nameComboBox9.getSelectedItem().toString();
        else
            sGUserDefined = ""; //$NON-NLS-1$
        UserDefined.setUserFieldName(9, sGUserDefined);
        MainLogFrame.profile.setUserDefinedColumn(9, sGUserDefined);

        // One save follows all ten profile writes, so the stored file receives the whole set of
        // columns together.
        MainLogFrame.profile.save();

        // The selected position is turned into an additional index through the parallel array
        // candidateAdditionalIndex. For example, if slot 2 shows the fourth candidate, position 3
        // yields candidateAdditionalIndex[3] for slot 2. A position of -1 means no selection, and
        // that slot's additional index is left untouched.
        if(nameComboBox0.getSelectedIndex() >= 0)
            UserDefined.setAdditionalIndex(0, UserDefined.candidateAdditionalIndex[nameComboBox0.getSelectedIndex()]);
        if(nameComboBox1.getSelectedIndex() >= 0)
            UserDefined.setAdditionalIndex(1, UserDefined.candidateAdditionalIndex[nameComboBox1.getSelectedIndex()]);
        if(nameComboBox2.getSelectedIndex() >= 0)
            UserDefined.setAdditionalIndex(2, UserDefined.candidateAdditionalIndex[nameComboBox2.getSelectedIndex()]);
        if(nameComboBox3.getSelectedIndex() >= 0)
            UserDefined.setAdditionalIndex(3, UserDefined.candidateAdditionalIndex[nameComboBox3.getSelectedIndex()]);
        if(nameComboBox4.getSelectedIndex() >= 0)
            UserDefined.setAdditionalIndex(4, UserDefined.candidateAdditionalIndex[nameComboBox4.getSelectedIndex()]);
        if(nameComboBox5.getSelectedIndex() >= 0)
            UserDefined.setAdditionalIndex(5, UserDefined.candidateAdditionalIndex[nameComboBox5.getSelectedIndex()]);
        if(nameComboBox6.getSelectedIndex() >= 0)
            UserDefined.setAdditionalIndex(6, UserDefined.candidateAdditionalIndex[nameComboBox6.getSelectedIndex()]);
        if(nameComboBox7.getSelectedIndex() >= 0)
            UserDefined.setAdditionalIndex(7, UserDefined.candidateAdditionalIndex[nameComboBox7.getSelectedIndex()]);
        if(nameComboBox8.getSelectedIndex() >= 0)
            UserDefined.setAdditionalIndex(8, UserDefined.candidateAdditionalIndex[nameComboBox8.getSelectedIndex()]);
        if(nameComboBox9.getSelectedIndex() >= 0)
            UserDefined.setAdditionalIndex(9, UserDefined.candidateAdditionalIndex[nameComboBox9.getSelectedIndex()]);

        // The dialog is closed first, then the main table is asked to refresh. By then every field
        // name and additional index has been updated, so the refresh sees the new set of columns.
        dispose();
        MainLogFrame.mainTableModel.updateUserDefined();
    }


    /**
     * Resets every combo box to its default field.
     * @param e
     */
    void defaultButton_actionPerformed(ActionEvent e)
    {
        // This only moves each slot n back to candidate n on screen, using the same defaults as
        // initComboBoxes. Nothing reaches UserDefined or the profile unless OK is pressed
        // afterwards.
        nameComboBox0.setSelectedIndex(0);
        nameComboBox1.setSelectedIndex(1);
        nameComboBox2.setSelectedIndex(2);
        nameComboBox3.setSelectedIndex(3);
        nameComboBox4.setSelectedIndex(4);
        nameComboBox5.setSelectedIndex(5);
        nameComboBox6.setSelectedIndex(6);
        nameComboBox7.setSelectedIndex(7);
        nameComboBox8.setSelectedIndex(8);
        nameComboBox9.setSelectedIndex(9);
    }
}
