/*
 * Shows one card of a matching grid as an ImageView that paints its own bitmaps. onMeasure fixes
 * the card's box from an exact height and a source aspect ratio, and onDraw paints either the
 * front image or, once flipped, a background (gift, lit or back) with an optional logo, each
 * scaled into that box and centred horizontally. setCard marks the card as usable, and flipAnim
 * then turns it edge-on, redraws the other face and turns it the rest of the way, taking
 * flipSoundDuration in total.
 */
package com.valsaro.tuesdays.components.games.objects;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.games.utils.BitmapUtils;

public class MatchCard extends ImageView {

    private boolean isFlipped;
    private Context context;
    private Paint paint;
    private Bitmap logo;
    private float targetW, targetH;

    private int index;
    private boolean isWinning;
    private boolean isGift;
    private boolean isSet;
    private boolean isLeftSide = false;
    private boolean isActive;
    private int[] margin;
    private int flipSoundDuration;
    /**
     * Aspect ratio source for onMeasure; set only by the three-argument constructor and 0
     * otherwise.
     */
    private int ratioSourceWidth;
    private int ratioSourceHeight;

    private float originalLogoWidth;
    private float originalLogoHeight;
    private float scaledLogoWidth;
    private float scaledLogoHeight;

    private float originalBackgroundWidth;
    private float originalBackgroundHeight;
    private float scaledBackgroundWidth;
    private float scaledBackgroundHeight;

    public MatchCard(Context context) {
        super(context);
        init(context);
    }

    public MatchCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MatchCard(Context context, int ratioSourceWidth, int ratioSourceHeight) {
        this(context);
        this.ratioSourceHeight = ratioSourceHeight;
        this.ratioSourceWidth = ratioSourceWidth;
    }

    public void init(Context context) {
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int hSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int hSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

        if (hSpecMode == View.MeasureSpec.EXACTLY) {
            // width follows the height using the source aspect ratio
            targetH = hSpecSize;
            // For a 250x350 source and an exact height of 700, the width is 500. With both ratio
            // fields 0 the quotient is NaN and Math.round gives width 0.
            targetW = Math.round(ratioSourceWidth * targetH / (float) ratioSourceHeight);
            setMeasuredDimension((int) targetW, (int) targetH);
        } else {
            // Without an exact height, targetW and targetH keep their earlier values, 0 if never
            // set, and draw scales into that box.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A flipped card shows its background, with the gift image first, then the lit image if
        // active, then the plain back, and the logo drawn over it; an unflipped card shows the
        // front image. Each bitmap is decoded again on every draw.
        if (isFlipped()) {
            Bitmap background;
            if (isGift) {
                background =
                                BitmapFactory.decodeResource(getResources(),
                                                R.drawable.card_gift_background);
            } else if (isActive) {
                background =
                                BitmapFactory.decodeResource(getResources(), R.drawable.card_lit);
            } else {
                background =
                                BitmapFactory.decodeResource(getResources(), R.drawable.card_back);
            }
            draw(canvas, background, false, false);
            if (logo != null) {
                draw(canvas, logo, true, false);
            }
        } else {
            draw(canvas,
                            BitmapFactory.decodeResource(getResources(), R.drawable.card_front),
                            false, true);
        }
    }

    /**
     * Scales the bitmap into the targetW × targetH box and records the original and scaled sizes,
     * for the logo or the front image, that the getters below return.
     */
    private void draw(Canvas canvas, Bitmap bitmap, boolean isLogo, boolean background) {
        Bitmap resizedBitmap = BitmapUtils.getScaledBitmap(bitmap, targetW, targetH, false);
        if (isLogo) {
            originalLogoWidth = bitmap.getWidth();
            originalLogoHeight = bitmap.getHeight();
            scaledLogoWidth = resizedBitmap.getWidth();
            scaledLogoHeight = resizedBitmap.getHeight();
        }
        if (background) {
            originalBackgroundWidth = bitmap.getWidth();
            originalBackgroundHeight = bitmap.getHeight();
            scaledBackgroundWidth = resizedBitmap.getWidth();
            scaledBackgroundHeight = resizedBitmap.getHeight();
        }
        // center horizontally
        float startX = Math.abs(targetW - resizedBitmap.getWidth()) / 2;
        canvas.drawBitmap(resizedBitmap, startX, 0f, paint);
    }

    public boolean isFlipped() {
        return isFlipped;
    }

    public boolean isWinning() {
        return isWinning;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Indices 0, 1, 4, 5, 8, 9, 12 and 13 mark the card as on the left side; isSet is what lets
     * flipAnim run.
     */
    public void setCard(boolean isWinning, boolean isGift, int index, int flipSoundDuration) {
        this.isWinning = isWinning;
        this.isGift = isGift;
        this.index = index;
        this.flipSoundDuration = flipSoundDuration;
        switch (index) {
            case 0: // top left
            case 1: // top left center
            case 4: // 2nd row left
            case 5: // 2nd row left center
            case 8: // 3rd row left
            case 9: // 3rd row left center
            case 12: // 4th row left
            case 13: // 4th row left center
                isLeftSide = true;
                break;
        }
        isSet = true;
    }

    public void setMargin(int[] margin) {
        this.margin = margin;
    }

    public boolean isSet() {
        return isSet;
    }

    public void setLogo(Bitmap logo) {
        this.logo = logo;
    }

    public void setDeactiveCard() {
        isActive = false;
    }

    public void setActiveCard() {
        isActive = true;
    }

    public void redraw() {
        invalidate();
    }

    public void flipAnim() {

        // isFlipped is set at once so repeated calls during the animation do not start a second
        // flip.
        if (false == isFlipped() && isSet) {
            isFlipped = true;
            // Turns to 90 degrees, edge-on, over half of flipSoundDuration; the jump to 270 on end
            // is also edge-on, so the face swap done by redraw is hidden.
            animate().rotationY(90).setInterpolator(new DecelerateInterpolator(0.3f))
                            .setDuration(flipSoundDuration / 2)
                            .setListener(new Animator.AnimatorListener() {

                                @Override
                                public void onAnimationStart(Animator animation) {
                                    isFlipped = true;
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // continue from the far side so the card face shows
                                    setRotationY(270);
                                    redraw();
                                    flipBack();
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }
                            }).start();
        }
    }

    /**
     * The listener is cleared because ViewPropertyAnimator keeps it for later animations;
     * otherwise the end of this turn would call flipBack again. 270 to 360 takes the other half of
     * flipSoundDuration, e.g. 150 ms each for 301.
     */
    public void flipBack() {
        animate().rotationY(360).setInterpolator(new DecelerateInterpolator(0.5f))
                        .setListener(null).setDuration(flipSoundDuration / 2).start();
    }

    /**
     * Holds the logo's decoded size only after onDraw has drawn the logo, 0 before.
     */
    public float getOrginalLogoWidth() {
        return originalLogoWidth;
    }

    public float getScaledLogoWidth() {
        return scaledLogoWidth;
    }

    public float getOriginalBackgroundWidth() {
        return originalBackgroundWidth;
    }

    public float getScaledBackgroundWidth() {
        return scaledBackgroundWidth;
    }
}
