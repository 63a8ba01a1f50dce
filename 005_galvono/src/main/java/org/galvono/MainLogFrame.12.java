package org.galvono;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ResourceBundle;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.table.JTableHeader;

public class MainLogFrame extends JFrame {

    static int I = 0;
    
    //static Bundle
    static ResourceBundle addChangeListener = ResourceBundle.getBundle("org.galvono.Res");
    
    public String inputFile = "Logbook.jdb";
    private static String addChoosableFileFilter = "";
    static String Z = "Dialog";
    static String C = addChangeListener.getString("The_COMM_modules_are")+addChangeListener.getString("If_you_do_not_intend")+addChangeListener.getString("Do_you_want_to_clear");
    
    public static HP profile = new HP();
    
    //mode control booleans
    public static boolean isNewEntry = true;
    public static boolean isEditing = false;
    public static boolean savedEditMode = false;
  
    public boolean keyerOn = false;  

    //Keyer and dialogs
    public static ID keyer;  
    public static OA editEntryDlg = null;  
    public static JF keyerDlg = null;
    public static AP multDlg;

    static JT D = null;

    private static XC addItem = null;

    private static String addRowSelectionInterval = addChangeListener.getString("Recalculate");
    private static String adifFilter = addChangeListener.getString("Keyer_on_off");
    private static String append = addChangeListener.getString("Save_copies_to_a");
    private static String close = addChangeListener.getString("Continent");
    static JP J = null; 
    static VI S = null;

    private static boolean delete = false;
    
    //selection mode of the column layout
    private static int deleteOnExit = 0;

    //Shift and Alt key states
    private boolean doubleValue = false;
    private boolean enableEvents = false;

    private static Dimension equals = null;
    //keyer dialog location
    private static Point equalsIgnoreCase = null;
    ZT A = null;
    public static String installDir = addChoosableFileFilter;
    static String E = addChoosableFileFilter;
    static int findCountryEntries = 0;
    static final int findEntry = 2;
    //last mode applied to the edit entry dialog
    private static String floatValue = addChoosableFileFilter;
    //file selected from the Recent list
    private String forName = addChoosableFileFilter;

    private I.S getAdditional;
    private YU getColumn;
    private EV getColumnCount;
    private M getColumnIndex;
    private FB getColumnModel;
    private static PV getColumnName;
    private String getColumnWidth = addChoosableFileFilter;
    private String getContentPane = null;
    private UU getContinent;
    static int G = 0;
    
    static final int getCounties = 0;
    static final int getCountry = 1;
    static final int getCountryIndex = 2;
    static final int getCqZone = 3;
    
    static String H = addChoosableFileFilter;
    JTableHeader K = null;
    int L = -1;
    int M = -1;
    boolean N = false;
    JTableHeader O = null;
    YN getCurrentFrequency;
    GP getCurrentMode = null;
    static boolean getDividerLocation = false;
    String getFileFilter = "";
    //Fonts
    Font getFont;
    Font getFontName;
    Font getHeight;
    Font i;
    
    //Icons
    ImageIcon getID;
    ImageIcon getIndex;
    ImageIcon getInputStream;
    ImageIcon getInstalledLookAndFeels;
    ImageIcon getInstance;
    ImageIcon getItemCount;
    ImageIcon getItuZone;
    ImageIcon getKeyChar;
    ImageIcon getKeyCode;
    JMenu getLocation = new JMenu();
    static PA b = null;
    static PA d = new PA();
    
