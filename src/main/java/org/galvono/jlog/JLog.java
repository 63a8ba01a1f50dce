/*
 * Starts jLog. main resolves, in order, the profile folder, the jLog home folder, a conf folder
 * that depends on how the program was launched, and the save folder. It then sets theme and
 * scaling properties, rewrites the default colour file and constructs JLog. The order matters
 * because each step reads static paths set before it: getHomePath reads profileFolderPath,
 * savePath derives from jlogUserHomePath, and the constructor calls init on the Startup object
 * that main created. The static fields keep these paths and the platform flags for the rest of the
 * program.
 */
package org.galvono.jlog;

import com.jthemedetecor.OsThemeDetector;

import java.awt.event.ActionEvent;
import java.io.BufferedWriter;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Scanner;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class JLog {
	public static final String javaVersion = System.getProperty("java.version");
	public static final String javaUserHome = System.getProperty("user.home");
	public static String javaUserDir = System.getProperty("user.dir");
	public static final String osName = System.getProperty("os.name");
	public static final boolean isMac = osName.startsWith("Mac OS");
	public static final boolean isWindows = osName.startsWith("Windows ");
	public static final boolean isWindows7 = osName.startsWith("Windows 7");
	public static final boolean isWindows8 = osName.startsWith("Windows 8");
	public static final boolean isVista = osName.startsWith("Windows Vista");
	public static final boolean isLinux = osName.startsWith("Linux");
	/**
	 * Default profile folder, and also where a profile.txt relocation file is looked for.
	 */
	static final String defaultProfileFolderPath = javaUserHome + "/jLog/save/";
	/**
	 * Set when a profile.txt relocation file was read; on macOS getHomePath then checks whether
	 * the home folder matches it.
	 */
	static boolean isProfileRelocated = false;
	/**
	 * Set only when the user accepts switching the home folder to the parent of the relocated
	 * profile folder.
	 */
	static boolean isChangedHomePath = false;
	/**
	 * Relative until main replaces it with a folder found in the class path. Every branch that
	 * sets it leaves a trailing separator.
	 */
	public static String confPath = "conf/";
	public static String absConfPath = "";
	public static String jlogUserHomePath = null;
	public static String profileFolderPath = null;
	public static String savePath = null;
	/**
	 * A .jdb or .adi file named on the command line, handed to Startup.inpFile in the constructor.
	 */
	static String inputFile = null;
	static Startup startup;
	public static boolean isRunning = false;
	static String doWhatMsg = ((isVista) ? "Close jLog and start it with Administrator privileges (right-click & 'Run as administrator')." : "");
	static ArrayDeque<String> lines = new ArrayDeque<>(5);
	/**
	 * The OS dark setting, read once at startup. It decides which preferred theme is saved when
	 * the profile follows the system.
	 */
	static boolean isSystemDark = false;

	public JLog() {
		System.setProperty("http.agent", "JXMapViewer2-jLog7.0");

		// redirect System.err & System.out
		final String userHome = System.getProperty("user.home");
		// Output is redirected only if ~/jLog-output.txt already exists, so creating that file
		// turns logging on. Opening it with PrintStream replaces its earlier content.
		File file = new File(userHome + "/jLog-output.txt");
		boolean fileExists = new File(userHome + "/jLog-output.txt").exists();

		if (fileExists) {
			try {
				PrintStream outStream = new PrintStream (file);
				System.setOut (outStream);
				System.setErr (outStream);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

		// enable Beta Services when the marker file exists in the user's jLog/save folder
		File betaFile = new File (userHome + "/jLog/save/isBetaServices.txt");
		Core.isBetaServices = betaFile.exists();

		try {
			try {
				// If this field cannot be linked at run time, the error is swallowed and init
				// still runs.
				Startup.inpFile = inputFile;
				}
			catch (java.lang.NoSuchFieldError nsfe) {
				}

			// startup is created in main just before new JLog(), so the constructor depends on
			// main having run first.
			startup.init();
		}
		catch (java.lang.NoClassDefFoundError ncdfe) {
			// A missing class is fatal: it is reported on stderr and in a dialog, and then the
			// process exits with status 3.
			System.err.println("JLog: Fatal error: NoClassDefFoundError: " + ncdfe.getMessage());
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
					"Fatal error: NoClassDefFoundError: " + ncdfe.getMessage(),
					"jLog Fatal Error", JOptionPane.ERROR_MESSAGE);
			System.exit(3); // force exit
		}
	}

	/**
	 * Takes the first line of a profile.txt relocation file as the profile folder, adding a slash
	 * if it ends in neither slash. On macOS ~/Documents/profile.txt is tried first, then the one
	 * in the default save folder; if neither can be read, the default folder is returned. Example:
	 * a line /Volumes/Data/jLog/save becomes /Volumes/Data/jLog/save/.
	 */
	private static String getProfileFolderPath() {
		String path;
		InputStream ins = null;
		DataInput dinp;

		if (isMac) {
			try {
				ins = new FileInputStream(javaUserHome + "/Documents/profile.txt");
				System.out.println("Profile relocation file found at: " + javaUserHome + "/Documents/profile.txt");
				dinp = new DataInputStream(ins);
				path = dinp.readLine();

				if ((path != null) && !path.endsWith("/") && !path.endsWith("\\")) {
					path = path + "/";
				}

				ins.close();
				if (path != null) {
					isProfileRelocated = true;
					return path;
				}
			}
			catch (FileNotFoundException e) {
				// Legitimate case for users not to relocate Profile
			}
			catch (Exception ex) {
				// Any other read failure closes the stream and falls through to the next location.
				try {
					if (ins != null) {
						ins.close();
					}
				}
				catch (IOException e) { }
			}
		}

		// fall back to a relocation file in the default save folder
		try {
			ins = new FileInputStream(defaultProfileFolderPath + "profile.txt");
			dinp = new DataInputStream(ins);
			path = dinp.readLine();

			if ((path != null) && !path.endsWith("/") && !path.endsWith("\\")) {
				path = path + "/";
			}

			ins.close();
			if (path != null) {
				isProfileRelocated = true;
				return path;
			}
		}
		catch (FileNotFoundException e) {
		}
		catch (Exception ex) {
			try {
				if (ins != null) {
					ins.close();
				}
			}
			catch (IOException e1) {
			}
		}

		return defaultProfileFolderPath;
	}

	// Read from profile.1 when the requested profile file is not present
	static Path profileReadFile(Path currentFile) {
		if (Files.notExists(currentFile)) {
			// Example: a missing .../save/profile.7 becomes .../save/profile.1. That file is not
			// checked here, so the caller's FileNotFoundException handling covers the case where
			// both are absent.
			currentFile = currentFile.resolveSibling("profile.1");
		}
		return currentFile;
	}

	/**
	 * Returns the text after the first line starting with homePath= in profile.7, or in profile.1
	 * if profile.7 is absent. If the file cannot be opened or read, or has no such line, the
	 * result is ~/jLog.
	 */
	private static String getHomePath() {
		String homePath;
		Path loc = Path.of(profileFolderPath + "profile.7");
		InputStream ins = null;
		DataInput dinp;

		try {
			loc = profileReadFile(loc);
			ins = new FileInputStream(loc.toFile());
			dinp = new DataInputStream(ins);
			homePath = dinp.readLine();

			boolean isFinished = false;

			while (!isFinished) {
				if (homePath.startsWith("homePath=")) {
					isFinished = true;
				}
				else {
					homePath = dinp.readLine();
				}
			}

			if (isFinished) {
				// 9 is the length of "homePath=", so "homePath=/data/jLog" gives "/data/jLog".
				homePath = homePath.substring(9);

				if (isMac && isProfileRelocated) {
					// check homePath and, if different to relocated path, offer to switch it
					File tempFile = new File(profileFolderPath);
					// The candidate home is the parent of the relocated save folder:
					// /Volumes/Data/jLog/save/ gives /Volumes/Data/jLog.
					String tempFolder = tempFile.getParent();

					if (!(tempFolder.equals(homePath))) {
						int response = JOptionPane.showConfirmDialog(null,
								"Profile location redirected. Change the Profile Home folder to: "
								+ tempFolder + "?", "jLog Profile",
								JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE);

						// Accepting changes only the value returned for this run and sets
						// isChangedHomePath; the profile file is not rewritten here.
						if (response == JOptionPane.YES_OPTION) {
							// user chooses to reset homePath
							homePath = tempFolder;
							isChangedHomePath = true;

	    					JOptionPane.showMessageDialog(null,
									"To remove the previous message, please open the Profile to verify jLog Home and Backup folders.",
									"jLog Profile",
									JOptionPane.INFORMATION_MESSAGE);
							}
						}
					}
				}
			else {
				homePath = javaUserHome + "/jLog";
				}

			ins.close();
		}
		catch (FileNotFoundException ex) {
			System.out.println("Profile not found: " + loc);
			homePath = javaUserHome + "/jLog";
			}
		catch (Exception ex) {
			homePath = javaUserHome + "/jLog";

	    	try {
	    		if (ins != null) {
	    			ins.close();
	    			}
	      		}
	    	catch (IOException e) { }
			}

		return homePath;
		}

	/**
	 * On macOS, returns the bundle name, including .app, found in the given system property;
	 * otherwise, or when there is no .app/Contents, returns an empty string. Example:
	 * /Applications/jLog.app/Contents/app gives jLog.app. The loop walks back from the .app index
	 * to the preceding slash, and the substring ends four characters past that index.
	 */
	private static String getApplicationName(String pathName) {
		String path = System.getProperty(pathName);

		if (isMac) {
			int startIx;

			int ix = path.indexOf(".app/Contents");

			if (ix > 0) {
				for (startIx = ix; (startIx > 0) && (path.charAt(startIx) != '/'); startIx--);

				return path.substring(startIx + 1, ix + 4);
			}
		}
		else if (isWindows) {
		}
		return "";
	}

	public static void main(String[] args) {
		System.setProperty("jsse.enableSNIExtension", "false");
		isRunning = true;
		// The library path is tried first, and the class path only if it held no bundle name.
		// Names starting with Eclipse or IntelliJ get their own conf lookup below.
		String applicationName = getApplicationName("java.library.path");

		if (applicationName.length() == 0) {
			applicationName = getApplicationName("java.class.path");
		}

		// Must come before getHomePath, which builds the profile.7 path from profileFolderPath.
		profileFolderPath = getProfileFolderPath();
		jlogUserHomePath = getHomePath();
		File dir = new File(jlogUserHomePath + "/qsl_cards/");

		if (!dir.exists()) {
			// mkdirs also creates the home folder when it does not exist yet.
			dir.mkdirs();
		}

        if (isMac) {
        	String path;
		   	String cp = System.getProperty("java.class.path");
		   	String tag = "/Contents/Java/";
		   	String tag2 = "/Contents/app/";
		   	String tag3 = "/classes";
		   	String tag4 = "/target";

			// Each branch finds a marker in the class path and keeps the text before it, or up to
			// and including it. Example for Eclipse: /work/jlog/target/classes gives
			// /work/jlog/conf/.
			if (applicationName.startsWith("Eclipse")) {
				tag = "/target/";
				int ix = cp.indexOf(tag);
				if (ix > 0) {
		        	confPath = cp.substring(0, ix) + "/conf/";
				}
				else {
					tag = "/classes";
					ix = cp.indexOf(tag) + 1;
		        	confPath = cp.substring(0, ix) + "/conf/";
		        }
		    }
		    else if (applicationName.startsWith("IntelliJ")) {
				tag = "/classes";
				int ix = cp.indexOf(tag) + 1;
	        	confPath = cp.substring(0, ix) + "/conf/";
		    }
		    else if (cp.indexOf(tag2) > 0) {
				// Example: /Applications/jLog.app/Contents/app/jlog.jar contains /Contents/app/,
				// so confPath becomes /Applications/jLog.app/Contents/app/.
				int ix = cp.indexOf(tag2) + tag2.length();
		    	confPath = cp.substring(0, ix);
		    }
		    else if (cp.indexOf(tag4) > 0) {
				int ix = cp.indexOf(tag4);
				confPath = cp.substring(0, ix) + "/conf/";
		    }
		    else if (cp.indexOf(tag3) > 0) {
				int ix = cp.indexOf(tag3);
				confPath = cp.substring(0, ix) + "/conf/";
		    }
		    else {
				int ix = cp.indexOf(tag) + tag.length();
			   	confPath = cp.substring(0, ix);
		   	}

    		try {
		    	// adjust javaUserDir to work properly on macOS
		    	path = (new File(confPath)).getParent();
		    	path = (new File(path)).getParent();
		    	javaUserDir = (new File(path)).getParent();
		    	System.setProperty("user.dir", javaUserDir);
    		}
    		catch (Exception ex) {
    			// A confPath too short to climb three levels ends up here and leaves javaUserDir
    			// unchanged.
    			System.err.println("JLog: Error: confPath=" + confPath +
    					", javaUserDir=" + javaUserDir);
    		}
    	}

        if (isLinux) {
        	String tag2 = "/lib/app/";
		   	String cp = System.getProperty("java.class.path");

		    // Example: /opt/jlog/lib/app/jlog.jar gives /opt/jlog/lib/app/. Without the marker,
		    // confPath stays conf/, relative to the working folder.
		    if (cp.indexOf(tag2) > 0) {
				int ix = cp.indexOf(tag2) + tag2.length();
		    	confPath = cp.substring(0, ix);
		    }
        }
        else if (isWindows) {
        	String tag2 = "\\app\\";
		   	String cp = System.getProperty("java.class.path");

		    if (cp.indexOf(tag2) > 0) {
				int ix = cp.indexOf(tag2) + tag2.length();
		    	confPath = cp.substring(0, ix);
		    }
        }

        absConfPath = (new File(confPath)).getAbsolutePath();

        // getAbsolutePath drops a trailing slash, so one is added back and absConfPath always ends
        // with a slash.
        if ((absConfPath != null) && !absConfPath.endsWith("/")) {
        	absConfPath = absConfPath + "/";
        }

        if (profileFolderPath.equals("conf/")) {
        	// a profile folder of "conf/" follows the resolved confPath
			profileFolderPath = confPath;
		}

        savePath = jlogUserHomePath + "/save/";
        File chkPath = new File(savePath);

        // mkdirs also creates any missing parents, including the home folder.
        if (!chkPath.isDirectory()) {
            new File(savePath).mkdirs();
        }

		// if file args[], assume it is ADIF (.adi file) or JDB (.jdb file) and open it
		if ((args.length > 0) && (args[0] != null) && (args[0].toLowerCase().endsWith(".jdb") || args[0].toLowerCase().endsWith(".adi"))) {
			inputFile = args[0];
		}

		// set the macOS appearance from the saved theme settings before startup
		boolean isFollowSystem = MiniProfile.isFollowSystemTheme();

        // The value "system" makes the macOS appearance follow the OS; otherwise the saved dark
        // flag forces dark or light Aqua. These properties are set before Startup is constructed.
        if (isMac) {
            if (isFollowSystem) {
    			System.setProperty("apple.awt.application.appearance", "system");
	        } else if (MiniProfile.isDarkTheme()) {
	            System.setProperty("apple.awt.application.appearance", "NSAppearanceNameDarkAqua");
	        } else {
	            System.setProperty("apple.awt.application.appearance", "NSAppearanceNameAqua");
	        }
	    }

        startup = new Startup();

        if (isMac) {
    		System.setProperty("apple.laf.useScreenMenuBar", "true");
    		startup.registerOpenFilesHandler();
    	}

        // Setup follow system by starting theme detector
		OsThemeDetector detector = OsThemeDetector.getDetector();
		isSystemDark = detector.isDark();
		// The detector calls back on its own thread, so the theme switch is posted to the Swing
		// thread. It acts only while the profile still says to follow the system.
		detector.registerListener(isDark -> {
			SwingUtilities.invokeLater(() -> {
				if (MiniProfile.isFollowSystemTheme()) {
					if (isDark) {
						// The saved theme names carry one leading character, which is stripped
						// before they are used.
						LookAndFeel.lafFlatLafMenuItem_actionPerformed(new ActionEvent(MainLogFrame.mainLogFrame, -1,
								MiniProfile.getPreferredDarkTheme().substring(1)));
					} else {
						// A light theme listed in Core.lightThemes goes through the FlatLaf
						// action; any other is passed unstripped to the plain look-and-feel
						// action.
						String laf1 = MiniProfile.getPreferredLightTheme().substring(1);
						boolean isFound = false;

						for (int i = 0; !isFound && i < Core.lightThemes.length; i++) {
							if (Core.lightThemes[i].equals(laf1)) {
								isFound = true;
							}
						}
						if (isFound) {
							LookAndFeel.lafFlatLafMenuItem_actionPerformed(new ActionEvent(MainLogFrame.mainLogFrame,
									-1, laf1));
						} else {
							LookAndFeel.lafMenuItem_actionPerformed(new ActionEvent(MainLogFrame.mainLogFrame, -1,
									MiniProfile.getPreferredLightTheme()));
						}
					}
				}
			});
		});

    	// Keep the saved theme in line with the system theme
		String laf = MiniProfile.getLaf();
		if (isFollowSystem) {
			// A saved theme counts as dark when it starts with $ and the rest contains a name from
			// Core.darkThemes. When the system and the saved theme disagree, the preferred theme
			// matching the system is saved, and save failures are ignored.
			boolean isCurrentDark = laf.startsWith("$")
					&& Arrays.stream(Core.darkThemes).anyMatch(laf.substring(1)::contains);
			if (isSystemDark) {
				if (!isCurrentDark) {
					try {
						MiniProfile.saveLAF(MiniProfile.getPreferredDarkTheme());
					} catch (Exception e) {
					}
				}
			} else {
				if (isCurrentDark) {
					try {
						MiniProfile.saveLAF(MiniProfile.getPreferredLightTheme());
					} catch (Exception e) {
					}
				}
			}
		}

    	if (isLinux && (new File(savePath + "HiDPI.2")).exists()) {
    		// scale the UI on Linux when the HiDPI.2 marker file exists
    		System.setProperty("sun.java2d.uiScale", "2.0");
    	}

    	// resets Colours (class Colours) to the standard jLog settings
		String colourSpec = "-1,-16745472,-16744448,-1,-256," +
									"-5111808,-1,-65536,-65536,-4144960," +
									"-16731470,-1644826,-16731470,-1," +
									"-5111630,-1644826,-5111630,-1,-16776961," +
									"-1644826,-16777216,-256";

        try {
        	// Written on every launch into the file named by ColorsDialog.pathName, with colours.1
        	// replaced by colours.0; write failures are ignored.
        	final BufferedWriter writer = new BufferedWriter (new FileWriter (ColorsDialog.pathName.replace("colours.1", "colours.0")));
        	writer.write (colourSpec);
        	writer.close();
        }
        catch (final IOException e) { }
        // end of resets Colours (class Colours) to the standard jLog settings

        new JLog();
		} // end of main


	/**
	 * Returns the number after build.number= on the first line of confPath/build.number that has
	 * one. It returns 0 when the file cannot be read or no line qualifies. Example:
	 * build.number=1234 returns 1234. The text after the tag must parse as a long.
	 */
	static long getBuildNumber() {
		String fileName = confPath + "build.number";
		Path path = Paths.get(fileName);

		try {
			Scanner scanner = new Scanner(path);
			String line;

			do {
				if (scanner.hasNextLine() == false) {
					scanner.close();
					return 0;
					}

				line = scanner.nextLine();
				String tag = "build.number=";
				int ix = line.indexOf(tag);

				if ((ix >= 0) && (line.length() > tag.length())) {
					scanner.close();
					return Long.valueOf(line.substring(ix + tag.length()));
					}
				}
			while (true); // keep looking for first build number, ignore any others
			}
		catch (IOException e) { }

			return 0;
		}
}
