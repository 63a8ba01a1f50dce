/*
 * Shows eQSL card images for the selected log rows, one at a time, in a QSL_Viewer. showSelected
 * turns the qualifying rows into CardRequests. The controller then loads cards with a SwingWorker
 * that steps through the list in one direction until CardRetrieval returns an image path, either a
 * cached file under qsl_cards or a new download. In auto mode a one-shot Timer advances after each
 * card is shown; prev/next or clicking the auto box stops it. Controller state is touched only on
 * the EDT and retrieval only off it, and close cancels the timer and the worker and blocks any
 * later load.
 */
package org.galvono.jlog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.Timer;

import org.galvono.adif.ADIF_ExportImport;
import org.galvono.qsl.QSL_Viewer;

public final class QslCardController
	{
	private final List<CardRequest> cards;
	private final CardRetrieval retrieval;
	private final QSL_Viewer viewer;
	private final Timer autoTimer;
	/**
	 * The current worker; done() ignores any worker that is no longer this one.
	 */
	private SwingWorker<CardResult, Void> worker;
	// Index of the card shown, and the position manual navigation continues from.
	private int index = -1, navigationIndex = -1;
	/**
	 * Set by close and never cleared, so a closed controller stays inert.
	 */
	private boolean closed;

	public static void showSelected(JTable table)
		{
		requireEdt();
		List<CardRequest> cards = snapshot(table);
		// With no qualifying rows, no viewer is created or shown.
		if(cards.isEmpty())
			return;
		CardRetrieval retrieval = new CardRetrieval(new EQSL_GetCard(), JLog.jlogUserHomePath,
			Profile.get_eQSL_User(), Profile.get_eQSL_Password());
		// Auto mode waits 3000 ms between cards.
		new QslCardController(cards, retrieval, new QSL_Viewer(), 3_000).start();
		}

	QslCardController(List<CardRequest> cards, CardRetrieval retrieval, QSL_Viewer viewer, int autoDelayMs)
		{
		requireEdt();
		// Copied so that later changes to the caller's list cannot shift the indices used here.
		this.cards = new ArrayList<>(cards);
		this.retrieval = retrieval;
		this.viewer = viewer;
		// One-shot timer that searches forward from the card after the one shown; done() restarts
		// it.
		autoTimer = new Timer(autoDelayMs, e -> load(index + 1, 1));
		autoTimer.setRepeats(false);
		viewer.prevButton.addActionListener(_e -> navigate(-1));
		viewer.nextButton.addActionListener(_e -> navigate(1));
		// Any click on the auto box stops and disables it, so auto mode cannot be turned back on
		// in this viewer.
		viewer.autoCheckBox.addActionListener(_e -> stopAuto());
		// Both callbacks call close, which only sets the flag and cancels work, so running it
		// twice is harmless.
		viewer.addWindowListener(new WindowAdapter()
			{
			@Override public void windowClosing(WindowEvent e)
				{
				close();
				}
			@Override public void windowClosed(WindowEvent e)
				{
				close();
				}
			});
		}

	void start()
		{
		requireEdt();
		if(closed) return;
		viewer.autoCheckBox.setSelected(true);
		viewer.autoCheckBox.setEnabled(true);
		load(0, 1);
		}

	private void stopAuto()
		{
		autoTimer.stop();
		viewer.autoCheckBox.setSelected(false);
		viewer.autoCheckBox.setEnabled(false);
		}

	private void navigate(int direction)
		{
		requireEdt();
		if(closed) return;
		stopAuto();
		// Navigation continues from navigationIndex. If the card shown is 2 and Next is pressed
		// twice before loading finishes, the second press searches from 4 and the first search is
		// cancelled.
		load(navigationIndex + direction, direction);
		}

	void close()
		{
		requireEdt();
		closed = true;
		autoTimer.stop();
		if(worker != null) worker.cancel(true);
		}

	private void load(int first, int direction)
		{
		requireEdt();
		if(closed) return;
		// cancel(true) interrupts the old worker, which also wakes a download that is sleeping in
		// its rate-limit wait.
		if(worker != null) worker.cancel(true);
		// An out-of-range start leaves navigationIndex unchanged; the loop then runs zero times
		// and done() resets it to index.
		if(first >= 0 && first < cards.size()) navigationIndex = first;
		worker = new SwingWorker<CardResult, Void>()
			{
			@Override protected CardResult doInBackground() throws Exception
				{
				// Cards without an image are skipped. Going backward from 5 tries 5, 4, and so on
				// down to 0, stopping on cancellation.
				for(int i = first; i >= 0 && i < cards.size() && !isCancelled(); i += direction)
					{
					String path = retrieval.retrieve(cards.get(i));
					if(path != null) return new CardResult(i, path);
					}
				return null;
				}

			@Override protected void done()
				{
				// Drops results after close, from a superseded worker, or from a cancelled worker.
				if(closed || worker != this || isCancelled()) return;
				try
					{
					CardResult result = get();
					if(result == null)
						{
						// When nothing is found, navigation resumes from the card still on screen,
						// or from -1 if none has been shown yet.
						navigationIndex = index;
						return;
						}
					index = result.index;
					navigationIndex = index;
					viewer.view(result.path);
					viewer.setVisible(true);
					// The timer restarts only while auto is ticked and a later card exists, so the
					// auto chain ends at the last card.
					if(viewer.autoCheckBox.isSelected() && index + 1 < cards.size())
						autoTimer.restart();
					}
				catch(CancellationException e)
					{
					// A newer navigation request owns the result and UI state.
					}
				catch(InterruptedException e)
					{
					Thread.currentThread().interrupt();
					}
				catch(ExecutionException e)
					{
					System.err.println("QSL card retrieval: " + e.getCause());
					}
				}
			};
		worker.execute();
		}

	static List<CardRequest> snapshot(JTable table)
		{
		requireEdt();
		LogTableModel model = (LogTableModel)table.getModel();
		List<CardRequest> cards = new ArrayList<>();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		for(int viewRow: table.getSelectedRows())
			{
			int row = table.convertRowIndexToModel(viewRow);
			// Additional field 44 holds the received flag; only rows with Y, R or true, in any
			// case, become requests.
			String received = model.getAdditional(row, 44);
			if(!"Y".equalsIgnoreCase(received) && !"R".equalsIgnoreCase(received)
					&& !"true".equalsIgnoreCase(received))
				continue;
			// A trailing ".0" is stripped before band lookup, so "14.0" becomes "14".
			String frequency = String.valueOf(model.getValueAt(row, 3));
			if(frequency.length() > 2 && frequency.endsWith(".0"))
				frequency = frequency.substring(0, frequency.length() - 2);
			// Column 0 must hold a Date; it is formatted as yyyy-MM-dd, converted by dateToADIF,
			// and its spaces are removed.
			String date = format.format((Date)model.getValueAt(row, 0));
			cards.add(new CardRequest(model.getValueAt(row, 2).toString(),
				ADIF_ExportImport.frqToBand(frequency),
				model.getValueAt(row, 4).toString(),
				ADIF_ExportImport.dateToADIF(date).replace(" ", ""),
				model.getValueAt(row, 1).toString()));
			}
		return cards;
		}

	private static void requireEdt()
		{
		if(!SwingUtilities.isEventDispatchThread())
			throw new IllegalStateException("QSL viewer navigation must run on the EDT");
		}

	/**
	 * A .png is preferred when both image files exist; null means neither is on disk.
	 */
	static String checkIfAvailable(String path)
		{
		if(new File(path + ".png").isFile())
			return ".png";
		if(new File(path + ".jpg").isFile())
			return ".jpg";
		return null;
		}

	static final class CardRequest
		{
		final String call;
		final String band;
		final String mode;
		final String date;
		final String time;

		CardRequest(String call, String band, String mode, String date, String time)
			{
			this.call = call;
			this.band = band;
			this.mode = mode;
			this.date = date;
			this.time = time;
			}

		String prefix()
			{
			// Dashes and colons are removed and '/' in the call becomes '#', so the call "X/Y"
			// becomes "X#Y" in the file name.
			return date.replace("-", "") + time.replace(":", "") + "_" + call.replace('/', '#');
			}
		}

	static class CardRetrieval
		{
		private final EQSL_GetCard downloader;
		private final String home;
		private final String user;
		private final String password;
		private long lastDownload;
		/**
		 * Read without the lock in retrieve, so a file that a running download is still writing is
		 * not returned early; such callers go on to download, which waits for the lock and checks
		 * again.
		 */
		private volatile String downloadingPath;

		CardRetrieval(EQSL_GetCard downloader, String home, String user, String password)
			{
			this.downloader = downloader;
			this.home = home;
			this.user = user;
			this.password = password;
			}

		String retrieve(CardRequest card) throws InterruptedException
			{
			// Retrieval can sleep and use the network, so calls from the EDT are rejected.
			if(SwingUtilities.isEventDispatchThread())
				throw new IllegalStateException("QSL card retrieval must run in the background");
			String path = new File(home, "qsl_cards/" + card.prefix()).getPath();
			String ext = checkIfAvailable(path);
			if(ext != null && !path.equals(downloadingPath))
				return path + ext;
			return download(card, path);
			}

		/**
		 * Synchronized so that all workers sharing this retrieval download one at a time, which
		 * makes the spacing and the re-check reliable.
		 */
		private synchronized String download(CardRequest card, String path) throws InterruptedException
			{
			// Another caller of the same card may have completed while we waited.
			String ext = checkIfAvailable(path);
			if(ext != null)
				return path + ext;
			// Keep at least 10 seconds between downloads.
			if(lastDownload != 0)
				{
				// Milliseconds elapsed are derived from nanoTime. If the last download started 4 s
				// ago, this sleeps 6000 ms; an interrupt during the sleep throws
				// InterruptedException.
				long remaining = 10_000 - ((System.nanoTime() - lastDownload) / 1_000_000);
				if(remaining > 0)
					Thread.sleep(remaining);
				}
			// A worker cancelled during the wait stops here, before any network call.
			if(Thread.currentThread().isInterrupted())
				throw new InterruptedException();
			// The timestamp is taken before downloading, so the 10 s gap counts from the start of
			// the previous download.
			lastDownload = System.nanoTime();
			new File(home, "qsl_cards").mkdirs();
			downloadingPath = path;
			try
				{
				ext = downloader.getImageURL(user, password, card.call, card.band, card.mode,
					card.date, card.time);
				// Succeeds only for a .png or .jpg extension whose file exists; otherwise null,
				// and the worker moves on to the next card.
				return (".png".equals(ext) || ".jpg".equals(ext)) && new File(path + ext).isFile()
					? path + ext : null;
				}
			catch(RuntimeException ex)
				{
				// Runtime failures are logged and the card is treated as having no image.
				System.err.println("QSL card retrieval: " + ex.getMessage());
				return null;
				}
			finally
				{
				// Cleared on every exit path so later callers can use the cached file directly.
				downloadingPath = null;
				}
			}
		}

	private static final class CardResult
		{
		final int index;
		final String path;

		CardResult(int index, String path)
			{
			this.index = index;
			this.path = path;
			}
		}
}
