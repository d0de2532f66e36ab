/*
 * Handles the result of reading a feedback document. A failed read is only logged, and a missing
 * document clears the three stored feedback preferences. A document with a _reply field is shown
 * in an OK dialog as HTML, with the original feedback quoted above the reply. Closing that dialog
 * by either button clears the same preferences and sets _reply_seen on feedbackRef. A document
 * that exists but has no _reply changes nothing.
 */
package app.cloud;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.noor.tafseer.mod.R;

import app.ui.DialogHelper;
import app.popup.AppUtils;
import logging.ErrorLogger;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import app.callback.Callback;

public final class FeedbackReplyListener implements OnCompleteListener<DocumentSnapshot>
{
	/**
	 * Document that gets _reply_seen set to true once the reply dialog is closed.
	 */
	public final DocumentReference feedbackRef;
	public FeedbackReplyListener(DocumentReference a2)
	{
		feedbackRef = a2;
	}

	@Override
	public final void onComplete(Task<DocumentSnapshot> task)
	{
		String message;
		if (!task.isSuccessful()) {
			ErrorLogger.log(task.getException());
			return;
		}
		boolean exists = task.getResult().exists();
		if(!exists){
			// The document is gone, so the stored message id and times are forgotten.
			AppUtils.removePreference("feedback_last_message_id");
			AppUtils.removePreference("feedback_last_message_time");
			AppUtils.removePreference("feedback_last_message_time_check");
		} else {
			DocumentSnapshot documentSnapshot = task.getResult();
			if (task.getResult().contains("_reply")) {
				// HTML built from a fixed heading, the feedback text in italic grey, then the
				// reply in its own paragraph.
				message = new StringBuilder("\u062f\u06d5\u0631\u0628\u0627\u0631\u06d5\u06cc \u067e\u06d5\u06cc\u0627\u0645\u06d5\u0643\u06d5\u062a\u0627\u0646 : <br><i><p> <font color=\"#7f8c8d\">").append((String) documentSnapshot.get("feedback", String.class)).append("</font></p></i><p>").append((String) documentSnapshot.get("_reply", String.class)).append("</p>").toString();
				Callback subCallback = new Callback()
				{

					@Override
					public final void onCancel()
					{
						finish();
					}

					@Override
					public final void onConfirm()
					{
						finish();
					}

					// forget the answered message and mark the reply as seen
					public final void finish()
					{
						AppUtils.removePreference("feedback_last_message_id");
						AppUtils.removePreference("feedback_last_message_time");
						AppUtils.removePreference("feedback_last_message_time_check");
						// The update's returned task is not awaited, so the catch sees only
						// exceptions thrown while starting the update.
						try
						{
							FeedbackReplyListener.this.feedbackRef.update("_reply_seen", Boolean.TRUE);
						} catch (Exception e) {
							ErrorLogger.log(e);
						}
					}
				};
				Drawable drawable = ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_info);
				String string = AppUtils.context.getResources().getString(R.string.ok_button);
				DialogHelper.showOkDialog(AppUtils.context, "\u0648\u06d5\u06b5\u0627\u0645\u06cc \u067e\u06d5\u06cc\u0627\u0645", message, drawable, subCallback);
			}
		}
	}
}
