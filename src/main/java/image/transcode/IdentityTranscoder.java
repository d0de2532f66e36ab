package image.transcode;

import g3.g_2;

import i3.v_2;

public final class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
  /**
   * Stateless, so one instance serves every type argument.
   */
  public static final IdentityTranscoder<?> IDENTITY = new IdentityTranscoder<>();

  @Override
  public v_2<Z> transcode(v_2<Z> toTranscode, g_2 options) {
    return toTranscode;
  }
}
