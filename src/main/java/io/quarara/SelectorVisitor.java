/*
 * Tests whether a view matches one selector part by resource id name and exact simple class name;
 * a part with neither set matches every view.
 */
package io.quarara;

import android.app.Activity;
import android.view.View;

public final class SelectorVisitor implements ViewTraversal.Visitor {
  public final Selector.SelectorPart selectorPart;
  public final Activity activity;

  public SelectorVisitor(Selector.SelectorPart selectorPart, Activity activity) {
    this.selectorPart = selectorPart;
    this.activity = activity;
  }

  @Override
  public boolean matches(View view) {
    if (selectorPart.idName != null) {
      Activity a = this.activity;
      // The name is looked up in the activity's own package; getIdentifier returns 0 for an
      // unknown name, so only views whose id is 0 could then match.
      int targetId = a.getResources().getIdentifier(selectorPart.idName, "id", a.getPackageName());

      if (view.getId() != targetId) {
        return false;
      }
    }
    if (selectorPart.className != null && !selectorPart.className.equals(view.getClass().getSimpleName())) {
      // class name isn't exact
      return false;
    }

    return true;
  }
}
