/*
 * Calls Info.ShowInfo with Wave_Act as context and 35 as the entry number when clicked.
 */
package com.fenrivio.wave;

import android.view.View;

import com.fenrivio.startlite.Info;

class Wave_Act$7
  implements View.OnClickListener
{
  final Wave_Act activity;

  Wave_Act$7(Wave_Act activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    Info.ShowInfo(this.activity, 35);
  }
}
