/*
 * Shows a per-country worked/confirmed table built from the shared MainLogFrame.stModel, filtered
 * by a QSL confirmation source and a mode. The constructor runs jbInit to lay out the panels, then
 * myInit picks the source buttons from Profile.qslSource, fills the model, builds the sortable
 * JTable and runs the source handler once. fillTable turns each country's status into "w" (worked)
 * and "C" (confirmed) strings per mode and band, using the bit mask from getService and the
 * current modeFilter. Source buttons write Profile.qslSource back and rebuild everything, mode
 * buttons refill and recount, Save As writes the visible table as semicolon text, and Show sends
 * the selected country's log rows to the previous-rows table.
 */
package org.galvono.jlog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowSorter.SortKey;
import javax.swing.ScrollPaneConstants;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.galvono.adif.ADIF;
import org.galvono.common.FileDialogue;
import org.galvono.print.PrintPreview;

public class CountryListDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Row capacity given to the country table model at creation and on every reInit; myInit
	 * reports a capacity overflow if filling indexes past it.
	 */
	private final static int maxCountryList = 425;
	private final LogTableModel mainTableModel;
	private FileDialogue saveAsFileDlg;
	final static String defaultDatePattern = "yyyy-MM-dd";
	/**
	 * These three flags are set only in myInit from Profile.qslSource; "LP" sets both isLotw and
	 * isPaperQSL.
	 */
	boolean isPaperQSL = false;
	boolean isEqsl = false;
	boolean isLotw = false;
	/**
	 * 9 means all modes, so band cells come from the stModel band status; 0, 1 and 2 pick the mode
	 * slot of each details row, which fillTable also uses for the CW, SSB and DIG summary columns.
	 */
	int modeFilter = 9;
	private JPanel panel1 = new JPanel();
	private BorderLayout borderLayout1 = new BorderLayout();
	private JPanel sourcePanel = new JPanel();
	private JPanel jPanel2 = new JPanel();
	private JPanel jPanel3 = new JPanel();
	private JPanel jPanel4 = new JPanel();
	private JScrollPane jScrollPane1 = new JScrollPane();
	private JButton okButton = new JButton();
	private CountryListTableModel clTableModel = new CountryListTableModel(maxCountryList);
	private JTable clTable;
	private JLabel headerLabel = new JLabel();

	private JButton saveAsButton = new JButton();
	private JButton showButton = new JButton();
	/**
	 * Sorter that cycles ascending, descending, unsorted: if the column clicked is already the
	 * first sort key in descending order, the keys are cleared, otherwise the default toggle runs.
	 * For example, three clicks on column 3 give ascending, then descending, then model order.
	 */
	private TableRowSorter<TableModel> clTableSorter = new TableRowSorter<TableModel>(clTableModel) {
		@Override
		public void toggleSortOrder(int column) {
			if (column >= 0 && column < getModelWrapper().getColumnCount() && isSortable(column)) {
				List<SortKey> keys = new ArrayList<SortKey>(getSortKeys());
				if (!keys.isEmpty()) {
					SortKey sortKey = keys.get(0);
					if (sortKey.getColumn() == column && sortKey.getSortOrder() == SortOrder.DESCENDING) {
						setSortKeys(null);
						return;
					}
				}
			}
			super.toggleSortOrder(column);
		}
	};
	private JButton printButton = new JButton();
	private JButton helpButton = new JButton();
	private JPanel jPanel5 = new JPanel();
	private BorderLayout borderLayout2 = new BorderLayout();
	private JPanel jPanel6 = new JPanel();
	private JLabel jLabel2 = new JLabel();
	private BorderLayout borderLayout3 = new BorderLayout();
	private JLabel statusLabel = new JLabel();
	private final JRadioButton paperSourceRadioButton = new JRadioButton("Paper");
	private final JRadioButton eqslSourceRadioButton = new JRadioButton("eQSL");
	private final JRadioButton lotwSourceRadioButton = new JRadioButton("LoTW");
	private final ButtonGroup qslTypeButtonGroup = new ButtonGroup();
	private final JRadioButton lotwPaperSourceRadioButton = new JRadioButton("LoTW+Paper");

	private final JPanel headerPanel = new JPanel();

	private final JPanel modesPanel = new JPanel();

	private final JRadioButton allRadioButton = new JRadioButton();

	private final JRadioButton cwRadioButton = new JRadioButton();

	private final JRadioButton ssbRadioButton = new JRadioButton();

	private final JRadioButton digRadioButton = new JRadioButton();
	private final ButtonGroup modesButtonGroup = new ButtonGroup();
	/**
	 * Construct the dialog
	 */
	public CountryListDialog(Frame frame, String title, boolean modal, LogTableModel mainTableModel) {
		// Any exception while building the components is printed and swallowed, so the dialog
		// still exists but may be partly built; a null model is rejected before that.
		super(frame, title, modal);
		this.mainTableModel = Objects.requireNonNull(mainTableModel, "mainTableModel");
		try {
			jbInit();
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Ownerless, non-modal dialog with an empty title.
	 */
	public CountryListDialog(LogTableModel mainTableModel) {
		this(null, "", false, mainTableModel);
	}

	/**
	 * Component initialization
	 */
	private void jbInit() throws Exception {
		// The main panel holds the header, the scrolling table and the button and status rows;
		// each button below only forwards to a private handler.
		panel1.setLayout(borderLayout1);
		panel1.setRequestFocusEnabled(false);
		panel1.setPreferredSize(new Dimension(870, 500));
		panel1.setAutoscrolls(true);
		panel1.setMinimumSize(new Dimension(565, 600));
		jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		okButton.setText("OK");
		okButton.setPreferredSize(new Dimension(105, 27));
		okButton.setToolTipText("Close dialogue box");
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		});
		saveAsButton.setText("Save As...");
		saveAsButton.setMinimumSize(new Dimension(83, 23));
		saveAsButton.setPreferredSize(new Dimension(105, 27));
		saveAsButton.setToolTipText("Save current view to a file");
		saveAsButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				saveAsButton_actionPerformed(e);
			}
		});
		showButton.setPreferredSize(new Dimension(105, 27));
		showButton.setToolTipText("Show entries matching the selected Country");
		showButton.setText("Show");
		showButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				showButton_actionPerformed(e);
			}
		});
		printButton.setPreferredSize(new Dimension(105, 27));
		printButton.setText("Print");
		printButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				printButton_actionPerformed(e);
			}
		});
		helpButton.setPreferredSize(new Dimension(105, 27));
		helpButton.setText("Help");
		helpButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				helpButton_actionPerformed(e);
			}
		});
		jPanel4.setLayout(borderLayout2);
		jPanel6.setBorder(BorderFactory.createEtchedBorder());
		jPanel6.setLayout(borderLayout3);
		jLabel2.setPreferredSize(new Dimension(6, 15));
		jLabel2.setText("");
		statusLabel.setText("");
		getContentPane().add(panel1);

		panel1.add(headerPanel, BorderLayout.NORTH);
		headerPanel.setLayout(new BorderLayout(0, 0));
		// The source row reuses the JPanel's default FlowLayout and right-aligns the title label
		// and the four source buttons.
		FlowLayout fl_sourcePanel = (FlowLayout) sourcePanel.getLayout();
		fl_sourcePanel.setVgap(3);
		fl_sourcePanel.setHgap(8);
		fl_sourcePanel.setAlignment(FlowLayout.RIGHT);
		headerPanel.add(sourcePanel, BorderLayout.NORTH);
		sourcePanel.setPreferredSize(new Dimension(10, 40));
		headerLabel.setText("Country Status");
		headerLabel.setPreferredSize(new Dimension(250, 35));
		headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
		headerLabel.setFont(new Font("Dialog", Font.BOLD, 16));
		sourcePanel.add(headerLabel, null);

		sourcePanel.add(paperSourceRadioButton);
		paperSourceRadioButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				qslSourceRadioButton_actionPerformed(e);
			}
		});
		sourcePanel.add(eqslSourceRadioButton);
		eqslSourceRadioButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				qslSourceRadioButton_actionPerformed(e);
			}
		});
		sourcePanel.add(lotwSourceRadioButton);

		// All four source buttons share one handler, which reads whichever button is selected, so
		// the order of registration does not matter.
		lotwPaperSourceRadioButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				qslSourceRadioButton_actionPerformed(e);
			}
		});
		sourcePanel.add(lotwPaperSourceRadioButton);
		lotwSourceRadioButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				qslSourceRadioButton_actionPerformed(e);
			}
		});

		FlowLayout flowLayout = (FlowLayout) modesPanel.getLayout();
		flowLayout.setHgap(8);
		flowLayout.setVgap(2);
		flowLayout.setAlignment(FlowLayout.TRAILING);
		// Added without a constraint, so the modes row takes the centre of the header panel below
		// the source row.
		headerPanel.add(modesPanel);
		modesPanel.setPreferredSize(new Dimension(703, 33));
		allRadioButton.setText("Mixed");

		modesPanel.add(allRadioButton);
		cwRadioButton.setText("CW");

		modesPanel.add(cwRadioButton);
		ssbRadioButton.setText("SSB");

		modesPanel.add(ssbRadioButton);
		digRadioButton.setText("DIG");
		digRadioButton.addActionListener(this::digRadioButton_actionPerformed);
		ssbRadioButton.addActionListener(this::ssbRadioButton_actionPerformed);
		cwRadioButton.addActionListener(this::cwRadioButton_actionPerformed);
		allRadioButton.addActionListener(this::allRadioButton_actionPerformed);
		modesPanel.add(digRadioButton);
		panel1.add(jPanel2, BorderLayout.WEST);
		panel1.add(jPanel3, BorderLayout.EAST);
		panel1.add(jPanel4, BorderLayout.SOUTH);
		jPanel4.add(jPanel5, BorderLayout.CENTER);
		jPanel5.add(showButton, null);
		jPanel5.add(okButton, null);
		jPanel5.add(saveAsButton, null);
		jPanel5.add(printButton, null);
		jPanel5.add(helpButton, null);
		jPanel4.add(jPanel6, BorderLayout.SOUTH);
		jPanel6.add(statusLabel, BorderLayout.CENTER);
		jPanel6.add(jLabel2, BorderLayout.WEST);
		panel1.add(jScrollPane1, BorderLayout.CENTER);

		// Key releases on the dialog refresh the selected-row count, so selecting from the
		// keyboard updates the status the same way a mouse click does.
		addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				this_keyReleased(e);
			}
		});
		// Runs last so that its title text and button selections override the defaults set above.
		myInit();
	}

	/**
	 * Component initialization
	 */
	private void myInit() {
		// Add radio buttons to button groups
		qslTypeButtonGroup.add(paperSourceRadioButton);
		// Grouping makes the source buttons, and separately the mode buttons, mutually exclusive.
		qslTypeButtonGroup.add(eqslSourceRadioButton);
		qslTypeButtonGroup.add(lotwSourceRadioButton);
		qslTypeButtonGroup.add(lotwPaperSourceRadioButton);
		modesButtonGroup.add(allRadioButton);
		modesButtonGroup.add(cwRadioButton);
		modesButtonGroup.add(ssbRadioButton);
		modesButtonGroup.add(digRadioButton);
		// Mixed starts selected to match the initial modeFilter of 9.
		allRadioButton.setSelected(true);
		// Turns the stored source code into flags, a title and a selected button; any code other
		// than "L", "LP" or "E" falls back to paper.
		if (Profile.qslSource.equals("L")) {
			isLotw = true;
			headerLabel.setText("Country Status (LoTW)");
			lotwSourceRadioButton.setSelected(true);
		} else if (Profile.qslSource.equals("LP")) {
			isLotw = true;
			isPaperQSL = true;
			headerLabel.setText("Country Status(LoTW+Paper)");
			lotwPaperSourceRadioButton.setSelected(true);
		} else if (Profile.qslSource.equals("E")) {
			isEqsl = true;
			headerLabel.setText("Country Status (eQSL)");
			eqslSourceRadioButton.setSelected(true);
		} else {
			isPaperQSL = true;
			paperSourceRadioButton.setSelected(true);
		}

		try {
			// Create the table
			fillTable();
			// The table is created after the first fill so that its columns come from the filled
			// model.
			clTable = new JTable(clTableModel);
			clTable.setRowSorter(clTableSorter);
			clTable.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseReleased(MouseEvent e) {
					clTable_mouseReleased(e);
				}
			});

			// Add the table to the scroll pane
			jScrollPane1.setViewportView(clTable);
			// Widths come from the model; a minimum of 0 lets the user drag a column down to
			// nothing.
			int c = clTableModel.getColumnCount();
			clTable.setShowHorizontalLines(false);
			JTableHeader th = clTable.getTableHeader();
			for (int i = 0; i < c; i++) {
				TableColumn tc = th.getColumnModel().getColumn(i);
				tc.setPreferredWidth(clTableModel.getColumnWidth(i));
				tc.setMinWidth(0);
			}
			Font font = th.getFont();
			int fontSize = th.getFont().getSize();
			// The header font is made one point smaller than the default.
			th.setFont(new Font(font.getName(), font.getStyle(), fontSize - 1));

			// Initial order is column 0, the prefix, ascending.
			ArrayList<SortKey> sortKeys = new ArrayList<SortKey>();
			sortKeys.add(new SortKey(0, SortOrder.ASCENDING));
			clTableSorter.setSortKeys(sortKeys);
			// The table height is the model row count times the row height plus countMargins row
			// margins; for example a row height of 16, a row margin of 1 and countMargins of 2
			// give 18 pixels a row, so 300 rows give 5400.
			int y = (clTable.getRowHeight() + (MainLogFrame.countMargins * clTable.getRowMargin())) * clTableModel.getRowCount();
			Dimension dim = clTable.getSize();
			dim.setSize(dim.width, y);
			clTable.setSize(dim);
			clTable.setPreferredSize(dim);
			clTable.repaint();
		} catch (ArrayIndexOutOfBoundsException ex) {
			System.err.println("Country: Capacity exceeded in country table");
		}
		// Runs the source handler once to store the chosen source, rebuild the main status and
		// refill with its mask.
		qslSourceRadioButton_actionPerformed(null);
	}

	/**
	 * OK button actionPerformed
	 *
	 * @param e
	 *            ActionEvent
	 */
	private void okButton_actionPerformed(ActionEvent e) {
		// Gives focus back to the main log window before closing.
		MainLogFrame.mainLogFrame.requestFocus();
		dispose();
	}

	/**
	 * returns the confirmation bit mask of the current qsl source
	 *
	 * @return int
	 */
	public int getService() {
		// Returns the bits a details entry must carry to count as confirmed; bit 1 is the worked
		// bit that fillTable tests. "LP" gives 10, which is 8 or 2, so either a LoTW or a paper
		// confirmation counts: an entry of 3 tests 3 & 10 = 2, confirmed, but under "L" 3 & 8 = 0,
		// not confirmed.
		if (Profile.qslSource.equals("E")) {
			return 4;
		} else if (Profile.qslSource.equals("L")) {
			return 8;
		} else if (Profile.qslSource.equals("LP")) {
			return 10;
		} else {
			return 2;
		}
	}

	/**
	 * Country table is filled with information
	 *
	 */
	private void fillTable() {
		// Writes one model row per worked country index. Columns: 0 prefix, 1 country, 2 overall,
		// 3 CW, 4 SSB, 5 DIG, 6 to 17 bands, 19 continent, 20 ITU zone, 21 CQ zone.
		int rows = MainLogFrame.stModel.getWorkedCount();

		for (int i = 0; i < rows; i++) {
			clTableModel.setValueAt(MainLogFrame.stModel.getCountry(i), i, 1);
			clTableModel.setValueAt(MainLogFrame.stModel.getPrefix(i), i, 0);
			clTableModel.setValueAt(MainLogFrame.stModel.getContinent(i), i, 19);
			clTableModel.setValueAt(MainLogFrame.stModel.getItuZone(i), i, 20);
			clTableModel.setValueAt(MainLogFrame.stModel.getCqZone(i), i, 21);
			// details is indexed [band][mode], and each value is a bit set tested against 1 for
			// worked and against getService for confirmed.
			int[][] details = MainLogFrame.stModel.getCountryDetails(i);
			// Mode summaries scan all 13 band entries, while the band columns below use only
			// entries 1 to 12.
			int frqs = 13;
			String ssb = "";
			// Each summary is "", "w", "C" or "wC": "w" if any band has the worked bit, then "C"
			// if any band has a confirmation bit for the current source.
			for (int j = 0; j < frqs; j++) {
				if ((details[j][1] & 1) != 0) {
					ssb += "w";
					break;
				}
			}
			for (int j = 0; j < frqs; j++) {
				if ((details[j][1] & getService()) != 0) {
					ssb += "C";
					break;
				}
			}
			String cw = "";
			for (int j = 0; j < frqs; j++) {
				if ((details[j][0] & 1) != 0) {
					cw += "w";
					break;
				}
			}
			for (int j = 0; j < frqs; j++) {
				if ((details[j][0] & getService()) != 0) {
					cw += "C";
					break;
				}
			}

			String ft8 = "";
			for (int j = 0; j < frqs; j++) {
				if ((details[j][2] & 1) != 0) {
					ft8 += "w";
					break;
				}
			}
			for (int j = 0; j < frqs; j++) {
				if ((details[j][2] & getService()) != 0) {
					ft8 += "C";
					break;
				}
			}

			clTableModel.setValueAt(ssb, i, 4);
			clTableModel.setValueAt(cw, i, 3);
			clTableModel.setValueAt(ft8, i, 5);
			String all = "";
			// The overall column uses stModel's own country status rather than the details array.
			if (MainLogFrame.stModel.getCountryWorkedStatus(i)) {
				all = "w";
			}
			if (MainLogFrame.stModel.getCountryConfirmedStatus(i)) {
				all += "C";
			}
			clTableModel.setValueAt(all, i, 2);
			// Under Mixed, each band cell comes from stModel's band status; otherwise from details
			// for that band and the chosen mode. For example, with CW (0) and eQSL (4),
			// details[3][0] = 5 passes both 5 & 1 and 5 & 4, so column 8 gets "wC".
			if (modeFilter == 9) {
				for (int j = 0; j < frqs - 1; j++) {
					int k = 1 + j;
					String str = "";
					if (MainLogFrame.stModel.getCountryBandWorkedStatus(i, k)) {
						str = "w";
					}
					if (MainLogFrame.stModel.getCountryBandConfirmedStatus(i, k, getService())) {
						str += "C";
					}
					clTableModel.setValueAt(str, i, j + 6);
				}
			} else {
				for (int j = 0; j < frqs - 1; j++) {
					int k = 1 + j;
					String str = "";
					if ((details[k][modeFilter] & 1) > 0) {
						str = "w";
					}
					if ((details[k][modeFilter] & getService()) > 0) {
						str += "C";
					}
					clTableModel.setValueAt(str, i, j + 6);
				}
			}
			clTableModel.refresh();
		}
		// Calculate total status
		int conf = 0;
		int wkd = 0;
		// Worked is counted from the overall strings in column 2, while the confirmed figure shown
		// comes from stModel; the mode handlers overwrite this label with their own counts.
		for (int i = 0; i < rows; i++) {
			String st = clTableModel.getValueAt(i, 2).toString();
			if (st.contains("w")) {
				wkd++;
			}
			if (st.contains("C")) {
				conf++;
			}
		}
		statusLabel.setText("Total status: Worked=" + wkd + ", Confirmed=" + MainLogFrame.stModel.getConfirmedCount());
	}

	// Save As button
	private void saveAsButton_actionPerformed(ActionEvent e) {
		// On a Mac the native AWT dialog is used, centred over this dialog and offering the title
		// text plus ".csv" as the name; getFile returns null on cancel, so nothing is written.
		if (JLog.isMac) {
			FileDialog saveAsFileDialog = new FileDialog(this, "Save As", FileDialog.SAVE);
			Dimension dlgSize = saveAsFileDialog.getPreferredSize();
			Dimension frmSize = getSize();
			Point loc = getLocation();
			// Centring: with this dialog 870 wide at x = 100 and a file dialog 400 wide, x = (870
			// - 400) / 2 + 100 = 335.
			saveAsFileDialog.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
			String dir = JLog.jlogUserHomePath;
			saveAsFileDialog.setDirectory(dir);
			saveAsFileDialog.setFile(headerLabel.getText() + ".csv");
			saveAsFileDialog.setVisible(true);
			String file = saveAsFileDialog.getFile();
			if (file != null) {
				saveFile(saveAsFileDialog.getDirectory() + file);
			}
			saveAsFileDialog.dispose();
		} else {
			// A new chooser dialog is made on every click; the field keeps it so the listener can
			// read its selection and dispose of it, because the save happens in that listener
			// rather than after setVisible.
			saveAsFileDlg = new FileDialogue(MainLogFrame.mainLogFrame, "Save As", false);
			Dimension dlgSize = saveAsFileDlg.getPreferredSize();
			Dimension frmSize = getSize();
			Point loc = getLocation();
			saveAsFileDlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
			saveAsFileDlg.fileChooser.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					saveAsFileDlg_okActionPerformed(e);
				}
			});
			saveAsFileDlg.fileChooser.setCurrentDirectory(new File(JLog.jlogUserHomePath));
			saveAsFileDlg.fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
			saveAsFileDlg.setVisible(true);
		}
	}

	/**
	 * Every chooser action closes the dialogue, but only an approve action writes the file.
	 */
	private void saveAsFileDlg_okActionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.equals(JFileChooser.APPROVE_SELECTION)) {
			saveFile(saveAsFileDlg.fileChooser.getSelectedFile().getAbsolutePath());
		}
		saveAsFileDlg.dispose();
	}

	/**
	 * File saver
	 *
	 * @param path
	 *            String
	 */
	private void saveFile(String path) {
		// The number of rows comes from the worked count and the columns from the view, and cells
		// are read through the JTable, so the file follows the on-screen sort and column order.
		// Fields are separated by ";" and lines end in CR LF; writeBytes keeps only the low byte
		// of each character.
		int r = MainLogFrame.stModel.getWorkedCount();
		int c = clTable.getColumnCount();
		// Save the table contents
		try (final OutputStream outs = new FileOutputStream(path)) {
			final DataOutput doutp = new DataOutputStream(outs);
			for (int j = 0; j < c; j++) {
				doutp.writeBytes(clTable.getColumnName(j));
				if (j < c - 1) {
					doutp.writeBytes(";");
				} else {
					doutp.writeBytes("\r\n");
				}
			}
			for (int i = 0; i < r; i++) {
				for (int j = 0; j < c; j++) {
					doutp.writeBytes((String) (clTable.getValueAt(i, j)));
					if (j < c - 1) {
						doutp.writeBytes(";");
					} else {
						doutp.writeBytes("\r\n");
					}
				}
			}
			outs.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(this, "Could not save " + path + ": " + ex.getMessage(), "Save As", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * show entries button
	 *
	 * @param e
	 *            ActionEvent
	 */
	private void showButton_actionPerformed(ActionEvent e) {
		// detect which row is currently selected
		int viewRow = clTable.getSelectedRow();
		// Nothing happens unless a row is selected.
		if (viewRow < 0) {
			return;
		}
		// The view row is converted because the sorter may have reordered the rows.
		int modelRow = clTable.convertRowIndexToModel(viewRow);
		// detect which country has been selected.
		String country = clTableModel.getValueAt(modelRow, 1).toString();
		// get rows with the selected country from main table
		int[] matches = mainTableModel.findCountryEntries(ADIF.getIndex(country));
		// findCountryEntries returns log indices ended by -1; the loop stops at the first -1.
		ArrayList<org.galvono.log.LogRow> rows = new ArrayList<>();
		for (int k = 0; matches[k] != -1; k++) {
			rows.add(mainTableModel.record(matches[k]).row());
		}
		// The matching rows replace the previous-rows table, which is then repainted with their
		// count.
		MainLogFrame.previousTableModel.displayRows(rows);
		// jump to previous table
		MainLogFrame.mainLogFrame.previousTableRepaint(rows.size());

	}

	// Shows the number of selected rows
	private void clTable_mouseReleased(MouseEvent e) {
		// Called with a null event from the key handler, and clTable may not exist if setup
		// failed. A count is shown only when more than one row is selected; the help text relies
		// on it for counting rows.
		if (clTable != null) {
			int rows = clTable.getSelectedRowCount();
			if (rows > 1) {
				statusLabel.setText(" " + rows + " rows are selected");
			} else {
				statusLabel.setText("");
			}
		}
	}

	/**
	 * The event is ignored; only the selection count matters.
	 */
	private void this_keyReleased(KeyEvent e) {
		clTable_mouseReleased(null);
	}

	/**
	 * Initiates the print preview
	 *
	 * @param e
	 *            ActionEvent
	 */
	private void printButton_actionPerformed(ActionEvent e) {
		// The print preview is titled with the current header text.
		PrintPreview pp = new PrintPreview(headerLabel.getText());
		pp.showPreview(clTable);
	}

	// Help button pressed
	private void helpButton_actionPerformed(ActionEvent e) {
		JOptionPane.showMessageDialog(this,
				"Sort by clicking on the column headers.\r\n\r\nObtain the 'w' or 'wC' count for any column:\r\n1) Sort using this column\r\n2) Select the rows containing 'w' or 'wC' accordingly.\r\n3) The row count is displayed in the Statusfield.", "jLog Report Help",
				JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Stores the selected source in the shared Profile.qslSource, which getService reads, so the
	 * fill below uses the new confirmation mask. The current modeFilter is kept, but the status
	 * label is reset to total status.
	 */
	void qslSourceRadioButton_actionPerformed(ActionEvent e) {
		if (paperSourceRadioButton.isSelected()) {
			Profile.qslSource = "P";
			headerLabel.setText("Country status (Paper)");
		} else if (eqslSourceRadioButton.isSelected()) {
			Profile.qslSource = "E";
			headerLabel.setText("Country status (eQSL)");
		} else if (lotwSourceRadioButton.isSelected()) {
			Profile.qslSource = "L";
			headerLabel.setText("Country status (LoTW)");
		} else if (lotwPaperSourceRadioButton.isSelected()) {
			Profile.qslSource = "LP";
			headerLabel.setText("Country status (LoTW+Paper)");
		}
		// set status bar label
		MainLogFrame.mainLogFrame.sourceLabel.setText(Profile.getQslSource());
		// change source and rebuild status
		clTable.getRowSorter().setSortKeys(null);
		// In order: sort keys were cleared, the main status is rebuilt, the model is emptied to
		// its capacity and then refilled.
		MainLogFrame.rebuildStatus();
		clTableModel.reInit(maxCountryList);
		fillTable();
		// Column widths and the prefix sort are set again after the refill.
		int c = clTableModel.getColumnCount();
		clTable.setShowHorizontalLines(false);
		JTableHeader th = clTable.getTableHeader();
		// set column width
		for (int i = 0; i < c; i++) {
			TableColumn tc = th.getColumnModel().getColumn(i);
			tc.setPreferredWidth(clTableModel.getColumnWidth(i));
			tc.setMinWidth(0);
		}
		ArrayList<SortKey> sortKeys = new ArrayList<SortKey>();
		sortKeys.add(new SortKey(0, SortOrder.ASCENDING));
		clTableSorter.setSortKeys(sortKeys);

	}

	/**
	 * Each mode handler sets modeFilter, refills and counts "w" and "C" in its own summary column;
	 * Mixed counts the overall column 2, so here the confirmed figure comes from the table strings
	 * rather than from stModel.
	 */
	private void allRadioButton_actionPerformed(ActionEvent e) {
		if (allRadioButton.isSelected()) {
			modeFilter = 9;
			fillTable();
			int rows = clTable.getRowCount();
			int conf = 0;
			int wkd = 0;
			for (int i = 0; i < rows; i++) {
				String st = clTableModel.getValueAt(i, 2).toString();
				if (st.contains("w")) {
					wkd++;
				}
				if (st.contains("C")) {
					conf++;
				}
			}
			statusLabel.setText("Total status: Worked=" + wkd + ", Confirmed=" + conf);
		}
		// Column widths are refit after the refill, and also when the button is being deselected.
		MainLogFrame.resizeColumnWidth(clTable);
	}

	/**
	 * CW uses mode slot 0 and counts column 3.
	 */
	private void cwRadioButton_actionPerformed(ActionEvent e) {
		if (cwRadioButton.isSelected()) {
			modeFilter = 0;
			fillTable();
			int rows = clTable.getRowCount();
			int conf = 0;
			int wkd = 0;
			for (int i = 0; i < rows; i++) {
				String st = clTableModel.getValueAt(i, 3).toString();
				if (st.contains("w")) {
					wkd++;
				}
				if (st.contains("C")) {
					conf++;
				}
			}
			statusLabel.setText("CW status: Worked=" + wkd + ", Confirmed=" + conf);

		}
		MainLogFrame.resizeColumnWidth(clTable);
	}

	/**
	 * SSB uses mode slot 1 and counts column 4; its column refit runs only when the button is
	 * selected.
	 */
	private void ssbRadioButton_actionPerformed(ActionEvent e) {
		if (ssbRadioButton.isSelected()) {
			modeFilter = 1;
			fillTable();
			int rows = clTable.getRowCount();
			int conf = 0;
			int wkd = 0;
			for (int i = 0; i < rows; i++) {
				String st = clTableModel.getValueAt(i, 4).toString();
				if (st.contains("w")) {
					wkd++;
				}
				if (st.contains("C")) {
					conf++;
				}
			}
			statusLabel.setText("SSB status: Worked=" + wkd + ", Confirmed=" + conf);
			MainLogFrame.resizeColumnWidth(clTable);
		}
	}

	/**
	 * DIG uses mode slot 2 and counts column 5.
	 */
	private void digRadioButton_actionPerformed(ActionEvent e) {
		if (digRadioButton.isSelected()) {
			modeFilter = 2;
			fillTable();
			int rows = clTable.getRowCount();
			int conf = 0;
			int wkd = 0;
			for (int i = 0; i < rows; i++) {
				String st = clTableModel.getValueAt(i, 5).toString();
				if (st.contains("w")) {
					wkd++;
				}
				if (st.contains("C")) {
					conf++;
				}
			}
			statusLabel.setText("DIG status: Worked=" + wkd + ", Confirmed=" + conf);
		}
		MainLogFrame.resizeColumnWidth(clTable);
	}

}
