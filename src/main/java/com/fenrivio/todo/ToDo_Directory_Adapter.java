package com.fenrivio.todo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import com.fenrivio.startlite.R;

public class ToDo_Directory_Adapter extends BaseAdapter {
	/**
	 * Each instance holds its own list.
	 */
	private ArrayList itemDetailsrrayList;
	private LayoutInflater l_Inflater;
	
	/**
	 * The first icon here is drawn in itemImage for every row; like every array in this class it
	 * holds one drawable, so an item's image number must be 1 for the index getImageNumber()-1 to
	 * be 0.
	 */
	private Integer[] imgid = {
			R.drawable.ic_other2, };
	private Integer[] imgid1 = {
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
	
	
	/**
	 * imgid10 serves priorities outside 1 to 9 when progress is not "100"; imgid11 is drawn
	 * whenever progress is "100".
	 */
	private Integer[] imgid10 = {
			R.drawable.ic_cmother, };
	private Integer[] imgid11 = {
			R.drawable.ic_other21, };
	
	/**
	 * Keeps the caller's list itself rather than a copy.
	 */
	public ToDo_Directory_Adapter(Context context, ArrayList results) {
		itemDetailsrrayList = results;
		l_Inflater = LayoutInflater.from(context);
	}
	/**
	 * Reads the size at each call, so items the caller adds are counted as soon as the list view
	 * asks again.
	 */
	public int getCount() {
		return itemDetailsrrayList.size();
	}
	public Object getItem(int position) {
		return itemDetailsrrayList.get(position);
	}
	/**
	 * Position doubles as the id, so an id stays tied to an item only while the list order does
	 * not change.
	 */
	public long getItemId(int position) {
		return position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row is inflated and its child views are looked up once and stored in the tag;
			// a recycled row reuses that ViewHolder, and every view is set again below so nothing
			// from its earlier item remains.
			if (convertView == null) {
				convertView = l_Inflater.inflate(R.layout.cm_dm_list_count, null);
				
				holder = new ViewHolder();
				holder.itemCategory = (TextView) convertView.findViewById(R.id.cmdml_tv_category);
				holder.itemCat = (TextView) convertView.findViewById(R.id.cmdml_tv_catdb);
				holder.itemCatId = (TextView) convertView.findViewById(R.id.cmdml_tv_catid);
				holder.itemCount = (TextView) convertView.findViewById(R.id.cmdml_tv_count);
				holder.dprogress = (TextView) convertView.findViewById(R.id.cmdml_tv_direcprogress);
				holder.prio = (TextView) convertView.findViewById(R.id.cm_tv_prio);
				holder.itemImage = (ImageView) convertView.findViewById(R.id.cmdml_iv_image);
				holder.image = (ImageView) convertView
						.findViewById(R.id.cmdml_iv_image2);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			
			// Text is copied as stored; itemCat gets the cat value and itemCatId the id set
			// through setId.
			holder.itemCategory.setText(((ToDo_Directory_Item) itemDetailsrrayList.get
			(position)).getCategory());
			holder.itemCat.setText(((ToDo_Directory_Item) itemDetailsrrayList.get
					(position)).getCat());
			holder.itemCatId.setText(((ToDo_Directory_Item) itemDetailsrrayList.get
					(position)).getId());	
			holder.itemCount.setText(((ToDo_Directory_Item) itemDetailsrrayList.get
			(position)).getCount());
			holder.dprogress.setText(((ToDo_Directory_Item) itemDetailsrrayList.get
			(position)).getProgress());
			holder.prio.setText(((ToDo_Directory_Item) itemDetailsrrayList.get
			(position)).getPrio());
			// Apart from the image number, this icon does not depend on the item's fields.
			holder.itemImage.setImageResource(imgid[((ToDo_Directory_Item) itemDetailsrrayList.get
			(position)).getImageNumber()-1]);
			
			// The priority must parse as an int: a null or non-numeric value throws
			// NumberFormatException before any priority icon is set. Every branch first checks
			// progress, so progress "100" with priority 4 draws ic_other21, while progress "99"
			// with priority 4 draws ic_h1.
			switch (Integer.valueOf(((ToDo_Directory_Item) itemDetailsrrayList.get(position)).getPrio())) {
            case (1):
            		// equals is called on the progress, so a null progress throws
            		// NullPointerException, and a value such as "100.0" or " 100" does not match.
            		if(((ToDo_Directory_Item) itemDetailsrrayList.get
    				        (position)).getProgress().equals("100"))
            		{
            			 holder.image.setImageResource(imgid11[((ToDo_Directory_Item) itemDetailsrrayList.get		        	
            	        (position)).getImageNumber()-1]);
            		}
            		else
            		{
            			holder.image.setImageResource(imgid1[((ToDo_Directory_Item) itemDetailsrrayList.get
            					(position)).getImageNumber()-1]);
            		}
            	break;
            case (2):
        		if(((ToDo_Directory_Item) itemDetailsrrayList.get
				        (position)).getProgress().equals("100"))
        		{
        			 holder.image.setImageResource(imgid11[((ToDo_Directory_Item) itemDetailsrrayList.get		        	
        	        (position)).getImageNumber()-1]);
        		}
        		else
        		{
        			
        			holder.image.setImageResource(imgid2[((ToDo_Directory_Item) itemDetailsrrayList.get
        					(position)).getImageNumber()-1]);
        		}
            	break;
            case (3):
        		if(((ToDo_Directory_Item) itemDetailsrrayList.get
				        (position)).getProgress().equals("100"))
        		{
        			 holder.image.setImageResource(imgid11[((ToDo_Directory_Item) itemDetailsrrayList.get		        	
        	        (position)).getImageNumber()-1]);
        		}
        		else
        		{
        			holder.image.setImageResource(imgid3[((ToDo_Directory_Item) itemDetailsrrayList.get
					(position)).getImageNumber()-1]);
        			
        		}             	
				break;
            case (4):
        		if(((ToDo_Directory_Item) itemDetailsrrayList.get
				        (position)).getProgress().equals("100"))
        		{
        			 holder.image.setImageResource(imgid11[((ToDo_Directory_Item) itemDetailsrrayList.get		        	
        	        (position)).getImageNumber()-1]);
        		}
        		else
        		{
        			
        			holder.image.setImageResource(imgid4[((ToDo_Directory_Item) itemDetailsrrayList.get
        					(position)).getImageNumber()-1]);
        		}
				break;
            case (5):
        		if(((ToDo_Directory_Item) itemDetailsrrayList.get
				        (position)).getProgress().equals("100"))
        		{
        			 holder.image.setImageResource(imgid11[((ToDo_Directory_Item) itemDetailsrrayList.get		        	
        	        (position)).getImageNumber()-1]);
        		}
        		else
        		{
        			
        			holder.image.setImageResource(imgid5[((ToDo_Directory_Item) itemDetailsrrayList.get
        					(position)).getImageNumber()-1]);
        		}
				break;					
            case (6):
        		if(((ToDo_Directory_Item) itemDetailsrrayList.get
				        (position)).getProgress().equals("100"))
        		{
        			 holder.image.setImageResource(imgid11[((ToDo_Directory_Item) itemDetailsrrayList.get		        	
        	        (position)).getImageNumber()-1]);
        		}
        		else
        		{
        			
        			holder.image.setImageResource(imgid6[((ToDo_Directory_Item) itemDetailsrrayList.get
        					(position)).getImageNumber()-1]);
        		}
        		break;
            case (7):
        		if(((ToDo_Directory_Item) itemDetailsrrayList.get
				        (position)).getProgress().equals("100"))
        		{
        			 holder.image.setImageResource(imgid11[((ToDo_Directory_Item) itemDetailsrrayList.get		        	
        	        (position)).getImageNumber()-1]);
        		}
        		else
        		{
        			
        			holder.image.setImageResource(imgid7[((ToDo_Directory_Item) itemDetailsrrayList.get
        					(position)).getImageNumber()-1]);
        		}
        		break;	
            case (8):
        		if(((ToDo_Directory_Item) itemDetailsrrayList.get
				        (position)).getProgress().equals("100"))
        		{
        			 holder.image.setImageResource(imgid11[((ToDo_Directory_Item) itemDetailsrrayList.get		        	
        	        (position)).getImageNumber()-1]);
        		}
        		else
        		{
        			
        			holder.image.setImageResource(imgid8[((ToDo_Directory_Item) itemDetailsrrayList.get
        					(position)).getImageNumber()-1]);
        		}
            	break;
            case (9):
        		if(((ToDo_Directory_Item) itemDetailsrrayList.get
				        (position)).getProgress().equals("100"))
        		{
        			 holder.image.setImageResource(imgid11[((ToDo_Directory_Item) itemDetailsrrayList.get		        	
        	        (position)).getImageNumber()-1]);
        		}
        		else
        		{
        			
        			holder.image.setImageResource(imgid9[((ToDo_Directory_Item) itemDetailsrrayList.get
        					(position)).getImageNumber()-1]);
        		}
            	break;		
           // Any parsed priority other than 1 to 9, such as 0, 10 or 99, lands here and draws
           // ic_cmother unless progress is "100", so every row gets a second icon.
           default:
        		if(((ToDo_Directory_Item) itemDetailsrrayList.get
				        (position)).getProgress().equals("100"))
        		{
        			 holder.image.setImageResource(imgid11[((ToDo_Directory_Item) itemDetailsrrayList.get		        	
        	        (position)).getImageNumber()-1]);
        		}
        		else
        		{
        			
        			holder.image.setImageResource(imgid10[((ToDo_Directory_Item) itemDetailsrrayList.get
        					(position)).getImageNumber()-1]);
        		}
        		break;
			}
			
			return convertView;
		
		}

	/**
	 * Holds a row's child views so getView can refill a recycled row without looking them up
	 * again.
	 */
	static class ViewHolder {

		TextView itemCategory;
		TextView itemCat;
		TextView itemCatId;
		TextView itemCount;
		TextView dprogress;
		TextView prio;
		ImageView itemImage;
		ImageView image;
	}

}
