/*
 * Routes ValueAnimator frame updates to one of two targets, chosen by the id given at
 * construction. With id 0 the target is treated as a ViewPropertyAnimatorUpdateListener, and its a
 * method runs without the animator. Any other id passes the target, the stored Rect and the
 * animator to ExpandCollapseAnimationHelper.a.
 */
package app.callbacks;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import com.google.android.material.internal.ExpandCollapseAnimationHelper;

public final class AnimatorUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final int id;
    public final Object target;
    /**
     * Read only on the non-zero path, where it must be a Rect; when id is 0 it may hold anything.
     */
    public final Object rect;

    public AnimatorUpdateAdapter(final int id, final Object target, final Object rect) {
        this.id = id;
        this.target = target;
        this.rect = rect;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        switch (id) {
            case 0:
                ((ViewPropertyAnimatorUpdateListener) target).a();
                break;

            case 1:
            default:
                ExpandCollapseAnimationHelper.a(
                        (ExpandCollapseAnimationHelper) target, (Rect) rect, valueAnimator
                );
                break;

        }
    }
}
