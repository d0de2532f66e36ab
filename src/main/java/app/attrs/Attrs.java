/*
 * Exposes a shared array of two attribute resource ids.
 */
package app.attrs;

public final class Attrs {

    // Attribute resource ids
    public static final int[] attrs = new int[] {
            2130968579, 2130968580
    };

}
