package app.popup;

import android.app.Activity;

import app.callback.Callback;
import androidx.core.app.ActivityCompat;

/**
 * The Class DownloadCallback.
 */
public final class DownloadCallback extends Callback {
	
	/** The show error. */
	public final boolean showError = false;
	
	/* (non-Javadoc)
	 * @see app.callback.Callback#onError()
	 */
	@Override
	public final void onError() {
		// showError is always false, so onError never shows a message.
		if (showError) {
			AppUtils.showError(AppUtils.context, -1);
		}
	}
	
	/* (non-Javadoc)
	 * @see app.callback.Callback#onConfirm()
	 */
	@Override
	public final void onConfirm() {
		// Permission is requested on every completion while it is missing; AppUtils.context must
		// be an Activity.
		if (!AppUtils.hasStoragePermission()) {
			ActivityCompat.requestPermissions((Activity) AppUtils.context,
					new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
					"android.permission.READ_EXTERNAL_STORAGE"}, 31415926);
		}
	}
}
