package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.table.JTableHeader;

public class MainLogFrame extends JFrame {
  static int I = 0;

  /**
   * Built while the class initializes. If this constructor throws, the first use of MainLogFrame
   * fails with ExceptionInInitializerError and the class stays unusable afterwards.
   */
  public static GC countryDb = new GC("conf/prefix-1.db", 1800, true);
  /**
   * Several fields below are initialized from this one through the qualified name, which compiles
   * even as a forward reference. Keep this declaration above them, or they will read null instead
   * of the empty string.
   */
  private static String addChoosableFileFilter = "";
  static String Z = "Dialog";
  /**
   * The three resource strings are joined with nothing between them, so any spacing or line breaks
   * must come from the resources themselves.
   */
  static String C = MainLogFrame.addChangeListener.getString("The_COMM_modules_are")
      + MainLogFrame.addChangeListener
          .getString("If_you_do_not_intend")
      + MainLogFrame.addChangeListener.getString("Do_you_want_to_clear");

  /**
   * Takes the value once, at class load. A later assignment to addChoosableFileFilter does not
   * reach this field, while S() returns the current value.
   */
  public static String contestId = MainLogFrame.addChoosableFileFilter;
  public static int countMargins = 0;

  static JT D = null;
  private static String addProvider = MainLogFrame.addChangeListener.getString("Set_the_default");
  private static String charAt = MainLogFrame.addChangeListener.getString("Direction_Long_path_");
  private static String clear = MainLogFrame.addChangeListener.getString("Distance_Long_path_");
  private static String clearSelection = MainLogFrame.addChangeListener.getString("Set_Country");
  private static String columnAtPoint = MainLogFrame.addChangeListener.getString("Select_all_previous");

  static YV F = null;
  static JP J = null;
  static VI S = null;
  private static int convertTime = -1;
  private static boolean delete = false;
  private static boolean deleteLastRow = false;
  private static boolean deleteRows = false;
  private static Dimension equals = null;
  private static Dimension err = null;
  private static Point exec = null;
  private static Point exportFile = null;

  ZT A = null;
  static String E = MainLogFrame.addChoosableFileFilter;
  static final int findEntry = 2;
  static final int findText = 3;
  static final int fireTableDataChanged = 4;

  private static String floatValue = MainLogFrame.addChoosableFileFilter;
  int flush = 295;
  private String forName = MainLogFrame.addChoosableFileFilter;
  private EU get = null;
  private boolean getARRL_Sections = false;

  OO getAbsolutePath = null;
  private I.S getActionCommand;
  private I.S getBundle;
  private I.S getCanonicalFile;
  private FZ getClassName;
  private M getColumnIndex;
  private FB getColumnModel;
  private static PV getColumnName;
  private String getColumnWidth = MainLogFrame.addChoosableFileFilter;
  private String getContentPane = null;
  private UU getContinent;
  static int G = 0;
  /**
   * This group runs 0 to 3 and reuses the values 2 and 3 of findEntry and findText, so a number
   * alone does not show which group it came from.
   */
  static final int getCounties = 0;
  static final int getCountry = 1;
  static final int getCountryIndex = 2;
  static final int getCqZone = 3;
  static String H = MainLogFrame.addChoosableFileFilter;
  JTableHeader K = null;
  int L = -1;
  int M = -1;
  boolean N = false;
  JTableHeader O = null;
  int P = -1;
  int Q = -1;
  boolean R = false;
  YN getCurrentFrequency;
  boolean T = false;
  static boolean getDividerLocation = false;
  String getFileFilter = "";

