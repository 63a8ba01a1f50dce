package org.galvono;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.net.URL;
import java.util.ResourceBundle;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

public class MainLogFrame  extends JFrame
{
 BorderLayout getLineCount = new BorderLayout();
 JMenuBar getLocalizedMessage = new JMenuBar();
 JMenu getLocation = new JMenu();

 /**
  * Static, so every MainLogFrame shares one instance. The latest call to add() replaces it for all
  * of them. It stays null until add() runs.
  */
 static PA b = null;

 JMenu getMessage = new JMenu();
 JMenuItem getMultipliersPerBand = new JMenuItem();
 JMenuItem getName = new JMenuItem();
 JMenuItem getNextToken = new JMenuItem();
 JMenuItem getOutputStream = new JMenuItem();
 JMenuItem getParent = new JMenuItem();
 JMenuItem getPrefix = new JMenuItem();
 JMenuItem getProperty = new JMenuItem();
 JMenuItem getQSOsPerBand = new JMenuItem();
 JMenuItem getResource = new JMenuItem();
 JMenuItem getRowCount = new JMenuItem();
 JMenuItem getRowHeight = new JMenuItem();
 JCheckBoxMenuItem getRowMargin = new JCheckBoxMenuItem();

 JToolBar getPointsPerBand = new JToolBar();
 JButton getPos1 = new JButton();
 JMenu getPos2 = new JMenu();
 JMenuItem getPreferredSize = new JMenuItem();
 JButton getRuntime = new JButton();
 JButton getSelectedFile = new JButton();
 JButton getSelectedIndex = new JButton();
 JMenu getSelectedItem = new JMenu();
 JMenuItem getSelectedRow = new JMenuItem();
 JButton getSelectedRowCount = new JButton();
 JMenu getSelectedRows = new JMenu();
 JCheckBoxMenuItem getSelectedValue = new JCheckBoxMenuItem();
 JToggleButton getSeparator = new JToggleButton();
 JMenu getSerialVersion = new JMenu();
 JCheckBoxMenuItem getSize = new JCheckBoxMenuItem();
 JCheckBoxMenuItem getStates = new JCheckBoxMenuItem();
 JCheckBoxMenuItem getString = new JCheckBoxMenuItem();
 JCheckBoxMenuItem getStyle = new JCheckBoxMenuItem();
 JCheckBoxMenuItem getTableHeader = new JCheckBoxMenuItem();
 JMenuItem getText = new JMenuItem();
 JMenuItem getTime = new JMenuItem();
 JMenuItem getToday = new JMenuItem();
 JMenuItem getTotalColumnWidth = new JMenuItem();
 JMenuItem getUTC_TZ = new JMenuItem();
 JMenu getValueAt = new JMenu();
 JToggleButton getViewport = new JToggleButton();
 JCheckBoxMenuItem getWhen = new JCheckBoxMenuItem();
 JMenuItem getWidth = new JMenuItem();
 JRadioButtonMenuItem getX = new JRadioButtonMenuItem();
 JRadioButtonMenuItem getY = new JRadioButtonMenuItem();
 JRadioButtonMenuItem homeButton_actionPerformed = new JRadioButtonMenuItem();
 JMenu htmFilter = new JMenu();
 JMenuItem importFile = new JMenuItem();
 JMenuItem indexOf = new JMenuItem();
 JMenuItem indexOfComponent = new JMenuItem();
 JMenuItem init = new JMenuItem();
 JMenuItem insertRow = new JMenuItem();
 JMenu intValue = new JMenu();
 CW s;
 
 private String getContentPane = null;   
 
 /**
  * Static and not final, so one assignment changes it for every frame.
  */
 static int add = 2500;
 static final int addActionListener = 1800;
 
 /**
  * Loaded once when the class initialises. If org.galvono.Res cannot be found, getBundle throws
  * MissingResourceException and the class fails to initialise. Every getString call below also
  * throws MissingResourceException for an absent key, which aborts the build midway.
  */
 static ResourceBundle addChangeListener = ResourceBundle.getBundle("org.galvono.Res");
 /**
  * "Dialog" is a Java logical font name, which the runtime always maps to some real font.
  */
 static String Z = "Dialog";
 public static HP profile = new HP();
 /**
  * This starting value is overwritten with the Java version in add().
  */
 static String H = addChoosableFileFilter;
 
	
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

	
    /**
     * These tooltip strings are resolved once at class load. A locale switched afterwards does not
     * reach them, unlike the getString calls inside add().
     */
    private static String booleanValue = addChangeListener.getString("Direction_Short_path_");
    private static String cbrFilter = addChangeListener.getString("Distance_Short_path_");
    private static String charAt = addChangeListener.getString("Direction_Long_path_");
    private static String clear = addChangeListener.getString("Distance_Long_path_");
    private static String clearSelection = addChangeListener.getString("Set_Country");
    private static String close = addChangeListener.getString("Continent");

    private static String columnAtPoint = addChangeListener.getString("Select_all_previous");
    private static String compareTo = addChangeListener.getString("Select_all_previous");

    private static String convertColumnIndexToModel = addChangeListener.getString("worked_Confirmed");
    private static String convLogDate = addChangeListener.getString("Setup_advanced_search");
    
