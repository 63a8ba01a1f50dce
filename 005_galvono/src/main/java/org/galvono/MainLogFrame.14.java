package org.galvono;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.border.Border;
import javax.swing.table.JTableHeader;
import javax.swing.text.JTextComponent;

public class MainLogFrame extends JFrame {
    static int I = 0;
    static final int addActionListener = 1800;

    static ResourceBundle addChangeListener = ResourceBundle.getBundle("org.galvono.Res");
    private static String addChoosableFileFilter = "";

    static String Z = "Dialog";
    static String C = addChangeListener.getString("The_COMM_modules_are") + addChangeListener.getString("If_you_do_not_intend") + addChangeListener.getString("Do_you_want_to_clear");

    public static HP profile = new HP();

    public static MainLogFrame mainLogFrame = null;
    public static AU radioFrame = null;
    public static OA editEntryDlg = null;
    private static TT addColumn = null;
    private static DT addFocusListener = null;
    static JT D = null;

    private static String addPreferencesListener = addChangeListener.getString("Add_Log_entry");
    private static String addProvider = addChangeListener.getString("Set_the_default");
    private static String addQuitApplicationListener = addChangeListener.getString("Clock_on_off");
    private static String addRow = addChangeListener.getString("Leave_jLog");
    private static String addRowSelectionInterval = addChangeListener.getString("Recalculate");
    private static String addSeparator = addChangeListener.getString("Save_to_current_file");
    private static String adifFilter = addChangeListener.getString("Keyer_on_off");
    private static String append = addChangeListener.getString("Save_copies_to_a");
    private static String backupEntry = addChangeListener.getString("mini_Keyer");
    private static String booleanValue = addChangeListener.getString("Direction_Short_path_");

    static YV F = null;

    static JP J = null;

    static VI S = null;

    private static Point exportFile = null;
    private static Dimension fileChooser = null;

    ZT A = null;
    static String E = addChoosableFileFilter;
    private static PV getColumnName;

    static int G = 0;
    static String H = addChoosableFileFilter;
    JTableHeader K = null;
    int L = -1;
    int M = -1;
    boolean N = false;
    boolean R = false;
    YN getCurrentFrequency;
    Font i;
    JMenu getLocation = new JMenu();
    static PA b = null;

    JMenuItem getNextToken = new JMenuItem();
    static PA d = new PA();
    JButton getPos1 = new JButton();
    JMenuItem getPreferredSize = new JMenuItem();

    JButton getRuntime = new JButton();
    JButton getSelectedFile = new JButton();
    JButton getSelectedIndex = new JButton();
    JButton getSelectedRowCount = new JButton();
    JToggleButton getSeparator = new JToggleButton();
    JCheckBoxMenuItem getSize = new JCheckBoxMenuItem();
    JCheckBoxMenuItem getString = new JCheckBoxMenuItem();
    JToggleButton getViewport = new JToggleButton();
    JMenuItem indexOf = new JMenuItem();
    JCheckBoxMenuItem f = new JCheckBoxMenuItem();
    JRadioButton lastModified = new JRadioButton();
    JTextField length = new JTextField();
    JButton moveColumn = new JButton();
    JLabel out = new JLabel();
    JLabel println = new JLabel();
    FlowLayout requestFocus = new FlowLayout();
    JRadioButton rowAtPoint = new JRadioButton();
    JTable setActionCommand = new JTable(stModel);
    JTextField setAdditional = new JTextField();
    JPanel setAlwaysOnTop = new JPanel();
    BorderLayout setCursor = new BorderLayout();
    CW s;
    static JTable a = new JTable();
    BorderLayout setFrequency = new BorderLayout();
    JButton setJMenuBar = new JButton();
    JButton setLayout = new JButton();
    JButton setLocation = new JButton();
    JMenuItem setSelected = new JMenuItem();
    JButton setSize = new JButton();
    JMenuItem setText = new JMenuItem();
    JPanel setVisible = new JPanel();
    JLabel e = new JLabel();
    Border show;
    JCheckBox showConfirmDialog = new JCheckBox();
    JPanel showMessageDialog = new JPanel();
    JLabel start = new JLabel();
    JPanel startsWith = new JPanel();
    JLabel stateToLong = new JLabel();
    JLabel substring = new JLabel();
    JLabel toFront = new JLabel();
    JMenuItem k = new JMenuItem();
    JMenuItem l = new JMenuItem();
    JMenuItem m = new JMenuItem();
    JMenuItem o = new JMenuItem();
    JMenuItem p = new JMenuItem();
    JMenuItem q = new JMenuItem();
    JMenuItem r = new JMenuItem();
    JMenuItem t = new JMenuItem();
    JMenuItem u = new JMenuItem();
    JMenuItem v = new JMenuItem();
    JMenuItem w = new JMenuItem();
    JMenuItem II = new JMenuItem();
    JMenuItem ZI = new JMenuItem();

