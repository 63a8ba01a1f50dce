package org.galvono;

/**
 * Provides application-scope "static final" classes/variables
 *
 *
 * Central location for application-wide declarations of global
 * constants and static variables with no dependencies on
 * other application classes.
 *
 */
public class Core
{
   /**
    * Parsed by Util.parseVersionString and compared with the remote version during update checks.
    */
   public static final String VERSION = "6.12";  // Version of jLog
   public static final String COPYRIGHT_YEARS = "2001-2024 XY0ABC";
   public static int trace = 0;
   public static final int MAXRADIOS = 3; // Max number of supported radios
   public static boolean IS_CWX = false;
   public static final boolean IS_WINKEYER = false;
   static final String EMPTY = "";
   static final boolean isBeta = false;
   static final boolean isWsjtxSimulator = false; // When TRUE, this will allow WSJT-X simulator
   static final String [] lightThemes = {"Light Flat"};
   static final String [] darkThemes = {"One Dark",
                     "Darcula Darker",
                     "Hiberbee Dark"
                     };
   /**
    * Name of the file that holds the saved profile settings.
    */
   static final String profileFileName = "profile.1";

}
