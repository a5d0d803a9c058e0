/*
 * Background task that calls ServerUtil.unregister with the given registration id off the UI
 * thread. When it finishes, it clears Register.mRegisterTask, so onDestroy finds no task to
 * cancel.
 */
package com.fenrivio.push;

import android.content.Context;
import android.os.AsyncTask;

class UnregisterTask extends AsyncTask<Void, Void, Void> {
	final Register register;
	private final Context appContext;
	private final String regId;

	UnregisterTask(Register register, Context context, String regId) {
		super();
		this.register = register;
		appContext = context;
		this.regId = regId;
	}

	@Override
	protected Void doInBackground(Void... params) {
		ServerUtil.unregister(appContext, regId);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		Register.mRegisterTask = null;
	}
}
