package com.fenrivio.todo;

import android.content.DialogInterface;

class ToDolist_Act$17 implements DialogInterface.OnClickListener{
	final ToDolist_Act activity;
	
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

	ToDolist_Act$17(ToDolist_Act toolbar, String subjecttxt, String reasontxt, String valuetxt,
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
		   			// The dialog and button arguments are ignored, so every button wired to this
		   			// listener sends the same data.
		   			activity.SendData("", subjecttxt, reasontxt,
		   					valuetxt, todoprogresstxt, datetxt,
		   					intro, empfehlen, reason, value, todoprogress,
		   					datetime, audiourl,0);			
		   	}
		

}
