package com.dev.hazhanjalal.tafseerinoor.ui;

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

import app.cloud.PrayerData;
import app.model.SearchHit;
import app.popup.AppUtils;

/**
 * Tasbih list ("tasbih" front-page button): the tasbihs of prayertimes.db with their total count
 * and time. A row opens its counter (TasbihOpenedActivity); the info icon shows its meaning.
 */
public class TasbihListActivity extends AppCompatActivity {

    /**
     * One tasbih row. As PrayerData.getTasbihs fills the hit: start is the id, end the total
     * count, text the zikr and count the seconds spent.
     */
    public static final class ZikrChapterBinder implements IFrogoViewAdapter<SearchHit> {
        public final TasbihListActivity activity;

        public ZikrChapterBinder(TasbihListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void setupInitComponent(View view, SearchHit item, int position, FrogoRecyclerNotifyListener<SearchHit> notifyListener) {
            ((TextView) view.findViewById(R.id.tvText)).setText(item.text);
            ((TextView) view.findViewById(R.id.tvCountTotal)).setText(String.format("\u06af\u0634\u062a\u06cc : %,d", item.end));
            ((TextView) view.findViewById(R.id.tvTime)).setText(TasbihOpenedActivity.formatStart(item.count));
            view.findViewById(R.id.mainLayout).setOnClickListener(new TasbihOpenClickListener(this, item));
            view.findViewById(R.id.imgIcon).setOnClickListener(new ItemActionClickListener(item));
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
        setTitle("\u062a\u06d5\u0633\u0628\u06cc\u062d");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.context = this;
        // Reloaded on every return, so the counts and times show what the counter added.
        ArrayList<SearchHit> tasbihs = PrayerData.getTasbihs();
        FrogoSingleRv<SearchHit> builder = ((FrogoRecyclerView) findViewById(R.id.frgList)).injector();
        builder.addCustomView(R.layout.layout_tasbih);
        builder.addEmptyView(R.layout.layout_empty);
        builder.addData(tasbihs != null ? tasbihs : new ArrayList<SearchHit>());
        builder.addCallback(new ZikrChapterBinder(this));
        builder.createLayoutLinearVertical(false);
        builder.build();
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
