package org.galvono;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

public class MainLogFrame extends JFrame {

  static int I = 0;
  static ResourceBundle addChangeListener = ResourceBundle.getBundle("org.galvono.Res");
  public static GC countryDb =
      new GC("conf/prefix-1.db", 1800, true);
  private static String addChoosableFileFilter = "";

  static String Z = "Dialog";
  static String C =
      addChangeListener.getString("The_COMM_modules_are")
      + addChangeListener.getString("If_you_do_not_intend")
      + addChangeListener.getString("Do_you_want_to_clear");

  public static HP profile = new HP();
  public static VV stModel = new VV();
  public static Z adif = null;

  public static boolean isNewEntry = true;
  public static boolean isEditing = false;
  public static boolean savedEditMode = false;

  public static OA editEntryDlg = null;

  public static int countMargins = 0;

  static RU B_2 = null;

  static JT D = null;

  private static IB addKeyListener = null;

  private static String[] addMouseListener;

  private static final String[] addMouseListenerToHeaderInTable = { "SAT A", "SAT B", "SAT J",
    "SAT JL", "SAT K", "SAT KT", "SAT L",
    "SAT R", "SAT RA", "SAT RK", "SAT RT", "SAT S",
    "SAT T" };

  private static final String[] addMouseMotionListener = { "AUR", "AUE", "BS", "ECH",
    "EME", "ES", "FAI", "F2", "ION", "IRL",
    "MS", "RS", "SAT", "TEP", "TR"};

  private static String addPreferencesListener = addChangeListener.getString("Add_Log_entry");
  private static String addProvider =
      addChangeListener.getString("Set_the_default");
  private static String addQuitApplicationListener = addChangeListener.getString("Clock_on_off");
  private static String addRowSelectionInterval = addChangeListener.getString("Recalculate");
  private static String append = addChangeListener.getString("Save_copies_to_a");
  private static String backupEntry = addChangeListener.getString("mini_Keyer");
  private static String clearSelection = addChangeListener.getString("Set_Country");
  private static String convLogDate =
      addChangeListener.getString("Setup_advanced_search");

  static YV F = null;

  private static int country = -1;

  private static boolean deleteLastRow = false;

  private static ZO dispose = null;

  private static Point encode = null;
  private static Point equalsIgnoreCase = null;

  private I.S getAdditional;

  JMenu getLocation = new JMenu();

  static PA b = null;

  static PA d = new PA();

  JMenuItem getOutputStream = new JMenuItem();

  JMenuItem getRowCount = new JMenuItem();
  JMenuItem getSelectedRow = new JMenuItem();

  JCheckBoxMenuItem getString = new JCheckBoxMenuItem();
  JMenu getValueAt = new JMenu();
  JMenu intValue = new JMenu();
  JMenuItem isAlwaysOnTop = new JMenuItem();

  JCheckBoxMenuItem isSelected = new JCheckBoxMenuItem();
  JCheckBoxMenuItem f = new JCheckBoxMenuItem();

  JComboBox openConnection = new JComboBox();
  JComboBox parseDate = new JComboBox();
  FlowLayout requestFocus = new FlowLayout();
  JTable setActionCommand = new JTable(stModel);
  JTextField setAdditional = new JTextField();
  JPanel setAlwaysOnTop = new JPanel();
  JTextField setAutoResizeMode = new JTextField();
  JTable j = new JTable(setDialogType);
  CW s;


  JPanel setEnabled = new JPanel();

  static JTable a = new JTable();

  JMenuItem setSelected = new JMenuItem();

  JMenuItem setText = new JMenuItem();

  JCheckBox showConfirmDialog = new JCheckBox();

  JLabel start = new JLabel();
  JLabel stateToLong = new JLabel();

  JLabel substring = new JLabel();
  JLabel toFront = new JLabel();

  JMenuItem toString = new JMenuItem();
  JMenuItem updateCountryFields = new JMenuItem();
  JMenuItem k = new JMenuItem();
  JMenuItem l = new JMenuItem();

  JMenuItem o = new JMenuItem();

  private void addMouseListener(ActionEvent e) {

    isNewEntry = false;

    addKeyListener();
  }

