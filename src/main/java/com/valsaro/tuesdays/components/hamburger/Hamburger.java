/*
 * Draws a three-line menu icon that animates into a cross and back, with an optional dot at its
 * top right corner. The constructors inflate the layout and set the dot margin. Callers pick the
 * target with setNextState and call anim. On first use, anim measures the lines through
 * animPrepare, then runs animToCross or animToHamburger. The bottom line's animator carries a
 * listener that commits currentState and nextState, updates the content description and notifies
 * the HamburgerAnimationListener when the run ends or is cancelled.
 */
package com.valsaro.tuesdays.components.hamburger;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.utils.NumberUtils;

public class Hamburger extends FrameLayout {
    /**
     * Inflated root of the icon; its width also sets how far the middle line slides to the right.
     */
    private View mainContainer;

    private ImageView ivBottom;
    private ImageView ivMiddle;
    private ImageView ivTop;
    private ImageView ivDot;

    /**
     * Only the bottom line's animator is kept, because it alone carries the listener that ends a
     * run; anim cancels it to stop a run in progress.
     */
    private ViewPropertyAnimator bottomAnimator;

    /**
     * Filled by animPrepare from measured sizes, so they stay zero until the views have been laid
     * out.
     */
    private float viewHeight;
    private float lineWidth;
    private float newLineWidth;
    private float lineTranslationX;
    private float lineScaleX;
    /**
     * Stays false while the dot drawable measures zero width, so calculateDot can try again.
     */
    private boolean isDotCalculated;

    /**
     * Full run length in milliseconds; the middle line uses half of it.
     */
    private long duration = 300;

    //states: 1 - hamburger, 2 - cross
    private int currentState;
    private int nextState;

    /**
     * True only once every measured and derived value is nonzero; until then each anim call
     * measures again and starts nothing.
     */
    private boolean isAnimPrepared;
    /**
     * Tracks show and hide apart from the View's own visibility.
     */
    private boolean isVisible;
    private boolean isDot;

    private LinearLayout llHamburger;
    private ViewGroup hamburgerContainer;
    /**
     * Set when a run starts and cleared by cancelAnim or by the end listeners.
     */
    private boolean duringAnimation;
    private int topRightMargin;

    private LinearInterpolator linearInterpolator;
    private HamburgerAnimationListener hamburgerAnimationListener;

    public Hamburger(final Context context) {
        super(context);
        init();
    }

