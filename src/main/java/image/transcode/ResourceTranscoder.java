package image.transcode;

import g3.g_2;

import i3.v_2;

/**
 * Implementations turn a resource of type Z into one of type R.
 */
public interface ResourceTranscoder<Z, R> {
  /** Returns a resource containing the transcoded data. */
  v_2<R> transcode(v_2<Z> toTranscode, g_2 options);
}
