/*
 * Shows a dialog with statistics about the open log and lets the user edit the names of eight
 * user-defined columns. The statistics (file name, entry count, countries worked and confirmed,
 * prefixes) are read once, in myInit, from the static state of MainLogFrame and from the
 * LogTableModel passed in. The eight text fields are loaded from UserDefined indexes 0 to 7. Names
 * go back to UserDefined either at once, when Enter is pressed in a field, or on OK, which writes
 * every field that differs and may mark the table dirty. Get and Set buttons copy all eight names
 * to or from one of two Profile slots as a single comma-joined string.
 */
package org.galvono.jlog;

import org.galvono.common.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Objects;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.galvono.common.Tokenizer;

/**
 * Properties dialog class
 *
 */
public class PropertiesDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    /**
     * Gives the entry count shown in the dialog and receives the dirty flag when OK confirms
     * changed headers.
     */
    private final LogTableModel mainTableModel;

    /**
     * empty is written into every field by Clear.
     */
    final static String empty = "", comma = ",";

    JPanel rootPanel = new JPanel();
    BorderLayout rootLayout = new BorderLayout();
    JPanel topPanel = new JPanel();
    JPanel buttonPanel = new JPanel();
    JPanel leftPanel = new JPanel();
    JPanel mainPanel = new JPanel();
    JButton okButton = new JButton();
    JLabel headerLabel = new JLabel();
    JPanel workedPanel = new JPanel();
    JLabel workedLabel = new JLabel();
    JPanel confirmedPanel = new JPanel();
    JLabel confirmedLabel = new JLabel();
    JLabel dummyLabel = new JLabel();
    JLabel countriesWorkedCaption = new JLabel();
    JLabel countriesConfirmedCaption = new JLabel();
    JPanel entriesPanel = new JPanel();
    JLabel entriesCaption = new JLabel();
    JLabel entriesLabel = new JLabel();
    JPanel prefixesPanel = new JPanel();
    JLabel prefixesWorkedCaption = new JLabel();
    JLabel prefixesLabel = new JLabel();
    BorderLayout entriesLayout = new BorderLayout();
    BorderLayout workedLayout = new BorderLayout();
    BorderLayout confirmedLayout = new BorderLayout();
    BorderLayout prefixesLayout = new BorderLayout();
    JPanel filenamePanel = new JPanel();
    JLabel filenameCaption = new JLabel();
    JLabel nameLabel = new JLabel();
    BorderLayout filenameLayout = new BorderLayout();
    /**
     * Stacks the header, the statistics rows, the eight name rows and the button row vertically in
     * mainPanel, with the vertical gap set to zero in jbInit.
     */
    org.galvono.common.VerticalFlowLayout mainLayout = new org.galvono.common.VerticalFlowLayout();
    private final JLabel udefSpacerLabel = new JLabel();
    private final JPanel udefPanel1 = new JPanel();
    private final JLabel udefLabel1 = new JLabel("User defined column #1");
    private final JTextField udefTextField1 = new JTextField();
    private final JLabel udefLabel2 = new JLabel("User defined column #2");
    private final JTextField udefTextField2 = new JTextField();
    private final JPanel udefPanel2 = new JPanel();
    private final JPanel udefPanel3 = new JPanel();
    private final JLabel udefLabel3 = new JLabel("User defined column #3");
    private final JTextField udefTextField3 = new JTextField();
    private final JPanel udefPanel4 = new JPanel();
    private final JLabel udefLabel4 = new JLabel("User defined column #4");
    private final JTextField udefTextField4 = new JTextField();
    private final JPanel udefPanel5 = new JPanel();
    private final JLabel udefLabel5 = new JLabel("User defined column #5");
    private final JTextField udefTextField5 = new JTextField();
    private final JPanel udefPanel6 = new JPanel();
    private final JLabel udefLabel6 = new JLabel("User defined column #6");
    private final JTextField udefTextField6 = new JTextField();
    private final JPanel udefPanel7 = new JPanel();
    private final JLabel udefLabel7 = new JLabel("User defined column #7");
    private final JTextField udefTextField7 = new JTextField();
    private final JPanel udefPanel8 = new JPanel();
    private final JLabel udefLabel8 = new JLabel("User defined column #8");
    private final JTextField udefTextField8 = new JTextField();
    private final JPanel udefButtonPanel = new JPanel();
    private final JButton clearButton = new JButton("Clear");
    private final JButton getButton1 = new JButton("Get #1");
    private final JButton getButton2 = new JButton("Get #2");
    private final JButton setButton1 = new JButton("Set #1");
    private final JButton setButton2 = new JButton("Set #2");

    /**
     * Constructor.
     *
     * @param frame
     * @param title
     * @param modal
     * @param mainTableModel
     */
    public PropertiesDialog(Frame frame,
            String title,
            boolean modal,
            LogTableModel mainTableModel) {
        // The frame, title and modal flag go straight to JDialog, so whether show blocks the
        // caller depends on the caller's modal argument.
        super(frame, title, modal);
        // Fails with a NullPointerException naming the parameter before any component is built,
        // because myInit and okButton_actionPerformed both use the model without a null check.
        this.mainTableModel = Objects.requireNonNull(mainTableModel, "mainTableModel");
        // Any exception thrown while building the UI is printed and swallowed, so the dialog
        // object still exists but may be only partly built, and pack is skipped.
        try {
            jbInit();
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Bean like initialization.
     */
    private void jbInit() throws Exception {
        rootPanel.setLayout(rootLayout);
        // mainPanel reports a zero preferred size, so pack takes the dialog size from rootPanel's
        // fixed 465x465 preferred size set further down rather than from the stacked rows.
        mainPanel.setPreferredSize(new Dimension(0, 0));
        mainPanel.setMinimumSize(new Dimension(400, 83));
        okButton.setText("OK");
        // OK is the only path that compares the fields with UserDefined and can mark the log
        // dirty; closing the window another way never reaches okButton_actionPerformed.
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okButton_actionPerformed(e);
            }
        });
        // For Vertical FlowLayout
        mainLayout.setVgap(0);
        mainPanel.setLayout(mainLayout);
        headerLabel.setText("Properties");
        // Style 1 is Font.BOLD, so the header is bold 16 point text in the logical Dialog font.
        headerLabel.setFont(new Font("Dialog", 1, 16));
        topPanel.setPreferredSize(new Dimension(10, 25));
        countriesWorkedCaption.setText("Countries worked:");
        countriesWorkedCaption.setMaximumSize(new Dimension(1000, 15));
        countriesWorkedCaption.setPreferredSize(new Dimension(170, 17));
        countriesWorkedCaption.setMinimumSize(new Dimension(120, 15));
        countriesConfirmedCaption.setText("Countries confirmed:");
        countriesConfirmedCaption.setMaximumSize(new Dimension(1000, 15));
        countriesConfirmedCaption.setPreferredSize(new Dimension(170, 17));
        countriesConfirmedCaption.setMinimumSize(new Dimension(120, 15));
        entriesPanel.setLayout(entriesLayout);
        entriesCaption.setPreferredSize(new Dimension(170, 17));
        entriesCaption.setText("Entries in Log:");
        workedPanel.setLayout(workedLayout);
        confirmedPanel.setLayout(confirmedLayout);
        // dummyLabel has no text; it acts as a 10 pixel spacer under the header.
        dummyLabel.setPreferredSize(new Dimension(380, 10));
        prefixesWorkedCaption.setPreferredSize(new Dimension(170, 17));
        prefixesWorkedCaption.setText("Prefixes worked:");
        prefixesPanel.setLayout(prefixesLayout);
        workedLabel.setPreferredSize(new Dimension(500, 22));
        confirmedLabel.setPreferredSize(new Dimension(500, 22));
        prefixesLabel.setEnabled(true);
        prefixesLabel.setPreferredSize(new Dimension(500, 22));
        // This fixed preferred size is what pack uses for the content, so adding rows below the
        // last one needs a larger height here or they fall outside the packed area.
        rootPanel.setPreferredSize(new Dimension(465, 465));
        workedPanel.setPreferredSize(new Dimension(500, 25));
        entriesPanel.setPreferredSize(new Dimension(500, 25));
        confirmedPanel.setPreferredSize(new Dimension(500, 25));
        prefixesPanel.setPreferredSize(new Dimension(500, 25));
        filenameCaption.setPreferredSize(new Dimension(170, 17));
        filenameCaption.setText("Filename:");
        // The input file name is read once at construction; if the main frame opens another file
        // while this dialog is showing, the label is not updated.
        nameLabel.setText(MainLogFrame.mainLogFrame.inputFile);
        nameLabel.setMaximumSize(new Dimension(1975, 17));
        nameLabel.setMinimumSize(new Dimension(1975, 17));
        nameLabel.setPreferredSize(new Dimension(500, 22));
        // The tooltip repeats the full name, because a long path can be clipped in the label.
        nameLabel.setToolTipText(MainLogFrame.mainLogFrame.inputFile);
        filenamePanel.setLayout(filenameLayout);
        filenamePanel.setPreferredSize(new Dimension(5000, 25));
        getContentPane().add(rootPanel);
        rootPanel.add(topPanel, BorderLayout.NORTH);
        rootPanel.add(buttonPanel, BorderLayout.SOUTH);
        // A null constraint behaves like the one-argument add, so the button goes into
        // buttonPanel's default FlowLayout.
        buttonPanel.add(okButton, null);
        rootPanel.add(leftPanel, BorderLayout.WEST);
        rootPanel.add(mainPanel, BorderLayout.CENTER);
        mainPanel.add(headerLabel, null);
        mainPanel.add(dummyLabel, null);
        mainPanel.add(filenamePanel, null);
        filenamePanel.add(filenameCaption, BorderLayout.WEST);
        filenamePanel.add(nameLabel, BorderLayout.CENTER);
        mainPanel.add(entriesPanel, null);
        entriesPanel.add(entriesCaption, BorderLayout.WEST);
        entriesPanel.add(entriesLabel, BorderLayout.CENTER);
        mainPanel.add(workedPanel, null);
        mainPanel.add(confirmedPanel, null);
        confirmedPanel.add(countriesConfirmedCaption, BorderLayout.WEST);
        // Each statistics row puts a fixed-width caption in WEST and the value label in CENTER, so
        // all the values start at the same x position.
        workedPanel.add(workedLabel, BorderLayout.CENTER);
        workedPanel.add(countriesWorkedCaption, BorderLayout.WEST);
        confirmedPanel.add(confirmedLabel, BorderLayout.CENTER);
        mainPanel.add(prefixesPanel, null);
        prefixesPanel.add(prefixesWorkedCaption, BorderLayout.WEST);
        prefixesPanel.add(prefixesLabel, BorderLayout.CENTER);
        // udefSpacerLabel has no text; it is a 10 pixel spacer between the statistics and the
        // user-defined rows.
        udefSpacerLabel.setPreferredSize(new Dimension(380, 10));
        // On focus loss the field turns red or black depending on whether its text still matches
        // the stored name.
        udefTextField1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                udefTextField1_focusLost(e);
            }
        });
        // Enter in the field writes its text to UserDefined at once, without waiting for OK.
        udefTextField1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                udefTextField1_actionPerformed(e);
            }
        });
        udefTextField1.setPreferredSize(new Dimension(250, 22));

        mainPanel.add(udefSpacerLabel);
        // A new JPanel's default layout is a FlowLayout, so the cast holds; zero gaps and left
        // alignment put the 170 pixel caption and the 250 pixel field flush against the left edge.
        FlowLayout udefLayout1 = (FlowLayout) udefPanel1.getLayout();
        udefLayout1.setVgap(0);
        udefLayout1.setHgap(0);
        udefLayout1.setAlignment(FlowLayout.LEFT);
        udefPanel1.setPreferredSize(new Dimension(500, 25));

        mainPanel.add(udefPanel1);
        udefLabel1.setPreferredSize(new Dimension(170, 17));

        udefPanel1.add(udefLabel1);

        udefPanel1.add(udefTextField1);
        FlowLayout udefLayout2 = (FlowLayout) udefPanel2.getLayout();
        udefLayout2.setVgap(0);
        udefLayout2.setHgap(0);
        udefLayout2.setAlignment(FlowLayout.LEFT);

        // The caption is added before its preferred size is set, which has no effect on the
        // result, because sizes are read only when the panel is laid out.
        udefPanel2.add(udefLabel2);
        udefLabel2.setPreferredSize(new Dimension(170, 17));
        udefTextField2.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                udefTextField2_focusLost(e);
            }
        });
        udefTextField2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                udefTextField2_actionPerformed(e);
            }
        });
        udefPanel2.add(udefTextField2);
        udefPanel2.setPreferredSize(new Dimension(250, 25));
        // The layout manager of mainPanel replaces this size when it positions the panel, so the
        // preferred size on the line before is the one that matters.
        udefPanel2.setSize(new Dimension(250, 22));
        udefTextField2.setPreferredSize(new Dimension(250, 22));

        mainPanel.add(udefPanel2);
        FlowLayout udefLayout3 = (FlowLayout) udefPanel3.getLayout();
        udefLayout3.setAlignment(FlowLayout.LEFT);
        udefLayout3.setVgap(0);
        udefLayout3.setHgap(0);
        udefPanel3.setSize(new Dimension(250, 22));
        udefPanel3.setPreferredSize(new Dimension(250, 25));

        mainPanel.add(udefPanel3);
        udefLabel3.setPreferredSize(new Dimension(170, 17));

        udefPanel3.add(udefLabel3);
        udefTextField3.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                udefTextField3_focusLost(e);
            }
        });
        udefTextField3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                udefTextField3_actionPerformed(e);
            }
        });
        udefTextField3.setPreferredSize(new Dimension(250, 22));

        udefPanel3.add(udefTextField3);
        FlowLayout udefLayout4 = (FlowLayout) udefPanel4.getLayout();
        udefLayout4.setAlignment(FlowLayout.LEFT);
        udefLayout4.setVgap(0);
        udefLayout4.setHgap(0);
        udefPanel4.setSize(new Dimension(250, 22));
        udefPanel4.setPreferredSize(new Dimension(250, 25));

        mainPanel.add(udefPanel4);
        udefLabel4.setPreferredSize(new Dimension(170, 17));

        udefPanel4.add(udefLabel4);
        udefTextField4.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                udefTextField4_focusLost(e);
            }
        });
        udefTextField4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                udefTextField4_actionPerformed(e);
            }
        });
        udefTextField4.setPreferredSize(new Dimension(250, 22));

        udefPanel4.add(udefTextField4);
        FlowLayout udefLayout5 = (FlowLayout) udefPanel5.getLayout();
        udefLayout5.setVgap(0);
        udefLayout5.setHgap(0);
        udefLayout5.setAlignment(FlowLayout.LEFT);
        udefPanel5.setSize(new Dimension(250, 22));
        udefPanel5.setPreferredSize(new Dimension(250, 25));

        mainPanel.add(udefPanel5);
        udefLabel5.setPreferredSize(new Dimension(170, 17));

        udefPanel5.add(udefLabel5);
        udefTextField5.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                udefTextField5_focusLost(e);
            }
        });
        udefTextField5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                udefTextField5_actionPerformed(e);
            }
        });
        udefTextField5.setPreferredSize(new Dimension(250, 22));

        udefPanel5.add(udefTextField5);
        FlowLayout udefLayout6 = (FlowLayout) udefPanel6.getLayout();
        udefLayout6.setVgap(0);
        udefLayout6.setHgap(0);
        udefLayout6.setAlignment(FlowLayout.LEFT);
        udefPanel6.setSize(new Dimension(250, 22));
        udefPanel6.setPreferredSize(new Dimension(250, 25));

        mainPanel.add(udefPanel6);
        udefLabel6.setPreferredSize(new Dimension(170, 17));

        udefPanel6.add(udefLabel6);
        udefTextField6.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                udefTextField6_focusLost(e);
            }
        });
        udefTextField6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                udefTextField6_actionPerformed(e);
            }
        });
        udefTextField6.setPreferredSize(new Dimension(250, 22));

        udefPanel6.add(udefTextField6);
        FlowLayout udefLayout7 = (FlowLayout) udefPanel7.getLayout();
        udefLayout7.setVgap(0);
        udefLayout7.setHgap(0);
        udefLayout7.setAlignment(FlowLayout.LEFT);
        udefPanel7.setSize(new Dimension(250, 22));
        udefPanel7.setPreferredSize(new Dimension(250, 25));

        mainPanel.add(udefPanel7);
        udefLabel7.setPreferredSize(new Dimension(170, 17));

        udefPanel7.add(udefLabel7);
        udefTextField7.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                udefTextField7_focusLost(e);
            }
        });
        udefTextField7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                udefTextField7_actionPerformed(e);
            }
        });
        udefTextField7.setPreferredSize(new Dimension(250, 22));

        udefPanel7.add(udefTextField7);
        FlowLayout udefLayout8 = (FlowLayout) udefPanel8.getLayout();
        udefLayout8.setVgap(0);
        udefLayout8.setHgap(0);
        udefLayout8.setAlignment(FlowLayout.LEFT);
        udefPanel8.setSize(new Dimension(250, 22));
        udefPanel8.setPreferredSize(new Dimension(250, 25));

        mainPanel.add(udefPanel8);
        udefLabel8.setPreferredSize(new Dimension(170, 17));

        udefPanel8.add(udefLabel8);
        udefTextField8.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                udefTextField8_focusLost(e);
            }
        });
        udefTextField8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                udefTextField8_actionPerformed(e);
            }
        });
        udefTextField8.setPreferredSize(new Dimension(250, 22));

        udefPanel8.add(udefTextField8);
        // udefButtonPanel keeps its default centered FlowLayout, so the five buttons sit side by
        // side and wrap if 250 pixels is too narrow.
        udefButtonPanel.setPreferredSize(new Dimension(250, 30));

        mainPanel.add(udefButtonPanel);
        // Clear only empties the text fields; UserDefined keeps the old names until OK or Enter
        // writes them.
        clearButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                clearButton_actionPerformed(e);
            }
        });

        getButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                getButton1_actionPerformed(e);
            }
        });
        // Get #1 and Get #2 load a saved set into the fields only; nothing is stored until OK or
        // Enter.
        getButton1.setToolTipText("Get set #1 from Profile");
        udefButtonPanel.add(getButton1);
        getButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                getButton2_actionPerformed(e);
            }
        });
        getButton2.setToolTipText("Get set #2 from Profile");
        udefButtonPanel.add(getButton2);
        clearButton.setToolTipText("Clear all User Defined header names");
        clearButton.setActionCommand("Clear");

        udefButtonPanel.add(clearButton);
        // Set #1 and Set #2 save the current field texts to Profile without changing UserDefined.
        setButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setButton1_actionPerformed(e);
            }
        });
        setButton1.setToolTipText("Save as set #1 to Profile");

        udefButtonPanel.add(setButton1);
        setButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setButton2_actionPerformed(e);
            }
        });
        setButton2.setToolTipText("Save as set #2 to Profile");

        udefButtonPanel.add(setButton2);
        // myInit runs last, because it fills labels and fields that must already exist and be
        // placed.
        myInit();
    }

    /**
     * Initializes user interface.
     */
    private void myInit() {
        // Count and display data
        workedLabel.setText(String.valueOf(MainLogFrame.stModel.getWorkedCount()));
        // The worked, confirmed and prefix counts come from the static MainLogFrame.stModel, while
        // the entry count comes from this dialog's table model.
        confirmedLabel.setText(String.valueOf(MainLogFrame.stModel.getConfirmedCount()));
        entriesLabel.setText(String.valueOf(mainTableModel.getRowCount()));
        prefixesLabel.setText(String.valueOf(MainLogFrame.stModel.getPrefixCount()));

        // Display proper header in LoTW, or eQSL mode
        if (Profile.qslSource.equals("L")) {
            // A qslSource of "L" selects the LoTW header and "E" the eQSL header; any other value
            // keeps the plain "Properties" set in jbInit.
            headerLabel.setText("Properties (LoTW)");
        } else if (Profile.qslSource.equals("E")) {
            headerLabel.setText("Properties (eQSL)");
        }
        // Set user defined column headers
        udefTextField1.setText(UserDefined.getUserFieldName(0));
        // Field n shows UserDefined index n-1, so the fields and the indexes 0 to 7 must stay in
        // this order for OK and the focus checks to compare the right pairs.
        udefTextField2.setText(UserDefined.getUserFieldName(1));
        udefTextField3.setText(UserDefined.getUserFieldName(2));
        udefTextField4.setText(UserDefined.getUserFieldName(3));
        udefTextField5.setText(UserDefined.getUserFieldName(4));
        udefTextField6.setText(UserDefined.getUserFieldName(5));
        udefTextField7.setText(UserDefined.getUserFieldName(6));
        udefTextField8.setText(UserDefined.getUserFieldName(7));
        // The window opens with focus on OK instead of a text field, so pressing Enter at once
        // closes the dialog without editing anything.
        okButton.requestFocusInWindow();
    }

    /**
     * Action when OK button pressed.
     *
     * @param e
     */
    void okButton_actionPerformed(ActionEvent e) {
        // Becomes true if at least one of the eight fields differs from its stored name when OK is
        // pressed.
        boolean isChanged = false;
        String value = udefTextField1.getText();
        // Only fields whose text differs are written; for example, with a stored "" and a field
        // reading "Power", index 0 becomes "Power" and isChanged turns true. A field committed
        // earlier with Enter already matches here and is not counted.
        if (!value.equals(UserDefined.getUserFieldName(0))) {
            UserDefined.setUserFieldName(0, value);
            isChanged = true;
        }

        value = udefTextField2.getText();
        if (!value.equals(UserDefined.getUserFieldName(1))) {
            UserDefined.setUserFieldName(1, value);
            isChanged = true;
        }

        value = udefTextField3.getText();
        if (!value.equals(UserDefined.getUserFieldName(2))) {
            UserDefined.setUserFieldName(2, value);
            isChanged = true;
        }

        value = udefTextField4.getText();
        if (!value.equals(UserDefined.getUserFieldName(3))) {
            UserDefined.setUserFieldName(3, value);
            isChanged = true;
        }

        value = udefTextField5.getText();
        if (!value.equals(UserDefined.getUserFieldName(4))) {
            UserDefined.setUserFieldName(4, value);
            isChanged = true;
        }

        value = udefTextField6.getText();
        if (!value.equals(UserDefined.getUserFieldName(5))) {
            UserDefined.setUserFieldName(5, value);
            isChanged = true;
        }

        value = udefTextField7.getText();
        if (!value.equals(UserDefined.getUserFieldName(6))) {
            UserDefined.setUserFieldName(6, value);
            isChanged = true;
        }

        value = udefTextField8.getText();
        if (!value.equals(UserDefined.getUserFieldName(7))) {
            UserDefined.setUserFieldName(7, value);
            isChanged = true;
        }

        // The question is asked only when a name was written here; the names stay in UserDefined
        // whichever answer is given.
        if (isChanged == true) {
            int answer = JOptionPane.showConfirmDialog(
                    this,
                    "User Defined column headers has been changed.\r\n"
                    + "Mark current log file as changed to save the header changes upon exit?",
                    "jLog Question",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE);
            if (answer == JOptionPane.YES_OPTION) {
                // Marking the table dirty is what makes the header change be saved with the log on
                // exit; answering No leaves the dirty flag as it was.
                mainTableModel.setTableDirty(true);
            }
        }

        // The dialog is disposed whether or not anything changed or the user answered No.
        dispose();
    }

    /**
     * Record event when UserDefinedField1 text changed
     *
     * @param e
     */
    void udefTextField1_actionPerformed(ActionEvent e) {
        // Commits field 1 to UserDefined index 0 immediately; after this its text matches the
        // stored value, so the focus check shows it black.
        UserDefined.setUserFieldName(0, udefTextField1.getText());
    }

    /**
     * Record event when UserDefinedField2 text changed
     *
     * @param e
     */
    void udefTextField2_actionPerformed(ActionEvent e) {
        // Same immediate commit as field 1, for field 2 and index 1.
        UserDefined.setUserFieldName(1, udefTextField2.getText());
    }

    /**
     * Record event when UserDefinedField3 text changed
     *
     * @param e
     */
    void udefTextField3_actionPerformed(ActionEvent e) {
        // Field 3 is stored at index 2, one below the field number.
        UserDefined.setUserFieldName(2, udefTextField3.getText());
    }

    /**
     * Record event when UserDefinedField4 text changed
     *
     * @param e
     */
    void udefTextField4_actionPerformed(ActionEvent e) {
        // Field 4 is stored at index 3.
        UserDefined.setUserFieldName(3, udefTextField4.getText());
    }

    /**
     * Record event when UserDefinedField5 text changed
     *
     * @param e
     */
    void udefTextField5_actionPerformed(ActionEvent e) {
        // Field 5 is stored at index 4.
        UserDefined.setUserFieldName(4, udefTextField5.getText());
    }

    /**
     * Record event when UserDefinedField6 text changed
     *
     * @param e
     */
    void udefTextField6_actionPerformed(ActionEvent e) {
        // Field 6 is stored at index 5.
        UserDefined.setUserFieldName(5, udefTextField6.getText());
    }

    /**
     * Record event when UserDefinedField7 text changed
     *
     * @param e
     */
    void udefTextField7_actionPerformed(ActionEvent e) {
        // Field 7 is stored at index 6.
        UserDefined.setUserFieldName(6, udefTextField7.getText());
    }

    /**
     * Record event when UserDefinedField8 text changed
     *
     * @param e
     */
    void udefTextField8_actionPerformed(ActionEvent e) {
        // Field 8 is stored at index 7, the last index the dialog uses.
        UserDefined.setUserFieldName(7, udefTextField8.getText());
    }

    /**
     * Action when clear button pressed
     *
     * @param e
     */
    void clearButton_actionPerformed(ActionEvent e) {
        // Colors are not reset here; a field changes to red or black only when it next loses
        // focus.
        udefTextField1.setText(empty);
        udefTextField2.setText(empty);
        udefTextField3.setText(empty);
        udefTextField4.setText(empty);
        udefTextField5.setText(empty);
        udefTextField6.setText(empty);
        udefTextField7.setText(empty);
        udefTextField8.setText(empty);
    }

    /**
     * Focus is lost from udefTextField1. If it is modified, set text to red.
     *
     * @param e
     */
    void udefTextField1_focusLost(FocusEvent e) {
        // Red marks a field whose text differs from its stored name; for example, with "Power"
        // stored, typing "Pwr" and tabbing away gives red, and typing "Power" back gives black
        // again.
        if (!udefTextField1.getText().equals(UserDefined.getUserFieldName(0))) {
            udefTextField1.setForeground(Color.RED);
        } else {
            udefTextField1.setForeground(Color.BLACK);
        }
    }

    /**
     * Focus is lost from udefTextField2. If it is modified, set text to red.
     *
     * @param e
     */
    void udefTextField2_focusLost(FocusEvent e) {
        // Same color rule for field 2 against index 1.
        if (!udefTextField2.getText().equals(UserDefined.getUserFieldName(1))) {
            udefTextField2.setForeground(Color.RED);
        } else {
            udefTextField2.setForeground(Color.BLACK);
        }
    }

    /**
     * Focus is lost from udefTextField3. If it is modified, set text to red.
     *
     * @param e
     */
    void udefTextField3_focusLost(FocusEvent e) {
        // Field 3 is checked against index 2.
        if (!udefTextField3.getText().equals(UserDefined.getUserFieldName(2))) {
            udefTextField3.setForeground(Color.RED);
        } else {
            udefTextField3.setForeground(Color.BLACK);
        }
    }

    /**
     * Focus is lost from udefTextField4. If it is modified, set text to red.
     *
     * @param e
     */
    void udefTextField4_focusLost(FocusEvent e) {
        // Field 4 is checked against index 3.
        if (!udefTextField4.getText().equals(UserDefined.getUserFieldName(3))) {
            udefTextField4.setForeground(Color.RED);
        } else {
            udefTextField4.setForeground(Color.BLACK);
        }
    }

    /**
     * Focus is lost from udefTextField5. If it is modified, set text to red.
     *
     * @param e
     */
    void udefTextField5_focusLost(FocusEvent e) {
        // Field 5 is checked against index 4.
        if (!udefTextField5.getText().equals(UserDefined.getUserFieldName(4))) {
            udefTextField5.setForeground(Color.RED);
        } else {
            udefTextField5.setForeground(Color.BLACK);
        }
    }

    /**
     * Focus is lost from udefTextField6. If it is modified, set text to red.
     *
     * @param e
     */
    void udefTextField6_focusLost(FocusEvent e) {
        // Field 6 is checked against index 5.
        if (!udefTextField6.getText().equals(UserDefined.getUserFieldName(5))) {
            udefTextField6.setForeground(Color.RED);
        } else {
            udefTextField6.setForeground(Color.BLACK);
        }
    }

    /**
     * Focus is lost from udefTextField7. If it is modified, set text to red.
     *
     * @param e
     */
    void udefTextField7_focusLost(FocusEvent e) {
        // Field 7 is checked against index 6.
        if (!udefTextField7.getText().equals(UserDefined.getUserFieldName(6))) {
            udefTextField7.setForeground(Color.RED);
        } else {
            udefTextField7.setForeground(Color.BLACK);
        }
    }

    /**
     * Focus is lost from udefTextField8. If it is modified, set text to red.
     *
     * @param e
     */
    void udefTextField8_focusLost(FocusEvent e) {
        // Field 8 is checked against index 7.
        if (!udefTextField8.getText().equals(UserDefined.getUserFieldName(7))) {
            udefTextField8.setForeground(Color.RED);
        } else {
            udefTextField8.setForeground(Color.BLACK);
        }
    }

    /**
     * Gets values from profile entry, and display it.
     *
     * @param e
     */
    void getButton1_actionPerformed(ActionEvent e) {
        // Reads the set saved by Set #1, one comma-joined string holding the eight names in field
        // order.
        String str = Profile.getUserDefColumnNames(1);
        // An empty string means no set is stored, so the fields keep their current text.
        if (str.length() > 0) {
            // Splits the saved string at commas; each getNextToken call takes the next piece, so
            // the pieces fill fields 1 to 8 strictly in order.
            Tokenizer token = new Tokenizer(str, ',', '\r');
            udefTextField1.setText(token.getNextToken());
            udefTextField2.setText(token.getNextToken());
            udefTextField3.setText(token.getNextToken());
            udefTextField4.setText(token.getNextToken());
            udefTextField5.setText(token.getNextToken());
            udefTextField6.setText(token.getNextToken());
            udefTextField7.setText(token.getNextToken());
            udefTextField8.setText(token.getNextToken());
        }
    }

    /**
     * Gets values from profile entry, and display it.
     *
     * @param e
     */
    void getButton2_actionPerformed(ActionEvent e) {
        // Reads the set saved by Set #2; the parsing is the same as for set #1.
        String str = Profile.getUserDefColumnNames(2);
        // An empty string leaves the fields untouched, as for set #1.
        if (str.length() > 0) {
            // Pieces are assigned to fields 1 to 8 in the order they appear in the stored string.
            Tokenizer token = new Tokenizer(str, ',', '\r');
            udefTextField1.setText(token.getNextToken());
            udefTextField2.setText(token.getNextToken());
            udefTextField3.setText(token.getNextToken());
            udefTextField4.setText(token.getNextToken());
            udefTextField5.setText(token.getNextToken());
            udefTextField6.setText(token.getNextToken());
            udefTextField7.setText(token.getNextToken());
            udefTextField8.setText(token.getNextToken());
        }
    }

    /**
     * Stores values to profile entry.
     *
     * @param e
     */
    void setButton1_actionPerformed(ActionEvent e) {
        // Joins the eight texts with commas, for example "Power,,RST,,,,,", so empty names keep
        // their place. A comma inside a name would become one more separator when Get reads the
        // set back, and shift the later names by one field.
        String str = udefTextField1.getText() + "," + udefTextField2.getText() + ","
                + udefTextField3.getText() + "," + udefTextField4.getText() + "," + udefTextField5.getText() + ","
                + udefTextField6.getText() + "," + udefTextField7.getText() + "," + udefTextField8.getText();
        // Overwrites slot 1, which getButton1 reads back.
        Profile.setUserDefColumnNames(1, str);
    }

    /**
     * Stores values to profile entry.
     *
     * @param e
     */
    void setButton2_actionPerformed(ActionEvent e) {
        // Builds the same eight-part comma-joined string as Set #1.
        String str = udefTextField1.getText() + "," + udefTextField2.getText() + ","
                + udefTextField3.getText() + "," + udefTextField4.getText() + "," + udefTextField5.getText() + ","
                + udefTextField6.getText() + "," + udefTextField7.getText() + "," + udefTextField8.getText();
        // Overwrites slot 2, which getButton2 reads back; slot 1 is not touched.
        Profile.setUserDefColumnNames(2, str);
    }
}
