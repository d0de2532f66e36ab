/*
 * Holds the parsed store data as static fields that StoreLoader fills and StoreLabelUpdater reads.
 * It also provides two helpers: parseOptions turns an item's options array into SearchQuery
 * filters, and getVisibleItems returns the pinned items of a map in sorted order.
 */
package app.store.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.model2.LastRead;
import app.model2.SearchQuery;
import app.model2.SurahRef;
import logging.ErrorLogger;
import org.json.JSONArray;

public final class StoreState {

    /**
     * Keyed by item xid in insertion order. promotedItems holds the subset whose is_promoted flag
     * was true.
     */
    public static final LinkedHashMap<String, LastRead> items = new LinkedHashMap<>();
    public static final LinkedHashMap<String, LastRead> promotedItems = new LinkedHashMap<>();
    public static final ArrayList<String> tags = new ArrayList<>();
    public static final LinkedHashMap<String, SurahRef> cities = new LinkedHashMap<>();

    public static boolean showStore = false;
    public static boolean globalAvailableToOrder = true;
    public static String frontPageLabel = null;

    /**
     * volatile, so a write from the loading thread becomes visible to other threads that check the
     * flag.
     */
    public static volatile boolean storeLoaded = false;
    public static long lastStoreUpdate = 0;
    public static boolean storeUpdated = false;

    public static boolean forceScrollToStoreButton = false;
    public static boolean updateUserProfileOnOrderRequest = true;

    public static String cooldownMessage = "";

    /**
     * Builds one SearchQuery per option from its title, its values as tags, and three optional
     * flags. Only options with a title and at least one value are kept. For example,
     * [{title:"Size",values:["S"]},{values:["Red"]}] yields one filter. An exception stops the
     * loop and is logged, and the filters gathered before it are still returned.
     */
    public static ArrayList<SearchQuery> parseOptions(final JSONArray options) {
        final ArrayList<SearchQuery> filters = new ArrayList<>();
        SearchQuery searchQuery;
        try {
            for (int i = 0; i < options.length(); i++) {
                searchQuery = new SearchQuery();
                if (options.getJSONObject(i).has("title")) {
                    searchQuery.title = options.getJSONObject(i).getString("title");
                }
                if (options.getJSONObject(i).has("values")) {
                    for (int j = 0; j < options.getJSONObject(i).getJSONArray("values").length(); j++) {
                        searchQuery.tags.add(options.getJSONObject(i).getJSONArray("values").getString(j));
                    }
                }
                if (options.getJSONObject(i).has("multi_choice")) {
                    searchQuery.exactMatch = options.getJSONObject(i).getBoolean("multi_choice");
                }
                if (options.getJSONObject(i).has("default_color")) {
                    searchQuery.filter = options.getJSONObject(i).getString("default_color");
                }
                if (options.getJSONObject(i).has("force_selection")) {
                    searchQuery.includeTranslation = options.getJSONObject(i).getBoolean("force_selection");
                }

                if (searchQuery.title != null && searchQuery.tags.size() > 0)
                    filters.add(searchQuery);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return filters;
    }

    /**
     * Keeps entries whose pinned flag is true (is_visible in the JSON, true when absent) and sorts
     * them by LastRead's own ordering. The map passed in is only read.
     */
    public static ArrayList<LastRead> getVisibleItems(LinkedHashMap<String, LastRead> items) {
        final ArrayList<LastRead> result = new ArrayList<>();
        for (Map.Entry<String, LastRead> entry : items.entrySet()) {
            if (entry.getValue().pinned) {
                result.add(entry.getValue());
            }
        }
        Collections.sort(result);
        return result;
    }

}
