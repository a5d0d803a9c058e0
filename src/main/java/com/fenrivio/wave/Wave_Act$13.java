package com.fenrivio.wave;

import android.view.View;
import android.widget.Toast;

class Wave_Act$13
  implements View.OnClickListener
{
  final Wave_Act activity;

  Wave_Act$13(Wave_Act activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    if (this.activity.profile_saved != 1)
    {
      Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(2131165706), Toast.LENGTH_SHORT).show();
      return;
    }
    // A wave opened from the list updates its existing entry instead of asking for a folder.
    if (this.activity.from_list == 1)
    {
      this.activity.updateWave();
      return;
    }
    // Start_Act stores second_save 0 and an import sets it from the sender's flag, so only a
    // received wave whose sender allows it is saved.
    if (Wave_Act.prefs.getInt("second_save", 1) == 1)
    {
      String title = this.activity.getResources().getString(2131165684);
      int layout = 2130903053;
      this.activity.AddToFolder(2130837554, title, layout);
      return;
    }
    Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(2131165707), Toast.LENGTH_SHORT).show();
  }
}
