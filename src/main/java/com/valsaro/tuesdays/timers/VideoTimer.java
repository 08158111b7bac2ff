/*
 * Unbound service that, from its creation, broadcasts the elapsed uptime in whole seconds on a
 * repeating timer. onCreate records the start time and schedules a runnable that broadcasts and
 * then reschedules itself. onDestroy removes the runnable, which stops the broadcasts.
 */
package com.valsaro.tuesdays.timers;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

public class VideoTimer extends Service {

    private Intent intent;
    private long initial_time;
    private Handler handler = new Handler();
    long timeInMilliseconds = 0L;

    /**
     * The interval is 60000 ms × 2 = 120000 ms, so broadcasts come every two minutes, with the
     * first one two minutes after creation.
     */
    int timeToCancel = 60000 * 2;
    private Runnable sendUpdatesToUI = new Runnable() {
        public void run() {
            DisplayLoggingInfo();
            handler.postDelayed(this, timeToCancel);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        initial_time = SystemClock.uptimeMillis();
        intent = new Intent("com.valsaro.kyobi.activities.MainActivity_");
        // Clears any pending post first so only one chain of runs exists.
        handler.removeCallbacks(sendUpdatesToUI);
        handler.postDelayed(sendUpdatesToUI, timeToCancel);
    }




    private void DisplayLoggingInfo() {

        timeInMilliseconds = SystemClock.uptimeMillis() - initial_time;

        // Example: 125000 ms elapsed gives 125 seconds.
        int time_in_seconds = (int)timeInMilliseconds/1000;

        intent.putExtra("time", time_in_seconds);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(sendUpdatesToUI);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
