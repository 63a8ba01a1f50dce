/*
 * Stand-in for a WinKeyer (K1EL host protocol), for trying jLog's WinKeyer window without the
 * device. A pseudo-terminal carries no DTR/RTS, which SerialWinkeyerTransport.open insists on, so
 * the stand-in takes the device's place at the program's WinkeyerTransport.Factory seam instead:
 * its main puts itself into MainLogFrame.winkeyerTransport and then starts jLog as JLog.main does.
 * The device side does the protocol work: Host Open (00 02) answered with revision 23, Host Close
 * (00 03), the parameter bytes of each command consumed, speed (02 n), clear buffer (0A), and
 * text sent at the set speed, each character echoed when it has been keyed, with busy/idle
 * status bytes (C4/C0) around it. What it receives is printed.
 * Start (after mvn compile):  java -cp target/classes:<class path> WinkeyerStandIn
 * then give the WinKeyer any port name in Tools > WinKeyer > Setup.
 */
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.galvono.jlog.JLog;
import org.galvono.jlog.MainLogFrame;
import org.galvono.winkeyer.WinkeyerTransport;

public class WinkeyerStandIn implements WinkeyerTransport {
	// number of parameter bytes of the commands 0x00 to 0x1F (0x00 is read with its sub-command)
	static final int[] PARAMETERS = {1, 1, 1, 1, 2, 3, 1, 0, 0, 1, 0, 1, 1, 1, 1, 15,
			1, 1, 1, 0, 1, 0, 1, 1, 1, 1, 1, 2, 1, 1, 0, 0};

	private final ConcurrentLinkedQueue<Integer> toHost = new ConcurrentLinkedQueue<Integer>();
	private final ArrayDeque<Character> text = new ArrayDeque<Character>();
	private final ArrayDeque<Integer> command = new ArrayDeque<Integer>();
	private final String name;
	private volatile boolean open;
	private volatile boolean closed;
	private volatile int speed = 20;
	private final StringBuilder sent = new StringBuilder();

	public WinkeyerStandIn(String name) {
		this.name = name;
		Thread keying = new Thread(this::key, "WinKeyer stand-in");
		keying.setDaemon(true);
		keying.start();
		System.out.println("WinKeyer stand-in opened as " + name);
	}

	public static void main(String[] args) {
		MainLogFrame.winkeyerTransport = WinkeyerStandIn::new;
		JLog.main(args);
	}

	@Override
	public long startupDelayMillis() {
		return 100L;
	}

	@Override
	public int read() {
		Integer value = toHost.poll();
		return value == null ? -1 : value;
	}

	@Override
	public synchronized void write(byte[] bytes) throws IOException {
		if (closed)
			throw new IOException("WinKeyer stand-in closed");
		for (byte b : bytes)
			receive(b & 0xff);
	}

	private void receive(int value) {
		command.addLast(value);
		Integer[] c = command.toArray(new Integer[0]);
		if (c[0] < 0x20) {
			// admin commands (0x00) have a sub-command; echo test and extension carry one byte more
			int length = c[0] != 0x00 ? 1 + PARAMETERS[c[0]]
					: c.length < 2 ? 2 : 2 + (c[1] == 0x04 || c[1] == 0x0f ? 1 : 0);
			if (c.length < length)
				return;
			command.clear();
			execute(c);
		} else {
			command.clear();
			if (open) {
				text.addLast((char) value);
				notifyAll();
			}
		}
	}

	private void execute(Integer[] c) {
		if (c[0] == 0x00) {
			if (c[1] == 0x02) {
				open = true;
				toHost.add(23);
				System.out.println("WinKeyer: host open, revision 23");
			} else if (c[1] == 0x03) {
				open = false;
				System.out.println("WinKeyer: host close");
			} else if (c[1] == 0x04) {
				toHost.add(c[2]);
			}
		} else if (c[0] == 0x02) {
			speed = c[1];
			System.out.println("WinKeyer: speed " + speed + " WPM");
		} else if (c[0] == 0x0f) {
			speed = c[2];
			System.out.println("WinKeyer: defaults loaded, speed " + speed + " WPM");
		} else if (c[0] == 0x0a) {
			text.clear();
			System.out.println("WinKeyer: buffer cleared");
		} else if (c[0] == 0x15) {
			toHost.add(text.isEmpty() ? 0xC0 : 0xC4);
		}
	}

	/** Keys the buffered text at the set speed, about ten dit lengths a character. */
	private void key() {
		try {
			while (!closed) {
				char ch;
				synchronized (this) {
					while (text.isEmpty() && !closed)
						wait(200);
					if (closed)
						return;
					ch = text.removeFirst();
				}
				toHost.add(0xC4);
				Thread.sleep((ch == ' ' ? 7 : 10) * 1200L / Math.max(5, speed));
				toHost.add((int) ch);
				sent.append(ch);
				System.out.println("WinKeyer sent: " + sent);
				synchronized (this) {
					if (text.isEmpty())
						toHost.add(0xC0);
				}
			}
		} catch (InterruptedException e) {
		}
	}

	@Override
	public synchronized void close() {
		closed = true;
		notifyAll();
		System.out.println("WinKeyer stand-in closed: " + name);
	}
}