    // Converts a dotted version string into a comparable number, -1 if it cannot be parsed.
    static final long F(String fs)
    {
        if (fs.indexOf('.') < 0) return -1;
        I.M m = new I.M(fs, '.', '\r');
        String ftoken = m.getNextToken();
        try
        {
            long iset = new Long(ftoken).intValue() * 100000000;
            ftoken = m.getNextToken();
            if (ftoken.length() > 0)
            {
                if (ftoken.length() == 1) ftoken = "0".concat(ftoken);
                iset += (new Long(ftoken).intValue() * 1000000);
            }
            ftoken = m.getNextToken();
            if (ftoken.length() > 0)
            {
                if (ftoken.length() == 1) ftoken = "0".concat(ftoken);
                iset += (new Long(ftoken).intValue() * 10000);
            }
            ftoken = m.getNextToken();
            if (ftoken.length() > 0)
            {
                if (ftoken.length() == 1) ftoken = "0".concat(ftoken);
                iset += (new Long(ftoken).intValue() * 100);
            }
            ftoken = m.getNextToken();
            if (ftoken.length() > 0)
            {
                if (ftoken.length() == 1) ftoken = "0".concat(ftoken);
                iset += (new Long(ftoken).intValue());
            }
            return iset;
        }
        catch (NumberFormatException fme)
        {
            return -1;
        }
    }

