/*
 * Sorts map entries of front page buttons by their order value, smallest first.
 */
package app.handlers;

import java.util.Comparator;
import java.util.Map;

import app.model.FrontPageButton;

public final class NavigationHelper implements Comparator<Map.Entry<String, FrontPageButton>> {
  @Override
  public int compare(Map.Entry<String, FrontPageButton> o1, Map.Entry<String, FrontPageButton> o2) {
    return (int) (o1.getValue().order - o2.getValue().order);
  }
}
