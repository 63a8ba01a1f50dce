/*
 * Shows two multi-selection lists, one with every mode name and one with every submode name from
 * ModeConfig, with the currently active entries preselected. Six buttons select all, clear, or
 * restore the saved selection in either list, and only change what the lists show. OK writes both
 * selections back to ModeConfig and closes the dialog. Cancel closes it without writing anything.
 * Listener objects built in layoutComponents get this dialog, and the static forward methods let
 * them reach its private handlers.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 *  Manages the edit of the active modes and submodes.
 */
public class ModesDialog extends JDialog
{
	
	// file resource to manage internationalization
	static ResourceBundle bundle = ResourceBundle.getBundle("org.galvono.Res");
	
    /**
     * Uses a BorderLayout: the lists and buttons go in the center, OK and Cancel go south, the
     * title goes north, and the empty west and east panels act as margins.
     */
    JPanel mainPanel = new JPanel();
    JPanel southPanel = new JPanel();
    JButton okButton = new JButton();
    JPanel centerPanel = new JPanel();
    BorderLayout mainLayout = new BorderLayout();
    JPanel westPanel = new JPanel();
    JPanel eastPanel = new JPanel();
    JPanel northPanel = new JPanel();
    /**
     * Both scroll panes are 404 pixels high, so the two lists line up. The submodes pane is wider
     * (227 against 150).
     */
    JScrollPane modesScroll = new JScrollPane();
    JScrollPane submodesScroll = new JScrollPane();    
   
    JPanel contentPanel = new JPanel();
    
    BorderLayout contentLayout = new BorderLayout();
    JPanel labelsPanel = new JPanel();
    JLabel actModesLabel = new JLabel();
    JLabel modesLabel = new JLabel();
    JLabel submodesLabel = new JLabel();
    /**
     * Has a fixed width of 120 pixels in the FlowLayout labels row, which pushes the Submodes
     * label over toward the submodes list.
     */
    JPanel spacerPanel = new JPanel();
    FlowLayout northLayout = new FlowLayout();
    JButton cancelButton = new JButton();
    JList modesList = new JList();
    JList submodesList = new JList();
    JButton selectAllModesButton = new JButton();
    JButton noneModesButton = new JButton();
    JButton resetModesButton = new JButton();
    JButton resetSubmodesButton = new JButton();    
    JButton noneSubmodesButton = new JButton();
    JButton addSubmodesButton = new JButton();
    JPanel buttonPanel = new JPanel();
    /**
     * Despite its name, this layout is used by centerPanel. It puts the lists area in the center
     * and the row of six buttons at the south edge.
     */
    BorderLayout buttonLayout = new BorderLayout();
    JPanel listsPanel = new JPanel();
    BorderLayout listsLayout = new BorderLayout();
    /**
     * The FlowLayout of the button row keeps the buttons in the order they are added: the three
     * mode buttons, then the three submode buttons.
     */
    FlowLayout buttonFlowLayout = new FlowLayout();

