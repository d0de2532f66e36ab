package app.resource;

import i3.v_2;

public final class ByteArrayResource implements v_2<byte[]> {
    public final byte[] bytes;

    /**
     * Rejects a null array up front, so b() and get() can read it without a null check.
     */
    public ByteArrayResource(byte[] bytes) {
        if (bytes != null) {
            this.bytes = bytes;
            return;
        }
        throw new NullPointerException("Argument must not be null");
    }

    @Override
    public final int b() {
        return this.bytes.length;
    }

    @Override
    public final Class<byte[]> c() {
        return byte[].class;
    }

    @Override
    public final void d() {
    }

    @Override
    public final Object get() {
        return this.bytes;
    }
}
