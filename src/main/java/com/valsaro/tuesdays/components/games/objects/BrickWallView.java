/*
 * Implements a tap game drawn into an offscreen bitmap: setupWallView sizes that bitmap to the
 * brick_wall_fragment layout, or to the display when unmeasured, and prepares the stroke paint,
 * sounds and vibrator. Each accepted tap after the first stamps three horizontal strokes into the
 * bitmap, vibrates and plays a hit sound, while onDraw copies the bitmap to screen. A winCondition
 * counter decides when taps call animation listeners and when the single game-over call happens.
 * stopSounds releases the players so initSounds can load them again.
 */
package com.valsaro.tuesdays.components.games.objects;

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

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.Consumer;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class BrickWallView extends View {

    //drawing path
    private Path drawPath;
    //drawing and canvas paint
    private Paint drawPaint, canvasPaint;
    //initial color
    private int paintColor = 0xFF660000;
    //canvas
    private Canvas drawCanvas;
    //canvas bitmap
    private Bitmap canvasBitmap;

    /**
     * Last touch coordinates, updated for every event before any filtering, including taps
     * rejected by the 100 ms gap.
     */
    private float position_x;
    private float position_y;

    /**
     * Set only by setupWallView and used for the bitmap, brush and stroke sizes; onSizeChanged
     * does not update them.
     */
    private int height, width;
    private boolean erase = false;
    private float brushSize;

    public BrickWallView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Must run before touches arrive, since onTouchEvent uses the path, paint, canvas and vibrator
     * created here and the sound players prepared here.
     */
    public void setupWallView() {
        drawPath = new Path();
        drawPaint = new Paint();
        drawPaint.setColor(paintColor);
        drawPaint.setAntiAlias(false);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.BEVEL);
        drawPaint.setStrokeCap(Paint.Cap.SQUARE);
        canvasPaint = new Paint(Paint.DITHER_FLAG);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        FrameLayout rootLayout = (FrameLayout) getRootView().findViewById(R.id.brick_wall_fragment);

        if(rootLayout != null) {
            width = rootLayout.getMeasuredWidth();
            height = rootLayout.getMeasuredHeight();
        }

        // Falls back to the full display size when the layout is missing or not yet measured.
        if(width < 1 || height < 1) {
            width = size.x;
            height = size.y;
        }

        canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(canvasBitmap);

        // Integer division truncates before the float store: a width of 1085 gives 108.
        brushSize = width / 10;    //finger size
        drawPaint.setStrokeWidth(brushSize);

        initSounds();
        initVibration();
        // Needs initSounds to have prepared mSlide first; the guard there means a second setup
        // call does not reload sounds but still calls start on mSlide.
        mSlide.start();
    }
    public void setColor(String newColor){
        invalidate();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, leaving
        // the paint unchanged.
        paintColor = Color.parseColor(newColor);
        drawPaint.setColor(paintColor);
    }
    private List<Consumer<BrickWallView>> onGameOverListeners = new LinkedList<>();
    public void addOnGameOver(Consumer<BrickWallView> listener) {onGameOverListeners.add(listener);}
    public void removeOnGameOver(Consumer<BrickWallView> listener) {onGameOverListeners.remove(listener);}

    private List<Consumer<BrickWallView>> onAnimationCallListeners = new LinkedList<>();
    public void addOnAnimationCall(Consumer<BrickWallView> listener) {onAnimationCallListeners.add(listener);}
    public void removeOnAnimationCall(Consumer<BrickWallView> listener) {onAnimationCallListeners.remove(listener);}
    public float getPosition_x() {
        return position_x;
    }
    public float getPosition_y() {
        return position_y;
    }
    //set erase true or false
    public void setErase(boolean isErase){
        erase = isErase;
        // CLEAR mode makes later strokes wipe bitmap pixels to transparent instead of painting the
        // colour.
        if(erase)
            drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        else
            drawPaint.setXfermode(null);
    }
    public void startNew(){
        // Scales the decoded image so its size matches the stored width and height, and draws it
        // at (10,10) over black: a 540-pixel-wide image in a 1080-wide view gets factor 2.0.
        drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), 2130837607);

        Matrix matrix = new Matrix();
        float pixelFactorX = (float) width / bmp.getWidth();
        float pixelFactorY = (float) height  / bmp.getHeight();
        matrix.postScale(pixelFactorX, pixelFactorY);

        Bitmap dstbmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),bmp.getHeight(), matrix, true);

        drawCanvas.drawColor(Color.BLACK);
        drawCanvas.drawBitmap(dstbmp, 10, 10, null);
        invalidate();
    }

    //sound and vibration
    private Vibrator vb;
    private MediaPlayer mHit = new MediaPlayer();
    private MediaPlayer mSlide = new MediaPlayer();
    private MediaPlayer backgroundMusic = new MediaPlayer();
    private MediaPlayer mBoom = new MediaPlayer();

    private boolean isSoundInitialized = false;
    private boolean isIntroPlayed = false;

    public void initSounds(){
        // The flag is raised before loading, so an IOException, which stops loading at that point
        // and is ignored, is not retried until stopSounds clears the flag.
        if(!isSoundInitialized) {
            isSoundInitialized = true;
            AssetFileDescriptor descriptorStart = null;
            try {
                descriptorStart = getContext().getAssets().openFd("sounds/BrickBreak_BricksDropping.mp3");
                mHit.setDataSource(descriptorStart.getFileDescriptor(), descriptorStart.getStartOffset(), descriptorStart.getLength());
                descriptorStart.close();
                mHit.prepare();
                mHit.setVolume(1f, 1f);
                mHit.setLooping(false);

                descriptorStart = getContext().getAssets().openFd("sounds/BrickBreak_SlideIn.mp3");
                mSlide.setDataSource(descriptorStart.getFileDescriptor(), descriptorStart.getStartOffset(), descriptorStart.getLength());
                descriptorStart.close();
                mSlide.prepare();
                mSlide.setLooping(false);
                mSlide.setVolume(1f, 1f);

                descriptorStart = getContext().getAssets().openFd("sounds/roulette_start_boom.wav");
                mBoom.setDataSource(descriptorStart.getFileDescriptor(), descriptorStart.getStartOffset(), descriptorStart.getLength());
                descriptorStart.close();
                mBoom.prepare();
                mBoom.setLooping(false);
                mBoom.setVolume(1f, 1f);

                descriptorStart = getContext().getAssets().openFd("sounds/BrickBreak_Music.mp3");
                backgroundMusic.setDataSource(descriptorStart.getFileDescriptor(), descriptorStart.getStartOffset(), descriptorStart.getLength());
                descriptorStart.close();
                backgroundMusic.prepare();
                // Only the background music loops and starts here; the other players wait for
                // their events.
                backgroundMusic.setLooping(true);
                backgroundMusic.setVolume(1f, 1f);
                backgroundMusic.start();

            } catch (IOException e ) {}
        }
    }
    public void initVibration(){
        this.vb = (Vibrator)getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }
    public void stopSounds() {
        // A released MediaPlayer cannot be used again, so each one is replaced by a fresh,
        // unprepared instance, and clearing the flag lets initSounds load them anew.
        isSoundInitialized = false;
        mHit.release();
        mHit = new MediaPlayer();
        mSlide.release();
        mSlide = new MediaPlayer();
        backgroundMusic.release();
        backgroundMusic = new MediaPlayer();
        // The boom starts on the game-over tap, just before this runs, so it is released only
        // once it has finished.
        if (mBoom.isPlaying()) {
            mBoom.setOnCompletionListener(MediaPlayer::release);
        } else {
            mBoom.release();
        }
        mBoom = new MediaPlayer();
    }
    //size assigned to view
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh){
        super.onSizeChanged(w, h, oldw, oldh);
        // Replaces the bitmap with a blank one of the new size, so strokes drawn before the change
        // are lost.
        canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(canvasBitmap);
    }
    //draw view
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(canvasBitmap, 0, 0, canvasPaint);
        // The path is reset right after each stroke is committed to the bitmap, so this call
        // normally draws nothing new.
        canvas.drawPath(drawPath, drawPaint);
    }
    //respond to touch interaction
    private long lastUpdateTime;
    /**
     * Remaining accepted taps before game over; goes to -1 once the game-over tap is handled,
     * after which taps still draw but call no listeners.
     */
    private int winCondition = 7;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean returnVal = true;
        float touchX = event.getX();
        float touchY = event.getY();

        position_x = touchX;
        position_y = touchY;

        // Stroke sizes come from the setup dimensions: in a 1080 by 1920 layout a brick is 216 by
        // 106 pixels.
        int brickWidth = width / 5;
        int brickHeight = height / 18;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Taps within 100 ms of the last drawing tap are ignored entirely; the intro tap
                // does not update lastUpdateTime.
                if (System.currentTimeMillis() - lastUpdateTime > 100) {
                    if (isIntroPlayed) {
                        vb.vibrate(500);
                        mHit.start();

                        // Draws a short stroke above the touch, a long one through it and a short
                        // one below: with a 216 by 106 brick, spans of 216, 432 and 216 pixels at
                        // y-106, y and y+106.
                        drawPath.moveTo(position_x - brickWidth / 2, position_y - brickHeight);
                        drawPath.lineTo(position_x + brickWidth / 2, position_y - brickHeight);
                        drawCanvas.drawPath(drawPath, drawPaint);
                        drawPath.reset();

                        drawPath.moveTo(position_x - brickWidth, position_y);
                        drawPath.lineTo(position_x + brickWidth, position_y);
                        drawCanvas.drawPath(drawPath, drawPaint);
                        drawPath.reset();

                        drawPath.moveTo(position_x - brickWidth / 2, position_y + brickHeight);
                        drawPath.lineTo(position_x + brickWidth / 2, position_y + brickHeight);
                        drawCanvas.drawPath(drawPath, drawPaint);
                        drawPath.reset();

                        lastUpdateTime = System.currentTimeMillis();
                    } else
                    {
                        // The first accepted tap only plays the slide sound and marks the intro as
                        // done; it still counts toward winCondition.
                        isIntroPlayed = true;
                        mSlide.start();
                    }
                    // Counts down from 7 including the intro tap, so the eighth accepted tap finds
                    // 0; that tap plays the boom and fires game over once.
                    if(winCondition > 0) {
                        winCondition -= 1;
                        for (Consumer<BrickWallView> listener : onAnimationCallListeners) {listener.run(this);}
                    }  else if (winCondition == 0) {
                        winCondition -= 1;
                        mBoom.start();
                        for (Consumer<BrickWallView> listener : onAnimationCallListeners) {
                            listener.run(this);
                        }
                        for (Consumer<BrickWallView> listener : onGameOverListeners) {
                            listener.run(this);
                        }
                    }
                }
                break;
            // Up and move are claimed without action so the gesture keeps arriving; any other
            // action returns false before invalidate.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                return false;
        }
        invalidate();

        return returnVal;
    }
}
