/*
 * Most tests build a Radio against a peer the test runs itself and stop it in a finally block, so
 * a failed assertion leaves no threads or connections open. TCP peers listen on a ServerSocket
 * bound to port 0, so the system picks a free port, which is passed on as a string. The Icom bus
 * test skips the wire: it pushes CI-V bytes into radio.ibuf one at a time and takes the decoded
 * values from a RadioEvent queue filled by a listener.
 */
package org.galvono.radio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.galvono.jlog.CatTcpHandler;
import org.galvono.jlog.IcomReader;
import org.junit.jupiter.api.Test;

/**
 * Drives Radio with the rig definitions in conf/rigs against peers played by the test: a Kenwood
 * radio on TCP, an Icom CI-V bus fed byte by byte, and a rigctld answering its text protocol.
 */
class RadioProtocolTest {

	/** A Kenwood radio on TCP that keeps its frequency and mode and answers FA; and MD;. */
	static Thread kenwoodPeer(ServerSocket server) {
		Thread t = new Thread(() -> {
			try (Socket s = server.accept()) {
				InputStream in = s.getInputStream();
				OutputStream out = s.getOutputStream();
				// State is kept in the 11-digit form the FA reply carries. A set is stored as
				// characters 2 to 13, so "FA00007012000;" stores "00007012000". A shorter set
				// would throw and end the peer.
				String frequency = "00014074000";
				String mode = "2";
				StringBuilder cmd = new StringBuilder();
				int c;
				// Bytes are gathered until a ';' closes a command. Queries get a reply, sets only
				// change the stored value, and any other command is dropped without an answer.
				while ((c = in.read()) >= 0) {
					cmd.append((char) c);
					if (c != ';')
						continue;
					String command = cmd.toString();
					cmd.setLength(0);
					if (command.equals("FA;"))
						out.write(("FA" + frequency + ";").getBytes(StandardCharsets.ISO_8859_1));
					else if (command.equals("MD;"))
						out.write(("MD" + mode + ";").getBytes(StandardCharsets.ISO_8859_1));
					else if (command.startsWith("FA"))
						frequency = command.substring(2, 13);
					else if (command.startsWith("MD"))
						mode = command.substring(2, 3);
					out.flush();
				}
			} catch (Exception e) {
			}
		});
		t.setDaemon(true);
		t.start();
		return t;
	}

	@Test
	void kenwoodOverTcpSetsAndReadsFrequencyAndMode() throws Exception {
		try (ServerSocket server = new ServerSocket(0)) {
			kenwoodPeer(server);
			Radio radio = new Radio(0, null, null, "Other", "KENWOOD TS-2000", 9600, false, false, 0,
					false, true, "127.0.0.1", String.valueOf(server.getLocalPort()), false, false);
			// Waits at most 50 × 100 ms = 5 s for the TCP handler to report it is running. The
			// test goes on either way, and the asserts then show any failure.
			for (int i = 0; i < 50 && !radio.catTcpHandler.isRunning; i++)
				Thread.sleep(100);
			radio.isRadioOnline = true;
			try {
				// The peer starts at "00014074000", which reads back as 14074000 Hz, and at mode
				// "2", which the rig definition must map to "USB".
				assertEquals(14074000, radio.getCurrentFrequency(0, true));
				assertEquals("USB", radio.getCurrentMode(0, true));
				radio.setFrequency(7012000);
				radio.setMode("CW");
				// These reads pass only if the sets reached the peer in its format: the frequency
				// as 11 digits and CW as a one-character mode.
				assertEquals(7012000, radio.getCurrentFrequency(0, true));
				assertEquals("CW", radio.getCurrentMode(0, true));
			} finally {
				radio.stopRadio();
			}
		}
	}

	@Test
	void kenwoodAutoUpdateReplyReachesTheTcpObserversOnce() throws Exception {
		try (ServerSocket server = new ServerSocket(0)) {
			kenwoodPeer(server);
			Radio radio = new Radio(0, null, null, "Other", "KENWOOD TS-2000", 9600, true, false, 0,
					false, true, "127.0.0.1", String.valueOf(server.getLocalPort()), false, false);
			List<String> replies = new CopyOnWriteArrayList<>();
			radio.addTcpInputObserver(replies::add);
			for (int i = 0; i < 50 && !radio.catTcpHandler.isRunning; i++)
				Thread.sleep(100);
			radio.isRadioOnline = true;
			try {
				assertEquals(14074000, radio.getCurrentFrequency(0, true));
				// The half-second pause lets a second delivery of the same reply arrive before
				// counting, so a duplicate would push the count to 2.
				Thread.sleep(500);
				assertEquals(1, replies.stream().filter("FA00014074000;"::equals).count());
			} finally {
				radio.stopRadio();
			}
		}
	}

