/*
 * Collects static helpers for the logging program: font variants derived from the default Swing
 * label font, band lookup and text formatting of frequencies, parsing of version strings, times
 * and numbers, hex dumps, and date output in a selectable format. The only shared mutable state is
 * dateFormat, set through setDateFormat and read by formatDate and getDatePattern2, so a change
 * affects every later formatted date and pattern. addNl and removeNl are inverse escapes that let
 * multi-line text containing semicolons be stored on one line. All fonts are built once when the
 * class loads, by creating a JLabel and reading its font.
 */
package org.galvono.jlog;

import java.awt.Font;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;

import javax.swing.JLabel;

import org.galvono.common.Tokenizer;

/**
 * Provides a bucket for all generic or common functions to be used globally or
 * contained class or package. 
 * Rather than defining or duplicating such functions in individual classes
 * they are defined together in one place as static functions.
 * 
 */
public class Util {
    /**
     * Values for dateFormat; formatDate and getDatePattern2 branch on them, and a value outside
     * 0..3 makes formatDate return an empty string.
     */
    public static final int intDate = 0; // date as "yyyy-mm-dd"
    public static final int euroDate = 1; // dd.mm.yyyy  //$NON-NLS-1$
    public static final int usDate = 2; // mm/dd/yyyy //$NON-NLS-1$
    /**
     * Selects compact output with no separators in formatDate; getDatePattern2 has no case for it
     * and falls back to defaultDatePattern.
     */
    public static final int adifDate = 3;
    public static final String defaultDatePattern = "yyyy-MM-dd"; // ISO 8601  //$NON-NLS-1$
    /**
     * Shared by all callers and changed only through setDateFormat.
     */
    private static int dateFormat = intDate; // default=yyyy-MM-dd 
    /**
     * Lowercase digits used by asHex; bytesToHex uses the uppercase HEX_ARRAY instead, so the two
     * dumps differ in letter case.
     */
    private static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();
   
    private static final byte[] HEX_ARRAY = "0123456789ABCDEF".getBytes(StandardCharsets.US_ASCII);
    
    /**
     * The label is created only to read the default Swing font; every derived font below keeps its
     * face name.
     */
    private static JLabel dummyLabel = new JLabel(); // get default font...
    static final Font normalFont = dummyLabel.getFont();
    private static String name = normalFont.getFontName();
    /**
     * Derived sizes are offsets from this one: for a 12-point default, larger is 14, largest 16,
     * smaller 10 and smallest 8.
     */
    private static int fontSize = normalFont.getSize(); 
    public static final Font largerFont = new Font(name, Font.PLAIN, fontSize + 2);
    public static final Font largerFontBold = new Font(name, Font.BOLD, fontSize + 2);
    public static final Font largestFont = new Font(name, Font.PLAIN, fontSize + 4);
    public static final Font largestFontBold = new Font(name, Font.BOLD, fontSize + 4);
    public static final Font normalFontBold = new Font(name, Font.BOLD, fontSize);
    public static final Font smallerFont = new Font(name, Font.PLAIN, fontSize - 2);
    public static final Font smallerFontBold = new Font(name, Font.BOLD, fontSize - 2);
    public static final Font smallestFont = new Font(name, Font.PLAIN, fontSize - 4);
    public static final Font smallestFontBold = new Font(name, Font.BOLD, fontSize - 4);
    
    /**
     * check if the string is numeric, using the locale's minus sign and
     * decimal separator
     * @param str
     * @return 
     */
    public static boolean isStringNumeric(String str) {  
        // Symbols come from the default locale on each call, so a locale change takes effect on
        // the next call.
        DecimalFormatSymbols currentLocaleSymbols = DecimalFormatSymbols.getInstance();  
        char localeMinusSign = currentLocaleSymbols.getMinusSign();  
         
        // The first character is checked apart from the rest because only it may be the minus
        // sign; the string must be non-null and non-empty, since charAt(0) is read
        // unconditionally.
        if ( !Character.isDigit( str.charAt( 0 ) ) && str.charAt( 0 ) != localeMinusSign ) return false;  
         
        boolean isDecimalSeparatorFound = false;  
        char localeDecimalSeparator = currentLocaleSymbols.getDecimalSeparator();  
         
        // Remaining characters must be digits, except for a single decimal separator: with '.' as
        // separator "-3.5" passes, while "3.5.1" fails at the second '.'.
        for ( char c : str.substring( 1 ).toCharArray() )  
        {  
            if ( !Character.isDigit( c ) )  
            {  
                if ( c == localeDecimalSeparator && !isDecimalSeparatorFound )  
                {  
                    isDecimalSeparatorFound = true;  
                    continue;  
                }  
                return false;  
            }  
        }  
        return true;  
    }  

