package com.dev.hazhanjalal.tafseerinoor.widget;

import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.hazhanjalal.tafseerinoor.ui.prayer.PrayerTestBase;
import com.noor.tafseer.mod.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import app.cloud.PrayerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrayerWidgetHorizontalTest extends PrayerTestBase {

    @Test
    public void widgetShowsTheNextPrayerOfTheCityPickedInTheApp() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        setCity("");
        int id = widgets.createWidget(PrayerWidgetHorizontal.class, R.layout.widget_prayer_horizontal);
        View widget = widgets.getViewFor(id);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.prayer_widget_choose_city), ((TextView) widget.findViewById(R.id.tvWidgetCity)).getText().toString());

        openPrayerTimes("");
        clickRow((RecyclerView) dialogWith(R.id.frgItemList).findViewById(R.id.frgItemList), 0, R.id.topLayout);
        widget = widgets.getViewFor(id);
        assertEquals("Erbil", ((TextView) widget.findViewById(R.id.tvWidgetCity)).getText().toString());
        assertTrue(((TextView) widget.findViewById(R.id.tvWidgetNext)).getText().toString().startsWith(PrayerData.getPrayerLabel(PrayerData.getNextPrayer().prayerName)));
    }
}
