package com.fenrivio.rss;

import android.content.SharedPreferences;

/**
 * The cancel button of DeleteClickListener's "delete all channels?" dialog: instead of deleting
 * everything, delete mode is turned on (Infolist_Act$6$1).
 */
class DeleteCancelClickListener extends Infolist_Act$6$1 {

	DeleteCancelClickListener(DeleteClickListener listener, SharedPreferences.Editor editor) {
		super(listener, editor);
	}
}
