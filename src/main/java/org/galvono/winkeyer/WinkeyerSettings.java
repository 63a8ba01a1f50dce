/*
 * An unchanging set of WinKeyer settings, every value a string under the names PrefsHandler uses,
 * plus autoConnect. Draft is the editable copy the setup dialog fills in field by field and turns
 * back into settings with snapshot.
 */
package org.galvono.winkeyer;

import java.util.LinkedHashMap;
import java.util.Map;

import org.galvono.jlog.PrefsHandler;

public final class WinkeyerSettings {
	private final Map<String, String> values;

	WinkeyerSettings(Map<String, String> values) {
		this.values = new LinkedHashMap<String, String>(values);
	}

	/** PrefsHandler's initial values, with no port and no automatic connection. */
	public static WinkeyerSettings defaults() {
		Draft draft = new Draft();
		draft.winkeyerPort = "";
		return draft.snapshot();
	}

	/** The value, or "" for a name that is not set. */
	public String get(String name) {
		String value = values.get(name);
		return value == null ? "" : value;
	}

	public boolean enabled(String name) {
		return Boolean.parseBoolean(get(name));
	}

	/** Whole number of a numeric setting; blank or text gives 0. */
	public int number(String name) {
		try {
			return Integer.parseInt(get(name).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	Map<String, String> values() {
		return values;
	}

	/** Editable copy; its fields carry the setting names. */
	public static final class Draft {
		public String winkeyerPort = PrefsHandler.winkeyerPort;
		public String minimumSpeed = PrefsHandler.minimumSpeed;
		public String maximumSpeed = PrefsHandler.maximumSpeed;
		public String farnsworthSpeed = PrefsHandler.farnsworthSpeed;
		public String favouriteSpeed = PrefsHandler.favouriteSpeed;
		public String paddleMode = PrefsHandler.paddleMode;
		public String paddleUltimaticPriority = PrefsHandler.paddleUltimaticPriority;
		public String paddleHang = PrefsHandler.paddleHang;
		public String paddleSwitchpoint = PrefsHandler.paddleSwitchpoint;
		public String paddleLetterspace = PrefsHandler.paddleLetterspace;
		public String paddleDisableDitDahMemory = PrefsHandler.paddleDisableDitDahMemory;
		public String paddleWatchDog = PrefsHandler.paddleWatchDog;
		public String paddleAutoSpace = PrefsHandler.paddleAutoSpace;
		public String paddleMute = PrefsHandler.paddleMute;
		public String paddleSwap = PrefsHandler.paddleSwap;
		public String paddleStatus = PrefsHandler.paddleStatus;
		public String sidetoneEnable = PrefsHandler.sidetoneEnable;
		public String sidetonePaddleOnly = PrefsHandler.sidetonePaddleOnly;
		public String sidetoneFrequency = PrefsHandler.sidetoneFrequency;
		public String pttEnable = PrefsHandler.pttEnable;
		public String pttLeadIn = PrefsHandler.pttLeadIn;
		public String pttTail = PrefsHandler.pttTail;
		public String pttSO2R_Mode = PrefsHandler.pttSO2R_Mode;
		public String keyingWeight = PrefsHandler.keyingWeight;
		public String keyingCompensation = PrefsHandler.keyingCompensation;
		public String keyingRatio = PrefsHandler.keyingRatio;
		public String keyingKey1 = PrefsHandler.keyingKey1;
		public String keyingKey2o = PrefsHandler.keyingKey2o;
		public String keyingCT_Space = PrefsHandler.keyingCT_Space;
		public String hostPaddleEcho = PrefsHandler.hostPaddleEcho;
		public String hostSerialEcho = PrefsHandler.hostSerialEcho;
		public String autoConnect = "false";

		/** Starts from PrefsHandler's current values. */
		Draft() {
		}

		public Draft(WinkeyerSettings settings) {
			try {
				for (java.lang.reflect.Field field : Draft.class.getFields()) {
					field.set(this, settings.get(field.getName()));
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}

		public WinkeyerSettings snapshot() {
			Map<String, String> values = new LinkedHashMap<String, String>();
			try {
				for (java.lang.reflect.Field field : Draft.class.getFields()) {
					values.put(field.getName(), String.valueOf(field.get(this)).trim());
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			return new WinkeyerSettings(values);
		}
	}
}
