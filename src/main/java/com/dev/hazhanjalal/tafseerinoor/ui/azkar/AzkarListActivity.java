/*
 * Shows a searchable list of azkar chapters read from the prayer-times database, and each row
 * opens that chapter's detail screen. onCreate builds the view binding by hand and wires the
 * buttons, the row binder, a search watcher and a fast scroller, then calls loadChapters. onResume
 * and each text change in etSearch also call loadChapters. That method queries azkar_chapters for
 * the search text, rebuilds the chapters list and the list adapter, then restores the scroll
 * position that ScrollStateSaver keeps in the static savedListState. Chapter names everywhere
 * follow the "default_azkar_lang" preference, which defaults to "ckb".
 */
package com.dev.hazhanjalal.tafseerinoor.ui.azkar;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.Callback;
import com.dev.hazhanjalal.tafseerinoor.ui.settings.BackupRestoreActivity;
import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.frogobox.recycler.core.FrogoSingleRv;
import com.frogobox.recycler.core.IFrogoViewAdapter;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.noor.tafseer.mod.R;
import app.cloud.QuranDatabase;
import databinding.ActivityAzkarListBinding;
import app.ui.NavigationHelper;
import logging.ErrorLogger;
import models.AzkarChapter;
import app.popup.AppUtils;

import java.util.ArrayList;

import me.zhanghai.android.fastscroll.FastScrollerBuilder;
import me.zhanghai.android.fastscroll.PopupTextProvider;

public class AzkarListActivity extends AppCompatActivity {

    /**
     * The four language codes that getChapterName and the popup switch map to AzkarChapter name
     * fields.
     */
    public static final String[] languageCodes = {"ckb", "ar", "fa", "en"};
    /**
     * Static so the nested static listener classes can reach the list without an outer instance;
     * it holds the views of whichever activity last ran onCreate.
     */
    public static ActivityAzkarListBinding binding;
    /**
     * Replaced by a new list on every loadChapters call; the fast-scroll popup indexes into it by
     * adapter position, so it must match the rows currently shown.
     */
    public ArrayList<AzkarChapter> chapters;
    /**
     * Layout manager state saved on each scroll-state change and reapplied after each reload.
     * Being static, it also carries the position over to a new instance of this activity.
     */
    public static Parcelable savedListState = null;
    /**
     * Binds one chapter to one row; loadChapters hands it to every rebuild of the list, so it must
     * be assigned before the first loadChapters call.
     */
    public IFrogoViewAdapter<AzkarChapter> adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.context = this;
        // Inflated without a parent because this root becomes the content view directly below.
        View rootView = getLayoutInflater().inflate(R.layout.activity_azkar_list, null, false);

