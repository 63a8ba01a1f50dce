/*
 * Runs a background reader for a DX cluster telnet link, or for two local files when
 * TelnetDialog.pending is set. It answers the login and password prompts from the profile and
 * echoes each received line into the dialog's output area. Lines starting with "DX de " are split
 * into fields for the spot labels and table. The thread shares the socket, reader and writer
 * fields of its TelnetDialog and the static connected flag; end() clears that flag so the loop
 * stops after its current readLine returns.
 */
package org.galvono;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

class SpotReaderThread extends Thread {
  private String command;
  private final TelnetDialog connection;

  SpotReaderThread(TelnetDialog telnet, String command) {
    this.connection = telnet;
    this.command = "";
    this.command = command;
  }

  public final void end() {
    TelnetDialog.connected = false;
  }

  /**
   * Closes writer, reader, then socket, skipping nulls and only logging each failed close so the
   * remaining parts are still closed; used by the IOException handler.
   */
  private void closeConnection() {
    Closeable[] parts = {this.connection.writer, this.connection.reader, this.connection.socket};
    for (Closeable c : parts) {
      try {
        if (c != null) {
          c.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  public final void run() {
    StringBuffer stringbuffer = new StringBuffer();
    try {
      OutputStream outputstream;
      InputStream inputstream;

      // Test mode reads from local files instead of the cluster connection
      if (TelnetDialog.pending) {

        outputstream = new FileOutputStream("test-out.txt");
        inputstream = new FileInputStream("test.txt");
      } else {

        // Host and port come from the active profile; an unresolvable host ends up in the
        // UnknownHostException dialog below.
        this.connection.socket = new Socket(MainLogFrame.profile.getDxcHost(), MainLogFrame.profile.getDxcPortNumber());
        this.connection.socket.setKeepAlive(true);
        outputstream = this.connection.socket.getOutputStream();
        inputstream = this.connection.socket.getInputStream();
      }

      BufferedOutputStream bufferedoutputstream = new BufferedOutputStream(outputstream, 2048);
      this.connection.writer = new DataOutputStream(bufferedoutputstream);

      this.connection.reader = new BufferedReader(new InputStreamReader(inputstream), 4096);

      // Must be set before the loop, whose condition tests this flag.
      TelnetDialog.connected = true;
      MainLogFrame.setDxcConnected(true);

      TelnetDialog.bufferPos = 0;

      // Exits when end() clears connected or readLine returns null at end of stream; a null line
      // marks the cluster disconnected and still runs one final pass.
      for (String line = ""; TelnetDialog.connected && line != null; ) {
        line = this.connection.readLine();
        if (line != null) {
          this.connection.outputArea.append(line);
        } else {
          MainLogFrame.setDxcConnected(false);
        }

        int lineCount = this.connection.outputArea.getLineCount();
        int unitHeight = this.connection.outputArea.getScrollableUnitIncrement(new Rectangle(), 1, 1);
        // Targets the last line: with 10 lines and a unit height of 16 the rectangle starts at y =
        // 144.
        Rectangle rectangle = new Rectangle(0, (lineCount - 1) * unitHeight, 100, unitHeight);

        this.connection.outputArea.scrollRectToVisible(rectangle);

        String dxPrefix = "DX de ";

        // The login is the callsign with "-" plus the SSID when one is set, so SSID "2" gives
        // "CALL-2"; continue skips spot parsing for prompt lines.
        if (line != null && line.endsWith(TelnetDialog.loginPrompt)) {
          String login = MainLogFrame.profile.getMyCallsign();
          String suffix = MainLogFrame.profile.getSsid();
          if (suffix.length() > 0) {
            login = login + "-" + suffix;
          }
          this.connection.writer.writeBytes(login + "\n");
          this.connection.writer.flush();
          bufferedoutputstream.flush();
          outputstream.flush();
          continue;
        }
        if (line != null && line.endsWith(TelnetDialog.passwordPrompt)) {
          this.connection.writer.writeBytes(MainLogFrame.profile.getTelnetPassword() + "\n");
          this.connection.writer.flush();
          bufferedoutputstream.flush();
          outputstream.flush();
          continue;
        }
        if (line != null && line.startsWith(dxPrefix)) {
          // Spot line: "DX de <spotter>: <frequency> <dx call> <comment> <time at 70-76> <rest>"
          int colon = line.indexOf(":");
          int k = colon + 1;
          while (line.charAt(k) == ' ') {
            k++;
          }
          int l = line.indexOf(" ", k);
          String frequency = line.substring(k, l);
          String spotter = line.substring(dxPrefix.length(), colon).trim();

          k = l + 1;
          while (line.charAt(k) == ' ') {
            k++;
          }
          l = line.indexOf(" ", k);
          String dxCall = line.substring(k, l);

          // Clamping to the line length means a 60-character line gives a comment up to its end
          // and an empty time, since both bounds become 60.
          k = 70;
          if (line.length() < k) {
            k = line.length();
          }
          String comment = line.substring(l, k).trim();
          String locator = "";
          if (line.length() > 76) {
            locator = line.substring(76).trim();
          }
          l = 76;
          if (line.length() < l) {
            l = line.length();
          }
          String time = line.substring(k, l);

          MainLogFrame.mainLogFrame.spotCallLabel.setText(dxCall);
          MainLogFrame.mainLogFrame.spotFreqLabel.setText(frequency);
          final String spotLocator = locator;
          // The table and its model are touched on the Swing thread only.
          SwingUtilities.invokeLater(() -> {
          // Values are written into row 0, so the new spot's fields land in the first row of the
          // model.
          this.connection.model.addRow();
          this.connection.model.setValueAt(dxCall, 0, 0);
          this.connection.model.setValueAt(frequency, 0, 1);
          this.connection.model.setValueAt(comment, 0, 2);
          this.connection.model.setValueAt(time, 0, 3);
          this.connection.model.setValueAt(spotLocator, 0, 4);
          this.connection.model.setValueAt(spotter, 0, 5);

          // Height is (rowHeight + countMargins * rowMargin) * rowCount, for example (16 + 2 * 1)
          // * 5 = 90 pixels.
          int tableHeight = (this.connection.table.getRowHeight() + MainLogFrame.countMargins * this.connection.table.getRowMargin()) * this.connection.table.getRowCount();
          Dimension dimension = this.connection.table.getSize();
          dimension.setSize(dimension.width, tableHeight);
          this.connection.table.setPreferredSize(dimension);
          this.connection.model.refresh();
          });
        }
      }
      // Only the normal exit closes these and clears connectThread; the exception paths leave
      // connectThread set.
      if (this.connection.reader != null) {
        this.connection.reader.close();
      }
      if (inputstream != null) {
        inputstream.close();
      }
      this.connection.writer.close();
      bufferedoutputstream.close();
      outputstream.close();
      this.connection.connectThread = null;
    } catch (UnknownHostException unknownhostexception) {
      JOptionPane.showMessageDialog(null, "Unknown host: " + unknownhostexception.getMessage(), "jLog Spot Reader", JOptionPane.ERROR_MESSAGE);
    } catch (ConnectException connectexception) {
      // ConnectException is caught before the general IOException handler, so a refused connection
      // only prints a trace and never reaches closeConnection.
      connectexception.printStackTrace();
    } catch (IOException ioexception) {
      System.out.println("IOE: " + ioexception.getLocalizedMessage());
      ioexception.printStackTrace();
      closeConnection();
    }
    // Runs after every path, including failures, so the flag and the status indicator always end
    // up disconnected.
    TelnetDialog.connected = false;
    MainLogFrame.setDxcConnected(false);
  }
}
