/*
 * Sets up an award status dialog for one of several award kinds, chosen by the integer aw, then
 * fills its table and a summary line. The constructor passes everything on to AwardListDialog and
 * swaps in a fixed title only for kind 1 with name "US". myInit does four things in order. It sets
 * the title label and a preferred table height scaled by the main log frame's row height. It hides
 * the view columns that the kind does not show. It has the table model scan the log. It counts
 * worked and confirmed rows into the status label. Only kind 4 gets an initial sort.
 */
package org.galvono.award;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableColumnModel;

import org.galvono.jlog.LogTableModel;
import org.galvono.jlog.MainLogFrame;

/**
 * Subclass of AwardListDialog that only changes the constructor title and myInit. It works through
 * inherited fields: command, titleLabel, statusLabel, wasTable, wasTableModel, wasTableSorter and
 * the radio buttons.
 */
public class XXX_AwardListDialog extends AwardListDialog {

    private static final long serialVersionUID = 1L;

    /**
     * The title argument is used as given unless aw is 1 and name equals "US". Because of the
     * short-circuit, name is read only when aw is 1, so a null name throws NullPointerException
     * only for that kind.
     */
    public XXX_AwardListDialog(int aw, Frame frame, String title, boolean modal, String name, LogTableModel model) {
        super(aw, frame, (aw == 1 && name.equals("US")) ? "jLog 'Worked All States' status" : title, modal, name, model);
    }

