/*
 * Shows a line chart of mood ratings, either one point per day or one averaged point per calendar
 * month, optionally limited to one category, together with a flat line at the overall rounded
 * average. onCreate reads the launch extras into static fields and wires the header buttons.
 * onResume then builds the chart once: initChart creates the two series and their renderers,
 * addData fills them from Db_Mood, and ChartFactory turns them into a view. initChart must run
 * before addData, because addData writes into the series that initChart creates. The send button
 * reuses the average and the count that addData leaves in fields, so it has real figures only
 * after the first onResume.
 */
package com.fenrivio.mood;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.database.Db_Mood;
import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.MenuAdapter;
import com.fenrivio.startlite.MenuAdapterDetails;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import com.fenrivio.startlite.R;

/**
 * Chart state lives partly in static fields (mode, category, group, query results), so it is
 * shared by every instance and outlives a single activity.
 */
public class MoodChart_Act extends Activity {
	/** The main dataset that includes all the series that go into a chart. */
	private XYMultipleSeriesDataset mDataset= new XYMultipleSeriesDataset();
	/** The main renderer that includes all the renderers customizing a chart. */
	private XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
	/** The most recently added series. */
	private XYSeries mCurrentSeries;
	/**
	 * Second series, holding only two points at the same height, so it is drawn as a horizontal
	 * average line across the whole x range.
	 */
	private XYSeries mCurrentSeries2;
	/** The most recently created renderer, customizing the current series. */
	private XYSeriesRenderer mCurrentRenderer;
	/**
	 * Renderer for the average line; it is added second so that it lines up with the second series
	 * in mDataset.
	 */
	private XYSeriesRenderer mCurrentRenderer2;
	/**
	 * The value 1 selects the monthly chart in addData and initChart; every other value gives the
	 * daily chart. The header icon and the toggle test for 0 instead, so only 0 and 1 behave
	 * consistently.
	 */
	public static Integer monthoryear= 0 ;
	/**
	 * The value 1 limits the database query to category cat; it is set to 0 whenever the launch
	 * intent has no "catchart" extra.
	 */
	public static Integer catchart;
	public static int dayormonth=0;
    public static String start,end,cat,group,month,catchartstr;
    public static Mood_Item item_details;
    public static ArrayList mood14days;
	public static ArrayList menuadapterdetails;
    public static MenuAdapter menuadapter;
    public static MenuAdapterDetails menu_details;
    public static ListView menulv;
    public static List modies;

    public static Double value;
    public Double averagevalue;
    /**
     * Running per-month sums of mood values, indexed by calendar month 01 to 12 as parsed from
     * each item's date; the matching countvalue fields hold the number of items.
     */
    public double value01= 0.0;
    public double value02= 0.0;
    public double value03= 0.0;
    public double value04= 0.0;
    public double value05= 0.0;
    public double value06= 0.0;
    public double value07= 0.0;
    public double value08= 0.0;
    public double value09= 0.0;
    public double value10= 0.0;
    public double value11= 0.0;
    public double value12= 0.0;
    public int countvalue01= 0;
    public int countvalue02= 0;
    public int countvalue03= 0;
    public int countvalue04= 0;
    public int countvalue05= 0;
    public int countvalue06= 0;
    public int countvalue07= 0;
    public int countvalue08= 0;
    public int countvalue09= 0;
    public int countvalue10= 0;
    public int countvalue11= 0;
    public int countvalue12= 0;
    /**
     * Counts the months that have data; it is also the x position given to each month's point, so
     * points sit at 1..n rather than at their month number.
     */
    public int monthcount=0;
    /**
     * Rounded per-month averages. Months without data stay 0.0, so adding all twelve in sumvalue
     * totals only the months that have data.
     */
    public double averagevalue01= 0.0;
    public double averagevalue02= 0.0;
    public double averagevalue03= 0.0;
    public double averagevalue04= 0.0;
    public double averagevalue05= 0.0;
    public double averagevalue06= 0.0;
    public double averagevalue07= 0.0;
    public double averagevalue08= 0.0;
    public double averagevalue09= 0.0;
    public double averagevalue10= 0.0;
    public double averagevalue11= 0.0;
    public double averagevalue12= 0.0;
    public double sumvalue= 0.0;
    /**
     * Number of daily items returned by the query, shown in the label and quoted in the shared
     * text.
     */
    public int dayscount=0;
    public String last;
    /**
     * Parallel arrays: colors[i] is paired with styles[i] by index when passed to setRenderer, so
     * styles needs at least as many entries as colors.
     */
    int[] colors = new int[] { Color.BLUE, Color.GREEN, Color.CYAN, Color.YELLOW };
    PointStyle[] styles = new PointStyle[] { PointStyle.CIRCLE, PointStyle.DIAMOND, PointStyle.TRIANGLE, PointStyle.SQUARE};
	/**
	 * Null until the first onResume; that null check decides between building the chart and
	 * repainting it.
	 */
	private GraphicalView mChart;
    private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        // The layout is set before any findViewById call below, which would otherwise return null.
        super.onCreate(savedInstanceState);
		super.setContentView(R.layout.moodchart);
        // Any restored state sends the user back to Start_Act. finish() does not return early, so
        // the rest of onCreate still runs for this instance.
        if (savedInstanceState != null) 
        {
    		finish();
    		Intent intent = new Intent(getApplicationContext(), Start_Act.class);
    		startActivity(intent);
        }
		// Tints the parent of the window title bar with the same grey used later for the chart
		// margins; this is skipped when the window has no title view.
		View titleView = getWindow().findViewById(android.R.id.title);
		if (titleView != null) {
			ViewParent parent = titleView.getParent();
			if (parent != null && (parent instanceof View)) {
				View parentView = (View)parent;
		        parentView.setBackgroundColor(Color.rgb(72,70,72));
			}
		}        	

