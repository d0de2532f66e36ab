// Stand-in for com.google.firebase.FirebaseApp (Firebase Android SDK, Google Maven; not served to
// this build). Holds the named apps of the process; the Firebase stand-ins keep their state per app.
package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static final Map<String, FirebaseApp> INSTANCES = new HashMap<>();

    private final Context applicationContext;
    private final String name;
    private final FirebaseOptions options;
    private final Map<Class<?>, Object> components = new HashMap<>();
    private boolean deleted;

    private FirebaseApp(Context context, String name, FirebaseOptions options) {
        this.applicationContext = context;
        this.name = name;
        this.options = options;
    }

    /** Initializes the default app with the options found in the app's resources (google_app_id ...). */
    public static FirebaseApp initializeApp(Context context) {
        synchronized (INSTANCES) {
            if (INSTANCES.containsKey(DEFAULT_APP_NAME)) return getInstance();
            FirebaseOptions options = FirebaseOptions.fromResource(context);
            if (options == null) options = new FirebaseOptions.Builder()
                    .setApplicationId(context.getPackageName()).setProjectId(context.getPackageName()).build();
            return initializeApp(context, options);
        }
    }

    public static FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        return initializeApp(context, options, DEFAULT_APP_NAME);
    }

    public static FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        synchronized (INSTANCES) {
            if (INSTANCES.containsKey(name)) {
                throw new IllegalStateException("FirebaseApp name " + name + " already exists!");
            }
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            FirebaseApp firebaseApp = new FirebaseApp(app, name, options);
            INSTANCES.put(name, firebaseApp);
            return firebaseApp;
        }
    }

    public static FirebaseApp getInstance() {
        synchronized (INSTANCES) {
            FirebaseApp app = INSTANCES.get(DEFAULT_APP_NAME);
            if (app == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                        + "Make sure to call FirebaseApp.initializeApp(Context) first.");
            }
            return app;
        }
    }

    public static FirebaseApp getInstance(String name) {
        synchronized (INSTANCES) {
            FirebaseApp app = INSTANCES.get(name);
            if (app == null) throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist. ");
            return app;
        }
    }

    public static List<FirebaseApp> getApps(Context context) {
        synchronized (INSTANCES) {
            return new ArrayList<>(INSTANCES.values());
        }
    }

    public Context getApplicationContext() {
        checkNotDeleted();
        return applicationContext;
    }

    public String getName() {
        return name;
    }

    public FirebaseOptions getOptions() {
        checkNotDeleted();
        return options;
    }

    public boolean isDefaultApp() {
        return DEFAULT_APP_NAME.equals(name);
    }

    public void delete() {
        synchronized (INSTANCES) {
            deleted = true;
            INSTANCES.remove(name);
        }
    }

    /** The product instance (FirebaseAuth, FirebaseFirestore ...) of this app, made once by factory. */
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type, java.util.concurrent.Callable<T> factory) {
        synchronized (components) {
            Object component = components.get(type);
            if (component == null) {
                try {
                    component = factory.call();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                components.put(type, component);
            }
            return (T) component;
        }
    }

    private void checkNotDeleted() {
        if (deleted) throw new IllegalStateException("FirebaseApp was deleted");
    }

    @Override
    public String toString() {
        return "FirebaseApp{name=" + name + ", options=" + options + "}";
    }
}
