/*
 * Stores this checkbox's state as the int preference "religion", 1 when checked and 0 when
 * unchecked; the share handlers read it with default 1 and replace entry 23 of the exported list
 * with "n" when it is 0.
 */
package com.fenrivio.wave;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class Wave_Act$2
  implements CompoundButton.OnCheckedChangeListener
{
  final Wave_Act activity;

  Wave_Act$2(Wave_Act activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked)
  {
    if (checked)
    {
      SharedPreferences.Editor editor = Wave_Act.prefs.edit();
      editor.putInt("religion", 1);
      editor.commit();
      return;
    }
    SharedPreferences.Editor editor = Wave_Act.prefs.edit();
    editor.putInt("religion", 0);
    editor.commit();
  }
}
