/*
 * Runs a memory card game screen. It builds a grid of face-down buttons and fills a cols-by-rows
 * array with shuffled pair indices into a list of images. It keeps the turned cards, attempts and
 * matched pairs in fields that ButtonListener and UpdateTileHandler read and write under the
 * static lock. A spinner picks one of five board sizes, loads that size's stored minimum score
 * from the default shared preferences, and rebuilds the board through newGame. onCreate must set
 * context and btn_listener before newGame, because every button is built with both.
 */
package com.fenrivio.memory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@SuppressLint("UseValueOf")
public class Memory_Act extends Activity
{
	/**
	 * Board height and width, -1 until newGame sets them; they are static, so every instance of
	 * the activity shares them.
	 */
	private static int ROW = -1;
	private static int COL = -1;

	UpdateTileHandler handler;
	/**
	 * Held by the click listener and by the handler while they read or change the turned cards, so
	 * a tap and a comparison never interleave.
	 */
	static Object lock = new Object(); 
	Drawable memory_img;

	//hold values for score/best score and tiles comparison

	public int[][] tiles;
	/**
	 * Saved minimum attempts for the current level; 0 means nothing saved yet, and the handler
	 * then stores the first finished score unconditionally.
	 */
	public int last_value;
	/**
	 * Level 1 to 5, matching spinner positions; the handler uses it to pick the preferences key
	 * and the pair count that ends a game.
	 */
	public int type_count = 1;
	/**
	 * Pairs matched in the current game; compared against the level's total pair count.
	 */
	public int count_tiles_ok = 0;
	public String last_saved_value;
	TextView lastScore;
	public static SharedPreferences prefs;

	/**
	 * Cards turned in the current attempt; both are null between attempts.
	 */
	Tile firsttile;
	Tile secondtile;
	int attempt_count;

	/**
	 * Looked up by tile value, so it needs at least as many entries as the largest board has pairs
	 * (18); loadImages adds 21.
	 */
	List images;
	private ButtonListener btn_listener;
	private TableLayout memorytbl;
	private Context context;

	/**creates a face-down card button; its id encodes column and row*/
	private View createImageButton(int col, int row)
	{
		Button button = new Button(context);
		button.setBackgroundDrawable(memory_img);
		// ButtonListener splits this id back with / 100 and % 100, so rows must stay below 100.
		button.setId(col * 100 + row);
		button.setOnClickListener(btn_listener);
		return button;
	}

	private TableRow createRow(int row)
	{
		TableRow tableRow = new TableRow(context);
		tableRow.setHorizontalGravity(Gravity.CENTER);

		for (int col = 0; col < COL; col++)
		{
			View imageButton = createImageButton(col, row);
			tableRow.addView(imageButton);
		}
		return tableRow;
	}

	private void loadImages()
	{
		images = new ArrayList();

		images.add(getResources().getDrawable(2130837597));
		images.add(getResources().getDrawable(2130837608));
		images.add(getResources().getDrawable(2130837611));
		images.add(getResources().getDrawable(2130837612));
		images.add(getResources().getDrawable(2130837613));
		images.add(getResources().getDrawable(2130837614));
		images.add(getResources().getDrawable(2130837615));
		images.add(getResources().getDrawable(2130837616));
		images.add(getResources().getDrawable(2130837617));
		images.add(getResources().getDrawable(2130837598));
		images.add(getResources().getDrawable(2130837599));
		images.add(getResources().getDrawable(2130837600));
		images.add(getResources().getDrawable(2130837601));
		images.add(getResources().getDrawable(2130837602));
		images.add(getResources().getDrawable(2130837603));
		images.add(getResources().getDrawable(2130837604));
		images.add(getResources().getDrawable(2130837605));
		images.add(getResources().getDrawable(2130837606));
		images.add(getResources().getDrawable(2130837607));
		images.add(getResources().getDrawable(2130837609));
		images.add(getResources().getDrawable(2130837610));

	}

