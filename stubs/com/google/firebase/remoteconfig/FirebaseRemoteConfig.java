// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config SDK,
// Google Maven; not served to this build). Values come from the defaults the app sets and from the
// "server" values a run or test puts in with setRemoteValue(); fetchAndActivate() makes the server
// values active. Like the real SDK, every value is kept as a string and parsed by the getters.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    /** Values "on the server", shared by every app of the process (see setRemoteValue). */
    private static final Map<String, String> SERVER_VALUES = new HashMap<>();

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();
    private Map<String, String> fetched;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static FirebaseRemoteConfig getInstance(FirebaseApp app) {
        return app.get(FirebaseRemoteConfig.class, FirebaseRemoteConfig::new);
    }

    /** Test/run hook of the stand-in: sets (or with null removes) a value on the "server". */
    public static void setRemoteValue(String key, Object value) {
        synchronized (SERVER_VALUES) {
            if (value == null) SERVER_VALUES.remove(key);
            else SERVER_VALUES.put(key, String.valueOf(value));
        }
    }

    /** Test/run hook of the stand-in: removes every "server" value. */
    public static void clearRemoteValues() {
        synchronized (SERVER_VALUES) {
            SERVER_VALUES.clear();
        }
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        defaults.clear();
        for (Map.Entry<String, Object> e : defaultsMap.entrySet()) {
            Object v = e.getValue();
            defaults.put(e.getKey(), v instanceof byte[] ? new String((byte[]) v) : String.valueOf(v));
        }
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }

    public Task<Void> fetch() {
        return fetch(settings.getMinimumFetchIntervalInSeconds());
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        synchronized (SERVER_VALUES) {
            Map<String, String> copy = new HashMap<>(SERVER_VALUES);
            synchronized (this) {
                fetched = copy;
            }
        }
        return Tasks.forResult(null);
    }

    /** true when fetched values were activated, false when there was nothing new to activate. */
    public synchronized Task<Boolean> activate() {
        if (fetched == null || fetched.equals(activated)) {
            fetched = null;
            return Tasks.forResult(false);
        }
        activated.clear();
        activated.putAll(fetched);
        fetched = null;
        return Tasks.forResult(true);
    }

    public Task<Boolean> fetchAndActivate() {
        fetch();
        return activate();
    }

    private synchronized String value(String key) {
        if (activated.containsKey(key)) return activated.get(key);
        return defaults.get(key);
    }

    public String getString(String key) {
        String v = value(key);
        return v == null ? DEFAULT_VALUE_FOR_STRING : v;
    }

    public boolean getBoolean(String key) {
        String v = value(key);
        if (v == null) return DEFAULT_VALUE_FOR_BOOLEAN;
        if (TRUE_REGEX.matcher(v).matches()) return true;
        return DEFAULT_VALUE_FOR_BOOLEAN;
    }

    public long getLong(String key) {
        String v = value(key);
        if (v == null) return DEFAULT_VALUE_FOR_LONG;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    public double getDouble(String key) {
        String v = value(key);
        if (v == null) return DEFAULT_VALUE_FOR_DOUBLE;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_DOUBLE;
        }
    }

    public synchronized Set<String> getKeysByPrefix(String prefix) {
        Set<String> all = new HashSet<>(defaults.keySet());
        all.addAll(activated.keySet());
        Set<String> out = new TreeSet<>();
        for (String k : all) if (prefix == null || k.startsWith(prefix)) out.add(k);
        return out;
    }
}
