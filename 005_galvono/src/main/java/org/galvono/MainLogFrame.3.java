package org.galvono;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ResourceBundle;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import net.roydesign.mac.MRJAdapter;

import org.galvono.radioComm.Ports;

public class MainLogFrame extends JFrame
{
	/**
	 * Values above 2 turn on the trace prints.
	 */
	static int I = 0; //Debug level - set to the desired level to debug jLog

	/**
	 * Overwritten during startup by dispose.I() before the logbook is initialised.
	 */
	static int add = 2500; // max number of entries we ar dimensioned for

	/**
	 * Used as the capacity passed to d.init.
	 */
	static final int addAboutListener = 1000;
	/**
	 * Used as the capacity of countryDb.
	 */
	static final int addActionListener = 1800; // max prefixes in prefix db

	static ResourceBundle addChangeListener = ResourceBundle.getBundle("org.galvono.Res");

	public static GC countryDb = new GC("conf/prefix-1.db", addActionListener, true); // the prefix data "db"

	public String inputFile = "Logbook.jdb";
        private static String addChoosableFileFilter = "";
        static String Z = "Dialog";

        public static HP profile = new HP();
        public static VV stModel = new VV(); //Ref to the TableModel

        public static MainLogFrame mainLogFrame = null; //Static ref to MainLogFrame
        public static Container mainApp = null; //Ref to the containing Container
        public static B adifExpImp = null;
        public static ID keyer;
        public static int countMargins = 0; // 0 for rel 1.3.x, 1 for rel. 1.1.x and 1.2.x

        public static TC countyModel = null;

        public static S sectionsTableModel = null;
        public static SC contestIdTableModel = null;

        public static QB iotaModel = null;

        static RU B_2 = null;

        private static TT addColumn = null;
        private static DT addFocusListener = null;
        
	static YV F = null;

	private final static String[] addMouseListenerToHeaderInTable = { "SAT A", "SAT B", "SAT J", "SAT JL", "SAT K", "SAT KT", "SAT L", "SAT R", "SAT RA", "SAT RK", "SAT RT", "SAT S", "SAT T" };

	private static String addPreferencesListener = MainLogFrame.addChangeListener.getString("Add_Log_entry");

	private static String addQuitApplicationListener = MainLogFrame.addChangeListener.getString("Clock_on_off");

	private static String addRowSelectionInterval = MainLogFrame.addChangeListener.getString("Recalculate");

	private static String append = MainLogFrame.addChangeListener.getString("Save_copies_to_a");

	static JP J = null;

	static VI S = null;
        
        private static String convertLogDates = null; // ADIF file imported at startup

        private static ZO dispose = null;
        
        private static Dimension endsWith = null;
        
        private static Dimension equals = null;

        public static String installDir = MainLogFrame.addChoosableFileFilter;
        
        static String E = MainLogFrame.addChoosableFileFilter; // The OS name

	private EU get = null;
	
	private YU getColumn; 
	
        private EV getColumnCount;
	
        private FB getColumnModel; 
	
        private static PV getColumnName;

        private String getColumnWidth = MainLogFrame.addChoosableFileFilter;

        static int G = 0;

        static String H = MainLogFrame.addChoosableFileFilter; // JRE version

	int Q = -1;	

	String getFileFilter = ""; // Version of serial driver
	
	Font getFont;
	
        Font W;
	
        JMenuBar getLocalizedMessage = new JMenuBar();
	
        static PA b = null;

	JMenuItem getName = new JMenuItem();

	static PA d = new PA();

	JMenuItem getParent = new JMenuItem();
	
        JButton getPos1 = new JButton();
	
        JMenu getPos2 = new JMenu();

	JMenuItem getProperty = new JMenuItem();

	JMenuItem getRowCount = new JMenuItem();

	JMenuItem getRowHeight = new JMenuItem();

	JCheckBoxMenuItem getRowMargin = new JCheckBoxMenuItem();

	JMenu getSerialVersion = new JMenu();

	JCheckBoxMenuItem getSize = new JCheckBoxMenuItem();

	JCheckBoxMenuItem getString = new JCheckBoxMenuItem();

	JCheckBoxMenuItem getStyle = new JCheckBoxMenuItem();

	JCheckBoxMenuItem getTableHeader = new JCheckBoxMenuItem();

	JMenuItem getTime = new JMenuItem();

	JMenuItem getToday = new JMenuItem();

	JMenuItem getTotalColumnWidth = new JMenuItem();