        SlideMenu.createSlideMenu(this);
		Intent i = getIntent();
		// The launching intent must carry "id" as a decimal string, because Integer.parseInt
		// throws on null or non-numeric text.
		monthoryear = Integer.parseInt(i.getStringExtra("id"));
		if (i.getStringExtra("catchart") != null){
			catchart = Integer.parseInt(i.getStringExtra("catchart"));
		}
		// The raw extra is kept so that a missing "catchart" can be told apart from a present one;
		// when it is missing, catchart is forced to 0 below.
		catchartstr = i.getStringExtra("catchart");
		cat = i.getStringExtra("cat");
		group = i.getStringExtra("group");
		if (catchartstr==null){
			catchart=0;
		}
		// A missing group and an empty group are both replaced by the default resource text shown
		// in the header.
		if (group==null){
			group="";
		}
		if (group.equals("")){
     		 group=getResources().getString(R.string.rdy_show);
		}	
		((TextView) findViewById(R.id.txt_head_group)).setText(String.valueOf(group));
	    ((ImageButton) findViewById(R.id.btn_head_info)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Info.ShowInfo(MoodChart_Act.this,14);
			}
		});
        ((ImageButton) findViewById(R.id.btn_head_home)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resets the static counter in DecisionTree_Act before returning to the start
				// screen.
				DecisionTree_Act.counterid=0;
				Intent intent = new Intent(MoodChart_Act.this, Start_Act.class);
				startActivity(intent);
			}
		});
        //set the month/year button
        ImageButton btnmoy = (ImageButton) findViewById(R.id.btn_header_month);
	    // The icon reflects the current mode: the month image when monthoryear is 0, the year
	    // image otherwise.
	    if ( monthoryear==0) {
    		btnmoy.setImageResource(R.drawable.btn_head_month_down);
    	} else { 
    		btnmoy.setImageResource(R.drawable.btn_head_year_down);
    	}
	    //set the button listener
	    btnmoy.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		// Replaces this activity with a new instance in the other mode: "id" 0 becomes "1"
        		// and anything else becomes "0". The category filter is carried over only when
        		// catchart is 1; otherwise the group is cleared, so the new instance shows the
        		// default group text.
        		finish();
        		Intent intent = new Intent(getApplicationContext(), MoodChart_Act.class);
        		if (monthoryear==0){
        		   intent.putExtra("id", "1");
        		}else{
        	       intent.putExtra("id", "0");	
        		}
    			if (catchart==1){	
    				intent.putExtra("catchart", "1");
    				intent.putExtra("cat", cat);
    			    intent.putExtra("group", group);
	    			}else{	
	    				intent.putExtra("catchart", "0");
	    		     	intent.putExtra("group", "");
	    		     }
        		startActivity(intent);
        	}
        });
        
        ((ImageButton) findViewById(R.id.btn_header_list)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoodChart_Act.this, Moodlist_Act.class);
				// Opens the list view with the same filter. Unlike the toggle, this keeps group in
				// both branches.
				if (catchart==1){	
    				intent.putExtra("catchart", "1");
    				intent.putExtra("cat", cat);
    			    intent.putExtra("group", group);
	    			}else{	
	    				intent.putExtra("catchart", "0");
	    		     	intent.putExtra("group", group);
	    		     }
				startActivity(intent);
			}
		});
        
