/*
 * Removes groups of child views from linearlayout2, one group of anzahlalternativen + 1 views per
 * unit of the number typed into the EditText, and lowers anzahlentscheider through
 * Calculation_Act.setAnzahlTeam. When the count is 0 afterwards, the result is recomputed and the
 * result views are rebuilt, and flagtext is set to a string resource different from the one
 * Calculation_Act$7 uses.
 */
package com.fenrivio.decision;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

class Calculation_Act$8 implements View.OnClickListener
{
    final Calculation_Act this$0;

    Calculation_Act$8(final Calculation_Act this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onClick(final View v) {
        final EditText anzahlrm = (EditText)this.this$0.findViewById(2131034191);
        if (anzahlrm.getText().toString().trim().length() == 0) {
            new AlertDialog.Builder(this.this$0).setTitle(2131165320).setMessage(2131165365).setIcon(2130837618).setPositiveButton(2131165321, null).show();
        }
        else {
            final int Anzahl;
            try {
                Anzahl = Integer.valueOf(anzahlrm.getText().toString().trim());
            }
            catch (NumberFormatException n) {
                new AlertDialog.Builder(this.this$0).setTitle(2131165320).setMessage(2131165365).setIcon(2130837618).setPositiveButton(2131165321, null).show();
                // Unlike blank input, an unparsable number returns here and skips the recompute
                // and the count refresh.
                return;
            }
            // letzte is the last child index when linearlayout2 holds anzahlalternativen + 1 views
            // per unit of anzahlentscheider: with 2 and 3 alternatives it is 2*3+2-1 = 7. Removing
            // Anzahl 1 gives 1*3+1 = 4 views, so indices 7 down to 4 go.
            final int letzte = Calculation_Act.anzahlentscheider * DecisionTree_Act.anzahlalternativen + Calculation_Act.anzahlentscheider - 1;
            final int anzahlviewsZuloeschen = Anzahl * DecisionTree_Act.anzahlalternativen + Anzahl;
            // Removal happens only when anzahlentscheider is nonzero and Anzahl does not exceed
            // it; a larger Anzahl removes nothing and shows no message.
            if (Calculation_Act.anzahlentscheider != 0 && Anzahl <= Calculation_Act.anzahlentscheider) {
                // Counting down from the end keeps the lower indices pointing at the same views
                // after each removal.
                for (int i = letzte; i > letzte - anzahlviewsZuloeschen; --i) {
                    Calculation_Act.linearlayout2.removeViewAt(i);
                }
                Calculation_Act.setAnzahlTeam(Calculation_Act.anzahlentscheider - Anzahl);
            }
        }
        // Also reached after blank input, so a zero count still triggers the recompute even after
        // the error dialog.
        if (Calculation_Act.anzahlentscheider == 0) {
            try {
                this.this$0.berechneTeamEndergebnis();
                Calculation_Act.linearlayout = (LinearLayout)this.this$0.findViewById(2131034196);
                Calculation_Act.linearlayout.removeAllViews();
                this.this$0.createResultViews();
            }
            catch (NumberFormatException n) {
                new AlertDialog.Builder(this.this$0).setTitle(2131165320).setMessage(2131165364).setIcon(2130837618).setPositiveButton(2131165321, null).show();
            }
        }
        Calculation_Act.anzahlweitererent = (TextView)this.this$0.findViewById(2131034202);
        Calculation_Act.anzahlweitererent.setText(String.valueOf(Calculation_Act.anzahlentscheider));
        if (Calculation_Act.anzahlentscheider == 0) {
            Calculation_Act.flagtext = (TextView)this.this$0.findViewById(2131034185);
            Calculation_Act.flagtext.setText(2131165344);
        }
    }
}
