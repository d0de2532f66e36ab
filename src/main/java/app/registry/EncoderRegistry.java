/*
 * Holds encoders paired with the data class they accept, and returns the first one whose class is
 * the requested class or a supertype of it.
 */
package app.registry;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;

public final class EncoderRegistry {
    public final ArrayList<EncoderEntry<?>> entries = new ArrayList<>();

    public static final class EncoderEntry<T> {

        public final Class<T> dataClass;

        public final Encoder<T> encoder;
        public EncoderEntry(Class<T> dataClass, Encoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }

    @SuppressWarnings("unchecked")
    synchronized public <Z> Encoder<Z> getEncoder(Class<Z> dataClass) {
        int size = entries.size();
        // List order settles overlaps: if an Object entry comes before a String entry, the Object
        // encoder is returned for String. Null means nothing matched.
        for (int i = 0; i < size; i++) {
            EncoderEntry<?> entry = entries.get(i);
            if (entry.dataClass.isAssignableFrom(dataClass)) {
                return (Encoder<Z>) entry.encoder;
            }
        }
        return null;
    }
}
