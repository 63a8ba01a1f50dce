package org.galvono;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

/**
 * A background thread that handles downloading of files from the internet.
 * 
 */
class FileDownloadThread extends Thread {

  URLConnection con;

  String fileName;

  int contentLength;

  private final MainLogFrame mainLogFrame;

  /**
   * contentLength must be above zero, because it is the divisor for the progress percentage.
   */
  public FileDownloadThread(MainLogFrame mainLogFrame, URLConnection con, String fileName, int contentLength) {
    this.mainLogFrame = mainLogFrame;
    this.con = con;
    this.fileName = fileName;
    this.contentLength = contentLength;
  }

  /**
   * Reads the file from the internet and stores it in the save directory
   * under the specified file name prefixed with "NEW-". While the file is
   * reading the progress dialog's progress is updated.
   */
  @Override
  public final void run() {
    // Reads from the connection into a new local file; both streams are closed on leaving the
    // block, also after a failure.
    try (InputStream is = con.getInputStream();
         OutputStream fs = new FileOutputStream("save/NEW-" + fileName)) { //$NON-NLS-1$
      // Read as a data input stream, then put through a buffered stream for
      // more efficient reading
      DataInputStream dataStream = new DataInputStream(is);
      BufferedInputStream bufferedStream = new BufferedInputStream(dataStream, 4096);

      // Writes to save/NEW- plus fileName and replaces any earlier file with that name.
      BufferedOutputStream bos = new BufferedOutputStream(fs, 1024);

      // Download the file
      int b;
      int totalBytesRead = 0;
      byte[] buffer = new byte[4096];

      // Read first segment
      b = bufferedStream.read(buffer, 0, buffer.length);

      // read returns -1 at end of stream, which ends the loop.
      while (b > 0) {
        bos.write(buffer, 0, b);
        // Update progress
        totalBytesRead += b;

        // Integer percentage, e.g. 2048 of 8192 bytes gives 25.
        mainLogFrame.progressDlg.setProgress((int) (100L * totalBytesRead / contentLength));

        // Read next segment
        b = bufferedStream.read(buffer, 0, buffer.length);
      }

      // Close stream and file
      bos.flush();
      fs.close();
      dataStream.close();
    }
    catch (Exception ex) {
      // Failures are printed and end the download.
      ex.printStackTrace();
    }
    // Close the progress dialog, on the event thread: its modal show() may not have started yet
    // when a short download ends, and the closing must wait for it
    javax.swing.SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        mainLogFrame.progressDlg.dispose();
      }
    });
  }
}
