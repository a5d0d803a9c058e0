/*
 * Toggles one checkbox of a second group. It writes "1" or "0" into wave_change_get at slot 5 plus
 * the checkbox id and lowers wave_part_count_zero by 1 on check, or raises it by 1 on uncheck. It
 * then recomputes through setWaveResult and shows the result in a toast.
 */
package com.fenrivio.wave;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

class Wave_Act$6
  implements CompoundButton.OnCheckedChangeListener
{
  final Wave_Act activity;
  private final CheckBox right;

  Wave_Act$6(Wave_Act activity, CheckBox right)
  {
    this.activity = activity;
    this.right = right;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked)
  {
    if (checked)
    {
      // The offset 5 places this group after slot 4, which Wave_Act$5 uses; for example, id 0
      // writes slot 5 and id 3 writes slot 8.
      int index = 5 + right.getId();
      this.activity.wave_change_get.remove(index);
      this.activity.wave_change_get.add(index, "1");
      this.activity.wave_part_count_zero = (-1 + this.activity.wave_part_count_zero);
      this.activity.setWaveResult();
      Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(2131165687) + ": " + String.valueOf(this.activity.wave_main_result) + " %", Toast.LENGTH_SHORT).show();
      return;
    }
    int index = 5 + right.getId();
    this.activity.wave_change_get.remove(index);
    this.activity.wave_change_get.add(index, "0");
    this.activity.wave_part_count_zero = (1 + this.activity.wave_part_count_zero);
    this.activity.setWaveResult();
    Toast.makeText(this.activity.getApplicationContext(), "Wellenl\u00e4nge: " + String.valueOf(this.activity.wave_main_result) + " %", Toast.LENGTH_SHORT).show();
  }
}
