/*
 * Dialog for setting the next number in the shared MainLogFrame.logModel and for renumbering
 * existing log rows. Building the layout fills the number field from logModel.qsoNumber.
 * okButton_actionPerformed stores the typed number and closes the dialog,
 * cancelButton_actionPerformed only closes it, and resetNumber puts 1 in the field.
 * renumberButton_actionPerformed writes consecutive formatted numbers into every row in the
 * sorter's view order, then stores and shows the next free number. The dialog holds no number of
 * its own: the field text matters only when OK or Re-number parses it.
 */
package org.galvono;

import org.galvono.common.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ReNumberDialog extends JDialog {
    static ResourceBundle bundle = ResourceBundle.getBundle("org.galvono.Res");


    JPanel contentPanel = new JPanel();

    BorderLayout borderLayout = new BorderLayout();


    JPanel placeholderPanel = new JPanel();
    JPanel eastPanel = new JPanel();
    JPanel westPanel = new JPanel();
    JPanel southPanel = new JPanel();
    QsoTableModel tableModel = new QsoTableModel();
    JButton renumberButton = new JButton();
    FlowLayout southLayout = new FlowLayout();
    JPanel centerPanel = new JPanel();



    JPanel placeholderPanel2 = new JPanel();

    JButton okButton = new JButton();
    VerticalFlowLayout centerLayout = new VerticalFlowLayout();


    /**
     * Any exception while building the layout is only printed, and the dialog is packed with
     * whatever was built.
     */
    public ReNumberDialog(Frame frame, String title, boolean modal) {

        super(frame, title, modal);
        try {
            buildLayout();
            pack();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Creates an ownerless, untitled, non-modal dialog.
     */
    public ReNumberDialog() {
        this(null, "", false);
    }

    /**
     * These fields appear after the constructors, but all field initializers run before a
     * constructor body, so they exist when buildLayout uses them.
     */
    JPanel innerPanel = new JPanel();
    JLabel numberLabel = new JLabel();
    JTextField numberField = new JTextField();
    FlowLayout innerLayout = new FlowLayout();
    JPanel northPanel = new JPanel();
    FlowLayout eastLayout = new FlowLayout();
    JButton cancelButton = new JButton();
    JButton resetButton = new JButton();

    private void buildLayout() {
        contentPanel.setLayout(borderLayout);
        contentPanel.setPreferredSize(new Dimension(480, 120));

        renumberButton.setPreferredSize(new Dimension(100, 33));
        renumberButton.setToolTipText("");
        renumberButton.setText(bundle.getString("Re-number"));
        renumberButton.addActionListener(new RenumberButtonListener(this));

        eastPanel.setLayout(eastLayout);
        eastPanel.setPreferredSize(new Dimension(125, 35));
        southPanel.setPreferredSize(new Dimension(100, 40));
        southPanel.setLayout(southLayout);
        southLayout.setVgap(5);
        okButton.setPreferredSize(new Dimension(85, 25));
        okButton.setText(bundle.getString("okButton_T"));
        okButton.addActionListener(new OkButtonListener(this));

        centerPanel.setLayout(centerLayout);

        numberLabel.setPreferredSize(new Dimension(135, 15));
        numberLabel.setText(bundle.getString("next_qso_no"));
        numberField.setPreferredSize(new Dimension(70, 20));


        innerPanel.setLayout(innerLayout);

        // FlowLayout.LEFT , CENTER, RIGHT //
        // ALL WITH THE LEADING OR TRAILING IN PLACE OF LEFT OR RIGHT
        innerLayout.setAlignment(FlowLayout.LEFT);
        innerLayout.setHgap(15);
        eastLayout.setVgap(30);
        cancelButton.setPreferredSize(new Dimension(85, 25));
        cancelButton.setToolTipText("");
        cancelButton.setText(bundle.getString("cancelButton_T"));
        cancelButton.addActionListener(new CancelButtonListener(this));
        // Reads buttonFont from the static MainLogFrame.mainLogFrame, so that frame must exist
        // first. Otherwise the exception stops buildLayout and is only printed by the constructor.
        resetButton.setFont(MainLogFrame.mainLogFrame.buttonFont);
        resetButton.setText("Reset");
        resetButton.addActionListener(new ReNumberActionRelay(this));

        innerPanel.setPreferredSize(new Dimension(400, 33));
        centerPanel.setPreferredSize(new Dimension(345, 50));

        this.getContentPane().add(contentPanel);

        contentPanel.add(southPanel, BorderLayout.SOUTH);
        southPanel.add(okButton);
        southPanel.add(cancelButton);


        contentPanel.add(eastPanel, BorderLayout.EAST);
        contentPanel.add(centerPanel, BorderLayout.CENTER);

        centerPanel.add(innerPanel);


        innerPanel.add(numberLabel);
        innerPanel.add(numberField);
        innerPanel.add(resetButton, null);

        contentPanel.add(westPanel, BorderLayout.WEST);
        contentPanel.add(northPanel , BorderLayout.NORTH);
        eastPanel.add(renumberButton, null);

        // Fills the field as the last layout step, so the dialog opens showing the model's current
        // next number.
        refreshNumberField();
    }

    /**
     * If reading the model throws, for example when logModel is null, the field is simply left as
     * it was.
     */
    private final void refreshNumberField() {
        try {
            numberField.setText(new Integer(MainLogFrame.logModel.qsoNumber).toString());
        } catch (Exception ignored) {

        }
    }

    public final void okButton_actionPerformed(ActionEvent actionEvent) {
        String numberString = numberField.getText();
        int initialNumber;

        try {
            // new Integer(String) throws on blank text, signs of spacing or non-digits such as "12
            // " or "x". The store and dispose are then skipped and the error dialog is shown
            // instead.
            initialNumber = new Integer(numberString);
            MainLogFrame.logModel.qsoNumber = initialNumber;
            this.dispose();
        } catch (Exception ignored) {
            JOptionPane.showMessageDialog(null, bundle.getString("ill_no"), bundle.getString("jLog_Error"), JOptionPane.ERROR_MESSAGE);
        }
    }

    public final void cancelButton_actionPerformed(ActionEvent actionEvent) {

        this.dispose();
    }

    /**
     * For example, starting at 5 with three rows, the rows shown first, second and third get 5, 6
     * and 7 in the log's number pattern. 8 then becomes the stored next number and the field text.
     * A non-integer field shows the error dialog instead.
     */
    public final void renumberButton_actionPerformed(ActionEvent actionEvent) {
        String initialNumberString = numberField.getText();
        int initialNumber;
        DecimalFormat formatter;
        int rowNumber, nextQsoNumber;

        try {
            initialNumber = new Integer(initialNumberString);
            // qsoNumber is set before the loop, so if a later step throws it holds the typed
            // number rather than the end of the sequence.
            MainLogFrame.logModel.qsoNumber = initialNumber;
            MainLogFrame.logModel.setTableDirty(true);
            nextQsoNumber = initialNumber;
            formatter = (DecimalFormat) NumberFormat.getNumberInstance();
            // DecimalFormat.applyPattern shapes every number; for instance, a pattern of 000 would
            // turn 7 into 007.
            formatter.applyPattern(MainLogFrame.logModel.getCurrentPattern());
            rowNumber = MainLogFrame.logModel.getRowCount();

            for (int i = 0; i < rowNumber; i++) {
                // i is a position in the sorted view; modelIndex maps it to the model row, so
                // numbering follows the order the user sees rather than storage order.
                int mainLogRow = MainLogFrame.mainLogFrame.logSorter.modelIndex(i);
               MainLogFrame.logModel.setAdditional(formatter.format(nextQsoNumber++), mainLogRow, 40);
            }

            // nextQsoNumber was incremented once per row, so it is the first number not yet used.
            MainLogFrame.logModel.qsoNumber = nextQsoNumber;
            MainLogFrame.logModel.updateUserDefined();
            numberField.setText(new Integer(nextQsoNumber).toString());

        } catch (Exception ignored) {
            JOptionPane.showMessageDialog(null, bundle.getString("ill_no"), bundle.getString("jLog_Error"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Only rewrites the field; the model keeps its number until OK or Re-number parses the text.
     */
    final void resetNumber(ActionEvent actionEvent) {
        numberField.setText("1");

    }


}
