package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.noor.tafseer.mod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.store.ui.StoreTestBase;

@RunWith(RobolectricTestRunner.class)
public class AuthDialogsTest extends StoreTestBase {

    /** Backup screen's sign-in: sign-up dialog creates the account; login refuses a wrong password, sends a reset mail, then signs in. */
    @Test
    public void signUpLoginAndPasswordReset() throws Exception {
        Activity backup = openBackupScreen(start(null));
        TextView account = backup.findViewById(R.id.tvAccount);
        assertEquals(backup.getString(R.string.store_not_signed_in), account.getText().toString());
        backup.findViewById(R.id.btnLogin).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.btnSignup);
        String email = "new" + System.nanoTime() + "@example.com";
        fill(ShadowDialog.getLatestDialog(), R.id.btnSignup, new int[]{R.id.etEmail, R.id.etPassword, R.id.etPasswordRepeat}, email, "secret1", "secret1");
        assertEquals(email, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertEquals(email, account.getText().toString());

        FirebaseAuth.getInstance().signOut();
        backup.findViewById(R.id.btnLogin).performClick();
        fill(ShadowDialog.getLatestDialog(), R.id.btnLogin, new int[]{R.id.etEmail, R.id.etPassword}, email, "wrong-one");
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        backup.findViewById(R.id.btnLogin).performClick();
        Dialog login = fill(ShadowDialog.getLatestDialog(), R.id.tvForgotPassword, new int[]{R.id.etEmail}, email.toUpperCase());
        assertTrue(FirebaseAuth.getInstance().getSentPasswordResetEmails().contains(email));
        fill(login, R.id.btnLogin, new int[]{R.id.etEmail, R.id.etPassword}, email, "secret1");
        assertEquals(email, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertEquals(email, account.getText().toString());
    }
}
