/*
 * Builds a scrollable questionnaire of slider rows grouped into sections, lets the user rate each
 * item on a nine-position scale, and turns the positions into percentage scores kept in the
 * default SharedPreferences. onCreate adds every section's header, label row and SeekBar to
 * layout_addprofile, restoring positions from ArrayHelper lists when profile_saved is 1, and wires
 * the four image buttons. The save methods read the sliders back by their numeric ids and leave
 * section averages and sub-scores in fields. saveParts and then saveWave combine those fields, so
 * they must run after the section saves. Slider, label and header ids follow one fixed numbering
 * that onProgressChanged and every save method depend on.
 */
package com.fenrivio.wave;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivio.accordion.FontUtils;
import com.fenrivio.pref.ArrayHelper;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Settings;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;

import java.util.ArrayList;

/**
 * Header views get ids 0 to 7, the percentage label of item i in section k gets 1000+100k+i, and
 * its slider gets 2000+100k+i, so a slider's label is found at its own id minus 1000. The section
 * indexes k are neuro 0, extra 1, offen 2, vertrag 3, gewissen 4, weitere 5, freizeit 6 and leben
 * 7; the header id equals the same k.
 */
public class Wave_Create_Act extends Activity implements OnSeekBarChangeListener {
	/**
	 * Progress values loaded for the section currently being built, held as strings and read by
	 * the loop index i; the list is replaced before each section when a profile is stored.
	 */
	public ArrayList part_values;
	/**
	 * Label texts for the section currently being built; each loop indexes both arrays by its item
	 * counter, so a resource array shorter than the loop count throws and ends up in onCreate's
	 * catch.
	 */
	public String[] txt_left_array;
	public String[] txt_right_array;
	/**
	 * String forms of the scores that saveWave packs into the wave list; the section averages are
	 * set by the section save methods and the composite scores by saveParts.
	 */
	public String wave_stress, wave_naehe, wave_geben, wave_dominanz ,wave_kommunikation, wave_fuehlen, wave_konflikt, wave_lebensfaktor, wave_neuro, wave_extra, wave_offen, wave_vertrag, wave_gewissen;
	/**
	 * Per-item percentage strings of the weitere and freizeit sections, filled by saveWeitere and
	 * saveFreizeitInteressen; saveWave appends them after the thirteen score strings.
	 */
	public ArrayList wave_freizeit_interessen,wave_weitere;
	/**
	 * Horizontal slider margins in pixels, chosen from the screen density in onCreate and applied
	 * to every slider.
	 */
	public int marginleft, marginright;
	public LinearLayout layout_addprofile;
	/**
	 * txt_middle points at the label most recently created or looked up; setProgressText writes to
	 * it, so the label must be assigned before that call.
	 */
	public TextView txt_left, txt_middle, txt_right,txt_header,space;
	/**
	 * part_sum is a running total of slider percentages shared by getPartSum, getPartSumMinus and
	 * every save method, and each save resets it first. The t_result fields keep each section's
	 * rounded average for saveParts.
	 */
	public double part_sum=0, part_result=0,  t_result_neuro=0,t_result_extra=0, t_result_offen=0,  t_result_vertrag=0,  t_result_gewissen=0;
	/**
	 * Static slider reference reused while building the rows and while reading sliders back; it
	 * holds only the last slider that code touched.
	 */
	public static SeekBar seek_bar;
	/**
	 * Default SharedPreferences of the application, assigned in onCreate before any listener or
	 * save method reads it.
	 */
	public static SharedPreferences prefs;
	/*diese Parts müssen übergeben werden*/
	public double result_extra_nd=0, result_extra_gne=0, result_extra_s=0;
	public double result_offen_ndgnes=0;
	public double result_gewissen_s=0, result_gewissen_kk=0;
	
	/**
	 * Adds the percentage of one slider position to part_sum: each step is worth 12.5, so progress
	 * 3 adds 37.5 and progress 8 adds 100; a position outside 0 to 8 adds nothing.
	 */
	public void getPartSum(int progress){
	    switch (progress) {
	        case 0:
	        	part_sum= part_sum + 0;
	            break;
	        case 1:
	        	part_sum= part_sum + 12.5;
	            break;
	        case 2:
	        	part_sum= part_sum + 25;
	            break;
	        case 3:
	        	part_sum= part_sum + 37.5;
	            break;
	        case 4:
	        	part_sum= part_sum + 50;
	            break;
	        case 5:
	        	part_sum= part_sum + 62.5;
	            break;
	        case 6:
	        	part_sum= part_sum + 75;
	            break;
	        case 7:
	        	part_sum= part_sum + 87.5;
	            break;
	        case 8:
	        	part_sum= part_sum + 100;
	            break;
	    }	
	}
	
	/**
	 * Mirror of getPartSum that removes one slider's percentage from part_sum; the save methods
	 * use it to drop items from a section total and keep the sum of a subset, e.g. 400 minus a
	 * slider at 6 leaves 325.
	 */
	public void getPartSumMinus(int progress){
	    switch (progress) {
	        case 0:
	        	part_sum= part_sum - 0;
	            break;
	        case 1:
	        	part_sum= part_sum - 12.5;
	            break;
	        case 2:
	        	part_sum= part_sum - 25;
	            break;
	        case 3:
	        	part_sum= part_sum - 37.5;
	            break;
	        case 4:
	        	part_sum= part_sum - 50;
	            break;
	        case 5:
	        	part_sum= part_sum - 62.5;
	            break;
	        case 6:
	        	part_sum= part_sum - 75;
	            break;
	        case 7:
	        	part_sum= part_sum - 87.5;
	            break;
	        case 8:
	        	part_sum= part_sum - 100;
	            break;
	    }	
	}
	
	/**
	 * Returns the percentage of one slider position without touching part_sum, e.g. progress 5
	 * gives 62.5. The result passes through the field value, so a position outside 0 to 8 returns
	 * whatever the previous call left there.
	 */
	public double getValue(int progress){
	switch (progress) {
    case 0:
    	value= 0;
        break;
    case 1:
    	value= 12.5;
        break;
    case 2:
    	value= 25;
        break;
    case 3:
    	value= 37.5;
        break;
    case 4:
    	value= 50;
        break;
    case 5:
    	value= 62.5;
        break;
    case 6:
    	value= 75;
        break;
    case 7:
    	value= 87.5;
        break;
    case 8:
    	value= 100;
        break;
	}
	return value;
}
	public double value=0;
	/**
	 * Back closes this screen and opens Wave_Act in its place rather than returning to whatever
	 * screen came before.
	 */
	@Override
	public void onBackPressed() {
		finish();
		Intent intent = new Intent(getApplicationContext(),Wave_Act.class) ;
		startActivity(intent);
	}
	/**
	 * Builds every section in a fixed order, each restored from preferences or set to defaults,
	 * then wires the buttons and, in the md_tv or Settings.TV mode, saves at once.
	 */
	@Override
  	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
        setContentView(R.layout.wave_create_act);
        // A non-null bundle means the system is recreating the activity; the screen is closed and
        // Start_Act opened instead of keeping a rebuilt form.
        if(savedInstanceState!=null){
        	finish();
			startActivity(new Intent(getApplicationContext(), Start_Act.class));
        }
        
    	//give the parent of the title the separator color
        View title= getWindow().findViewById(android.R.id.title);
        if(title!=null){
        	ViewParent parent= title.getParent();
        	if(parent!=null && parent instanceof View){	
            	View parentView = ((View)parent);
            	parentView.setBackgroundColor(Color.rgb(72, 70, 72));
        	}
        }
    	// Installs the slide menu on this activity; onResume refreshes it through
    	// SlideMenu.setSlideMenu.
    	SlideMenu.createSlideMenu(this);
    	