    /**
     * Builds the whole frame in a fixed order. The model comes first, then fonts, icons and
     * borders, then properties and listeners, then the component tree. Each later step reads
     * values set by an earlier one: fonts and icons must exist before setFont and setIcon use
     * them, and show and sortByColumn before setBorder.
     */
    private void add() {
    	// UC is assigned to a PA-typed field, so UC must stay a PA subtype. The choice depends
    	// only on profile.SI() at build time.
    	if(profile.SI()) {
    		b = new UC();
    	// Printed only when the UC branch is taken.
    	System.out.println("Alt IO");	
    	}
    	else
    		b = new PA();
    	

		// s is built from b, so b must be chosen before this line. The table model set later with
		// a.setModel(s) wraps whichever of UC or PA was picked here.
		s = new CW(b);
		
			 // H is replaced with the running version string. "1.1.8" takes the logical-name
			 // branches below. "1.8.0_292" and "11.0.2" do not, because "11.0.2" has '1' rather
			 // than '.' at index 1.
			 H = System.getProperty("java.version");
		// The base font is read from out before out.setFont(X) runs further down. So the sizes
		// below derive from out's default font. If that setFont call is moved above this line,
		// every derived font shrinks by 2 points on each creation of the frame.
		getFont = out.getFont();
		
		
			// Java 1.1 runtimes use the logical font name
			if (H.startsWith("1.1"))
				U = new Font(getFont.getName(), Font.PLAIN, getFont.getSize()+2);
			else
				U = new Font(getFont.getFontName(),
            	         Font.PLAIN, getFont.getSize()+2);
			
			if(H.startsWith("1.1"))
				getFontName = new Font(getFont.getName(), Font.BOLD, getFont.getSize()+2);
				else
			getFontName = new Font(getFont.getFontName(),
	                 Font.BOLD, getFont.getSize()+2);
			
			if(H.startsWith("1.1"))
				getHeight = new Font(getFont.getName(), Font.PLAIN, getFont.getSize()+4);
				else
			
			getHeight = new Font(getFont.getFontName(),
	                   Font.PLAIN, getFont.getSize()+4);
			// Size steps from the base font: plain and bold at +2, +4, 0, -2 and -4. With a
			// 12-point base, U is 14, V is 16, W is 12, X is 10 and i is 8. A base of 4 or less
			// gives i and z a size of 0 or below.
			if(H.startsWith("1.1"))
			V = new Font(getFont.getName(), Font.BOLD, getFont.getSize()+4);
			else
				V = new Font(getFont.getFontName(),
		                   Font.BOLD, getFont.getSize()+4);
			
			if(H.startsWith("1.1"))
				W = new Font(getFont.getName(), Font.BOLD, getFont.getSize());
			else
			W = new Font(getFont.getFontName(),
                   Font.BOLD, getFont.getSize());
			
			if(H.startsWith("1.1"))
				X = new Font(getFont.getName(), Font.PLAIN, getFont.getSize()-2);
			else
			X = new Font(getFont.getFontName(),
                   Font.PLAIN, getFont.getSize()-2);
			
			if(H.startsWith("1.1"))
			Y = new Font(getFont.getName(), Font.BOLD, getFont.getSize()-2);
			else
			Y = new Font(getFont.getFontName(),
                   Font.BOLD, getFont.getSize()-2);
			
			if(H.startsWith("1.1"))
				i = new Font(getFont.getName(), Font.PLAIN, getFont.getSize()-4);
			else
			i = new Font(getFont.getFontName(),
                   Font.PLAIN, getFont.getSize()-4);
			
			if(H.startsWith("1.1"))
				z = new Font(getFont.getName(), Font.BOLD, getFont.getSize()-4);
			else
			z = new Font(getFont.getFontName(),
                	Font.BOLD, getFont.getSize()-4);
			
		// Only the action command is set here. The text and the FH listener are attached near the
		// end of add().
		writeBytes.setActionCommand("eQSL_Sync");

		// iI is filled on the first lookup and reused by the nine lookups that follow. A missing
		// image yields a null URL. The matching icon field then stays null, and setIcon(null)
		// later leaves that button with text only.
		URL imageURL = (iI==null?iI=getPointsPerBand("org.galvono.MainLogFrame"):iI).getResource("images/new.gif");
		if (imageURL != null)
			getID = new ImageIcon(imageURL);

		URL imageURL1 = (iI==null?iI=getPointsPerBand("org.galvono.MainLogFrame"):iI).getResource("images/save.gif");
		if (imageURL1 != null)
			getIndex = new ImageIcon(imageURL1);

		URL imageURL2 = (iI==null?iI=getPointsPerBand("org.galvono.MainLogFrame"):iI).getResource("images/exit.gif");
		if (imageURL2 != null)
			getInputStream = new ImageIcon(imageURL2);

		URL imageURL3 = (iI==null?iI=getPointsPerBand("org.galvono.MainLogFrame"):iI).getResource("images/recalc.gif");
		if (imageURL3 != null)
			getInstalledLookAndFeels = new ImageIcon(imageURL3);

		URL imageURL4 = (iI==null?iI=getPointsPerBand("org.galvono.MainLogFrame"):iI).getResource("images/keyer.gif");
		if (imageURL4 != null)
			getInstance = new ImageIcon(imageURL4);

		URL imageURL5 = (iI==null?iI=getPointsPerBand("org.galvono.MainLogFrame"):iI).getResource("images/clock.gif");
		if (imageURL5 != null)
			getItemCount = new ImageIcon(imageURL5);

		URL imageURL6 = (iI==null?iI=getPointsPerBand("org.galvono.MainLogFrame"):iI).getResource("images/active.gif");
		if (imageURL6 != null)
			c = new ImageIcon(imageURL6);

		URL imageURL7 = (iI==null?iI=getPointsPerBand("org.galvono.MainLogFrame"):iI).getResource("images/backup.gif");
		if (imageURL7 != null)
			getItuZone = new ImageIcon(imageURL7);

		URL imageURL8 = (iI==null?iI=getPointsPerBand("org.galvono.MainLogFrame"):iI).getResource("images/preset.gif");
		if (imageURL8 != null)
			getKeyChar = new ImageIcon(imageURL8);

		URL imageURL9 = (iI==null?iI=getPointsPerBand("org.galvono.MainLogFrame"):iI).getResource("images/profile.gif");
		if (imageURL9 != null)
			getKeyCode = new ImageIcon(imageURL9);

		
		// Both borders use the same colours but are separate objects. One goes to setVisible and
		// one to showMessageDialog.
		show = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white,new Color(105, 105, 114),new Color(151, 151, 163));
		sortByColumn = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white,new Color(105, 105, 114),new Color(151, 151, 163));
		// The method getContentPane() still resolves to JFrame's despite the String field of the
		// same name. Java keeps field and method names apart. setJMenuBar, setEnabled, add and
		// addActionListener below rely on the same rule.
		getContentPane().setLayout(getLineCount);
		setSize(new Dimension(850, 545));
	
		setTitle("jLog");
		getMessage.setText(addChangeListener.getString("Entry"));
		getMultipliersPerBand.setToolTipText(addChangeListener.getString("menuEntryOpen_TT"));
		getMultipliersPerBand.setText(addChangeListener.getString("menuEntryOpen_T"));
		getName.setToolTipText(addChangeListener.getString("menuEntryNew_TT"));
		getName.setText(addChangeListener.getString("menuEntryNew_T"));
		getOutputStream.setToolTipText(addChangeListener.getString("Delete_TT"));
		getOutputStream.setText(addChangeListener.getString("Delete_T"));
		getParent.setToolTipText(addChangeListener.getString("Insert_TT"));
		getParent.setText(addChangeListener.getString("Insert_T"));
		getPointsPerBand.setPreferredSize(new Dimension(18, 25));
		getPointsPerBand.setRequestFocusEnabled(false);
		getPos1.setIcon(getID);
		// JToolBar lays out with a BoxLayout, which honours maximum size. Fixing 75x20 as both
		// maximum and preferred keeps every toolbar button the same width, and the 40 minimum lets
		// them shrink when the frame is narrow.
		getPos1.setMaximumSize(new Dimension(75, 20));
		getPos1.setText(addChangeListener.getString("newButton_T"));
		getPos1.setMargin(new Insets(0, 0, 0, 0));
		getPos1.setPreferredSize(new Dimension(75, 20));
		getPos1.setRequestFocusEnabled(false);
		getPos1.setToolTipText(addChangeListener.getString("newButton_TT"));
		getPos1.setMinimumSize(new Dimension(40, 20));
		// Tab from this button moves focus straight to the log table a.
		getPos1.setNextFocusableComponent(a);
		getPos1.setOpaque(false);
		getPos2.setText(addChangeListener.getString("menuHelp_T"));
		getPreferredSize.setText(addChangeListener.getString("menuHelpAbout_T"));
		getPrefix.setToolTipText(addChangeListener.getString("menuFileOpen_TT"));
		// Set explicitly because a menu item's action command otherwise defaults to its label. The
		// label here comes from the bundle and changes with the locale, while "Open" does not.
		getPrefix.setActionCommand("Open");
		getPrefix.setText(addChangeListener.getString("menuFileOpen_T"));
		getPrefix.addActionListener(new RA(this));
		getProperty.setToolTipText(addChangeListener.getString("menuFileClose_TT"));
		getProperty.setText(addChangeListener.getString("menuFileClose_T"));
		getProperty.addActionListener(new NK(this));
		getQSOsPerBand.setToolTipText(addChangeListener.getString("menuFileSave_TT"));
		getQSOsPerBand.setText(addChangeListener.getString("menuFileSave_T"));
		getQSOsPerBand.addActionListener(new IL(this));
		getResource.setToolTipText(addChangeListener.getString("menuFileSaveAs_TT"));
		getResource.setActionCommand("Save As");
		getResource.setText(addChangeListener.getString("menuFileSaveAs_T"));
		getResource.addActionListener(new HL(this));
		getRowCount.setText(addChangeListener.getString("menuFileProperties_T"));
		getRowCount.setToolTipText(addChangeListener.getString("menuFileProperties_TT"));
		getRowHeight.setToolTipText(addChangeListener.getString("menuEntryPreset_TT"));
		getRowHeight.setText(addChangeListener.getString("menuEntryPreset_T"));
		getSelectedItem.setText(addChangeListener.getString("menuReport_T"));
		getSelectedRow.setToolTipText(addChangeListener.getString("menuReportDXCC_TT"));
		getSelectedRow.setText("DXCC");
		getSelectedRowCount.setText(addChangeListener.getString("presetButton_T"));
		getSelectedRowCount.setIcon(getKeyChar);
		getSelectedRowCount.setMargin(new Insets(0, 0, 0, 0));
		getSelectedRowCount.setPreferredSize(new Dimension(75, 20));
		getSelectedRowCount.setRequestFocusEnabled(false);
		getSelectedRowCount.setToolTipText(addChangeListener.getString("presetButton_TT"));
		getSelectedRowCount.setMaximumSize(new Dimension(75, 20));
		getSelectedRowCount.setMinimumSize(new Dimension(40, 20));
		getSelectedRows.setText(addChangeListener.getString("menuTools_T"));
		getSelectedValue.setText(addChangeListener.getString("clockCheckBoxMenuItem_T"));
		// ChangeListeners on buttons and menu items fire on every model change: armed, pressed,
		// rollover and selected. Handlers attached this way run several times per click and must
		// tolerate repeats.
		getSelectedValue.addChangeListener(new VL(this));
		getSeparator.setIcon(getItemCount);
		getSeparator.setMaximumSize(new Dimension(75, 20));
		getSeparator.setText(addChangeListener.getString("clockToggleButton_T"));
		getSeparator.setMargin(new Insets(0, 0, 0, 0));
		getSeparator.setRequestFocusEnabled(false);
		getSeparator.setToolTipText(addChangeListener.getString("clockToggleButton_TT"));
		getSeparator.setPreferredSize(new Dimension(75, 20));
		getSeparator.setMinimumSize(new Dimension(40, 20));
		getSerialVersion.setText(addChangeListener.getString("menuContest_T"));
		getSize.setText(addChangeListener.getString("contestCheckBoxMenuItem_T"));
		// getSize has both kinds of listener. SM runs once per activation, and QM on every model
		// change as well.
		getSize.addActionListener(new SM(this));
		getSize.addChangeListener(new QM(this));
		getStates.setText("SAC");
		getStates.addChangeListener(new BN(this));
		getString.setText("ARRL-DX");
		getStyle.setText("CQ-WPX");
		getStyle.addChangeListener(new MN(this));
		// Disabled, yet OE is still attached below. It only fires once the item is enabled.
		getTableHeader.setEnabled(false);
		getTableHeader.setText("WAE");
		getText.setToolTipText(addChangeListener.getString("menuFileImport_TT"));
		getText.setText(addChangeListener.getString("menuFileImport_T"));
		getText.addActionListener(new TA(this));
		getTime.setToolTipText(addChangeListener.getString("menuFileExport_TT"));
		getTime.setText(addChangeListener.getString("menuFileExport_T"));
		getTime.addActionListener(new FE(this));
		getTableHeader.addChangeListener(new OE(this));
		getString.addChangeListener(new ZG(this));
		getSeparator.addChangeListener(new KG(this));
		getSelectedRowCount.addActionListener(new WG(this));
		getSelectedRow.addActionListener(new AH(this));

		getRowMargin.setRequestFocusEnabled(true);
		getRowMargin.setText(addChangeListener.getString("editRsCheckBoxMenuItem_T"));
		getRowMargin.setToolTipText(addChangeListener.getString("editRsCheckBoxMenuItem_TT"));
		getRowMargin.addChangeListener(new RH(this));
		getRuntime.setIcon(getInputStream);
		getRuntime.setMaximumSize(new Dimension(75, 20));
		getRuntime.setMinimumSize(new Dimension(40, 20));
		getRuntime.setMargin(new Insets(0, 0, 0, 0));
		getRuntime.setText(addChangeListener.getString("exitButton_T"));
		getRuntime.setPreferredSize(new Dimension(75, 20));
		getRuntime.setRequestFocusEnabled(false);
		getRuntime.setToolTipText(addChangeListener.getString("exitButton_TT"));
		getRuntime.addActionListener(new DK(this));
		getSelectedFile.setIcon(getInstalledLookAndFeels);
		getSelectedFile.setMaximumSize(new Dimension(75, 20));
		getSelectedFile.setMinimumSize(new Dimension(40, 20));
		getSelectedFile.setText(addChangeListener.getString("recalcButton_T"));
		getSelectedFile.setToolTipText(addChangeListener.getString("recalcButton_TT"));
		getSelectedFile.setMargin(new Insets(0, 0, 0, 0));
		getSelectedFile.setPreferredSize(new Dimension(75, 20));
		getSelectedFile.setRequestFocusEnabled(false);
		getSelectedIndex.setIcon(getIndex);
		getSelectedIndex.setMaximumSize(new Dimension(75, 20));
		getSelectedIndex.setText(addChangeListener.getString("saveButton_T"));
		getSelectedIndex.setMargin(new Insets(0, 0, 0, 0));
		getSelectedIndex.setPreferredSize(new Dimension(75, 20));
		getSelectedIndex.setRequestFocusEnabled(false);
		// A null tooltip means the save button shows none, unlike its neighbours.
		getSelectedIndex.setToolTipText(null);
		getSelectedIndex.setMinimumSize(new Dimension(40, 20));
		getSelectedIndex.setOpaque(false);
		getSelectedIndex.addActionListener(new MK(this));
		getSelectedFile.addActionListener(new OK(this));
		getRowHeight.addActionListener(new PK(this));
		getRowCount.addActionListener(new QK(this));
		getPreferredSize.addActionListener(new RK(this));
		getPos1.addActionListener(new TK(this));
		getOutputStream.addActionListener(new UK(this));
		getParent.addActionListener(new VK(this));
		getName.addActionListener(new WK(this));
		getNextToken.setText(addChangeListener.getString("menuFileExit_T"));
		getNextToken.addActionListener(new XK(this));
		getMultipliersPerBand.addActionListener(new YK(this));
		getLocation.setText(addChangeListener.getString("menuFile_T"));
		getToday.setToolTipText(addChangeListener.getString("menuSort_TT"));
		getToday.setActionCommand("Sort...");
		getToday.setText(addChangeListener.getString("menuSort_T"));
		getToday.addActionListener(new ZL(this));
		getTotalColumnWidth.setToolTipText(addChangeListener.getString("menuEntryGoto_TT"));
		getTotalColumnWidth.setText(addChangeListener.getString("menuEntryGoto_T"));
		getTotalColumnWidth.addActionListener(new CL(this));
		getUTC_TZ.setText(addChangeListener.getString("menuContestSetup_T"));
		getUTC_TZ.addActionListener(new BL(this));
		getValueAt.setText(addChangeListener.getString("menuView_T"));
		getViewport.setIcon(getInstance);
		getViewport.setMargin(new Insets(0, 0, 0, 0));
		getViewport.setRequestFocusEnabled(false);
		getViewport.setToolTipText(addChangeListener.getString("keyerToggleButton_TT"));
		getViewport.setPreferredSize(new Dimension(75, 20));
		getViewport.setMaximumSize(new Dimension(75, 20));
		getViewport.setMinimumSize(new Dimension(40, 20));
		getViewport.setText(addChangeListener.getString("keyerToggleButton_T"));
		getViewport.addChangeListener(new DL(this));
		getWhen.setText(addChangeListener.getString("keyerCheckBoxMenuItem_T"));
		getWhen.addChangeListener(new FL(this));
		getWidth.setToolTipText(addChangeListener.getString("menuViewSavePosition_TT"));
		getWidth.setText(addChangeListener.getString("menuViewSavePosition_T"));
		getWidth.addActionListener(new JL(this));
		getX.setText(addChangeListener.getString("menuViewRadioButton1_T"));
		getX.addChangeListener(new SL(this));
		getY.setText(addChangeListener.getString("menuViewRadioButton2_T"));
		getY.addChangeListener(new AL(this));
		homeButton_actionPerformed.setText(addChangeListener.getString("menuViewRadioButton3_T"));
		homeButton_actionPerformed.addChangeListener(new EL(this));
		htmFilter.setToolTipText(addChangeListener.getString("menuSaveView_TT"));
		htmFilter.setText(addChangeListener.getString("menuSaveView_T"));
		importFile.setText("1");
		importFile.setArmed(true);
		importFile.addActionListener(new GL(this));
		indexOf.setText("2");
		indexOf.addActionListener(new KL(this));
		indexOfComponent.setText("3");
		indexOfComponent.addActionListener(new LL(this));
		init.setText(addChangeListener.getString("menuContestRecalc_T"));
		init.addActionListener(new ML(this));
		insertRow.setText(addChangeListener.getString("menuToolsProfile_T"));
		insertRow.addActionListener(new NL(this));
		intValue.setToolTipText(addChangeListener.getString("menuRecent_TT"));
		intValue.setText(addChangeListener.getString("menuRecent_T"));
		// Each of the four entries asks for 550 pixels, so the submenu keeps one width whatever
		// text replaces "1" to "4".
		isAlwaysOnTop.setPreferredSize(new Dimension(550, 21));
		isAlwaysOnTop.setText("1");
		isAlwaysOnTop.addActionListener(new OL(this));
		isControlDown.setPreferredSize(new Dimension(550, 21));
		isControlDown.setText("2");
		isControlDown.addActionListener(new PL(this));
		isFile.setPreferredSize(new Dimension(550, 21));
		isFile.setText("3");
		isFile.addActionListener(new QL(this));
		isMetaDown.setPreferredSize(new Dimension(550, 21));
		isMetaDown.setText("4");
		isMetaDown.addActionListener(new RL(this));
		isSelected.setText(addChangeListener.getString("editCheckBoxMenuItem_T"));
		isSelected.setToolTipText(addChangeListener.getString("editCheckBoxMenuItem_TT"));
		isSelected.addChangeListener(new TL(this));
		isTableDirty.setText(addChangeListener.getString("menuHelpOn_jLog_T"));
		isTableDirty.addActionListener(new UL(this));
		f.setText(addChangeListener.getString("autoCheckBoxMenuItem_T"));
		f.setToolTipText(addChangeListener.getString("autoCheckBoxMenuItem_TT"));
		lastIndexOf.setFont(W);
		lastIndexOf.setPreferredSize(new Dimension(3, 21));
		lastIndexOf.setRequestFocusEnabled(false);
		lastIndexOf.setHorizontalAlignment(SwingConstants.CENTER);
		// The leading space is part of the label text.
		lastIndexOf.setText(" P");
		lastModified.setToolTipText(columnAtPoint);
		lastModified.setRequestFocusEnabled(false);
		lastModified.setPreferredSize(new Dimension(80, 18));
		lastModified.setText(addChangeListener.getString("countryNameLab_T"));
		lastModified.addChangeListener(new WL(this));
		length.setPreferredSize(new Dimension(70, 21));
		length.setToolTipText(addChangeListener.getString("searchTextField_TT"));
		length.addFocusListener(new XL(this));
		length.addActionListener(new YL(this));
		moveColumn.setFont(i);
		moveColumn.setPreferredSize(new Dimension(41, 19));
		moveColumn.setRequestFocusEnabled(false);
		moveColumn.setToolTipText(clearSelection);
		moveColumn.setMargin(new Insets(0, 0, 0, 0));
		moveColumn.setText(addChangeListener.getString("setBackupDirButton_T"));
		moveColumn.addActionListener(new IM(this));
		openConnection.setPreferredSize(new Dimension(150, 20));
		openConnection.setRequestFocusEnabled(false);
		openConnection.setEditable(false);
		// The combo lists 15 rows before it scrolls. parseDate below lists 14.
		openConnection.setMaximumRowCount(15);
		openConnection.addActionListener(new ZM(this));
		out.setText("CQ");
		out.setFont(X);
		out.setPreferredSize(new Dimension(50, 17));
		out.setRequestFocusEnabled(false);
		out.setHorizontalAlignment(SwingConstants.RIGHT);
		parseDate.setPreferredSize(new Dimension(118, 19));
		parseDate.setRequestFocusEnabled(false);
		parseDate.setEditable(false);
		parseDate.setMaximumRowCount(14);
		parseDate.addActionListener(new CM(this));
		printStackTrace.setFont(X);
		printStackTrace.setPreferredSize(new Dimension(45, 25));
		printStackTrace.setRequestFocusEnabled(false);
		printStackTrace.setMargin(new Insets(0, 0, 0, 0));
		printStackTrace.setText(addChangeListener.getString("goButton_T"));
		printStackTrace.setToolTipText(addChangeListener.getString("goButton_TT"));
		printStackTrace.addActionListener(new BM(this));
		println.setFont(X);
		println.setPreferredSize(new Dimension(40, 15));
		println.setRequestFocusEnabled(false);
		println.setHorizontalAlignment(SwingConstants.RIGHT);
		println.setText(addChangeListener.getString("continentLab_T"));
		// read never shows scrollbars, so the 200x40 table inside is clipped to the 460x75 panel.
		read.setVerticalScrollBarPolicy(
				JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		read.setHorizontalScrollBarPolicy(
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		read.setRequestFocusEnabled(false);
		read.setPreferredSize(new Dimension(460, 75));
		read.setAutoscrolls(true);
		read.setFont(i);
		readLine.setRequestFocusEnabled(false);
		readLine.setPreferredSize(new Dimension(453, 51));
		readLine.setAutoscrolls(true);
		readLine.setBorder(null);
		readLine.setMinimumSize(new Dimension(22, 34));
		readLine.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		readLine.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		removeAllItems.setText("CW");
		removeAllItems.setVerticalTextPosition(SwingConstants.BOTTOM);
		removeAllItems.setFont(X);
		removeAllItems.setPreferredSize(new Dimension(25, 16));
		removeAllItems.setRequestFocusEnabled(false);
		removeColumn.setHgap(7);
		removeColumn.setVgap(0);
		renameTo.setHgap(0);
		renameTo.setVgap(0);
		repaint.setVgap(2);
		replaceAll.setAlignment(FlowLayout.LEFT);
		replaceAll.setHgap(2);
		replaceFirst.setText(addChangeListener.getString("countryNameLab_T"));
		replaceFirst.setFont(X);
		replaceFirst.setPreferredSize(new Dimension(50, 17));
		replaceFirst.setRequestFocusEnabled(false);
		replaceFirst.setHorizontalAlignment(SwingConstants.RIGHT);
		requestFocus.setAlignment(FlowLayout.LEFT);
		requestFocus.setHgap(2);
		rowAtPoint.setToolTipText(compareTo);
		rowAtPoint.setRequestFocusEnabled(false);
		rowAtPoint.setPreferredSize(new Dimension(75, 18));
		rowAtPoint.setSelected(true);
		rowAtPoint.setText(addChangeListener.getString("prevStationRadioButton_T"));
		rowAtPoint.addChangeListener(new DM(this));
		saveFile.setText("SSB");
		saveFile.setVerticalTextPosition(SwingConstants.BOTTOM);
		saveFile.setFont(X);
		saveFile.setPreferredSize(new Dimension(25, 15));
		saveFile.setRequestFocusEnabled(false);
		scrollRectToVisible.setText("ITU");
		scrollRectToVisible.setFont(X);
		scrollRectToVisible.setPreferredSize(new Dimension(27, 17));
		scrollRectToVisible.setRequestFocusEnabled(false);
		scrollRectToVisible.setHorizontalAlignment(SwingConstants.RIGHT);
		// A 12-pixel row height matches the 10-point Dialog font set below. A larger font would be
		// cut off unless this grows too.
		setActionCommand.setRowHeight(12);
		setActionCommand.setRowSelectionAllowed(false);
		setActionCommand.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		setActionCommand.setRequestFocusEnabled(false);
		setActionCommand.setToolTipText(convertColumnIndexToModel);
		setActionCommand.setPreferredSize(new Dimension(200, 40));
		setActionCommand.setFont(new Font(Z, Font.PLAIN, 10));
		setAdditional.setPreferredSize(new Dimension(33, 19));
		setAdditional.setRequestFocusEnabled(false);
		setAdditional.setToolTipText(close);
		setAdditional.setEditable(false);
		setAlignment.setPreferredSize(new Dimension(125, 25));
		setAlignment.setRequestFocusEnabled(false);
		setAlignment.setLayout(removeColumn);
		setAlignmentX.setRequestFocusEnabled(false);
		setAlignmentX.setLayout(setCursor);
		setAlignmentY.setRequestFocusEnabled(false);
		// 2147483647 is Integer.MAX_VALUE, i.e. no upper limit for layouts that honour maximum
		// sizes.
		setAlignmentY.setMaximumSize(new Dimension(2147483647, 2147483647));
		setAlignmentY.setMinimumSize(new Dimension(393, 85));
		setAlignmentY.setPreferredSize(new Dimension(10, 83));
		setAlignmentY.setLayout(setDatesEditable);
		setAlwaysOnTop.setRequestFocusEnabled(false);
		
		setAlwaysOnTop.setMinimumSize(new Dimension(393, 137));
		setAlwaysOnTop.setPreferredSize(new Dimension(20, 140));
		setAlwaysOnTop.setLayout(setDividerLocation);
		setArmed.setAlignmentY(0.0F);
		setArmed.setMaximumSize(new Dimension(210, 35));
		setArmed.setMinimumSize(new Dimension(183, 25));
		setArmed.setPreferredSize(new Dimension(220, 25));
		setArmed.setRequestFocusEnabled(false);
		setArmed.setHorizontalAlignment(SwingConstants.RIGHT);
		setArmed.setText(addChangeListener.getString("previousLab_T"));
		setAutoResizeMode.setPreferredSize(new Dimension(180, 19));
		setAutoResizeMode.setRequestFocusEnabled(false);
		setAutoResizeMode.setEditable(false);
		setAutoscrolls.setPreferredSize(new Dimension(10, 7));
		setAutoscrolls.setRequestFocusEnabled(false);
		setBooleansEditable.setFont(X);
		setBooleansEditable.setPreferredSize(new Dimension(140, 15));
		setBooleansEditable.setRequestFocusEnabled(false);
		setBooleansEditable.setHorizontalAlignment(
			SwingConstants.CENTER);
		setBooleansEditable.setText(addChangeListener.getString("Callsign_search"));
		// j asks for 0x0 so it never widens readLine. readLine's always-on horizontal scrollbar
		// shows what does not fit, and the 500 height cap bounds it.
		j.setPreferredScrollableViewportSize(new Dimension(0, 0));
		j.addMouseListener(new FM(this));
		j.addKeyListener(new JM(this));
		j.setPreferredSize(new Dimension(0, 0));
		j.setMaximumSize(new Dimension(Integer.MAX_VALUE, 500));
		j.setMinimumSize(new Dimension(0, 0));
		setDividerSize.setPreferredSize(new Dimension(10, 6));
		setDividerSize.setRequestFocusEnabled(false);
		setDoInput.setPreferredSize(new Dimension(157, 16));
		setDoInput.setRequestFocusEnabled(false);
		setDoInput.setLayout(repaint);
		setDoOutput.setLayout(setBorder);
		setDoOutput.setPreferredSize(new Dimension(27, 72));
		setDoOutput.setRequestFocusEnabled(false);
		setDoubleBuffered.setPreferredSize(new Dimension(146, 24));
		setDoubleBuffered.setRequestFocusEnabled(false);
		setDoubleBuffered.setLayout(requestFocus);
		setEditable.setMinimumSize(new Dimension(250, 34));
		setEditable.setPreferredSize(new Dimension(156, 34));
		setEditable.setRequestFocusEnabled(false);
		setEditable.setLayout(replaceAll);
		setEnabled.setMinimumSize(new Dimension(29, 43));
		setEnabled.setPreferredSize(new Dimension(330, 78));
		setEnabled.setRequestFocusEnabled(false);
		setEnabled.setLayout(setCurrentDirectory);
		setExportFile.setPreferredSize(new Dimension(109, 31));
		setExportFile.setRequestFocusEnabled(false);
		setExportFile.setLayout(renameTo);
		setFileFilter.setPreferredSize(new Dimension(356, 75));
		setFileFilter.setRequestFocusEnabled(false);
		setFileFilter.setLayout(setData);
		setFollowRedirects.setVerticalScrollBarPolicy(
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		setFollowRedirects.setHorizontalScrollBarPolicy(
				JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		// A zero preferred size leaves the split pane's divider to be placed by minimum sizes and
		// the frame size.
		setFollowRedirects.setPreferredSize(new Dimension(0, 0));
		setFollowRedirects.setAutoscrolls(true);
		setFollowRedirects.setBorder(null);
		setFollowRedirects.setMinimumSize(new Dimension(22, 260));
		setFollowRedirects.setNextFocusableComponent(a);
		a.addMouseListener(new AM(this));
		a.addKeyListener(new EM(this));
		// Row height 18 and model s. The model must be set after s exists, which the order in
		// add() ensures.
		a.setRowHeight(18);
		a.setModel(s);
		a.setMinimumSize(new Dimension(240, 300));
		setFont.setAutoscrolls(true);
		setFont.setDoubleBuffered(false);
		setFont.setNextFocusableComponent(a);
		// The 2180-pixel preferred height lets setFont hold a long table inside the scroll pane.
		setFont.setPreferredSize(new Dimension(495, 2180));
		setFont.setLayout(setFrequency);
		jlogFilter.setOrientation(
				JSplitPane.VERTICAL_SPLIT);
		jlogFilter.setBorder(null);
		jlogFilter.setMinimumSize(new Dimension(395, 410));
		jlogFilter.setNextFocusableComponent(a);
		jlogFilter.setDividerSize(6);
		// A JSplitPane created with the no-argument constructor holds two placeholder buttons.
		// Clearing both sides removes them, so the later add calls with JSplitPane.LEFT and RIGHT
		// fill empty slots.
		jlogFilter.setLeftComponent(null);
		// Shows arrow buttons on the divider to collapse either pane in one click.
		jlogFilter.setOneTouchExpandable(true);
		jlogFilter.setRightComponent(null);
		setHeaderValue.setText(addChangeListener.getString("menuViewRadioButtonAll_T"));
		setHeaderValue.addChangeListener(new GM(this));
		setHorizontalAlignment.setRequestFocusEnabled(false);
		setHorizontalAlignment.setFont(X);
		setHorizontalAlignment.setMinimumSize(new Dimension(10, 0));

		setHorizontalAlignment.setOpaque(false);
		setHorizontalAlignment.setPreferredSize(new Dimension(400, 14));
		setHgap.setLayout(setHorizontalScrollBarPolicy);
		setHorizontalScrollBarPolicy.setAlignment(FlowLayout.LEFT);
		setHorizontalScrollBarPolicy.setVgap(0);
		setHgap.setPreferredSize(new Dimension(20, 18));
		setHorizontalTextPosition.setPreferredSize(new Dimension(80, 14));
		setHorizontalTextPosition.setToolTipText(addChangeListener.getString("Frequency"));
		setHorizontalTextPosition.addMouseListener(new HM(this));
		setIcon.setPreferredSize(new Dimension(35, 14));
		setIcon.setToolTipText(addChangeListener.getString("Mode"));
		setIcon.addMouseListener(new KM(this));
		setIconTextGap.setText(addChangeListener.getString("menuContestHeader_T"));
		setIconTextGap.addActionListener(new LM(this));
		setInstanceFollowRedirects.setToolTipText(addChangeListener.getString("menuFileBackup_TT"));
		setInstanceFollowRedirects.setText(addChangeListener.getString("Backup"));
		setInstanceFollowRedirects.addActionListener(new MM(this));
		setJMenuBar.setMaximumSize(new Dimension(80, 20));
		setJMenuBar.setMinimumSize(new Dimension(40, 20));
		setJMenuBar.setOpaque(false);
		setJMenuBar.setPreferredSize(new Dimension(80, 20));
		setJMenuBar.setRequestFocusEnabled(false);
		setJMenuBar.setMargin(new Insets(0, 0, 0, 0));
		setJMenuBar.setText(addChangeListener.getString("Backup"));
		setJMenuBar.setIcon(getItuZone);
		setJMenuBar.setToolTipText(addChangeListener.getString("backupButton_TT"));
		setJMenuBar.addActionListener(new NM(this));
		setLastModified.setPreferredSize(new Dimension(40, 5));
		setLastModified.setEnabled(false);
		setLayout.setMaximumSize(new Dimension(75, 20));
		setLayout.setMinimumSize(new Dimension(40, 20));
		setLayout.setPreferredSize(new Dimension(75, 20));
		setLayout.setRequestFocusEnabled(false);
		setLayout.setToolTipText(addChangeListener.getString("miniKeyerButton_TT"));
		// Unlike the fixed commands elsewhere, this action command comes from the bundle. A
		// listener comparing it must read the same key, or it breaks when the translation changes.
		setLayout.setActionCommand(addChangeListener.getString("miniKeyerButton_ActionCommand"));
		setLayout.setMargin(new Insets(0, 0, 0, 0));
		setLayout.setText(addChangeListener.getString("miniKeyerButton_T"));
		setLayout.addActionListener(new OM(this));
		setLeftComponent.setText(addChangeListener.getString("menuHelpRegister_T"));
		setLeftComponent.addActionListener(new PM(this));
		setMaximumRowCount.setToolTipText(addChangeListener.getString("AddRemark_TT"));
		setMaximumRowCount.setText(addChangeListener.getString("AddRemark_T"));
		setMaximumRowCount.addActionListener(new RM(this));
		setLocation.addActionListener(new TM(this));
		setLocation.setText(addChangeListener.getString("advButton_T"));
		setLocation.setMargin(new Insets(0, 0, 0, 0));
		setLocation.setFont(i);
		setLocation.setPreferredSize(new Dimension(30, 25));
		setLocation.setRequestFocusEnabled(false);
		setLocation.setToolTipText(convLogDate);
	
		setLookAndFeel.setToolTipText(addChangeListener.getString("menuViewSearch_TT"));
		setLookAndFeel.setText(addChangeListener.getString("menuViewSearch_T"));
		setLookAndFeel.addActionListener(new UM(this));
		setMaximumSize.setText(addChangeListener.getString("menuViewModes_T"));
		setMaximumSize.addActionListener(new VM(this));
		setMinimumSize.setText(addChangeListener.getString("menuViewContestId_T"));
		setMinimumSize.addActionListener(new WM(this));
		setModel.setText(addChangeListener.getString("menuFileLAF_T"));
		setNextFocusableComponent.setText(addChangeListener.getString("menuFilePrint_T"));
		setNextFocusableComponent.addActionListener(new XM(this));
		setOneTouchExpandable.setText(addChangeListener.getString("menuToolsVerify_T"));
		setOneTouchExpandable.addActionListener(new YM(this));
		setOpaque.setText(addChangeListener.getString("menuToolsDuplicates_T"));
		setOpaque.addActionListener(new IN(this));
		setOrientation.setText("WAZ");
		setOrientation.addActionListener(new ZN(this));
		setPreferencesEnabled.setText("WAC");

		setPreferencesEnabled.addActionListener(new CN(this));
		setPreferredSize.setToolTipText(addChangeListener.getString("mainPopupOpen_TT"));
		setPreferredSize.setText(addChangeListener.getString("mainPopupOpen_T"));
		setPreferredSize.addActionListener(new DN(this));
		setPreferredWidth.setToolTipText(addChangeListener.getString("mainPopupNew_TT"));
		setPreferredWidth.setText(addChangeListener.getString("mainPopupNew_T"));
		setPreferredWidth.addActionListener(new FN(this));
		setProperty.setToolTipText(addChangeListener.getString("Insert_TT"));
		setProperty.setText(addChangeListener.getString("Insert_T"));
		setProperty.addActionListener(new JN(this));

		setRequestFocusEnabled.setToolTipText(addChangeListener.getString("Delete_TT"));
		setRequestFocusEnabled.setText(addChangeListener.getString("Delete_T"));
		setRequestFocusEnabled.addActionListener(new SN(this));
		setRequestMethod.setToolTipText(addChangeListener.getString("AddRemark_TT"));
		setRequestMethod.setText(addChangeListener.getString("AddRemark_T"));
		setRequestMethod.addActionListener(new AN(this));
		setRequestProperty.setToolTipText(addChangeListener.getString("SetConf_TT"));
		setRequestProperty.setText(addChangeListener.getString("SetConf_T"));
		setRequestProperty.addActionListener(new EN(this));
		setRightComponent.setText(addChangeListener.getString("mainPopupAuto_T"));
		setRightComponent.addActionListener(new GN(this));
		setRowHeight.setToolTipText(addChangeListener.getString("mainPopupEdit_TT"));
		setRowHeight.setText(addChangeListener.getString("mainPopupEdit_T"));
		setRowHeight.addActionListener(new HN(this));
		setRowSelectionAllowed.setToolTipText(addChangeListener.getString("mainPopupEditSr_TT"));
		setRowSelectionAllowed.setText(addChangeListener.getString("mainPopupEditSr_T"));
		setRowSelectionAllowed.addActionListener(new KN(this));
		setRowSelectionInterval.setText(addChangeListener.getString("menuFileSetup_T"));
		setRowSelectionInterval.addActionListener(new LN(this));
		setRows.setText("WPX");
		setRows.addActionListener(new NN(this));
		setSelected.setText("USCA");
		setSelected.addActionListener(new ON(this));
		setSelectedIndex.setText("IOTA");

		setSelectedIndex.addActionListener(new PN(this));
		setSelectedItem.setText(addChangeListener.getString("menuViewColumns_T"));

		setSelectedItem.addActionListener(new QN(this));
		setSelectedValue.setText("VUCC");
		setSelectedValue.addActionListener(new RN(this));
		setSelectionEnd.setToolTipText(addChangeListener.getString("mainPopupSubmit_TT"));
		// Both eQSL items carry the same action command. A shared handler cannot tell the popup
		// entry from the Entry-menu entry by command alone.
		setSelectionEnd.setActionCommand("Submit_to_eQSL");

		setSelectionEnd.setText(addChangeListener.getString("eQSL_Submission"));
		setSelectionEnd.addActionListener(new TN(this));
		setSelectionStart.setText(addChangeListener.getString("eQSL_Submission") );

		setSelectionStart.setToolTipText(addChangeListener.getString("menuEntrySubmit_TT"));
		setSelectionStart.setActionCommand("Submit_to_eQSL");
		setSelectionStart.addActionListener(new UN(this));
		setSize.setMaximumSize(new Dimension(75, 20));
		setSize.setMinimumSize(new Dimension(40, 20));
		setSize.setOpaque(false);
		setSize.setPreferredSize(new Dimension(75, 20));
		setSize.setRequestFocusEnabled(false);
		setSize.setMargin(new Insets(0, 0, 0, 0));
		setSize.setText(addChangeListener.getString("profileButton_T"));
		setSize.setIcon(getKeyCode);
		setSize.addActionListener(new VN(this));
		setStringPainted.setText(addChangeListener.getString("menuViewFind_T"));
		setStringPainted.setToolTipText(addChangeListener.getString("menuViewFind_TT"));
		setStringPainted.addActionListener(new WN(this));
		setTableDirty.setText(addChangeListener.getString("menuViewFindNext_T"));
		setTableDirty.setToolTipText(addChangeListener.getString("menuViewFindNext_TT"));
		setTableDirty.addActionListener(new XN(this));
		setText.setText(addChangeListener.getString("menuSystemInfo_T"));
		setText.addActionListener(new UA(this));

		setTitle.setToolTipText(addChangeListener.getString("menuCheckUpd_TT"));
		setTitle.setText(addChangeListener.getString("menuCheckUpdate_T"));
		setTitle.addActionListener(new VA(this));
		setToolTipText.setPreferredSize(new Dimension(20, 15));
		setUseCaches.setActionCommand("Spot");
		setUseCaches.setText(addChangeListener.getString("menuSpots_T"));
		setValueAt.setText(addChangeListener.getString("menuSpotLogMenuItem_T"));
		setValueAt.addActionListener(new WA(this));
		setVerticalScrollBarPolicy.setText(addChangeListener.getString("menuSpotVisit_MI_T"));
		setVerticalScrollBarPolicy.addActionListener(new XA(this));
		setVerticalTextPosition.setText(addChangeListener.getString("menuSpotReconn_MI_T"));
		setVerticalTextPosition.addActionListener(new YA(this));
		setVgap.setText(addChangeListener.getString("menuSpotDisc_MI_T"));
		setVgap.addActionListener(new IE(this));

		e.setPreferredSize(new Dimension(65, 13));
		e.setToolTipText(addChangeListener.getString("spotCallLabel_TT"));
		// 10 is the value of SwingConstants.LEADING, so the text aligns to the reading-order
		// start.
		e.setHorizontalAlignment(10);

		g.setPreferredSize(new Dimension(65, 13));
		g.setToolTipText(addChangeListener.getString("spotFreqLabel_TT"));
		g.addMouseListener(new ZE(this));
		setVisible.setBorder(show);
		setVisible.setPreferredSize(new Dimension(170, 17));
		setVisible.setLayout(setWidth);
		setWidth.setAlignment(FlowLayout.LEFT);
		setWidth.setHgap(3);
		setWidth.setVgap(0);
		showConfirmDialog.setAlignmentX(0.0F);
		showConfirmDialog.setPreferredSize(new Dimension(23, 8));
		showConfirmDialog.setToolTipText(addChangeListener.getString("dxcConnected_TT"));
		showConfirmDialog.addActionListener(new CE(this));
		showMessageDialog.setBorder(sortByColumn);
		showMessageDialog.setPreferredSize(new Dimension(135, 17));
		showMessageDialog.setLayout(sortLog);
		sortLog.setHgap(3);
		sortLog.setVgap(0);
		start.setPreferredSize(new Dimension(45, 20));
		start.setToolTipText(booleanValue);
		stateToLong.setPreferredSize(new Dimension(75, 20));
		stateToLong.setToolTipText(cbrFilter);
		stateToLong.setHorizontalTextPosition(SwingConstants.LEFT);
		stateToLong.setIconTextGap(0);
		stateToShort.setPreferredSize(new Dimension(25, 10));
		substring.setPreferredSize(new Dimension(45, 20));
		substring.setToolTipText(charAt);
		toFront.setPreferredSize(new Dimension(85, 20));
		toFront.setToolTipText(clear);
		// 10 here is SwingConstants.LEADING as well.
		toFront.setHorizontalAlignment(10);
		toFront.setHorizontalTextPosition(SwingConstants.LEFT);
		toFront.setIconTextGap(0);
		startsWith.setPreferredSize(new Dimension(10, 10));
		toHexString.setText(addChangeListener.getString("QslMgr_T"));
		toHexString.addActionListener(new BE(this));
		toLowerCase.setText(addChangeListener.getString("QslMgr_T"));
		toLowerCase.addActionListener(new DE(this));
		toString.setText(addChangeListener.getString("QslMgr_T"));
		toString.addActionListener(new JE(this));
		// From here to the end of the method, the name s means this local String, not the CW
		// field. The a.setModel(s) call above still binds the field only because it comes earlier.
		// Any new use of the model below this point must be written as this.s.
		String s = addChangeListener.getString("Lookup_QRZ_");
		toUpperCase.setText("QRZ");
		toUpperCase.setToolTipText(s);
		toUpperCase.addActionListener(new SE(this));
		trim.setText("QRZ");
		trim.setToolTipText(s);
		trim.addActionListener(new AE(this));
		String s2 = addChangeListener.getString("Lookup_FCC_");
		updateComponentTreeUI.setToolTipText(s2);
		updateComponentTreeUI.setText("FCC");
		updateComponentTreeUI.addActionListener(new EE(this));
		updateCountryFields.setToolTipText(s2);
		updateCountryFields.setText("FCC");
		updateCountryFields.addActionListener(new GE(this));
		valueOf.setToolTipText(addChangeListener.getString("menuFileReplace_TT"));
		valueOf.setText(addChangeListener.getString("menuFileReplace_T"));
		valueOf.addActionListener(new HE(this));
		waitFor.setText(addChangeListener.getString("menuViewBands_T"));
		waitFor.addActionListener(new KE(this));
		white.setText(addChangeListener.getString("menuToolsQsoNumber_T"));
		white.addActionListener(new LE(this));
		write.setText("GeoCalc");
		write.addActionListener(new ME(this));
		writeBytes.setText("eQSL Sync (Inbox)");
		xmlFilter1.setToolTipText(addChangeListener.getString("SetConf_TT"));
		xmlFilter1.setText(addChangeListener.getString("SetConf_T"));
		xmlFilter1.addActionListener(new NE(this));
		writeInt.setText("LoTW Sync");
		h.setText("WAS");
		k.setText("US");
		k.addActionListener(new PE(this));
		l.setText("CA");
		l.addActionListener(new QE(this));
		m.setText("FR");
		m.addActionListener(new RE(this));
		n.setText("BE");
		n.addActionListener(new TE(this));
		o.setText("DK");
		o.addActionListener(new UE(this));
		p.setText("DE");
		p.addActionListener(new VE(this));
		q.setText("NL");
		q.addActionListener(new WE(this));
		r.setText("PT");
		r.addActionListener(new XE(this));
		t.setText("CH");
		t.addActionListener(new YE(this));
		u.setText("QRZ");
		u.addActionListener(new IG(this));
		v.setText("US State/County QRZ Web-lookup");
		v.addActionListener(new CG(this));
		w.setText("MX");
		w.addActionListener(new BG(this));
		II.setText("AR");
		II.addActionListener(new DG(this));
		ZI.setText("CL");
		ZI.addActionListener(new FG(this));
		CI.setText("PY");
		CI.addActionListener(new JG(this));
		BI.setText("UY");
		BI.addActionListener(new SG(this));
		DI.setText("AU");
		DI.addActionListener(new AG(this));
		FI.setText("NZ");
		FI.addActionListener(new EG(this));
		JI.setText("PL");
		JI.addActionListener(new GG(this));
		SI.setText("RO");
		SI.addActionListener(new HG(this));
		AI.setText("ES");
		AI.addActionListener(new LG(this));
		EI.setText("SE");
		EI.addActionListener(new MG(this));
		GI.setText("JP");
		GI.addActionListener(new NG(this));
		HI.setText("BR");
		HI.addActionListener(new OG(this));
		KI.setText("KR");
		KI.addActionListener(new PG(this));
		LI.setText("AT");
		LI.addActionListener(new QG(this));
		MI.setText("BG");
		MI.addActionListener(new RG(this));
		NI.setText("FI");
		NI.addActionListener(new TG(this));
		OI.setText("ITs");
		OI.addActionListener(new UG(this));
		PI.setText("HU");
		PI.addActionListener(new VG(this));
		QI.setText("IT");
		QI.addActionListener(new XG(this));
		RI.setText("NO");
		RI.addActionListener(new YG(this));
		TI.setText("PH");
		TI.addActionListener(new IH(this));
		UI.setText("CZ");
		UI.addActionListener(new ZH(this));
		VI.setText("SK");
		VI.addActionListener(new CH(this));
		WI.setToolTipText(addChangeListener.getString("mainPopupSubmit_TT"));
		// WI and XI share "Submit_to_LoTW" in the same way.
		WI.setActionCommand("Submit_to_LoTW");
		WI.setText(addChangeListener.getString("lotw_Submission"));
		WI.addActionListener(new BH(this));
		XI.setActionCommand("Submit_to_LoTW");
		XI.setText(addChangeListener.getString("lotw_Submission"));
		YI.setActionCommand("eQSL_Import");
		YI.setText("eQSL Import (Outbox)");
		YI.addActionListener(new DH(this));
		// Items appear in the File menu in the order of these add calls. Separators fall where
		// addSeparator is called.
		getLocation.add(setInstanceFollowRedirects);
		getLocation.add(getPrefix);
		getLocation.add(getQSOsPerBand);
		getLocation.add(getResource);
		getLocation.add(getProperty);

		getLocation.add(valueOf);
		getLocation.add(intValue);
		getLocation.add(getToday);
		getLocation.addSeparator();
		getLocation.add(setRowSelectionInterval);
		getLocation.add(setNextFocusableComponent);

		getLocation.add(getTime);
		getLocation.add(getText);
		getLocation.addSeparator();
		getLocation.add(getRowCount);
		getLocation.add(setModel);
		getLocation.addSeparator();
		getLocation.add(getNextToken);
		// Menu order on the bar, left to right, follows these calls.
		getLocalizedMessage.add(getLocation);
		getLocalizedMessage.add(getValueAt);
		getLocalizedMessage.add(getMessage);
		getLocalizedMessage.add(getSelectedItem);
		getLocalizedMessage.add(getSerialVersion);
		getLocalizedMessage.add(setUseCaches);
		getLocalizedMessage.add(getSelectedRows);
		getLocalizedMessage.add(getPos2);
		getLocalizedMessage.add(setLastModified);
		getLocalizedMessage.add(isRadioOnline);
		// This calls JFrame's method, not the button field setJMenuBar. The bar is installed
		// before the Entry, Help and other menus are filled, which Swing permits.
		setJMenuBar(getLocalizedMessage);
		// The frame's own setEnabled, not the panel field of the same name.
		setEnabled(true);
		getMessage.add(getMultipliersPerBand);
		getMessage.add(getName);
		getMessage.add(setSelectionStart);
		getMessage.add(XI);
		getMessage.add(setMaximumRowCount);
		getMessage.add(xmlFilter1);
		getMessage.add(getTotalColumnWidth);

		getMessage.add(getParent);
		getMessage.add(getOutputStream);
		getMessage.addSeparator();
		getMessage.add(toUpperCase);
		getMessage.add(updateComponentTreeUI);
		getMessage.add(toHexString);
		getMessage.addSeparator();
		getMessage.add(getRowHeight);
		getMessage.addSeparator();
		getMessage.add(f);
		getMessage.add(isSelected);
		getMessage.add(getRowMargin);
		// The toolbar takes the NORTH slot, so only its preferred height of 25 is used and its
		// width stretches with the frame.
		getContentPane().add(getPointsPerBand, BorderLayout.NORTH);
		// Toolbar buttons run left to right in the order added below.
		getPointsPerBand.add(getPos1, null);
		getPointsPerBand.add(getSelectedIndex, null);
		getPointsPerBand.add(setJMenuBar, null);
		getPointsPerBand.add(getSelectedRowCount, null);
		getPointsPerBand.add(getViewport, null);
		getPointsPerBand.add(setLayout, null);
		getPointsPerBand.add(getSeparator, null);
		getPointsPerBand.add(getSelectedFile, null);
		getPointsPerBand.add(setSize, null);
		getPointsPerBand.add(getRuntime, null);
		getPos2.add(isTableDirty);
		
		getPos2.add(setLeftComponent);
		getPos2.add(setText);
		getPos2.add(setTitle);
		getPos2.add(getPreferredSize);
		getSelectedItem.add(getSelectedRow);
		
		getSelectedItem.add(setPreferencesEnabled);
		getSelectedItem.add(h);
		getSelectedItem.add(setOrientation);
		getSelectedItem.add(setRows);
		getSelectedItem.add(setSelected);
		getSelectedItem.add(setSelectedIndex);
		getSelectedItem.add(setSelectedValue);
		getSelectedRows.add(getSelectedValue);
		getSelectedRows.add(getWhen);
		getSelectedRows.addSeparator();
		getSelectedRows.add(writeBytes);
		getSelectedRows.add(YI);
		getSelectedRows.add(writeInt);
		getSelectedRows.add(v);
		getSelectedRows.addSeparator();
		getSelectedRows.add(setOneTouchExpandable);
		getSelectedRows.add(white);
		getSelectedRows.add(setOpaque);
		getSelectedRows.addSeparator();
		getSelectedRows.add(write);
		getSelectedRows.add(u);
		getSelectedRows.add(toLowerCase);
		getSelectedRows.add(insertRow);
		getSerialVersion.add(init);
		getSerialVersion.addSeparator();
		getSerialVersion.add(getSize);
		getSerialVersion.addSeparator();
		getSerialVersion.add(getStates);
		getSerialVersion.add(getString);
		getSerialVersion.add(getStyle);
		getSerialVersion.add(getTableHeader);
		getSerialVersion.addSeparator();
		getSerialVersion.add(getUTC_TZ);
		getSerialVersion.add(setIconTextGap);
		getValueAt.add(setStringPainted);
		getValueAt.add(setTableDirty);
		getValueAt.add(setLookAndFeel);
		getValueAt.addSeparator();
		getValueAt.add(waitFor);
		getValueAt.add(setSelectedItem);
		getValueAt.add(setMaximumSize);
		getValueAt.add(setMinimumSize);
		getValueAt.addSeparator();
		getValueAt.add(getX);
		getValueAt.add(getY);
		getValueAt.add(homeButton_actionPerformed);
		getValueAt.add(setHeaderValue);
		getValueAt.add(htmFilter);
		getValueAt.addSeparator();
		getValueAt.add(getWidth);
		htmFilter.add(importFile);
		htmFilter.add(indexOf);
		htmFilter.add(indexOfComponent);
		intValue.add(isAlwaysOnTop);
		intValue.add(isControlDown);
		intValue.add(isFile);
		intValue.add(isMetaDown);
		// In a vertical split, RIGHT is the bottom pane and LEFT the top pane. So setAlwaysOnTop
		// sits below the log table's container.
		jlogFilter.add(setAlwaysOnTop, JSplitPane.RIGHT);
	
		// The panel's layout is set to setDividerLocation further up. These constraint names
		// assume that layout is a BorderLayout.
		setAlwaysOnTop.add(readLine, BorderLayout.CENTER);
		setAlwaysOnTop.add(setAlignmentY, BorderLayout.NORTH);
		setAlignmentY.add(setAlignmentX, BorderLayout.CENTER);
		setAlignmentX.add(setFileFilter, BorderLayout.WEST);
		setFileFilter.add(setDoubleBuffered, BorderLayout.NORTH);
		setDoubleBuffered.add(replaceFirst, null);
		setDoubleBuffered.add(setAutoResizeMode, null);

		setDoubleBuffered.add(moveColumn, null);
		setDoubleBuffered.add(println, null);
		setDoubleBuffered.add(setAdditional, null);
		setFileFilter.add(setEditable, BorderLayout.CENTER);
		setEditable.add(out, null);
		setEditable.add(openConnection, null);
		setEditable.add(scrollRectToVisible, null);
		setEditable.add(parseDate, null);
		setAlignmentX.add(setEnabled, BorderLayout.EAST);
		setEnabled.add(setDoOutput, BorderLayout.WEST);
		setDoOutput.add(removeAllItems, BorderLayout.WEST);
		
		setDoOutput.add(saveFile, BorderLayout.SOUTH);
		setDoOutput.add(lastIndexOf, BorderLayout.NORTH);
		setEnabled.add(read, BorderLayout.CENTER);
		setEnabled.add(setDividerSize, BorderLayout.NORTH);
		setAlignmentX.add(setExportFile, BorderLayout.CENTER);
		setExportFile.add(setDoInput, null);
		setDoInput.add(setBooleansEditable, null);
		setExportFile.add(length, null);
		setExportFile.add(printStackTrace, null);
		setExportFile.add(setLocation, null);
		setAlignmentY.add(setAlignment, BorderLayout.SOUTH);
		setAlignment.add(start, null);
		setAlignment.add(stateToLong, null);
		setAlignment.add(startsWith, null);
		setAlignment.add(setArmed, null);
		setAlignment.add(rowAtPoint, null);
		setAlignment.add(lastModified, null);
		setAlignment.add(stateToShort, null);
		setAlignment.add(substring, null);
		setAlignment.add(toFront, null);
		setAlignmentY.add(setAutoscrolls, BorderLayout.NORTH);
		setAlwaysOnTop.add(setHgap, BorderLayout.SOUTH);
		setHgap.add(setHorizontalAlignment, null);
		setHgap.add(setVisible, null);
		setVisible.add(showConfirmDialog, null);
		setVisible.add(e, null);
		setVisible.add(g, null);
		setHgap.add(showMessageDialog, null);
		showMessageDialog.add(setHorizontalTextPosition, null);
		showMessageDialog.add(setIcon, null);
		// setFont becomes the top pane. Its 22x260 minimum via setFollowRedirects and the 410
		// minimum height of jlogFilter limit how far the divider can move.
		jlogFilter.add(setFont, JSplitPane.LEFT);
		setFont.add(setFollowRedirects, BorderLayout.CENTER);
		// The table goes into the viewport, not the scroll pane itself, so its header and
		// scrolling come from setFollowRedirects.
		setFollowRedirects.getViewport().add(a, null);
		read.getViewport().add(setActionCommand, null);
		readLine.getViewport().add(j, null);
        getContentPane().add(jlogFilter, BorderLayout.CENTER);
        // The popup entries appear in this order, split into four groups by the separators.
        setPreferredScrollableViewportSize.add(setPreferredSize);
		setPreferredScrollableViewportSize.add(setPreferredWidth);
		setPreferredScrollableViewportSize.add(setProperty);
		setPreferredScrollableViewportSize.add(setRequestFocusEnabled);
		setPreferredScrollableViewportSize.add(setRequestMethod);
		setPreferredScrollableViewportSize.add(setRequestProperty);
		setPreferredScrollableViewportSize.addSeparator();
		setPreferredScrollableViewportSize.add(trim);
		setPreferredScrollableViewportSize.add(updateCountryFields);
		setPreferredScrollableViewportSize.add(toString);
		setPreferredScrollableViewportSize.addSeparator();
		setPreferredScrollableViewportSize.add(setSelectionEnd);
		setPreferredScrollableViewportSize.add(WI);

		setPreferredScrollableViewportSize.addSeparator();
		setPreferredScrollableViewportSize.add(setRightComponent);
		setPreferredScrollableViewportSize.add(setRowHeight);
		setPreferredScrollableViewportSize.add(setRowSelectionAllowed);

		setHgap.add(setToolTipText, null);
		setUseCaches.add(setValueAt);
		setUseCaches.add(setVerticalScrollBarPolicy);
		setUseCaches.add(setVerticalTextPosition);
		setUseCaches.add(setVgap);
		// Entries are added to h in this order, which differs from the order their labels were set
		// above.
		h.add(II);
		h.add(LI);
		h.add(DI);
		h.add(n);
		h.add(MI);
		h.add(HI);
		h.add(l);
		h.add(t);
		h.add(ZI);
		h.add(UI);
		h.add(p);

		h.add(o);
		h.add(AI);
		h.add(NI);
		h.add(m);
		h.add(PI);
		h.add(QI);
		h.add(OI);
		h.add(GI);
		h.add(KI);
		h.add(w);
		h.add(q);
		h.add(RI);
		h.add(FI);
		h.add(TI);
		h.add(JI);
		h.add(r);
		h.add(CI);
		h.add(SI);
		h.add(EI);
		h.add(VI);

		h.add(k);
		h.add(BI);
		// Set after all other setup. Columns of a keep their own widths, and the always-visible
		// horizontal scrollbar of setFollowRedirects takes up overflow. setActionCommand keeps
		// AUTO_RESIZE_ALL_COLUMNS from earlier.
		a.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		j.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		writeBytes.addActionListener(new FH(this));
		writeInt.addActionListener(new JH(this));
		// Runs only once every component exists and is attached, so it can reach any of them.
		addActionListener();
	}
}
