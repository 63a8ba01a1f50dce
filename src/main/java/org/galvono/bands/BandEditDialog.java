/*
 * Builds a dialog for editing one band-table entry: two text fields for the low and high
 * frequency, a combo box of active frequency bands and a combo box of mode names, with OK and
 * Cancel buttons. Construction runs jbInit, which lays out the panels and then calls myInit to
 * fill the combo boxes. Cancel only disposes the dialog. No listener is attached to OK here, and
 * the input components are package-visible so code in the same package can read and set them.
 */
package org.galvono.bands;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.galvono.common.VerticalFlowLayout;
import org.galvono.jlog.FrequenciesKeeper;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.Util;
import org.galvono.reference.ModeCatalog;

public class BandEditDialog extends JDialog {

    /**
     * Filled by a field initializer, which runs after super returns and before the constructor
     * body, so the list is ready when jbInit reaches myInit.
     */
    private List<String> modeNames = ModeCatalog.standard().names();
    private static final long serialVersionUID = 1L;
    private JPanel panel1 = new JPanel();
    private JPanel jPanel1 = new JPanel();
    JButton okButton = new JButton();
    private JPanel jPanel2 = new JPanel();
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel jPanel3 = new JPanel();
    private JPanel jPanel5 = new JPanel();
    private JLabel headerLabel = new JLabel();
    private FlowLayout flowLayout2 = new FlowLayout();
    private JButton cancelButton = new JButton();
    private FlowLayout flowLayout3 = new FlowLayout();
    private VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    private JPanel jPanel4 = new JPanel();
    private JLabel jLabel2 = new JLabel();
    private JLabel lowFrequencyLabel = new JLabel();
    JTextField lowTextField = new JTextField();
    private BorderLayout borderLayout2 = new BorderLayout();
    private JPanel jPanel6 = new JPanel();
    private JLabel highFrequencyLabel = new JLabel();
    JTextField highTextField = new JTextField();
    private BorderLayout borderLayout3 = new BorderLayout();
    private JPanel jPanel7 = new JPanel();
    private JLabel bandLabel = new JLabel();
    private JPanel jPanel8 = new JPanel();
    private JLabel modeLabel = new JLabel();
    JComboBox<Object> bandComboBox = new JComboBox<>();
    JComboBox<String> modeComboBox = new JComboBox<>();
    private BorderLayout borderLayout4 = new BorderLayout();
    private BorderLayout borderLayout5 = new BorderLayout();
    private JLabel jLabel7 = new JLabel();
    private JLabel jLabel8 = new JLabel();
    private JPanel jPanel9 = new JPanel();

    /**
     * Any exception from building the layout is printed and swallowed, and pack is then skipped,
     * so the dialog still exists but may be partly built and unsized.
     */
    public BandEditDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            jbInit();
            pack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Owned by the shared main frame, non-modal and untitled.
     */
    public BandEditDialog() {
        this(MainLogFrame.mainLogFrame, "", false);
    }

