package app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.noor.tafseer.mod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.store.ui.StoreTestBase;
import cloud.CloudManager;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigManagerTest extends StoreTestBase {

    /** Remote values put on the "server" act at the app's start: store button and badge, popup, update dialog and its buttons, hijri shift, backup settings. */
    @Test
    public void remoteValuesActAtStart() throws Exception {
        FirebaseRemoteConfig.setRemoteValue("shift_hijri_date", -2);
        FirebaseRemoteConfig.setRemoteValue("is_online_backup_active", true);
        FirebaseRemoteConfig.setRemoteValue("number_of_backups_to_return", 5);
        FirebaseRemoteConfig.setRemoteValue("popup", "[{\"time\":" + (System.currentTimeMillis() - 1000) + ",\"text\":\"Salam popup\"}]");
        FirebaseRemoteConfig.setRemoteValue("version_build", 999999);
        FirebaseRemoteConfig.setRemoteValue("version_info", "[\"What is new\"]");
        FirebaseRemoteConfig.setRemoteValue("custom_configs", "{\"is_cancelable\":false,\"buttons\":[{\"url\":\"https://example.com/v2\",\"name\":\"Get it\",\"show_name\":true}]}");
        android.app.Activity main = start(STORE);

        assertEquals(View.VISIBLE, MainActivity.menuItems.get("store").view.getVisibility());
        assertEquals("NEW", MainActivity.storeBadge.getText().toString());
        assertEquals(-2, AppUtils.getIntPref(0, "shift_hijri_date"));
        assertTrue(CloudManager.active);
        assertEquals(5, CloudManager.backupLimit);
        StringBuilder shown = new StringBuilder();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            TextView text = d.findViewById(R.id.tvText), message = d.findViewById(R.id.tvMessage);
            shown.append(text != null ? text.getText() : "").append(message != null ? message.getText() : "").append('|');
        }
        assertTrue(shown.toString(), shown.toString().contains("Salam popup") && shown.toString().contains("What is new"));
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.frgButtons), "Get it");
        assertEquals("https://example.com/v2", String.valueOf(org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getData()));
    }
}
