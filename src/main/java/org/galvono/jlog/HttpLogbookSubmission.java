/*
 * Uploads logged QSOs to the HTTP logbook named by destination. All reads from the table happen on
 * the Swing thread through QsoSwing.call. There, each row is captured as a Contact holding its
 * snapshot and ADIF options, and the settings are fetched. The upload itself runs through
 * SwingFileTask: each contact is written as an ADIF record, sent with client, and the result is
 * recorded on the row. Results and errors go back to Feedback through QsoSwing.run.
 */
package org.galvono.jlog;

import java.awt.Component;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

import org.galvono.log.AdifExport;
import org.galvono.log.AdifLogWriter;
import org.galvono.log.LogSnapshot;
import org.galvono.qso.HttpQsoSubmission;
import org.galvono.qso.QsoLoggingService;

/** Sends QSOs to the external QRZ and Club Log logbooks from swing events. */
final class HttpLogbookSubmission {

	/**
	 * Receives outcomes on the Swing thread; multipleClubLogRows fires when more than one row is
	 * selected for Club Log, which this class refuses.
	 */
	interface Feedback {
		void multipleClubLogRows();
		void completed(HttpQsoSubmission.UploadResult result, boolean popup);
		void error(Exception failure);
	}

	static final class Settings {

		final Map<String, String> credentials;
		final boolean popup;

		Settings(final Map<String, String> credentials, final boolean popup) {
			// Map.copyOf makes an unmodifiable copy and throws on null keys or values, so later
			// changes to the caller's map do not reach an upload.
			this.credentials = Map.copyOf(credentials);
			this.popup = popup;
		}
	}

	/**
	 * Holds everything send needs for one QSO, so the background upload never reads the table
	 * model.
	 */
	private static final class Contact {

		final LoggedTableQso logged;
		final LogSnapshot records;
		final AdifExport options;

		Contact(final LoggedTableQso logged, final LogSnapshot records, final AdifExport options) {
			this.logged = logged;
			this.records = records;
			this.options = options;
		}
	}

	private static final class Batch {

		final List<Contact> contacts;
		final Settings settings;

		Batch(final List<Contact> contacts, final Settings settings) {
			// Stored as an unmodifiable copy, so the list cannot change while the background task
			// iterates it.
			this.contacts = List.copyOf(contacts);
			this.settings = settings;
		}
	}

	private final LogTableModel model;
	private final QsoLoggingService.Destination destination;
	private final HttpQsoSubmission client;
	private final Supplier<int[]> selectedModelRows;
	private final Supplier<Settings> settings;
	private final Function<LogSnapshot, AdifExport> exportOptions;
	private final Feedback feedback;
	private final Component owner;

	HttpLogbookSubmission(
			final LogTableModel model,
			final QsoLoggingService.Destination destination,
			final HttpQsoSubmission client,
			final Supplier<int[]> selectedModelRows,
			final Supplier<Settings> settings,
			final Function<LogSnapshot, AdifExport> exportOptions,
			final Feedback feedback,
			final Component owner) {

		this.model = Objects.requireNonNull(model, "mainTableModel");
		this.destination = Objects.requireNonNull(destination);
		this.client = Objects.requireNonNull(client);
		this.selectedModelRows = Objects.requireNonNull(selectedModelRows);
		this.settings = Objects.requireNonNull(settings);
		this.exportOptions = Objects.requireNonNull(exportOptions);
		this.feedback = Objects.requireNonNull(feedback);
		// owner is the only argument not checked for null; it is passed through to SwingFileTask.
		this.owner = owner;
	}

	/** Captures the selected rows on the Swing thread, then uploads them in a background task. */
	void submitSelection(final String updateKey) {
		try {
			// A null result means there is nothing to upload: either Club Log got more than one
			// row, after feedback was told, or the selection was empty, with no message.
			final Batch batch = QsoSwing.call(() -> {
				final int[] rows = selectedModelRows.get();
				if (destination == QsoLoggingService.Destination.CLUB_LOG && rows.length > 1) {
					feedback.multipleClubLogRows();
					return null;
				}
				if (rows.length == 0) {
					return null;
				}

				final List<Contact> contacts = new ArrayList<>(rows.length);
				for (final int row : rows) {
					contacts.add(capture(new LoggedTableQso(model, row)));
				}
				return new Batch(contacts, settings.get());
			});

			if (batch != null) {
				SwingFileTask.run(owner, "Uploading QSOs", () -> {
					send(batch, updateKey);
					return null;
				});
			}
		} catch (final Exception failure) {
			// Exceptions from capturing rows or starting the task are reported through
			// feedback.error on the Swing thread instead of being thrown.
			QsoSwing.run(() -> feedback.error(failure));
		}
	}

	void submitQso(final LoggedTableQso logged) {
		Objects.requireNonNull(logged, "logged");
		// Uploads one QSO with an empty update key and no Club Log row-count check; the capture
		// still happens on the Swing thread.
		final Batch batch = QsoSwing.call(() -> new Batch(List.of(capture(logged)), settings.get()));
		try {
			SwingFileTask.run(owner, "Uploading QSO", () -> {
				send(batch, "");
				return null;
			});
		} catch (final RuntimeException failure) {
			throw failure;
		} catch (final Exception failure) {
			throw new IllegalStateException(failure.getMessage(), failure);
		}
	}

	private Contact capture(final LoggedTableQso logged) {
		// The snapshot and its export options are taken now, on the calling thread, so later edits
		// to the table do not change what gets uploaded.
		final LogSnapshot records = logged.snapshot.exportSnapshot(new int[1]);
		return new Contact(logged, records, exportOptions.apply(records));
	}

	private void send(final Batch batch, final String updateKey) throws Exception {
		HttpQsoSubmission.UploadResult lastResult = null;
		for (final Contact contact : batch.contacts) {
			final StringWriter output = new StringWriter();
			new AdifLogWriter(output, contact.records, contact.options).write();
			final String document = output.toString();
			// Keeps only the text after the five-character "<eoh>" marker and removes CRLFs, so a
			// document like "header<eoh>\r\n<call:4>..." becomes the single-line record
			// "<call:4>...".
			final String adif = document.substring(document.indexOf("<eoh>") + 5).replace("\r\n", "");
			final HttpQsoSubmission.UploadResult result = client.upload(new HttpQsoSubmission.Request(
					destination, adif, batch.settings.credentials, updateKey));
			// Records the outcome on the logged row before any feedback is given.
			contact.logged.applyUpload(destination, result);
			// Every destination except QRZ reports each result as it arrives; for QRZ only the
			// last result is reported, after the loop.
			if (destination != QsoLoggingService.Destination.QRZ_LOG) {
				QsoSwing.run(() -> feedback.completed(result, batch.settings.popup));
			}
			lastResult = result;
		}

		// lastResult stays null when the batch is empty, so no completion is reported then.
		if (destination == QsoLoggingService.Destination.QRZ_LOG && lastResult != null) {
			final HttpQsoSubmission.UploadResult completed = lastResult;
			QsoSwing.run(() -> feedback.completed(completed, batch.settings.popup));
		}
	}
}