    public Hamburger(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Hamburger(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        nextState = 2;
        currentState = 1;
        isVisible = true;
        isAnimPrepared = false;
        isDot = false;

        // Inflated without a parent and then added as the only child of this FrameLayout.
        mainContainer = LayoutInflater.from(getContext()).inflate(R.layout.hamburger, null);
        ivDot = (ImageView) mainContainer.findViewById(R.id.hamburger_dot);
        ivTop = (ImageView) mainContainer.findViewById(R.id.hamburger_top);
        ivMiddle = (ImageView) mainContainer.findViewById(R.id.hamburger_middle);
        ivBottom = (ImageView) mainContainer.findViewById(R.id.hamburger_bottom);
        llHamburger = (LinearLayout) mainContainer.findViewById(R.id.ll_hamburger);
        hamburgerContainer = (ViewGroup) mainContainer.findViewById(R.id.fl_hamburger);

        this.addView(mainContainer);

        // Safe to run before layout, since it needs only the drawable's width and not any view
        // size.
        calculateDot();

        linearInterpolator = new LinearInterpolator();
    }

    /**
     * Passing false for likeDuration shortens the run to 1 ms, so the icon in effect jumps to the
     * new shape.
     */
    public void anim(final boolean likeDuration) {
        // Cancelling runs the current listener's cancel path, which snaps the lines to that run's
        // target and flips the states; e.g. cancelling a run toward the hamburger leaves
        // currentState 1 and nextState 2, so this call then animates to the cross.
        if (duringAnimation) {
            bottomAnimator.cancel();
        }

        if (!isAnimPrepared) {
            animPrepare();
        }

        // Equal states mean no transition is pending, so only the dot visibility is refreshed.
        if (currentState == nextState) {
            update();
        } else if (isAnimPrepared) {
            if (nextState == 1) {
                animToHamburger(likeDuration);
            } else if (nextState == 2) {
                animToCross(likeDuration);
            }
        }
    }

    /**
     * Derives the cross geometry: the outer lines are stretched to the diagonal of a square with
     * side viewHeight and shifted right to center that square. E.g. height 30 and line width 40
     * give a diagonal of 42.43, a translation of (40-30)/2 = 5 and a scale of 1.06.
     */
    private void animPrepare() {
        //get height of view
        viewHeight = llHamburger.getHeight();

        //get width of top line in hamburger
        lineWidth = ivTop.getWidth();
        //get expected with of top line in cross
        newLineWidth = (float) (viewHeight * Math.sqrt(2));

        //translation on x axis for circumscribed square
        lineTranslationX = (lineWidth - viewHeight) / 2;
        //scale on x axis for rotating
        lineScaleX = newLineWidth / lineWidth;

        // Pivots at the left end, vertically centered, so each outer line swings about its left
        // tip.
        ivTop.setPivotX(0);
        ivTop.setPivotY(ivTop.getHeight() / 2);
        ivBottom.setPivotX(0);
        ivBottom.setPivotY(ivBottom.getHeight() / 2);

        isAnimPrepared = true;

        // Each value is checked against zero through NumberUtils.areEqual; any zero leaves the
        // view unprepared. Note that a line width equal to the height makes the translation zero.
        isAnimPrepared &= !NumberUtils.areEqual(viewHeight, 0);
        isAnimPrepared &= !NumberUtils.areEqual(lineWidth, 0);
        isAnimPrepared &= !NumberUtils.areEqual(newLineWidth, 0);
        isAnimPrepared &= !NumberUtils.areEqual(lineTranslationX, 0);
        isAnimPrepared &= !NumberUtils.areEqual(lineScaleX, 0);
        isAnimPrepared &= !NumberUtils.areEqual(ivTop.getPivotY(), 0);
        isAnimPrepared &= !NumberUtils.areEqual(ivBottom.getPivotY(), 0);
    }

    /**
     * Uses relative rotationBy and translationBy, so the result is right only when the lines start
     * from the hamburger pose.
     */
    private void animToCross(final boolean likeDuration) {
        duringAnimation = true;

        long animDuration = duration;
        if (!likeDuration) {
            animDuration = 1;
        }

        // The dot is hidden in both directions; only update, called after a run to the hamburger,
        // shows it again.
        ivDot.setVisibility(View.INVISIBLE);

        //animation top line
        ivTop
                .animate()
                .rotationBy(45)
                .translationXBy(lineTranslationX)
                .translationYBy(-(ivTop.getHeight() / 2))
                .scaleX(lineScaleX)
                .setDuration(animDuration)
                .setInterpolator(linearInterpolator)
                .start();

        //animation middle line
        ivMiddle
                .animate()
                .translationXBy(mainContainer.getWidth() * 2)
                .setDuration(animDuration / 2)
                .setInterpolator(linearInterpolator)
                .start();

        //animation bottom line
        bottomAnimator = ivBottom
                .animate()
                .rotationBy(-45)
                .translationXBy(lineTranslationX)
                .translationYBy(ivBottom.getHeight() / 2)
                .scaleX(lineScaleX)
                .setDuration(animDuration)
                .setInterpolator(linearInterpolator)
                .setListener(new AnimToCrossListener());
        bottomAnimator.start();
    }

    /**
     * Uses absolute targets (rotation 0, translation 0, scale 1), so it restores the rest pose
     * from wherever the lines are.
     */
    private void animToHamburger(final boolean likeDuration) {
        duringAnimation = true;

        long animDuration = duration;
        if (!likeDuration) {
            animDuration = 1;
        }

        ivDot.setVisibility(View.INVISIBLE);

        //animation top line
        ivTop
                .animate()
                .rotation(0)
                .translationX(0)
                .translationY(0)
                .scaleX(1)
                .setDuration(animDuration)
                .setInterpolator(linearInterpolator)
                .start();

        //animation middle line
        ivMiddle
                .animate()
                .translationX(0)
                .setDuration(animDuration / 2)
                .setInterpolator(linearInterpolator)
                .start();

        //animation bottom line
        bottomAnimator = ivBottom
                .animate()
                .rotation(0)
                .translationX(0)
                .translationY(0)
                .scaleX(1)
                .setDuration(animDuration)
                .setInterpolator(linearInterpolator)
                .setListener(new AnimToHamburgerListener());
        bottomAnimator.start();
    }

    /**
     * cancel the animation
     *
     * @param stateAfterCancel - state after cancel animation
     */
    public void cancelAnim(final int stateAfterCancel) {
        // Values other than 1 or 2 change nothing.
        if (stateAfterCancel == 1) {
            ivTop.setRotation(0);
            ivTop.setTranslationX(0);
            ivTop.setTranslationY(0);

            ivMiddle.setRotation(0);
            ivMiddle.setTranslationX(0);

            ivBottom.setRotation(0);
            ivBottom.setTranslationX(0);
            ivBottom.setTranslationY(0);

            currentState = 1;
            nextState = 2;

            duringAnimation = false;
        } else if (stateAfterCancel == 2) {
            // Sets the same pose that animToCross reaches from the rest pose, but without
            // animating.
            ivTop.setRotation(45);
            ivTop.setTranslationX(lineTranslationX);
            ivTop.setTranslationY(-(ivTop.getHeight() / 2));

            ivMiddle.setRotation(0);
            ivMiddle.setTranslationX(mainContainer.getWidth() * 2);

            ivBottom.setRotation(-45);
            ivBottom.setTranslationX(lineTranslationX);
            ivBottom.setTranslationY(ivBottom.getHeight() / 2);

            nextState = 1;
            currentState = 2;
            duringAnimation = false;
        }
    }

    /**
     * calculate margins for dot
     */
    public void calculateDot() {
        // Decodes the dot drawable only to read its width; half of it becomes llHamburger's top
        // and right margin, e.g. a 20 px dot gives 10 px margins.
        if (!isDotCalculated) {
            Bitmap dotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.purple_dot);
            //leave room for the dot at top right corner
            topRightMargin = dotBitmap.getWidth() / 2;
            FrameLayout.LayoutParams params = (LayoutParams) llHamburger.getLayoutParams();
            params.topMargin = topRightMargin;
            params.rightMargin = topRightMargin;

            if (topRightMargin != 0) {
                isDotCalculated = true;
            }
        }
    }

