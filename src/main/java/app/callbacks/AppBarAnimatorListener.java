/*
 * Forwards each ValueAnimator update to one of two static AppBarLayout helpers, together with a
 * fixed AppBarLayout and MaterialShapeDrawable. The type given at construction picks the helper: 0
 * calls a, and every other value calls b. The layout and drawable are captured once, so every
 * frame acts on the same pair.
 */
package app.callbacks;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class AppBarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Any value other than 0, including negatives, selects AppBarLayout.b.
     */
    public final int type;
    public final MaterialShapeDrawable drawable;
    public final AppBarLayout layout;

    public AppBarAnimatorListener(final AppBarLayout appBarLayout, final MaterialShapeDrawable drawable, final int type) {
        this.type = type;
        layout = appBarLayout;
        this.drawable = drawable;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {

        final AppBarLayout appBarLayout = layout;
        final MaterialShapeDrawable drawable = this.drawable;
        switch (type) {
            case 0:
                AppBarLayout.a(appBarLayout, drawable, valueAnimator);
                break;


            case 1:
            default:
                AppBarLayout.b(appBarLayout, drawable, valueAnimator);
                break;

        }
    }
}
