/*
 * Runs a text command server on a TCP port for one radio, serving one client at a time until
 * stopServer is called. run binds the ServerSocket once and accepts a client. It then reads
 * commands ending in ';' and answers frequency and mode queries from
 * RadioController.getRadio(radioIndex). It also passes RX/TX, frequency and mode changes back to
 * that radio. When the radio auto-refreshes, its refresher is paused and isIgnoreExisting is set
 * for the length of each session; both are cleared when the session or the thread ends.
 */
package org.galvono.jlog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;

import org.galvono.radio.RadioController;

public class CatServer extends Thread {
	public int socketServerPort = -1;
	/**
	 * Zero-based radio slot passed to RadioController.getRadio and to the radio's getters; log
	 * messages print it plus one.
	 */
	public int radioIndex = -1;

	/**
	 * Bound once on the first pass and reused for later clients; socket holds only the current
	 * client and is replaced on each accept.
	 */
	ServerSocket sSocket = null;
	Socket socket = null;
	InputStream input = null;
	InputStreamReader streamReader = null;
	BufferedReader reader = null;
	OutputStream output = null;
	PrintWriter writer = null;
	/**
	 * Volatile because stopServer sets it from another thread while run's loops poll it.
	 */
	private volatile boolean isStopping = false;
	/**
	 * Last frequency in Hz read from or set on the radio; replies zero-pad it to 11 digits.
	 */
	int freq = 0;
	boolean isTrace = false;
	/**
	 * True only during a session that paused auto-refresh; passed as the second argument of
	 * getCurrentFrequency and getCurrentMode.
	 */
	private boolean isIgnoreExisting = false;
	
	
	public CatServer(int radioIndex, int serverPort) {
		this.socketServerPort = serverPort;
		this.radioIndex = radioIndex;
	}

	/**
	 * Ends the server: closing the sockets ends a waiting accept or read, and the loops see
	 * isStopping.
	 */
	public void stopServer() {
		// The flag is set before closing so that the accept loop, which only sleeps and retries on
		// IOException, sees it and exits instead of retrying on the closed ServerSocket forever.
		isStopping = true;
		try {
			if (sSocket != null)
				sSocket.close();
			if (socket != null)
				socket.close();
		} catch (IOException e) {
		}
	}

