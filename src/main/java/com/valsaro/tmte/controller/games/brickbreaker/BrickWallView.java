/*
 * A tap-to-break wall game view. A wall image scaled to the view is painted into an offscreen
 * bitmap, and each accepted tap strokes three thick horizontal lines around the finger into that
 * bitmap, plays a break sound, may vibrate and notifies listeners. setupWallView must run before
 * any touch or draw, since it creates the path, paint, bitmap and canvas and loads sounds;
 * redrawWall then paints the wall. After twelve counted taps, every further tap also fires the end
 * listeners, and the boom sound plays once.
 */
package com.valsaro.tmte.controller.games.brickbreaker;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.valsaro.tmte.controller.games.GameEventListener;
import com.valsaro.tmte.utils.AppConfig;
import com.valsaro.tmte.settings.HapticSettings;
import com.valsaro.tuesdays.R;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import logging.core.Logger;

public class BrickWallView extends View {
    // drawing path
    private Path wallPath;
    // drawing and canvas paint
    private Paint strokePaint;
    private Paint bitmapPaint;
    // initial color
    private int paintColor = 0xFF660000;
    // canvas
    private Canvas offscreenCanvas;
    // canvas bitmap
    private Bitmap wallBitmap;
    /**
     * The wall image scaled by redrawWall, kept so that onDetachedFromWindow can recycle it.
     */
    private Bitmap scaledBitmap;
    /**
     * One tenth of wallWidth, used as the stroke width.
     */
    private float brickSize;
    /**
     * Set once in setupWallView from the container or display size; they drive wall scaling and
     * brick geometry, and onSizeChanged does not update them.
     */
    private int wallHeight;
    private int wallWidth;
    private boolean erasing = false;
    private MediaPlayer brickBreakSound = new MediaPlayer();
    private MediaPlayer rouletteSound = new MediaPlayer();
    /**
     * Ensures rouletteSound starts only on the first tap after the shots run out.
     */
    private boolean boomPlayed;
    private boolean muted;
    /**
     * Keeps loadSounds from preparing the players twice; stopSound clears it so that the next call
     * prepares them again.
     */
    private boolean soundsLoaded;
    private Vibrator vibrator;

    private List<GameEventListener<BrickWallView>> endListeners = new LinkedList<>();
    /**
     * Notified on every accepted tap, including taps after the shots run out; endListeners hear
     * only those later taps.
     */
    private List<GameEventListener<BrickWallView>> touchListeners = new LinkedList<>();

    /**
     * Updated on every touch event, even ignored ones; listeners read it through getPosition_x and
     * getPosition_y.
     */
    private float touchX;
    private float touchY;
    private int shotsLeft = 12;
    /**
     * Time of the last accepted tap, used to ignore ACTION_DOWN events that come within 100 ms of
     * it.
     */
    private long lastTouchTime;

    public BrickWallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTouchListener(GameEventListener<BrickWallView> listener) {
        touchListeners.add(listener);
    }

    public void removeTouchListener(GameEventListener<BrickWallView> listener) {
        touchListeners.remove(listener);
    }

    public void addEndListener(GameEventListener<BrickWallView> listener) {
        endListeners.add(listener);
    }

    public void removeEndListener(GameEventListener<BrickWallView> listener) {
        endListeners.remove(listener);
    }

    private void applyVolume(MediaPlayer player, boolean mute) {
        if (player != null) {
            float leftVolume = mute ? 0.0f : 1.0f;
            float rightVolume = mute ? 0.0f : 1.0f;
            player.setVolume(leftVolume, rightVolume);
        }
    }

