/*
 * Implements a pull-tab view where the user drags from the left edge to curl a cover image back
 * and uncover a secret image. validateAndLoad starts a chain of Glide loads: the mask first, then
 * the cover (masked in place), then the secret image. After that comes either a masked second copy
 * (Hidden) or the plain secret (Revealed), and only then do initialize and resetPoints make the
 * view ready. Touch moves dragPoint, the selected CurlStyle turns it into fold geometry, and
 * onDraw paints a bottom page, a clipped top page and the folded flap. Past 60% of the width a
 * Handler-driven animation finishes the curl and switches the state to Revealed.
 */
package com.valsaro.tmte.controller.home.standard.reveal.pull_tab;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.valsaro.tuesdays.R;

import java.util.MissingResourceException;

public class PageCurlView extends View {
    /**
     * Mutable 2D point used both as a position and as a vector; the arithmetic helpers return new
     * points and leave both operands untouched.
     */
    private class CurlPoint {
        float x;
        float y;

        CurlPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }

        float distance(PageCurlView.CurlPoint other) {
            return (float) Math.sqrt(squaredDistance(other));
        }

        float squaredDistance(PageCurlView.CurlPoint other) {
            float dx = other.x - this.x;
            float dy = other.y - this.y;
            return dx * dx + dy * dy;
        }

        float dot(PageCurlView.CurlPoint other) {
            return other.x * this.x + other.y * this.y;
        }

        PageCurlView.CurlPoint scale(float scale) {
            return new PageCurlView.CurlPoint(this.x * scale, this.y * scale);
        }

        /**
         * A zero-length point divides 0 by 0 here, which in float arithmetic yields NaN components
         * rather than throwing.
         */
        PageCurlView.CurlPoint normalize() {
            float length = (float) Math.sqrt(dot(this));
            return new PageCurlView.CurlPoint(this.x / length, this.y / length);
        }

        /**
         * Uses exact float comparison, so points that differ only by rounding are not equal.
         */
        @Override
        public boolean equals(Object other) {
            boolean isEqual = false;
            if (other instanceof PageCurlView.CurlPoint) {
                PageCurlView.CurlPoint point = (PageCurlView.CurlPoint) other;
                if (point.x == this.x && point.y == this.y) {
                    isEqual = true;
                }
            }
            return isEqual;
        }

        PageCurlView.CurlPoint subtract(PageCurlView.CurlPoint other) {
            return new PageCurlView.CurlPoint(this.x - other.x, this.y - other.y);
        }

        PageCurlView.CurlPoint add(PageCurlView.CurlPoint other) {
            return new PageCurlView.CurlPoint(this.x + other.x, this.y + other.y);
        }

