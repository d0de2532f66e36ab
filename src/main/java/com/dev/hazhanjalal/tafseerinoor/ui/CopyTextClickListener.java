/*
 * On click, shows an info dialog through DialogHelper, passing the issue's issueIn value first and
 * the stored text second.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.view.View;

import app.handlers.IssueEntry;
import app.ui.DialogHelper;

public final class CopyTextClickListener implements View.OnClickListener {
    public final IssueEntry issue;
    public final String text;
    @Override
    public void onClick(View view) {
        DialogHelper.showInfoDialog(this.issue.issueIn, this.text);
    }

    public CopyTextClickListener(IssueEntry issue, String text) {
        this.issue = issue;
        this.text = text;
    }
}
