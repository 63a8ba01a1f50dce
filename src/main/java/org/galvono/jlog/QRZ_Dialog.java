/*
 * Shows the result of a callsign lookup against QRZ or HamQTH and copies the fields the user ticks
 * into either the open entry editor or the selected row of the main log table. A lookup starts
 * from the Lookup button or Enter in the call field. It picks a client from isQRZ_Last and runs
 * the query through LookupTask, then drops the result if the generation counter, the call text or
 * the captured LookupTarget changed meanwhile. Otherwise present fills the text fields. Copy walks
 * the ticked boxes in a fixed order: each copy method first tries the editor through copyToEditor,
 * then falls back to selectedCopyRow, writes into mainTableModel and reselects the row with
 * refreshCopyRow. lookupGeneration and lookupTarget are the state shared between the lookup and
 * copy paths.
 */
package org.galvono.jlog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Objects;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.galvono.log.EntryDraft;
import org.galvono.lookup.CallsignClient;
import org.galvono.lookup.CallsignDetails;
import org.galvono.subdiv.Subdivisions;

public class QRZ_Dialog extends JDialog
{

	private static final long serialVersionUID = 1L;
	/**
	 * Chooses the service for the next button lookup: true uses the QRZ client and false the
	 * HamQTH client. present overwrites it with the service that produced the shown result, so
	 * later lookups keep using that service.
	 */
	boolean  isQRZ_Last = true;
	/**
	 * Bumped when a lookup starts, when present shows a result and when the dialog closes. A
	 * lookup keeps the value it took and discards its result if the counter has moved. For
	 * example, press Lookup (request 1), then Close (counter 2): the late result sees 1 != 2 and
	 * is ignored.
	 */
	private long lookupGeneration;
    /**
     * Captured from the table model at lookup time, or handed in through present. Null turns off
     * the staleness check. When it is set and no longer current(), every copy path warns and
     * stops. A successful copy reports copied() to it.
     */
    private LookupTarget lookupTarget;
    /**
     * The QRZ and HamQTH clients are created lazily and reused while credentialsMatch holds. They
     * are replaced as soon as the profile credentials differ.
     */
    private QRZ qrz = null;
	private HamQTH hamQth = null;
	/**
	 * Fallback copy target when no editor is open, and the model LookupTarget.capture snapshots.
	 * The constructor makes it mandatory.
	 */
	private final LogTableModel mainTableModel;

     /**
      * Each data row is its own panel holding a label, sometimes a copy checkbox, and a text
      * field. The layout objects are fields so jbInit can configure them before the panels use
      * them.
      */
     JPanel rootPanel = new JPanel();
  BorderLayout rootLayout = new BorderLayout();
    JPanel buttonPanel = new JPanel();
    JButton closeButton = new JButton();
    JPanel northSpacerPanel = new JPanel();
    JPanel centerPanel = new JPanel();
  JPanel countryPanel = new JPanel();
  JLabel countryLabel = new JLabel();
   JTextField countryTextField = new JTextField();
  JPanel coordPanel = new JPanel();
  JLabel coord1Label = new JLabel();
  JTextField coordinates1LatTextField = new JTextField();
  FlowLayout countryLayout = new FlowLayout();
  FlowLayout coordLayout = new FlowLayout();
  JLabel coord2Label = new JLabel();
   JTextField coordinates2LatTextField = new JTextField();
  FlowLayout fl_coord2Panel = new FlowLayout();
    JPanel coord2Panel = new JPanel();
    JLabel gridLabel = new JLabel();
    JTextField gridTextField = new JTextField();
  FlowLayout fl_gridPanel = new FlowLayout();
    JPanel gridPanel = new JPanel();
  JLabel webPageLabel = new JLabel();
  JTextField webTextField = new JTextField();
  FlowLayout fl_webPanel = new FlowLayout();
  JPanel webPanel = new JPanel();
  JLabel updatedLabel = new JLabel();
  JTextField updatedTextField = new JTextField();
   FlowLayout fl_updatedPanel = new FlowLayout();
    JPanel updatedPanel = new JPanel();
  FlowLayout centerLayout = new FlowLayout();
    JPanel addrPanel2 = new JPanel();
  FlowLayout fl_addrPanel2 = new FlowLayout();
   JTextField addr2TextField = new JTextField();
    JLabel addr2Label = new JLabel();
    JPanel addrPanel1 = new JPanel();
  FlowLayout fl_addrPanel1 = new FlowLayout();
    JTextField addr1TextField = new JTextField();
    JLabel addr1Label = new JLabel();
    JPanel namePanel = new JPanel();
  FlowLayout fl_namePanel = new FlowLayout();
   JTextField nameTextField = new JTextField();
    JLabel nameLabel = new JLabel();
    JPanel callsignPanel = new JPanel();
  FlowLayout callsignLayout = new FlowLayout();
   JTextField callsignTextField1 = new JTextField();
    JLabel callsignLabel = new JLabel();
    JTextField coordinates1LonTextField = new JTextField();
    JTextField coordinates2LonTextField = new JTextField();
  /**
   * These boxes decide which fields copyButton_actionPerformed transfers. Their starting states
   * come from the profile through initCheckBoxes.
   */
  JCheckBox nameCheckBox = new JCheckBox();
  JCheckBox addr1CheckBox = new JCheckBox();
  JCheckBox addr2CheckBox = new JCheckBox();
  JCheckBox primaryCheckBox = new JCheckBox();
  JCheckBox secondaryCheckBox = new JCheckBox();
  JCheckBox coordCheckBox = new JCheckBox();
  JCheckBox gridCheckBox = new JCheckBox();
    JPanel lookupPanel = new JPanel();
    JLabel lookupCallLabel = new JLabel();
      JTextField callTextField = new JTextField();
    JButton lookupButton = new JButton();
  FlowLayout lookupLayout = new FlowLayout();
    JPanel returnedInfoPanel = new JPanel();
    JLabel returnedInfoLabel = new JLabel();
  FlowLayout returnedInfoLayout = new FlowLayout();
    JPanel previouslyPanel = new JPanel();
    JPanel statePanel = new JPanel();
    JPanel countyPanel = new JPanel();
    JLabel previouslyLabel = new JLabel();
    JTextField previouslyTextField = new JTextField();
  FlowLayout previouslyLayout = new FlowLayout();
  JLabel primarySubdivLabel = new JLabel();
  JTextField stateTextField = new JTextField();
    JLabel secondarySubdivLabel = new JLabel();
    JTextField countyTextField = new JTextField();
  FlowLayout stateLayout = new FlowLayout();
  FlowLayout countyLayout = new FlowLayout();
     JCheckBox onTopCheckBox = new JCheckBox();
	private final JButton copyButton = new JButton();
	private final JPanel emailPanel = new JPanel();
	private final JLabel emailLabel = new JLabel();
	 JTextField emailTextField = new JTextField();