    JMenuItem getParent = new JMenuItem();
    JMenu getSelectedItem = new JMenu();
    JMenuItem getSelectedRow = new JMenuItem();
    JCheckBoxMenuItem getSize = new JCheckBoxMenuItem();
    JMenu getValueAt = new JMenu();
    JToggleButton getViewport = new JToggleButton();
    JCheckBoxMenuItem getWhen = new JCheckBoxMenuItem();
    JRadioButtonMenuItem getX = new JRadioButtonMenuItem();
    JRadioButtonMenuItem getY = new JRadioButtonMenuItem();
    JRadioButtonMenuItem homeButton_actionPerformed = new JRadioButtonMenuItem();
    JMenuItem isAlwaysOnTop = new JMenuItem();
    JMenuItem isControlDown = new JMenuItem();
    JMenuItem isFile = new JMenuItem();
    JMenuItem isMetaDown = new JMenuItem();
    JCheckBoxMenuItem isSelected = new JCheckBoxMenuItem();
    
    
    JSplitPane jlogFilter = new JSplitPane();
    JTextField length = new JTextField();
    BorderLayout setCursor = new BorderLayout();
    CW s;
    JPanel setEnabled = new JPanel();
    JRadioButtonMenuItem setHeaderValue = new JRadioButtonMenuItem();
    JLabel setHorizontalTextPosition = new JLabel();
    JLabel setIcon = new JLabel();
    JMenuItem setSelectedIndex = new JMenuItem();
    JMenuItem setSelectedItem = new JMenuItem();
    JMenuItem setText = new JMenuItem();
    JLabel e = new JLabel();
    JMenuItem toString = new JMenuItem();


    JMenuItem ZI = new JMenuItem();
    JMenuItem DI = new JMenuItem();
    JMenuItem GI = new JMenuItem();


    /**
     * Opens the keyer dialog. keyerOn is set before the dialog is built, and getColumnCount clears
     * both the flag and keyerDlg, so the pair must stay in step; both are synchronized on the
     * frame.
     */
    private synchronized void getColumn() {
       keyerOn = true;
       keyerDlg = new JF(this, addChangeListener.getString("jLog_Keyer"), false);
       //place left of the frame unless a location was saved
       if (equalsIgnoreCase == null) {
         Dimension frameSize = keyerDlg.getPreferredSize();
         Dimension mySize = getSize();
         Point myLocation = getLocation(); 
		 // With no saved location, the dialog sits just left of the frame and is centred
		 // vertically. For a frame at x=300, y=100 and 600 high, and a dialog 200 wide and 400
		 // high, it lands at (100, 200).
		 try {
				keyerDlg.setLocation(-(int)frameSize.getWidth()+myLocation.x, (mySize.height-frameSize.height)/2+myLocation.y);
			}
			catch (NoSuchMethodError e) {
		 }
       }
       else {
         // The saved location is the one last stored by C(Point, Dimension).
         keyerDlg.setLocation(equalsIgnoreCase);
       }
       keyerDlg.show();
       keyerDlg.Z.requestFocus();
    }

    /**
     * Expects an open keyer dialog. Nulling keyerDlg makes the next getColumn build a fresh one.
     */
    private synchronized void getColumnCount() {
       keyerOn = false;
       keyerDlg.dispose();
       keyerDlg = null;
    }

    /**
     * The menu check item and the toggle button mirror each other. The keyerOn checks mean a
     * change that reaches this handler with the keyer already in the wanted state does nothing, so
     * a mirrored update never opens or closes twice.
     */
    private void getColumnIndex(ChangeEvent e) {
       if (getWhen.isSelected()) {
         if (!keyerOn)  {
           getColumn();
           getViewport.setSelected(true);
         }
       }
       else if (keyerOn) {
         getColumnCount();
         getViewport.setSelected(false);
       }
    }

    private void getColumnModel(ChangeEvent e) {
       if (getViewport.isSelected()) {
         if (!keyerOn) {
           getColumn();
           getWhen.setSelected(true);
         }
       } 
       else if (keyerOn) {
         getColumnCount();
         getWhen.setSelected(false);
       }
    }



    private void getColumnName(ActionEvent e) {
       delete(null);
    }


    /**
     * The deleteOnExit check skips repeated change events from the same radio item, since a
     * selected item also reports arm and rollover changes. The mode number is stored even when
     * addItem returns null or an empty string, and in that case the column layout is left
     * unchanged.
     */
    private void getColumnWidth(ChangeEvent e) {
       if (deleteOnExit != 1) {
         if (getX.isSelected()) {
            deleteOnExit = 1;
            String text = addItem(deleteOnExit);
            if (text != null && text.length() > 0) {
               I(text);
               I();
               I(text);
               b.C();
            }
         }
       }
    }

    private void getContentPane(ChangeEvent e) {
       if (deleteOnExit != 2) {
         if (getY.isSelected()) {
            deleteOnExit = 2;
            String text = addItem(deleteOnExit);
            if (text != null && text.length() > 0) {
               I(text);
               I();
               I(text);
               b.C();
            }
         }
       }
    }

