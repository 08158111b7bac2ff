/*
 * Bitmap helpers that copy a bitmap, download an image and crop it into a bordered circle, and
 * save a scaled PNG to app storage. The download path keeps one lazily created Coil ImageLoader
 * inside the object and shares it across calls. Creating that loader takes a lock on the object so
 * concurrent callers build it only once.
 */
package com.meldalio.tworld.connect.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.core.graphics.drawable.toBitmap
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.request.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

object BitmapUtils {

    /**
     * Created on the first download and reused after that; it keeps the first caller's context.
     */
    private var imageLoader: ImageLoader? = null

    /**
     * Draws the source onto a new bitmap of the same size. It falls back to ARGB_8888 when the
     * source reports no config.
     */
    fun copyBitmap(bitmap: Bitmap): Bitmap {
        val bmpCopy = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bmpCopy)
        canvas.drawColor(Color.TRANSPARENT)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        return bmpCopy
    }

    /**
     * Runs on the IO dispatcher and returns null when Coil does not report success. Hardware
     * bitmaps are disabled so the result can be drawn onto a software canvas.
     */
    suspend fun getBitmapDescriptorFromUrl(
        context: Context,
        imageURL: String
    ): Bitmap? = withContext(Dispatchers.IO) {
        val request = ImageRequest.Builder(context)
            .data(imageURL)
            .allowHardware(false)
            .build()

        // A null check and assignment under the lock, so two coroutines cannot both build a
        // loader.
        val imageLoader = synchronized(this@BitmapUtils) {
            if (imageLoader == null) {
                imageLoader = ImageLoader.Builder(context).build()
            }
            imageLoader as ImageLoader
        }
        val result: ImageResult = imageLoader.execute(request)

        if (result is SuccessResult) {
            val bitmap = result.drawable.toBitmap()

            val width = bitmap.width
            val height = bitmap.height

            // The radius is half the smaller side. For a 100×80 image this gives 40.
            val minOf = if ((height / 2) > (width / 2)) width / 2 else height / 2

            // The 3 px padding on each side makes room for the 6 px stroke, which is centred on
            // the circle edge and extends 3 px outward. For 100×80 the canvas is 106×86 and the
            // circle is centred at (53, 43).
            val roundedBitmap = Bitmap.createBitmap(width + 6, height + 6, Bitmap.Config.ARGB_8888)
            val paint = Paint()
            paint.isAntiAlias = true

            Canvas(roundedBitmap).apply {
                drawARGB(0, 0, 0, 0)
                paint.style = Paint.Style.FILL
                drawCircle((width / 2 + 3).toFloat(), (height / 2 + 3).toFloat(), minOf.toFloat(), paint)
                // With SRC_IN the image is kept only where the filled circle was drawn, so the
                // corners become transparent.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                drawBitmap(bitmap, 3f, 3f, paint)
                // The xfermode is cleared so the border ring draws normally over the cropped
                // image.
                paint.xfermode = null
                paint.style = Paint.Style.STROKE
                paint.color = -0xff01
                paint.strokeWidth = 6f
                drawCircle((width / 2 + 3).toFloat(), (height / 2 + 3).toFloat(), minOf.toFloat(), paint)
            }

            roundedBitmap
        } else {
            null
        }
    }

    /**
     * Writes to the given name in the activity's files directory, replacing any existing file, and
     * returns the absolute path. A null bitmap still creates an empty file.
     */
    fun saveBitmap(context: Activity?, orgbitmap: Bitmap?, fileName: String): String {
        val file = File(
            context?.filesDir, fileName
        )
        val out = FileOutputStream(file, false)
        var bitmap = orgbitmap
        if (bitmap != null) {
            val maxItemWidth: Int = 128
            val maxItemHeight: Int = 128
            // Upscaling happens when either side is under 128. The factor makes the shorter side
            // exactly 128: 64×100 becomes 128×200, and 200×100 becomes 256×128. Larger images are
            // saved unchanged.
            if (bitmap.width < maxItemWidth || bitmap.height < maxItemHeight) {

                val minDimension = Math.min(bitmap.width, bitmap.height).toFloat()
                val scalingFactor = maxItemWidth.toFloat() / minDimension

                val scaledWidth: Int = (bitmap.width * scalingFactor).toInt()
                val scaledHeight: Int = (bitmap.height * scalingFactor).toInt()

                bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
            }
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, out)
        }

        out.flush()
        out.close()

        return file.absolutePath
    }
}
