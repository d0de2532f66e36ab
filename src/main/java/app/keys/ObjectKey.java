/*
 * Cache key around any object, with null rejected at construction and equality and hash delegated
 * to that object.
 */
package app.keys;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
  public final Object object;
  public ObjectKey(Object object) {
    if (object == null) {
      throw new NullPointerException("Argument must not be null");
    }
    this.object = object;
  }
  @Override
  public final void updateDiskCacheKey(MessageDigest messageDigest) {
    // The digest uses only toString encoded in Key.CHARSET. Two unequal objects with the same text
    // therefore give the same disk key, even though they differ under equals.
    messageDigest.update(object.toString().getBytes(Key.CHARSET));
  }
  @Override
  public final boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }
  @Override
  public final int hashCode() {
    return object.hashCode();
  }
  @Override
  public final String toString() {
    return "ObjectKey{" +
        "object=" + object +
        '}';
  }
}
