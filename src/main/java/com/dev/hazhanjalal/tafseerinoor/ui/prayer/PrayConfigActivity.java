package com.dev.hazhanjalal.tafseerinoor.ui.prayer;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.dev.hazhanjalal.tafseerinoor.notification.AlarmReceiver;
import com.dev.hazhanjalal.tafseerinoor.widget.PrayerWidgetHorizontal;
import com.frogobox.recycler.core.FrogoSingleRv;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.noor.tafseer.mod.R;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.lang.reflect.Field;

import app.cloud.PrayerData;
import app.model.QariItem;
import app.popup.AppGlobals;
import app.popup.AppUtils;
import app.prayer.AsrSeekListener;
import app.prayer.DhuhrSeekListener;
import app.prayer.FajrSeekListener;
import app.prayer.IshaSeekListener;
import app.prayer.MaghribSeekListener;
import app.ui.DialogDismissListener;
import app.ui.QariFilterWatcher;
import app.ui.QariListBinder;

/**
 * Prayer settings: a minute shift per prayer (prayer_shift_azan_time_<prayer>, added by
 * PrayerTimes), the clock format, the time zone and daylight saving used for calculated times, and
 * the azan sound (picked in a list whose rows are bound by app.ui.QariListBinder).
 */
public class PrayConfigActivity extends AppCompatActivity {

    /** The screen on display; the azan rows update its label after a pick. */
    public static PrayConfigActivity instance;
    /** Shift range of each prayer, in minutes. */
    public static final int MAX_SHIFT = 60;

    public TextView azanAudioLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.context = this;
        instance = this;
        setContentView(R.layout.activity_pray_config);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupShift(R.id.skFajr, "fajr", new FajrSeekListener(this));
        setupShift(R.id.skDhuhr, "dhuhr", new DhuhrSeekListener(this));
        setupShift(R.id.skAsr, "asr", new AsrSeekListener(this));
        setupShift(R.id.skMaghrib, "maghrib", new MaghribSeekListener(this));
        setupShift(R.id.skIsha, "isha", new IshaSeekListener(this));

        SwitchCompat sw12h = findViewById(R.id.sw12h);
        sw12h.setChecked(AppUtils.getBoolean("is_12h_preferred", true));
        sw12h.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppUtils.putPreference(isChecked, "is_12h_preferred");
            }
        });

        IndicatorSeekBar skGmtDiff = findViewById(R.id.skGmtDiff);
        skGmtDiff.setMin(-12f);
        skGmtDiff.setMax(14f);
        skGmtDiff.setProgress(AppUtils.getPreferenceInt(3, "prayer_lib_gmt_diff"));
        skGmtDiff.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                AppUtils.putPreference(seekBar.getProgress(), "prayer_lib_gmt_diff");
                timesChanged();
            }
        });

        SwitchCompat swDst = findViewById(R.id.swDst);
        swDst.setChecked(AppUtils.getPreferenceInt(0, "prayer_lib_dst") == 1);
        swDst.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppUtils.putPreference(isChecked ? 1 : 0, "prayer_lib_dst");
                timesChanged();
            }
        });

        azanAudioLabel = findViewById(R.id.tvAzanAudio);
        loadAzanList();
        azanAudioLabel.setText(AppUtils.getSelectedAzanName());
        findViewById(R.id.loAzanAudio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAzanList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.context = this;
        instance = this;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setupShift(int seekBarId, String prayer, OnSeekChangeListener listener) {
        IndicatorSeekBar seekBar = findViewById(seekBarId);
        seekBar.setMin((float) -MAX_SHIFT);
        seekBar.setMax((float) MAX_SHIFT);
        seekBar.setProgress(AppUtils.getInt(0, "prayer_shift_azan_time_" + prayer));
        seekBar.setOnSeekChangeListener(listener);
    }

    /** Stores the minutes added to the prayer's time ("fajr" … "isha"). */
    public void savePrayerAdjustment(int minutes, String prayer) {
        AppUtils.putPreference(minutes, "prayer_shift_azan_time_" + prayer);
        timesChanged();
    }

    /** The times moved: the scheduled reminder and the widget follow. */
    public void timesChanged() {
        if (!AppUtils.getCityKey(true).isEmpty()) {
            AlarmReceiver.triggerAlarm(this, PrayerData.getNextPrayer().prayerName);
            PrayerWidgetHorizontal.refresh(this);
        }
    }

    /**
     * The azan sounds that ship with the app (raw resources named azan_*) and those to download, listed once in
     * AppGlobals.pendingItems, where the azan rows and their search look.
     */
    public static void loadAzanList() {
        if (!AppGlobals.pendingItems.isEmpty()) {
            return;
        }
        for (Field field : R.raw.class.getFields()) {
            if (field.getName().startsWith("azan")) {
                QariItem item = new QariItem();
                item.name = field.getName();
                item.fileName = field.getName() + ".mp3";
                AppGlobals.pendingItems.add(item);
            }
        }
        // then the sounds on the file server (azan/ under Downloader.baseUrl), one "name|file" row each
        for (String row : AppUtils.context.getResources().getStringArray(R.array.azan_downloads)) {
            QariItem item = new QariItem();
            item.name = row.substring(0, row.indexOf('|'));
            item.fileName = row.substring(row.indexOf('|') + 1);
            AppGlobals.pendingItems.add(item);
        }
    }

    public void showAzanList() {
        final Dialog dialog = new Dialog(this, R.style.alert_fullscreen);
        dialog.setContentView(R.layout.show_qari_list);
        dialog.findViewById(R.id.btnClose).setOnClickListener(new DialogDismissListener(dialog));
        dialog.findViewById(R.id.loIconInfo).setVisibility(View.GONE);
        dialog.findViewById(R.id.btnShowIconInfo).setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.tvTopInfoSelectAudio)).setText(R.string.prayer_config_azan);
        ((TextView) dialog.findViewById(R.id.tvAllAudioSize)).setText(AppUtils.localizeDigits("" + AppGlobals.pendingItems.size()));

        final MediaPlayer[] players = {new MediaPlayer()};
        QariListBinder binder = new QariListBinder(new String[]{""}, dialog, players);
        FrogoRecyclerView list = dialog.findViewById(R.id.frgQariList);
        FrogoSingleRv<QariItem> injector = list.injector();
        injector.addData(AppGlobals.pendingItems);
        injector.createLayoutLinearVertical(false);
        injector.addCustomView(R.layout.layout_qari_download);
        injector.addCallback(binder);
        injector.addEmptyView(R.layout.layout_empty);
        injector.build();

        EditText search = dialog.findViewById(R.id.etBookSearch);
        search.addTextChangedListener(new QariFilterWatcher(search, list, binder));
        // a preview that is still playing stops with the list
        dialog.setOnDismissListener(d -> players[0].release());
        dialog.show();
    }
}
