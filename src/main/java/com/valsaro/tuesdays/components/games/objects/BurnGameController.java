/*
 * Runs a tilt-controlled burning game. The accelerometer moves a flamethrower over a grid of
 * 40-pixel cells, each holding a burn level from 0 to 255, and the grid is pushed to the paper
 * renderer as an alpha-only bitmap. init must run before the GL surface is created;
 * onGLSurfaceCreated then sizes the grid, registers the sensor and starts the update thread.
 * Sensor callbacks only move the flame and set isInputDirty; the update tick applies the damage,
 * exports the grid and tests for a win. After 15 s of unpaused play, or once 75% is burned, an
 * autowin fills the grid outward from its center until it reaches 100%, when the game stops and
 * the game-over listeners run.
 */
package com.valsaro.tuesdays.components.games.objects;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.valsaro.tuesdays.activities.Consumer;
import com.valsaro.tuesdays.components.games.gameEngine.GLSurfaceGameView;
import com.valsaro.tuesdays.components.games.gameEngine.UpdateThread;
import com.valsaro.tuesdays.components.games.renderers.GLGameRenderer;
import com.valsaro.tuesdays.utils.UIUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * game controller for burn it game
 */
public class BurnGameController implements
        SensorEventListener,
        UpdateThread.OnUpdateListener,
        GLGameRenderer.OnGLSurfaceStateChangedListener{
    /**
     * Burn level per cell, row-major (index = y*width + x), each value kept in 0..255; null until
     * the surface is created.
     */
    private int[] gameBoard;
    /**
     * Squared radii in cells (4, 16 and 64, i.e. distances 2, 4 and 8), kept squared so no square
     * root is needed.
     */
    private static final float flamethrowerRangesSquared[] = { 4.0f, 4 * 4.0f, 4 * 4 * 4.0f };
    /**
     * Damage added per tick for each radius a cell lies inside: a cell under 2 cells away gains
     * 68+42+37=147, one under 4 gains 79, one under 8 gains 37.
     */
    private static final int flamethrowerPowers[] = { 68, 42, 37 };
    private GLSurfaceGameView GLView;

    /**
     * -1 lets the first sensor event pass the 20 ms throttle.
     */
    private long lastUpdateTime = -1;
    private boolean isInputDirty;

    private int width;
    private int height;

    /**
     * Flame position in view pixels; divide by 40 to get its grid cell.
     */
    private int flamePositionX;
    private int flamePositionY;

    /**
     * Set once 75% is burned; it blocks further tilt movement and a repeat vibration.
     */
    private boolean bAlreadyWon;

    private UpdateThread thread;

    private SensorManager mSensorManager;
    private Sensor mAccelerometer;

    private List<Consumer<BurnGameController>> onGameOverListeners = new LinkedList<>();

    private Vibrator vb;


    /**
     * Guards initSounds so a loaded player isn't given a second data source; stopSounds clears it
     * after resetting the players.
     */
    private boolean isSoundInitialized;
    private Context context;
    private MediaPlayer mStart = new MediaPlayer();
    private MediaPlayer mLoop = new MediaPlayer();


    private MediaPlayer backgroundMusic = new MediaPlayer();

    private boolean isVibrated = false;

    /**
     * Stops update ticks and tilt input; it is only set while not in autowin.
     */
    private boolean isGamePaused;

    /** Autowin status*/
    private boolean isInAutowin;

    /** Calibration variables*/
    private float startPhiPos = -1;
    /**
     * -1 means there is no baseline yet; calibrate fills both values from the first reading.
     */
    private float startThetaPos = -1;
    /**
     * Seconds of unpaused play, measured by timeFromStart, after which autowin begins.
     */
    private float autowinDelay =  15;
    /** Variables for autowin*/
    private float autowinDuration = 1000;
    /**
     * Wall-clock start of the autowin fill, 0 until it begins; set either by the delay in onUpdate
     * or by the 75% check.
     */
    private long autowinStartTime = 0;
    private float timeFromStart = 0;
    /**
     * Squared distance from the grid center to a corner, computed on the first autowin tick; -1
     * until then.
     */
    private float maxAutoDistance = -1;

    private Flamethrower flamethrower = new Flamethrower();
    private PaperBoard paperBoard = new PaperBoard();

    /**
     * Must run before the surface is created, since it registers the surface listener and loads
     * sounds through the view's context. The 500,1000 position is provisional and is replaced by
     * the view center once the size is known.
     */
    public void init(GLSurfaceGameView glView){
        context = glView.getContext();
        paperBoard.init(glView.getRenderer());
        flamethrower.init(glView.getRenderer());
        initSounds();
        initVibration();

        glView.getRenderer().addOnGLSurfaceStateChangedListener(this);
        GLView = glView;
        flamePositionX = 500;
        flamePositionY = 1000;
        flamethrower.setPosition(flamePositionX, flamePositionY);
    }

    /**
     * True from 75% burned onward, not only at game over.
     */
    public boolean isWon(){
        return bAlreadyWon;
    }

    /**
     * Called when underlying surface are created
     * @param glView view for callout
     */
    @Override
    public void onGLSurfaceCreated(GLSurfaceGameView glView) {
        // Removes itself so this setup runs only once.
        GLView.getRenderer().removeOnGLSurfaceStateChangedListener(this);

        // One cell per 40 pixels, truncated: a 1080x1920 view gives 27x48 = 1296 cells.
        width = (int)(GLView.getWidth() / 40.0f);
        height = (int)( GLView.getHeight() / 40.0f );
        gameBoard = new int[ width * height  ];
        Arrays.fill(gameBoard, 0);

        // An all-zero board exports as a fully transparent bitmap, so the paper starts unburned.
        Bitmap damage = exportGameBoardToBitmap();

        setFlamethrowerActive(false);
        flamePositionX = GLView.getWidth() / 2;
        flamePositionY = GLView.getHeight() / 2;
        setFlamethrowerPos(flamePositionX, flamePositionY);
        setDamageBitmap(damage);

        bAlreadyWon = false;

        mSensorManager = (SensorManager) GLView.getContext().getSystemService(
                Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(this, mAccelerometer,
                SensorManager.SENSOR_DELAY_GAME);

        // When the initial flame sound ends, the sustained sound starts and restarts itself on
        // each completion, both only while isVibrated is true.
        mStart.setOnCompletionListener(
                player -> {
                    if (isVibrated) {
                        mLoop.start();
                        mLoop.setOnCompletionListener(loopPlayer->{
                            if (isVibrated) {
                                mLoop.start();
                            }
                        });
                    }
                }
        );

        // The thread is created only here, so update ticks begin after the grid exists.
        thread = new UpdateThread(17);
        thread.addListener(this);
        thread.start();
    }

    /**
     * Tilt input always stops; during autowin the sounds and ticks keep going so the fill can
     * finish.
     */
    public void pauseGame() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        if (!isInAutowin) {
            stopSounds();
            isGamePaused = true;
        }
    }

    /**
     * Re-registers the sensor only while the thread field is set, i.e. after surface creation and
     * before game over.
     */
    public void resumeGame() {
        if (mSensorManager != null && thread != null) {
            mSensorManager.registerListener(this, mAccelerometer,
                    SensorManager.SENSOR_DELAY_GAME);
        }
        if (!isInAutowin) {
            initSounds();
            isGamePaused = false;
        }
    }

    /**
     * Damages burn game board
     * @param posX flamethrower X position
     * @param posY flamethrower Y position
     */
    private void damageGameBoard(float posX, float posY){
        // posX and posY are in cell units here, since the caller divides by 40.
        for(int i = 0; i < gameBoard.length; ++i){
            int x = i % width;
            int y = i / width;

            float distanceSquared = distanceSquared(x, y, posX, posY);

            // Every ring the cell lies within adds its power, so inner cells get the sum of all
            // rings; the bound uses the shorter of the two arrays.
            for (int j = Math.min(flamethrowerRangesSquared.length - 1, flamethrowerPowers.length - 1); j >= 0; --j) {
                if( distanceSquared < flamethrowerRangesSquared[ j ] ){
                    gameBoard[i] += flamethrowerPowers[ j ];
                }
            }

            // The clamp keeps each value a valid alpha byte for export.
            if (gameBoard[i] > 255) gameBoard[i] = 255;
        }
    }


    /**
     * Method for caculate squared distance between two points
     * @param p1x point1 X
     * @param p1y point1 Y
     * @param p2x point2 X
     * @param p2y point2 Y
     * @return squared distance between two points
     */
    private float distanceSquared(float p1x, float p1y, float p2x, float p2y){
        return (p1x - p2x)*(p1x - p2x) + (p1y - p2y) * (p1y-p2y);
    }

    /**
     *  Exporting board to bitmap
     * @return bitmap that have exported game board
     */
    private Bitmap exportGameBoardToBitmap(){
        // Shifts each level into the alpha byte of an ARGB_8888 pixel with zero RGB, so 255
        // becomes opaque black and 0 fully transparent.
        int forExport[] = new int[gameBoard.length];
        for (int i = 0; i<gameBoard.length; ++i)
            forExport[i] = (gameBoard[i] << 24);
        return Bitmap.createBitmap(forExport, width, height,
                Bitmap.Config.ARGB_8888);
    }

    /**
     * Method for checking win condition
     */
    private void checkWinCondition() {
        int sum = 0;
        for (int aGameBoard : gameBoard) sum += aGameBoard;
        // Percentage is sum/(255*cells)*100; on a 1296-cell board a sum of 247860 gives 75%.
        float completionPercentage = (float) sum / (255f * (float) width * (float) height) * 100.0f;
        if (completionPercentage >= 75.0f && !bAlreadyWon) {
            // Keeps a start time already set by the autowin delay; otherwise the fill begins now.
            if (autowinStartTime == 0) {
                autowinStartTime = System.currentTimeMillis();
            }
            vb.vibrate(1500);
            bAlreadyWon = true;
        }

        // At 100% the game is torn down; nulling thread afterwards also stops resumeGame from
        // re-registering the sensor.
        if (completionPercentage >= 100.0f) {
            stopSounds();
            setFlamethrowerActive(false);

            mSensorManager.unregisterListener(this);

            flamethrower.destroy();

            Arrays.fill(gameBoard, 255);
            setDamageBitmap(exportGameBoardToBitmap());

            for(Consumer<BurnGameController> listener : onGameOverListeners){
                listener.run(this);
            }

            if(thread != null){
                thread.removeListener(this);
                thread = null;
            }
        }
    }

    private void setDamageBitmap(Bitmap damage){
        paperBoard.setDamageBitmap(damage);
    }

    private void setFlamethrowerPos(int posX, int posY){
        flamethrower.setPosition(posX, posY);
        // The light gets a flipped vertical coordinate (height minus y), unlike the flamethrower.
        paperBoard.setLightPosition(posX, GLView.getHeight() - posY);
    }

    private void setFlamethrowerActive(boolean bNewActive){
        flamethrower.setActive(bNewActive);
        paperBoard.setLightEnabled(bNewActive);
    }

    @Override
    public void onGLSurfaceChanged(GLSurfaceGameView glView) {

    }

    public void addOnGameOver(Consumer<BurnGameController> listener){
        onGameOverListeners.add(listener);
    }

    public void removeOnGameOver(Consumer<BurnGameController> listener){
        onGameOverListeners.remove(listener);
    }

    /**
     * reset returns each player to its idle state so initSounds can load data sources again.
     */
    public void stopSounds() {
        isSoundInitialized = false;
        mStart.stop();
        mStart.reset();
        mLoop.stop();
        mLoop.reset();
        backgroundMusic.stop();
        backgroundMusic.reset();
    }

    public void initSounds() {
        // On an IOException the flag stays true, and any player not yet loaded stays unloaded
        // until stopSounds runs.
        if (!isSoundInitialized) {
            isSoundInitialized = true;
            try {
                AssetFileDescriptor descriptorStart = context.getAssets().openFd("sounds/FlameThrower_InitialFlame.mp3");
                mStart.setDataSource(descriptorStart.getFileDescriptor(), descriptorStart.getStartOffset(), descriptorStart.getLength());
                descriptorStart.close();
                mStart.prepare();
                mStart.setVolume(1f, 1f);
                mStart.setLooping(false);

                AssetFileDescriptor descriptorLoop = context.getAssets().openFd("sounds/FlameThrower_SustainedFlame.mp3");
                mLoop.setDataSource(descriptorLoop.getFileDescriptor(), descriptorLoop.getStartOffset(), descriptorLoop.getLength());
                descriptorLoop.close();
                mLoop.prepare();
                mLoop.setLooping(false);
                mLoop.setVolume(1f, 1f);

                AssetFileDescriptor descriptorBackground = context.getAssets().openFd("sounds/FlameThrower_Music.mp3");
                backgroundMusic.setDataSource(descriptorBackground.getFileDescriptor(), descriptorBackground.getStartOffset(), descriptorBackground.getLength());
                descriptorBackground.close();
                backgroundMusic.prepare();
                backgroundMusic.setLooping(true);
                backgroundMusic.setVolume(0.9f, 0.9f);
                backgroundMusic.start();
            } catch (IOException ignored) {

            }
        }
    }

    public void initVibration() {
        vb = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        // Allows at most one move per 20 ms; lastUpdateTime changes only when the flame actually
        // moves.
        if ((System.currentTimeMillis() - lastUpdateTime) > 20){

            if (!isGamePaused) {
                float calibratedValues[] = this.calibrate(event.values);

                float x = calibratedValues[0];
                float y = calibratedValues[1];

                // Dead zone of 0.157 rad on each calibrated axis, so small tilts don't move the
                // flame.
                if( !bAlreadyWon && ( x > 0.157079632f || x < -0.157079632f || y > 0.157079632f || y < -0.157079632f ) ) {
                    if (thread != null) {
                        isInputDirty = true;
                        // Moves 45 px per radian of tilt, truncated to int: x=0.3 from 500 gives
                        // 500-13.5 = 486. X is subtracted while Y is added.
                        flamePositionX -= x * 45.0f;
                        flamePositionY += y * 45.0f;

                        // Clamped to [0, view width] and [0, view height].
                        if (flamePositionX < 0) flamePositionX = 0;
                        if (flamePositionY < 0) flamePositionY = 0;

                        if (flamePositionX > GLView.getWidth()) flamePositionX = GLView.getWidth();
                        if (flamePositionY > GLView.getHeight()) flamePositionY = GLView.getHeight();

                        setFlamethrowerPos(flamePositionX, flamePositionY);
                        lastUpdateTime = System.currentTimeMillis();
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Turns the gravity vector into two tilt angles using atan2 against the z axis. It then
     * subtracts a baseline that tracks the readings as a moving average (99% old, about 1% new),
     * so a held tilt slowly fades toward zero.
     */
    private float[] calibrate(float[] values) {
        float result[] = {(float)Math.atan2(values[0], values[2]), (float)Math.atan2(values[1], values[2])};
        if (startPhiPos == -1 || startThetaPos == -1) {
            startPhiPos = result[0];
            startThetaPos = result[1];
        }
        startPhiPos = 0.99f*startPhiPos + 0.00999999f*result[0];
        startThetaPos = 0.99f*startThetaPos + 0.00999999f*result[1];

        // The wrap loops below keep the difference in [-π, π), so crossing the atan2 seam doesn't
        // read as a near full-turn tilt.
        result[0] -= startPhiPos;
        result[1] -= startThetaPos;

        while (result[0] < -Math.PI) result[0] += Math.PI*2;
        while (result[0] >= Math.PI) result[0] -= Math.PI*2;

        while (result[1] < -Math.PI) result[1] += Math.PI*2;
        while (result[1] >= Math.PI) result[1] -= Math.PI*2;

        return result;
    }

    /**
     * Fills outward from the grid center. A cell qualifies when progress exceeds its squared
     * distance over the center-to-corner squared distance, so the fill radius grows like the
     * square root of time: at progress 0.25, cells halfway to the corner qualify. Each qualifying
     * cell gains 5 per tick, so about 51 ticks take it from 0 to 255. Returns whether any cell
     * changed.
     */
    private boolean updateAutowinStatus(){
        boolean bDirty = false;

        if( autowinStartTime != 0 ){
            if( maxAutoDistance == -1.0f ){
                maxAutoDistance = distanceSquared( 0, 0, (float)width / 2.0f, (float)height / 2.0f );
            }

            // Progress is elapsed time over 1000 ms and keeps growing past 1, so after one second
            // every cell qualifies.
            float progress = (System.currentTimeMillis() - autowinStartTime) / autowinDuration;

            for(int i = 0; i < gameBoard.length; ++i){
                int x = i % width;
                int y = i / width;

                float distanceSquared = distanceSquared(x, y, (float)width / 2.0f, (float)height / 2.0f);

                if( progress > distanceSquared / maxAutoDistance ){
                    gameBoard[i] += 5;
                    gameBoard[i] = (int)UIUtils.clamp( gameBoard[i],0.0f,255.0f );
                    bDirty = true;
                }
            }
        }

        return bDirty;
    }

    @Override
    public void onUpdate(float millisElapsed) {
        if (!isGamePaused) {
            flamethrower.onUpdate(millisElapsed);

            // Only unpaused ticks are counted.
            timeFromStart += millisElapsed;
            isInAutowin = (timeFromStart / 1000.0f) >= autowinDelay;

            // The flame lights after 2 s of play; autowin also passes this gate.
            if ((timeFromStart >= 2000 || isInAutowin) && !isGamePaused ) {

                if (autowinStartTime==0 && isInAutowin){
                    autowinStartTime = System.currentTimeMillis();
                }

                if (!flamethrower.isActive()) {

                    setFlamethrowerActive(true);

                }

                // Because of short-circuiting, updateAutowinStatus is skipped whenever input is
                // dirty, so the autowin fill advances only on ticks without tilt input.
                if (isInputDirty || updateAutowinStatus() ) {
                    mLoop.start();
                    // The flame's grid cell: pixels over 40, truncated.
                    int posX = (int) (flamePositionX / 40f);
                    int posY = (int) (flamePositionY / 40f);

                    if( isInputDirty ) {
                        damageGameBoard(posX, posY);
                    }

                    Bitmap damage = exportGameBoardToBitmap();

                    setDamageBitmap(damage);

                    // The win check runs only on ticks where the board changed.
                    checkWinCondition();

                    isInputDirty = false;
                }
            }
        }
    }

    /**
     * Becomes true only after 15 s of unpaused play; reaching 75% alone does not set it.
     */
    public boolean getAutowinStatus() {
        return isInAutowin;
    }
}
