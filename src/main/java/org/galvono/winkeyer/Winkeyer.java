/*
 * Drives a WinKeyer over a serial transport. Callers on any thread queue text and commands under
 * this object's lock, and one daemon worker thread opens the port, performs Host Open, then loops:
 * it reads device bytes and writes at most one queued item per pass. Commands always go out before
 * text. Text is held back while halted or while either of status bits 0x03 is set. A generation
 * counter rises on flush, on close and on some status bytes, so producers can tell their queued
 * text was discarded; close sets a flag the worker polls and interrupts it, and the worker then
 * restores the device and closes the port.
 */
package org.galvono.winkeyer;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;
import java.util.Objects;

import org.galvono.keyer.MacroContext;

/** Owns a WinKeyer worker thread, its pacing queue and device state. */
public final class Winkeyer implements AutoCloseable {
	/** Receives WinKeyer state changes from the worker thread. */
	public interface Listener {
		/**
		 * Called once, from the worker, with the revision byte Host Open returned, always 1 to
		 * 127.
		 */
		default void connected(int revision) {
		}

		default void disconnected() {
		}

		default void speedChanged(int speed) {
		}

		default void statusChanged(int status) {
		}

		/**
		 * Receives the whole unsent text after every change, from whichever thread made the
		 * change, while the keyer's lock is held.
		 */
		default void queuedText(String text) {
		}

		/**
		 * paddle is true when the last status byte had bit 0x02 set; text may begin with a space
		 * marking a pause.
		 */
		default void echoed(String text, boolean paddle) {
		}

		default void failed(String message) {
		}
	}

	private final WinkeyerSettings settings;
	private final WinkeyerTransport.Factory factory;
	private final Listener listener;
	/**
	 * Unsent characters, capped at CAPACITY; the worker takes one from the front per pass.
	 */
	private final Deque<Character> text = new ArrayDeque<>();
	/**
	 * Pending command byte sequences, capped at 128, always drained before any text.
	 */
	private final Deque<byte[]> commands = new ArrayDeque<>();
	private volatile boolean closed;
	private volatile boolean connected;
	private volatile boolean halted;
	private volatile boolean terminated;
	private volatile boolean trackSpeedPot = true;
	private volatile int speed;
	private volatile int status;
	private Thread worker;
	/**
	 * Time of the previous echoed character, 0 until the first echo, used to insert word gaps.
	 */
	private long lastEcho;
	/**
	 * Raised whenever queued text is discarded, so enqueue(value, generation) refuses a producer
	 * holding an older value.
	 */
	private long queueGeneration;

	public Winkeyer(WinkeyerSettings settings, WinkeyerTransport.Factory factory, Listener listener) {
		this.settings = Objects.requireNonNull(settings);
		this.factory = Objects.requireNonNull(factory);
		this.listener = Objects.requireNonNull(listener);
		speed = settings.number("favouriteSpeed");
	}

	public synchronized void start() {
		if (worker != null || closed) {
			return;
		}
		worker = new Thread(this::run, "jLog WinKeyer");
		worker.setDaemon(true);
		worker.start();
	}

	public synchronized boolean putstr(String value, MacroContext context) {
		return enqueue(WinKeyerCore.expand(value, context, listener::failed));
	}

	public synchronized long queueGeneration() {
		return queueGeneration;
	}

	public synchronized boolean enqueue(String value, long generation) {
		return generation == queueGeneration && enqueue(value);
	}

	public synchronized boolean enqueue(String value) {
		if (closed) {
			return false;
		}
		// Example: "cq\r\n" becomes "CQ  " because each line-break character maps to a space.
		var normalized = value.toUpperCase(Locale.ROOT).replace('\n', ' ').replace('\r', ' ');
		for (var i = 0; i < normalized.length(); i++) {
			var ch = normalized.charAt(i);
			// Only ' ' through '_' plus '|' pass. The whole string is checked before anything is
			// queued, so a rejected string leaves the queue unchanged.
			if (ch < ' ' || ch > '_' && ch != '|') {
				listener.failed("Unsupported WinKeyer character: " + normalized.charAt(i));
				return false;
			}
		}
		// A string that does not fit entirely is refused outright rather than partly queued.
		if (normalized.length() > CAPACITY - text.size()) {
			listener.failed("WinKeyer transmission buffer is full");
			return false;
		}
		for (var i = 0; i < normalized.length(); i++) {
			text.addLast(normalized.charAt(i));
		}
		publishQueue();
		return true;
	}

