/*
 * Computes and shows an Analytic Hierarchy Process result for one decision. onCreate reads the
 * pairwise ratings held in Assessment_Act's static arrays and builds one criteria matrix and one
 * alternatives matrix per criterion. From these it derives weight vectors by column normalization,
 * a consistency ratio, and each alternative's overall percentage, then lists them on screen. Team
 * members can be added as rows of typed-in percentages, which berechneTeamEndergebnis averages
 * together with the computed result. Sizes come from DecisionTree_Act's static counts, and the
 * calculation methods fill shared fields in a fixed order, each reading what the previous one
 * stored.
 */
package com.fenrivio.decision;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.MenuAdapter;
import com.fenrivio.startlite.MenuAdapterDetails;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;
import com.fenrivio.startlite.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.achartengine.ChartFactory;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

/**
 * Activity whose public static fields are shared by every instance and overwritten on each
 * onCreate, so values such as consistencyRatio and gewichtsVektor always reflect the most recent
 * calculation.
 */
@SuppressLint({"ServiceCast"})
public class Calculation_Act extends Activity {
    public static TextView anzahlweitererent;
	public static TextView cr,crcheck;
	public double CI;
	public double consistencyIndex;
	// Consistency ratio of the criteria matrix as a percent with two decimals, for example 8.62;
	// onCreate compares it with 10.0.
	public static double consistencyRatio;
	// One alternatives comparison matrix per criterion, indexed [criterion][row][column] and sized
	// by init_vglMatrixA.
	public double[][][] vglMatrixA;
	public double[] gewichtsVektorA;
	public double[] spaltenSummeA;
	public double[][]hilfsMatrixA;
	// Local alternative weights with one row per criterion and one column per alternative;
	// berechneEndergebnis reads entry [n][m] for criterion n and alternative m.
	public static double[][] gewichtsVektorAgesamt;
	public float[] endergebnisprozentfloat;
	// Overall score per alternative as a fraction; endergebnisprozent holds the same score as a
	// percent rounded to one decimal.
	public double[] endergebnis;
	public double[] endergebnisprozent;
	public static String[] einzelentscheidung;
	public double[][]zwischenergebnis;
	public double mittelWert;
	public double[] hilfsVektor;
	// Criterion weights from berechneGewichtsvektor. Each weight is a row average of a
	// column-normalized matrix, so together they sum to 1 up to floating-point error.
	public static double[] gewichtsVektor;
	public double[] spaltenSumme;
	public double[][] vglMatrix;
	public int matrixSize,matrixSizeA;
	// Team buffers: one entry per member and alternative, then the same with this device's result
	// appended, then the values regrouped by alternative, then per-alternative sums, and finally
	// averages rounded to two decimals.
	public double[] teamendergebnis,teamendergebnisprozent1,teamendergebnisprozent2,teamendergebnisprozent3,teamendergebnisprozent4,teamendergebnisprozent5;
	public static TextView endergebnistext,endergebnistextA,flagtext,teamendergebnistext,team;
	public static LinearLayout linearlayout,linearlayout2,layoutteam;
	public EditText edittextergebnisteam;
	// Number of team members added through createNewViews; onCreate resets it to 0 so the first
	// team result equals the individual result.
	public static int teamanzahl=0;
	// id is the record id handed on by the save and assessment buttons; onCreate overwrites it
	// with DecisionTree_Act.calcid when a calc counter is 1.
	public static int counterid=0,anzahlentscheider=0,id=1;
	public static String[] teamentscheidung;
	public static Locale locale;
	// Criterion weights as whole percents, rounded half up, so 0.75 becomes 75.
	public Integer[] objectGewichtsVektor;
	public static String kriterien,alternativen,einleitung,kriterienlinks,kriterienrechts,kriterienbewertung,alternativenlinks,alterntivenrechts,alternativenbewertung,alternativenteam,alternativenbewertung2,languagePref,ziel;
	public Integer[] objectGewichtsVektorA;
	private AdView adView;
	public static MenuAdapterDetails menu_details;
	public static MenuAdapter menuadapter;
	public static SharedPreferences prefs;
	public static ListView menulv;
	public static ArrayList menuadapterdetails;
	public static String savedate;
	public static String language;
	public static String flag;
	public int pluscount=0;
	boolean checkboxPref;
	String customPref;
	
	
	 // Random-consistency divisors indexed directly by matrix size, which limits berechneCI to
	 // sizes up to 20; indexes 0 to 2 hold 0.
	 final double[] randomConsistency={0,0,0,0.58,0.90,1.12,1.24,1.32,1.41,1.45,1.49,1.51,1.48,1.56,1.57,1.59,1.60,1.60,1.60,1.60,1.60};
	
	
	
	 // Sets the static member count that berechneTeamEndergebnis uses to size its buffers and that
	 // createNewViews uses to number new views.
	 public static void setAnzahlTeam(int anzahlteam){
		 anzahlentscheider=anzahlteam;	 
	 }
	
	 // Estimates the principal eigenvalue as the mean of (A·w)[m]/w[m] and turns it into a
	 // consistency index and ratio. Needs vglMatrix and gewichtsVektor already filled for the same
	 // size, so it must run after berechneGewichtsvektor.
	 public void berechneCI(int groesse){
			//Berechnung des Konsistenzindex
		
			this.matrixSize=groesse;
			
			hilfsVektor = new double[matrixSize];
			mittelWert=0;
			for (int m=0; m<=matrixSize-1;m++){
				hilfsVektor[m]=0;
				}
			
				
			// hilfsVektor becomes the product of the comparison matrix and the weight vector.
			for(int m=0; m<=matrixSize-1; m++){            
				for(int n=0; n<=matrixSize-1; n++){
					hilfsVektor[m]=hilfsVektor[m]+gewichtsVektor[n]*vglMatrix[m][n];
				}
			}
			
			for(int m=0; m<=matrixSize-1; m++){            
				// For a perfectly consistent matrix each ratio equals matrixSize, so the mean
				// equals matrixSize and the index below is 0; a zero weight makes a ratio infinite
				// or NaN.
				mittelWert=mittelWert+hilfsVektor[m]/(gewichtsVektor[m]*matrixSize);
			}
			
			consistencyIndex=(mittelWert-matrixSize)/(matrixSize-1);
			// Multiplying by 10000, adding 0.5, truncating and dividing by 100 gives a percent
			// with two decimals: CI 0.05 at size 3 gives 0.05/0.58·10000 ≈ 862.07, then 862, then
			// 8.62.
			consistencyRatio=consistencyIndex/randomConsistency[matrixSize]*10000;
			consistencyRatio=(int)(consistencyRatio+0.5)/100.0;
	 }
	
