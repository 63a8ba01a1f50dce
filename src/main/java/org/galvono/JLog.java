/*
 * Starts the application: main takes a look and feel from the first line of conf/LAF.1 or the
 * platform default, keeps a log file named on the command line, and activates downloaded jar
 * updates by rotating files between conf and save. It then creates the shared Startup object,
 * writes menu, dialog, mono and text area fonts from a FontHandler into UIManager, and constructs
 * JLog with the handler's size modifier. The constructor scales every font in the defaults by that
 * modifier and then calls init on the Startup object kept in a static field, so main must run
 * first.
 */
package org.galvono;

import java.awt.Font;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Enumeration;

import javax.swing.JOptionPane;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

public class JLog {

    /**
     * Holds the log file path from the command line, set in main only when args[0] ends in .jdb
     * or, in any letter case, .adi; stays null otherwise.
     */
    static String inputFile = null;

    /**
     * Created in main with argument false, which calls cleanUp on it before any font is set.
     */
    static Startup startup;

    /**
     * A modifier of 0 leaves every font as the look and feel and main set it; any other value is
     * added in points to each font size, so a 12-point font with modifier -2 becomes 10 points.
     */
    public JLog(int fontSizeModifier) {

        if ( fontSizeModifier != 0 ) {
            UIDefaults defaults = UIManager.getDefaults();
            // keys() lists a key put in main twice (its font and the look-and-feel's); keySet
            // lists it once, so the modifier is not added twice.
            for (Enumeration keys = Collections.enumeration(defaults.keySet()); keys.hasMoreElements();) {
                Object key = keys.nextElement();
                Object value = defaults.get(key);
                if (value != null && value instanceof Font) {
                    // The modifier applies to the font in effect, a font put under the same key
                    // in main included.
                    Font font = (Font) value;
                    if (font != null) {
                        float size = font.getSize2D();
                        // deriveFont keeps family and style and changes only the float size;
                        // FontUIResource marks the result as a UI default, like the look-and-feel
                        // fonts it replaces.
                        UIManager.put(key, new FontUIResource(font.deriveFont(size+new Integer(fontSizeModifier).floatValue())));
                    }
                }
            }
        }

        // startup is static and assigned in main. The constructor must not run before main has created
        // it.
        startup.init();
    }

    /**
     * Returns the first line of conf/LAF.1, used as a look-and-feel class name, or null when the
     * file is missing or cannot be read; the stream is closed on success and after a read error.
     */
    private static String readLAF() {
        InputStream ins = null;
        String buf = null;

        try {
            ins = new FileInputStream("conf/LAF.1");
            DataInput dinp = new DataInputStream(ins);
            buf = dinp.readLine();
            ins.close();
            return buf;

        } catch (FileNotFoundException ex) {
            // ignore
        } catch (Exception ex) {

            try { 
              if (ins != null)
                ins.close();
            } catch (IOException er) {
              // ignore
            }
        }
        return null;
    }

