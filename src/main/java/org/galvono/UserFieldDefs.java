/*
 * Holds names and numeric ids for ten user-defined log columns in static arrays, so every instance
 * and the static setters share them. A column's name comes from the profile or, when that is
 * blank, from the default name at the same index. Each name is then looked up in defaultFieldNames
 * and given the id at the matching position of defaultFieldIds, while a name with no match is
 * blanked. Every assignment is pushed to UserDefined.setFlexColName, and getName2, getId and the
 * index searches read the same arrays.
 */
package org.galvono;

import org.galvono.jlog.UserDefined;

//--------------------------------------------------------------------------------
// This class implements a holder for the user's column definitions
//--------------------------------------------------------------------------------
public class UserFieldDefs {
   /**
    * Thirty-one names, each paired with the id at the same position of defaultFieldIds. Only these
    * exact names, compared case-sensitively, are kept as column names, and the first ten also
    * serve as fallbacks for columns 0 to 9.
    */
   static final String[] defaultFieldNames = new String[] { "QSO#", "S", "R", "eS", "eR", "loS",
         "loR", "Q", "Via", "S_Via", "R_Via", "Country", "Grid", "IOTA#", "Cont", "ITU", "CQ",
         "State", "Cnty", "Contest Id", "Pfx", "Freq", "Prop Md", "SAT Mode", "SAT Name", "UD1",
         "UD2", "S Seq", "R Seq", "Mult", "Pts" };

   // field ids, parallel to defaultFieldNames
   final static int[] defaultFieldIds = new int[] { 40,
                                                        0,
                                                        1,
                                                        43,
                                                        44,
                                                        47,
                                                        48,
                                                        70,
                                                        17,
                                                        68,
                                                        69,
                                                        77,
                                                        19,
                                                        23,
                                                        11,
                                                        7,
                                                        8,
                                                        14,
                                                        16,
                                                        9,
                                                        10,
                                                        12,
                                                        24,
                                                        26,
                                                        27,
                                                        71,
                                                        72,
                                                        3,
                                                        4,
                                                        5,
                                                        6
   };

   /**
    * The ten slots set how many columns reInit2 reads and which indexes the accessors accept. Ids
    * start at 0 and keep their last value when a name is blanked.
    */
   private static String[] userFieldNames = new String[] { "", "", "", "", "", "", "", "", "", "" };
   private static int[] userFieldIds = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

   /**
    * Without a profile the shared arrays keep whatever they already hold: blank names and zero ids
    * on first load.
    */
   UserFieldDefs() {
      if (MainLogFrame.profile != null) {
         reInit2();
      }
   }

   private void reInit2() {
      if (MainLogFrame.debugLevel > 1) {
    	  System.out.println("UserDefined: reInit()");
      }
      for (int i = 0; i < userFieldNames.length; i++) {
         String uColumn = null;
         try {
            // A failure reading the profile column is treated like a blank entry and falls back to
            // the default name.
            uColumn = MainLogFrame.profile.getUserColumn(i);
         } catch (final Exception favoriteException) {
         }
         if ((uColumn != null) && (uColumn.length() > 0)) {
            userFieldNames[i] = uColumn;
         } else {
            // For example, a blank column 2 becomes R, which then gets id 1.
            userFieldNames[i] = defaultFieldNames[i];
            if (MainLogFrame.debugLevel > 2) {
               // Traces only columns 0 and 9, and only when they were filled from the defaults.
               if ((i % 9) == 0) {
                  System.out.println("UserDefined: userFieldNames[" + i + "]=" + userFieldNames[i]);
               }
            }
         }
         if (userFieldNames[i] != null) {
            boolean foundID = false;
            int j;
            // Exact-match linear search; a profile value Freq stops at j 21 and gives id 12.
            for (j = 0; j < defaultFieldNames.length; j++) {
               if (userFieldNames[i].equals(defaultFieldNames[j])) {
                  foundID = true;
                  break;
               }
            }
            if (foundID) {
               userFieldIds[i] = defaultFieldIds[j];
            } else {
               // An unknown name, such as freq in lower case, is blanked, and the column's id is
               // left unchanged.
               userFieldNames[i] = "";
            }
         }
         // the log table's user columns carry the names
         UserDefined.setFlexColName(i, userFieldNames[i]);
      }
   }

   final String getName2(int iColumn) {
      if (MainLogFrame.debugLevel > 2) {
         if (((iColumn % 9) == 0) && (iColumn < userFieldNames.length)) {
            System.out.println("UserDefined: getName(" + iColumn + ")=" + userFieldNames[iColumn]);
         }
      }
      // An index of 10 or above returns an empty string.
      if (iColumn < userFieldNames.length) {
         return userFieldNames[iColumn];
      }
      return "";
   }

   final int getId(int iColumn) {
      // -1 marks an index outside 0 to 9. A valid column without a matched name may still return 0
      // or an earlier id.
      if ((iColumn >= 0) && (iColumn < userFieldIds.length)) {
         return userFieldIds[iColumn];
      }
      return -1;
   }

   final static void setId(int iColumn, int id) {
      // The id is stored without checking it against defaultFieldIds, and the column's name is
      // left alone.
      if ((iColumn >= 0) && (iColumn < userFieldIds.length)) {
         userFieldIds[iColumn] = id;
      }
   }

   final static void setName(int iColumn, String value) {
      if (MainLogFrame.debugLevel > 2) {
    	  System.out.println("UserDefined: setUserFieldName(" + iColumn + ")=" + value);
      }
      // Unlike reInit2, a null or empty value is stored and published as given, with no default
      // fallback; a non-empty value goes through the same match-or-blank lookup.
      if ((iColumn >= 0) && (iColumn < userFieldNames.length)) {
         userFieldNames[iColumn] = value;
         if ((userFieldNames[iColumn] != null) && (userFieldNames[iColumn].length() > 0)) {
            boolean foundID = false;
            int j;
            for (j = 0; j < defaultFieldNames.length; j++) {
               if (userFieldNames[iColumn].equals(defaultFieldNames[j])) {
                  foundID = true;
                  break;
               }
            }
            if (foundID) {
               userFieldIds[iColumn] = defaultFieldIds[j];
            } else {
               userFieldNames[iColumn] = "";
            }
         }
         UserDefined.setFlexColName(iColumn, userFieldNames[iColumn]);
      }
      return;
   }

   /**
    * Returns the first column with this exact name, so duplicate names resolve to the lower index,
    * or -1 when none matches.
    */
   private final int indexOfName(String name) {
      for (int i = 0; i < userFieldNames.length; i++) {
         if (userFieldNames[i].equals(name)) {
            return i;
         }
      }
      return -1;
   }

   /**
    * Returns the first column holding this id. Because ids start at 0, searching for 0 also
    * matches a column never assigned, as well as one named S.
    */
   private final int indexOfId(int ID) {
      for (int i = 0; i < userFieldIds.length; i++) {
         if (ID == userFieldIds[i]) {
            return i;
         }
      }
      return -1;
   }
}