    	DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Denser screens get wider side margins so the sliders stay inset from the edges; xhigh,
		// xxhigh and any unlisted density all use 140.
		int  density = dm.densityDpi;
		switch (density)
		{
		    case DisplayMetrics.DENSITY_LOW:
		    	marginleft=55;
		    	marginright=55;
		               break;
		    case DisplayMetrics.DENSITY_MEDIUM:
		    	marginleft=75;
		    	marginright=75;
		    	break;
		    case DisplayMetrics.DENSITY_HIGH:
		    	marginleft=110;
		    	marginright=110;
		        break;
		    
		    case DisplayMetrics.DENSITY_XHIGH:
		    	marginleft=140;
		    	marginright=140;
		        break;
		    case DisplayMetrics.DENSITY_XXHIGH:
		    	marginleft=140;
		    	marginright=140;
		        break;
		    default:
		    	marginleft=140;
		    	marginright=140;
		        break;
		}
    	
/*########################################################################################################################*/
//     	all items of the profile are generated here 
/*########################################################################################################################*/
    	try{
    	// Everything from here to the end of the leben section runs in one try block; if a saved
    	// list has fewer entries than a loop expects or an entry is not a number, the catch resets
    	// wave_saved and profile_saved to 0.
    	layout_addprofile = (LinearLayout) this.findViewById(R.id.layout_addprofile);
    	prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    	// 1 means one of the save paths has stored a profile; the sections then restore their
    	// slider positions and show the stored averages in their headers.
    	int profile_saved = prefs.getInt("profile_saved", 0);
/*########################################################################################################################*/
//     	Neuro    	
/*########################################################################################################################*/
    	    	
    	txt_left_array = getResources().getStringArray(R.array.part_neuro_left);
    	txt_right_array = getResources().getStringArray(R.array.part_neuro_right);
    	if(profile_saved==1){  		
    		// ArrayHelper returns the list written by saveNeuro, one progress string per slider in
    		// slider order.
    		ArrayHelper ns = new ArrayHelper(this);
    		part_values = new ArrayList();
    		part_values = ns.getArray("part_neuro");
    	}
     	
    	// Empty TextViews of text size 15 serve as vertical spacers between blocks.
    	space = new TextView(this);
        space.setTextSize(15);
        space.setText("");
        space.setGravity(Gravity.CENTER);
        this.layout_addprofile.addView(space);
        TextView t = new TextView(this);
        t.setTextSize(16.0f);
        t.setText(getResources().getString(R.string.create_profile_neuro_explain));
        t.setGravity(Gravity.CENTER);
        t.setTextColor(Color.rgb(5, 54, 103));
        this.layout_addprofile.addView(t);
        space = new TextView(this);
        space.setTextSize(15);
        space.setText("");
        space.setGravity(Gravity.CENTER);
        this.layout_addprofile.addView(space);
        
        
    	// The header id is the section index; the save methods find the header again with
    	// findViewById of this id to rewrite its percentage.
    	int ID=0;
        
		txt_header = new TextView(this);
		txt_header.setId(ID);
		txt_header.setTextSize(16.0f);
		if(profile_saved==1){
			// Shows the last stored section average, or 0 when none is stored, in brackets after
			// the section name.
			String result_neuro = prefs.getString("result_neuro", "0");
    		txt_header.setText(getResources().getString(R.string.neuro)+ " (" +result_neuro +" %"+ ")");
    	}
		else
			txt_header.setText(getResources().getString(R.string.neuro));
		txt_header.setGravity(Gravity.CENTER);
		txt_header.setTextColor(Color.rgb(72, 70, 72));
		layout_addprofile.addView(txt_header);
		
		space = new TextView(this);
        space.setTextSize(15);
        space.setText("");
        space.setGravity(Gravity.CENTER);
        this.layout_addprofile.addView(space);
        
    	// Each item is a TableLayout holding one row of left label, centre percentage and right
    	// label, with its slider added below that row.
    	for (int i=0;i<8;i++) {
			TableLayout tl = new TableLayout(this);
			tl.setStretchAllColumns(true);
			TableRow part = new TableRow(this);
			txt_left = new TextView(this);
			txt_left.setTextSize(12);
			txt_left.setWidth(100);
			txt_left.setPadding(5, 0, 0, 0);
			txt_left.setTextColor(Color.rgb(72, 70, 72));
			txt_left.setText(txt_left_array[i]);
			txt_middle = new TextView(this);
			// The label id is the slider id minus 1000, which is how onProgressChanged finds it
			// from the slider.
			txt_middle.setId(i+1000);
			txt_middle.setTextSize(12);
	    	if(profile_saved==1){
				// Saved entries are progress strings 0 to 8; setProgressText writes the matching
				// percentage into the label just created.
				setProgressText(Integer.valueOf((String) part_values.get(i)));
			}
			else
				txt_middle.setText("50 %");
			txt_middle.setTextColor(Color.rgb(72, 70, 72));
			txt_middle.setGravity(Gravity.CENTER);
			txt_right= new TextView(this);
			txt_right.setTextSize(12);
			txt_right.setWidth(100);
			txt_right.setPadding(0, 0, 5, 0);
			txt_right.setTextColor(Color.rgb(72, 70, 72));
			txt_right.setText(txt_right_array[i]);
			txt_right.setGravity(Gravity.RIGHT);
			part.addView(txt_left);
			part.addView(txt_middle);
			part.addView(txt_right);
			tl.addView(part);
			layout_addprofile.addView(tl);
				
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			seek_bar= new SeekBar(this);
			seek_bar.setId(i+2000);
			// Eight steps of 12.5 percent each, so the nine positions run from 0 to 100.
			seek_bar.setMax(8);
			if(profile_saved==1){
				seek_bar.setProgress(Integer.valueOf((String) part_values.get(i)));
			}
			else 
				seek_bar.setProgress(4);
			seek_bar.setSecondaryProgress(50);
			// Tints the filled part of the track green; see setProgressBarColor for the drawable
			// it expects.
			setProgressBarColor(seek_bar,Color.rgb(73, 169, 53));
			// The listener is attached after the initial setProgress, so onProgressChanged does
			// not run for the restored or default position.
			seek_bar.setOnSeekBarChangeListener(this);
			tl.addView(seek_bar);
			params.setMargins(marginleft, 0, marginright, 0); //substitute parameters for left, top, right, bottom
			params.gravity=Gravity.CENTER;
			seek_bar.setLayoutParams(params);
		}
    	space = new TextView(this);
        space.setTextSize(15);
        space.setText("");
        space.setGravity(Gravity.CENTER);
        this.layout_addprofile.addView(space);
    	
//    	end Neuro
    	
//    	Extra
    	
    	txt_left_array = getResources().getStringArray(R.array.part_extra_left);
    	txt_right_array = getResources().getStringArray(R.array.part_extra_right);
    	if(profile_saved==1){
    		ArrayHelper es = new ArrayHelper(this);
    		part_values = new ArrayList();
    		part_values = es.getArray("part_extra");
    	}
//Skalenüberschrift
    	ID=1;

		txt_header = new TextView(this);
		txt_header.setId(ID);
		txt_header.setTextSize(16.0f);
		if(profile_saved==1){
			String result_extra = prefs.getString("result_extra", "0");
			txt_header.setText(getResources().getString(R.string.extra)+ " (" +result_extra +" %"+ ")");
    	}
		else
			txt_header.setText(getResources().getString(R.string.extra));
		txt_header.setGravity(Gravity.CENTER);
		txt_header.setTextColor(Color.rgb(72, 70, 72));
		layout_addprofile.addView(txt_header);
		
		space = new TextView(this);
        space.setTextSize(15);
        space.setText("");
        space.setGravity(Gravity.CENTER);
        this.layout_addprofile.addView(space);

        
    	// Nine rows, matching the nine sliders saveExtra reads back and the item numbers its
    	// sub-scores pick.
    	for (int i=0;i<9;i++) {
			TableLayout tl = new TableLayout(this);
			tl.setStretchAllColumns(true);
			TableRow part = new TableRow(this);
			txt_left = new TextView(this);
			txt_left.setTextSize(12);
			txt_left.setWidth(100);
			txt_left.setPadding(5, 0, 0, 0);
			txt_left.setTextColor(Color.rgb(72, 70, 72));
			txt_left.setText(txt_left_array[i]);
			txt_middle = new TextView(this);
			txt_middle.setId(i+1100);
			txt_middle.setTextSize(12);
			if(profile_saved==1){
				setProgressText(Integer.valueOf((String) part_values.get(i)));
			}
			else
				txt_middle.setText("50 %");
			txt_middle.setTextColor(Color.rgb(72, 70, 72));
			txt_middle.setGravity(Gravity.CENTER);
			txt_right= new TextView(this);
			txt_right.setTextSize(12);
			txt_right.setWidth(100);
			txt_right.setPadding(0, 0, 5, 0);
			txt_right.setTextColor(Color.rgb(72, 70, 72));			
			txt_right.setText(txt_right_array[i]);
			txt_right.setGravity(Gravity.RIGHT);
			part.addView(txt_left);
			part.addView(txt_middle);
			part.addView(txt_right);
			tl.addView(part);
			layout_addprofile.addView(tl);
				
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			seek_bar= new SeekBar(this);
			seek_bar.setId(i+2100);
			seek_bar.setMax(8);
			if(profile_saved==1){
				seek_bar.setProgress(Integer.valueOf((String) part_values.get(i)));
			}
			else
				seek_bar.setProgress(4);
			seek_bar.setSecondaryProgress(50);
			setProgressBarColor(seek_bar,Color.rgb(73, 169, 53));
			seek_bar.setOnSeekBarChangeListener(this);
			tl.addView(seek_bar);
			params.setMargins(marginleft, 0, marginright, 0); //substitute parameters for left, top, right, bottom
			params.gravity=Gravity.CENTER;
			seek_bar.setLayoutParams(params);
		}  	
    	space = new TextView(this);
        space.setTextSize(15);
        space.setText("");
        space.setGravity(Gravity.CENTER);
        this.layout_addprofile.addView(space);
//        end extra
//  	Offen/soziales
    	
    	txt_left_array = getResources().getStringArray(R.array.part_offen_left);
    	txt_right_array = getResources().getStringArray(R.array.part_offen_right);
    	if(profile_saved==1){
    		ArrayHelper os = new ArrayHelper(this);
    		part_values = new ArrayList();
    		part_values = os.getArray("part_offen");
    	}

    	ID=2;

		txt_header = new TextView(this);
		txt_header.setId(ID);
		txt_header.setTextSize(16.0f);
		if(profile_saved==1){
			String result_offen = prefs.getString("result_offen", "0");
			txt_header.setText(getResources().getString(R.string.offen)+ " (" +result_offen +" %"+ ")");
    	}
		else
			txt_header.setText(getResources().getString(R.string.offen));
		txt_header.setGravity(Gravity.CENTER);
		txt_header.setTextColor(Color.rgb(72, 70, 72));
		layout_addprofile.addView(txt_header);
		
		space = new TextView(this);
        space.setTextSize(15);
        space.setText("");
        space.setGravity(Gravity.CENTER);
        this.layout_addprofile.addView(space);
    	for (int i=0;i<6;i++) {
			TableLayout tl = new TableLayout(this);
			tl.setStretchAllColumns(true);
			TableRow part = new TableRow(this);
			txt_left = new TextView(this);
			txt_left.setTextSize(12);
			txt_left.setWidth(100);
			txt_left.setPadding(5, 0, 0, 0);
			txt_left.setTextColor(Color.rgb(72, 70, 72));
			txt_left.setText(txt_left_array[i]);
			txt_middle = new TextView(this);
			txt_middle.setId(i+1200);
			txt_middle.setTextSize(12);
			if(profile_saved==1){
				setProgressText(Integer.valueOf((String) part_values.get(i)));
			}
			else
				txt_middle.setText("50 %");
			txt_middle.setTextColor(Color.rgb(72, 70, 72));
			txt_middle.setGravity(Gravity.CENTER);
			txt_right= new TextView(this);
			txt_right.setTextSize(12);
			txt_right.setWidth(100);
			txt_right.setPadding(0, 0, 5, 0);
			txt_right.setTextColor(Color.rgb(72, 70, 72));			
			txt_right.setText(txt_right_array[i]);
			txt_right.setGravity(Gravity.RIGHT);
			part.addView(txt_left);
			part.addView(txt_middle);
			part.addView(txt_right);
			tl.addView(part);
			layout_addprofile.addView(tl);
				
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			seek_bar= new SeekBar(this);
			seek_bar.setId(i+2200);
			seek_bar.setMax(8);
			if(profile_saved==1){
				seek_bar.setProgress(Integer.valueOf((String) part_values.get(i)));
			}
			else
				seek_bar.setProgress(4);
			seek_bar.setSecondaryProgress(50);
			setProgressBarColor(seek_bar,Color.rgb(73, 169, 53));
			seek_bar.setOnSeekBarChangeListener(this);
			tl.addView(seek_bar);
			params.setMargins(marginleft, 0, marginright, 0); //substitute parameters for left, top, right, bottom
			params.gravity=Gravity.CENTER;
			seek_bar.setLayoutParams(params);
		}
    	space = new TextView(this);
        space.setTextSize(15);
        space.setText("");
        space.setGravity(Gravity.CENTER);
        this.layout_addprofile.addView(space);
    	
    	
    	
//    	end Offen    	

//    	vertrag/Konflikt    	
    	txt_left_array = getResources().getStringArray(R.array.part_vertrag_left);
    	txt_right_array = getResources().getStringArray(R.array.part_vertrag_right);
    	if(profile_saved==1){
    		ArrayHelper vs = new ArrayHelper(this);
    		part_values = new ArrayList();
    		part_values = vs.getArray("part_vertrag");
    	}

    	ID=3;
    	
		txt_header = new TextView(this);
		txt_header.setId(ID);
		txt_header.setTextSize(16.0f);
		if(profile_saved==1){
			String result_vertrag = prefs.getString("result_vertrag", "0");
			txt_header.setText(getResources().getString(R.string.wertesystem)+ " (" +result_vertrag +" %"+ ")");

    	}
		else
			txt_header.setText(getResources().getString(R.string.wertesystem));
		txt_header.setGravity(Gravity.CENTER);
		txt_header.setTextColor(Color.rgb(72, 70, 72));
		layout_addprofile.addView(txt_header);

		space = new TextView(this);
        space.setTextSize(15);
        space.setText("");
        space.setGravity(Gravity.CENTER);
        this.layout_addprofile.addView(space);
    	
    	for (int i=0;i<11;i++) {
			TableLayout tl = new TableLayout(this);
			tl.setStretchAllColumns(true);
			TableRow part = new TableRow(this);
			txt_left = new TextView(this);
			txt_left.setTextSize(12);
			txt_left.setWidth(100);
			txt_left.setPadding(5, 0, 0, 0);
			txt_left.setTextColor(Color.rgb(72, 70, 72));
			txt_left.setText(txt_left_array[i]);
			txt_middle = new TextView(this);
			txt_middle.setId(i+1300);
			txt_middle.setTextSize(12);
			if(profile_saved==1){
				setProgressText(Integer.valueOf((String) part_values.get(i)));
			}
			else
				txt_middle.setText("50 %");
			txt_middle.setTextColor(Color.rgb(72, 70, 72));
			txt_middle.setGravity(Gravity.CENTER);
			txt_right= new TextView(this);
			txt_right.setTextSize(12);
			txt_right.setWidth(100);
			txt_right.setPadding(0, 0, 5, 0);
			txt_right.setTextColor(Color.rgb(72, 70, 72));			
			txt_right.setText(txt_right_array[i]);
			txt_right.setGravity(Gravity.RIGHT);
			part.addView(txt_left);
			part.addView(txt_middle);
			part.addView(txt_right);
			tl.addView(part);
			layout_addprofile.addView(tl);
				
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			seek_bar= new SeekBar(this);
			seek_bar.setId(i+2300);
			seek_bar.setMax(8);
			if(profile_saved==1){
				seek_bar.setProgress(Integer.valueOf((String) part_values.get(i)));
			}
			else
				seek_bar.setProgress(4);
			seek_bar.setSecondaryProgress(50);
			setProgressBarColor(seek_bar,Color.rgb(73, 169, 53));
			seek_bar.setOnSeekBarChangeListener(this);
			tl.addView(seek_bar);
			params.setMargins(marginleft, 0, marginright, 0); //substitute parameters for left, top, right, bottom
			params.gravity=Gravity.CENTER;
			seek_bar.setLayoutParams(params);
		}
    	space = new TextView(this);
        space.setTextSize(15);
        space.setText("");
        space.setGravity(Gravity.CENTER);
        this.layout_addprofile.addView(space);
    	
    	
    	
//    	end vertrag    	
//    	Gewissen
    	txt_left_array = getResources().getStringArray(R.array.part_gewissen_left);
    	txt_right_array = getResources().getStringArray(R.array.part_gewissen_right);
    	if(profile_saved==1){
       		ArrayHelper gs = new ArrayHelper(this);
    		part_values = new ArrayList();
    		part_values = gs.getArray("part_gewissen");
    	}

    	ID=4;

		txt_header = new TextView(this);
		txt_header.setId(ID);
		txt_header.setTextSize(16.0f);
		if(profile_saved==1){
			String result_gewissen = prefs.getString("result_gewissen", "0");
			txt_header.setText(getResources().getString(R.string.gewissen)+ " (" +result_gewissen +" %"+ ")");
    	}
		else
			txt_header.setText(getResources().getString(R.string.gewissen));
		txt_header.setGravity(Gravity.CENTER);
		txt_header.setTextColor(Color.rgb(72, 70, 72));
		layout_addprofile.addView(txt_header);
		
		space = new TextView(this);
        space.setTextSize(15);
        space.setText("");
        space.setGravity(Gravity.CENTER);
        this.layout_addprofile.addView(space);
		
    	for (int i=0;i<7;i++) {
			TableLayout tl = new TableLayout(this);
			tl.setStretchAllColumns(true);
			TableRow part = new TableRow(this);
			txt_left = new TextView(this);
			txt_left.setTextSize(12);
			txt_left.setWidth(100);
			txt_left.setPadding(5, 0, 0, 0);
			txt_left.setTextColor(Color.rgb(72, 70, 72));
			txt_left.setText(txt_left_array[i]);
			txt_middle = new TextView(this);
			txt_middle.setId(i+1400);
			txt_middle.setTextSize(12);
			if(profile_saved==1){
				setProgressText(Integer.valueOf((String) part_values.get(i)));
			}
			else
				txt_middle.setText("50 %");
			txt_middle.setTextColor(Color.rgb(72, 70, 72));
			txt_middle.setGravity(Gravity.CENTER);
			txt_right= new TextView(this);
			txt_right.setTextSize(12);
			txt_right.setWidth(100);
			txt_right.setPadding(0, 0, 5, 0);
			txt_right.setTextColor(Color.rgb(72, 70, 72));			
			txt_right.setText(txt_right_array[i]);
			txt_right.setGravity(Gravity.RIGHT);
			part.addView(txt_left);
			part.addView(txt_middle);
			part.addView(txt_right);
			tl.addView(part);
			layout_addprofile.addView(tl);
				
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			seek_bar= new SeekBar(this);
			seek_bar.setId(i+2400);
			seek_bar.setMax(8);
			if(profile_saved==1){
				seek_bar.setProgress(Integer.valueOf((String) part_values.get(i)));
			}
			else
				seek_bar.setProgress(4);
			seek_bar.setSecondaryProgress(50);
			setProgressBarColor(seek_bar,Color.rgb(73, 169, 53));
			seek_bar.setOnSeekBarChangeListener(this);
			tl.addView(seek_bar);
			params.setMargins(marginleft, 0, marginright, 0); //substitute parameters for left, top, right, bottom
			params.gravity=Gravity.CENTER;
			seek_bar.setLayoutParams(params);
		}
    	space = new TextView(this);
        space.setTextSize(15);
        space.setText("");
        space.setGravity(Gravity.CENTER);
        this.layout_addprofile.addView(space);
    	
//    	end Gewissen
//    	weitere
    	txt_left_array = getResources().getStringArray(R.array.part_extra_skalen_left);
    	txt_right_array = getResources().getStringArray(R.array.part_extra_skalen_right);
    	if(profile_saved==1){
    		ArrayHelper ws = new ArrayHelper(this);
    		part_values = new ArrayList();
    		part_values = ws.getArray("part_weitere");
    	}

    	ID=5;
    	
		txt_header = new TextView(this);
		txt_header.setId(ID);
		txt_header.setTextSize(16.0f);
		txt_header.setText(getResources().getString(R.string.sonstige));
		txt_header.setGravity(Gravity.CENTER);
		txt_header.setTextColor(Color.rgb(72, 70, 72));
		layout_addprofile.addView(txt_header);
		
		space = new TextView(this);
        space.setTextSize(15);
        space.setText("");
        space.setGravity(Gravity.CENTER);
        this.layout_addprofile.addView(space);
		
    	for (int i=0;i<11;i++) {
			TableLayout tl = new TableLayout(this);
			tl.setStretchAllColumns(true);
			TableRow part = new TableRow(this);
			txt_left = new TextView(this);
			txt_left.setTextSize(12);
			txt_left.setWidth(100);
			txt_left.setPadding(5, 0, 0, 0);
			txt_left.setTextColor(Color.rgb(72, 70, 72));
			txt_left.setText(txt_left_array[i]);
			txt_middle = new TextView(this);
			txt_middle.setId(i+1500);
			txt_middle.setTextSize(12);
			if(profile_saved==1){
				setProgressText(Integer.valueOf((String) part_values.get(i)));
			}
			else
				txt_middle.setText("50 %");
			txt_middle.setTextColor(Color.rgb(72, 70, 72));
			txt_middle.setGravity(Gravity.CENTER);
			txt_right= new TextView(this);
			txt_right.setTextSize(12);
			txt_right.setWidth(100);
			txt_right.setPadding(0, 0, 5, 0);
			txt_right.setTextColor(Color.rgb(72, 70, 72));			
			txt_right.setText(txt_right_array[i]);
			txt_right.setGravity(Gravity.RIGHT);
			part.addView(txt_left);
			part.addView(txt_middle);
			part.addView(txt_right);
			tl.addView(part);
			layout_addprofile.addView(tl);
				
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			seek_bar= new SeekBar(this);
			seek_bar.setId(i+2500);
			seek_bar.setMax(8);
			if(profile_saved==1){
				seek_bar.setProgress(Integer.valueOf((String) part_values.get(i)));
			}
			else
				seek_bar.setProgress(4);
			seek_bar.setSecondaryProgress(50);
			setProgressBarColor(seek_bar,Color.rgb(73, 169, 53));
			seek_bar.setOnSeekBarChangeListener(this);
			tl.addView(seek_bar);
			params.setMargins(marginleft, 0, marginright, 0); //substitute parameters for left, top, right, bottom
			params.gravity=Gravity.CENTER;
			seek_bar.setLayoutParams(params);
		}
    	space = new TextView(this);
        space.setTextSize(15);
        space.setText("");
        space.setGravity(Gravity.CENTER);
        this.layout_addprofile.addView(space);
    	// The flags are stored as 1 or 0 under sex and religion, default 1, and each toggle
    	// commits at once instead of waiting for a save button.
    	int sex = prefs.getInt("sex", 1);
    	final CheckBox cb = new CheckBox(this);
    	cb.setText(getResources().getString(R.string.wave_sex));
    	cb.setTextSize(14);
    	cb.setTextColor(Color.rgb(72, 70, 72));
    	//checked (1) is the default
		if(sex==1)
			cb.setChecked(true);
		else
			cb.setChecked(false);
		FontUtils.setCustomFont(cb, this.getAssets());
		layout_addprofile.addView(cb);
		   cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
	        	@Override
	            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	        		if(isChecked){
	        			Editor editor = prefs.edit();
	        			editor.putInt("sex",1);
	        			editor.commit();
	        		}
	        		else{
	        			Editor editor = prefs.edit();
	        			editor.putInt("sex",0);
	        			editor.commit();
	        		}
	        			
	            }
	        });
		   
    	// Same pattern as the previous checkbox, for the religion key.
    	int religion = prefs.getInt("religion", 1);
    	final CheckBox cb1 = new CheckBox(this);
    	cb1.setText(getResources().getString(R.string.wave_religion));
    	cb1.setTextSize(14);
    	cb1.setTextColor(Color.rgb(72, 70, 72));
    	//checked (1) is the default
		if(religion==1)
			cb1.setChecked(true);
		else
			cb1.setChecked(false);
		FontUtils.setCustomFont(cb1, this.getAssets());
		layout_addprofile.addView(cb1);
		   cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
	        	@Override
	            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	        		if(isChecked){
	        			Editor editor = prefs.edit();
	        			editor.putInt("religion",1);
	        			editor.commit();
	        		}
	        		else{
	        			Editor editor = prefs.edit();
	        			editor.putInt("religion",0);
	        			editor.commit();
	        		}
	        			
	            }
	        });

    	
    	space = new TextView(this);
        space.setTextSize(15);
        space.setText("");
        space.setGravity(Gravity.CENTER);
        this.layout_addprofile.addView(space);
    	
