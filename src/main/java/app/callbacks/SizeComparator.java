/*
 * Orders sizes by how close each is to the target rectangle, scored as the sum of the absolute
 * height and width differences. For a 100x100 target, 90x110 scores 20 and 100x130 scores 30, so
 * 90x110 sorts first; equal scores compare as 0.
 */
package app.callbacks;

import android.graphics.Rect;
import android.util.Size;

import java.util.Comparator;

public final class SizeComparator implements Comparator {
    public final Rect targetRect;

    public SizeComparator(Rect rect) {
        this.targetRect = rect;
    }

    @Override
    public final int compare(Object obj, Object other) {
        Size size = (Size) obj;
        Size otherSize = (Size) other;
        Rect rect = this.targetRect;
        return (Math.abs(size.getHeight() - rect.height()) + Math.abs(size.getWidth() - rect.width())) - (Math.abs(otherSize.getHeight() - rect.height()) + Math.abs(otherSize.getWidth() - rect.width()));
    }
}
