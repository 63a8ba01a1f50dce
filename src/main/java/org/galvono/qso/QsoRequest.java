/*
 * Carries one QSO through lookup and save as an immutable request. The constructor takes two
 * separate QsoData objects from the caller's QSO: one is the working copy and one is the untouched
 * original. withQso and withLookupSubdivisions return new requests that keep the date, the
 * original and the save flag, and replace either the working QSO or the looked-up state and
 * county. Every getter returns a new Date or QsoData object rather than the stored field.
 */
package org.galvono.qso;

import java.util.Date;
import java.util.Objects;

public final class QsoRequest {
   private final Date date;
   private final QsoData qso;
   private final QsoData original;
   private final boolean saveRequested;
   private final String lookupState;
   private final String lookupCounty;

   public QsoRequest(Date date, QsoData qso, boolean saveRequested) {
      this.date = new Date(Objects.requireNonNull(date, "date").getTime());
      this.qso = new QsoData(Objects.requireNonNull(qso, "qso"));
      // The original is built as its own QsoData from the same argument, so later withQso calls
      // never change it. The null check on the line above has already rejected a null QSO.
      this.original = new QsoData(qso);
      this.saveRequested = saveRequested;
      // Lookup subdivisions start as empty strings, never null, until withLookupSubdivisions
      // supplies values.
      lookupState = "";
      lookupCounty = "";
   }

   private QsoRequest(QsoRequest source, QsoData enriched, String state, String county) {
      this.date = source.date();
      this.qso = new QsoData(enriched);
      // originalQso() already returns a new object, so the new request does not share its original
      // with the source request.
      this.original = source.originalQso();
      this.saveRequested = source.saveRequested;
      lookupState = state;
      lookupCounty = county;
   }

   public QsoRequest withQso(QsoData enriched) {
      // Keeps the current state and county, so a lookup result survives a later change to the QSO.
      return new QsoRequest(this, enriched, lookupState, lookupCounty);
   }

   public QsoRequest withLookupSubdivisions(String state, String county) {
      return new QsoRequest(this, qso, state, county);
   }

   public String lookupState() {
      return lookupState;
   }

   public String lookupCounty() {
      return lookupCounty;
   }

   public QsoData originalQso() {
      return new QsoData(original);
   }

   public Date date() {
      return new Date(date.getTime());
   }

   public QsoData qso() {
      return new QsoData(qso);
   }

   public boolean saveRequested() {
      return saveRequested;
   }
}
