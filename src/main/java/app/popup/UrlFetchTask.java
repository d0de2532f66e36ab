/*
 * Downloads a URL's text for a Callback, joining lines with no separator into message and result.
 * On failure, onError runs first with the exception as result; onComplete follows either way.
 */
package app.popup;

import java.net.URL;
import java.util.Scanner;

import app.store.ui.LocationSyncTask;
import app.callback.Callback;
import logging.ErrorLogger;

public final class UrlFetchTask implements Runnable {
	public final String url;
	public final Callback callback;
	
	public UrlFetchTask(String url, LocationSyncTask callback) {
		this.url = url;
		this.callback = callback;
	}

	@Override
	public final void run() {
		// A null callback is allowed: the fetch still runs, but its text is discarded.
		Callback cb = callback;
		try {
			URL url = new URL(this.url);
			Scanner s = new Scanner(url.openStream());
			StringBuilder sb = new StringBuilder();
			while (s.hasNextLine()) {
				sb.append(s.nextLine());
			}
			if (cb != null) {
				cb.message = sb.toString();
				cb.result = sb.toString();
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
			if (cb != null) {
				cb.message = e.getLocalizedMessage();
				cb.result = e;
				cb.onError();
			}
		}
		if (cb != null) {
			cb.onComplete();
		}
	}
}
