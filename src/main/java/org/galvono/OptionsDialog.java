/*
 * Edits the active profile's default frequency, mode, power, location and auto flag in a Swing
 * dialog. initComponents builds the rows and attaches a listener object to each radio, each button
 * and the mode and frequency combos. It then calls registerRadioGroups, which copies
 * MainLogFrame.profile into the static activeProfile and fills the controls through
 * refreshControls. Radios and combos are kept in step both ways: the radio handlers pick the
 * matching combo item, and updateSelections or onModeComboChanged set the radios from the combo
 * and text-field values. saveSettings writes the controls back into activeProfile and the main
 * frame's auto mode; onApply then saves the profile, while onSaveClose disposes the dialog
 * instead.
 */
package org.galvono;

import org.galvono.common.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;

public class OptionsDialog extends JDialog
{
         /**
          * Shared by every instance; all localized labels and tooltips come from this bundle, and
          * a missing key makes getString throw inside initComponents, where the constructor's
          * catch takes it.
          */
         static ResourceBundle bundle = ResourceBundle.getBundle("org.galvono.Res");
         /**
          * Static, so all dialogs share one profile; it is null until the first dialog runs
          * registerRadioGroups, each new dialog overwrites it, and every handler and refresh reads
          * it.
          */
         private static Profile activeProfile = null;

         JPanel contentPanel = new JPanel();
         BorderLayout borderLayout = new BorderLayout();
         JPanel buttonPanel = new JPanel();
         JButton okButton = new JButton();
         JPanel westPanel = new JPanel();
         JPanel centerPanel = new JPanel();
         JLabel frequencyLabel = new JLabel();
         JLabel modeLabel = new JLabel();
         JLabel titleLabel = new JLabel();
         JComboBox frequencyCombo = new JComboBox();
         JRadioButton ssbRadio = new JRadioButton();
         JRadioButton cwRadio = new JRadioButton();
         JRadioButton rttyRadio = new JRadioButton();
         JRadioButton fmRadio = new JRadioButton();
         JLabel powerLabel = new JLabel();
         JComboBox modeCombo = new JComboBox();
         JTextField profileField = new JTextField();
         JRadioButton lowRadio = new JRadioButton();
         JRadioButton highRadio = new JRadioButton();
         JRadioButton pktRadio = new JRadioButton();
         /**
          * The radios named power10, power14 and power18 actually choose frequencies:
          * refreshControls replaces their 10/14/18 text with the profile's freq1, freq2 and freq3,
          * and their handlers pick those values in frequencyCombo.
          */
         JRadioButton power10Radio = new JRadioButton();
         JRadioButton power14Radio = new JRadioButton();
         JRadioButton power18Radio = new JRadioButton();
         JLabel configLabel = new JLabel();
         JComboBox configCombo = new JComboBox();
         JPanel unusedPanel = new JPanel();
         JPanel frequencyPanel = new JPanel();
         JPanel modePanel = new JPanel();
         JPanel rttyPktPanel = new JPanel();
         FlowLayout frequencyLayout = new FlowLayout();
         FlowLayout modeLayout = new FlowLayout();
         JPanel powerPanel = new JPanel();
         FlowLayout powerLayout = new FlowLayout();
         FlowLayout rttyPktLayout = new FlowLayout();
         JPanel configPanel = new JPanel();
         FlowLayout saveFlowLayout = new FlowLayout();
         JButton saveButton = new JButton();
         JPanel checkPanel = new JPanel();
         JLabel autoCheckLabel = new JLabel();
         JCheckBox autoCheckBox = new JCheckBox();
         /**
          * Holds the five mode radios, so Swing keeps one of them selected at a time; the
          * frequency and low/high radios belong to no group, which is why their handlers clear the
          * other radios themselves.
          */
         ButtonGroup modeGroup = new ButtonGroup();
         JLabel spacerLabel = new JLabel();
  VerticalFlowLayout verticalLayout  = new  VerticalFlowLayout();
         JLabel emptyLabel = new JLabel();
  JLabel emptyLabel2 = new JLabel();
  FlowLayout checkFlowLayout = new FlowLayout();
         ButtonGroup powerGroup = new ButtonGroup();

