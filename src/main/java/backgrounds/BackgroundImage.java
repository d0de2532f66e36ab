package backgrounds;

/**
 * A background of the ayah image editor. drawableName is the drawable resource name; null stands
 * for the entry that lets the user pick an image from the gallery.
 */
public final class BackgroundImage {
    public final String drawableName;

    public BackgroundImage(String drawableName) {
        this.drawableName = drawableName;
    }
}
