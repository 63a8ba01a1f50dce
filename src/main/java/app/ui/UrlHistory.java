package app.ui;

import java.net.URL;

/*
 * Fixed-size ring buffer of previously visited pages, used by the help
 * dialog's Back button.
 */
public class UrlHistory {
  private URL[] pages = new URL[32]; /* history size */
  private int count;
  private int head = 0;

  /**
   * Returns the newest entry, or null when empty; head wraps from 0 back to the last slot.
   */
  final URL pop() {
    URL temp;

    if (count > 0) {
      if (head > 0) {
        --head;
      } else {
        head = pages.length - 1;
      }

      temp = pages[head];
      --count;
    } else {
      temp = null;
    }

    return temp;
  }

  /**
   * With all 32 slots full, further pushes are dropped, not overwritten, so the oldest pages are
   * kept.
   */
  final void push(URL url) {
    if (count < pages.length) {
      pages[head] = url;
      head = (head + 1) % pages.length;
      ++count;
    }
  }
}
