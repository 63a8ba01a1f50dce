/*
 * Downloads one eQSL card image for a contact and stores it under the jLog user home. getImageURL
 * builds a query from the account and contact details and reads the returned HTML until it reaches
 * the line with the image tag. It pulls the image path out of that line, fetches the image and
 * writes it to qsl_cards, named after the contact's date, time and call. Errors are shown in a
 * dialog on the Swing event thread, and the method then returns an empty string.
 */
package org.galvono.jlog;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class EQSL_GetCard {

	private static final long serialVersionUID = 1L;
	static String path = "https://www.eqsl.cc/qslcard/GeteQSL.cfm?Username=";

	String getImageURL( String user, String password, String call,
			String bnd, String mode, String date, String tm )
	{
		// Input date is: yyyymmdd
		// Input time is: hh:mm:ss or hh:mm
		BufferedInputStream bis = null;
		DataInputStream dinp = null;
		OutputStream os = null;
		String outName = null;
		// Date and time are cut at fixed offsets: date 20150217 with time 21:38:18 gives 2015, 02,
		// 17, 21 and 38. This runs outside the try, so a date under 8 or a time under 5 characters
		// throws to the caller instead of showing the error dialog.
		String year = date.substring(0,4);
		String month = date.substring(4,6);
		String day = date.substring(6,8);
		String hour = tm.substring(0,2);
		String minute = tm.substring(3,5);
		String seconds = "";
		try {
			// When the time is hh:mm, seconds stays empty and the file name has no seconds part.
			seconds = tm.substring(6);	// If it does not exist, we get an exception
		}
		catch( Exception e2 )
		{}
		try {
			// Only user and password are URL-encoded; the call, band, mode and date parts go into
			// the query as given.
			String str = path +
												URLEncoder.encode(user, StandardCharsets.UTF_8.toString()) +
												"&Password=" + URLEncoder.encode(password, StandardCharsets.UTF_8.toString()) +
												"&CallsignFrom=" + call +
												"&QSOBand=" + bnd +
												"&QSOMode=" + mode +
												"&QSOYear=" + year +
												"&QSOMonth=" + month +
												"&QSODay=" + day +

												"&QSOHour="+hour+
												"&QSOMinute="+minute
												;
			URL url = URI.create(str).toURL();
			URLConnection urlConn = url.openConnection();
			urlConn.setDoInput(true);
			urlConn.setDoOutput(false);
			urlConn.setUseCaches(true); 
			// We read in the HTML file ....
			bis = new BufferedInputStream(urlConn.getInputStream(),1024);
			dinp = new DataInputStream(bis);				// input stream for getting our data from
			String buf = "";
			String tag = "<IMG SRC=";
			// Lines are trimmed and upper-cased before the comparison, so the tag is found in any
			// case. If no line matches, readLine ends with null and the method returns null.
			while (buf != null && !buf.toUpperCase().trim().startsWith(tag)  )
			{
				buf = dinp.readLine();
			}	// end of while()
			int st, end;
			dinp.close(); // We are finished with this file
			bis.close();
			if (buf != null) {	// We have found our filename
				st = buf.indexOf('"');
				end = buf.indexOf("\" alt=");
				// The image path is the text between the first double quote and the following `"
				// alt=`.
				buf = buf.substring(st+1,end);
				// The filename is now in buf
				url = URI.create("https://www.eQSL.cc" + buf).toURL();
				urlConn = url.openConnection();
				urlConn.setDoInput(true);
				urlConn.setDoOutput(false);
				urlConn.setUseCaches(true); 
				buf = buf.substring(buf.lastIndexOf('/') +1);
				// When constructing the file name we replace '/' with '#'
				String prefix = year+month+day+hour+minute+seconds + "_"+call.replace('/','#');
				// buf now holds only the lower-cased extension of the served file name, such as
				// .jpg. It is both appended to the saved file name and returned.
				buf = buf.substring( buf.lastIndexOf('.')).toLowerCase();
				outName = JLog.jlogUserHomePath + "/qsl_cards/" + prefix+buf;
				os = new FileOutputStream( outName );
				bis = new BufferedInputStream(urlConn.getInputStream(),2048);
				byte[] b = new byte[2048];

				int length;
				while( (length =  bis.read(b)) != -1 )
				{
	            os.write(b, 0, length);
				}
				os.flush();
				os.close();
				bis.close();
				return buf;
			}
			return buf;
		}
		catch( Exception ex )
		{
			try {
				if (bis != null)
					bis.close();
			}
			catch (IOException ee)
			{}
			if (os != null) {
				try {
					os.close();
				}
				catch (IOException ee)
				{}
				new File(outName).delete();
			}
			SwingUtilities.invokeLater(() -> {
				JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, ex.getLocalizedMessage(), "jLog Error", JOptionPane.ERROR_MESSAGE);
			});
			return "";
		}
	}

}
