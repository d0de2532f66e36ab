package com.dev.hazhanjalal.tafseerinoor.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dev.hazhanjalal.tafseerinoor.ui.azkar.AzkarTestBase;
import com.masoudss.lib.WaveformSeekBar;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;

import app.cloud.QuranDatabase;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AllahNamesActivityTest extends AzkarTestBase {

    @Test
    public void searchJumpsToTheNameAndANameOpensAsImage() throws Exception {
        AllahNamesActivity names = openFromFrontPage("allah_names", AllahNamesActivity.class);
        assertEquals(5, names.names.size());
        // A number finds the name with that number (the 4th), not the list position 4.
        ((EditText) names.findViewById(R.id.etNamesSearch)).setText("4");
        AppStart.settle();
        View fourth = row(names, R.id.frgAllahNames, 3, 300);
        assertEquals(3, ((LinearLayoutManager) ((androidx.recyclerview.widget.RecyclerView) names.findViewById(R.id.frgAllahNames)).getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("الْمَلِكُ", ((TextView) fourth.findViewById(R.id.tvArabic)).getText().toString());

        fourth.findViewById(R.id.mainLayout).performClick();
        Intent image = Shadows.shadowOf(names).getNextStartedActivity();
        assertEquals(ImageFromAyahActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("الْمَلِكُ", image.getStringExtra("custom_arabic"));
        assertEquals("پاشا", image.getStringExtra("custom_kurdish"));
    }

    @Test
    public void recitationHasTheNameMarkersAndANamePlaysItsDownloadedVerse() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/basit/", exchange -> {
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write(new byte[]{1, 2, 3});
            exchange.close();
        });
        server.start();
        AllahNamesActivity names = openFromFrontPage("allah_names", AllahNamesActivity.class);
        assertEquals(5, ((WaveformSeekBar) AllahNamesActivity.binding.controls).getMarker().size());
        AllahNamesActivity.binding.seekPanel.performClick();
        assertTrue(AllahNamesActivity.mediaPlayer.isPlaying());
        AllahNamesActivity.binding.seekPanel.performClick();

        QuranDatabase.quranDb.execSQL("UPDATE audio SET url=?", new Object[]{"http://127.0.0.1:" + server.getAddress().getPort() + "/basit"});
        ImageView play = row(names, R.id.frgAllahNames, 0).findViewById(R.id.btnPlayer);
        play.performClick();
        for (int i = 0; i < 20 && names.playingIndex < 0; i++) AppStart.settle();
        server.stop(0);
        assertTrue(BackupFileUtils.fileExists("mp3/Abd Al-Basit Mujawwad", "112001.mp3"));
        assertEquals(0, names.playingIndex);
        assertEquals("اللَّهُ", ((TextView) AllahNamesActivity.binding.spinnerView).getText().toString());
        assertEquals(View.VISIBLE, AllahNamesActivity.binding.artwork.getVisibility());
    }

    @Test
    public void enabledLanguagesAreTheTranslationsShown() throws Exception {
        AllahNamesActivity names = openFromFrontPage("allah_names", AllahNamesActivity.class);
        ((ViewGroup) names.findViewById(R.id.loTopbar)).getChildAt(2).performClick();
        ViewGroup switches = ShadowDialog.getLatestDialog().findViewById(R.id.flexLayout);
        switches.getChildAt(1).performClick();
        switches.getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        AppStart.settle();
        assertTrue(AppUtils.getBoolean("allah_name_lang_english", false));
        assertEquals("كوردی ناوەندی\nخوا\n\nئینگلیزی\nGod", ((TextView) row(names, R.id.frgAllahNames, 0).findViewById(R.id.tvTranslationText)).getText().toString().trim());
    }
}
