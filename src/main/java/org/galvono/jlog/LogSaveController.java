/*
 * Exports the log table to a file in three stages: a snapshot of the full model, and optionally of
 * the rows shown in the table, is taken inside QsoSwing.call; SwingFileTask.run writes the file
 * from that snapshot; and QsoSwing.run then updates the model's character set, header and dirty
 * state. An exception from any stage is shown in a dialog, or printed to standard error when there
 * is no owner, and makes save return false.
 */
package org.galvono.jlog;

import java.awt.Component;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.galvono.log.LogFiles;
import org.galvono.log.LogSnapshot;

/**
 * CSV export of the log table; the file itself is written by a background task.
 */
final class LogSaveController {
    private LogSaveController() {
    }

    /**
     * Holds what was captured before writing: records is what gets written, source is the
     * full-model snapshot later compared with the live model, and complete says whether records
     * covers every model row.
     */
    private static final class Capture {
        final LogSnapshot records;
        final LogSnapshot source;
        final boolean complete;

        Capture(LogSnapshot records, LogSnapshot source, boolean complete) {
            this.records = records;
            this.source = source;
            this.complete = complete;
        }
    }

    /**
     * Save the log to a file.  With {@code fromView} the rows currently shown in
     * the table are exported in view order; otherwise the full model is exported.
     */
    static boolean save(LogTableModel model, JTable table,
                        boolean fromView, String filename, boolean temporary,
                        String backup, Component owner) {
        try {
            // LogViewRows.capture throws off the event dispatch thread, so this lambda must run
            // there, and both snapshots are taken together in one step.
            Capture capture = QsoSwing.call(() -> {
                LogSnapshot source = model.exportSnapshot(null);
                int[] rows = fromView ? LogViewRows.capture(table, false) : null;
                // A filtered view showing 40 of 50 rows gives complete false, while a view showing
                // all 50 rows, even re-sorted, counts as complete.
                return new Capture(rows == null ? source : model.exportSnapshot(rows), source,
                        rows == null || rows.length == source.rows().size());
            });
            // The writer reads only the captured snapshot and never the live model.
            SwingFileTask.run(owner, "Saving log file", () -> {
                LogFiles.writeCsv(Path.of(filename), capture.records);
                return null;
            });
            QsoSwing.run(() -> {
                model.charSet = "UTF-8";
                model.header =
                    "Date;Time;Station;Frq;Mode;Pwr;Conf;Sent;Rcvd;End;Name;QTH;Remarks;" +
                    "S;R;DXCC;STX;SRX;Mult;Pts;ITU;CQ;ContID;Pfx;Cont;Freq;RXpwr;State;Prov;County;QSL Via;Age;Grid;" +
                    "QslRdt;QslSdt;Sect;Iota;Prop;Qslmsg;Satmod;Satnm;Tenten;Addr;Notes;Submode;" +
                    "DOK;OBL;JCC;JCG;BandRX;QRP;SWL;Cmpl;QSO#;Lat;Lon;" +
                    "eqslS;eqslR;eqslS_Dt;eqslR_Dt;lotwS;lotwR;lotwS_Dt;lotwR_Dt;Rig;Az;El;Eq;" +
                    "FI;MB;MSSH;Bursts;Pings;Op;QRZupl;ClLupl;Sig;SigInf;Key;Config;Email;" +
                    "S_via;R_via;Q;ud1;ud2;Web;SrxSt;StxSt;FreqRx;Rnd;A_Ix;A_Path;Check;Class;" +
                    "CredSub;CredGr;Dist;IotaIId;K_Ix;Prec;SFI;ud3;ud4;ud5;ud6;ud7;ud8;" +
                    "V_St;ContOp;SKCC;FISTS;USACA;VUCC;SOTAref;AwSub;AwGtd;QrzUlSts;QrzUlDt;" +
                    "ClUlSt;ClUlDt;HrdUlSt;HrdUlDt;Uksmg;Pkey;WWFFr;POTAr;Reg;eQslAg;" +
                    "MkInf;MkTy;QslMsgR;Skey;HlEuUlSt;HlEuUlDt;HqUlSt;HqUlDt;DclQrDt;DclQsDt;" +
                    "DclS;DclR;QrzDlSt;QrzDlDt;ExchS;ExchR;Alt;SpN;SpM;SpL;SpK;SpJ;SpI;SpH;SpG;SpF;SpE;SpD;SpC;SpB;SpA";
                // Reached only after the write returned without throwing, so a failed write leaves
                // the dirty flag and the backup file alone.
                completeSave(model, capture.source, capture.complete, temporary, backup);
            });
            return true;
        } catch (Exception failure) {
            if (owner != null) {
                QsoSwing.showMessageDialog(owner, "File save: error=" + failure.getMessage(),
                    "ERROR", JOptionPane.ERROR_MESSAGE);
            } else {
                System.err.println("File save: error=" + failure.getMessage());
            }
            return false;
        }
    }

    /**
     * Clears the dirty flag only for a permanent, full export whose snapshot still matches the
     * model. If rows changed during the write, the model is marked dirty instead. Before clearing,
     * the backup file is emptied, and an IOException there is rethrown as IllegalStateException.
     */
    static void completeSave(LogTableModel model, LogSnapshot source, boolean complete,
                             boolean temporary, String backup) {
        if (temporary || !complete) {
            return;
        }
        if (!model.matchesSnapshot(source)) {
            model.setTableDirty(true);
            return;
        }
        try (OutputStream ignored = Files.newOutputStream(Path.of(backup))) {
            // Opening the stream truncates the backup file.
        } catch (IOException failure) {
            throw new IllegalStateException(failure);
        }
        model.setTableDirty(false);
    }
}
