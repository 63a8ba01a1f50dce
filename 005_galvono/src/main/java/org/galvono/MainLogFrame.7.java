package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.io.File;
import java.util.Calendar;
import java.util.ResourceBundle;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.JTableHeader;

public class MainLogFrame
  extends JFrame
  {

  //~ Static fields ------------------------------------------------------------

  static int I = 0;
  /**
   * Loaded when the class is initialized. A missing bundle, or a missing key in any getString
   * call, throws and stops class loading.
   */
  static ResourceBundle addChangeListener = ResourceBundle.getBundle("org.galvono.Res");

  /** primary 'Country' database */
  public static GC countryDb = new GC("conf/prefix-1.db", 1800, true);
  private static String addChoosableFileFilter = "";

  static String Z = "Dialog";
  /**
   * The three messages are concatenated into one text with no separator between them.
   */
  static String C = addChangeListener.getString("The_COMM_modules_are") +
                                           addChangeListener.getString("If_you_do_not_intend") +
                                           addChangeListener.getString("Do_you_want_to_clear") ;

  public static HP profile = new HP();
  public static VV stModel = new VV();
  public static Z adif = null;
  /** entry-new/edit mode flag */
  public static boolean isNewEntry = true;
  /** EDIT mode indicator: true when editing an entry */
  public static boolean isEditing = false;
  /** the 'next' serial no. */
  public static int seqNo = 1;
  /** Edit Entry Dialog */
  public static OA editEntryDlg = null;
  public static TC countyModel = null;
  public static S sectionsTableModel = null;
  static JT D = null;
  private static String addPreferencesListener = addChangeListener.getString("Add_Log_entry");
  private static String addQuitApplicationListener = addChangeListener.getString("Clock_on_off");
  private static String addRow = addChangeListener.getString("Leave_jLog");
  private static String append = addChangeListener.getString("Save_copies_to_a");
  private static String backupEntry = addChangeListener.getString("mini_Keyer");
  static YV F = null;
  static JP J = null;
  static VI S = null;

  private static int convertTime = -1;
  private static int country = -1;

  private static boolean delete = false;
  private static ZO dispose = null;

  private static Point encode = null;
  private static Dimension endsWith = null;
  private static Dimension equals = null;
  private static Point equalsIgnoreCase = null;
  private static Dimension err = null;

  ZT A = null;

  static String E = addChoosableFileFilter;

  static int findCountryEntries = 0;

  private I.S getAdditional;
  static int G = 0;
  static final int getCountry = 1;

  JTableHeader K = null;
  int L = -1;
  int M = -1;
  boolean N = false;
  int P = -1;
  Font U;
  Font V;
  Font i;
  ImageIcon getIndex;
  ImageIcon getInstance;
  ImageIcon c;
  JMenuBar getLocalizedMessage = new JMenuBar();
  JMenu getLocation = new JMenu();
  static PA b = null;
  static PA d = new PA();
  JMenuItem getRowCount = new JMenuItem();
  JMenu getSelectedItem = new JMenu();
  JMenuItem getSelectedRow = new JMenuItem();
  JCheckBoxMenuItem getString = new JCheckBoxMenuItem();
  JMenuItem getText = new JMenuItem();
  JMenuItem getToday = new JMenuItem();
  JMenuItem getUTC_TZ = new JMenuItem();
  JMenu getValueAt = new JMenu();
  JMenuItem indexOf = new JMenuItem();
  JMenu intValue = new JMenu();
  JMenuItem isFile = new JMenuItem();
  JCheckBoxMenuItem isSelected = new JCheckBoxMenuItem();
  JCheckBoxMenuItem f = new JCheckBoxMenuItem();
  JLabel lastIndexOf = new JLabel();
  JTextField length = new JTextField();
  JComboBox parseDate = new JComboBox<>();
  JLabel println = new JLabel();
  FlowLayout repaint = new FlowLayout();
  FlowLayout requestFocus = new FlowLayout();
  JTextField setAdditional = new JTextField();
  JLabel setBooleansEditable = new JLabel();
  BorderLayout setDatesEditable = new BorderLayout();
  JTable j = new JTable(setDialogType);
  CW s;
  static JTable a = new JTable();
  JMenuItem setValueAt = new JMenuItem();
  JLabel e = new JLabel();
  JCheckBox showConfirmDialog = new JCheckBox();
  JPanel showMessageDialog = new JPanel();
  JPanel stateToShort = new JPanel();
  JLabel substring = new JLabel();
  JMenuItem toString = new JMenuItem();
  JMenuItem toUpperCase = new JMenuItem();
  JMenuItem trim = new JMenuItem();
  JMenuItem m = new JMenuItem();
  JMenuItem n = new JMenuItem();
  JMenuItem p = new JMenuItem();
  JMenuItem q = new JMenuItem();
  JMenuItem r = new JMenuItem();
  JMenuItem t = new JMenuItem();
  JMenuItem u = new JMenuItem();
  JMenuItem v = new JMenuItem();
  JMenuItem w = new JMenuItem();
  JMenuItem II = new JMenuItem();
  JMenuItem ZI = new JMenuItem();
  JMenuItem CI = new JMenuItem();
  JMenuItem BI = new JMenuItem();
  JMenuItem DI = new JMenuItem();
  JMenuItem FI = new JMenuItem();
  JMenuItem JI = new JMenuItem();
  JMenuItem SI = new JMenuItem();
  JMenuItem AI = new JMenuItem();
  JMenuItem EI = new JMenuItem();

  //~ Methods ------------------------------------------------------------------

  /**
   * saves the contents of the Edit Entry dialog window into the selected log
   * row and, unless 'keepOpen' is set, closes the Edit Entry window
   *
   * @param keepOpen whether to leave the Edit Entry dialog open
   * @return false if the callsign failed verification, true once the entry is 'saved'
   */
  private boolean addQuitApplicationListener(boolean keepOpen)
    {
    // the callsign
    String call = editEntryDlg.F.getText().toUpperCase();

    // the received RST
    String rstRcvd = editEntryDlg.S.getText().toUpperCase();

    // size and 'bundled' input checks
    if (!call.equals("CQ") && call.length() < 3 && !editEntryDlg.XI.isSelected())
      {
        JOptionPane.showMessageDialog(this,
                                      addChangeListener.getString("Invalid_Callsign_"),
                                      addChangeListener.getString("ERROR"),
                                      JOptionPane.ERROR_MESSAGE);
        // The dialog is focused before its callsign field, so the field takes focus inside it.
        editEntryDlg.requestFocus();
        editEntryDlg.F.requestFocus();
        return false;
    }

    int row = s.I(a.getSelectedRow());

    // Must run before column 2 is overwritten below, because the check compares the new callsign
    // with the value still stored in the row.
    if (isEditing && !call.equals(b.getValueAt(row, 2)
                         .toString()))
      {
        b.I();
    }

    // date
    String date = PA.parseDate(editEntryDlg.K.getText());
    b.setValueAt(date, row, 0);

    // time
    String time = PA.convertTime(editEntryDlg.L.getText());
    b.setValueAt(time, row, 1);

    // callsign
    b.setValueAt(call.toUpperCase(), row, 2);

    // band
    String band = (String) editEntryDlg.M.getSelectedItem();
    b.setValueAt(band, row, 3);

    // mode
    String mode = (String) editEntryDlg.N.getSelectedItem();

    boolean isCW = false;

    if (mode.equals("CW"))
      {
        isCW = true;
    }

    b.setValueAt(mode, row, 4);

    b.setValueAt(editEntryDlg.V.getText(), row, 5);

    b.setValueAt(editEntryDlg.c.getSelectedItem(), row, 6);

    // RST sent
    String rstSent = editEntryDlg.J.getText();

    // The defaults apply only to new entries, and never to the CQ, APRS or TEST placeholder calls.
    if (isNewEntry && !call.equalsIgnoreCase("CQ") &&
        !call.equalsIgnoreCase("APRS") && !call.equalsIgnoreCase("TEST"))
      {
        if (rstSent.length() == 0)
          {
            rstSent = profile.P();
        }

        // A one-digit report is widened: "7" becomes "579" for CW and "57" for other modes. An
        // empty field first takes the profile default, which is widened the same way if it is one
        // character.
        if (rstSent.length() == 1)
          {
            if (isCW)
              {
                rstSent = '5' + rstSent + '9';
            }
            else
              {
                rstSent = '5' + rstSent;
            }
        }
    }

    b.setValueAt(rstSent, row, 7);

    // Keeps the sent report after the defaulting above, so the ADIF record carries the same value
    // as column 7.
    String rstForAdif = rstSent;

    // RST rcvd

    if (isNewEntry && !call.equalsIgnoreCase("CQ") &&
        !call.equalsIgnoreCase("APRS") && !call.equalsIgnoreCase("TEST"))
      {
        if (rstRcvd.length() == 0)
          {
            rstRcvd = profile.P();
        }

        if (rstRcvd.length() == 1)
          {
            if (isCW)
              {
                rstRcvd = '5' + rstRcvd + '9';
            }
            else
              {
                rstRcvd = '5' + rstRcvd;
            }
        }
    }

    b.setValueAt(rstRcvd, row, 8);

    // serial no.
    String serialNo = editEntryDlg.f.getText();
    b.setAdditional(serialNo, row, 3);

    // In these modes the serial field must hold an integer, or the conversion throws after the
    // earlier columns are already written. Mode 3 counts up without limit, and the other two wrap
    // at 1000, so a serial of 999 makes the next one 0.
    if (findCountryEntries == 1 || findCountryEntries == 3 || findCountryEntries == 4)
      {
        seqNo = new Integer(serialNo).intValue();

        if (findCountryEntries == 3)
          {
            seqNo++;
        }
        else
          {
            seqNo = ++seqNo % 1000;
          }
    }

    b.setAdditional(editEntryDlg.d.getText(), row, 4);

    // net status flags
    int net_status = 0;

    if (editEntryDlg.WI.isSelected())
      {
        net_status = net_status | 4;
      }

    if (editEntryDlg.sI.isSelected())
      {
        net_status = net_status | (OA.B & 1) | 2;
      }

    b.setAdditional(new Integer(net_status).toString(), row, 37);

    // end time
    String endTime = editEntryDlg.U.getText();

    if (editEntryDlg.sI.isSelected())
      {
        b.setValueAt(endTime, row, 9);

        String statusText = b.getAdditional(row, 37);
        int trk_status = 0;

        try
         {
          trk_status = (new Integer(statusText)).intValue();
         }
        catch(Exception ex)
          {}

        int first;

        //look for beginning of this net trk
        for (first = row-1; first >= 0;  first--)
          {

          statusText = b.getAdditional(first, 37);
          int cur_status = 0;

          try
            {
             cur_status = (new Integer(statusText)).intValue();
            }
           catch(Exception ex)
             {}

          if ((cur_status & 3) != (trk_status & 3))
            break;

          }

        first++;

        int size = b.getRowCount();
        int last = row;

        //look for end of this net trk
        if (row < size-1)
          {
          for (last = row+1;  last < size;  last++)
            {

            statusText = b.getAdditional(last, 37);
            int cur_status = 0;

            try
              {
                cur_status = (new Integer(statusText)).intValue();
               }
             catch(Exception ex)
               {}

            if ((cur_status & 3) != (trk_status & 3))
              break;

            }

          last--;
          }

        int answer = -1;

        //set consistency and compress End time
        for (int k = first; k <= last;  k++)
          {
           String netEnd = null;

           try
             {
              netEnd = b.getValueAt(k, 9).toString();
              }
           catch(Exception ex)
             {
              System.err.println("Net status err: row=" + row + ", k=" + k + ", i=" + first +", j=" + last + " : " + ex.getLocalizedMessage());
             }

           if (netEnd != null)
            {
           if (netEnd.length() == 0 && editEntryDlg.sI.isSelected())
          {
            int set_end = profile.p();

            // Only a Yes is remembered: answer stays 0 and later empty rows in the run are filled
            // without asking again, while a No leaves 1 and the question is asked again for the
            // next empty row. A profile value of 1 never fills the time, and 2 fills it without
            // asking.
            if (set_end != 1 && (set_end == 2 || answer == 0 ||
                (answer = JOptionPane.showConfirmDialog(this,
                                                 addChangeListener.getString("Enter_current_time_as"),
                                                                  addChangeListener.getString("jLog_Set_empty_End"),
                                             JOptionPane.YES_NO_OPTION)) == JOptionPane.YES_OPTION))
            {
              netEnd = Z(F.getToday());
            }
          }

           // A non-empty time is always normalized. An empty one is normalized too unless OA.C is
           // set.
           if (netEnd.length() > 0 || !OA.C) netEnd = PA.convertTime(netEnd);

          b.setValueAt(netEnd, k, 9);
          }

          }


    } // end if NET CONTACT

    else

    {

      // Outside a net contact, the prompt applies only to new entries with an empty End time, and
      // only while OA.C is false.
      if (endTime.length() == 0 && isNewEntry && !OA.C)
      {
        int set_end = profile.p();

        if (set_end != 1 && (set_end == 2 || JOptionPane.showConfirmDialog(this,
                                              addChangeListener.getString("Enter_current_time_as"),
                                                                  addChangeListener.getString("jLog_Set_empty_End"),
                                             JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION))
          {
              endTime = Z(Calendar.getInstance(F.getUTC_TZ()));
            }

        }

         if (endTime.length() > 0 || !OA.C)
           {
            endTime = PA.convertTime(endTime);
          }

        b.setValueAt(endTime, row, 9);
     }

    b.setValueAt(addPreferencesListener(editEntryDlg.A.getText()), row, 10);

    b.setValueAt(addPreferencesListener(editEntryDlg.E.getText()), row, 11);

    b.setValueAt(editEntryDlg.G.getText(), row, 12);

    b.setAdditional(editEntryDlg.j.getText(), row, 13);

    b.setAdditional(editEntryDlg.CI.getText(), row, 17);

    // QSO frequency; stored only if it falls in the selected band
    String freqText = editEntryDlg.GI.getText();

    if (freqText.length() > 0)
      {
        String freq = freqText;
        int dpdx = freq.lastIndexOf('.');

        // drop the last of several decimal points
        if (freq.indexOf('.') != dpdx)
          {
            if (freq.length() > dpdx + 1)
              {
                freq = freq.substring(0, dpdx) + freq.substring(dpdx + 1);
            }
            else if (freq.length() == dpdx + 1)
              {
                freq = freq.substring(0, dpdx);
            }
        }

        // a decimal comma becomes a point
        dpdx = freqText.indexOf(",");

        if (dpdx > 0)
          {
            freq = freqText.substring(0, dpdx) + ".";

            if (freqText.length() > dpdx + 1)
              {
                freq += freqText.substring(dpdx + 1);
            }
        }

        // The frequency is written to column 12 only when B maps it to the band chosen in the
        // dialog, and a trailing separator is removed first ("14." gives "14").
        if (B(freq).equals(band))
          {
            if (freq.length() > 0 &&
                (freq.endsWith(".") || freq.endsWith(",")))
              {
                freq = freq.substring(0, freq.length() - 1);
            }

            b.setAdditional(freq, row, 12);
        }
    }

    String remarks = editEntryDlg.EI.getText();
    b.setAdditional(remarks, row, 10);

    b.setAdditional(editEntryDlg.m.getText(), row, 18);

    b.setAdditional(editEntryDlg.n.getText(), row, 19);

    String flag = editEntryDlg.DI.getSelectedItem().toString().trim().toUpperCase();
    b.setAdditional( flag, row, 9);

    // flags (booleans)
    b.setBooleansEditable(true); // set editability to force edit
    b.setDatesEditable(false);

    flag = "";

    if (editEntryDlg.AI.isSelected())
      {
        flag = "Y";
    }

    b.setAdditional(flag, row, 0);

    flag = "";

    if (editEntryDlg.JI.isSelected())
      {
        flag = "Y";
    }

    b.setAdditional(flag, row, 1);

    flag = "";

    if (editEntryDlg.MZ.isSelected())
      {
        flag = "Y";
    }

    b.setAdditional(flag, row, 43);

    flag = "";

    if (editEntryDlg.TZ.isSelected())
      {
        flag = "Y";
    }

    b.setAdditional(flag, row, 44);

    flag = "";

    if (editEntryDlg.OZ.isSelected())
      {
        flag = "Y";
    }

    b.setAdditional(flag, row, 47);

    flag = "";

    if (editEntryDlg.VZ.isSelected())
      {
        flag = "Y";
    }

    b.setAdditional(flag, row, 48);

    flag = "";
    if (editEntryDlg.yZ.isSelected())
      {
        flag = "Y";
    }
    b.setAdditional(flag, row, 70);

    // Direct cell editing stays allowed only while delete is set, and date editing is re-enabled
    // only in that case.
    if (!delete)
      {
        b.setBooleansEditable(false); // invalidate any direct cell editing
    }

    if (delete)
      {
        b.setDatesEditable(true);
    }

    // QSL message
    String qslMessage = C(editEntryDlg.BI.getText());

    b.setAdditional(qslMessage, row, 25);

    b.setAdditional(editEntryDlg.SI.getText(), row, 21);

    b.setAdditional(editEntryDlg.FI.getText(), row, 20);

    b.setAdditional(editEntryDlg.NZ.getText(), row, 45);

    b.setAdditional(editEntryDlg.UZ.getText(), row, 46);

    b.setAdditional(editEntryDlg.PZ.getText(), row, 49);

    b.setAdditional(editEntryDlg.WZ.getText(), row, 50);

    b.setAdditional(C(editEntryDlg.v.getText()), row, 30);

    b.setAdditional(C(editEntryDlg.q.getText()), row, 29);

    b.setAdditional(C(editEntryDlg.eZ.getText()), row, 51);

    b.setAdditional((String) editEntryDlg.r.getSelectedItem(), row, 26);

    b.setAdditional(editEntryDlg.t.getText(), row, 27);

    b.setAdditional(editEntryDlg.GZ.getText(), row, 63);

    b.setAdditional(editEntryDlg.HZ.getText(), row, 64);

    b.setAdditional(editEntryDlg.lZ.getText(), row, 41);

    b.setAdditional(editEntryDlg.mZ.getText(), row, 42);

    b.setAdditional(editEntryDlg.wC.getText(), row, 60);

    b.setAdditional(editEntryDlg.oZ.getText(), row, 61);

    b.setAdditional(editEntryDlg.pZ.getText(), row, 62);

    b.setAdditional(editEntryDlg.tZ.getText(), row, 67);

    b.setAdditional(editEntryDlg.kI.getText(), row, 52);
    b.setAdditional(editEntryDlg.lI.getText(), row, 53);
    b.setAdditional(editEntryDlg.qI.getText(), row, 58);
    b.setAdditional(editEntryDlg.rI.getText(), row, 56);
    b.setAdditional(editEntryDlg.pI.getText(), row, 59);
    b.setAdditional(editEntryDlg.uI.getText(), row, 57);
    b.setAdditional(editEntryDlg.vI.isSelected()?"Y":"", row, 55);

    // longer entries are cut to 6 characters
    String selected = ((String) editEntryDlg.u.getSelectedItem());
    // Only values of six characters or fewer are upper-cased; longer ones keep their case.
    if (selected.length() > 6)
    {
      b.setAdditional(selected.substring(0, 6), row, 23);
    }
    else
      b.setAdditional(selected.toUpperCase(), row, 23);

    b.setAdditional(editEntryDlg.w.getText(), row, 28);

    b.setAdditional(editEntryDlg.CC.getText(), row, 71);

    b.setAdditional(editEntryDlg.DC.getText(), row, 72);

    selected = ((String) editEntryDlg.ZI.getSelectedItem());
    b.setAdditional(sectionsTableModel.I(selected), row,
                           22);

    b.setAdditional((String) editEntryDlg.II.getSelectedItem(), row, 24);

    b.setAdditional((String) editEntryDlg.NI.getSelectedItem(), row, 31);

    b.setAdditional(editEntryDlg.HI.getText(), row, 32);

    b.setAdditional(editEntryDlg.KI.getText(), row, 33);

    b.setAdditional(editEntryDlg.LI.getText(), row, 34);

    b.setAdditional(editEntryDlg.MI.getText(), row, 35);

    b.setAdditional((String) editEntryDlg.VI.getSelectedItem(), row, 36);

    if (editEntryDlg.XI.isSelected())
      {
        b.setAdditional("Y", row, 38);
    }
    else
      {
        b.setAdditional(addChoosableFileFilter, row, 38);
    }

    b.setAdditional((String) editEntryDlg.cI.getSelectedItem(), row, 39);

    // DXCC
    Integer dxcc = new Integer(-1);

    // Calls saved as entity 0 skip the country lookup, and column 11 is left as it was. The call
    // is already upper case here, so equals matches the case-insensitive tests elsewhere.
    if (call.equals("CQ") || call.equals("APRS") || call.equals("TEST") || call.endsWith("/MM"))
      {
        dxcc = new Integer(0);
    }
    else
      // valid DXCC entity
      {
        int xc_num = countryDb.I(call, date);
        String countryName = countryDb.getCountry(xc_num);
        xc_num = adif.getIndex(countryName);
        dxcc = new Integer(xc_num);
        b.setAdditional(I(xc_num, call), row, 11);
    }

    b.setAdditional(dxcc.toString(), row, 2);

    // State
    String state = (String) editEntryDlg.s.getSelectedItem();

    if (state != null)
      {
        // Only these three entity numbers take the state abbreviation from the county model and
        // record a county.
        if (dxcc.intValue() == 291 || dxcc.intValue() == 6 ||
            dxcc.intValue() == 110)
          {
            b.setAdditional(countyModel.stateToShort(state), row, 14);
        }
        else

        // other entities: subdivision file, if any
        {
          // Other entities look for conf/subdiv/<entity>.xml; for example, entity 100 reads
          // conf/subdiv/100.xml. An empty code leaves column 14 unchanged.
          File test_file = new File("conf/subdiv/" + dxcc.intValue() + ".xml");

          if (test_file.isFile())
            {
              XV state_dir = new XV();
              state_dir.I(dxcc.intValue(), remarks);

              String stateCode = state_dir.Z(state);

              if (stateCode.length() > 0)
                {
                  b.setAdditional(stateCode, row, 14);
              }
          }
      }
    } // end STATE stuff

    // County
    if (dxcc.intValue() == 291 || dxcc.intValue() == 6 ||
        dxcc.intValue() == 110)
      {
        String county = (String) editEntryDlg.a.getSelectedItem();

        // A single space is the no-county choice and is not stored.
        if (county != null && !county.equals(" "))
          {
            b.setAdditional(county, row, 16);
        }
    }

    b.Z(row);

    // close the Edit Entry dialog
    if (!keepOpen)
      {
        if (editEntryDlg.I != null)
          {
            editEntryDlg.I.dispose();
        }

        F();

        // The dialog position is read before dispose and before the field is cleared, so it can be
        // kept in encode.
        encode = editEntryDlg.getLocation();
        editEntryDlg.dispose();
        editEntryDlg = null;

        if (D != null)
          {
            D.dispose();
        }
    }

    // save all new and edited log entries to the backup
    if (isEditing || isNewEntry)
      {
        b.backupEntry(row);
    }

    String qsl_sent = "N";

    // the dialog may already be closed here
    try
      {
        if (editEntryDlg.JI.isSelected())
          {
            qsl_sent = "Y";
        }
    }
    catch (Exception iex)
      {
    }

    if (isNewEntry)
      {
        stModel.I(-1, date, call, band, mode,
                           qsl_sent, remarks);
    }

    I(row, addChoosableFileFilter, addChoosableFileFilter, addChoosableFileFilter, addChoosableFileFilter,
      addChoosableFileFilter, addChoosableFileFilter, addChoosableFileFilter, addChoosableFileFilter,
      addChoosableFileFilter);

    a.repaint();
    a.requestFocus();

    // ADIF record of the new contact
    if (isNewEntry && profile.i()&& !call.equalsIgnoreCase("CQ") &&
                     !call.equalsIgnoreCase("APRS") && !call.equalsIgnoreCase("TEST"))
      {
    // Strips the 4-character suffix, so "W1AW/QRP" is exported as "W1AW"; the stored log row keeps
    // the full call.
    if (call.toUpperCase().endsWith("/QRP"))
            {
              call = call.substring(0, call.length() - 4);
    }

    String band_uc = B.J(band);

    String adifReadyTime = B.S(time);

    // ADIF fields are written as <NAME:length>value, and the length must be the character count of
    // the value, e.g. "<CALL:4>W1AW". QSO_DATE has a fixed length of 8 and type d.
    String recordADIF =
                             "<QSO_DATE:8:d>" + B.D(date) + " <TIME_ON:" +
                             adifReadyTime.length() + ">" + adifReadyTime +
                             " <CALL:" + call.length() + ">" + call +
                             " <BAND:" + band_uc.length() + ">" + band_uc +
                             " <MODE:" + mode.length() + ">" +
                             mode + " <RST_SENT:" +
                             rstForAdif.length() + ">" + rstForAdif;

    if (qslMessage.length() > 0)
      {
        recordADIF += " <QSLMSG:" + qslMessage.length() + ">" + qslMessage;
    }

    // Ends the ADIF record; the optional QSL message goes before this tag.
    recordADIF += "<EOR>";

    addRow(row, recordADIF);
    }

    return true;

    }
}
