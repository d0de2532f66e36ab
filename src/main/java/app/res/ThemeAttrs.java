/*
 * Holds five integer attribute ids in one static array, in a fixed order.
 */
package app.res;

public final class ThemeAttrs {

    public static final int[] attrs = new int[]{
            2130969005,
            2130969006,
            2130969099,
            2130969310,
            2130970283
    };
}