  private int addMouseListenerToHeaderInTable(I.M tk) {

    // Yields 0 for a missing, empty or non-numeric token. Callers treat 0 as the end of the list.
    int res = 0;

    String p = tk.getNextToken();

    if ((p != null) && (p.length() > 0)) {
      Integer rc = null;

      try { rc = new Integer(p); }
      catch (Exception e) {}

      if (rc != null)
        res = rc.intValue();
    }

    return res;
  }

  // Expands a zone list such as "3/5-7" into single zone numbers.
  private final int[] addMouseMotionListener(String str) {
    int r1 = 0;
    int r2 = 0;
    // Holds at most 15 zone numbers. Unused slots stay 0, and callers skip them.
    int[] res = new int[15];
    int n = 0;
    int j = 0;
    char sep;

    I.M tk = new I.M(str, '/', '-');

    while (true) {

      r2 = addMouseListenerToHeaderInTable(tk);

      if (r2 <= 0) break;

      sep = tk.getSeparator();
      if ((sep == '/') || (sep == '\n'))
        res[n++] = r2;
      else {
        // A '-' makes the next token the inclusive upper bound, so "5-7" adds 5, 6 and 7.
        if (tk.getSeparator() == '-') {
          r1 = r2;
          r2 = addMouseListenerToHeaderInTable(tk);

          for (j = r1; j <= r2; j++)
            res[n++] = j;
          }
      }
    }

    return res;
  }

  final String I(int idx, String cs) {

    int pos = 0;
    String res = "";

    // For index 248 the continent comes from countryDb, matched on the call sign and today's date.
    // Any other index reads it from adif.
    if (idx == 248) {

      String ds = I(F
          .getToday());
      pos = countryDb.I(cs, ds);

      res = countryDb.getContinent(pos);
    }
    else
      res = adif.getContinent(idx);

    return res;
  }

  public final synchronized void updateCountryFields(
      int idx, boolean validOnly, String cs) {

    int pos = 0;

    // A non-positive index clears the country, zone and bearing fields instead.
    if (idx > 0) {
      String cn = adif.getCountry(idx);
      setAutoResizeMode.setText(cn);
      setAdditional.setText(I(idx, cs));

      if (parseDate.getItemCount() > 0)
        parseDate.removeAllItems();

      String zn = adif.getItuZone(idx);
      String add;
      Integer cno = null;

      // With no stored ITU zone, the list offers "?" plus every zone 1 to 40.
      if (zn.length() == 0) {
        parseDate.addItem("?");

        for (pos = 1; pos <= 40; pos++) {
          cno = new Integer(pos);
          parseDate.addItem(cno.toString());
        }
      }
      else
        parseDate.addItem(zn);

      // A zone string longer than two characters is a list. The raw string stays as the first
      // item, followed by each expanded number.
      if (zn.length() > 2) {
        int[] zones = addMouseMotionListener(zn);
        for (int z = 0; z < zones.length; z++) {
          if (zones[z] != 0) {
            cno = new Integer(zones[z]);
            parseDate.addItem(cno.toString());
          }
        }
      }

      // Only when editing an existing row is the zone stored in additional column 7 preselected.
      // Nothing is preselected if s.I returns a negative row.
      if (validOnly) {
        int rn = a.getSelectedRow();
        if (rn >= 0) {
          rn = s.I(rn);
          if (rn >= 0) {
            add = b.getAdditional(rn, 7);
            if ((add != null) && (add.length() > 0))
              parseDate.setSelectedItem(add);
          }
        }
      }

      if (openConnection.getItemCount() > 0)
        openConnection.removeAllItems();

      zn = adif.getCqZone(idx);
      cno = null;

      // CQ zones work the same way as ITU zones, but the fallback list runs 1 to 90 and the stored
      // value is in additional column 8.
      if (zn.length() == 0) {
        openConnection.addItem("?");

        for (pos = 1; pos <= 90; pos++) {
          cno = new Integer(pos);
          openConnection.addItem(cno.toString());
        }
      }
      else
        openConnection.addItem(zn);

      if (zn.length() > 2) {
        int[] zones = addMouseMotionListener(zn);
        for (int z = 0; z < zones.length; z++) {
          if (zones[z] != 0) {
            cno = new Integer(zones[z]);
            openConnection.addItem(cno.toString());
          }
        }
      }

      if (validOnly && (a.getSelectedRow() >= 0)) {
        int rn = a.getSelectedRow();
        rn = s.I(rn);
        if (rn >= 0) {
          add = b.getAdditional(rn, 8);
          if ((add != null) && (add.length() > 0))
            openConnection.setSelectedItem(add);
        }
      }

      stModel.I(cn);
      setActionCommand.repaint();

      pos = countryDb.getCountryIndex(cn);
      // When the country is unknown to countryDb, the four bearing and distance labels are blanked
      // rather than left stale.
      if (pos >= 0) {
        B_2.I(countryDb.getPos1(pos),
                     countryDb.getPos2(pos));

        Z();
      }
      else {
        start.setText(addChoosableFileFilter);
        stateToLong.setText(addChoosableFileFilter);
        substring.setText(addChoosableFileFilter);
        toFront.setText(addChoosableFileFilter);
      }
    }
    else {
      setAutoResizeMode.setText(addChoosableFileFilter);
      setAdditional.setText(addChoosableFileFilter);

      parseDate.removeAllItems();
      openConnection.removeAllItems();

      stModel.Z();
      setActionCommand.repaint();
    }
  }