  Font getFont;
  Font U;
  Font getFontName;
  Font getHeight;
  Font V;
  Font W;
  Font X;
  Font Y;
  Font i;
  Font z;
  ImageIcon getID;
  ImageIcon getIndex;
  ImageIcon getInputStream;
  ImageIcon getInstalledLookAndFeels;
  ImageIcon getInstance;
  ImageIcon getItemCount;
  ImageIcon c;
  ImageIcon getItuZone;
  ImageIcon getKeyChar;
  ImageIcon getKeyCode;
  BorderLayout getLineCount = new BorderLayout();
  static PA b = null;
  static PA d = new PA();
  JToolBar getPointsPerBand = new JToolBar();
  JCheckBoxMenuItem f = new JCheckBoxMenuItem();
  JTable j = new JTable(setDialogType);
  CW s;
  /**
   * One table is shared by every frame. A Swing component has a single parent, so adding it to a
   * second frame removes it from the first.
   */
  static JTable a = new JTable();
  JLabel e = new JLabel();
  JLabel g = new JLabel();
  JMenu h = new JMenu();
  JMenuItem k = new JMenuItem();
  JMenuItem l = new JMenuItem();
  JMenuItem m = new JMenuItem();
  JMenuItem n = new JMenuItem();
  JMenuItem o = new JMenuItem();
  JMenuItem p = new JMenuItem();
  JMenuItem q = new JMenuItem();
  JMenuItem r = new JMenuItem();
  JMenuItem t = new JMenuItem();
  JMenuItem u = new JMenuItem();
  JMenuItem v = new JMenuItem();
  JMenuItem w = new JMenuItem();

  /* Static entry points forwarding events to the frame's private handlers. */

  static final void O(MainLogFrame frame, ActionEvent event) {
    // Each forwarder only hands the event to the given frame's handler. A null frame throws
    // NullPointerException before any handler runs.
    frame.flush(event);
  }

  static final void P(MainLogFrame frame, ActionEvent event) {
    frame.forName(event);
  }

  static final void D(MainLogFrame frame, ChangeEvent event) {
    frame.getColumnModel(event);
  }

  static final void Q(MainLogFrame frame, ActionEvent event) {
    frame.convertTime(event);
  }

  static final void F(MainLogFrame frame, ChangeEvent event) {
    frame.getColumnIndex(event);
  }

  static final void R(MainLogFrame frame, ActionEvent event) {
    frame.getBundle(event);
  }

  static final void J(MainLogFrame frame, ChangeEvent event) {
    frame.getColumnWidth(event);
  }

  static final void S(MainLogFrame frame, ChangeEvent event) {
    frame.getContentPane(event);
  }

  static final void A(MainLogFrame frame, ChangeEvent event) {
    frame.getContinent(event);
  }

  static final void T(MainLogFrame frame, ActionEvent event) {
    frame.getCountry(event);
  }

  static final void U(MainLogFrame frame, ActionEvent event) {
    frame.getCountryIndex(event);
  }

  static final void V(MainLogFrame frame, ActionEvent event) {
    frame.getCqZone(event);
  }

  static final void W(MainLogFrame frame, ActionEvent event) {
    frame.getDividerLocation(event);
  }

  static final void X(MainLogFrame frame, ActionEvent event) {
    frame.getFileFilter(event);
  }

  static final void E(MainLogFrame frame, ChangeEvent event) {
    frame.equals(event);
  }

  static final void Y(MainLogFrame frame, ActionEvent event) {
    frame.getFont(event);
  }

  static final void i(MainLogFrame frame, ActionEvent event) {
    frame.getFontName(event);
  }

  static final void z(MainLogFrame frame, ActionEvent event) {
    frame.getHeight(event);
  }

  static final void G(MainLogFrame frame, ChangeEvent event) {
    frame.getID(event);
  }

  static final void c(MainLogFrame frame, ActionEvent event) {
    frame.getInputStream(event);
  }

  static final void H(MainLogFrame frame, ChangeEvent event) {
    frame.getClassName(event);
  }

  /**
   * I, Z, D and O are overloaded and differ only in event type. The compile-time type of the
   * argument decides which handler runs, so an event typed as a supertype matches none of them.
   */
  static final void I(MainLogFrame frame, FocusEvent event) {
    frame.getInstalledLookAndFeels(event);
  }

