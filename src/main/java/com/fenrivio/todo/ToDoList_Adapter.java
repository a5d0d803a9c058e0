package com.fenrivio.todo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;
import com.fenrivio.startlite.R;

public class ToDoList_Adapter extends BaseAdapter{
	/**
	 * Shown rows. Being static, it is shared by every instance of this adapter, so constructing a
	 * second adapter or filtering through one replaces what all of them count and draw.
	 */
	private static ArrayList itemDetailsrrayList;
	private LayoutInflater l_Inflater;
	/**
	 * Full list from the constructor; filter always starts from it, so a second query does not
	 * narrow the result of the first.
	 */
	private ArrayList allItems;
	/**
	 * Each icon array holds one drawable, so the index getImageNumber()-1 is valid only when the
	 * item's image number is 1; an unset number (0) gives index -1 and an
	 * ArrayIndexOutOfBoundsException.
	 */
	private Integer[] imgid = {
			R.drawable.ic_d1, };
	private Integer[] imgid2 = {
			R.drawable.ic_e1, };
	private Integer[] imgid3 = {
			R.drawable.ic_g1, };
	private Integer[] imgid4 = {
			R.drawable.ic_h1, };
	private Integer[] imgid5 = {
			R.drawable.ic_i1, };
	private Integer[] imgid6 = {
			R.drawable.ic_k1, };
	private Integer[] imgid7 = {
			R.drawable.ic_l1, };
	private Integer[] imgid8 = {
			R.drawable.ic_m1, };
	private Integer[] imgid9 = {
			R.drawable.ic_n1, };
	private Integer[] imgid10 = {
			R.drawable.ic_whitenonoff, };
	private Integer[] imgid11 = {
			R.drawable.ic_whiteonoff, };
	private Integer[] imgid12 = {
			R.drawable.ic_other21, };
	private Integer[] imgid15 = {
			R.drawable.ic_alarmoff, };
	private Integer[] imgid16 = {
			R.drawable.ic_alarmon, };
	private Integer[] imgid17 = {
			R.drawable.ic_wateron, };
	private Integer[] imgid18 = {
			R.drawable.ic_wateroff, };

	
	/**
	 * Both fields point at the caller's list object, so until filter runs, changes the caller
	 * makes to results appear here after notifyDataSetChanged.
	 */
	public ToDoList_Adapter(Context context, ArrayList results) {
			itemDetailsrrayList = results;
			allItems = results;
			l_Inflater = LayoutInflater.from(context);
		}
		public int getCount() {
			return itemDetailsrrayList.size();
		}
		public Object getItem(int position) {
			return itemDetailsrrayList.get(position);
		}
		/**
		 * Returns the position itself, so an item's id changes when filter alters which rows are
		 * shown.
		 */
		public long getItemId(int position) {
			return position;
		}
		public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder holder;
				// Only a new row is inflated and has its child views looked up; a recycled row
				// reuses the ViewHolder kept in its tag, so every view must be set again below or
				// it keeps the earlier row's value.
				if (convertView == null) {
					convertView = l_Inflater.inflate(R.layout.cm_list_dlist, null);
					holder = new ViewHolder();
					holder.rtaskv = (TextView) convertView
							.findViewById(R.id.cml_tv_rtaskv);
					holder.image = (ImageView) convertView.findViewById(R.id.cml_iv_image);
					holder.todoid = (TextView) convertView.findViewById(R.id.cml_tv_moodid);
					holder.task = (TextView) convertView.findViewById(R.id.cml_tv_reason);
					holder.progressvalue = (TextView) convertView.findViewById(R.id.cml_tv_progression);
					holder.date = (TextView) convertView.findViewById(R.id.cml_tv_date);
					holder.time = (TextView) convertView.findViewById(R.id.cml_tv_time);
					holder.audiourl = (TextView) convertView.findViewById(R.id.cml_tv_audiourl);
					holder.value = (TextView) convertView.findViewById(R.id.cml_tv_valuetext);
					holder.alarmonoff = (TextView) convertView.findViewById(R.id.cml_tv_alarmstatus);
					holder.playimage = (ImageView) convertView.findViewById(R.id.cml_iv_playnonoff);
					holder.alarmimg = (ImageView) convertView.findViewById(R.id.cml_iv_alarmonoff);
					holder.repeativ= (ImageView) convertView
							.findViewById(R.id.cml_iv_repeator);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				//image or icon
				
				switch (Integer.valueOf(((ToDo_Item) itemDetailsrrayList.get(position)).getPrio())) {
		           	        
		        // The priority string is parsed with Integer.valueOf, so a null or non-numeric
		        // priority throws NumberFormatException. Priorities 1 to 9 and 99 each pick their
		        // own icon array; any other number sets no image, so a recycled row keeps the icon
		        // it showed before.
		        case (1):
					holder.image.setImageResource(imgid[((ToDo_Item) itemDetailsrrayList.get
		        	(position)).getImageNumber()-1]);
		        	break;
				case (2):
					holder.image.setImageResource(imgid2[((ToDo_Item) itemDetailsrrayList.get
			        	(position)).getImageNumber()-1]);	
		        	break;
				case (3):
					holder.image.setImageResource(imgid3[((ToDo_Item) itemDetailsrrayList.get
			        	(position)).getImageNumber()-1]);	
					break;
				case (4):
					holder.image.setImageResource(imgid4[((ToDo_Item) itemDetailsrrayList.get
			        	(position)).getImageNumber()-1]);				
					break;
				case (5):
					holder.image.setImageResource(imgid5[((ToDo_Item) itemDetailsrrayList.get
			        	(position)).getImageNumber()-1]);	
					break;					
				case (6):
					holder.image.setImageResource(imgid6[((ToDo_Item) itemDetailsrrayList.get
			        	(position)).getImageNumber()-1]);			
					break;
				case (7):
					holder.image.setImageResource(imgid7[((ToDo_Item) itemDetailsrrayList.get
			        	(position)).getImageNumber()-1]);	
					break;	
				case (8):
					holder.image.setImageResource(imgid8[((ToDo_Item) itemDetailsrrayList.get
		        	(position)).getImageNumber()-1]);
		        	break;
				case (9):
					holder.image.setImageResource(imgid9[((ToDo_Item) itemDetailsrrayList.get
			        (position)).getImageNumber()-1]);	
		        	break;		
		            	         
				case (99):
					holder.image.setImageResource(imgid12[((ToDo_Item) itemDetailsrrayList.get
			        (position)).getImageNumber()-1]);	
	        		break;		        	   			         
								
		        }
	        	
				holder.todoid.setText(((ToDo_Item) itemDetailsrrayList.get
		        (position)).getToDoId());
				holder.task.setText(((ToDo_Item) itemDetailsrrayList.get
		        (position)).getTask());	
				holder.progressvalue.setText(((ToDo_Item) itemDetailsrrayList.get
		        (position)).getProgress());	
				holder.date.setText(((ToDo_Item) itemDetailsrrayList.get
				(position)).getDate());
				holder.time.setText(((ToDo_Item) itemDetailsrrayList.get
				(position)).getTime());
				holder.audiourl.setText(((ToDo_Item) itemDetailsrrayList.get
				(position)).getAudioURL());
				// The value view shows the same priority string the switch above parsed.
				holder.value.setText(((ToDo_Item) itemDetailsrrayList.get
				(position)).getPrio());
				holder.alarmonoff.setText(((ToDo_Item) itemDetailsrrayList.get
				(position)).getAlarm());
				holder.rtaskv.setText(((ToDo_Item) itemDetailsrrayList.get
						(position)).getRTask());
	        	
				// An empty audio URL picks ic_whitenonoff and any other picks ic_whiteonoff;
				// equals is called on the URL, so a null URL throws NullPointerException, as does
				// a null alarm or repeat value below.
				if(((ToDo_Item) itemDetailsrrayList.get
				        (position)).getAudioURL().equals(""))
				{
					
		        holder.playimage.setImageResource(imgid10[((ToDo_Item) itemDetailsrrayList.get
		        (position)).getImageNumber()-1]);	
				}
				else
				{
					holder.playimage.setImageResource(imgid11[((ToDo_Item) itemDetailsrrayList.get
				        (position)).getImageNumber()-1]);	
				}
				
				// Only the exact string "0" picks ic_alarmoff; any other value, including "",
				// picks ic_alarmon.
				if(((ToDo_Item) itemDetailsrrayList.get
						(position)).getAlarm().equals("0"))
				{
			        holder.alarmimg.setImageResource(imgid15[((ToDo_Item) itemDetailsrrayList.get
					(position)).getImageNumber()-1]);	
				}
				else
				{
					holder.alarmimg.setImageResource(imgid16[((ToDo_Item) itemDetailsrrayList.get
							(position)).getImageNumber()-1]);	
				}
				
				// Only the exact string "1" picks ic_wateron; every other repeat value picks
				// ic_wateroff.
				if(((ToDo_Item) itemDetailsrrayList.get
				        (position)).getRTask().equals("1"))
				{
					
					holder.repeativ.setImageResource(imgid17[((ToDo_Item) itemDetailsrrayList.get
		        	(position)).getImageNumber()-1]);
				}
				else
				{
					holder.repeativ.setImageResource(imgid18[((ToDo_Item) itemDetailsrrayList.get
				        (position)).getImageNumber()-1]);	
				}
			
				return convertView;
			
			}

	/**
	 * Shows only the rows whose task contains the lower-case query, out of the list the adapter
	 * was built with; an empty query shows them all again.
	 */
	public void filter(String query) {
		// Matching is a substring test on the task text lower-cased with the default locale, and
		// matches keep their order from the full list; for example, the query "buy" matches the
		// task "Buy milk".
		ArrayList matches = new ArrayList();
		for (Object entry : allItems) {
			if (((ToDo_Item) entry).getTask().toLowerCase(Locale.getDefault()).contains(query)) {
				matches.add(entry);
			}
		}
		// Replacing the static shown list and then notifying makes the list view call getCount and
		// getView again over the matches.
		itemDetailsrrayList = matches;
		notifyDataSetChanged();
	}

	/**
	 * Caches a row's child views so getView can refill a recycled row without repeated
	 * findViewById calls.
	 */
	public static class ViewHolder {
		
		TextView todoid;
		TextView task;
		TextView progressvalue;
		TextView date;
		TextView time;
		TextView audiourl;
		TextView value;
		TextView alarmonoff;
		TextView rtaskv;
		
		
		ImageView image;
		ImageView playimage;
		ImageView alarmimg;
		ImageView repeativ;

	}
	
}
