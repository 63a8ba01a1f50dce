/*
 * Connects as a TCP client to one address and port and offers blocking send and receive calls to
 * other threads. run connects once with a 10 s timeout. It then only sleeps in 5 s steps while
 * isRunning, so the thread lives as long as the link. isRunning drops on connect failure, end of
 * stream or stopConnection; nothing reconnects. The closed flag lets stopConnection, called from
 * any thread, abort a connect that is still in progress. Text is encoded as ISO-8859-1, so each
 * character is one byte.
 */
package org.galvono.jlog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class CatTcpHandler extends Thread {
	private volatile Socket clientSocket;
	private volatile boolean closed;
	OutputStream ous;
	InputStream is;
	InputStreamReader isr;
	/**
	 * Shared read buffer of 700 chars; both read methods are synchronized, and getTcpBytes also
	 * uses its length as a minimum buffer size.
	 */
	char[] cbuf = new char[700];
	public volatile boolean isRunning = false;
	String address;
	/**
	 * One countdown shared by the send and receive methods, so at most five "not running" warnings
	 * are printed in total.
	 */
	int warnNotRunning = 5; // 5 warnings only
	int port;

	public CatTcpHandler(String address, int port) {
		this.address = address;
		this.port = port;
	}

  @Override
	public void run() {
		startConnection(address,  port);

		if (!isRunning) {
			System.err.println("CatTcp run: not running, port=" + port);
		}

		// The interrupt from stopConnection wakes this sleep; isRunning is already false then, so
		// no stack trace is printed.
		while(isRunning) {
			try {
				sleep(5000);
			} catch (InterruptedException e) {
				if (isRunning) e.printStackTrace();
			}
		}
	}

	public void startConnection(String ip, int port) {
		try {
			if (closed) {
				return;
			}
			// The socket is published before connect so that stopConnection can close it and end a
			// blocking connect early.
			Socket connecting = new Socket();
			clientSocket = connecting;
			
			// check to make sure we haven't already closed!
			if (closed) {
				connecting.close();
				return;
			}

			// Waits at most 10000 ms; a refused or timed-out connect is caught below and leaves
			// isRunning false.
			connecting.connect(new InetSocketAddress(ip, port), 10000);
			
			if (closed) {
				connecting.close();
				return;
			}

    	System.out.println("CAT TCP(a): Client connected, ip=" + ip + " port=" + port);
    	ous = clientSocket.getOutputStream();
	    is = clientSocket.getInputStream();
	    isr = new InputStreamReader(is, StandardCharsets.ISO_8859_1);

	    if (closed) {
				connecting.close();
				return;
			}
	    isRunning = true;
	    // Checked again after setting isRunning, since stopConnection may run between the two
	    // lines.
	    if (closed) {
	    	isRunning = false;
	    }
	    System.out.println("TCP running, port=" + port);
		} catch (ConnectException e) {
			System.err.println("CAT TCP(b): " + e.getMessage() + " port=" + port + " not running any more");
			isRunning = false;
		} catch (IOException e) {
			System.err.println("CAT TCP(c): " + e.getMessage() + " port=" + port + " not running any more");
			isRunning = false;
		}
	}

	public void sendTcpMessage(String msg) {
		// Characters above 255 cannot be encoded in ISO-8859-1 and become '?' bytes.
		byte[] obuf = msg.getBytes(StandardCharsets.ISO_8859_1);
		sendTcpBytes(obuf, obuf.length);
	}

	public void sendTcpBytes(byte[] obuf, int len) {
		if (isRunning) { 
			try {
				ous.write(obuf, 0, len);
				ous.flush();
			} catch (IOException e1) {
				System.err.println("CatTcp Send: " + e1.getMessage() + ". port=" + port);
			} catch (NullPointerException ex) {
				System.err.println("CatTcp Send(2): " + ex.getMessage() + ". port=" + port);
			}
		} else {
			if (warnNotRunning-- > 0) {
				System.err.println("CatTcp(sTB): CAT TCP not running. port=" + port);	
			}
		}
	}

	/**
	 * Blocks until one read returns data and returns exactly that chunk, which may hold part of a
	 * message or several. Returns null when not running and an empty string if the link ends or
	 * stops first.
	 */
	public synchronized String getTcpMessage() {
		if (!isRunning) {
			if (warnNotRunning-- > 0) {
				System.err.println("CatTcp(gTM): CAT TCP not running - aborting call. port=" + port);
			}
			return null;
		}
		int errors = 0;
		int count = 0;
		StringBuffer sb = new StringBuffer();
		boolean isEmpty = true;
		while (isEmpty && isRunning && !closed) {
			try {
				// A zero-length read sleeps 200 ms and retries; -1 (end of stream) marks the link
				// as not running.
				if ((count = isr.read(cbuf)) > 0) {
					isEmpty = false;
					for (int i = 0; i < count; i++) {
						sb.append((char) (cbuf[i] & 0xff));
					}
				} else if (count < 0) {
					isRunning = false;
				} else {
					sleep(200);
				}
			} catch (InterruptedException e) {
			} catch (IOException e) {
				// IO errors are retried while the link runs; only the first three per call are
				// logged.
				if (++errors <= 3) {
					System.err.println("CatTcp Get: " + e.getMessage() + ". port=" + port);
				}
			} catch (NullPointerException e) {
				System.err.println("CatTcp Get(2): " + e.getMessage() + ". port=" + port);
			}
		}
		return sb.toString();
	}

	/**
	 * Same as getTcpMessage but returns raw bytes; returns null when not running or when the link
	 * ends before any data arrives.
	 */
	public synchronized byte[] getTcpBytes() {
		if (!isRunning) {
			if (warnNotRunning-- > 0) {
				System.out.println("CatTcp(gTBytes): CAT TCP not (yet) running, port=" + port);
			} else if (warnNotRunning == 0) {
				System.err.println("CatTcp(gTBytes): CAT TCP not (yet) running, port=" + port);
			}
			return null;
		}
		int errors = 0;
		int count = 0;
		byte[] buf = null;
		boolean isEmpty = true;
		while (isEmpty && isRunning && !closed) {
			try {
				// The buffer holds at least 700 bytes, and more when more are already waiting, for
				// example 1000 available gives a 1000-byte buffer, so one call can drain them.
				byte[] tmp = new byte[Math.max(is.available(), cbuf.length)];
				if ((count = is.read(tmp)) > 0) {
					isEmpty = false;
					buf = Arrays.copyOf(tmp, count);
				} else if (count < 0) {
					isRunning = false;
				} else {
					sleep(100);
				}
			} catch (InterruptedException e) {
			} catch (IOException e) {
				if (++errors <= 3) {
					System.err.println("CatTcp Get: " + e.getMessage() + ". port=" + port);
				}
			} catch (NullPointerException e) {
				System.err.println("CatTcp Get(gTB): " + e.getMessage() + ". port=" + port);
			}
		}
		return buf;
	}

	/**
	 * Flags are set first so read loops and the checks in startConnection stop; the interrupt then
	 * wakes run, and closing the socket unblocks a pending read or connect.
	 */
	public void stopConnection() {
		closed = true;
		isRunning = false;
		interrupt();
		try {
			if (clientSocket != null) {
				clientSocket.close();
			}
		} catch (IOException e) { }
		try {
			if (isr != null) {
				isr.close();
			}
		} catch (IOException e) { }
		try {
			if (ous != null) {
				ous.close();
			}
		} catch (IOException e) {	}
	}
}
