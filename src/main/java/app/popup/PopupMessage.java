package app.popup;

import androidx.core.content.ContextCompat;

import com.noor.tafseer.mod.R;

/**
 * Popup content and styling. The colors are read from AppUtils.context when the object is
 * built, so appContext must be set before any PopupMessage is created.
 */
public final class PopupMessage {
    public final boolean isDefault;
    public String imagePath;

    public boolean canTapImage = false;
    public long time = 0;
    public String text = "";
    public String imageUrl = "";
    public String visitUrl = "";
    public String duration = "";
    public boolean isAyah = false;
    public String fontName;
    public int backgroundColor = ContextCompat.getColor(AppUtils.context, R.color.modeBackgroundColor);
    public int textColor = ContextCompat.getColor(AppUtils.context, R.color.modeTextColor);

    /**
     * Marks the message as a default one (isDefault true). The image URL starts as "".
     */
    public PopupMessage() {
        isDefault = true;
        imagePath = null;
    }

    /**
     * Non-default message that carries only an image URL. The other fields keep their initial
     * values.
     */
    public PopupMessage(String imageUrl) {
        imagePath = null;
        this.imageUrl = imageUrl;
        isDefault = false;
    }
}
