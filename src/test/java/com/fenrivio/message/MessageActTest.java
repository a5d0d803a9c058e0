/*
 * Drives Message_Act, opened from Start_Act's message button, through its speech, photo, video,
 * file-pick, recording and send paths under Robolectric. Each test taps a button, takes the intent
 * the activity started, and feeds a result back with receiveResult. It then checks the send_status
 * text, the preview views and the counters kept in default shared preferences. setUp mounts the SD
 * card, registers the Media provider and resets Settings.Calc_ok before opening the screen, so
 * every test starts from the same state.
 */
package com.fenrivio.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrivio.Steps;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Settings;
import com.fenrivio.startlite.Start_Act;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Message_Act from Start_Act's message button; the host answers its capture and chooser intents. */
@RunWith(RobolectricTestRunner.class)
public class MessageActTest {

	Message_Act act;
	SharedPreferences prefs;
	/**
	 * The send_status label, read by the tests to see which attachment path, or the no_attach
	 * text, the activity holds at that moment.
	 */
	TextView status;

	// The host's media store: MediaStore.scanFile asks it for the Uri of a file:// capture target;
	// it answers the file's own Uri, so the capture writes where the app asked.
	public static class Media extends ContentProvider {
		public boolean onCreate() { return true; }
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle b = new Bundle();
			b.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return b;
		}
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Before
	public void setUp() {
		Steps.mountSd(); // the host's SD card
		// Registered under the "media" authority before the activity exists, so the scanFile
		// lookup described above reaches Media and not an empty provider.
		Robolectric.buildContentProvider(Media.class).create("media");
		// Set to 0 in every test because the sixth-send test expects it back at 0 after the one
		// send a right answer lets through.
		Settings.Calc_ok = 0;
		Start_Act start = Steps.start();
		// The camera feature is declared on the package manager before Message_Act is opened, so
		// the screen starts on a device that reports a camera.
		shadowOf(start.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		act = Steps.open(start, R.id.start_message, Message_Act.class);
		prefs = PreferenceManager.getDefaultSharedPreferences(act);
		status = (TextView) act.findViewById(R.id.send_status);
	}

	/**
	 * Clicks the button and returns the intent the activity started from that click, which send()
	 * below treats as null when none was started.
	 */
	Intent tap(int button) {
		return Steps.starts(act, button, null);
	}

	// the message the chooser hands on
	Intent send() {
		// The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT; when the sum dialog stops
		// a send, no chooser starts and null is passed through.
		Intent chooser = tap(R.id.ImageButton_send);
		return chooser == null ? null : (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	int visibility(int view) {
		return act.findViewById(view).getVisibility();
	}

	@Test
	public void composeWithSpeechCapturesFileAudioAndSend() throws Exception {
		Intent speech = tap(R.id.ImageButton_Speech);
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
		Intent words = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("see you")));
		// The recognizer's first result, "see you", becomes the message text that later arrives as
		// EXTRA_TEXT; the subject is typed in directly.
		shadowOf(act).receiveResult(speech, Activity.RESULT_OK, words);
		((EditText) act.findViewById(R.id.editTextsubject)).setText("Hi");

		Intent camera = tap(R.id.ImageButton_Photos);
		// The app names its own capture file in EXTRA_OUTPUT; an 8 x 8 JPEG is written there, as
		// the camera would, before the result comes back.
		Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (FileOutputStream o = new FileOutputStream(photo.getPath())) { // the camera takes it
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
		}
		// With a null result intent the app keeps the path it asked for. The file is numbered
		// 0001, while photo_count reads 2; after a cancelled capture it reads 1 (see the last
		// test).
		shadowOf(act).receiveResult(camera, Activity.RESULT_OK, null);
		assertTrue(photo.getPath().endsWith("Message/Photos/fenrivio_0001.jpeg"));
		assertEquals(photo.getPath(), status.getText().toString());
		assertEquals(View.VISIBLE, visibility(R.id.send_image));
		assertEquals(2, prefs.getInt("photo_count", 0));

		Intent video = tap(R.id.ImageButton_Video);
		assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, video.getAction());
		shadowOf(act).receiveResult(video, Activity.RESULT_OK, null);
		assertTrue(status.getText().toString().endsWith("Message/Videos/fenrivio_0001.mp4"));
		assertEquals(View.VISIBLE, visibility(R.id.send_video));

		Intent chooser = tap(R.id.ImageButton_Sd);
		assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		File song = new File(Environment.getExternalStorageDirectory(), "song.mp3");
		song.createNewFile();
		// song.mp3 is created first so the picked file exists; its absolute path becomes the
		// status and the play button shows.
		shadowOf(act).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(song)));
		assertEquals(song.getAbsolutePath(), status.getText().toString());
		assertEquals(View.VISIBLE, visibility(R.id.send_play));

		act.findViewById(R.id.ImageButton_Record).performClick();
		Dialog rec = ShadowDialog.getLatestDialog();
		// Start puts the start_rec text into the dialog; stop closes it once the looper has run.
		// The recording then ends in Audios/fenrivio_0001.mp3 with audio_count at 2, the same
		// numbering as photos.
		rec.findViewById(R.id.ib_start_rec).performClick();
		assertEquals(act.getString(R.string.start_rec), ((TextView) rec.findViewById(R.id.txt_info_rec)).getText().toString());
		rec.findViewById(R.id.ib_stop_rec).performClick();
		Steps.idle();
		assertFalse(rec.isShowing());
		assertTrue(status.getText().toString().endsWith("Message/Audios/fenrivio_0001.mp3"));
		assertEquals(2, prefs.getInt("audio_count", 0));

		Intent mail = send();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("see you", mail.getStringExtra(Intent.EXTRA_TEXT));
		// Only the last attachment, the recording, is sent: each new capture or pick replaces the
		// path in the status, and the stream is that path as a file Uri.
		assertEquals(Uri.fromFile(new File(status.getText().toString())), mail.getParcelableExtra(Intent.EXTRA_STREAM));

		act.findViewById(R.id.ImageButton_Clear).performClick();
		assertEquals("", ((EditText) act.findViewById(R.id.editTextsubject)).getText().toString());
		assertEquals("", ((EditText) act.findViewById(R.id.editTextmessage)).getText().toString());
	}

	// a capture app that answers with an empty intent still wrote to the file the app asked for;
	// a picked song that cannot be played turns the button back to play
	@Test
	public void captureWithoutAUriKeepsTheFileAndAnUnplayableSongStops() {
		Intent camera = tap(R.id.ImageButton_Photos);
		// An empty Intent rather than null still leaves the requested EXTRA_OUTPUT path as the
		// attachment, and the same holds for video.
		shadowOf(act).receiveResult(camera, Activity.RESULT_OK, new Intent());
		assertEquals(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), status.getText().toString());
		shadowOf(act).receiveResult(tap(R.id.ImageButton_Video), Activity.RESULT_OK, new Intent());
		assertTrue(status.getText().toString().endsWith("Message/Videos/fenrivio_0001.mp4"));

		// gone.mp3 is never created, so a tap on play cannot start playback, and the button's
		// drawable is back to media_play.
		shadowOf(act).receiveResult(tap(R.id.ImageButton_Sd), Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/gone.mp3")));
		ImageView play = (ImageView) act.findViewById(R.id.send_play);
		play.performClick();
		assertEquals(R.drawable.media_play, shadowOf(play.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void sixthSendAsksTheSumAndARightAnswerLetsOneThrough() {
		for (int i = 1; i <= 5; i++) {
			assertEquals(Intent.ACTION_SEND, send().getAction());
		}
		// After five passed sends count_mes reads 6, one above the sends made, and the sixth tap
		// opens the sum dialog instead of a chooser.
		assertEquals(6, prefs.getInt("count_mes", 0));
		assertNull(send());
		Dialog calc = ShadowDialog.getLatestDialog();
		// The label is label_captcha followed by two factors joined by "*"; with the label removed
		// and the string split on the escaped asterisk, " 3 * 4" gives 3 and 4, answer 12.
		String[] sum = ((TextView) calc.findViewById(R.id.btnlabel)).getText().toString()
				.replace(act.getString(R.string.label_captcha), "").split("\\*");
		int answer = Integer.parseInt(sum[0].trim()) * Integer.parseInt(sum[1].trim());
		((EditText) calc.findViewById(R.id.valueinput)).setText(String.valueOf(answer));
		calc.findViewById(R.id.socialbutton).performClick();
		assertEquals(Intent.ACTION_SEND, send().getAction());
		// A right answer lets exactly one send through: Calc_ok is 0 again after it, and the next
		// send is held back.
		assertEquals(0, Settings.Calc_ok);
		assertNull(send());
	}

	@Test
	public void cancelledCaptureAndClearedAttachmentSendTextOnly() {
		Intent camera = tap(R.id.ImageButton_Photos);
		// A cancelled capture leaves no attachment; the send then carries text only, with no
		// EXTRA_STREAM.
		shadowOf(act).receiveResult(camera, Activity.RESULT_CANCELED, null);
		assertEquals(act.getString(R.string.no_attach), status.getText().toString());
		assertEquals(1, prefs.getInt("photo_count", 0));
		assertFalse(send().hasExtra(Intent.EXTRA_STREAM));

		Intent chooser = tap(R.id.ImageButton_Sd);
		// A file Uri whose file does not exist is still taken as the attachment by its path; the
		// clear-attachment button returns to no_attach.
		shadowOf(act).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.txt")));
		assertEquals("/sdcard/a.txt", status.getText().toString());
		act.findViewById(R.id.ImageButton_CleAttachment).performClick();
		assertEquals(act.getString(R.string.no_attach), status.getText().toString());
		assertFalse(send().hasExtra(Intent.EXTRA_STREAM));
	}
}
