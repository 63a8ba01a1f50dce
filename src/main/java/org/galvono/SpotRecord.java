package org.galvono;

/**
 * Holds one spot's text fields and count grid, tied to a country table model.
 */
class SpotRecord
{
	String callsign, qth, comment, band, mode;
	int counts[][];
	private final CountryTableModel table;

	private SpotRecord(CountryTableModel model)
	{
		table = model;
	}

	/**
	 * The Sentinel argument only selects this constructor; it is not stored.
	 */
	SpotRecord(CountryTableModel model, Sentinel sentinel)
	{
		this(model);
	}
}
