/*
 * Animates a view dropping from its place on screen toward a point just above the bottom
 * navigation bar, then draws a burst of rays at that point. dropView wraps the run in d_2.f.
 * startDrop stores the subscriber as emitter and shrinks the view, and the shrink's end callback
 * records origin and target and builds trail. A timer removes one trail point per frame while
 * onDraw draws a shrinking magenta rectangle at its head. Once the trail is used up, the view
 * sends the my-stuff blink intent, and a second timer grows the sparkle radius until shineMax.
 */
package com.valsaro.tmte.view.customviews;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import com.valsaro.tmte.controller.redeem.offers.ViewShrinkAnimation;
import com.valsaro.tmte.util.LaunchUtils;
import com.valsaro.tuesdays.R;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import n.d_2;
import n.j_2;

import o.a.a;

public class WalletDropView extends View {

    /**
     * Stages are passed to emitter.d in the order SHRINK_START, SHRINK_COMPLETE, DROP_START,
     * SHINE_START, DROP_COMPLETE, which is not the declaration order.
     */
    public enum DropStage {
        //occurs when the view starts shrinking.
        SHRINK_START,
        //occurs after view has shrunk.
        SHRINK_COMPLETE,
        //occurs when the drop animation begins, right after the shrink completes.
        DROP_START,
        //occurs after the shine animation completes.
        DROP_COMPLETE,
        //occurs when the drop path is done and the shine begins, before DROP_COMPLETE
        SHINE_START
    }

    /**
     * The subscriber from the lambda in dropView, set in startDrop and read at every stage; when
     * emitter.e() is true, most steps return early and both timers stop.
     */
    private j_2<? super DropStage> emitter;

    /**
     * Screen position of the shrunk view, taken when the shrink ends; buildDropPath starts the
     * trail here.
     */
    private Point origin = new Point(0, 0);

    private Point target = new Point(0, 0);

    /**
     * Points of the drop path; onDraw draws the rectangle at the head, and each drop frame removes
     * the head, so the path is used up from origin to target.
     */
    private LinkedList<Point> trail = new LinkedList<>();

    /**
     * Six points on an arc above target, rebuilt on each shine frame.
     */
    private LinkedList<Point> sparkles = new LinkedList<>();

    private Paint fillPaint = new Paint();

    private Paint strokePaint = new Paint();

    private int cardWidth = 0, cardHeight = 0;

    /**
     * Keeps the last rectangle drawn; buildDropPath reads its width before the new drop draws
     * anything, so a first drop uses a half width of 0.
     */
    private Rect bounds = new Rect(0, 0, 0, 0);

    private int shineProgress = 0;

    /**
     * shineMax, shineInterval and shining have no initializers, so these assignments give their
     * only values; the fields initialized below still get their values before this body runs.
     */
    public WalletDropView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        shineMax = (int) LaunchUtils.dpToPx(50, context);
        shineInterval = 16;
        shining = false;
        fillPaint.setColor(context.getResources().getColor(R.color.color_magenta));
        strokePaint.setColor(context.getResources().getColor(R.color.color_magenta));
        strokePaint.setStrokeWidth(LaunchUtils.dpToPx(3, context));
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private int pathLength = 0;

    private long frameDelay = 16;

    private int stepSize = 1;

    private int shineMax, shineInterval;

    private boolean shining;

    /**
     * Unless emitter.e() is already true, passes DROP_COMPLETE to emitter.d, then calls
     * emitter.c() and reset.
     */
    private void finishDrop() {
        if (emitter.e()) {
            return;
        }
        a.a("Drop animation has been completed");
        emitter.d(DropStage.DROP_COMPLETE);
        emitter.c();
        reset();
    }

    private void startDrop(final View view, final int selectionSize, final j_2 subscriber) {
        emitter = subscriber;
        shrinkView(view, selectionSize);
    }

    /**
     * The listener's start and end callbacks produce the first two stages; the end callback
     * measures the shrunk view and builds the drop path from it.
     */
    private void shrinkView(final View view, final int selectionSize) {

        ViewShrinkAnimation animation = new ViewShrinkAnimation(view, selectionSize);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
                emitter.d(DropStage.SHRINK_START);
                view.post(() -> setMagentaBackground(view));
            }

