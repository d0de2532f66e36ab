package app.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.android.material.textfield.TextInputLayout;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.popup.AppUtils;
import app.store.ui.StoreTestBase;
import cloud.CloudManager;

@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest extends StoreTestBase {

    /** From the drawer: a too short message is refused in the dialog; a real one goes to "feedback" and its id is kept for the reply check. */
    @Test
    public void feedbackIsSent() throws Exception {
        android.app.Activity main = start(null);
        ((com.google.android.material.navigation.NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(7, 0);
        Dialog dialog = fill(org.robolectric.shadows.ShadowDialog.getLatestDialog(), R.id.btnSend, new int[]{R.id.etNote}, " abc ");
        assertTrue(dialog.isShowing());
        assertTrue(((TextInputLayout) dialog.findViewById(R.id.inpNote)).getError().length() > 0);
        fill(dialog, R.id.btnSend, new int[]{R.id.etNote}, "Salam\nthanks for the app");
        AppStart.settle();
        String id = AppUtils.getString("feedback_last_message_id", "");
        assertEquals("Salam<br>thanks for the app", CloudManager.firestore.collection("feedback").document(id).get().getResult().get("feedback"));
    }
}
