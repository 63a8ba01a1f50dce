/*
 * Keeps the WinKeyer settings in a properties file. Until that file exists, the settings come from
 * the older preferences XML (read through PrefsHandler) when there is one, else from the defaults;
 * a port named in the profile fills in a blank port either way.
 */
package org.galvono.winkeyer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;

import org.galvono.jlog.PrefsHandler;
import org.galvono.settings.SettingsFiles;

public final class WinkeyerSettingsRepository {
	private final Path file;
	private final String profilePort;

	public WinkeyerSettingsRepository(Path file, String profilePort) {
		this.file = file;
		this.profilePort = profilePort == null ? "" : profilePort;
	}

	public WinkeyerSettings loadOrLegacy(Path legacyPreferences) throws IOException {
		WinkeyerSettings.Draft draft;
		if (Files.exists(file)) {
			Properties stored = new Properties();
			try (InputStream in = Files.newInputStream(file)) {
				stored.load(in);
			}
			draft = new WinkeyerSettings.Draft(WinkeyerSettings.defaults());
			WinkeyerSettings.Draft values = draft;
			stored.forEach((name, value) -> {
				try {
					WinkeyerSettings.Draft.class.getField(name.toString()).set(values, value.toString());
				} catch (ReflectiveOperationException ignored) {
					// a name no longer used
				}
			});
		} else if (legacyPreferences != null && Files.exists(legacyPreferences)) {
			// PrefsHandler reads ~/winkeyer-prefs.xml into its fields, which a new Draft copies
			new PrefsHandler();
			draft = new WinkeyerSettings.Draft();
		} else {
			draft = new WinkeyerSettings.Draft(WinkeyerSettings.defaults());
		}
		if (draft.winkeyerPort.isBlank()) {
			draft.winkeyerPort = profilePort;
		}
		return draft.snapshot();
	}

	public void save(WinkeyerSettings settings) throws IOException {
		Properties stored = new Properties();
		for (Map.Entry<String, String> entry : settings.values().entrySet()) {
			stored.setProperty(entry.getKey(), entry.getValue());
		}
		SettingsFiles.replace(file, tmp -> {
			try (OutputStream out = Files.newOutputStream(tmp)) {
				stored.store(out, "WinKeyer settings");
			}
		});
	}
}
