/*
 * Glide key that adds no bytes to the disk cache digest, shared through the single INSTANCE.
 */
package app.keys;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
  public  static final EmptySignature INSTANCE = new EmptySignature();

  @Override
  public final void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public final String toString() {
    return "EmptySignature";
  }
}