	 // Each alternative's score is the sum, over criteria, of its local weight under that
	 // criterion times the criterion's weight. Needs gewichtsVektor and gewichtsVektorAgesamt
	 // computed with the same sizes.
	 public void berechneEndergebnis(int groesse, int groesseA){
    //Berechnung des Endergebnisses
		
		this.matrixSizeA=groesseA;
		this.matrixSize=groesse;
		endergebnis=new double[matrixSizeA];
		endergebnisprozent=new double[matrixSizeA];
		endergebnisprozentfloat = new float[matrixSizeA];
		zwischenergebnis = new double[matrixSizeA][matrixSize];
	    einzelentscheidung= new String[matrixSizeA];
		
		for(int m=0; m<=matrixSizeA-1; m++){
			for(int n=0; n<=matrixSize-1; n++){
				// Local weight of alternative m under criterion n, scaled by the weight of
				// criterion n.
				zwischenergebnis[m][n]=gewichtsVektorAgesamt[n][m]*gewichtsVektor[n];
			}
		}
		
		for(int m=0; m<=matrixSizeA-1; m++){
			for(int n=0; n<=matrixSize-1; n++){
				endergebnis[m]=endergebnis[m]+zwischenergebnis[m][n];
				// The percent is recomputed after every added term, so only the value after the
				// last criterion counts: 0.4567 becomes 456.7, then 457, then 45.7. With zero
				// criteria the percent stays 0 and the string stays null.
				endergebnisprozent[m]=endergebnis[m]*1000;
				endergebnisprozent[m]=(int)(endergebnisprozent[m]+0.5)/10.0;
				einzelentscheidung[m]=Double.toString(endergebnisprozent[m]);
			}
		}
		
	}
	
	// Approximates the priority vector: it divides every entry by its column sum and averages each
	// row. For [[1,3],[1/3,1]] the column sums are 4/3 and 4, so w0 = (0.75+0.75)/2 = 0.75 and w1
	// = 0.25.
	@SuppressLint("UseValueOf")
	public void berechneGewichtsvektor(int groesse){
		//Berechnung des Gewichtsvektors
		this.matrixSize=groesse;
		spaltenSumme = new double[matrixSize];
		gewichtsVektor = new double[matrixSize];
		objectGewichtsVektor=new Integer[matrixSize];
		
		
		for(int m=0; m<=matrixSize-1; m++){
			spaltenSumme[m]=0;
		}
		
		for(int m=0;m<=matrixSize-1;m++){
			gewichtsVektor[m]=0;
		}
		
		for(int i=0;i<=matrixSize-1;i++){
			objectGewichtsVektor[i]=0;
		}
		
		for(int m=0; m<=matrixSize-1; m++){            
			for(int n=0; n<=matrixSize-1; n++){
				// Column sums are taken before any weight, because every normalized entry needs
				// the full sum of its column.
				spaltenSumme[n]=spaltenSumme[n]+vglMatrix[m][n];
			}
		}
		
		for(int n=0; n<=matrixSize-1; n++){            
			for(int m=0; m<=matrixSize-1; m++){
				gewichtsVektor[n]=gewichtsVektor[n]+vglMatrix[n][m]/(spaltenSumme[m]*matrixSize);
				// Updated on every inner pass; only the value after the last m matches the final
				// weight.
				objectGewichtsVektor[n]= (int) (100*gewichtsVektor[n]+0.5);
			
				
			}
		}
	}
	
	// Runs the same column-normalize-and-average method once per criterion, on that criterion's
	// slice of vglMatrixA. Each result is stored as row k of the static gewichtsVektorAgesamt,
	// which berechneEndergebnis then reads.
	@SuppressLint({"UseValueOf", "UseValueOf"})
	public void berechneGewichtsvektorAlternativen(int groesse, int groesseA){
		//Berechnung des Gewichtsvektors für die Alternativen
		
		int zwischenzaehler=0;
		this.matrixSizeA=groesseA;
		this.matrixSize=groesse;
		hilfsMatrixA= new double[matrixSizeA][matrixSizeA];
		gewichtsVektorAgesamt = new double[matrixSize][matrixSizeA];
		
		
		for(int k=0; k<matrixSize; k++){
			
			//Hilfsmatrix erstellen
			for(int m=0; m<=matrixSizeA-1; m++){
				for(int n=0; n<=matrixSizeA-1; n++){
					// Copies criterion k's matrix into the reusable hilfsMatrixA, so the steps
					// below work on a plain two-dimensional array.
					hilfsMatrixA[m][n]=vglMatrixA[k][m][n];
				}
			}
			
			
			spaltenSummeA = new double[matrixSizeA];
			gewichtsVektorA = new double[matrixSizeA];
			objectGewichtsVektorA=new Integer[matrixSizeA];
			
			for(int m=0; m<=matrixSizeA-1; m++){
				spaltenSummeA[m]=0;
			}
			
			for(int m=0;m<=matrixSizeA-1;m++){
				gewichtsVektorA[m]=0;
			}
			
			for(int m=0;m<=matrixSizeA-1;m++){
				objectGewichtsVektorA[m]=0;
			}
					
			for(int m=0; m<=matrixSizeA-1; m++){            
				for(int n=0; n<=matrixSizeA-1; n++){
					spaltenSummeA[n]=spaltenSummeA[n]+hilfsMatrixA[m][n];
				}
			}
			
			for(int n=0; n<=matrixSizeA-1; n++){            
				for(int m=0; m<=matrixSizeA-1; m++){
					gewichtsVektorA[n]=gewichtsVektorA[n]+hilfsMatrixA[n][m]/(spaltenSummeA[m]*matrixSizeA);
					objectGewichtsVektorA[n]= (int) (100*gewichtsVektorA[n]+0.5);
				
				}
			} //hier wurde der Gewichtsvektor berechnet
			
			for(int m=0; m<=matrixSizeA-1; m++){
				// zwischenzaehler rises once per k, so row k of gewichtsVektorAgesamt always
				// belongs to criterion k.
				gewichtsVektorAgesamt[zwischenzaehler][m]=gewichtsVektorA[m];
			
			} //hier wird der Gewichtsvektor in eine Matrix geschrieben

			
			zwischenzaehler++;
		}
		
		
	}
	