  final String Z() {

    String res = "";
    String bs, rs;
    String ds, rds;

    bs = "" + B_2.I() + "\u00b0";
    start.setText(bs);

    rs = "" + B_2.Z() + "\u00b0";
    substring.setText("" + B_2.Z() + "\u00b0");
    // Only a "km" unit (in any case) shows kilometres. Every other setting converts to miles.
    if (profile.o().equalsIgnoreCase("km")) {
      ds = "" + B_2.C() + " km";
      stateToLong.setText(ds);
      rds = "" + B_2.B() + " km";
      toFront.setText(rds);
    }
    else {
      Integer ki = new Integer(B_2.C());
      int km = ki.intValue();
      ki = new Integer(B_2.B());
      int mk = ki.intValue();

      // Integer division truncates, e.g. 1000 km * 10000 / 16093 = 621 miles.
      ds = "" + (km * 10000 / 16093) + addChangeListener.getString("miles");

      rds = "" + (mk * 10000 / 16093) + addChangeListener.getString("miles");

      stateToLong.setText(ds);
      toFront.setText(rds);
    }

    res = bs + "  " + ds + "         " +
        rs + "  " +
        rds;

    return res;
  }

  final synchronized void I(int rc) {

    // Height covers row margins only when countMargins is non-zero. Example: row height 16, margin
    // 1, countMargins 1, 5 rows gives 85.
    int h = (j.getRowHeight() +
             countMargins * j.getRowMargin()) * rc;

    Dimension size = j.getSize();
    size.setSize(size.width, h);
    j.setSize(size);
    j.setPreferredSize(size);
    j.repaint();
  }