	JRadioButtonMenuItem getX = new JRadioButtonMenuItem();

	JRadioButtonMenuItem getY = new JRadioButtonMenuItem();

	JRadioButtonMenuItem homeButton_actionPerformed = new JRadioButtonMenuItem();

	JMenuItem importFile = new JMenuItem();

	JMenuItem init = new JMenuItem();

	JMenu isRadioOnline = new JMenu();

	JMenuItem isTableDirty = new JMenuItem();

	JCheckBoxMenuItem f = new JCheckBoxMenuItem();

	JLabel lastIndexOf = new JLabel();

	JTextField length = new JTextField();

	JLabel out = new JLabel();

	JLabel println = new JLabel();

	FlowLayout repaint = new FlowLayout();

	JLabel scrollRectToVisible = new JLabel();

	JTable setActionCommand = new JTable(MainLogFrame.stModel);

        CW setDialogType = new CW(MainLogFrame.d);

	JTable j = new JTable(setDialogType);

	CW s;

	JPanel setEnabled = new JPanel();

	static JTable a = new JTable();

	JPanel setFont = new JPanel();

	JRadioButtonMenuItem setHeaderValue = new JRadioButtonMenuItem();

	JLabel setHorizontalAlignment = new JLabel();

	JMenuItem setPreferencesEnabled = new JMenuItem();

	JMenuItem setPreferredSize = new JMenuItem();

	JMenuItem setPreferredWidth = new JMenuItem();

	JMenuItem setSelected = new JMenuItem();

	JButton setSize = new JButton();

	JLabel start = new JLabel();
	
        /**
         * Shows the current entry capacity, which is the value set at startup rather than the
         * initial 2500. Message type 1 is JOptionPane.INFORMATION_MESSAGE.
         */
        final void I( ActionEvent paramActionEvent )
	{
		JOptionPane.showMessageDialog( this, "\njLog   V 4.3.3" + addChangeListener.getString("Max_") + add + addChangeListener.getString("_entries") + " \n\n(c) 2006  A. Author \n" + "http://logbook.example/ \n" + "mail@logbook.example \n\n" + addChangeListener.getString("Includes_") + " KBTablePrinter (c) 2004  Jane Doe \n\n" + addChangeListener.getString("Using_JRE_V") + H + "\n" + "Serial driver version: " + getFileFilter + "\n " , addChangeListener.getString("About"), 1);
	}

	/**
	 * Checks that the RXTX jar and native library exist under java.home, using Windows path
	 * separators. Both checks always run, so each missing file gives its own warning when
	 * showWarnings is true. The result is true only if both are present.
	 */
	private final boolean addAboutListener( String osName, boolean showWarnings )
	{
		boolean result = true;

		String str;

		str = System.getProperty("java.home");
		if (!new File(str+"\\lib\\ext\\RXTXcomm.jar").isFile())
		{
			if (showWarnings) JOptionPane.showMessageDialog(null,str+"\\lib\\ext\\RXTXcomm.jar"+" is not properly installed","jLog Warning",JOptionPane.WARNING_MESSAGE);
			result = false;
		}
		str = System.getProperty("java.home");
		if (!new File(str+"\\bin\\rxtxSerial.dll").isFile())
		{
			if (showWarnings) JOptionPane.showMessageDialog(null,str+"\\bin\\rxtxSerial.dll"+" is not properly installed","jLog Warning",JOptionPane.WARNING_MESSAGE);
			result = false;
		}
		return result;
	}

