package app.resource2;

import i3.v_2;

import java.io.File;

public final class FileResource implements v_2 {
    public final Object file;

    // Class of the wrapped file
    @SuppressWarnings("unchecked")
    @Override
    public final Class<File> c() {
        // The unchecked cast holds because the constructor only stores a File; a File subclass
        // reports its own class.
        return (Class<File>) this.file.getClass();
    }

    // Size of this resource
    @Override
    public final int b() {
        return 1;
    }

    // Nothing to release
    @Override
    public final void d() {

    }

    @Override
    public final Object get() {
        return file;
    }

    public FileResource(File file) {
        // Null is rejected here, so get() and c() never see a null file.
        if (file == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.file = file;
    }
}
