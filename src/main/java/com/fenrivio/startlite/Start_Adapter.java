/*
 * Feeds a list view from two parallel lists: the name list sets the row count and each row's
 * title, and the image list gives a drawable resource id for the same index. Each row is inflated
 * once, and its two child views are cached in a holder kept as the view's tag, so recycled rows
 * skip the view lookups.
 */
package com.fenrivio.startlite;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class Start_Adapter extends BaseAdapter {
    /**
     * getCount uses only this list, so listImg must have at least as many entries, each an Integer
     * resource id, or getView fails at that position.
     */
    private ArrayList listName;
    private ArrayList listImg;
    private Activity activity;

    public Start_Adapter(Activity a, ArrayList fileName, ArrayList fileImg) {

        listName = fileName;
        listImg = fileImg;
        activity = a;
    }

    public static class ViewHolder {
        public TextView txtViewTitle;
        public ImageView imgViewImg;
    }

    public int getCount() {

        return listName.size();
    }

    public String getItem(int position) {

        return (String) listName.get(position);
    }

    public long getItemId(int position) {

        // Every row reports id 0, so callers cannot tell rows apart by id.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        ViewHolder viewHolder;
        LayoutInflater inflater = activity.getLayoutInflater();

        if (convertView == null) {
            viewHolder = new ViewHolder();

            v = inflater.inflate(R.layout.start_list_buttons, null);
            viewHolder.txtViewTitle = (TextView) v.findViewById(R.id.txtViewStart_Title1);
            viewHolder.imgViewImg = (ImageView) v.findViewById(R.id.imgViewStart_Img1);

            v.setTag(viewHolder);
        } else {

            // A recycled row already carries the holder set in the inflate branch, so its cached
            // views are reused as they are.
            viewHolder = (ViewHolder) v.getTag();
        }

        viewHolder.txtViewTitle.setText((CharSequence) listName.get(position));
        viewHolder.imgViewImg.setImageResource((Integer) listImg.get(position));

        return v;
    }
}