  final void I(int row, String callSign,
                                  String df, String df1, String dt1,
                                  String tf1, String tf2, String tt2,
                                  String ms, String mt) {

    int date1 = -1;
    int date2 = -1;
    int tune1 = -1;
    int tune2 = -1;

    boolean endsWithAsterisk = false;

    Integer idx;

    int[] result;
    int searchColCount;
    int rowCt = 0;
    int r = -1;

    int cix = 0;
    String ls = "";
    String sd = "";
    String sms = "";
    int freq, cd;

    String mn, sn;
    Object obj;


    // The result table is emptied first, so an empty call sign leaves it empty.
    d.clear();

    // A negative row means a search from the dialog fields. Otherwise the call sign of that log
    // row is used.
    if (row < 0) {
      ls = callSign;
      if (ms == null) ms = addChoosableFileFilter;
      if (mt == null) mt = addChoosableFileFilter;
      date1 = countryDb.convLogDate(df1);
      date2 = countryDb.convLogDate(dt1);
      tune1 = VV.Z(tf2);
      tune2 = VV.Z(tt2);
    }
    else {
      obj = b.getValueAt(row, 2);
      ls = (String) obj;

      // "CQ", "APRS" and "TEST" are not real stations, so no matching entries are searched for
      // them.
      if (ls.length() == 2) {
        if (ls.equalsIgnoreCase("CQ"))
          ls = addChoosableFileFilter;
      }
      else if (ls.length() == 4) {
        if (ls.equalsIgnoreCase("APRS") ||
            ls.equalsIgnoreCase("TEST"))
          ls = addChoosableFileFilter;
      }
    }

    if (ls.length() > 0) {

      searchColCount = b.getColumnCount();
      rowCt = 0;
      r = a.getRowCount();
      d.setBooleansEditable(true);

      // A trailing '*' switches to a prefix search limited to the current table row count.
      if (ls.endsWith("*")) {
        endsWithAsterisk = true;
        ls = ls.substring(0, ls.length() - 1);
        result = b.findEntries(
            ls, true, true, r);
      }
      else {
        if (deleteLastRow && (row >= 0)) {
          idx = new Integer(b.getAdditional(
              row, 2));
          result = b.findCountryEntries(idx);
        }
        else {
          result = b.findEntries(
              ls, false, (row < 0), 1000);
        }
      }

      // The result array ends at -1, and at most 1000 rows are copied.
      for (int pos = 0; ((result[pos] != -1) && (rowCt < 1000));
      pos++) {

        cix = result[pos];
        sn = (String) b.getValueAt(cix, 2);

        if (deleteLastRow ||
            (((!endsWithAsterisk) &&
                  (PA.Z(sn).startsWith(PA.Z(ls)))) ||
                 (endsWithAsterisk) &&
                     (sn.startsWith(PA.Z(ls)))))
        {

          // The row being edited is never listed as its own match.
          if (cix != row) {

            obj = b.getValueAt(cix, 0);
            sd = (String) obj;
            cd = countryDb.convLogDate(sd);

            // Filter operators: empty means no filter, "=", ">=" and "<=" compare with the first
            // bound, and "><" is an inclusive range between both bounds. Frequency uses the same
            // operators.
            if ((df.length() == 0) ||
                (df.equals("=") &&
                     cd == date1) ||
                (df.equals(">=") &&
                     cd >= date1) ||
                (df.equals("<=") &&
                     cd <= date1) ||
                ((df.equals("><") &&
                      (cd >= date1) &&
                      (cd <= date2)))) {

              obj = b.getValueAt(cix, 3);
              freq = VV.Z( (String) obj);

              obj = b.getValueAt(cix, 4);
              sms = (String) obj;

              obj = b.getValueAt(cix, 6);
              mn = (String) obj;

              if (((tf1.length() == 0) ||
                       (tf1.equals("=") &&
                            freq == tune1) ||
                       (tf1.equals(">=") &&
                            freq >= tune1) ||
                       (tf1.equals("<=") &&
                            freq <= tune1) ||
                       ((tf1.equals("><") &&
                             (freq >= tune1) &&
                             (freq <= tune2))))) {

                // Columns 4 and 6 match case-insensitively, and an empty filter accepts any value.
                if ((ms.length() == 0) ||
                    (ms.equalsIgnoreCase(sms))) {

                  if ((mt.length() == 0) ||
                      (mt.equalsIgnoreCase(mn))) {

                    d.addRow();
                    for (int i1 = 0; i1 < searchColCount; i1++) {
                      d.setValueAt(b.getValueAt(
                          cix, i1), rowCt, i1);
                    }

                    rowCt++;
                  }
                }
              }
            }
          }
        }
      }

      // Rows are made read-only again once filling is finished. The table is then resized to the
      // number of rows found.
      d.setBooleansEditable(false);
      I(rowCt);
    }

    idx = 0;

    if (row >= 0) {
      // A missing or non-numeric stored country index becomes -1, which clears the country fields.
      try {
        idx = new Integer(b.getAdditional(
            row, 2));
      }
      catch (Exception e) {
        idx = -1;
      }
    }
    else {
      cix = countryDb.I(ls, I(
          F.getToday()));

      sd = countryDb.getCountry(cix);
      idx = adif.getIndex(sd);
    }

    if (row < 0)
      updateCountryFields(idx.intValue(), false, ls);
    else {
      updateCountryFields(idx.intValue(), true, ls);

      sd = b.getAdditional(row,
                                         19).toString();
      // A 4- or 6-character locator in additional column 19 replaces the country-based bearing and
      // distance.
      if ((sd.length() == 4) || (sd.length() == 6)) {
          B_2.I(sd);
          B_2.I(B_2.D(),
                       B_2.F());
          Z();
      }
    }
  }