	private void addActionListener()
	{
          if (I>2) System.out.println( "myInit()" );

          xmlFilter.add( getX );
          xmlFilter.add( getY );
          xmlFilter.add( homeButton_actionPerformed );
          xmlFilter.add( setHeaderValue );
          
          setDialogType.addMouseListenerToHeaderInTable( j );
          this.s.addMouseListenerToHeaderInTable( a );

          E = System.getProperty( "os.name" );
			
          boolean isWindows = false;

          if ( E.startsWith( "Windows" ) ) isWindows = true;

          // The serial library files are checked, with warnings, only on Windows and only when
          // profile.Q is set.
          if ( isWindows && profile.Q )
          {
            addAboutListener( E, true );
          }
        
          try
          {
                       installDir = System.getProperty( "user.dir" );
          } 
          catch( Exception e )
          {
                        System.out.println( "'user.dir' not found" );
          }

          getLocalizedMessage();
        
          mainLogFrame = this; //Copy reference to this frame

          mainApp = this.getParent(); //Copy reference to Containing
        
          J = new JP();

	  // F must exist before the position fallback and the backup check below call F.getToday().
	  F = new YV();

          S = new VI();

          // "EU" maps to 1, "INT" to 0 and "US" to 2. Any other value leaves G unchanged, 0 at
          // start.
          if ( profile.k.equals( "EU" ) )
          {
            G = 1;
          }
          else
            if ( profile.k.equals( "INT" ) )
            {
              G = 0;
            }
            else
              if ( profile.k.equals( "US" ) )
                G = 2;

          dispose = new ZO( this );

          // The entry capacity is replaced here. This must come before any b.init(add, ...) call,
          // because those calls size the logbook with it.
          add = dispose.I();

	  // These calls need the MRJAdapter classes at run time. If the classes are missing,
	  // NoClassDefFoundError is swallowed and startup goes on without the Mac menu hooks.
	  try
	  {
	    MRJAdapter.addAboutListener( new SH( this ) );

	    MRJAdapter.addPreferencesListener( new EH( this ) );

	    MRJAdapter.setPreferencesEnabled( true );

	    MRJAdapter.addQuitApplicationListener( new GH( this ) );
	  }
	  catch ( NoClassDefFoundError e )
	  {
	  }

          get = new EU();

          addColumn();

          countyModel = new TC();

          // A ".adi" file, in any case, starts an empty logbook and imports the ADIF file into it.
          // inputFile becomes null, and convertLogDates keeps the name for the title label.
          if ( this.inputFile.toLowerCase().endsWith( ".adi" ) )
          {
                    convertLogDates = this.inputFile;
                    
                    this.inputFile = null;
            
                    b.init( add, null);
                    
                    if ( adifExpImp == null ) adifExpImp = new B();
                    
                    adifExpImp.importFile( convertLogDates, add);
          }
          else
          {
                    // If the default logbook cannot be opened, the first name from get.I(0) is
                    // tried instead.
                    if (!b.init(add, inputFile)) // by default we use "Logbook.jdb" as logbook db
                    {
                       this.inputFile = get.I(0);
                       b.init(add, inputFile);
                    }
                    
           }
                    
          d.init(MainLogFrame.addAboutListener, null);

	  String licence = dispose.Z();

	  // The licence text must be read before dispose is dropped. An empty licence shows the
	  // unregistered label.
	  dispose = null;

	  if ( licence.length() == 0 )
	  {
		  this.isRadioOnline.setText( "            Unregistered copy " );
	  }
	  else
	  {
		  this.isRadioOnline.setText( "Registered to: " + licence );
	  }

	  if ( H != null && ( H.startsWith( "1.1" ) || H.startsWith( "1.2" ) ) )
	  {
		  MainLogFrame.countMargins = 1;
	  }

	  int activeLogSize=b.getRowCount();

	  // An empty log clears inputFile and leaves a single space as the title, whichever file was
	  // opened.
	  if ( activeLogSize==0 )
	  {
		  this.inputFile=null;
		  this.setHorizontalAlignment.setText(" ");
	  }
	  else
		  if (( this.inputFile == null ) && (convertLogDates != null))
		  {
			  setHorizontalAlignment.setText(convertLogDates);
		  }
		  else
		  {
			  setHorizontalAlignment.setText(this.inputFile);
		  }

	  if ( I > 2 ) System.out.println( "menuViewRadioButton1.setSelected(true)" );

	  getX.setSelected(true);

	  // Row height counts the row margin only when countMargins is 1. With height 16 and margin 1
	  // a row is 17 px, so 100 rows give 1700 px, or 1600 px when countMargins is 0.
	  int rowHeight = a.getRowHeight() + MainLogFrame.countMargins * a.getRowMargin();

	  int optimalHeight = activeLogSize * rowHeight;

	  TableColumnModel columnModel = a.getColumnModel();

	  if ( columnModel != null )
	  {
		  int optimalWidth = columnModel.getTotalColumnWidth();

		  Dimension optimalSize = new Dimension(optimalWidth, optimalHeight);

		  a.setPreferredSize(optimalSize);

		  a.setSize(optimalSize);
	  }

          addFocusListener();


	  // When profile.k() is true the view scrolls to the end and the last row is selected;
	  // otherwise the first row is selected. Selection happens only for a non-empty log.
	  if ( profile != null && profile.k() )
	  {
		  // Starts one row above the bottom so the last row comes into view. With 100 rows of 16
		  // px the rectangle starts at y = 1584.
		  Rectangle rect = new Rectangle( 0, optimalHeight - a.getRowHeight(), 200, optimalHeight);

		  a.scrollRectToVisible(rect);

		  a.repaint();

		  if ( activeLogSize > 0 )
		  {
			  a.addRowSelectionInterval( activeLogSize - 1, activeLogSize - 1 ); // preselect last row
		  }
	  }
	  else if ( activeLogSize > 0 )
	  {
			  a.addRowSelectionInterval( 0, 0 ); // preselect first row
	  }

	  // Style 1 is Font.BOLD and alignment 4 is SwingConstants.RIGHT.
	  isRadioOnline.setFont( new Font( Z, 1, 14 ) );
	  isRadioOnline.setHorizontalAlignment( 4 );
	  isRadioOnline.setEnabled( false );

	  keyer = new ID();

	  sectionsTableModel = new S();

          contestIdTableModel = new SC();

	  if ( profile != null ) f.setSelected( profile.W() );

	  iotaModel = new QB();

	  addChangeListener();

	  JTableHeader jTableHeader1 = setActionCommand.getTableHeader();

	  TableColumnModel tableColumnModel1 = jTableHeader1.getColumnModel();

	  int size = stModel.getColumnCount();

	  // The header's column model must hold at least stModel.getColumnCount() columns, or
	  // getColumn(i) throws.
	  for ( int i = 0; i < size; ++i )
	  {
		  int columnWidth = stModel.getColumnWidth( i );

		  TableColumn tableColumn = tableColumnModel1.getColumn( i );

		  tableColumn.setPreferredWidth( columnWidth );

		  tableColumn.setWidth( columnWidth );
	  }

	  Font font = jTableHeader1.getFont();

	  int fontSize = jTableHeader1.getFont().getSize();

	  // The header font is shrunk by two points, e.g. 12 to 10.
	  jTableHeader1.setFont( new Font( font.getName(), font.getStyle(), fontSize - 2 ) );

	  isTableDirty.setEnabled( true );
	  
          getColumnName = new PV( this, addChangeListener.getString("jLog_Spot_Log"), false);
          
	  String opPos1 = MainLogFrame.addChoosableFileFilter;
	  
          String opPos2 = MainLogFrame.addChoosableFileFilter;
	  
          try
	  {
		  opPos1 = profile.m();
		  
                  opPos2 = profile.n();

		  String stationCallSign = profile.Q();
		  
                  // fall back to the position of the station's country
                  if ( opPos1.length() == 0 || opPos2.length() == 0 )
		  {
			  // The station's country position is looked up from the prefix db by callsign and
			  // today's date. Only an empty coordinate is filled in. Any exception leaves whatever
			  // values were set up to that point.
			  String todayDate = I( F.getToday() );

                          int index = countryDb.I( stationCallSign, todayDate );
			  
                          if ( opPos1.length() == 0 ) opPos1 = countryDb.getPos1(index);
			  if ( opPos2.length() == 0 ) opPos2 = countryDb.getPos2(index);

                  }
	  }
	  catch ( Exception e )
	  {
	  }

	  B_2 = new RU( opPos1, opPos2, false );

          addColumn = new TT();

          if ( profile != null )
	  {
                    if ( profile.II() > 0 )
                    {
                              new IO( this, null ).start();
                    }
          }

	  addChoosableFileFilter();

	  long timeBckpFirstDue = profile.DI();

	  long backupIntervalSecs = profile.BI();

	  // The backup is overdue when the first-due time plus the interval has passed. For example,
	  // an interval of 3600 s adds 3,600,000 ms to timeBckpFirstDue. An interval of 0 or less
	  // never triggers it.
	  if (	backupIntervalSecs > 0 && ( timeBckpFirstDue + ( backupIntervalSecs * 1000L ) ) <= F.getToday().getTime().getTime() )
	  {
		o( null );
	  }
	  
          lastIndexOf.setText( profile.J() );

	  try
	  {
		  // Any linkage or runtime failure while loading the serial driver leaves getFileFilter as
		  // it was. The About dialog shows that value.
		  getFileFilter = Ports.getSerialVersion();
	  }
	  catch ( NoClassDefFoundError e )
	  {
	  }
	  catch ( Exception e )
	  {
	  }
	  catch ( NoSuchMethodError e )
	  {
	  }
	  catch ( UnsatisfiedLinkError e )
	  {
	  }

	  if ( I > 2 ) System.out.println( "myInit() finished" );
	}

