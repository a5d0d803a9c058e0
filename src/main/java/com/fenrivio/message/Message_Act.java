/*
 * Builds a message screen and sends the message, with at most one attachment, through the system
 * share chooser. A photo, video or audio clip captured here, or a file from the picker, is stored
 * in uri and image_loc, count is set to 1 and a preview is shown. onActivityResult finishes the
 * camera, video, picker and speech flows by request code. Captured files are named from counters
 * in the default SharedPreferences; each counter is reset to 1 when its folder holds no matching
 * files and raised after a successful capture. senMessage reads subject, body, count and uri to
 * build the ACTION_SEND intent.
 */
package com.fenrivio.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.content.CursorLoader;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.AdView;
import com.ipaulpro.afilechooser.utils.FileUtils;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.pref.AudioRecorder;
import com.fenrivio.pref.FileHandler;
import com.fenrivio.startlite.Calc;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Settings;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class Message_Act extends Activity implements MediaPlayer.OnCompletionListener {

	public DisplayMetrics dm;
	public EditText subject;
	public EditText bodymessage;
	/**
	 * Shows the attachment path or the no_attach text; handlers look it up again with findViewById
	 * before each write.
	 */
	public TextView statusfile;
	/**
	 * Attachment flag: 1 makes senMessage add uri as EXTRA_STREAM, 0 sends the message without an
	 * attachment even if uri still holds an old value.
	 */
	public int count = 0;
	public Bitmap bitmap;
	public Bitmap bmp;
	/**
	 * Current attachment URI, set by the capture buttons, the picker result and the file_url_fl
	 * extra; it is kept across recreation under the "file_uri" key.
	 */
	Uri uri = null;
	public ImageView image = null;
	public ImageView sendimage = null;
	public VideoView sendvideo = null;
	/**
	 * Absolute path of the file being captured or recorded, or of a picked mp3. onActivityResult
	 * displays it and playAudio plays it, so it must be set before a capture or recording starts.
	 */
	public String image_loc;
	/**
	 * Target file for a recorded video; on old APIs saveVideoOLdAPi moves the recording into it.
	 */
	public File saveVideoFile;
	/**
	 * Static and reassigned from the default preferences in each handler before use.
	 */
	public static SharedPreferences prefs;
	public AudioRecorder audio;
	/**
	 * Recording flag, 0 idle and 1 recording: start acts only at 0 and stop or dismiss only at 1,
	 * so repeated presses cannot start or stop a recording twice.
	 */
	public int countaudio = 0;
	public int countrecord = 0;
	public String pfadurl = "";
	public String audio_name;
	/**
	 * Passed to the AudioRecorder constructor and set to 1 before each recording.
	 */
	public int extorint = 1;
	public MediaPlayer mediaPlayer = null;
	private com.google.android.gms.ads.AdView adView;
	public static final String PACKAGE_NAME = "com.fenrivio.startlite";
	/**
	 * The four request codes must stay distinct, because onActivityResult switches on them to tell
	 * picker, camera, video and speech results apart.
	 */
	public static final int REQUEST_CODE = 6384; // onActivityResult request
	public static final int REQUEST_CODE_CAMERA = 6400; // onActivityResult
	public static final int REQUEST_CODE_VIDEO = 6500; // onActivityResult
	protected static final int RESULT_SPEECH = 1; // speech

	/**
	 * Resolves a media content URI to a file path by querying the DATA column through a
	 * CursorLoader loaded synchronously on the calling thread and reading its first row.
	 */
	private String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		CursorLoader cursorLoader = new CursorLoader(
				getApplicationContext(), contentUri, proj, null, null, null);
		Cursor cursor = cursorLoader.loadInBackground();
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * Returns whether the device reports a camera feature; when it does not, it shows the
	 * no_camera toast, and the photo and video buttons stop before building their capture intents.
	 */
	@SuppressWarnings("deprecation")
	final boolean getSupportCamera() {
		boolean boolean_IntentCamera = true;
		PackageManager pm = getApplicationContext()
				.getPackageManager();
		if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			boolean_IntentCamera = true;
		} else {
			boolean_IntentCamera = false;
			Toast.makeText(getApplicationContext(),
					R.string.no_camera, Toast.LENGTH_SHORT)
					.show();
		}
		return boolean_IntentCamera;
	}




	/**
	 * Switches the preview to the VideoView, hiding the image preview so only one preview shows,
	 * attaches a MediaController anchored to the video and loads the given path or URI string;
	 * errors are only printed.
	 */
	private void previewVideo(String pfad_src) {
		try {
			this.sendimage = (ImageView)findViewById(R.id.send_image);
			this.sendimage.setVisibility(View.GONE);
			this.sendvideo = (VideoView)findViewById(R.id.send_video);
			this.sendvideo.setVisibility(View.VISIBLE);
			MediaController mc = new MediaController(this);
			mc.setAnchorView(this.sendvideo);
			this.sendvideo.setMediaController(mc);
			this.sendvideo.setVideoPath(pfad_src);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}




	/**
	 * Opens the file picker inside a system chooser under REQUEST_CODE, so the pick arrives in
	 * onActivityResult; if no app can take the intent the exception is swallowed and nothing
	 * happens.
	 */
	final void showChooser() {
		// Use the GET_CONTENT intent from the utility class
		Intent target = FileUtils.createGetContentIntent();
		// Create the chooser Intent
		Intent intent = Intent.createChooser(target,
				getString(R.string.chooser_title));
		try {
			startActivityForResult(intent, REQUEST_CODE);
		} catch (ActivityNotFoundException e) {

		}
	}




	// record audio
	// ################################################################################
	public void AudioRecord(int draw, String title, int layout, final String fileName) {
		// custom dialog
		final Dialog dialog = new Dialog(Message_Act.this);
		// Shows a recording dialog using the given layout, icon and title; the layout must contain
		// ib_start_rec, ib_stop_rec and txt_info_rec. The start button records to Message/Audios/
		// plus fileName, and recording ends through the stop button or by dismissing the dialog.
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialog.setContentView(layout);
		dialog.setTitle(title);
		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, draw);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// The copied window attributes are applied after show(), with FILL_PARENT width, so the
		// shown dialog spans the screen width.
		dialog.show();
		dialog.getWindow().setAttributes(lp);

		// start
		// ##################################################################################################
		ImageButton startaudio = (ImageButton) dialog
				.findViewById(R.id.ib_start_rec);
		startaudio.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				extorint = 1;
				// Only an idle state starts a recording; a press while recording is ignored.
				if (countaudio == 0) {
					// start recording
					countaudio = 1;
					// text ausgabe setzen
					TextView txt = (TextView) dialog
							.findViewById(R.id.txt_info_rec);
					txt.setText(getResources().getString(R.string.start_rec));

					// record audio start

					audio = new AudioRecorder("Message/Audios/"
							+ fileName,extorint);
					try {
						audio.start();
					} catch (IOException e) {
						// A failed start puts the flag back to 0 so the start button can be tried
						// again.
						countaudio = 0;
						e.printStackTrace();
					}

				}
			}
		});
		// ####################################################################################
		// ende record audio

		// stop
		// ##################################################################################################
		ImageButton stopaudio = (ImageButton) dialog
				.findViewById(R.id.ib_stop_rec);
		stopaudio.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stop acts only while recording, so pressing stop first does nothing.
				if (countaudio == 1) {
					// stop record
					countaudio = 0;
					// text ausgabe setzen
					TextView txt = (TextView) dialog
							.findViewById(R.id.txt_info_rec);
					txt.setText(getResources().getString(R.string.audio_end));

					try {

						audio.stop();
					} catch (RuntimeException e) {
						e.printStackTrace();
					}

					// The flag is already 0 when dismiss() fires onDismiss, so the dismiss
					// listener skips its branch and the recording is not stopped or counted twice.
					dialog.dismiss();

					// audio zähler auslesen

					prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					// Raising audio_count makes the next recording use the next number; for
					// example 3 becomes 4, so the following file is fenrivio_0004.mp3.
					int fnum = prefs.getInt("audio_count", 0);
					// neuen zähler speichern
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("audio_count", (fnum + 1));
					editor.commit();

					// The recorded file becomes the attachment: its path is shown, count is set to
					// 1 and the play button appears.
					statusfile = (TextView) findViewById(R.id.send_status);
					statusfile.setText(image_loc); // datei pfad anzeigen

					count = 1;
					image = (ImageView) findViewById(R.id.send_play);
					image.setVisibility(View.VISIBLE);

				}
			}
		});

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				// Closing the dialog with back or an outside touch while still recording runs the
				// same stop, counter and preview steps as the stop button.
				if (countaudio == 1) {
					// stop record
					countaudio = 0;
					// text ausgabe setzen
					TextView txt = (TextView) dialog
							.findViewById(R.id.txt_info_rec);
					txt.setText(getResources().getString(R.string.audio_end));
					try {
						audio.stop();
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
					// audio zähler auslesen

					prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					int fnum = prefs.getInt("audio_count", 0);
					// neuen zähler speichern
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("audio_count", (fnum + 1));
					editor.commit();

					statusfile = (TextView) findViewById(R.id.send_status);
					statusfile.setText(image_loc); // datei pfad anzeigen

					count = 1;
					image = (ImageView) findViewById(R.id.send_play);
					image.setVisibility(View.VISIBLE);

				}
			}
		});

	}

	/**
	 * Counts .mp3 files in dir, matching lowercased names so "A.MP3" counts too, and returns that
	 * number plus zahl. A missing or unreadable dir makes listFiles return null, so the result is
	 * just zahl; the record button passes 0 and only tests for zero.
	 */
	public int countAudio(File dir, int zahl) {
		int counts = 0;
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isFile()) {
					String fileNameLowerCase = f.getName().toLowerCase();
					if (fileNameLowerCase.endsWith(".mp3")) {
						counts++;
					}
				} else {
					counts = countImgs(f, counts);

				}
			}
		}
		counts = counts + zahl;
		return counts;
	}

	/**
	 * Counts png, jpg and jpeg files under dir, including subfolders, matching lowercased names.
	 * Each recursive call gets the running total as zahl and returns it plus its own finds, so the
	 * sum carries through: a folder with 2 jpgs and a subfolder holding 1 png returns 3 when
	 * called with zahl 0.
	 */
	public int countImgs(File dir, int zahl) {
		int counts = 0;
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isFile()) {
					String fileNameLowerCase = f.getName().toLowerCase();
					if (fileNameLowerCase.endsWith(".png")
							|| fileNameLowerCase.endsWith(".jpg")
							|| fileNameLowerCase.endsWith(".jpeg")) {
						counts++;
					}
				} else {
					counts = countImgs(f, counts);

				}
			}
		}
		counts = counts + zahl;
		return counts;
	}

	/**
	 * Counts .mp4 files in dir plus zahl; the video button uses a zero result to reset video_count
	 * to 1.
	 */
	public int countVideo(File dir, int zahl) {
		int counts = 0;
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isFile()) {
					String fileNameLowerCase = f.getName().toLowerCase();
					if (fileNameLowerCase.endsWith(".mp4")) {
						counts++;
					}
				} else {
					counts = countImgs(f, counts);

				}
			}
		}
		counts = counts + zahl;
		return counts;
	}

	/**
	 * Routes each returning activity by request code; every case checks its own result code and
	 * data, and super is called last for all codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		switch (requestCode) {

		case RESULT_SPEECH:
			// The first recognition candidate replaces the body, which the speech button cleared
			// when it launched the recognizer.
			if (resultCode == RESULT_OK && null != data) {

				ArrayList<String> text = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				this.bodymessage.setText(text.get(0));

			}
			break;

		case REQUEST_CODE:
			// If the file selection was successful
			if (resultCode == RESULT_OK) {
				if (data != null) {

					// All three previews are hidden first, so a preview left from an earlier
					// attachment does not stay beside the new pick.
					sendimage = (ImageView) findViewById(R.id.send_image);
					sendimage.setVisibility(View.GONE);
					sendvideo = (VideoView) findViewById(R.id.send_video);
					sendvideo.setVisibility(View.GONE);
					image = (ImageView) findViewById(R.id.send_play);
					image.setVisibility(View.GONE);

					// Get the URI of the selected file
					uri = data.getData();

					try {

						// Get the file path from the URI
						final File file = FileUtils.getFile(uri);
						// The picked file counts as the attachment (count 1) even when its type
						// gets no preview below.
						statusfile = (TextView) findViewById(R.id.send_status);
						statusfile.setText(file.getAbsolutePath());
						count = 1;

						String pfad = file.getAbsolutePath();
						String uurl = uri.toString();
						String uurl2 = "content://media/external/";

						// Media store URIs are resolved through getRealPathFromURI, so the
						// extension tests below see the real file path instead of the one
						// FileUtils returned.
						if (uurl.startsWith(uurl2)) {
							pfad = getRealPathFromURI(uri);
						}

						// Image extensions match in lower or upper case, while the mp4 and mp3
						// tests match lowercase only; a file named "clip.MP4" is attached without
						// a preview.
						if (pfad.endsWith(".png") || pfad.endsWith(".PNG")
								|| pfad.endsWith(".jpg")
								|| pfad.endsWith(".jpeg")
								|| pfad.endsWith(".JPG") || pfad.endsWith(".JPEG")) {

							setImg(pfad);

						}

						if (pfad.endsWith(".mp4")) {
							previewVideo(pfad);
						}

						if (pfad.endsWith(".mp3")) {
							// The mp3 path goes into image_loc so the play button plays the picked
							// file.
							image_loc = pfad;
							image = (ImageView) findViewById(R.id.send_play);
							image.setVisibility(View.VISIBLE);

						}


					} catch (Exception e) {

						// Any exception, for example when FileUtils cannot produce a file, leaves
						// the message without an attachment: the status shows no_attach and count
						// goes back to 0.
						statusfile = (TextView) findViewById(R.id.send_status);
						statusfile.setText(R.string.no_attach);

						count = 0;
					}
				}
			}

			break;

		case REQUEST_CODE_CAMERA:

			if (resultCode == RESULT_OK) {

				prefs = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());
				// The photo was named from the current photo_count, so raising it now gives the
				// next photo the next number, e.g. fenrivio_0001.jpeg, then 0002.
				int fnum = prefs.getInt("photo_count", 0);


				// neuen zähler speichern
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("photo_count", (fnum + 1));
				editor.commit();

				statusfile = (TextView) findViewById(R.id.send_status);
				statusfile.setText(image_loc); // datei pfad anzeigen

				count = 1;

				// A null result, or one without a URI, means the camera wrote to the EXTRA_OUTPUT
				// file, whose path is still in image_loc from the button handler.
				if (data == null || data.getData() == null) {
					setImg(image_loc);

				} else {
					// Get the URI of the selected file
					uri = data.getData();

					statusfile = (TextView) findViewById(R.id.send_status);
					statusfile.setText(getRealPathFromURI(uri));

					count = 1;

					setImg(uri.toString());

				}
			}

			// A cancelled capture clears the status and image preview and sets count to 0, so the
			// planned file is not attached.
			if (resultCode == RESULT_CANCELED) {

				statusfile = (TextView) findViewById(R.id.send_status);
				statusfile.setText(R.string.no_attach);
				sendimage = (ImageView) findViewById(R.id.send_image);
				sendimage.setVisibility(View.GONE);
				count = 0;
			}

			break;

		case REQUEST_CODE_VIDEO:

			if (resultCode == RESULT_OK) {

				prefs = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());
				// As with photos, the recorded video used the current video_count for its name,
				// and the raised value names the next one.
				int fnum = prefs.getInt("video_count", 0);
				// neuen zähler speichern
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("video_count", (fnum + 1));
				editor.commit();

				statusfile = (TextView) findViewById(R.id.send_status);
				statusfile.setText(image_loc); // datei pfad anzeigen

				count = 1;

				// Below API 11 the capture intent carries no EXTRA_OUTPUT, so the recording lands
				// where the camera app chose; saveVideoOLdAPi moves it into saveVideoFile, whose
				// path is image_loc, before it is previewed.
				if (android.os.Build.VERSION.SDK_INT < 11) {

					saveVideoOLdAPi(data);
					previewVideo(image_loc);

				} else {

					// With no returned URI the video was written to the EXTRA_OUTPUT file, whose
					// path is still in image_loc from the button handler.
					if (data == null || data.getData() == null) {

						previewVideo(image_loc);

					} else {

						// Get the URI of the selected file

						uri = data.getData();

						statusfile = (TextView) findViewById(R.id.send_status);
						statusfile.setText(getRealPathFromURI(uri));

						count = 1;

						previewVideo(uri.toString());

					}

				}

			}

			// A cancelled recording clears the status and video preview and sets count to 0.
			if (resultCode == RESULT_CANCELED) {

				statusfile = (TextView) findViewById(R.id.send_status);
				statusfile.setText(R.string.no_attach);
				sendvideo = (VideoView) findViewById(R.id.send_video);
				sendvideo.setVisibility(View.GONE);

				count = 0;
			}

			break;

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);

		// When the system recreates this activity from saved state, it finishes and opens
		// Start_Act instead of restoring the draft.
		if (savedInstanceState != null) {
			finish();
			Intent start = new Intent(getApplicationContext(),
					Start_Act.class);
			startActivity(start);

		}

		// Titelbar Farbe des Android Devices ändern
		View titleView = getWindow().findViewById(android.R.id.title);
		// Paints the parent of the platform title view dark grey (72, 70, 72); this is skipped
		// when the window has no title view or its parent is not a View.
		if (titleView != null) {
			ViewParent parent = titleView.getParent();
			if (parent != null && (parent instanceof View)) {
				View parentView = (View) parent;
				parentView.setBackgroundColor(Color.rgb(72, 70, 72));
			}
		}

		SlideMenu.createSlideMenu(Message_Act.this);

		Intent intent = getIntent();
		// The message_txt extra prefills the body; a missing extra gives an empty body.
		String landtxt = intent.getStringExtra("message_txt");
		if (landtxt == null) {
			landtxt = "";
		}

		bodymessage = (EditText) findViewById(R.id.editTextmessage);
		bodymessage.setText(landtxt);

		String filepfad = intent.getStringExtra("file_url_fl");

		if (filepfad != null && !filepfad.equals("")) {

			statusfile = (TextView) findViewById(R.id.send_status);
			statusfile.setText(filepfad);

			filepfad = "file://" + filepfad;
			uri = Uri.parse(filepfad);
			count = 1;
		} else {
			count = 0;

			statusfile = (TextView) findViewById(R.id.send_status);
			statusfile.setText(R.string.no_attach);
		}

		this.sendimage = (ImageView) findViewById(R.id.send_image);
		this.sendimage.setVisibility(View.GONE);

		this.sendvideo = (VideoView) findViewById(R.id.send_video);
		this.sendvideo.setVisibility(View.GONE);

		// Dateien ordner
		// FenriVio
		if (FileHandler.SdIsPresent()) {

			// mkdir creates only the last folder level; if the folder still does not exist, mkdirs
			// then creates the missing parents as well.
			File sourceLocation = new File(Environment
					.getExternalStorageDirectory().getAbsolutePath()
					+ "/FenriVio/Decision_Premium/Message/");
			// Create the directory if it does not exist
			sourceLocation.mkdir();
			if (!sourceLocation.exists()) {
				sourceLocation.mkdirs();
			}

		}
		// ################### Photos Schnittstelle ##############################
		// ###############################################################

		ImageButton iButtonPotos = (ImageButton) findViewById(R.id.ImageButton_Photos);
		iButtonPotos
				.setOnClickListener(new ImageButton.OnClickListener() {
					public void onClick(View view) {

						// Each capture button first clears the status, previews and count, so a
						// cancelled or failed capture leaves no attachment behind.
						statusfile = (TextView) findViewById(R.id.send_status);
						statusfile.setText(R.string.no_attach);
						sendimage = (ImageView) findViewById(R.id.send_image);
						sendimage.setVisibility(View.GONE);
						sendvideo = (VideoView) findViewById(R.id.send_video);
						sendvideo.setVisibility(View.GONE);
						image = (ImageView) findViewById(R.id.send_play);
						image.setVisibility(View.GONE);

						count = 0;

						if (getSupportCamera()) {

							if (FileHandler.SdIsPresent()) {

								prefs = PreferenceManager
										.getDefaultSharedPreferences(getApplicationContext());

								File sourceLocation = new File(Environment
										.getExternalStorageDirectory()
										.getAbsolutePath()
										+ "/FenriVio/Decision_Premium/Message/Photos/");

								// reset the counter if no photos exist yet
								if (countImgs(sourceLocation, 0) == 0) {
									// With no images in the Photos folder, numbering starts again
									// at 1, so the first new photo is fenrivio_0001.jpeg.
									SharedPreferences.Editor editor = prefs.edit();
									editor.putInt("photo_count", (1));
									editor.commit();
								}

								// counterauslesen
								int fnum = prefs.getInt("photo_count", 0);


								File sourceLocation_folder = new File(Environment
										.getExternalStorageDirectory()
										.getAbsolutePath()
										+ "/FenriVio/Decision_Premium/Message/Photos/");
								// Create the directory if it does not exist
								sourceLocation_folder.mkdir();

								// The inner format builds "%04d", so fnum 7 gives "0007" and the
								// file "fenrivio_0007.jpeg". Values above 9999 just get more digits.
								String strFormatedNumber = String.format(
										String.format("%%0%dd", 4), fnum);

								String name = "fenrivio_" + strFormatedNumber
										+ ".jpeg";

								// Neuer Filename
								File sourceFile = new File(
										sourceLocation_folder, name);

								// create Intent to take a picture and return
								// control to the calling application
								Intent intent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								// image_loc and uri are set before the camera starts, because
								// onActivityResult falls back to image_loc when the camera returns
								// no URI, and senMessage attaches uri.
								image_loc = sourceFile.getAbsolutePath();
								uri = Uri.fromFile(sourceFile); // create a file to save the image
								// set the image file name
								intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

								setResult(RESULT_OK, intent);
								// start the image capture Intent
								startActivityForResult(intent,
										REQUEST_CODE_CAMERA);

							} else {
								Toast.makeText(getApplicationContext(),
										R.string.no_sd, Toast.LENGTH_SHORT)
										.show();

							}

						}

					}
				});

		// ############################photos schluss
		// ########################################
		// Videos
		// #########################################################################

		ImageButton iButtonVideo = (ImageButton) findViewById(R.id.ImageButton_Video);
		iButtonVideo
				.setOnClickListener(new ImageButton.OnClickListener() {
					public void onClick(View view) {

						statusfile = (TextView) findViewById(R.id.send_status);
						statusfile.setText(R.string.no_attach);
						sendimage = (ImageView) findViewById(R.id.send_image);
						sendimage.setVisibility(View.GONE);
						sendvideo = (VideoView) findViewById(R.id.send_video);
						sendvideo.setVisibility(View.GONE);
						image = (ImageView) findViewById(R.id.send_play);
						image.setVisibility(View.GONE);

						count = 0;

						if (getSupportCamera()) {

							if (FileHandler.SdIsPresent()) {

								prefs = PreferenceManager
										.getDefaultSharedPreferences(getApplicationContext());

								File sourceLocation = new File(Environment
										.getExternalStorageDirectory()
										.getAbsolutePath()
										+ "/FenriVio/Decision_Premium/Message/Videos/");

								// counterinit falls gleich null und keine Videos
								// vorhanden
								if (countVideo(sourceLocation, 0) == 0) {
									// With no mp4 files in the Videos folder, numbering starts
									// again at 1.
									SharedPreferences.Editor editor = prefs.edit();
									editor.putInt("video_count", (1));
									editor.commit();
								}
								// counterauslesen
								int fnum = prefs.getInt("video_count", 0);


								File sourceLocation_folder = new File(Environment
										.getExternalStorageDirectory()
										.getAbsolutePath()
										+ "/FenriVio/Decision_Premium/Message/Videos/");
								// Create the directory if it does not exist
								sourceLocation_folder.mkdir();

								// The same four-digit padding as for photos: fnum 12 gives
								// fenrivio_0012.mp4.
								String strFormatedNumber = String.format(
										String.format("%%0%dd", 4), fnum);

								String name = "fenrivio_" + strFormatedNumber
										+ ".mp4";

								// Neuer Filename
								saveVideoFile = new File(
										sourceLocation_folder, name);

								// create Intent to record a video and return
								// control to the calling application
								Intent intent = new Intent(
										MediaStore.ACTION_VIDEO_CAPTURE);
								image_loc = saveVideoFile.getAbsolutePath();
								uri = Uri.fromFile(saveVideoFile);

								// set the video quality
								intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,
										1);

								// EXTRA_OUTPUT is passed only from API 11 on; older versions rely
								// on saveVideoOLdAPi after the result returns.
								if (android.os.Build.VERSION.SDK_INT >= 11) {
									intent.putExtra(MediaStore.EXTRA_OUTPUT,
											uri);

								}

								setResult(RESULT_OK, intent);

								// start the video capture Intent
								startActivityForResult(intent,
										REQUEST_CODE_VIDEO);

							} else {
								Toast.makeText(getApplicationContext(),
										R.string.no_sd, Toast.LENGTH_SHORT)
										.show();

							}

						}

					}
				});

		// #############################videos schluss
		// #####################################
		ImageButton iButtonRecord = (ImageButton) findViewById(R.id.ImageButton_Record);
		iButtonRecord.setOnClickListener(new ImageButton.OnClickListener() {
					public void onClick(View view) {

						// Starting a new recording first drops any previous attachment and
						// preview.
						statusfile = (TextView) findViewById(R.id.send_status);
						statusfile.setText(R.string.no_attach);
						sendimage = (ImageView) findViewById(R.id.send_image);
						sendimage.setVisibility(View.GONE);
						sendvideo = (VideoView) findViewById(R.id.send_video);
						sendvideo.setVisibility(View.GONE);
						image = (ImageView) findViewById(R.id.send_play);
						image.setVisibility(View.GONE);

						count = 0;

						if (FileHandler.SdIsPresent()) {

							prefs = PreferenceManager
									.getDefaultSharedPreferences(getApplicationContext());

							File sourceLocation = new File(Environment
									.getExternalStorageDirectory()
									.getAbsolutePath()
									+ "/FenriVio/Decision_Premium/Message/Audios/");

							// reset the counter if no audio files exist yet
							if (countAudio(sourceLocation, 0) == 0) {
								// With no mp3 files in the Audios folder, numbering starts again
								// at 1.
								SharedPreferences.Editor editor = prefs.edit();
								editor.putInt("audio_count", (1));
								editor.commit();
							}

							// counterauslesen
							int fnum = prefs.getInt("audio_count", 0);


							File sourceLocation_folder = new File(Environment
									.getExternalStorageDirectory()
									.getAbsolutePath()
									+ "/FenriVio/Decision_Premium/Message/Audios/");
							// Create the directory if it does not exist
							sourceLocation_folder.mkdir();

							String strFormatedNumber = String.format(
									String.format("%%0%dd", 4), fnum);

							audio_name =  "fenrivio_" + strFormatedNumber
									+ ".mp3";

							// Neuer Filename
							File sourceFile = new File(sourceLocation_folder,
									audio_name);

							// image_loc and uri point at the new audio file before the dialog
							// opens; once recording ends, the status and play button use
							// image_loc.
							image_loc = sourceFile.getAbsolutePath();
							uri = Uri.fromFile(sourceFile);

							AudioRecord(R.drawable.device_access_microphone,
									getResources()
											.getString(R.string.record),
									R.layout.rec_audio,
									audio_name);

						} else {
							Toast.makeText(getApplicationContext(),
									R.string.no_sd, Toast.LENGTH_SHORT)
									.show();

						}

					}
				});

		this.image = (ImageView) findViewById(R.id.send_play);
		this.image.setVisibility(View.GONE);

		ImageView iview = (ImageView) findViewById(R.id.send_play);
		// The play button toggles playback of image_loc, the recorded or picked mp3.
		iview.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				playAudio(image_loc);
			}
		});

		ImageButton ibinfo = (ImageButton) findViewById(R.id.ImageButton_Info);
		ibinfo.setOnClickListener(new ImageButton.OnClickListener() {
			public void onClick(View view) {

				Info.ShowInfo(Message_Act.this, 33);

			}
		});

		// ################################################################################################################################
		// Start Button
		ImageButton iButtonHome = (ImageButton) findViewById(R.id.ImageButton_Home);
		iButtonHome.setOnClickListener(new ImageButton.OnClickListener() {
			public void onClick(View view) {
				// DecisionTree_Act.counterid is reset to 0 before returning to Start_Act.
				DecisionTree_Act.counterid = 0;
				Intent start = new Intent(Message_Act.this, Start_Act.class);
				startActivity(start);

			}
		});

		// Speech input button
		// *********************************************************
		ImageButton iButtonSpeech = (ImageButton) findViewById(R.id.ImageButton_Speech);
		iButtonSpeech.setOnClickListener(new ImageButton.OnClickListener() {
			public void onClick(View view) {
				bodymessage = (EditText) findViewById(R.id.editTextmessage);
				Intent intent = new Intent(
						RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
						RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
				// The body is cleared only after the recognizer launched; if none exists,
				// ActivityNotFoundException skips the clear and shows the spech_disable toast
				// instead.
				try {
					startActivityForResult(intent, RESULT_SPEECH);
					bodymessage.setText("");

				} catch (ActivityNotFoundException a) {
					Toast.makeText(getApplicationContext(),
							R.string.spech_disable, Toast.LENGTH_SHORT).show();
				}

			}
		});

		// #############################################################

		// ClearButton
		ImageButton iButtonClr = (ImageButton) findViewById(R.id.ImageButton_Clear);
		iButtonClr
				.setOnClickListener(new ImageButton.OnClickListener() {
					public void onClick(View view) {

						subject = (EditText) findViewById(R.id.editTextsubject);
						bodymessage = (EditText) findViewById(R.id.editTextmessage);

						subject.setText("");
						bodymessage.setText("");

					}
				});

		// send Button
		// #######################################################################
		ImageButton iButtonsend = (ImageButton) findViewById(R.id.ImageButton_send);
		iButtonsend.setOnClickListener(new ImageButton.OnClickListener() {
			public void onClick(View view) {

				// Sending is limited only when the md_tv preference or Settings.TV is 1; otherwise
				// every press sends directly without counting.
				prefs = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());

				int fnum = prefs.getInt("md_tv", 0);
				int test = prefs.getInt("count_mes", 1);
				int senset = Settings.TV;

				if (fnum == 1 || senset == 1) {

					if (Settings.Calc_ok == 0) {

						// count_mes starts at 1 and rises with each send, so presses 1 to 5 send
						// (test 1 to 5), and from the sixth (test 6) Calc.ShowInfo is shown
						// instead while Settings.Calc_ok is 0.
						if (test > 5) {
							Calc.ShowInfo(Message_Act.this, 100);
						}

						else {
							senMessage();

							SharedPreferences.Editor editor = prefs.edit();
							editor.putInt("count_mes", (test + 1));
							editor.commit();
							Settings.setCalc(Message_Act.this, 0);

						}
					} else {

						senMessage();

						SharedPreferences.Editor editor = prefs.edit();
						editor.putInt("count_mes", (test + 1));
						editor.commit();
						Settings.setCalc(Message_Act.this, 0);

					}
				} else {
					// Without the limit the send count is neither read further nor raised.
					senMessage();

				}
			}
		});

		// FileChooser
		// ################################################################################
		ImageButton iButtonsdcard = (ImageButton) findViewById(R.id.ImageButton_Sd);
		iButtonsdcard
				.setOnClickListener(new ImageButton.OnClickListener() {
					public void onClick(View view) {

						showChooser();

					}
				});

		// Clear Attachment
		// ***********************************************************************
		ImageButton iButtonCleAttachment = (ImageButton) findViewById(R.id.ImageButton_CleAttachment);
		iButtonCleAttachment
				.setOnClickListener(new ImageButton.OnClickListener() {
					public void onClick(View view) {

						// Removing the attachment hides every preview and sets count to 0; uri
						// keeps its value but is no longer sent.
						statusfile = (TextView) findViewById(R.id.send_status);
						statusfile.setText(R.string.no_attach);

						sendimage = (ImageView) findViewById(R.id.send_image);
						sendimage.setVisibility(View.GONE);
						sendvideo = (VideoView) findViewById(R.id.send_video);
						sendvideo.setVisibility(View.GONE);
						image = (ImageView) findViewById(R.id.send_play);
						image.setVisibility(View.GONE);

						count = 0;

					}
				});

		// AdMob Banner aufrufe

		adView = Ad_View.ShowView(Message_Act.this);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.message, menu);

		return true;

	}

	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (adView != null) {
			// The banner is destroyed before the activity goes away, matching the pause and resume
			// calls below.
			adView.destroy();
		}
		super.onDestroy();
		finish();
	}

	@SuppressLint({ "NewApi", "NewApi", "NewApi" })
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu handling is delegated entirely to LitleMenu.handleOnItemSelected.
		return LitleMenu.handleOnItemSelected(item, this);

	}

	@Override
	public void onPause() {
		// The banner is paused while the screen is not in front and resumed in onResume.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/** Restores UI state from the savedInstanceState. */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the attachment URI saved under "file_uri" in onSaveInstanceState.
		uri = savedInstanceState.getParcelable("file_uri");
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		// SlideMenu.setSlideMenu runs on every resume, after createSlideMenu was called in
		// onCreate.
		SlideMenu.setSlideMenu(Message_Act.this);
	}

	/** Saves UI state changes to the savedInstanceState. */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putString("new_start", "new_start");
		// The attachment URI is stored so onRestoreInstanceState can put it back.
		savedInstanceState.putParcelable("file_uri", uri);
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onStop() {
		super.onStop();
	}


	/**
	 * Toggles playback on the send_play button: while playing it stops, resets and shows the play
	 * icon; otherwise it builds a new MediaPlayer for url parsed as a URI, prepares it
	 * synchronously, starts it and shows the pause icon.
	 */
	public void playAudio(String url) {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {

			mediaPlayer.stop();
			mediaPlayer.reset();
			image = (ImageView) findViewById(R.id.send_play);
			image.setImageDrawable(getResources().getDrawable(
					R.drawable.media_play));

		} else {

			try {
				image = (ImageView) findViewById(R.id.send_play);
				image.setImageDrawable(getResources().getDrawable(
						R.drawable.media_pause));

				mediaPlayer = new MediaPlayer();

				mediaPlayer.setDataSource(getApplicationContext(),
						Uri.parse(url));
				mediaPlayer.prepare();
			} catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
				// A failed setup resets the player, restores the play icon and returns before
				// start is called.
				mediaPlayer.reset();
				e.printStackTrace();
				image.setImageDrawable(getResources().getDrawable(
						R.drawable.media_play));
				return;
			}

			mediaPlayer.start();
			mediaPlayer.setOnCompletionListener(this);

			// When playback ends, the player is reset and the play icon restored, so the next tap
			// starts from the beginning.
			mediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {

							if (mediaPlayer != null && mediaPlayer.isPlaying()) {
								mediaPlayer.stop();
							}

							mediaPlayer.reset();
							image.setImageDrawable(getResources().getDrawable(
									R.drawable.media_play));

						}
					});

		}

	}



	/**
	 * Moves the video recorded on old APIs into saveVideoFile: it looks up the recording's path
	 * through the DATA column of the returned URI, tries a rename first, and if that fails, as it
	 * does across storage volumes, copies the file, deletes the source and updates its EXIF
	 * orientation. Exceptions are only printed.
	 */
	public void saveVideoOLdAPi(Intent data) {

		try {
			// Move the recorded video into our own file, copying it
			// if it cannot be renamed

			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(data.getData(), proj,
					null, null, null);
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();

			String src_video = cursor.getString(column_index);
			File sourceFile = new File(src_video);

			if (!sourceFile.renameTo(saveVideoFile)) {
				// renameTo didn't work, try to copy
				FileInputStream in = new FileInputStream(sourceFile);
				FileOutputStream out = new FileOutputStream(saveVideoFile);
				byte[] buffer = new byte[1024];
				int len;
				// read returns -1 at end of stream, which ends the loop; each block of up to 1024
				// bytes is written with its actual length.
				while ((len = in.read(buffer)) > 0) {
					out.write(buffer, 0, len);
				}
				// close
				in.close();
				out.close();
				// delete the original file
				sourceFile.delete();
				setOrientationChanged(saveVideoFile);
			}

		} catch (Exception e) {
			// Problem with the copy method
			e.printStackTrace();
		}
	}

	/**
	 * Builds a text/plain ACTION_SEND intent with the subject and body, adds uri as EXTRA_STREAM
	 * only when count is 1, and shows it in a chooser titled send_report.
	 */
	public void senMessage() {

		subject = (EditText) findViewById(R.id.editTextsubject);
		String sub = subject.getText().toString();
		if (sub == null) {
			sub = "";
		}
		bodymessage = (EditText) findViewById(R.id.editTextmessage);
		String body = bodymessage.getText().toString();
		if (body == null) {
			body = "";
		}

		statusfile = (TextView) findViewById(R.id.send_status);

		Intent Email = new Intent(Intent.ACTION_SEND);
		Email.putExtra(Intent.EXTRA_EMAIL, "");
		Email.putExtra(Intent.EXTRA_SUBJECT, sub);
		Email.putExtra(Intent.EXTRA_TEXT, body);
		Email.setType("text/plain");
		if (count == 1) {

			Email.putExtra(Intent.EXTRA_STREAM, uri);

		}

		startActivity(Intent.createChooser(Email, getResources().getString(
				R.string.send_report)));

	}

	/**
	 * Shows the image at pfad_src in the image preview: it hides the video, reads the EXIF
	 * orientation, decodes at half size (inSampleSize 2 turns 4000x3000 into 2000x1500) and
	 * rotates so the photo shows upright. On IOException or OutOfMemoryError nothing is shown and
	 * the image preview keeps its previous state.
	 */
	public void setImg(String pfad_src) {
		this.sendvideo = (VideoView) findViewById(R.id.send_video);
		this.sendvideo.setVisibility(View.GONE);


		try {
			this.bmp = null;
			this.bitmap = null;
			File f = new File(pfad_src);
			ExifInterface exif = new ExifInterface(f.getPath());
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);

			int angle = 0;

			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				angle = 90;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				angle = 180;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				angle = 270;
			}

			Matrix mat = new Matrix();
			// Orientations other than 90, 180 and 270 leave angle 0, an identity rotation.
			mat.postRotate(angle);

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 2; // 1/2 size
			this.bmp = BitmapFactory.decodeStream(new FileInputStream(f), null, options);
			// The rotated copy swaps width and height at 90 or 270 degrees, for example 2000x1500
			// becomes 1500x2000; filter true smooths the resampling.
			this.bitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
					bmp.getHeight(), mat, true);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			sendimage = (ImageView) findViewById(R.id.send_image);
			sendimage.setImageBitmap(this.bitmap);

			sendimage.invalidate();
			this.sendimage.setVisibility(View.VISIBLE);
		} catch (IOException | OutOfMemoryError e) {
		}

	}


	/**
	 * Reads the file's EXIF orientation, maps 90, 180 and 270 to their degree numbers and any
	 * other value to 0, writes that number back as the tag's string and saves it; exceptions are
	 * ignored.
	 */
	public void setOrientationChanged(File fileToRotate) {

		try {

			ExifInterface exif = new ExifInterface(fileToRotate.getPath());
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			int angle = 0;
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				angle = 90;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				angle = 180;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				angle = 270;
			}

			exif.setAttribute(ExifInterface.TAG_ORIENTATION,""+angle);

			exif.saveAttributes();

		} catch (IOException | OutOfMemoryError e) {
		}

}}
