/*
 * Checks that keyer text goes out to the radio as cwx commands over a socket, without keying the
 * serial line, when the static CWX flag is set. A loopback ServerSocket plays the radio. The
 * controller set on MainLogFrame connects to it, and the test reads the command lines that the
 * keyer's characters produce. The static controller and the CWX flag are shared program state, so
 * they are closed and reset in a finally block.
 */
package org.galvono.flexradio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.galvono.jlog.Core;
import org.galvono.jlog.MainLogFrame;
import org.galvono.keyer.Keyer;
import org.galvono.keyer.SwingKeyerBindings;
import org.junit.jupiter.api.Test;

class FlexradioCwxTest {

	@Test
	void keyerTextGoesOutAsCwxSendWhenTheFlexradioIsInUse() throws Exception {
		AtomicBoolean keyed = new AtomicBoolean();
		// An ephemeral port on the loopback address, with a backlog of one connection. The
		// timeouts make the test fail instead of hanging when no connection or line arrives.
		try (ServerSocket peer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			peer.setSoTimeout(5000);
			// the frame's controller and flag as startRadioTools sets them for a FlexRadio address
			MainLogFrame.flexradioController = new SwingFlexradioController("127.0.0.1", load -> null, message -> {
			}, (host, errors) -> new FlexradioComm(new Socket(host, peer.getLocalPort()), errors));
			// Shared static flag that sends keyer text as cwx commands; it is reset in the finally
			// block.
			Core.IS_CWX = true;
			// The key callback sets keyed to true the first time a key-down arrives and ignores
			// key-up, so keyed records whether the line was ever keyed.
			Keyer keyer = new Keyer(new SwingKeyerBindings(down -> keyed.compareAndSet(false, down), n -> null));
			try {
				keyer.putstr("cq de");
				try (Socket radio = peer.accept()) {
					radio.setSoTimeout(5000);
					BufferedReader in = new BufferedReader(new InputStreamReader(radio.getInputStream(), StandardCharsets.US_ASCII));
					List<String> lines = new ArrayList<>();
					for (int i = 0; i < 6; i++)
						lines.add(in.readLine());
					assertEquals(List.of("C0|sub slice 0", "C1|cwx send \"c\"", "C2|cwx send \"q\"", "C3|cwx send \"\u007f\"",
							"C4|cwx send \"d\"", "C5|cwx send \"e\""), lines);
				}
				// The text reaches the radio only as network commands, so the keying callback must
				// never have seen a key-down.
				assertFalse(keyed.get(), "the RTS line was keyed");
			} finally {
				keyer.close();
				MainLogFrame.flexradioController.close();
				Core.IS_CWX = false;
			}
		}
	}
}
