/*
 * Single-method callback that receives a start value, an int code and a RangeData.
 */
package app.callback;

import i2.RangeData;

@FunctionalInterface
public interface IndexedCallback {
    void onRange(int start, int code, RangeData data);
}