     public QRZ_Dialog(Frame frame, String title, boolean modal, LogTableModel mainTableModel)
    {
        super(frame, title, modal);
        // The null check runs before jbInit, so a missing model fails before any widgets are
        // built.
        this.mainTableModel = Objects.requireNonNull(mainTableModel, "mainTableModel");
        // Exceptions from building or packing the UI are only printed, so the dialog can still be
        // constructed with an incomplete layout.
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
    * These fields sit below the constructor in the source, but field initializers run before the
    * constructor body, so they already exist when jbInit uses them.
    */
   private final JPanel zonesPanel = new JPanel();
   private final JLabel zonesLabel = new JLabel("CQ/ITU");
   JTextField cqTextField = new JTextField();
   JTextField ituTextField = new JTextField();

    /**
     * Builds the widget tree. rootPanel fills the content pane, with the button bar in SOUTH, a
     * spacer in NORTH and centerPanel in CENTER; the order of the centerPanel.add calls sets the
     * top-to-bottom row order. Rows are left-aligned FlowLayouts with vgap 0 and hgap 2. A row
     * without a checkbox uses an 82-wide label. A row with one uses a 59-wide label, because 59 +
     * 2 + 21 = 82 keeps the text fields lined up.
     */
    private void jbInit() throws Exception
    {
        rootPanel.setLayout(rootLayout);
        buttonPanel.add(copyButton);
        copyButton.addActionListener(new CopyButtonActionListener());
        copyButton.setToolTipText("Copy checked fields to the corresponding entries");
        copyButton.setText("Copy");
        closeButton.setText("Close");
        closeButton.addActionListener(new CloseButtonActionListener());
        countryLabel.setPreferredSize(new Dimension(82, 15));
        countryLabel.setText("Country");
        countryTextField.setPreferredSize(new Dimension(192, 24));
        countryTextField.setText("");
        coord1Label.setPreferredSize(new Dimension(82, 15));
        coord1Label.setText("Coord.");
        coordinates1LatTextField.setPreferredSize(new Dimension(95, 24));
        coordinates1LatTextField.setFont(Util.smallerFont);
        countryPanel.setPreferredSize(new Dimension(280, 25));
        countryPanel.setLayout(countryLayout);
        countryLayout.setVgap(0);
        countryLayout.setHgap(2);
        coordPanel.setPreferredSize(new Dimension(280, 25));
        coordPanel.setLayout(coordLayout);
        coordLayout.setVgap(0);
        coordLayout.setHgap(2);
        countryLayout.setAlignment(FlowLayout.LEFT);
        coordLayout.setAlignment(FlowLayout.LEFT);
        coord2Label.setText("Coord.");
        coord2Label.setPreferredSize(new Dimension(59, 15));
        coordinates2LatTextField.setPreferredSize(new Dimension(95, 24));
        fl_coord2Panel.setAlignment(FlowLayout.LEFT);
        fl_coord2Panel.setVgap(0);
        fl_coord2Panel.setHgap(2);
        coord2Panel.setLayout(fl_coord2Panel);
        coord2Panel.setPreferredSize(new Dimension(280, 25));
        gridLabel.setText("Grid");
        gridLabel.setOpaque(false);
        gridLabel.setPreferredSize(new Dimension(59, 15));
        gridLabel.setRequestFocusEnabled(true);
        gridTextField.setPreferredSize(new Dimension(95, 24));
        fl_gridPanel.setAlignment(FlowLayout.LEFT);
        fl_gridPanel.setVgap(0);
        fl_gridPanel.setHgap(2);
        gridPanel.setLayout(fl_gridPanel);
        gridPanel.setPreferredSize(new Dimension(280, 25));
        webPageLabel.setText("Web page");
        webPageLabel.setPreferredSize(new Dimension(82, 15));
        webTextField.setPreferredSize(new Dimension(192, 24));
        fl_webPanel.setAlignment(FlowLayout.LEFT);
        fl_webPanel.setVgap(0);
        fl_webPanel.setHgap(2);
        webPanel.setLayout(fl_webPanel);
        webPanel.setPreferredSize(new Dimension(280, 25));
        webPanel.setRequestFocusEnabled(true);
        centerPanel.setLayout(centerLayout);
        centerLayout.setVgap(0);
        addrPanel2.setPreferredSize(new Dimension(280, 25));
        addrPanel2.setLayout(fl_addrPanel2);
        fl_addrPanel2.setVgap(0);
        fl_addrPanel2.setHgap(2);
        fl_addrPanel2.setAlignment(FlowLayout.LEFT);
        addr2TextField.setPreferredSize(new Dimension(192, 24));
        addr2Label.setText("Addr2");
        addr2Label.setPreferredSize(new Dimension(59, 15));
        addrPanel1.setPreferredSize(new Dimension(280, 25));
        addrPanel1.setLayout(fl_addrPanel1);
        fl_addrPanel1.setVgap(0);
        fl_addrPanel1.setHgap(2);
        fl_addrPanel1.setAlignment(FlowLayout.LEFT);
        addr1TextField.setPreferredSize(new Dimension(192, 24));
        addr1Label.setText("Addr1");
        addr1Label.setPreferredSize(new Dimension(59, 15));
        namePanel.setPreferredSize(new Dimension(280, 25));
        namePanel.setLayout(fl_namePanel);
        fl_namePanel.setVgap(0);
        fl_namePanel.setHgap(2);
        fl_namePanel.setAlignment(FlowLayout.LEFT);
        nameTextField.setPreferredSize(new Dimension(192, 24));
        nameLabel.setText("Name");
        nameLabel.setPreferredSize(new Dimension(59, 15));
        callsignPanel.setPreferredSize(new Dimension(280, 27));
        callsignPanel.setLayout(callsignLayout);
        callsignLayout.setVgap(0);
        callsignLayout.setHgap(2);
        callsignLayout.setAlignment(FlowLayout.LEFT);
        callsignTextField1.setFont(Util.largerFont);
        callsignTextField1.setPreferredSize(new Dimension(192, 26));
        callsignLabel.setText("Callsign");
        callsignLabel.setPreferredSize(new Dimension(82, 15));
        callsignLabel.setToolTipText("7");
        rootPanel.setPreferredSize(new Dimension(285, 490));
        rootPanel.setRequestFocusEnabled(true);
        coordinates1LonTextField.setPreferredSize(new Dimension(95, 24));
        coordinates1LonTextField.setFont(Util.smallerFont);
        coordinates2LonTextField.setPreferredSize(new Dimension(95, 24));
        northSpacerPanel.setPreferredSize(new Dimension(5, 10));
        gridCheckBox.setPreferredSize(new Dimension(21, 21));
        lookupCallLabel.setPreferredSize(new Dimension(82, 15));
        lookupCallLabel.setIconTextGap(0);
        lookupCallLabel.setText("Callsign");
        callTextField.setPreferredSize(new Dimension(95, 26));
        callTextField.addActionListener(new QRZ_Dialog_callTextField_actionAdapter(this));
        lookupButton.setPreferredSize(new Dimension(90, 25));
        lookupButton.setMargin(new Insets(0, 0, 0, 0));
        lookupButton.setText("Lookup");
        lookupButton.addActionListener(new QRZ_Dialog_lookupButton_actionAdapter(this));
        lookupPanel.setPreferredSize(new Dimension(280, 35));
        lookupPanel.setLayout(lookupLayout);
        lookupLayout.setHgap(2);
        lookupLayout.setAlignment(FlowLayout.LEFT);
        lookupLayout.setVgap(5);
        returnedInfoLabel.setFont(Util.normalFontBold);
        returnedInfoLabel.setText("Returned information:");
        returnedInfoPanel.setPreferredSize(new Dimension(280, 25));
        returnedInfoPanel.setLayout(returnedInfoLayout);
        returnedInfoLayout.setHgap(2);
        returnedInfoLayout.setAlignment(FlowLayout.LEFT);
        coordCheckBox.setPreferredSize(new Dimension(21, 21));
        nameCheckBox.setPreferredSize(new Dimension(21, 21));
        secondaryCheckBox.setPreferredSize(new Dimension(21, 21));
        addr2CheckBox.setPreferredSize(new Dimension(21, 21));
        addr1CheckBox.setPreferredSize(new Dimension(21, 21));
        addr1CheckBox.addActionListener(new Addr1CheckBoxActionListener());
        previouslyPanel.setPreferredSize(new Dimension(280, 25));
        previouslyPanel.setLayout(previouslyLayout);
        previouslyLayout.setVgap(0);
        previouslyLayout.setHgap(2);
        statePanel.setPreferredSize(new Dimension(280, 25));
        statePanel.setLayout(stateLayout);
        stateLayout.setVgap(0);
        stateLayout.setHgap(2);
        countyPanel.setPreferredSize(new Dimension(280, 25));
        countyPanel.setLayout(countyLayout);
        countyLayout.setVgap(0);
        countyLayout.setHgap(2);
        previouslyLabel.setPreferredSize(new Dimension(82, 15));
        previouslyLabel.setText("Previously");
        previouslyTextField.setPreferredSize(new Dimension(192, 24));
        previouslyLayout.setAlignment(FlowLayout.LEFT);
        primarySubdivLabel.setToolTipText("Primary subdivision");
        primarySubdivLabel.setOpaque(false);
        primarySubdivLabel.setPreferredSize(new Dimension(59, 15));
        primarySubdivLabel.setText("Primary subdiv.");
        stateTextField.setPreferredSize(new Dimension(192, 24));
        secondarySubdivLabel.setToolTipText("Secondary subdivision");
        secondarySubdivLabel.setPreferredSize(new Dimension(59, 15));
        secondarySubdivLabel.setText("Secondary subdiv.");
        countyTextField.setPreferredSize(new Dimension(192, 24));
        stateLayout.setAlignment(FlowLayout.LEFT);
        countyLayout.setAlignment(FlowLayout.LEFT);
        onTopCheckBox.setPreferredSize(new Dimension(90, 23));
        onTopCheckBox.setToolTipText("Keep window On-Top (requires Java 5 or newer)");
        onTopCheckBox.setHorizontalAlignment(SwingConstants.TRAILING);
        onTopCheckBox.setText("On Top");
        onTopCheckBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                onTopCheckBox_actionPerformed(e);
            }
        });
        lookupPanel.add(lookupCallLabel, null);
        lookupPanel.add(callTextField, null);
        lookupPanel.add(lookupButton, null);
        centerPanel.add(lookupPanel, null);
        centerPanel.add(returnedInfoPanel, null);
        returnedInfoPanel.add(returnedInfoLabel, null);
        getContentPane().add(rootPanel);
        rootPanel.add(buttonPanel, BorderLayout.SOUTH);
        buttonPanel.setPreferredSize(new Dimension(280, 40));
        buttonPanel.add(closeButton, null);
        buttonPanel.add(onTopCheckBox);
        rootPanel.add(northSpacerPanel, BorderLayout.NORTH);
        rootPanel.add(centerPanel, BorderLayout.CENTER);
        coord2Panel.add(coord2Label, null);
        coord2Panel.add(coordCheckBox, null);
        coord2Panel.add(coordinates2LatTextField, null);
        coord2Panel.add(coordinates2LonTextField, null);
        centerPanel.add(callsignPanel, null);
        centerPanel.add(previouslyPanel, null);
        centerPanel.add(namePanel, null);
        centerPanel.add(addrPanel1, null);
        centerPanel.add(addrPanel2, null);
        centerPanel.add(countryPanel, null);
        centerPanel.add(statePanel, null);
        centerPanel.add(countyPanel, null);
        centerPanel.add(coordPanel, null);
        centerPanel.add(coord2Panel, null);
        centerPanel.add(gridPanel, null);
        // A JPanel's default layout manager is a FlowLayout, so this cast holds. The layout is
        // tuned in place instead of being replaced.
        FlowLayout fl_zonesPanel = (FlowLayout) zonesPanel.getLayout();
        fl_zonesPanel.setVgap(0);
        fl_zonesPanel.setHgap(2);
        fl_zonesPanel.setAlignment(FlowLayout.LEFT);
        centerPanel.add(zonesPanel);
        zonesLabel.setToolTipText("CQ and ITU Zones");
        zonesPanel.add(zonesLabel);
        zonesLabel.setPreferredSize(new Dimension(82, 15));
        zonesPanel.setPreferredSize(new Dimension(280, 25));
        zonesPanel.add(cqTextField);
        cqTextField.setPreferredSize(new Dimension(95, 25));
        zonesPanel.add(ituTextField);
        ituTextField.setPreferredSize(new Dimension(95, 25));
        centerPanel.add(webPanel, null);
        gridPanel.add(gridLabel, null);
        gridPanel.add(gridCheckBox, null);
        gridPanel.add(gridTextField, null);
        webPanel.add(webPageLabel, null);
        webPanel.add(webTextField, null);
        addrPanel2.add(addr2Label, null);
        addrPanel2.add(addr2CheckBox, null);
        addrPanel2.add(addr2TextField, null);
        addrPanel1.add(addr1Label, null);
        addrPanel1.add(addr1CheckBox, null);
        addrPanel1.add(addr1TextField, null);
        namePanel.add(nameLabel, null);
        namePanel.add(nameCheckBox, null);
        namePanel.add(nameTextField, null);
        callsignPanel.add(callsignLabel, null);
        callsignPanel.add(callsignTextField1, null);
        previouslyPanel.add(previouslyLabel, null);
        previouslyPanel.add(previouslyTextField, null);
        countryPanel.add(countryLabel, null);
        countryPanel.add(countryTextField, null);
        statePanel.add(primarySubdivLabel, null);
        statePanel.add(primaryCheckBox, null);
        primaryCheckBox.setPreferredSize(new Dimension(21, 21));
        statePanel.add(stateTextField, null);
        countyPanel.add(secondarySubdivLabel, null);
        countyPanel.add(secondaryCheckBox, null);
        countyPanel.add(countyTextField, null);
        coordPanel.add(coord1Label, null);
        coordPanel.add(coordinates1LatTextField, null);
        coordPanel.add(coordinates1LonTextField, null);
        centerPanel.add(emailPanel);
        FlowLayout fl_emailPanel = new FlowLayout();
        fl_emailPanel.setAlignment(FlowLayout.LEFT);
        fl_emailPanel.setHgap(2);
        fl_emailPanel.setVgap(0);
        emailPanel.setLayout(fl_emailPanel);
        emailPanel.add(emailLabel);
        emailLabel.setPreferredSize(new Dimension(82, 15));
        emailLabel.setText("E-mail");
        emailPanel.add(emailTextField);
        emailTextField.setPreferredSize(new Dimension(192, 24));
        updatedLabel.setText("Updated");
        updatedLabel.setVerticalTextPosition(SwingConstants.CENTER);
        updatedLabel.setPreferredSize(new Dimension(82, 15));
        updatedPanel.add(updatedLabel, null);
        updatedTextField.setPreferredSize(new Dimension(192, 24));
        updatedPanel.add(updatedTextField, null);
        fl_updatedPanel.setAlignment(FlowLayout.LEFT);
        fl_updatedPanel.setVgap(0);
        fl_updatedPanel.setHgap(2);
        updatedPanel.setLayout(fl_updatedPanel);
        updatedPanel.setPreferredSize(new Dimension(280, 25));
        centerPanel.add(updatedPanel, null);

        // restore the copy checkbox states from the profile
        initCheckBoxes();
    }

    /**
     * Reads the copy preferences from MainLogFrame.profile. A single QTH flag drives three boxes
     * (Addr2, primary and secondary subdivision), while name, address, position and grid each have
     * their own flag. It must run after the checkboxes exist, which is why jbInit calls it last.
     */
    void initCheckBoxes () {

        nameCheckBox.setSelected(MainLogFrame.profile.isQrzManualName());
        boolean state = MainLogFrame.profile.isQrzManualQTH();

        addr2CheckBox.setSelected(state);
        primaryCheckBox.setSelected(state);
        secondaryCheckBox.setSelected(state);

        addr1CheckBox.setSelected(MainLogFrame.profile.isQrzManualAddress());

        coordCheckBox.setSelected(MainLogFrame.profile.isQrzManualPos());
        gridCheckBox.setSelected(MainLogFrame.profile.isQrzManualGrid());
    }

     private class CloseButtonActionListener implements ActionListener {
         public void actionPerformed(ActionEvent e) {
             closeButton_actionPerformed(e);
         }
     }

    /**
     * Bumping lookupGeneration first makes any lookup still running discard its result after the
     * dialog is gone. Location and size are stored in ScreenManager before dispose, and focus goes
     * back to the entry editor if one is open.
     */
    void closeButton_actionPerformed(ActionEvent e)
    {
        lookupGeneration++;
        ScreenManager.setQrzDlgLocation(getLocation());
        ScreenManager.setQrzDlgSize(getSize());
        if(MainLogFrame.editEntryDlg != null)
            MainLogFrame.editEntryDlg.requestFocus();
        dispose();
    }


    /**
     * Copies the grid text with the pattern every copy method shares: the editor is tried first.
     * The table row is touched only when copyToEditor reports that no editor is open. In the table
     * the text goes to additional column 19 of the matching row.
     */
    void gridButton_actionPerformed(ActionEvent e) {
        String grid = gridTextField.getText();
        if(copyToEditor(editor -> editor.copyLookupText(EntryDraft.Field.GRID, grid)))
        {
            return;
        }

        int row = selectedCopyRow();
        if(row < 0)
            return;

        mainTableModel.setAdditional(grid, row, 19);

        refreshCopyRow(row);
    }

    /**
     * True when the editor may receive lookup data. With no lookupTarget it returns true without
     * comparing callsigns. With a target, the target must be current and the editor's call must
     * match the call field.
     */
    boolean canCopyToEditor(LogDialog editor)
    {
        if(lookupTarget != null && (!lookupTarget.current() || !editor.matchesLookupCall(callTextField.getText())))
        {
            return false;
        }

        return true;
    }

    /**
     * Returns true when the copy request was handled, whether by copying or by warning, so the
     * caller must stop. It returns false only when no editor is open, which lets the caller fall
     * back to the table. Example: a stale target warns and returns true, so the table row is never
     * written.
     */
    private boolean copyToEditor(Consumer<LogDialog> copy)
    {
        if(lookupTarget != null && !lookupTarget.current())
        {
            warn();
            return true;
        }

        LogDialog editor = MainLogFrame.editEntryDlg;
        if(editor == null || !editor.isVisible())
        {
            return false;
        }

        if(editor.matchesLookupCall(callTextField.getText()))
        {
            copy.accept(editor);
            editor.requestFocus();
        }
        else
        {
            warn();
        }
        return true;
    }

    /**
     * Returns the model index of the selected main-table row if its column-2 value equals the call
     * field ignoring case, e.g. "k1abc" matches "K1ABC". The call field text is compared
     * untrimmed. On a stale target, no selection or a mismatch it warns and returns -1, so callers
     * only need to check for a negative value.
     */
    private int selectedCopyRow()
    {
        if(lookupTarget != null && !lookupTarget.current())
        {
            warn();
            return -1;
        }

        JTable table = MainLogFrame.mainTable;
        // A missing table is treated like no selection. The selected index is a view index and is
        // converted because sorting or filtering can reorder rows.
        int view = table == null ? -1 : table.getSelectedRow();
        if(view >= 0 && view < table.getRowCount())
        {
            int row = table.convertRowIndexToModel(view);
            if(mainTableModel.getValueAt(row, 2)
                .toString().equalsIgnoreCase(callTextField.getText()))
            {
                return row;
            }
        }

        warn();
        return -1;
    }

    /**
     * fireTableDataChanged makes JTable clear its selection, so the row is reselected afterwards.
     * The model index is mapped back to a view index because sorting may have moved the row. A
     * result of -1 means the row is filtered out and nothing is selected.
     */
    private void refreshCopyRow(int row)
    {
        if(lookupTarget != null)
        {
            lookupTarget.copied();
        }

        mainTableModel.fireTableDataChanged();

        int view = MainLogFrame.mainTable.convertRowIndexToView(row);
        if(view >= 0)
        {
            MainLogFrame.mainTable.setRowSelectionInterval(view, view);
        }
    }

    /**
     * With isEnter true, both this dialog and the entry editor drop always-on-top. With false,
     * each window gets it back only if its own On Top box is ticked.
     */
    void onTopSetter (boolean isEnter){

        if (isEnter){
            setAlwaysOnTop(false);
            if(MainLogFrame.editEntryDlg != null)
                MainLogFrame.editEntryDlg.setAlwaysOnTop(false);
        } else {

            if(MainLogFrame.editEntryDlg != null && MainLogFrame.editEntryDlg.onTopCheckBox.isSelected())
                MainLogFrame.editEntryDlg.setAlwaysOnTop(true);
            if(onTopCheckBox.isSelected())
                setAlwaysOnTop(true);
        }
    }

    long lookupVersion()
    {
        return lookupGeneration;
    }

    /**
     * Fills the fields from a lookup result and takes over its service and target. Bumping the
     * generation makes a lookup still pending from the button discard its older result.
     * callTextField gets the queried call, while callsignTextField1 gets the callsign the service
     * returned, and the two can differ.
     */
    void present(String call, CallsignDetails result, boolean useQrz, LookupTarget target)
    {
        lookupGeneration++;
        lookupTarget = target;
        isQRZ_Last = useQrz;

        callTextField.setText(call);
        callsignTextField1.setText(result.callsign);
        previouslyTextField.setText(result.previously);
        nameTextField.setText(result.name);

        addr1TextField.setText(result.addr1);
        addr2TextField.setText(result.addr2);

        countryTextField.setText(result.country);

        stateTextField.setText(result.state);
        countyTextField.setText(result.county);

        coordinates1LatTextField.setText(result.coordinates1Lat);
        coordinates1LonTextField.setText(result.coordinates1Lon);
        coordinates2LatTextField.setText(result.coordinates2Lat);
        coordinates2LonTextField.setText(result.coordinates2Lon);
        gridTextField.setText(result.grid);
        webTextField.setText(result.web);
        emailTextField.setText(result.email);

        updatedTextField.setText(result.updated);
        cqTextField.setText(result.cq);
        ituTextField.setText(result.itu);
    }


     void lookupButton_actionPerformed(ActionEvent e)
    {
        // The call is trimmed here and in the staleness check below, so surrounding spaces neither
        // change the query nor make the result count as stale.
        String call = callTextField.getText().trim();

        boolean useQrz = isQRZ_Last;
        // Credentials are read from Profile on every lookup, so profile edits take effect on the
        // next lookup without reopening the dialog.
        String user = useQrz? Profile.getQrzUser() : Profile.getHamQTH_User();
        String password = useQrz? Profile.getQrzPassword() : Profile.getHamQTH_Password();

        if(useQrz && (qrz == null || !qrz.credentialsMatch(user, password))) {
            qrz = new QRZ(user, password);
        }
        if(!useQrz && (hamQth == null || !hamQth.credentialsMatch(user, password)))
            hamQth = new HamQTH(user, password);

        CallsignClient client = useQrz? qrz : hamQth;
        // Pre-increment: the counter moves to a new value and this lookup keeps it as its ticket.
        // The target is captured at the same moment, so the later check compares against the table
        // state as it was when the lookup began.
        long request = ++lookupGeneration;
        LookupTarget target = LookupTarget.capture(mainTableModel);
        CallsignDetails result = LookupTask.run(this, () -> client.find(call));
        // The result is dropped if another lookup, present or close moved the counter, if the call
        // field now holds another call (e.g. "K1ABC" edited to "K1ABD"), or if the target is no
        // longer current.
        if(request != lookupGeneration || !callTextField.getText().trim().equals(call) || !target.current())
        {
            return;
        }
        // A non-empty error is shown, but present still runs, so the fields show whatever the
        // result carries alongside the error.
        if(!result.error.isEmpty()) {
            JOptionPane.showMessageDialog(this, result.error, "jLog Lookup Error", JOptionPane.ERROR_MESSAGE);
        }

        present(call, result, useQrz, target);

    }

    /**
     * Enter in the call field runs the same lookup. The event is passed as null because the lookup
     * ignores it.
     */
    void callTextField_actionPerformed(ActionEvent e) {
        lookupButton_actionPerformed(null);
    }


    private void warn()
    {
        JOptionPane.showMessageDialog
        (this, "Callsign does not match the open editor or selected entry", "jLog QRZ Warning", JOptionPane.WARNING_MESSAGE);
    }


    /**
     * Checks that each non-empty coordinate parses as a float before copying. Empty strings pass,
     * so blank values can be copied. "45.5" passes while "45,5" fails, and the parsed value is
     * thrown away.
     */
    void updateCoord2Button_actionPerformed(ActionEvent e)
    {
        String lat = coordinates2LatTextField.getText();
        String lon = coordinates2LonTextField.getText();
        try
        {
            if(!lat.isEmpty())
            {
                Float.valueOf(lat);
            }
            if(!lon.isEmpty())
            {
                Float.valueOf(lon);
            }
        } catch (NumberFormatException ex)
        {
            JOptionPane.showMessageDialog
            (this, "Illegal Latitude or Longitude value", "jLog QRZ Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }

        if(copyToEditor(editor -> editor.copyLookupCoordinates(lat, lon)))
        {
            return;
        }

        int row = selectedCopyRow();
        if(row < 0)
            return;

        // Only the table path updates the rotor's other position and its on-screen fields. The
        // strings then go to additional columns 41 and 42.
        MainLogFrame.rotorHandler.setOtherPosition(lat, lon); // Display target rotor position

        MainLogFrame.mainLogFrame.updateRotorFields();
        mainTableModel.setAdditional(lat, row, 41);
        mainTableModel.setAdditional(lon, row, 42);
        if(lookupTarget != null)
        {
            lookupTarget.copied();
        }
    }

    /**
     * Unlike grid, coordinates and address, the name goes through setValueAt on column 10 rather
     * than setAdditional.
     */
    void enterNameButton_actionPerformed(ActionEvent e) {
        String name = nameTextField.getText();
        if(copyToEditor(editor -> editor.copyLookupText(EntryDraft.Field.NAME, name)))
        {
            return;
        }

        int row = selectedCopyRow();
        if(row < 0)
            return;

        mainTableModel.setValueAt(name, row, 10);
        refreshCopyRow(row);
    }

    /**
     * Addr2 is copied as the QTH field, column 11 in the table.
     */
    void enterAddr2Button_actionPerformed(ActionEvent e) {
        String qth = addr2TextField.getText();
        if(copyToEditor(editor -> editor.copyLookupText(EntryDraft.Field.QTH, qth)))
        {
            return;
        }

        int row = selectedCopyRow();
        if(row < 0)
            return;

        mainTableModel.setValueAt(qth, row, 11);
        refreshCopyRow(row);
    }

    void enterAddr1Button_actionPerformed(ActionEvent e) {

        // Builds a four-line block: name, addr1, addr2, country. An empty field still gives its
        // own empty line, e.g. "Joe\n\n\nUSA" when both address lines are blank.
        String address = nameTextField.getText() + "\n" +
                         addr1TextField.getText() + "\n" +
                         addr2TextField.getText() + "\n" +
                         countryTextField.getText();

        if(copyToEditor(editor -> editor.copyLookupText(EntryDraft.Field.ADDRESS, address)))
        {
            return;
        }

        int row = selectedCopyRow();
        if(row < 0)
            return;

        // The table path stores real newlines as the two characters backslash and n, so "Joe\nMain
        // St" is stored as "Joe\\nMain St". The editor path receives real newlines.
        mainTableModel.setAdditional(address.replace("\n", "\\n"), row, 29);
        refreshCopyRow(row);
    }

    /**
     * The editor gets the trimmed primary and secondary texts and the flag, and converts them
     * itself. The table path converts them here, based on the dxcc number in additional column 2
     * and the prefix parsed from the call field.
     */
    void enterSubdivisions_actionPerformed(ActionEvent e,  boolean isSecondaryAlso) {

        if(copyToEditor(editor -> editor.copyLookupSubdivisions(
            stateTextField.getText().trim(), countyTextField.getText().trim(), isSecondaryAlso)))
        {
            return;
        }

        String sub1 = stateTextField.getText().trim();
        String sub2 = countyTextField.getText().trim();

        int modelRow = selectedCopyRow();
        if(modelRow < 0)
        {
            return;
        }
        int dxcc = 0;
        try
        {
            // A missing or non-numeric value leaves dxcc at 0. That skips the county-model branch
            // and looks for a subdivision file named with 0.
            dxcc = Integer.parseInt(mainTableModel.getAdditional(modelRow, 2));
        } catch (NumberFormatException  ex) {}
        String prefix = LogTableModel.parsePrefix(callTextField.getText());

        // USA, Alaska and Hawaii are converted with the county model
        if (dxcc == 291 || dxcc == 6 || dxcc == 110) {

            // A two-letter value is expanded with stateAbbToLong first. Column 14 is written only
            // when getShortState returns something other than sub1.
            if (sub1.length() == 2) {
                sub1 = MainLogFrame.countyModel.stateAbbToLong(sub1);
            }
            String sub1Short = MainLogFrame.countyModel.getShortState(sub1);
            if (!sub1Short.equals(sub1)) {
                mainTableModel.setAdditional(sub1Short, modelRow, 14);
            }
            String sub2Converted = MainLogFrame.countyModel.convertCounty(sub2);
            // The secondary subdivision goes to column 16 only when the caller asked for it and
            // the county conversion returned a non-empty string.
            if (isSecondaryAlso) {
                if (sub2Converted.length() > 0) {
                    mainTableModel.setAdditional(sub2Converted, modelRow, 16);
                }
            }
        } else {
            //
            // If there is a subdivision file for the DXCC then
            // try to convert the state field with it.
            //
            if (new File(Subdivisions.subdivPath + dxcc + ".xml").isFile()) {
                Subdivisions subs = new Subdivisions();
                Subdivisions.SubdivisionsData[] divisions = subs.readFile(dxcc, prefix);
                if (divisions != null && divisions.length > 0) {
                    String sub1Converted = subs.primaryToShort(sub1);
                    if (sub1Converted.length() > 0) {
                        mainTableModel.setAdditional(sub1Converted, modelRow, 14);
                    }
                }
            }
        }
        // Runs on every path past the row check, including when no column was written, so the
        // target is still marked copied and the row reselected.
        refreshCopyRow(modelRow);
    }

    /**
     * A runtime without setAlwaysOnTop throws NoSuchMethodError. It is swallowed, so the checkbox
     * simply has no effect there.
     */
    public void onTopCheckBox_actionPerformed(ActionEvent e) {
        try {
            setAlwaysOnTop(onTopCheckBox.isSelected());
        } catch (NoSuchMethodError ex) {}
    }

     private class CopyButtonActionListener implements ActionListener {
       public void actionPerformed(ActionEvent e) {
         copyButton_actionPerformed(e);
       }
     }

     private class Addr1CheckBoxActionListener implements ActionListener {
       public void actionPerformed(ActionEvent e) {
         addr1CheckBox_actionPerformed(e);
       }
     }

    /**
     * When the log is neither in new-entry nor editing mode, the user must confirm before anything
     * is written. The ticked fields are then copied in a fixed order, each independently. A
     * callsign mismatch can therefore raise one warning per ticked field. The secondary
     * subdivision is copied only as part of the primary one.
     */
    protected void copyButton_actionPerformed(ActionEvent e) {
        if(!MainLogFrame.isNewEntry && !MainLogFrame.isEditing)
        {
            int result = JOptionPane.showConfirmDialog(this, "The Log Entry is read-only. Do you want to change it anyway?",
                    "jLog Warning", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if(result!=JOptionPane.YES_OPTION) {
                return;
            }
        }
        if(nameCheckBox.isSelected())
            enterNameButton_actionPerformed(e);
        if(addr1CheckBox.isSelected())
            enterAddr1Button_actionPerformed(e);
        if(addr2CheckBox.isSelected())
            enterAddr2Button_actionPerformed(e);
        if(primaryCheckBox.isSelected())
            enterSubdivisions_actionPerformed(e, secondaryCheckBox.isSelected());
        if(gridCheckBox.isSelected())
            gridButton_actionPerformed(e);
        if(coordCheckBox.isSelected())
            updateCoord2Button_actionPerformed(e);
    }

    protected void addr1CheckBox_actionPerformed(ActionEvent e) {
    }
}
