/*
 * Runs a snake game on a SurfaceView, with the game logic held in a SnakeModel. Once the surface
 * exists, a background thread repeats a cycle every 100 ms: draw the model's blocks, check for a
 * tail touch, then advance the model. Taps on the surface change direction. The pause button and
 * the lifecycle callbacks set a shared flag guarded by mPauseLock, and the loop waits on that lock
 * while the flag is set. The score comes from the block count, and the best score is kept as a
 * string under "score" in the default preferences whenever the player leaves through back, menu or
 * repeat.
 */
package com.fenrivio.snake;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.startlite.Calc;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.Settings;
import com.fenrivio.startlite.Start_Act;
import com.fenrivio.startlite.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class Snake_Act extends Activity implements SurfaceHolder.Callback,
		View.OnClickListener, View.OnTouchListener {
	
	/**
	 * Shared and static; each handler reassigns it from the default preferences before using it.
	 */
	public static SharedPreferences prefs = null;
	float ballX = 0;
	float ballY = 0;

	/**
	 * Filled by getSurfaceDimension from a locked canvas; they stay 0 if the canvas cannot be
	 * locked.
	 */
	private static int SurfaceWidth = 0;
	private static int SurfaceHeight = 0;
	/**
	 * Taken from the body bitmap, so every block is one bitmap in size.
	 */
	private int sBlockWidth;
	private int sBlockHeight;
	private static final int SCORE_PER_BLOCK = 10;
	SnakeModel sModel;
	List sBlocks;
	SnakeBody eatBlock;

	public int mScore = 0;
	private Bitmap mSnakeBody;
	private Bitmap mSnakeHead;

	private SurfaceHolder holder;
	private Paint backgroundPaint;
	private GameLoop gameLoop;
	private SurfaceView surface;
	TextView lastScore;
	TextView txtScore;
	private static Handler mHandler;
	Button butUp;
	Button butLeft;
	Button butRight;
	Button butDown;
	ImageButton pause;
	/**
	 * The UI thread writes mPaused only while holding this lock, and GameLoop waits on the same
	 * lock.
	 */
	Object mPauseLock;
	boolean mPaused;
	/**
	 * Chooses which pause image to show; it flips on every click before the view id is checked.
	 */
	public int count = 1;
	private AdView adView;

	/**
	 * Runs on the game loop thread. The score comes from the block count minus the three starting
	 * blocks, so 5 blocks give (5 - 3) * 10 = 20.
	 */
	private void doDraw(Canvas canvas) {
		canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(),
				backgroundPaint);
		sBlocks = sModel.getSnakeBlocks();
		int scale = sBlocks.size();
		mScore = (scale - 3) * SCORE_PER_BLOCK; // init 3 blocks, not count.
		// TextViews must change on the UI thread, so the loop posts a message; the handler ignores
		// the message's what value and reads mScore.
		mHandler.sendEmptyMessage(scale);
		// draw head
		canvas
				.drawBitmap(mSnakeHead, ((SnakeBody) sBlocks.get(0)).x_loc,
						((SnakeBody) sBlocks.get(0)).y_loc, null);
		// draw body
		for (int i = 1; i < scale; i++) {
			// Index 0 is the head, already drawn with the head bitmap; the rest use the body
			// bitmap.
			canvas.drawBitmap(mSnakeBody, ((SnakeBody) sBlocks.get(i)).x_loc,
					((SnakeBody) sBlocks.get(i)).y_loc, null);
		}
		// draw eat block
		eatBlock = sModel.getEatBlock();
		// The food block reuses the body bitmap.
		canvas.drawBitmap(mSnakeBody, eatBlock.x_loc, eatBlock.y_loc, null);
	}

	final void draw() {
		Canvas canvas = null;
		try {
			// lockCanvas returns null while the surface is not ready, and that frame is skipped;
			// unlock runs only after a successful lock.
			canvas = holder.lockCanvas();
			if (canvas != null) {
				doDraw(canvas);
			}
		} finally {
			if (canvas != null) {
				holder.unlockCanvasAndPost(canvas);
			}
		}

	}

	/**
	 * Reads the dimensions of the current surface.
	 */
	private void getSurfaceDimension() {
		Canvas canvas = null;
		try {
			canvas = holder.lockCanvas();
			if (canvas != null) {
				SurfaceWidth = canvas.getWidth();
				SurfaceHeight = canvas.getHeight();
			}
		} finally {
			if (canvas != null) {
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	@Override
	public void onBackPressed() {

		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		String lastState = prefs.getString("score", "0");

		// The stored string must parse as an integer. An equal score is written again, which
		// changes nothing.
		if (Integer.valueOf(lastState) <= mScore) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("score", String.valueOf(mScore));
			editor.commit();
		}

		finish();
	}

	/**
	 * Resuming notifies the waiting loop; only the pause id changes the flag.
	 */
	public void onClick(View view) {
		if (count == 1) {
			pause.setImageResource(R.drawable.pause_act);
			count = 0;
		} else {
			pause.setImageResource(R.drawable.pause);
			count = 1;
		}
		switch (view.getId()) {
		case R.id.pause:
			if (!mPaused) {
				synchronized (mPauseLock) {
					mPaused = true;
				}
			} else {
				synchronized (mPauseLock) {
					mPaused = false;
					mPauseLock.notifyAll();
				}
			}
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_snake__act);

		// onSaveInstanceState always adds a key, so any re-created instance finishes and opens
		// Start_Act, yet the rest of onCreate still runs.
		if (savedInstanceState!=null){
			finish();
			 Intent intent = new Intent(getApplicationContext(), Start_Act.class);
			 startActivity(intent);	
		}
		
		 // Tints the title bar's parent when the window has a title view.
		 View title = getWindow().findViewById(android.R.id.title);
		 if (title != null) {
	      ViewParent parent = title.getParent();
	      if (parent != null && (parent instanceof View)) {
	        View parentView = (View)parent;
	        parentView.setBackgroundColor(Color.rgb(72, 70, 72));
	        }
	       }

		txtScore = (TextView) findViewById(R.id.txtScore);
		
		lastScore = (TextView) findViewById(R.id.lastscore);
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			lastScore.setText("Max: "+prefs.getString("score", "0"));
		

		surface = (SurfaceView) findViewById(R.id.surface);
		SurfaceHolder surfaceHolder = surface.getHolder();
		holder = surfaceHolder;

		surface.getHolder().addCallback(this);

		backgroundPaint = new Paint();
		backgroundPaint.setColor(Color.WHITE);

		mSnakeBody = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.body);
		mSnakeHead = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.head);
		sBlockWidth = mSnakeBody.getWidth();

		sBlockHeight = mSnakeBody.getHeight();
		
		surface.setOnTouchListener(this);	
		
		// Three blocks stacked in a column at x = block width, y = h, 2h and 3h; these are the
		// three blocks the score subtracts.
		sModel = new SnakeModel();
		sModel.AddNew(sBlockWidth, sBlockHeight);
		sModel.AddNew(sBlockWidth, sBlockHeight + sBlockHeight);
		sModel.AddNew(sBlockWidth, sBlockHeight + sBlockHeight * 2);
		sModel.onResume(this);
		mPauseLock = new Object();
		mPaused = false;
		pause = (ImageButton) findViewById(R.id.pause);
		pause.setOnClickListener(this);

		// Created on the main thread, so its messages are handled there.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				txtScore.setText(getResources().getString(R.string.score) + " "
						+ String.valueOf(mScore));
			}
		};
		
		// Repeat either shows the Calc dialog or restarts the game.
		ImageButton button2 = (ImageButton) findViewById(R.id.repeat);
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {				
				 prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());	
			      int severalStarts = prefs.getInt("snake_owl", 1);
			      int Show =prefs.getInt("md_tv",0);
			      int TvVizion = Settings.TV;
			     
			      // Example: counter 11, md_tv 1 and Calc_ok 0 show the dialog; the counter is not
			      // incremented on that path, so later taps show it again.
			      if ((Settings.Calc_ok == 0)&&(severalStarts>10)&&((Show==1)||(TvVizion==1))){
			    	  Calc.ShowInfo(Snake_Act.this,100);    	  
			      }else {
			    	  Settings.setCalc(Snake_Act.this,0);  
			      SharedPreferences.Editor editor = prefs.edit();
			      // Counts restarts under "snake_owl", starting from a default of 1.
			      ++severalStarts;
			      editor.putInt("snake_owl", severalStarts);
			      String lastState = prefs.getString("score", "0");
				  if (Integer.valueOf(lastState) <= mScore) {
					editor.putString("score", String.valueOf(mScore));
				  }
				 editor.commit();	
				finish();
				Intent intent = new Intent(Snake_Act.this, Snake_Act.class);
				startActivity(intent);
			      }
			}
		});
		// Saves a new best score and returns to Start_Act.
		ImageButton button = (ImageButton) findViewById(R.id.menu);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				String lastState = prefs.getString("score", "0");

				if (Integer.valueOf(lastState) <= mScore) {
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("score", String.valueOf(mScore));
					editor.commit();
				}

				finish();
				Intent intent = new Intent(Snake_Act.this, Start_Act.class);
				startActivity(intent);
			}
		});

		ImageButton button3 = (ImageButton) findViewById(R.id.help);
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				int showRules = 26;
				Info.ShowInfo(Snake_Act.this,showRules);				
			}
		});

		adView = Ad_View.ShowView(Snake_Act.this);
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_snake__act, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		// adView is released before the activity is torn down.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
		finish();
	}
	
	@Override
	@SuppressLint({ "NewApi"})
	public boolean onOptionsItemSelected(MenuItem item) {
		return LitleMenu.handleOnItemSelected(item, this);
	}

	@Override
	protected void onPause() {
		if (adView != null) {
			adView.pause();
		}

		super.onPause();

		// Blocks the game loop while the activity is hidden. The pause button's image and count
		// are not updated here.
		synchronized (mPauseLock) {
			mPaused = true;
		}
	}

	@Override
	protected void onResume() {
		if (adView != null) {
			adView.resume();
		}

		super.onResume();

		// Clears the pause and wakes the loop if it is waiting.
		synchronized (mPauseLock) {
			mPaused = false;
			mPauseLock.notifyAll();
		}
	}

	@Override
	public void onSaveInstanceState (Bundle outState){
		// The key makes the saved bundle non-null, which triggers the restart path in onCreate.
		outState.putString("new_start","new_start");
		super.onSaveInstanceState (outState);
	}	
	
	@Override
	public void onStop() {
		super.onStop();
	}

	public boolean onTouch(View v, MotionEvent event) {
	   // Only the first touch point of a press is used; returning false leaves the event
	   // unconsumed.
	   if (event.getAction() == MotionEvent.ACTION_DOWN) {	    	  
		sModel.updateDirection(event.getX(), event.getY());
	   }
		return false;
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	public void surfaceCreated(SurfaceHolder holder) {

		// The dimensions must be read before init, and init must run before the loop draws.
		getSurfaceDimension();
		sModel.init(SurfaceWidth, SurfaceHeight, sBlockWidth);

		// A new thread starts each time the surface is created.
		gameLoop = new GameLoop();
		gameLoop.start();

	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		try {
			// safeStop does not wait for the thread to end; the reference is cleared so the next
			// surfaceCreated starts a fresh loop.
			gameLoop.safeStop();
		} finally {

			gameLoop = null;
		}
	}

	class GameLoop extends Thread {

		private volatile boolean running = true;

		public void run() {
			while (running) {
				try {
					// The fixed sleep sets the game speed at roughly ten steps per second.
					TimeUnit.MILLISECONDS.sleep(100);
					draw();
					// A tail touch is checked after drawing; the update still runs once, and the
					// loop then ends without restarting.
					running = !sModel.isTailTouch();
					sModel.updateSnake();
				} catch (InterruptedException ex) {
					running = false;
				}
				synchronized (mPauseLock) {
					// A paused thread stays here until mPaused is cleared and notified, or until
					// safeStop clears running and interrupts the wait.
					while (mPaused && running) {
						try {
							mPauseLock.wait();
						} catch (InterruptedException e) {
						}
					}
				}
			}
		}

		/**
		 * Clearing running before the interrupt makes both the sleep and the pause wait exit, not
		 * loop again.
		 */
		public void safeStop() {
			running = false;
			interrupt();
		}
	}
}