    /**
     * update state (may be hamburger) of component
     * check if needs to add or delete dot
     */
    public void update() {
        // The dot is only changed in hamburger state; the cross animation hides it when leaving.
        if (currentState == 1) {
            if (isDot) {
                ivDot.setVisibility(View.VISIBLE);
            } else {
                ivDot.setVisibility(View.INVISIBLE);
            }
        }
    }

    public boolean isVisible() {
        return isVisible;
    }

    /**
     * Takes effect on the next update, or on an anim call while no transition is pending.
     */
    public void setDot(boolean dot) {
        isDot = dot;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isHamburger() {
        return currentState == 1;
    }

    public boolean isCross() {
        return currentState == 2;
    }

    public HamburgerAnimationListener getHamburgerAnimationListener() {
        return hamburgerAnimationListener;
    }

    public void setHamburgerAnimationListener(HamburgerAnimationListener hamburgerAnimationListener) {
        this.hamburgerAnimationListener = hamburgerAnimationListener;
    }

    public boolean isDuringAnimation() {
        return duringAnimation;
    }

    /**
     * True only when both states are nonzero and differ, that is, when a transition is pending.
     */
    public boolean canChange() {
        return (currentState != 0 && nextState != 0 && currentState != nextState);
    }

    public void show() {
        isVisible = true;
        if (getAlpha() != 1) {
            setAlpha(1);
        }
        if (getVisibility() != View.VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    /**
     * INVISIBLE keeps the layout space, and alpha is zeroed too, so show has to restore both.
     */
    public void hide() {
        isVisible = false;
        if (getAlpha() != 0) {
            setAlpha(0);
        }
        if (getVisibility() == View.VISIBLE) {
            setVisibility(INVISIBLE);
        }
    }

    /**
     * Only 1 and 2 start a run in anim; any other value that differs from currentState makes anim
     * do nothing.
     */
    public void setNextState(int nextState) {
        this.nextState = nextState;
    }

    private void updateContentDescription() {
        if (currentState == 1) {
            hamburgerContainer.setContentDescription(getContext().getString(R.string.content_desc_menu));
        } else {
            hamburgerContainer.setContentDescription(getContext().getString(R.string.content_desc_cross));
        }
    }

    /**
     * A new instance is made for each run, so wasCancelled applies only to that run.
     */
    private class AnimToHamburgerListener implements Animator.AnimatorListener {
        private boolean wasCancelled;

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            currentState = 1;
            nextState = 2;
            update();
            updateContentDescription();
            duringAnimation = false;

            // Android calls onAnimationEnd after onAnimationCancel, so wasCancelled keeps the
            // outer listener from being notified a second time.
            if (hamburgerAnimationListener != null && !wasCancelled) {
                hamburgerAnimationListener.animationToHamburgerEnd();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // Snaps to the hamburger pose so that a cancelled run still ends in a whole state.
            cancelAnim(1);
            wasCancelled = true;

            if (hamburgerAnimationListener != null) {
                hamburgerAnimationListener.animationToHamburgerEnd();
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    private class AnimToCrossListener implements Animator.AnimatorListener {
        private boolean wasCancelled;

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            currentState = 2;
            nextState = 1;
            duringAnimation = false;
            updateContentDescription();

            // Skipped after a cancel, because onAnimationCancel has already notified the listener.
            if (hamburgerAnimationListener != null && !wasCancelled) {
                hamburgerAnimationListener.animationToCrossEnd();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            cancelAnim(2);
            wasCancelled = true;

            if (hamburgerAnimationListener != null) {
                hamburgerAnimationListener.animationToCrossEnd();
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
