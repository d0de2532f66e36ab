/*
 * Rebuilds the issue collections held in IssuesActivity's static fields from a Firestore query
 * result. On success the flat list and the per-location map are both cleared. Each document then
 * becomes one IssueEntry added to both, and IssuesActivity.onIssuesLoaded() is called. On failure
 * the exception is logged and an error message is posted to the UI thread. The optional callback
 * runs last in both cases.
 */
package app.cloud;

import android.app.Activity;

import com.dev.hazhanjalal.tafseerinoor.ui.IssuesActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import app.handlers.IssueEntry;
import app.popup.AppUtils;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import app.callback.Callback;
import logging.ErrorLogger;

public final class IssuesLoadListener implements OnCompleteListener<QuerySnapshot>{

	public IssuesLoadListener(Callback loadCallback)
	{
		callback = loadCallback;
	}

	public final Callback callback;

	@Override
	public final void onComplete(Task<QuerySnapshot> task)
	{
		if (task.isSuccessful())
		{
			List<DocumentSnapshot> iterate = task.getResult().getDocuments();
			// Both collections are cleared first, so a reload replaces the old entries instead of
			// adding to them.
			IssuesActivity.issues.clear();
			IssuesActivity.issuesByLocation.clear();
			ArrayList<IssueEntry> list;
			for (DocumentSnapshot p : iterate)
			{
				IssueEntry s = new IssueEntry();
				s.key = p.getId();
				String name = p.getId();
				if(p.contains("email") == true){
					String e = (String)p.get("email", String.class);
				}
				// Numeric fields are read as text and parsed; a value that does not parse throws
				// NumberFormatException, ending the loop before onIssuesLoaded runs.
				s.surah = Integer.parseInt(AppUtils.asText(p.get("surah")));
				s.ayah = Integer.parseInt(AppUtils.asText(p.get("ayah")));
				s.selStart = Integer.parseInt(AppUtils.asText(p.get("selStart")));
				s.selEnd = Integer.parseInt(AppUtils.asText(p.get("selEnd")));
				s.issueIn = (String)p.get("issueIn", String.class);
				s.note = (String)p.get("note", String.class);
				Integer pos = Integer.parseInt(AppUtils.asText(p.get("issuePosition")));
				s.time = Long.parseLong(AppUtils.asText(p.get("time")));
				// isFixed is optional; without it, fixed keeps whatever value a new IssueEntry
				// starts with.
				if(p.contains("isFixed") == true)
					s.fixed = (Boolean)p.get("isFixed", Boolean.class);
				// Groups entries by issueIn: the first entry for a location creates its list, and
				// later ones append to it. For example, documents with issueIn A, B, A give A
				// mapped to the first and third entries, and B to the second.
				if(IssuesActivity.issuesByLocation.containsKey(s.issueIn) == true)
					IssuesActivity.issuesByLocation.get(s.issueIn).add(s);
				else
				{
					list = new ArrayList<IssueEntry>();
					list.add(s);
					IssuesActivity.issuesByLocation.put(s.issueIn, list);
				}
				IssuesActivity.issues.add(s);
			}
			IssuesActivity.onIssuesLoaded();
		}
		else
		{
			ErrorLogger.log(task.getException());
			((Activity)AppUtils.context).runOnUiThread(new IssuesErrorRunnable(task));
		}
		// Reached after success or failure alike; a null callback is skipped.
		if (callback != null)
			callback.execute();
	}
}