    public static void main(String[] args) {

        // First of all, we have to determine if we are running Java 1.1 or Java 1.2 or better.
        String javaVersion = System.getProperty("java.version");
        // Taken as true unless java.version starts with 1.1; it gates the setLastModified calls
        // below, a File method absent from 1.1 runtimes.
        boolean java2 = true;

        if ( javaVersion.startsWith("1.1") ) {
            java2 = false;
        }

        // Set the look and feel of this application
        // ---------------------------------------------------------------------------------------
        String defaultLAF = readLAF();
        try {
            // An empty or missing setting falls back to the platform's own look and feel; a class
            // name that fails only prints a stack trace and Swing keeps its current look and feel.
            if (defaultLAF == null || defaultLAF.length() == 0) {
                defaultLAF = UIManager.getSystemLookAndFeelClassName();
            }
            if (defaultLAF != null) {
                try {
                    UIManager.setLookAndFeel(defaultLAF);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // The .jdb check is case-sensitive while .adi is not, so LOG.ADI is accepted and
            // LOG.JDB is not; any other argument is ignored.
            if (args.length > 0 && args[0] != null) {
                if (args[0].endsWith(".jdb") || args[0].toLowerCase().endsWith(".adi")) {
                    inputFile = args[0];
                }
            }
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }


        // check if we have any new files to apply
        String filename1 = "jlog.jar";
        String filename2 = "jlogmain.jar";
        File newFile1 = new File("save/NEW-" + filename1);
        File newFile2 = new File("save/NEW-" + filename2);
        boolean res1 = true;
        boolean res2 = true;
        // Each update rotates three generations: save/OLD- moves to save/XOLD- after an earlier
        // XOLD- is deleted, the jar in conf moves to save/OLD-, and save/NEW- becomes the jar in
        // conf. Only the last rename's result is kept, and it stays true when no NEW- file exists.
        if (newFile1.isFile()) {

            // first, rename old to very old
            File veryOldFile =  new File("save/XOLD-" + filename1);
            File saveFile    =  new File("save/OLD-" + filename1);
            if( saveFile.isFile() ) {
                veryOldFile.delete();
                // The time read before the rename is set again on the moved file when the runtime
                // supports it.
                long tt = saveFile.lastModified();
                saveFile.renameTo(veryOldFile);
                if (java2)
                    veryOldFile.setLastModified(tt);
            }
            // second, rename current to old
            File currFile = new File("conf/" + filename1);
            saveFile =  new File("save/OLD-" + filename1);
            if (currFile.isFile()) {
                long tt = currFile.lastModified();
                currFile.renameTo(saveFile);
                if (java2)
                    saveFile.setLastModified(tt);
            }
            // and last, rename new to current
            res1 = newFile1.renameTo(currFile);
        }

        // Same rotation for the second jar, run whether or not the first one succeeded.
        if (newFile2.isFile()) {

            // first, rename old to very old
            File veryOldFile =  new File("save/XOLD-" + filename2);
            File saveFile    =  new File("save/OLD-" + filename2);
            if( saveFile.isFile() ) {
                veryOldFile.delete();
                long tt = saveFile.lastModified();
                saveFile.renameTo(veryOldFile);
                if (java2)
                    veryOldFile.setLastModified(tt);
            }
            // second, rename current to old
            File currFile = new File("conf/" + filename2);
            saveFile =  new File("save/OLD-" + filename2);
            if (currFile.isFile()) {
                long tt = currFile.lastModified();
                currFile.renameTo(saveFile);
                if (java2)
                    saveFile.setLastModified(tt);
            }
            // and last, rename new to current
            res2 = newFile2.renameTo(currFile);
        }

        // The warning appears only when a final rename failed and the NEW- file is still in place;
        // a missing NEW- file shows nothing. It is shown before any font is set, so it uses the
        // look-and-feel fonts.
        if ((!res1 && newFile1.isFile()) ||
            (!res2 && newFile2.isFile())) {
                javax.swing.JOptionPane.showMessageDialog(
                    null, 
                    "An Update has been downloaded but is not yet activated.\nClose jLog and run 'jLog Update' to activate.", 
                    "jLog Update",
                    javax.swing.JOptionPane.WARNING_MESSAGE);
        }

        // initialise the Startup Class
        startup = new Startup(false); 
        // Startup exists from here on; cleanUp runs now, and the constructor calls init later,
        // after all fonts are in place.
        startup.cleanUp();

        // Set additional options for the MacOS X operating system
        // ---------------------------------------------------------------------------------------        
        if (System.getProperty("os.name").startsWith("Mac OS")) {
            // Asks for the menu bar at the top of the screen; any error from setting the property
            // is ignored.
            try {
              System.setProperty("apple.laf.useScreenMenuBar", "true");
            } catch ( NoSuchMethodError err ) {
                // ignore
            } catch (Exception ex) {
              // ignore
            }
        }

        // Set the fonts used by this application.
        // ---------------------------------------------------------------------------------------        
        FontHandler fh = new FontHandler();
      
        // menu font
        String menuFontName = fh.getMenuFontName();
        int menuFontSize = fh.getMenuFontSize();
        // Each font group is applied only when the handler gives a non-empty name and a positive
        // size; otherwise those keys keep the look-and-feel fonts, which the constructor's
        // modifier still scales.
        if ( menuFontName != null && menuFontName.length() > 0 && menuFontSize > 0 ) {
            // The menu font also covers tool tips, the toolbar, option panes, popup menus and
            // internal frame titles.
            Font menuFont = new Font(fh.getMenuFontName(), Font.PLAIN, menuFontSize);
            if ( menuFont != null ) {
                UIManager.put("Menu.font", menuFont);
                UIManager.put("MenuBar.font", menuFont);
                UIManager.put("MenuItem.font", menuFont);
                UIManager.put("ToolTip.font", menuFont);
                UIManager.put("ToolBar.font", menuFont);
                UIManager.put("OptionPane.font", menuFont);
                UIManager.put("OptionPane.buttonFont", menuFont);
                UIManager.put("OptionPane.messageFont", menuFont);
                UIManager.put("RadioButtonMenuItem.font", menuFont);
                UIManager.put("ComboBoxMenuItem.font", menuFont);
                UIManager.put("PopupMenu.font", menuFont);
                UIManager.put("InternalFrame.titleFont", menuFont);
            }
        }

        // dialog font
        String dialogFontName = fh.getDialogFontName();
        int dialogFontSize = fh.getDialogFontSize();
        if ( dialogFontName != null && dialogFontName.length() > 0 && dialogFontSize > 0 ) {
            // The dialog font covers labels, text fields, tables, lists, buttons, tabs, panels and
            // most other components.
            Font dialogFont = new Font(dialogFontName, Font.PLAIN, dialogFontSize);
            if ( dialogFont != null ) { 
                System.out.println("Setting dialogFont=" + dialogFontName + " Size=" + dialogFontSize );
                UIManager.put("Label.font", dialogFont);
                UIManager.put("TextField.font", dialogFont);
                UIManager.put("FormattedTextArea.font", dialogFont);
                UIManager.put("TextPane.font", dialogFont);
                UIManager.put("ViewPort.font", dialogFont);
                UIManager.put("TabbedPane.font", dialogFont);
                UIManager.put("EditorPane.font", dialogFont);
                UIManager.put("ComboBox.font", dialogFont);
                UIManager.put("RadioButton.font", dialogFont);
                UIManager.put("CheckBox.font", dialogFont);
                UIManager.put("Table.font", dialogFont);
                UIManager.put("TableHeader.font", dialogFont);
                UIManager.put("TableHeader.font", dialogFont);
                UIManager.put("List.font", dialogFont);
                UIManager.put("Button.font", dialogFont);
                UIManager.put("ToggleButton.font", dialogFont);
                UIManager.put("Panel.font", dialogFont);
                UIManager.put("ProgressBar.font", dialogFont);
                UIManager.put("CheckBoxMenuItem.font", dialogFont);
                UIManager.put("TitledBorder.font", dialogFont);
                UIManager.put("ScrollPane.font", dialogFont);
                UIManager.put("ProgressBar.font", dialogFont );
            }
        }

        // mono font
        String monoFontName = fh.getMonoFontName();
        int monoFontSize = fh.getMonoFontSize();
        if ( monoFontName != null && monoFontName.length() > 0 && monoFontSize > 0 ) {
            // The mono font applies only to password fields and spinners.
            Font monoFont = new Font(monoFontName, Font.PLAIN, monoFontSize);
            if ( monoFont != null ) { 
                System.out.println("Setting monoFont=" + monoFontName + " Size=" + monoFontSize );
                UIManager.put("PasswordField.font", monoFont);
                UIManager.put("Spinner.font", monoFont);
            }
        }

        // text area font
        String textAreaFontName = fh.getTextAreaFontName();
        int textAreaFontSize = fh.getTextAreaFontSize();
        if ( textAreaFontName != null && textAreaFontName.length() > 0 && textAreaFontSize > 0 ) {
            Font textAreaFont = new Font(textAreaFontName, Font.PLAIN, textAreaFontSize);
            if ( textAreaFont != null ) { 
                System.out.println("Setting textAreaFont=" + textAreaFontName + " Size=" + textAreaFontSize );
                // TextArea is kept apart from the dialog font's TextField and TextPane keys, so
                // plain text areas can have their own font.
                UIManager.put("TextArea.font", textAreaFont );
            }
        }

        // Really launch the application
        // ---------------------------------------------------------------------------------------        
        new JLog(fh.getFontSizeModifier());

    }

}
