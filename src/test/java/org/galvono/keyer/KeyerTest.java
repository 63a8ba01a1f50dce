/*
 * Drives Keyer through KeyerBindings stubs that override only the callbacks a test needs: key
 * timing, the macro context and function keys, or warnings. Keying happens asynchronously. The
 * timing test therefore records each key-down span and polls until the marks arrive. Every test
 * closes its keyer in finally.
 */
package org.galvono.keyer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class KeyerTest {

	@Test
	void dotsAndDashesFollowTheSpeed() throws Exception {
		List<Long> marks = new ArrayList<>();
		// down[0] holds the nanoTime of the current key-down and is 0 while the key is up, so a
		// key-up with no matching key-down records nothing.
		long[] down = new long[1];
		Keyer keyer = new Keyer(new KeyerBindings() {
			@Override
			public void setKeyDown(boolean isDown) {
				if (isDown)
					down[0] = System.nanoTime();
				else if (down[0] != 0) {
					// The callback runs apart from the polling test thread, so additions to the
					// shared list are synchronized.
					synchronized (marks) {
						marks.add((System.nanoTime() - down[0]) / 1_000_000);
					}
					down[0] = 0;
				}
			}
		});
		try {
			// setSpeed returns the speed it settled on.
			assertEquals(20, keyer.setSpeed(20));
			keyer.putstr("ET");
			// "ET" is one dot then one dash. Polling up to 50 times at 100 ms waits at most about
			// 5 s for both marks.
			for (int i = 0; i < 50 && marks.size() < 2; i++)
				Thread.sleep(100);
			// 1079 / 20 = 53 ms a unit: a dot is one unit, a dash three
			assertEquals(2, marks.size());
			assertTrue(marks.get(0) >= 53 && marks.get(0) < 120, "dot " + marks.get(0));
			// Three units of 1079/20 ≈ 53.95 ms come to about 161 ms. The upper bounds leave room
			// for scheduling delay.
			assertTrue(marks.get(1) >= 161 && marks.get(1) < 260, "dash " + marks.get(1));
			marks.clear();
			keyer.setSpeed(40);
			keyer.putstr("E");
			for (int i = 0; i < 50 && marks.isEmpty(); i++)
				Thread.sleep(100);
			// At 40 WPM a unit is 1079/40 ≈ 27 ms, so the dot must reach 26 ms and stay below one
			// 20 WPM unit.
			assertTrue(marks.get(0) >= 26 && marks.get(0) < 53, "dot at 40 WPM " + marks.get(0));
		} finally {
			keyer.close();
		}
	}

	@Test
	void macrosExpandFromTheEntryAndTheFunctionKeys() {
		List<String> warnings = new ArrayList<>();
		MacroContext[] context = {new MacroContext("LA1ABC", "DL2XYZ", "599", "009", true, true)};
		Keyer keyer = new Keyer(new KeyerBindings() {
			@Override
			public MacroContext macroContext() {
				return context[0];
			}

			@Override
			public String functionKey(int number) {
				return number == 5 ? "@ *" : null;
			}

			@Override
			public void warning(String msg) {
				warnings.add(msg);
			}
		});
		try {
			keyer.halt();
			keyer.handleKeyReleased(KeyEvent.VK_F5);
			keyer.putstr(" $ #");
			// F5 queues "@ *" and putstr adds " $ #". "@" becomes DL2XYZ and "*" becomes LA1ABC.
			// "$" turns the 599 into "5nn" and "#" turns the 009 into "ttn".
			assertEquals("DL2XYZ LA1ABC 5nn ttn", keyer.queuedText());
			keyer.flush();
			keyer.halt();
			// outside a new entry the expansion stops at the first entry macro, with a warning
			context[0] = new MacroContext("LA1ABC", "DL2XYZ", "599", "009", false, false);
			keyer.putstr("TU @ 73");
			// Expansion halts before the "@", so only "TU " is queued, and a single warning is
			// raised.
			assertEquals("TU ", keyer.queuedText());
			assertEquals(1, warnings.size());
		} finally {
			keyer.close();
		}
	}

	@Test
	void speedKeysStayBetween8And40() throws Exception {
		Keyer keyer = new Keyer(new KeyerBindings() {
		});
		try {
			keyer.setSpeed(40);
			// At the top speed, speeding up stays at 40; at the bottom, slowing down stays at 8.
			assertEquals(40, keyer.speedup(true));
			keyer.setSpeed(8);
			assertEquals(8, keyer.speedup(false));
		} finally {
			keyer.close();
		}
	}
}
