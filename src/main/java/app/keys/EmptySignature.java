package app.keys;

import g3.e_2;

import java.security.MessageDigest;

public final class EmptySignature implements e_2 {
  /**
   * Shared instance whose digest step adds no bytes at all.
   */
  public  static final EmptySignature INSTANCE = new EmptySignature();

  @Override
  public final void b(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public final String toString() {
    return "EmptySignature";
  }
}
