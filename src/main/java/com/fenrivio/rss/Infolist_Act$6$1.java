/*
 * Handles a dialog button by storing "1" under "delete_modus_infolist" through the editor given by
 * the enclosing listener, switching the activity's delete image and showing a short toast.
 */
package com.fenrivio.rss;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.fenrivio.startlite.R;

class Infolist_Act$6$1 implements DialogInterface.OnClickListener {
    private final SharedPreferences.Editor editor;
    final Infolist_Act$6 parent;

    Infolist_Act$6$1(Infolist_Act$6 listener, SharedPreferences.Editor editor) {
        this.parent = listener;
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.editor.putString("delete_modus_infolist", "1");
        this.parent.infolist.loeschen.setImageResource(R.drawable.search_newsfinder_ic_delete_delete_delete_delete);
        Toast.makeText(this.parent.infolist.getApplicationContext(), this.parent.infolist.getResources().getString(R.string.deletemodus_2), Toast.LENGTH_SHORT).show();
        // The mode is only written when commit runs, after the image and toast changes.
        this.editor.commit();
    }
}
