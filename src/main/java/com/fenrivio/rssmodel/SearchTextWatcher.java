package com.fenrivio.rssmodel;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

/**
 * Rebuilds the visible list on every keystroke from MyRSSList_Act.items, keeping items whose
 * title or description contains the typed text.
 */
class SearchTextWatcher implements TextWatcher {

	final MyRSSList_Act activity;
	
	SearchTextWatcher(MyRSSList_Act myRSSList_Act) {
		 activity = myRSSList_Act;
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String curTitle;
		String curDescription;
		
		// A new list on each call, so results never carry over between keystrokes; an empty query
		// keeps every item.
		MyRSSList_Act.searchResults = new ArrayList<RssItem>();
		int position = 1;
		int counter = 0;

		// copy the original events one by one to the new events array list 
		// and handle search filter 
		for(RssItem event : (ArrayList<RssItem>) MyRSSList_Act.items) {
			curTitle = (event.getTitle()).toString().toLowerCase();
            curDescription = (event.getDescription()).toString().toLowerCase();
            // The lowercased pair makes the match ignore case, so "tech" finds a title of
            // "TECH".
            if (event.getTitle().contains(s) || curTitle.contains(s.toString().toLowerCase())
                || event.getDescription().contains(s) || curDescription.contains(s.toString().toLowerCase())) {
	             // init itemNew as new Loaditem
	  			MyRSSList_Act.currentItem = new RssItem();

	  			// add 1st to new array
	  			MyRSSList_Act.currentItem.setId( event.getId());
	  			MyRSSList_Act.currentItem.setTitle( event.getTitle() );
	  			MyRSSList_Act.currentItem.setLink(event.getLink());
	  			MyRSSList_Act.currentItem.setDescription( event.getDescription() );
	  			MyRSSList_Act.currentItem.setImageUrl( event.getImageUrl() );
	  			MyRSSList_Act.currentItem.setPubDate( event.getPubDate());
	  			MyRSSList_Act.currentItem.setCategory( event.getCategory() );
	  			MyRSSList_Act.currentItem.setUnusedLink( event.getUnusedLink() );
	  			// Every copied item gets icon index 1, whatever its original index was.
	  			MyRSSList_Act.currentItem.setIconIndex(1);
	  			MyRSSList_Act.searchResults.add(MyRSSList_Act.currentItem);
	  			counter++;
            }
            position++;
		}
		
		
		// modify list view
        MyRSSList_Act.itemAdapter = new RssItemAdapter(activity, MyRSSList_Act.searchResults);
		MyRSSList_Act.itemAdapter.notifyDataSetChanged();
		MyRSSList_Act.itemListView.setAdapter(MyRSSList_Act.itemAdapter);
		MyRSSList_Act.itemListView.invalidateViews();
		// counter equals the size of searchResults.
		MyRSSList_Act.countView.setText(String.valueOf(counter));
		
	}

}
