package org.galvono.qso;

/** Logs one QSO at a time. */
@FunctionalInterface
public interface QsoLogger {
    /**
     * Logs one QSO.
     *
     * @param request the QSO to log
     */
    void logQso(QsoRequest request);
}
