/*
 * Shows Analytic Hierarchy Process style pairwise-comparison sliders, one per criterion pair and
 * one per alternative pair within each criterion, built at runtime from the counts and labels held
 * in DecisionTree_Act's static fields. Each criterion slider change rebuilds the comparison
 * matrix, the weight vector and the consistency ratio, and shows the ratio with a pass/fail label.
 * Alternative sliders only update their own label. The Next button copies every slider into the
 * static arrays kriterienbewertung and alternativenbewertung before starting Calculation_Act. View
 * ids tie the generated widgets together: criteria sliders use 600+i with labels at 400+i, and
 * alternative sliders use 200+n with labels at n.
 */
package com.fenrivio.decision;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.MenuAdapter;
import com.fenrivio.startlite.MenuAdapterDetails;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;
import com.fenrivio.startlite.R;

import java.util.ArrayList;
import java.util.Locale;

public class Assessment_Act extends Activity  implements  SeekBar.OnSeekBarChangeListener{

	public static LinearLayout linearlayout;
	public static Locale locale = null;
	public static ListView menulv;
	public static ArrayList menuadapterdetails;
	
	/**
	 * Random consistency index looked up by matrix size in berechneCI; the zeros at sizes 0 to 2
	 * make the ratio 0 there, and the table covers sizes up to 20.
	 */
	final double[] randomConsistency = { 0, 0, 0, 0.58, 0.90, 1.12, 1.24, 1.32,
			1.41, 1.45, 1.49, 1.51, 1.48, 1.56, 1.57, 1.59, 1.60, 1.60, 1.60,
			1.60, 1.60 };

	public static String language;

	/**
	 * Holds the product of vglMatrix and gewichtsVektor, rebuilt on every berechneCI call.
	 */
	public double[] hilfsVektor;

	public int matrixSize;
	public double mittelWert;

	/**
	 * Alternative ratings in criterion-major order, filled by the Next button from sliders 200
	 * upward.
	 */
	public static double[] alternativenbewertung;

	public static SeekBar assessmentkriterienSeekBar;
	public static SeekBar assessmentalternativenSeekBar;

	public static SeekBar mSeekBar2;

	public static TableLayout tablelayout2;
	public static TableLayout tablelayout;
	public static MenuAdapter menuadapter;
	public static MenuAdapterDetails menu_details;

	public static TextView tvKriterienrechts;
	public static TextView tvKriterienlinks;
	public static TextView tvKriterienmitte;
	public static TextView kriterienmitte;

	public static TextView tvAlternativenrechts;
	public static TextView tvAlternativenlinks;
	public static TextView tvAlternativenmitte;

	/**
	 * Square pairwise-comparison matrix for the criteria; the diagonal is 1 from init_vglMatrix
	 * and the off-diagonal cells come from vglMatrix(int).
	 */
	public double[][] vglMatrix;
	public double[] spaltenSumme;
	public double[] gewichtsVektor;
	/**
	 * Weights as whole percentages, rounded half up; for weights 0.25 and 0.75 this holds 25 and
	 * 75.
	 */
	public Integer[] objectGewichtsVektor;
	/**
	 * Signed criterion ratings from setKriterienberechnung, in the order of sliders 600, 601, and
	 * so on.
	 */
	public static double[] kriterienbewertung;


	
	public static int calccounterid = 0;
	public static int calcid = 0;
	public static TextView croff, croff2, croff3;
	public static TextView crcheck;
	public static TextView crcheck2;
	public static TextView cr;
	public static TextView cr2;
	public static TextView test;

	public static TextView mProgressText;
	public static TextView mProgressTextMapping;
	public static TextView mTrackingText;

	/**
	 * Horizontal slider margins in pixels, chosen per screen density in onCreate.
	 */
	public int marginleft;
	public int marginright;

	// Berechnung Consistency Index
	public double consistencyIndex;

	/**
	 * Consistency ratio in percent with two decimals; 10 or less is shown as passing.
	 */
	public double consistencyRatio;
	public static String[] kriterienlinks;
	public static String[] kriterienrechts;
	String customPref;
	boolean checkboxPref;
	public static String languagePref;
	
