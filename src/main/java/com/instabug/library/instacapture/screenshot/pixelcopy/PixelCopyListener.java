/*
 * Receives the PixelCopy result for one capture. On success it post-processes and emits the filled
 * bitmap; on failure it recycles the bitmap and emits an error. Both branches post a TaskRunnable
 * with the hidden views map.
 */
package com.instabug.library.instacapture.screenshot.pixelcopy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.PixelCopy;

import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;

import app.callbacks.TaskRunnable;

import io.reactivexport.ObservableEmitter;

import java.util.HashMap;

class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final Activity activity;
    public final Bitmap bitmap;
    public final ObservableEmitter emitter;
    public final HashMap hiddenViewsMap;

    public PixelCopyListener(Activity activity, Bitmap bitmap, ObservableEmitter emitter, HashMap hashMap) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.emitter = emitter;
        this.hiddenViewsMap = hashMap;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        // On success the bitmap is passed to ScreenshotPostProcessor with the activity before it
        // is emitted to subscribers.
        if (copyResult == 0) { // SUCCESS
            ScreenshotPostProcessor.process(activity, bitmap);
            PoolProvider.postTask(new TaskRunnable(hiddenViewsMap, 17));
            emitter.onNext(bitmap);
        } else {
            // The bitmap is recycled because no subscriber receives it on failure; the result code
            // goes into both the logged message and the emitted one.
            bitmap.recycle();

            String message = "Something went wrong while capturing screenshot using PixelCopy.request resultCode: " + copyResult;
            InstabugSDKLogger.logError("IBG-Core", message);

            emitter.onError(new Exception(message));
            PoolProvider.postTask(new TaskRunnable(hiddenViewsMap, 17));
        }
    }
}
