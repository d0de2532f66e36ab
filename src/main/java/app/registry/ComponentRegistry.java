/*
 * Stores Glide load paths in an ArrayMap keyed by a MultiClassKey of data, resource and transcode
 * classes. register writes under a lock on the map and replaces any earlier path for the same
 * three classes.
 */
package app.registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/** Keeps load paths keyed by their data, resource and transcode classes. */
public final class ComponentRegistry {
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> entries = new ArrayMap<>();

    public final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();
    /**
     * Shared path built from Object classes with one decode path that has no decoders and a
     * UnitTranscoder. register stores it whenever the given path is null, so map values are never
     * null.
     */
    public static final LoadPath<?, ?, ?> defaultEntry =
            new LoadPath<>(Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(new DecodePath<>(Object.class,
                            Object.class,
                            Object.class,
                            Collections.emptyList(),
                            new UnitTranscoder<>(),
                            null)), null);

    public void register(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            LoadPath<?, ?, ?> path) {
        // The lock is the map itself, so any other code reading entries needs the same lock to see
        // consistent content.
        synchronized (entries) {
            entries.put(
                    new MultiClassKey(dataClass, resourceClass, transcodeClass), path == null ? defaultEntry : path);
        }
    }
}
