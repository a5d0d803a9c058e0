/*
 * Imports a wave received over Bluetooth. When a profile is saved and storage is present, it reads
 * wave.txt from the Bluetooth folder through FileHandler and saves the list under "second_wave".
 * It then deletes the file, sets the wave flags in prefs and restarts Wave_Act so the screen shows
 * the imported values. A missing storage or a missing file shows a toast and calls showChooser.
 * Without a saved profile, it only shows a toast.
 */
package com.fenrivio.wave;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.fenrivio.database.Db_ExportImportWaves;
import com.fenrivio.pref.ArrayHelper;
import com.fenrivio.pref.FileHandler;

import java.util.ArrayList;

class Wave_Act$10
  implements View.OnClickListener
{
  final Wave_Act activity;

  Wave_Act$10(Wave_Act activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    // Only profile_saved == 1 allows an import; any other value falls through to the final toast.
    if (this.activity.profile_saved == 1)
    {
      if (!Db_ExportImportWaves.SdIsPresent())
      {
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(2131165367), Toast.LENGTH_SHORT).show();
        this.activity.showChooser();
        return;
      }
      FileHandler fileHandler = new FileHandler(this.activity);
      // A null result means the file could not be read, which leads to the toast that names
      // wave.txt.
      if (fileHandler.ReadWave("/Bluetooth/wave.txt") != null)
      {
        ArrayHelper arrayHelper = new ArrayHelper(this.activity);
        ArrayList list = new ArrayList();
        list = fileHandler.ReadWave("/Bluetooth/wave.txt");
        arrayHelper.saveArray("second_wave", list);
        // The file is removed once its list is stored, so the next click does not find the same
        // file again.
        fileHandler.DeleteFile("/Bluetooth/wave.txt");
        SharedPreferences.Editor editor = Wave_Act.prefs.edit();
        editor.putInt("wave_saved", 1);
        // from_list 0 marks the wave as not yet stored as a list item; Wave_Act$15 sets it to 1
        // after saving.
        editor.putInt("from_list", 0);
        // Entry 49 carries the sender's "save" flag, which the exporters write as "n" or "100".
        // "n" gives second_save 0 and any other value gives 1. The list needs at least 50 entries,
        // or get(49) throws IndexOutOfBoundsException.
        if (((String)list.get(49)).equals("n")) {
          editor.putInt("second_save", 0);
        } else {
          editor.putInt("second_save", 1);
        }
        editor.commit();
        // finish, then restart with FLAG_ACTIVITY_NO_ANIMATION and no pending transition,
        // reloads this screen in place with the imported values.
        this.activity.finish();
        Intent intent = new Intent(this.activity, Wave_Act.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        this.activity.overridePendingTransition(0, 0);
        this.activity.startActivity(intent);
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(2131165705), Toast.LENGTH_SHORT).show();
        return;
      }
      Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(2131165596) + " " + "(wave.txt)", Toast.LENGTH_SHORT).show();
      this.activity.showChooser();
      return;
    }
    Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(2131165706), Toast.LENGTH_SHORT).show();
  }
}
