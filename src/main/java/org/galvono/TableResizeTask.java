package org.galvono;

import java.awt.Dimension;

/**
 * Task that reads the log file into the log model, resizes the log table to fit its rows and picks
 * a row to select.
 */
class TableResizeTask implements Runnable
{

    public final void run()
    {
        MainLogFrame.logModel.init(MainLogFrame.maxEntries, title);
        int rowCount = MainLogFrame.logModel.getRowCount();
        // Per-row height is rowHeight + rowMarginCount * rowMargin. For example, 16 + 2 * 1 = 18,
        // and 10 rows give 180 pixels.
        int height =	MainLogFrame.logTable.getRowHeight() +
        		MainLogFrame.countMargins *
        		MainLogFrame.logTable.getRowMargin();
        height *= rowCount;
        Dimension d = MainLogFrame.logTable.getSize();
        // Only the height changes; the current width is kept.
        d.setSize(d.width, height);
        MainLogFrame.logTable.setSize(d);
        MainLogFrame.logTable.setPreferredSize(d);
        // With show-last set, the last row is selected; with no rows this passes -1.
        if (MainLogFrame.profile.isShowLast())
            frame.selectAndScrollToRow(rowCount - 1);
        else
        if (rowCount > 0)
            frame.selectAndScrollToRow(0);
        else
            MainLogFrame.logTable.repaint();
        // The table is told last, after the size and selection are settled.
        MainLogFrame.logModel.fireTableDataChanged();
    }

    TableResizeTask(MainLogFrame mainFrame, String tableTitle)
    {
        frame = mainFrame;
        title = tableTitle;
    }
    
    private final MainLogFrame frame;
    private final String title;
}