    private void getContinent(ChangeEvent e) {
       if (deleteOnExit != 3) {
         if (homeButton_actionPerformed.isSelected()) {
            deleteOnExit = 3;
            String text = addItem(deleteOnExit);
            if (text != null && text.length() > 0) {
               I(text);
               I();
               I(text);
               b.C();
            }
         }
       }
    }

    // builds "name=width;" pairs for all columns, the last 10 being user fields
    final void B() {
		StringBuffer buf = new StringBuffer();
		final int limit = b.getColumnCount()-10;
		int index;
		
		for (int n = 0; n < limit; n++) {
		  index = n;
		  buf.append(b.getColumnName(index));
		  buf.append('=');
		  buf.append(b.getColumnWidth(index));
		  buf.append(';');
		}
		// user fields
		final int fields = 10;
		String fieldName;
		for (int n = 0; n < fields; n++) {
		 fieldName = PA.ZI.I(n);
		// Only if named...
		  if (fieldName != null && fieldName.length() > 0) {
		   buf.append(fieldName);
		   buf.append('=');
		   index = n+limit;
		   buf.append(b.getColumnWidth(index));
		   buf.append(';');
		  }
		}
		final String update = buf.toString();
		// This is the same apply sequence the layout modes use after addItem.
		I(update);
		I();
		I(update);
		b.C();
    }

    /**
     * Mode 0 is rebuilt from the current column widths rather than taken from addItem.
     */
    private void getCounties(ChangeEvent e) {
      
       if (deleteOnExit != 0) {
         if (setHeaderValue.isSelected()) {
		   deleteOnExit = 0;
		   B();
         }
       }
    }

    private void getCountry(ActionEvent e) {
        // Setting the mode here also makes the next selection of the matching radio item skip its
        // handler, because its guard sees the same number.
        deleteOnExit = 1;
        getAdditional(null);
    }

    private void getCountryIndex(ActionEvent e) {
        deleteOnExit = 2;
        getAdditional(null);
    }

    private void getCqZone(ActionEvent e) {
        deleteOnExit = 3;
        getAdditional(null);
    }

    private void getCurrentFrequency(ActionEvent e) {}

    final void S(ActionEvent e) {
	  
	  IT profileDlg = new IT(this,addChangeListener.getString("jLog_Profile"), true);
      //center on the frame
      Dimension frameSize = profileDlg.getPreferredSize();
      Dimension mySize = getSize();
      Point myLocation = getLocation();
      // Centres the dialog on the frame. For a frame at (100, 50) sized 800x600 and a dialog of
      // 400x300, it lands at (300, 200). The other dialogs use the same arithmetic.
      profileDlg.setLocation((mySize.width - frameSize.width)/2+myLocation.x,
        (mySize.height - frameSize.height)/2+myLocation.y);
      profileDlg.show();
    }
    
    final void A(ActionEvent e) {
	 S(e);
    }

    private void getCurrentMode(ActionEvent event) {
	   multDlg = new AP(null, addChangeListener.getString("Contest_score"), false);
	   // Runs before the per-band getters are read for the score dialog.
	   b.I(findCountryEntries);
       multDlg.I.setData(b.getQSOsPerBand(), b.getMultipliersPerBand(), b.getPointsPerBand());
       //center on the frame
       Dimension frameSize = multDlg.getPreferredSize();
       Dimension mySize = getSize();
       Point myLocation = getLocation();
       multDlg.setLocation((mySize.width - frameSize.width)/2+myLocation.x,
       (mySize.height - frameSize.height)/2+myLocation.y);
       multDlg.show();
    }
    
    private void getDividerLocation(ActionEvent e) {
       getCurrentMode(null);
    }
    
    // recent file items carry a two character prefix before the file name
    private void getFileFilter(ActionEvent e) {
       if (isAlwaysOnTop.getText().length() > 2) {
         // For the menu text "1 Logbook.jdb" this gives "Logbook.jdb". Texts of two characters or
         // fewer are ignored.
         forName = isAlwaysOnTop.getText().substring(2);
         close(null);
       }
    }

    private void getFont(ActionEvent e) {
       if (isControlDown.getText().length() > 2) {
         forName = isControlDown.getText().substring(2);
         close(null);
       }
    }

