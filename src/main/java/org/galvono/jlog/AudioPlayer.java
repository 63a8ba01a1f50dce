/*
 * Plays a sound file (WAV, AU, AIFF) once through javax.sound.sampled, on its own thread so the caller
 * does not wait. A missing file or a machine without a sound device only prints the error.
 */
package org.galvono.jlog;

import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

public class AudioPlayer {

	public void play(String audioFilePath) {
		new Thread(() -> {
			try (AudioInputStream audioStream = AudioSystem.getAudioInputStream(new File(audioFilePath))) {
				Clip clip = AudioSystem.getClip();
				clip.addLineListener(e -> {
					if (e.getType() == LineEvent.Type.STOP)
						clip.close();
				});
				clip.open(audioStream);
				clip.start();
			} catch (Exception ex) {
				System.err.println("jLog AudioPlayer: " + audioFilePath + ": " + ex);
			}
		}, "AudioPlayer").start();
	}
}