	/**
	 * Installs mouse and motion listeners on the headers of both tables a and j.
	 */
	private final void addChangeListener()
	{
		K = a.getTableHeader();

		K.addMouseListener( new HH( this ) );

		K.addMouseMotionListener( new KH( this ) );

		O = j.getTableHeader();

		O.addMouseListener( new LH( this ) );

		O.addMouseMotionListener( new MH( this ) );
	}

        /**
         * Makes sure each of the two configured call/description pairs has a row in profile.t. In
         * "Loc" mode the call is matched in column 0, in "Oper" mode in column 8, and failing that
         * the description is matched in column 1. The last matching row wins. A row is appended
         * only when neither matches. Pairs with an empty call or description are skipped.
         */
        private static final void addChoosableFileFilter()
	{
          if ( I > 2 ) System.out.println( "convertOpLocToConfig()" );

          try // possible NullPointerException
          {
            boolean hasChanged = false;

            int rows = profile.t.getRowCount();
			
            if ( profile.T().equalsIgnoreCase( "Loc" ) )
            {
              for ( int i = 0; i < 2; i++ )
              {
                String playName = "";

                String desc = "";

                String call;
				
                String playDesc;
                
                if ( i == 0 )
                {
                    call = profile.G();
                    playDesc = profile.K();
                }
                else
                {
                    call = profile.H();
                    playDesc = profile.L();
                }
                int idx = -1;

                if ( ( playDesc.length() > 0 ) && ( call.length() > 0) )
                {
                  for ( int j = 0; j < rows; ++j )
                  {
                    if ( profile.t.getValueAt( j, 0 ).toString().equalsIgnoreCase( call ) )
                    {
                      idx = j;
                    }
                  }

                  if (idx < 0)
                  {
                    for (int j = 0; j < rows; ++j)
                    {
                      if ( profile.t.getValueAt( j, 1 ).toString().equalsIgnoreCase( playDesc ) )
                      {
                        idx = j;
                      }
                    }
                  }

                  if (idx < 0)
                  {
                    int newRow = profile.t.Z();
                    profile.t.setValueAt( call, newRow, 0 );
                    profile.t.setValueAt( playDesc, newRow, 1 );
                    hasChanged = true;
                  }
                }
              }
            }
            else
              if ( profile.T().equalsIgnoreCase( "Oper" ) )
              {
                for ( int i = 0; i < 2; i++ )
                {
                  String str1 = "";

                  String playName = "";

                  String call;

                  String playDesc;

                  if ( i == 0 )
                  {
                    call = profile.G();
                    playDesc = profile.K();
                  }
                  else
                  {
                    call = profile.H();
                    playDesc = profile.L();
                  }
      
                  int idx = -1;

                  if ( ( playDesc.length() > 0 ) && ( call.length() > 0) )
                  {
                    for ( int j = 0; j < rows; ++j )
                    {
                      if ( profile.t.getValueAt( j, 8 ).toString().equalsIgnoreCase( call ) )
                      {
                        idx = j;
                      }
                    }

                    if (idx < 0)
                    {
                      for (int j = 0; j < rows; ++j)
                      {
                        if ( profile.t.getValueAt( j, 1 ).toString().equalsIgnoreCase( playDesc ) )
                        {
                          idx = j;
                        }
                      }
                    }
			  
                    if (idx < 0)
                    {
                      int newRow = profile.t.Z();
                      profile.t.setValueAt( call, newRow, 8 );
                      profile.t.setValueAt( playDesc, newRow, 1 );
                      hasChanged = true;
                    }
                  }
                }
              }
            // profile.t.C() runs only if a row was appended. Any exception ends the method first,
            // so it is not called then.
            if ( hasChanged ) profile.t.C();
          }
          catch (NoClassDefFoundError e)
          {
          }
          catch (Exception e)
          {
          }
        }

