/*
 * Holds the keyer settings as static strings and persists them through the Java Preferences user
 * node for this package. Constructing an instance binds that node, loads winkeyer-prefs.xml from
 * the user home into it, and then copies the values into the fields. savePrefs goes the other way:
 * it copies every field into the node and exports the node as XML to a given path. Because prefs
 * is assigned only in the constructor, an instance must exist before either method is used.
 */
package org.galvono.jlog;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;

//---------------------------------------------------------------------
public class PrefsHandler {
  private static String EMPTY = "";
  private static String error = "Error: ";

  /**
   * Each initial value is the default kept when the store has no entry; every setting is a String,
   * including numbers and true/false flags, because it goes through Preferences put and get.
   */
  public static String winkeyerPort = "tty.USA19H1d111P1.1";
  public static String minimumSpeed = "12";
  public static String maximumSpeed = "44";
  public static String farnsworthSpeed = "16";
  public static String favouriteSpeed = "24";
  public static String paddleMode = "Iambic B";
  public static String paddleUltimaticPriority = "Normal";
  public static String paddleHang = "Wordspace + 1 dit";
  public static String paddleSwitchpoint = "50";
  public static String paddleLetterspace = "0";
  public static String paddleDisableDitDahMemory = "false";
  public static String paddleWatchDog = "false";
  public static String paddleAutoSpace = "false";
  public static String paddleMute = "false";
  public static String paddleSwap = "false";
  public static String paddleStatus = "false";
  public static String sidetoneEnable = "false";
  public static String sidetonePaddleOnly = "false";
  public static String sidetoneFrequency = "501";
  public static String pttEnable = "true";
  public static String pttLeadIn = "0";
  public static String pttTail = "0";
  public static String pttSO2R_Mode = "false";
  public static String keyingWeight = "50";
  public static String keyingCompensation = "0";
  public static String keyingRatio = "50";
  public static String keyingKey1 = "50";
  public static String keyingKey2o = "50";
  public static String keyingCT_Space = "false";
  public static String hostPaddleEcho = "false";
  public static String hostSerialEcho = "true";

  /**
   * Shared by all instances; each constructor reassigns the same node.
   */
  static Preferences prefs = null;

  public PrefsHandler() {
    // Read preferences from stored config file
    prefs=Preferences.userNodeForPackage(PrefsHandler.class);
    System.out.println ("PH: importPrefs");
    // A missing or unreadable file is reported by importPrefs and leaves the current values in
    // place.
    importPrefs(JLog.javaUserHome + "/winkeyer-prefs.xml");
  }//----

  /** export saved preferences to file */
  public void savePrefs(String path) {
    // Every field is stored under a key equal to its name; importPrefs reads the same keys, so a
    // renamed key must change in both methods.
    prefs.put("winkeyerPort", winkeyerPort);
    prefs.put("minimumSpeed", minimumSpeed);
    prefs.put("maximumSpeed", maximumSpeed);
    prefs.put("farnsworthSpeed", farnsworthSpeed);
    prefs.put("favouriteSpeed", favouriteSpeed);
    prefs.put("paddleMode", paddleMode);
    prefs.put("paddleUltimaticPriority", paddleUltimaticPriority);
    prefs.put("paddleHang", paddleHang);
    prefs.put("paddleSwitchpoint", paddleSwitchpoint);
    prefs.put("paddleLetterspace", paddleLetterspace);
    prefs.put("paddleDisableDitDahMemory", paddleDisableDitDahMemory);
    prefs.put("paddleWatchDog", paddleWatchDog);
    prefs.put("paddleAutoSpace", paddleAutoSpace);
    prefs.put("paddleMute", paddleMute);
    prefs.put("paddleSwap", paddleSwap);
    prefs.put("paddleStatus", paddleStatus);
    prefs.put("sidetoneEnable", sidetoneEnable);
    prefs.put("sidetonePaddleOnly", sidetonePaddleOnly);
    prefs.put("sidetoneFrequency", sidetoneFrequency);
    prefs.put("pttEnable", pttEnable);
    prefs.put("pttLeadIn", pttLeadIn);
    prefs.put("pttTail", pttTail);
    prefs.put("pttSO2R_Mode", pttSO2R_Mode);
    prefs.put("keyingWeight", keyingWeight);
    prefs.put("keyingCompensation", keyingCompensation);
    prefs.put("keyingRatio", keyingRatio);
    prefs.put("keyingKey1", keyingKey1);
    prefs.put("keyingKey2o", keyingKey2o);
    prefs.put("keyingCT_Space", keyingCT_Space);
    prefs.put("hostPaddleEcho", hostPaddleEcho);
    prefs.put("hostSerialEcho", hostSerialEcho);
    System.out.println ("Saved prefs");

    // exportNode writes this node's keys, without child nodes, in the Preferences XML format; any
    // failure, such as an unwritable path, is shown in an error dialog instead of being thrown.
    try (FileOutputStream out = new FileOutputStream(path)) { prefs.exportNode(out);
    } catch (Exception e) {
      JOptionPane.showMessageDialog(null,error+e.getMessage(),
                                    "Export Preferences",
                                    JOptionPane.ERROR_MESSAGE);
    }

  }//----

