package com.dev.hazhanjalal.tafseerinoor.ui.azkar;

import android.os.Looper;

import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.cloud.QuranDatabase;
import app.download.Downloader;
import app.popup.AppGlobals;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AzkarAudioTest extends AzkarTestBase {
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void downloadPlaybackAndDeleteUseTheSameHiddenNames() throws Exception {
        final List<String> served = new ArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/azkar/", exchange -> {
            served.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write(new byte[]{1, 2, 3});
            exchange.close();
        });
        server.start();
        Downloader.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        AzkarListActivity list = openFromFrontPage("zikr", AzkarListActivity.class);
        // The sound column stays encoded: the sample rows get opaque values, the names come from the app's own reading.
        QuranDatabase.prayerTimesDb.execSQL("UPDATE azkar_items SET sn='q7' || _id WHERE chapter_id=1");
        // and one item without a sound, which play-all passes over
        QuranDatabase.prayerTimesDb.execSQL("INSERT INTO azkar_items(chapter_id, ckb, ar, fa, en, sn, counter) VALUES(1, '-', '-', '-', '-', NULL, 0)");
        QuranDatabase.prayerTimesDb.execSQL("INSERT INTO azkar_references(chapter_id, ckb, ar, fa, en) VALUES(1, '-', '-', '-', '-')");
        String first = AppUtils.getSurahName("q71", AppGlobals.encodedPart4) + ".mp3";
        String second = AppUtils.getSurahName("q72", AppGlobals.encodedPart4) + ".mp3";
        AzkarExpandedActivity chapter = AzkarExpandedActivityTest.openChapter(list, 0);

        chapter.findViewById(R.id.loAudioPlayer).findViewById(R.id.btnPlayer).performClick();
        confirm();
        for (int i = 0; i < 50 && !BackupFileUtils.fileExists("azkar", second); i++) AppStart.settle();
        assertEquals("/azkar/" + first + ",/azkar/" + second, String.join(",", served));
        assertTrue(BackupFileUtils.fileExists("azkar", first));

        chapter.findViewById(R.id.loAudioPlayer).findViewById(R.id.btnPlayer).performClick();
        AppStart.settle();
        assertEquals(0, AzkarExpandedActivity.currentIndex);
        assertTrue(AzkarExpandedActivity.mediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(-1, AzkarExpandedActivity.currentIndex);
        // Each item that played to its end was counted once.
        assertEquals(2, number(QuranDatabase.prayerTimesDb, "SELECT SUM(counter) FROM azkar_items WHERE chapter_id=1"));

        row(chapter, R.id.frgAzkars, 0).findViewById(R.id.imgDelete).performClick();
        confirm();
        assertFalse(BackupFileUtils.fileExists("azkar", first));
        assertTrue(BackupFileUtils.fileExists("azkar", second));
    }
}