        @Override
        public String toString() {
            return "(" + this.x + "," + this.y + ")";
        }
    }

    /**
     * Each delivered message runs one animation frame; the no-argument Handler binds to the Looper
     * of the thread that runs initialize.
     */
    private class FrameHandler extends Handler {
        private FrameHandler() {
        }

        @Override
        public void handleMessage(Message message) {
            animateStep();
        }

        /**
         * Removing pending what=0 messages first keeps at most one frame queued, so repeated
         * scheduling cannot speed the animation up.
         */
        void scheduleFrame(long delayMillis) {
            removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMillis);
        }
    }

    /**
     * The value doubles as a pageBitmaps index in drawBottomPage: Hidden paints slot 0 (cover)
     * underneath, Revealed paints slot 1 (secret).
     */
    public enum CurlState {
        Hidden(0),
        Revealed(1);
        private int value;

        CurlState(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public enum CurlStyle {
        Simple,
        Dynamic,
        Slide
    }

    public interface CurlListener {
        void onDisabledTouch();
        void onRevealComplete();
        void onRevealedClick();
        void onRevealStart();
    }

    public enum TouchZone {
        Left,
        LeftCenter
    }

    /**
     * Set to 0 in initialize and never changed, so every margin term in the curl geometry drops
     * out.
     */
    private int margin;
    private Rect pageRect;
    private int frameDelay;
    private boolean isForward;
    /**
     * Point on the bottom edge where the fold line meets it; animateStep watches its x to decide
     * when the animation ends.
     */
    private CurlPoint foldPoint;
    private CurlPoint touchPoint;
    /**
     * In pixels after initialize: width of the touch strip and half its height, also reused as the
     * tap tolerance in performClick.
     */
    private int cornerHitX;
    private int cornerHitY;
    private CurlStyle curlStyle;
    private CurlListener listener;
    private boolean initialized;
    /**
     * Second end of the fold line, on the left edge, top edge or right edge depending on style and
     * drag distance.
     */
    private CurlPoint edgePoint;
    private boolean animating;
    private boolean dragging;
    private CurlState curlState;
    private int curlSpeed;
    private CurlEventLogger eventLogger;
    private CurlPoint dragPoint;
    private CurlPoint pageOrigin;
    private Paint pagePaint;
    private CurlPoint foldEdge;
    private TouchZone touchZone;
    private CurlPoint bottomCorner;
    private CurlPoint foldCorner;
    /**
     * Dynamic style only: remembers the fold corner at the moment foldPoint hit x=0, so later
     * corners cannot pass it.
     */
    private CurlPoint foldAnchor;
    private Paint backPaint;
    /**
     * Set by animateStep while a curl animates and cleared by onDraw after it finishes; while set,
     * touches in the corner zone only report onDisabledTouch.
     */
    private boolean disabled = false;
    private boolean animationFinished = false;
    private float viewWidth;
    private String secretUrl;
    private int secretResId;
    private String maskUrl;
    private int maskResId;
    private String coverUrl;
    private int coverResId;
    private FrameHandler animationHandler;
    private CurlPoint lastTouchPoint;
    private CurlPoint topCorner;

    private CurlPoint touchDownPoint;
    private CurlPoint touchUpPoint;

    private Rect fullRect;

    private Bitmap secretBitmap;
    private Bitmap maskBitmap;
    /**
     * Slot 0 holds the masked cover and slot 1 the secret image; the curl is only drawn when both
     * slots are filled.
     */
    private SparseArray<Bitmap> pageBitmaps;

    /**
     * Stays false until initialize runs from the last image callback; onTouchEvent and onDraw both
     * check it.
     */
    private boolean ready = false;

    /**
     * Set by the setters so the next validateAndLoad drops the cached bitmaps and loads again.
     */
    private boolean needsReload = true;

    public PageCurlView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.cornerHitX = -1;
        this.cornerHitY = -1;
        // Flag value 1 is Paint.ANTI_ALIAS_FLAG.
        this.pagePaint = new Paint(1);
        this.pageRect = new Rect();
        this.curlState = CurlState.Hidden;
        this.curlStyle = CurlStyle.Simple;
        this.touchZone = TouchZone.LeftCenter;
    }

    /**
     * The Canvas writes straight into the given bitmap, so callers keep using their own reference
     * and ignore the returned one; maskBitmap must already be loaded.
     */
    private Bitmap applyMask(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(1);
        Rect rect = new Rect(0, 0, width, height);
        canvas.drawBitmap(maskBitmap, null, rect, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        return bitmap;
    }

    /**
     * Called from the final image callback, after the bitmaps exist. It also re-creates the drag
     * points, handler and paints each time a load chain finishes.
     */
    private void initialize() {
        setPadding(3, 3, 3, 3);
        setFocusable(true);
        setFocusableInTouchMode(true);

        this.dragPoint = new CurlPoint(0.0F, 0.0F);
        this.touchPoint = new CurlPoint(0.0F, 0.0F);
        this.lastTouchPoint = new CurlPoint(0.0F, 0.0F);

        this.animationHandler = new FrameHandler();

        this.backPaint = new Paint();
        this.backPaint.setColor(getResources().getColor(R.color.curl_back_page_color));
        this.backPaint.setAntiAlias(true);
        this.backPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.backPaint.setShadowLayer(10.0F, -5.0F, 5.0F, -1728053248);

        // The animation advances 48 px every 16 ms frame; for example, a fold at x=650 on a 1080
        // px view passes 1079 after 9 frames (650 + 9*48 = 1082).
        this.curlSpeed = 48;
        this.frameDelay = 16;
        this.margin = 0;

        Resources resources = getContext().getResources();
        // Converted from dp to pixels; at a density of 2.0 this gives 80 px wide and 120 px tall
        // for the hit zone.
        this.cornerHitX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0F, resources.getDisplayMetrics());
        this.cornerHitY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0F, resources.getDisplayMetrics());

        eventLogger = new CurlEventLogger(getContext());

        touchDownPoint = new CurlPoint(0.0F, 0.0F);
        touchUpPoint = new CurlPoint(0.0F, 0.0F);

        ready = true;
    }

    /**
     * Second link of the load chain: loadMaskImage calls this only after maskBitmap is set,
     * because applyMask draws with it. A nonzero resource id wins over the URL.
     */
    private void loadCoverPage() {
        // Skipping the memory cache means the bitmap masked in place below comes from a fresh
        // decode rather than an instance held in Glide's memory cache.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().skipMemoryCache(true);
        com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(getContext()).asBitmap();
        request.load(coverResId != 0 ? Integer.valueOf(coverResId) : coverUrl);
        request.apply(options).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                SparseArray<Bitmap> arr = pageBitmaps;
                applyMask(resource);
                arr.put(0, resource);
                // Chains on to the secret image only once slot 0 is filled.
                loadSecretImage();
            }
        });
    }

    private void loadMaskImage() {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().skipMemoryCache(true);
        com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(getContext()).asBitmap();
        // The mask must arrive before the cover, so it is always the first request in the Hidden
        // chain.
        request.load(maskResId != 0 ? Integer.valueOf(maskResId) : maskUrl);
        request.apply(options).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                maskBitmap = resource;
                loadCoverPage();
            }
        });
    }

    private void loadSecretImage() {
        // The signature gives this request a different cache key from the unsigned load of the
        // same source in loadSecondPage, so the bitmap kept in secretBitmap is separate from the
        // one masked there.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().signature(new com.bumptech.glide.signature.ObjectKey("originalSecret"));
        com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(getContext()).asBitmap();
        request.load(secretResId != 0 ? Integer.valueOf(secretResId) : secretUrl);
        request.apply(options).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                secretBitmap = resource;
                // When already revealed, the plain secret goes into slot 1 and slot 0 stays empty,
                // so onDraw keeps using its full-view fallback rather than the curl.
                if (CurlState.Revealed == curlState) {
                    pageBitmaps.put(1, resource);
                    initialize();
                    resetPoints();
                }
                else {
                    loadSecondPage();
                }
            }
        });
    }

    /**
     * Loads a second copy of the secret image and masks it, so slot 1 holds the masked secret
     * shown while the curl is dragged.
     */
    private void loadSecondPage() {
        com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(getContext()).asBitmap();
        request.load(secretResId != 0 ? Integer.valueOf(secretResId) : secretUrl);
        request.into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                SparseArray<Bitmap> arr = pageBitmaps;
                applyMask(resource);
                arr.put(1, resource);
                // initialize has to run before resetPoints, which writes into the dragPoint and
                // lastTouchPoint objects that initialize creates.
                initialize();
                resetPoints();
            }
        });
    }

    /**
     * Needs a laid-out width: viewWidth becomes the radius that constrainPoint keeps dragPoint
     * within.
     */
    private void updateViewport() {
        this.viewWidth = getWidth();
        resetPoints();
        updateCurlByStyle();
    }

    private void updateCurlByStyle() {
        switch (this.curlStyle) {
            // The default label sits before Simple, so any other value falls through to the simple
            // curl.
            default:
            case Simple:
                updateSimpleCurl();
                break;
            case Dynamic:
                updateDynamicCurl();
                break;
            case Slide:
                updateSlideCurl();
        }
    }

    // Keeps the point within viewWidth of the page origin, either along the
    // drag direction or by clamping x and placing y on the circle.
    private PageCurlView.CurlPoint constrainPoint(PageCurlView.CurlPoint point, boolean projectRadially) {
        if (point.distance(this.pageOrigin) > this.viewWidth) {
            if (projectRadially) {
                // Returns a new point at exactly viewWidth from the origin along the same
                // direction, while the other branch edits the passed point in place.
                point = this.pageOrigin.add(point.subtract(this.pageOrigin).normalize().scale(this.viewWidth));
            }
            else {
                if (point.x > this.pageOrigin.x + this.viewWidth) {
                    point.x = (this.pageOrigin.x + this.viewWidth);
                }
                else if (point.x < this.pageOrigin.x - this.viewWidth) {
                    point.x = (this.pageOrigin.x - this.viewWidth);
                }
                // Puts y on the circle for the clamped x; with viewWidth 1000 and x 600 from the
                // origin, acos(0.6) gives sin 0.8, so y becomes 800.
                point.y = ((float) (Math.sin(Math.acos(Math.abs(point.x - this.pageOrigin.x) / this.viewWidth)) * this.viewWidth));
            }
        }
        return point;
    }

    /**
     * One frame: moves dragPoint horizontally by curlSpeed, forward or backward, and rebuilds the
     * geometry. It stops once foldPoint.x leaves the range 1 to width-1, and otherwise schedules
     * the next frame.
     */
    private void animateStep() {
        if (!animating) {
            return;
        }

        int width = getWidth();

        disabled = true;

        float speed = (float) curlSpeed;
        if (!isForward) {
            speed *= -1.0F;
        }
        this.dragPoint.x += speed;
        // The non-radial clamp keeps x within viewWidth of the origin, so the fold can still reach
        // past either end of the range that stops the loop.
        this.dragPoint = constrainPoint(this.dragPoint, false);
        updateCurlByStyle();

        if ((foldPoint.x < 1.0F) || (foldPoint.x > width - 1)) {
            animating = false;
            // Only a forward run swaps the unmasked secret into slot 1 and switches to Revealed; a
            // backward run just returns the fold to the left edge with the state unchanged.
            if (isForward) {
                pageBitmaps.put(1, secretBitmap);
                curlState = CurlState.Revealed;
                isForward = false;
            }
            resetPoints();
            updateCurlByStyle();
            // onDraw sees this flag on the next draw and clears disabled, so touch comes back only
            // after the final frame is painted.
            animationFinished = true;
        }
        else if (animationHandler != null) {
            animationHandler.scheduleFrame(frameDelay);
        }

        invalidate();
    }

    /**
     * Returns the fold to the left edge; bottomCorner reads getHeight here, so the corners are
     * only right once the view is laid out, which is why updateViewport calls this again.
     */
    private void resetPoints() {
        this.dragPoint.x = this.margin;
        this.dragPoint.y = this.margin;
        this.lastTouchPoint.x = 0.0F;
        this.lastTouchPoint.y = 0.0F;
        this.foldPoint = new CurlPoint(this.margin, 0.0F);
        this.bottomCorner = new CurlPoint(0.0F, getHeight());
        this.topCorner = new CurlPoint(0.0F, 0.0F);
        this.edgePoint = new CurlPoint(0.0F, 0.0F);
        this.foldEdge = new CurlPoint(0.0F, 0.0F);
        this.foldCorner = new CurlPoint(0.0F, 0.0F);
        this.foldAnchor = new CurlPoint(0.0F, 0.0F);
        // The origin at the top-left corner is the center of the circle constrainPoint uses.
        this.pageOrigin = new CurlPoint(0.0F, 0.0F);
        invalidate();
    }

    /**
     * Runs once the fold passes 60% of the width: the first forward frame runs now and the rest
     * follow through the handler.
     */
    private void completeCurl() {
        eventLogger.logEvent(CurlEventLogger.CurlEvent.Complete);
        animating = true;
        isForward = true;
        animateStep();

        getParent().requestDisallowInterceptTouchEvent(false);
        dragging = false;

        Runtime.getRuntime().gc();

        // Fires when the animation starts, so curlState can still be Hidden when the listener
        // receives it.
        if (listener != null) {
            listener.onRevealComplete();
        }
    }

    /**
     * Region between the left edge and the fold line (fold point, bottom-left, top-left, edge
     * point); drawClippedPage paints the other image inside it.
     */
    private Path buildPagePath() {
        Path path = new Path();
        path.moveTo(foldPoint.x, foldPoint.y);
        path.lineTo(bottomCorner.x, bottomCorner.y);
        path.lineTo(topCorner.x, topCorner.y);
        path.lineTo(edgePoint.x, edgePoint.y);
        path.lineTo(foldPoint.x, foldPoint.y);
        return path;
    }

    /**
     * Folded-over flap bounded by the fold line and the two far points; it is filled with
     * backPaint and its shadow.
     */
    private Path buildBackPath() {
        Path path = new Path();
        path.moveTo(foldPoint.x, foldPoint.y);
        path.lineTo(edgePoint.x, edgePoint.y);
        path.lineTo(foldEdge.x, foldEdge.y);
        path.lineTo(foldCorner.x, foldCorner.y);
        path.lineTo(foldPoint.x, foldPoint.y);
        return path;
    }

    /**
     * Mirrors the drag through the bottom-right corner to find the lifted corner and places the
     * fold on the perpendicular bisector of corner and lifted corner. With dx 400 and dy 300,
     * halfLength is 250 and cos 0.8, so foldPoint.x is width minus 312.5 and edgePoint.y is height
     * minus 416.7.
     */
    private void updateDynamicCurl() {
        int width = getWidth();
        int height = getHeight();

        // The 0.1 offset makes dx equal dragPoint.x minus 0.1, so a drag point at x=0 still gives
        // a nonzero divisor for the slope.
        foldCorner.x = (width - dragPoint.x + 0.1F);
        foldCorner.y = (height - dragPoint.y + 0.1F);
        if (foldPoint.x == 0.0F) {
            foldCorner.x = Math.min(foldCorner.x, foldAnchor.x);
            foldCorner.y = Math.max(foldCorner.y, foldAnchor.y);
        }

        float dx = width - foldCorner.x;
        float dy = height - foldCorner.y;
        float halfLength = (float) (Math.sqrt(dx * dx + dy * dy) / 2.0D);

        double slope = dy / dx;
        double angle = Math.atan(slope);
        double cos = Math.cos(angle);

        double sin = Math.sin(angle);
        this.foldPoint.x = ((float) (width - halfLength / cos));
        this.foldPoint.y = height;

        this.edgePoint.y = ((float) (height - halfLength / sin));
        this.edgePoint.x = width;

        this.foldPoint.x = Math.max(0.0F, this.foldPoint.x);
        if (this.foldPoint.x == 0.0F) {
            this.foldAnchor.x = this.foldCorner.x;
            this.foldAnchor.y = this.foldCorner.y;
        }

        this.foldEdge.x = this.edgePoint.x;
        this.foldEdge.y = this.edgePoint.y;
        // When the fold would meet the right edge above the top, edgePoint moves onto the top edge
        // and foldEdge is pushed along the top using tan of twice the fold angle.
        if (this.edgePoint.y < 0.0F) {
            this.edgePoint.x = ((float) (slope * this.edgePoint.y) + width);
            this.foldEdge.y = 0.0F;

            this.foldEdge.x = (width + (float) (Math.tan(angle * 2.0D) * this.edgePoint.y));
        }
    }

    /**
     * Puts foldPoint on the bottom edge at dragPoint.x. Up to half the width, the fold meets the
     * left edge and climbs as x grows; beyond that it meets the top edge.
     */
    private void updateSimpleCurl() {
        int width = getWidth();
        int height = getHeight();

        foldPoint.x = dragPoint.x;
        float bottom = foldPoint.y = height;
        edgePoint.x = 0.0F;
        edgePoint.y = 0.0F;
        // width / 2 is integer division, so on a 1081 px view the switch happens at 540.
        if (foldPoint.x < width / 2) {
            edgePoint.x = 0.0F;
            // With margin 0 the divisor is width/(2*height); for 1000x2000 that is 0.25, so x=300
            // gives y = 2000 - 1200 = 800, and x=500 reaches the top-left corner.
            edgePoint.y = (height - (int) Math.ceil(foldPoint.x / ((width - margin) / 2.0F / (height - margin))));
        }
        else {
            float right = width;
            // Mirrors the fold point across the right edge's distance; with width 1000 and x=750
            // this puts edgePoint at x=500 on the top edge.
            edgePoint.x = (right - 2.0F * (right - foldPoint.x));
            edgePoint.y = 0.0F;
        }

        // foldSin only enters through the margin term below, so with margin 0 the flap corner sits
        // on the bottom edge.
        double foldSin = Math.sin(2.0D * Math.atan((bottom - edgePoint.y) / (edgePoint.x + dragPoint.x - width)));

        if (foldPoint.x < width / 2) {
            foldEdge.x = edgePoint.x;
            foldEdge.y = edgePoint.y;
        }
        else {
            foldEdge.x = ((float) (edgePoint.x + edgePoint.x * 0.33D));
            foldEdge.y = 0.0F;
        }

        // With margin 0 the flap corner sits 25% beyond the fold point, so x=400 puts it at 500.
        foldCorner.x = ((float) (foldPoint.x + (foldPoint.x - margin) * 0.25D));
        foldCorner.y = (height - margin + (float) foldSin * margin);
    }

    /**
     * Vertical fold at dragPoint.x, with the flap drawn 10% wider than that x; for example x=400
     * gives a flap edge at 440.
     */
    private void updateSlideCurl() {
        int height = getHeight();

        float foldX = foldPoint.x = dragPoint.x;
        float bottom = foldPoint.y = height;
        edgePoint.x = foldX;
        edgePoint.y = 0.0F;
        foldEdge.x = (foldPoint.x + 0.1F * foldPoint.x);
        foldEdge.y = 0.0F;
        foldCorner.x = (foldPoint.x + 0.1F * foldPoint.x);
        foldCorner.y = bottom;
    }

    private void drawClippedPage(Canvas canvas, Rect rect, Paint paint) {
        Path path = buildPagePath();
        canvas.save();
        canvas.clipPath(path);
        // Hidden shows slot 1 (masked secret) inside the peeled region; after the reveal, slot 0
        // (cover) is clipped to it instead.
        canvas.drawBitmap(pageBitmaps.get(CurlState.Hidden == this.curlState ? 1 : 0), null, rect, paint);
        canvas.restore();
    }

    private void drawBackPage(Canvas canvas) {
        canvas.drawPath(buildBackPath(), backPaint);
    }

    private void drawBottomPage(Canvas canvas, Rect rect, Paint paint) {
        this.curlState.getValue();
        canvas.drawBitmap(pageBitmaps.get(curlState.getValue()), null, rect, paint);
    }

    /**
     * Vertical strip from x=0 to cornerHitX, centered on the view height; with height 1000 and
     * cornerHitY 120, y must be between 380 and 620. The single & evaluates both sides, which has
     * no side effects here.
     */
    private boolean isInCornerZone(float x, float y) {
        return (0.0F <= x && cornerHitX >= x) & (y <= getHeight() / 2 + cornerHitY && y >= getHeight() / 2 - cornerHitY);
    }

    /**
     * Call after setting the sources. An image with neither URL nor resource id throws
     * MissingResourceException, and a non-empty URL given together with a resource id throws
     * IllegalArgumentException.
     */
    public void validateAndLoad() {
        if (needsReload && pageBitmaps != null) {
            pageBitmaps.clear();
        }
        if (this.secretUrl == null && secretResId == 0) {
            throw new MissingResourceException("Secret image missing", PageCurlView.class.getName(), "");
        }
        if (maskUrl == null && maskResId == 0) {
            throw new MissingResourceException("Mask image missing", PageCurlView.class.getName(), "");
        }
        if (coverUrl == null && coverResId == 0) {
            throw new MissingResourceException("Cover image missing", PageCurlView.class.getName(), "");
        }
        if (secretUrl != null && !secretUrl.isEmpty() && secretResId != 0) {
            throw new IllegalArgumentException("Cannot provide both URL and Drawable for secret image. Use either");
        }
        if (maskUrl != null && !maskUrl.isEmpty() && maskResId != 0) {
            throw new IllegalArgumentException("Cannot provide both URL and Drawable for mask image. Use either");
        }
        if (coverUrl != null && !coverUrl.isEmpty() && coverResId != 0) {
            throw new IllegalArgumentException("Cannot provide both URL and Drawable for cover image. Use either");
        }
        if (pageBitmaps == null) {
            pageBitmaps = new SparseArray<>(2);
        }
        // Both pages already present and nothing flagged for reload, so no new requests are
        // started.
        if (pageBitmaps.size() == 2) {
            return;
        }
        // A revealed view needs only the secret image, while a hidden one starts the full mask,
        // cover and secret chain.
        if (curlState == CurlState.Revealed) {
            loadSecretImage();
        }
        else {
            loadMaskImage();
        }
        needsReload = false;
    }

    public PageCurlView setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        needsReload = true;
        return this;
    }

    public PageCurlView setListener(CurlListener listener) {
        this.listener = listener;
        return this;
    }

    public PageCurlView setTouchZone(TouchZone touchZone) {
        this.touchZone = touchZone;
        needsReload = true;
        return this;
    }

    public PageCurlView setCurlStyle(CurlStyle style) {
        curlStyle = style;
        needsReload = true;
        return this;
    }

    /**
     * Changing the state drops the cached pages right away, so onDraw shows the fallback until
     * validateAndLoad loads the pages for the new state.
     */
    public PageCurlView setCurlState(CurlState curlState) {
        if (this.curlState == curlState) {
            return this;
        }
        this.curlState = curlState;
        needsReload = true;
        if (pageBitmaps != null) {
            pageBitmaps.clear();
        }

        return this;
    }

    public PageCurlView setMaskResId(int maskResId) {
        this.maskResId = maskResId;
        needsReload = true;
        return this;
    }

    public PageCurlView setSecretUrl(String secretUrl) {
        this.secretUrl = secretUrl;
        needsReload = true;
        return this;
    }

    public CurlState getCurlState() {
        return this.curlState;
    }

    /**
     * Until both pages exist and ready is set, it paints whichever single bitmap is present
     * (secret first) or a solid fill. It also resets initialized so the geometry is rebuilt once
     * the pages arrive.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (pageBitmaps == null || 2 != pageBitmaps.size() || !ready) {
            this.initialized = false;
            if (fullRect == null) {
                fullRect = new Rect(0, 0, getWidth(), getHeight());
            }
            if (pageBitmaps != null && pageBitmaps.get(1) != null) {
                canvas.drawBitmap(pageBitmaps.get(1), null, fullRect, pagePaint);
            }
            else if (pageBitmaps != null && pageBitmaps.get(0) != null) {
                canvas.drawBitmap(pageBitmaps.get(0), null, fullRect, pagePaint);
            }
            else {
                canvas.drawColor(-16777216);
            }
            return;
        }
        // First full draw: the view is laid out by now, so viewport width, points and the page
        // rectangle can take their real size.
        if (!this.initialized) {
            this.initialized = true;
            updateViewport();
            this.pageRect.left = 0;
            this.pageRect.top = 0;
            this.pageRect.bottom = getHeight();
            this.pageRect.right = getWidth();
        }

        // Clear to transparent, then bottom page, clipped top page, and the flap last so it lies
        // over both.
        canvas.drawColor(0);

        drawBottomPage(canvas, this.pageRect, this.pagePaint);
        drawClippedPage(canvas, this.pageRect, this.pagePaint);
        drawBackPage(canvas);

        if (animationFinished) {
            disabled = false;
            animationFinished = false;
        }
    }

    /**
     * Takes both spec sizes regardless of mode, so the view fills whatever size its parent offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Consumes every event. Before the reveal, a drag starts only inside the first 20% of the
     * width (216 px on a 1080 px view) and, with LeftCenter, only inside the corner zone;
     * afterwards only taps are tracked.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!ready) return true;
        if (disabled && isInCornerZone(motionEvent.getX(), motionEvent.getY())) {
            if (listener != null) {
                listener.onDisabledTouch();
            }
            return true;
        }
        if (CurlState.Revealed != this.curlState && this.initialized) {
            if ((dragging || TouchZone.LeftCenter != touchZone) || isInCornerZone(motionEvent.getX(), motionEvent.getY())) {
                touchPoint.x = motionEvent.getX();
                touchPoint.y = motionEvent.getY();

                int width = getWidth();

                // Checked on each event, not just ACTION_DOWN, so the first event that lands
                // inside the strip starts the drag and blocks the parent from intercepting.
                if (!dragging && touchPoint.x <= width * 0.20F) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                else if (!dragging) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        CurlPoint dragPoint = this.dragPoint;
                        // Adds the finger's movement since the last event, so the curl follows
                        // relative motion rather than jumping to the finger.
                        dragPoint.x += this.touchPoint.x - this.lastTouchPoint.x;
                        dragPoint.y += this.touchPoint.y - this.lastTouchPoint.y;
                        dragPoint = constrainPoint(dragPoint, true);
                        this.dragPoint = dragPoint;

                        // Applied after the radial clamp, so y is at least 1 even when the clamp
                        // put it lower.
                        if (dragPoint.y <= 1.0F) {
                            dragPoint.y = 1.0F;
                        }
                        this.lastTouchPoint.x = this.touchPoint.x;
                        this.lastTouchPoint.y = this.touchPoint.y;
                        updateCurlByStyle();
                        invalidate();

                        // At 60% of the width (648 px on 1080) the curl finishes on its own.
                        if (foldPoint.x >= width * 0.60F) {
                            completeCurl();
                        }

                        break;
                    case MotionEvent.ACTION_DOWN:
                        // Seeds lastTouchPoint so the first move measures its delta from the press
                        // point.
                        this.lastTouchPoint.x = this.touchPoint.x;
                        this.lastTouchPoint.y = this.touchPoint.y;
                        eventLogger.logEvent(CurlEventLogger.CurlEvent.Reveal);
                        touchDownPoint.x = touchPoint.x;
                        touchDownPoint.y = touchPoint.y;
                        if (listener != null) {
                            listener.onRevealStart();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        touchUpPoint.x = touchPoint.x;
                        touchUpPoint.y = touchPoint.y;
                        // performClick only returns true once Revealed, so a released drag before
                        // the reveal always animates back toward the left edge, since isForward is
                        // false.
                        if (!performClick()) {
                            if (dragging) {
                                animating = true;
                                animateStep();
                                getParent().requestDisallowInterceptTouchEvent(false);
                                dragging = false;
                            }
                        }
                }
            }
            else {
                return true;
            }
        }
        else {
            // Revealed or not yet drawn: only press and release positions are recorded, to decide
            // in performClick whether the release was a tap.
            switch (motionEvent.getAction()) {
                default:
                    break;
                case MotionEvent.ACTION_DOWN:
                    touchDownPoint.x = motionEvent.getX();
                    touchDownPoint.y = motionEvent.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    touchUpPoint.x = motionEvent.getX();
                    touchUpPoint.y = motionEvent.getY();
                    performClick();
                    break;
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // A tap means the press and release are within cornerHitX horizontally and cornerHitY
        // vertically, for example 80 and 120 px at density 2.0.
        float distX = Math.abs(touchDownPoint.x - touchUpPoint.x);
        float distY = Math.abs(touchDownPoint.y - touchUpPoint.y);
        if (CurlState.Revealed == curlState && distX <= cornerHitX && distY <= cornerHitY) {
            if (listener != null) {
                listener.onRevealedClick();
            }
            return true;
        }
        return false;
    }

    /**
     * disabled only diverts touches inside the corner zone to onDisabledTouch, while setEnabled
     * updates the standard View enabled state.
     */
    public PageCurlView setCurlEnabled(boolean enabled) {
        disabled = !enabled;
        setEnabled(enabled);
        return this;
    }
}
