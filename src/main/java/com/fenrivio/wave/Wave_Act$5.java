/*
 * Switches beziehungsmodus_onoff. It writes the flag into slot 4 of wave_change_get and shifts
 * wave_part_count_zero by 4 times the current beziehungsmodus. It then recomputes through
 * setWaveResult and shows the result in a toast.
 */
package com.fenrivio.wave;

import android.widget.CompoundButton;
import android.widget.Toast;

class Wave_Act$5
  implements CompoundButton.OnCheckedChangeListener
{
  final Wave_Act activity;

  Wave_Act$5(Wave_Act activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked)
  {
    if (checked)
    {
      this.activity.wave_change_get.remove(4);
      this.activity.wave_change_get.add(4, "1");
      this.activity.beziehungsmodus_onoff = 1;
      // For example, beziehungsmodus 3 adds 12 here. Because Wave_Act$4 moves the count by 6
      // rather than 2 while the mode is on, unchecking later subtracts the matching amount.
      this.activity.wave_part_count_zero = (this.activity.wave_part_count_zero + 4 * this.activity.beziehungsmodus);
      this.activity.setWaveResult();
      Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(2131165687) + ": " + String.valueOf(this.activity.wave_main_result) + " %", Toast.LENGTH_SHORT).show();
      return;
    }
    this.activity.wave_change_get.remove(4);
    this.activity.wave_change_get.add(4, "0");
    this.activity.beziehungsmodus_onoff = 0;
    this.activity.wave_part_count_zero = (this.activity.wave_part_count_zero - 4 * this.activity.beziehungsmodus);
    this.activity.setWaveResult();
    Toast.makeText(this.activity.getApplicationContext(), "Wellenl\u00e4nge: " + String.valueOf(this.activity.wave_main_result) + " %", Toast.LENGTH_SHORT).show();
  }
}
