package org.galvono;

import java.awt.Dimension;

/**
 * Task that resizes the log table to fit its rows, picks a row to select, and ends the table-info
 * update.
 */
class TableResizeTask implements Runnable
{

    public final void run()
    {
        MainLogFrame.tableInfo.setTableTitle(title);
        int rowCount = MainLogFrame.b.getRowCount();
        // Per-row height is rowHeight + rowMarginCount * rowMargin. For example, 16 + 2 * 1 = 18,
        // and 10 rows give 180 pixels.
        int height =	MainLogFrame.a.getRowHeight() +
        		MainLogFrame.countMargins *
        		MainLogFrame.a.getRowMargin();
        height *= rowCount;
        Dimension d = MainLogFrame.a.getSize();
        // Only the height changes; the current width is kept.
        d.setSize(d.width, height);
        MainLogFrame.a.setSize(d);
        MainLogFrame.a.setPreferredSize(d);
        // With show-last set, the last row is selected; with no rows this passes -1.
        if (MainLogFrame.profile.isShowLast())
            frame.selectRow(rowCount - 1);
        else
        if (rowCount > 0)
            frame.selectRow(0);
        else
            MainLogFrame.a.repaint();
        // endUpdate runs last, after the size and selection are settled.
        MainLogFrame.tableInfo.endUpdate();
    }

    TableResizeTask(MainLogFrame mainFrame, String tableTitle)
    {
        frame = mainFrame;
        title = tableTitle;
    }
    
    private final MainLogFrame frame;
    private final String title;
}