	private void loadTiles()
	{
		try
		{
			// Each of the size numbers 0..size-1 is drawn once at random and assigned to one cell,
			// then folded to a pair index.
			int size = ROW * COL;
			ArrayList<Integer> list = new ArrayList<Integer>();
			for (int i = 0; i < size; i++)
			{
				list.add(i);
			}

			Random r = new Random();

			// shuffle cells and give every pair of cells the same image index
			for (int i = size - 1; i >= 0; i--)
			{
				int t = 0;
				// With one number left, index 0 is taken directly.
				if (i > 0)
				{
					// Picks one of the i + 1 numbers still in the list, so each step draws
					// uniformly from what is left.
					t = r.nextInt(i + 1);
				}
				t = list.remove(t).intValue();
				// Cell i goes to column i % COL, row i / COL; on 4x4 (8 pairs), i = 9 is column 1,
				// row 2, and a drawn 11 becomes 11 % 8 = 3, the same value the cell that draws 3
				// gets.
				tiles[i % COL][i / COL] = t % (size / 2);
			}
		}
		catch (Exception e)
		{
			// Any exception leaves the board as filled so far.
			return;
		}
	}

	/**
	 *
	 * @param cols number of columns
	 * @param rows number of rows
	 *
	 * builds a new board of the given size and resets the attempt count
	 */
	final void newGame(int cols, int rows)
	{
		// Set first, because createRow and loadTiles both read the static sizes.
		ROW = rows;
		COL = cols;

		int[] dims = new int[]{COL, ROW};
		// Creates a zero-filled int[COL][ROW], matching the [col][row] indexing used everywhere.
		tiles = ((int[][])(java.lang.reflect.Array.newInstance(Integer.TYPE, dims)));

		TableRow tbrow = (TableRow)findViewById(R.id.memory_tr);
		// Removes the previous board's table before the new one is added.
		tbrow.removeAllViews();

		memorytbl = new TableLayout(context);
		tbrow.addView(memorytbl);

		for (int row = 0; row < ROW; row++)
		{
			TableRow tableRow = createRow(row);
			memorytbl.addView(tableRow);
		}

		firsttile = null;

		loadTiles();

		// A new board always starts at zero attempts, and the score label shows that.
		attempt_count = 0;
		((TextView)findViewById(R.id.tb)).setText((new StringBuilder(getResources().getString(R.string.game_score))).append(": ").append(attempt_count).toString());
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		//First method from Activity life cycle
		super.onCreate(savedInstanceState);
		handler = new UpdateTileHandler(this);
		loadImages();
		setContentView(R.layout.memory);
		// When recreated from saved state, the activity finishes and opens Start_Act instead; the
		// rest of onCreate still runs.
		if (savedInstanceState != null)
		{
			finish();
			startActivity(new Intent(getApplicationContext(), Start_Act.class));
		}

		View titleView = getWindow().findViewById(android.R.id.title);
		// The title view's parent, when present, gets a dark gray background.
		if (titleView != null)
		{
			ViewParent parent = titleView.getParent();
			if ((parent != null) && (parent instanceof View))
			{
				View parentView = (View)parent;
				parentView.setBackgroundColor(Color.rgb(72, 70, 72));
			}
		}

		SlideMenu.createSlideMenu(this);

		type_count = 1;
		count_tiles_ok = 0;
		attempt_count = 0;
		memory_img = getResources().getDrawable(R.drawable.card_back);
		Resources res = getResources();
		String txt_score = res.getString(R.string.game_score);

		((TextView)findViewById(R.id.tb)).setText(new StringBuilder(txt_score).append(": 0").toString());

		/*Store min score*/
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		lastScore = (TextView)findViewById(R.id.tb2);
		// Scores are stored as strings, defaulting to "0" when nothing is saved, and parsed to int
		// for comparison.
		last_saved_value = prefs.getString("score4_4memory", "0");
		lastScore.setText("Min: " + last_saved_value);
		last_value = Integer.parseInt(last_saved_value);

		btn_listener = new ButtonListener(this);
		memorytbl = (TableLayout)findViewById(R.id.memory_table);
		// Buttons and tables are created with this context, so it must be set before newGame.
		context = memorytbl.getContext();
		// The screen opens on level 1, a 4x4 board, matching the key loaded above.
		newGame(4, 4);

		/*Spinner with dificult levels*/
		Spinner dificultySpinner = (Spinner)findViewById(R.id.spinner1);
		ArrayAdapter adapter = ArrayAdapter.createFromResource(this, R.array.memory, R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.simple_spinner_item);
		dificultySpinner.setAdapter(adapter);

		dificultySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
			{
				int i = 4;
				int i2= 4;

				((Spinner)findViewById(R.id.spinner1)).setSelection(0);

				// Positions 1 to 5 map to 4x4, 4x5, 4x6, 5x6 and 6x6 (cols x rows), each loading
				// its own saved minimum.
				switch (pos)
				{
					case 1:
						type_count = 1;
						count_tiles_ok = 0;
						prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
						lastScore = (TextView)findViewById(R.id.tb2);
						last_saved_value = prefs.getString("score4_4memory", "0");
						lastScore.setText("Min: " + last_saved_value);
						last_value = Integer.parseInt(last_saved_value);
						i = 4;
						i2 = 4;
						break;

					case 2:
						type_count = 2;
						count_tiles_ok = 0;
						prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
						lastScore = (TextView)findViewById(R.id.tb2);
						last_saved_value = prefs.getString("score4_5memory", "0");
						lastScore.setText("Min: " + last_saved_value);
						last_value = Integer.parseInt(last_saved_value);
						i = 4;
						i2 = 5;
						break;

					case 3:
						type_count = 3;
						count_tiles_ok = 0;
						prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
						lastScore = (TextView)findViewById(R.id.tb2);
						last_saved_value = prefs.getString("score4_6memory", "0");
						lastScore.setText("Min: " + last_saved_value);
						last_value = Integer.parseInt(last_saved_value);
						i = 4;
						i2 = 6;
						break;

					case 4:
						type_count = 4;
						count_tiles_ok = 0;
						prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
						lastScore = (TextView)findViewById(R.id.tb2);
						last_saved_value = prefs.getString("score5_6memory", "0");
						lastScore.setText("Min: " + last_saved_value);
						last_value = Integer.parseInt(last_saved_value);
						i = 5;
						i2 = 6;
						break;

					case 5:
						type_count = 5;
						count_tiles_ok = 0;
						prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
						lastScore = (TextView)findViewById(R.id.tb2);
						last_saved_value = prefs.getString("score6_6memory", "0");
						lastScore.setText("Min: " + last_saved_value);
						last_value = Integer.parseInt(last_saved_value);
						i = 6;
						i2 = 6;
						break;

					default:
						// Position 0, including the reset above, leaves the current board
						// untouched.
						return;
				}

				//fill table with new values; the best score for the level was loaded above
				newGame(i, i2);
			}

			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});

		ImageButton back_to_menu_button = (ImageButton)findViewById(R.id.action_start);
		back_to_menu_button.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
				Intent to_start_activity = new Intent(Memory_Act.this, Start_Act.class);
				startActivity(to_start_activity);
			}
		});

		ImageButton buttoninfo = (ImageButton)findViewById(R.id.info);
		buttoninfo.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				Info.ShowInfo(Memory_Act.this, 39);
			}
		});

		ImageButton buttoninfo2 = (ImageButton)findViewById(R.id.action_info);
		buttoninfo2.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				Info.ShowInfo(Memory_Act.this, 40);
			}
		});
	}

	public void onDestroy()
	{
		super.onDestroy();
		finish();
	}

	public void onPause()
	{
		super.onPause();
	}

	protected void onResume()
	{
		super.onResume();
		// Reapplies the slide menu each time the screen returns to the foreground.
		SlideMenu.setSlideMenu(this);
	}

	public void onStop()
	{
		super.onStop();
	}
}