//--------------------------------------------------------------------------
//set the button to send information to email or any other app
		((ImageButton) findViewById(R.id.btn_header_send)).setOnClickListener(new OnClickListener() {
			@SuppressLint("ServiceCast")
			@Override
			public void onClick(View v) {
				String mailsubject = getResources().getString(R.string.mailsubject);
				String mailaverage = getResources().getString(R.string.mailaverage); 
				String maillast = getResources().getString(R.string.maillast); 
				String mailrecom2 = getResources().getString(R.string.mailrecom2); 
				String signature = getResources().getString(R.string.signature); 
				// Builds the count phrase from whichever counter addData filled. For example,
				// three months with data give "3" followed by the month suffix.
				if ( monthoryear==1) {
					last = String.valueOf(monthcount) + " " + getResources().getString(R.string.maillastmonth);
	    		}else { 
		    		 last = String.valueOf(dayscount) + " " + getResources().getString(R.string.maillastdays);
	    		}					
				//pick the clipboard API that the running Android version supports
    			if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
    	            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);                
    	            // The same text is built three times here, for the clipboard, for the older
    	            // clipboard API and for the send intent, so a change to the message must be
    	            // made in all three.
    	            android.content.ClipData clip = android.content.ClipData.newPlainText("", "\n" + mailaverage + " " + averagevalue + "\n\n" + maillast+ " " + last + "\n\n" + mailrecom2 + "\n\n" +signature+"\n");
    	            clipboard.setPrimaryClip(clip);
    	        }else{
    	            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    	            clipboard.setText("\n" + mailaverage + " " + averagevalue + "\n\n" + maillast + " " + last+ "\n\n" + mailrecom2 + "\n\n" +signature+"\n");    
    	        }
				// The toast reports the clipboard copy before the chooser opens. The text
				// therefore stays available even if the chosen app ignores EXTRA_TEXT.
				Toast.makeText(MoodChart_Act.this,R.string.toast_copied, Toast.LENGTH_SHORT).show();
    			
				// ACTION_SEND wrapped in a chooser lets the user pick any app that accepts
				// text/plain, not only email apps.
				Intent i = new Intent(Intent.ACTION_SEND);
				i.putExtra(Intent.EXTRA_EMAIL  , "");
				i.putExtra(Intent.EXTRA_SUBJECT, mailsubject);
				i.putExtra(Intent.EXTRA_TEXT   , "\n" + mailaverage + " " + averagevalue + "\n\n" + maillast+" " + last + "\n\n" + mailrecom2 + "\n\n" +signature+"\n");
				i.setType("text/plain");
				startActivity(Intent.createChooser(i, getResources().getString(R.string.email)));
				
			}
		});
        // Show the Ads
        adView= Ad_View.ShowView(MoodChart_Act.this);
	}
	
	
	
	/**
	 * Queries Db_Mood according to monthoryear and catchart, fills mCurrentSeries with mood points
	 * and mCurrentSeries2 with the average line, and updates the count label. It relies on
	 * initChart having created both series, and it accumulates into instance fields, so it must
	 * run only once per instance; onResume guarantees this through the mChart null check.
	 */
	private void addData() {
		Db_Mood DbDall = new Db_Mood(getApplicationContext());

		//for month
		if (monthoryear==1){
			
			if (catchart==1){
				modies = DbDall.get12MoodMonthbyCat(cat);
			}else{
				modies = DbDall.get12MoodMonth();
			}
			
			value=0.0;
			month="00";
			value=0.0;
			int a = 1;
			
		    // Each item's date is read as MM-dd-yyyy, and only its month is kept to pick a bucket.
		    // The year is ignored, so items from the same month in different years share one
		    // bucket.
		    for (Object lst : modies) {
		    	  Mood_Item current = (Mood_Item) lst;
		    	  String datefull = current.getDate();
		      	try {
		    			SimpleDateFormat sdfIn  = new SimpleDateFormat("MM-dd-yyyy");
		    			Date dateapp = sdfIn.parse(datefull);
		    	    	SimpleDateFormat sdfOutDay = new SimpleDateFormat("MM");
		    	    	month = sdfOutDay.format(dateapp.getTime());
		    		} catch (ParseException e) {
		    			e.printStackTrace();
		    		}
		      	if (month.equals("01")){
		      		this.value01 = this.value01 + Double.valueOf(current.getValue());
		      		this.countvalue01 = this.countvalue01  + 1;
		      	}
		      	if (month.equals("02")){
		      		this.value02 = this.value02 + Double.valueOf(current.getValue());
		      		this.countvalue02 = this.countvalue02  + 1;
		      	}
		      	if (month.equals("03")){
		      		this.value03 = this.value03 + Double.valueOf(current.getValue());
		      		this.countvalue03 = this.countvalue03  + 1;
		      	}
		      	if (month.equals("04")){
		      		this.value04 = this.value04 + Double.valueOf(current.getValue());
		      		this.countvalue04 = this.countvalue04  + 1;
		      	}
		      	if (month.equals("05")){
		      		this.value05 = this.value05 + Double.valueOf(current.getValue());
		      		this.countvalue05 = this.countvalue05  + 1;
		      	}
		      	if (month.equals("06")){
		      		this.value06 = this.value06 + Double.valueOf(current.getValue());
		      		this.countvalue06 = this.countvalue06  + 1;
		      	}
		      	if (month.equals("07")){
		      		this.value07 = this.value07 + Double.valueOf(current.getValue());
		      		this.countvalue07 = this.countvalue07  + 1;
		      	}
		      	if (month.equals("08")){
		      		this.value08 = this.value08 + Double.valueOf(current.getValue());
		      		this.countvalue08 = this.countvalue08  + 1;
		      	}
		      	if (month.equals("09")){
		      		this.value09 = this.value09 + Double.valueOf(current.getValue());
		      		this.countvalue09 = this.countvalue09  + 1;
		      	}
		      	if (month.equals("10")){
		      		this.value10 = this.value10 + Double.valueOf(current.getValue());
		      		this.countvalue10 = this.countvalue10  + 1;
		      	}
		      	if (month.equals("11")){
		      		this.value11 = this.value11 + Double.valueOf(current.getValue());
		      		this.countvalue11 = this.countvalue11  + 1;
		      	}
		      	if (month.equals("12")){
		      		this.value12 = this.value12 + Double.valueOf(current.getValue());
		      		this.countvalue12 = this.countvalue12  + 1;
		      	}
		        a = a+1;
		    }

		    // Months are visited January to December and only those with data get a point, at the
		    // next x position. Example: March values 4 and 6 and July value 7 give the points (1,
		    // 5) and (2, 7). Math.round rounds half up to a whole number.
		    if (countvalue01!=0){
			      this.monthcount = this.monthcount  + 1;
		    	  this.averagevalue01 = Math.round(this.value01/this.countvalue01);
				  this.mCurrentSeries.add(Double.valueOf(monthcount), averagevalue01);
		    }
		    if (countvalue02!=0){
			      this.monthcount = this.monthcount  + 1;
		    	  this.averagevalue02 = Math.round(this.value02/this.countvalue02);
				  this.mCurrentSeries.add(Double.valueOf(monthcount), averagevalue02);
		    }
		    if (countvalue03!=0){
			      this.monthcount = this.monthcount  + 1;
		    	  this.averagevalue03 = Math.round(this.value03/this.countvalue03);
				  this.mCurrentSeries.add(Double.valueOf(monthcount), averagevalue03);
		    }
		    if (countvalue04!=0){
			      this.monthcount = this.monthcount  + 1;
		    	  this.averagevalue04 = Math.round(this.value04/this.countvalue04);
				  this.mCurrentSeries.add(Double.valueOf(monthcount), averagevalue04);
		    }
		    if (countvalue05!=0){
			      this.monthcount = this.monthcount  + 1;
		    	  this.averagevalue05 = Math.round(this.value05/this.countvalue05);
				  this.mCurrentSeries.add(Double.valueOf(monthcount), averagevalue05);
		    }
		    if (countvalue06!=0){
			      this.monthcount = this.monthcount  + 1;
		    	  this.averagevalue06 = Math.round(this.value06/this.countvalue06);
				  this.mCurrentSeries.add(Double.valueOf(monthcount), averagevalue06);
		    }
		    if (countvalue07!=0){
			      this.monthcount = this.monthcount  + 1;
		    	  this.averagevalue07 = Math.round(this.value07/this.countvalue07);
				  this.mCurrentSeries.add(Double.valueOf(monthcount), averagevalue07);
		    }
		    if (countvalue08!=0){
			      this.monthcount = this.monthcount  + 1;
		    	  this.averagevalue08 = Math.round(this.value08/this.countvalue08);
				  this.mCurrentSeries.add(Double.valueOf(monthcount), averagevalue08);
		    }
		    if (countvalue09!=0){
			      this.monthcount = this.monthcount  + 1;
		    	  this.averagevalue09 = Math.round(this.value09/this.countvalue09);
				  this.mCurrentSeries.add(Double.valueOf(monthcount), averagevalue09);
		    }
		    if (countvalue10!=0){
			      this.monthcount = this.monthcount  + 1;
		    	  this.averagevalue10 = Math.round(this.value10/this.countvalue10);
				  this.mCurrentSeries.add(Double.valueOf(monthcount), averagevalue10);
		    }
		    if (countvalue11!=0){
			      this.monthcount = this.monthcount  + 1;
		    	  this.averagevalue11 = Math.round(this.value11/this.countvalue11);
				  this.mCurrentSeries.add(Double.valueOf(monthcount), averagevalue11);
		    }
		    if (countvalue12!=0){
			      this.monthcount = this.monthcount  + 1;
		    	  this.averagevalue12 = Math.round(this.value12/this.countvalue12);
				  this.mCurrentSeries.add(Double.valueOf(monthcount), averagevalue12);
		    }

		    sumvalue = this.averagevalue01 + this.averagevalue02 + this.averagevalue03 + this.averagevalue04 + this.averagevalue05 
		    + this.averagevalue06 + this.averagevalue07 + this.averagevalue08 + this.averagevalue09 + this.averagevalue10
		    + this.averagevalue11 + this.averagevalue12;
		    Double dvalue2 = 0d;
		    Double dcountmonth = Double.valueOf(monthcount);
		    // Averages the monthly averages, not the raw items, so every month with data weighs
		    // the same. In the example above, round((5 + 7) / 2) = 6. With no data, 0.0 / 0.0 is
		    // NaN and Math.round(NaN) gives 0.
		    averagevalue= Double.valueOf(Math.round(sumvalue/dcountmonth));
		    
		    // The two endpoints at x 0 and 12 match the monthly x-axis range set in initChart, so
		    // the average line spans the whole chart.
		    mCurrentSeries2.add(0, averagevalue);
		    mCurrentSeries2.add(12, averagevalue);
		    TextView txtlabel = (TextView) findViewById(R.id.moodchart_lbl);
		    txtlabel.setText(String.valueOf(monthcount));
	
			
		}else{
		//for day

			if (catchart==1){
				modies = DbDall.get31MoodDaysbyCat(cat);
			}else{
				modies = DbDall.get31MoodDays();
			}
			
			value=0.0;
			int a = 1;
		    // Daily points are placed at x = 1..n in the order the query returns them, with no
		    // gaps for missing days. The raw values are also summed for the average.
		    for (Object lst : modies) {
		    	  Mood_Item current = (Mood_Item) lst;
		    	  value = value + Double.valueOf(current.getValue());
		          this.mCurrentSeries.add(Double.valueOf(a), Double.valueOf(current.getValue()));
		    	  a=a+1;
		    }

		    Double dvalue2 = 0d;
		    Double dcountdays = Double.valueOf(modies.size());
		    // Example: the values 3, 5 and 8 give round(16 / 3) = 5. An empty list divides 0.0 by
		    // 0.0, giving NaN, which Math.round turns into 0.
		    averagevalue=Double.valueOf(Math.round(value/dcountdays));
		    
		    mCurrentSeries2.add(0, averagevalue);
		    // Endpoint 31 matches the daily x-axis maximum in initChart.
		    mCurrentSeries2.add(31, averagevalue);
             dayscount = modies.size(); 
		    TextView txtlabel = (TextView) findViewById(R.id.moodchart_lbl);
		    txtlabel.setText(String.valueOf(dayscount));
		    
		    
	    
		}
	}
	
	/**
	 * Creates the mood series and the average series with their renderers, then sets the axes,
	 * labels, pan/zoom limits and sizes for the current mode. addData depends on the series
	 * created here.
	 */
	private void initChart() {
		final float scale = getResources().getDisplayMetrics().density;
		int m=1;
		
		// The density is compared as text, so only the exact values 1.5, 2.0, 3.0 and 4.0 change
		// m. Any other density, 2.625 for example, keeps m = 1 and so gets the smallest legend
		// height and margins.
		if (String.valueOf(scale).equals("2.0")) {
			m=2;	
		}
		if (String.valueOf(scale).equals("1.5")) {
			m=2;	
		}
		if (String.valueOf(scale).equals("3.0")) {
			m=3;	
		}
		if (String.valueOf(scale).equals("4.0")) {
			m=4;	
		}
		
		// Series and renderers are added in the same order because achartengine pairs them by
		// index: the first renderer draws the mood series and the second draws the average line.
		mCurrentSeries = new XYSeries(getResources().getString(R.string.mood_graph_lbl_mood));
		mDataset.addSeries(mCurrentSeries);
		mCurrentRenderer = new XYSeriesRenderer();  
		mCurrentRenderer.setColor(Color.rgb(40, 113, 170));   
		mCurrentRenderer.setPointStyle(PointStyle.CIRCLE);
		mRenderer.addSeriesRenderer(mCurrentRenderer);  
		
		//Line2
		mCurrentSeries2 = new XYSeries(getResources().getString(R.string.mood_graph_lbl_average));
		mDataset.addSeries(mCurrentSeries2);
		mCurrentRenderer2 = new XYSeriesRenderer();  
		mCurrentRenderer2.setColor(Color.rgb(174, 17, 29));  
		mCurrentRenderer2.setPointStyle(PointStyle.CIRCLE);
		mRenderer.addSeriesRenderer(mCurrentRenderer2);  
		
		mRenderer.setApplyBackgroundColor(true);
		mRenderer.setBackgroundColor(Color.WHITE);
		mRenderer.setMarginsColor(Color.rgb(72, 70, 72));
		
		// Fill the points of every series
		int length = mRenderer.getSeriesRendererCount();
		// Covers both renderers added above, so every series is drawn with filled markers.
		for (int i = 0; i < length; i++) {
		    ((XYSeriesRenderer) mRenderer.getSeriesRendererAt(i)).setFillPoints(true);
		}
		
		//Set Chart settings
		if (monthoryear==1){
			// The y range is fixed at 0 to 9 for both modes. The x range is 0 to 12 for months and
			// 0 to 31 for days, matching the endpoints of the average line.
			setChartSettings(mRenderer, "", 
					getResources().getString(R.string.getResources), 
					getResources().getString(R.string.getResources2),
					0, 12, 0, 9,
				      Color.LTGRAY, Color.LTGRAY);
		}else{
			setChartSettings(mRenderer, "", 
					getResources().getString(R.string.getResources3), 
					getResources().getString(R.string.getResources2),
					0, 31, 0, 9,
				      Color.LTGRAY, Color.LTGRAY);
		}  
		
	    // Number of horizontal labels.
		mRenderer.setXLabels(12);
		 // Number of vertical labels.
	    mRenderer.setYLabels(10);	
	    // Text and point sizes are multiplied by the display density to convert
	    // density-independent sizes into pixels. On a 2.0 density screen, labels come out at 24.
	    mRenderer.setLabelsTextSize(12 * scale);
	    mRenderer.setShowGrid(true);   
	      
	    //Label alignment (CENTER is default)
		mRenderer.setXLabelsAlign(Paint.Align.RIGHT);
		mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
		//Show zoom buttons
		mRenderer.setZoomButtonsVisible(true);
		//Limits for panning
		mRenderer.setPanLimits(new double[] { -20, 370, -10, 20 });
		//Limits for zooming
		mRenderer.setZoomLimits(new double[] { -20, 370, -10, 20 });
		//Text sizes
		mRenderer.setAxisTitleTextSize(16 * scale);
		mRenderer.setLegendTextSize(12 * scale);
		mRenderer.setLegendHeight(m*60);
		mRenderer.setPointSize(4 * scale);
		// Margins use the stepped factor m rather than the raw density, so a density of 1.5 gets
		// the same margins as 2.0.
		mRenderer.setMargins(new int[] {m*20, m*30, m*30, m*20});
	}
	
	/**
	 * Turns the array_decionlist string resources into menu entries: the id is the position as a
	 * string, category and cat both hold the text, and the image number is the 1-based position.
	 * Each entry is also stored in the static menu_details, so after the call that field holds the
	 * last entry.
	 */
	public ArrayList GetMenuResults(){
		ArrayList results = new ArrayList();
	  	List<MenuAdapterDetails> list = new ArrayList<MenuAdapterDetails>();     
	  	String[] strings = getResources().getStringArray(R.array.array_decionlist);
		
	  // populate details
		for(int i = 0; i < strings.length; i++){
			MenuAdapterDetails details = new MenuAdapterDetails();
			details.setId(String.valueOf(i));
			details.setCategory(strings[i]);
			details.setCat(strings[i]);
			list.add(details);
		}
		
		int p = 1;
		for(MenuAdapterDetails details : list){
			menu_details = new MenuAdapterDetails();
			menu_details.setId(details.getId());
			menu_details.setCategory(details.getCategory());
			menu_details.setCat(details.getCat());
			menu_details.setImageNumber(p);
			results.add(menu_details);
			 p=p+1;
		}	
		return results;
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {

		// The marker key makes sure the saved bundle is handed back on recreation. onCreate then
		// sees a non-null bundle and redirects to Start_Act.
		savedInstanceState.putString("new_start", "new_start");
		
	  super.onSaveInstanceState(savedInstanceState);

	}
  
	@Override
	protected void onResume(){
		// The ad is resumed before super.onResume and paused in onPause, which keeps it in step
		// with the activity lifecycle.
		if(adView != null)
	      {
	         adView.resume(); 
	      }
		super.onResume();
		SlideMenu.setSlideMenu(this);
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.LinearLayout1Mcart);

		// The chart is built only on the first resume. Later resumes just repaint it, so addData's
		// accumulating fields are not added to twice.
		if (mChart == null) {
			initChart();
			addData();
			mChart = ChartFactory.getLineChartView(this, mDataset, mRenderer);
			layout.addView(mChart);
		} else {
			mChart.repaint();
		}
	}
	
	@SuppressLint({ "NewApi", "NewApi", "NewApi" })
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return LitleMenu.handleOnItemSelected(item, MoodChart_Act.this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.moodchart, menu);
		return true;
	}	
	/**
	 * Copies the title, the axis titles, the fixed axis ranges and the axis and label colours onto
	 * the given renderer.
	 */
	protected void setChartSettings(XYMultipleSeriesRenderer renderer, String title, String xTitle,
			String yTitle, double xMin, double xMax, double yMin, double yMax, int axesColor,
			int labelsColor) {
		renderer.setChartTitle(title);
		renderer.setXTitle(xTitle);
		renderer.setYTitle(yTitle);
		renderer.setXAxisMin(xMin);
		renderer.setXAxisMax(xMax);
		renderer.setYAxisMin(yMin);
		renderer.setYAxisMax(yMax);
		renderer.setAxesColor(axesColor);
		renderer.setLabelsColor(labelsColor);
	}

	/**
	 * Adds one series renderer per entry in colors, each paired with styles at the same index. It
	 * also sets fixed, unscaled text sizes and margins.
	 */
	protected void setRenderer(XYMultipleSeriesRenderer renderer, int[] colors, PointStyle[] styles) {
		renderer.setAxisTitleTextSize(16);
		renderer.setChartTitleTextSize(20);
		renderer.setLabelsTextSize(15);
		renderer.setLegendTextSize(15);
		renderer.setPointSize(5f);
		renderer.setMargins(new int[] { 20, 30, 15, 20 });
		int length = colors.length;
		for (int i = 0; i < length; i++) {
			XYSeriesRenderer r = new XYSeriesRenderer();
			r.setColor(colors[i]);
			r.setPointStyle(styles[i]);
			renderer.addSeriesRenderer(r);
		}
	}	
	@Override
	public void onDestroy() {
	    // Destroy the AdView.
	      if (adView != null) {
	        // The ad is destroyed before super.onDestroy.
	        adView.destroy();
	      }	    
		 super.onDestroy();
		 // finish() is still called here, after the activity has already been destroyed.
		 finish();
		 }
	@Override
	public void onPause() {
	    if (adView != null) {
	        adView.pause();
	      }	
	  super.onPause();
	}	
}
