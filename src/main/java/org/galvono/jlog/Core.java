/*
 * Holds application-wide constants (version, radio count, theme names, profile file names) plus a
 * few mutable static flags read across the application.
 */
package org.galvono.jlog;

public class Core {
  public static final String VERSION = "7.0";
  public static final String COPYRIGHT_YEARS = "2001-2026 EXAMPLE";
  /**
   * Mutable trace level shared by all classes through this static field.
   */
  public static int trace = 0;
  /**
   * Number of radio slots.
   */
  public static final int MAXRADIOS = 3;
  public static boolean IS_CWX = false;
  public static final boolean IS_WINKEYER = true;
  public static final String EMPTY = "";
  static final boolean isBeta = false;
  public static boolean isBetaServices = false;
  public static final boolean isWsjtxSimulator = false;
  
  /**
   * Theme names grouped by light and dark.
   */
  static final String[] lightThemes = { "Light Flat" };
  static final String[] darkThemes = { "One Dark", "Darcula Darker", "Hiberbee Dark"};

  /**
   * Current and legacy profile and configuration file names.
   */
  static final String profileFileName = "profile.7";
  static final String legacyProfileFileName = "profile.1";
  public static final String configFileName = "profile-7.xml";
  public static final String legacyConfigFileName = "profile.xml";
  public static final int MAX_WAYPOINTS = 2000;
}
