/*
 * Picks both a node test and a result handler from the kind fixed at construction. As a predicate
 * it casts the argument to AccessibilityNodeInfo: kind 0 matches a Spinner node, kind 1 a node
 * whose parent is a Spinner, kind 2 a node both visible and clickable, and any other kind a
 * scrollable node.
 */
package io.quarara;

import android.util.Log;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityNodeChecker implements Predicate, Callback {
    public final int kind;

    public AccessibilityNodeChecker(int k) {
        kind = k;
    }

    @Override
    public boolean test(Object t) {
        switch (kind) {
            case 0:
                final AccessibilityNodeInfo node1 = (AccessibilityNodeInfo) t;
                if (node1.getClassName() != null && node1.getClassName().equals("android.widget.Spinner")) {
                    return true;
                }
                return false;
            case 1:
                final AccessibilityNodeInfo node2 = (AccessibilityNodeInfo) t;
                // Null checks run left to right, so a root node or a parent without a class name
                // yields false instead of throwing.
                if (node2.getParent() != null && node2.getParent().getClassName() != null && node2.getParent().getClassName().equals("android.widget.Spinner")) {
                    return true;
                }
                return false;
            case 2:
                final AccessibilityNodeInfo node = (AccessibilityNodeInfo) t;
                if (!node.isVisibleToUser() || !node.isClickable()) {
                    return false;
                }
                return true;
            default:
                final AccessibilityNodeInfo node4 = (AccessibilityNodeInfo) t;
                return node4.isScrollable();
        }
    }

    @Override
    public void onResult(Error error, Object obj) {
        // Kind 0 ignores the result; every other kind only logs a warning when an error arrives.
        switch (kind) {
            case 0:
                final Device device = (Device) obj;
                break;
            default:
                final Session session = (Session) obj;
                if (error != null) {
                    Log.w("QuararaIO", "Push failed: " + error.getMessage());
                }
                break;
        }

    }
}
