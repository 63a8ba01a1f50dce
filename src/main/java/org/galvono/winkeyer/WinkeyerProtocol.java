/*
 * Turns WinkeyerSettings values into the byte sequences Winkeyer writes. mode and pins pack
 * boolean and choice settings into single flag bytes, defaults combines them with numeric settings
 * into the 0x0f sequence sent after Host Open, and extension builds the 0x00 0x0f sequence for
 * newer revisions.
 */
package org.galvono.winkeyer;

import java.util.Arrays;

/** Builds WinKeyer command and Host Open configuration sequences. */
public final class WinkeyerProtocol {
	private WinkeyerProtocol() {
	}

	public static int mode(WinkeyerSettings s) {
		// The watchdog flag is inverted: 0x80 is set when paddleWatchDog is off. Example: watchdog
		// on, Iambic A and paddleSwap give 0x10 | 0x08 = 0x18; an unmatched paddleMode adds no
		// bits.
		var value = s.enabled("paddleWatchDog") ? 0 : 0x80;
		if (s.enabled("hostPaddleEcho")) {
			value |= 0x40;
		}
		switch (s.get("paddleMode")) {
			case "Bug Mode" -> value |= 0x30;
			case "Ultimatic" -> value |= 0x20;
			case "Iambic A" -> value |= 0x10;
		}
		if (s.enabled("paddleSwap")) {
			value |= 0x08;
		}
		if (s.enabled("hostSerialEcho")) {
			value |= 0x04;
		}
		if (s.enabled("paddleAutoSpace")) {
			value |= 0x02;
		}
		if (s.enabled("keyingCT_Space")) {
			value |= 0x01;
		}
		return value;
	}

	public static int pins(WinkeyerSettings s) {
		var value = 0;
		if (s.get("paddleUltimaticPriority").equals("Dahs priority")) {
			value |= 0x40;
		}
		if (s.get("paddleUltimaticPriority").equals("Dits priority")) {
			value |= 0x80;
		}
		switch (s.get("paddleHang")) {
			case "Wordspace + 2 dits" -> value |= 0x10;
			case "Wordspace + 4 dits" -> value |= 0x20;
			case "Wordspace + 8 dits" -> value |= 0x30;
		}
		// Both key output bits are set only when paddleMute is off.
		if (!s.enabled("paddleMute")) {
			if (s.enabled("keyingKey1")) {
				value |= 0x08;
			}
			if (s.enabled("keyingKey2o")) {
				value |= 0x04;
			}
		}
		if (s.enabled("sidetoneEnable")) {
			value |= 0x02;
		}
		if (s.enabled("pttEnable")) {
			value |= 0x01;
		}
		return value;
	}

	public static byte[] defaults(WinkeyerSettings s) {
		var frequencies = new String[] {
				"", "4000", "2000", "1333", "1000", "800", "666", "571", "500", "444", "400"
		};
		// The tone value is the chosen frequency's position in this list, so "1000" gives 4, or
		// 0x84 with sidetonePaddleOnly.
		var tone = Arrays.asList(frequencies).indexOf(s.get("sidetoneFrequency"));
		if (s.enabled("sidetonePaddleOnly")) {
			tone |= 0x80;
		}
		// Sixteen bytes: the 0x0f header and fifteen values. The speed range goes out as maximum
		// minus minimum, so 10 and 35 give 25.
		return bytes(
				0x0f, mode(s), s.number("favouriteSpeed"), tone, s.number("keyingWeight"),
				s.number("pttLeadIn"), s.number("pttTail"), s.number("minimumSpeed"),
				s.number("maximumSpeed") - s.number("minimumSpeed"), 0,
				s.number("keyingCompensation"), s.number("farnsworthSpeed"),
				s.enabled("paddleDisableDitDahMemory") ? 0 : s.number("paddleSwitchpoint"),
				s.number("keyingRatio"), pins(s), 0);
	}

	public static byte[] extension(WinkeyerSettings s) {
		return bytes(0x00, 0x0f, s.number("paddleLetterspace") | (s.enabled("paddleStatus") ? 0x20 : 0));
	}

	public static byte[] bytes(int... values) {
		var result = new byte[values.length];
		for (var i = 0; i < values.length; i++) {
			// Only the low eight bits survive the cast, so 300 becomes 44.
			result[i] = (byte) values[i];
		}
		return result;
	}
}