    // e.g converts \n --> newline
    public static String addNl(String val) {
        // null gives an empty string rather than an exception, the same as in removeNl.
        if (val == null) return "";
        StringBuilder buf = new StringBuilder();
        int i = 0, len = val.length();
        while (i < len) {
           // The i + 1 < len check keeps a trailing backslash from reading past the end; such a
           // backslash is copied as is.
           if ( (val.charAt(i) == '\\') && (i + 1 < len) && (val.charAt(i+1) == 'n') ) {
               buf.append("\n");
               i+=2;
           }else if ( (val.charAt(i) == '\\') && (i + 1 < len) && (val.charAt(i+1) == 0xa7) ) {
               buf.append(";");
               i+=2; 
           }else {
              buf.append(val.charAt(i++)); 
           }
        }
        return buf.toString();
    }
    // e.g. converts ; to \§
    public static String removeNl(String val) {
        if (val == null) return "";
        StringBuilder buf = new StringBuilder();
        int i = 0, len = val.length();
        while (i < len) {
           if (val.charAt(i) == '\n' ) {
               buf.append("\\n");
               i++;
           }else if (val.charAt(i) == ';') {
               buf.append("\\\u00a7");
               i++;
           } else {
               buf.append(val.charAt(i++)); 
           }
        }
        return buf.toString();
    }
    
    /**
     * converts a frequency like 14.345 to the 14 MHz band
     *  of Frequency in MHz to Band or range number e.g. 3.5 or 14... 
     * @param freq  
     * @return the band designator as string, empty if not in a known band 
     */
    public static String convertFreqToFreqBand(String freq) {
        // null or empty input returns no band before any parsing is tried.
        if ( (freq == null) || (freq.length() == 0) ) return "";      
        // handle 3,5 vs 3.5
        if ( freq.indexOf(',') >= 0 ) freq = freq.replaceAll(",", "."); //$NON-NLS-1$
        float frq = 0;
        try {
            // On unparseable input frq stays 0, which lies in no range below, so the result is
            // empty.
            frq = Float.valueOf(freq);
        }catch(Exception ex) {
            // just general trap for number parse
        }
        
        // Ranges are in MHz, inclusive at both ends and tested in order, first match wins;
        // "14.074" fails every earlier test and returns "14", while 14.36 falls between ranges and
        // gives "".
        if ( (frq >= 0.136f) && (frq <= 0.137f) ) return "0.136";  //$NON-NLS-1$
        if ( (frq >= 0.501f) && (frq <= 0.504f) ) return "0.501";  //$NON-NLS-1$
        if ( (frq >= 1.8f) && (frq <= 2.0f) ) return "1.8";  //$NON-NLS-1$
        if ( (frq >= 3.5f) && (frq <= 4.0f) ) return "3.5";  //$NON-NLS-1$
        if ( (frq >= 5.0f) && (frq <= 5.7f) ) return "5";  //$NON-NLS-1$
        if ( (frq >= 7.0f) && (frq <= 7.3f) ) return "7";  //$NON-NLS-1$
        if ( (frq >= 10.0f) && (frq <= 10.15f) ) return "10";  //$NON-NLS-1$
        if ( (frq >= 14.0f) && (frq <= 14.35f) ) return "14";  //$NON-NLS-1$
        if ( (frq >= 18.0f) && (frq <= 18.168f) ) return "18";  //$NON-NLS-1$
        if ( (frq >= 21.0f) && (frq <= 21.45f) ) return "21";  //$NON-NLS-1$
        if ( (frq >= 24.0f) && (frq <= 24.99f) ) return "24.5";  //$NON-NLS-1$
        if ( (frq >= 28.0f) && (frq <= 29.7f) ) return "28";   //$NON-NLS-1$
        if ( (frq >= 50.0f) && (frq <= 54.0f) ) return "50";  //$NON-NLS-1$
        if ( (frq >= 70.0f) && (frq <= 71.0f) ) return "70";  //$NON-NLS-1$
        if ( (frq >= 144.0f) && (frq <= 148.0f) ) return "144";  //$NON-NLS-1$
        if ( (frq >= 222.0f) && (frq <= 225.0f) ) return "220";  //$NON-NLS-1$
        if ( (frq >= 420.0f) && (frq <= 450.0f) ) return "432"; //$NON-NLS-1$
        if ( (frq >= 902.0f) && (frq <= 928.0f) ) return "902";  //$NON-NLS-1$
        if ( (frq >= 1240.0f) && (frq <= 1300.0f) ) return "1300";  //$NON-NLS-1$
        if ( (frq >= 2300.0f) && (frq <= 2450.0f) ) return "2300";  //$NON-NLS-1$
        return "";
    }
    
