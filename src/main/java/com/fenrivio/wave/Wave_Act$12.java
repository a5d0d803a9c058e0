/*
 * Opens Wave_Directory_Act on click, with no extras. Wave_Act is not finished, so Back returns to
 * this screen.
 */
package com.fenrivio.wave;

import android.content.Intent;
import android.view.View;

class Wave_Act$12
  implements View.OnClickListener
{
  final Wave_Act activity;

  Wave_Act$12(Wave_Act activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.activity, Wave_Directory_Act.class);
    this.activity.startActivity(intent);
  }
}
