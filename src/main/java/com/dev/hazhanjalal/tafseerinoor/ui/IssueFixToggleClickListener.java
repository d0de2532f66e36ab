/*
 * Flips an issue's fixed state in two stages. First it writes the negated flag to the issue's
 * Firestore document under "isFixed". Then a callback, handed to BackupUploadListener, toggles the
 * matching entry in the shared IssuesActivity.issues list and refreshes it on the UI thread. The
 * local list is not touched when update is called, only inside that callback.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.app.Activity;
import android.view.View;

import app.cloud.BackupUploadListener;
import cloud.CloudManager;
import app.handlers.IssueEntry;
import app.popup.AppUtils;

import java.util.HashMap;
import java.util.Map;

import app.callback.Callback;

public final class IssueFixToggleClickListener implements View.OnClickListener {
    public final IssueEntry issue;

    @Override
    public void onClick(View view) {

        // The local class reads the outer listener's issue field when execute runs, not when the
        // callback is created.
        class FixToggleCallback extends Callback {
            FixToggleCallback() {
            }

            @Override
            public final void execute() {
                IssueEntry issue = IssueFixToggleClickListener.this.issue;
                int i = 0;
                // Linear search by key: only the first entry with an equal key is toggled. If no
                // key matches, the list is left as is and the loop just exits.
                while (true) {
                    if (i < IssuesActivity.issues.size()) {
                        if (IssuesActivity.issues.get(i).key.equals(issue.key)) {
                            // Negates the list entry's own current flag instead of reusing nvalue,
                            // so the local result depends on that entry's state at callback time.
                            IssuesActivity.issues.get(i).fixed = !IssuesActivity.issues.get(i).fixed;
                            break;
                        }
                        i++;
                    } else {
                        break;
                    }
                }
                ((Activity) AppUtils.context).runOnUiThread(() -> IssuesActivity.refresh());
            }
        }
        String key = this.issue.key;
        // The cloud value is derived from this listener's own copy of the issue; for example,
        // fixed false writes isFixed true.
        boolean nvalue = !this.issue.fixed;

        Callback callback = new FixToggleCallback();

        {
            Map<String, Object> updateMap = new HashMap<>();
            updateMap.put("isFixed", nvalue);

            // Firestore update changes only the fields in the map and fails if no document with
            // this key exists.
            CloudManager.firestore.collection("issues").document(key).update(updateMap)
                    .addOnCompleteListener(new BackupUploadListener(callback));

        }
    }

    public IssueFixToggleClickListener(IssueEntry issue) {
        this.issue = issue;
    }
}
