/*
 * Background task that passes the registration id and Register.fenrivio_nr to ServerUtil.register
 * off the UI thread. When it finishes, it clears Register.mRegisterTask, so onDestroy finds no
 * task to cancel.
 */
package com.fenrivio.push;

import android.content.Context;
import android.os.AsyncTask;

class RegisterTask extends AsyncTask<Void, Void, Void> {
	final Register register;
	private final Context appContext;
	private final String regId;

	RegisterTask(Register register, Context context, String regId) {
		super();
		this.register = register;
		appContext = context;
		this.regId = regId;
	}

	@Override
	protected Void doInBackground(Void... params) {
		ServerUtil.register(appContext, Register.fenrivio_nr, regId);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		Register.mRegisterTask = null;
	}
}
