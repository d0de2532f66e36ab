package com.dev.hazhanjalal.tafseerinoor.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.frogobox.recycler.core.FrogoSingleRv;
import com.frogobox.recycler.core.IFrogoViewAdapter;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.noor.tafseer.mod.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.callback.Callback;
import app.cloud.IssuesLoadListener;
import app.cloud.QuranDatabase;
import app.handlers.IssueEntry;
import app.popup.AppUtils;
import cloud.CloudManager;

/**
 * The text issues users reported (Firestore collection "issues"), newest first as the query
 * returns them. A row opens its ayah, shows the verse on a tap, and its check box toggles isFixed.
 */
public class IssuesActivity extends AppCompatActivity {

    public static final ArrayList<IssueEntry> issues = new ArrayList<>();
    /** The issues grouped by where they were reported (issueIn). */
    public static final HashMap<String, ArrayList<IssueEntry>> issuesByLocation = new HashMap<>();
    public static IssuesActivity instance;

    /** One issue row of layout_issue. */
    public static final class IssueAdapter implements IFrogoViewAdapter<IssueEntry> {
        public final IssuesActivity activity;

        public IssueAdapter(IssuesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void setupInitComponent(View view, IssueEntry item, int position, FrogoRecyclerNotifyListener<IssueEntry> notifyListener) {
            ((TextView) view.findViewById(R.id.tvSurah)).setText(QuranDatabase.getSurahArabicName(item.surah) + " : " + AppUtils.formatNumber(item.ayah)
                    + (item.issueIn != null ? "  (" + item.issueIn + ")" : ""));
            ((TextView) view.findViewById(R.id.lblNote)).setText(item.note);
            ((TextView) view.findViewById(R.id.tvDate)).setText(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(item.time)));
            TextView ayahText = view.findViewById(R.id.lblAyahText);
            ayahText.setOnClickListener(new LexiconTextClickListener(ayahText, item));
            view.findViewById(R.id.btnCopy).setOnClickListener(new CopyTextClickListener(item, item.note));
            ImageView fixedIcon = view.findViewById(R.id.imgIcon);
            fixedIcon.setImageResource(item.fixed ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_unchecked);
            fixedIcon.setOnClickListener(new IssueFixToggleClickListener(item));
            view.findViewById(R.id.mainLayout).setOnClickListener(new IssueOpenAyahClickListener(this, item));
        }

        @Override
        public void onItemClicked(IssueEntry data) {
        }

        @Override
        public void onItemLongClicked(IssueEntry data) {
        }
    }

    /** Runs after the load, successful or not: hides the progress bar. */
    public static final class LoadCallback extends Callback {
        @Override
        public void execute() {
            if (instance != null) {
                instance.findViewById(R.id.progressBar).setVisibility(View.GONE);
            }
        }
    }

    /** Called by IssuesLoadListener once issues holds the new result. */
    public static void onIssuesLoaded() {
        ((Activity) AppUtils.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    /** Rebuilds the list from issues; must run on the UI thread. */
    public static void refresh() {
        if (instance == null) {
            return;
        }
        ((TextView) instance.findViewById(R.id.tvStatus)).setText("[" + issues.size() + "] \u06a9\u06ce\u0634\u06d5");
        FrogoSingleRv<IssueEntry> builder = ((FrogoRecyclerView) instance.findViewById(R.id.frgList)).injector();
        builder.addCustomView(R.layout.layout_issue);
        builder.addEmptyView(R.layout.layout_empty);
        builder.addData(issues);
        builder.addCallback(new IssueAdapter(instance));
        builder.createLayoutLinearVertical(false);
        builder.build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issues);
        instance = this;
        AppUtils.context = this;
        setTitle("\u06a9\u06ce\u0634\u06d5\u06a9\u0627\u0646");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        refresh();
        CloudManager.firestore.collection("issues").get().addOnCompleteListener(new IssuesLoadListener(new LoadCallback()));
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.context = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