    /**
     * Sets sizes and layouts first, then assembles the tree: panel1 uses a BorderLayout with the
     * heading row in the north, the form in the center, the buttons in the south and two narrow
     * spacer panels west and east.
     */
    private void jbInit() throws Exception {
        panel1.setLayout(borderLayout1);
        okButton.setPreferredSize(new Dimension(85, 27));

        okButton.setText("OK");
        // jPanel2 stacks the four input rows vertically; each row is its own BorderLayout panel
        // with the label fixed at 120 pixels on the west and the input filling the center.
        jPanel2.setLayout(verticalFlowLayout1);
        panel1.setMinimumSize(new Dimension(275, 175));
        panel1.setPreferredSize(new Dimension(375, 270));

        headerLabel.setFont(Util.largerFont);
        headerLabel.setText("Edit band entry");
        jPanel5.setLayout(flowLayout2);
        flowLayout2.setAlignment(FlowLayout.LEFT);
        flowLayout2.setHgap(20);
        flowLayout2.setVgap(15);

        jPanel1.setPreferredSize(new Dimension(61, 45));
        jPanel1.setLayout(flowLayout3);

        cancelButton.setPreferredSize(new Dimension(85, 27));
        cancelButton.setActionCommand("Cancel");
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                BandEditDialog.this.cancelButton_actionPerformed(e);
            }
        });
        jPanel5.setPreferredSize(new Dimension(248, 45));
        jPanel2.setPreferredSize(new Dimension(330, 570));
        flowLayout3.setVgap(10);
        lowFrequencyLabel.setPreferredSize(new Dimension(120, 15));
        lowFrequencyLabel.setText("Low frequency");
        jPanel4.setLayout(borderLayout2);
        jPanel4.setPreferredSize(new Dimension(370, 30));
        verticalFlowLayout1.setHgap(10);
        verticalFlowLayout1.setVgap(10);
        highFrequencyLabel.setPreferredSize(new Dimension(120, 15));
        highFrequencyLabel.setText("High frequency");
        jPanel6.setLayout(borderLayout3);
        jPanel6.setPreferredSize(new Dimension(370, 30));
        bandLabel.setPreferredSize(new Dimension(120, 15));
        bandLabel.setText("Frequency Band");
        modeLabel.setPreferredSize(new Dimension(120, 15));
        modeLabel.setText("Mode");
        jPanel7.setPreferredSize(new Dimension(370, 30));
        jPanel7.setLayout(borderLayout4);
        jPanel8.setPreferredSize(new Dimension(159, 30));
        jPanel8.setLayout(borderLayout5);
        // jLabel7 and jLabel8 carry no text; they only reserve 80 pixels on the east side of the
        // two combo-box rows.
        jLabel7.setPreferredSize(new Dimension(80, 15));
        jLabel8.setPreferredSize(new Dimension(80, 15));
        // jPanel9 and jPanel3 are empty 20-pixel margins, and jLabel2 inside jPanel3 has no text.
        jPanel9.setPreferredSize(new Dimension(20, 10));
        jPanel3.setPreferredSize(new Dimension(20, 10));

        getContentPane().add(panel1);
        panel1.add(jPanel2, BorderLayout.CENTER);
        jPanel2.add(jPanel4);
        jPanel2.add(jPanel6);
        jPanel2.add(jPanel7);
        jPanel2.add(jPanel8);
        panel1.add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(okButton, null);
        jPanel1.add(cancelButton, null);
        panel1.add(jPanel3, BorderLayout.WEST);
        jPanel3.add(jLabel2);
        jPanel5.add(headerLabel, null);
        jPanel4.add(lowTextField, BorderLayout.CENTER);
        jPanel4.add(lowFrequencyLabel, BorderLayout.WEST);
        jPanel6.add(highTextField, BorderLayout.CENTER);
        jPanel6.add(highFrequencyLabel, BorderLayout.WEST);
        jPanel7.add(bandLabel, BorderLayout.WEST);
        jPanel8.add(modeLabel, BorderLayout.WEST);
        jPanel7.add(bandComboBox, BorderLayout.CENTER);
        jPanel7.add(jLabel7, BorderLayout.EAST);
        jPanel8.add(modeComboBox, BorderLayout.CENTER);
        jPanel8.add(jLabel8, BorderLayout.EAST);
        panel1.add(jPanel5, BorderLayout.NORTH);
        panel1.add(jPanel9, BorderLayout.EAST);
        myInit();
    }

    private void myInit() {
        // A single-space entry comes first in each combo box as the blank choice, so real bands
        // and modes start at index 1, and with an empty band list the box still holds this one
        // item.
        bandComboBox.addItem(" ");
        // The band list is read once here, so bands that become active later only appear in a
        // newly built dialog.
        Object[] frqs = FrequenciesKeeper.getActiveFrequencies();
        for (int i = 0; i < frqs.length; i ++)
            bandComboBox.addItem(frqs[i]);
        modeComboBox.addItem(" ");
        for (String name : modeNames)
            modeComboBox.addItem(name);

    }

    /**
     * Closes without reading any field, so nothing typed is passed on from here.
     */
    private void cancelButton_actionPerformed(ActionEvent e) {
        dispose();
    }
}
