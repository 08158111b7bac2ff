package com.meldalio.tworld.connect.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toBitmap as toBitmapCompat

import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.FlagsEntity
import com.meldalio.tworld.twcore.utils.BitmapUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MapUtils {
    /**
     * Returns a BitmapDrawable's own bitmap instead of a copy, so drawing into the result also
     * changes the drawable.
     */
    fun Drawable.toBitmap(): Bitmap {
        if (this is BitmapDrawable) {
            val bitmap = bitmap
            if (bitmap != null) {
                return bitmap
            }
        }

        // Drawables without an intrinsic size report -1, and a zero or negative dimension would
        // make createBitmap throw, so they render into 1x1.
        val bitmap = if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
        }

        val canvas = Canvas(bitmap)
        // Overwrites the drawable's bounds as a side effect so they match the new bitmap.
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
        return bitmap
    }


    /**
     * Get a bitmap descriptor from a URL.
     *
     * @param context Context to use for the image loader.
     * @param imageURL URL of the image.
     * @param isTrackerSelected Whether the tracker is selected or not.
     * @param actualWatchStatus Actual watch status of the tracker.
     * @param isConnect Whether the tracker is connected or not.
     * @param badge Badge to overlay on the image.
     * @return Bitmap descriptor of the image.
     */
    suspend fun getBitmapDescriptorFromUrl(
        context: Context,
        imageURL: String?,
        isTrackerSelected: Boolean?,
        actualWatchStatus: FlagsEntity?,
        isConnect: Boolean,
        badge: Drawable?
    ): BitmapDescriptor?  =
        withContext(Dispatchers.IO){
            // Hardware bitmaps cannot be cropped pixel-wise or drawn into a software Canvas, so
            // Coil must decode into ordinary memory.
            val request = ImageRequest.Builder(context)
                .data(imageURL)
                .allowHardware(false)
                .build()

            // One loader is built lazily under the object's lock and shared by both URL functions;
            // it is built from whichever context first reaches here.
            val imageLoader = synchronized(this@MapUtils) {
                imageLoader ?: ImageLoader.Builder(context).build().also { imageLoader = it }
            }

            // A failed load gives null, and the function then returns null instead of a marker.
            val bitmap = (imageLoader.execute(request) as? SuccessResult)?.drawable?.toBitmapCompat()

            val result = if (bitmap != null) {
                // The image is 120x120 here; addCircleBorder grows it to 126x126.
                val resource = cropAndScaleSquare(bitmap, 120)
                // Selection wins over status; magenta marks tracking states, red marks unavailable
                // states, and any other or null status gets white.
                var imgWithCircularBorder = when {
                    isTrackerSelected == true ->
                        addCircleBorder(resource, Color.MAGENTA)
                    actualWatchStatus == FlagsEntity.LIVE_TRACKING -> addCircleBorder(resource,
                        Color.MAGENTA
                    )
                    actualWatchStatus == FlagsEntity.MOTION_LOCK_ACTIVATION -> addCircleBorder(resource,
                        Color.MAGENTA
                    )
                    actualWatchStatus == FlagsEntity.OFFLINE -> addCircleBorder(
                        resource,
                        Color.RED
                    )
                    actualWatchStatus == FlagsEntity.OUT_OF_BATTERY -> addCircleBorder(
                        resource,
                        Color.RED
                    )
                    actualWatchStatus == FlagsEntity.TURNED_OFF -> addCircleBorder(
                        resource,
                        Color.RED
                    )
                    actualWatchStatus == FlagsEntity.OVER_HEATED -> addCircleBorder(
                        resource,
                        Color.RED
                    )
                    else -> addCircleBorder(resource, Color.WHITE)
                }

                // The badge is drawn only when connected; otherwise a given badge is ignored.
                if (isConnect && badge != null) {
                    imgWithCircularBorder = BitmapUtil.overlayBadge(imgWithCircularBorder, badge, 1.0f)
                }

                BitmapDescriptorFactory.fromBitmap(imgWithCircularBorder)
            } else {
                null
            }
            result
        }

    /**
     * Get a bitmap descriptor from a resource.
     *
     * @param resId Resource ID of the image.
     * @param context Context to use for the image loader.
     * @return Bitmap descriptor of the image.
     */
    fun getBitmapDescriptorFromResource(
        resId: Int,
        context: Context
    ): BitmapDescriptor? {
        val drawable = ContextCompat.getDrawable(context, resId) ?: return null
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        // Drawables without an intrinsic size report -1 here, which makes createBitmap throw.
        val bitmap = createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight)
        val canvas = Canvas(bitmap)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }


    /**
     * Get a bitmap descriptor from a drive image.
     *
     * @param context      Context to use for the image loader.
     * @param imgUrl       Drive image to use for the image loader.
     * @param icon         Drawable resource to use for the image loader.
     * @param isConnect    Whether the image is connected or not.
     * @param badge        Drawable to overlay on the image.
     * @param isDriveSelected Whether the drive is selected or not.
     * @return Bitmap descriptor of the image.
     */

    suspend fun getDriveBitmap(
        context: Context,
        imgUrl: String? = null,
        @DrawableRes icon: Int? = null,
        isConnect: Boolean = false,
        badge: Drawable? = null,
        @ColorInt borderColor: Int,
        @ColorInt backgroundColor: Int,
        isDriveSelected: Boolean
    ): BitmapDescriptor? =
        withContext(Dispatchers.IO) {


            if (imgUrl == null) {
                // Without a URL the icon is required; with neither, no descriptor is produced.
                icon ?: return@withContext null
                // decodeResource returns null for non-raster resources such as vectors, so those
                // are rendered from their drawable instead.
                val drawable = BitmapFactory.decodeResource(context.resources, icon)
                    ?: ContextCompat.getDrawable(context, icon)?.toBitmapCompat()
                    ?: return@withContext null
                val size = 140
                val resource = cropAndScaleSquare(drawable, size)
                val imgWithCircularBackground = resource?.let {
                    var bitmap = resource
                    if (isConnect && badge != null) {
                        // Local icons use a badge scale of 1.5, URL images use 1.0.
                        bitmap = BitmapUtil.overlayBadge(resource, badge, 1.5f)
                    }
                    bitmap
                }
                return@withContext imgWithCircularBackground?.let {
                    BitmapDescriptorFactory.fromBitmap(
                        it
                    )
                }
            }


            val request = ImageRequest.Builder(context)
                .data(imgUrl)
                .allowHardware(false)
                .build()

            val imageLoader = synchronized(this@MapUtils) {
                imageLoader ?: ImageLoader.Builder(context).build().also { imageLoader = it }
            }

            val result = (imageLoader.execute(request) as? SuccessResult)?.drawable?.toBitmapCompat()
            result?.let { bitmap ->
                        val size = if (isDriveSelected) 98 else 90
                        val squareCroppedBitmap = cropAndScaleSquare(bitmap,size)

                         if (squareCroppedBitmap != null)  {
                            // Dynamically adjust background size based on image dimensions
                            val bgWidth = squareCroppedBitmap.width + 15
                            // For size 98: background 113, bitmap 117 with a 2 px margin each
                            // side, circle centered at 58 with radius 56; for size 90 these are
                            // 105, 109, 54 and 52.
                            val bgHeight = squareCroppedBitmap.height + 15
                            val radius =
                                minOf(bgWidth / 2, bgHeight / 2)   // Circle radius

                            // Create a background bitmap
                            val backgroundBitmap =
                                createBitmap(bgWidth + 4, bgHeight + 4)
                            val canvas = Canvas(backgroundBitmap)

                            // Paint for background
                            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                                color = backgroundColor
                            }

                            // Draw background circle
                            canvas.drawCircle(
                                (bgWidth / 2 + 2).toFloat(),
                                (bgHeight / 2 + 2).toFloat(),
                                radius.toFloat(),
                                paint
                            )

                            // Draw the cropped bitmap inside the circle with padding
                            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                            // For size 98 the image spans 12 to 110 inside the 117 px bitmap.
                            canvas.drawBitmap(
                                squareCroppedBitmap,
                                12f,  // 12px padding from left
                                12f,  // 12px padding from top
                                paint
                            )
                            paint.xfermode = null // Reset xfermode

                            // Add circular border
                            val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                                color = borderColor
                                style = Paint.Style.STROKE
                                // The stroke is centered on the radius, so its outer edge reaches
                                // 58 + 56 + 2 = 116, the last pixel of the 117 px bitmap.
                                strokeWidth = 4f
                            }
                            canvas.drawCircle(
                                (bgWidth / 2 + 2).toFloat(),
                                (bgHeight / 2 + 2).toFloat(),
                                radius.toFloat(),
                            borderPaint
                            )

                            var finalBitmap = backgroundBitmap

                            // Add badge if required
                            if (isConnect && badge != null) {
                                finalBitmap =
                                    BitmapUtil.overlayBadge(finalBitmap, badge, 1.0f)
                            }

                            BitmapDescriptorFactory.fromBitmap(finalBitmap)
             } else null
        }
    }


    /**
     * Add a circular border to a bitmap.
     *
     * @param bitmap Bitmap to add the border to.
     * @param color  Color of the border.
     * @return Bitmap with the added border.
     */
    fun addCircleBorder(bitmap: Bitmap, color: Int): Bitmap {
        // The output is 6 px larger in each dimension, leaving a 3 px margin on every side for the
        // stroke.
        val width: Int = bitmap.width
        val height: Int = bitmap.height
        // For non-square input the circle uses the shorter side, so the longer side is clipped.
        val radius = minOf(height / 2, width / 2)
        val canvas: Bitmap = createBitmap(width + 6, height + 6)
        val paint = Paint().apply {
            isAntiAlias = true
        }
        with(Canvas(canvas)) {
            drawARGB(0, 0, 0, 0)
            paint.style = Paint.Style.FILL
            // This filled circle is the mask: SRC_IN keeps bitmap pixels only where it was drawn,
            // so the fill color does not matter.
            drawCircle((width / 2 + 3).toFloat(), (height / 2 + 3).toFloat(), radius.toFloat(), paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            drawBitmap(bitmap, 3f, 3f, paint)
            paint.xfermode = null
            paint.style = Paint.Style.STROKE
            paint.color = color
            // The 6 px stroke straddles the radius by 3 px each way; for a 120 px input (radius
            // 60, center 63) it reaches the bitmap edge.
            paint.strokeWidth = 6f
            drawCircle((width / 2 + 3).toFloat(), (height / 2 + 3).toFloat(), radius.toFloat(), paint)
        }
        return canvas
    }

    private var imageLoader: ImageLoader? = null

    /**
     * The bitmap must be non-null; null throws NullPointerException. The result is always size x
     * size, e.g. 200x100 is cropped to 100x100 at x=50, then scaled to 120x120 for size 120.
     */
    fun cropAndScaleSquare(bitmap: Bitmap?, size: Int): Bitmap {
        // Step 1: Crop the image to a 1:1 aspect ratio
        val squareBitmap = if (bitmap!!.width >= bitmap.height) {
            Bitmap.createBitmap(bitmap, bitmap.width / 2 - bitmap.height / 2, 0, bitmap.height, bitmap.height)
        } else {
            Bitmap.createBitmap(bitmap, 0, bitmap.height / 2 - bitmap.width / 2, bitmap.width, bitmap.width)
        }

        // Step 2: Scale the cropped image while maintaining aspect ratio
        val width = squareBitmap.width
        val height = squareBitmap.height

        // Scale the image such that the longer side becomes [size] pixels
        val newWidth: Int
        val newHeight: Int
        // After the square crop width equals height, so only the else branch runs and both sides
        // become size.
        if (width > height) {
            newWidth = size
            newHeight = height * size / width
        } else {
            newHeight = size
            newWidth = width * size / height
        }
        // With filter false, scaling uses nearest-neighbor sampling without smoothing.
        return Bitmap.createScaledBitmap(squareBitmap, newWidth, newHeight, false)
    }

}