//    	end sonstige
    	
//    	Freizeit/Interessen    	
    	txt_left_array = getResources().getStringArray(R.array.part_freizeit_interessen_left);
    	txt_right_array = getResources().getStringArray(R.array.part_freizeit_interessen_right);
    	if(profile_saved==1){
    		ArrayHelper fis = new ArrayHelper(this);
    		part_values = new ArrayList();
    		part_values = fis.getArray("part_freizeit_interessen");
    	}

    	ID=6;
    	
		txt_header = new TextView(this);
		txt_header.setId(ID);
		txt_header.setTextSize(16.0f);
		txt_header.setText(getResources().getString(R.string.freizeit_interessen));
		txt_header.setGravity(Gravity.CENTER);
		txt_header.setTextColor(Color.rgb(72, 70, 72));
		layout_addprofile.addView(txt_header);
		
		space = new TextView(this);
        space.setTextSize(15);
        space.setText("");
        space.setGravity(Gravity.CENTER);
        this.layout_addprofile.addView(space);
    	
        for (int i=0;i<25;i++) {
			TableLayout tl = new TableLayout(this);
			tl.setStretchAllColumns(true);
			TableRow part = new TableRow(this);
			txt_left = new TextView(this);
			txt_left.setTextSize(12);
			txt_left.setWidth(100);
			txt_left.setPadding(5, 0, 0, 0);
			txt_left.setTextColor(Color.rgb(72, 70, 72));
			txt_left.setText(txt_left_array[i]);
			txt_middle = new TextView(this);
			txt_middle.setId(i+1600);
			txt_middle.setTextSize(12);
			if(profile_saved==1){
				/*a saved value of 0 is shown as not applicable*/
				if(Integer.valueOf((String) part_values.get(i))==0){
					txt_middle.setText(getResources().getString(R.string.part_na));
				}
				else
					setProgressText(Integer.valueOf((String) part_values.get(i)));
			}
			else{
				//check and set defaultvalue
				int mdTv = prefs.getInt("md_tv", 0);
				// When md_tv in preferences or Settings.TV is 1, items start at 50 %; otherwise
				// they start at 0 and show the not-applicable text.
				int skype_tv = Settings.TV;
				if(mdTv==1 || skype_tv==1){
					txt_middle.setText("50 %");
				}
				else{
					txt_middle.setText(getResources().getString(R.string.part_na));
				}					
			}
			txt_middle.setTextColor(Color.rgb(72, 70, 72));
			txt_middle.setGravity(Gravity.CENTER);
			txt_right= new TextView(this);
			txt_right.setTextSize(12);
			txt_right.setWidth(100);
			txt_right.setPadding(0, 0, 5, 0);
			txt_right.setTextColor(Color.rgb(72, 70, 72));			
			txt_right.setText(txt_right_array[i]);
			txt_right.setGravity(Gravity.RIGHT);
			part.addView(txt_left);
			part.addView(txt_middle);
			part.addView(txt_right);
			tl.addView(part);
			layout_addprofile.addView(tl);
				
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			seek_bar= new SeekBar(this);
			seek_bar.setId(i+2600);
			seek_bar.setMax(8);
			if(profile_saved==1){
				seek_bar.setProgress(Integer.valueOf((String) part_values.get(i)));
			}
			else{
				//check and set defaultvalue
				int mdTv = prefs.getInt("md_tv", 0);
				int skype_tv = Settings.TV;
				if(mdTv==1 || skype_tv==1){
					// Keeps the slider consistent with the label chosen above: progress 4 in that
					// mode, progress 0 otherwise.
					seek_bar.setProgress(4);
				}
				else{
					seek_bar.setProgress(0);
				}
			}
			seek_bar.setSecondaryProgress(50);
			setProgressBarColor(seek_bar,Color.rgb(73, 169, 53));
			seek_bar.setOnSeekBarChangeListener(this);
			tl.addView(seek_bar);
			//leich eingerückt
			params.setMargins(marginleft, 0, marginright, 0); //substitute parameters for left, top, right, bottom
			params.gravity=Gravity.CENTER;
			seek_bar.setLayoutParams(params);
		}
		space = new TextView(this);
        space.setTextSize(15);
        space.setText("");
        space.setGravity(Gravity.CENTER);
        this.layout_addprofile.addView(space);
    	
