/*
 * Shares the feed URL. If MyRSSList_Act.feedUrl is null it only shows a toast. Otherwise it builds
 * a plain-text ACTION_SEND intent and puts the same text on the clipboard. That text is the
 * fenrivio_link string, a blank line, the URL, another blank line and the my_rss string. Finally
 * it opens a chooser.
 */
package com.fenrivio.rssmodel;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.fenrivio.startlite.R;

class ShareClickListener implements View.OnClickListener {

	final MyRSSList_Act activity;
	
	ShareClickListener(MyRSSList_Act myRSSList_Act) {
		 activity = myRSSList_Act;
	}
	
	@SuppressLint({ "NewApi", "NewApi", "NewApi", "NewApi", "ServiceCast" })
	@Override
	public void onClick(View v) {
		
		// Only null is rejected; an empty URL string is still shared.
		if (MyRSSList_Act.feedUrl == null) {
			Toast.makeText(activity.getApplicationContext(), R.string.getUrlfirst, Toast.LENGTH_SHORT).show();
		} else {
			Intent i = new Intent(android.content.Intent.ACTION_SEND);
			// EXTRA_EMAIL gets an empty string, so no recipient is pre-filled.
			i.putExtra(Intent.EXTRA_EMAIL, "");
			i.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.shareMyRSS));
			String sLink = activity.getResources().getString(R.string.fenrivio_link);
			// With a link of "L", a URL of "U" and a trailer of "T", the text is "L\n\nU\n\nT";
			// the clipboard receives the identical string.
			i.putExtra(Intent.EXTRA_TEXT, sLink + "\n\n" + MyRSSList_Act.feedUrl + "\n\n" + activity.getResources().getString(R.string.my_rss));
			i.setType("text/plain");
			
			int currentapiVersion = Build.VERSION.SDK_INT;
			// HONEYCOMB is API level 11. From there on the content ClipboardManager and ClipData
			// are used, and below it the older android.text.ClipboardManager.
			if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB){
				// send data to clipboard to use in any new document
	            ClipboardManager clip = (ClipboardManager)
	            
	            activity.getSystemService(Context.CLIPBOARD_SERVICE);
	            ClipData myClip;
	            
	                // The clip label is empty; only the text matters to a paste.
	                myClip = ClipData.newPlainText("", sLink + "\n\n" + MyRSSList_Act.feedUrl + "\n\n" + activity.getResources().getString(R.string.my_rss));
	                clip.setPrimaryClip(myClip);
	        } else {
	        	 android.text.ClipboardManager clipboard = (android.text.ClipboardManager) 
				            
	        	 activity.getSystemService(Context.CLIPBOARD_SERVICE);
				
				 clipboard.setText(sLink + "\n\n" + MyRSSList_Act.feedUrl + "\n\n" + activity.getResources().getString(R.string.my_rss));
	        }
			
			// The toast appears before the chooser opens, because the copy has already happened.
			Toast.makeText(activity.getApplicationContext(), R.string.copied_to_Clipboard, Toast.LENGTH_SHORT).show();
			
			
			// The chooser title is taken from the action_settings string resource.
			activity.startActivity(Intent.createChooser(i, activity.getResources().getString(R.string.action_settings)));
		}
		
	}

}
