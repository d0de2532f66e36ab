/*
 * Cache key that pairs another Key with an int. The digest takes the wrapped key's bytes and then
 * the int, and equality and hash use both.
 */
package app.keys;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IntKey implements Key {
  public final Key key;
  public final int number;
  public IntKey(int number, Key key) {
    this.number = number;
    this.key = key;
  }
  @Override
  public final void updateDiskCacheKey(MessageDigest messageDigest) {
    key.updateDiskCacheKey(messageDigest);
    // ByteBuffer writes big-endian, so a number of 1 adds the bytes 00 00 00 01 after the wrapped
    // key's bytes.
    messageDigest.update(ByteBuffer.allocate(4).putInt(number).array());
  }
  @Override
  public final boolean equals(Object o) {
    if (o instanceof IntKey) {
      IntKey other = (IntKey) o;
      return number == other.number && key.equals(other.key);
    }
    return false;
  }
  @Override
  public final int hashCode() {
    return Util.hashCode(key, number);
  }
}
