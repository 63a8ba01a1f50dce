/*
 * Turns a logging request into a new row of the live log table. appendQso first fills a one-row
 * staging LogTableModel from the QSO, its country and the request's lookups. Then, inside
 * QsoSwing.call, it finishes the comment-dependent fields, updates the rotor, appends the staged
 * row to the live model and registers the call and country. The constructor's callbacks report a
 * rotor change and a new row, and perform the save.
 */
package org.galvono.jlog;

import java.util.Locale;
import java.util.Objects;
import java.util.function.Supplier;

import org.galvono.adxin.ADX_Import;
import org.galvono.qso.QsoData;
import org.galvono.qso.QsoLoggingService;
import org.galvono.qso.QsoRequest;

/**
 * Adapter from the QSO logging service to the live log table model.
 */
public final class LogTableQsoWriter implements QsoLoggingService.LogWriter {
    /**
     * Live table that receives appended rows; this class reads and changes it only inside the
     * QsoSwing.call step.
     */
    private final LogTableModel model;
    private final StatusTableModel status;
    private final Supplier<Rotor> rotor;
    private final Runnable rotorChanged;
    private final Runnable rowAdded;
    private final Runnable save;

    public LogTableQsoWriter(LogTableModel model, StatusTableModel status, Supplier<Rotor> rotor,
                             Runnable rotorChanged, Runnable rowAdded, Runnable save) {
        this.model = Objects.requireNonNull(model, "model");
        this.status = Objects.requireNonNull(status, "status");
        this.rotor = Objects.requireNonNull(rotor, "rotor");
        this.rotorChanged = Objects.requireNonNull(rotorChanged, "rotorChanged");
        this.rowAdded = Objects.requireNonNull(rowAdded, "rowAdded");
        this.save = Objects.requireNonNull(save, "save");
    }

    @Override
    public LoggedTableQso appendQso(QsoRequest request, QsoLoggingService.CountryInfo country, String configuration,
                                    QsoLoggingService.Options options) {
        QsoData qso = request.qso(); QsoData original = request.originalQso();
        // A non-empty submode replaces the mode, so the mode column shows the submode.
        if (qso.submode != null && !qso.submode.isEmpty()) qso.mode = qso.submode;
        // Scratch model filled before the QsoSwing call, so only the steps that touch the live
        // model or rotor run inside it.
        LogTableModel staged = new LogTableModel(); staged.init(1, null); staged.addRow();
        staged.setValueAt(request.date(), 0, 0);
        staged.setValueAt(ADX_Import.formatTime(qso.timeOn), 0, 1);
        if (qso.timeOff != null && !qso.timeOff.isEmpty()) staged.setValueAt(ADX_Import.formatTime(qso.timeOff), 0, 9);
        String band = Util.convertFreqToFreqBand(qso.freq);
        staged.setValueAt(band, 0, 3); staged.setValueAt(qso.call, 0, 2);
        staged.setValueAt(qso.mode, 0, 4); staged.setValueAt(qso.sent, 0, 7);
        staged.setValueAt(qso.rcvd, 0, 8); staged.setValueAt(qso.pwr, 0, 5);
        staged.setValueAt(qso.name, 0, 10); staged.setValueAt(qso.comment, 0, 12);
        staged.setValueAt(qso.qth, 0, 11); staged.setValueAt(configuration, 0, 6);
        staged.setAdditional(qso.freq, 0, 12); staged.setAdditional(qso.submode, 0, 31);
        staged.setAdditional(Integer.toString(country.code), 0, 2); staged.setAdditional(qso.grid, 0, 19);
        staged.setAdditional(qso.cqz, 0, 8); staged.setAdditional(qso.ituz, 0, 7);
        staged.setAdditional(qso.lat, 0, 41); staged.setAdditional(qso.lon, 0, 42);
        staged.setAdditional(LogTableModel.parsePrefix(qso.call), 0, 10);
        staged.setAdditional(qso.mult, 0, 5); staged.setAdditional(qso.pts, 0, 6);
        // The request's looked-up state wins over the QSO's own state unless it is empty.
        staged.setAdditional(qso.ten_ten, 0, 28); staged.setAdditional(request.lookupState().isEmpty() ? qso.state : request.lookupState(), 0, 14);
        staged.setAdditional(request.lookupCounty(), 0, 16);
        // Each remapping copies one field of the original QSO into a chosen additional column.
        // Empty values, including those from unknown tags, leave the column as already set.
        for (QsoLoggingService.FieldMapping mapping : options.remapping) {
            String value = mappedValue(original, mapping.tag); if (!value.isEmpty()) staged.setAdditional(value, 0, mapping.additionalIndex);
        }
        staged.setAdditional(country.continent, 0, 11);
        return QsoSwing.call(() -> {
            // The row count taken before appending is the index given to updateUserDefinedRow and
            // LoggedTableQso for the new row.
            int row = this.model.getRowCount();
            // An '-A' prefix in either case is stripped and the rest trimmed: '-a  hello' becomes
            // 'hello' and '-A' alone becomes empty. The comment is dereferenced here, so it must
            // not be null.
            if (qso.comment.toUpperCase(Locale.ROOT).startsWith("-A")) { qso.comment = (qso.comment.length() > 2 ? qso.comment.substring(2) : "").trim(); staged.setValueAt(qso.comment, 0, 12); }
            // Completion flag from the comment: 'NC' in any case gives N, a leading '?' gives ?,
            // and anything else gives Y. Only non-Y values are written, to additional column 39.
            String complete = qso.comment.toUpperCase(Locale.ROOT).startsWith("NC") ? "N" : (qso.comment.startsWith("?") ? "?" : "Y");
            if (!complete.equals("Y")) staged.setAdditional(complete, 0, 39);
            Rotor position = rotor.get(); LatLonData remote = Rotor.contactPosition(qso.lat, qso.lon, qso.grid);
            position.setOtherPosition(remote); staged.setAdditional(position.distanceTo(remote), 0, 84); rotorChanged.run();
            // The counter is saved and restored, so whatever appendImportedRows does to qsoNumber
            // is undone.
            int nextNumber = this.model.qsoNumber;
            this.model.appendImportedRows(staged, 0); this.model.qsoNumber = nextNumber; this.model.updateUserDefinedRow(row);
            // Every QSO goes into the hash, but only complete ones register the country with the
            // status table.
            this.model.addToHash(qso.call, complete, band); if (complete.equals("Y")) status.registerKnownCountry(country.name, qso.dateOn, qso.call, band, qso.mode, "N", country.prefix, "N", "N");
            LoggedTableQso logged = new LoggedTableQso(this.model, row); rowAdded.run(); return logged;
        });
    }

    /**
     * Maps a remapping tag, in any case, to a QsoData field. Unknown tags give an empty string,
     * which the caller skips.
     */
    private static String mappedValue(QsoData qso, String tag) {
        switch (tag.toLowerCase(Locale.ROOT)) { case "rcvnr": return qso.rcvnr; case "sntnr": return qso.sntnr; case "misctext": return qso.misctext; case "state": return qso.state; case "section": return qso.section; case "exchange1": return qso.exchange1; case "sentexchange": return qso.sentexchange; default: return ""; }
    }

    @Override public void saveLog() { QsoSwing.run(save); }
}
