package com.instabug.library.sessionreplay.bitmap

import android.graphics.Bitmap

internal class BitmapDownscaler : BitmapProcessor {

    private val minSize = 400

    override fun transform(bitmap: Bitmap): Bitmap {
        val (width, height) = Pair(bitmap.width, bitmap.height)
        var newWidth = width * 0.25
        var newHeight = height * 0.25
        // If a quarter of either side is below the min size, scale so the smaller side equals the min size
        if (newWidth < minSize || newHeight < minSize) {
            // For 1080x1920, the quarter size is 270x480. Since 270 < 400, scale = 400/1080, which
            // gives 400x711 after truncation.
            val scale = minSize.toDouble() / (if (width > height) height else width)
            newWidth = width * scale
            newHeight = height * scale
        }
        val (scaledWidth, scaledHeight) = Pair(newWidth.toInt(), newHeight.toInt())
        return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
    }
}
