/*
 * Parses the store JSON into the static fields of StoreState and into settings in
 * app.text.AppUtils, then updates the UI. It first decides whether the store menu button is shown.
 * Only a shown store goes on to read the update time, order flag, label, config, cities, tags,
 * system message and items. The method sleeps in 50 ms steps until MainActivity has registered the
 * store menu item and the badge view, and posts every view change through runOnUiThread. Each way
 * out of run(), including failures, sets StoreState.storeLoaded to true.
 */
package app.store.ui;

import android.app.Activity;
import android.graphics.Color;

import app.model.FrontPageButton;
import app.model.HideButtonTask;
import app.model.ShowButtonTask;
import app.model2.LastRead;
import app.model2.SurahRef;
import app.popup.AppUtils;
import logging.ErrorLogger;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.noor.tafseer.mod.R;

import androidx.core.content.ContextCompat;
import org.json.JSONArray;
import org.json.JSONObject;

public final class StoreLoader implements Runnable {
    /**
     * Raw JSON text. Null is accepted and treated as a store that is switched off.
     */
    public final String json;

    public StoreLoader(String json) {
        this.json = json;
    }

    @Override
    public final void run() {
        String str = json;
        try {
            // Example: a null json becomes {"show_store":false}, so the button is hidden,
            // storeLoaded is set and run() returns without touching the badge.
            if (str == null) {
                str = "{\"show_store\":false}";
            }

            JSONObject jsonObject = new JSONObject(str);
            // getBoolean throws if show_store is missing or not a boolean. The outer catch then
            // logs the error and marks the store loaded with nothing parsed.
            StoreState.showStore = jsonObject.getBoolean("show_store");
            AppUtils.saveBoolean(StoreState.showStore, "show_store");

            // There is no timeout here: until MainActivity.menuItems exists and holds the "store"
            // key, run() keeps polling and nothing further is parsed.
            while (MainActivity.menuItems == null || !MainActivity.menuItems.containsKey("store")) {
                // wait until the store menu item has been registered
                Thread.sleep(50);
            }

            // A hidden store stops in the else branch. None of the fields below are refreshed, and
            // StoreLabelUpdater is not posted, so the badge keeps its current state.
            if (StoreState.showStore) {
                final FrontPageButton store_button = MainActivity.menuItems.get("store");
                ((Activity) AppUtils.context).runOnUiThread(new ShowButtonTask(store_button));
            } else {
                final FrontPageButton store_button = MainActivity.menuItems.get("store");
                ((Activity) AppUtils.context).runOnUiThread(new HideButtonTask(store_button));
                StoreState.storeLoaded = true;
                return;
            }

            //Check if there is update
            if (jsonObject.has("last_store_update")) {
                StoreState.lastStoreUpdate = jsonObject.getLong("last_store_update");
            } else {
                StoreState.lastStoreUpdate = 0;
            }
            // A server timestamp newer than the one saved under last_store_update_date marks the
            // store as updated. For example, 1700 against a saved 1500 gives true. A missing key
            // gives 0, which is not greater than a saved value of 0 or more. This method reads the
            // saved date but never writes it.
            if (StoreState.lastStoreUpdate > AppUtils.loadLong(0l, "last_store_update_date")) {
                StoreState.storeUpdated = true;
            } else {
                StoreState.storeUpdated = false;
            }

            // A missing key resets the flag to its default rather than keeping the previous value,
            // the same pattern most fields below follow.
            if (jsonObject.has("global_available_to_order")) {
                StoreState.globalAvailableToOrder = jsonObject.getBoolean("global_available_to_order");
            } else {
                StoreState.globalAvailableToOrder = true;
            }

            if (jsonObject.has("front_page_label")) {
                StoreState.frontPageLabel = jsonObject.getString("front_page_label");
            } else {
                StoreState.frontPageLabel = "نوێ";
            }

            // When config is absent, the three config fields keep whatever values they already
            // held.
            if (jsonObject.has("config")) {
                final JSONObject store_config = jsonObject.getJSONObject("config");
                if (store_config.has("force_scroll_to_store_button")) {
                    StoreState.forceScrollToStoreButton = store_config.getBoolean("force_scroll_to_store_button");
                } else
                    StoreState.forceScrollToStoreButton = false;

                if (store_config.has("cooldown_message")) {
                    StoreState.cooldownMessage = store_config.getString("cooldown_message");
                } else
                    StoreState.cooldownMessage = "";

                if (store_config.has("update_user_profile_on_order_request")) {
                    StoreState.updateUserProfileOnOrderRequest = store_config.getBoolean("update_user_profile_on_order_request");
                } else
                    StoreState.updateUserProfileOnOrderRequest = true;
            }


            // The city map is replaced only when the key is present. Each entry becomes a SurahRef
            // whose name is the city and whose count is its delivery value, keyed by city name, so
            // a repeated city keeps its last entry. A missing city or delivery value throws to the
            // outer catch, which leaves every later section unparsed.
            if (jsonObject.has("cities")) {
                StoreState.cities.clear();

                for (int i = 0; i < (jsonObject.getJSONArray("cities").length()); i++) {
                    final JSONObject city = jsonObject.getJSONArray("cities").getJSONObject(i);
                    SurahRef cityRef = new SurahRef(0);
                    cityRef.name = city.getString("city");
                    cityRef.count = city.getInt("delivery");
                    StoreState.cities.put(city.getString("city"), cityRef);
                }
            }

            // Tags are cleared and refilled in array order only when the key is present. Otherwise
            // the earlier list stays.
            if (jsonObject.has("tags")) {
                final JSONArray tagsJSON = jsonObject.getJSONArray("tags");
                StoreState.tags.clear();

                for (int i = 0; i < tagsJSON.length(); i++) {
                    StoreState.tags.add(tagsJSON.getString(i));
                }
            }

            if (jsonObject.has("system_message")) {
                final JSONObject sysMessage=jsonObject.getJSONObject("system_message");

                // Each string below is stored as given, but an empty string is turned into null.
                // An empty value and a missing key therefore leave the same result.
                if (sysMessage.has("text")) {
                    app.text.AppUtils.fontName = sysMessage.getString("text");
                    if (app.text.AppUtils.fontName.isEmpty())
                        app.text.AppUtils.fontName = null;
                } else
                    app.text.AppUtils.fontName = null;

                if (sysMessage.has("click")) {
                    app.text.AppUtils.FALLBACK_FONT = sysMessage.getString("click");
                    if (app.text.AppUtils.FALLBACK_FONT.isEmpty())
                        app.text.AppUtils.FALLBACK_FONT = null;
                } else
                    app.text.AppUtils.FALLBACK_FONT = null;

                if (sysMessage.has("text_expanded")) {
                    app.text.AppUtils.fontPath = sysMessage.getString("text_expanded");
                    if (app.text.AppUtils.fontPath.isEmpty())
                        app.text.AppUtils.fontPath = null;
                } else
                    app.text.AppUtils.fontPath = null;

                if (sysMessage.has("image_url_right")) {
                    app.text.AppUtils.FALLBACK_PREVIEW = sysMessage.getString("image_url_right");
                    if (app.text.AppUtils.FALLBACK_PREVIEW.isEmpty())
                        app.text.AppUtils.FALLBACK_PREVIEW = null;
                } else
                    app.text.AppUtils.FALLBACK_PREVIEW = null;

                if (sysMessage.has("image_url_left")) {
                    app.text.AppUtils.FALLBACK_SAMPLE = sysMessage.getString("image_url_left");
                    if (app.text.AppUtils.FALLBACK_SAMPLE.isEmpty())
                        app.text.AppUtils.FALLBACK_SAMPLE = null;
                } else
                    app.text.AppUtils.FALLBACK_SAMPLE = null;

                // When their keys are missing, these two booleans default to true and the two
                // times below default to 0.
                if (sysMessage.has("image_url_right_paint")) {
                    app.text.AppUtils.useCachedFonts = sysMessage.getBoolean("image_url_right_paint");
                } else
                    app.text.AppUtils.useCachedFonts = true;

                if (sysMessage.has("image_url_left_paint")) {
                    app.text.AppUtils.showHints = sysMessage.getBoolean("image_url_left_paint");
                } else
                    app.text.AppUtils.showHints = true;

                if (sysMessage.has("time_start")) {
                    app.text.AppUtils.startTime = sysMessage.getLong("time_start");
                } else
                    app.text.AppUtils.startTime = 0;

                if (sysMessage.has("time_end")) {
                    app.text.AppUtils.endTime = sysMessage.getLong("time_end");
                } else
                    app.text.AppUtils.endTime = 0;


                // The parsed ARGB int goes into startIndex, and without the key it is opaque
                // white. Color.parseColor throws on text such as "#12", and the outer catch then
                // skips the items section entirely.
                if (sysMessage.has("text_color")) {
                    app.text.AppUtils.startIndex = Color.parseColor(sysMessage.getString("text_color"));
                } else
                    app.text.AppUtils.startIndex = Color.parseColor("#ffffff");

                // The fallback colour resource is resolved through AppUtils.context.
                if (sysMessage.has("background_color")) {
                    app.text.AppUtils.endIndex = Color.parseColor(sysMessage.getString("background_color"));
                } else {
                    //Default Background
                    app.text.AppUtils.endIndex = ContextCompat.getColor(AppUtils.context, R.color.colorBlueChosen);
                }
            }


            // Items are put into StoreState.items without clearing it first. Entries from an
            // earlier load remain, and an item with the same xid replaces the old one.
            if (jsonObject.has("items")) {
                LastRead item;
                final JSONArray list = jsonObject.getJSONArray("items");

                for (int i = 0; i < (list.length()); i++) {
                    item = new LastRead();
                    // a malformed item is logged and skipped
                    try {
                        // xid is required: without it getString throws and only this element is
                        // dropped. The same xid is the key in both maps.
                        item.text = list.getJSONObject(i).getString("xid");

                        // Fields without an else branch (title, price, description, date_added)
                        // keep the values a new LastRead starts with when their keys are missing.
                        if (list.getJSONObject(i).has("title"))
                            item.heading = list.getJSONObject(i).getString("title");

                        if (list.getJSONObject(i).has("price"))
                            item.page = list.getJSONObject(i).getInt("price");

                        if (list.getJSONObject(i).has("is_available_to_order")) {
                            item.visible = list.getJSONObject(i).getBoolean("is_available_to_order");
                        } else
                            item.visible = true;

                        if (list.getJSONObject(i).has("is_info_only")) {
                            item.hidden = list.getJSONObject(i).getBoolean("is_info_only");
                        } else
                            item.hidden = false;


                        if (list.getJSONObject(i).has("order_in_promotion")) {
                            item.score = list.getJSONObject(i).getInt("order_in_promotion");
                        } else
                            item.score = -1000000000;

                        if (list.getJSONObject(i).has("description"))
                            item.subtitle = list.getJSONObject(i).getString("description");


                        if (list.getJSONObject(i).has("discount_from"))
                            item.surah = list.getJSONObject(i).getInt("discount_from");
                        else
                            item.surah = -1;

                        if (list.getJSONObject(i).has("date_added"))
                            item.timestamp = list.getJSONObject(i).getLong("date_added");

                        if (list.getJSONObject(i).has("is_visible")) {
                            item.pinned = list.getJSONObject(i).getBoolean("is_visible");
                        } else
                            item.pinned = true;

                        if (list.getJSONObject(i).has("requires_delivery")) {
                            item.enabled = list.getJSONObject(i).getBoolean("requires_delivery");
                        } else
                            item.enabled = true;


                        // Image strings are appended to authors in array order without clearing
                        // it, whereas sources below is cleared before filling.
                        if (list.getJSONObject(i).has("images")) {
                            final JSONArray imagesJSON = list.getJSONObject(i).getJSONArray("images");
                            for (int j = 0; j < (imagesJSON.length()); j++) {
                                item.authors.add(imagesJSON.getString(j));
                            }
                        }

                        if (list.getJSONObject(i).has("tags")) {
                            final JSONArray tagsJSON = list.getJSONObject(i).getJSONArray("tags");
                            item.sources.clear();

                            for (int j = 0; j < tagsJSON.length(); j++) {
                                item.sources.add(tagsJSON.getString(j));
                            }
                        }


                        if (list.getJSONObject(i).has("is_promoted")) {
                            item.starred = list.getJSONObject(i).getBoolean("is_promoted");
                        } else
                            item.starred = false;

                        // An empty options array is skipped. parseOptions may return fewer filters
                        // than there are options, because it drops incomplete ones.
                        if (list.getJSONObject(i).has("options") && (list.getJSONObject(i).getJSONArray("options").length() > 0))
                            item.sections = StoreState.parseOptions(list.getJSONObject(i).getJSONArray("options"));


                        //Now insert the item to Items list
                        StoreState.items.put(item.text, item);

                        //add to promoted items
                        if (item.starred) {
                            // A promoted item sits in both maps under the same xid. Both puts
                            // follow all field parsing, so an element that throws lands in
                            // neither.
                            StoreState.promotedItems.put(item.text, item);
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }


            }

            // storeLoaded is set before the badge wait, so anything waiting on it can proceed
            // while the label update is still pending.
            StoreState.storeLoaded = true;
            // Polls the same way as the menu wait; the StoreLabelUpdater posted next reads
            // storeUpdated and frontPageLabel as set earlier in this method.
            while (MainActivity.storeBadge == null) {
                // wait until the store badge view exists
                Thread.sleep(50);
            }
            ((Activity) AppUtils.context).runOnUiThread(new StoreLabelUpdater());

        } catch (Exception e) {
            ErrorLogger.log(e);
            // the store screen waits for this flag (StoreDataLoader); it shows what was parsed
            StoreState.storeLoaded = true;
        }
    }
}