  @Override
	public void run() {
		try {
			// A failed initial read is only logged; freq falls back to 0 and the server still
			// starts.
			freq = RadioController.getRadio(radioIndex).getCurrentFrequency(radioIndex, false);
		} catch (Exception e) {
			System.err.println("CAT Server could not fetch frequency, radio= " + (radioIndex + 1));
			freq = 0;
		}
		// One pass per client session; passes repeat until stopServer sets isStopping.
		do {
			System.out.println("CAT Server" + (radioIndex + 1) + " is ready... " + socketServerPort);
			boolean isClientActive = false;
			do {
				// we need to loop here, because individual Socket opening can fail, but we
				// can't abort the whole thread
				try {
					// If binding fails, for example because the port is in use, the IOException
					// branch sleeps 50 ms and the next pass tries to bind again.
					if (sSocket == null) {
						sSocket = new ServerSocket(socketServerPort);
					}
					socket = sSocket.accept();
					System.out.println("Socket stream opened");
					isClientActive = true;
				} catch (UnknownHostException ex) {
					System.err.println("CAT Server not found: " + ex.getMessage());
				} catch (IOException ex) {
					try {
						sleep(50);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
			} while (!isClientActive && !isStopping);
			// A stop during accept skips the session setup below.
			if (isStopping)
				break;

			try {
				socket.setKeepAlive(true);
				input = socket.getInputStream();
				output = socket.getOutputStream();
				streamReader = new InputStreamReader(input);
				reader = new BufferedReader(streamReader);
				writer = new PrintWriter(output, true);
				System.out.println("CAT client connected");
				// The refresher stays paused until the session ends through end of stream, an
				// exception or a stop; each path below clears both flags.
				if (RadioController.getRadio(radioIndex).isAutoRefresh) {
					System.out.println("isAutoRefresh so pause refresher");
					RadioController.getRadio(radioIndex).isRefreshPaused = true;
					isIgnoreExisting = true;
				}
			} catch (Exception ex) {
				System.err.println("CAT Server Error(2) error: " + ex.getMessage());
			}
			// Per-session state: txString is the TX digit reported in IF replies and starts at
			// receive ("0").
			String txString = "0";
			String modeString = "9";
			String command = null;
			try {
				do {
					command = "";
					StringBuffer sb = new StringBuffer();
					// Reads characters up to ';' (59) or end of stream (-1), keeping ';' and
					// dropping CR, LF and anything below 32, so "FA;\r\n" gives "FA;" and its
					// trailing CR/LF are dropped while the next command is read.
					int j = 0;
					while (j >= 0 && j != 59) {
						j = reader.read();
						if (j != 10 && j != 13 && j >= 32)
							sb.append((char) j);
					}
					// Only -1 gets here, meaning the client closed its end; the socket is closed
					// and the break leaves the command loop.
					if (j != 59) {
						socket.close();
						System.out.println("CAT Socket CLOSED (" + j + ")");
						break;
					}
					command = sb.toString();

					if (isTrace)
						System.out.println("\nCAT-Server: NEW command=" + command);

					// Commands are matched exactly, including the ';', so "id;" or "ID ;" falls
					// through to the unknown-command reply.
					if (command.equals("ID;")) {
						writer.print("ID909;");
					} else if (command.equals("AI;")) {
						writer.print("AI0;"); // stop auto-info
					} else if (command.equals("AI0;")) {
						writer.print("?;"); // respond with error to avoid the client closing the socket
					} else if (command.equals("IF;")) {
							// IF response: 11-digit frequency in Hz, fixed status fields, TX flag and mode
							freq = RadioController.getRadio(radioIndex).getCurrentFrequency(radioIndex, isIgnoreExisting);
							// Mode names map to digits: LSB 1, USB 2, CW 3, FM 4, AM 5, RTTY 6,
							// PKT 9; "?" becomes empty and any other name is sent unchanged.
							modeString = 
									RadioController.getRadio(radioIndex).getCurrentMode(radioIndex, isIgnoreExisting);
							if (modeString.equals("PKT")) {
								modeString = "9";
							} else if (modeString.equals("USB")) {
								modeString = "2";
							} else if (modeString.equals("LSB")) {
								modeString = "1";
							} else if (modeString.equals("CW")) {
								modeString = "3";
							} else if (modeString.equals("FM")) {
								modeString = "4";
							} else if (modeString.equals("AM")) {
								modeString = "5";
							} else if (modeString.equals("RTTY")) {
								modeString = "6";
							} else if (modeString.equals("?")) {
								modeString = "";
							}
							// For 14074000 Hz, receive and USB this gives "IF00014074000" +
							// "0001+0000000000" + "0" + "2" + "0000000;", 38 characters; an empty
							// mode gives 37.
							String resp = "IF" + String.format("%011d", freq)
								+ "0001+0000000000"
								+ txString + modeString
								+ "0000000;";
							if (isTrace) System.out.println("catServer: resp-length=" + resp.length() + ", " + resp);
							writer.print(resp);
					} else if (command.equals("RX;")) {
						// RX; and TX; get no reply; they set the radio and the TX digit used by
						// later IF replies.
						txString = "0";
						RadioController.getRadio(radioIndex).setTX(false);
					} else if (command.equals("TX;")) {
						txString = "1";
						RadioController.getRadio(radioIndex).setTX(true);
					} else if (command.equals("FA;")) {
						freq = RadioController.getRadio(radioIndex).getCurrentFrequency(radioIndex, isIgnoreExisting);
						// Observers receive "index:freq", for example "0:14074000" for the first
						// radio.
						RadioController.getRadio(radioIndex).notifyFrequencyObservers(radioIndex + ":" + String.valueOf(freq));
						if (isTrace) System.out.println("freq=" + freq);
						writer.print("FA" + String.format("%011d", freq) + ";");
					} else if (command.startsWith("FA") && command.length() > 3) {
						freq = Integer.valueOf(command.replace(";","").substring(2));							
						if (isTrace) System.out.println("new freq=" + freq);
						RadioController.getRadio(radioIndex).setFrequency(freq);
					} else if (command.equals("FB;")) {
						// bogus for now
						writer.print("FB00000000000;");
					} else if (command.equals("MD;")) {
						// Observers receive the radio's mode name before it is turned into a
						// digit.
						modeString = RadioController.getRadio(radioIndex).getCurrentMode(radioIndex, isIgnoreExisting);
						RadioController.getRadio(radioIndex).notifyModeObservers(radioIndex + ":" + modeString);
						if (modeString.equals("PKT")) {
							modeString = "9";
						} else if (modeString.equals("USB")) {
							modeString = "2";
						} else if (modeString.equals("LSB")) {
							modeString = "1";
						} else if (modeString.equals("CW")) {
							modeString = "3";
						} else if (modeString.equals("FM")) {
							modeString = "4";
						} else if (modeString.equals("AM")) {
							modeString = "5";
						} else if (modeString.equals("RTTY")) {
							modeString = "6";
						} else if (modeString.equals("?")) {
							modeString = "";
						}
						if (isTrace) System.out.println("modeString=" + modeString);
						String resp = "MD" + modeString + ";";
						if (isTrace) System.out.println("catServer: mode resp=" + resp);
						writer.print(resp);
					} else if (command.equals("MD9;")) {
						// assume there's a new value from console
						// so update internal info
						RadioController.getRadio(radioIndex).setMode("PKT");
						// Only MD9; sets a mode; any other MDn; reaches the unknown-command
						// branch.
						modeString = "9";
					} else if (command.equals("ZZFI;")) {
						// bogus for now
						writer.print("ZZFI01;");
					} else if (command.equals("ZZFJ;")) {
							// bogus for now
						writer.print("ZZFJ01;");
					} else if (command.equals("KS;")) {
						// bogus for now
							writer.print("KS024;");
					} else {
						// Unknown commands get "?;" and the session continues.
						System.err.println("CAT Server: Unknown command=" + command);
						writer.print("?;");
					}

					writer.flush(); // Flush output buffer to socket above.
				} while (socket.isConnected());
				// Reached through the end-of-stream break, because Socket.isConnected stays true
				// once connected, even after close.
				System.out.println("CAT Socket NOT CONNECTED");
				RadioController.getRadio(radioIndex).isRefreshPaused = false;
				isIgnoreExisting = false;
			} catch (Exception e) {
				// Any failure in the session, including a read ended by stopServer closing the
				// socket, closes the client and clears the pause so the next pass can accept
				// again.
				System.err.println("CAT ServerEx: " + e.getMessage());
				try {
					socket.close();
				} catch (IOException e2) {
				}
				RadioController.getRadio(radioIndex).isRefreshPaused = false;
				isIgnoreExisting = false;
			}
		} while (!isStopping);
		// The final reset also covers a stop that arrives before any client connects.
		System.out.println("CAT Socket STOPPED");
		RadioController.getRadio(radioIndex).isRefreshPaused = false;
		isIgnoreExisting = false;
	}
}
