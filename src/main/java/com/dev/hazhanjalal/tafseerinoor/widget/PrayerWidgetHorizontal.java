package com.dev.hazhanjalal.tafseerinoor.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.dev.hazhanjalal.tafseerinoor.notification.AlarmReceiver;
import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.prayer.PrayerTimeActivity;
import com.noor.tafseer.mod.R;

import java.util.Calendar;

import app.cloud.PrayerData;
import app.model.PrayerAlarm;
import app.model.PrayerTimes;
import app.popup.AppUtils;

/**
 * Home-screen widget with the chosen city, the next prayer and today's six times. The system
 * updates it on its own period; refresh() updates it at once (after the city changes).
 */
public class PrayerWidgetHorizontal extends AppWidgetProvider {

    /** Redraws every instance of this widget. */
    public static void refresh(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, PrayerWidgetHorizontal.class));
        update(context, manager, ids);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        AlarmReceiver.init(context);
        update(context, appWidgetManager, appWidgetIds);
    }

    public static void update(Context context, AppWidgetManager manager, int[] ids) {
        if (ids == null || ids.length == 0) {
            return;
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_prayer_horizontal);

        String city = AppUtils.getCityKey(true);
        // without a city there are no times: the widget only invites to choose one
        if (city.isEmpty()) {
            views.setTextViewText(R.id.tvWidgetCity, context.getString(R.string.prayer_widget_choose_city));
        } else {
            views.setTextViewText(R.id.tvWidgetCity, PrayerData.getCityName(city));
            PrayerTimes times = PrayerData.getPrayerTimes(0);
            views.setTextViewText(R.id.tvWidgetFajr, PrayerTimeActivity.formatTime(0, times.fajr));
            views.setTextViewText(R.id.tvWidgetSunrise, PrayerTimeActivity.formatTime(0, times.sunrise));
            views.setTextViewText(R.id.tvWidgetDhuhr, PrayerTimeActivity.formatTime(0, times.dhuhr));
            views.setTextViewText(R.id.tvWidgetAsr, PrayerTimeActivity.formatTime(0, times.asr));
            views.setTextViewText(R.id.tvWidgetMaghrib, PrayerTimeActivity.formatTime(0, times.maghrib));
            views.setTextViewText(R.id.tvWidgetIsha, PrayerTimeActivity.formatTime(0, times.isha));

            PrayerAlarm next = PrayerData.getNextPrayer();
            views.setTextViewText(R.id.tvWidgetNext, PrayerData.getPrayerLabel(next.prayerName) + " "
                    + PrayerTimeActivity.formatMillisAsTime(((Calendar) next.time).getTimeInMillis()));
        }

        Intent open = new Intent(context, MainActivity.class);
        open.putExtra("open_prayer_time", true);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, open, AlarmReceiver.pendingIntentFlags());
        views.setOnClickPendingIntent(R.id.loWidgetRoot, pendingIntent);

        manager.updateAppWidget(ids, views);
    }
}
