package io.quarara;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Predicate that checks whether the bounds of a node contain a point
 * and tests the same node with the other predicate.
 */
public final class BoundsPredicate implements Predicate {
    public final Predicate inner;
    public final int pointX;
    public final int pointY;

    public BoundsPredicate(int x, int y, AccessibilityNodeChecker checker) {
        pointX = x;
        pointY = y;
        inner = checker;
    }

    @Override
    public final boolean test(Object obj) {
        final AccessibilityNodeInfo nodeInfo = (AccessibilityNodeInfo) obj;
        Rect bounds = new Rect();
        nodeInfo.getBoundsInScreen(bounds);

        // The bounds test runs first, so inner is only evaluated for nodes under the point. Bounds
        // (0,0,100,50) contain (0,0) but not (100,10), because right and bottom are exclusive.
        return bounds.contains(pointX, pointY) && inner.test(obj);
    }
}