	// Averages this device's percentages with those typed in by each team member, rounding to two
	// decimals per alternative. The buffers are reallocated on every call, so repeated button
	// presses do not add to earlier sums. If members exist, linearlayout2 must already hold their
	// fields from createNewViews. An empty or non-numeric field makes Double.valueOf throw
	// NumberFormatException.
	public void berechneTeamEndergebnis(){
		
		teamendergebnisprozent1 = new double[anzahlentscheider*DecisionTree_Act.anzahlalternativen];
		teamendergebnisprozent2 = new double[anzahlentscheider*DecisionTree_Act.anzahlalternativen+DecisionTree_Act.anzahlalternativen];
		teamendergebnisprozent3 = new double[anzahlentscheider*DecisionTree_Act.anzahlalternativen+DecisionTree_Act.anzahlalternativen];
		teamendergebnisprozent4 = new double[DecisionTree_Act.anzahlalternativen];
		teamendergebnisprozent5 = new double[DecisionTree_Act.anzahlalternativen];
		teamentscheidung=new String[DecisionTree_Act.anzahlalternativen];
		int teamfocuscount=0;
		int teamfocuscount_hilf=0;
		
		//		 hier wurde das Ergebnis des Teams in ein Hilfsarray geschrieben
		for(int j=0;j<anzahlentscheider;j++){
			for(int i=0;i<DecisionTree_Act.anzahlalternativen;i++){
				// Field ids follow createNewViews: member j's label has id j·(A+1), and its fields
				// follow at consecutive ids after the label. With A=2, member 0 uses ids 1 and 2
				// and member 1 uses ids 4 and 5.
				EditText edittext1=(EditText)linearlayout2.findViewById(i+teamfocuscount+1);
				teamendergebnisprozent1[i+teamfocuscount_hilf]=Double.valueOf(edittext1.getText().toString());}
			teamfocuscount_hilf=teamfocuscount_hilf+DecisionTree_Act.anzahlalternativen;
			teamfocuscount=teamfocuscount+DecisionTree_Act.anzahlalternativen+1;
			}
		
		//hier wurde das Ergebnis des Teams in ein Hilfsarray geschrieben
		for(int i=0;i<anzahlentscheider*DecisionTree_Act.anzahlalternativen;i++) {
			teamendergebnisprozent2[i]=teamendergebnisprozent1[i];
		}
		
		teamfocuscount=anzahlentscheider*DecisionTree_Act.anzahlalternativen;
		
		for(int i=0;i<DecisionTree_Act.anzahlalternativen;i++) {
			// This device's own result is appended as one extra member after the typed entries.
			teamendergebnisprozent2[i+teamfocuscount]=endergebnisprozent[i];
		}
		
		
		teamfocuscount_hilf=0;
		teamfocuscount=0;
//		 hier wurden die Ergebnisse in der richtigen reihenfolge in ein weiteres hilfsarray geschrieben
		for(int i=0;i<DecisionTree_Act.anzahlalternativen;i++){
			teamfocuscount=0;
			for(int j=0;j<anzahlentscheider+1;j++){
				// Source index j+i+teamfocuscount simplifies to j·A+i, so the block for
				// alternative i collects member j's value for that alternative. With A=2 and one
				// member, [50,50,60,40] becomes [50,60,50,40].
				teamendergebnisprozent3[(j+teamfocuscount_hilf)]=teamendergebnisprozent2[(j+i+teamfocuscount)];
				teamfocuscount=teamfocuscount+DecisionTree_Act.anzahlalternativen-1;
			}
			teamfocuscount_hilf=teamfocuscount_hilf+anzahlentscheider+1;
		}
		
		teamfocuscount=0;
		teamfocuscount_hilf=0;
//		 hier werden die Ergebnisse in einem Array zusammenaddiert
		for(int i=0;i<DecisionTree_Act.anzahlalternativen;i++){
			for(int j=0;j<anzahlentscheider+1;j++){
					// Each block of anzahlentscheider+1 values is summed; in the example above the
					// sums are [110,90].
					teamendergebnisprozent4[i]=teamendergebnisprozent4[i]+teamendergebnisprozent3[(j+teamfocuscount)];
				
			}
			teamfocuscount=teamfocuscount+anzahlentscheider+1;
		}
		
		
//		 hier wird das Endergebnis ermittelt
		for(int i=0;i<DecisionTree_Act.anzahlalternativen;i++){
			// Divides by members plus one and rounds to two decimals: 110/2 = 55, times 100 plus
			// 0.5 gives 5500.5, truncated to 5500, then 55.0.
			teamendergebnisprozent5[i]=teamendergebnisprozent4[i]/(anzahlentscheider+1);
			teamendergebnisprozent5[i]=100*teamendergebnisprozent5[i]+0.5;
			teamendergebnisprozent5[i]=(int)teamendergebnisprozent5[i];
			teamendergebnisprozent5[i]=teamendergebnisprozent5[i]/100;
			teamentscheidung[i]=Double.toString(teamendergebnisprozent5[i]);
			
		}
		
		 			
		}
	
