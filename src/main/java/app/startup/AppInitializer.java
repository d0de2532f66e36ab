/*
 * Runs startup initializers listed in manifest metadata, through a singleton created with
 * double-checked locking. discoverInitializers keeps metadata keys whose value equals the startup
 * string resource and that name Initializer classes, then initializes each one.
 * initializeRecursively creates dependencies first, caches each create result in results, and uses
 * a set of classes in progress to detect cycles. Class-loading failures and errors thrown while
 * initializing reach the caller as StartupException.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import com.noor.tafseer.mod.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {

    public final Context context;

    /**
     * Initializer classes found in metadata; discoverInitializers fills it and then walks it.
     */
    public final HashSet discovered;

    /**
     * Maps each initialized class to what its create returned; a class found here is not created
     * again.
     */
    public final HashMap results;

    /**
     * volatile, so the unsynchronized read in getInstance sees a fully built instance.
     */
    public static volatile AppInitializer instance;

    public static final Object lock = new Object();

    public final void discoverInitializers(final Bundle metadata) {
        // Only metadata entries whose string value equals this resource count as initializers; the
        // entry's key is the class name.
        final String startupProvider = context.getString(R.string.androidx_startup);

        if (metadata != null) {
            try {
                // One in-progress set is shared by all roots, so a cycle is caught at any depth.
                HashSet keys = new HashSet<>();
                Iterator<String> iterator = metadata.keySet().iterator();
                while (iterator.hasNext()) {
                    String discoveredClassName = iterator.next();
                    String discoveredStringValue = metadata.getString(discoveredClassName, null);
                    if (startupProvider.equals(discoveredStringValue)) {
                        // A named class that cannot be loaded ends in StartupException; one that
                        // loads but is not an Initializer is skipped.
                        Class<?> discoveredClass = Class.forName(discoveredClassName);
                        if (Initializer.class.isAssignableFrom(discoveredClass)) {
                            discovered.add(discoveredClass);
                        }
                    }
                }
                Iterator<Class> iter = discovered.iterator();
                while (iter.hasNext()) {
                    Class clazz = iter.next();
                    initializeRecursively(clazz, keys);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    /**
     * Returns the cached result if there is one. Otherwise it marks the class as in progress,
     * builds it with its no-arg constructor, initializes each dependency not yet in results, calls
     * create and caches the value. Example: if A depends on B and B on A, A and B are added in
     * turn, B's dependency A is then found in progress, and the cycle error reaches the caller
     * wrapped in StartupException.
     */
    public final Object initializeRecursively(final Class initializerClass, final HashSet initializing) {
        try {
            if (androidx.tracing.Trace.isEnabled()) {
                Trace.beginSection(initializerClass.getSimpleName());
            }

            if (initializing.contains(initializerClass)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", initializerClass.getName()));
            }
            if (!results.containsKey(initializerClass)) {
                initializing.add(initializerClass);
                try {
                    Initializer initializer = (Initializer) initializerClass.getDeclaredConstructor().newInstance();
                    Class clazz2 = null;
                    List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator<Class<? extends Initializer<?>>> iterator = dependencies.iterator();
                        while (iterator.hasNext()) {
                            clazz2 = iterator.next();
                            if (!results.containsKey(clazz2)) {
                                initializeRecursively(clazz2, initializing);
                            }
                        }
                    }
                    Object result = initializer.create(context);
                    // Removed from the in-progress set before caching, so a later root that
                    // depends on this class finds it in results, not in progress.
                    initializing.remove(initializerClass);
                    results.put(initializerClass, result);
                    return result;
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            }
            return results.get(initializerClass);
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Keeps the application context, not the context passed in, so the singleton holds no
     * reference to an Activity given by the caller.
     */
    public AppInitializer(final Context context) {
        this.context = context.getApplicationContext();
        this.discovered = new HashSet();
        this.results = new HashMap();
    }

    /**
     * The first check skips the lock once an instance exists, and the second check inside the lock
     * stops two threads from both creating one. The context from the first call is used, and later
     * ones are ignored.
     */
    public static AppInitializer getInstance(final Context ct) {
        if (AppInitializer.instance == null) {
            synchronized (lock) {
                if (AppInitializer.instance == null) {
                    AppInitializer.instance = new AppInitializer(ct);
                }
            }
        }
        return AppInitializer.instance;
    }
}
