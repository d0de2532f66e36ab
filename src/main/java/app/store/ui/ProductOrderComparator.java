/*
 * Sorts products by score, highest first: scores 5 and 2 give 2 - 5 = -3, so the product scoring 5
 * comes first.
 */
package app.store.ui;

import java.util.Comparator;

import app.model2.LastRead;

public final class ProductOrderComparator implements Comparator<LastRead> {
    @Override
    public int compare(LastRead o1, LastRead o2) {
        return o2.score - o1.score;
    }
}
