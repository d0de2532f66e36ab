/*
 * Help screen with two collapsible sections. onCreate looks up six views one by one, throwing a
 * NullPointerException naming the first one missing, then builds the binding and wires each header
 * button to show or hide its section and flip the arrow icon on its label. The activity stores
 * itself in the static AppUtils.context on create and on resume, so shared helpers reading that
 * field act on this screen.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.prayer.phone_related;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;
import app.binding.PhoneHuaweiBinding;
import app.popup.AppUtils;

import com.noor.tafseer.mod.R;

public class PhoneHuaweiActivity extends BaseActivity {

    public PhoneHuaweiBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set current activity variable
        AppUtils.context = this;

        // AppUtils.context was set to this activity just above, before inflation, so code reading
        // it during setup already sees this screen.
        View root = getLayoutInflater().inflate(R.layout.activity_phone_huawei, null, false);
        // missingId is advanced just before each lookup, so the throw names the first view not
        // found; if only loAppLaunch is absent, the message ends with its resource name in the
        // package:id/loAppLaunch form.
        int missingId = R.id.btnAppLaunch;
        LinearLayout btnAppLaunch = (LinearLayout) app.text.AppUtils.findViewInChildren(root, R.id.btnAppLaunch);
        if (btnAppLaunch != null) {
            missingId = R.id.btnStartupManager;
            LinearLayout btnStartupManager = (LinearLayout) app.text.AppUtils.findViewInChildren(root, R.id.btnStartupManager);
            if (btnStartupManager != null) {
                missingId = R.id.loAppLaunch;
                LinearLayout loAppLaunch = (LinearLayout) app.text.AppUtils.findViewInChildren(root, R.id.loAppLaunch);
                if (loAppLaunch != null) {
                    missingId = R.id.loStartupManager;
                    LinearLayout loStartupManager = (LinearLayout) app.text.AppUtils.findViewInChildren(root, R.id.loStartupManager);
                    if (loStartupManager != null) {
                        missingId = R.id.tvAppLaunch;
                        TextView tvAppLaunch = (TextView) app.text.AppUtils.findViewInChildren(root, R.id.tvAppLaunch);
                        if (tvAppLaunch != null) {
                            missingId = R.id.tvStartupManager;
                            TextView tvStartupManager = (TextView) app.text.AppUtils.findViewInChildren(root, R.id.tvStartupManager);
                            if (tvStartupManager != null) {
                                // The layout's root must be a ScrollView, or this cast throws
                                // ClassCastException.
                                ScrollView scroll = (ScrollView) root;
                                binding = new PhoneHuaweiBinding(scroll, btnAppLaunch, btnStartupManager,
                                        loAppLaunch, loStartupManager, tvAppLaunch, tvStartupManager);
                                setContentView(scroll);

                                // A visible section becomes GONE with a down arrow on its label; a
                                // GONE or INVISIBLE one becomes VISIBLE with an up arrow.
                                binding.btnAppLaunch.setOnClickListener(v -> {
                                    if (binding.loAppLaunch.getVisibility() == View.VISIBLE) {
                                        binding.loAppLaunch.setVisibility(View.GONE);
                                        AppUtils.setIcon(R.drawable.ic_arrow_down, "r", binding.tvAppLaunch);
                                    } else {
                                        binding.loAppLaunch.setVisibility(View.VISIBLE);
                                        AppUtils.setIcon(R.drawable.ic_arrow_up, "r", binding.tvAppLaunch);
                                    }
                                });

                                // Same toggle for the startup-manager section and its label.
                                binding.btnStartupManager.setOnClickListener(v -> {
                                    if (binding.loStartupManager.getVisibility() == View.VISIBLE) {
                                        binding.loStartupManager.setVisibility(View.GONE);
                                        AppUtils.setIcon(R.drawable.ic_arrow_down, "r", binding.tvStartupManager);
                                    } else {
                                        binding.loStartupManager.setVisibility(View.VISIBLE);
                                        AppUtils.setIcon(R.drawable.ic_arrow_up, "r", binding.tvStartupManager);
                                    }
                                });

                                // Shows the up arrow in the action bar; its click arrives as
                                // android.R.id.home.
                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                return;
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
        // Besides the superclass work, this reclaims the static context, which another screen may
        // have replaced while this one was hidden.
        super.onResume();
        // Set current activity variable
        AppUtils.context = this;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow is handled, by finishing; every other item returns false without
        // reaching the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return false;
        }
    }

}
