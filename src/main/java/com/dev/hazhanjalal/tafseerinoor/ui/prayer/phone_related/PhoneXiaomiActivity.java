/*
 * Help screen with two collapsible sections and buttons that open system settings. onCreate looks
 * up eight views in sequence, throwing a NullPointerException that names the first one missing,
 * and packs them into a PrayerNowBinding whose fields are then read under that class's own names.
 * Two listeners toggle sections, one opens auto-start settings through OpenSettingsClickListener,
 * and one launches a vendor permission editor, showing an error dialog if that fails. The activity
 * stores itself in AppUtils.context on create and resume, which OpenSettingsClickListener and the
 * dialog depend on.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.prayer.phone_related;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import base.BaseActivity;
import app.binding.PrayerNowBinding;
import app.ui.DialogHelper;
import logging.ErrorLogger;
import app.popup.AppUtils;

import com.noor.tafseer.mod.R;

public class PhoneXiaomiActivity extends BaseActivity {

    /**
     * Holds this layout's views in a PrayerNowBinding; the field names used below come from that
     * class, not from this screen.
     */
    public PrayerNowBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set current activity variable
        AppUtils.context = this;

        // AppUtils.context was set just above; OpenSettingsClickListener casts that field to an
        // Activity, and the error dialog uses it as its context.
        View root = getLayoutInflater().inflate(R.layout.activity_phone_xiaomi, null, false);
        // missingId tracks the lookup in progress; if the first five views are found and
        // loOtherPermissions is not, the exception names loOtherPermissions.
        int missingId = R.id.btnBackgroundAutostart;
        LinearLayout btnBackgroundAutostart = (LinearLayout) app.text.AppUtils.findViewInChildren(root, R.id.btnBackgroundAutostart);
        if (btnBackgroundAutostart != null) {
            missingId = R.id.btnOpenBackgroundAutostart;
            TextView btnOpenBackgroundAutostart = (TextView) app.text.AppUtils.findViewInChildren(root, R.id.btnOpenBackgroundAutostart);
            if (btnOpenBackgroundAutostart != null) {
                missingId = R.id.btnOpenOtherPermissions;
                TextView btnOpenOtherPermissions = (TextView) app.text.AppUtils.findViewInChildren(root, R.id.btnOpenOtherPermissions);
                if (btnOpenOtherPermissions != null) {
                    missingId = R.id.btnOtherPermissions;
                    LinearLayout btnOtherPermissions = (LinearLayout) app.text.AppUtils.findViewInChildren(root, R.id.btnOtherPermissions);
                    if (btnOtherPermissions != null) {
                        missingId = R.id.loBackgroundAutostart;
                        LinearLayout loBackgroundAutostart = (LinearLayout) app.text.AppUtils.findViewInChildren(root, R.id.loBackgroundAutostart);
                        if (loBackgroundAutostart != null) {
                            missingId = R.id.loOtherPermissions;
                            LinearLayout loOtherPermissions = (LinearLayout) app.text.AppUtils.findViewInChildren(root, R.id.loOtherPermissions);
                            if (loOtherPermissions != null) {
                                missingId = R.id.tvBackgroundAutostart;
                                TextView tvBackgroundAutostart = (TextView) app.text.AppUtils.findViewInChildren(root, R.id.tvBackgroundAutostart);
                                if (tvBackgroundAutostart != null) {
                                    missingId = R.id.tvOtherPermissions;
                                    TextView tvOtherPermissions = (TextView) app.text.AppUtils.findViewInChildren(root, R.id.tvOtherPermissions);
                                    if (tvOtherPermissions != null) {
                                        // The root is cast to ScrollView, so the layout's top
                                        // element must be one.
                                        ScrollView scroll = (ScrollView) root;
                                        binding = new PrayerNowBinding(scroll, btnBackgroundAutostart,
                                                btnOpenBackgroundAutostart, btnOpenOtherPermissions, btnOtherPermissions,
                                                loBackgroundAutostart, loOtherPermissions, tvBackgroundAutostart,
                                                tvOtherPermissions);
                                        // Reached only after every lookup succeeded, so the
                                        // listeners below can rely on non-null fields.
                                        setContentView(scroll);

                                        ((LinearLayout) binding.closeButton).setOnClickListener(v -> {
                                            // Toggles binding.prayerTint: visible becomes GONE
                                            // with a down arrow on binding.tmpTimePrayer, anything
                                            // else becomes VISIBLE with an up arrow.
                                            if (((LinearLayout) binding.prayerTint).getVisibility() == View.VISIBLE) {
                                                ((LinearLayout) binding.prayerTint).setVisibility(View.GONE);
                                                AppUtils.setIcon(R.drawable.ic_arrow_down, "r", binding.tmpTimePrayer);
                                            } else {
                                                ((LinearLayout) binding.prayerTint).setVisibility(View.VISIBLE);
                                                AppUtils.setIcon(R.drawable.ic_arrow_up, "r", binding.tmpTimePrayer);
                                            }
                                        });

                                        ((LinearLayout) binding.topImage).setOnClickListener(v -> {
                                            // Same toggle for binding.prayerTimer, with the arrow
                                            // shown on binding.prayerText.
                                            if (((LinearLayout) binding.prayerTimer).getVisibility() == View.VISIBLE) {
                                                ((LinearLayout) binding.prayerTimer).setVisibility(View.GONE);
                                                AppUtils.setIcon(R.drawable.ic_arrow_down, "r", binding.prayerText);
                                            } else {
                                                ((LinearLayout) binding.prayerTimer).setVisibility(View.VISIBLE);
                                                AppUtils.setIcon(R.drawable.ic_arrow_up, "r", binding.prayerText);
                                            }
                                        });

                                        // Tapping this view opens the auto-start settings,
                                        // whichever view it is.
                                        binding.timeNow.setOnClickListener(new OpenSettingsClickListener());

                                        binding.nextPrayerTime.setOnClickListener(v -> {
                                            // Inside the lambda this is still the activity, since
                                            // lambdas do not rebind this.
                                            Context context = this;
                                            // Open the app's permission editor in MIUI's security center
                                            try {
                                                // Targets a vendor security-center component by
                                                // explicit action, package and class, passing this
                                                // app's package as extra_pkgname so the editor opens
                                                // on it.
                                                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                                                intent.putExtra("extra_pkgname", context.getPackageName());
                                                // Started from the activity context, so no new-task
                                                // flag is needed.
                                                context.startActivity(intent);
                                            } catch (Exception e) {
                                                // If the component is absent or refuses the launch,
                                                // startActivity throws; the catch logs the error and
                                                // then shows it to the user.
                                                ErrorLogger.log(e);
                                                // The dialog text is a fixed message followed by the
                                                // exception's message and a line break.
                                                String message = "\u062a\u06a9\u0627\u06cc\u06d5 \u0648\u06ce\u0646\u06d5\u06cc\u06d5\u06a9\u06cc \u0626\u06d5\u0645 \u0695\u0648\u0648\u06a9\u06d5\u0634\u06d5 \u0628\u06af\u0631\u06d5 \u0648 \u0628\u06c6\u0645\u0627\u0646 \u0628\u0646\u06ce\u0631\u06d5 :"
                                                        + e.getMessage() + "\n";
                                                // Arguments in order: context, fixed title, message,
                                                // error icon, null, the localized OK label and the
                                                // red colour.
                                                DialogHelper.showOkDialogColored(AppUtils.context,
                                                        "\u06a9\u06ce\u0634\u06d5 \u0695\u0648\u06cc\u06cc\u062f\u0627",
                                                        message,
                                                        ContextCompat.getDrawable(AppUtils.context,
                                                                R.drawable.ic_error),
                                                        null,
                                                        AppUtils.context.getString(R.string.ok_button),
                                                        ContextCompat.getColor(AppUtils.context,
                                                                R.color.colorRedChosen)
                                                );
                                            }
                                        });

                                        // Up arrow in the action bar, handled as android.R.id.home
                                        // below.
                                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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
        // Besides the superclass work, this restores AppUtils.context on return, since another
        // screen may have replaced it.
        super.onResume();
        // Set current activity variable
        AppUtils.context = this;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity; any other item returns false without calling the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return false;
        }
    }

}
