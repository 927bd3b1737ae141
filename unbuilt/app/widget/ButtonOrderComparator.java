/*
 * Comparator whose rule depends on kind. Kind 0 orders MaterialButtons within a toggle group, 1
 * defers to SortByOperator with a ComparatorSpec, and any other kind compares by an array of
 * selector functions in turn. target holds the group, the spec or the array.
 */
package app.widget;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.revenuecat.purchases.rules.customoperators.SortByOperator;

import java.util.Comparator;

import app.compare.ComparableUtils;
import app.functions.ComparatorSpec;
import app.functions.ContentEmitter;

public final class ButtonOrderComparator implements Comparator {

  public final int kind;
  public final Object target;

  public ButtonOrderComparator(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public int compare(Object a, Object b) {
    int compare;
    switch (kind) {
      case 0:
        // Order buttons by flag, then pressed state, then position in the group
        MaterialButton aButton = (MaterialButton) a;
        MaterialButton bButton = (MaterialButton) b;
        // Boolean.compareTo puts false before true. Buttons with o unset come first, then
        // unpressed before pressed, and ties fall back to child index.
        compare = Boolean.valueOf(aButton.o).compareTo(bButton.o);
        if (compare == 0) {
          compare = Boolean.valueOf(aButton.isPressed()).compareTo(bButton.isPressed());
          if (compare == 0) {
            // indexOfChild returns -1 for a button that is not in the group, which puts it before
            // every child.
            compare = Integer.compare(((MaterialButtonToggleGroup) target).indexOfChild(aButton), ((MaterialButtonToggleGroup) target).indexOfChild(bButton));
          }
        }
        break;
      case 1:
        compare = SortByOperator.a((ComparatorSpec) target, a, b);
        break;
      default:
        // First non-zero result of the selectors decides the order
        compare = 0;
        // An empty selector array leaves compare at 0, so every pair counts as equal.
        for (ContentEmitter function : (ContentEmitter[])target) {
          compare = ComparableUtils.compareValues((Comparable) function.invoke(a), (Comparable) function.invoke(b));
          if (compare != 0) {
            break;
          }
        }
        break;
    }
    return compare;
  }
}