// end freizeit Interessen 
//    	leben/Alltag
    	
    	txt_left_array = getResources().getStringArray(R.array.part_leben_left);
    	txt_right_array = getResources().getStringArray(R.array.part_leben_right);
    	if(profile_saved==1){
    		ArrayHelper ls = new ArrayHelper(this);
    		part_values = new ArrayList();
    		part_values = ls.getArray("part_leben");
    	}

    	ID=7;
    	
		txt_header = new TextView(this);
		txt_header.setId(ID);
		txt_header.setTextSize(16.0f);
		if(profile_saved==1){
			String result_lebensfaktor = prefs.getString("result_lebensfaktor", "0");
			txt_header.setText(getResources().getString(R.string.leben_alltag)+ " (" +result_lebensfaktor +" %"+ ")");
    	}
		else
			txt_header.setText(getResources().getString(R.string.leben_alltag));
		txt_header.setGravity(Gravity.CENTER);
		txt_header.setTextColor(Color.rgb(72, 70, 72));
		layout_addprofile.addView(txt_header);
		
		space = new TextView(this);
        space.setTextSize(15);
        space.setText("");
        space.setGravity(Gravity.CENTER);
        this.layout_addprofile.addView(space);
     
    	for (int i=0;i<12;i++) {
			TableLayout tl = new TableLayout(this);
			tl.setStretchAllColumns(true);
			TableRow part = new TableRow(this);
			txt_left = new TextView(this);
			txt_left.setTextSize(12);
			txt_left.setWidth(100);
			txt_left.setPadding(5, 0, 0, 0);
			txt_left.setTextColor(Color.rgb(72, 70, 72));
			txt_left.setText(txt_left_array[i]);
			txt_middle = new TextView(this);
			txt_middle.setId(i+1700);
			txt_middle.setTextSize(12);
			if(profile_saved==1){
				setProgressText(Integer.valueOf((String) part_values.get(i)));
			}
			else
				txt_middle.setText("50 %");
			txt_middle.setTextColor(Color.rgb(72, 70, 72));
			txt_middle.setGravity(Gravity.CENTER);
			txt_right= new TextView(this);
			txt_right.setTextSize(12);
			txt_right.setWidth(100);
			txt_right.setPadding(0, 0, 5, 0);
			txt_right.setTextColor(Color.rgb(72, 70, 72));			
			txt_right.setText(txt_right_array[i]);
			txt_right.setGravity(Gravity.RIGHT);
			part.addView(txt_left);
			part.addView(txt_middle);
			part.addView(txt_right);
			tl.addView(part);
			layout_addprofile.addView(tl);
				
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			seek_bar= new SeekBar(this);
			seek_bar.setId(i+2700);
			seek_bar.setMax(8);
			if(profile_saved==1){
				seek_bar.setProgress(Integer.valueOf((String) part_values.get(i)));
			}
			else
				seek_bar.setProgress(4);
			seek_bar.setSecondaryProgress(50);
			setProgressBarColor(seek_bar,Color.rgb(73, 169, 53));
			seek_bar.setOnSeekBarChangeListener(this);
			tl.addView(seek_bar);
			params.setMargins(marginleft, 0, marginright, 0); //substitute parameters for left, top, right, bottom
			params.gravity=Gravity.CENTER;
			seek_bar.setLayoutParams(params);
		}

    	space = new TextView(this);
        space.setTextSize(15);
        space.setText("");
        space.setGravity(Gravity.CENTER);
        this.layout_addprofile.addView(space);
