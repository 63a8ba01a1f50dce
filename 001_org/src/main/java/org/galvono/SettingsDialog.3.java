package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Swing settings/preferences window for the {@code org.galvono} module.
 *
 * <p>This Swing {@link javax.swing.JDialog} edits the
 * {@link org.galvono.Profile} fields directly and then calls
 * {@link org.galvono.Profile#saveProfile()} from the OK action.</p>
 */
public class SettingsDialog extends JDialog {
  /** Shared localized resource bundle for labels and messages. */
   static ResourceBundle resourceBundle = ResourceBundle.getBundle("org.galvono.Res");
  /** Directory chooser used by the backup-directory picker. */
  private app.ui.FileChooserDialog backupDirDialog = null;
  private app.ui.FileChooserDialog confirmDialog = null;
  /** Profile whose settings are edited by this dialog. */
  Profile profile = null;
  /** Index of the current configuration. */
  int configIndex = 0;
  /** True when configuration changes have not been saved. */
  private boolean configDirty = false;
  int selectedIndex = 0;
  boolean clusterDirty = false;
  /** True when DX cluster changes have not been saved. */
  boolean dxClusterDirty = false;
  /**
   * Shared by all instances. Fonts are saved through it on OK and on a confirmed close.
   */
  static FontHandler fontHandler = new FontHandler();

  JPanel spacerPanel = new JPanel();
  BorderLayout borderLayout = new BorderLayout();
  JComboBox utcOffsetCombo = new JComboBox<>();
  JTextField backupDirField = new JTextField();
  JRadioButton operatorRadio = new JRadioButton();
  JRadioButton locRadio = new JRadioButton();
  JTextField loc2IdField = new JTextField();
  JTextField loc2ValField = new JTextField();
  JTextField loc1IdField = new JTextField();
  JTextField loc1ValField = new JTextField();
  JTextField lowPwrField = new JTextField();
  JTextField highPwrField = new JTextField();
  JComboBox freq3Combo = new JComboBox<>();
  JComboBox freq2Combo = new JComboBox<>();
  JComboBox freq1Combo = new JComboBox<>();
  JComboBox baudCombo = new JComboBox<>();
  JTextField eqslUserField = new JTextField();
  JPasswordField eqslPasswordField = new JPasswordField();
  JCheckBox eqslRtCheck = new JCheckBox();
  JRadioButton intFormatRadio = new JRadioButton();
  JRadioButton euFormatRadio = new JRadioButton();
  JRadioButton usFormatRadio = new JRadioButton();
  JCheckBox showLastCheck = new JCheckBox();
  JCheckBox eqslManCheck = new JCheckBox();
  JCheckBox warnInternetCheck = new JCheckBox();
  JTextField dxcHostField = new JTextField();
  JTextField dxcPortField = new JTextField();
  JRadioButton endEmptyRadio = new JRadioButton();
  JRadioButton endAutoRadio = new JRadioButton();
  JRadioButton endAskRadio = new JRadioButton();
  Border border;
  JComboBox modelCombo = new JComboBox<>();
  JComboBox comPortCombo = new JComboBox<>();
  JCheckBox debugCheck = new JCheckBox();
  JCheckBox radioPresentCheck = new JCheckBox();
  JCheckBox dxcAutoCheck = new JCheckBox();
  JPasswordField telnetPasswordField = new JPasswordField();
  JTextField telnetHostField = new JTextField();
  JTextField homePathField = new JTextField();
  JComboBox sValueCombo = new JComboBox<>();
  JRadioButton backupHourlyRadio = new JRadioButton();
  JRadioButton backupDailyRadio = new JRadioButton();
  JRadioButton backupWeeklyRadio = new JRadioButton();
  JRadioButton backup3HourlyRadio = new JRadioButton();
  JRadioButton backupManualRadio = new JRadioButton();
  JCheckBox autoUpdateButton = new JCheckBox();
  JLabel statusLabel = new JLabel();
  JLabel callsignHintLabel = new JLabel();
  FlowLayout flowLayout = new FlowLayout();
  JRadioButton milesRadio = new JRadioButton();
  JRadioButton kmRadio = new JRadioButton();
  JComboBox callsignField = new JComboBox<>();
  JLabel cqLabel = new JLabel();
  GridConverterPanel configListPanel = new GridConverterPanel();
  JTextField countryField = new JTextField();
  JTextField callsignField2 = new JTextField();
  JTextField nameField = new JTextField();
  JComboBox cqZoneCombo = new JComboBox<>();
  JCheckBox clusterCheck = new JCheckBox();
  JCheckBox fontsCheck = new JCheckBox();
  JRadioButton defaultModeRadio = new JRadioButton();
  JRadioButton eModeRadio = new JRadioButton();
  JRadioButton lModeRadio = new JRadioButton();
  JTextField lotwUserField = new JTextField();
  JPasswordField passwordField = new JPasswordField();
  JCheckBox lotwRtCheck = new JCheckBox();
  JCheckBox lotwManCheck = new JCheckBox();
  JTextField tqslPathField = new JTextField();
  JTextField tqslLocsField = new JTextField();
  JRadioButton dailyRadio = new JRadioButton();
  JRadioButton formatRadioB = new JRadioButton();
  JRadioButton formatRadioC = new JRadioButton();
  JRadioButton formatRadioD = new JRadioButton();
  JCheckBox convertModesCheckBox = new JCheckBox();
  JComboBox hourCombo = new JComboBox<>();
  JCheckBox optionCheck = new JCheckBox();

  /**
   * OK action. Copies every field of the dialog into Profile, then saves. Pending DX cluster edits
   * are saved first, even when the callsign then fails validation.
   */
  private void fillFieldsFromRow(ActionEvent e) {
    if (dxClusterDirty) {
      saveSpotButton_actionPerformed(null);
    }
    String callsign = callsignField2.getText().toUpperCase();
    // Validation looks the callsign up against the fixed date given here. The position fallback
    // further down looks it up against today's date.
    int country = MainLogFrame.countryDb.findIndex(callsign, "2005-12-31");
    // An empty main prefix counts as an unknown callsign. Nothing in Profile has been touched yet
    // when this returns.
    if (MainLogFrame.countryDb.getMainPrefix(country).length() == 0) {
      JOptionPane.showMessageDialog(
          null,
          resourceBundle.getString("Invalid_Callsign_"),
          resourceBundle.getString("Error"),
          JOptionPane.ERROR_MESSAGE);
      return;
    }
    if (!canApplyCallsign()) {
      return;
    }
    // From here on Profile is changed in place. If canApplyConfig later returns false, the
    // callsign and country stay applied while every other field keeps its previous value.
    Profile.myCallsign = callsign;
    String countryName = MainLogFrame.countryDb.getCountry(country);
    if (countryName != null && countryName.length() > 0) {
      Profile.myCountry = countryName;
      Profile.myCountryCode = MainLogFrame.adif.getIndex(Profile.myCountry);
      countryField.setText(countryName);
      if (Profile.myCountryCode > 0) {
      }
    }
    if (!canApplyConfig()) {
      return;
    }
    Profile.myName = nameField.getText().trim();
    Profile.currentConfig = configIndex;
    // An empty selection stores 255. Text that does not parse as an integer is ignored, and the
    // previous offset is kept.
    String offset = (String)utcOffsetCombo.getSelectedItem();
    if (offset.length() > 0) {
      try {
        Profile.utcOffset = new Integer(offset);
      }
      catch (Exception ex) {
      }
    }
    else {
      Profile.utcOffset = 255;
    }
    // If no radio of a group is selected, the matching Profile field keeps its old value. The same
    // holds for qslSource, dateFormat, unit, endTime, backupFrequency and updateFrequency.
    if (operatorRadio.isSelected()) {
      Profile.operator = "Oper";
    }
    else if (locRadio.isSelected()) {
      Profile.operator = "Loc";
    }
    Profile.loc1Id = loc1IdField.getText();
    Profile.loc1Val = loc1ValField.getText();
    Profile.loc2Id = loc2IdField.getText();
    Profile.loc2Val = loc2ValField.getText();
    Profile.lowPwr = lowPwrField.getText();
    Profile.highPwr = highPwrField.getText();
    Profile.freq1 = (String)freq1Combo.getSelectedItem();
    Profile.freq2 = (String)freq2Combo.getSelectedItem();
    Profile.freq3 = (String)freq3Combo.getSelectedItem();
    Profile.sValue = (String)sValueCombo.getSelectedItem();
    Profile.backupPath = backupDirField.getText();
    Profile.homePath = homePathField.getText();
    Profile.tqslPath = tqslPathField.getText();
    Profile.tqslLocs = tqslLocsField.getText();
    Profile.optionEnabled = optionCheck.isSelected();
    Profile.radioPresent = radioPresentCheck.isSelected();
    Profile.comPort = (String)comPortCombo.getSelectedItem();
    // A baud entry that does not parse keeps the previous baud.
    try {
      Profile.baud = Integer.parseInt(baudCombo.getSelectedItem().toString());
    }
    catch (Exception ex) {
    }
    Profile.debug = debugCheck.isSelected();
    Profile.eqslUser = eqslUserField.getText();
    Profile.eqslPassword = eqslPasswordField.getText();
    // eQSL and LoTW flags are stored as "Y"/"N", while dxcAuto, showLast and convertModes use
    // "T"/"F".
    if (eqslRtCheck.isSelected()) {
      Profile.eqslRt = "Y";
    }
    else {
      Profile.eqslRt = "N";
    }
    if (eqslManCheck.isSelected()) {
      Profile.eqslMan = "Y";
    }
    else {
      Profile.eqslMan = "N";
    }
    Profile.telnetPassword = telnetPasswordField.getText();
    Profile.lotwUser = lotwUserField.getText();
    Profile.lotwPassword = passwordField.getText();
    if (lotwRtCheck.isSelected()) {
      Profile.lotwRt = "Y";
    }
    else {
      Profile.lotwRt = "N";
    }
    if (lotwManCheck.isSelected()) {
      Profile.lotwMan = "Y";
    }
    else {
      Profile.lotwMan = "N";
    }
    profile.setAssumeElSent(clusterCheck.isSelected());
    profile.setAssumeElRcvd(fontsCheck.isSelected());
    if (defaultModeRadio.isSelected()) {
      Profile.qslSource = "P";
    }
    else if (eModeRadio.isSelected()) {
      Profile.qslSource = "E";
    }
    else if (lModeRadio.isSelected()) {
      Profile.qslSource = "L";
    }
    // Each dateFormat string must stay paired with its setDateFormat code: EU with 1, INT with 0,
    // US with 2.
    if (euFormatRadio.isSelected()) {
      Profile.dateFormat = "EU";
      MainLogFrame.setDateFormat(1);
    }
    else if (intFormatRadio.isSelected()) {
      Profile.dateFormat = "INT";
      MainLogFrame.setDateFormat(0);
    }
    else if (usFormatRadio.isSelected()) {
      Profile.dateFormat = "US";
      MainLogFrame.setDateFormat(2);
    }
    if (warnInternetCheck.isSelected()) {
      profile.setWarnInternet(true);
    }
    else {
      profile.setWarnInternet(false);
    }
    Profile.telnetHostName = telnetHostField.getText();
    Profile.dxcHost = dxcHostField.getText();
    Profile.dxcPort = dxcPortField.getText();
    // ssid is taken only when an entry is selected; otherwise it keeps its value.
    if (hourCombo.getSelectedIndex() >= 0) {
      Profile.ssid = hourCombo.getSelectedItem().toString();
    }
    if (dxcAutoCheck.isSelected()) {
      Profile.dxcAuto = "T";
    }
    else {
      Profile.dxcAuto = "F";
    }
    String deg = "000";
    String mins = "00";
    String secs = "00";
    deg = configListPanel.latDegrees.getText();
    if (deg.length() == 2) {
      deg = "0" + deg;
    }
    else if (deg.length() == 1) {
      deg = "00" + deg;
    }
    else if (deg.length() == 3) {}
    else {
      deg = "000";
    }
    mins = configListPanel.latMinutes.getText();
    if (mins.length() == 1) {
      mins = "0" + mins;
    }
    else if (deg.length() == 2) {}
    else {
      mins = "00";
    }
    secs = configListPanel.latSeconds.getText();
    if (secs.length() == 8) {
    }
    else if (secs.indexOf(".") >= 0) {}
    else {
      secs = "0" + secs;
    }
    // Latitude and longitude are stored as the raw text of the grid panel fields.
    Profile.latitudeDir = configListPanel.latDirCombo.getSelectedItem().toString();
    Profile.latitudeDeg = configListPanel.latDegrees.getText();
    Profile.latitudeMin = configListPanel.latMinutes.getText();
    Profile.latitudeSec = configListPanel.latSeconds.getText();
    Profile.longitudeDir = configListPanel.lonDirCombo.getSelectedItem().toString();
    Profile.longitudeDeg = configListPanel.lonDegrees.getText();
    Profile.longitudeMin = configListPanel.lonMinutes.getText();
    Profile.longitudeSec = configListPanel.lonSeconds.getText();
    // If the profile has no latitude or longitude, the missing one falls back to the country
    // database position for the callsign on today's date.
    String usePos1 = profile.getLatitude();
    String usePos2 = profile.getLongitude();
    String CSign = profile.getMyCallsign();
    if (usePos1.length() == 0 || usePos2.length() == 0) {
      String date = MainLogFrame.toIsoDate(MainLogFrame.dateHelper.getToday());
      int index = MainLogFrame.countryDb.findIndex(CSign, date);
      if (usePos1.length() == 0) {
        usePos1 = MainLogFrame.countryDb.getPos1(index);
      }
      if (usePos2.length() == 0) {
        usePos2 = MainLogFrame.countryDb.getPos2(index);
      }
    }
    GreatCircleCalculator gc = new GreatCircleCalculator(usePos1, usePos2, true);
    if (kmRadio.isSelected()) {
      Profile.unit = "km";
    }
    else if (milesRadio.isSelected()) {
      Profile.unit = "miles";
    }
    gc = null;
    if (endEmptyRadio.isSelected()) {
      Profile.endTime = "empty";
    }
    else if (endAutoRadio.isSelected()) {
      Profile.endTime = "auto";
    }
    else if (endAskRadio.isSelected()) {
      Profile.endTime = "ask";
    }
    if (showLastCheck.isSelected()) {
      Profile.showLast = "T";
    }
    else {
      Profile.showLast = "F";
    }
    if (convertModesCheckBox.isSelected()) {
      Profile.convertModes = "T";
    }
    else {
      Profile.convertModes = "F";
    }
    if (backupHourlyRadio.isSelected()) {
      Profile.backupFrequency = "hourly";
    }
    else if (backup3HourlyRadio.isSelected()) {
      Profile.backupFrequency = "3hourly";
    }
    else if (backupDailyRadio.isSelected()) {
      Profile.backupFrequency = "daily";
    }
    else if (backupWeeklyRadio.isSelected()) {
      Profile.backupFrequency = "weekly";
    }
    else if (backupManualRadio.isSelected()) {
      Profile.backupFrequency = "manual";
    }
    if (dailyRadio.isSelected()) {
      Profile.updateFrequency = "daily";
    }
    else if (formatRadioB.isSelected()) {
      Profile.updateFrequency = "weekly";
    }
    else if (formatRadioC.isSelected()) {
      Profile.updateFrequency = "monthly";
    }
    else if (formatRadioD.isSelected()) {
      Profile.updateFrequency = "manual";
    }
    String zone = cqZoneCombo.getSelectedItem().toString();
    String zone2 = callsignField.getSelectedItem().toString();

    // These zone warnings never block the save. A '-' or '/' is noticed only after the first
    // character, so "3-4" warns but "-3" does not.
    if ( (zone.indexOf('-') > 0) || (zone.indexOf('/') > 0) ||
        (zone2.indexOf('-') > 0) || (zone2.indexOf('/') > 0)) {
      JOptionPane.showMessageDialog(
          this, resourceBundle.getString("cq_itu_unique_"), resourceBundle.getString("jLog_Warning"),
          JOptionPane.WARNING_MESSAGE);
    }
    // Profile.changed is set by the date option handlers. After the save it makes both log views
    // convert their stored dates.
    dispose();
    profile.saveProfile();
    if (Profile.changed) {
      MainLogFrame.mainLogView.convertLogDates();
      MainLogFrame.secondaryLogView.convertLogDates();
    }
    // confirmClose calls this with false to ask and with true just before saving.
    if (fontsChanged(true)) {
      fontHandler.saveFonts();
    }
  }

  /**
   * Only values from 0 to 0xFFFF come out as their own four hex digits. OR-ing in 0x10000 forces a
   * fifth leading digit, and substring(1) drops it, so 0x2A becomes "1002a", then "002A". A larger
   * value such as 0x12345 gives "2345".
   */
  private final String formatHex(int number) {
    String result;
    result = Integer.toHexString(number | 0x10000);
    result = result.substring(1);
    return result.toUpperCase();
  }

  /**
   * Cancel path: each dirty area is offered for saving separately, and the dialog is disposed
   * whatever the answers. A yes for the configuration runs the full apply-and-save path, which can
   * itself stop early on an invalid callsign.
   */
  private void confirmClose(ActionEvent e) {
    String zone = cqZoneCombo.getSelectedItem().toString();
    String zone2 = callsignField.getSelectedItem().toString();
    if ( (zone.indexOf('-') > 0) || (zone.indexOf('/') > 0) ||
        (zone2.indexOf('-') > 0) || (zone2.indexOf('/') > 0)) {
      JOptionPane.showMessageDialog(this, resourceBundle.getString("cq_itu_unique_"),
                                    resourceBundle.getString("jLog_Warning"),
                                    JOptionPane.WARNING_MESSAGE);
    }

    if (configDirty) {
      if (JOptionPane.showConfirmDialog(
          this, resourceBundle.getString("Conf_ch_save"), resourceBundle.getString("Cancel_dlg"),
          JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
        onOverwriteConfig(null);
        fillFieldsFromRow(null);
      }
    }
    if (dxClusterDirty) {
      if (JOptionPane.showConfirmDialog(
          this, "Save changes to DX Clusters?", resourceBundle.getString("Cancel_dlg"),
          JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
        saveSpotButton_actionPerformed(null);
      }
    }
    if (fontsChanged(false)) {
      if (JOptionPane.showConfirmDialog(
          this, "Save changes to Fonts?", resourceBundle.getString("Cancel_dlg"),
          JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
        if (fontsChanged(true)) {
          fontHandler.saveFonts();
        }
      }
    }
    dispose();
  }

  /**
   * This only clears the other radio when one is chosen. Both can end up unselected, and the save
   * path then keeps the old operator value.
   */
  private void onOperatorSelected(ItemEvent e) {
    if (operatorRadio.isSelected()) {
      locRadio.setSelected(false);
    }
  }

  private void onLocSelected(ItemEvent e) {
    if (locRadio.isSelected()) {
      operatorRadio.setSelected(false);
    }
  }

  /**
   * Opens the chooser centred over this dialog. A 600-wide dialog at x=100 with a 400-wide chooser
   * puts the chooser at x=200.
   */
  private void openBackupDirChooser(ActionEvent e) {
    backupDirDialog = new app.ui.FileChooserDialog(null, resourceBundle.getString("Backup_Directory"),
                                            true);
    Dimension comp = backupDirDialog.getPreferredSize();
    Dimension dlg = getSize();
    int x, y;
    Point p = getLocation();

    // Center the chooser over this dialog
    x = (int) ( (dlg.width - comp.width) / 2) + p.x;
    y = (int) ( (dlg.height - comp.height) / 2) + p.y;
    backupDirDialog.setLocation(x, y);
    backupDirDialog.fileChooser.addActionListener(new SettingsDialogStaticForwardingListener(this));

    File current = null;
    try {
      // A backup path of length 0 or 1, or one without a parent, starts the chooser in the working
      // directory. A null path throws here, and the chooser starts at the root.
      File old = new File(Profile.backupPath);
      if (Profile.backupPath.length() > 1 && old.getParent() != null) {
        current = new File(old.getParent());
      }
      else {
        current = new File(System.getProperty("user.dir"));
      }
    }
    catch (Exception except) {
    }
    catch (NoSuchMethodError me) {
    }
    if (current == null) {
      current = new File("/");
    }
    if (current == null) {
      current = new File(".");
    }
    backupDirDialog.fileChooser.setCurrentDirectory(current);
    backupDirDialog.fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    backupDirDialog.fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
    backupDirDialog.fileChooser.setApproveButtonText(resourceBundle.getString("Select"));
    backupDirDialog.fileChooser.setApproveButtonToolTipText(resourceBundle.getString("Select_TT"));
    backupDirDialog.show();

  }

  /**
   * Approving without a selected file takes the chooser's current directory. The field is updated
   * only for a non-empty path.
   */
  private void onBackupDirChosen(ActionEvent e) {
    if (backupDirDialog.fileChooser.getSelectedFile() != null) {
      Profile.backupPath = backupDirDialog.fileChooser.getSelectedFile().getPath();
    }
    else {
      Profile.backupPath = backupDirDialog.fileChooser.getCurrentDirectory().getPath();
    }
    backupDirDialog.dispose();
    if (Profile.backupPath != null && Profile.backupPath.length() > 0) {
      backupDirField.setText(Profile.backupPath);
      backupDirField.setToolTipText(Profile.backupPath);
    }
  }

  /**
   * An empty backup path means no backup directory is set.
   */
  public final void clearBackupDirButton_actionPerformed(ActionEvent e) {
    Profile.backupPath = "";
    backupDirField.setText("");
    backupDirField.setToolTipText("");
  }

  /**
   * Any date format choice marks the profile so saved log dates are converted after the next save.
   */
  final void firstDateOption_actionPerformed(ActionEvent e) {
    Profile.changed = true;
  }

  final void secondDateOption_actionPerformed(ActionEvent e) {
    Profile.changed = true;
  }

  final void thirdDateOption_actionPerformed(ActionEvent e) {
    Profile.changed = true;
  }

  final void modelCombo_actionPerformed(ActionEvent e) {
    // Index 0 is never applied as a model.
    if (modelCombo.getSelectedIndex() <= 0) {
      return;
    }
    else {
      int index = modelCombo.getSelectedIndex() - 1;
      if (index < 0) {
        return;
      }
    }
    Profile.model = modelCombo.getSelectedItem().toString();
    // Only KENWOOD models leave the auto update box editable. Others show the saved setting but
    // lock it.
    if (Profile.model.toUpperCase().startsWith("KENWOOD")) {
      autoUpdateButton.setSelected(Profile.autoUpdates);
      autoUpdateButton.setEnabled(true);
    }
    else if (Profile.manufacturer.toUpperCase().startsWith("ICOM")) {
      autoUpdateButton.setSelected(true);
      autoUpdateButton.setEnabled(false);
    }
    else {
      autoUpdateButton.setSelected(Profile.autoUpdates);
      autoUpdateButton.setEnabled(false);
    }
    // baudCombo must hold integer text here. Unlike the save path, a parse failure is not caught.
    // The radio is started only for a baud above zero.
    int baud = new Integer( (String)baudCombo.getSelectedItem()).intValue();
    if (baud > 0) {
      String port = (String)comPortCombo.getSelectedItem();
      profile.startRadio(Profile.model, port, baud);
    }
  }
}
