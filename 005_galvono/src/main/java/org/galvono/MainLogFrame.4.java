package org.galvono;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ResourceBundle;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

@SuppressWarnings({"deprecation", "rawtypes", "serial"})
public class MainLogFrame extends JFrame
{

  static int I = 0;
  static ResourceBundle addChangeListener = ResourceBundle.getBundle("org.galvono.Res");

  public static boolean isNewEntry = true;
  private static String addChoosableFileFilter = "";
  static String Z = "Dialog";
  public String inputFile = "Logbook.jdb";

  JMenu getLocation = new JMenu();

  static PA b = null;
  private static DT addFocusListener = null;
  private static ZO dispose = null;
  private static XC addItem = null;
  private static int convertTime = -1;
  private EU get = null;
  static boolean getDividerLocation = false;

  JCheckBoxMenuItem getSize = new JCheckBoxMenuItem();
  CW s;

  public static OA editEntryDlg = null;
  static YV F = null;
  public static ID keyer;

  JMenuItem GI = new JMenuItem();

  /**
   * Show the recovery dialog if the backup file holds a previous entry.
   */
  private void addFocusListener()
  {
    try
    {
      InputStream is = new FileInputStream("save/BACKUP.txt");
      String line = new DataInputStream(is).readLine();
      is.close();
      // A missing line (empty file) or one of 30 characters or fewer counts as no saved entry.
      if (line != null && line.length() > 30)
      {
        GI gi = new GI(this, addChangeListener.getString("jLog_Recovery"), false);
        Dimension popSize = gi.getPreferredSize();
        Dimension frmSize = getSize();
        Point loc = getLocation();
        // Centers the dialog on the frame. For example, a frame 800 wide at x=100 with a dialog
        // 400 wide gives x=300.
        gi.setLocation((frmSize.width - popSize.width) / 2 + loc.x, (frmSize.height - popSize.height) / 2 + loc.y);
        gi.show();
      }
    }
    catch (Exception e)
    {
      // Any failure lands here, including a missing backup file.
      JOptionPane.showMessageDialog(this, addChangeListener.getString("Reading_Backup_file"), addChangeListener.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
    }
  }
  
  /**
   * Read the first line of the view file with the given number.
   * @return the string read, or an empty string if the file can't be read.
   */
  private String addItem(int number)
  {
    if (I > 2) System.out.println("readViewFile(" + number + ")");
    String line = null;
    String viewfile = "conf/jLog-view" + String.valueOf(number);
    try
    {
      InputStream is = new FileInputStream(viewfile);
      line = new DataInputStream(is).readLine();
    }
    catch (Exception e)
    {
      System.out.println(addChangeListener.getString("_jLog_view_file_not"));
      // Only a missing first view file calls B().
      if (number == 1) B();
      line = addChoosableFileFilter;
    }
    return line;
  }  

  /**
   * Process window close event.
   *
   * @param e ActionEvent.
   */
  final void Z(ActionEvent e)
  {
    if (editEntryDlg != null)
    {
      if (isNewEntry)
        F((ActionEvent) null);
    }

    boolean ok = true;

    keyer.I();

    // The default of YES lets a clean table go straight on to exit.
    int opt = JOptionPane.YES_OPTION;

    // If the file is dirty and has not been saved, ask if we should save.
    if (b.isTableDirty() == true && inputFile != null)
    {
      opt = JOptionPane.showConfirmDialog(this, addChangeListener.getString("Update_file_") + inputFile + " ?", addChangeListener.getString("File_Save"), JOptionPane.YES_NO_CANCEL_OPTION);
      if (opt == JOptionPane.YES_OPTION)
      {
        // A failed save leaves ok false, which skips the exit and keeps the backup file.
        ok = b.saveFile(inputFile, false);
      }
    }
    else if (b.isTableDirty() == true)
    {
      opt = JOptionPane.showConfirmDialog(this, addChangeListener.getString("Save_changes_"), addChangeListener.getString("File_Save"), JOptionPane.YES_NO_CANCEL_OPTION);
      if (opt == JOptionPane.YES_OPTION)
      {
        convertTime((ActionEvent) null);
      }
    }

    // Just a general tidy-up before exit
    if (opt != JOptionPane.CANCEL_OPTION && ok)
    {
      try
      { // Use this to empty a file.
        // Opening without append truncates the backup to zero length, so the next startup reads
        // null and shows no recovery dialog. This only runs when the user did not cancel and any
        // save succeeded.
        FileOutputStream ofs = new FileOutputStream("save/BACKUP.txt", false);
        ofs.close();
      }
      catch (Exception ee)
      {
      }
      get.I(inputFile);
      try
      {
        // When the flag is set, only the frame is disposed and the JVM keeps running. If exit
        // throws, the frame is disposed instead.
        if (getDividerLocation) dispose();
        else System.exit(0);
      }
      catch (Exception ee)
      {
        dispose();
      }
    }
  }

  /**
   * Process window events. It's only the window closing event we're interested in,
   * we want to ask if the changes have been saved.
   *
   * @param e WindowEvent
   */
  protected final void processWindowEvent(WindowEvent e)
  {
    // Other window events are not forwarded to the superclass, so closing only happens through Z.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) Z((ActionEvent) null);
  }

  /**
   * Replace each two char sequence "\n" (backslash, n) with an actual newline
   * character and each sequence of a backslash followed by '\u00a4' with ';'.
   * @param s the string to be analyzed
   * @return the converted string, or an empty string for null.
   */
  final String Z(String s)
  {
    if (s == null) return addChoosableFileFilter;

    StringBuffer newString = new StringBuffer();
    int i = 0;
    int len = s.length();
    while (i < len)
    {
      // The i + 1 < len check copies a trailing backslash unchanged. Other pairs such as "\t" also
      // stay as two characters.
      if (s.charAt(i) == '\\' && i + 1 < len && s.charAt(i + 1) == 'n')
      {
        newString.append("\n");
        i += 2;
      }
      else if (s.charAt(i) == '\\' && i + 1 < len && s.charAt(i + 1) == '\u00a4')
      {
        newString.append(";");
        i += 2;
      }
      else
      {
        newString.append(s.charAt(i++));
      }
    }
    return newString.toString();
  }

}