//    	end leben
    	}catch(Exception e){
    		// Clearing both flags makes the next onCreate use the defaults instead of the stored
    		// lists, and makes the next saveWave also write second_wave.
    		SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("wave_saved",0);
			editor.putInt("profile_saved",0);
			editor.commit();
    	}
//      add the listeners to the buttons
    	final ImageButton IB1 = (ImageButton)this.findViewById(R.id.imageView1);  	
    	// In the md_tv or Settings.TV mode this button only opens Info.ShowInfo with 100, because
    	// that mode already saves at the end of onCreate; otherwise it runs the full save chain.
    	IB1.setOnClickListener(new OnClickListener(){
			@Override 
			public void onClick(View arg0) {
				prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		    	int mdTv = prefs.getInt("md_tv", 0);
				int skype_tv = Settings.TV;
				if(mdTv==1 || skype_tv==1){
					Info.ShowInfo(Wave_Create_Act.this, 100);
				}
				else{
					try{
						// The order matters: each section save must run before saveParts, which
						// reads their fields, and saveWeitere and saveFreizeitInteressen before
						// saveWave, which appends their lists. profile_saved becomes 1 only after
						// saveWave, so saveWave still reads 0 on a first save.
						saveNeuro();
				    	saveExtra();
				    	saveNeuro();
				    	saveOffen();
				    	saveVertrag();
				    	saveGewissen();
				    	saveWeitere();
				    	saveFreizeitInteressen();
				    	saveLeben();
				    	saveParts();
				    	saveWave();
				    	//set the flag
				    	Editor editor = prefs.edit();
				    	editor.putInt("profile_saved", 1);
				    	editor.commit();
				    	//show message on the screen
				    	Toast.makeText(getApplicationContext(), R.string.savedata_toast, Toast.LENGTH_SHORT).show();
					}catch(Exception e){
						
					}
				}
			}
        });
    	final ImageButton IB2 = (ImageButton)findViewById(R.id.imageView2);  	
    	// Saves only while no profile is stored, showing any exception text in a toast, then
    	// leaves for Wave_Act in every case; once a profile exists this button only navigates.
    	IB2.setOnClickListener(new OnClickListener(){
    		@Override 
		public void onClick(View arg0) {
    			prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    			int profile_saved = prefs.getInt("profile_saved", 0);
    			if(profile_saved==0){
    				try{
    					saveNeuro();
    			    	saveExtra();
    			    	saveNeuro();
    			    	saveOffen();
    			    	saveVertrag();
    			    	saveGewissen();
    			    	saveWeitere();
    			    	saveFreizeitInteressen();
    			    	saveLeben();
    			    	saveParts();
    			    	saveWave();
    			    	Editor editor = prefs.edit();
    			    	editor.putInt("profile_saved", 1);
    			    	editor.commit();
    			    	Toast.makeText(getApplicationContext(), R.string.savedata_toast, Toast.LENGTH_SHORT).show(); 
    				}
    				catch(Exception e){
    					Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
    					
    				}
    			}
				// Finishing first keeps this form off the back stack, so back from Wave_Act does
				// not return here.
				finish();
				Intent intent = new Intent(getApplicationContext(),Wave_Act.class) ;
				startActivity(intent);
		}
    	
        });
    	final ImageButton IB3 = (ImageButton)findViewById(R.id.imageView3);  	
    	IB3.setOnClickListener(new OnClickListener(){

    		@Override 
    		public void onClick(View arg0) {
    			Info.ShowInfo(Wave_Create_Act.this, 36);
    		}
            	
        });
    	final ImageButton IB4 = (ImageButton)findViewById(R.id.imageView4);  	
    	IB4.setOnClickListener(new OnClickListener(){
			@Override 
			public void onClick(View arg0){					
				// Opens Start_Act without finishing this activity, so this form stays on the back
				// stack.
				Intent intent = new Intent(getApplicationContext(),Start_Act.class) ;
				startActivity(intent);
			}
        });
    	/*automatically save the profile*/
    	int mdTv = prefs.getInt("md_tv", 0);
		int skype_tv = Settings.TV;
    	// In this mode the profile is saved on every creation, with the same call order as the
    	// buttons, and the toast prefixes the app title.
    	if(mdTv==1 || skype_tv==1){
    		try{
    			saveNeuro();
    	    	saveExtra();
    	    	saveNeuro();
    	    	saveOffen();
    	    	saveVertrag();
    	    	saveGewissen();
    	    	saveWeitere();
    	    	saveFreizeitInteressen();
    	    	saveLeben();
    	    	saveParts();
    	    	saveWave();
    	    	//set the flag and show the message to the screen
    	    	Editor editor = prefs.edit();
    	    	editor.putInt("profile_saved", 1);
    	    	editor.commit();
    	    	CharSequence title_saved = getResources().getString(R.string.title);
    		CharSequence text = getResources().getString(R.string.savedata_toast);
    		CharSequence result_text = title_saved+": "+text;
		Toast.makeText(getApplicationContext(),result_text, Toast.LENGTH_SHORT).show(); 
    		}catch(Exception e){}
    		
		}
  	}
  	
  	/**
  	 * Reads the 8 neuro sliders, stores their positions under part_neuro and turns their sum into
  	 * an average with two decimals. Example: positions 4,4,4,4,4,4,6,8 sum to 300+75+100=475;
  	 * 475/800=0.59375, times 10000 is 5937.5, plus 0.5 truncates to 5938, and /100 gives 59.38.
  	 * The result goes to t_result_neuro, wave_neuro, header 0 and result_neuro.
  	 */
  	public void saveNeuro(){
//      	neuro saving
    	ArrayHelper pn = new ArrayHelper(this);
    	ArrayList progress_array = new ArrayList();
//		make average of all neuro parts
		part_sum=0;
		part_result=0;
		t_result_neuro=0;

		for(int c=0;c<8;c++){
			// Sliders are found through the activity by id, so this works only after onCreate has
			// added them.
			seek_bar = (SeekBar) findViewById(2000+c);
			getPartSum(seek_bar.getProgress());
            progress_array.add(c, String.valueOf(seek_bar.getProgress()));	    			
		}
    	// A sum of 0.0 means every slider is at 0; the average and t_result_neuro then stay 0. The
    	// divisor is 100 per item, here 800 for eight items.
    	if(!String.valueOf(part_sum).equals("0.0")){
        	part_result=part_sum/800;
        	part_result= part_result*10000;
        	part_result=(int) (part_result+0.5);
        	part_result=part_result/100;
        	t_result_neuro=part_result;
        }

     	txt_header = (TextView) findViewById(0);
    	// Rewrites the header with the fresh average, so the screen shows the new value without
    	// rebuilding.
    	txt_header.setText(getResources().getString(R.string.neuro) + " ("+ String.valueOf(part_result) + " %"+")");
  		pn.saveArray("part_neuro", progress_array);
  		wave_neuro=String.valueOf(part_result);
  		//save those results to the preferences
  		Editor editor = prefs.edit();
        editor.putString("result_neuro", String.valueOf(part_result));
        editor.commit();
//      end neuro saving
    }
    /**
     * Averages the 6 offen sliders over 600 like saveNeuro, then reuses the same part_sum:
     * removing items 1 and 4 leaves items 0, 2, 3 and 5, averaged over 400 into
     * result_offen_ndgnes. Example: with all six at 4 the total 300 drops to 200 and the sub-score
     * is 50.0.
     */
    public void saveOffen(){
//      	offen saving
   	ArrayHelper po = new ArrayHelper(this);
   	ArrayList progress_array = new ArrayList();
//		make average of all offen parts
		part_sum=0;
		part_result=0;
		t_result_offen=0;

		for(int c=0;c<6;c++){
			seek_bar = (SeekBar) findViewById(2200+c);
			getPartSum(seek_bar.getProgress());
            progress_array.add(c, String.valueOf(seek_bar.getProgress()));	    			
		}
  	if(!String.valueOf(part_sum).equals("0.0")){
      	part_result=part_sum/600;
      	part_result= part_result*10000;
      	part_result=(int) (part_result+0.5);
      	part_result=part_result/100;
      	t_result_offen=part_result;
  	}

    	txt_header = (TextView) findViewById(2);
   	txt_header.setText(getResources().getString(R.string.offen) + " ("+ String.valueOf(part_result) + " %"+")");
 		po.saveArray("part_offen", progress_array);
 		wave_offen=String.valueOf(part_result);
 		//save those results to the preferences
 		Editor editor = prefs.edit();
        editor.putString("result_offen", String.valueOf(part_result));
        editor.commit();
        /*in this diagram, those results ar needed*/
	    result_offen_ndgnes=0;
	    // Runs before anything resets part_sum, because the sub-score is derived from this
	    // section's total.
	    if(!String.valueOf(part_sum).equals("0.0")){
  		seek_bar = (SeekBar) findViewById(2201);
        getPartSumMinus(seek_bar.getProgress());
  		seek_bar = (SeekBar) findViewById(2204);
        getPartSumMinus(seek_bar.getProgress());
        result_offen_ndgnes=part_sum/400;
      	result_offen_ndgnes= result_offen_ndgnes*10000;
      	result_offen_ndgnes=(int) (result_offen_ndgnes+0.5);
      	result_offen_ndgnes=result_offen_ndgnes/100;
  	}
//      end offen saving
   }
    /**
     * Averages the 9 extra sliders over 900, then derives three sub-scores by successive edits of
     * the same part_sum, so the three blocks must stay in this order. Removing items 2, 3 and 8
     * leaves 0, 1, 4, 5, 6, 7 over 600; then removing 1, 4, 5 and 7 leaves 0 and 6 over 200; then
     * removing 0 and 6 and adding back 1, 2, 3, 4, 5, 7 and 8 gives those seven over 700.
     */
    public void saveExtra(){
//      	extra saving
   	ArrayHelper pe = new ArrayHelper(this);
   	ArrayList progress_array = new ArrayList();
//		make average of all extra parts
		part_sum=0;
		part_result=0;
		t_result_extra=0;
		for(int c=0;c<9;c++){
			seek_bar = (SeekBar) findViewById(2100+c);
			getPartSum(seek_bar.getProgress());
            progress_array.add(c, String.valueOf(seek_bar.getProgress()));	    			
		}
  	if(!String.valueOf(part_sum).equals("0.0")){
      	part_result=part_sum/900;
      	part_result= part_result*10000;
      	part_result=(int) (part_result+0.5);
      	part_result=part_result/100;
      	t_result_extra=part_result;
  	}

    	txt_header = (TextView) findViewById(1);
   	txt_header.setText(getResources().getString(R.string.extra) + " ("+ String.valueOf(part_result) + " %"+")");
 		pe.saveArray("part_extra", progress_array);
 		wave_extra=String.valueOf(part_result);
 		//save those results to the preferences
 		Editor editor = prefs.edit();
        editor.putString("result_extra", String.valueOf(part_result));
        editor.commit();
        /*in this diagram, those results ar needed*/
	    result_extra_nd=0;
        // Example with all nine at 4: total 450 minus 150 for items 2, 3 and 8 gives 300, and
        // 300/600 yields result_extra_nd 50.0.
        if(!String.valueOf(part_sum).equals("0.0")){
  		seek_bar = (SeekBar) findViewById(2102);
        getPartSumMinus(seek_bar.getProgress());
  		seek_bar = (SeekBar) findViewById(2103);
        getPartSumMinus(seek_bar.getProgress());
  		seek_bar = (SeekBar) findViewById(2108);
        getPartSumMinus(seek_bar.getProgress());
        result_extra_nd=part_sum/600;
      	result_extra_nd= result_extra_nd*10000;
      	result_extra_nd=(int) (result_extra_nd+0.5);
      	result_extra_nd=result_extra_nd/100;
  	}
        
        result_extra_gne=0;
        // This test reads part_sum after the previous removal, so if items 0, 1, 4, 5, 6 and 7 are
        // all at 0 this sub-score stays 0.
        if(!String.valueOf(part_sum).equals("0.0")){
          		seek_bar = (SeekBar) findViewById(2101);
                getPartSumMinus(seek_bar.getProgress());
          		seek_bar = (SeekBar) findViewById(2104);
                getPartSumMinus(seek_bar.getProgress());
          		seek_bar = (SeekBar) findViewById(2105);
                getPartSumMinus(seek_bar.getProgress());
          		seek_bar = (SeekBar) findViewById(2107);
                getPartSumMinus(seek_bar.getProgress());

                result_extra_gne=part_sum/200;
                result_extra_gne= result_extra_gne*10000;
                result_extra_gne=(int) (result_extra_gne+0.5);
                result_extra_gne=result_extra_gne/100;
          	}
        
        result_extra_s=0;
        // This block tests the section average instead of part_sum; after items 0 and 6 are
        // removed part_sum is 0 again, and the seven additions rebuild it. With all at 4 the
        // result is 350/700 = 50.0.
        if(!String.valueOf(t_result_extra).equals("0.0")){
          		seek_bar = (SeekBar) findViewById(2100);
                getPartSumMinus(seek_bar.getProgress());
          		seek_bar = (SeekBar) findViewById(2106);
                getPartSumMinus(seek_bar.getProgress());
          		
                seek_bar = (SeekBar) findViewById(2101);
                getPartSum(seek_bar.getProgress());
          		seek_bar = (SeekBar) findViewById(2102);
                getPartSum(seek_bar.getProgress());
          		seek_bar = (SeekBar) findViewById(2103);
                getPartSum(seek_bar.getProgress());
          		seek_bar = (SeekBar) findViewById(2104);
                getPartSum(seek_bar.getProgress());
          		seek_bar = (SeekBar) findViewById(2105);
                getPartSum(seek_bar.getProgress());
          		seek_bar = (SeekBar) findViewById(2107);
                getPartSum(seek_bar.getProgress());
          		seek_bar = (SeekBar) findViewById(2108);
                getPartSum(seek_bar.getProgress());

                result_extra_s=part_sum/700;
                result_extra_s= result_extra_s*10000;
                result_extra_s=(int) (result_extra_s+0.5);
                result_extra_s=result_extra_s/100;
          	}
//      end extra saving
   }
    /**
     * Averages the 12 leben sliders over 1200 and stores both the positions (part_leben) and their
     * percentages (result_leben); it sets wave_lebensfaktor but no t_result field, so saveParts
     * does not use this average.
     */
    public void saveLeben(){
//      	Leben speichern
   	ArrayHelper pl = new ArrayHelper(this);
   	ArrayList progress_array = new ArrayList();
   	ArrayList value_array = new ArrayList();
		part_sum=0;
		part_result=0;
		for(int c=0;c<12;c++){
			seek_bar = (SeekBar) findViewById(2700+c);
			getPartSum(seek_bar.getProgress());
			// getValue is called separately from getPartSum, so the stored percentage and the
			// summed amount come from the same table without reading part_sum.
			value_array.add(c, String.valueOf(getValue(seek_bar.getProgress())));
			progress_array.add(c, String.valueOf(seek_bar.getProgress()));	    			
		}
  	if(!String.valueOf(part_sum).equals("0.0")){
      	part_result=part_sum/1200;
      	part_result= part_result*10000;
      	part_result=(int) (part_result+0.5);
      	part_result=part_result/100;
  	}
    	txt_header = (TextView) findViewById(7);
	    txt_header.setText(getResources().getString(R.string.leben_alltag) + " ("+ String.valueOf(part_result) + " %"+")");
  		pl.saveArray("part_leben", progress_array);
  		pl.saveArray("result_leben", value_array);
  		wave_lebensfaktor=String.valueOf(part_result);
  		//save those results to the preferences
  		Editor editor = prefs.edit();
        editor.putString("result_lebensfaktor", String.valueOf(part_result));
        editor.commit();
//      end leben Speichern	
    }