	@Test
	void icomFramesAreEncodedAndDecoded() throws Exception {
		// null streams: the radio is built without a port, as for a test
		Radio radio = new Radio(0, null, null, "Icom", "IC-7300", 19200, true, false, 0, false,
				false, "", "", false, false);
		BlockingQueue<RadioEvent> events = new LinkedBlockingQueue<>();
		radio.addListener(events::add);
		Radio.IcomMonitor monitor = radio.new IcomMonitor();
		monitor.start();
		try {
			// Frequencies travel as BCD, two digits per byte, least significant byte first. So 00
			// 40 07 14 00 reads backwards as 00 14 07 40 00, that is 14,074,000 Hz.
			assertEquals("FEFE94E0050040071400FD", radio.encodeFrequency(
					radio.rigTableModel.getSetFrequencyCommand(radio.modelIndex), 14074000));
			// the echo of our own query (from E0) is skipped, the transceive frame of the radio
			// (94) is read, then a mode reply
			int[] bus = {0xFE, 0xFE, 0x94, 0xE0, 0x03, 0xFD,
					0xFE, 0xFE, 0x00, 0x94, 0x00, 0x00, 0x40, 0x07, 0x14, 0x00, 0xFD,
					0xFE, 0xFE, 0xE0, 0x94, 0x04, 0x03, 0x01, 0xFD};
			for (int b : bus)
				radio.ibuf.put(b);
			// poll waits at most 5 s. If no event comes it returns null, and the next line fails
			// instead of the test hanging.
			RadioEvent frequency = events.poll(5, TimeUnit.SECONDS);
			assertEquals(RadioEvent.Kind.FREQUENCY, frequency.kind);
			assertEquals("14074000", frequency.value);
			assertEquals("CW", events.poll(5, TimeUnit.SECONDS).value);
			int[] reply = {0xFE, 0xFE, 0xE0, 0x94, 0x03, 0x00, 0x20, 0x01, 0x07, 0x00, 0xFD};
			// This is a reply from the radio to E0, command 03, whose BCD 00 20 01 07 00 gives
			// 7,012,000 Hz.
			assertEquals(7012000, radio.parseFrequencyResponse(reply, reply.length));
		} finally {
			radio.stopRadio();
		}
	}

	@Test
	void hamlibSetReadsItsReplyBeforeTheNextPoll() throws Exception {
		try (ServerSocket server = new ServerSocket(0)) {
			Thread peer = new Thread(() -> {
				try (Socket s = server.accept()) {
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
					PrintWriter out = new PrintWriter(s.getOutputStream(), true);
					String frequency = "14074000";
					String line;
					while ((line = in.readLine()) != null) {
						if (line.equals("f"))
							out.println(frequency);
						else if (line.startsWith("F ")) {
							frequency = line.substring(2);
							out.println("RPRT 0");
						}
					}
				} catch (Exception e) {
				}
			});
			peer.setDaemon(true);
			peer.start();
			Radio radio = new Radio(0, null, null, "Other", "KENWOOD TS-2000", 0, false, true, 600,
					false, false, "127.0.0.1", String.valueOf(server.getLocalPort()), false, true);
			try {
				radio.setFrequency(3573000);
				// If the set left its "RPRT 0" unread, this query would pick that line up instead
				// of the frequency, and the value would not match.
				assertEquals(3573000, radio.getCurrentFrequency(0, true));
			} finally {
				radio.stopRadio();
			}
		}
	}

	/** CI-V over TCP: a stray end byte before the first frame is skipped, and the frame still comes through. */
	@Test
	void icomTcpFrameAfterStrayBytesIsDelivered() throws Exception {
		byte[] frame = {(byte) 0xFE, (byte) 0xFE, (byte) 0xE0, (byte) 0x94, 0x03, 0x00, 0x40, 0x07, 0x14, 0x00, (byte) 0xFD};
		try (ServerSocket server = new ServerSocket(0)) {
			Thread peer = new Thread(() -> {
				try (Socket s = server.accept()) {
					OutputStream out = s.getOutputStream();
					// 00 FD arrive ahead of any preamble, FD being the CI-V end byte. The 300 ms
					// pause sends them apart from the frame, which must still come through whole.
					out.write(new byte[] {0x00, (byte) 0xFD});
					out.flush();
					Thread.sleep(300);
					out.write(frame);
					out.flush();
					Thread.sleep(3000);
				} catch (Exception e) {
				}
			});
			peer.setDaemon(true);
			peer.start();
			CatTcpHandler tcp = new CatTcpHandler("127.0.0.1", server.getLocalPort());
			tcp.startConnection("127.0.0.1", server.getLocalPort());
			IcomReader reader = new IcomReader(tcp);
			try {
				assertArrayEquals(frame, reader.pollMessage(3000));
			} finally {
				reader.stop();
				tcp.stopConnection();
			}
		}
	}

	@Test
	void sMeterReadingReturnsAfterARejectedReplyAndAfterStop() {
		Radio radio = new Radio(0, null, null, "Icom", "IC-7300", 19200, true, false, 0, false,
				false, "", "", false, false);
		radio.response = 0;    // as after an FB or error reply
		// assertTimeoutPreemptively runs the read in another thread and fails if it takes over 10
		// s. After stopRadio the same read must return 0 within a second.
		assertEquals(0, assertTimeoutPreemptively(Duration.ofSeconds(10), radio::getS_MeterReading));
		radio.stopRadio();
		assertEquals(0, assertTimeoutPreemptively(Duration.ofSeconds(1), radio::getS_MeterReading));
	}
}