    /**
     * 	Constructor lays out the components and packs the dialog.
     */
    public ModesDialog(Frame frame, String title, boolean modal)
    {
        // Any exception from building the layout or from pack is printed and swallowed, so the
        // constructor can return a dialog that is only partly built.
        super(frame, title, modal);
        try
        {
            // lay out the components
            layoutComponents();
            //  Pack() causes layout and relative components placement
            pack();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds a dialog with no owner, an empty title and no modality.
     */
    public ModesDialog()
    {
        this(null, "", false);
    }

    /**
     *  Sets up all Swing components.
     */
    private void layoutComponents()
    {
        // The font lookups below read the static MainLogFrame.mainLogFrame, so that frame must
        // already exist when this dialog is built.
        mainPanel.setLayout(mainLayout);
        okButton.setPreferredSize(new Dimension(85, 27));
        // internationalize OK button
        okButton.setText(bundle.getString("okButton_T"));
        okButton.addActionListener(new ModesOkListener(this));
        // centerPanel is given a BorderLayout here.
        centerPanel.setLayout(buttonLayout);
        mainPanel.setMinimumSize(new Dimension(275, 175));
        mainPanel.setPreferredSize(new Dimension(475, 560));
        submodesScroll.setPreferredSize(new Dimension(227, 404));
        modesScroll.setPreferredSize(new Dimension(150, 404));
        contentPanel.setLayout(contentLayout);
        // internationalize label "Actual modes"
        actModesLabel.setFont(MainLogFrame.mainLogFrame.titleFont);
        actModesLabel.setText(bundle.getString("act_modes"));
        // internationalize label "Modes"
        modesLabel.setText(bundle.getString("Modes"));
        // internationalize label "Submodes"
        submodesLabel.setText(bundle.getString("Submodes"));
        spacerPanel.setPreferredSize(new Dimension(120, 10));
        northPanel.setLayout(northLayout);
        northLayout.setAlignment(FlowLayout.LEFT);
        northLayout.setHgap(20);
        northLayout.setVgap(10);
        southPanel.setPreferredSize(new Dimension(61, 40));
        // internationalize Cancel button
        cancelButton.setPreferredSize(new Dimension(85, 27));
        cancelButton.setActionCommand(bundle.getString("cancelButton_T"));
        cancelButton.setText(bundle.getString("cancelButton_T"));
        cancelButton.addActionListener(new ModesActionForwarder(this));
        selectAllModesButton.setFont(MainLogFrame.mainLogFrame.buttonFont);
        selectAllModesButton.setPreferredSize(new Dimension(65, 23));
        // internationalize "Add" label
        selectAllModesButton.setActionCommand(bundle.getString("addButton_ActionCommand"));
        // The button's text and its action command both come from the same bundle key.
        selectAllModesButton.setText(bundle.getString("addButton_ActionCommand"));
        selectAllModesButton.addActionListener(new ModesSelectAllForwarder(this));
        noneModesButton.setFont(MainLogFrame.mainLogFrame.buttonFont);
        noneModesButton.setPreferredSize(new Dimension(65, 23));
        noneModesButton.setActionCommand("");
        noneModesButton.setText(bundle.getString("None"));
        noneModesButton.addActionListener(new ModesDeselectAllModesForwarder(this));
        resetModesButton.setFont(MainLogFrame.mainLogFrame.buttonFont);
        resetModesButton.setPreferredSize(new Dimension(80, 23));
 		resetModesButton.setText(bundle.getString("Default"));
        // Each button gets its own listener object that holds this dialog. The button's label does
        // not decide which handler runs.
        resetModesButton.addActionListener(new ModesDialogActionListener(this));

        resetSubmodesButton.addActionListener(new ResetSubmodesListener(this));
        // internationalize "Default" button label
        resetSubmodesButton.setText(bundle.getString("Default"));
        resetSubmodesButton.setFont(MainLogFrame.mainLogFrame.buttonFont);
        resetSubmodesButton.setPreferredSize(new Dimension(80, 23));
        noneSubmodesButton.addActionListener(new ModesDialogDeselectListener(this));
        // internationalize "None" button label
        noneSubmodesButton.setText(bundle.getString("None"));
        noneSubmodesButton.setActionCommand("");
        noneSubmodesButton.setFont(MainLogFrame.mainLogFrame.buttonFont);
        noneSubmodesButton.setPreferredSize(new Dimension(65, 23));
        addSubmodesButton.addActionListener(new ModesSelectAllSubmodesRelay(this));
        // internationalize "Add" button label
        addSubmodesButton.setText(bundle.getString("addButton_ActionCommand"));
        addSubmodesButton.setActionCommand(bundle.getString("addButton_ActionCommand"));
        addSubmodesButton.setFont(MainLogFrame.mainLogFrame.buttonFont);
        addSubmodesButton.setPreferredSize(new Dimension(65, 23));
        northPanel.setPreferredSize(new Dimension(248, 35));
        listsPanel.setPreferredSize(new Dimension(10, 100));
        // In the BorderLayout of listsPanel, the submodes pane sits EAST at its preferred width,
        // and the modes pane takes the rest of the width.
        listsPanel.setLayout(listsLayout);
        buttonPanel.setPreferredSize(new Dimension(385, 33));
        buttonPanel.setLayout(buttonFlowLayout);
        buttonFlowLayout.setVgap(8);
        this.getContentPane().add(mainPanel);
        mainPanel.add(centerPanel, BorderLayout.CENTER);
        centerPanel.add(contentPanel, BorderLayout.CENTER);
        contentPanel.add(labelsPanel, BorderLayout.NORTH);
        labelsPanel.add(modesLabel, null);
        labelsPanel.add(spacerPanel, null);
        labelsPanel.add(submodesLabel, null);
        contentPanel.add(listsPanel, BorderLayout.CENTER);
        listsPanel.add(modesScroll, BorderLayout.CENTER);
        // The lists go into the viewports, so they scroll rather than growing the dialog.
        modesScroll.getViewport().add(modesList, null);
        listsPanel.add(submodesScroll, BorderLayout.EAST);
        submodesScroll.getViewport().add(submodesList, null);
        centerPanel.add(buttonPanel, BorderLayout.SOUTH);
        buttonPanel.add(selectAllModesButton, null);
        buttonPanel.add(noneModesButton, null);
        buttonPanel.add(resetModesButton, null);
        buttonPanel.add(addSubmodesButton, null);
        buttonPanel.add(noneSubmodesButton, null);
        buttonPanel.add(resetSubmodesButton, null);
        mainPanel.add(southPanel, BorderLayout.SOUTH);
        southPanel.add(okButton, null);
        southPanel.add(cancelButton, null);
        mainPanel.add(westPanel, BorderLayout.WEST);
        mainPanel.add(eastPanel, BorderLayout.EAST);
        mainPanel.add(northPanel, BorderLayout.NORTH);
        northPanel.add(actModesLabel, null);

        // initialize the mode and submode lists
        populateLists();
    }

    /**
     *  Populates the Modes and Submodes lists and selects the active entries.
     */
    private void populateLists()
    {
		// This runs each time a dialog is built, so a new dialog always shows the current
		// ModeConfig state and not what an earlier dialog showed.
		modesList.setListData(ModeConfig.modeNames);
		submodesList.setListData(ModeConfig.digitalModeNames);
		// Selection is by index, so the index arrays from ModeConfig must match the positions in
		// modeNames and digitalModeNames.
		modesList.setSelectedIndices(ModeConfig.activeModeIndices());
		submodesList.setSelectedIndices(ModeConfig.activeDigitalModeIndices());
    }

    /**
     *  Handler of the OK button.<br>
     *  Switches active modes list calling the setActiveModes method
     */
    private void handleOk(ActionEvent evt)
    {
        // make sure at least one element of the lists is selected.
        modesList.addSelectionInterval(0, 0);
        // addSelectionInterval(0, 0) adds the first entry to whatever is already selected. So
        // getSelectedValues is never empty, and the first entry is always saved as active, even if
        // the user cleared it.
        submodesList.addSelectionInterval(0, 0);
        // The selected values come back in list order. For example, if indices 2 and 0 were
        // clicked, the array holds entry 0 and then entry 2.
        ModeConfig.setActiveModes(modesList.getSelectedValues());
		Object[] submodes = submodesList.getSelectedValues();
        ModeConfig.setActiveDigitalModes(submodes);
        // Because the first submode is always added, choosing any other submode gives a length of
        // at least 2 and shows this warning. The warning comes after setActiveDigitalModes, so the
        // selection is saved anyway.
        if (submodes.length > 1)
        {
            JOptionPane.showMessageDialog(this
										, bundle.getString("Submodes_are_not")
										, bundle.getString("jLog_Warning")
										, JOptionPane.WARNING_MESSAGE);
        }
        // The dialog closes only after both lists have been written to ModeConfig.
        this.dispose();
    }

    /**
     *  Closes the dialog.
     */
    private void handleClose(ActionEvent evt)
    {
        // Nothing is written to ModeConfig, so any changes made to the selections are lost.
        this.dispose();
    }

    private void handleSelectAllModes(ActionEvent event)
    {
        // Selects every index from 0 to length minus 1. For example, with 5 mode names it selects
        // 0 to 4. If the name array is empty, the end index is -1, and the default selection model
        // ignores that.
        modesList.setSelectionInterval(0, ModeConfig.modeNames.length - 1);
    }

    private void handleDeselectAllModes(ActionEvent evt)
    {
        // Clears the whole range. OK still puts the first mode back, so the active mode list can
        // never end up empty.
        modesList.removeSelectionInterval(0, ModeConfig.modeNames.length - 1);
    }

    private void handleResetModes(ActionEvent evt)
    {
        // Restores the saved active modes and throws away unsaved changes in this list only.
        modesList.setSelectedIndices(ModeConfig.activeModeIndices());
    }

    private void handleSelectAllSubmodes(ActionEvent evt)
    {
        // Works like selecting all modes, but uses the length of digitalModeNames to get the last
        // index.
        submodesList.setSelectionInterval(0, ModeConfig.digitalModeNames.length - 1);
    }

    private void handleDeselectAllSubmodes(ActionEvent evt)
    {
        // Clears every submode. OK still re-adds the first submode.
        submodesList.removeSelectionInterval(0, ModeConfig.digitalModeNames.length - 1);
    }

    private void handleResetSubmodes(ActionEvent evt)
    {
        // Restores the saved active submodes and leaves the modes list as it is.
        submodesList.setSelectedIndices(ModeConfig.activeDigitalModeIndices());
    }

    /**
     * The static forwarders give the listener classes, which are in the same package, a way to
     * reach the private handlers without making those handlers public.
     */
    static final void forwardOk(ModesDialog dialog, ActionEvent event)
    {
        dialog.handleOk(event);
    }

    static final void forwardClose(ModesDialog dialog, ActionEvent event)
    {
        dialog.handleClose(event);
    }

    static final void forwardSelectAllModes(ModesDialog dialog, ActionEvent event)
    {
        dialog.handleSelectAllModes(event);
    }

    static final void forwardDeselectAllModes(ModesDialog dialog, ActionEvent event)
    {
        dialog.handleDeselectAllModes(event);
    }

    static final void forwardResetModes(ModesDialog dialog, ActionEvent event)
    {
        dialog.handleResetModes(event);
    }

    static final void forwardResetSubmodes(ModesDialog dialog, ActionEvent event)
    {
        dialog.handleResetSubmodes(event);
    }

    static final void forwardDeselectAllSubmodes(ModesDialog dialog, ActionEvent event)
    {
        dialog.handleDeselectAllSubmodes(event);
    }

    static final void forwardSelectAllSubmodes(ModesDialog dialog, ActionEvent event)
    {
        dialog.handleSelectAllSubmodes(event);
    }
}