    private void getFontName(ActionEvent e) {
       if (isFile.getText().length() > 2) {
         forName = isFile.getText().substring(2);
         close(null);
       }
    }

    private void getHeight(ActionEvent e) {
       if (isMetaDown.getText().length() > 2) {
         forName = isMetaDown.getText().substring(2);
         close(null);
       }
    }

    /**
     * isEditing and savedEditMode always follow the check item together.
     */
    private void getID(ChangeEvent e) {
        if (isSelected.isSelected()) {
         isEditing = true;
         savedEditMode = true;
       }
       else {
         isEditing = false;
         savedEditMode = false;
       }
    }

    private void getIndex(ActionEvent e) {
      DI award = new DI(2, this, addChangeListener.getString("jLog_WAZ_St"), false, addChoosableFileFilter);
      //center on the frame
      Dimension frameSize = award.getPreferredSize();
      Dimension mySize = getSize();
      Point myLocation = getLocation();
      award.setLocation((mySize.width - frameSize.width)/2+myLocation.x,
        (mySize.height - frameSize.height)/2+myLocation.y);
      award.show();
    }
    
    final void E(ActionEvent e) {
      
      DI award = new DI(3, this, addChangeListener.getString("jLog_WAC_St"), false, addChoosableFileFilter);
      //center on the frame
      Dimension frameSize = award.getPreferredSize();
      Dimension mySize = getSize();
      Point myLocation = getLocation();
      award.setLocation((mySize.width - frameSize.width)/2+myLocation.x,
        (mySize.height - frameSize.height)/2+myLocation.y);
      award.show();
    }

    final void G(ActionEvent e) {
      
      DI award = new DI(4, this, addChangeListener.getString("jLog_WPX_St"), false, addChoosableFileFilter);
      //center on the frame
      Dimension frameSize = award.getPreferredSize();
      Dimension mySize = getSize();
      Point myLocation = getLocation();
      award.setLocation((mySize.width - frameSize.width)/2+myLocation.x,
        (mySize.height - frameSize.height)/2+myLocation.y);
      award.show();
    }

    final void H(ActionEvent e) {
      
      // The wait cursor covers only the dialog's construction and is reset before it is shown.
      setCursor(Cursor.WAIT_CURSOR);
      DI award = new DI(6, this, addChangeListener.getString("jLog_USCA_St"), false, addChoosableFileFilter);
      setCursor(Cursor.DEFAULT_CURSOR);
      //center on the frame
      Dimension frameSize = award.getPreferredSize();
      Dimension mySize = getSize();
      Point myLocation = getLocation();
      award.setLocation((mySize.width - frameSize.width)/2+myLocation.x,
        (mySize.height - frameSize.height)/2+myLocation.y);
      award.show();
    }

    final void K(ActionEvent e) {
      
      setCursor(Cursor.WAIT_CURSOR);
      DI award = new DI(5, this, addChangeListener.getString("jLog_IOTA_St"), false, addChoosableFileFilter);
      setCursor(Cursor.DEFAULT_CURSOR);
      //center on the frame
      Dimension frameSize = award.getPreferredSize();
      Dimension mySize = getSize();
      Point myLocation = getLocation();
      award.setLocation((mySize.width - frameSize.width)/2+myLocation.x,
        (mySize.height - frameSize.height)/2+myLocation.y);
      award.show();
    }

    final void L(ActionEvent e) {
      
      setCursor(Cursor.WAIT_CURSOR);
      DI award = new DI(7, this, addChangeListener.getString("jLog_VUCC_St"), false, addChoosableFileFilter);
      setCursor(Cursor.DEFAULT_CURSOR);
      //center on the frame
      Dimension frameSize = award.getPreferredSize();
      Dimension mySize = getSize();
      Point myLocation = getLocation();
      award.setLocation((mySize.width - frameSize.width)/2+myLocation.x,
        (mySize.height - frameSize.height)/2+myLocation.y);
      award.show();
    }

    private void getInputStream(ActionEvent event) {
       I.K helpDlg = null;
       
       try {
         helpDlg = new I.K(this, addChangeListener.getString("jLog_Help"), false,
         new URL("file:///"+installDir+"/jLog-help.htm"));
       }
       catch (MalformedURLException m)  {
       }
       //center on the frame
       Dimension frameSize = helpDlg.getPreferredSize();
       Dimension mySize = getSize();
       Point myLocation = getLocation();
       helpDlg.setLocation((mySize.width - frameSize.width)/2+myLocation.x,
         (mySize.height - frameSize.height)/2+myLocation.y);
       helpDlg.show();
       helpDlg.homeButton_actionPerformed(null);
    }

