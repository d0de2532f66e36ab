/*
 * Opens AyahListActivity at the surah and ayah recorded in an issue, first resetting the shared
 * saved scroll state.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.content.Intent;
import android.view.View;

import app.handlers.IssueEntry;
import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahListActivity;

public final class IssueOpenAyahClickListener implements View.OnClickListener {
    /**
     * Despite its name, holds the whole IssueEntry; surah and ayah are read from it on click.
     */
    public final IssueEntry ayah;
    public final IssuesActivity.IssueAdapter owner;
    @Override
    public void onClick(View view) {
        // Reset before launching, so whatever reads the shared scroll state next finds null rather
        // than an earlier position.
        AppUtils.savedScrollState = null;
        Intent myIntent = new Intent(AppUtils.context, AyahListActivity.class);
        myIntent.putExtra("selected_surah", this.ayah.surah);
        myIntent.putExtra("selected_ayah", this.ayah.ayah);
        this.owner.activity.startActivity(myIntent);
    }

    public IssueOpenAyahClickListener(IssuesActivity.IssueAdapter issueAdapter, IssueEntry issue) {
        this.owner = issueAdapter;
        this.ayah = issue;
    }
}
