/*
 * Shares the current wave through any app that accepts text/plain, such as mail. It builds the
 * same export list as the Bluetooth handler: entries 21 and 23 are blanked by the prefs and the
 * save flag is inserted at index 49. It writes the list to wave.txt and checks that the file
 * exists and is readable. Only then does it open a SEND chooser with a subject, a body text and
 * the file as stream. A saved profile and present storage are required first.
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

class Wave_Act$14
  implements View.OnClickListener
{
  final Wave_Act activity;

  Wave_Act$14(Wave_Act activity)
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
      // The prefs default to 1, so only an explicit 0 blanks an entry or exports "n" as the save
      // flag.
      this.activity.sex = Wave_Act.prefs.getInt("sex", 1);
      this.activity.religion = Wave_Act.prefs.getInt("religion", 1);
      this.activity.save = Wave_Act.prefs.getInt("save", 1);
      FileHandler fileHandler = new FileHandler(this.activity);
      ArrayHelper arrayHelper = new ArrayHelper(this.activity);
      ArrayList list = new ArrayList();
      list = arrayHelper.getArray("wave");
      if (this.activity.sex == 0)
      {
        list.remove(21);
        list.add(21, "n");
      }
      if (this.activity.religion == 0)
      {
        list.remove(23);
        list.add(23, "n");
      }
      // The flag inserted at index 49 is what Wave_Act$10 reads on import to set second_save.
      if (this.activity.save == 0) {
        list.add(49, "n");
      } else {
        list.add(49, "100");
      }
      fileHandler.WriteWave(list, "wave.txt", "/FenriVio/Decision_Premium/Wave/");
      File file = new File(Wave_Act.wavefileloc, "wave.txt");
      // The file is checked after writing, so a write that left no readable file shows a toast and
      // no chooser opens.
      if ((!file.exists()) || (!file.canRead()))
      {
        Toast.makeText(this.activity, this.activity.getResources().getString(2131165708), Toast.LENGTH_SHORT).show();
        return;
      }
      Intent intent = new Intent("android.intent.action.SEND");
      // An empty EXTRA_EMAIL leaves the recipient open for the user to fill in.
      intent.putExtra("android.intent.extra.EMAIL", "");
      intent.putExtra("android.intent.extra.SUBJECT", this.activity.getResources().getString(2131165687));
      intent.putExtra("android.intent.extra.TEXT", this.activity.getResources().getString(2131165184));
      intent.setType("text/plain");
      intent.putExtra("android.intent.extra.STREAM", Uri.parse("file://" + file));
      this.activity.startActivity(Intent.createChooser(intent, this.activity.getResources().getString(2131165295)));
      return;
    }
    Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(2131165706), Toast.LENGTH_SHORT).show();
  }
}
