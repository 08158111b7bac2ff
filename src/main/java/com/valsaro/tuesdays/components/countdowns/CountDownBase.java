/*
 * Base view that counts down between two dates with an Android CountDownTimer ticking every
 * second. Each tick stores the remaining milliseconds. Unless the countdown was stopped or
 * replaced, the tick also splits that time into day, hour, minute and second strings for the
 * single registered listener. onFinish tells the listener the count ended. start replaces any
 * running timer, stop cancels it, and subclasses register themselves as the listener.
 */
package com.valsaro.tuesdays.components.countdowns;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Date;

public class CountDownBase extends FrameLayout {

    private CountDownTimer countDownTimer;
    private long remainingTime;
    private boolean isStopped;
    private boolean isRunning;
    private CountDownListener countDownListener;
    private Handler handler;
    private Runnable runnable;

    public CountDownBase(Context context) {
        super(context);
    }

    public CountDownBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the stop flag before cancelling, so a tick already queued from this timer sees it and
     * does not reach the listener.
     */
    public void stop() {
        isStopped = true;
        handler = null;
        runnable = null;

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public void start(final Date currentDate, final Date futureDate) {

        isStopped = false;
        isRunning = true;

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // This local shadows the remainingTime field, which only ticks and setRemainingTime
        // update. A zero or negative span, with futureDate not after currentDate, makes
        // CountDownTimer finish at once.
        long remainingTime = futureDate.getTime() - currentDate.getTime();

        countDownTimer = new CountDownTimer(remainingTime, 1000) {
            @Override
            public void onTick(final long diff) {

                // Set the remaining time
                CountDownBase.this.remainingTime = diff;

                // A tick from a stopped timer, or from a timer no longer held in countDownTimer,
                // cancels and clears whatever timer is held and skips the listener.
                if (isStopped || this != countDownTimer) {
                    isRunning = true;

                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }

                    return;
                }

                if (!isRunning) {
                    isRunning = true;
                }

                if (countDownListener != null) {
                    // Example: diff 90061000 ms gives 1 day, leaving 3661000; then 1 hour, leaving
                    // 61000; then 1 minute, leaving 1000; then 1 second. These are reported as
                    // "1", "01", "01", "01".
                    long iDays = diff / (1000 * 60 * 60 * 24);
                    long iTimeNotCountedDays = diff - (iDays * (1000 * 60 * 60 * 24));

                    long iHours = iTimeNotCountedDays / (1000 * 60 * 60);
                    long iTimeNotCountedHours = iTimeNotCountedDays - (iHours * (1000 * 60 * 60));

                    long iMinutes = iTimeNotCountedHours / (1000 * 60);
                    long iTimeNotCountedMinutes = iTimeNotCountedHours - (iMinutes * (1000 * 60));

                    long iSeconds = iTimeNotCountedMinutes / (1000);

                    // Days use %01d, so they are never zero-padded, while the other three fields
                    // are padded to two digits.
                    countDownListener.onCountTick(String.format("%01d", iDays),
                            String.format("%02d", iHours),
                            String.format("%02d", iMinutes),
                            String.format("%02d", iSeconds));
                }
            }

            @Override
            public void onFinish() {
                if (countDownListener != null) {
                    countDownListener.onCountFinished();
                }
            }
        };
        countDownTimer.start();
    }

    public void setRemainingTime(long time) {
        this.remainingTime = time;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    /**
     * onFinish changes neither flag, so this stays true after a countdown ends until stop is
     * called.
     */
    public boolean isRunning() {
        return isRunning && !isStopped;
    }

    public interface CountDownListener {
        void onCountTick(String days, String hours, String min, String sec);

        void onCountFinished();
    }

}
