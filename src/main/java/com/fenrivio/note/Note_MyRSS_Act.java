package com.fenrivio.note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrivio.database.Db_Note;
import com.fenrivio.startlite.Browser_Read;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.SlideMenu;

import java.util.ArrayList;

/**
 * Screen that lists the notes of one folder (intent extra "cat", sent by Note_Directory_Act), with
 * their count. A tap opens the saved page in the browser.
 */
public class Note_MyRSS_Act extends Activity {

	// ArrayList to bind the data to the adapter
	public static ArrayList<Note_MyRSS_Item> notedetails;
	public static ListView lv1;
	public static TextView countnotes;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.note_myrss_list);

		SlideMenu.createSlideMenu(Note_MyRSS_Act.this);

		String cat = getIntent().getStringExtra(Note_Directory_Act.TAG_CAT);

		Db_Note db = new Db_Note(getApplicationContext());
		notedetails = new ArrayList<Note_MyRSS_Item>(db.getAllItems(cat));
		db.close();
		// image numbers are 1-based, the adapter has one icon per category
		for (Note_MyRSS_Item item : notedetails) {
			item.setImageNumber(1);
		}

		lv1 = (ListView) findViewById(R.id.list);
		lv1.setAdapter(new Note_MyRSS_Adapter(this, notedetails));

		countnotes = (TextView) findViewById(R.id.count);
		countnotes.setText(String.valueOf(lv1.getCount()));

		// a click on a note opens its page
		lv1.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView parent, View view, int position, long id) {
				Intent intent = new Intent(getApplicationContext(), Browser_Read.class);
				intent.putExtra("page_url", notedetails.get(position).getLink());
				startActivity(intent);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return LitleMenu.handleOnItemSelected(item, Note_MyRSS_Act.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SlideMenu.setSlideMenu(Note_MyRSS_Act.this);
	}
}
