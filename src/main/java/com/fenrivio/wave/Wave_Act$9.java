/*
 * Shows a toast, finishes Wave_Act and starts Wave_Create_Act. Because this screen is finished
 * first, returning from the create screen does not land on it.
 */
package com.fenrivio.wave;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class Wave_Act$9
  implements View.OnClickListener
{
  final Wave_Act activity;

  Wave_Act$9(Wave_Act activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(2131165704), Toast.LENGTH_SHORT).show();
    this.activity.finish();
    Intent intent = new Intent(this.activity, Wave_Create_Act.class);
    this.activity.startActivity(intent);
  }
}