    /**
     * reduce integer frequency to e.g. 14 for 14.000.000 Hz
     *  of Frequency in Hz to Band or range number e.g. 3.5 or 20... 
     * @param frequency integer frequency in Hz
     * @return converts frequency to string 
     */
    static String frqToBand(int frequency) {
        // Integer division by 1000000 truncates to whole MHz: 14074000 gives "14", and 432100000
        // gives "432", which passes through unchanged.
        String str = String.valueOf(frequency/1000000);
        // Some whole-MHz values are renamed to their band: 29600000 Hz gives "29" and is reported
        // as "28", and 3700000 gives "3" and becomes "3.5".
        if (str.equals("29"))  {
            str = "28";   //$NON-NLS-1$
        }else if (str.equals("145")) {
            str = "144"; 
        }else if (str.equals("24")) {
            str = "24.5"; 
        }else if (str.equals("3")) {
            str = "3.5"; 
        }else if (str.equals("1")) {
            str = "1.8"; 
        }
        return str;
    }
    
    
    /**
     *  Of Frequency in Hz to string String e.g. 7.XXX
     * @param frequency integer frequency in Hz
     * @param isInsertSeparator boolean true if a space is inserted before the last three digits
     * @return converts frequency to string 
     */
    static String frqToString(int frequency, boolean isInsertSeparator) {
        StringBuilder buf = new StringBuilder();
        // needs to be fixed count, increase by mega and make string then substring 1 
        buf.append(frequency/1000000).append('.');
        // Adding 1000000 to the remainder gives a seven-digit number whose first digit is then
        // dropped, so the fraction always has six digits: for 14074000 the remainder 74000 becomes
        // 1074000, then "074000", giving "14.074000".
        int rem = frequency%1000000 + 1000000;
        buf.append(String.valueOf(rem).substring(1));
        if (isInsertSeparator) {
           // The space goes before the last three digits, turning "14.074000" into "14.074 000".
           buf.insert(buf.length() - 3, ' ');
        }    
        return buf.toString();   
    }
    
    /** 
     * converts a numerical version string like X.Y.Z to a comparable number
     * 
     * @param ver string containing version string
     * @return the long integer value of the string or -1 on any error of parse
     */
    static long parseVersionString(String ver) {
        // A string without a dot is rejected at once with -1, so a bare "5" is not accepted as a
        // version.
        if ( ver.indexOf('.') >= 0 ) {
            Tokenizer tok = new Tokenizer(ver, '.', '\r');
            String str = tok.getNextToken();
            try {
                // Each field takes two decimal digits of weight: major times 100000000, then
                // 1000000, 10000, 100 and 1; "1.2.3" gives 100000000 + 2000000 + 30000 =
                // 102030000.
                long version = Long.valueOf(str).longValue()*100000000L;
            
                str = tok.getNextToken();
                // An empty token leaves its field at zero, so "1.2" and "1.2.0" yield the same
                // number.
                if (str.length() > 0 ){
                    if (str.length() == 1) str = "0" + str; //$NON-NLS-1$
                    version += Long.valueOf(str).intValue()*1000000;
                }
                str = tok.getNextToken();
                if (str.length() > 0 ){
                    if (str.length() == 1) str = "0" + str; //$NON-NLS-1$
                    version += Long.valueOf(str).intValue()*10000;
                }
                str = tok.getNextToken();
                if (str.length() > 0 ){
                    if (str.length() == 1) str = "0" + str; //$NON-NLS-1$
                    version += Long.valueOf(str).intValue()*100;
                }
                str = tok.getNextToken();
                if (str.length() > 0 ){
                    if (str.length() == 1) str = "0" + str; //$NON-NLS-1$
                    version += Long.valueOf(str).intValue(); 
                }
                return version;
            } catch (NumberFormatException ex) {
                return -1;
            }
        }else {
           return -1; 
        }
    }
    
