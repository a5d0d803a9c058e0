/*
 * Closes the calculation screen without resetting any static state, returning to the activity
 * below it.
 */
package com.fenrivio.decision;

import android.view.View;

class Calculation_Act$6 implements View.OnClickListener
{
    final Calculation_Act this$0;

    Calculation_Act$6(final Calculation_Act this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onClick(final View v) {
        this.this$0.finish();
    }
}
