/*
 * Screen that shows the last push message and a toggle that turns GCM push on or off. onCreate
 * reads the "pushmessage" preference to pick the toggle icon and the text shown. It also wires the
 * info, home and toggle buttons to their listeners and registers a MessageReceiver for the
 * DISPLAY_MESSAGE broadcast, so new messages update the text while the screen exists. onDestroy
 * cancels any pending Register task, unregisters the receiver and calls GCM cleanup. The ad view
 * follows pause, resume and destroy.
 */
package com.fenrivio.push;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdView;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.startlite.ConnectionDetector;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;
import com.fenrivio.startlite.R;

public class PushInfo_Act extends Activity {

	private AdView adView;
	public ConnectionDetector cd;
	/**
	 * Static so that PushToggleListener can reassign and read it; both load the default shared
	 * preferences.
	 */
	public static SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.info_push);

		
		
		// A non-null bundle means the activity is being recreated, and onSaveInstanceState always
		// adds an entry. A recreated screen is therefore closed and Start_Act is opened instead.
		if (savedInstanceState != null) {
			finish();
			Intent intent = new Intent(getApplicationContext(), Start_Act.class);
			startActivity(intent);
		}

		// When the window has a title view, its parent is tinted dark grey, rgb(72, 70, 72).
		View titleView = getWindow().findViewById(android.R.id.title);

		if (titleView != null) {
			ViewParent parent = titleView.getParent();
			if (parent != null && (parent instanceof View)) {
				View parentView = (View) parent;
				parentView.setBackgroundColor(Color.rgb(72, 70, 72));
			}
		}

		SlideMenu.createSlideMenu(this);
		
		ImageButton info = (ImageButton) findViewById(R.id.info);
		info.setOnClickListener(new InfoClickListener(this));
		ImageButton home = (ImageButton) findViewById(R.id.home);
		home.setOnClickListener(new HomeClickListener(this));
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Here 0 means push is off and 1 means on; 0 is the default when the key was never
		// written.
		int notific = prefs.getInt("pushmessage", 0);
		ImageButton togglePush = (ImageButton) findViewById(R.id.push_btn_on);
		if (notific == 0) {
			togglePush.setImageResource(R.drawable.push_off);
		} else {
			togglePush.setImageResource(R.drawable.push_on);
		}
		
		togglePush.setOnClickListener(new PushToggleListener(this, togglePush));
		
		// The receiver is registered here and unregistered in onDestroy, so messages update the
		// text only while this activity exists.
		registerReceiver(mReceiver, new IntentFilter(
    			"com.fenrivio.push.DISPLAY_MESSAGE"));
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String notificmessage = prefs.getString("message", "");

		// Only the value 1 shows the stored message; any other value shows the push_off string.
		if (notific == 1) {
			TextView textMessage = (TextView) findViewById(R.id.text_message);
			textMessage.setText(notificmessage);
		} else {
			TextView textMessage = (TextView) findViewById(R.id.text_message);
			textMessage.setText(R.string.push_off);
		}

		adView = Ad_View.ShowView(this);

	}
	
	// Create a broadcast receiver to get message and show on screen 
    private final BroadcastReceiver mReceiver = new MessageReceiver(this);
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		// Cancels a background registration started by Register; the task clears this field itself
		// when it finishes.
		if (Register.mRegisterTask != null) {
			Register.mRegisterTask.cancel(true);
		}
		// Any exception from unregistering or from GCM cleanup is ignored, so super.onDestroy
		// still runs.
		try {
			unregisterReceiver(mReceiver);
			GCMRegistrar.onDestroy(Register.context);
		} catch (Exception e) {
		}
		super.onDestroy();
		finish();
	}

	@SuppressLint({ "NewApi", "NewApi", "NewApi" })
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		return LitleMenu.handleOnItemSelected(item, this);

	}

	
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
		
	}
	
	@Override
	protected void onResume() {
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
		SlideMenu.setSlideMenu(this);
		
	}


	
	  public void onSaveInstanceState(Bundle savedInstanceState) {
          // Save UI state changes to the savedInstanceState.
          // This bundle will be passed to onCreate if the process is
          // killed and restarted.
          savedInstanceState.putString("new_start", "new_start");

          super.onSaveInstanceState(savedInstanceState);
      }
	 

	@Override
	public void onStop() {
		super.onStop();
		

	}
	

}