  static final void b(MainLogFrame frame, ActionEvent event) {
    frame.delete(event);
  }

  static final void d(MainLogFrame frame, ActionEvent event) {
    frame.get(event);
  }

  static final void f(MainLogFrame frame, ActionEvent event) {
    frame.getActionCommand(event);
  }

  static final void j(MainLogFrame frame, ActionEvent event) {
    frame.getCurrentFrequency(event);
  }

  static final void s(MainLogFrame frame, ActionEvent event) {
    frame.getAbsolutePath(event);
  }

  static final void a(MainLogFrame frame, ActionEvent event) {
    frame.getColumnName(event);
  }

  static final void K(MainLogFrame frame, ChangeEvent event) {
    frame.getCanonicalFile(event);
  }

  static final void I(MainLogFrame frame, MouseEvent event) {
    frame.deleteLastRow(event);
  }

  static final void I(MainLogFrame frame, KeyEvent event) {
    frame.deleteRows(event);
  }

  static final void Z(MainLogFrame frame, KeyEvent event) {
    frame.getKeyCode(event);
  }

  static final void Z(MainLogFrame frame, MouseEvent event) {
    frame.charAt(event);
  }

  static final void C(MainLogFrame frame, KeyEvent event) {
    frame.clear(event);
  }

  static final void B(MainLogFrame frame, KeyEvent event) {
    frame.getKeyChar(event);
  }

  static final void D(MainLogFrame frame, KeyEvent event) {
    frame.clearSelection(event);
  }

  static final void L(MainLogFrame frame, ChangeEvent event) {
    frame.err(event);
  }

  static final void M(MainLogFrame frame, ChangeEvent event) {
    frame.getCounties(event);
  }

  static final void e(MainLogFrame frame, ActionEvent event) {
    frame.getInstance(event);
  }

  /**
   * g, p and r are the only forwarders that pass a handler's result back to the caller.
   */
  static final boolean g(MainLogFrame frame, ActionEvent event) {
    return frame.getItemCount(event);
  }

  static final void h(MainLogFrame frame, ActionEvent event) {
    frame.getItuZone(event);
  }

  static final void k(MainLogFrame frame, ActionEvent event) {
    frame.getLineCount(event);
  }

  static final void l(MainLogFrame frame, ActionEvent event) {
    frame.getIndex(event);
  }

  /**
   * Gives package code read access to the private field's current value.
   */
  static final String S() {
    return addChoosableFileFilter;
  }

  static final void m(MainLogFrame frame, ActionEvent event) {
    frame.addProvider(event);
  }

  static final void n(MainLogFrame frame, ActionEvent event) {
    frame.columnAtPoint(event);
  }

  static final void N(MainLogFrame frame, ChangeEvent event) {
    frame.exec(event);
  }

  static final void o(MainLogFrame frame, ActionEvent event) {
    frame.contestId(event);
  }

  static final String p(MainLogFrame frame, ActionEvent event) {
    return frame.countMargins(event);
  }

  static final void q(MainLogFrame frame, ActionEvent event) {
    frame.countryDb(event);
  }

  static final String r(MainLogFrame frame, ActionEvent event) {
    return frame.fireTableDataChanged(event);
  }

  static final void t(MainLogFrame frame, ActionEvent event) {
    frame.findText(event);
  }

  static final void u(MainLogFrame frame, ActionEvent event) {
    frame.floatValue(event);
  }

  static final void v(MainLogFrame frame, ActionEvent event) {
    frame.getARRL_Sections(event);
  }

  static final void O(MainLogFrame frame, ChangeEvent event) {
    frame.exportFile(event);
  }

  static final void w(MainLogFrame frame, ActionEvent event) {
    frame.findEntry(event);
  }

  /**
   * Turns the checked ClassNotFoundException into an unchecked Error, so callers need neither
   * catch nor throws.
   */
  private static final Class getPointsPerBand(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Only the message is carried over, and the original exception is not attached as the cause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
