/*
 * Saves the imported wave as a list item when a folder row is tapped. It reads the folder value
 * and label from the row's TextViews and the item name from an EditText inside Wave_Act.d. It
 * builds a Wave_List_Item from "second_wave", the change flags and the result fields, and stores
 * it through Db_Wave. It then records the new id in prefs and in the activity, which switches
 * later saves to updateWave. Last, it rebuilds the directory list and its count.
 */
package com.fenrivio.wave;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivio.database.Db_Wave;
import com.fenrivio.pref.ArrayHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;

class Wave_Act$15
  implements AdapterView.OnItemClickListener
{
  final Wave_Act activity;

  Wave_Act$15(Wave_Act activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    String folderValue = ((TextView)view.findViewById(2131034227)).getText().toString();
    String folderLabel = ((TextView)view.findViewById(2131034236)).getText().toString();
    String name = ((EditText)Wave_Act.d.findViewById(2131034221)).getText().toString();
    // Only an exact empty string is rejected, with a toast and nothing saved; a name of spaces
    // passes.
    if (name.equals(""))
    {
      Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(2131165423), Toast.LENGTH_SHORT).show();
      return;
    }
    Db_Wave db = new Db_Wave(this.activity.getApplicationContext());
    ArrayHelper arrayHelper = new ArrayHelper(this.activity);
    this.activity.wave = new ArrayList();
    this.activity.wave = arrayHelper.getArray("second_wave");
    // The wave is stored as the list's toString form, for example "[a, b]".
    String waveText = this.activity.wave.toString();
    // Slot 0 of wave_change_get holds the changed result; the slots from 1 on hold the checkbox
    // flags. The list is saved to "wave_change" before it is turned into text.
    this.activity.wave_change_get.remove(0);
    this.activity.wave_change_get.add(0, String.valueOf(this.activity.wave_main_result_change));
    arrayHelper.saveArray("wave_change", this.activity.wave_change_get);
    String changeText = this.activity.wave_change_get.toString();
    GregorianCalendar calendar = new GregorianCalendar();
    // The pattern gives the weekday, day, month name, year, 24-hour time and zone offset, using
    // the default locale and time zone.
    String date = new SimpleDateFormat("EEE', 'dd' 'MMM' 'yyyy' 'HH:mm:ss' 'Z").format(calendar.getTime());
    // For example, wave_main_result_org 70 and wave_main_result_change 80 give "70 % <label>: 80
    // %".
    String resultText = String.valueOf(this.activity.wave_main_result_org) + " % " + this.activity.getResources().getString(2131165725) + ": " + String.valueOf(this.activity.wave_main_result_change) + " %";
    String factorText = this.activity.getResources().getString(2131165698) + ": " + this.activity.result_lebensfaktor + " %" + " " + this.activity.getResources().getString(2131165699) + ": " + this.activity.wave_lebensfaktor + " %";
    String typeText = this.activity.getResources().getString(2131165698) + ": " + this.activity.typ_you + " " + this.activity.getResources().getString(2131165699) + ": " + this.activity.typ_second;
    // addItem returns the new row's int id, which is kept as a string in "wave_item_id" and in the
    // activity.
    int itemId = db.addItem(new Wave_List_Item(name, resultText, factorText, typeText, changeText, date, waveText, folderLabel, folderValue));
    Wave_Act.prefs = PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext());
    SharedPreferences.Editor editor = Wave_Act.prefs.edit();
    // from_list 1 together with the id makes Wave_Act$13 call updateWave on the next save instead
    // of adding a duplicate.
    editor.putInt("from_list", 1);
    editor.putString("wave_item_id", String.valueOf(itemId));
    editor.commit();
    this.activity.wave_item_id = String.valueOf(itemId);
    this.activity.from_list = 1;
    // The directory list is rebuilt from GetDirectory and set on a new adapter. The count label is
    // then taken from the list view, so it includes the new item.
    Wave_Act.wave_directory_al = this.activity.GetDirectory();
    Wave_Act.wave_adapter = new Wave_Directory_Adapter(this.activity, Wave_Act.wave_directory_al);
    Wave_Act.lv_directory.setAdapter(Wave_Act.wave_adapter);
    Wave_Act.countfolder.setText(String.valueOf(Wave_Act.lv_directory.getCount()));
    Wave_Act.d.dismiss();
    Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(2131165416), Toast.LENGTH_SHORT).show();
  }
}
