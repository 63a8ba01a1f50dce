package org.galvono;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ResourceBundle;
import javax.swing.ImageIcon;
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
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;

public class MainLogFrame
    extends JFrame
{
    static int I = 0;

    /**
     * All text comes from the org.galvono.Res bundle. A missing key throws MissingResourceException,
     * and in these static initialisers that fails the class loading.
     */
    static ResourceBundle addChangeListener = 
        ResourceBundle.getBundle("org.galvono.Res");

    private static String addChoosableFileFilter = "";
    static String Z = "Dialog";

    /**
     * The three bundle strings form one message, joined with no separator.
     */
    static String C =
        addChangeListener.getString("The_COMM_modules_are") +
        addChangeListener.getString("If_you_do_not_intend") +
        addChangeListener.getString("Do_you_want_to_clear");

    public static HP profile = new HP();

    public static MainLogFrame mainLogFrame = null;

    public static ZZ cabExp = null;
    static JT     D = null;

    private static String[] addMouseListener;

    private static String addRow = addChangeListener.getString("Leave_jLog");
    private static String addRowSelectionInterval =
        addChangeListener.getString("Recalculate");
    private static String append =
        addChangeListener.getString("Save_copies_to_a");
    private static String booleanValue =
        addChangeListener.getString("Direction_Short_path_");
    private static String charAt =
        addChangeListener.getString("Direction_Long_path_");
    private static String clearSelection = 
        addChangeListener.getString("Set_Country");

    static YV        F = null;

    static JP      J = null;
    static VI S = null;
    private static ZO   dispose = null;
    private static Dimension equals = null;
    ZT A = null;

    static String E   = addChoosableFileFilter;

    private I.S getActionCommand;
    private I.S getAdditional;

    private M getColumnIndex;

    private FB getColumnModel;

    private String getColumnWidth = addChoosableFileFilter;

    static int G = 0;

    static String H = addChoosableFileFilter;
    int M = -1;

    boolean N = false;
    JTableHeader O = null;
    int P = -1;
    int Q = -1;
    boolean R = false;
    boolean T = false;

    Font U;
    Font V;
    Font W;
    Font X;
    Font Y;
    Font i;
    Font z;

    ImageIcon c;

    // Set up menu bar.
    JMenuBar getLocalizedMessage = new JMenuBar();
    JMenu getLocation = new JMenu();
    static PA b = null;
    JMenu getMessage = new JMenu();
    JMenuItem getMultipliersPerBand = new JMenuItem();
    static PA d = new PA();

    JMenuItem getRowCount = new JMenuItem();
    JCheckBoxMenuItem getRowMargin = new JCheckBoxMenuItem();

    JMenu getSelectedItem = new JMenu();

    JMenu getSelectedRows = new JMenu();
    JCheckBoxMenuItem getSize = new JCheckBoxMenuItem();
    JCheckBoxMenuItem getString = new JCheckBoxMenuItem();
    JMenuItem getText = new JMenuItem();

    JMenu getValueAt = new JMenu();
    JMenuItem indexOf = new JMenuItem();

    JCheckBoxMenuItem isSelected = new JCheckBoxMenuItem();
    JCheckBoxMenuItem f = new JCheckBoxMenuItem();

    JTextField length = new JTextField();
    JComboBox parseDate = new JComboBox();
    FlowLayout requestFocus = new FlowLayout();
    JTable j = new JTable(setDialogType);
    CW s;
    static JTable a = new JTable();
    MU setListData = null;
    JMenu setModel = new JMenu();
    JCheckBoxMenuItem setRightComponent = new JCheckBoxMenuItem();
    JCheckBoxMenuItem setRowHeight = new JCheckBoxMenuItem();
    JCheckBoxMenuItem setRowSelectionAllowed = new JCheckBoxMenuItem();
    JLabel e = new JLabel();
    JLabel g = new JLabel();
    JPanel showMessageDialog = new JPanel();
    JMenuItem toHexString = new JMenuItem();
    JMenuItem toLowerCase = new JMenuItem();
    JMenuItem toString = new JMenuItem();
    JMenuItem toUpperCase = new JMenuItem();
    JMenu h = new JMenu();
    JMenuItem k = new JMenuItem();
    JMenuItem l = new JMenuItem();
    JMenuItem m = new JMenuItem();
    JMenuItem n = new JMenuItem();
    JMenuItem HI = new JMenuItem();

    // Actions of menu items.
    final void M(
        ActionEvent event)
    {
        KU dialog = new KU(this,            // parent frame
            addChangeListener.getString("jLog_Registration"), // title
            true);                    // modal status

        Dimension d = dialog.getPreferredSize();
        Dimension d1 = getSize();
        Point location = getLocation();

        // The dialog is centred over the frame. A frame of 800x600 at (100,50) with a 400x300
        // dialog gives (300,200). A dialog larger than the frame lands above and left of the
        // frame's corner.
        dialog.setLocation((d1.width - d.width) / 2 + location.x,
                      (d1.height - d.height) / 2 + location.y);

        // Focus is requested before show, because show on a modal dialog blocks until it closes.
        dialog.I.requestFocus();
        dialog.show();
    }

    final void N(
        ActionEvent event)
    {
        int rows = a.getSelectedRowCount();

        // Without a selected row nothing is shown.
        if(rows > 0)
        {
            // Set up modeless dialog.
            if(setListData == null)
            {
                // The remark dialog is created once and reused on later calls.
                setListData = new MU(this,
                    addChangeListener.getString("jLog_Add_Remark"), // title
                    false);                    // modal status
            }

            Dimension d = setListData.getPreferredSize();
            Dimension d1 = getSize();
            Point location = getLocation();

            setListData.setLocation((d1.width - d.width) / 2 + location.x,
                          (d1.height - d.height) / 2 + location.y);

            setListData.I.addActionListener(new FK(this));

            setListData.show();
        }
    }

    final void O(
        ActionEvent event)
    {
        // The dialog values are read before dispose; after that only the local copies are used.
        String newRemark = setListData.Z.getText().trim();
        boolean appendAfter = setListData.C.isSelected();
        setListData.dispose();

        int selectedRows = a.getSelectedRowCount();

        if(selectedRows > 0)
        {
            // The indices are captured before clearSelection, which would otherwise leave
            // getSelectedRows empty.
            int[] selectedRow = a.getSelectedRows();
            a.clearSelection();

            for(int srow = 0; srow < selectedRows; srow++)
            {
                // Selected indices are view rows and are turned into model rows with s.I before b
                // is read.
                int row = s.I(selectedRow[srow]);
                String remarks = 
                    (String)b.getValueAt(row, 12);

                // Column 12 holds the remarks. An empty cell gets the new remark alone. Otherwise
                // the two are joined with ", ", so "QSL sent" plus "via buro" with appendAfter
                // becomes "QSL sent, via buro".
                if(remarks.length() == 0)
                {
                    b.setValueAt(newRemark, row, 12);
                }
                else
                {
                    // If there are already remarks, then let the user choose
                    // whether to put the new remark behind or in front of old
                    // remarks.
                    if(appendAfter)
                    {
                        b.setValueAt(remarks + ", " +
                            newRemark, row, 12);
                    }
                    else
                    {
                        b.setValueAt(newRemark + ", " +
                            remarks, row, 12);
                    }
                }
            }
        }
    }

    final void P(
        ActionEvent event)
    {
        // Reset quick access text field content.
        length.setText(addChoosableFileFilter);

        // Set up modeless dialog.
        getColumnIndex = new M(this,
            addChangeListener.getString("jLog_Advanced_Search"), // title
            false);                    // modal status

        Dimension d = getColumnIndex.getPreferredSize();
        Dimension d1 = getSize();
        Point location = getLocation();

        getColumnIndex.setLocation((d1.width - d.width) / 2 + location.x,
                      (d1.height - d.height) / 2 + location.y);

        getColumnIndex.I.addActionListener(new JK(this));

        getColumnIndex.show();
    }

    final void Q(
        ActionEvent event)
    {
        String callText = getColumnIndex.Z.getText();

        // An empty call field is searched as "*", so the search always runs.
        if(callText.length() == 0)
        {
            callText = "*";
        }

        String listChoice = (String)getColumnIndex.A.getSelectedItem();
        String fromDate = PA.parseDate(
            getColumnIndex.S.getText());
        String toDate = PA.parseDate(
            getColumnIndex.E.getText());
        String freqSpec = (String)getColumnIndex.C.getSelectedItem();
        String modeSpec = (String)getColumnIndex.B.getSelectedItem();
        String dateChoice = (String)getColumnIndex.F.getSelectedItem();
        String confChoice = (String)getColumnIndex.D.getSelectedItem();
        String remarkSearch = addChoosableFileFilter;

        if(getColumnIndex.J.getText().length() > 0)
        {
            remarkSearch = getColumnIndex.J.getText();
        }

        // Destroy dialog.
        getColumnIndex.dispose();

        if(callText.length() > 0)
        {
            I(-1, callText.toUpperCase(),
                listChoice, fromDate, toDate,
                freqSpec, modeSpec,
                dateChoice, confChoice, remarkSearch);

            a.clearSelection();

            // The first result row is selected and focused, so the keyboard works in the result
            // table at once.
            if(j.getRowCount() > 0)
            {
                j.clearSelection();
                j.addRowSelectionInterval(0, 0);
                j.requestFocus();
            }
        }
    }

    final void R(
        ActionEvent event)
    {
        P(null);
    }

    final void T(
        ActionEvent event)
    {
        FP dialog = new FP(this, // parent frame
            addChangeListener.getString("jLog_Modes"), // title
            false);                             // modal status

        Dimension d = dialog.getPreferredSize();
        Dimension d1 = getSize();
        Point location = getLocation();

        dialog.setLocation((d1.width - d.width) / 2  + location.x,
                      (d1.height - d.height) / 2 + location.y);

        dialog.show();
    }

    final void U(
        ActionEvent event)
    {
        JC dialog = new JC(this,
                        addChangeListener.getString("jLog_ContestId"),
                        false);

        Dimension d = dialog.getPreferredSize();
        Dimension d1 = getSize();
        Point location = getLocation();

        dialog.setLocation((d1.width - d.width) / 2 + location.x,
                      (d1.height - d.height) / 2 + location.y);

        dialog.show();
    }

    // Fills the look and feel menu; GTK is offered on Linux with Java 1.4.2 or later.
    private final void getLocalizedMessage()
    {
        UIManager.LookAndFeelInfo[] infos = UIManager.
                                              getInstalledLookAndFeels();

        int count = infos.length;

        // The same test is repeated at 391, so the array has exactly one spare slot, at index
        // infos.length, for the GTK item. The version check is a string comparison.
        if(E.startsWith("Linux") && H.compareTo("1.4.2") >= 0)
        {
            count++;
        }

        JMenuItem[] lrMenuItems = new JMenuItem[count];
        int i;

        for(i = 0; i < infos.length; i++)
        {
            String laf = infos[i].getName();

            // Metal is shown as "Java", and V maps it back before looking up the installed entry.
            if(laf.equals("Metal"))
            {
                laf = "Java";
            }

            lrMenuItems[i] = new JMenuItem();
            setModel.add(lrMenuItems[i]);

            lrMenuItems[i].setText(laf);
            lrMenuItems[i].setActionCommand(laf);
            lrMenuItems[i].addActionListener(new SK(this));

        }

        if(E.startsWith("Linux") && H.compareTo("1.4.2") >= 0)
        {
            String gtkName = "GTK";

            lrMenuItems[i] = new JMenuItem();
            setModel.add(lrMenuItems[i]);

            lrMenuItems[i].setText(gtkName);
            lrMenuItems[i].setActionCommand(gtkName);
            lrMenuItems[i].addActionListener(new AK(this));
        }

    }

    final void V(
        ActionEvent event)
    {
        String cmd = event.getActionCommand();

        if(cmd.equals("Java"))
        {
            cmd = "Metal";
        }

        UIManager.LookAndFeelInfo[] infos = UIManager.
                                              getInstalledLookAndFeels();
        boolean found = false;

        for(int i = 0; i < infos.length; i++)
        {
            // Matching uses startsWith on the installed name, so a command that merely begins with
            // a name also selects it.
            if(cmd.startsWith(infos[i].getName()))
            {
                found = true;

                try
                {
                    UIManager.setLookAndFeel(infos[i].getClassName());
                    getLocation(infos[i].getClassName());
                }
                catch(Exception e)
                {
                    JOptionPane.showMessageDialog(this,
                        e.getLocalizedMessage(),
                        addChangeListener.getString("Error"), JOptionPane.
                                                       ERROR_MESSAGE);
                }
            }
        }

        // GTK is set by class name only when no installed look and feel matched the command.
        if(!found && cmd.equals("GTK") && H.compareTo("1.4.2") >= 0)
        {
            try
            {
                String laf =
                    "com.sun.java.swing.plaf.gtk.GTKLookAndFeel";

                UIManager.setLookAndFeel(laf);
                getLocation(laf);
            }
            catch(Exception e)
            {
                JOptionPane.showMessageDialog(this,
                    e.getLocalizedMessage(),
                    addChangeListener.getString("Error"), JOptionPane.ERROR_MESSAGE);
            }
        }

        // The whole component tree of the main frame is refreshed, so already built windows pick
        // up the new look and feel.
        SwingUtilities.updateComponentTreeUI(mainLogFrame);

        addChangeListener();
    }

    // Stores the class name of the chosen look and feel.
    private void getLocation(
        String laf)
    {
        try
        {
            // The path is relative to the working directory, and each call replaces the file's
            // content.
            OutputStream out =
                new FileOutputStream("conf/LAF.1");

            DataOutputStream fieldOut =
                new DataOutputStream(out);

            // writeBytes keeps only the low 8 bits of each char and adds no length or line end, so
            // the file holds just the class name.
            fieldOut.writeBytes(laf);

            fieldOut = null;
            out.close();
        }
        catch(Exception e)
        {
            JOptionPane.showMessageDialog(this, addChangeListener.getString("IO_Error_file_ (#11)") +
                e.getLocalizedMessage(),
                addChangeListener.getString("jLog_Warning"),
                JOptionPane.WARNING_MESSAGE);
        }
    }

    final void W(
        ActionEvent event)
    {
        LW dialog = new LW(this,                       // parent frame
            addChangeListener.getString("jLog_Verify"),        // title
            true);						   // modal status

        Dimension d1 = dialog.getPreferredSize();
        Dimension d2 = getSize();
        Point location = getLocation();

        dialog.setLocation((d2.width - d1.width) / 2 + location.x,
                      (d2.height - d1.height) / 2 + location.y);

        dialog.show();
    }

    final void X(
        ActionEvent event)
    {
        addMouseListener((ActionEvent)null);
    }

    final void Y(
        ActionEvent event)
    {
        booleanValue(null);
    }

    final void i(
        ActionEvent event)
    {
        cabExp(null);
    }

    final void z(
        ActionEvent event)
    {
        J((ActionEvent)null);
    }

    final void c(
        ActionEvent event)
    {
        N(null);
    }

    final void b(
        ActionEvent event)
    {
        HI(null);
    }

    final void d(
        ActionEvent event)
    {
        // These three handlers keep each pair of check box items in the same state.
        f.setSelected(setRightComponent.isSelected());
    }

    final void f(
        ActionEvent event)
    {
        isSelected.setSelected(setRowHeight.isSelected());
    }

    final void j(
        ActionEvent event)
    {
        getRowMargin.setSelected(setRowSelectionAllowed.isSelected());
    }

    final void s(
        ActionEvent event)
    {
        JV jv = new JV(this, addChangeListener.getString("jLog_Setup_Fields"), false);

        Dimension d1 = jv.getPreferredSize();
        Dimension d2 = getSize();
        Point location = getLocation();

        jv.setLocation((d2.width - d1.width) / 2 + location.x,
                      (d2.height - d1.height) / 2 + location.y);

        jv.show();
    }

    final void a(
        ActionEvent event)
    {
        RZ crs = new RZ(this, addChangeListener.getString("jLog_Column_Setup"),
            false);

        Dimension d1 = crs.getPreferredSize();
        Dimension d2 = getSize();
        Point location = getLocation();

        crs.setLocation((d2.width - d1.width) / 2 + location.x,
                      (d2.height - d1.height) / 2 + location.y);

        crs.show();
    }

    // Submits the selected QSOs to eQSL.cc or LoTW.
    final void e(
        ActionEvent event)
    {
        boolean lotw = true;

        // LoTW is the default. Only an action command containing "eqsl" in any letter case selects
        // eQSL, so g and h choose the service purely through their command text.
        if(event.getActionCommand().toLowerCase().indexOf("eqsl") >= 0)
        {
            lotw = false;
        }

        // Abort unless the profile allows the chosen service.
        if(lotw == false && !profile.z())
        {
            return;
        }

        if(lotw == true && !profile.d())
        {
            return;
        }

        int[] selectedRows = a.getSelectedRows();
        String config = addChoosableFileFilter;

        StringBuffer qsos = null;

        if(lotw == true)
        {
            qsos = new StringBuffer(); 
        }

        for(int i = 0; i < selectedRows.length; i++)
        {
            // Calculate model row index.
            int mRow = s.I(selectedRows[i]);
            String newConfig = 
                (String)b.getValueAt(mRow, 6);

            // The first selected row fixes the config (column 6). LoTW requires every later row to
            // carry the same value, and eQSL does not check it.
            if(config.length() == 0)
            {
                config = newConfig;
            }

            if(lotw == true && config.equals(newConfig) == false)
            {
                JOptionPane.showMessageDialog(this,
                   addChangeListener.getString("Sel_diff_conf_"),
                   addChangeListener.getString("Error"), JOptionPane.ERROR_MESSAGE);
                return;
            }

            String date = (String)b.getValueAt(mRow, 0);

            String currentBand = 
                (String)b.getValueAt(mRow, 3);
            String band = B.J(currentBand);

            String currentTime = 
                (String)b.getValueAt(mRow, 1);

            currentTime = B.S(currentTime);

            String call = 
                (String)b.getValueAt(mRow, 2);

            String trMode = 
                (String)b.getValueAt(mRow, 4);

            String rstSent = 
                (String)b.getValueAt(mRow, 7);

            // An RST over 8 characters aborts the whole run. The two checks differ only in the
            // dialog title.
            if(rstSent.length() > 8 && lotw)
            {
                JOptionPane.showMessageDialog(this,
                    addChangeListener.getString("Illegal_RST_field"),
                    addChangeListener.getString("lotw_Submission"),
                    JOptionPane.ERROR_MESSAGE);
                return;
            }

            if(rstSent.length() > 8 && lotw == false)
            {
                JOptionPane.showMessageDialog(this,
                    addChangeListener.getString("Illegal_RST_field"),
                    addChangeListener.getString("eQSL_Submission"),
                    JOptionPane.ERROR_MESSAGE);
                return;
            }

            String remark = b.getAdditional(mRow, 25);
            StringBuffer sb = new StringBuffer();
            // calc starts at the stored length and is the value written into the QSLMSG tag. The
            // percent escapes below make sb longer but never change calc.
            int calc = remark.length();

            for(int p = 0; p < remark.length(); p++)
            {
                char c = remark.charAt(p);

                // ";" in the message is stored as a backslash followed by
                // the currency sign.
                if(c == '\\' && remark.charAt(p + 1) == '\u00A4')
                {
                    // The stored pair becomes one escaped semicolon: p skips the currency sign and
                    // calc drops by one. The QSLMSG length therefore counts message characters,
                    // not encoded ones. For example, a remark "a\¤b" has length 4, so calc is 3
                    // and sb is "a%3Bb".
                    sb.append("%3B");
                    p++;
                    calc--;
                }
                // Keep any other backslash as is.
                else
                {
                    if(c == '\\' && remark.charAt(p + 1) != '\u00A4')
                    {
                        sb.append('\\');
                    }
                    // URL encoding for the <QSLMSG> comment.
                    else
                    {
                        // These four ranges cover every printable ASCII character except letters
                        // and digits, from '!' up to 127. Each becomes "%" plus two lowercase hex
                        // digits, so ',' (0x2C) becomes "%2c". The space itself and characters at
                        // or above 128 are appended unchanged.
                        if(c > ' ' && c < '0')
                        {
                            sb.append("%" + Integer.
                                toHexString(c));
                        }
                        else if(c > '9' && c < 'A')
                        {
                            sb.append("%" + Integer.
                                toHexString(c));
                        }
                        else if(c > 'Z' && c < 'a')
                        {
                            sb.append("%" + Integer.
                                toHexString(c));
                        }
                        else if(c > 'z' && c < 128)
                        {
                            sb.append("%" + Integer.
                                toHexString(c));
                        }
                        else
                        {
                            sb.append(c);
                        }
                    }
                }
            }

            // Frequency for the <FREQ> field.
            String freq =
                b.getAdditional(mRow, 12);

            // Fall back to the band column if no frequency is stored.
            if(freq.length() == 0)
            {
                // The fallback uses the raw band column, while BAND uses the value converted by
                // B.J.
                freq = currentBand;
            }

            // eQSL gets a fresh buffer per QSO, because each record is sent on its own. For LoTW
            // the single buffer made at 620 collects every selected record.
            if(lotw == false)
            {
                qsos = new StringBuffer();
            }

            // The tag declares a date of exactly 8 characters, so B.D(date) must yield 8
            // characters or the record is malformed.
            qsos.append("<QSO_DATE:8:d>" + B.D(date));
            // Every field is written as <NAME:length>value, with length taken from
            // String.length(), so the value must not be padded or trimmed afterwards.
            qsos.append(" <TIME_ON:" + currentTime.length() + ">" +
                currentTime);
            qsos.append(" <CALL:" + call.length() + ">" +
                call);		
            qsos.append(" <BAND:" + band.length() + ">" +
                band);
            qsos.append(" <MODE:" + trMode.length() + ">" +
                trMode);
            qsos.append(" <RST_SENT:" + rstSent.length() + ">" +
                rstSent);
            qsos.append(" <FREQ:" + freq.length() + ">" +
                freq);

            if((remark.length() > 0))
            {
                // QSLMSG starts on a new line and appears only for a non-empty remark.
                qsos.append("\r\n <QSLMSG:" + calc + ">" +
                    sb);
            }

            // EOR closes each record, and the CRLF separates records in the LoTW buffer.
            qsos.append(" <EOR>\r\n");

            // For eQSL each record is handed to addRow as soon as it is built. If a later row
            // fails the RST check, the earlier rows have already been submitted.
            if(!lotw)
            {
                addRow(mRow, qsos.toString());
            }
        }

        // LoTW gets one call with all records, the shared config and the selected rows. An error
        // return inside the loop means nothing reaches this call.
        if(lotw)
        {
            addRowSelectionInterval(qsos.toString(), config,
                selectedRows);		
        }
    }

    final void g(
        ActionEvent event)
    {
        e(event);
    }

    final void h(
        ActionEvent event)
    {
        e(event);
    }

    static final void D(
        int newMode)
    {
        G = newMode;
    }

    private static final int getMessage()
    {
        return G;
    }

    final void k(
        ActionEvent event)
    {
        getColumnModel = new FB(this, addChangeListener.getString("jLog_Find"), true);

        Dimension d = getColumnModel.getPreferredSize();
        Dimension d1 = getSize();
        Point location = getLocation();

        getColumnModel.setLocation((d1.width - d.width) / 2 + location.x,
                      (d1.height - d.height) / 2 + location.y);

        getColumnModel.I.addActionListener(new EK(this));
        getColumnModel.Z.addActionListener(new GK(this));

        // The previous search text is preselected, so typing replaces it.
        if(getColumnWidth.length() > 0)
        {
            getColumnModel.Z.setText(getColumnWidth);
            getColumnModel.Z.setSelectionStart(0);
            getColumnModel.Z.setSelectionEnd(getColumnWidth.length());
        }

        getColumnModel.show();
    }

    final void l(
        ActionEvent event)
    {
        // The text is kept in the field so a later find-next call reuses it.
        getColumnWidth = getColumnModel.Z.getText();
        getColumnModel.dispose();
        m(event);
    }

    final void m(
        ActionEvent event)
    {
        int rows = b.getRowCount();
        int startRow = s.I(a.
                                              getSelectedRow());

        // With no usable selection the search starts at row 0.
        if(startRow < 0)
        {
            startRow = 0;
        }

        // Search downwards from startRow to end of table.
        int foundRow = b.findText(startRow, getColumnWidth);

        // Search again from the next row if the current row matched.
        if((foundRow == startRow) && (foundRow < rows - 1))
        {
            startRow++;
            foundRow = b.findText(startRow, getColumnWidth);
        }

        // A negative result leaves the selection and scroll position unchanged.
        if(foundRow >= 0)
        {
            a.setRowSelectionInterval(foundRow, foundRow);

            int height = a.getRowHeight();
            int offset = height * foundRow;
            Rectangle visibleRect = new Rectangle(foundRow,
                                                  offset - height,
                                                  200, offset);
            a.scrollRectToVisible(visibleRect);
        }
    }

    // System details.
    final void n(
        ActionEvent event)
    {
        VB sI = new VB(this,
            addChangeListener.getString("jLog_System"),
            true);

        Dimension d1 = sI.getPreferredSize();
        Dimension d2 = getSize();
        Point location = getLocation();

        sI.setLocation((d2.width - d1.width) / 2 + location.x,
                      (d2.height - d1.height) / 2 + location.y);

        sI.show();
    }

    private final void getMultipliersPerBand(
        ActionEvent event)
    {
    }
}
