package com.dev.hazhanjalal.tafseerinoor.ui.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.Query;
import com.noor.tafseer.mod.R;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import app.audio.StartupCheckRunnable;
import app.popup.AppUtils;
import app.ui.AuthDialogs;
import base.BaseActivity;
import cloud.BackupListListener;
import cloud.BackupUploadListener;
import cloud.CloudManager;
import cloud.PleaseWaitRunnable;
import cloud.SavingOnlineRunnable;
import logging.ErrorLogger;

/**
 * Online backup screen. Each backup is one document under the backup account (e-mail or phone
 * number, CloudManager.getBackupAccount), with the epoch millis as id and the user's data
 * (AppUtils.backupJson) as Base64 text in "user_data". The list shows the newest
 * CloudManager.backupLimit backups; picking one restores it (BackupListListener).
 */
public class BackupRestoreActivity extends BaseActivity {

    /** True from onCreate to onDestroy. */
    public static boolean isOpen = false;
    @SuppressLint("StaticFieldLeak")
    public static BackupRestoreActivity instance;

    public TextView tvAccount, btnLogin;
    public CheckBox cbUseEmail;

    /** The collection that holds the backups of one account. */
    public static CollectionReference backupsOf(String account) {
        return CloudManager.firestore.collection("backups").document(account).collection("user_backups");
    }

    /** Shows the account that backups go to, and the sign-in button when there is none. */
    public static void updateLoginState() {
        final BackupRestoreActivity activity = instance;
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String account = CloudManager.getBackupAccount();
                activity.tvAccount.setText(account != null ? AppUtils.localizeDigits(account) : activity.getString(R.string.store_not_signed_in));
                activity.btnLogin.setVisibility(CloudManager.hasEmail() ? View.GONE : View.VISIBLE);
                // The choice between e-mail and phone exists only when both are there
                activity.cbUseEmail.setVisibility(CloudManager.hasEmail() && CloudManager.hasPhoneNumber() ? View.VISIBLE : View.GONE);
                activity.cbUseEmail.setChecked(AppUtils.getBoolean("is_backup_option_email", true));
            }
        });
    }

    /** Lists the newest backups of the account in a picker; picking one restores it. */
    public static void loadOnlineBackups() {
        String account = CloudManager.getBackupAccount();
        if (account == null) {
            AuthDialogs.showLoginDialog();
            return;
        }
        if (instance != null) {
            instance.runOnUiThread(new PleaseWaitRunnable());
        }
        backupsOf(account).orderBy("time", Query.Direction.DESCENDING).limit(CloudManager.backupLimit).get()
                .addOnCompleteListener(new BackupListListener());
    }

    /** Uploads the user's data as a new backup of the account. */
    public static void saveOnline() {
        String account = CloudManager.getBackupAccount();
        if (account == null) {
            AuthDialogs.showLoginDialog();
            return;
        }
        try {
            long time = System.currentTimeMillis();
            HashMap<String, Object> map = new HashMap<>();
            map.put("user_data", Base64.encodeToString(AppUtils.backupJson().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            map.put("time", time);
            if (instance != null) {
                instance.runOnUiThread(new SavingOnlineRunnable());
            }
            backupsOf(account).document(String.valueOf(time)).set(map).addOnCompleteListener(new BackupUploadListener());
        } catch (Exception e) {
            ErrorLogger.log(e);
            app.azkar.ui.AppUtils.showErrorMessage("\u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627.\n" + e.getMessage());
        }
    }

    /** Online backup is switched on and off by the remote config (is_online_backup_active). */
    public static boolean checkActive() {
        if (!CloudManager.active) {
            app.azkar.ui.AppUtils.showWarningMessage("\u0647\u06d5\u06b5\u06af\u0631\u062a\u0646\u06cc \u0626\u06c6\u0646\u06b5\u0627\u06cc\u0646 \u0644\u06d5 \u0626\u06ce\u0633\u062a\u0627\u062f\u0627 \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5");
        }
        return CloudManager.active;
    }

    public void closeThis(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_restore);
        AppUtils.context = this;
        instance = this;
        isOpen = true;

        tvAccount = findViewById(R.id.tvAccount);
        btnLogin = findViewById(R.id.btnLogin);
        cbUseEmail = findViewById(R.id.cbUseEmail);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AuthDialogs.showLoginDialog();
            }
        });
        cbUseEmail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                AppUtils.saveBoolean(checked, "is_backup_option_email");
                updateLoginState();
            }
        });
        findViewById(R.id.btnSaveOnline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkActive()) {
                    saveOnline();
                }
            }
        });
        findViewById(R.id.btnSaveDevice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes the same data to a file in the backup folder, off the UI thread
                new PleaseWaitRunnable().run();
                new Thread(new StartupCheckRunnable()).start();
            }
        });
        findViewById(R.id.btnRestoreOnline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkActive()) {
                    loadOnlineBackups();
                }
            }
        });
        updateLoginState();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.context = this;
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isOpen = false;
        if (instance == this) {
            instance = null;
        }
    }
}
