/*
 * Hooks an entry form can call around a contact: prepare, start, apply or end with the field
 * values, and clear. Every method defaults to doing nothing, and apply defaults to false.
 */
package org.galvono.winkeyer;

import java.util.function.Consumer;

/** Optional station context and callsign lookup used by the entry form. */
public interface WinkeyerEntryActions {
	default void prepare() {
	}

	default boolean apply(String callsign, String sent, String received, String name, String qth, String remarks) {
		return false;
	}

	/**
	 * The result goes to the consumer rather than being returned; the default never calls it.
	 */
	default void lookup(String callsign, Consumer<Details> result) {
	}

	default void start() {
	}

	default void end(String callsign, String sent, String received, String name, String qth, String remarks) {
	}

	default void clear() {
	}

	/** Result of a callsign lookup. */
	final class Details {
		public final String name;
		public final String qth;
		public final String status;

		public Details(String name, String qth, String status) {
			this.name = name;
			this.qth = qth;
			this.status = status;
		}
	}
}