    final boolean o(ActionEvent e)
    {
        BW[] arbw;
        long currentVersion, iv;
        String fileName, url, baseDir;
        int datasize, showConfirm;
        URLConnection connection;
        DataInputStream di;
        currentVersion = F("4.3.3");

        if (profile.f() && JOptionPane.showConfirmDialog(null, addChangeListener.getString("Make_sure_that_you"), addChangeListener.getString("jLog_Check_for_Update"), JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) return true;
        try
        {
            url = profile.a();
            if (!url.endsWith("/")) url = url + "/";
            connection = new URL(url + "updates.xml").openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(false);
            connection.setUseCaches(false);

            di = new DataInputStream(connection.getInputStream());
            DW updateFile = new DW(di);
            arbw = updateFile.I();
            String messageString = addChoosableFileFilter;
            String newVersion = updateFile.I;
            iv = updateFile.Z;
            iv -= currentVersion;
            if (currentVersion < updateFile.B)
            {
                showConfirm = JOptionPane.showConfirmDialog(this, new StringBuffer().append(addChangeListener.getString("Anew_major_release_V")).append(updateFile.C).append(addChangeListener.getString("_is_available_for")).toString(), addChangeListener.getString("jLog_Check_for_Update"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                if (showConfirm != JOptionPane.YES_OPTION) return false;
                messageString = addChoosableFileFilter;
            }
            if (iv == 0L)
            {
                // Check result: no newer version
                messageString = addChangeListener.getString("The_current_version");
            }
            else
            {
                if (iv > 0L)
                {
                    showConfirm = JOptionPane.showConfirmDialog(this, new StringBuffer().append(addChangeListener.getString("Start_downloading_an")).append(newVersion).append(")?\n").append(updateFile.D.replaceAll("#xA", "\n")).append("\n").toString(), addChangeListener.getString("jLog_Update_available"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
                    if (showConfirm == JOptionPane.OK_OPTION)
                    {
                        for (int i = 0; i < arbw.length; i++)
                        {
                            URLConnection updateConnection;
                            String fileNameBak;
                            fileName = arbw[i].Z;
                            baseDir = arbw[i].I;
                            if (!baseDir.endsWith("/")) baseDir = baseDir + "/";
                            datasize = arbw[i].C;
                            // Only files newer than the installed version are offered
                            if ((double) arbw[i].B > currentVersion)
                            {
                                try
                                {
                                    updateConnection = new URL(url + "updates4/" + fileName).openConnection();
                                    updateConnection.setDoInput(true);
                                    updateConnection.setDoOutput(false);
                                    updateConnection.setUseCaches(true);

                                    showConfirm = JOptionPane.showConfirmDialog(this, new StringBuffer().append(addChangeListener.getString("Download_file_")).append(fileName).append(" (").append(datasize).append(addChangeListener.getString("bytes_")).append("\n").append(arbw[i].D.replaceAll("#xA", "\n")).toString());
                                    if (showConfirm == JOptionPane.YES_OPTION)
                                    {
                                        if (datasize > 0)
                                        {
                                            if (A == null)
                                            {
                                                A = new ZT(null, addChangeListener.getString("jLog_Download_update"), true);
                                            }
                                            Dimension sd = A.getPreferredSize();
                                            Dimension md = this.getSize();
                                            Point p = this.getLocation();
                                            A.setLocation((md.width - sd.width) / 2 + p.x, (md.height - sd.height) / 2 + p.y);
                                            A.I.setStringPainted(true);
                                            A.C.setText(new StringBuffer().append(datasize).append(addChangeListener.getString("bytes")).toString());
                                            A.Z.setText(new StringBuffer().append(addChangeListener.getString("Downloading_")).append(fileName).append("'").toString());
                                            getCurrentFrequency = new YN(this, updateConnection, fileName, datasize);
                                            getCurrentFrequency.start();
                                            A.show();

                                            File fNewFile = new File("save/NEW-" + fileName);
                                            File fXooldFile = new File("save/" + "XOLD-" + fileName);
                                            File fOldFile = new File(baseDir + fileName);
                                            fileNameBak = "save/" + "OLD-" + fileName;
                                            File fBakFile = new File(fileNameBak);
                                            // Keep the previous backup as XOLD-
                                            if (fBakFile.isFile())
                                            {
                                                fXooldFile.delete();
                                                long gdt = fBakFile.lastModified();
                                                fBakFile.renameTo(fXooldFile);
                                                fBakFile.setLastModified(gdt);
                                            }

                                            File fOo2File = new File("save/OLD-" + fileName);
                                            long gdt = fOldFile.lastModified();
                                            fOldFile.renameTo(fOo2File);
                                            fOldFile.setLastModified(gdt);
                                            fNewFile.renameTo(new File(baseDir + fileName));
                                        }
                                    }
                                    if (showConfirm == JOptionPane.CANCEL_OPTION)
                                    {
                                        setCursor(Cursor.DEFAULT_CURSOR);
                                        messageString = addChangeListener.getString("Download_aborted");
                                        break;
                                    }
                                }
                                catch (Exception pe)
                                {
                                    JOptionPane.showMessageDialog(this, pe.getLocalizedMessage(), addChangeListener.getString("jLog_Check_for_Update"), JOptionPane.INFORMATION_MESSAGE);
                                }
                                di.readLine();
                                setCursor(Cursor.DEFAULT_CURSOR);
                                messageString = addChangeListener.getString("Download_complete");
                            }
                        }
                    }
                }
                else
                {
                    messageString = "V " + newVersion + addChangeListener.getString("is_available_but_a") + "4.3.3" + addChangeListener.getString("_is_already_installed");
                }
            }
            if (messageString.length() > 0) JOptionPane.showMessageDialog(this, messageString, addChangeListener.getString("jLog_Check_for_Update"), JOptionPane.INFORMATION_MESSAGE);
            di.close();
            profile.FI();
            profile.Z();
        }
        catch (IOException ioe)
        {
            JOptionPane.showMessageDialog(null, ioe.getMessage(), addChangeListener.getString("jLog_Version_Check"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        catch (NoSuchMethodError nsme)
        {
            System.out.println("Upd: Method not found: " + nsme.getLocalizedMessage());
            return false;
        }
        return true;
    }

    final boolean J()
    {
        return f.isSelected();
    }

    final void Z(boolean state)
    {
        f.setSelected(state);
    }

    final void p(ActionEvent e)
    {
        if (getColumnName == null || !PV.I)
        {
            getColumnName = new PV(this, addChangeListener.getString("jLog_Spot_Log"), false);
        }
        if (fileChooser == null)
        {
            fileChooser = getColumnName.getPreferredSize();
        }
        if (exportFile == null)
        {
            Dimension sd = this.getSize();
            Point p = this.getLocation();
            exportFile = new Point((sd.width - fileChooser.width) / 2 + p.x, (sd.height - fileChooser.height) / 2 + p.y);
        }
        getColumnName.setLocation(exportFile);
        getColumnName.setSize(fileChooser);
        getColumnName.H.addActionListener(new HK(this));
        getColumnName.show();
    }

    final void q(ActionEvent e)
    {
        exportFile = getColumnName.getLocation();
        fileChooser = getColumnName.getSize();
        getColumnName.dispose();
    }

    final void J(String fString)
    {
        if (fString.length() > 0)
        {
            // Frequency in kHz; a decimal point means the entry is in MHz
            double factor = 1.;
            if (fString.indexOf('.') > 0) factor = 1000.;
            double f = new Double(fString) * factor;

            if (fString.length() > 0 && radioFrame != null)
            {
                AU.setFrequency(new Integer((int) f));
                B(AU.getCurrentFrequency());
            }
            else
            {
                JOptionPane.showMessageDialog(null, addChangeListener.getString("No_entry_selected"), addChangeListener.getString("jLog_Spot_Log"), JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    final void r(ActionEvent e)
    {
        J(getColumnName.Z());
    }

    final void t(ActionEvent e)
    {
        getColumnName.B();
    }

    final void u(ActionEvent e)
    {
        getColumnName.B(e);
    }

    static final void C(boolean state)
    {
        mainLogFrame.showConfirmDialog.setSelected(state);
    }

    final void v(ActionEvent e)
    {
        if (!showConfirmDialog.isSelected()) getColumnName.C();
        else if (!getColumnName.B()) showConfirmDialog.setSelected(false);
    }

    final void w(ActionEvent e)
    {
        int spotRow = s.I(a.getSelectedRow());
        String callsign = b.getValueAt(spotRow, 2).toString();
        String[] qsl = addColumn.I(callsign);
        IU dlg = new IU(this, addChangeListener.getString("jLog_AA0AA_QSL"), true);
        dlg.B.setText(callsign);
        for (int i = 0; i < qsl.length && qsl[i] != null; i++)
        {
            dlg.Z.I();
            dlg.Z.setValueAt(qsl[i], i, 0);
        }
        int h = dlg.Z.getRowCount();
        Dimension tableSize = new Dimension(450, h * dlg.C.getRowHeight());
        dlg.C.setSize(tableSize);
        dlg.C.setPreferredSize(tableSize);

        h = (h < 3) ? 3 : h;
        Dimension sd = dlg.getPreferredSize();
        dlg.setSize(new Dimension(450, h * dlg.C.getRowHeight() + 148));
        Dimension md = this.getSize();
        Point p = this.getLocation();
        dlg.setLocation((md.width - sd.width) / 2 + p.x, (md.height - sd.height) / 2 + p.y);
        dlg.show();
    }

    final void x(ActionEvent e)
    {
        IU dlg = new IU();
        Dimension sd = dlg.getPreferredSize();
        Dimension md = this.getSize();
        Point p = this.getLocation();
        dlg.setLocation((md.width - sd.width) / 2 + p.x, (md.height - sd.height) / 2 + p.y);
        dlg.show();
    }

    final void y(ActionEvent e)
    {
        w(null);
    }

    final void S(String si)
    {
        if (addFocusListener == null) addFocusListener = new DT();
        if (si.length() > 2)
        {
            try
            {
                // Send a query string to QRZ
                addFocusListener.I(si);
            }
            catch (Exception ex)
            {
                System.out.println("Unknown host");
            }

            if (D == null)
            {
                D = new JT(this, addChangeListener.getString("jLog_QRZ_lookup"), false);
                D.getPreferredSize();
                Dimension md = this.getSize();
                Point p = this.getLocation();
                D.setLocation((md.width + p.x) - 75 + 20, p.y);
            }
            D.N.setText(si);
            JTextComponent field = D.G;
            field.setText(DT.I);
            D.d.setText(DT.S);
            D.E.setText(DT.Z);
            D.A.setText(DT.C);
            D.S.setText(DT.B);
            D.I.setText(DT.D);
            D.s.setText(DT.F);
            D.e.setText(DT.J);
            D.C.setText(DT.A);
            D.H.setText(DT.E);
            D.B.setText(DT.G);
            D.K.setText(DT.H);
            D.D.setText(DT.K);
            D.F.setText(DT.L);
            D.J.setText(DT.M);
            if (H.startsWith("1.5") || H.startsWith("1.6"))
            {
                Window window = D;
                window.setAlwaysOnTop(HP.R);
                AbstractButton onTop = D.k;
                onTop.setSelected(HP.R);
            }
            D.setVisible(true);
        }
        if (editEntryDlg != null) editEntryDlg.requestFocus();
    }

    final void II(ActionEvent e)
    {
        int spotRow = s.I(a.getSelectedRow());
        String callsign = b.getValueAt(spotRow, 2).toString();
        if (callsign.length() > 2)
        {
            S(callsign);
        }
    }

    final void ZI(ActionEvent e)
    {
        II(null);
    }

    private final void getNextToken()
    {
        getPos1.setToolTipText(null);
        getSelectedIndex.setToolTipText(null);
        setJMenuBar.setToolTipText(null);
        getSelectedRowCount.setToolTipText(null);
        getViewport.setToolTipText(null);
        setLayout.setToolTipText(null);
        getSeparator.setToolTipText(null);
        getSelectedFile.setToolTipText(null);
        getRuntime.setToolTipText(null);
        start.setToolTipText(null);
        stateToLong.setToolTipText(null);
        substring.setToolTipText(null);
        toFront.setToolTipText(null);
        moveColumn.setToolTipText(null);
        setAdditional.setToolTipText(null);
        lastModified.setToolTipText(null);
        rowAtPoint.setToolTipText(null);
        setLocation.setToolTipText(null);
        setActionCommand.setToolTipText(null);
    }

    private final void getOutputStream()
    {
        getPos1.setToolTipText(addPreferencesListener);
        getSelectedIndex.setToolTipText(addSeparator);
        setJMenuBar.setToolTipText(append);
        getSelectedRowCount.setToolTipText(addProvider);
        getViewport.setToolTipText(adifFilter);
        setLayout.setToolTipText(backupEntry);
        getSeparator.setToolTipText(addQuitApplicationListener);
        getSelectedFile.setToolTipText(addRowSelectionInterval);
        getRuntime.setToolTipText(addRow);
        start.setToolTipText(booleanValue);
        stateToLong.setToolTipText(cbrFilter);
        substring.setToolTipText(charAt);
        toFront.setToolTipText(clear);
        moveColumn.setToolTipText(clearSelection);
        setAdditional.setToolTipText(close);
        lastModified.setToolTipText(columnAtPoint);
        rowAtPoint.setToolTipText(compareTo);
        setLocation.setToolTipText(convLogDate);
        setActionCommand.setToolTipText(convertColumnIndexToModel);
    }
}
