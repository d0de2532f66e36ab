/*
 * Glide Resource that wraps a single non-null File. It reports the file's runtime class, a fixed
 * size of 1, and has nothing to free on recycle.
 */
package app.resource2;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public final class FileResource implements Resource {
    public final Object file;

    // Class of the wrapped file
    @SuppressWarnings("unchecked")
    @Override
    public final Class<File> getResourceClass() {
        return (Class<File>) this.file.getClass();
    }

    // Size of this resource
    @Override
    public final int getSize() {
        // A constant size, so Glide's size-based cache accounting counts each file as one unit.
        return 1;
    }

    // Nothing to release
    @Override
    public final void recycle() {

    }

    @Override
    public final Object get() {
        return file;
    }

    public FileResource(File file) {
        // A null file is rejected at construction, so get and getResourceClass always have a file
        // to work with.
        if (file == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.file = file;
    }
}
