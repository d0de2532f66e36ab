/*
 * Finds a transcoder between two resource classes using a list of registered entries. Both lookups
 * first check whether the source class already fits the target, and if so no conversion is needed.
 * Otherwise they scan the entries in insertion order for one whose source accepts the class and
 * whose output fits the target.
 */
package image.transcode;

import java.util.ArrayList;

public final class TranscoderRegistry {
  public final ArrayList<Entry<?, ?>> entries = new ArrayList<>();

  public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(Class<Z> fromClass, Class<R> toClass) {
    if (toClass.isAssignableFrom(fromClass)) {
      @SuppressWarnings("unchecked") // Casting to the correct type is safe because the class is the same.
      ResourceTranscoder<Z, R> transcoder = (ResourceTranscoder<Z, R>) IdentityTranscoder.IDENTITY;
      return transcoder;
    }

    // The first match wins, so registration order decides between overlapping entries: with
    // Bitmap-to-byte[] registered before Object-to-byte[], a Bitmap request gets the first one.
    for (Entry<?, ?> entry : entries) {
      if (entry.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(entry.toClass)) {
        @SuppressWarnings("unchecked") // Safe because the entry was registered for these classes.
        ResourceTranscoder<Z, R> transcoder = (ResourceTranscoder<Z, R>) entry.transcoder;
        return transcoder;
      }
    }

    throw new IllegalArgumentException("No transcoder registered to transcode from " + fromClass + " to " + toClass);
  }

  public synchronized ArrayList getTranscodeClasses(Class<?> resourceClass, Class<?> transcodeClass) {
    ArrayList<Class<?>> transcodeClasses = new ArrayList<>();
    if (transcodeClass.isAssignableFrom(resourceClass)) {
      transcodeClasses.add(transcodeClass);
      return transcodeClasses;
    }

    for (Entry<?, ?> entry : entries) {
      // Output classes that are already listed are skipped, so each reachable class appears once.
      if (entry.fromClass.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(entry.toClass)
          && !transcodeClasses.contains(entry.toClass)) {
        transcodeClasses.add(entry.toClass);
      }
    }

    return transcodeClasses;
  }

  public static final class Entry<Z, R> {
    public final Class<Z> fromClass;
    public final Class<R> toClass;
    public final ResourceTranscoder<Z, R> transcoder;

    public Entry(Class<Z> fromClass, Class<R> toClass, ResourceTranscoder<Z, R> transcoder) {
      this.fromClass = fromClass;
      this.toClass = toClass;
      this.transcoder = transcoder;
    }
  }
}
