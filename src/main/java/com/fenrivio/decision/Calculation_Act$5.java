/*
 * Opens Result_Act on top of the calculation screen, which stays in the back stack beneath it.
 */
package com.fenrivio.decision;

import android.content.Intent;
import android.view.View;

class Calculation_Act$5 implements View.OnClickListener
{
    final Calculation_Act this$0;

    Calculation_Act$5(final Calculation_Act this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onClick(final View v) {
        final Intent i = new Intent(this.this$0, Result_Act.class);
        this.this$0.startActivity(i);
    }
}
