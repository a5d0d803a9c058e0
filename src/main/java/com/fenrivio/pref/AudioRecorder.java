/*
 * Records microphone audio to a file and plays recordings back through one reused MediaPlayer. The
 * recording constructor turns a name into a full path under a chosen storage root. start then
 * creates the parent directory, configures the recorder and begins capture, and stop ends it. The
 * playback constructor leaves path null, so that instance is only for startAudio and pauseAudio.
 */
package com.fenrivio.pref;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
	final MediaRecorder recorder = new MediaRecorder();
	final String path;
	public static final String PACKAGE_NAME = "com.fenrivio.startlite";
	/** Creates a new audio recording; ext == 1 stores it on external storage, otherwise in the app data directory. */
	public AudioRecorder(String path,int ext) {
		// Must be set before sanitizePath, which reads ext to pick the storage root.
		ext = this.ext = ext;
		this.path = sanitizePath(path);
		
	}
	public int ext = 1;
	/** Plays recordings back (startAudio/pauseAudio); the caller's class is not needed for it. */
	public AudioRecorder(Class<?> caller) {
		this.path = null;
	}
	MediaPlayer player;
	String playerPath;
	/** Plays the recording at path, or resumes it where pauseAudio stopped it. */
	public void startAudio(String path) {
		try {
			// The same path reuses the prepared player, so it resumes after pauseAudio; a
			// different path releases it and builds a new one.
			if (player == null || !path.equals(playerPath)) {
				if (player != null) {
					player.release();
				}
				// Cleared first so that if prepare throws, the next call with that path rebuilds
				// the player.
				playerPath = null;
				player = new MediaPlayer();
				player.setDataSource(path);
				player.prepare();
				playerPath = path;
			}
			player.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void pauseAudio() {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}
	private String sanitizePath(String path) {
		// Example: "memo" becomes "/memo.mp3"; a dot anywhere in the path skips the ".mp3" suffix.
		if (!path.startsWith("/")) {
			path = "/" + path;
		}
		if (!path.contains(".")) {
			path += ".mp3";
		}
		
		if(ext == 1) {
			return Environment.getExternalStorageDirectory().getAbsolutePath()+"/FenriVio/Decision_Premium/"+path;
		}else {
			return Environment.getDataDirectory() + "/data/" + PACKAGE_NAME + "/" + path;
		}
	}

	/** Starts a new recording. */
	public void start() throws IOException {
		 
		File dirs =  new  File((new File(path)).getParent());
		if(!dirs.exists()) {
		    if(!dirs.mkdirs()) throw new IOException("Path to file could not be created.");
		}
		// MediaRecorder needs this order: source, then format, encoder and output file, then
		// prepare.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(path);
		 try { recorder.prepare();
		    } catch (IllegalStateException e) {
		    	throw new IOException("Recording could not be prepared.", e);
		    }
		    try {
		    	recorder.start();
			} catch (Exception e) {
				throw new IOException("Recording could not be started.", e);
			}
} public void stop() {
		recorder.stop();
		// The final recorder cannot be used after release, so each instance records once.
		recorder.release();
	}
	
	
}
