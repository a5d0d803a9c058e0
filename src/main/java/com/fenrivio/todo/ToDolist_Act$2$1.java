package com.fenrivio.todo;

import android.media.MediaPlayer;
import com.fenrivio.startlite.R;

class ToDolist_Act$2$1 implements MediaPlayer.OnCompletionListener{
	 final ToDolist_Act$2 outer;
	 ToDolist_Act$2$1(ToDolist_Act$2 outer){
		 this.outer=outer;
	 }
	/**
	 * Stops playback if still playing, resets the player and sets the stored row icon back to
	 * play.
	 */
	@Override
	public void onCompletion(MediaPlayer mediaPlayer1) {
		if(outer.activity.mediaPlayer!=null&&outer.activity.mediaPlayer.isPlaying()){
			outer.activity.mediaPlayer.stop();
		}
		outer.activity.mediaPlayer.reset();
		outer.activity.image.setImageDrawable(outer.activity.getResources().getDrawable(R.drawable.ild_play));
	}

}
