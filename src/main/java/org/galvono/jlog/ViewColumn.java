/*
 * Holds a column's required non-null name together with its width, both unchangeable.
 */
package org.galvono.jlog;

import java.util.Objects;

final class ViewColumn {
    final String name;
    final int width;

    ViewColumn(String name, int width) {
        this.name = Objects.requireNonNull(name, "name");
        this.width = width;
    }
}
