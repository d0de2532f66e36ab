package image.decode;

import com.bumptech.glide.f_2;

import g3.k_2;

import i3.v_2;

import java.security.MessageDigest;

/**
 * This transformation hands back its input and contributes no bytes to the digest.
 */
public final class IdentityTransform<T> implements k_2<T> {
    public static final IdentityTransform INSTANCE = new IdentityTransform<>();

    @Override
    public final void b(MessageDigest messageDigest) {
    }

    @Override
    public final v_2 a(f_2 context, v_2 resource, int width, int height) {
        // The same object is returned whatever the width and height, and no copy is made.
        return resource;
    }
}
