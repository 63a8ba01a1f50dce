/*
 * Tests the WinKeyer host side against a device the test plays through WinkeyerTransport, and the
 * close path of the Swing setup dialog. Device logs every byte the host writes and queues answers
 * for read. Host Open (00 02) is answered with revision 23, and each single capital letter is
 * echoed. The protocol test checks the logged bytes by offset, so their order is part of what it
 * pins.
 */
package org.galvono.winkeyer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WinkeyerProtocolTest {

	/** The device side of the link, played by the test: it answers Host Open and echoes text. */
	static class Device implements WinkeyerTransport {
		final ByteArrayOutputStream received = new ByteArrayOutputStream();
		/**
		 * Filled in write and drained in read, which may run on different threads. read gives -1
		 * when nothing is queued.
		 */
		final ConcurrentLinkedQueue<Integer> toHost = new ConcurrentLinkedQueue<>();

		@Override
		public long startupDelayMillis() {
			return 0;
		}

		@Override
		public int read() {
			Integer value = toHost.poll();
			return value == null ? -1 : value;
		}

		@Override
		public synchronized void write(byte[] bytes) {
			received.writeBytes(bytes);
			// Only one-byte writes of A to Z are echoed. So "cq" echoes as C then Q only if the
			// host sends it uppercased, one byte per write.
			if (bytes.length == 2 && bytes[0] == 0x00 && bytes[1] == 0x02)
				toHost.add(23);
			else if (bytes.length == 1 && bytes[0] >= 'A' && bytes[0] <= 'Z')
				toHost.add((int) bytes[0]);
		}

		synchronized byte[] bytes() {
			return received.toByteArray();
		}

		@Override
		public void close() {
		}
	}

	@Test
	void hostOpenConfiguresThenSendsTextAndSpeed() throws Exception {
		Device device = new Device();
		BlockingQueue<String> events = new LinkedBlockingQueue<>();
		WinkeyerSettings.Draft draft = new WinkeyerSettings.Draft(WinkeyerSettings.defaults());
		draft.winkeyerPort = "test";
		draft.favouriteSpeed = "24";
		WinkeyerSettings settings = draft.snapshot();
		Winkeyer keyer = new Winkeyer(settings, name -> device, new Winkeyer.Listener() {
			@Override
			public void connected(int revision) {
				events.add("revision " + revision);
			}

			@Override
			public void echoed(String text, boolean paddle) {
				events.add("echo " + text);
			}

			@Override
			public void failed(String message) {
				events.add("failed " + message);
			}
		});
		keyer.start();
		try {
			assertEquals("revision 23", events.poll(5, TimeUnit.SECONDS));
			keyer.enqueue("cq");
			assertEquals("echo C", events.poll(5, TimeUnit.SECONDS));
			assertEquals("echo Q", events.poll(5, TimeUnit.SECONDS));
			keyer.setSpeed(30);
			// The pause gives the speed command time to be written before the log is copied.
			Thread.sleep(200);
			byte[] sent = device.bytes();
			// Host Open, the 16 defaults with the favourite speed, the extension for revision 20+
			assertArrayEquals(new byte[] {0x00, 0x02}, java.util.Arrays.copyOfRange(sent, 0, 2));
			assertArrayEquals(WinkeyerProtocol.defaults(settings), java.util.Arrays.copyOfRange(sent, 2, 18));
			// The favourite speed, set as the text "24", appears as the byte 24 at offset 4, the
			// third of the 16 setting bytes.
			assertEquals(24, sent[4]);
			// Revision 23 is at least 20, so the extension bytes 00 0F follow. Offset 20 is not
			// checked, and the text starts at 21.
			assertEquals(0x00, sent[18]);
			assertEquals(0x0f, sent[19]);
			assertEquals("CQ", new String(sent, 21, 2));
			// The speed change is command 02 followed by 30.
			assertArrayEquals(new byte[] {0x02, 30}, java.util.Arrays.copyOfRange(sent, 23, 25));
			// No failed event and no extra echo may have come.
			assertTrue(events.isEmpty(), events.toString());
		} finally {
			keyer.close();
		}
	}

	@Test
	void setupSavesAndClosesAfterTheKeyerWindowIsStopped(@TempDir Path home) throws Exception {
		Path file = home.resolve("winkeyer.properties");
		SwingWinkeyerController controller = new SwingWinkeyerController(null, null, null, null,
				new WinkeyerSettingsRepository(file, ""), null, CompletableFuture.completedFuture(null), null);
		try {
			// no port yet, so setup opens; the keyer window's close runs stop before Save
			SwingUtilities.invokeAndWait(controller::showSetup);
			WinkeyerSetupDialog[] setup = new WinkeyerSetupDialog[1];
			// Polls the open windows on the event thread, up to 50 × 100 ms, until the setup
			// dialog is showing.
			for (int i = 0; i < 50 && setup[0] == null; i++) {
				Thread.sleep(100);
				SwingUtilities.invokeAndWait(() -> {
					for (Window window : Window.getWindows())
						if (window instanceof WinkeyerSetupDialog && window.isDisplayable())
							setup[0] = (WinkeyerSetupDialog) window;
				});
			}
			// stop and the close button run in one event-thread task, so stop always comes before
			// the dialog saves and closes.
			SwingUtilities.invokeAndWait(() -> {
				controller.stop();
				setup[0].closeButton_actionPerformed(null);
			});
			for (int i = 0; i < 50 && setup[0].isDisplayable(); i++)
				Thread.sleep(100);
			// The settings file must exist and the dialog must have closed.
			assertTrue(Files.exists(file));
			assertFalse(setup[0].isDisplayable(), "setup window still locked open");
		} finally {
			SwingUtilities.invokeAndWait(controller::close);
		}
	}
}
