/*
 * Recomputes the distance to each logged station and stores it in the row's additional column 84,
 * in kilometres, or in miles when the profile unit is not km. The position comes from the row's
 * latitude and longitude, else from its grid locator, else from the country database for the
 * callsign. The rotor handler shared through MainLogFrame does the distance calculation.
 */
package org.galvono;

import java.awt.Frame;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class ToolsDistancesDialog extends ToolsDialog
{
	private static final long serialVersionUID = 1L;

	static final String titleString = "jLog Distances rebuilder";
	/**
	 * Computed once when the class loads and used as the date for every country lookup.
	 */
	static String currentDate = DateTimeFormatter.ofPattern("yyyy-MM-dd").format(LocalDateTime.now());

	public ToolsDistancesDialog(Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);
		this.setTitle(titleString);
	}

	@Override
	void processrow(int modelRow, boolean isSelectedOnly, boolean isEmptyValuesOnly)
	{
	    String shortDistanceString = "";
	    String station = MainLogFrame.mainTableModel.getValueAt(modelRow, 2).toString();
	    String lat = MainLogFrame.mainTableModel.getAdditional(modelRow, 41);
	    String lon = MainLogFrame.mainTableModel.getAdditional(modelRow, 42);
	    String grid = MainLogFrame.mainTableModel.getAdditional(modelRow, 19).toString();
	    boolean isValidPosition = true;
		if (lat.length() <= 0 || lon.length() <= 0)
		{
			if (grid.length() > 0)
			{
				// Locators longer than six characters are cut to six before conversion.
				if (grid.length() > 6)
					grid = grid.substring(0, 6);
				MainLogFrame.rotorHandler.setMaidenhead(grid);
				MainLogFrame.rotorHandler.setOtherPosition(MainLogFrame.rotorHandler.getLocatorLatitude(), MainLogFrame.rotorHandler.getLocatorLongitude());
			}
			else
			{
				String posString = getCountryPosition(station);
				if (posString != null)
				{
					lat = posString.substring(0, posString.indexOf(','));
					lon = posString.substring(posString.indexOf(',') + 1);
				}
				else
					isValidPosition = false;
				MainLogFrame.rotorHandler.setOtherPosition(lat, lon);
			}
		}
		else
			MainLogFrame.rotorHandler.setOtherPosition(lat, lon);
		if (isValidPosition)
		{
	        if (!Profile.getUnit().equalsIgnoreCase("km"))
	            shortDistanceString = String.valueOf(Integer.valueOf(MainLogFrame.rotorHandler.getDistance()).intValue() * 10000 / 16093);
	        else
	            shortDistanceString = MainLogFrame.rotorHandler.getDistance();
		}
		else
			shortDistanceString = "0";
        String currentValue = MainLogFrame.mainTableModel.getAdditional(modelRow, 84);
		// Writes when the stored value is empty or zero, and always when overwriting is chosen.
		if (currentValue.length() == 0 || (Integer.valueOf(currentValue).intValue() == 0) || !isEmptyValuesOnly)
		{
	        MainLogFrame.mainTableModel.setAdditional(shortDistanceString, modelRow, 84);
	        MainLogFrame.mainTableModel.updateUserDefinedRow(modelRow);
		}
	}

	static String getCountryPosition(String call)
	{
		// Maritime-mobile calls get no country position; callers treat null as no position.
		if (call.endsWith("/MM"))
			return null;
		String result = "";
		int index = MainLogFrame.countryDb.getIndex(call, currentDate);
		// Joins the two database position values with a comma; callers split at the first comma.
		result = MainLogFrame.countryDb.getPos1(index) + "," + MainLogFrame.countryDb.getPos2(index);
		return result;
	}

}
