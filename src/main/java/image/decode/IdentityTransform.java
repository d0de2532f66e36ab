/*
 * Glide Transformation that returns the given resource unchanged at any requested width and
 * height; the shared INSTANCE serves every caller.
 */
package image.decode;

import android.content.Context;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class IdentityTransform<T> implements Transformation<T> {
    public static final IdentityTransform INSTANCE = new IdentityTransform<>();

    /**
     * Adds nothing to the digest, so this transformation leaves the disk cache key as it was.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final Resource<T> transform(Context context, Resource<T> resource, int width, int height) {
        return resource;
    }
}