//  gewissen saving
    public void saveGewissen(){
    	// Averages the 7 gewissen sliders over 700, then narrows part_sum twice: removing items 5
    	// and 6 leaves items 0 to 4 over 500 (result_gewissen_s), and removing 0, 1, 3 and 4
    	// leaves only item 2 over 100 (result_gewissen_kk). Example with item 2 at 6 and the rest
    	// at 4: total 375, then 275/500 = 55.0, then 75/100 = 75.0.
    	ArrayHelper pgew = new ArrayHelper(this);
    	ArrayList progress_array = new ArrayList();
//		make average of all gewissen parts
		part_sum=0;
		part_result=0;
		t_result_gewissen=0;
		for(int c=0;c<7;c++){
			seek_bar = (SeekBar) findViewById(2400+c);
			getPartSum(seek_bar.getProgress());
              progress_array.add(c, String.valueOf(seek_bar.getProgress()));	    			
		}
      	if(!String.valueOf(part_sum).equals("0.0")){
          	part_result=part_sum/700;
          	part_result= part_result*10000;
          	part_result=(int) (part_result+0.5);
          	part_result=part_result/100;
          	t_result_gewissen=part_result;
      	}
	
        	txt_header = (TextView) findViewById(4);
       	txt_header.setText(getResources().getString(R.string.gewissen) + " ("+ String.valueOf(part_result) + " %"+")");
      		pgew.saveArray("part_gewissen", progress_array);
      		wave_gewissen=String.valueOf(part_result);
      		//save those results to the preferences
      		Editor editor = prefs.edit();
            editor.putString("result_gewissen", String.valueOf(part_result));
            editor.commit();
			
        /*in this diagram, those results ar needed*/
        result_gewissen_s=0;
        if(!String.valueOf(part_sum).equals("0.0")){
          		seek_bar = (SeekBar) findViewById(2405);
                getPartSumMinus(seek_bar.getProgress());
          		seek_bar = (SeekBar) findViewById(2406);
                getPartSumMinus(seek_bar.getProgress());
                result_gewissen_s=part_sum/500;
                result_gewissen_s= result_gewissen_s*10000;
                result_gewissen_s=(int) (result_gewissen_s+0.5);
                result_gewissen_s=result_gewissen_s/100;
          	}
        
        result_gewissen_kk=0;
        // Reads part_sum after the removal of items 5 and 6, so this block runs only when items 0
        // to 4 are not all at 0.
        if(!String.valueOf(part_sum).equals("0.0")){
          		seek_bar = (SeekBar) findViewById(2400);
                getPartSumMinus(seek_bar.getProgress());
          		seek_bar = (SeekBar) findViewById(2401);
                getPartSumMinus(seek_bar.getProgress());
          		seek_bar = (SeekBar) findViewById(2403);
                getPartSumMinus(seek_bar.getProgress());
          		seek_bar = (SeekBar) findViewById(2404);
                getPartSumMinus(seek_bar.getProgress());
                result_gewissen_kk=part_sum/100;
                result_gewissen_kk= result_gewissen_kk*10000;
                result_gewissen_kk=(int) (result_gewissen_kk+0.5);
                result_gewissen_kk=result_gewissen_kk/100;
          	}
    }
    
