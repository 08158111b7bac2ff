/*
 * Chains a BitmapSubscriber source and a CallbackDispatcher3 stage into the screenshot Observable,
 * which ends at an ActivityScreenshotCallback. Two helpers serve the flow. hideViews sets excluded
 * views to GONE and records their earlier visibility. requestPixelCopy copies the window into a
 * prepared bitmap and reports the result through the emitter. The map from hideViews is carried
 * along the flow, and every outcome posts a TaskRunnable with it: success, a failed copy, or a
 * request that throws.
 */
package com.instabug.library.instacapture.screenshot.pixelcopy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Pair;
import android.view.PixelCopy;
import android.view.View;

import com.instabug.library.diagnostics.nonfatals.NonFatalsLogger;
import com.instabug.library.util.threading.PoolProvider;

import app.callbacks.ActivityScreenshotCallback;
import app.callbacks.CallbackDispatcher3;
import app.callbacks.TaskRunnable;

import io.reactivexport.Observable;
import io.reactivexport.ObservableEmitter;
import io.reactivexport.android.schedulers.AndroidSchedulers;
import io.reactivexport.internal.operators.observable.b0;
import io.reactivexport.internal.operators.observable.v1;
import io.reactivexport.schedulers.Schedulers;

import java.util.HashMap;

public abstract class PixelCopyHelper {
    /**
     * The Observable is returned without a subscriber, so no bitmap is allocated until a caller
     * subscribes.
     */
    public static Observable captureScreenshot(final Activity activity, final int[] viewsToExclude) {
        Observable bitmapObservable = new b0(new BitmapSubscriber(activity))
        .h(Schedulers.c)
        .d(AndroidSchedulers.a());
        return new v1(bitmapObservable, new CallbackDispatcher3(9, activity, viewsToExclude))
        .d(Schedulers.c)
        .c(new ActivityScreenshotCallback(activity));
    }

    public static HashMap hideViews(final Activity activity, final int[] viewsToExclude) {
        final HashMap hiddenViewsMap = new HashMap();
        // A null activity yields an empty map, and view IDs that match no view are skipped.
        if (activity == null)
            return hiddenViewsMap;

        if (viewsToExclude != null) {
            for (int viewID : viewsToExclude) {
                final View view = activity.findViewById(viewID);
                if (view != null) {
                    // The old visibility is recorded before the view is hidden, keyed by the View
                    // object itself.
                    hiddenViewsMap.put(view, view.getVisibility());
                    view.setVisibility(View.GONE);
                }
            }
        }

        return hiddenViewsMap;
    }

    /**
     * Expects a Pair whose first element is the target Bitmap and whose second is the map returned
     * by hideViews.
     */
    public static void requestPixelCopy(Pair bitmapHashMapPair, Activity activity, ObservableEmitter emitter) {
        final Bitmap bmp = (Bitmap) bitmapHashMapPair.first;
        final HashMap hiddenViewsMap = (HashMap) bitmapHashMapPair.second;

        try {
            // PixelCopy reports later to PixelCopyListener on the handler held by
            // PixelCopyHandlerHolder; this method returns right after making the request.
            PixelCopy.request(activity.getWindow(), bmp, new PixelCopyListener(activity, bmp, emitter, hiddenViewsMap), (Handler) PixelCopyHandlerHolder.handler.getValue());

        } catch (OutOfMemoryError | Exception e) {
            // When the request throws, the listener never runs, so this path itself posts the
            // TaskRunnable for the hidden views map and recycles the bitmap.
            PoolProvider.postTask(new TaskRunnable(hiddenViewsMap, 17));
            if (bmp != null) {
                bmp.recycle();
            }
            NonFatalsLogger.reportNonFatal(0, e.getMessage() != null ? "Something went wrong while capturing " : "", e);
            emitter.onError(e);
        }
    }
}
