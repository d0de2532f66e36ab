package app.keys;

import b4.l_2;
import g3.e_2;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IntKey implements e_2 {
  public final e_2 key;
  public final int number;
  public IntKey(int number, e_2 key) {
    this.number = number;
    this.key = key;
  }
  @Override
  public final void b(MessageDigest messageDigest) {
    key.b(messageDigest);
    // Key bytes go in first, then number as four big-endian bytes, so order matters; e.g. 1 adds
    // 00 00 00 01.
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
    return l_2.h(number, key);
  }
}
