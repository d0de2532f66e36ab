package app.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.cloud.QuranDatabase;
import app.download.Downloader;
import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.ReaderTestBase;
import com.noor.tafseer.mod.R;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

/**
 * Audio tests: a file server on this machine (the audio table's url of reciter N becomes
 * server/rN), every media source plays one second, and the audio statics start fresh.
 */
public abstract class AudioTestBase extends ReaderTestBase {
    public static final String AYAH_QARI = "Abd Al-Basit Mujawwad"; // audiotype 0: one file an ayah
    public static final String SURAH_QARI = "Mishary Alafasy";      // audiotype 1: one file a surah
    protected HttpServer server;
    protected String base;
    /** Path -> body the server answers with 200; every other path gets 404. */
    protected final Map<String, byte[]> served = new ConcurrentHashMap<>();
    protected final List<String> requested = new CopyOnWriteArrayList<>();

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requested.add(path);
            byte[] body = served.get(path);
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        Downloader.baseUrl = base;
        AudioPlayer.player = null;
        AudioPlayer.playlist = null;
        AudioPlayer.surahNumber = -1;
        AudioPlayer.phoneListenerRegistered = false;
        DialogHelper.progressDialog = null;
        AppUtils.setPref(AYAH_QARI, "selected_qari");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Points the audio table at the server; call once the app has opened its database. */
    protected void pointAudioAtServer() {
        QuranDatabase.quranDb.execSQL("UPDATE audio SET url = ? || id", new Object[]{base + "/r"});
    }

    /** From the app's start: the drawer's settings item ("\u0695\u06ce\u0643\u062e\u0633\u062a\u0646"). */
    protected android.app.Activity openSettings() throws Exception {
        launch(AppUtils.ViewMode.LIST);
        pointAudioAtServer();
        androidx.appcompat.view.menu.MenuBuilder menu = (androidx.appcompat.view.menu.MenuBuilder) com.dev.hazhanjalal.tafseerinoor.ui.MainActivity.navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals("\u0695\u06ce\u0643\u062e\u0633\u062a\u0646")) menu.performItemAction(menu.getItem(i), 0);
        }
        return follow();
    }

    /** Settings, then its audio manager button. */
    protected android.app.Activity openAudioManager() throws Exception {
        openSettings().findViewById(R.id.btnAudioManager).performClick();
        return follow();
    }

    /** Lays a list out and returns the row view at position. */
    protected static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper (and the one-second media clock) until cond holds or ~10 s pass. */
    protected void await(java.util.function.BooleanSupplier cond) throws Exception {
        for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    protected static String toastText() {
        View view = ShadowToast.getLatestToast().getView();
        return ((TextView) view.findViewById(R.id.text)).getText().toString();
    }
}
