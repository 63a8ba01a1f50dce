/*
 * Helpers for data written by older exports. They recognise a version-6 export from its program id
 * and version text, map the app-specific exchange tags to fields, and move values from additional
 * columns 92–94 into the region and exchange fields, either on a LogRow or in place through
 * ImportRowAccess.
 */
package org.galvono.log;

public final class LegacyUserFields
{
	public static final int FIRST_NAME = 5;
	public static final String V7_VERSION_SUFFIX = " (log format 7)";
	private static final LogField[] DESTINATIONS = {LogField.REGION, LogField.EXCH_SENT, LogField.EXCH_RCVD};
	private LegacyUserFields()
	{
	}
	public static boolean isV6Export(String programId, String programVersion)
	{
		// Both strings are stripped and the id is compared in any case: "6.2" counts, but "6.2
		// (log format 7)" does not.
		String version = programVersion.strip();
		return "jLog".equalsIgnoreCase(programId.strip())
			&& !version.endsWith(V7_VERSION_SUFFIX)
			&& (version.isEmpty() || version.equals("6") || version.startsWith("6."));
	}
	public static LogField exchangeField(String tag)
	{
		// Unknown tags give null.
		return switch (tag)
		{
			case "app_jlog_srx_string", "app_jlog_srx_string2" -> LogField.EXCH_RCVD;
			case "app_jlog_stx_string", "app_jlog_stx_string2" -> LogField.EXCH_SENT;
			default -> null;
		};
	}
	static LogRow migrate(LogRow row)
	{
		for (int i = 0; i < DESTINATIONS.length; ++i)
		{
			// Columns 92, 93 and 94 map to DESTINATIONS in order; here the destination is
			// overwritten and the source column cleared.
			int source = 92 + i;
			String value = row.additional(source);
			if (value.isEmpty())
				continue;
			// additional columns follow the 13 fixed columns
			row = row.with(DESTINATIONS[i], value)
				.with(13 + source, "");
		}
		return row;
	}
	public static void migrate(ImportRowAccess rows, int row)
	{
		for (int i = 0; i < DESTINATIONS.length; ++i)
		{
			int source = 92 + i;
			int destination = DESTINATIONS[i].legacyIndex();
			String value = rows.getAdditional(row, source);
			if (value.isEmpty())
				continue;
			// Unlike the LogRow version, this keeps an existing destination value, but it still
			// clears the source.
			if (rows.getAdditional(row, destination).isEmpty())
				rows.setAdditional(value, row, destination);
			rows.setAdditional("", row, source);
		}
	}
}
