/*
 * Handles taps on card buttons by showing the tapped cell's image and recording it as the first or
 * second turned card on the activity. A second, different cell counts an attempt and, after 1.3
 * seconds, posts a message to the activity's handler, which compares the pair; all of this runs
 * under the activity's shared lock.
 */
package com.fenrivio.memory;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenrivio.startlite.R;

import java.util.Timer;
import java.util.TimerTask;

class ButtonListener
		implements View.OnClickListener
{
	final Memory_Act activity;

	ButtonListener(Memory_Act act)
	{
		activity = act;
	}

	private void turn_Tile(Button btn, int col, int row)
	{
		btn.setBackgroundDrawable((Drawable)activity.images.get(activity.tiles[col][row]));
		if (activity.firsttile == null)
		{
			activity.firsttile = new Tile(btn, col, row);
		}
		else if ((activity.firsttile.x != col) || (activity.firsttile.y != row))
		{
			activity.secondtile = new Tile(btn, col, row);

			activity.attempt_count += 1;

			Resources res = activity.getResources();
			String txt_score = res.getString(R.string.game_score);
			((TextView)activity.findViewById(R.id.tb)).setText(new StringBuilder(txt_score).append(": ").append(activity.attempt_count).toString());
			// compare both cards after a short delay
			final Timer timer = new Timer(false);
			TimerTask task = new TimerTask()
			{
				public void run()
				{
					timer.cancel();
					try
					{
						synchronized (Memory_Act.lock)
						{
							activity.handler.sendEmptyMessage(0);
						}
					}
					catch (Exception e)
					{
						return;
					}
				}
			};
			timer.schedule(task, 1300L);
		}
	}

	public void onClick(View view)
	{
		synchronized (Memory_Act.lock)
		{
			// Taps are ignored while two cards are turned, until the handler clears both.
			if ((activity.firsttile == null) || (activity.secondtile == null))
			{
				int id = view.getId();
				// Ids are built as col * 100 + row, so id 302 gives column 3, row 2.
				int col = id / 100;
				int row = id % 100;
				turn_Tile((Button)view, col, row);
			}
		}
	}
}
