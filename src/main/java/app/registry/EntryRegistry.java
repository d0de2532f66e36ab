/*
 * Groups Glide resource decoders into named lists, keeping the names in first-use order in keys.
 * entriesFor creates a missing name with an empty list and returns the live list for callers to
 * add to. findRegisteredClasses walks the names in that order and collects the distinct output
 * classes of entries that accept the data class and produce a subtype of the requested output.
 */
package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class EntryRegistry {
    public final ArrayList<String> keys = new ArrayList<>();

    public final HashMap<String, List<Entry<?, ?>>> entriesByKey = new HashMap<>();

    public synchronized List<Entry<?, ?>> entriesFor(String tableName) {
        // contains is a linear scan; it keeps keys free of duplicates while preserving insertion
        // order.
        if (!keys.contains(tableName)) {
            keys.add(tableName);
        }

        List<Entry<?, ?>> list = entriesByKey.get(tableName);
        if (list == null) {
            list = new ArrayList<>();
            entriesByKey.put(tableName, list);
        }
        // The stored list itself is returned, so entries added through it are seen by
        // findRegisteredClasses; those additions are not made under this object's lock.
        return list;
    }

    public static final class Entry<T, R> {

        public final Class<T> dataClass;
        public final ResourceDecoder<T, R> coder;

        public final Class<R> outClass;

        public Entry(Class<T> tableDataClass, Class<R> stringClass,
                     ResourceDecoder<T, R> myDecoder) {
            dataClass = tableDataClass;
            outClass = stringClass;
            coder = myDecoder;
        }
    }

    public synchronized <T, R> ArrayList<Class<?>> findRegisteredClasses(Class<T> dataClass, Class<R> outClass) {

        final ArrayList<Class<?>> result = new ArrayList<>();
        for (String key : keys) {
            final List<Entry<?, ?>> entries = entriesByKey.get(key);
            if (entries == null) {
                continue;
            }
            for (Entry<?, ?> entry : entries) {
                // Example: for data class FileInputStream and out class Object, an entry from
                // InputStream to Bitmap matches, and Bitmap is added only once even if several
                // names hold such entries.
                if (entry.dataClass.isAssignableFrom(dataClass)
                        && outClass.isAssignableFrom(entry.outClass)) {
                    if (!result.contains(entry.outClass))
                        result.add(entry.outClass);
                }
            }
        }
        return result;
    }
}
