/*
 * Recomputes the result and rebuilds the result views, showing an error dialog if a
 * NumberFormatException is thrown.
 */
package com.fenrivio.decision;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

class Calculation_Act$9 implements View.OnClickListener
{
    final Calculation_Act this$0;

    Calculation_Act$9(final Calculation_Act this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onClick(final View v) {
        try {
            // The computation runs before removeAllViews, so if it throws, the previous result
            // views stay on screen.
            this.this$0.berechneTeamEndergebnis();
            Calculation_Act.linearlayout = (LinearLayout)this.this$0.findViewById(2131034196);
            Calculation_Act.linearlayout.removeAllViews();
            this.this$0.createResultViews();
        }
        catch (NumberFormatException n) {
            new AlertDialog.Builder(this.this$0).setTitle(2131165320).setMessage(2131165364).setIcon(2130837618).setPositiveButton(2131165321, null).show();
        }
    }
}