	// Appends a label and one percentage row per alternative for each new member to linearlayout2,
	// then raises the member count. New ids continue after the existing members, so
	// berechneTeamEndergebnis can find every field by id.
	@SuppressWarnings("static-access")
	public  LinearLayout createNewViews(int teams){
		 
		int anzahl=anzahlentscheider+teams;
		int teamcount=0;
		// With 1 member and 3 alternatives, numbering restarts at 4: label id 4 and fields 5, 6,
		// 7.
		if (anzahlentscheider!=0)
			teamcount=anzahlentscheider*DecisionTree_Act.anzahlalternativen+anzahlentscheider;
		else
			teamcount=0;
		
		//hier werden die Entscheider dynamisch erzeugt
		   linearlayout2 = (LinearLayout)findViewById(R.id.linearlayouttable2);
		 
		for(int i=0; i<teams; i++){  
			team=new TextView(this);
			team.setTextSize(16);
			team.setText(getResources().getString(R.string.team)+" "+(i+1+anzahlentscheider));
			team.setWidth(80);
			team.setId(teamcount);
			team.setPadding(0, 10, 0, 10);
			team.setTextColor(Color.WHITE);
			team.setGravity(Gravity.CENTER);
			linearlayout2.addView(team);
			
			for(int j=1;j<DecisionTree_Act.anzahlalternativen+1;j++){
			TableLayout table=new TableLayout(this);
			table.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT));
			table.setStretchAllColumns(true);
			 TableRow tr = new TableRow(this);
			 endergebnistextA = new TextView(this);
			 endergebnistextA.setTextSize(16);
			 endergebnistextA.setWidth(50);
			 endergebnistextA.setPadding(15, 0, 0, 0);
			 endergebnistextA.setTextColor(Color.WHITE);
			 endergebnistextA.setText(DecisionTree_Act.alternativenbezeichnung[j-1]);
			 edittextergebnisteam=new EditText(this);
			 edittextergebnisteam.setHint(getResources().getString(R.string.percent));
			 edittextergebnisteam.setTextSize(16);
			 edittextergebnisteam.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			 edittextergebnisteam.setId(j+teamcount);
			 
			 tr.addView(endergebnistextA);
			 tr.addView(edittextergebnisteam);
			 table.addView(tr);
			
			 linearlayout2.addView(table);
			}
			// Skips over the label plus the alternative fields, matching the step used by
			// berechneTeamEndergebnis.
			teamcount=teamcount+DecisionTree_Act.anzahlalternativen+1;

			}
		// Raises the count only after the views exist; the team result and charts depend on it.
		setAnzahlTeam(anzahl);
		return linearlayout2;
	}
	
	 // Adds one row per alternative to linearlayouttable, showing its name and its team percent.
	 // Needs teamendergebnisprozent5 from berechneTeamEndergebnis and appends rows without
	 // removing the earlier ones.
	 @SuppressWarnings("static-access")
	public LinearLayout createResultViews() {


			//hier werden die einzellinearlayout Ergebnisfelder dynamisch erstellt
			for(int i=0; i<DecisionTree_Act.anzahlalternativen; i++){
				
				    linearlayout = (LinearLayout)findViewById(R.id.linearlayouttable);
	    		    TableLayout ergebnistable=new TableLayout(this);
					ergebnistable.setStretchAllColumns(true);
					 TableRow ergebnistr = new TableRow(this);
					 endergebnistextA = new TextView(this);
					 endergebnistextA.setTextSize(15);
					 endergebnistextA.setWidth(100);
					 endergebnistextA.setPadding(15, 0, 0, 0);
					 endergebnistextA.setTextColor(Color.WHITE);
					 endergebnistextA.setText(DecisionTree_Act.alternativenbezeichnung[i]);
					 teamendergebnistext=new TextView(this);
					 // The id equals the alternative index, so the team percent of alternative i
					 // can be looked up with id i.
					 teamendergebnistext.setId(i);
					 teamendergebnistext.setTextSize(15);
					 teamendergebnistext.setText(Double.toString(teamendergebnisprozent5[i])+" %");
					 teamendergebnistext.setTextColor(Color.WHITE);
					 teamendergebnistext.setGravity(Gravity.CENTER);
					 ergebnistr.addView(endergebnistextA);
					 ergebnistr.addView(teamendergebnistext);
					 ergebnistable.addView(ergebnistr);
					 
					
					 linearlayout.addView(ergebnistable);}
			return linearlayout;
		}
	
	 // Ones fill the whole matrix; vglMatrix later overwrites only the off-diagonal entries, so
	 // the diagonal stays 1.
	 public void init_vglMatrix(int groesse){
		
		//Initialisierung der Matrix mit Einsen

		this.matrixSize=groesse;
		vglMatrix = new double[matrixSize][matrixSize];
		
		for(int m=0; m<matrixSize; m++){
			for(int n=0; n<matrixSize; n++){
				vglMatrix[m][n]=1;
			}
		}
	}
	 
	 // Sets every cell of every per-criterion alternatives matrix to 1, so the diagonals are ready
	 // before vglMatrixA writes the off-diagonal pairs.
	 public void init_vglMatrixA(int groesse, int groesseA){
		 
			//Initialisierung der Matrix mit Einsen
			this.matrixSize=groesse;
			this.matrixSizeA=groesseA;
			vglMatrixA=new double[matrixSize][matrixSizeA][matrixSizeA];
			
			for(int k=0; k<=matrixSize-1; k++){
				for(int m=0; m<matrixSizeA; m++){
					for(int n=0; n<matrixSizeA; n++){
						vglMatrixA[k][m][n]=1;
					}
				}
			}
		}
	
	// Joins the criteria and alternatives lists and their ratings into " ; "-separated static
	// strings for the clipboard text. Alternative ratings are grouped per criterion as "name: r1 ;
	// r2 " with anzahlalternativenPV ratings each. An empty array gives an empty string.
	public void manageassessment(){
		
		StringBuffer stringbuf=new StringBuffer();
		if(DecisionTree_Act.kriterienlinks.length>0){
		stringbuf.append(DecisionTree_Act.kriterienlinks[0]);
		for(int k=1; k<DecisionTree_Act.kriterienlinks.length; k++){
			stringbuf.append(" ; ");
			stringbuf.append(DecisionTree_Act.kriterienlinks[k]);
		}}
		kriterienlinks=stringbuf.toString();
		StringBuffer stringbuf2=new StringBuffer();
		
		if(DecisionTree_Act.kriterienrechts.length>0){
		stringbuf2.append(DecisionTree_Act.kriterienrechts[0]);
		for(int k=1; k<DecisionTree_Act.kriterienrechts.length; k++){
			stringbuf2.append(" ; ");
			stringbuf2.append(DecisionTree_Act.kriterienrechts[k]);
		}}
		kriterienrechts=stringbuf2.toString();
		StringBuffer stringbuf3=new StringBuffer();
		
		if(Assessment_Act.kriterienbewertung.length>0 ){
		stringbuf3.append(Assessment_Act.kriterienbewertung[0]);
		for(int k=1; k<Assessment_Act.kriterienbewertung.length; k++){
			stringbuf3.append(" ; ");
			stringbuf3.append(Assessment_Act.kriterienbewertung[k]);
		}}
		kriterienbewertung=stringbuf3.toString();
		
		StringBuffer stringbuf4=new StringBuffer();
		if(DecisionTree_Act.alternativenlinks.length>0 ){
		stringbuf4.append(DecisionTree_Act.alternativenlinks[0]);
		for(int k=1; k<DecisionTree_Act.alternativenlinks.length; k++){
			stringbuf4.append(" ; ");
			stringbuf4.append(DecisionTree_Act.alternativenlinks[k]);
		}}
		alternativenlinks=stringbuf4.toString();
		
		StringBuffer stringbuf5=new StringBuffer();
		if(DecisionTree_Act.alternativenrechts.length>0){
		stringbuf5.append(DecisionTree_Act.alternativenrechts[0]);
		for(int k=1; k<DecisionTree_Act.alternativenrechts.length; k++){
			stringbuf5.append(" ; ");
			stringbuf5.append(DecisionTree_Act.alternativenrechts[k]);
		}}
		alterntivenrechts=stringbuf5.toString();
		
		StringBuffer stringbuf6=new StringBuffer();
		int counter=0;
		int countermenu=0;
		if(Assessment_Act.alternativenbewertung.length>0){
			for(int k=0; k<DecisionTree_Act.anzahlkriterien; k++){
			stringbuf6.append(DecisionTree_Act.kriterienbezeichnung[k]);
			stringbuf6.append(": ");
			counter=0;
			for(int l=0; l<DecisionTree_Act.anzahlalternativenPV; l++){
				// The separator is written only between ratings of one criterion, never before the
				// first.
				if(counter>0)
					stringbuf6.append(" ; ");	
				stringbuf6.append(Assessment_Act.alternativenbewertung[l+countermenu]);
				counter++;
			}
	
		
			stringbuf6.append(" ");
		// Moves the read position to the next criterion's block of ratings.
		countermenu=countermenu+DecisionTree_Act.anzahlalternativenPV;
			
		}}
		alternativenbewertung2=stringbuf6.toString();
	
	}
	
	
	// Sets up the result screen. It reads the ratings, runs the calculation chain in dependency
	// order, fills the result rows and consistency text, and wires every button.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ergebnis_act);
		// A restored state sends the user back to Start_Act; finish() only requests the close, so
		// the rest of onCreate still runs.
		if (savedInstanceState != null) {
		    finish();
		    startActivity(new Intent(getApplicationContext(), Start_Act.class));
		}
		
		
		View titleView = getWindow().findViewById(android.R.id.title);
		if (titleView != null )
		{ ViewParent parent = titleView.getParent();
		if (parent != null && parent instanceof View ) {
		View parentView = (View)parent;
		parentView.setBackgroundColor(Color.rgb(72,70,72));}}
	
		SlideMenu.createSlideMenu(this);
		
		Calendar calendar = new GregorianCalendar();
		Date currentDate = calendar.getTime();
		SimpleDateFormat dfSdf;
		
		// Uses the default locale, so day and month names in savedate follow the device language.
		dfSdf = new SimpleDateFormat("EEE', 'dd' 'MMM' 'yyyy' 'HH:mm:ss' 'Z");
		
		
		savedate = dfSdf.format(currentDate);
		
		// Starts with no team members, so the team average computed below equals the individual
		// result.
		setAnzahlTeam(0);
		flagtext=(TextView)findViewById(R.id.anzahlentsch);
		flagtext.setText(R.string.flag_ergebnistext);
		

		// When both counters are 1 the second block runs too, and in each block the later
		// assignment wins, so id ends up as DecisionTree_Act.calcid.
		if (DecisionTree_Act.calccounterid==1){
		    counterid=1;
		    id=Assessment_Act.calcid;
		    id=DecisionTree_Act.calcid;
		}
		
		if (Assessment_Act.calccounterid==1){
		    counterid=1;
		    id=Assessment_Act.calcid;
		    id=DecisionTree_Act.calcid;
		}
		
		// Order matters: each step reads the fields filled by the one before it, from matrices to
		// weights, consistency, alternative weights, overall result, team result and views.
		init_vglMatrix(DecisionTree_Act.anzahlkriterien);
		vglMatrix(DecisionTree_Act.anzahlkriterien);
		berechneGewichtsvektor(DecisionTree_Act.anzahlkriterien);
		berechneCI(DecisionTree_Act.anzahlkriterien);
		init_vglMatrixA(DecisionTree_Act.anzahlkriterien, DecisionTree_Act.anzahlalternativen);
		vglMatrixA(DecisionTree_Act.anzahlkriterien, DecisionTree_Act.anzahlalternativen);
		
		berechneGewichtsvektorAlternativen(DecisionTree_Act.anzahlkriterien, DecisionTree_Act.anzahlalternativen);
		berechneEndergebnis(DecisionTree_Act.anzahlkriterien, DecisionTree_Act.anzahlalternativen);
		berechneTeamEndergebnis();
		createResultViews();
		
		// Lists every alternative with its individual percent in R.id.linearlayout.
		for(int i=0; i<DecisionTree_Act.anzahlalternativen; i++){
			
		    linearlayout = (LinearLayout)findViewById(R.id.linearlayout);
		    TableLayout ergebnistable=new TableLayout(this);
			ergebnistable.setStretchAllColumns(true);
			 TableRow ergebnistr = new TableRow(this);
			 endergebnistextA = new TextView(this);
			 endergebnistextA.setTextSize(15);
			 endergebnistextA.setWidth(100);
			 endergebnistextA.setPadding(15, 0, 0, 0);
			 endergebnistextA.setTextColor(Color.WHITE);
			 endergebnistextA.setText(DecisionTree_Act.alternativenbezeichnung[i]);
			 endergebnistext=new TextView(this);
			 endergebnistext.setTextSize(15);
			 endergebnistext.setText(Double.toString(endergebnisprozent[i])+" %");
			 endergebnistext.setTextColor(Color.WHITE);
			 endergebnistext.setGravity(Gravity.CENTER);
			 ergebnistr.addView(endergebnistextA);
			 ergebnistr.addView(endergebnistext);
			 ergebnistable.addView(ergebnistr);
			
			 linearlayout.addView(ergebnistable);
				}
		
		
		  
		 
		 cr=(TextView)findViewById(R.id.consistency_ratio);
		 cr.setText(Double.toString(consistencyRatio)+" %");
		 			 		 
		crcheck=(TextView)findViewById(R.id.check_consistency);
		 // consistencyRatio is a percent, so 10.0 here means a ratio of 0.10.
		 if (consistencyRatio<=10.0)
			 crcheck.setText("<= "+getResources().getString(R.string.concern));
		 else
			 crcheck.setText("> "+getResources().getString(R.string.not_concern));
		
		linearlayout = (LinearLayout)findViewById(R.id.linearlayout);
	   		
	 final ImageButton teamdialog=(ImageButton) findViewById(R.id.team_dialog);
	 // A view keeps only one click listener, so this one is replaced by the listener set right
	 // after it; the same holds for the fertig, graph and new-event buttons below.
	 teamdialog.setOnClickListener(
	    new OnClickListener() {
	           public void onClick(View v) {
	        	   createNewViews(1);
	        	}
	    });
	 // The fuller copy: adds the number typed in anzahlteam, updates the count and the flag
	 teamdialog.setOnClickListener(new Calculation_Act$7(this));

	   	ImageButton zurAuswahlbutton=(ImageButton) findViewById(R.id.toevent);
		zurAuswahlbutton.setOnClickListener(
		      new OnClickListener() {
		        public void onClick(View v) {
		    	Intent newcalcene=new Intent(getApplicationContext(), DecisionTree_Act.class);
	       	 	newcalcene.putExtra("calccounterid","1");
			   	startActivity(newcalcene);
			   	finish();
		        }});
		
		ImageButton fertigbutton=(ImageButton) findViewById(R.id.neucalc);
	   
		  fertigbutton.setOnClickListener(
			      new OnClickListener() {
			        public void onClick(View v) {
			        Intent newcalcene2=new Intent(getApplicationContext(), Result_Act.class);
			        prefs=PreferenceManager.getDefaultSharedPreferences(Calculation_Act.this);
		     	    checkboxPref=prefs.getBoolean("checkboxPref", false);
					
					
		     	   
					newcalcene2.putExtra("calcid", "10000");
					newcalcene2.putExtra("dbid", String.valueOf(id));
					newcalcene2.putExtra("calccounterid","1");
					newcalcene2.putExtra("Enddetail","Enddetail");
				  	startActivity(newcalcene2);
					finish();
		         
			       
		        }});
		  // The saved results (Result_Act)
		  fertigbutton.setOnClickListener(new Calculation_Act$5(this));
			  
	  
		  ImageButton grafbutton=(ImageButton) findViewById(R.id.seegraf);
		   		
		  grafbutton.setOnClickListener(new OnClickListener() {
		        public void onClick(View v) {
		        	 	Intent newcalcene=new Intent(getApplicationContext(), Result_Test_Act.class);
		        	 	newcalcene.putExtra("calccounterid","1");
		        	 	newcalcene.putExtra("id","10000");
					   	startActivity(newcalcene);
					   	finish();
			       
		        }});
		  // The weights as seek bars (Result_Test_Act)
		  grafbutton.setOnClickListener(new Calculation_Act$1(this));
		  
		  ImageButton teamberechnenbutton=(ImageButton) findViewById(2131034199);
		  
		  teamberechnenbutton.setOnClickListener(new OnClickListener() {
		        public void onClick(View v) {
		        	// Recomputes before drawing, so percentages typed since the last calculation
		        	// are included.
		        	berechneTeamEndergebnis();
		        	progressChart(2);
		        }});
		  
		  ImageButton einzelgrafbutton=(ImageButton) findViewById(2131034139);
		  
		  einzelgrafbutton.setOnClickListener(new OnClickListener() {
		        public void onClick(View v) {
		        	progressChart(1);
		        }});
		  
	  Button event_btn = (Button) findViewById(R.id.new_event);
	  	 		
		  event_btn.setOnClickListener(new OnClickListener() {
		        public void onClick(View v) {
		        	 Intent intent = new Intent(getApplicationContext(), DecisionTree_Act.class);
		 		    
		 		     startActivity(intent);
		 		     finish();
		        }});
		  // A new decision (DecisionTree_Act with reset counters)
		  event_btn.setOnClickListener(new Calculation_Act$4(this));
		  
		  Button alternativenbewertung_btn = (Button) findViewById(R.id.altbewertung);
		  
		    alternativenbewertung_btn.setOnClickListener(new OnClickListener(){
		    	public void onClick(View v){
		    	     Intent newcalcene=new Intent(getApplicationContext(), Assessment_Act.class);
		    	     
		    	     newcalcene.putExtra("calccounterid","1");
		    	     newcalcene.putExtra("id",String.valueOf(id));
					 startActivity(newcalcene);
					 finish();
		    	}
		    });
		    
		    
	   
	   		ImageButton startseitebutton=(ImageButton) findViewById(R.id.startseite);
	   		startseitebutton.setOnClickListener(
	   		      new OnClickListener() {
	   		        public void onClick(View v) {
	   		        Intent pieIntent1= new Intent(getApplicationContext(), Start_Act.class);
	   		     
	   		        startActivity(pieIntent1);
	   		        	finish();
	   		        	
	   		        	
	   		        }});
	   		ImageButton zwischenablage=(ImageButton) findViewById(R.id.clip_button);
	   		
	   		 // Builds a summary from string resources and the goal text, puts it on the clipboard
	   		 // with the API matching the SDK level, shows a toast, and opens a dialog 500 ms
	   		 // later.
	   		 zwischenablage.setOnClickListener(
	   		      new OnClickListener() {
	   		        public void onClick(View v) {
	   		        	 manageassessment();
	   		        	alternativenbewertung=alternativenbewertung2;
	   		        	
	   		        // Below Honeycomb and at exactly level 11 the legacy
	   		        // android.text.ClipboardManager is used; newer levels use ClipData.
	   		        int sdk = android.os.Build.VERSION.SDK_INT;
	   		         if(sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
	   		             android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Start_Act.CLIPBOARD_SERVICE);
	   		        	 clipboard.setText(getResources().getString(R.string.einleitung)+"\n\n"+
		   		        DecisionTree_Act.zieltext.getText().toString()+":\n\n"+getResources().getString(R.string.liste_kriterien)+"\n\n"+getResources().getString(R.string.liste_alternativen)+
		   		        		"\n\n"+getResources().getString(R.string.liste_kriterienbewertung)+"\n\n"+getResources().getString(R.string.liste_alternativenbewertung)+
		   		        		"\n\n"+getResources().getString(R.string.ergebnis)+"\n\n"+getResources().getString(R.string.signatur)+"\n\n"+getResources().getString(R.string.schlusssatz)+
		   		        		"\n\n"+getResources().getString(R.string.anhang_title)+": "+
	                            "\n\n"+getResources().getString(R.string.signatur));
	   		       
	   		            }else{
	   		            int sdk_set=11;
	   		            if(sdk<=sdk_set){
	   		        	 android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Start_Act.CLIPBOARD_SERVICE);
	 		        	clipboard.setText(getResources().getString(R.string.einleitung)+"\n\n"+
   		        DecisionTree_Act.zieltext.getText().toString()+":\n\n"+getResources().getString(R.string.liste_kriterien)+"\n\n"+getResources().getString(R.string.liste_alternativen)+
   		        		"\n\n"+getResources().getString(R.string.liste_kriterienbewertung)+"\n\n"+getResources().getString(R.string.liste_alternativenbewertung)+
   		        		"\n\n"+getResources().getString(R.string.ergebnis)+"\n\n"+getResources().getString(R.string.signatur)+"\n\n"+getResources().getString(R.string.schlusssatz)+
   		        		"\n\n"+getResources().getString(R.string.anhang_title)+": "+
            "\n\n"+getResources().getString(R.string.signatur));
	   		            }else{
	   	  	          	  	android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Start_Act.CLIPBOARD_SERVICE);
	   	  	                android.content.ClipData clip = android.content.ClipData
	   	  	                        .newPlainText("simple text",getResources().getString(R.string.einleitung)+"\n\n"+
	   	   		        DecisionTree_Act.zieltext.getText().toString()+":\n\n"+getResources().getString(R.string.liste_kriterien)+"\n\n"+getResources().getString(R.string.liste_alternativen)+
	   	   		        		"\n\n"+getResources().getString(R.string.liste_kriterienbewertung)+"\n\n"+getResources().getString(R.string.liste_alternativenbewertung)+
	   	   		        		"\n\n"+getResources().getString(R.string.ergebnis)+"\n\n"+getResources().getString(R.string.signatur)+"\n\n"+getResources().getString(R.string.schlusssatz)+
	   	   		        		"\n\n"+getResources().getString(R.string.anhang_title)+": "+
	   	            "\n\n"+getResources().getString(R.string.signatur));
	   	  	                clipboard.setPrimaryClip(clip);
	   	  	              }
	   		            }
	   		            Toast.makeText(getApplicationContext(), "    "+getResources().getString(R.string.text_inClipboard)+"\n\n"+"        "+getResources().getString(R.string.for_bestellung), Toast.LENGTH_LONG).show();
	   		        	// The Handler posts on the main thread's looper, so zwischenablage can
	   		        	// create its dialog there.
	   		        	final Handler h = new Handler();
	   					h.postDelayed(
	   							new Runnable()
	   		    				{
	   								public void run() { 
	   									zwischenablage();
	   								}
	   				      		}
	   		    			, 500);	   
	   		        	
	   		        	
	   		        	
	   		        }});	
	   		 
	   		ImageButton menubutton=(ImageButton) findViewById(2131034133);
	   		menubutton.setOnClickListener(
	   		      new OnClickListener() {
	   		        public void onClick(View v) {
	   		        	openOptionsMenu();
	   		        }});
	   		
	   		TextView einzelergebnis=(TextView) findViewById(2131034188);
	   		einzelergebnis.setOnClickListener(
	   		      new OnClickListener() {
	   		        public void onClick(View v) {
	   		        	progressChart(1);
	   		        }});
	   		
	   		TextView teamergebnis=(TextView) findViewById(2131034197);
	   		teamergebnis.setOnClickListener(
	   		      new OnClickListener() {
	   		        public void onClick(View v) {
	   		        	progressChart(2);
	   		        }});
	   		
	   		findViewById(R.id.infocalc).setOnClickListener(new Calculation_Act$2(this));
	   		findViewById(R.id.sharecalc).setOnClickListener(new Calculation_Act$3(this));
	   		findViewById(R.id.team_remove).setOnClickListener(new Calculation_Act$8(this));
	   		findViewById(R.id.teamberechnen).setOnClickListener(new Calculation_Act$9(this));
	   		findViewById(R.id.saveresult).setOnClickListener(new Calculation_Act$10(this));
	   		
	   		adView = Ad_View.ShowView(this);

		
	}

	   @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.performmenu, menu);
	        return true;
	    } 
		
		// All item handling is delegated to LitleMenu.handleOnItemSelected together with this
		// activity.
		@SuppressLint({ "NewApi", "NewApi", "NewApi", "NewApi" })
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			 
			
			return LitleMenu.handleOnItemSelected(item,Calculation_Act.this);
		}
	   
		

	// Fills the criteria matrix from ratings given in upper-triangle order (0,1), (0,2) … (1,2) …,
	// so n criteria need n(n−1)/2 ratings. A rating v of 1 or more puts v at [j][i] and 1/v at
	// [i][j]. A negative rating puts −v at [i][j] and its reciprocal at [j][i], for example v = −5
	// gives 5 at [i][j].
	public void vglMatrix(int groesse){
		//Erstellung der Vergleichsmatrix
		this.matrixSize=groesse;
		int counter=0;
		
		for( int i=0; i<=matrixSize-1; i++){
			for(int j=i+1;j<=matrixSize-1;j++){
				if (Assessment_Act.kriterienbewertung[counter]>=1)
					vglMatrix[i][j]=1/Assessment_Act.kriterienbewertung[counter];
				else
					vglMatrix[i][j]=Assessment_Act.kriterienbewertung[counter]*(-1);
				
				if (Assessment_Act.kriterienbewertung[counter]>=1)
					vglMatrix[j][i]=Assessment_Act.kriterienbewertung[counter];
				else if(Assessment_Act.kriterienbewertung[counter]==1)
					vglMatrix[j][i]=Assessment_Act.kriterienbewertung[counter];
				else
					vglMatrix[j][i]=1/Assessment_Act.kriterienbewertung[counter]*(-1);
				// One rating is used per pair, so the counter ends at n(n−1)/2.
				counter++;
			}
		}
	}
	
	
	// Same pairing rule as vglMatrix, applied once per criterion. The counter is not reset between
	// criteria, so alternativenbewertung needs anzahlkriterien·A(A−1)/2 entries, stored criterion
	// by criterion.
	public void vglMatrixA(int groesse, int groesseA){
		this.matrixSize=groesse;
		this.matrixSizeA=groesseA;
		int counter=0;
		
		
		for(int k=0; k<=matrixSize-1; k++){
			for( int i=0; i<matrixSizeA; i++){
				for(int j=i+1;j<matrixSizeA;j++){
					if (Assessment_Act.alternativenbewertung[counter]>=1)
						vglMatrixA[k][i][j]=1/Assessment_Act.alternativenbewertung[counter];
					else
						vglMatrixA[k][i][j]=Assessment_Act.alternativenbewertung[counter]*(-1);
					
					if (Assessment_Act.alternativenbewertung[counter]>=1)
						vglMatrixA[k][j][i]=Assessment_Act.alternativenbewertung[counter];
					else if(Assessment_Act.alternativenbewertung[counter]==1)
						vglMatrixA[k][j][i]=Assessment_Act.alternativenbewertung[counter];
					else
						vglMatrixA[k][j][i]=1/(Assessment_Act.alternativenbewertung[counter]*(-1));
					counter++;
				}
			}
		}
	}
	
	
	// Shows a one-button information dialog; the button only closes it.
	public void zwischenablage(){
		 
		new AlertDialog.Builder(this)
		.setTitle(R.string.zwischenablage_title)
		.setMessage(R.string.zwischenablage_message)
		.setIcon(R.drawable.ic_properties)
		.setPositiveButton(R.string.zwischenablagePositiv_title, new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		}
		}).show();
		
		
		 
	}
	
	// Draws a pie chart of the individual percents (ergebnis 1) or the team averages (any other
	// value). It supports 2 to 5 alternatives; any other count leaves values null before the loop
	// below.
	public void progressChart(int ergebnis){
		final float scale = getResources().getDisplayMetrics().density;
		int legende=1;
		// Legend height factor from screen density: 1.5 and 2.0 give 2, 3.0 gives 3, 4.0 gives 4,
		// and any other value, such as 2.625, keeps 1.
		if (String.valueOf(scale).equals("2.0"))
			legende=2;
		if (String.valueOf(scale).equals("1.5"))
			legende=2;
		if (String.valueOf(scale).equals("3.0"))
			legende=3;
		if (String.valueOf(scale).equals("4.0"))
			legende=4;
		//Ein Punktwert
		Double[] values=null;
		//Farbe des Punktwertes
		Integer[] colors=null;
		//ein Name fuer den Punktwert
		String[] titles=null;
		double value0,value1,value2,value3,value4;
		String title0,title1,title2,title3,title4;
		// Each case uses fixed colors in the same order, so alternative i gets the same color in
		// both charts.
		switch(DecisionTree_Act.anzahlalternativen) {
		case 2: if(ergebnis==1){
						value0=endergebnisprozent[0];
						value1=endergebnisprozent[1];
						
				}else{
						value0=teamendergebnisprozent5[0];
						value1=teamendergebnisprozent5[1];
				}
				title0=DecisionTree_Act.alternativenbezeichnung[0];
				title1=DecisionTree_Act.alternativenbezeichnung[1];
				
				values=new Double[] {value0, value1};
				colors=new Integer[] {Color.rgb(175,0,21),Color.rgb(5,54,103)};
				titles=new String[] {"("+value0+" %) "+title0, "("+value1+" %) "+title1};break;
		case 3:  		
						
					if(ergebnis==1){
						value0=endergebnisprozent[0];
						value1=endergebnisprozent[1];
						value2=endergebnisprozent[2];
						
						}else{
						value0=teamendergebnisprozent5[0];
						value1=teamendergebnisprozent5[1];
						value2=teamendergebnisprozent5[2];
					 }
		
					title0=DecisionTree_Act.alternativenbezeichnung[0];
					title1=DecisionTree_Act.alternativenbezeichnung[1];
					title2=DecisionTree_Act.alternativenbezeichnung[2];
					
					values=new Double[] {value0,value1, value2};
					colors=new Integer[] {Color.rgb(175,0,21),Color.rgb(5,54,103),Color.rgb(73,169,53)};
					titles=new String[] {"("+value0+" %) "+title0,"("+value1+" %) "+title1, "("+value2+" %) "+title2};break;
		case 4: 	if(ergebnis==1){
						value0=endergebnisprozent[0];
						value1=endergebnisprozent[1];
						value2=endergebnisprozent[2];
						value3=endergebnisprozent[3];
						
					 }else{
						value0=teamendergebnisprozent5[0];
						value1=teamendergebnisprozent5[1];
						value2=teamendergebnisprozent5[2];
						value3=teamendergebnisprozent5[3];
					 }
	
					title0=DecisionTree_Act.alternativenbezeichnung[0];
					title1=DecisionTree_Act.alternativenbezeichnung[1];
					title2=DecisionTree_Act.alternativenbezeichnung[2];
					title3=DecisionTree_Act.alternativenbezeichnung[3];
					
					values=new Double[] {value0,value1, value2,value3};
					colors=new Integer[] {Color.rgb(175,0,21),Color.rgb(5,54,103),Color.rgb(73,169,53),Color.rgb(227,101,43)};
					titles=new String[] {"("+value0+" %) "+title0,"("+value1+" %) "+title1, "("+value2+" %) "+title2,"("+value3+" %) "+title3};break;
		case 5: if(ergebnis==1){
						value0=endergebnisprozent[0];
						value1=endergebnisprozent[1];
						value2=endergebnisprozent[2];
						value3=endergebnisprozent[3];
						value4=endergebnisprozent[4];
						
					}else{
						value0=teamendergebnisprozent5[0];
						value1=teamendergebnisprozent5[1];
						value2=teamendergebnisprozent5[2];
						value3=teamendergebnisprozent5[3];
						value4=teamendergebnisprozent5[4];
					}
			
					title0=DecisionTree_Act.alternativenbezeichnung[0];
					title1=DecisionTree_Act.alternativenbezeichnung[1];
					title2=DecisionTree_Act.alternativenbezeichnung[2];
					title3=DecisionTree_Act.alternativenbezeichnung[3];
					title4=DecisionTree_Act.alternativenbezeichnung[4];
					
					values=new Double[] {value0,value1, value2,value3, value4};
					colors=new Integer[] {Color.rgb(175,0,21),Color.rgb(5,54,103),Color.rgb(73,169,53),Color.rgb(227,101,43),Color.rgb(72,70,72)};
					titles=new String[] {"("+value0+" %) "+title0,"("+value1+" %) "+title1, "("+value2+" %) "+title2,"("+value3+" %) "+title3,"("+value4+" %) "+title4};break;
		}
		// Each slice is labelled "(percent %) name" and its value is that percent.
		CategorySeries series=new CategorySeries("");
		
		for(int i=0; i<values.length; i++){
			
			series.add(titles[i], values[i]);
		}
		
		
		// Adds one renderer per slice, in slice order, so colors[i] applies to slice i.
		DefaultRenderer renderer=new DefaultRenderer();
		
		
		for (int i=0; i<values.length;i++){
			SimpleSeriesRenderer r=new SimpleSeriesRenderer();
			r.setColor(colors[i]);
			renderer.addSeriesRenderer(r);
		}
		
		// Text sizes scale with density, so they keep the same physical size on every screen.
		renderer.setChartTitleTextSize(20 *scale);
		renderer.setLabelsColor(Color.rgb(5, 54, 103));
		renderer.setFitLegend(true);
		renderer.setLegendTextSize(12 * scale);
		renderer.setZoomButtonsVisible(true);
		renderer.setLegendHeight(60*legende);
		renderer.setApplyBackgroundColor(true);
		renderer.setBackgroundColor(Color.WHITE);
		// The chart title depends on which result is shown.
		Intent firstIntent=ChartFactory.getPieChartIntent(this, series, renderer,ergebnis == 1? getResources().getString(R.string.firstChartTitle_new) : getResources().getString(R.string.seecompgroup));
				
		startActivity(firstIntent);
	}
	
	
	@Override 
	public void onSaveInstanceState(Bundle savedInstanceState) {
		
		// The stored key means a recreated activity receives a non-null bundle, which onCreate
		// answers by returning to Start_Act.
		savedInstanceState.putString("new_start", "new_start");

	    // Always call the superclass so it can restore the view hierarchy
	    super.onSaveInstanceState(savedInstanceState);
	}
	
	// Pauses the ad before the activity pauses.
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
	  // Sets up the slide menu again each time the activity returns to the foreground.
	  SlideMenu.setSlideMenu(this);
	}

	
	// Releases the ad view before the activity is torn down.
	@Override
	public void onDestroy() {
	    if (adView != null) {
	      adView.destroy();
	    }
	    super.onDestroy();
	    finish();
	  }



	@Override
	protected void onStop() {
	  super.onStop();
	 
	}
}
