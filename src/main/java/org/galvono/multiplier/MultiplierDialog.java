/*
 * Builds a dialog that shows a MultiplierTableModel in a scrollable table with a single OK button
 * below it. The constructor runs jbInit to assemble the panels and then packs the window. Callers
 * fill the table through the public multModel field, because the dialog itself never writes data.
 * OK only disposes the dialog.
 */
package org.galvono.multiplier;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class MultiplierDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();

    JPanel jPanel4 = new JPanel();
    JPanel jPanel5 = new JPanel();
    JButton okButton = new JButton();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel6 = new JPanel();
    JPanel jPanel7 = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    /**
     * Nine rows, the smallest size the table model's constructor can fill without an index error.
     */
    public MultiplierTableModel multModel = new MultiplierTableModel(9);
    JTable multTable = new JTable(multModel);
    JPanel jPanel8 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel9 = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();

    /** Explicit Construction **/
    public MultiplierDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        // If layout setup throws, the trace is printed and the dialog is still returned, unpacked
        // and possibly half-built.
        try {
            jbInit();
            pack();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /** No-Arg Construction **/
    public MultiplierDialog() {
        // Passes no owner frame and an empty title. The modal flag passed here is overridden by
        // the setModal call in jbInit.
        this(null, "", false);
    }

    private void jbInit() throws Exception {
        jPanel4.setPreferredSize(new Dimension(10, 35));
    jPanel4.setLayout(flowLayout1);
        okButton.setText("OK");
        okButton.addActionListener( new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                okButton_actionPerformed(e);
            }
        });
        jPanel5.setLayout(borderLayout2);
        // This fixed preferred height sets the table's size inside the scroll pane, rather than
        // the height of its rows.
        multTable.setPreferredSize(new Dimension(400, 155));
        multTable.setGridColor(SystemColor.scrollbar);
        multTable.setRowSelectionAllowed(false);
        multTable.setShowHorizontalLines(false);
        jScrollPane1.setPreferredSize(new Dimension(404, 285));
        jPanel8.setLayout(borderLayout1);
        jPanel8.setMinimumSize(new Dimension(400, 300));
        jPanel8.setPreferredSize(new Dimension(410, 235));
        jPanel5.setPreferredSize(new Dimension(405, 300));
        // Forces the dialog modal whatever the constructor was given, so show blocks until OK is
        // pressed.
        setModal(true);
        // The thin 5-pixel panels above and below the scroll pane, and around jPanel8, act only as
        // spacing.
        jPanel6.setPreferredSize(new Dimension(10, 5));
        jPanel7.setPreferredSize(new Dimension(10, 5));
    flowLayout1.setVgap(2);
    jPanel1.setPreferredSize(new Dimension(10, 5));
        jPanel5.add(jPanel6, BorderLayout.NORTH);
        jPanel5.add(jPanel7, BorderLayout.SOUTH);
        jPanel5.add(jScrollPane1, BorderLayout.CENTER);
        jPanel8.add(jPanel4, BorderLayout.SOUTH);
        jPanel4.add(okButton, null);
        jPanel8.add(jPanel9, BorderLayout.EAST);
        getContentPane().add(jPanel8, BorderLayout.CENTER);
        // The table goes into the viewport, so the scroll pane also shows its column headers.
        jScrollPane1.getViewport().add(multTable, null);
    jPanel8.add(jPanel1, BorderLayout.NORTH);
        jPanel8.add(jPanel2, BorderLayout.WEST);
        jPanel8.add(jPanel5, BorderLayout.CENTER);
        myInit();
    }

    private void myInit() {
    }

    void okButton_actionPerformed(ActionEvent e)
    {
        dispose();
    }
}