        // Look up the required views; the first missing one aborts with its resource name
        ImageView btnBack = (ImageView) app.text.AppUtils.findViewInChildren(rootView, R.id.btnBack);
        ImageView btnBackupRestore = (ImageView) app.text.AppUtils.findViewInChildren(rootView, R.id.btnBackupRestore);
        ImageView btnConfig = (ImageView) app.text.AppUtils.findViewInChildren(rootView, R.id.btnConfig);
        EditText etSearch = (EditText) app.text.AppUtils.findViewInChildren(rootView, R.id.etSearch);
        FrogoRecyclerView frgList = (FrogoRecyclerView) app.text.AppUtils.findViewInChildren(rootView, R.id.frgList);
        // Checks run in layout order, so only the first missing view is reported; 0, Android's
        // null resource ID, means all five were found.
        int missingId = 0;
        if (btnBack == null) {
            missingId = R.id.btnBack;
        } else if (btnBackupRestore == null) {
            missingId = R.id.btnBackupRestore;
        } else if (btnConfig == null) {
            missingId = R.id.btnConfig;
        } else if (etSearch == null) {
            missingId = R.id.etSearch;
        } else if (frgList == null) {
            missingId = R.id.frgList;
        }
        if (missingId != 0) {
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires the layout's root to be a LinearLayout, which the binding keeps as its
        // root view.
        LinearLayout layout = (LinearLayout) rootView;
        binding = new ActivityAzkarListBinding(layout, btnBack, btnBackupRestore, btnConfig, etSearch, frgList);
        setContentView(layout);

        AppUtils.context = this;

        binding.btnBackupRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = AzkarListActivity.this;
                Intent router = new Intent(context, BackupRestoreActivity.class);
                context.startActivity(router);
            }
        });
        // Opens the azkar settings; its callback redraws the existing rows once the settings are
        // applied.
        binding.btnConfig.setOnClickListener(new ChapterListRefreshListener());

        adapter = new IFrogoViewAdapter<AzkarChapter>() {

            @Override
            public void setupInitComponent(View view, AzkarChapter chapter, int position, FrogoRecyclerNotifyListener<AzkarChapter> holder) {
                ViewGroup mainLayout = view.findViewById(R.id.mainLayout);
                TextView tvId = view.findViewById(R.id._id);
                TextView tvChapter = view.findViewById(R.id.tvChapter);
                View imgFav = view.findViewById(R.id.imgFav);

                // "%,03d" pads to at least three digits and groups thousands: id 7 shows as "007"
                // and 1234 as "1,234", before the digits are localized.
                tvId.setText(AppUtils.localizeDigits(String.format("%,03d", chapter.id)));
                tvChapter.setText(getChapterName(AzkarListActivity.this, chapter));

                Typeface typefaceHeader = AppUtils.fonts.get("bahij_regular").typeface;
                tvChapter.setTypeface(typefaceHeader);

                tvId.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.modeTextColor));
                tvChapter.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.modeTextColor));

                // Any positive fav_time marks a favourite; the query sorts by it descending, so
                // favourites come first with the most recent on top.
                if ((chapter.favTime) > 0) {
                    imgFav.setVisibility(View.VISIBLE);
                } else {
                    imgFav.setVisibility(View.GONE);
                }

                // A new listener is created on every bind so that it captures this row's chapter
                // rather than one from a recycled row.
                mainLayout.setOnClickListener(new ChapterClickListener(AzkarListActivity.this, chapter));
            }

            // Left empty because row taps are handled by the listener set on mainLayout.
            @Override
            public void onItemClicked(AzkarChapter item) {
            }

            @Override
            public void onItemLongClicked(AzkarChapter item) {
            }
        };

        binding.frgList.addOnScrollListener(new ScrollStateSaver());
        binding.etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Every change re-runs the full database query with the current text.
                loadChapters();

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Runs after adapter is assigned, because the rebuilt list needs it as its row binder.
        loadChapters();
        // Attached after the first load; the popup text below reads chapters by position while the
        // user drags the scroller.
        FastScrollerBuilder itemTouchHelper = new FastScrollerBuilder(binding.frgList);
        itemTouchHelper.useMd2Style();
        itemTouchHelper.setPopupStyle(app.azkar.ui.AppUtils.createEmptyState());
        itemTouchHelper.setPopupTextProvider(new PopupTextProvider() {
            @Override
            public String getPopupText(int position) {
                AzkarListActivity activity = AzkarListActivity.this;
                // Uses the same language switch as getChapterName, so an unrecognised code keeps
                // the ckb name. For example, chapter 12 with "en" shows "12 " followed by its
                // English name.
                String chapterName = activity.chapters.get(position).ckb;
                String lang = AppUtils.getPreference("default_azkar_lang", "ckb");
                switch (lang) {
                    case "fa":
                        chapterName = activity.chapters.get(position).fa;
                        break;
                    case "ckb":
                        chapterName = activity.chapters.get(position).ckb;
                        break;
                    case "ar":
                        chapterName = activity.chapters.get(position).ar;
                        break;
                    case "en":
                        chapterName = activity.chapters.get(position).en;
                        break;
                }
                return activity.chapters.get(position).id + " " + chapterName;
            }
        });
        itemTouchHelper.build();

        try {
            // getSupportActionBar can return null; the exception that follows is caught and logged
            // so setup still continues.
            getSupportActionBar().hide();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }

        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AzkarListActivity.this.finish();
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppUtils.context = this;

        // Reloads so the list reflects the current database rows and the current language
        // preference after returning to this screen.
        loadChapters();
    }

    /**
     * Returns the name field matching default_azkar_lang; a value outside the four cases keeps the
     * ckb name it starts with.
     */
    public static String getChapterName(AzkarListActivity activity, AzkarChapter chapter) {
        String ChapterName = chapter.ckb;
        String lang = AppUtils.getPreference("default_azkar_lang", "ckb");
        switch (lang) {
            case "fa":
                ChapterName = chapter.fa;
                break;
            case "ckb":
                ChapterName = chapter.ckb;
                break;
            case "ar":
                ChapterName = chapter.ar;
                break;
            case "en":
                ChapterName = chapter.en;
                break;
        }
        return ChapterName;
    }

    /**
     * Rebuilds chapters and the whole list adapter from a fresh query each call, then puts the
     * scroll position back.
     */
    public final void loadChapters() {
        chapters = new ArrayList<>();
        String searchText = binding.etSearch.getText().toString();

        // If the database cannot be opened, an error message is shown and the list is rebuilt
        // empty.
        boolean isDbOpen = QuranDatabase.ensureOpen(QuranDatabase.prayerTimesDb, "prayertimes.db", 3);
        ArrayList<AzkarChapter> chaptersList = null;
        if (!isDbOpen) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
        } else {
            chaptersList = new ArrayList<AzkarChapter>();
            // The searched column is the preference value itself, so it must name a column of
            // azkar_chapters. Rows are ordered by fav_time descending, then by _id.
            String sq = "SELECT * FROM azkar_chapters WHERE " + AppUtils.getPreference("default_azkar_lang", "ckb") + " LIKE ? OR _id LIKE ? ORDER BY fav_time DESC, _id";

            // The name matches anywhere ("%text%") but the id only as a prefix ("text%"):
            // searching "1" finds ids 1, 10–19, 100 and so on. An empty search matches every row.
            Cursor cursor = QuranDatabase.prayerTimesDb.rawQuery(sq, new String[]{"%" + searchText + "%", searchText + "%"});

            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                cursor.getInt(cursor.getColumnIndex("category_id"));
                AzkarChapter chapter = new AzkarChapter(id, cursor.getString(cursor.getColumnIndex("ckb")), cursor.getString(cursor.getColumnIndex("ar")), cursor.getString(cursor.getColumnIndex("en")), cursor.getString(cursor.getColumnIndex("fa")), cursor.getLong(cursor.getColumnIndex("fav_time")));
                chaptersList.add(chapter);
            }
            // Closed after the loop so the cursor is released before the list is built.
            cursor.close();
        }

        // Null only when the database could not be opened, leaving chapters empty.
        if (chaptersList != null) {
            chapters.addAll(chaptersList);
        }
        // Each call rebuilds the adapter with the row layout, a vertical layout, an empty-state
        // view, the new chapters list and the shared row binder; build must come last.
        FrogoSingleRv<AzkarChapter> listAdapter = binding.frgList.injector();
        listAdapter.addCustomView(R.layout.layout_zikr_chapters);
        listAdapter.createLayoutLinearVertical(false);
        listAdapter.addEmptyView(android.R.layout.simple_spinner_item);
        listAdapter.addData(this.chapters);
        listAdapter.addCallback(adapter);
        listAdapter.build();

        try {
            // Restored after build so the new layout returns to the last saved scroll position;
            // any failure is logged and the list stays at the top.
            if (savedListState != null) {
                binding.frgList.getLayoutManager().onRestoreInstanceState(savedListState);
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    // Opens the azkar settings and refreshes the list once they are applied
    public static final class ChapterListRefreshListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The callback's onDone redraws the current rows.
            NavigationHelper.showAzkarConfig("list", -1, new AdapterRefreshCallback());
        }

        /**
         * Only re-binds the existing rows and does not re-query. Names still change, because each
         * bind calls getChapterName and re-reads the language preference.
         */
        public static final class AdapterRefreshCallback extends Callback {

            @Override
            public void onDone() {
                binding.frgList.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Saves on every scroll-state change, so the stored state is the one from the most recent
     * start, settle or stop.
     */
    public static final class ScrollStateSaver extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            savedListState = rv.getLayoutManager().onSaveInstanceState();
        }
    }
}
