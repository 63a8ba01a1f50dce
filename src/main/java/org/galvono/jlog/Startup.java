/*
 * Starts the main window on the Swing event thread and routes requests to open .jdb documents to
 * it. A document name may come from the static inpFile or, on macOS, from an open-file event, and
 * it is parked in pendingDocument until a MainLogFrame exists. initOnEdt consumes a parked name
 * through takeStartupFile when it builds the frame. Then setDocumentWindow stores the frame and
 * opens any name that arrived meanwhile. Reads and writes of frame and pendingDocument happen on
 * the event thread.
 */
package org.galvono.jlog;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.desktop.QuitStrategy;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Locale;

import javax.swing.SwingUtilities;

public class Startup {

	private MainLogFrame frame;
	private String pendingDocument;
	private boolean openingDocument;
	boolean packFrame = false;
	static String inpFile = null;
	private boolean dummy = false;
	int splitPos = 0;
	
	public static Desktop desktop;
	
	MyAboutHandler myAbout = new MyAboutHandler();
	MyPreferencesHandler preferencesHandler = new MyPreferencesHandler();
	MyQuitHandler myQuit = new MyQuitHandler();
	
	public Startup() {
		// Because dummy is never set, the constructor does not call init; callers must invoke init
		// themselves.
		if(splitPos == -123456 && dummy) init();
	}

	void registerOpenFilesHandler() {
		// Does nothing off macOS or when the platform lacks open-file support. Events that arrive
		// before the frame exists are parked rather than lost.
		if (!JLog.isMac || !Desktop.isDesktopSupported()) {
			return;
		}

		Desktop appDesktop = Desktop.getDesktop();
		if (!appDesktop.isSupported(Desktop.Action.APP_OPEN_FILE)) {
			return;
		}

		appDesktop.setOpenFileHandler(event -> openFiles(event.getFiles()));
	}

	// Opens only the first .jdb file of the list
	void openFiles(List<File> files) {
		// Matching ignores case via Locale.ROOT, so for a.txt, B.JDB and c.jdb only B.JDB is
		// handled. Off the event thread, the request is posted with invokeLater so that the state
		// is changed on one thread only.
		for (File file : files) {
			if (!file.getName().toLowerCase(Locale.ROOT).endsWith(".jdb")) {
				continue;
			}

			String filename = file.getAbsolutePath();
			if (SwingUtilities.isEventDispatchThread()) {
				requestDocument(filename);
			} else {
				SwingUtilities.invokeLater(() -> requestDocument(filename));
			}
			return;
		}
	}

	private void requestDocument(String filename) {
		pendingDocument = filename;
		openPendingDocument();
	}

	/**
	 * Prefers a parked document over inpFile and clears the slot, so openPendingDocument does not
	 * open the same name again.
	 */
	String takeStartupFile() {
		String filename = pendingDocument;
		pendingDocument = null;
		return filename == null ? inpFile : filename;
	}

	private void openPendingDocument() {
		// Without a frame, the name stays parked for setDocumentWindow. The openingDocument flag
		// stops re-entry when openDocument itself triggers a request, and the while loop then
		// picks up that newer name.
		if (frame == null || openingDocument) {
			return;
		}

		openingDocument = true;
		try {
			while (pendingDocument != null) {
				String filename = pendingDocument;
				pendingDocument = null;
				frame.openDocument(filename);
			}
		} finally {
			// Reset even if openDocument throws, so later requests are not blocked.
			openingDocument = false;
		}
	}
	
	public void init() {
		// Always builds the window on the event thread and waits for it, so the caller returns
		// only after the window exists.
		if (SwingUtilities.isEventDispatchThread()) {
			initOnEdt();
			return;
		}

		try {
			SwingUtilities.invokeAndWait(this::initOnEdt);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IllegalStateException("Interrupted while initializing jLog", e);
		} catch (InvocationTargetException e) {
			// Unwraps the failure so that callers see the original runtime exception or error
			// rather than the reflection wrapper.
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new IllegalStateException("Unable to initialize jLog", cause);
		}
	}

	void initOnEdt() {
		final String language = "en";
		// Forces English while keeping the country; for example, de_CH becomes en_CH.
		final Locale locale = Locale.getDefault();
		final String country = locale.getCountry();
		Locale.setDefault(new Locale(language, country));
		try {
			System.setProperty("user.language", language);
		} catch (NoSuchMethodError ex) {
			// ignored
		}
		final MainLogFrame window = new MainLogFrame(takeStartupFile());
		if(JLog.isMac) {
			desktop = Desktop.getDesktop();
			desktop.setAboutHandler(myAbout);
			desktop.setPreferencesHandler(preferencesHandler);
			desktop.setQuitHandler(myQuit);
			desktop.setQuitStrategy(QuitStrategy.NORMAL_EXIT);
		}
		//Center the window
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = window.getSize();
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		
		Point pt = ScreenManager.getMainLogFrameLocation();
		Dimension dim = ScreenManager.getMainLogFrameSize();
		splitPos = ScreenManager.getDividerLocation();

		if (pt == null) {
			// Centers the window using the clamped size; for example, a 1000x800 frame on a
			// 1920x1080 screen lands at (460, 140).
			pt = new Point((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
		}
		if(dim == null) {
			dim = window.getSize();
		}
		window.setLocation(pt);
		window.setSize(dim);
		
		// A stored divider position of zero or less leaves the frame's own default.
		if(splitPos > 0) {
			window.setDividerLocation(splitPos);
		}
		showMainWindow(window);
		// Runs after the window is visible, so a parked document opens in a frame that is already
		// shown.
		setDocumentWindow(window);
    }

	void setDocumentWindow(MainLogFrame window) {
		frame = window;
		openPendingDocument();
	}
	
	static void showMainWindow(MainLogFrame frame) {
		frame.setVisible(true);
		frame.showStartupWindows();
	}

	public static void cleanUp() {
	}
}
