/*
 * Handles completion of a Task<Void>. Success shows a fixed success message directly. Failure logs
 * the exception and posts an UploadErrorRunnable to the UI thread of the activity held in
 * app.popup.AppUtils.context. The optional callback runs afterwards in both cases.
 */
package app.cloud;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.azkar.ui.AppUtils;
import app.callback.Callback;
import logging.ErrorLogger;

public final class BackupUploadListener implements OnCompleteListener<Void>{
  
  public final Callback callback;
  public BackupUploadListener(Callback fixCallback)
  {
    callback = fixCallback;
  }
	
	@Override
	public final void onComplete(Task<Void> task)
	{
		if (task.isSuccessful())
		{
			AppUtils.showSuccessMessage("\u0628\u06d5 \u0633\u06d5\u0631\u06a9\u06d5\u0648\u062a\u0648\u0648\u06cc \u0686\u0627\u0643 \u0643\u0631\u0627");
		}
		else
		{
			ErrorLogger.log(task.getException());
			((Activity)app.popup.AppUtils.context).runOnUiThread(new UploadErrorRunnable(task));
		}
		Callback callback = this.callback;
		if (callback != null)
			callback.execute();
	}
}
