package com.dev.hazhanjalal.tafseerinoor.ui.prayer;

import org.junit.Test;
import com.noor.tafseer.mod.AppStart;

public class ExploreTest extends PrayerTestBase {
    @Test
    public void erbil() throws Exception {
        PrayerTimeActivity a = openPrayerTimes("Erbil");
        StringBuilder sb = new StringBuilder();
        AppStart.texts(a.getWindow().getDecorView(), sb);
        System.out.println("EXPLORE erbil\n" + sb);
    }
    @Test
    public void none() throws Exception {
        PrayerTimeActivity a = openPrayerTimes("");
        System.out.println("EXPLORE none dialog=" + org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
    @Test
    public void london() throws Exception {
        PrayerTimeActivity a = openPrayerTimes("London");
        StringBuilder sb = new StringBuilder();
        AppStart.texts(a.getWindow().getDecorView(), sb);
        System.out.println("EXPLORE london\n" + sb);
    }
}