	public static void setAlternativenberechnung(double[] alternativenbewertung) {
		Assessment_Act.alternativenbewertung = alternativenbewertung;
	}

	/**
	 * Needs gewichtsVektor and vglMatrix from the same size, so berechneGewichtsvektor must run
	 * first. The ratio is computed as the average of (A·w)_i / w_i, giving an estimate of the
	 * largest eigenvalue, then CI = (λ − n)/(n − 1) and CR = CI / RI[n].
	 */
	public void berechneCI(int matrixSize) {
		this.matrixSize = matrixSize;

		hilfsVektor = new double[this.matrixSize];
		mittelWert = 0;

		for (int i = 0; i < this.matrixSize; i++) {
			hilfsVektor[i] = 0;
		}

		// Row j of the matrix times the weight vector; for a consistent matrix each entry equals
		// n·w_j.
		for (int j = 0; j < this.matrixSize; j++) {
			for (int i = 0; i < this.matrixSize; i++) {
				hilfsVektor[j] = hilfsVektor[j] + gewichtsVektor[i]
						* vglMatrix[j][i];
			}
		}

		// Summing (A·w)_i / (n·w_i) gives the average of (A·w)_i / w_i. For a fully consistent
		// matrix this is exactly n, so CI becomes 0.
		for (int i = 0; i < this.matrixSize; i++) {
			mittelWert += hilfsVektor[i] / (this.matrixSize * gewichtsVektor[i]);
		}

		consistencyIndex = ((mittelWert - this.matrixSize) / (this.matrixSize - 1));
		// Scaled to a percentage and rounded to two decimals. For example, CI 0.029 with RI 0.58
		// gives 0.05, then 500.5, which truncates to 500, so the ratio is 5.0.
		consistencyRatio = randomConsistency[this.matrixSize] == 0 ? 0
				: (int) ((consistencyIndex / randomConsistency[this.matrixSize]) * 10000 + 0.5) / 100.0;

	}

	/**
	 * Approximates the priority vector by dividing each cell by its column sum and averaging each
	 * row. For example, [[1, 1/3], [3, 1]] has column sums 4 and 4/3, which gives weights 0.25 and
	 * 0.75.
	 */
	@SuppressLint({ "UseValueOf", "UseValueOf" })
	public void berechneGewichtsvektor(int matrixSize) {
		this.matrixSize = matrixSize;

		spaltenSumme = new double[this.matrixSize];
		gewichtsVektor = new double[this.matrixSize];
		objectGewichtsVektor = new Integer[this.matrixSize];

		for (int i = 0; i < this.matrixSize; i++) {
			spaltenSumme[i] = 0;
		}

		for (int i = 0; i < this.matrixSize; i++) {
			gewichtsVektor[i] = 0;
		}

		for (int i = 0; i < this.matrixSize; i++) {
			objectGewichtsVektor[i] = 0;
		}

		// Column sums are needed before normalising, so this full pass must finish first.
		for (int i = 0; i < this.matrixSize; i++) {
			for (int j = 0; j < this.matrixSize; j++) {
				spaltenSumme[j] += vglMatrix[i][j];
			}
		}

		for (int i = 0; i < this.matrixSize; i++) {
			for (int j = 0; j < this.matrixSize; j++) {
				gewichtsVektor[i] += (vglMatrix[i][j] / (spaltenSumme[j] * this.matrixSize));
				// Rewritten on every inner step, so only the value after the last column, the
				// complete weight, survives.
				int test2 = (int)(gewichtsVektor[i] *100 + 0.5);
				objectGewichtsVektor[i] = test2;

			}
		}

	}

