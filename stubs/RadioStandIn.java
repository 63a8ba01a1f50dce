/*
 * Stand-in for a transceiver's CAT port, for trying jLog's radio control without a radio.
 * It keeps its own VFO frequency and mode and answers from them, in one of two protocols:
 *   kenwood  ASCII commands ending in ';': FA; FAnnnnnnnnnnn; MD; MDn; IF; AI; AIn; ID; (and
 *            TX; RX; KY... which it only prints); with AI1/AI2 set it reports each change as IF.
 *   icom     CI-V frames FE FE 94 E0 cmd ... FD, radio address 94: 03 read frequency, 04 read
 *            mode, 05 set frequency, 06 set mode (answered FB, unknown commands FA); each change
 *            from the console is sent as a transceive frame (cmd 00) as well.
 * The port is a device path (one end of a socat pseudo-terminal pair) or a TCP port number:
 *   socat pty,raw,echo=0,link=/tmp/ttyRIG pty,raw,echo=0,link=/tmp/ttyJLOG &
 *   java stubs/RadioStandIn.java kenwood /tmp/ttyRIG      (jLog opens /tmp/ttyJLOG)
 *   java stubs/RadioStandIn.java icom 4533                (jLog's TCP radio: 127.0.0.1:4533)
 * Typed lines change the radio's own state as its knobs would: "f 7074000", "m CW".
 */
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class RadioStandIn {
	static final String[] KENWOOD_MODES = {"", "LSB", "USB", "CW", "FM", "AM", "RTTY", "", "", "PKT"};
	static final String[] ICOM_MODES = {"LSB", "USB", "AM", "CW", "RTTY", "FM"};
	static final int ADDRESS = 0x94;

	static boolean icom;
	static volatile long frequency = 14074000;
	static volatile String mode = "USB";
	static volatile int autoInformation = 0;
	static volatile OutputStream out;

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: java stubs/RadioStandIn.java kenwood|icom DEVICE|TCPPORT");
			return;
		}
		icom = args[0].equalsIgnoreCase("icom");
		Thread console = new Thread(RadioStandIn::console);
		console.setDaemon(true);
		console.start();
		if (args[1].matches("\\d+")) {
			try (ServerSocket server = new ServerSocket(Integer.parseInt(args[1]), 1, InetAddress.getLoopbackAddress())) {
				System.out.println("radio (" + args[0] + ") on TCP port " + args[1]);
				while (true) {
					try (Socket s = server.accept()) {
						System.out.println("client connected");
						serve(s.getInputStream(), s.getOutputStream());
					} catch (Exception e) {
						System.out.println("client gone: " + e.getMessage());
					}
					out = null;
				}
			}
		}
		System.out.println("radio (" + args[0] + ") on " + args[1]);
		serve(new FileInputStream(args[1]), new FileOutputStream(args[1]));
	}

	static void serve(InputStream in, OutputStream output) throws Exception {
		out = output;
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) >= 0) {
			frame.write(b);
			if (icom && b == 0xFD) {
				icomCommand(frame.toByteArray());
				frame.reset();
			} else if (!icom && b == ';') {
				kenwoodCommand(new String(frame.toByteArray(), StandardCharsets.ISO_8859_1).trim());
				frame.reset();
			}
		}
	}

	static synchronized void send(byte[] bytes) {
		try {
			if (out != null) {
				out.write(bytes);
				out.flush();
			}
		} catch (Exception e) {
			System.out.println("send: " + e.getMessage());
		}
	}

	static void sendText(String text) {
		send(text.getBytes(StandardCharsets.ISO_8859_1));
	}

	// ---------------------------------------------------------------- Kenwood
	static int kenwoodMode() {
		for (int i = 0; i < KENWOOD_MODES.length; i++)
			if (KENWOOD_MODES[i].length() > 0 && KENWOOD_MODES[i].equals(mode))
				return i;
		return 2;
	}

	static String kenwoodIF() {
		return "IF" + String.format("%011d", frequency) + "0000+00000000000" + kenwoodMode() + "0000000;";
	}

	static void kenwoodCommand(String command) {
		System.out.println("<- " + command);
		String reply = null;
		if (command.equals("FA;"))
			reply = String.format("FA%011d;", frequency);
		else if (command.matches("FA\\d{11};")) {
			frequency = Long.parseLong(command.substring(2, 13));
			changed();
		} else if (command.equals("MD;"))
			reply = "MD" + kenwoodMode() + ";";
		else if (command.matches("MD\\d;")) {
			int code = command.charAt(2) - '0';
			if (KENWOOD_MODES[code].length() > 0) {
				mode = KENWOOD_MODES[code];
				changed();
			} else
				reply = "?;";
		} else if (command.equals("IF;"))
			reply = kenwoodIF();
		else if (command.equals("AI;"))
			reply = "AI" + autoInformation + ";";
		else if (command.matches("AI\\d;"))
			autoInformation = command.charAt(2) - '0';
		else if (command.equals("ID;"))
			reply = "ID019;";
		else if (command.equals("TX;") || command.equals("RX;") || command.startsWith("KY"))
			System.out.println("   " + command);
		else
			reply = "?;";
		if (reply != null) {
			System.out.println("-> " + reply);
			sendText(reply);
		}
	}

	// ---------------------------------------------------------------- Icom
	static byte[] bcd(long value) {
		byte[] bytes = new byte[5];
		for (int i = 0; i < 5; i++) {
			bytes[i] = (byte) ((value / 10 % 10) << 4 | value % 10);
			value /= 100;
		}
		return bytes;
	}

	static long fromBcd(byte[] frame, int start) {
		long value = 0;
		for (int i = start + 4; i >= start; i--)
			value = value * 100 + ((frame[i] >> 4) & 0xF) * 10 + (frame[i] & 0xF);
		return value;
	}

	static void icomFrame(int to, int cmd, byte... data) {
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		frame.write(0xFE);
		frame.write(0xFE);
		frame.write(to);
		frame.write(ADDRESS);
		frame.write(cmd);
		frame.writeBytes(data);
		frame.write(0xFD);
		send(frame.toByteArray());
	}

	static int icomMode() {
		for (int i = 0; i < ICOM_MODES.length; i++)
			if (ICOM_MODES[i].equals(mode))
				return i;
		return 1;
	}

	static void icomCommand(byte[] frame) {
		StringBuilder hex = new StringBuilder();
		for (byte b : frame)
			hex.append(String.format("%02X ", b & 0xFF));
		System.out.println("<- " + hex);
		// skip leading FE bytes
		int i = 0;
		while (i < frame.length && (frame[i] & 0xFF) == 0xFE)
			i++;
		if (frame.length - i < 4 || (frame[i] & 0xFF) != ADDRESS)
			return;
		int from = frame[i + 1] & 0xFF;
		int cmd = frame[i + 2] & 0xFF;
		int data = i + 3;
		int dataLength = frame.length - 1 - data;
		if (cmd == 0x03)
			icomFrame(from, 0x03, bcd(frequency));
		else if (cmd == 0x04)
			icomFrame(from, 0x04, (byte) icomMode(), (byte) 1);
		else if (cmd == 0x05 && dataLength == 5) {
			frequency = fromBcd(frame, data);
			icomFrame(from, 0xFB);
			System.out.println("   frequency " + frequency);
		} else if (cmd == 0x06 && dataLength >= 1 && (frame[data] & 0xFF) < ICOM_MODES.length) {
			mode = ICOM_MODES[frame[data] & 0xFF];
			icomFrame(from, 0xFB);
			System.out.println("   mode " + mode);
		} else
			icomFrame(from, 0xFA);
	}

	// ---------------------------------------------------------------- front panel
	/** Reports a change: Kenwood with auto information on, Icom always (transceive). */
	static void changed() {
		if (icom) {
			icomFrame(0x00, 0x00, bcd(frequency));
			icomFrame(0x00, 0x01, (byte) icomMode(), (byte) 1);
		} else if (autoInformation > 0)
			sendText(kenwoodIF());
	}

	static void console() {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			String line;
			while ((line = in.readLine()) != null) {
				line = line.trim();
				if (line.startsWith("f "))
					frequency = Long.parseLong(line.substring(2).trim());
				else if (line.startsWith("m "))
					mode = line.substring(2).trim().toUpperCase();
				else if (line.length() > 0) {
					System.out.println("f <Hz> | m <mode>");
					continue;
				} else
					continue;
				System.out.println("now " + frequency + " " + mode);
				changed();
			}
		} catch (Exception e) {
			System.out.println("console: " + e.getMessage());
		}
	}
}