//  vertrag saving
    public void saveVertrag(){
    	// Averages the 11 vertrag sliders over 1100 into t_result_vertrag, wave_vertrag, header 3
    	// and result_vertrag; no sub-scores are taken here.
    	ArrayHelper pv = new ArrayHelper(this);
    	ArrayList progress_array = new ArrayList();
//		make average of all vertrag parts
		part_sum=0;
		part_result=0;
		t_result_vertrag=0;

		for(int c=0;c<11;c++){
			seek_bar = (SeekBar) findViewById(2300+c);
			getPartSum(seek_bar.getProgress());
                progress_array.add(c, String.valueOf(seek_bar.getProgress()));	    			
		}if(!String.valueOf(part_sum).equals("0.0")){
	        	// Example: ten sliders at 4 and one at 8 give 600; 600/1100 = 0.54545, times 10000
	        	// plus 0.5 truncates to 5455, so the average is 54.55.
	        	part_result=part_sum/1100;
	        	part_result= part_result*10000;
	        	part_result=(int) (part_result+0.5);
	        	part_result=part_result/100;
	        	t_result_vertrag=part_result;
	    }
	    	txt_header = (TextView) findViewById(3);
	   	txt_header.setText(getResources().getString(R.string.wertesystem) + " ("+ String.valueOf(part_result) + " %"+")");
	  		pv.saveArray("part_vertrag", progress_array);
	  		wave_vertrag=String.valueOf(part_result);
	  		//save those results to the preferences
	  		Editor editor = prefs.edit();
	        editor.putString("result_vertrag", String.valueOf(part_result));
	        editor.commit();
    }
//    end vertrag saving   
//  weitere saving
    public void saveWeitere(){
       	// Stores the 11 weitere positions and their percentages without averaging; wave_weitere
       	// gets a fresh list of the percentage strings, e.g. 62.5 for progress 5.
       	ArrayHelper arrayHelper = new ArrayHelper(this);
       	ArrayList progress_array = new ArrayList();
       	ArrayList value_array = new ArrayList();
       	for(int c=0;c<11;c++){
			seek_bar = (SeekBar) findViewById(2500+c);
			value_array.add(c, String.valueOf(getValue(seek_bar.getProgress())));
                progress_array.add(c, String.valueOf(seek_bar.getProgress()));	    			
		}
       	wave_weitere=new ArrayList();
       	// saveWave appends this list, so it must be filled by this method before saveWave runs.
       	wave_weitere.addAll(value_array);
      		arrayHelper.saveArray("part_weitere", progress_array);
      		arrayHelper.saveArray("result_weitere", value_array);
    }
//end weitere saving
//  freizeit interessen saving
    public void saveFreizeitInteressen(){
   	// Stores the 25 freizeit positions and percentages the same way; position 0 is stored as 0.0
   	// although the screen shows it as not applicable.
   	ArrayHelper arrayHelper = new ArrayHelper(this);
   	ArrayList progress_array = new ArrayList();
   	ArrayList value_array = new ArrayList();
   	wave_freizeit_interessen=new ArrayList();
    for(int c=0;c<25;c++){
		seek_bar = (SeekBar) findViewById(2600+c);
		value_array.add(c, String.valueOf(getValue(seek_bar.getProgress())));
            progress_array.add(c, String.valueOf(seek_bar.getProgress()));	 
            wave_freizeit_interessen.add(c, String.valueOf(getValue(seek_bar.getProgress())));
	}
    arrayHelper.saveArray("part_freizeit_interessen", progress_array);
	arrayHelper.saveArray("result_freizeit_interessen", value_array);
   }
    
