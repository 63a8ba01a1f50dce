/*
 * Holds the settings for one ADIF export as an immutable value: header text, output charset, six
 * boolean switches, a parentModes string map, and per-station lists of name and value tags. The
 * constructor takes defensive copies, so later changes to the caller's maps or lists do not reach
 * the export.
 */
package org.galvono.log;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class AdifExport
{
	/**
	 * Immutable name and value pair; neither part may be null.
	 */
	public static final class Tag
	{
		private final String name;
		private final String value;

		public Tag( String name, String value )
		{
			this.name = Objects.requireNonNull( name );
			this.value = Objects.requireNonNull( value );
		}

		public String name()
		{
			return name;
		}

		public String value()
		{
			return value;
		}
	}

	private final String header;
	private final Charset charset;
	private final boolean includeAdif2;
	private final boolean forceAscii;
	private final boolean includeRemarks;
	private final boolean bandToFrequency;
	private final boolean ignoreCq;
	private final boolean stripQrp;
	private final Map<String, String> parentModes;
	private final Map<String, List<Tag>> stationFields;

	public AdifExport( String header, Charset charset, boolean includeAdif2, boolean forceAscii, boolean includeRemarks, boolean bandToFrequency, boolean ignoreCq, boolean stripQrp, Map<String, String> parentModes, Map<String, List<Tag>> stationFields )
	{
		this.header = Objects.requireNonNull( header );
		this.charset = Objects.requireNonNull( charset );
		this.includeAdif2 = includeAdif2;
		this.forceAscii = forceAscii;
		this.includeRemarks = includeRemarks;
		this.bandToFrequency = bandToFrequency;
		this.ignoreCq = ignoreCq;
		this.stripQrp = stripQrp;
		// Map.copyOf and List.copyOf throw NullPointerException on null keys, values or elements,
		// and Map.copyOf keeps no iteration order, so the LinkedHashMap's insertion order is not
		// carried into the stored map.
		this.parentModes = Map.copyOf( parentModes );
		Map<String, List<Tag>> copied = new LinkedHashMap<>();
		stationFields.forEach( ( id, fields ) -> copied.put( id, List.copyOf( fields ) ) );
		this.stationFields = Map.copyOf( copied );
	}

	public String header() { return header; }

	public Charset charset() { return charset; }

	public boolean includeAdif2() { return includeAdif2; }

	public boolean forceAscii() { return forceAscii; }

	public boolean includeRemarks() { return includeRemarks; }

	public boolean bandToFrequency() { return bandToFrequency; }

	public boolean ignoreCq() { return ignoreCq; }

	public boolean stripQrp() { return stripQrp; }

	/**
	 * These accessors return the stored unmodifiable copies themselves, so a caller that tries to
	 * change them gets UnsupportedOperationException.
	 */
	public Map<String, String> parentModes() { return parentModes; }

	public Map<String, List<Tag>> stationFields() { return stationFields; }
}
