/*
 * Returns from the calculation screen to DecisionTree_Act and resets the static counters of
 * DecisionTree_Act, Assessment_Act and Calculation_Act to 0.
 */
package com.fenrivio.decision;

import android.content.Intent;
import android.view.View;

class Calculation_Act$4 implements View.OnClickListener
{
    final Calculation_Act this$0;

    Calculation_Act$4(final Calculation_Act this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onClick(final View v) {
        this.this$0.finish();
        final Intent i = new Intent(this.this$0, DecisionTree_Act.class);
        this.this$0.startActivity(i);
        // These resets still happen before DecisionTree_Act starts up, because its lifecycle runs
        // on the main thread after this handler returns.
        DecisionTree_Act.counterid = 0;
        DecisionTree_Act.modelfromdirectory = 0;
        DecisionTree_Act.calccounterid = 0;
        Assessment_Act.calccounterid = 0;
        Calculation_Act.counterid = 0;
    }
}
