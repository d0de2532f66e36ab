package image.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * Implementations turn a resource of type Z into one of type R.
 */
public interface ResourceTranscoder<Z, R> {
  /** Returns a resource containing the transcoded data. */
  Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
