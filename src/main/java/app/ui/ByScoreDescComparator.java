/*
 * Orders AyahItem values by score, highest first: comparing scores 9 and 5 gives 5-9=-4, so the 9
 * sorts first.
 */
package app.ui;

import java.util.Comparator;

import app.model.AyahItem;

public final class ByScoreDescComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        AyahItem a1 = (AyahItem) o1;
        AyahItem a2 = (AyahItem) o2;

        return a2.score - a1.score;
    }
}