    public void initVibrator() {
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void loadSounds() {
        // putting this on just a simple flag dont re-create it player if already created
        if (soundsLoaded) {
            return;
        }
        // Set before loading, so a load that fails is not retried on the next call.
        soundsLoaded = true;
        AssetFileDescriptor brickBreakDescriptor = null;
        AssetFileDescriptor rouletteDescriptor = null;
        try {
            brickBreakDescriptor = getContext().getAssets().openFd("sounds/BrickBreak_BricksDropping.mp3");
            // reset returns the player to its idle state, so setDataSource is allowed even if the
            // player was used before.
            brickBreakSound.reset();
            // The asset lies at an offset inside the package, so the offset and length are passed
            // along with the descriptor.
            brickBreakSound.setDataSource(brickBreakDescriptor.getFileDescriptor(), brickBreakDescriptor.getStartOffset(), brickBreakDescriptor.getLength());
            brickBreakSound.prepare();
            applyVolume(brickBreakSound, muted);
            brickBreakSound.setLooping(false);
            rouletteDescriptor = getContext().getAssets().openFd("sounds/roulette_start_boom.mp3");
            rouletteSound.reset();
            rouletteSound.setDataSource(rouletteDescriptor.getFileDescriptor(), rouletteDescriptor.getStartOffset(), rouletteDescriptor.getLength());
            rouletteSound.prepare();
            rouletteSound.setLooping(false);
            applyVolume(rouletteSound, muted);
        } catch (IOException ex) {
            Logger.logMessage("Exception %s", ex.getMessage());
        } finally {
            if (brickBreakDescriptor != null) {
                try {
                    brickBreakDescriptor.close();
                } catch (IOException e) {
                    Logger.logMessage("Exception %s", e.getMessage());
                }
            }
            if (rouletteDescriptor != null) {
                try {
                    rouletteDescriptor.close();
                } catch (IOException e) {
                    Logger.logMessage("Exception %s", e.getMessage());
                }
            }
        }
    }

    public float getPosition_x() {
        return touchX;
    }

    public float getPosition_y() {
        return touchY;
    }

    /**
     * Wipes the offscreen bitmap, strokes included, then paints black and the wall image stretched
     * to wallWidth by wallHeight. For example, a 500x1000 source on a 1080x1920 wall is scaled by
     * 2.16 and 1.92.
     */
    public void redrawWall() {
        offscreenCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Bitmap src = BitmapFactory.decodeResource(getResources(), R.drawable.break_break_new);
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) wallWidth) / src.getWidth();
        float scaleHeight = ((float) wallHeight) / src.getHeight();
        matrix.postScale(scaleWidth, scaleHeight);
        // create a scaled bitmap
        scaledBitmap = Bitmap
                .createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        // Black shows through any transparent parts of the wall image.
        offscreenCanvas.drawColor(Color.BLACK);
        offscreenCanvas.drawBitmap(scaledBitmap, 0, 0, null);
        invalidate();
    }

    /**
     * Only brickBreakSound is rewound, and only if it is playing; clearing soundsLoaded makes the
     * next loadSounds reset and prepare both players again.
     */
    public void stopSound() {
        soundsLoaded = false;
        if (brickBreakSound.isPlaying()) {
            brickBreakSound.pause();
            brickBreakSound.seekTo(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (wallBitmap != null && !wallBitmap.isRecycled()) {
            wallBitmap.recycle();
            wallBitmap = null;
        }
        if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
            scaledBitmap.recycle();
            scaledBitmap = null;
        }
        if (brickBreakSound != null) {
            brickBreakSound.stop();
            brickBreakSound.release();
        }
        if (rouletteSound != null) {
            rouletteSound.stop();
            rouletteSound.release();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any exception thrown while drawing is logged instead of propagating out of onDraw.
        try {
            // draw bitmap
            canvas.drawBitmap(wallBitmap, 0, 0, bitmapPaint);

            // draw path
            canvas.drawPath(wallPath, strokePaint);
        } catch (Exception ex) {
            Logger.logThrowable(ex);
        }
    }

    /**
     * Swaps in a blank bitmap of the new size and recycles the old one once the new canvas exists.
     * The wall stays blank until redrawWall paints it again.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // view size has changed
        Bitmap wallBitmapCopy = wallBitmap;
        wallBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        offscreenCanvas = new Canvas(wallBitmap);
        if (wallBitmapCopy != null && !wallBitmapCopy.isRecycled()) {
            wallBitmapCopy.recycle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float xOfTouchEvent = event.getX();
        float yOfTouchEvent = event.getY();

        this.touchX = xOfTouchEvent;
        this.touchY = yOfTouchEvent;

        //defining brick constants
        int brickHeightX2 = wallHeight / 30;
        int brickWidth = wallWidth / 5;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Debounce: a down event within 100 ms of the last accepted tap changes only the
                // stored touch position.
                if (System.currentTimeMillis() - lastTouchTime > 100) {
                    //respect settings

                    if (AppConfig.isVibrationEnabled() && HapticSettings.getInstance().isHapticEnabled()) {
                        // Vibrates for 500 ms only when both the app config and the haptic setting
                        // allow it; initVibrator must have set vibrator first.
                        vibrator.vibrate(500);
                    }

                    // A sound that is still playing is rewound, so rapid taps restart it from the
                    // beginning.
                    if (brickBreakSound.isPlaying()) {
                        brickBreakSound.seekTo(0);
                    }
                    brickBreakSound.start();

                    //defining bricks and starting point
                    wallPath.moveTo(xOfTouchEvent - brickWidth / 2, yOfTouchEvent - brickHeightX2);
                    wallPath.lineTo(xOfTouchEvent + brickWidth / 2, yOfTouchEvent - brickHeightX2);
                    offscreenCanvas.drawPath(wallPath, strokePaint);
                    // Resetting after each stroke makes the next moveTo start a fresh path and
                    // leaves onDraw an empty path to draw.
                    wallPath.reset();
                    //defining second row
                    wallPath.moveTo(xOfTouchEvent - brickWidth, yOfTouchEvent);
                    wallPath.lineTo(xOfTouchEvent + brickWidth, yOfTouchEvent);
                    offscreenCanvas.drawPath(wallPath, strokePaint);
                    wallPath.reset();
                    //defining third row
                    wallPath.moveTo(xOfTouchEvent - brickWidth / 2, yOfTouchEvent + brickHeightX2);
                    wallPath.lineTo(xOfTouchEvent + brickWidth / 2, yOfTouchEvent + brickHeightX2);
                    offscreenCanvas.drawPath(wallPath, strokePaint);
                    wallPath.reset();

                    lastTouchTime = System.currentTimeMillis();
                    // Taps 1 to 12 notify only the touch listeners; from the 13th tap on, the
                    // touch listeners and then the end listeners hear every tap.
                    if (shotsLeft > 0) {
                        shotsLeft--;
                        for (GameEventListener<BrickWallView> listener : touchListeners) {
                            listener.onEvent(this);
                        }
                    } else {
                        if (!boomPlayed) {
                            boomPlayed = true;
                            rouletteSound.start();
                        }
                        for (GameEventListener<BrickWallView> listener : touchListeners) {
                            listener.onEvent(this);
                        }
                        for (GameEventListener<BrickWallView> listener : endListeners) {
                            listener.onEvent(this);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                // Other actions are reported as unhandled and skip the invalidate.
                return false;
        }

        // respond to down, move and up events
        invalidate();
        return true;
    }

    /**
     * Color.parseColor throws IllegalArgumentException on an unrecognised string before the paint
     * changes; strokePaint must already exist, so setupWallView has to run first.
     */
    public void setColor(String colorString) {
        invalidate();
        paintColor = Color.parseColor(colorString);
        strokePaint.setColor(paintColor);
    }

    /**
     * CLEAR mode makes strokes wipe pixels in the offscreen bitmap to transparent instead of
     * painting a colour.
     */
    public void setErase(boolean isErase) {
        erasing = isErase;
        if (erasing) {
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            strokePaint.setXfermode(null);
        }
    }

    /**
     * The flag is stored so that loadSounds also applies it to players it prepares later.
     */
    protected void setVolume(boolean muted) {
        this.muted = muted;
        applyVolume(brickBreakSound, muted);
        applyVolume(rouletteSound, muted);
    }

    public void setupWallView(boolean isMuted) {
        wallPath = new Path();
        strokePaint = new Paint();
        strokePaint.setColor(paintColor);
        strokePaint.setAntiAlias(false);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.BEVEL);
        strokePaint.setStrokeCap(Paint.Cap.SQUARE);
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        muted = isMuted;

        // The display size serves as a fallback for when the container is missing or not yet
        // measured.
        WindowManager windowManager = (WindowManager)
                getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager != null ? windowManager.getDefaultDisplay() : null;
        Point size = new Point();
        if (display != null) {
            display.getSize(size);
        }

        // Uses the measured size of the brick_wall_fragment container when it exists; before
        // layout it measures 0 and the display size applies instead.
        FrameLayout frameLayout = (FrameLayout) getRootView().findViewById(R.id.brick_wall_fragment);
        if (frameLayout != null) {
            wallWidth = frameLayout.getMeasuredWidth();
            wallHeight = frameLayout.getMeasuredHeight();
        }

        if (wallWidth < 1 || wallHeight < 1) {
            wallWidth = size.x;
            wallHeight = size.y;
        }

        wallBitmap = Bitmap.createBitmap(wallWidth, wallHeight, Bitmap.Config.ARGB_8888);
        offscreenCanvas = new Canvas(wallBitmap);

        // A 1080-wide wall gives strokes 108 px thick.
        brickSize = (float) wallWidth / 10.0f;
        strokePaint.setStrokeWidth(brickSize);

        // make sure sounds are loaded
        loadSounds();

        // setup the vibrator
        initVibrator();
    }
}