    /**
     * Returns the last character of the call's prefix as a number, or -1 when the prefix is empty
     * or ends in a non-digit; the call is uppercased first, so LogTableModel.parsePrefix always
     * gets uppercase input.
     */
    static int parseArea(String call) {
        int area = -1;
        call = call.toUpperCase();
        String prefix = LogTableModel.parsePrefix(call);
        
        if (prefix.length() > 0) {
           // the area is the last digit of the prefix
           String dig = prefix.substring(prefix.length()-1);
           try {
              area = Integer.valueOf(dig);
           }catch(Exception ex) {
              // probably not a digit!
           }
        }            
        return area;
    }
    /**
     * module specific for seq # stuff.
     */
    static synchronized String formatSeqNo(int seqNo) {
        StringBuilder buf = new StringBuilder();
        // The thousands digit is written only when needed, so at least three digits always appear:
        // 7 gives "007", 42 gives "042" and 1234 gives "1234".
        if (seqNo >= 1000) {
           buf.append(seqNo / 1000); 
        }
        buf.append((char)('0' + seqNo % 1000 / 100));
        buf.append((char)('0' + seqNo % 100 / 10));
        buf.append((char)('0' + seqNo % 10));        
        return buf.toString();
    }
    
     /**
     * formats the time as hh:mm.
     */
    static synchronized String formatTime(Calendar cal) { 
        StringBuilder buf = new StringBuilder();                
        // Hour and minute are each zero-padded to two digits, so 9:05 gives "09:05".
        int i = cal.get(Calendar.HOUR_OF_DAY); // Calendar.HOUR_OF_DAY is 0 to 23
        if (i < 10) buf.append('0');
        buf.append(String.valueOf(i));
        buf.append(':');                            
        i = cal.get(Calendar.MINUTE);
        if (i < 10) buf.append('0');
        buf.append(String.valueOf(i));
        return buf.toString();
    }
    
     /**
     * "deep-dump" buffer bytes as hex.
     * @param buf byte input buffer
     * @param len int length of buffer
      * @return hex string
     */
    public static String asHex(byte buf[], int len)
    {
      // Three characters per byte, two hex digits and a space, so the result ends in a space:
      // bytes 0x1F, 0xA0 give "1f a0 ". Only the first len bytes are dumped, and len must not
      // exceed buf.length.
      char[] chars = new char[3 * len];
      for (int i = 0; i < len; ++i)
      {
        // Masking before the shift keeps the index within 0..15 even for negative bytes.
        chars[3 * i] = HEX_CHARS[(buf[i] & 0xF0) >>> 4];
        chars[3 * i + 1] = HEX_CHARS[buf[i] & 0x0F];
        chars[3 * i + 2] = ' ';
      }
      return new String(chars);
    }
    /**
     * returns a date string in the configured date format.
     * 
     * @return the formatted date
     */
    static synchronized String formatDate(Calendar cal) { 
        StringBuilder buf = new StringBuilder();
        final int dd = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar counts months from zero, so January becomes 1 here.
        final int mm = cal.get(Calendar.MONTH) + 1;
        final int yyyy = cal.get(Calendar.YEAR); 
        // Every branch zero-pads values below 10: euroDate gives dd.mm.yyyy, usDate mm/dd/yyyy,
        // intDate yyyy-mm-dd and adifDate yyyymmdd with no separators; any other dateFormat leaves
        // the buffer empty.
        if (dateFormat == euroDate) {
            if (dd < 10) buf.append('0');
            buf.append(String.valueOf(dd));
            buf.append('.');
            if (mm < 10) buf.append('0');
            buf.append(String.valueOf(mm));
            buf.append('.');
            if (yyyy < 10) buf.append('0');
            buf.append(String.valueOf(yyyy));
        } else if (dateFormat == usDate) {
            if (mm < 10) buf.append('0');
            buf.append(String.valueOf(mm));
            buf.append('/');
            if (dd < 10) buf.append('0');
            buf.append(String.valueOf(dd));
            buf.append('/');
            if (yyyy < 10) buf.append('0');
             buf.append(String.valueOf(yyyy));        
        } else if (dateFormat == intDate) {
            if (yyyy < 10) buf.append('0');
            buf.append(String.valueOf(yyyy));
            buf.append('-');             
            if (mm < 10) buf.append('0');
            buf.append(String.valueOf(mm));
            buf.append('-');
            if (dd < 10) buf.append('0');
            buf.append(String.valueOf(dd));
        } else if (dateFormat == adifDate) {
            if (yyyy < 10) buf.append('0');
            buf.append(String.valueOf(yyyy));            
            if (mm < 10) buf.append('0');
            buf.append(String.valueOf(mm));            
            if (dd < 10) buf.append('0');
            buf.append(String.valueOf(dd));
        }         
        return buf.toString();
    }
    
