/*
 * Refreshes the lookup data of processed rows through the shared auto-lookup helper, which the
 * constructor creates when the main frame has none yet.
 */
package org.galvono.tools;

import java.awt.Frame;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.galvono.jlog.LogTableModel;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.Misc_AutoLookup;

public class ToolsGridsDialog extends ToolsDialog {
	private static final long serialVersionUID = 1L;

	static final String titleString = "jLog Grids rebuilder";

	static String currentDate = DateTimeFormatter.ofPattern("yyyy-MM-dd").format(LocalDateTime.now());

	public ToolsGridsDialog(Frame frame, String title, boolean modal, LogTableModel mainTableModel) {
		super(frame, title, modal, mainTableModel);
		this.setTitle(titleString);
		if (MainLogFrame.miscAutoLookup == null)
			MainLogFrame.miscAutoLookup = new Misc_AutoLookup(mainTableModel);
	}

	@Override
	void processrow(int modelRow, boolean isSelectedOnly, boolean isEmptyValuesOnly) {

		String grid = mainTableModel.getAdditional(modelRow, 19).toString();
		boolean isValid = true;
		// A grid counts as valid when the rotor handler accepts its first six characters without
		// throwing.
		if (grid.length() > 0) {
			// only the first six characters are checked
			if (grid.length() > 6)
				grid = grid.substring(0, 6);
			try {
				MainLogFrame.rotorHandler.setMaidenhead(grid);
			} catch (Exception e) {
				isValid = false;
			}
		}
		// When overwriting, every row is looked up. In empty-only mode only rows with an empty
		// grid are looked up, so a row holding any grid, valid or not, is left alone.
		if (isValid && grid.length() == 0 || !isEmptyValuesOnly) {
			String station = mainTableModel.getValueAt(modelRow, 2).toString();
			String name = mainTableModel.getValueAt(modelRow, 10).toString();
			MainLogFrame.miscAutoLookup.miscLookup(station, name, "", modelRow, 1);
			mainTableModel.updateUserDefinedRow(modelRow);
		}
	}
}
