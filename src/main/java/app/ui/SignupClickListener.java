/*
 * Checks the signup dialog's fields. If they pass, it creates a Firebase account from the
 * lowercased, trimmed email and the password. Completion goes to SignupAccountListener, which is
 * given this listener with its public fields.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.FirebaseAuth;

import app.azkar.ui.AppUtils;
import cloud.CloudManager;

public final class SignupClickListener implements View.OnClickListener {

    public final EditText emailInput;
    public final EditText passwordInput;
    public final EditText repeatInput;
    public final Dialog dialog;

    public SignupClickListener(EditText etEmail, EditText etPassword, EditText etRepeat,
                               Dialog dialog) {
        this.emailInput = etEmail;
        this.passwordInput = etPassword;
        this.repeatInput = etRepeat;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Checks run in order: both fields filled (email tested after trimming), then password
        // length, then the repeat match. Each failure shows one error and stops.
        if (!emailInput.getText().toString().toLowerCase().trim().isEmpty()
                && !passwordInput.getText().toString().isEmpty()) {
            // The typed password must be at least six characters: "abc12" (5) is rejected and
            // "abc123" passes.
            if (passwordInput.getText().toString().toLowerCase().length() < 6) {
                AppUtils.showErrorMessage("\u062a\u0643\u0627\u06cc\u06d5 \u0628\u0627 \u0648\u0634\u06d5\u06cc \u0646\u0647\u06ce\u0646\u06cc \u0644\u06d5 \u0666 \u067e\u06cc\u062a \u0632\u06cc\u0627\u062a\u0631 \u0628\u06ce\u062a");
            } else if (!passwordInput.getText().toString().equals(repeatInput.getText().toString())) {
                AppUtils.showErrorMessage("\u0648\u0634\u06d5\u06cc \u0646\u0647\u06ce\u0646\u06cc \u0648 \u062f\u0648\u0648\u0628\u0627\u0631\u06d5\u06cc \u0648\u0634\u06d5\u06cc \u0646\u0647\u06ce\u0646\u06cc \u0647\u06d5\u0645\u0627\u0646 \u0634\u062a \u0646\u06cc\u0646");
            } else {
                // The progress dialog shown here is not dismissed anywhere in this class.
                DialogHelper.showProgressTitle("\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5...");
                FirebaseAuth firebaseAuth = CloudManager.auth;
                String username = emailInput.getText().toString().toLowerCase().trim();
                String password = passwordInput.getText().toString();
                // These checks cannot fail, because the email is the same trimmed value tested
                // above and the password is unchanged.
                Preconditions.checkNotEmpty(username);
                Preconditions.checkNotEmpty(password);
                firebaseAuth.createUserWithEmailAndPassword(username, password)
                        .addOnCompleteListener(new SignupAccountListener(this));
            }
        } else {
            AppUtils.showErrorMessage("\u062a\u0643\u0627\u06cc\u06d5 \u0626\u06cc\u0645\u06d5\u06cc\u06b5 \u0648 \u0648\u0634\u06d5\u06cc \u0646\u0647\u06ce\u0646\u06cc \u0628\u0646\u0648\u0648\u0633\u06d5");
        }
    }
}