  private final String addPreferencesListener(String str) {

    String dn = "";

    // Only the first character is upper-cased, and an empty string is returned unchanged.
    if (str.length() > 0) {
      dn = str.substring(0, 1).toUpperCase();
      if (str.length() > 1)
        dn = dn + str.substring(1);
    }
    else
      dn = str;

    return dn;
  }

  private void addProvider(ActionEvent e) {

    // OA.C is reset in both branches. backupEntry runs only when addQuitApplicationListener(true)
    // reports true.
    if (addQuitApplicationListener(true)) {
      OA.C = false;
      backupEntry(false);
    }
    else
      OA.C = false;
  }

  final void C(ActionEvent evt) {

    int row = 0;
    int ri = 0;
    String ctys = "";
    int cti = 0;
    int excl = 0;

    // OA.C stays true while the selection moves, and D resets it.
    OA.C = true;

    ri = a.getSelectedRow();
    row = s.I(ri);

    if (editEntryDlg.sI.isSelected() &&
        (isNewEntry || isEditing)) {

      // The top row has no previous entry.
      if (ri > 0) {
        ri--;

        row = s.I(ri);
        ctys = b.getAdditional(row,
            37).toString();
        try {
          excl = new Integer(ctys).intValue();
        }
        catch (Exception e) {
        }
        // The previous row is taken only if bit 2 of its column 37 flags is set and bit 1 equals
        // bit 1 of OA.B. An unparseable value leaves excl at 0, so nothing moves.
        if ((excl & 2) > 0)
          if ((excl & 1) ==
              (OA.B & 1)) {

            addQuitApplicationListener(true);
            a.clearSelection();
            a.addRowSelectionInterval(ri, ri);
            addKeyListener();

            editEntryDlg.sI.setSelected(true);
            editEntryDlg.l.setEnabled(true);
            editEntryDlg.k.setEnabled(true);
          }
      }
    }
    else {
      if (ri > 0) {
        ri--;

        row = s.I(ri);

        a.clearSelection();
        a.addRowSelectionInterval(ri, ri);

        cti = new Integer(b.getAdditional(
            row, 2)).intValue();

        ctys = b.getValueAt(row, 2).toString();

        updateCountryFields(cti, true, ctys);

        addKeyListener();
      }
    }

    editEntryDlg.toFront();
  }

  final void B(ActionEvent evt) {

    boolean onTop = false;

    int row = 0;
    int ri = 0;

    String ctys = "";
    int cti = 0;
    int excl = 0;

    OA.C = true;

    ri = a.getSelectedRow();
    row = s.I(ri);

    int rc = b.getRowCount();

    if (editEntryDlg.sI.isSelected() &&
        (isNewEntry || isEditing)) {

      addQuitApplicationListener(true);

      // Unlike the plain navigation branch, this bound lets ri reach rc.
      if (ri <= rc - 1) {
        ri++;

        row = s.I(ri);
        ctys = b.getAdditional(row,
            37).toString();
        try {
          excl = new Integer(ctys).intValue();
        }
        catch (Exception e) {
        }
        // Only rows flagged with bit 2 are stepped into. Otherwise the user is asked whether to
        // create a new entry.
        if ((excl & 2) > 0) {
          a.clearSelection();
          a.addRowSelectionInterval(ri, ri);

          addKeyListener();

          editEntryDlg.sI.setSelected(true);
          editEntryDlg.l.setEnabled(true);
          editEntryDlg.k.setEnabled(true);
        }

        else {
          // Always-on-top is turned off so the dialog cannot cover the confirmation, then restored
          // whatever the answer.
          onTop = editEntryDlg.isAlwaysOnTop();
          editEntryDlg.setAlwaysOnTop(false);

          int choice = JOptionPane.showConfirmDialog(null,
              addChangeListener.getString("Create_new_Net_entry_"),
              addChangeListener.getString("Add_Entry"),
              JOptionPane.YES_NO_OPTION,
              JOptionPane.QUESTION_MESSAGE);

          if (choice == JOptionPane.YES_OPTION) {
            editEntryDlg.setAlwaysOnTop(onTop);
            backupEntry(false);
            editEntryDlg.sI.setSelected(true);
            editEntryDlg.l.setEnabled(true);
            editEntryDlg.k.setEnabled(true);
          }
          else
            editEntryDlg.setAlwaysOnTop(onTop);
        }
      }
    }
    else {
      if (ri < rc - 1) {
        ri++;

        row = s.I(ri);

        a.clearSelection();
        a.addRowSelectionInterval(ri, ri);

        cti = new Integer(b.getAdditional(
            row, 2)).intValue();

        ctys = b.getValueAt(row, 2).toString();

        updateCountryFields(cti, true, ctys);

        addKeyListener();
      }
    }

    editEntryDlg.toFront();
  }

