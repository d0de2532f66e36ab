/*
 * Wraps a byte array as a Glide Resource. Its size is the array length and recycle does nothing.
 */
package app.resource;

import com.bumptech.glide.load.engine.Resource;

public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        // A null array is rejected here with a NullPointerException, so get and getSize never see
        // null.
        if (bytes != null) {
            this.bytes = bytes;
            return;
        }
        throw new NullPointerException("Argument must not be null");
    }

    @Override
    public final int getSize() {
        return this.bytes.length;
    }

    @Override
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public final void recycle() {
    }

    @Override
    public final byte[] get() {
        return this.bytes;
    }
}
