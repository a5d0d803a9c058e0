/*
 * Passes the number typed into an EditText to Calculation_Act.createNewViews; blank or non-integer
 * input shows an error dialog instead. Afterwards the count TextView is always refreshed from
 * anzahlentscheider, and when that count is positive flagtext is set to a string resource.
 */
package com.fenrivio.decision;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class Calculation_Act$7 implements View.OnClickListener
{
    final Calculation_Act this$0;

    Calculation_Act$7(final Calculation_Act this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onClick(final View v) {
        final EditText anzahlweitererent = (EditText)this.this$0.findViewById(2131034191);
        if (anzahlweitererent.getText().toString().trim().length() == 0) {
            new AlertDialog.Builder(this.this$0).setTitle(this.this$0.getResources().getString(2131165320)).setMessage(this.this$0.getResources().getString(2131165365)).setIcon(2130837618).setPositiveButton("OK", null).show();
        }
        else {
            Integer zahl = null;
            try {
                // Integer.valueOf accepts a leading sign, so "-2" or "+2" is passed on as a
                // number.
                zahl = Integer.valueOf(anzahlweitererent.getText().toString().trim());
            }
            catch (NumberFormatException e) {
                new AlertDialog.Builder(this.this$0).setTitle(this.this$0.getResources().getString(2131165320)).setMessage(this.this$0.getResources().getString(2131165365)).setIcon(2130837618).setPositiveButton("OK", null).show();
            }
            // zahl stays null only when parsing failed, so one click never shows the error dialog
            // and also calls createNewViews.
            if (zahl != null) {
                this.this$0.createNewViews(zahl);
            }
        }
        // This refresh runs even after an error dialog, and then shows the unchanged count.
        Calculation_Act.anzahlweitererent = (TextView)this.this$0.findViewById(2131034202);
        Calculation_Act.anzahlweitererent.setText(String.valueOf(Calculation_Act.anzahlentscheider));
        if (Calculation_Act.anzahlentscheider > 0) {
            Calculation_Act.flagtext = (TextView)this.this$0.findViewById(2131034185);
            Calculation_Act.flagtext.setText(2131165345);
        }
    }
}