  OptionsDialog(Frame frame, String title, boolean modal)
  {
    super(frame, title, modal);
    // If any step throws, for example on a missing bundle key, the stack trace is printed and pack
    // is skipped, leaving a dialog with only the components added so far.
    try
    {
      initComponents();
      pack();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  OptionsDialog()
  {
    // Null owner, empty title, non-modal.
    this(null, "", false);
  }

  private void initComponents()
  {

    contentPanel.setLayout(borderLayout);
    contentPanel.setEnabled(true);
    contentPanel.setPreferredSize(new Dimension(420, 350));
    contentPanel.setAutoscrolls(true);
    contentPanel.setMinimumSize(new Dimension(375,375));
    okButton.setPreferredSize(new Dimension(105, 27));
    okButton.setToolTipText(bundle.getString("okButton_ToolTipText2"));
    okButton.setText(bundle.getString("okButton_T"));
    okButton.addActionListener(new OptionsSaveCloseRelay(this));
    centerPanel.setRequestFocusEnabled(false);
    centerPanel.setPreferredSize(new Dimension(340, 250));
    centerPanel.setAutoscrolls(true);
    centerPanel.setMinimumSize(new Dimension(250,200));
    frequencyLabel.setPreferredSize(new Dimension(90, 17));
    frequencyLabel.setText(bundle.getString("Frequency"));
    modeLabel.setPreferredSize(new Dimension(90, 17));
    modeLabel.setText(bundle.getString("Mode"));
    titleLabel.setText(bundle.getString("set_def"));
    titleLabel.setFont(new Font("Dialog", Font.BOLD, 16));
    titleLabel.setPreferredSize(new Dimension(300, 20));
    ssbRadio.setPreferredSize(new Dimension(65, 25));
    ssbRadio.setText("SSB");
    // ChangeEvents fire on arm, press and rollover as well as on selection, which is why every
    // on...Selected handler first checks isSelected before acting.
    ssbRadio.addChangeListener(new OptionsSsbSelectedRelay(this));
    cwRadio.setPreferredSize(new Dimension(65, 25));
    cwRadio.setText("CW");
    cwRadio.addChangeListener(new FilterChangeListener(this));
    rttyRadio.setPreferredSize(new Dimension(65, 23));
    rttyRadio.setText("RTTY");
    rttyRadio.addChangeListener(new OptionsChangeListener(this));
    fmRadio.setPreferredSize(new Dimension(65, 25));
    fmRadio.setText("FM");
    fmRadio.addChangeListener(new OptionsFmSelectedListener(this));
    powerLabel.setPreferredSize(new Dimension(90, 17));
    powerLabel.setText(bundle.getString("Power"));
    lowRadio.setPreferredSize(new Dimension(65, 25));
    lowRadio.setText(bundle.getString("Low"));
    lowRadio.addChangeListener(new OptionsLowSelectedListener(this));
    highRadio.setPreferredSize(new Dimension(65, 25));
    highRadio.setText(bundle.getString("High"));
    highRadio.addChangeListener(new OptionsDialogChangeListener(this));
    pktRadio.setPreferredSize(new Dimension(65, 25));
    pktRadio.setText("PKT");
    pktRadio.addChangeListener(new OptionsPktSelectedListener(this));
    power10Radio.setPreferredSize(new Dimension(65, 25));
    power10Radio.setText("10");
    power10Radio.addChangeListener(new OptionsStateListener(this));
    power14Radio.setPreferredSize(new Dimension(65, 25));
    power14Radio.setText("14");
    power14Radio.addChangeListener(new OptionsStateRelay(this));
    power18Radio.setPreferredSize(new Dimension(65, 25));
    power18Radio.setText("18");
    power18Radio.addChangeListener(new OptionsPower18SelectedListener(this));
    configLabel.setPreferredSize(new Dimension(90, 17));
    configLabel.setText(bundle.getString("Configuration"));
    // Stacks the row panels top to bottom, with the 10-pixel vertical gap set further down.
    centerPanel.setLayout(verticalLayout);
    frequencyCombo.setPreferredSize(new Dimension(85, 23));
    frequencyCombo.setMaximumRowCount(13);
    frequencyPanel.setMinimumSize(new Dimension(371, 31));
    frequencyPanel.setPreferredSize(new Dimension(380,40));
    frequencyPanel.setLayout(frequencyLayout);
    frequencyLayout.setAlignment(FlowLayout.LEFT);
    frequencyLayout.setHgap(5);
    modePanel.setLayout(modeLayout);
    modePanel.setPreferredSize(new Dimension(403, 31));
    modeCombo.setAutoscrolls(true);
    modeCombo.setPreferredSize(new Dimension(85, 23));
    modeCombo.setMaximumRowCount(11);
    modeLayout.setAlignment(FlowLayout.LEFT);
    powerPanel.setPreferredSize(new Dimension(380, 30));
    powerPanel.setLayout(powerLayout);
    rttyPktPanel.setPreferredSize(new Dimension(390, 28));
    rttyPktPanel.setLayout(rttyPktLayout);
    powerLayout.setAlignment(FlowLayout.LEFT);
    rttyPktLayout.setAlignment(FlowLayout.LEFT);
    profileField.setPreferredSize(new Dimension(50, 21));
    configCombo.setPreferredSize(new Dimension(85, 21));
    configPanel.setPreferredSize(new Dimension(380, 30));
    configPanel.setLayout(saveFlowLayout);
    saveFlowLayout.setAlignment(FlowLayout.LEFT);
    saveButton.setPreferredSize(new Dimension(105, 27));
    saveButton.setToolTipText(bundle.getString("saveDef_TT"));
    saveButton.setText(bundle.getString("saveDef"));
    saveButton.addActionListener(new FormActionListener(this));
    autoCheckLabel.setPreferredSize(new Dimension(85, 17));
    autoCheckLabel.setText(bundle.getString("autoCheckBoxMenuItem_T"));
    autoCheckBox.setToolTipText(bundle.getString("autoCheckB_TT"));
    buttonPanel.setPreferredSize(new Dimension(195, 45));
    westPanel.setPreferredSize(new Dimension(6, 10));
    // This blank 180-pixel label pushes RTTY and PKT to the right on their own row, past the width
    // of the mode label and combo in the row above.
    spacerLabel.setPreferredSize(new Dimension(180, 15));
    spacerLabel.setText("");
    emptyLabel.setPreferredSize(new Dimension(30, 15));
    emptyLabel.setText("");
    emptyLabel2.setPreferredSize(new Dimension(30, 15));
    emptyLabel2.setText("");
    checkPanel.setLayout(checkFlowLayout);
    checkFlowLayout.setAlignment(FlowLayout.LEFT);
         verticalLayout.setVgap(10);
    getContentPane().add(contentPanel);
    contentPanel.add(westPanel, BorderLayout.WEST);
    contentPanel.add(centerPanel, BorderLayout.CENTER);

    // Rows are added to centerPanel in display order: title, frequency, mode, RTTY/PKT, power,
    // configuration, auto check; each row panel uses a left-aligned FlowLayout.
    centerPanel.add(titleLabel, null);
    centerPanel.add(frequencyPanel, null);
    frequencyPanel.add(frequencyLabel, null);
    frequencyPanel.add(frequencyCombo, null);


    frequencyPanel.add(power10Radio, null);
    frequencyPanel.add(power14Radio, null);
    frequencyPanel.add(power18Radio, null);
    centerPanel.add(modePanel, null);
    modePanel.add(modeLabel, null);
    modePanel.add(modeCombo, null);
    modePanel.add(ssbRadio, null);
    modePanel.add(cwRadio, null);
    modePanel.add(fmRadio, null);
    centerPanel.add(rttyPktPanel, null);

    rttyPktPanel.add(spacerLabel, null);
    rttyPktPanel.add(rttyRadio, null);
    rttyPktPanel.add(pktRadio, null);
    centerPanel.add(powerPanel, null);
    powerPanel.add(powerLabel, null);
    powerPanel.add(profileField, null);
    powerPanel.add(emptyLabel, null);
    powerPanel.add(lowRadio, null);
    powerPanel.add(highRadio, null);
    centerPanel.add(configPanel, null);
    configPanel.add(configLabel, null);
    configPanel.add(configCombo, null);
    configPanel.add(emptyLabel2, null);
    centerPanel.add(checkPanel, null);
    checkPanel.add(autoCheckLabel, null);
    checkPanel.add(autoCheckBox, null);

    contentPanel.add(buttonPanel, BorderLayout.SOUTH);
    buttonPanel.add(saveButton, null);
    buttonPanel.add(okButton, null);
    // The combo listeners are attached after the panels are built and before registerRadioGroups
    // runs the first refreshControls, so the item changes made there already reach them.
    modeCombo.addActionListener(new OptionsDialogSyncListener(this));
    frequencyCombo.addActionListener(new OptionsSyncListener(this));
    registerRadioGroups();
  }


  private void registerRadioGroups()
         {
   modeGroup.add(ssbRadio);
   modeGroup.add(cwRadio);
   modeGroup.add(rttyRadio);
   modeGroup.add(pktRadio);
   modeGroup.add(fmRadio);
   // Must run before refreshControls, which reads activeProfile throughout; a null
   // MainLogFrame.profile makes it throw, and the constructor's catch takes that.
   activeProfile = MainLogFrame.profile;
   refreshControls();
         }

         /**
          * Rebuilds the combos from ModeConfig, SettingsDialog.frqs and the profile's
          * configTable, then selects the profile's values. The combos are not editable, so a
          * profile value that is not among the items is ignored and the first added item stays
          * selected.
          */
         final void refreshControls()
         {
    modeCombo.removeAllItems();
    ModeConfig modeConfig = MainLogFrame.modeConfig;
    // The mode combo lists the active modes in the order getActiveModes returns them.
    Object[] modes = modeConfig.getActiveModes();
    for (int i = 0; i < modes.length; i++)
    {
      modeCombo.addItem(modes[i]);
    }
    modeCombo.setSelectedItem(activeProfile.getMode());
    // The labels use the same freq1..freq3 getters as onPower10Selected and its siblings, so a
    // radio's label always matches the combo item it picks.
    power10Radio.setText(activeProfile.getFreq1());
    power14Radio.setText(activeProfile.getFreq2());
    power18Radio.setText(activeProfile.getFreq3());
    // Frequency items come from the static SettingsDialog.frqs array, in array order.
    frequencyCombo.removeAllItems();
    for (int i = 0; i < SettingsDialog.frqs.length; i++)
    {
      frequencyCombo.addItem(
          SettingsDialog.frqs[i]);
    }
    frequencyCombo.setSelectedItem(activeProfile.getFreq());
    profileField.setText(activeProfile.getPwr());

    MainLogFrame.mainLogFrame.autoCheckBoxMenuItem.
        isSelected();

    // Runs after mode, frequency and power are restored so the radios and auto box reflect those
    // values; configCombo is filled afterwards because updateSelections does not read it.
    updateSelections();
    configCombo.removeAllItems();
    // Column 1 of configTable supplies each location item; with zero rows the combo stays empty,
    // and saveSettings then leaves the location unchanged.
    int rows = activeProfile.configTable.getRowCount();
    for (int i = 0; i < rows; i++)
    {
      configCombo.addItem(
          activeProfile.configTable.getValueAt(i, 1));
    }
    // Sized to the row count so every location shows without scrolling.
    configCombo.setMaximumRowCount(rows);
    configCombo.setSelectedItem(activeProfile.getLoc());

  }

         /**
          * Re-derives every radio state and the auto box from the current combo selections and the
          * power field.
          */
         final void onSyncRequested(ActionEvent e)
         {
          updateSelections();
         }

         /**
          * Example: with freq1 "7", selecting this radio picks item "7" in frequencyCombo if it
          * exists (otherwise the combo keeps its item) and clears the other two frequency radios.
          */
         private void onPower10Selected(ChangeEvent e)
         {
           if (power10Radio.isSelected())
           {
            frequencyCombo.setSelectedItem(activeProfile.getFreq1());
            power14Radio.setSelected(false);
            power18Radio.setSelected(false);
           }
         }

         private void onPower14Selected(ChangeEvent e)
         {
           if (power14Radio.isSelected())
           {
            frequencyCombo.setSelectedItem(activeProfile.getFreq2());
            power10Radio.setSelected(false);
            power18Radio.setSelected(false);
           }
         }

         private void onPower18Selected(ChangeEvent e)
         {
           if (power18Radio.isSelected())
           {
            frequencyCombo.setSelectedItem(activeProfile.getFreq3());
            power10Radio.setSelected(false);
            power14Radio.setSelected(false);
           }
         }

    /**
     * Sets each radio set from the current control values; an empty combo returns a null
     * selection, which skips that set.
     */
    private void updateSelections()
    {
       String frequency =
       (String) frequencyCombo.getSelectedItem();

       if (frequency != null)
       {
         // Exact match checked in the order freq1, freq2, freq3, so with freq1 "14" the item
         // "144" selects no radio.
         if (frequency.equals(activeProfile.getFreq1()))
         {
           power10Radio.setSelected(true);
         }
         else if (frequency.equals(activeProfile.getFreq2()))
         {
           power14Radio.setSelected(true);
         }
         else if (frequency.equals(activeProfile.getFreq3()))
         {
           power18Radio.setSelected(true);
         }
         else
         {
           power10Radio.setSelected(false);
           power14Radio.setSelected(false);
           power18Radio.setSelected(false);
         }
       }
       String mode = (String) modeCombo.getSelectedItem();
       if (mode != null)
       {
         // Prefix match, unlike the exact match in onModeComboChanged: any mode starting with
         // "SSB" selects ssbRadio, and a mode matching none of the five prefixes leaves the mode
         // radios as they were.
         if (mode.startsWith("SSB"))
         {
           ssbRadio.setSelected(true);
         }
         else if (mode.startsWith("CW"))
         {
           cwRadio.setSelected(true);
         }
         else if (mode.startsWith("RTTY"))
         {
           rttyRadio.setSelected( true);
         }
         else if (mode.startsWith("FM"))
         {
           fmRadio.setSelected(true);
         }
    else if (mode.startsWith("PKT"))
    {
      pktRadio.setSelected(true);
    }
         }
         // High is tested before low, so when both power values are equal the high radio wins; a
         // field that matches neither leaves both radios unchanged.
         final String powerLevel = profileField.getText();
         if (powerLevel.equals(activeProfile.getHighPwr()))
         {
           highRadio.setSelected(true);
         }
         else if (powerLevel.equals(activeProfile.getLowPwr()))
         {
           lowRadio.setSelected(true);
         }
   // Reads the main frame's live auto mode, not the flag stored in the profile.
   autoCheckBox.setSelected(MainLogFrame.mainLogFrame.isAutoMode());
    }

         private void onSsbSelected(ChangeEvent e)
         {
           if (ssbRadio.isSelected())
           {
          // Picks the same-named item in the mode combo; if that exact string is not among the
          // active modes, the non-editable combo keeps its current item.
          modeCombo.setSelectedItem("SSB");
             cwRadio.setSelected(false);
             fmRadio.setSelected(false);
             rttyRadio.setSelected(false);
             pktRadio.setSelected(false);
           }
         }

         private void onCwSelected(ChangeEvent e)
         {
           if (cwRadio.isSelected())
           {
          modeCombo.setSelectedItem("CW");
             ssbRadio.setSelected(false);
             fmRadio.setSelected(false);
             rttyRadio.setSelected(false);
             pktRadio.setSelected(false);
           }
         }

         private void onFmSelected(ChangeEvent e)
         {
           if (fmRadio.isSelected())
           {
          modeCombo.setSelectedItem("FM");
             ssbRadio.setSelected(false);
             cwRadio.setSelected(false);
             rttyRadio.setSelected(false);
             pktRadio.setSelected(false);
           }
         }

         private void onRttySelected(ChangeEvent e)
         {
           if (rttyRadio.isSelected())
           {
          modeCombo.setSelectedItem("RTTY");
             ssbRadio.setSelected(false);
             cwRadio.setSelected(false);
             fmRadio.setSelected(false);
             pktRadio.setSelected(false);
           }
         }

         private void onPktSelected(ChangeEvent e)
         {
           if (pktRadio.isSelected())
           {
          modeCombo.setSelectedItem("PKT");
             ssbRadio.setSelected(false);
             cwRadio.setSelected(false);
             fmRadio.setSelected(false);
             rttyRadio.setSelected(false);
           }
         }


         private void onLowSelected(ChangeEvent e)
         {
           if (lowRadio.isSelected())
           {
          // Copies the profile's low power value into the power field; low and high share no
          // ButtonGroup, so this handler clears highRadio itself.
          profileField.setText(activeProfile.getLowPwr());
             highRadio.setSelected(false);
           }
         }

         private void onHighSelected(ChangeEvent e)
         {
           if (highRadio.isSelected())
           {
          profileField.setText(activeProfile.getHighPwr());
             lowRadio.setSelected(false);
           }
         }

         /**
          * Copies control values into activeProfile only and persists nothing; a null combo
          * selection is stored as a null frequency or mode.
          */
         private void saveSettings()
         {

    activeProfile.setFreq( (String) frequencyCombo.
                                getSelectedItem());

    activeProfile.setMode( (String) modeCombo.
                                getSelectedItem());
    activeProfile.setPwr(profileField.getText());
                // With an empty configCombo, getSelectedItem returns null and toString throws; the
                // empty catch keeps the profile's previous location.
                try
                {
      activeProfile.setLoc(configCombo.
                                   getSelectedItem().
                                   toString());
                }
                catch (Exception ex)
                {
                }
    // The auto flag goes both to the profile and straight to the main frame, so it takes effect at
    // once.
    activeProfile.setAuto(autoCheckBox.isSelected());
    MainLogFrame.mainLogFrame.setAutoMode(autoCheckBox.
              isSelected());

         }

         private void onApply(ActionEvent e)
         {
           // Applies the controls and then persists the profile, leaving the dialog open.
           saveSettings();
    activeProfile.save();
         }

         private void onSaveClose(ActionEvent e)
         {
           // Writes the controls into activeProfile and closes without calling activeProfile.save.
           saveSettings();
           dispose();
         }

         /**
          * Compares exactly and case-sensitively for each radio: it selects a radio only when the
          * combo holds exactly its label and deselects one that is selected for another value.
          * Example: "CW" clears ssbRadio if it is set and selects cwRadio, while "SSB-LSB" sets no
          * radio to selected.
          */
         private void onModeComboChanged(ActionEvent e)
         {
           String mode = (String) modeCombo.getSelectedItem();
           if (mode != null)
           {
             if (!mode.equals("SSB") && ssbRadio.isSelected())
             {
               ssbRadio.setSelected(false);
             }
             else if (mode.equals("SSB") && !ssbRadio.isSelected())
             {
               ssbRadio.setSelected(true);
             }

             if (!mode.equals("CW") && cwRadio.isSelected())
             {
               cwRadio.setSelected(false);
             }
             else if (mode.equals("CW") && !cwRadio.isSelected())
             {
               cwRadio.setSelected(true);
             }

             if (!mode.equals("FM") && fmRadio.isSelected())
             {
               fmRadio.setSelected(false);
             }
             else if (mode.equals("FM") && !fmRadio.isSelected())
             {
               fmRadio.setSelected(true);
             }

             if (!mode.equals("RTTY") && rttyRadio.isSelected())
             {
               rttyRadio.setSelected(false);
             }
             else if (mode.equals("RTTY") && !rttyRadio.isSelected())
             {
               rttyRadio.setSelected(true);
             }

             if (!mode.equals("PKT") && pktRadio.isSelected())
             {
               pktRadio.setSelected(false);
             }
             else if (mode.equals("PKT") && !pktRadio.isSelected())
             {
               pktRadio.setSelected(true);
             }
           }
         }

         // Entry points used by the dialog's listener classes.
         static final void dispatchSaveClose(OptionsDialog dialog, ActionEvent e)
         {
           // Each dispatcher passes its event on unchanged; the handlers ignore the event and read
           // the control state directly.
           dialog.onSaveClose(e);
         }

         static final void dispatchSsbSelected(OptionsDialog dialog, ChangeEvent e)
         {
           dialog.onSsbSelected(e);
         }

         static final void dispatchPower18Selected(OptionsDialog dialog, ChangeEvent e)
         {
           dialog.onPower18Selected(e);
         }

         /**
          * Unlike dispatchSaveClose, this path persists the profile and keeps the dialog open.
          */
         static final void dispatchApply(OptionsDialog dialog, ActionEvent e)
         {
           dialog.onApply(e);
         }

         static final void dispatchModeComboChanged(OptionsDialog dialog, ActionEvent e)
         {
           dialog.onModeComboChanged(e);
         }

         static final void dispatchCwSelected(OptionsDialog dialog, ChangeEvent e)
         {
           dialog.onCwSelected(e);
         }

         static final void dispatchRttySelected(OptionsDialog dialog, ChangeEvent e)
         {
           dialog.onRttySelected(e);
         }

         static final void dispatchFmSelected(OptionsDialog dialog, ChangeEvent e)
         {
           dialog.onFmSelected(e);
         }

         static final void dispatchLowSelected(OptionsDialog dialog, ChangeEvent e)
         {
           dialog.onLowSelected(e);
         }

         static final void dispatchHighSelected(OptionsDialog dialog, ChangeEvent e)
         {
           dialog.onHighSelected(e);
         }

         static final void dispatchPktSelected(OptionsDialog dialog, ChangeEvent e)
         {
           dialog.onPktSelected(e);
         }

         static final void dispatchPower10Selected(OptionsDialog dialog, ChangeEvent e)
         {
           dialog.onPower10Selected(e);
         }

         static final void dispatchPower14Selected(OptionsDialog dialog, ChangeEvent e)
         {
           dialog.onPower14Selected(e);
         }

}
