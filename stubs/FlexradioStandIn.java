/*
 * Stand-in for a FlexRadio's TCP API (port 4992), for trying jLog's FlexRadio window without a
 * radio. On connect it sends its version and handle lines; each "C<seq>|command" line is answered
 * "R<seq>|0|" (or "R<seq>|50000015|unknown command"), and it keeps the state the commands change:
 *   sub slice 0                    answered, then "S<handle>|slice 0 RF_frequency=... mode=... in_use=1"
 *   slice tune 0 <MHz>             new frequency, reported as a slice status
 *   slice set 0 mode=<mode>        new mode, reported as a slice status
 *   profile global load "<name>"   prints the profile loaded
 *   cwx send "<text>"              prints the CW text sent (0x7f stands for a space)
 *   cwx wpm <n>                    prints the CW speed
 * Start:  java stubs/FlexradioStandIn.java 4992   (profile: FlexRadio local address 127.0.0.1)
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class FlexradioStandIn {
	static String frequency = "14.074000";
	static String mode = "USB";
	static final String HANDLE = "1A2B3C4D";

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 4992;
		try (ServerSocket server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress())) {
			System.out.println("FlexRadio stand-in on 127.0.0.1:" + port);
			while (true) {
				Socket client = server.accept();
				new Thread(() -> serve(client)).start();
			}
		}
	}

	static void serve(Socket client) {
		try (client;
			 BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII));
			 PrintWriter out = new PrintWriter(client.getOutputStream(), true, StandardCharsets.US_ASCII)) {
			System.out.println("client connected");
			out.print("V1.4.0.0\n");
			out.print("H" + HANDLE + "\n");
			out.flush();
			boolean subscribed = false;
			String line;
			StringBuilder cw = new StringBuilder();
			while ((line = in.readLine()) != null) {
				System.out.println("<- " + line);
				int bar = line.indexOf('|');
				if (!line.startsWith("C") || bar < 2)
					continue;
				String seq = line.substring(1, bar);
				String command = line.substring(bar + 1);
				String code = "0";
				String message = "";
				boolean status = false;
				if (command.equals("sub slice 0")) {
					subscribed = true;
					status = true;
				} else if (command.startsWith("slice tune 0 ")) {
					frequency = command.substring("slice tune 0 ".length()).trim();
					status = true;
				} else if (command.startsWith("slice set 0 mode=")) {
					mode = command.substring("slice set 0 mode=".length()).trim();
					status = true;
				} else if (command.startsWith("profile global load ")) {
					System.out.println("   profile loaded: " + command.substring("profile global load ".length()));
				} else if (command.startsWith("cwx send ")) {
					String text = command.substring("cwx send ".length()).replace("\"", "").replace((char) 0x7f, ' ');
					cw.append(text);
					System.out.println("   CW: " + cw);
				} else if (command.startsWith("cwx wpm ")) {
					System.out.println("   CW speed " + command.substring("cwx wpm ".length()));
				} else {
					code = "50000015";
					message = "unknown command";
				}
				out.print("R" + seq + "|" + code + "|" + message + "\n");
				if (status && subscribed)
					out.print("S" + HANDLE + "|slice 0 RF_frequency=" + frequency + " mode=" + mode + " in_use=1\n");
				out.flush();
			}
			System.out.println("client gone");
		} catch (Exception e) {
			System.out.println("client: " + e.getMessage());
		}
	}
}
