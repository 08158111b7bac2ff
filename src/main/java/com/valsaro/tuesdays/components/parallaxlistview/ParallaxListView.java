/*
 * Stacks one child view per item and scrolls them as a looping carousel. The top slot is
 * EXPANDED_HEIGHT tall and the rest are COLLAPSED_HEIGHT tall. The fractional field alpha is the
 * scroll position in rows: its integer part picks which item sits in each slot, and its fraction
 * blends every row between its start and end position and height. Gestures from
 * TouchToGestureInterpreter move alpha, and a settle animation then carries it to a whole number.
 * configure must run before any touch handling. After recycle the item list is null, and pending
 * size animations cancel themselves.
 */
package com.valsaro.tuesdays.components.parallaxlistview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons_;
import com.valsaro.tuesdays.fragments.FragmentPrizeLoot;
import com.valsaro.tuesdays.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ParallaxListView extends FrameLayout implements TouchToGestureInterpreter.OnGestureListener {

    /**
     * Static, so every instance shares it, and each construction overwrites it from the dimension
     * resource. Slot geometry uses it, and it also converts pixel slides into rows.
     */
    public static int COLLAPSED_HEIGHT;
    /**
     * Set by calculateHeights. Animated upward from BASE_EXPAND_HEIGHT when an item reports a size
     * change.
     */
    public int EXPANDED_HEIGHT;
    private int BASE_EXPAND_HEIGHT;
    private Context context;
    List<Item> items = new ArrayList<>();
    private ValueAnimator animator;
    /**
     * Scroll position in rows, and it may go negative or past the item count. Example: 2.25 puts
     * item 2 on top, a quarter of the way toward item 3.
     */
    private float alpha = 0;
    private float startX;
    /**
     * ACTION_DOWN point, shared by every item's touch listener and compared again on ACTION_UP.
     */
    private float startY;

    private TouchToGestureInterpreter interpreter;
    private ListInertnessCountUtil listInertnessCountUtil;
    private FragmentPrizeLoot prizeLoot;

    public ParallaxListView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ParallaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ParallaxListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        listInertnessCountUtil = new ListInertnessCountUtil(getContext());
        // calculateHeights reads this value, so it has to be set before configure.
        ParallaxListView.COLLAPSED_HEIGHT = Math.round(getResources().getDimension(R.dimen.height_collapsed_views));
    }

    private void initTouchInterpreter() {
        // With a single item nothing scrolls, so no interpreter is made and touches are never
        // intercepted.
        if (items.size() > 1) {
            interpreter = new TouchToGestureInterpreter(this) {
                @Override
                protected void Setup(ArrayList<EGesture> gestures) {
                    gestures.add(EGesture.SlideX);
                    gestures.add(EGesture.SlideY);
                    gestures.add(EGesture.MultiSlideY);
                    gestures.add(EGesture.TouchEnd);
                    gestures.add(EGesture.MultiTouchEnd);
                }
            };
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the rest of the touch stream away from the item views, so their
        // click handling sees only the touches the interpreter declines.
        return interpreter != null && interpreter.onTouch(this, ev);
    }

    public void configure(List<Item> items, int screenHeight, int prizeGalleryToolbarHeight, FragmentPrizeLoot prizeLoot) {
        // Runs before any view is built, because the layout params below depend on
        // EXPANDED_HEIGHT.
        calculateHeights(items, screenHeight, prizeGalleryToolbarHeight);
        // Running top offset: the expanded height plus one collapsed height per later row.
        int translation = 0;
        removeAllViews();
        this.items = items;
        this.prizeLoot = prizeLoot;
        initTouchInterpreter();
        for (final Item item : items) {
            View view = item.createView(context);
            if (getChildCount() == 0) {//hide bigImage on expanded views
                item.bigImageVisibility(View.GONE);
            }
            item.setOnSizeChangeListener(new Item.OnSizeChangeListener() {
                @Override
                public void onSizeChange(final float delta) {
                    // Over 300 ms, moves EXPANDED_HEIGHT from BASE_EXPAND_HEIGHT to
                    // BASE_EXPAND_HEIGHT + delta, relaying out every row on each frame.
                    final ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
                    animator.addUpdateListener(animation -> {
                        // Items is null only after recycle, so an animation still running then
                        // stops itself.
                        if (ParallaxListView.this.items == null) {
                            animation.cancel();
                            return;
                        }
                        float value = (float) animation.getAnimatedValue();
                        EXPANDED_HEIGHT = BASE_EXPAND_HEIGHT + (int) (delta * value);
                        animateViews();
                    });
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            item.getTextViewPrizeScreenRulesLink().setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animator.setDuration(300);
                    animator.start();
                }
            });
            view.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ParallaxListView.this.startX = event.getX();
                        ParallaxListView.this.startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float endX = event.getX();
                        float endY = event.getY();
                        // A tap counts only if neither axis moved more than 20 px since
                        // ACTION_DOWN.
                        if (isAClick(ParallaxListView.this.startX, endX, ParallaxListView.this.startY, endY)) {
                            int childPosition = 0;
                            for (; childPosition < getChildCount(); childPosition++) {
                                if (v.equals(getChildAt(childPosition))) {
                                    break;
                                }
                            }
                            // animateViews calls bringToFront in slot order, so a child's index
                            // equals its visible slot. Example: alpha 3 and a tap on child 2 give
                            // target 5, which lifts that row to the top.
                            animateViews((int) (childPosition + Math.floor(alpha)));
                            item.lessClickAction();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            });


            // Only the first child starts expanded, and each later child is shifted down by the
            // offsets so far.
            if (getChildCount() == 0) {
                view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, EXPANDED_HEIGHT));
                translation += EXPANDED_HEIGHT;
                item.prepareExpandView();
            } else {
                view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, COLLAPSED_HEIGHT));
                view.setTranslationY(translation);
                translation += COLLAPSED_HEIGHT;
                item.prepareCollapseView();
            }
            addView(view);
        }
        if (items.size() > 0) {
            // Pre-positions the top item as expanded and its wrapped predecessor as collapsed
            // before any scroll happens.
            prepareFirstViewToReveal(0.1f);
        }
    }

    private void calculateHeights(List<Item> items, int screenHeight, int prizeGalleryToolbarHeight) {
        // Example: a screen of 1920 and a toolbar of 120 leave 1800. With COLLAPSED_HEIGHT 200 and
        // 3 items, EXPANDED_HEIGHT is 1800 - 400 = 1400. Six or more items always subtract four
        // collapsed rows.
        int screenHeightWithoutToolbar = screenHeight - prizeGalleryToolbarHeight;
        if (items == null || items.size() == 0) {
            EXPANDED_HEIGHT = 0;
        } else {
            switch (items.size()) {
                case 1:
                case 2:
                case 3:
                    EXPANDED_HEIGHT = Math.round(screenHeightWithoutToolbar - COLLAPSED_HEIGHT * (items.size() - 1));
                    break;
                case 4:
                case 5:
                    EXPANDED_HEIGHT = Math.round(screenHeightWithoutToolbar - COLLAPSED_HEIGHT * (items.size() - 2) + context.getResources().getDimension(R.dimen.header_height));
                    break;
                default:
                    EXPANDED_HEIGHT = Math.round(screenHeightWithoutToolbar - COLLAPSED_HEIGHT * 4 + context.getResources().getDimension(R.dimen.header_height));
                    break;
            }
            // Never lets the top slot fall below a third of the usable height, for example 600 of
            // 1800.
            if (EXPANDED_HEIGHT < screenHeightWithoutToolbar / 3) {
                EXPANDED_HEIGHT = screenHeightWithoutToolbar / 3;
            }
            // When the list is empty BASE_EXPAND_HEIGHT is left unchanged.
            BASE_EXPAND_HEIGHT = EXPANDED_HEIGHT + Math.round(getResources().getDimension(R.dimen.height_difference_for_prize_without_expand_link));
        }
    }

    private boolean isAClick(float startX, float endX, float startY, float endY) {
        float differenceX = Math.abs(startX - endX);
        float differenceY = Math.abs(startY - endY);
        return !(differenceX > 20 || differenceY > 20);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void OnGesture(View v, TouchToGestureInterpreter.GestureEvent event) {
        // A rightward horizontal slide calls the fragment's back press, but only when
        // checkClickingTime returns true.
        if (event.getGesture() == TouchToGestureInterpreter.EGesture.SlideX && event.getStartX() < event.getEndX()) {
            if (context != null && ClickTwoButtons_.getInstance_(context).checkClickingTime()) {
                prizeLoot.onBackPress(false);
            }
        } else if (event.getGesture() == TouchToGestureInterpreter.EGesture.TouchBegin) {
            listInertnessCountUtil.startCalculation(event);
        } else if (event.getGesture() == TouchToGestureInterpreter.EGesture.TouchEnd) {
            // Dividing by COLLAPSED_HEIGHT turns pixels into rows: a slide of 100 px with rows of
            // 200 moves alpha by 0.5. Inertia steps are added to that, and the sum is rounded so
            // the list settles on a whole row.
            alpha -= event.getSlideY() / COLLAPSED_HEIGHT;
            int targetAlpha = Math.round(alpha + listInertnessCountUtil.endCalculationAndGetValue(event));
            animateViews(targetAlpha);
        } else if (event.getGesture() == TouchToGestureInterpreter.EGesture.SlideY) {
            // While dragging, motion is damped to 30%, so 100 px moves 0.15 rows. A running settle
            // animation is stripped of its listeners and cancelled so it cannot overwrite alpha.
            alpha -= event.getSlideY() * 0.3 / COLLAPSED_HEIGHT;
            if (animator != null) {
                recycleAnimator(animator);
                animator.cancel();
            }
            animateViews();
        }
    }

    /**
     * Nulling items makes any pending size-change animation cancel itself. The context and
     * fragment are dropped last.
     */
    public void recycle() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != null) {
                v.setOnClickListener(null);
            }
        }
        if (items != null) {
            for (Item item : items) {
                item.setOnSizeChangeListener(null);
            }
            items = null;
        }
        if (animator != null) {
            recycleAnimator(animator);
            animator.cancel();
            animator = null;
        }
        removeAllViews();
        prizeLoot = null;
        context = null;
    }

    private void animateViews(final int targetAlpha) {
        if (this.animator != null) {
            recycleAnimator(this.animator);
            this.animator.cancel();
        }
        // Moves alpha linearly to targetAlpha over 800 ms, replacing any settle already running.
        final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(800);
        animator.addListener(new Animator.AnimatorListener() {
            boolean isCanceled;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After a cancel the end callback must not snap alpha to a target that was given
                // up.
                if (!isCanceled) {
                    alpha = targetAlpha;
                    animateViews();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                recycleAnimator(animator);
                isCanceled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Captured when the animator is built. Example: from 2.3 toward 4, the halfway frame
            // sets alpha to 3.15.
            float initAlpha = alpha;
            float destAlpha = targetAlpha;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                alpha = initAlpha * (1 - value) + destAlpha * value;
                animateViews();
            }
        });
        animator.start();
        this.animator = animator;
    }

    private void recycleAnimator(Animator animator) {
        // Both update and lifecycle listeners are removed, so a cancelled animator can neither
        // write alpha nor run its end logic.
        if (animator != null) {
            if (animator instanceof ValueAnimator) {
                ((ValueAnimator) animator).removeAllUpdateListeners();
            }
            animator.removeAllListeners();
        }
    }

    private void animateViews() {
        // Fraction of the way from the current slot layout to the next, in [0, 1). Values above
        // 0.999 snap up: 2.9995 becomes alpha 3 with a fraction of 0.
        float transitionAlpha = alpha - (float) Math.floor(alpha);
        if (transitionAlpha > 0.999) {
            transitionAlpha = 0;
            alpha = Math.round(alpha);
        }
        // Mid-transition, the items in slots 0 and 1 get their expanded heights reset.
        if (transitionAlpha > 0.4 && transitionAlpha < 0.8) {
            items.get(getIndexOfVisibleItemByNumber(0)).resetExpandedHeight();
            items.get(getIndexOfVisibleItemByNumber(1)).resetExpandedHeight();
        }
        Item previousItem = null;
        for (int i = 0; i < items.size(); i++) {
            int index = getIndexOfVisibleItemByNumber(i);
            View view = items.get(index).getView();

            // Example with E = 1400, C = 200 and a fraction of 0.5: slot 1 moves from 1399 toward
            // -1 to reach 699, and grows from 200 toward 1400 to reach 800. Slot 0 keeps its
            // height and slides halfway to -700.
            float position = getStartPos(i) * (1 - transitionAlpha) + getEndPos(i) * transitionAlpha;
            float height = getStartHeight(i) * (1 - transitionAlpha) + getEndHeight(i) * transitionAlpha;

            view.setTranslationY(position);

            // Only rows whose height really changes get new layout params and an animation step. A
            // row already at collapsed height has its animation reset instead.
            if (view.getHeight() != (int) height) {
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) height));
                if (previousItem == null) {
                    // The first row's predecessor is the item just before it, wrapping around.
                    previousItem = items.get(getIndexOfVisibleItemByNumber(-1));
                }
                items.get(index).animationUpdate(transitionAlpha, previousItem);
            } else if (NumberUtils.areEqual(height, COLLAPSED_HEIGHT)) {
                items.get(index).resetAnimation();
            }
            previousItem = items.get(index);
            // Raising rows in slot order draws later slots over earlier ones, and it keeps child
            // order equal to slot order for the tap handler.
            view.bringToFront();
        }
        if (items.size() > 1) {
            prepareFirstViewToReveal(transitionAlpha);
        }
    }

    private void prepareFirstViewToReveal(float alpha) {
        // The parameter shadows the field alpha and is passed only to updateTriangleLogo. The
        // predecessor index wraps from 0 to the last item.
        int prepareIndex = getIndexOfVisibleItemByNumber(0);
        items.get(prepareIndex).animationUpdate(0.95f, null);
        items.get(prepareIndex).prepareExpandView();
        if (items.size() > 1) {
            int i = prepareIndex - 1 < 0 ? items.size() - 1 : prepareIndex - 1;
            items.get(i).animationUpdate(0.1f, null);
            items.get(i).prepareCollapseView();
        }
        items.get(prepareIndex).updateTriangleLogo(alpha);
    }

    private int getIndexOfVisibleItemByNumber(float i) {
        // Maps visible slot i to an item index by wrapping alpha + i into [0, n). Example: n = 4,
        // alpha = -1.5 and i = 0 give ((-1.5 % 4) + 4) % 4 = 2.5, which truncates to 2. The float
        // parameter allows i = -1 for the row before the top.
        return (int) ((alpha + i) % items.size() + items.size()) % items.size();
    }

    private float getStartHeight(int index) {
        switch (index) {
            case 0:
                return EXPANDED_HEIGHT;
            default:
                return COLLAPSED_HEIGHT;
        }
    }

    /**
     * The incoming row 1 grows to full height, and row 0 keeps its height while sliding away.
     */
    private float getEndHeight(int index) {
        switch (index) {
            case 0:
            case 1:
                return EXPANDED_HEIGHT;
            default:
                return COLLAPSED_HEIGHT;
        }
    }

    /**
     * Row 0 ends half hidden above the top. Every row from slot 2 on rises by one collapsed
     * height, and subtracting the index overlaps neighbouring rows by 1 px each.
     */
    private float getEndPos(int index) {
        switch (index) {
            case 0:
                return -EXPANDED_HEIGHT / 2f;
            case 1:
                return -1;
            default:
                return EXPANDED_HEIGHT + (index - 2) * COLLAPSED_HEIGHT - index;
        }
    }

    private float getStartPos(int index) {
        switch (index) {
            case 0:
                return 0;
            case 1:
                return EXPANDED_HEIGHT - 1;
            default:
                return EXPANDED_HEIGHT + (index - 1) * COLLAPSED_HEIGHT - index;
        }
    }
}
