package app.model;

/**
 * One page colour choice of the mushaf page screen: text colour on background colour, and whether
 * it is a dark (night) choice.
 */
public final class ColorOption {
    public final int textColor;
    public final int backgroundColor;
    public final boolean isDark;

    public ColorOption(int textColor, int backgroundColor, boolean isDark) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.isDark = isDark;
    }
}