    private void getInstalledLookAndFeels(FocusEvent e) {
       // Moves the selection start to the beginning when the field gains focus.
       length.setSelectionStart(0);
    }

    final void C(int pixel) {
        jlogFilter.setDividerLocation(pixel);
    }

    final void B(int bandIndex) {
		// A bandIndex of 0 or less shows an empty band label.
		String band = addChoosableFileFilter;
		if (bandIndex > 0)  {
			band = adifFilter(bandIndex);
		}
		setHorizontalTextPosition.setText(band);                
		// The dialog is updated only for a new entry, never while an existing one is being edited.
		if (editEntryDlg != null && isNewEntry) {
			//and update the dialog
			editEntryDlg.GI.setText(band);                
			// The combo is enabled before the band is selected, then disabled again whenever O is
			// selected.
			editEntryDlg.M.setEnabled(true);
			editEntryDlg.M.setSelectedItem(append(bandIndex));
			if (editEntryDlg.O.isSelected()) {
				editEntryDlg.M.setEnabled(false);
			}
		}	    
    }

    final void D(String mode) {
		Object[] modes = JP.C();    
		setIcon.setText(mode);
		if (editEntryDlg != null && isNewEntry) {
			// LSB and USB are both shown as SSB in the dialog, though the label keeps the original
			// text.
			if (mode.equals("LSB")) 
				mode = "SSB";
			else if (mode.equals("USB")) 
				mode = "SSB";
			//only for the basic modes
			String basic = editEntryDlg.N.getSelectedItem().toString();
			// Only a basic mode already selected is replaced. Any other selection is left as the
			// user chose it.
			if (basic.equals("CW") || basic.equals("SSB") || basic.equals("FM") || basic.equals("AM") || basic.equals("RTTY")) {
				editEntryDlg.N.setEnabled(true);
				editEntryDlg.N.setSelectedItem(mode);
				if (editEntryDlg.O.isSelected())  {
					editEntryDlg.N.setEnabled(false);
				}
				int k = 0;
				for (; k < modes.length; k++) {
					if (modes[k].equals(mode)) {
						break;
					}
				}
				// unknown mode: fall back to the first entry
				if (k == modes.length && mode != floatValue) {
					editEntryDlg.N.setSelectedIndex(0);
				}
				// Remembers the last mode applied to the dialog.
				floatValue = mode;
			}
		}
    }

    private void getInstance(ActionEvent e)  {
		ZZ cabrillo = new ZZ(this, addChangeListener.getString("jLog_Cabrillo_V2"), true);
		//center on the frame
		Dimension frameSize = cabrillo.getPreferredSize();
		Dimension mySize = getSize();
		Point myLocation = getLocation();
		cabrillo.setLocation((mySize.width - frameSize.width)/2 + myLocation.x,
				(mySize.height - frameSize.height)/2+myLocation.y);
		cabrillo.S.setText(addChangeListener.getString(".cancelButton_T"));
		cabrillo.S.setToolTipText(addChangeListener.getString(".cancel_TT"));
		cabrillo.I.setEnabled(false);
		cabrillo.show();
    }

