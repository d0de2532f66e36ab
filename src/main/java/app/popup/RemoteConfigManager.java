/*
 * Fetches Firebase Remote Config and, once the fetch succeeds, acts on the values. It can show a
 * scheduled popup message and a Ramadan daily-image popup, save settings to preferences, and set
 * the cloud backup flags. If the remote build number is higher than the installed one, it opens an
 * update dialog whose buttons are bound by PopupButtonBinder. It also starts the store loader
 * thread. It writes shared static state in latestVersionBuild, AppUtils.versionUrl,
 * AppGlobals.currentUrl, CloudManager and StoreState. AppUtils.context must be set before the
 * fetch completes, because colors and the dialog are built from it.
 */
package app.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.frogobox.recycler.core.FrogoSingleRv;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.noor.tafseer.mod.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Pattern;

import cloud.CloudManager;
import logging.ErrorLogger;
import app.store.ui.StoreLoader;
import app.store.ui.StoreState;
import app.ui.NavigationHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RemoteConfigManager {
    /**
     * Starts as the installed build number and is replaced by the remote version_build after each
     * successful fetch. It stays equal to the local build until a fetch succeeds.
     */
    public static long latestVersionBuild = AppUtils.getVersionBuild();

    public static void fetchRemoteConfig() {
        try {
            // Despite its name, this is the FirebaseRemoteConfig singleton, not a default value.
            // The completion callback below reads every key through it.
            final FirebaseRemoteConfig defaultValue = FirebaseRemoteConfig.getInstance();
            // Reset to the local build on every call, so a value from an earlier fetch does not
            // carry over if this fetch fails.
            latestVersionBuild = AppUtils.getVersionBuild();
            // Values handed to setDefaultsAsync. Empty strings for popup, ramadhan and
            // custom_configs mean the callback below skips those blocks.
            HashMap<String, Object> hashMap = new HashMap<>();
            // The default build equals the installed build. If the remote side has no
            // version_build, the comparison after the fetch is false and no update dialog appears.
            hashMap.put("version_build", AppUtils.getVersionBuild());
            hashMap.put("shift_hijri_date", 1);
            hashMap.put("version_url", "https://play.google.com/store/apps/details?id=com.example.tafseerapp");
            hashMap.put("popup", "");
            hashMap.put("ramadhan", "");
            hashMap.put("is_online_backup_active", false);

            // This default is non-empty JSON. So even when the remote side sets no store_data, the
            // callback still starts a StoreLoader with this string.
            hashMap.put("store_data", "{\"show_store\":false}");

            hashMap.put("custom_configs", "");
            // The default is the value last saved in preferences, falling back to the given
            // literal. The callback saves the fetched value back, so the latest saved value
            // becomes the next default.
            hashMap.put("show_prayer_issue_fix_config_url", AppUtils.getString("show_prayer_issue_fix_config_url", "https://t.me/example_channel"));
            hashMap.put("url_backup_audio_files", "");

            FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
            // A one-second minimum interval lets nearly every call reach the server instead of
            // reusing the cached config.
            builder.setMinimumFetchIntervalInSeconds(1L);
            FirebaseRemoteConfigSettings settings = builder.build();

            defaultValue.setConfigSettingsAsync(settings);

            defaultValue.setDefaultsAsync(hashMap);

            // The callback does nothing unless the fetch-and-activate task succeeded. A failed
            // fetch leaves all prefs, static fields and dialogs untouched.
            defaultValue.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                @Override
                public final void onComplete(Task<Boolean> task) {
                    if (task.isSuccessful()) {
                        FirebaseRemoteConfig config = defaultValue;
                        if (!config.getString("popup").isEmpty()) {
                            String popupJson = config.getString("popup");
                            try {
                                PopupMessage popupMessage = new PopupMessage();
                                // Only the first element of the popup array is used. An empty
                                // array or non-array JSON throws, is logged below, and no popup is
                                // shown.
                                JSONObject jsonObject = new JSONArray(popupJson).getJSONObject(0);

                                // time is required: if it is missing, getLong throws and the whole
                                // popup block is skipped. A time of 0 turns the popup off.
                                long startTime = jsonObject.getLong("time");
                                popupMessage.time = startTime;

                                if (startTime != 0) {
                                    if (jsonObject.has("text")) {
                                        popupMessage.text = jsonObject.getString("text");
                                    } else {
                                        popupMessage.text = "";
                                    }

                                    if (jsonObject.has("imgURL")) {
                                        popupMessage.imageUrl = jsonObject.getString("imgURL");
                                    } else {
                                        popupMessage.imageUrl = "";
                                    }

                                    if (jsonObject.has("visitURL")) {
                                        popupMessage.visitUrl = jsonObject.getString("visitURL");
                                    } else {
                                        popupMessage.visitUrl = "";
                                    }

                                    if (jsonObject.has("duration")) {
                                        popupMessage.duration = jsonObject.getString("duration");
                                    } else {
                                        // With no duration key, the popup is treated as onetime.
                                        popupMessage.duration = "onetime";
                                    }

                                    if (jsonObject.has("isAyah")) {
                                        popupMessage.isAyah = jsonObject.getBoolean("isAyah");
                                    } else {
                                        popupMessage.isAyah = false;
                                    }

                                    if (jsonObject.has("canTapImage")) {
                                        popupMessage.canTapImage = jsonObject.getBoolean("canTapImage");
                                    } else {
                                        popupMessage.canTapImage = false;
                                    }

                                    if (jsonObject.has("colorBackground")) {
                                        // Popup colors are read as JSON integers. Update-dialog
                                        // button colors, by contrast, are color strings parsed
                                        // with Color.parseColor.
                                        popupMessage.backgroundColor = jsonObject.getInt("colorBackground");
                                    } else {
                                        popupMessage.backgroundColor = ContextCompat.getColor(AppUtils.context, R.color.modeBackgroundColor);
                                    }

                                    if (jsonObject.has("colorText")) {
                                        popupMessage.textColor = jsonObject.getInt("colorText");
                                    } else {
                                        popupMessage.textColor = ContextCompat.getColor(AppUtils.context, R.color.modeTextColor);
                                    }

                                    if (popupMessage.time != 0) {
                                        if (popupMessage.duration.equals("onetime")) {
                                            // A onetime popup appears only if its time is newer
                                            // than the stored popup_last_time. The time is saved
                                            // before showing, so each distinct time value is shown
                                            // once. Example: stored 1000 and time 2000 shows it
                                            // and stores 2000; the next fetch compares 2000 > 2000
                                            // and shows nothing.
                                            long lastPopupTime = AppUtils.getLongPref(0, "popup_last_time");
                                            if (popupMessage.time > lastPopupTime) {
                                                AppUtils.save(popupMessage.time, "popup_last_time");
                                                NavigationHelper.showPopupMessage(popupMessage);
                                            }
                                        } else {
                                            // For timed popups the window runs from time to time
                                            // plus for_duration units, where for_duration defaults
                                            // to 1.
                                            Calendar timeLimit = Calendar.getInstance();
                                            timeLimit.setTimeInMillis(popupMessage.time);

                                            int durationValue = jsonObject.has("for_duration")
                                                    ? jsonObject.getInt("for_duration")
                                                    : 1;

                                            if (popupMessage.duration.equals("day")) {
                                                // Calendar field 5 is DATE (days) and 2 is MONTH.
                                                // Example: time T, duration "day" and for_duration 3
                                                // show the popup whenever the current time falls
                                                // between T and T + 3 days. Any other duration
                                                // string leaves the limit at T, so the window is a
                                                // single instant.
                                                timeLimit.add(5, durationValue);
                                            } else if (popupMessage.duration.equals("month")) {
                                                timeLimit.add(2, durationValue);
                                            }

                                            long currentTime = System.currentTimeMillis();
                                            if (currentTime >= popupMessage.time && currentTime <= timeLimit.getTimeInMillis()) {
                                                NavigationHelper.showPopupMessage(popupMessage);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                ErrorLogger.log(e);
                            }
                        }

                        if (!config.getString("show_prayer_issue_fix_config_url").isEmpty()) {
                            AppUtils.save(config.getString("show_prayer_issue_fix_config_url"), "show_prayer_issue_fix_config_url");
                        }

                        // The ramadhan value must be a JSON array whose first object has startDate
                        // and imgDirectory. Without both keys nothing happens; malformed JSON is
                        // logged.
                        if (!config.getString("ramadhan").isEmpty()) {
                            String ramadhanJson = config.getString("ramadhan");
                            try {
                                JSONObject jsonObject = new JSONArray(ramadhanJson).getJSONObject(0);

                                // Check if required fields exist
                                if (jsonObject.has("startDate") && jsonObject.has("imgDirectory")) {
                                    long startDate = jsonObject.getLong("startDate");
                                    if (jsonObject.has("endDate")) {
                                        jsonObject.getLong("endDate");
                                    }
                                    boolean isEidDay = false;

                                    if (jsonObject.has("eidDate")) {
                                        long eidDate = jsonObject.getLong("eidDate");

                                        // Compare today and eidDate (ignoring time)
                                        String today = new SimpleDateFormat("yyyy_MM_dd")
                                                .format(new Date(System.currentTimeMillis()).getTime());
                                        String eidDay = new SimpleDateFormat("yyyy_MM_dd")
                                                .format(new Date(eidDate).getTime());

                                        isEidDay = today.equals(eidDay);
                                    }

                                    // Calculate the day of Ramadan
                                    long diffInMillis = new Date(System.currentTimeMillis()).getTime() - new Date(startDate).getTime();
                                    // Whole elapsed days plus one. Example: 36 hours after
                                    // startDate gives 129,600,000 / 86,400,000 = 1, so this is day
                                    // 2. Integer division truncates, so any time on the first day
                                    // gives day 1.
                                    int ramadanDay = (int) (diffInMillis / (1000 * 60 * 60 * 24)) + 1; // +1 to start from day 1

                                    // Nothing is shown before startDate or when startDate is 0.
                                    // Past that guard, ramadanDay is at least 1.
                                    if (System.currentTimeMillis() >= startDate && startDate != 0) {
                                        String imgDirectory = jsonObject.getString("imgDirectory");
                                        String imageName;

                                        // Only days 1 to 32 produce a popup; from day 33 onward
                                        // nothing is shown. On the eid day, eid.png replaces the
                                        // numbered image.
                                        if (ramadanDay >= 0 && ramadanDay <= 32) {
                                            if (isEidDay) {
                                                imageName = imgDirectory + "eid.png";
                                                PopupMessage popupMessage = new PopupMessage();
                                                popupMessage.time = System.currentTimeMillis();
                                                popupMessage.imageUrl = imageName;
                                                NavigationHelper.showPopupMessage(popupMessage);
                                            } else {
                                                // The name is imgDirectory with the day added
                                                // directly, padded to two digits. Example: day 5
                                                // gives imgDirectory + "05.png", so imgDirectory
                                                // must end with its own separator.
                                                imageName = imgDirectory + String.format("%02d", ramadanDay) + ".png";
                                                PopupMessage popupMessage = new PopupMessage();
                                                popupMessage.time = System.currentTimeMillis();
                                                popupMessage.imageUrl = imageName;
                                                NavigationHelper.showPopupMessage(popupMessage);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                ErrorLogger.log(e);
                            }
                        }

                        long version;

                        config.getLong("shift_hijri_date");
                        // The stored shift, default 0, is replaced by the remote value narrowed to
                        // int only when the two differ.
                        if (config.getLong("shift_hijri_date") != AppUtils.getIntPref(0, "shift_hijri_date")) {
                            AppUtils.getIntPref(0, "shift_hijri_date");
                            config.getLong("shift_hijri_date");
                            AppUtils.save((int) config.getLong("shift_hijri_date"), "shift_hijri_date");
                        }

                        // Reads the flag as a boolean. An absent value or one that is not a boolean counts
                        // as false.
                        version = config.getBoolean("is_online_backup_active") ? 1 : 0;

                        // Cloud backup is marked active only when the flag read above is true.
                        CloudManager.active = version == 1;
                        try {
                            // No default is registered for this key. If reading it throws, the
                            // limit falls back to 1.
                            CloudManager.backupLimit = (int) config.getLong("number_of_backups_to_return");
                        } catch (Exception e) {
                            CloudManager.backupLimit = 1;
                        }
                        // The saved version URL changes only if the remote value is non-empty,
                        // contains "http" and differs from the current one.
                        if (!config.getString("version_url").isEmpty() && config.getString("version_url").contains("http") && !AppUtils.versionUrl.equals(config.getString("version_url"))) {
                            AppUtils.versionUrl = config.getString("version_url");
                        }
                        config.getLong("version_build");
                        latestVersionBuild = config.getLong("version_build");
                        // Refreshed on every successful fetch, so an empty remote value clears the
                        // URL set by an earlier fetch.
                        AppGlobals.currentUrl = config.getString("url_backup_audio_files");

                        // The update dialog opens only when the remote build is strictly higher
                        // than the installed one. Example: local 120 and remote 125 shows it;
                        // equal builds do not.
                        if (latestVersionBuild > AppUtils.getVersionBuild()) {
                            Context context = AppUtils.context;
                            String versionInfo = config.getString("version_info");
                            String versionUrl = config.getString("version_url");
                            String customConfigs = config.getString("custom_configs");
                            String message;

                            ArrayList<ItemInfo> list;
                            Dialog dialog;
                            boolean cancelable;
                            int buttonPerRow;
                            TextView updateInfoView;
                            View closeView;
                            FrogoRecyclerView allButtons;
                            FrogoSingleRv<ItemInfo> adapter;

                            try {
                                // version_info has no registered default and is expected to be a
                                // JSON array of strings, joined with no separator. Invalid JSON
                                // gives an empty message.
                                message = joinJsonStrings(versionInfo);
                                dialog = new Dialog(context, R.style.alert);
                                dialog.setContentView(R.layout.show_update_dialog);
                                updateInfoView = dialog.findViewById(R.id.tvMessage);
                                closeView = dialog.findViewById(R.id.btnClose);
                                closeView.setOnClickListener(new DismissClickListener(dialog));

                                // A message with anything between angle brackets is treated as
                                // HTML. Newlines are first turned into <br>, because HTML
                                // rendering would otherwise collapse them. Other messages are
                                // shown as plain text.
                                if (Pattern.compile("<.*>").matcher(message).find() || Pattern.compile("</.*>").matcher(message).find()) {
                                    updateInfoView.setText(Html.fromHtml(message.replaceAll("\n", "<br>")));
                                } else {
                                    updateInfoView.setText(message);
                                }

                                list = new ArrayList<>();
                                // Without custom_configs (empty or "{}"), the dialog gets two
                                // fixed buttons in two columns and keeps the layout's default
                                // close button and cancel behavior.
                                if (!customConfigs.isEmpty() && !customConfigs.equals("{}")) {
                                    JSONObject configObject = new JSONObject(customConfigs);

                                    // is_cancelable defaults to true. When it is false, both
                                    // back-press cancelling and the close view are disabled.
                                    if (configObject.has("is_cancelable")) {
                                        cancelable = configObject.getBoolean("is_cancelable");
                                    } else {
                                        cancelable = true;
                                    }

                                    if (configObject.has("button_per_row")) {
                                        buttonPerRow = configObject.getInt("button_per_row");
                                    } else {
                                        buttonPerRow = 2;
                                    }

                                    dialog.setCancelable(cancelable);
                                    if (!cancelable) {
                                        closeView.setVisibility(View.GONE);
                                    } else {
                                        closeView.setVisibility(View.VISIBLE);
                                    }

                                    // buttons is required once custom_configs is present. A
                                    // missing array, a button without url, or an unparsable color
                                    // throws, and the dialog is never shown.
                                    JSONArray buttonsArray = configObject.getJSONArray("buttons");

                                    for (int index = 0; index < buttonsArray.length(); ++index) {
                                        ItemInfo buttonItem = new ItemInfo();
                                        buttonItem.path = buttonsArray.getJSONObject(index).getString("url");

                                        // show_name maps to completed, which the binder uses to
                                        // show the label; without the key only the logo appears,
                                        // centered.
                                        if (buttonsArray.getJSONObject(index).has("show_name")) {
                                            buttonItem.completed = buttonsArray.getJSONObject(index).getBoolean("show_name");
                                        } else {
                                            buttonItem.completed = false;
                                        }

                                        if (buttonsArray.getJSONObject(index).has("name")) {
                                            buttonItem.title = buttonsArray.getJSONObject(index).getString("name");
                                        } else {
                                            buttonItem.title = "";
                                        }

                                        if (buttonsArray.getJSONObject(index).has("logo")) {
                                            buttonItem.url = buttonsArray.getJSONObject(index).getString("logo");
                                        } else {
                                            buttonItem.url = "";
                                        }

                                        if (buttonsArray.getJSONObject(index).has("color_background")) {
                                            // Color.parseColor accepts strings such as "#RRGGBB"
                                            // or "#AARRGGBB". Without the key, the button uses the
                                            // green chosen color.
                                            buttonItem.size = Color.parseColor(buttonsArray.getJSONObject(index).getString("color_background"));
                                        } else {
                                            buttonItem.size = ContextCompat.getColor(AppUtils.context, R.color.colorGreenChosen);
                                        }

                                        if (buttonsArray.getJSONObject(index).has("color_text")) {
                                            buttonItem.progress = Color.parseColor(buttonsArray.getJSONObject(index).getString("color_text"));
                                        } else {
                                            buttonItem.progress = ContextCompat.getColor(AppUtils.context, R.color.white);
                                        }

                                        list.add(buttonItem);
                                    }
                                } else {
                                    ItemInfo closeButton = new ItemInfo();
                                    // An empty path makes this button only dismiss the dialog.
                                    closeButton.path = "";
                                    closeButton.completed = true;
                                    closeButton.title = "لابردن";
                                    closeButton.size = ContextCompat.getColor(AppUtils.context, R.color.colorRedChosen);
                                    closeButton.progress = Color.parseColor("#ffffff");
                                    list.add(closeButton);

                                    ItemInfo downloadButton = new ItemInfo();
                                    // This button opens the remote version_url and then dismisses
                                    // the dialog.
                                    downloadButton.path = versionUrl;
                                    downloadButton.completed = true;
                                    downloadButton.title = "سەردانکردن";
                                    downloadButton.size = ContextCompat.getColor(AppUtils.context, R.color.colorGreenChosen);
                                    downloadButton.progress = Color.parseColor("#ffffff");
                                    list.add(downloadButton);

                                    buttonPerRow = 2;
                                }

                                allButtons = dialog.findViewById(R.id.frgButtons);
                                // The binder holds the dialog so that each button's click listener
                                // can dismiss it.
                                PopupButtonBinder popupButtonBinder = new PopupButtonBinder(dialog);

                                // The binder, layout, grid mode and column count are all assigned
                                // before adapter.build().
                                adapter = allButtons.injector();
                                adapter.addData(list);
                                // Each cell uses layout_last_read, which must contain the
                                // mainLayout, tvText and img views the binder looks up.
                                adapter.addCustomView(R.layout.layout_last_read);
                                adapter.addCallback(popupButtonBinder);
                                // The grid has buttonPerRow columns: 2 unless custom_configs sets
                                // button_per_row.
                                adapter.createLayoutGrid(buttonPerRow);
                                adapter.build();

                                dialog.show();
                            } catch (Exception e) {
                                ErrorLogger.log(e);
                            }
                        }

                        // store_data is parsed off the main thread by StoreLoader. storeLoaded is
                        // cleared before the thread starts so readers see the store as not yet
                        // loaded.
                        if (!config.getString("store_data").isEmpty()) {
                            String storeData = config.getString("store_data");
                            StoreState.storeLoaded = false;
                            Thread thread = new Thread(new StoreLoader(storeData));
                            thread.start();
                        }
                    }
                }
            });
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    // Joins the entries of a JSON string array, skipping "null"; returns "" when the input is not valid
    public static String joinJsonStrings(String s) {
        // Example: ["a","null","b"] gives "ab".
        StringBuilder builder = new StringBuilder("");
        try {
            JSONArray array = new JSONArray(s);
            for (int i = 0; i < array.length(); i++) {
                // Entries that read as the text "null" are skipped, whether they are JSON null or
                // the literal string "null".
                if (!array.getString(i).equals("null")) {
                    builder.append(array.getString(i));
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
            // On any failure the partly built text is thrown away, so the result is either every
            // entry joined or "".
            builder = new StringBuilder("");
        }
        return builder.toString();
    }
}