    @Override
    void myInit(int aw) {
        setButtonGroups();

        if (aw == 1) { // WAS
            // rows stays 10 for any command that no branch below matches. It sets only the table's
            // preferred height, not how many rows the model holds.
            int rows = 10;
            if (command.equals("US")) {
                rows = 50;
            } else if (command.equals("CA")) {
                rows = 13;
            } else if (command.equals("FR")) {
                rows = 96;
            } else if (command.equals("BE")) {
                rows = 10;
            } else if (command.equals("DK")) {
                rows = 14;
            } else if (command.equals("DE")) {
                rows = 24;
            } else if (command.equals("NL")) {
                rows = 12;
            } else if (command.equals("PT")) {
                rows = 18;
            } else if (command.equals("CH")) {
                rows = 26;
            } else if (command.equals("MX")) {
                rows = 32;
            } else if (command.equals("AR")) {
                rows = 24;
            } else if (command.equals("CL")) {
                rows = 13;
            } else if (command.equals("PY")) {
                rows = 18;
            } else if (command.equals("UY")) {
                rows = 19;
            } else if (command.equals("AU")) {
                rows = 8;
            } else if (command.equals("NZ")) {
                rows = 16;
            } else if (command.equals("PL")) {
                rows = 16;
            } else if (command.equals("RO")) {
                rows = 42;
            } else if (command.equals("ES")) {
                rows = 47;
            } else if (command.equals("SE")) {
                rows = 21;
            } else if (command.equals("JP")) {
                rows = 47;
            } else if (command.equals("BR")) {
                rows = 27;
            } else if (command.equals("KR")) {
                rows = 16;
            } else if (command.equals("AT")) {
                rows = 102;
            } else if (command.equals("BG")) {
                rows = 28;
            } else if (command.equals("FI")) {
                rows = 430;
            } else if (command.equals("ITs")) {
                rows = 4;
            } else if (command.equals("HU")) {
                rows = 20;
            } else if (command.equals("IT")) {
                rows = 99;
            } else if (command.equals("NO")) {
                rows = 19;
            } else if (command.equals("PH")) {
                rows = 79;
            } else if (command.equals("CZ")) {
                rows = 86;
            } else if (command.equals("SK")) {
                rows = 76;
            }
            titleLabel.setText("WAS " + command);
            // Height is rows times the row height of MainLogFrame.previousTable. For "US" (50
            // rows) with a 16-pixel row height, the table asks for 700 by 800 pixels.
            wasTable.setPreferredSize(new Dimension(700, rows * MainLogFrame.previousTable.getRowHeight()));
        } else if (aw == 2) { // WAZ
            titleLabel.setText("WAZ");
            wasTable.setPreferredSize(new Dimension(650, 40 * MainLogFrame.previousTable.getRowHeight()));
        } else if (aw == 3) { // WAC
            titleLabel.setText("WAC");
            wasTable.setPreferredSize(new Dimension(650, 6 * MainLogFrame.previousTable.getRowHeight()));
        } else if (aw == 4) { // WPX
            titleLabel.setText("WPX");
            // This height follows MainLogFrame.stModel's prefix count as it stands when the dialog
            // is built, so later changes in that count do not resize it.
            wasTable.setPreferredSize(new Dimension(650, MainLogFrame.stModel.getPrefixCount() * MainLogFrame.previousTable.getRowHeight()));
        } else if (aw == 6) { // US Counties Award
            titleLabel.setText("US Counties Award");
            wasTable.setPreferredSize(new Dimension(650, 3189 * MainLogFrame.previousTable.getRowHeight()));
        } else if (aw == 5) { // IOTA
            titleLabel.setText("IOTA");
            wasTable.setPreferredSize(new Dimension(650, MainLogFrame.iotaModel.size() * MainLogFrame.previousTable.getRowHeight()));
        } else if (aw == 7) { // VUCC
            titleLabel.setText("VUCC");
            // For kind 7 the title label gets a fixed 450 by 21 size, and the three mode radio
            // buttons are hidden. The other kinds leave them visible. An aw outside 1 to 7 matches
            // no branch, so the title, size and columns stay as the superclass set them.
            titleLabel.setPreferredSize(new Dimension(450, 21));
            cwRadioButton.setVisible(false);
            ssbRadioButton.setVisible(false);
            digRadioButton.setVisible(false);
            wasTable.setPreferredSize(new Dimension(650, MainLogFrame.iotaModel.size() * MainLogFrame.previousTable.getRowHeight()));
        }

        // Called while every view column is still present, before the kind-specific removals
        // below.
        setColumnWidthsAndFonts();

        // Columns are removed from the header's column model, so only the view loses them.
        // wasTableModel keeps every column, which is why the tally below can still read model
        // column 2.
        TableColumnModel awardModel = wasTable.getTableHeader().getColumnModel();

        // remove unneeded columns
        if (aw == 1) { // WAS
            awardModel.removeColumn(awardModel.getColumn(24));
            awardModel.removeColumn(awardModel.getColumn(23));
            awardModel.removeColumn(awardModel.getColumn(22));
            awardModel.removeColumn(awardModel.getColumn(21));
            awardModel.removeColumn(awardModel.getColumn(20));
            awardModel.removeColumn(awardModel.getColumn(9));
            awardModel.removeColumn(awardModel.getColumn(7));
            awardModel.removeColumn(awardModel.getColumn(6));
        } else if (aw == 2) { // WAZ
            awardModel.removeColumn(awardModel.getColumn(24));
            awardModel.removeColumn(awardModel.getColumn(23));
            awardModel.removeColumn(awardModel.getColumn(22));
            awardModel.removeColumn(awardModel.getColumn(21));
            awardModel.removeColumn(awardModel.getColumn(1));
        } else if (aw == 3) { // WAC
            awardModel.removeColumn(awardModel.getColumn(23));
            awardModel.removeColumn(awardModel.getColumn(21));
            awardModel.removeColumn(awardModel.getColumn(9));
        } else if (aw == 4) { // WPX
            awardModel.removeColumn(awardModel.getColumn(24));
            awardModel.removeColumn(awardModel.getColumn(23));
            awardModel.removeColumn(awardModel.getColumn(22));
            awardModel.removeColumn(awardModel.getColumn(21));
            awardModel.removeColumn(awardModel.getColumn(20));
            awardModel.removeColumn(awardModel.getColumn(19));
            awardModel.removeColumn(awardModel.getColumn(9));
            awardModel.removeColumn(awardModel.getColumn(8));
            awardModel.removeColumn(awardModel.getColumn(1));
        } else if (aw == 6 || aw == 5) { // US County & IOTA
            awardModel.removeColumn(awardModel.getColumn(9));
            awardModel.removeColumn(awardModel.getColumn(8));
        } else if (aw == 7) { // VUCC
            awardModel.removeColumn(awardModel.getColumn(18));
            awardModel.removeColumn(awardModel.getColumn(17));
            awardModel.removeColumn(awardModel.getColumn(16));
            awardModel.removeColumn(awardModel.getColumn(15));
            awardModel.removeColumn(awardModel.getColumn(14));
            awardModel.removeColumn(awardModel.getColumn(13));
            awardModel.removeColumn(awardModel.getColumn(12));
            awardModel.removeColumn(awardModel.getColumn(11));
            awardModel.removeColumn(awardModel.getColumn(10));
            awardModel.removeColumn(awardModel.getColumn(9));
            awardModel.removeColumn(awardModel.getColumn(7));
            awardModel.removeColumn(awardModel.getColumn(6));
            awardModel.removeColumn(awardModel.getColumn(5));
            awardModel.removeColumn(awardModel.getColumn(4));
            awardModel.removeColumn(awardModel.getColumn(3));
            awardModel.removeColumn(awardModel.getColumn(1));
        }

        // The tally reads the model right after scanLog(0), so the totals describe that scan.
        wasTableModel.scanLog(0);
        int rows = wasTable.getRowCount();
        int conf = 0;
        int wkd = 0;
        for (int i = 0; i < rows; i++) {
            // Each value in model column 2 is tested for 'w' and for 'C' separately. A value such
            // as "wC" raises both counts by one, and a value with neither raises nothing.
            String st = wasTableModel.getValueAt(i, 2).toString();
            if (st.contains("w")) {
                wkd++;
            }
            if (st.contains("C")) {
                conf++;
            }

        }
        statusLabel.setText("Total status: Worked=" + wkd + ", Confirmed=" + conf);
        // Only kind 4 gets a default sort, ascending on column 0, applied through wasTableSorter
        // after the scan and the count.
        if (aw == 4) { // WPX
            ArrayList<RowSorter.SortKey> list1 = new ArrayList<RowSorter.SortKey>();
            list1.add(new RowSorter.SortKey(0, SortOrder.ASCENDING));
            wasTableSorter.setSortKeys(list1);
        }
    }
}
