/*
 * Thin subclass of QsoData; the second constructor copies from another QsoData through the
 * superclass.
 */
package org.galvono.jlog;

import org.galvono.qso.QsoData;

/**
 * QSO data.
 */
public class QSO extends QsoData {

  public QSO() {
  }

  public QSO(QsoData other) {
    super(other);
  }

}
