package image.decode;

import android.graphics.ImageDecoder;

public final class ImageDecoderHelper {
    // The cast throws if the value is not an ImageDecoder.Source.
    public static void checkSource(Object value) {
        ImageDecoder.Source source = (ImageDecoder.Source) value;
    }

    public static void useSoftwareAllocator(ImageDecoder imageDecoder) {
        // Allocator 1 is ImageDecoder.ALLOCATOR_SOFTWARE.
        imageDecoder.setAllocator(1);
    }

    public static void useLowRamMemoryPolicy(ImageDecoder imageDecoder) {
        // Policy 0 is ImageDecoder.MEMORY_POLICY_LOW_RAM.
        imageDecoder.setMemorySizePolicy(0);
    }
}