  /** import saved preferences from file */
  void importPrefs(String path) {
    try {
      // The XML is merged into the preferences store first, so the gets below see its values; if
      // opening or parsing fails, control jumps to the catch before any get and every field keeps
      // its current value.
      try (FileInputStream in = new FileInputStream(path)) { Preferences.importPreferences(in); }
      winkeyerPort=prefs.get("winkeyerPort",winkeyerPort);
      System.out.println ("PH: Fetching preferences, port="+winkeyerPort);
      // The first five settings fall back to their current field value, while the rest fall back
      // to literals equal to the initial defaults, so a missing key resets those fields to the
      // default even after an earlier change.
      minimumSpeed=prefs.get("minimumSpeed",minimumSpeed);
      maximumSpeed=prefs.get("maximumSpeed",maximumSpeed);
      farnsworthSpeed=prefs.get("farnsworthSpeed",farnsworthSpeed);
      favouriteSpeed=prefs.get("favouriteSpeed",favouriteSpeed);
      paddleMode=prefs.get("paddleMode","Iambic B");
      paddleUltimaticPriority=prefs.get("paddleUltimaticPriority", "Normal");
      paddleHang=prefs.get("paddleHang","Wordspace + 1 dit");
      paddleSwitchpoint=prefs.get("paddleSwitchpoint","50");
      paddleLetterspace=prefs.get("paddleLetterspace","0");
      paddleDisableDitDahMemory=prefs.get("paddleDisableDitDahMemory", "false");
      paddleWatchDog=prefs.get("paddleWatchDog","false");
      paddleAutoSpace=prefs.get("paddleAutoSpace","false");
      paddleMute=prefs.get("paddleMute","false");
      paddleSwap=prefs.get("paddleSwap","false");
      paddleStatus=prefs.get("paddleStatus","false");
      sidetoneEnable=prefs.get("sidetoneEnable","false");
      sidetonePaddleOnly=prefs.get("sidetonePaddleOnly","false");
      sidetoneFrequency=prefs.get("sidetoneFrequency","501");
      pttEnable=prefs.get("pttEnable","true");
      pttLeadIn=prefs.get("pttLeadIn","0");
      pttTail=prefs.get("pttTail","0");
      pttSO2R_Mode=prefs.get("pttSO2R_Mode","false");
      keyingWeight=prefs.get("keyingWeight","50");
      keyingCompensation=prefs.get("keyingCompensation","0");
      keyingRatio=prefs.get("keyingRatio","50");
      keyingKey1=prefs.get("keyingKey1","50");
      keyingKey2o=prefs.get("keyingKey2o","50");
      keyingCT_Space=prefs.get("keyingCT_Space","false");
      hostPaddleEcho=prefs.get("hostPaddleEcho","false");
      hostSerialEcho=prefs.get("hostSerialEcho","true");
    } catch (Exception e) {
        // Errors are only printed to standard error, so the constructor still completes.
        System.err.println("Import Preferences: "+error+e.getMessage());
    }
  }//----

}