	public synchronized void backspace() {
		if (!text.isEmpty()) {
			text.removeLast();
			publishQueue();
		} else {
			// With no unsent character left to remove, the 0x08 command goes to the device
			// instead.
			command(WinkeyerProtocol.bytes(0x08));
		}
	}

	public synchronized void flush() {
		if (closed) {
			return;
		}
		queueGeneration++;
		text.clear();
		halted = false;
		// Pending halt/continue, 0x08 and earlier 0x0a commands are dropped, and a single 0x0a
		// goes to the front so it is the next item written.
		commands.removeIf(bytes -> bytes[0] == 0x06 || bytes[0] == 0x08 || bytes[0] == 0x0a);
		commands.addFirst(WinkeyerProtocol.bytes(0x0a));
		publishQueue();
	}

	public synchronized void halt() {
		halted = true;
		command(WinkeyerProtocol.bytes(0x06, 0x01));
	}

	public synchronized void cont() {
		halted = false;
		command(WinkeyerProtocol.bytes(0x06, 0x00));
	}

	public synchronized int setSpeed(int value) {
		if (value < 5 || value > 99) {
			throw new IllegalArgumentException("Speed must be 5 to 99 WPM");
		}
		speed = value;
		command(WinkeyerProtocol.bytes(0x02, speed));
		listener.speedChanged(speed);
		return speed;
	}

	public int speed() {
		return speed;
	}

