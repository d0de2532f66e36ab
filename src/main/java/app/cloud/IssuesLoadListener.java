package app.cloud;

import android.app.Activity;

import com.dev.hazhanjalal.tafseerinoor.ui.IssuesActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import app.handlers.IssueEntry;
import app.popup.AppUtils;
import ob.f_2;
import ob.t_2;
import app.callback.Callback;
import app.logging.ErrorLogger;

/**
 * Rebuilds the static issue list and the per-location index from a query result.
 */
public final class IssuesLoadListener implements OnCompleteListener<t_2>{

	public IssuesLoadListener(IssuesActivity.LoadCallback loadCallback)
	{
		callback = loadCallback;
	}

	public final Callback callback;

	@Override
	public final void onComplete(Task<t_2> task)
	{
		if (task.isSuccessful())
		{
			ArrayList<f_2> iterate = task.getResult().h();
			// Both collections are cleared first, so a reload replaces the issues instead of
			// appending.
			IssuesActivity.issues.clear();
			IssuesActivity.issuesByLocation.clear();
			ArrayList<IssueEntry> list;
			for (f_2 p : iterate)
			{
				IssueEntry s = new IssueEntry();
				s.id = p.b.a.k();
				String name = p.b.a.k();
				if(p.a("email") == true){
					String e = (String)p.d(String.class, "email");
				}
				// A value that isn't integer text throws NumberFormatException. That stops the
				// load before onIssuesLoaded runs.
				s.surah = Integer.parseInt(AppUtils.asText(p.b("surah")));
				s.ayah = Integer.parseInt(AppUtils.asText(p.b("ayah")));
				s.selStart = Integer.parseInt(AppUtils.asText(p.b("selStart")));
				s.selEnd = Integer.parseInt(AppUtils.asText(p.b("selEnd")));
				s.issueIn = (String)p.d(String.class, "issueIn");
				s.note = (String)p.d(String.class, "note");
				Integer pos = Integer.parseInt(AppUtils.asText(p.b("issuePosition")));
				s.time = Long.parseLong(AppUtils.asText(p.b("time")));
				// isFixed is set only when the field exists. Otherwise the IssueEntry default
				// remains.
				if(p.a("isFixed") == true)
					s.isFixed = (Boolean)p.d(Boolean.class, "isFixed");
				// Issues are grouped by issueIn. The first issue at a location creates its list.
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
		// The callback runs after both success and failure.
		if (callback != null)
			callback.execute();
	}
}