	/**
	 * Applies a column layout such as "CALL=80;DATE=60" to both tables: CALL is moved to position
	 * 0 at width 80, DATE to position 1 at width 60, and every column of b not named with a width
	 * is then removed from both. A name given without "=width" keeps b's width for that slot but
	 * is not kept visible.
	 */
	final void I( String paramString )
	{
		if ( I>2 ) System.out.println( "updateColumnView("+paramString+")" );

		Dimension dimension = a.getSize();

		// Both tables get a fixed width of 2000 while columns are added and moved. The real total
		// column width replaces it at the end.
		Dimension newDimension = new Dimension( 2000, dimension.height );

		a.setPreferredSize( newDimension );

		a.setSize( newDimension );

		j.setPreferredSize( newDimension );

		j.setSize( newDimension );

		int size = b.getColumnCount();

		TableColumnModel columnModel = a.getTableHeader().getColumnModel();

		TableColumnModel tableColumnModel1 = j.getTableHeader().getColumnModel();

		I.M strTokenizer = new I.M( paramString, '=', ';' );

		String[] fieldNames = new String[size];

		int visibleCount = 0;

		TableColumn tableColumn = null;
		
                // Runs at most once per column of b. A bad entry, such as a non-numeric width or
                // too few tokens, skips only that slot because its exception is caught inside the
                // loop.
                for ( int i = 0; i < size; ++i )
		{	
                  try
		  {
		    String str = strTokenizer.getNextToken(); // Col. name

		    if ( str.length() > 0 )
		    {
		      int width = 0;

		      if ( strTokenizer.getSeparator() == '=' )
		      {
			width = new Integer(strTokenizer.getNextToken()); //Col. width
			
                        int index = 0;

			// getColumnIndex throws when no column has that header. In that case a column with
			// this header is appended and the model is told its structure changed, so the move
			// below always has an index.
			try
			{
			  index = columnModel.getColumnIndex(str);
			}
			catch (Exception e)
		      {
					TableColumn tableColumn1 = new TableColumn();

					tableColumn1.setHeaderValue(str);
					columnModel.addColumn(tableColumn1);
					b.fireTableStructureChanged();
					index = columnModel.getColumnIndex(str);
			  }

			  if ( index != i )
			  {
			    columnModel.moveColumn( index, i );
			  }

			  int index2 = 0;
			  try
			  {
				index2 = tableColumnModel1.getColumnIndex(str);
			  }
			  catch ( Exception localException3 )
			  {
				tableColumn = new TableColumn();

				tableColumn.setHeaderValue(str);
				tableColumnModel1.addColumn(tableColumn);
				d.fireTableStructureChanged();
				index2 = tableColumnModel1.getColumnIndex(str);
			  }

			  if ( index2 != i )
			  {
				tableColumnModel1.moveColumn( index2, i );
			  }
              
			  fieldNames[(visibleCount++)] = str;
		      }
		      else
		      {
				width = b.getColumnWidth(i);

			  }

			  tableColumn = columnModel.getColumn(i);

			  tableColumn.setPreferredWidth(width);

			  tableColumn.setWidth(width);

			  TableColumn localTableColumn2 = tableColumnModel1.getColumn(i);

			  localTableColumn2.setPreferredWidth(width);

			  localTableColumn2.setWidth(width);
				}
			}
			catch ( Exception e )
			{
			}
		}

		int start2 = -1;

		// remove the columns that are not listed
		for ( int index = 0; index < size; ++index )
		{
			String localObject = b.getColumnName( index );

			int end = 0;

			// A null column name from b never matches, so such a column counts as not listed.
			while ( ( end < visibleCount ) && ( ( localObject == null ) || ( !localObject.equals( fieldNames[end] ) ) ) )
			{
				++end;
			}
			if ( end >= visibleCount )
			{
				try
				{
					columnModel.removeColumn( columnModel.getColumn( start2 = columnModel.getColumnIndex(localObject) ) );

					tableColumnModel1.removeColumn( tableColumnModel1.getColumn( start2 = tableColumnModel1.getColumnIndex(localObject) ) );
				}
				catch ( Exception e )
				{
				}
			}
		}

		int newWidth = a.getTableHeader().getColumnModel().getTotalColumnWidth();

		Dimension dimension2 = a.getSize();

		newDimension = new Dimension( newWidth, dimension2.height );

		a.setPreferredSize(newDimension);

		a.setSize(newDimension);

		newWidth = j.getTableHeader().getColumnModel().getTotalColumnWidth();

		Dimension dimension3 = j.getSize();

		newDimension = new Dimension( newWidth, dimension3.height );

		j.setPreferredSize( newDimension );

		j.setSize( newDimension );
		
                a.repaint();

		j.repaint();
		}

		final void I()
	{
  }

	/**
	 * get.I() must return at least four entries; one label is filled from each of the first four.
	 */
	private final void addColumn()
	{
		String[] stringArray = get.I();

		this.isAlwaysOnTop.setText(stringArray[0].toString());

		this.isControlDown.setText(stringArray[1].toString());

		this.isFile.setText(stringArray[2].toString());

		this.isMetaDown.setText(stringArray[3].toString());
	}

}
