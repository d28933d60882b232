/*
 * Downloads the file at the preference's URL value with OkHttp on a background thread, with Bugsee
 * network logging attached. The bytes are streamed to a temporary file in the blob preferences
 * directory, which is then renamed to the preference's name. An event carrying the outcome, the
 * preference and lastModified is posted on the main thread. Any exception during the download or
 * save is swallowed and reported as failure.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.feeddata.BlobPreference;
import com.ralvirex.premiumapp3.utils.Bus;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.bugsee.library.Bugsee;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class GetBlobPreference extends BaseClass
{
	/**
	 * Set only through the constructor; isSuccess returns it.
	 */
	private final boolean success;

	public final BlobPreference preference;

	public final String lastModified;

	public GetBlobPreference(final boolean success, final BlobPreference preference, final String lastModified)
	{
		this.success = success;
		this.preference = preference;
		this.lastModified = lastModified;
	}

	public static AsyncTask performDownload(final BlobPreference preference, final String lastModified)
	{
		return new Tasks.BackgroundTask<Void>()
		{
			// Starts false and becomes true only after the file has been fully written and
			// renamed.
			private boolean success;

			@Override
			protected Void doInBackground(final Void... params)
			{
				// Assume the task will fail
				success = false;

				try
				{
					// A new client is built for each download.
					final OkHttpClient client = Bugsee.addNetworkLoggingToOkHttpBuilder(new OkHttpClient.Builder()).build();

					final Request request = new Request.Builder().url(preference.value).build();
					final Response response = client.newCall(request).execute();

					// Check if http request was successful (http status 2xx)
					if (response.isSuccessful())
					{
						final ResponseBody responseBody = response.body();
						// A successful response with no body leaves success false.
						if (responseBody != null)
						{
							// Convert & save the byte stream to a file.
							setBlobFile(preference, responseBody.byteStream());
							// Reached only when setBlobFile returns normally, meaning the rename
							// succeeded.
							success = true;
							responseBody.close();
						}
					}
					else
						response.close();
				}
				// If there was an error ignore it and just return
				catch (final Exception e)
				{
					// Do nothing
				}

				return null;
			}

			@Override
			protected void onPostExecute(final Void result)
			{
				Bus.postEvent(new GetBlobPreference(success, preference, lastModified));
			}
		}.execute();
	}

	private static void setBlobFile(final BlobPreference preference, final InputStream byteStream) throws Exception
	{
		// The final file is named after preference.name inside the blob preferences directory.
		File blobFile = new File(ApplicationInstance.getBlobPrefsDirectory(), preference.name);
		// Writing to the ".tmp" sibling and renaming afterwards means a half-finished download
		// never sits under the final name.
		final File tempFile = new File(blobFile.getPath() + ".tmp");

		final BufferedInputStream input = new BufferedInputStream(byteStream);
		final OutputStream output = new FileOutputStream(tempFile);

		try
		{
			// The copy reads in 1024-byte chunks until read returns -1 at end of stream.
			final byte[] buffer = new byte[1024];
			int n;
			while ((n = input.read(buffer)) != -1)
				output.write(buffer, 0, n);
		}
		finally
		{
			// Runs even if the copy throws, so both streams are closed. The exception still
			// propagates, and the rename below is skipped.
			output.flush();
			output.close();
			input.close();
		}
		// renameTo reports failure with false. Throwing turns that into an exception, which
		// doInBackground catches and reports as failure.
		if (!tempFile.renameTo(blobFile))
			throw new Exception("Could not store " + preference.name);
	}

	@Override
	public boolean isSuccess()
	{
		return success;
	}
}
