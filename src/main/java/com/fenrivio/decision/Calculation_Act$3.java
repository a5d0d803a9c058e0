/*
 * Handles a click that, unless a TV flag is set, recomputes the result, rebuilds the result views
 * and offers to share a plain-text report through an Android send chooser. The report values live
 * in static fields of Calculation_Act, which onClick fills from DecisionTree_Act's labels and the
 * computed arrays before it builds the dialog. Both dialog buttons capture the same SEND intent:
 * one sends it with only recipient, subject and type, the other first adds the full report as body
 * text and copies it to the clipboard. A NumberFormatException raised while computing or building
 * views ends the click with an error dialog.
 */
package com.fenrivio.decision;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.Settings;

class Calculation_Act$3 implements View.OnClickListener
{
    /**
     * The activity whose views, resources and methods every step of onClick uses; the dialog
     * listeners reach it through this$1.
     */
    final Calculation_Act this$0;
    final Calculation_Act activity; // read by Calculation_Act$3$1

    /**
     * Both fields are set to the same activity instance.
     */
    Calculation_Act$3(final Calculation_Act this$0) {
        this.this$0 = this$0;
        this.activity = this$0;
    }
    
    @Override
    public void onClick(final View v) {
    // Only NumberFormatException is caught, and only for work done inside onClick itself; the
    // dialog button listeners run later, after onClick has returned, so an exception thrown inside
    // them is not handled here.
    try {
        // The preferences are reloaded from the application context on every click and kept in the
        // static Calculation_Act.prefs.
        Calculation_Act.prefs = PreferenceManager.getDefaultSharedPreferences(this.this$0.getApplicationContext());
          
          // md_tv defaults to 0 when it is unset, so the share flow runs unless one of the two
          // flags is 1.
          int tv = Calculation_Act.prefs.getInt("md_tv", 0);
    	
    	// The stored flag and Settings.TV must both differ from 1; if either equals 1, nothing is
    	// recomputed and Info.ShowInfo is called instead.
    	if (tv!=1 && Settings.TV!=1){
        
        // With a positive count the result is computed before the old views are cleared, so a
        // NumberFormatException from berechneTeamEndergebnis leaves the previous result views on
        // screen.
        if (Calculation_Act.anzahlentscheider > 0) {
            this.this$0.berechneTeamEndergebnis();
            Calculation_Act.linearlayout = (LinearLayout)this.this$0.findViewById(2131034196);
            Calculation_Act.linearlayout.removeAllViews();
            this.this$0.createResultViews();
        }
        // With a zero count the layout is cleared first, so a failed computation leaves it empty;
        // a negative count matches neither block and keeps the old views.
        if (Calculation_Act.anzahlentscheider == 0) {
            Calculation_Act.linearlayout = (LinearLayout)this.this$0.findViewById(2131034196);
            Calculation_Act.linearlayout.removeAllViews();
            this.this$0.berechneTeamEndergebnis();
            this.this$0.createResultViews();
        }
        // manageassessment is called after the result views are rebuilt and before the report
        // strings are assembled from the static fields.
        this.this$0.manageassessment();
        if (Calculation_Act.anzahlentscheider > 0) {
            // einleitung takes one of two string resources, chosen by the same test that later
            // picks the subject line.
            Calculation_Act.einleitung = this.this$0.getResources().getString(2131165346);
        }
        else {
            Calculation_Act.einleitung = this.this$0.getResources().getString(2131165347);
        }
        // teamanzahl is anzahlentscheider plus one, e.g. 2 gives 3; only the team report prints
        // it.
        Calculation_Act.teamanzahl = Calculation_Act.anzahlentscheider + 1;
        Calculation_Act.ziel = DecisionTree_Act.ziel;
        // Pairs each alternative label with the einzelentscheidung entry at the same index, joined
        // by " ; ": labels A and B with entries x and y give "A_x% ; B_y%". einzelentscheidung
        // must be at least as long as the label array, and an empty label array yields an empty
        // string.
        final StringBuffer buf = new StringBuffer();
        final int length = DecisionTree_Act.alternativenbezeichnung.length;
        if (length > 0) {
            buf.append(String.valueOf(DecisionTree_Act.alternativenbezeichnung[0]) + "_" + Calculation_Act.einzelentscheidung[0] + "%");
            for (int i = 1; i < DecisionTree_Act.alternativenbezeichnung.length; ++i) {
                buf.append(" ; ");
                buf.append(String.valueOf(DecisionTree_Act.alternativenbezeichnung[i]) + "_" + Calculation_Act.einzelentscheidung[i] + "%");
            }
        }
        Calculation_Act.alternativen = buf.toString();
        // Same pairing, but with teamentscheidung and joined by a bare ";" with no spaces, e.g.
        // "A_x%;B_y%".
        final StringBuffer buf2 = new StringBuffer();
        final int length2 = DecisionTree_Act.alternativenbezeichnung.length;
        if (length2 > 0) {
            buf2.append(String.valueOf(DecisionTree_Act.alternativenbezeichnung[0]) + "_" + Calculation_Act.teamentscheidung[0] + "%");
            for (int j = 1; j < DecisionTree_Act.alternativenbezeichnung.length; ++j) {
                buf2.append(";");
                buf2.append(String.valueOf(DecisionTree_Act.alternativenbezeichnung[j]) + "_" + Calculation_Act.teamentscheidung[j] + "%");
            }
        }
        Calculation_Act.alternativenteam = buf2.toString();
        // Criterion labels joined by " ; " without percentages; the report prints this string
        // twice, once on its own line and once followed by a colon before the alternative
        // comparisons.
        final StringBuffer buf3 = new StringBuffer();
        final int length3 = DecisionTree_Act.kriterienbezeichnung.length;
        if (length3 > 0) {
            buf3.append(DecisionTree_Act.kriterienbezeichnung[0]);
            for (int k = 1; k < DecisionTree_Act.kriterienbezeichnung.length; ++k) {
                buf3.append(" ; ");
                buf3.append(DecisionTree_Act.kriterienbezeichnung[k]);
            }
        }
        Calculation_Act.kriterien = buf3.toString();
        // One intent is built per click and captured by both dialog buttons; EXTRA_EMAIL holds a
        // string resource and an empty string, and only the positive button adds EXTRA_TEXT.
        final Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.EMAIL", new String[] {this.this$0.getResources().getString(2131165348), ""});
        // The subject is fixed here, when the dialog is built, from the sign of anzahlentscheider.
        if (Calculation_Act.anzahlentscheider > 0) {
            intent.putExtra("android.intent.extra.SUBJECT", this.this$0.getResources().getString(2131165349));
        }
        else {
            intent.putExtra("android.intent.extra.SUBJECT", this.this$0.getResources().getString(2131165350));
        }
        intent.setType("text/plain");
        // Nothing is sent until a button is pressed; the dialog only chooses between the plain
        // intent and the full report.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.this$0);
        builder.setTitle(2131165323);
        builder.setIcon(2130837618);
        builder.setMessage(2131165351);
        // Sends the intent as built so far, with recipients, subject and type but no body text,
        // and touches neither the clipboard nor the toast.
        builder.setNegativeButton(2131165353, new DialogInterface.OnClickListener() {
            final Calculation_Act$3 this$1 = Calculation_Act$3.this;
            
            public void onClick(final DialogInterface dialog, final int which) {
                this.this$1.this$0.startActivity(Intent.createChooser(intent, this.this$1.this$0.getResources().getString(2131165294)));
            }
        });
        // Builds the full report, stores it as EXTRA_TEXT, copies the same text to the clipboard,
        // opens the chooser and finally shows a toast.
        builder.setPositiveButton(2131165357, new DialogInterface.OnClickListener() {
            final Calculation_Act$3 this$1 = Calculation_Act$3.this;
            
            // NewApi lint is suppressed because the ClipData call below is guarded by the SDK
            // check.
            @SuppressLint({ "NewApi" })
            public void onClick(final DialogInterface arg0, final int arg1) {
                // anzahlentscheider is read again at press time, not when the dialog was built, so
                // the body form follows the count at that moment while the subject keeps the
                // earlier choice.
                if (Calculation_Act.anzahlentscheider > 0) {
                    // Team report: teamanzahl, ziel, kriterien and alternativenteam, then
                    // consistencyRatio with alternativen, then kriterienlinks, kriterienrechts and
                    // kriterienbewertung, then alternativenlinks, alterntivenrechts and
                    // alternativenbewertung2, each after a string resource label and separated by
                    // line breaks.
                    intent.putExtra("android.intent.extra.TEXT", String.valueOf(this.this$1.this$0.getResources().getString(2131165354)) + " " + Calculation_Act.teamanzahl + "\n" + this.this$1.this$0.getResources().getString(2131165352) + " " + Calculation_Act.ziel + "\n" + this.this$1.this$0.getResources().getString(2131165328) + " " + Calculation_Act.kriterien + "\n" + this.this$1.this$0.getResources().getString(2131165329) + " " + Calculation_Act.alternativenteam + "\n\n" + this.this$1.this$0.getResources().getString(2131165355) + " " + Calculation_Act.consistencyRatio + "%" + "\n" + this.this$1.this$0.getResources().getString(2131165329) + " " + Calculation_Act.alternativen + "\n\n" + this.this$1.this$0.getResources().getString(2131165358) + " " + Calculation_Act.kriterienlinks + "\n\n" + this.this$1.this$0.getResources().getString(2131165359) + " " + Calculation_Act.kriterienrechts + "\n\n" + this.this$1.this$0.getResources().getString(2131165360) + " " + Calculation_Act.kriterienbewertung + "\n\n" + this.this$1.this$0.getResources().getString(2131165361) + " " + Calculation_Act.kriterien + ":\n\n" + this.this$1.this$0.getResources().getString(2131165362) + " " + Calculation_Act.alternativenlinks + "\n" + this.this$1.this$0.getResources().getString(2131165363) + " " + Calculation_Act.alterntivenrechts + "\n" + this.this$1.this$0.getResources().getString(2131165360) + " " + Calculation_Act.alternativenbewertung2 + "\n\n" + this.this$1.this$0.getResources().getString(2131165184));
                    // ClipData and the content ClipboardManager exist from API 11; older devices
                    // use setText on android.text.ClipboardManager. The clipboard text is a
                    // separate copy of the report expression, not the intent extra, so a change to
                    // the report has to be repeated in all three expressions.
                    if (Build.VERSION.SDK_INT >= 11) {
                        ((ClipboardManager)this.this$1.this$0.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("", String.valueOf(this.this$1.this$0.getResources().getString(2131165354)) + " " + Calculation_Act.teamanzahl + "\n" + this.this$1.this$0.getResources().getString(2131165352) + " " + Calculation_Act.ziel + "\n" + this.this$1.this$0.getResources().getString(2131165328) + " " + Calculation_Act.kriterien + "\n" + this.this$1.this$0.getResources().getString(2131165329) + " " + Calculation_Act.alternativenteam + "\n\n" + this.this$1.this$0.getResources().getString(2131165355) + " " + Calculation_Act.consistencyRatio + "%" + "\n" + this.this$1.this$0.getResources().getString(2131165329) + " " + Calculation_Act.alternativen + "\n\n" + this.this$1.this$0.getResources().getString(2131165358) + " " + Calculation_Act.kriterienlinks + "\n\n" + this.this$1.this$0.getResources().getString(2131165359) + " " + Calculation_Act.kriterienrechts + "\n\n" + this.this$1.this$0.getResources().getString(2131165360) + " " + Calculation_Act.kriterienbewertung + "\n\n" + this.this$1.this$0.getResources().getString(2131165361) + " " + Calculation_Act.kriterien + ":\n\n" + this.this$1.this$0.getResources().getString(2131165362) + " " + Calculation_Act.alternativenlinks + "\n" + this.this$1.this$0.getResources().getString(2131165363) + " " + Calculation_Act.alterntivenrechts + "\n\n" + this.this$1.this$0.getResources().getString(2131165360) + " " + Calculation_Act.alternativenbewertung2 + "\n\n" + this.this$1.this$0.getResources().getString(2131165184)));
                    }
                    else {
                        ((android.text.ClipboardManager)this.this$1.this$0.getSystemService("clipboard")).setText(String.valueOf(this.this$1.this$0.getResources().getString(2131165354)) + " " + Calculation_Act.teamanzahl + "\n" + this.this$1.this$0.getResources().getString(2131165352) + " " + Calculation_Act.ziel + "\n" + this.this$1.this$0.getResources().getString(2131165328) + " " + Calculation_Act.kriterien + "\n" + this.this$1.this$0.getResources().getString(2131165329) + " " + Calculation_Act.alternativenteam + "\n\n" + this.this$1.this$0.getResources().getString(2131165355) + " " + Calculation_Act.consistencyRatio + "%" + "\n" + this.this$1.this$0.getResources().getString(2131165329) + " " + Calculation_Act.alternativen + "\n\n" + this.this$1.this$0.getResources().getString(2131165358) + " " + Calculation_Act.kriterienlinks + "\n\n" + this.this$1.this$0.getResources().getString(2131165359) + " " + Calculation_Act.kriterienrechts + "\n\n" + this.this$1.this$0.getResources().getString(2131165360) + " " + Calculation_Act.kriterienbewertung + "\n\n" + this.this$1.this$0.getResources().getString(2131165361) + " " + Calculation_Act.kriterien + ":\n\n" + this.this$1.this$0.getResources().getString(2131165362) + " " + Calculation_Act.alternativenlinks + "\n" + this.this$1.this$0.getResources().getString(2131165363) + " " + Calculation_Act.alterntivenrechts + "\n\n" + this.this$1.this$0.getResources().getString(2131165360) + " " + Calculation_Act.alternativenbewertung2 + "\n\n" + this.this$1.this$0.getResources().getString(2131165184));
                    }
                    // The chooser opens after the clipboard write and uses a different title
                    // resource from the one the plain send button uses.
                    this.this$1.this$0.startActivity(Intent.createChooser(intent, this.this$1.this$0.getResources().getString(2131165295)));
                }
                else {
                    // Single report: like the team one, but without teamanzahl and
                    // alternativenteam, and with a different label resource before
                    // consistencyRatio.
                    intent.putExtra("android.intent.extra.TEXT", String.valueOf(this.this$1.this$0.getResources().getString(2131165352)) + " " + Calculation_Act.ziel + "\n" + this.this$1.this$0.getResources().getString(2131165328) + " " + Calculation_Act.kriterien + "\n" + this.this$1.this$0.getResources().getString(2131165356) + " " + Calculation_Act.consistencyRatio + "%" + "\n" + this.this$1.this$0.getResources().getString(2131165329) + " " + Calculation_Act.alternativen + "\n\n" + this.this$1.this$0.getResources().getString(2131165358) + " " + Calculation_Act.kriterienlinks + "\n\n" + this.this$1.this$0.getResources().getString(2131165359) + " " + Calculation_Act.kriterienrechts + "\n\n" + this.this$1.this$0.getResources().getString(2131165360) + " " + Calculation_Act.kriterienbewertung + "\n\n" + this.this$1.this$0.getResources().getString(2131165361) + " " + Calculation_Act.kriterien + ":\n\n" + this.this$1.this$0.getResources().getString(2131165362) + " " + Calculation_Act.alternativenlinks + "\n" + this.this$1.this$0.getResources().getString(2131165363) + " " + Calculation_Act.alterntivenrechts + "\n" + this.this$1.this$0.getResources().getString(2131165360) + " " + Calculation_Act.alternativenbewertung2 + "\n\n" + this.this$1.this$0.getResources().getString(2131165184));
                    // Same API 11 split as above, with the clipboard again receiving its own copy
                    // of the expression just built.
                    if (Build.VERSION.SDK_INT >= 11) {
                        ((ClipboardManager)this.this$1.this$0.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("", String.valueOf(this.this$1.this$0.getResources().getString(2131165352)) + " " + Calculation_Act.ziel + "\n" + this.this$1.this$0.getResources().getString(2131165328) + " " + Calculation_Act.kriterien + "\n" + this.this$1.this$0.getResources().getString(2131165356) + " " + Calculation_Act.consistencyRatio + "%" + "\n" + this.this$1.this$0.getResources().getString(2131165329) + " " + Calculation_Act.alternativen + "\n\n" + this.this$1.this$0.getResources().getString(2131165358) + " " + Calculation_Act.kriterienlinks + "\n\n" + this.this$1.this$0.getResources().getString(2131165359) + " " + Calculation_Act.kriterienrechts + "\n\n" + this.this$1.this$0.getResources().getString(2131165360) + " " + Calculation_Act.kriterienbewertung + "\n\n" + this.this$1.this$0.getResources().getString(2131165361) + " " + Calculation_Act.kriterien + ":\n\n" + this.this$1.this$0.getResources().getString(2131165362) + " " + Calculation_Act.alternativenlinks + "\n" + this.this$1.this$0.getResources().getString(2131165363) + " " + Calculation_Act.alterntivenrechts + "\n" + this.this$1.this$0.getResources().getString(2131165360) + " " + Calculation_Act.alternativenbewertung2 + "\n\n" + this.this$1.this$0.getResources().getString(2131165184)));
                    }
                    else {
                        ((android.text.ClipboardManager)this.this$1.this$0.getSystemService("clipboard")).setText(String.valueOf(this.this$1.this$0.getResources().getString(2131165352)) + " " + Calculation_Act.ziel + "\n" + this.this$1.this$0.getResources().getString(2131165328) + " " + Calculation_Act.kriterien + "\n" + this.this$1.this$0.getResources().getString(2131165356) + " " + Calculation_Act.consistencyRatio + "%" + "\n" + this.this$1.this$0.getResources().getString(2131165329) + " " + Calculation_Act.alternativen + "\n\n" + this.this$1.this$0.getResources().getString(2131165358) + " " + Calculation_Act.kriterienlinks + "\n\n" + this.this$1.this$0.getResources().getString(2131165359) + " " + Calculation_Act.kriterienrechts + "\n\n" + this.this$1.this$0.getResources().getString(2131165360) + " " + Calculation_Act.kriterienbewertung + "\n\n" + this.this$1.this$0.getResources().getString(2131165361) + " " + Calculation_Act.kriterien + ":\n\n" + this.this$1.this$0.getResources().getString(2131165362) + " " + Calculation_Act.alternativenlinks + "\n" + this.this$1.this$0.getResources().getString(2131165363) + " " + Calculation_Act.alterntivenrechts + "\n" + this.this$1.this$0.getResources().getString(2131165360) + " " + Calculation_Act.alternativenbewertung2 + "\n\n" + this.this$1.this$0.getResources().getString(2131165184));
                    }
                    this.this$1.this$0.startActivity(Intent.createChooser(intent, this.this$1.this$0.getResources().getString(2131165295)));
                }
                // Shown after either branch.
                Toast.makeText(this.this$1.this$0.getApplicationContext(), 2131165330, Toast.LENGTH_SHORT).show();
            }
        });
        // show returns at once; the button listeners run later, on the main thread.
        builder.show();
    	}else{
    		
    		// Reached when either TV flag equals 1; in this case the share dialog is never built.
    		Info.ShowInfo(this.this$0,100);
    		
    	}
    	
   }
    catch (NumberFormatException n) {
        // Shows an error dialog built from resources and ends the click; no share dialog follows.
        new AlertDialog.Builder(this.this$0).setTitle(2131165320).setMessage(2131165364).setIcon(2130837618).setPositiveButton(2131165321, null).show();
    }
    
}
}
