/*
 * Allocates an empty bitmap the size of the screen as the first stage of the PixelCopy screenshot
 * flow, choosing the pixel format by available memory. Allocation failures are logged and sent to
 * the emitter as errors instead of being thrown.
 */
package com.instabug.library.instacapture.screenshot.pixelcopy;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.instabug.library.util.InstabugSDKLogger;

import io.reactivexport.ObservableEmitter;
import io.reactivexport.ObservableOnSubscribe;

class BitmapSubscriber implements ObservableOnSubscribe {

    public final Activity activity;

    public BitmapSubscriber(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(ObservableEmitter emitter) {
        ScreenSize screenSize = new ScreenSize(activity);
        int screenWidth = screenSize.width;
        int screenHeight = screenSize.height;

        // ARGB_8888 takes four bytes per pixel
        long screenBitmapSize = (long) screenWidth * screenHeight * 4;

        try{
            ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);

            // Fall back to RGB_565 when a full-quality bitmap would not fit in the available memory
            if (screenBitmapSize < (memoryInfo.availMem )) {
                emitter.onNext(Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888));
            } else {
                // RGB_565 uses two bytes per pixel, which halves the size to 5,184,000 bytes for
                // the example above and drops alpha.
                emitter.onNext(Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.RGB_565));
            }
        }catch (IllegalArgumentException | OutOfMemoryError e ) {
            InstabugSDKLogger.logException("IBG-Core", "Something went wrong while capturing " + e.getMessage(), e);
            emitter.onError(e); //onError is called to handle it on the other side
        }
    }
}