    /**
     * 
     * @return  Return the date pattern for the configured date format,
     * defaulting to ISO 8601 (i.e. "yyyy-MM-dd").
     */
    public static final String getDatePattern2() {
       // adifDate and intDate both fall through to defaultDatePattern.
       if (dateFormat == euroDate) {
           return "dd.MM.yyyy";   //$NON-NLS-1$
       } else if (dateFormat == usDate) {
           return "MM/dd/yyyy";     //$NON-NLS-1$
       }
       return defaultDatePattern;        
    }
    
    /**
     * Stores fmt as given; formatDate and getDatePattern2 read it on their next calls.
     */
    static void setDateFormat(int fmt) {
        dateFormat = fmt;
    }
    
    public static int getDateFormat() {
        return dateFormat;
    }
    
    // isNumeric with an empty string fails...
    public static boolean isNumeric(String str) {
        // Accepts whatever Double.parseDouble accepts, including signs, exponents such as "1e3"
        // and surrounding whitespace; null is rejected before parsing.
        if (str == null) return false;
        try {
           Double.parseDouble(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }
    public static boolean isInteger(String str) {
        if (str == null) return false;
        // Same pattern with Integer.parseInt, so decimals such as "3.5" and values beyond int
        // range fail.
        try {
           Integer.parseInt(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }
    
    static boolean frqCompareEqual(String frq, Object fl) {
        // Compares numerically, so "14.0" and an object printing "14" are equal; non-numeric text
        // throws NumberFormatException and a null fl throws NullPointerException.
        if (Double.valueOf(frq).equals(Double.valueOf(fl.toString()))) return true;
        return false;
    }
    
    // takes ca. 2031 and converts to 20:31
    static String parseTime(String tm) {
        // Comma and dot are turned into ':' first, so "9.36" is handled like "9:36".
        tm = tm.replace(",", ":").replace(".", ":");
        // Four characters: "2031" gives "20:31" and "9:36" gives "09:36".
        if (tm.length() == 4) {   // hhmm, h:mm, h.mm 
            if (tm.indexOf(':') < 0) {
                tm = tm.substring(0, 2) + ":" + tm.substring(2);   
            } else if (tm.indexOf(':') == 1) {
                tm = "0" + tm.substring(0, 1) + ":" + tm.substring(2);
            } else if (tm.indexOf(':') == 2) {
                tm = tm.substring(0, 2) + ":0" + tm.substring(3);
            }
        } else if (tm.length() == 3) {
            // handle 936 => 09:36
            if (tm.indexOf(':') < 0) {
                // Three characters: "936" gives "09:36".
                tm = "0" + tm.substring(0, 1) + ":" + tm.substring(1);
            } else if (tm.indexOf(':') == 1) {
                // A single-digit minute is padded as well: "9:5" gives "09:05".
                tm = "0" + tm.substring(0, 1) + ":0" + tm.substring(2);
            }
        } else if (tm.length() == 6) {
            if (tm.indexOf(':') < 0) {
               // Six digits are read as hhmmss, so "203145" gives "20:31:45".
               tm = tm.substring(0, 2) + ":" + tm.substring(2, 4) + ":" + tm.substring(4);
            }
        } else if (tm.length() == 5) {
            if (tm.indexOf(':') < 0) {
               // Five digits are read as hmmss with no leading zero added: "93145" gives
               // "9:31:45".
               tm = tm.substring(0, 1) + ":" + tm.substring(1, 3) + ":" + tm.substring(3);
            }
        } else if (tm.length() == 13) { // date_time stamp, time after the '_'
            if (tm.indexOf('_') == 6) {
               // Only the part after the '_' is kept: characters 7-8, 9-10 and 11-12 become
               // hh:mm:ss.
               tm = tm.substring(7, 9) + ":" + tm.substring(9, 11) + ":" + tm.substring(11);
            }
        } 
        
        // Other lengths, and layouts not matched above, come back unchanged apart from the
        // separator replacement.
        return tm;
    }
    
    public static String bytesToHex(byte[] bytes) {
        byte[] hexChars = new byte[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking to 0..255 keeps v >>> 4 inside the table for bytes at or above 0x80; output
            // is two uppercase digits per byte with no spaces, so 0x1F, 0xA0 give "1FA0".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars, StandardCharsets.UTF_8);
    }
    
    
}
