package com.dev.hazhanjalal.tafseerinoor.ui.page_style;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.cloud.QuranDatabase;
import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;
import app.download.Downloader;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app (AppStart) as a user who skipped the tips, in a chosen view mode; follows the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class ReaderTestBase {
    protected MainActivity main;
    protected HttpServer server;

    @Before
    public void freshApp() {
        AppUtils.context = RuntimeEnvironment.getApplication();
        QuranDatabase.quranDb = null; // each test gets its own data dir; reopen there
        for (String tip : new String[]{"taptarget_show_search_jump", "show_choose_style_v2", "show_facebook_page", "taptarget_show_pellemex_info",
                "taptarget_show_pellemex_text_activity_info", "taptarget_show_book_info", "taptarget_show_list_ayah_activity_info", "isFirstBookOpen"}) {
            AppUtils.setBooleanSetting(false, tip);
        }
    }

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    /** Serves body at /path from a file server on this machine and points Downloader at it. */
    protected void serve(String path, byte[] body) throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.start();
            Downloader.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    /** Rows of my_events as "type:surah_no:verse_id", newest first. */
    protected static java.util.List<String> events() {
        java.util.List<String> rows = new java.util.ArrayList<>();
        android.database.Cursor c = QuranDatabase.quranDb.rawQuery("SELECT type, surah_no, verse_id FROM my_events ORDER BY time DESC", null);
        while (c.moveToNext()) rows.add(c.getInt(0) + ":" + c.getInt(1) + ":" + c.getInt(2));
        c.close();
        return rows;
    }

    protected MainActivity launch(AppUtils.ViewMode mode) throws Exception {
        AppUtils.setViewMode(mode);
        main = (MainActivity) AppStart.launch();
        return main;
    }

    /** The clickable row view of the surah list (scrolled into view first). */
    protected View surahRow(int position) throws Exception {
        RecyclerView list = MainActivity.surahRecycler;
        list.scrollToPosition(position);
        AppStart.settle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mainLayout);
    }

    private ActivityController<? extends Activity> screen;

    /** Creates, starts and resumes the activity the app asked for last. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow() throws Exception {
        AppStart.settle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        AppStart.settle();
        return (T) screen.get();
    }

    /** Leaves the screen opened by follow() with the back key, as far as onDestroy. */
    protected void back() throws Exception {
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        AppStart.settle();
    }
}
