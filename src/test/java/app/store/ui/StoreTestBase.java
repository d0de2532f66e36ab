package app.store.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.cloud.QuranDatabase;

/** Starts the app with store data in the Remote Config stand-in and clicks through the store. */
public abstract class StoreTestBase {
    public static final String STORE = "{\"show_store\":true,\"last_store_update\":200,\"front_page_label\":\"NEW\","
            + "\"config\":{\"cooldown_message\":\"wait\"},\"cities\":[{\"city\":\"Erbil\",\"delivery\":3000},{\"city\":\"Duhok\",\"delivery\":5000}],"
            + "\"tags\":[\"books\",\"misc\"],\"items\":["
            + "{\"xid\":\"p1\",\"title\":\"Mushaf\",\"price\":25000,\"discount_from\":30000,\"date_added\":100,\"images\":[\"file:///a.png\"],\"tags\":[\"books\"],"
            + "\"options\":[{\"title\":\"Colour\",\"values\":[\"Red #ff0000\",\"Blue\"],\"force_selection\":true}]},"
            + "{\"xid\":\"p2\",\"title\":\"Tasbih\",\"price\":5000,\"date_added\":300,\"images\":[\"file:///b.png\"],\"is_promoted\":true,\"tags\":[\"misc\"]},"
            + "{\"xid\":\"p3\",\"title\":\"Hidden\",\"price\":1,\"is_visible\":false,\"images\":[\"file:///c.png\"]}]}";

    @Before
    public void resetCloud() throws Exception {
        AppStart.installProviders();
        FirebaseRemoteConfig.clearRemoteValues();
        FirebaseAuth.getInstance().signOut();
        MainActivity.startupDone = false;
    }

    /** Puts store_data on the "server" and starts the app from its launcher; returns MainActivity. */
    public static Activity start(String storeData) throws Exception {
        if (storeData != null) FirebaseRemoteConfig.setRemoteValue("store_data", storeData);
        Activity main = AppStart.launch();
        AppStart.settle();
        return main;
    }

    /** Starts the activity that `from` asked for, as Android would, and lets it settle. */
    public static <T extends Activity> T follow(Activity from) throws Exception {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        T next = (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        AppStart.settle();
        return next;
    }

    /** From the main screen: store button, the first-visit notice's OK, then the store screen. */
    public static Activity openStore(Activity main) throws Exception {
        MainActivity.menuItems.get("store").view.performClick();
        AppStart.settle();
        click(ShadowDialog.getLatestDialog(), R.id.btnConfirm);
        return follow(main);
    }

    public static void click(Dialog dialog, int id) throws InterruptedException {
        dialog.findViewById(id).performClick();
        AppStart.settle();
    }

    /** The first shown view under root whose text is `text`. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The row (its mainLayout) under list that shows `text`. */
    public static View row(View list, String text) {
        View v = withText(list, text);
        while (v.getId() != R.id.mainLayout) v = (View) v.getParent();
        return v;
    }

    /** Clicks the innermost clickable view around the one that shows `text`. */
    public static void clickRow(View list, String text) throws InterruptedException {
        View v = withText(list, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        AppStart.settle();
    }

    /** Holds a hold-to-repeat button for one step. */
    public static void press(View button) throws Exception {
        press(button, MotionEvent.ACTION_UP);
    }

    /** Holds a hold-to-repeat button for one step; the touch ends with endAction (ACTION_CANCEL: a scrolling parent took it). */
    public static void press(View button, int endAction) throws Exception {
        button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(100);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();   // the first step, as while a finger is down
        button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), endAction, 0, 0, 0));
        AppStart.settle();
    }

    /** Drawer "settings" -> its online-backup button -> the backup screen. */
    public static Activity openBackupScreen(Activity main) throws Exception {
        for (int i = 0; i < MainActivity.navigationView.getMenu().size(); i++) {
            MenuItem item = MainActivity.navigationView.getMenu().getItem(i);
            if ("\u0695\u06ce\u0643\u062e\u0633\u062a\u0646".equals(String.valueOf(item.getTitle()))) ((MenuItemImpl) item).invoke();
        }
        Activity settings = follow(main);
        settings.findViewById(R.id.btnOnlineBackup).performClick();
        return follow(settings);
    }

    /** A new account in the Auth stand-in (signed out again); returns its e-mail. */
    public static String newAccount() {
        String email = "user" + System.nanoTime() + "@example.com";
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        FirebaseAuth.getInstance().signOut();
        return email;
    }

    /** Types into the dialog's fields and clicks `button`. */
    public static Dialog fill(Dialog dialog, int button, int[] ids, String... texts) throws InterruptedException {
        for (int i = 0; i < ids.length; i++) ((TextView) dialog.findViewById(ids[i])).setText(texts[i]);
        click(dialog, button);
        return dialog;
    }

    public static int basket(String column, String hash) {
        android.database.Cursor c = QuranDatabase.storeDb.rawQuery("SELECT " + column + " FROM basket WHERE custom_hash = ?", new String[]{hash});
        try {
            return c.moveToNext() ? c.getInt(0) : -1;
        } finally {
            c.close();
        }
    }
}