	public boolean isHalted() {
		return halted;
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean isClosed() {
		return closed;
	}

	/** Indicates whether the worker thread has finished. */
	public boolean isTerminated() {
		return terminated;
	}

	public boolean isTrackSpeedPot() {
		return trackSpeedPot;
	}

	public void trackSpeedPot(boolean value) {
		trackSpeedPot = value;
	}

	public synchronized int queuedCount() {
		return text.size();
	}

	private void command(byte[] bytes) {
		if (closed) {
			return;
		}
		// A new speed (0x02) or halt/continue (0x06) command replaces any pending one of the same
		// kind, so only the latest value is sent.
		if (bytes[0] == 0x02 || bytes[0] == 0x06) {
			commands.removeIf(pending -> pending[0] == bytes[0]);
		}
		if (commands.size() >= 128) {
			listener.failed("WinKeyer command queue is full");
			return;
		}
		commands.addLast(bytes);
	}

	private void publishQueue() {
		var value = new StringBuilder(text.size());
		for (var ch : text) {
			value.append(ch.charValue());
		}
		listener.queuedText(value.toString());
	}

	private void run() {
		WinkeyerTransport port = null;
		var hostOpened = false;
		try {
			port = factory.open(settings.get("winkeyerPort"));
			Thread.sleep(port.startupDelayMillis());
			if (closed) {
				return;
			}
			// Host Open; a reply byte from 1 to 127 is taken as the revision and must arrive
			// within two seconds.
			port.write(WinkeyerProtocol.bytes(0x00, 0x02));
			hostOpened = true;
			var revision = -1;
			var deadline = System.nanoTime() + 2_000_000_000L;
			while (!closed && System.nanoTime() < deadline) {
				var value = port.read();
				if (value > 0 && value < 128) {
					revision = value;
					break;
				}
				Thread.sleep(10);
			}
			if (closed) {
				return;
			}
			if (revision < 1) {
				throw new IOException("WinKeyer did not answer Host Open on " + settings.get("winkeyerPort"));
			}
			port.write(WinkeyerProtocol.defaults(settings));
			// The second configuration sequence is sent only to revision 20 or later.
			if (revision >= 20) {
				port.write(WinkeyerProtocol.extension(settings));
			}
			connected = true;
			listener.connected(revision);
			listener.speedChanged(speed);
			while (!closed) {
				// Reads at most 64 bytes per pass, so incoming data cannot hold off writing
				// indefinitely.
				for (var i = 0; i < 64; i++) {
					var value = port.read();
					if (value < 0) {
						break;
					}
					receive(value);
				}
				byte[] outgoing = null;
				// The item is chosen under the lock but written outside it, so callers never wait
				// on serial I/O. With the 10 ms sleep, at most about 100 items are written per
				// second.
				synchronized (this) {
					if (!commands.isEmpty()) {
						outgoing = commands.removeFirst();
					} else if (!halted && (status & 0x03) == 0 && !text.isEmpty()) {
						outgoing = WinkeyerProtocol.bytes(text.removeFirst().charValue());
						publishQueue();
					}
				}
				if (outgoing != null && !closed) {
					port.write(outgoing);
				}
				Thread.sleep(10);
			}
		} catch (InterruptedException ex) {
			if (!closed) {
				listener.failed("WinKeyer interrupted");
			}
		} catch (IOException | RuntimeException ex) {
			if (!closed) {
				listener.failed("WinKeyer: " + ex.getMessage());
			}
		} finally {
			// Setting closed here makes later enqueue and command calls no-ops after a failure as
			// well as after close().
			closed = true;
			connected = false;
			if (port != null) {
				// The restore bytes are written only if Host Open was sent, and each is attempted
				// on its own.
				if (hostOpened) {
					try {
						port.write(WinkeyerProtocol.bytes(0x0a));
					} catch (IOException | RuntimeException ignored) {
						// Best-effort cleanup before the port is closed.
					}
					try {
						port.write(WinkeyerProtocol.bytes(0x0b, 0));
					} catch (IOException | RuntimeException ignored) {
						// Best-effort cleanup before the port is closed.
					}
					try {
						port.write(WinkeyerProtocol.bytes(0x00, 0x03));
					} catch (IOException | RuntimeException ignored) {
						// Best-effort cleanup before the port is closed.
					}
				}
				try {
					port.close();
				} catch (IOException | RuntimeException ex) {
					listener.failed("WinKeyer close: " + ex.getMessage());
				}
			}
			terminated = true;
			listener.disconnected();
		}
	}

	private synchronized void receive(int value) {
		// Bytes whose top two bits are 11 are status, 10 are speed-pot readings, and other
		// printable bytes are echoes.
		if ((value & 0xc0) == 0xc0) {
			status = value;
			if ((status & 0x02) != 0) {
				// Status bit 0x02 discards all unsent text and raises the generation.
				queueGeneration++;
				text.clear();
				publishQueue();
			}
			listener.statusChanged(status);
		} else if ((value & 0xc0) == 0x80) {
			if (trackSpeedPot) {
				// Example: pot byte 0x85 gives 0x85 & 0x3f = 5, so with minimumSpeed 10 the speed
				// becomes 15. setSpeed also queues the 0x02 command back to the device.
				setSpeed(Math.min(99, settings.number("minimumSpeed") + (value & 0x3f)));
			}
		} else if (value >= 32 && value < 127) {
			var paddle = (status & 0x02) != 0;
			var now = System.currentTimeMillis();
			// A space is prepended when more than 40000/speed ms have passed since the last echo,
			// for example 2000 ms at 20 WPM; the first echo never gets one.
			var gap = lastEcho != 0 && now - lastEcho > 40_000 / speed ? " " : "";
			lastEcho = now;
			var ch = paddle
					? Character.toLowerCase((char) value)
					: Character.toUpperCase((char) value);
			listener.echoed(gap + ch, paddle);
		}
	}

	@Override
	public synchronized void close() {
		closed = true;
		queueGeneration++;
		text.clear();
		commands.clear();
		// A worker that never started cannot set terminated, so it is set here.
		if (worker != null) {
			worker.interrupt();
		} else {
			terminated = true;
		}
	}

	/** Waits for the transport to be closed by the worker thread. */
	public void awaitClosed(long millis) throws InterruptedException {
		Thread current;
		synchronized (this) {
			current = worker;
		}
		// Joining from the worker itself would only wait out the timeout, so that case returns at
		// once.
		if (current != null && current != Thread.currentThread()) {
			current.join(millis);
		}
	}

	private static final int CAPACITY = 16384;
}
