/*
 * Fetches the device's FCM token on a background thread, using the sender id from app resources,
 * then posts an event carrying the register flag and the token. isSuccess is always true, so
 * listeners must check deviceToken for null themselves.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.utils.Bus;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

public class FirebaseFetchToken extends BaseClass
{
	public final boolean register;

	public final String deviceToken;

	private FirebaseFetchToken(final boolean register, final String deviceToken)
	{
		this.register = register;
		this.deviceToken = deviceToken;
	}

	public static AsyncTask performDownload(final boolean register)
	{
		return new Tasks.BackgroundTask<Void>()
		{
			// Written in doInBackground and read in onPostExecute. It stays null if getToken
			// throws an IOException.
			String deviceToken;

			@Override
			protected Void doInBackground(final Void... params)
			{
				try
				{
					deviceToken = FirebaseInstanceId.getInstance().getToken(ApplicationInstance.getContext().getResources().getString(R.string.gcm_defaultSenderId), "FCM");
				}
				catch (IOException e)
				{
					// The failure is only recorded in Crashlytics, and the event is still posted,
					// with a null token.
					FirebaseCrashlytics.getInstance().recordException(e);
				}
				return null;
			}

			@Override
			protected void onPostExecute(final Void nothing)
			{
				Bus.postEvent(new FirebaseFetchToken(register, deviceToken));
			}
		}.execute();
	}

	@Override
	public boolean isSuccess()
	{
		return true;
	}
}
