/*
 * Dialog button handler that forwards the twelve strings captured at construction to
 * activity.SendData with an empty first argument. The last argument is 1 when
 * activity.audio_status is 1 and 0 otherwise; in the 0 case a short toast with the
 * ild_audiourlerror text follows the call.
 */
package com.fenrivio.todo;

import android.content.DialogInterface;
import android.widget.Toast;
import com.fenrivio.startlite.R;

class ToDolist_Act$16 implements DialogInterface.OnClickListener{
	final ToDolist_Act activity;
	
	/**
	 * The values are fixed when the listener is built, so activity changes made after the dialog
	 * opens are not sent.
	 */
	private final String subjecttxt;
	private final String reasontxt;
	private final String valuetxt;
	private final String todoprogresstxt;
	private final String datetxt;
	private final String intro;
	private final String empfehlen;
	private final String reason;
	private final String value;
	private final String todoprogress;
	private final String datetime;
	private final String audiourl;
	
	ToDolist_Act$16(ToDolist_Act toolbar, String subjecttxt, String reasontxt, String valuetxt,
			String todoprogresstxt, String datetxt, String intro, String empfehlen, String reason,
			String value, String todoprogress, String datetime, String audiourl){
		this.activity=toolbar;
		this.subjecttxt = subjecttxt;
		this.reasontxt = reasontxt;
		this.valuetxt = valuetxt;
		this.todoprogresstxt = todoprogresstxt;
		this.datetxt = datetxt;
		this.intro = intro;
		this.empfehlen = empfehlen;
		this.reason = reason;
		this.value = value;
		this.todoprogress = todoprogress;		
		this.datetime = datetime;
		this.audiourl = audiourl;
	}
	public void onClick(DialogInterface dialog, int which) {
		// audio_status is read at click time, not when the listener is constructed.
		if(activity.audio_status==1){
			activity.SendData("", subjecttxt, reasontxt,
					valuetxt, todoprogresstxt, datetxt,
					intro, empfehlen, reason, value, todoprogress,
					datetime, audiourl,1);
 			 		   			 		   				
 		}else{
 			activity.SendData("", subjecttxt, reasontxt,
 					valuetxt, todoprogresstxt, datetxt,
 					intro, empfehlen, reason, value, todoprogress,
 					datetime, audiourl,0);
	   		Toast.makeText(activity, R.string.ild_audiourlerror, Toast.LENGTH_SHORT).show();
	   			
 		}
		
	}

}
