/*
 * Sends the current wave over Bluetooth. It copies the stored "wave" list and blanks entries 21
 * and 23 with "n" when the sex or religion prefs are 0. It then inserts the save flag at index 49
 * and writes the list to wave.txt. Last, it opens a chooser for a SEND intent limited to the
 * Bluetooth package. A saved profile and present storage are required, and each failed check shows
 * a toast.
 */
package com.fenrivio.wave;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.fenrivio.database.Db_ExportImportWaves;
import com.fenrivio.pref.ArrayHelper;
import com.fenrivio.pref.FileHandler;

import java.io.File;
import java.util.ArrayList;

class Wave_Act$11
  implements View.OnClickListener
{
  final Wave_Act activity;

  Wave_Act$11(Wave_Act activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    if (this.activity.profile_saved == 1)
    {
      if (!Db_ExportImportWaves.SdIsPresent())
      {
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(2131165367), Toast.LENGTH_SHORT).show();
        return;
      }
      // The prefs default to 1, so a checkbox that was never toggled leaves entries 21 and 23 as
      // they are and exports "100".
      this.activity.sex = Wave_Act.prefs.getInt("sex", 1);
      this.activity.religion = Wave_Act.prefs.getInt("religion", 1);
      this.activity.save = Wave_Act.prefs.getInt("save", 1);
      FileHandler fileHandler = new FileHandler(this.activity);
      ArrayHelper arrayHelper = new ArrayHelper(this.activity);
      ArrayList list = new ArrayList();
      list = arrayHelper.getArray("wave");
      if (this.activity.sex == 0)
      {
        // Removing and re-adding at the same index replaces the entry and keeps the list size.
        list.remove(21);
        list.add(21, "n");
      }
      if (this.activity.religion == 0)
      {
        list.remove(23);
        list.add(23, "n");
      }
      if (this.activity.save == 0) {
        // add without remove inserts at 49 and shifts any later entries up. For example, a
        // 49-entry list becomes 50 entries with the flag last, where Wave_Act$10 reads it with
        // get(49).
        list.add(49, "n");
      } else {
        list.add(49, "100");
      }
      fileHandler.WriteWave(list, "wave.txt", "/FenriVio/Decision_Premium/Wave/");
      Intent intent = new Intent("android.intent.action.SEND");
      Uri uri = Uri.fromFile(new File(Wave_Act.wavefileloc, "wave.txt"));
      intent.setType("*/*");
      // setPackage limits the SEND intent to the Bluetooth app, so the chooser offers no other
      // targets.
      intent.setPackage("com.android.bluetooth");
      intent.putExtra("android.intent.extra.STREAM", uri);
      this.activity.startActivity(Intent.createChooser(intent, this.activity.getResources().getString(2131165631)));
      this.activity.setResult(1, intent);
      return;
    }
    Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(2131165706), Toast.LENGTH_SHORT).show();
  }
}
