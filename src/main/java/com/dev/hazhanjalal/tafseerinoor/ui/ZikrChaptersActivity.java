package com.dev.hazhanjalal.tafseerinoor.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.frogobox.recycler.core.FrogoSingleRv;
import com.frogobox.recycler.core.IFrogoViewAdapter;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.noor.tafseer.mod.R;

import java.util.ArrayList;

import app.cloud.QuranDatabase;
import app.model.SearchHit;
import app.popup.AppUtils;
import logging.ErrorLogger;

/**
 * Chapters of the farmuda (hadith) collection, from farmuda.db; favourite chapters come first.
 * A chapter opens ZikrSunnahActivity with its hadiths.
 */
public class ZikrChaptersActivity extends AppCompatActivity {

    public static ArrayList<SearchHit> chapters = new ArrayList<>();

    /** One chapter row: start is the chapter id, tag its title, timestamp its fav_time. */
    public static final class ZikrChapterAdapter implements IFrogoViewAdapter<SearchHit> {
        public final ZikrChaptersActivity activity;

        public ZikrChapterAdapter(ZikrChaptersActivity activity) {
            this.activity = activity;
        }

        @Override
        public void setupInitComponent(View view, SearchHit item, int position, FrogoRecyclerNotifyListener<SearchHit> notifyListener) {
            ((TextView) view.findViewById(R.id.tvIndex)).setText(AppUtils.formatNumber(position + 1));
            ((TextView) view.findViewById(R.id.tvTitle)).setText(item.tag);
            view.findViewById(R.id.imgFav).setVisibility(item.timestamp > 0 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.mainLayout).setOnClickListener(new ZikrChapterOpenClickListener(this, item));
        }

        @Override
        public void onItemClicked(SearchHit data) {
        }

        @Override
        public void onItemLongClicked(SearchHit data) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_simple);
        AppUtils.context = this;
        setTitle("\u0641\u06d5\u0631\u0645\u0648\u0648\u062f\u06d5");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.context = this;
        // Reloaded on every return, so a chapter marked favourite moves up.
        loadChapters();
        FrogoSingleRv<SearchHit> builder = ((FrogoRecyclerView) findViewById(R.id.frgList)).injector();
        builder.addCustomView(R.layout.layout_farmuda_chapter);
        builder.addEmptyView(R.layout.layout_empty);
        builder.addData(chapters);
        builder.addCallback(new ZikrChapterAdapter(this));
        builder.createLayoutLinearVertical(false);
        builder.build();
    }

    public static void loadChapters() {
        chapters.clear();
        if (QuranDatabase.farmudaDb == null) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return;
        }
        try {
            Cursor cursor = QuranDatabase.farmudaDb.rawQuery("SELECT * FROM farmuda ORDER BY fav_time DESC, _id", null);
            while (cursor.moveToNext()) {
                SearchHit chapter = new SearchHit(cursor.getInt(cursor.getColumnIndex("_id")), cursor.getLong(cursor.getColumnIndex("fav_time")));
                chapter.tag = cursor.getString(cursor.getColumnIndex("title"));
                chapters.add(chapter);
            }
            cursor.close();
        } catch (Exception e) {
            ErrorLogger.log(e);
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
