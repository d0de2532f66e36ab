package app.popup;

import android.app.Activity;

import callback.Callback;
import permission.PermissionHelper;

/**
 * The Class DownloadCallback.
 */
public final class DownloadCallback extends Callback {
	
	/** The show error. */
	public final boolean showError = false;
	
	/* (non-Javadoc)
	 * @see callback.Callback#onError()
	 */
	@Override
	public final void onError() {
		// showError is always false, so onError never shows a message.
		if (showError) {
			AppHelper.showError(AppHelper.context, -1);
		}
	}
	
	/* (non-Javadoc)
	 * @see callback.Callback#onComplete()
	 */
	@Override
	public final void onComplete() {
		// Permission is requested on every completion while it is missing; AppHelper.context must
		// be an Activity.
		if (!AppHelper.hasStoragePermission()) {
			PermissionHelper.requestPermissions((Activity) AppHelper.context,
					new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
					"android.permission.READ_EXTERNAL_STORAGE"}, 31415926);
		}
	}
}