    private boolean getItemCount(ActionEvent e)  {
		String sourceFile = inputFile;
		// With no input file name, the backup name falls back to the bundle text.
		if (sourceFile == null || sourceFile.length() == 0) {
			sourceFile = addChangeListener.getString("new_entry");
		}
		String backupDir = profile.V();
		int ret = JOptionPane.YES_OPTION;

		//no backup path: ask to use the working directory
		if (backupDir.length() <= 1) {
			backupDir = System.getProperty("user.dir");
			ret = JOptionPane.showConfirmDialog(this,
					addChangeListener.getString("No_Backup_path_found")+backupDir+addChangeListener.getString("_this_time_"),
					addChangeListener.getString("jLog_Warning"),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE);
		} 
		if (ret  == JOptionPane.YES_OPTION)  {
			try {
				// Only the file name is kept. For ".../Field.jdb" the prefix becomes "Field-", and
				// createTempFile with a null suffix adds a unique number and ".tmp".
				sourceFile = new File(sourceFile).getCanonicalFile().getName();
				// clip ".jdb"
				if (sourceFile.endsWith(".jdb")) {
					sourceFile = sourceFile.substring(0, sourceFile.length()-4);
				}
				File backupFile = File.createTempFile(sourceFile+"-", null, new File(backupDir));
				setCursor(Cursor.WAIT_CURSOR);
				b.saveFile(backupFile.getAbsolutePath(), true);
				setCursor(Cursor.DEFAULT_CURSOR);
				profile.CI();
				// Returns true only when the backup was written. On an I/O error the cursor is
				// reset before the message is shown.
				return true;
			} 
			catch (IOException v) {
				setCursor(Cursor.DEFAULT_CURSOR);
				JOptionPane.showMessageDialog(this, v.getMessage(),
				addChangeListener.getString("jLog_Error"), JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		return false;
    }
    
    private void getItuZone(ActionEvent e) {
       getItemCount(e);
    }

    private void getKeyChar(KeyEvent e) {
       int keyCode = e.getKeyCode();
       if (keyCode == KeyEvent.VK_SHIFT)  {
         doubleValue = false;
       }
       else if (keyCode == KeyEvent.VK_ALT)  {
         enableEvents = false;
       }
       // Every key code reaches the keyer, modifiers included.
       keyer.Z(keyCode);
    }

    private void getKeyCode(KeyEvent e) {
       int keyCode = e.getKeyCode();
       if (keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_DOWN ||
          keyCode == KeyEvent.VK_ENTER) {
          int row = j.getSelectedRow();
          if (row >= 0) {
              // The selected row is mapped through setDialogType before its first five values are
              // used to find the log entry.
              int index = setDialogType.I(row);
              if (setDialogType.I(j.getSelectedRow()) < 0) {j.addRowSelectionInterval(row, row);
              }
             index = b.findEntry(
             (String)d.getValueAt(index, 0),
             (String)d.getValueAt(index, 1),
             (String)d.getValueAt(index, 2),
             (String)d.getValueAt(index, 3),
             (String)d.getValueAt(index, 4));
             int entryIndex = getParent(index);
             if (entryIndex > 0) {
                a.addRowSelectionInterval(entryIndex, entryIndex);
             }
             String key = b.getAdditional(index, 2);
              updateCountryFields(new Integer(key), false, b.getValueAt(index, 2).toString());
              if (entryIndex > 0) {
                 Z(entryIndex);
              }
			  j.requestFocus();
          				
          }
       }
       else if (keyCode == KeyEvent.VK_SHIFT) {
          doubleValue = false;
       } 
       else if (keyCode == KeyEvent.VK_ALT) {
          enableEvents = false;
       }
       keyer.C(keyCode);
    }

    final void I(Point encodeSite, Dimension encodeSize) {
       encode = encodeSite;
       endsWith = encodeSize;
    }
    
    final void Z(Point ensureSite, Dimension ensureSize) {
       ensureIndexIsVisible = ensureSite;
       equals = ensureSize;
    }

    /**
     * Stores the keyer dialog location that getColumn reuses when opening it again.
     */
    final void C(Point errorSite, Dimension errorSize) {
       equalsIgnoreCase = errorSite;
       err = errorSize;
    }

    final void B(Point executionSite, Dimension executionSize) {
       exec = executionSite;
       exit = executionSize;
    }

    private void getLineCount(ActionEvent e) {
       D();
    }

    /**
     * Creates the edit dialog on demand. The second null check is needed because the creation call
     * can leave the dialog unset.
     */
    final void D() {
        //if the dialog doesn't exist ask it to create
        if (editEntryDlg == null) {
            backupEntry(false);
        }	    
        if (editEntryDlg != null)  {
            if (editEntryDlg.I != null) {
                editEntryDlg.I.requestFocus();
             }
            else {
                editEntryDlg.I();
            }
            editEntryDlg.I.I.requestFocus();
        }
    }

    final void F() {
        if (editEntryDlg != null && editEntryDlg.I != null) {
            editEntryDlg.I.dispose();
            editEntryDlg.I = null;
        }
    }

}
