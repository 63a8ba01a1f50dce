/*
 * Shows a sortable table with one row per entry of MainLogFrame.stModel, giving prefix, country,
 * zones and per-band "w"/"C" marks, and lets the user write it to a file or list that country's
 * log entries. The constructor builds the layout, then initTable fills a PrefixTableModel and
 * wraps it in a TableSorter, so the JTable and every row index it returns refer to the sorted
 * view. Buttons, keys and mouse releases are wired to listener objects built with this dialog. The
 * private handlers onClose and onFileChosen are reachable from outside through static dispatch
 * methods. The save flow keeps the chooser in saveAsDialog between showSaveAsDialog and
 * onFileChosen.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class ActionTargetDialog extends JDialog {
    static ResourceBundle bundle = ResourceBundle.getBundle("org.galvono.Res");

    /**
     * The model is created with this many rows up front; fillTableModel writes into rows 0 to
     * entryCount-1 of it.
     */
    private final int initialRowCount=340;
    /**
     * Set anew by each showSaveAsDialog call and read by onFileChosen, so onFileChosen must only
     * run after a chooser has been shown.
     */
    private app.ui.FileChooserDialog saveAsDialog;
	JPanel contentPanel = new JPanel();
	
	BorderLayout contentLayout = new BorderLayout();

	JPanel northPanel = new JPanel();
	JPanel westPanel = new JPanel();
	JPanel eastPanel = new JPanel();
	JPanel southPanel = new JPanel();
	JScrollPane tableScroll = new JScrollPane();
	JButton okButton =new JButton();
	/**
	 * Holds the unsorted data; the JTable sees it only through sortModel.
	 */
	PrefixTableModel tableModel=new PrefixTableModel(initialRowCount);
	JTable table;
	JLabel titleLabel = new JLabel();
	JButton saveAsButton = new JButton();
    ColumnSortDialog columnSortDialog;
    JButton showButton =new JButton();
    TableSorter sortModel;


    JButton helpButton =new JButton();

    JPanel buttonPanel = new JPanel();
	
	BorderLayout southLayout = new BorderLayout();

	JPanel statusPanel = new JPanel();
	
	JLabel spacerLabel = new JLabel();

	BorderLayout statusLayout = new BorderLayout();

	JLabel statusLabel = new JLabel();
	
    /** Creates new form ActionTargetDialog */
    public ActionTargetDialog(java.awt.Frame parent,java.lang.String title,boolean modal) {
        super(parent,title,modal);
        // A failure during setup is only printed, so the dialog is still created, possibly without
        // a table; updateSelectionStatus checks table for null for that reason.
        try {
            initComponents();
            pack();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ActionTargetDialog() {
        this(null,"",false);
    }

    private void initComponents()   {
    	contentPanel.setLayout(contentLayout);
		contentPanel.setRequestFocusEnabled(false);
		contentPanel.setPreferredSize(new Dimension(830, 500));
		contentPanel.setAutoscrolls(true);
		contentPanel.setMinimumSize(new Dimension(565, 600));
		
		northPanel.setPreferredSize(new Dimension(10, 50));
		
		tableScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		
		okButton.setText(bundle.getString("okButton_T"));
		okButton.setPreferredSize(new Dimension(100, 27));
		okButton.setToolTipText(bundle.getString("okButton_TT"));
		okButton.addActionListener(new DialogHandlerActionForwarder(this));
		
		titleLabel.setText(bundle.getString("Country_St"));
		titleLabel.setVerticalAlignment(SwingConstants.BOTTOM);
		titleLabel.setPreferredSize(new Dimension(160, 35));
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setFont(new Font("Dialog", Font.BOLD, 16));
		
       saveAsButton.setText(bundle.getString("saveAsButton_T"));
       saveAsButton.setMinimumSize(new Dimension(83, 23));
       saveAsButton.setPreferredSize(new Dimension(100, 27));
       saveAsButton.setToolTipText(bundle.getString("saveAsButton_TT"));
       saveAsButton.addActionListener(new SearchActionListener(this));
       
       showButton.setPreferredSize(new Dimension(100, 27));
       showButton.setToolTipText(bundle.getString("showButton_ToolTipText1"));
       showButton.setText(bundle.getString("showButton_T"));
       showButton.addActionListener(new DialogHandlerListener(this));
       
       helpButton.setPreferredSize(new Dimension(100, 27));
       helpButton.setText(bundle.getString("menuHelp_T"));
       helpButton.addActionListener(new DialogActionListener(this));
       
       
		southPanel.setLayout(southLayout);
		
		statusPanel.setBorder(BorderFactory.createEtchedBorder());
		statusPanel.setLayout(statusLayout);
		
		spacerLabel.setPreferredSize(new Dimension(6, 15));
		spacerLabel.setText("");
		statusLabel.setText("");
		
		getContentPane().add(contentPanel);
		contentPanel.add(northPanel, BorderLayout.NORTH);
		northPanel.add(titleLabel, null);
		contentPanel.add(westPanel, BorderLayout.WEST);
		contentPanel.add(eastPanel, BorderLayout.EAST);
		contentPanel.add(southPanel, BorderLayout.SOUTH);
		
		southPanel.add(buttonPanel, BorderLayout.CENTER);
		buttonPanel.add(showButton, null);
		buttonPanel.add(okButton, null);
		buttonPanel.add(saveAsButton, null);
		buttonPanel.add(helpButton, null);
		southPanel.add(statusPanel, BorderLayout.SOUTH);
		statusPanel.add(statusLabel, BorderLayout.CENTER);
		statusPanel.add(spacerLabel, BorderLayout.WEST);
		contentPanel.add(tableScroll, BorderLayout.CENTER);

		this.addKeyListener(new ActionTargetKeyNavigateRelay(this));
    	// initTable runs last, after tableScroll is already in the CENTER of contentPanel, and
    	// before pack sizes the dialog.
    	initTable();
    }
    
    private void initTable() {
    	// The model is filled before TableSorter wraps it and before the first sortByColumn call.
    	fillTableModel();
		sortModel=new TableSorter(tableModel);
		table = new JTable(sortModel);
		sortModel.addMouseListenerToHeaderInTable(table);
        table.addMouseListener(new MouseReleaseForwarder(this));

		tableScroll.getViewport().add(table, null);

		int columnCount = tableModel.getColumnCount();

		table.setShowHorizontalLines(false);
		JTableHeader tableHeader = table.getTableHeader();
		TableColumn tableColumn;
		for (int i = 0; i < columnCount ; i++) {
			tableColumn = tableHeader.getColumnModel().getColumn(i);
			// Widths come per column from the model; a minimum of 0 lets the user shrink any
			// column to nothing.
			tableColumn.setPreferredWidth(tableModel.getColumnWidth(i));
			tableColumn.setMinWidth(0);
		}

		Font headerFont= tableHeader.getFont();
		int size= tableHeader.getFont().getSize();
		// Same font name and style, one point smaller: a 12-point header becomes 11.
		tableHeader.setFont(new Font(headerFont.getName(), headerFont.getStyle(), size-1 ));
		// The initial order is by column 0, which fillTableModel fills with the prefix.
		sortModel.sortByColumn(0);

        // Each model row counts its row height plus countMargins times the row margin; with a row
        // height of 16, a margin of 1, countMargins 2 and 340 rows this gives (16+2*1)*340 = 6120,
        // while the width stays as it was.
        int tableHeight=(table.getRowHeight()+MainLogFrame.countMargins*(table.getRowMargin()))*tableModel.getRowCount();

        Dimension size1=table.getSize();
        size1.setSize(size1.width, tableHeight);

        table.setSize(size1);
        table.setPreferredSize(size1);
        table.repaint();
    }

    private void onClose(ActionEvent e) {
        dispose();
    }

    private void fillTableModel() {
		// Entry i fills row i: prefix in column 0, country in 1, three summaries in 2 to 4, one
		// column per band in 5 to 17, then continent, ITU zone and CQ zone in 18 to 20.
		int t = MainLogFrame.stModel.entryCount();
		for (int i = 0; i < t; i++) {
			tableModel.setValueAt(MainLogFrame.stModel.getCountryOf(i), i, 1);
			tableModel.setValueAt(MainLogFrame.stModel.getPrefixOf(i), i, 0);
			tableModel.setValueAt(MainLogFrame.stModel.getContinentOf(i), i, 18);
			tableModel.setValueAt(MainLogFrame.stModel.getItuZoneOf(i), i, 19);
			tableModel.setValueAt(MainLogFrame.stModel.getCqZoneOf(i), i, 20);
			// bandFlags must return at least bandCount rows, each with indexes 0 and 1, or the
			// loops below throw ArrayIndexOutOfBoundsException.
			int[][] bandBooleans = MainLogFrame.stModel.bandFlags(i);
			String worked = "";
			String confirmed = "";
			// Becomes true when bit 1 is set at either index of any band, and supplies the "w" of
			// column 2.
			boolean confirmedWorked = false;
			int bandCount=13;

			// columns 2-4 summarize all bands, columns 5 and up hold one band each;
			// bit 1 of a flag marks "w", bit 2 marks "C"
			for(int j=0;j<bandCount;++j) {
				// Column 4 is built only from index 1 of each band and column 3 only from index 0;
				// each loop stops at the first band with its bit, so a mark appears at most once,
				// and bit 1 on one band plus bit 2 on another gives "wC".
				if ((bandBooleans[j][1] & 1) != 0) {
					worked += "w";
					confirmedWorked=true;
					break;
				}
			}

			for(int j=0;j<bandCount;++j) {
				if ((bandBooleans[j][1] & 2) != 0) {
					worked += "C";
					break;
				}
			}

			for(int j=0;j<bandCount;++j) {
				if ((bandBooleans[j][0] & 1) != 0) {
					confirmed += "w";
					confirmedWorked = true;
					break;
				}
			}
			for(int j=0;j<bandCount;++j) {
				if ((bandBooleans[j][0] & 2) != 0) {
					confirmed += "C";
					break;
				}
			}
			tableModel.setValueAt(worked, i, 4);
			tableModel.setValueAt(confirmed, i, 3);

			// Column 2's "C" comes from hasWorkedBand, not from the bit-2 flags, so an entry with
			// no bit 1 anywhere but hasWorkedBand true shows just "C".
			worked="";
			if(confirmedWorked)
				worked="w";
			if(MainLogFrame.stModel.hasWorkedBand(i))worked += "C";
			tableModel.setValueAt(worked, i, 2);

			// Per-band cells merge both indexes: [j][0]=2 and [j][1]=1 give "wC", both 0 give "";
			// bands 0 to 12 land in columns 5 to 17.
			for(int j=0;j<bandCount;++j) {
				String count="";
				if ((bandBooleans[j][0]
					& 1) != 0 ||
					(bandBooleans[j][1]
					& 1) != 0
					) count="w";

				if ((bandBooleans[j][0]
					& 2) != 0||(bandBooleans[j][1] & 2) != 0
							) count+="C";

				tableModel.setValueAt(count, i, j + 5);
			}
			// The model is refreshed once per entry, after that row is complete.
			tableModel.refresh();
		}
    }

	final void showSaveAsDialog(ActionEvent e) {
		// Each call creates a new chooser dialog and replaces the one held in saveAsDialog.
		saveAsDialog=new app.ui.FileChooserDialog(null,bundle.getString("Save_As"),false);
		Dimension dialogSize=saveAsDialog.getPreferredSize();
		Dimension frameSize=this.getSize();
		Point location=this.getLocation();
		// Centres the chooser over this dialog: an 830-wide dialog at x=100 and a 500-wide chooser
		// give x = (830-500)/2+100 = 265; y uses the same formula.
		saveAsDialog.setLocation((frameSize.width-dialogSize.width)/2+location.x,(frameSize.height-dialogSize.height)/2+location.y);
		saveAsDialog.fileChooser.addActionListener(new ConfigActionListener(this));
		saveAsDialog.fileChooser.setCurrentDirectory(new File(MainLogFrame.profile.getHomePath()));
		saveAsDialog.fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
		saveAsDialog.show();
	}

	private void onFileChosen(ActionEvent e) {
		//if we receive the ApproveSelection action command, then the user
			//has confirmed a target file in the save dialog
			if ( e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION) ) {
				writeTableToFile(saveAsDialog.fileChooser.getSelectedFile().getAbsolutePath());
			}
			// Any other command, such as cancelling, only closes the chooser; after a write it is
			// closed as well.
			saveAsDialog.dispose();
	}

	private void writeTableToFile(String fileName) {
		// The row count comes from stModel rather than from the table, while the values are read
		// through the sorted JTable.
		int rowCount = MainLogFrame.stModel.entryCount();
		// Names and values are read through the JTable, so the file follows the current sort order
		// and on-screen column order.
		int colCount = table.getColumnCount();
		DataOutput output;
		OutputStream outputStream = null;
		try {
			outputStream = (new FileOutputStream(fileName));
			output=new DataOutputStream(outputStream);
			for(int i=0;i<colCount;i++) {
				// writeBytes keeps only the low eight bits of each char; fields are joined by ";"
				// and each line ends with "\r\n".
				output.writeBytes(table.getColumnName(i));
				if(i<colCount-1){
					output.writeBytes(";");
				}
				else output.writeBytes("\r\n");
			}
			for (int r = 0; r < rowCount; r++) {
				for(int c = 0; c < colCount; c++) {
					// Every cell must be a non-null String; otherwise the cast or writeBytes
					// throws, the error is shown in a message dialog and the file stays partly
					// written.
					output.writeBytes((String)table.getValueAt(r,c));
					if (c < colCount - 1) {
						output.writeBytes(";");
					}
					else output.writeBytes("\r\n");
				}
			}
		    outputStream.close();
		} catch(Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, e.toString(), bundle.getString("Save_As"), JOptionPane.ERROR_MESSAGE);
		} finally {
			// Also closes the stream when a write failed partway.
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (Exception closeException) {
					closeException.printStackTrace();
				}
			}
		}
	}

	final void onShowEntries(ActionEvent e) {
        // A view index; reading column 1 through the same JTable gives that row's country name in
        // the sorted order.
        int currentTableRow = table.getSelectedRow();
        int columnCount=MainLogFrame.logModel.getColumnCount();

        // With no row selected the index is -1 and nothing happens.
        if(currentTableRow>=0) {
            int index=MainLogFrame.adif.getIndex(table.getValueAt(currentTableRow,1).toString());
            // The returned array must end with -1; the loop copies rows up to that marker, and
            // tableRow ends as the number of rows copied.
            int[] entriesForCountry=MainLogFrame.logModel.findCountryEntries(new Integer(index));
		    int tableRow=0,row;
            // Boolean cells are editable only while the rows are filled and are locked again
            // before the resize.
            MainLogFrame.checkTable.setBooleansEditable(true);
		    MainLogFrame.checkTable.clear();
		    int i=0;
		    for(;(row=entriesForCountry[i])!=-1;++i,++tableRow) {
			    MainLogFrame.checkTable.addRow();
			    for(int j=0;j<columnCount;++j) MainLogFrame.checkTable.setValueAt(MainLogFrame.logModel.getValueAt(row,j),tableRow,j);
		    }
            MainLogFrame.checkTable.setBooleansEditable(false);
            MainLogFrame.mainLogFrame.resizeCheckTable(tableRow);

		    // The call sign comes from column 2 of the row selected in the main log table, so that
		    // table needs a selection here.
		    String callSign=MainLogFrame.mainLogFrame.logModel.getValueAt(MainLogFrame.mainLogFrame.logTable.getSelectedRow(),2).toString();
            MainLogFrame.mainLogFrame.updateCountryFields(index,false,callSign);
        }
	}

    final void updateSelectionStatus(MouseEvent e) {
        // table stays null until initTable has run.
        if(table!=null) {
            int selectedRows=table.getSelectedRowCount();
            // Shown only for more than one selected row: 3 rows give " 3" followed by the bundle
            // text; one or none clears the label.
            if(selectedRows>1) {
                statusLabel.setText(new StringBuffer().append(" ").append(selectedRows).append(bundle.getString("rows_are_selected")).toString());
            }else {
                statusLabel.setText("");
            }
        } 
    }

    final void onKeyNavigate(KeyEvent e) {
        // updateSelectionStatus does not use its event, so key events pass null.
        updateSelectionStatus((MouseEvent)null);
    }


    final void onHelp(ActionEvent e){
		JOptionPane.showMessageDialog(this,bundle.getString("Sort_by_clicking_on"),bundle.getString("jLog_Report_Help"),JOptionPane.INFORMATION_MESSAGE);
	}

    /**
     * Static entry points let listener objects call the private onClose and onFileChosen on a
     * given dialog.
     */
    static final void dispatchClose(ActionTargetDialog dialog, ActionEvent e) {
        dialog.onClose(e);
    }

    static final void dispatchFileChosen(ActionTargetDialog dialog, ActionEvent e) {
        dialog.onFileChosen(e);
    }
}