  final void D(ActionEvent e) {

    // Editing restores the saved edit mode, and a new entry is discarded. Only otherwise is the
    // dialog closed.
    if (isEditing) {
      isEditing = savedEditMode;
      addQuitApplicationListener(false);
    }
    else if (isNewEntry)
      addQuitApplicationListener(false);
    else {
      if (editEntryDlg.I != null)
        editEntryDlg.I.dispose();

      F();

      // The dialog position is kept in encode before it is disposed and the reference set to null.
      encode = editEntryDlg.getLocation();

      editEntryDlg.dispose();
      editEntryDlg = null;

      if (D != null)
        D.dispose();

      a.requestFocus();
    }

    OA.C = false;
    getOutputStream();
  }

  // Escapes line breaks and semicolons of a field value.
  final String C(String in) {

    int i = 0;
    int j = 0;
    String res = "";

    if (in == null)
      res = addChoosableFileFilter;
    else {
      StringBuffer sb = new StringBuffer();

      j = in.length();
      i = 0;
      while (i < j) {
        if (in.charAt(i) == '\n') {
          sb.append("\\n");
          i++;
        }
        else if (in.charAt(i) == ';') {
          sb.append("\\\u00a4");
          i++;
        }
        else
          sb.append(in.charAt(i++));
      }

      res = sb.toString();
    }

    return res;
  }

  // Maps a frequency to its band name, or an empty string outside the known bands.
  final static String B(String frqStr) {

    String band = addChoosableFileFilter;
    float f = 0F;

    if ((frqStr == null) || (frqStr.length() == 0))
      return addChoosableFileFilter;

    try {
      f = new Float(frqStr).floatValue();
    }
    catch (Exception fe) {}

    if ((f >= 1.8F) && (f <= 2.0F))
      band = "1.8";
    else if ((f >= 3.5F) && (f <= 4.0F))
      band = "3.5";
    else if ((f >= 5.1F) && (f <= 5.7F))
      band = "5";
    else if ((f >= 7.0F) && (f <= 7.3F))
      band = "7";
    else if ((f >= 10.0F) && (f <= 10.15F))
      band = "10";
    else if ((f >= 14.0F) && (f <= 14.35F))
      band = "14";
    else if ((f >= 18.0F) && (f <= 18.168F))
      band = "18";
    else if ((f >= 21.0F) && (f <= 21.45F))
      band = "21";
    else if ((f >= 24.0F) && (f <= 24.99F))
      band = "24";
    else if ((f >= 28.0F) && (f <= 29.7F))
      band = "28";
    else if ((f >= 50.0F) && (f <= 54.0F))
      band = "50";
    else if ((f >= 70.0F) && (f <= 71.0F))
      band = "70";
    else if ((f >= 144.0F) && (f <= 148.0F))
      band = "144";
    else if ((f >= 222.0F) && (f <= 225.0F))
      band = "220";
    else if ((f >= 420.0F) && (f <= 450.0F))
      band = "432";
    else if ((f >= 902.0F) && (f <= 928.0F))
      band = "902";
    else if ((f >= 1240.0F) && (f <= 1300.0F))
      band = "1300";
    else if ((f >= 2300.0F) && (f <= 2450.0F))
      band = "2400";

    return band;
  }
}
