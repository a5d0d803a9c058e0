/*
 * Stores this checkbox's state as the int preference "save", 1 when checked and 0 when unchecked.
 * The exporters turn it into "100" or "n" at index 49, and Wave_Act$10 maps "n" to second_save 0.
 */
package com.fenrivio.wave;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class Wave_Act$3
  implements CompoundButton.OnCheckedChangeListener
{
  final Wave_Act activity;

  Wave_Act$3(Wave_Act activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked)
  {
    if (checked)
    {
      SharedPreferences.Editor editor = Wave_Act.prefs.edit();
      editor.putInt("save", 1);
      editor.commit();
      return;
    }
    SharedPreferences.Editor editor = Wave_Act.prefs.edit();
    editor.putInt("save", 0);
    editor.commit();
  }
}
