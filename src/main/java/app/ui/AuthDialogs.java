/*
 * Builds the email login and signup dialogs and wires their buttons to Firebase Authentication.
 * Login trims and lowercases the email, shows a progress dialog and signs in. On success it
 * assigns CloudManager.firestore, refreshes the backup or basket screen if it reports itself open,
 * and reads the user's user_info document with a SignInDoneCallback. Each dialog's switch button
 * opens the other dialog before it dismisses its own. The signup button hands its fields and
 * dialog to SignupClickListener. Both dialogs are non-cancelable, so only their buttons close
 * them.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cloud.CloudManager;
import cloud.UserInfoListener;
import app.popup.AppUtils;

import com.dev.hazhanjalal.tafseerinoor.ui.settings.BackupRestoreActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.store.StoreBasketActivity;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.noor.tafseer.mod.R;

public final class AuthDialogs {

    public static void showLoginDialog() {
        // The dialog is created on AppUtils.context with the transparent alert style. Every
        // listener below captures these local views, so each one acts on this dialog instance
        // only.
        final Dialog dialog = new Dialog(AppUtils.context, R.style.alert_transparent);
        dialog.setContentView(R.layout.show_login_dialog);

        ((ImageView) dialog.findViewById(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
            }
        });

        final View btnLogin = dialog.findViewById(R.id.btnLogin);
        final View tvForgotPassword = dialog.findViewById(R.id.tvForgotPassword);
        final View btnSignup = dialog.findViewById(R.id.btnSignup);
        final EditText etEmail = (EditText) dialog.findViewById(R.id.etEmail);
        final EditText etPassword = (EditText) dialog.findViewById(R.id.etPassword);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (!etEmail.getText().toString().toLowerCase().trim().isEmpty()
                        && !etPassword.getText().toString().isEmpty()) {
                    DialogHelper.showProgressTitle("\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5");
                    FirebaseAuth firebaseAuth = CloudManager.auth;
                    String email = etEmail.getText().toString().toLowerCase().trim();
                    String password = etPassword.getText().toString();
                    // These checks cannot fail here, because the same transformed values were just
                    // tested as non-empty.
                    Preconditions.checkNotEmpty(email);
                    Preconditions.checkNotEmpty(password);
                    firebaseAuth.signInWithEmailAndPassword(email, password)
                            .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                                @Override
                                public final void onComplete(Task<AuthResult> task) {
                                    // The login dialog closes on success and on failure alike. On
                                    // success the progress dialog is not dismissed here; it is
                                    // left to the SignInDoneCallback handed to the user_info
                                    // lookup.
                                    dialog.dismiss();
                                    if (task.isSuccessful()) {
                                        // CloudManager.firestore is assigned only after a
                                        // successful sign-in, before the lookup below uses it.
                                        CloudManager.firestore = FirebaseFirestore.getInstance();
                                        // Only screens whose isOpen flag is set are refreshed. The
                                        // backup screen also gets an info message.
                                        if (BackupRestoreActivity.isOpen) {
                                            app.azkar.ui.AppUtils.showInfoMessage("\u0628\u06c6 \u0634\u0627\u0631\u062f\u0646\u06d5\u0648\u06d5\u06cc \u0626\u06cc\u0645\u06d5\u06cc\u06b5\u06d5\u0643\u06d5\u062a \u062f\u06d5\u0633\u062a \u0628\u062f\u06d5 \u0644\u06d5 \u0626\u06cc\u0645\u06d5\u06cc\u06b5\u06d5\u06a9\u06d5 \u062e\u06c6\u06cc");
                                            BackupRestoreActivity.updateLoginState();
                                        }
                                        if (StoreBasketActivity.isOpen) {
                                            StoreBasketActivity.updateLoginState();
                                        }
                                        SignInDoneCallback callback = new SignInDoneCallback();
                                        // The user_info document id is the account email, or the
                                        // uid when the email is null or blank. For example, an
                                        // account with no email is looked up by its uid.
                                        String userKey = CloudManager.auth.getCurrentUser().getEmail();
                                        String documentId = userKey == null || userKey.trim().isEmpty()
                                                ? CloudManager.auth.getCurrentUser().getUid() : userKey;
                                        CloudManager.firestore.collection("user_info").document(documentId).get()
                                                .addOnCompleteListener(new UserInfoListener(callback));
                                    } else {
                                        // The failure branch picks its message by matching
                                        // substrings of the Firebase exception text. Any other
                                        // text goes to the generic branch, which appends the raw
                                        // message.
                                        DialogHelper.dismissProgress();
                                        task.getException().getMessage();
                                        if (task.getException().getMessage()
                                                .contains("The password is invalid or the user does not have a password.")) {
                                            app.azkar.ui.AppUtils.showErrorMessage("\u0626\u06cc\u0645\u06d5\u06cc\u06b5 \u06cc\u0627\u062e\u0648\u062f \u0648\u0634\u06d5\u06cc \u0646\u0647\u06ce\u0646\u06cc \u0647\u06d5\u06b5\u06d5\u06cc\u06d5.");
                                        } else if (task.getException().getMessage()
                                                .contains("There is no user record corresponding to this identifier. The user may have been deleted.")) {
                                            app.azkar.ui.AppUtils.showErrorMessage("\u0647\u06cc\u0686 \u0647\u06d5\u0698\u0645\u0627\u0631\u06ce\u0643 \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5 \u0628\u06d5\u0648 \u0626\u06cc\u0645\u06d5\u06cc\u06b5\u06d5\u0648\u06d5.");
                                        } else {
                                            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0628\u0686\u06cc\u062a\u06d5\u0698\u0648\u0648\u0631\u06d5\u0648\u06d5\n"
                                                    + task.getException().getMessage());
                                        }
                                    }
                                }
                            });
                    // Returning here means the missing-fields error below runs only when
                    // validation failed.
                    return;
                }
                app.azkar.ui.AppUtils.showErrorMessage("\u062a\u0643\u0627\u06cc\u06d5 \u0626\u06cc\u0645\u06d5\u06cc\u06b5 \u0648 \u0648\u0634\u06d5\u06cc \u0646\u0647\u06ce\u0646\u06cc \u0628\u0646\u0648\u0648\u0633\u06d5");
            }
        });
        tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The reset flow needs only the email, with the same lowercase and trim as login.
                // PasswordResetListener later dismisses the progress dialog and reports the
                // outcome.
                if (etEmail.getText().toString().toLowerCase().trim().isEmpty()) {
                    app.azkar.ui.AppUtils.showErrorMessage("\u062a\u0643\u0627\u06cc\u06d5 \u0626\u06cc\u0645\u06d5\u06cc\u06b5 \u0628\u0646\u0648\u0648\u0633\u06d5");
                    return;
                }
                DialogHelper.showProgressTitle("\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5");
                FirebaseAuth firebaseAuth = CloudManager.auth;
                String email = etEmail.getText().toString().toLowerCase().trim();
                Preconditions.checkNotEmpty(email);
                Preconditions.checkNotEmpty(email);
                firebaseAuth.sendPasswordResetEmail(email)
                        .addOnCompleteListener(new PasswordResetListener());
            }
        });
        btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The signup dialog is opened first, then this one is dismissed.
                AuthDialogs.showSignupDialog();
                dialog.dismiss();
            }
        });

        // Back presses and outside taps do not close the dialog. Only the close button, the signup
        // switch or a finished sign-in attempt does.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Mirrors the login dialog. Field checks, the password-repeat match and account creation all
     * happen in SignupClickListener, which also receives this dialog.
     */
    public static void showSignupDialog() {
        final Dialog dialog = new Dialog(AppUtils.context, R.style.alert_transparent);
        dialog.setContentView(R.layout.show_signup_dialog);

        ((ImageView) dialog.findViewById(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
            }
        });

        final View btnLogin = dialog.findViewById(R.id.btnLogin);
        final View btnSignup = dialog.findViewById(R.id.btnSignup);
        final EditText etEmail = (EditText) dialog.findViewById(R.id.etEmail);
        final EditText etPassword = (EditText) dialog.findViewById(R.id.etPassword);
        final EditText etPasswordRepeat = (EditText) dialog.findViewById(R.id.etPasswordRepeat);

        btnSignup.setOnClickListener(new SignupClickListener(etEmail, etPassword, etPasswordRepeat, dialog));
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AuthDialogs.showLoginDialog();
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.show();
    }
}
