package com.fenrivio.decision;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;
import com.fenrivio.startlite.R;

public class Result_Test_Act extends Activity implements SeekBar.OnSeekBarChangeListener {
	public SeekBar assessmentkriterienSeekBar ;
	public TextView endergebnistext, endergebnistext2, tvKriterienmitte, tvKriterienrechts;
	public int progress_tv, marginleft, marginright;
	public double[] gewichtsVektor, endergebnisprozent, endergebnisprozent_org, gewichtsVektor_dyn;
	public Double[] gewichtsVektor_v;
	public Integer[] gewichtsVektor_v_int;
	public double[][] gewichtsVektorAgesamt;
	private AdView adView;
	// Start von "Result_Test_Act"
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result_test);
		// After a restore from saved state the activity closes and returns to Start_Act. The rest
		// of onCreate still runs for this pass.
		if (savedInstanceState != null) {
			finish();
			startActivity(new Intent(getApplicationContext(), Start_Act.class));
		}
		// Window ueberschrift Attribute

         View windowContent;
         ViewParent windowTitleBar;
         // Recolours the title bar only when the window has a standard title view with a View
         // parent.
         windowContent = getWindow().findViewById(android.R.id.title);
           if (windowContent != null) {
                 windowTitleBar = windowContent.getParent();
                 if (windowTitleBar != null && windowTitleBar instanceof View) {
                  ((View) windowTitleBar).setBackgroundColor(Color.rgb(72, 70, 72));
             }
         }

		//Einrichten des slide Menu
		SlideMenu.createSlideMenu(this);

		// je nach Geraetetyp bestimmte Werte fuer SeekBar Groesse waehlen
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Side margins of the seek bars in pixels per density bucket. Densities above XHIGH fall
		// to the default of 140.
		switch (dm.densityDpi) {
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
		// Intent auslesen der Endergebnisse fuer die Alternativen
		final Intent intent = getIntent();
		endergebnisprozent = intent.getDoubleArrayExtra("endresult");
		// Same array as the intent result. berechneEndergebnis later assigns a fresh array to
		// endergebnisprozent, so this one keeps the values from the intent.
		endergebnisprozent_org = endergebnisprozent;
		gewichtsVektor = intent.getDoubleArrayExtra("gewichts_vektor");
		// Both names refer to the same array, so the rebalancing in onProgressChanged also changes
		// gewichtsVektor.
		gewichtsVektor_dyn = gewichtsVektor;
		showTestResult();
		ImageButton checkbtn = (ImageButton) findViewById(R.id.erstellen);
		// Hier werden die Click Listeners fuer die verschiedenen
		// buttons festgelegt

		checkbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				finish();
			}
		});

		ImageButton homebtn = (ImageButton) findViewById(R.id.home);

		homebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent myIntent = new Intent(Result_Test_Act.this,
						Start_Act.class);
				startActivity(myIntent);
			}
		});

		// Start informations Activity
		ImageButton infobtn = (ImageButton) findViewById(R.id.info);

		infobtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Info.ShowInfo(Result_Test_Act.this, 44);
			}

		});
	//showing Ads
		adView = Ad_View.ShowView(Result_Test_Act.this);

	} // Ende von "Result_Test_Act"

	/**
	 * Expects the progress drawable to be a LayerDrawable whose android.R.id.progress layer is a
	 * ClipDrawable, otherwise the casts throw. SRC_IN keeps the layer's shape and replaces its
	 * colour.
	 */
	public void setProgressBarColor(ProgressBar progressBar, int color) {
		LayerDrawable layerDrawable = (LayerDrawable) progressBar
				.getProgressDrawable();
		ClipDrawable clipDrawable = (ClipDrawable) layerDrawable
				.findDrawableByLayerId(android.R.id.progress);
		clipDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
	}

	public void showTestResult() {
		// Sized by the static counts in DecisionTree_Act. The intent arrays must hold at least
		// that many entries.
		gewichtsVektor_v = new Double[DecisionTree_Act.anzahlkriterien];
		gewichtsVektor_v_int = new Integer[DecisionTree_Act.anzahlkriterien];
		// Rundung auf 1 Stelle nach Komma
		for (int co = 0; co < DecisionTree_Act.anzahlkriterien; co++) {
			// Converts the fraction to a percent with one decimal: 0.2346 becomes
			// (int)(234.6+0.5)=235, then 23.5.
			gewichtsVektor_v[co] = (double) ((int) (gewichtsVektor[co] * 1000 + .5)) / 10;
			// intValue truncates, so 23.5 becomes 23. This whole percent is the seek bar position
			// and the centre label.
			gewichtsVektor_v_int[co] = gewichtsVektor_v[co].intValue();
		}
		// Indexed [criterion][alternative], as berechneEndergebnis reads it.
		gewichtsVektorAgesamt = Calculation_Act.gewichtsVektorAgesamt;
		// Automatisches erstellen des result screens nach Anzahl
		for (int i = 0; i < DecisionTree_Act.anzahlalternativen; i++) {
			// Parent Layout
			LinearLayout myResultLayout = (LinearLayout) this
					.findViewById(R.id.result_linlayout);
			// Table Layout innerhalb des Parent Layout
			TableLayout tl = new TableLayout(this);
			tl.setStretchAllColumns(true);
			// Table Layout richtet sich nach dem Bildschirmformat;
			// Zeile innerhalb des Table Layout
			TableRow row = new TableRow(this);

			// Erstellen der TextView fuer die Alternativen in der Zeile
			TextView textView = new TextView(this);
			textView.setTextSize(15);
			textView.setWidth(100);
			textView.setPadding(15, 0, 0, 0);
			textView.setTextColor(Color.WHITE);
			textView.setText(DecisionTree_Act.alternativenbezeichnung[i]);

			// Erstellen der TextView fuer die Endergebnis Werte innerhalb der
			// Zeile
			endergebnistext = new TextView(this);
			// View ids encode the row: seek bars use y, centre labels y+100, right labels y+200,
			// results i+300 and i+400. The lookups in the listeners depend on these offsets, so
			// each count must stay below 100 for the ranges not to overlap.
			endergebnistext.setId(i + 300);
			endergebnistext.setTextSize(15);
			endergebnistext.setText(Double.toString(endergebnisprozent[i])
					+ " %");
			endergebnistext.setTextColor(Color.WHITE);
			endergebnistext.setGravity(Gravity.CENTER);

			// Zeile zum Table Layout hinzufuegen
			row.addView(textView);
			row.addView(endergebnistext);
			tl.addView(row);
			// Hinzufuegen des Table Layout zum Parent Layout
			myResultLayout.addView(tl);
		}
		//Erstellen der TableRows fuer die Kriterien
		for (int y = 0; y < DecisionTree_Act.anzahlkriterien; y++) {
			// Parent Layout
			LinearLayout myResultLayout = (LinearLayout) this
					.findViewById(R.id.result_kriterien_mitte);
			// Table Layout innerhalb des Parent Layout
			TableLayout tl = new TableLayout(this);
			tl.setStretchAllColumns(true);
			// Table Layout richtet sich nach dem Bildschirmformat;
			// Zeile innerhalb des Table Layout
			TableRow row = new TableRow(this);

			// Erstellen der TextView fuer die Kriterien in der Zeile
			TextView textView = new TextView(this);
			textView.setTextSize(15);
			textView.setWidth(100);
			textView.setPadding(15, 0, 0, 0);
			textView.setTextColor(Color.WHITE);
			textView.setText(DecisionTree_Act.kriterienbezeichnung[y]);

			// Erstellen der TextView fuer die Gewichts Werte in der Mitte
			tvKriterienmitte = new TextView(this);
			tvKriterienmitte.setId(y + 100);
			tvKriterienmitte.setTextSize(15);
			tvKriterienmitte.setText(String.valueOf(gewichtsVektor_v_int[y]));
			tvKriterienmitte.setTextColor(Color.WHITE);
			tvKriterienmitte.setGravity(Gravity.CENTER);
			// Erstellen der TextView fuer die Gewichts Werte auf der rechte
			// Seite der SeekBar

			tvKriterienrechts = new TextView(this);
			tvKriterienrechts.setTextSize(15);
			tvKriterienrechts.setWidth(100);
			tvKriterienrechts.setId(y + 200);
			tvKriterienrechts.setTextColor(Color.WHITE);
			tvKriterienrechts.setText(String.valueOf(gewichtsVektor_v[y])
					+ " %");
			tvKriterienrechts.setGravity(Gravity.CENTER);
			// Zeile zum Table Layout hinzufuegen
			row.addView(textView);
			row.addView(tvKriterienmitte);
			row.addView(tvKriterienrechts);
			tl.addView(row);
			// Hinzufuegen des Table Layout zum Parent Layout
			myResultLayout.addView(tl);

			// Die Seek Bar fuer die Werte-Skala
			assessmentkriterienSeekBar = new SeekBar(this);
			assessmentkriterienSeekBar.setId(y);
			// The range 0 to 100 matches the whole-percent weights. Secondary progress at 100
			// fills the rest of the track.
			assessmentkriterienSeekBar.setMax(100);
			assessmentkriterienSeekBar.setProgress(gewichtsVektor_v_int[y]);
			assessmentkriterienSeekBar.setSecondaryProgress(100);
			setProgressBarColor(assessmentkriterienSeekBar,
					Color.rgb(255, 255, 255));
			assessmentkriterienSeekBar.setOnSeekBarChangeListener(this);
			// Hinzufuegen der SeekBar zum Table Layout
			tl.addView(assessmentkriterienSeekBar);

			// Festlegen der Groesse und des Gravity fuer die Seek Bar
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			llp.setMargins(marginleft, 0, marginright, 0);
			llp.gravity = Gravity.CENTER;
			assessmentkriterienSeekBar.setLayoutParams(llp);

		}

		// Automatisches erstellen des result screens nach Anzahl
		for (int i = 0; i < DecisionTree_Act.anzahlalternativen; i++) {
			// Parent Layout
			LinearLayout myResultLayout = (LinearLayout) this
					.findViewById(R.id.alternativen_gesamt);
			// Table Layout innerhalb des Parent Layout
			TableLayout tl = new TableLayout(this);
			tl.setStretchAllColumns(true);
			// Table Layout richtet sich nach dem Bildschirmformat;
			// Zeile innerhalb des Table Layout
			TableRow row = new TableRow(this);

			// Erstellen der TextView fuer die Alternativen in der Zeile
			TextView textView = new TextView(this);
			textView.setTextSize(15);
			textView.setWidth(100);
			textView.setPadding(15, 0, 0, 0);
			textView.setTextColor(Color.WHITE);
			textView.setText(DecisionTree_Act.alternativenbezeichnung[i]);

			// Erstellen der TextView fuer die Endergebnis Werte innerhalb der
			// Zeile
			endergebnistext2 = new TextView(this);
			endergebnistext2.setId(i + 400);
			endergebnistext2.setTextSize(15);
			endergebnistext2.setText(Double.toString(endergebnisprozent[i])
					+ " %");
			endergebnistext2.setTextColor(Color.WHITE);
			endergebnistext2.setGravity(Gravity.CENTER);

			// Zeile zum Table Layout hinzufuegen
			row.addView(textView);
			row.addView(endergebnistext2);
			tl.addView(row);
			// Hinzufuegen des Table Layout zum Parent Layout
			myResultLayout.addView(tl);
		}
	}

	// Start von "onProgressChanged" -> ruft sich jedes mal auf wenn
	// eine SeekBar veraendert wird
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Variable c, kriterien-ID, wird festgelegt
		int c = seekBar.getId();
		// Finds the centre label through the seek bar id plus 100.
		tvKriterienmitte = (TextView) this.findViewById(seekBar.getId() + 100);
		tvKriterienmitte.setText(Integer.toString(progress));
		// Position global speichern
		progress_tv = progress;

		double difference;
		int direction;
		// The baseline is the last truncated percent, not the exact weight, so each callback
		// applies only the step since the previous callback.
		if (progress < gewichtsVektor_v_int[c]) {
			difference = gewichtsVektor_v_int[c] - progress;
			direction = 0;
		} else {
			difference = progress - gewichtsVektor_v_int[c];
			direction = 1;
		}

		double sum = 0, differenz[];
		differenz = new double[DecisionTree_Act.anzahlkriterien];

		for (int i = 0; i < DecisionTree_Act.anzahlkriterien; i++) {
			if (i != c) {
				sum = sum + gewichtsVektor_dyn[i];
			}
		}
		for (int i = 0; i < DecisionTree_Act.anzahlkriterien; i++) {
			if (i != c) {
				differenz[i] = sum > 0 ? gewichtsVektor_dyn[i] / sum
						: 1.0 / (DecisionTree_Act.anzahlkriterien - 1);
			} else {
				differenz[i] = 1;
			}
		}
		double[] differenzw = new double[DecisionTree_Act.anzahlkriterien];

		// The moved criterion gains or loses the full difference in percent points, and the others
		// lose or gain it in proportion to their shares. With weights 0.5, 0.3 and 0.2 and
		// criterion 0 moved from 50 to 60, the others become 30-6=24 and 20-4=16, so the total
		// stays 100.
		for (int i = 0; i < DecisionTree_Act.anzahlkriterien; i++) {
			differenzw[i] = differenz[i] * difference;
			if (i != c) {

				if (direction == 0) {
					gewichtsVektor_dyn[i] = (gewichtsVektor_dyn[i] * (100))
							+ (differenz[i] * difference);
				} else {
					gewichtsVektor_dyn[i] = (gewichtsVektor_dyn[i] * (100))
							- (differenz[i] * difference);
				}
			} else {
				if (direction == 1) {
					gewichtsVektor_dyn[i] = (gewichtsVektor_dyn[i] * (100))
							+ (differenz[i] * difference);
				} else {
					gewichtsVektor_dyn[i] = (gewichtsVektor_dyn[i] * (100))
							- (differenz[i] * difference);
				}
			}

		}
		for (int i = 0; i < DecisionTree_Act.anzahlkriterien; i++) {
			gewichtsVektor_dyn[i] = (gewichtsVektor_dyn[i] / 100);
			gewichtsVektor_v[i] = (double) ((int) (gewichtsVektor_dyn[i] * 1000 + .5)) / 10;
			gewichtsVektor_v_int[i] = gewichtsVektor_v[i].intValue();
			tvKriterienrechts = (TextView) this.findViewById(i + 200);
			// At 100 the labels show exactly 100 % and 0.0 % instead of the rounded computed
			// values.
			if (progress < 100) {
				tvKriterienrechts.setText(String.valueOf(gewichtsVektor_v[i])
						+ " %");
			} else {
				if (i != c) {
					tvKriterienrechts.setText("0.0" + " %");
				} else {
					tvKriterienrechts.setText("100" + " %");
				}
			}
		}

		berechneEndergebnis(DecisionTree_Act.anzahlkriterien,
				DecisionTree_Act.anzahlalternativen);
		for (int h = 0; h < DecisionTree_Act.anzahlalternativen; h++) {

			endergebnistext = (TextView) this.findViewById(h + 300);
			endergebnistext2 = (TextView) this.findViewById(h + 400);
			endergebnistext
					.setText(Double.toString(endergebnisprozent[h]) + " %");
			endergebnistext2
					.setText(Double.toString(endergebnisprozent[h]) + " %");
		}

	}

	// Ende von "onProgressChanged"

	// Start von "onStartTrackingTouch"
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	// Ende von "onStartTrackingTouch"

	// Start von "onStopTrackingTouch" -> ruft sich jedes mal auf wenn
	// das Ziehen an einer SeekBar beendet wird

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int c = seekBar.getId();
		for (int i = 0; i < DecisionTree_Act.anzahlkriterien; i++) {
			if (i != c) {
				// setProgress on the other bars can fire onProgressChanged for them. Their
				// progress already matches gewichtsVektor_v_int, so the difference is 0 and the
				// weights stay as they are.
				assessmentkriterienSeekBar = (SeekBar) findViewById(i);
				assessmentkriterienSeekBar.setProgress(gewichtsVektor_v_int[i]);
			}
		}
		// Those callbacks rewrite the right-hand labels with computed values, so the fixed 100 %
		// and 0.0 % labels are applied again here.
		for (int b = 0; b < DecisionTree_Act.anzahlkriterien; b++) {

			tvKriterienrechts = (TextView) this.findViewById(b + 200);
			if (seekBar.getProgress() >= 100) {
				if (b != c) {
					tvKriterienrechts.setText("0.0" + " %");
				} else {
					tvKriterienrechts.setText("100" + " %");
				}
			}
		}
	}

	// Ende von "onStopTrackingTouch"

	@Override
	protected void onResume() {
		/*
		 * this just resumes the adview
		 */
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
		// Initialize slide menu
		SlideMenu.setSlideMenu(this);
	}

	@Override
	public void onPause() {
		/*
		 * this just pauses the adview
		 */
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			/*
			 * this just destroys the adview
			 */
			adView.destroy();
		}
		super.onDestroy();
		finish();
	}

	public void berechneEndergebnis(int anzahlkriterien, int anzahlalternativen) {
		double[] endergebnis = new double[anzahlalternativen];
		// A fresh array on each call, so the result labels are refilled from it afterwards.
		endergebnisprozent = new double[anzahlalternativen];
		double[][] endergebnis_einzeln = new double[anzahlalternativen][anzahlkriterien];
		String[] endergebnis_string = new String[anzahlalternativen];
		// Gewichtete Einzelergebnisse je Alternative und Kriterium
		for (int ea = 0; ea < anzahlalternativen; ea++) {
			for (int kb = 0; kb < anzahlkriterien; kb++) {
				// Score of alternative ea under criterion kb, times that criterion's current
				// weight.
				endergebnis_einzeln[ea][kb] = (gewichtsVektorAgesamt[kb][ea] * gewichtsVektor_dyn[kb]);
			}
		}
		for (int c = 0; c < anzahlalternativen; c++) {
			for (int p = 0; p < anzahlkriterien; p++) {
				endergebnis[c] = endergebnis[c] + endergebnis_einzeln[c][p];
				// Rounded after every addition, but only the value after the last criterion is
				// kept. For example, weights 0.6 and 0.4 with scores 0.5 and 0.25 give
				// 0.3+0.1=0.4, shown as 40.0.
				endergebnisprozent[c] = (double) ((int) (endergebnis[c] * 1000 + .5)) / 10;
				endergebnis_string[c] = Double.toString(endergebnisprozent[c]);
			}
		}
	}
} // Ende von "Result_Test_Act"