//  diagramm parts saving
    public void saveParts(){
    	// Combines averages and sub-scores left in the fields by the earlier saves into seven
    	// composite scores, each rounded to two decimals by the times 100, plus 0.5, truncate and
    	// divide by 100 steps, and stores them as result strings. With every input at 50 each
    	// score comes out 50.0, since the correction below needs neuro at 25 or lower.
    	double part_nd_gne_v = (result_extra_nd+result_offen_ndgnes+t_result_vertrag)/3;
		double part_nd_gne = result_extra_nd+result_offen_ndgnes+t_result_vertrag+t_result_neuro;
		part_nd_gne = part_nd_gne/4;
		part_nd_gne=part_nd_gne*100;
		part_nd_gne=(int) (part_nd_gne+0.5);
		part_nd_gne=part_nd_gne/100;		
		// The test uses the unrounded three-way mean without neuro. Example: nd 40, offen
		// sub-score 40, vertrag 40, neuro 20 gives a mean of 40 and neuro at most 25, so 140/4 =
		// 35.0 is lowered to 25.0.
		if(part_nd_gne_v<=62.5 && t_result_neuro<=25){
				/*lower by 10 when the average and neuro are low*/
			double part_nd_gne_cor = part_nd_gne-10;
			wave_naehe=String.valueOf(part_nd_gne_cor);
		}
		else
			wave_naehe=String.valueOf(part_nd_gne);
			
		// Same scheme as the score above, with the extra sub-score over items 0 and 6 in place of
		// the one over six items.
		double part_gne_v = (result_extra_gne+result_offen_ndgnes+t_result_vertrag)/3;
		double part_gne = result_extra_gne+result_offen_ndgnes+t_result_vertrag+t_result_neuro;
		part_gne = part_gne/4;
		part_gne=part_gne*100;
		part_gne=(int) (part_gne+0.5);
		part_gne=part_gne/100;		
		if(part_gne_v<=62.5 && t_result_neuro<=25){
				/*lower by 10 when the average and neuro are low*/
			double part_gne_cor = part_gne-10;
			wave_geben=String.valueOf(part_gne_cor);
		}
		else
			wave_geben=String.valueOf(part_gne);
		
    	// Evaluates as (100 - vertrag) + extra + neuro, so a higher vertrag average lowers this
    	// score; e.g. vertrag 80, extra 60 and neuro 40 give 120/3 = 40.0.
    	double part_dominanz = 100-t_result_vertrag+t_result_extra+t_result_neuro;
    	part_dominanz = part_dominanz/3;
		part_dominanz=part_dominanz*100;
		part_dominanz=(int) (part_dominanz+0.5);
		part_dominanz=part_dominanz/100;	
		wave_dominanz=String.valueOf(part_dominanz);
		
    	// Plain mean of five inputs, where result_gewissen_kk is the score of gewissen item 2
    	// alone.
    	double part_kommunikation = t_result_extra+t_result_offen+t_result_vertrag+result_gewissen_kk+t_result_neuro;
    	part_kommunikation = part_kommunikation/5;
		part_kommunikation=part_kommunikation*100;
		part_kommunikation=(int) (part_kommunikation+0.5);
		part_kommunikation=part_kommunikation/100;	
		wave_kommunikation=String.valueOf(part_kommunikation); 
		
		// Same scheme as the first corrected score, but with the full offen average instead of the
		// offen sub-score.
		double part_fuehlen_v = (result_extra_gne+t_result_offen+t_result_vertrag)/3;
		double part_fuehlen = result_extra_gne+t_result_offen+t_result_vertrag+t_result_neuro;
		part_fuehlen = part_fuehlen/4;
		part_fuehlen=part_fuehlen*100;
		part_fuehlen=(int) (part_fuehlen+0.5);
		part_fuehlen=part_fuehlen/100;		
		if(part_fuehlen_v<=62.5 && t_result_neuro<=25){
				/*lower by 10 when the average and neuro are low*/
			double part_fuehlen_cor = part_fuehlen-10;
			wave_fuehlen=String.valueOf(part_fuehlen_cor);
		}
		else
			wave_fuehlen=String.valueOf(part_fuehlen);
		
		// Mean of the same five inputs as the previous plain score, summed in another order.
		double part_konflikt = t_result_vertrag+result_gewissen_kk+t_result_offen+t_result_extra+t_result_neuro;
		part_konflikt = part_konflikt/5;
		part_konflikt=part_konflikt*100;
		part_konflikt=(int) (part_konflikt+0.5);
		part_konflikt=part_konflikt/100;	
		wave_konflikt=String.valueOf(part_konflikt);
		
		// Mean of three sub-scores and the neuro average; result_extra_s, result_gewissen_s and
		// result_offen_ndgnes must already be set by their save methods.
		double part_stress = result_extra_s+result_gewissen_s+result_offen_ndgnes+t_result_neuro;
		part_stress = part_stress/4;
		part_stress=part_stress*100;
		part_stress=(int) (part_stress+0.5);
		part_stress=part_stress/100;	
		wave_stress=String.valueOf(part_stress);       	
		//save those results to the preferences
    	Editor editor = prefs.edit();
        // Each composite score is stored as a string under its own result key, next to the section
        // averages written by the section saves.
        editor.putString("result_naehe", wave_naehe);
        editor.putString("result_geben", wave_geben);
        editor.putString("result_dominanz", wave_dominanz);
        editor.putString("result_kommunikation", wave_kommunikation);
        editor.putString("result_fuehlen", wave_fuehlen);
        editor.putString("result_konflikt", wave_konflikt);
        editor.putString("result_stress", wave_stress);
        editor.commit();
    }
   	/**
   	 * Packs the scores into one list under wave: indexes 0 to 5 hold the section averages with
   	 * leben first, 6 to 12 the composite scores, then 11 weitere and 25 freizeit percentages, 49
   	 * entries in all. Both appended lists must already be filled, since addAll with a null list
   	 * throws NullPointerException.
   	 */
   	public void saveWave(){
	   	ArrayHelper pw = new ArrayHelper(this);
	   	ArrayList wave_array = new ArrayList();	   
	   	
	   	wave_array.add(0,wave_lebensfaktor);
	   	wave_array.add(1,wave_neuro);
	   	wave_array.add(2,wave_extra);
	   	wave_array.add(3,wave_offen);
	   	wave_array.add(4,wave_vertrag);
	   	wave_array.add(5,wave_gewissen);
	   	wave_array.add(6,wave_naehe);
	   	wave_array.add(7,wave_geben);
	   	wave_array.add(8,wave_dominanz);
	   	wave_array.add(9,wave_kommunikation);
	   	wave_array.add(10,wave_fuehlen);
	   	wave_array.add(11,wave_konflikt);
	   	wave_array.add(12,wave_stress);
	   	wave_array.addAll(wave_weitere);
	   	wave_array.addAll(wave_freizeit_interessen);
	  		pw.saveArray("wave", wave_array);
	  		//if the profile was not saved before, it is both the current and the second wave
	  		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	  		// The callers set profile_saved to 1 only after this method, so on a first save this
	  		// reads 0, copies the list to second_wave and sets wave_saved to 1.
	  		int profile_saved = prefs.getInt("profile_saved", 0);
	  		if(profile_saved==0){
	  			pw.saveArray("second_wave", wave_array);
	  			Editor editor = prefs.edit();
	  			editor.putInt("wave_saved",1);
	  			editor.commit();
	  		}
	}
    
    /**
     * Writes the percentage of a stored position into the label txt_middle points at; positions 0
     * and 8 use string resources, and any value outside 0 to 8 falls back to 50 %.
     */
    public void setProgressText(int p){
//    	sets the correct textvalues of the range below
	    switch (p) {
	    case 0:
	    	txt_middle.setText(getResources().getString(R.string.part_0_percent));
	        break;
	    case 1:
	    	txt_middle.setText("12.5 %");
	        break;
	    case 2:
	    	txt_middle.setText("25 %");
	        break;
	    case 3:
	    	txt_middle.setText("37.5 %");
	        break;
	    case 4:
	    	txt_middle.setText("50 %");
	        break;
	    case 5:
	    	txt_middle.setText("62.5 %");
	        break;
	    case 6:
	    	txt_middle.setText("75 %");
	        break;
	    case 7:
	    	txt_middle.setText("87.5 %");
	        break;
	    case 8:
	    	txt_middle.setText(getResources().getString(R.string.part_100_percent));
	        break;
	    default:
	    	txt_middle.setText("50 %");
	        break;
		}
    }
 	/**
 	 * Called for every slider, since all of them share this listener; the label is found by
 	 * subtracting 1000 from the slider id, e.g. slider 2103 updates label 1103.
 	 */
 	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
//    	sets the correct textvalues depending to the progressbar and state

    	txt_middle = (TextView) findViewById(seekBar.getId()-1000);
	    switch (progress) {
	    case 0:
			// Freizeit sliders start at 2600, so this range covers all 25 of them; position 0
			// there shows the not-applicable text, matching how onCreate shows a stored 0.
			if(seekBar.getId() >= 2600 && seekBar.getId() <= 2650){
				txt_middle.setText(getResources().getString(R.string.part_na));
			}else{
	    		txt_middle.setText(getResources().getString(R.string.part_0_percent));
			}              
	        break;
	    case 1:
	    	txt_middle.setText("12.5 %");
	        break;
	    case 2:
	    	txt_middle.setText("25 %");
	        break;
	    case 3:
	    	txt_middle.setText("37.5 %");
	        break;
	    case 4:
	    	txt_middle.setText("50 %");
	        break;
	    case 5:
	    	txt_middle.setText("62.5 %");
	        break;
	    case 6:
	    	txt_middle.setText("75 %");
	        break;
	    case 7:
	    	txt_middle.setText("87.5 %");
	        break;
	    case 8:
	    	txt_middle.setText(getResources().getString(R.string.part_100_percent));
	        break;
	    default:
	    	txt_middle.setText("50 %");
	        break;
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * The cast assumes the progress drawable is a LayerDrawable whose progress layer is a
	 * ClipDrawable; any other drawable makes it throw ClassCastException. SRC_IN keeps the layer's
	 * shape and replaces its colour.
	 */
	public void setProgressBarColor(ProgressBar progressBar, int color) {
		//Trick for changing color of the progressbar
	    ClipDrawable d = (ClipDrawable) ((LayerDrawable) progressBar.getProgressDrawable()).findDrawableByLayerId(android.R.id.progress);
	    d.setColorFilter(color, PorterDuff.Mode.SRC_IN);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		finish();
  }
	@Override
	public void onStop() {
	  super.onStop();
  }
	@Override
	public void onPause() {
		super.onPause();	
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
    // The bundle carries this marker, so when the system recreates the activity onCreate receives
    // a non-null bundle and redirects to Start_Act.
    savedInstanceState.putString("new_start", "new_start");
    super.onSaveInstanceState(savedInstanceState);
	}
	@Override
  	public void onResume() {
	  super.onResume();
	  
	  // Refreshes the slide menu each time the screen returns to the foreground, after the one
	  // built in onCreate.
	  SlideMenu.setSlideMenu(this);
  }
	
}
