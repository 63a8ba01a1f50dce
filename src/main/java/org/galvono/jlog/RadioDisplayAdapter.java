/*
 * Forwards radio events to a display callback through a SwingUpdates queue, keyed by each event's
 * slot and kind, and drops events that no longer apply by the time the queued task runs; close
 * shuts the queue down.
 */
package org.galvono.jlog;

import java.util.Objects;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.IntToLongFunction;

import org.galvono.radio.RadioEvent;

/** Routes radio updates to a specific session on the Swing thread. */
public final class RadioDisplayAdapter implements AutoCloseable {
	private final SwingUpdates updates = new SwingUpdates(16);
	private final IntToLongFunction currentSession;
	private final BooleanSupplier displayable;
	private final Consumer<RadioEvent> display;

	public RadioDisplayAdapter(IntToLongFunction currentSession, BooleanSupplier displayable,
	                           Consumer<RadioEvent> display) {
		this.currentSession = Objects.requireNonNull(currentSession);
		this.displayable = Objects.requireNonNull(displayable);
		this.display = Objects.requireNonNull(display);
	}

	public void onEvent(RadioEvent event) {
		updates.offer(event.slot + ":" + event.kind, () -> {
			// Both checks happen when the task runs, not when the event is offered, so an event
			// from a session the slot has since left, or one arriving after the display stops
			// being displayable, is discarded.
			if (displayable.getAsBoolean() && currentSession.applyAsLong(event.slot) == event.sessionId)
				display.accept(event);
		});
	}

	@Override
	public void close() {
		updates.close();
	}
}
