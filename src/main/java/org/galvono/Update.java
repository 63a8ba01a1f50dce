/*
 * Moves each pending ../save/NEW- jar into the working directory, first shifting the prior backup
 * to XOLD- and the current jar to OLD- while keeping their modification times, then reports the
 * outcome in a dialog.
 */
package org.galvono;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class Update
{
	public static void main(String[] args)
	{
		String ver = "jLog Update V4";
		try
		{
			javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception exc)
		{
			exc.printStackTrace();
		}

		boolean found = false;
		// Only the final moves into place feed this flag, so failed backup renames go unreported.
		boolean renamed = true;	// otherwise, compiler complains
		String[] names = {"jlogmain.jar", "jlog.jar"};
		for (int index = 0;index < names.length;index++)
		{
			String filename = names[index];
			File newFile  = new File("../save/NEW-" + filename);
			if (!newFile.isFile())
				continue;
			found = true;
			File veryOldFile  = new File("../save/XOLD-" + filename);
			File currFile = new File(filename);
			File saveFile = new File("../save/OLD-" + filename);

			// The old backup moves out first so the OLD- name is free for the current jar.
			if (saveFile.isFile())
			{
				veryOldFile.delete();
				// The time is read before the rename and set again on the renamed file.
				long lastModified = saveFile.lastModified();
				saveFile.renameTo(veryOldFile);
				veryOldFile.setLastModified(lastModified);
			}
			if (currFile.isFile())
			{
				long lastModified = currFile.lastModified();
				File newSaveFile = new File("../save/OLD-" + filename);
				currFile.renameTo(newSaveFile);
				newSaveFile.setLastModified(lastModified);
			}
			renamed &= newFile.renameTo(new File(filename));
		}

		String message = "No Update found, i.e. 'save/NEW-jlog.jar' or 'save/NEW-jlogmain.jar' not found";
		// The else pairs with the inner if, and with nothing found the default message stays.
		if (found)
			if (renamed)
				message = "Update activated";
			else
				message = "Update failed!\n" +
						"Please make sure that jLog is not running and try again...";

		javax.swing.JOptionPane.showMessageDialog(null, message, ver,
			javax.swing.JOptionPane.INFORMATION_MESSAGE);
		System.exit(0);
	}
}
