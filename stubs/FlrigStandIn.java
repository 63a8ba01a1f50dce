/*
 * Stand-in for flrig's XML-RPC server, for trying jLog's flrig radio type without flrig and a
 * radio. It answers HTTP POSTs of XML-RPC method calls from its own transceiver state:
 *   rig.get_xcvr, rig.get_vfo, rig.get_mode, rig.set_vfo <double>, rig.set_mode <string>,
 *   rig.get_modes; other methods get an XML-RPC fault.
 * Start:  java stubs/FlrigStandIn.java 12345     (jLog's flrig radio: 127.0.0.1, port 12345)
 * Typed lines change the state as the radio's knobs would: "f 7074000", "m CW".
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class FlrigStandIn {
	static volatile long frequency = 14074000;
	static volatile String mode = "USB";
	static final String[] MODES = {"LSB", "USB", "CW", "CW-R", "FM", "AM", "RTTY", "DATA-U"};

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 12345;
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", FlrigStandIn::handle);
		server.start();
		System.out.println("flrig stand-in on 127.0.0.1:" + port);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			line = line.trim();
			if (line.startsWith("f "))
				frequency = Long.parseLong(line.substring(2).trim());
			else if (line.startsWith("m "))
				mode = line.substring(2).trim().toUpperCase();
			System.out.println("now " + frequency + " " + mode);
		}
		Thread.currentThread().join();
	}

	static String value(String type, Object value) {
		return "<value><" + type + ">" + value + "</" + type + "></value>";
	}

	static void handle(HttpExchange exchange) {
		try {
			String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Matcher name = Pattern.compile("<methodName>\\s*([^<\\s]+)\\s*</methodName>").matcher(request);
			String method = name.find() ? name.group(1) : "";
			List<String> params = new ArrayList<>();
			Matcher param = Pattern.compile("<param>\\s*<value>\\s*(?:<(\\w+)>)?([^<]*)").matcher(request);
			while (param.find())
				params.add(param.group(2).trim());
			System.out.println("<- " + method + " " + params);
			String result;
			switch (method) {
				// rig.get_xcvr always answers with the same transceiver name here, while flrig
				// reports the rig it is set up to control.
				case "rig.get_xcvr" -> result = value("string", "IC-7300");
				case "rig.get_vfo" -> result = value("string", frequency);
				case "rig.get_mode" -> result = value("string", mode);
				case "rig.get_modes" -> {
					StringBuilder list = new StringBuilder("<value><array><data>");
					for (String m : MODES)
						list.append(value("string", m));
					result = list.append("</data></array></value>").toString();
				}
				case "rig.set_vfo" -> {
					frequency = (long) Double.parseDouble(params.get(0));
					result = value("string", "");
				}
				case "rig.set_mode" -> {
					mode = params.get(0).toUpperCase();
					result = value("string", "");
				}
				// flrig serves many more methods, such as those for PTT, split and bandwidth. Here
				// every method that is not in this switch gets an XML-RPC fault.
				default -> result = null;
			}
			String body = result != null
					? "<?xml version=\"1.0\"?><methodResponse><params><param>" + result + "</param></params></methodResponse>"
					: "<?xml version=\"1.0\"?><methodResponse><fault><value><struct><member><name>faultCode</name>"
							+ value("int", 1) + "</member><member><name>faultString</name>"
							+ value("string", "unknown method " + method) + "</member></struct></value></fault></methodResponse>";
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml");
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		} catch (Exception e) {
			System.out.println("flrig stand-in: " + e);
			exchange.close();
		}
	}
}
