package com.meldalio.tworld.application

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.Window
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * A device's PixelCopy copies the window's last frame and may be asked from any thread; Robolectric's draws the
 * window's views on the calling thread. The bug reporter asks for its step screenshots on a background thread, so the
 * screen's views were measured, laid out and drawn there while the main thread did the same (screens failed now and
 * then in measure/layout). Here the copy is drawn on the main thread, where the device draws its frames, and the
 * listener is told on the given handler. Registered for every test in robolectric.properties.
 */
@Implements(PixelCopy::class)
class ShadowMainThreadPixelCopy {
    companion object {
        @JvmStatic
        @Implementation
        fun request(source: Window, dest: Bitmap, listener: PixelCopy.OnPixelCopyFinishedListener, handler: Handler) =
            request(source, null, dest, listener, handler)

        @JvmStatic
        @Implementation
        fun request(source: Window, srcRect: Rect?, dest: Bitmap, listener: PixelCopy.OnPixelCopyFinishedListener,
                    handler: Handler) {
            Handler(Looper.getMainLooper()).post {
                val canvas = Canvas(dest)
                srcRect?.let { canvas.translate(-it.left.toFloat(), -it.top.toFloat()) }
                source.decorView.draw(canvas)
                handler.post { listener.onPixelCopyFinished(PixelCopy.SUCCESS) }
            }
        }
    }
}
