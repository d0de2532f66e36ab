package com.dev.hazhanjalal.tafseerinoor.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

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
 * The hadiths of one farmuda chapter (extras chapter_id, chapter_name). Each hadith can be copied,
 * shared or turned into an image; the menu marks the chapter as a favourite.
 */
public class ZikrSunnahActivity extends AppCompatActivity {

    public static int chapterId;
    public static ArrayList<SearchHit> items = new ArrayList<>();

    /**
     * One hadith row: text is the Arabic, tag the Kurdish; parent carries the chapter title (label)
     * and the source (tag).
     */
    public static final class ItemBinder implements IFrogoViewAdapter<SearchHit> {
        public final ZikrSunnahActivity activity;

        public ItemBinder(ZikrSunnahActivity activity) {
            this.activity = activity;
        }

        @Override
        public void setupInitComponent(View view, SearchHit item, int position, FrogoRecyclerNotifyListener<SearchHit> notifyListener) {
            TextView tvArabic = view.findViewById(R.id.tvArabic);
            TextView tvSource = view.findViewById(R.id.tvSource);
            tvArabic.setText(item.text);
            ((TextView) view.findViewById(R.id.tvKurdish)).setText(item.tag);
            tvSource.setText(item.parent.tag);
            tvSource.setVisibility(item.parent.tag == null || item.parent.tag.isEmpty() ? View.GONE : View.VISIBLE);
            view.findViewById(R.id.btnCopy).setOnClickListener(new ZikrCopyClickListener(item));
            view.findViewById(R.id.btnShare).setOnClickListener(new ZikrShareClickListener(this, tvSource, item));
            view.findViewById(R.id.btnToImage).setOnClickListener(new ZikrSunnahImageClickListener(this, item));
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
        chapterId = getIntent().getIntExtra("chapter_id", 0);
        String chapterName = getIntent().getStringExtra("chapter_name");
        setTitle(chapterName);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        items.clear();
        if (QuranDatabase.farmudaDb == null) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
        } else {
            try {
                Cursor cursor = QuranDatabase.farmudaDb.rawQuery("SELECT * FROM farmuda_items WHERE chapter_id = ? ORDER BY _id",
                        new String[]{String.valueOf(chapterId)});
                while (cursor.moveToNext()) {
                    SearchHit hadith = new SearchHit(cursor.getInt(cursor.getColumnIndex("_id")), 0,
                            cursor.getString(cursor.getColumnIndex("arabic")));
                    hadith.tag = cursor.getString(cursor.getColumnIndex("kurdish"));
                    hadith.parent = new SearchHit();
                    hadith.parent.start = chapterId;
                    hadith.parent.label = chapterName;
                    hadith.parent.tag = cursor.getString(cursor.getColumnIndex("reference"));
                    items.add(hadith);
                }
                cursor.close();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }

        FrogoSingleRv<SearchHit> builder = ((FrogoRecyclerView) findViewById(R.id.frgList)).injector();
        builder.addCustomView(R.layout.layout_farmuda_item);
        builder.addEmptyView(R.layout.layout_empty);
        builder.addData(items);
        builder.addCallback(new ItemBinder(this));
        builder.createLayoutLinearVertical(false);
        builder.build();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.context = this;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_zikr_sunnah, menu);
        updateFavoriteIcon(menu.findItem(R.id.menu_favorite_chapter));
        return true;
    }

    /** The icon shows whether the chapter is a favourite (fav_time above 0). */
    public void updateFavoriteIcon(MenuItem item) {
        item.setIcon(ContextCompat.getDrawable(this, app.text.AppUtils.isFavorite(chapterId) ? R.drawable.ic_bookmark_flat : R.drawable.ic_bookmark_border));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.menu_favorite_chapter) {
            // A favourite is stored as the time it was marked; 0 removes it.
            app.text.AppUtils.setFavoriteTime(chapterId, app.text.AppUtils.isFavorite(chapterId) ? 0L : System.currentTimeMillis());
            updateFavoriteIcon(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