            @Override
            public void onAnimationEnd(final Animation animation) {

                int[] screenLocation = new int[2];
                view.getLocationOnScreen(screenLocation);

                origin = new Point(screenLocation[0], screenLocation[1]);

                Context context = getContext();

                int bottomNavHeight = 0;

                if(context != null){
                    // Uses 90% of the bottom navigation height; without a context the target sits
                    // at the very bottom of the screen.
                    bottomNavHeight = (int)(LaunchUtils.getBottomNavHeight(context) * 0.90);
                }

                // Example: on a 1080 by 2340 display with a 150 px bar, target is (399, 2205),
                // since 1080 * 0.37 = 399.6 truncates to 399 and 2340 - 135 = 2205.
                target = new Point((int) (getResources().getDisplayMetrics().widthPixels * 0.37),
                    getResources().getDisplayMetrics().heightPixels  - (bottomNavHeight));
                cardWidth = view.getWidth();
                cardHeight = view.getHeight();
                // Each step moves a quarter of the view's width vertically, so a 200 px wide view
                // gives 50 px steps.
                stepSize = view.getWidth() / 4;
                emitter.d(DropStage.SHRINK_COMPLETE);
                buildDropPath();
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }
        });
        view.post(() -> view.startAnimation(animation));

    }

    private void setMagentaBackground(final View view) {
        view.setBackgroundColor(d.i.e.a.d(getContext(), R.color.color_magenta));
    }

    /**
     * Steps vertically by stepSize from origin and moves x by the step divided by the integer
     * slope m; height is the horizontal distance and width the vertical one. Example: origin (100,
     * 400), target (400, 1800), halfWidth 0 and stepSize 50 give height 300, width 1400 and m =
     * 1400 / 300 = 4. The first point after origin is then (112, 450), since 50 / 4 = 12. After 29
     * steps y is 1850, and with origin and target added pathLength is 31.
     */
    private void buildDropPath() {
        final int halfWidth = bounds.width() / 2;
        final Point startPoint = new Point(target.x - halfWidth, origin.y);
        final boolean xIncrease = startPoint.x < origin.x;
        final boolean yIncrease = startPoint.y < target.y;
        final int height = Math.abs(startPoint.x - origin.x);
        final int width = Math.abs(origin.y - target.y);
        // m is 0 when the horizontal distance is 0 or larger than the vertical one; x then stays
        // at origin.x and the path jumps sideways to target at the end.
        final int m = height != 0 ? (target.y - startPoint.y) / height : 0;
        trail.add(new Point(origin.x, origin.y));
        // the step is advanced before each point, so the last point may pass the target height
        int i = 0;
        while (i <= width) {
            i += stepSize;
            final int offset = yIncrease ? i : i * -1;
            final int y = origin.y + offset;
            final int x = origin.x + ((m == 0 ? 0 : offset / m) * (xIncrease ? -1 : 1));
            trail.add(new Point(x, y));
        }
        // target is appended after the loop, so the path ends exactly on it even when the steps
        // overshot.
        trail.add(target);
        pathLength = trail.size();
        emitter.d(DropStage.DROP_START);
        runDrop();
    }

    /**
     * Places six points on the upper half of a circle around target, starting at target.x - radius
     * and stepping by radius / 3, so the right end is never reached. Example: radius 30 gives x
     * offsets -30, -20, -10, 0, 10, 20 at heights 0, 22, 28, 30, 28, 22 above target.
     */
    private void buildShinePoints(final int radius) {
        int xi = target.x - radius;
        final int xMax = target.x + radius;
        final int xTotal = Math.abs(xi - xMax);
        int iter = 6;
        final int pointStep = xTotal / iter;
        do {
            int y = (int) Math.sqrt(Math.pow(radius, 2) - Math.pow(Math.abs(target.x - xi), 2));
            sparkles.add(new Point(xi, target.y -  y));
            xi += pointStep;
        } while (--iter != 0);
    }

    /**
     * Clears only the shine state; trail and sparkles keep their contents. Calls emitter.g()
     * unless emitter.e() is already true, and runs after completion, after errors and on detach.
     */
    private void reset() {
        shining = false;
        shineProgress = 0;
        if (emitter != null && !emitter.e()) {
            emitter.g();
        }
    }

    /**
     * Ticks every frameDelay (16) ms, with shouldContinueDrop as the predicate given to Q and
     * advanceDrop, onDropError and onDropPathDone as the three handlers given to N.
     */
    private void runDrop() {
        d_2.r(frameDelay, TimeUnit.MILLISECONDS)
            .B()
            .x(n.l.b.a.b())
            .O(n.s.a.a())
            .Q(frame -> shouldContinueDrop(frame))
            .N(
                frame -> advanceDrop(frame),
                error -> onDropError(error),
                () -> onDropPathDone());
    }

    /**
     * Same chain at shineInterval ms for the shine, ending in finishDrop.
     */
    private void runShine() {
        d_2.r(shineInterval, TimeUnit.MILLISECONDS)
            .B()
            .x(n.l.b.a.b())
            .O(n.s.a.a())
            .Q(frame -> shouldContinueShine(frame))
            .N(
                frame -> advanceShine(frame),
                error -> onShineError(error),
                () -> finishDrop());
    }

    private Boolean shouldContinueDrop(final Long frame) {
        // Returns false once emitter.e() is true, or once the trail is empty while frame is at
        // most 10000.
        return !emitter.e() && (trail.size() != 0 || frame > 10000);
    }

    private void advanceDrop(final Long frame) {
        // Dropping the head moves the drawn rectangle one step along, and through trail.size() in
        // onDraw it also shrinks it.
        trail.removeFirst();
        invalidate();
    }

    private void onDropError(final Throwable error) {
        a.e(error, "Could not perform wallet drop animation because, %s",
            error != null ? error.getMessage() : "unknown");
        emitter.b(error);
        reset();
    }

    /**
     * Sends the same action and extra that TmoBottomNavigationView's receiver handles, naming the
     * my-stuff tab, then starts the shine timer before passing SHINE_START.
     */
    private void onDropPathDone() {

        if (emitter.e()) {
            return;
        }
        final Context context = getContext();
        if (context != null) {
            final Intent tabIntent = new Intent("action_tmo_nav_blink");
            tabIntent.putExtra("tmo_nav_blink", "tmo_nav_blink_mystuff");
            d.q.a.a.b(context).d(tabIntent);
        }

        runShine();
        emitter.d(DropStage.SHINE_START);
    }

    private Boolean shouldContinueShine(final Long frame) {
        if (emitter.e()) {
            return false;
        }
        // Setting shining here lets onDraw draw the sparkles once the trail is empty.
        shining = true;
        // The check runs before each advance: with shineMax 150, progress 150 still passes and
        // grows to 155, and the next check stops the timer.
        return shineProgress <= shineMax;
    }

    /**
     * Grows the radius by 5 and rebuilds the sparkles at the new radius.
     */
    private void advanceShine(final Long frame) {
        sparkles.clear();
        shineProgress += 5;
        buildShinePoints(shineProgress);
        invalidate();
    }

    private void onShineError(final Throwable error) {
        a.e(error, "Could not perform wallet drop out animation because, %s",
            error != null ? error.getMessage() : "unknown");
        emitter.b(error);
        reset();
    }

    /**
     * Uses 40 dp as the selection size, or 100 when there is no context.
     */
    public d_2<DropStage> dropViewWithDefaultOffset(final View view) {
        Context context = getContext();
        int offset = 100;
        if (context != null) {
            offset = (int) LaunchUtils.dpToPx(40, context);
        }
        return dropView(view, offset);
    }

    /**
     * Returns null for a null view or a non-positive size, so callers must check for it; startDrop
     * runs only inside the lambda given to d_2.f.
     */
    public d_2<DropStage> dropView(final View view, final int selectionSize) {
        if (view == null || selectionSize <= 0) {
            return null;
        }
        return d_2.f(subscriber -> startDrop(view, selectionSize, subscriber));
    }

    /**
     * While trail has points, draws the shrinking rectangle; once it is empty and shining is set,
     * draws a line from each sparkle to target.
     */
    @Override
    protected void onDraw(final Canvas canvas) {

        if(canvas == null){
            return;
        }

        if (trail == null || trail.size() < 1) {
            if (shining) {
                for (int i = 0; i < sparkles.size(); i++) {
                    final Point point = sparkles.get(i);
                    int alpha = 0;
                    if (shineProgress <= shineMax) {
                        // Alpha falls from 255 at progress 0 to 30 at shineMax; beyond shineMax it
                        // is 0. Example: progress 75 with shineMax 150 gives 255 - 16875 / 150 =
                        // 255 - 112 = 143.
                        alpha = 255 - ((shineProgress * 225) / shineMax);
                    }
                    strokePaint.setAlpha(alpha);
                    canvas.drawLine(point.x, point.y, target.x, target.y, strokePaint);
                }
            }
            return;
        }

        bounds.left = trail.getFirst().x;
        bounds.top = trail.getFirst().y;
        // Size scales with the points left, and the integer division truncates first: cardWidth
        // 200 and pathLength 31 give 6 px per point, so 186 px at the start and 6 px with one
        // point left.
        bounds.right = trail.getFirst().x + (cardWidth / pathLength) * trail.size();
        bounds.bottom = trail.getFirst().y + (cardHeight / pathLength) * trail.size();

        canvas.drawRect(bounds, fillPaint);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching runs reset, which also calls emitter.g() unless emitter.e() is true.
        reset();
    }

}
