/*
 * Starts Start_Act on click, using the application context. Wave_Act is not finished, so it stays
 * on the back stack.
 */
package com.fenrivio.wave;

import android.content.Intent;
import android.view.View;

import com.fenrivio.startlite.Start_Act;

class Wave_Act$8
  implements View.OnClickListener
{
  final Wave_Act activity;

  Wave_Act$8(Wave_Act activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.activity.getApplicationContext(), Start_Act.class);
    this.activity.startActivity(intent);
  }
}
