/*
 * Toggles one role checkbox. It writes "1" or "0" into wave_change_get and moves beziehungsmodus
 * by one. It moves wave_part_count_zero by 2, or by 6 when beziehungsmodus_onoff is 1. It then
 * recomputes through setWaveResult and shows the new wave_main_result in a toast.
 */
package com.fenrivio.wave;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

class Wave_Act$4
  implements CompoundButton.OnCheckedChangeListener
{
  final Wave_Act activity;
  private final CheckBox rolle;

  Wave_Act$4(Wave_Act activity, CheckBox rolle)
  {
    this.activity = activity;
    this.rolle = rolle;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked)
  {
    if (checked)
    {
      // The checkbox id is the index, shifted by one because slot 0 holds the changed result; for
      // example, id 2 writes slot 3.
      int index = rolle.getId();
      this.activity.wave_change_get.remove(index + 1);
      this.activity.wave_change_get.add(index + 1, "1");
      this.activity.beziehungsmodus = (-1 + this.activity.beziehungsmodus);
      if (this.activity.beziehungsmodus_onoff == 0)
      {
        this.activity.wave_part_count_zero = (-2 + this.activity.wave_part_count_zero);
      }
      else
      {
        // 6 is 2 plus the 4 per beziehungsmodus unit that Wave_Act$5 applies, so the order of
        // toggles does not matter. Start with beziehungsmodus B and count C. Switching the mode on
        // and then checking gives C+4B-6. Checking first and then switching on gives C-2+4(B-1),
        // which is the same value.
        this.activity.wave_part_count_zero = (-6 + this.activity.wave_part_count_zero);
      }
      this.activity.setWaveResult();
      Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(2131165687) + ": " + String.valueOf(this.activity.wave_main_result) + " %", Toast.LENGTH_SHORT).show();
      return;
    }
    int index = rolle.getId();
    this.activity.wave_change_get.remove(index + 1);
    this.activity.wave_change_get.add(index + 1, "0");
    // Unchecking undoes the checked branch exactly, so toggling twice restores both counters.
    this.activity.beziehungsmodus = (1 + this.activity.beziehungsmodus);
    if (this.activity.beziehungsmodus_onoff == 0)
    {
      this.activity.wave_part_count_zero = (2 + this.activity.wave_part_count_zero);
    }
    else
    {
      this.activity.wave_part_count_zero = (6 + this.activity.wave_part_count_zero);
    }
    this.activity.setWaveResult();
    Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(2131165687) + ": " + String.valueOf(this.activity.wave_main_result) + " %", Toast.LENGTH_SHORT).show();
  }
}