	/**
	 * Must run before vglMatrix(int), which writes only the off-diagonal cells and relies on the
	 * diagonal already being 1.
	 */
	public void init_vglMatrix(int matrixSize) {
		this.matrixSize = matrixSize;

		vglMatrix = new double[this.matrixSize][this.matrixSize];

		for (int i = 0; i < this.matrixSize; i++) {
			for (int j = 0; j < this.matrixSize; j++) {
				vglMatrix[i][j] = 1.0f;
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.assessment);

		// Hier wird im Falle, dass der User von ganz oben evtl. mehrere Screens
		// aufgerufen hat sichergestellt, dass der aktuelle Screen geschlossen
		// wird, damit der User sich nicht den kompletten Stack anschauen muss,
		// um wieder zum Start zu gelangen.

		if (savedInstanceState != null) {
			// onCreate keeps running after finish() and still builds the whole layout below; any
			// restored bundle, for example after rotation, leads here.
			finish();
			Intent intent_start = new Intent(getApplicationContext(),
					Start_Act.class);
			startActivity(intent_start);
		}
	
		// Recolours the parent of the window's title view, when the window has one, to a dark
		// grey.
		View title = getWindow().findViewById(android.R.id.title);
		if (title != null) {
			ViewParent parent = title.getParent();
			if (parent != null && parent instanceof View) {
				((View) parent).setBackgroundColor(Color.rgb(72, 70, 72));
			}
		}

	
		SlideMenu.createSlideMenu(this);
		

		mProgressText = (TextView) findViewById(R.id.tvprogress);
		mTrackingText = (TextView) findViewById(R.id.tvtracking);

		mProgressText.setVisibility(View.INVISIBLE);
		mTrackingText.setVisibility(View.INVISIBLE);

		// Hinweistext, falls keine Kriterien angegeben wurden

		if (DecisionTree_Act.anzahlkriterienPV == 0) {
			// With no criterion pairs there is no ratio to show, so the ratio views are hidden and
			// a hint replaces the criteria area.
			croff = (TextView) findViewById(R.id.tcr);
			croff.setVisibility(View.INVISIBLE);
			croff2 = (TextView) findViewById(R.id.trcr);
			croff2.setVisibility(View.INVISIBLE);
			croff3 = (TextView) findViewById(R.id.tcrcheck);
			croff3.setVisibility(View.INVISIBLE);

			RelativeLayout alertbiglayout = (RelativeLayout) findViewById(R.id.alertbiglayout);
			TextView hint = new TextView(this);
			hint.setText(R.string.keinekriterien);
			hint.setTextSize(18.0f);
			hint.setPadding(40, 20, 20, 0);
			hint.setTextColor(Color.WHITE);
			alertbiglayout.addView(hint);

			// Zero-by-zero layout params collapse the criteria container so it takes no space.
			linearlayout = (LinearLayout) findViewById(R.id.linearlayout2);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0,
					0);
			linearlayout.setLayoutParams(params2);

		}

		// Screen-Größe ermitteln

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Density buckets not listed, and extra-extra-high, share the extra-high margins.
		switch (metrics.densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			marginleft = 55;
			marginright = 55;

			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			marginleft = 75;
			marginright = 75;

			break;
		case DisplayMetrics.DENSITY_HIGH:
			marginleft = 110;
			marginright = 110;

			break;
		case DisplayMetrics.DENSITY_XHIGH:
			marginleft = 140;
			marginright = 140;

			break;
		case DisplayMetrics.DENSITY_XXHIGH:
			marginleft = 140;
			marginright = 140;

			break;
		default:
			marginleft = 140;
			marginright = 140;

			break;

		}

		if (DecisionTree_Act.anzahlkriterienPV > 0) {
			// Kriterien Realtiv vergleichen
			// Benutzer befüllt Seekbars mit Relationen zwischen Kriterien
			for (int i = 0; i < DecisionTree_Act.anzahlkriterienPV; i++) {

				// Every row and slider is appended to the same container, giving one label row
				// plus one slider per criterion pair.
				linearlayout = (LinearLayout) findViewById(R.id.linearlayout2);

				// Je Kriterienpaar ein eigenes TableLayout mit einer
				// TableRow und der zugehörigen SeekBar
				TableLayout tablelayout2 = new TableLayout(this);
				tablelayout2.setStretchAllColumns(true);
				TableRow tablerow = new TableRow(this);

				/******************************** Kriterienlabel links ********************************/

				tvKriterienlinks = new TextView(this);
				tvKriterienlinks.setTextSize(15);
				tvKriterienlinks.setWidth(100);
				tvKriterienlinks.setPadding(15, 0, 0, 0);
				tvKriterienlinks.setTextColor(Color.WHITE);
				tvKriterienlinks
						.setText(DecisionTree_Act.kriterienlinks[i]);

				/******************************** Kriterienlabel mitte ********************************/

				tvKriterienmitte = new TextView(this);
				// The label id is the slider id minus 200, which is how onProgressChanged finds
				// it.
				tvKriterienmitte.setId(i + 400);
				tvKriterienmitte.setTextSize(15);
				tvKriterienmitte.setText("1");
				tvKriterienmitte.setTextColor(Color.WHITE);
				tvKriterienmitte.setGravity(Gravity.CENTER);

				/******************************** Kriterienlabel rechts ********************************/

				tvKriterienrechts = new TextView(this);
				tvKriterienrechts.setTextSize(15);
				tvKriterienrechts.setWidth(100);
				tvKriterienrechts.setPadding(0, 0, 15, 0);
				tvKriterienrechts.setTextColor(Color.WHITE);
				tvKriterienrechts
						.setText(DecisionTree_Act.kriterienrechts[i]);
				tvKriterienrechts.setGravity(Gravity.RIGHT);

				// Hinzufügen zur Row

				tablerow.addView(tvKriterienlinks);
				tablerow.addView(tvKriterienmitte);
				tablerow.addView(tvKriterienrechts);

				// Hinzufügen zum Table
				tablelayout2.addView(tablerow);
				linearlayout.addView(tablelayout2);

				assessmentkriterienSeekBar = new SeekBar(this);
				assessmentkriterienSeekBar.setId(i + 600);
				// Range 0 to 16 with the start at 8, so the centre means equal importance and each
				// side has eight steps.
				assessmentkriterienSeekBar.setMax(16);
				assessmentkriterienSeekBar.setProgress(8);
				assessmentkriterienSeekBar.setSecondaryProgress(50);
				setProgressBarColor(assessmentkriterienSeekBar, (Color.rgb(255, 255, 255)));
				assessmentkriterienSeekBar.setOnSeekBarChangeListener(this);

				tablelayout2.addView(assessmentkriterienSeekBar);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(marginleft, 0, marginright, 0);
				params.gravity = Gravity.CENTER;
				assessmentkriterienSeekBar.setLayoutParams(params);

			}
		}

		// Alternativen je Kriterium relational vergleichen

		int counter = 0;

		// Alternative blocks go into a separate container, with a criterion title followed by one
		// slider per alternative pair.
		linearlayout = (LinearLayout) findViewById(R.id.linearlayout1);

		for (int i = 0; i < DecisionTree_Act.anzahlkriterien; i++) {

			kriterienmitte = new TextView(this);
			kriterienmitte.setText(DecisionTree_Act.kriterienbezeichnung[i]);
			kriterienmitte.setGravity(Gravity.CENTER);
			kriterienmitte.setTextColor(Color.WHITE);
			linearlayout.addView(kriterienmitte);

			for (int j = 0; j < DecisionTree_Act.anzahlalternativenPV; j++) {

				TableLayout tablelayout = new TableLayout(this);
				tablelayout.setStretchAllColumns(true);
				TableRow tablerow = new TableRow(this);

				/********************************
				 * Alternativenlabel links
				 ********************************/

				tvAlternativenlinks = new TextView(this);
				tvAlternativenlinks.setTextSize(15);
				tvAlternativenlinks.setWidth(100);
				tvAlternativenlinks.setPadding(15, 0, 0, 0);
				tvAlternativenlinks.setTextColor(Color.WHITE);
				tvAlternativenlinks
						.setText(DecisionTree_Act.alternativenlinks[j]);

				/********************************Alternativenlabel mitte***************************************/

				tvAlternativenmitte = new TextView(this);
				// counter is the number of pairs already placed for earlier criteria, so ids run
				// on without gaps. For example, with 3 pairs, criterion 1, pair 2 gets label 5 and
				// slider 205.
				tvAlternativenmitte.setId(j + counter);
				tvAlternativenmitte.setTextSize(15);
				tvAlternativenmitte.setText("1");
				tvAlternativenmitte.setTextColor(Color.WHITE);
				tvAlternativenmitte.setGravity(Gravity.CENTER);

				/********************************
				 * Alternativenlabel rechts
				 ********************************/

				tvAlternativenrechts = new TextView(this);
				tvAlternativenrechts.setTextSize(15);
				tvAlternativenrechts.setWidth(100);
				tvAlternativenrechts.setPadding(0, 0, 15, 0);
				tvAlternativenrechts.setTextColor(Color.WHITE);
				tvAlternativenrechts
						.setText(DecisionTree_Act.alternativenrechts[j]);
				tvAlternativenrechts.setGravity(Gravity.RIGHT);

				tablerow.addView(tvAlternativenlinks);
				tablerow.addView(tvAlternativenmitte);
				tablerow.addView(tvAlternativenrechts);
				tablelayout.addView(tablerow);
				linearlayout.addView(tablelayout);

				assessmentalternativenSeekBar = new SeekBar(this);
				// The 200 offset keeps slider ids apart from label ids and matches the loop in the
				// Next button.
				assessmentalternativenSeekBar.setId(j + counter + 200);
				assessmentalternativenSeekBar.setMax(16);
				assessmentalternativenSeekBar.setProgress(8);
				assessmentalternativenSeekBar.setSecondaryProgress(50);
				setProgressBarColor(assessmentalternativenSeekBar, (Color.rgb(
						255, 255, 255)));
				assessmentalternativenSeekBar.setOnSeekBarChangeListener(this);
				tablelayout.addView(assessmentalternativenSeekBar);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(marginleft, 0, marginright, 0);
				params.gravity = Gravity.CENTER;
				assessmentalternativenSeekBar.setLayoutParams(params);
			}
			counter += DecisionTree_Act.anzahlalternativenPV;
		}

		/****************************
		 * Info
		 ****************************/

		ImageButton infobutton = (ImageButton) findViewById(R.id.imageButton6);

		infobutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// hier den Key als Parameter uebergeben
				Info.ShowInfo(Assessment_Act.this, 12);

			}

		});

		/****************************
		 * Weiter
		 ****************************/

		ImageButton weiterbutton = (ImageButton) findViewById(R.id.imageButton3);

		weiterbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// Refreshes kriterienbewertung from the current criteria sliders before moving on.
				setKriterienberechnung();

				double[] buffer = new double[DecisionTree_Act.anzahlalternativenPV
						* DecisionTree_Act.anzahlkriterien];

				// Visits sliders 200 up to 200 + pairs × criteria − 1, so buffer index i−200 is
				// criterion × anzahlalternativenPV + pair.
				for (int i = 200; i < DecisionTree_Act.anzahlalternativenPV
						* DecisionTree_Act.anzahlkriterien + 200; i++) {

					assessmentalternativenSeekBar = (SeekBar) findViewById(i);

					double bufferu;

					// Mitte der SeekBar (8) auf 0 verschieben, danach um 1
					// vom Nullpunkt weg verschieben.
					bufferu = assessmentalternativenSeekBar.getProgress() - 8;

					// Skips the value 0. Progress 8 maps to 1, 9 to 2, 16 to 9, 7 to −2 and 0 to
					// −9.
					if (bufferu >= 0) {
						bufferu = bufferu + 1.0f;
					} else {
						bufferu = bufferu - 1.0f;
					}

					buffer[i - 200] = bufferu;

				}

				// Published through a static field before Calculation_Act starts.
				setAlternativenberechnung(buffer);

				
				Intent intent = new Intent(Assessment_Act.this,
						Calculation_Act.class);
				startActivity(intent);
				
			}

		});

		/****************************
		 * Zurück zur aktuellen Decision
		 ****************************/

		ImageButton zurueckbutton = (ImageButton) findViewById(R.id.imageButton1);

		zurueckbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		/****************************
		 * Sprung zur Gliederung
		 ****************************/

		ImageButton gliederungbutton = (ImageButton) findViewById(R.id.imageButton_sprungzugliederungb);

		gliederungbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Resets a static counter held by DecisionTree_Act before jumping back to
				// Start_Act.
				DecisionTree_Act.counterid = 0;

				Intent intent_gliederung = new Intent(
						Assessment_Act.this,
						Start_Act.class);
				startActivity(intent_gliederung);

			}
		});

		// Create the adView
		adView = Ad_View.ShowView(this);

	}

	/**
	 * Assigned at the end of onCreate; the lifecycle methods check for null before using it.
	 */
	private AdView adView;

	/**
	 * Fills the upper triangle row by row, (0,1), (0,2) … (1,2) …, consuming one rating per cell,
	 * so kriterienbewertung must hold n(n−1)/2 entries. The mirror cell always gets the
	 * reciprocal.
	 */
	public void vglMatrix(int matrixSize) {

		this.matrixSize = matrixSize;

		int k = 0;

		for (int i = 0; i < this.matrixSize; i++) {
			for (int j = i + 1; j < this.matrixSize; j++) {

				// A positive rating r puts 1/r above the diagonal. A negative rating −r puts r
				// there, so a rating of 3 gives 1/3, while −3 gives 3.
				if (kriterienbewertung[k] >= 1.0) {
					vglMatrix[i][j] = 1.0 / kriterienbewertung[k];
				} else {
					vglMatrix[i][j] = kriterienbewertung[k] * -1.0;

				}

				// Below the diagonal: rating 3 gives 3, and rating −3 gives 1/3.
				if (kriterienbewertung[k] >= 1) {
					vglMatrix[j][i] = kriterienbewertung[k];
				} else if (kriterienbewertung[k] == 1.0) {
					vglMatrix[j][i] = kriterienbewertung[k];
				} else {
					vglMatrix[j][i] = 1.0 / kriterienbewertung[k] * -1.0;
				}

				k++;

			}

		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		// The ad view is released before the activity is torn down.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
		this.finish();
	}

	/**
	 * Called when an options item is clicked.
	 */
	@SuppressLint({ "NewApi", "NewApi", "NewApi", "NewApi" })
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu selections are handled entirely by LitleMenu.
		return LitleMenu.handleOnItemSelected(item,this);
		
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();

	}
	

	/*********************************************************************************************************
	 * Listeners
	 *********************************************************************************************************/
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromTouch) {

	
		if (progress <= 8) {
			setProgressBarColor(seekBar, (Color.rgb(255, 255, 255)));
		}
		else{
			setProgressBarColor(seekBar, (Color.rgb(255, 255, 255)));
		}
		// The raw offset from the centre, for example −3 at progress 5, goes to a text view that
		// onCreate hides.
		mProgressText.setText(Integer.toString(progress - 8));

		int testprog = progress - 8;

		// Ids 600 and above are criteria sliders; lower ids are alternative sliders, whose labels
		// sit 200 below.
		if (seekBar.getId() >= 600) {

			tvKriterienmitte = (TextView) findViewById(seekBar.getId() - 200);
			// This temporary text is overwritten in both branches below.
			tvKriterienmitte.setText(Integer.toString(seekBar.getId() - 200));

			if (testprog > 0) {
				// The label shows the rating's magnitude: progress 9 shows 2 and progress 5 shows
				// 4, which matches the values setKriterienberechnung produces.
				tvKriterienmitte.setText(Integer.toString(testprog + 1));

				// The order matters: reset the diagonal, read the sliders, fill the matrix, then
				// compute weights and the ratio. The matrix is sized by anzahlkriterien while the
				// ratings come from the anzahlkriterienPV sliders.
				init_vglMatrix(DecisionTree_Act.anzahlkriterien);
				setKriterienberechnung();
				vglMatrix(DecisionTree_Act.anzahlkriterien);
				berechneGewichtsvektor(DecisionTree_Act.anzahlkriterien);
				berechneCI(DecisionTree_Act.anzahlkriterien);

				linearlayout = (LinearLayout) findViewById(R.id.linearlayout2);

				
				cr = (TextView) findViewById(R.id.consistencyRatio);
				cr2 = (TextView) findViewById(R.id.trconsistencyRatio);
				cr2.setText(Double.toString(consistencyRatio) + " %");
				cr.setText(Double.toString(consistencyRatio) + " %");
				crcheck = (TextView) findViewById(R.id.tcrcheck);
				crcheck2 = (TextView) findViewById(R.id.trcrcheck);

				// 10 percent is the limit for passing; both the table view and the alternate view
				// get the same text.
				if (consistencyRatio <= 10.0f) {
					crcheck.setText("<= "	+ this.getResources().getString(R.string.passt));
					crcheck2.setText("<= "+ this.getResources().getString(R.string.passt));
				} else {
					crcheck.setText("> "+ this.getResources().getString(R.string.passtnicht));
					crcheck2.setText("> "+ this.getResources().getString(R.string.passtnicht));
				}

			} else {
				tvKriterienmitte.setText(Integer.toString((testprog - 1) * -1));

				init_vglMatrix(DecisionTree_Act.anzahlkriterien);
				setKriterienberechnung();
				vglMatrix(DecisionTree_Act.anzahlkriterien);
				berechneGewichtsvektor(DecisionTree_Act.anzahlkriterien);
				berechneCI(DecisionTree_Act.anzahlkriterien);

				linearlayout = (LinearLayout) findViewById(R.id.linearlayout2);

				
				cr = (TextView) findViewById(R.id.consistencyRatio);
				cr2 = (TextView) findViewById(R.id.trconsistencyRatio);
				cr2.setText(Double.toString(consistencyRatio) + " %");
				cr.setText(Double.toString(consistencyRatio) + " %");
				crcheck = (TextView) findViewById(R.id.tcrcheck);
				crcheck2 = (TextView) findViewById(R.id.trcrcheck);

				if (consistencyRatio <= 10.0) {
					crcheck.setText("<= "+ this.getResources().getString(R.string.passt));
					crcheck2.setText("<= "+ this.getResources().getString(R.string.passt));
				} else {
					crcheck.setText("> "	+ this.getResources().getString(R.string.passtnicht));
					crcheck2.setText("> "	+ this.getResources().getString(R.string.passtnicht));
				}

			}

		} else {

			// Alternative sliders only update their label; their values are read when Next is
			// pressed.
			tvAlternativenmitte = (TextView) findViewById(seekBar.getId() - 200);
			tvAlternativenmitte
					.setText(Integer.toString(seekBar.getId() - 200));

			if (testprog > 0) {
				tvAlternativenmitte.setText(Integer.toString(testprog + 1));

			} else {
				tvAlternativenmitte.setText(Integer.toString((testprog - 1) * -1));

			}

		}

	}

	@Override
	protected void onResume() {
		// The ad resumes before super.onResume and the slide menu is reapplied afterwards.
		if (adView != null) {
			adView.resume();
		}

		super.onResume();
		SlideMenu.setSlideMenu(this);

	}
	
	
	/*********************************************************************************************************
	 * Hilfsmethoden
	 *********************************************************************************************************/

	public void setKriterienberechnung() {

		// Reads criteria sliders 600 onward and maps each progress value the same way as the Next
		// button. With no pairs, the array is empty.
		double[] buffer = new double[DecisionTree_Act.anzahlkriterienPV];

		for (int i = 600; i < DecisionTree_Act.anzahlkriterienPV + 600; i++) {

			assessmentkriterienSeekBar = (SeekBar) findViewById(i);

			double bufferu;
			// Mitte der SeekBar (8) auf 0 verschieben, danach um 1 vom
			// Nullpunkt weg verschieben.
			bufferu = assessmentkriterienSeekBar.getProgress() - 8;

			if (bufferu >= 0) {
				bufferu = bufferu + 1.0f;
			} else {
				bufferu = bufferu - 1.0f;
			}

			buffer[i - 600] = bufferu;

		}

		// Replaces the static reference; a caller that held the previous array keeps the old
		// values.
		kriterienbewertung = buffer;

	}


	public void onStartTrackingTouch(SeekBar seekBar) {
		mTrackingText.setText("");
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		mTrackingText.setText("");
	}

	/**
	 * Assumes the progress drawable is a LayerDrawable whose progress layer is a ClipDrawable, and
	 * tints that layer with SRC_IN.
	 */
	public void setProgressBarColor(ProgressBar progressBar, int color) {
		LayerDrawable progressDrawable = (LayerDrawable) progressBar
				.getProgressDrawable();
		ClipDrawable d = (ClipDrawable) progressDrawable
				.findDrawableByLayerId(android.R.id.progress);
		d.setColorFilter(color, PorterDuff.Mode.SRC_IN);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores a marker entry; onCreate treats any non-null bundle as a recreation and returns
		// to Start_Act.
		outState.putString("new_start", "new_start");

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();

	}


	}
