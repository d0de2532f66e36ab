package com.dev.hazhanjalal.tafseerinoor.ui.prayer.phone_related;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;
import binding.SharedActivityBinding;
import app.ui.DialogHelper;
import logging.ErrorLogger;
import utils.AppUtils;

import com.noor.tafseer.mod.R;

/**
 * Guide screen with two collapsible sections and buttons that open system settings.
 */
public class PhoneXiaomiActivity extends BaseActivity {

    /**
     * This binding is shared with PrayNowActivity. Its field names carry both uses, and each field
     * is cast to the type this layout uses.
     */
    public SharedActivityBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set current activity variable
        AppUtils.currentActivity = this;

        View root = getLayoutInflater().inflate(R.layout.activity_phone_xiaomi, null, false);
        // Updated before each of the eight lookups. The first null lookup falls through to the
        // exception, which names that view.
        int missingId = R.id.btnBackgroundAutostart;
        LinearLayout btnBackgroundAutostart = (LinearLayout) views.AppUtils.findViewByIdDeep(root, R.id.btnBackgroundAutostart);
        if (btnBackgroundAutostart != null) {
            missingId = R.id.btnOpenBackgroundAutostart;
            TextView btnOpenBackgroundAutostart = (TextView) views.AppUtils.findViewByIdDeep(root, R.id.btnOpenBackgroundAutostart);
            if (btnOpenBackgroundAutostart != null) {
                missingId = R.id.btnOpenOtherPermissions;
                TextView btnOpenOtherPermissions = (TextView) views.AppUtils.findViewByIdDeep(root, R.id.btnOpenOtherPermissions);
                if (btnOpenOtherPermissions != null) {
                    missingId = R.id.btnOtherPermissions;
                    LinearLayout btnOtherPermissions = (LinearLayout) views.AppUtils.findViewByIdDeep(root, R.id.btnOtherPermissions);
                    if (btnOtherPermissions != null) {
                        missingId = R.id.loBackgroundAutostart;
                        LinearLayout loBackgroundAutostart = (LinearLayout) views.AppUtils.findViewByIdDeep(root, R.id.loBackgroundAutostart);
                        if (loBackgroundAutostart != null) {
                            missingId = R.id.loOtherPermissions;
                            LinearLayout loOtherPermissions = (LinearLayout) views.AppUtils.findViewByIdDeep(root, R.id.loOtherPermissions);
                            if (loOtherPermissions != null) {
                                missingId = R.id.tvBackgroundAutostart;
                                TextView tvBackgroundAutostart = (TextView) views.AppUtils.findViewByIdDeep(root, R.id.tvBackgroundAutostart);
                                if (tvBackgroundAutostart != null) {
                                    missingId = R.id.tvOtherPermissions;
                                    TextView tvOtherPermissions = (TextView) views.AppUtils.findViewByIdDeep(root, R.id.tvOtherPermissions);
                                    if (tvOtherPermissions != null) {
                                        // The layout root must be a ScrollView, or this cast
                                        // throws.
                                        ScrollView scroll = (ScrollView) root;
                                        binding = new SharedActivityBinding(scroll, btnBackgroundAutostart,
                                                btnOpenBackgroundAutostart, btnOpenOtherPermissions, btnOtherPermissions,
                                                loBackgroundAutostart, loOtherPermissions, tvBackgroundAutostart,
                                                tvOtherPermissions);
                                        setContentView(scroll);

                                        ((LinearLayout) binding.closeButtonOrAutostartHeader).setOnClickListener(v -> {
                                            // Only VISIBLE counts as open. Any other state opens
                                            // the section and shows the up arrow.
                                            if (((LinearLayout) binding.prayerTintOrAutostartContent).getVisibility() == View.VISIBLE) {
                                                ((LinearLayout) binding.prayerTintOrAutostartContent).setVisibility(View.GONE);
                                                AppUtils.setIcon(R.drawable.ic_arrow_down, "r", binding.autostartArrow);
                                            } else {
                                                ((LinearLayout) binding.prayerTintOrAutostartContent).setVisibility(View.VISIBLE);
                                                AppUtils.setIcon(R.drawable.ic_arrow_up, "r", binding.autostartArrow);
                                            }
                                        });

                                        ((LinearLayout) binding.topImageOrPermissionsHeader).setOnClickListener(v -> {
                                            // Same toggle for the permissions section.
                                            if (((LinearLayout) binding.permissionsContent).getVisibility() == View.VISIBLE) {
                                                ((LinearLayout) binding.permissionsContent).setVisibility(View.GONE);
                                                AppUtils.setIcon(R.drawable.ic_arrow_down, "r", binding.prayerTextOrPermissionsArrow);
                                            } else {
                                                ((LinearLayout) binding.permissionsContent).setVisibility(View.VISIBLE);
                                                AppUtils.setIcon(R.drawable.ic_arrow_up, "r", binding.prayerTextOrPermissionsArrow);
                                            }
                                        });

                                        // Every click is routed through OpenSettingsClickListener.
                                        binding.timeOrAutostartOpener.setOnClickListener(new OpenSettingsClickListener());

                                        binding.permissionsOpener.setOnClickListener(v -> {
                                            // Starting from the activity itself means no new-task
                                            // flag is needed.
                                            Context context = this;
                                            // Open the app's permission editor in MIUI's security center
                                            try {
                                                // Targets an explicit activity in
                                                // com.miui.securitycenter. Devices without it throw
                                                // here and the error dialog is shown instead.
                                                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                                                // Passes this app's own package so the editor opens
                                                // on its entry.
                                                intent.putExtra("extra_pkgname", context.getPackageName());
                                                context.startActivity(intent);
                                            } catch (Exception e) {
                                                ErrorLogger.log(e);
                                                // The exception message is appended to the dialog
                                                // text.
                                                String message = "\u062a\u06a9\u0627\u06cc\u06d5 \u0648\u06ce\u0646\u06d5\u06cc\u06d5\u06a9\u06cc \u0626\u06d5\u0645 \u0695\u0648\u0648\u06a9\u06d5\u0634\u06d5 \u0628\u06af\u0631\u06d5 \u0648 \u0628\u06c6\u0645\u0627\u0646 \u0628\u0646\u06ce\u0631\u06d5 :"
                                                        + e.getMessage() + "\n";
                                                // Uses the shared static, which onCreate has already
                                                // pointed at this activity.
                                                DialogHelper.showOkDialogColored(AppUtils.currentActivity,
                                                        "\u06a9\u06ce\u0634\u06d5 \u0695\u0648\u06cc\u06cc\u062f\u0627",
                                                        message,
                                                        d0.a_2.getDrawable(AppUtils.currentActivity,
                                                                R.drawable.ic_error),
                                                        null,
                                                        AppUtils.currentActivity.getString(R.string.ok_button),
                                                        d0.a_2.getColor(AppUtils.currentActivity,
                                                                R.color.colorRedChosen)
                                                );
                                            }
                                        });

                                        helper().setHomeEnabled(true);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A required view is missing from the layout
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onResume() {
        // Points the shared static back at this screen after another activity has replaced it.
        super.onResume();
        // Set current activity variable
        AppUtils.currentActivity = this;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                // Returns false rather than deferring to super, so only Up is handled here.
                return false;
        }
    }

}
