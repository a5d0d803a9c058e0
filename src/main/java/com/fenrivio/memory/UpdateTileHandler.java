/*
 * Receives the delayed message posted by ButtonListener and, under the shared lock, compares the
 * two turned cards. A match hides both buttons and counts a pair. When the pair count reaches the
 * level's total, it saves the attempt count as the new minimum under that level's preferences key
 * if it is lower or none is saved, updates the "Min" label and shows a congratulation toast. A
 * mismatch turns both cards face down again. Either way, both turned cards are cleared so the next
 * tap starts a new attempt.
 */
package com.fenrivio.memory;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivio.startlite.R;

class UpdateTileHandler
		extends Handler
{
	final Memory_Act activity;

	UpdateTileHandler(Memory_Act act)
	{
		activity = act;
	}

	public void checkTiles()
	{
		// Cards match when both cells hold the same pair index from loadTiles.
		if (activity.tiles[activity.secondtile.x][activity.secondtile.y] == activity.tiles[activity.firsttile.x][activity.firsttile.y])
		{
			// INVISIBLE keeps the buttons' space, so the rest of the grid does not shift.
			activity.firsttile.button.setVisibility(View.INVISIBLE);
			activity.secondtile.button.setVisibility(View.INVISIBLE);
			activity.count_tiles_ok += 1;

			// A last_value of 0 means no minimum is saved yet; the else branch below then saves
			// the finished score without comparing.
			if(activity.last_value != 0){
				switch(activity.type_count){
					case 1:
						// Each target is cols * rows / 2 for the level, e.g. level 4 is 5 x 6 = 30
						// cells, so 15 pairs ends it.
						if(activity.count_tiles_ok == 8){
							// Only a strictly lower count replaces the record; an equal count
							// leaves it as is.
							if(activity.attempt_count < activity.last_value){
								SharedPreferences.Editor edit = Memory_Act.prefs.edit();
								edit.putString("score4_4memory", String.valueOf(activity.attempt_count));
								// commit writes the preference synchronously before the label is
								// updated.
								edit.commit();
								activity.lastScore=(TextView)activity.findViewById(R.id.tb2);
								activity.lastScore.setText("Min: " + activity.attempt_count);
							}
							// The toast shows whenever the game is finished, whether or not a new
							// record was set.
							Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.memory_congrat), Toast.LENGTH_SHORT).show();
						}
					break;

					case 2:
						if(activity.count_tiles_ok == 10){
							if(activity.attempt_count < activity.last_value){
								SharedPreferences.Editor edit = Memory_Act.prefs.edit();
								edit.putString("score4_5memory", String.valueOf(activity.attempt_count));
								edit.commit();
								activity.lastScore=(TextView)activity.findViewById(R.id.tb2);
								activity.lastScore.setText("Min: " + activity.attempt_count);
							}
							Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.memory_congrat), Toast.LENGTH_SHORT).show();
						}
					break;

					case 3:
						if(activity.count_tiles_ok == 12){
							if(activity.attempt_count < activity.last_value){
								SharedPreferences.Editor edit = Memory_Act.prefs.edit();
								edit.putString("score4_6memory", String.valueOf(activity.attempt_count));
								edit.commit();
								activity.lastScore=(TextView)activity.findViewById(R.id.tb2);
								activity.lastScore.setText("Min: " + activity.attempt_count);
							}
							Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.memory_congrat), Toast.LENGTH_SHORT).show();
						}
					break;

					case 4:
						if(activity.count_tiles_ok == 15){
							if(activity.attempt_count < activity.last_value){
								SharedPreferences.Editor edit = Memory_Act.prefs.edit();
								edit.putString("score5_6memory", String.valueOf(activity.attempt_count));
								edit.commit();
								activity.lastScore=(TextView)activity.findViewById(R.id.tb2);
								activity.lastScore.setText("Min: " + activity.attempt_count);
							}
							Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.memory_congrat), Toast.LENGTH_SHORT).show();
						}
					break;

					case 5:
						if(activity.count_tiles_ok == 18){
							if(activity.attempt_count < activity.last_value){
								SharedPreferences.Editor edit = Memory_Act.prefs.edit();
								edit.putString("score6_6memory", String.valueOf(activity.attempt_count));
								edit.commit();
								activity.lastScore=(TextView)activity.findViewById(R.id.tb2);
								activity.lastScore.setText("Min: " + activity.attempt_count);
							}
							Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.memory_congrat), Toast.LENGTH_SHORT).show();
						}
						break;
				}
			}else{
				switch(activity.type_count){
					case 1:
						if(activity.count_tiles_ok == 8){
							SharedPreferences.Editor edit = Memory_Act.prefs.edit();
							edit.putString("score4_4memory", String.valueOf(activity.attempt_count));
							edit.commit();
							activity.lastScore=(TextView)activity.findViewById(R.id.tb2);
							activity.lastScore.setText("Min: " + activity.attempt_count);
							Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.memory_congrat), Toast.LENGTH_SHORT).show();

						}
						break;

					case 2:
						if(activity.count_tiles_ok == 10){
							SharedPreferences.Editor edit = Memory_Act.prefs.edit();
							edit.putString("score4_5memory", String.valueOf(activity.attempt_count));
							edit.commit();
							activity.lastScore=(TextView)activity.findViewById(R.id.tb2);
							activity.lastScore.setText("Min: " + activity.attempt_count);
							Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.memory_congrat), Toast.LENGTH_SHORT).show();
						}
						break;

					case 3:
						if(activity.count_tiles_ok == 12){
							SharedPreferences.Editor edit = Memory_Act.prefs.edit();
							edit.putString("score4_6memory", String.valueOf(activity.attempt_count));
							edit.commit();
							activity.lastScore=(TextView)activity.findViewById(R.id.tb2);
							activity.lastScore.setText("Min: " + activity.attempt_count);
							Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.memory_congrat), Toast.LENGTH_SHORT).show();
						}
						break;

					case 4:
						if(activity.count_tiles_ok == 15){
							SharedPreferences.Editor edit = Memory_Act.prefs.edit();
							edit.putString("score5_6memory", String.valueOf(activity.attempt_count));
							edit.commit();
							activity.lastScore=(TextView)activity.findViewById(R.id.tb2);
							activity.lastScore.setText("Min: " + activity.attempt_count);
							Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.memory_congrat), Toast.LENGTH_SHORT).show();
						}
						break;

					case 5:
						if(activity.count_tiles_ok == 18){
							SharedPreferences.Editor edit = Memory_Act.prefs.edit();
							edit.putString("score6_6memory", String.valueOf(activity.attempt_count));
							edit.commit();
							activity.lastScore=(TextView)activity.findViewById(R.id.tb2);
							activity.lastScore.setText("Min: " + activity.attempt_count);
							Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.memory_congrat), Toast.LENGTH_SHORT).show();
						}
						break;
				}
			}

		}
		else
		{

			// On a mismatch, both cards go back to the card-back image and stay clickable.
			activity.secondtile.button.setBackgroundDrawable(activity.memory_img);
			activity.firsttile.button.setBackgroundDrawable(activity.memory_img);
		}

		// Clearing both cards lets ButtonListener.onClick accept taps again.
		activity.firsttile = null;
		activity.secondtile = null;
	}

	/**
	 * Runs on the main thread, where the handler was created in onCreate, so touching views here
	 * is allowed.
	 */
	public void handleMessage(Message msg)
	{
		synchronized (Memory_Act.lock)
		{
			try
			{
				checkTiles();
			}
			catch (Exception e)
			{
				// Even when checkTiles throws, both cards are cleared so that taps are not blocked
				// for good.
				activity.firsttile = null;
				activity.secondtile = null;
			}
		}
	}
}
