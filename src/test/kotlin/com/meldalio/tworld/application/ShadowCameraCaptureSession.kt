package com.meldalio.tworld.application

import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession.CaptureCallback
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.impl.CameraCaptureSessionImpl
import android.hardware.camera2.params.StreamConfiguration
import android.hardware.camera2.params.StreamConfigurationDuration
import android.hardware.camera2.params.StreamConfigurationMap
import android.media.Image
import android.media.ImageReader
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Range
import android.view.Surface
import android.view.TextureView
import androidx.camera.view.PreviewView
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.WeakHashMap
import java.util.concurrent.Executor
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.GraphicsShadowPicker
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.shadows.ShadowNativeImageReader
import org.robolectric.shadows.ShadowNativeSurface
import org.robolectric.shadows.ShadowSurface
import org.robolectric.shadows.ShadowTextureView
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Stand-in for the phone's back camera (this host lists none): [install] gives the walk's phone a back camera in the
 * camera service (Robolectric's camera2 device, whose characteristics CameraX reads: a 4:3 sensor of 1280x960 with YUV,
 * preview and JPEG streams); while a capture session repeats a request, the camera's sensor sends a frame of what it
 * is pointed at ([pointAt]: a QR code or a Code 128 barcode of a text, drawn with ZXing's encoder on a white card, or
 * nothing) to each of the request's image readers, ten a second of the device's clock, as a camera fills the readers'
 * buffers (a reader holding all its images gets none until one is closed). ShadowCameraImageReader holds the frames:
 * the YUV images that the readers' acquire calls hand on. Registered in robolectric.properties.
 */
@Implements(value = CameraCaptureSessionImpl::class, isInAndroidSdk = false)
class ShadowCameraCaptureSession : ShadowCameraCaptureSessionImpl() {
    @RealObject private lateinit var session: CameraCaptureSessionImpl

    @Implementation
    override fun setRepeatingRequest(request: CaptureRequest, callback: CaptureCallback?, handler: Handler?): Int = repeat(request)

    @Implementation
    override fun setSingleRepeatingRequest(request: CaptureRequest, executor: Executor?, callback: CaptureCallback?): Int = repeat(request)

    @Implementation
    protected fun stopRepeating() = stop(session)

    @Implementation
    protected fun abortCaptures() = stop(session)

    @Implementation
    override fun close() {
        stop(session)
        super.close()
    }

    private fun repeat(request: CaptureRequest): Int {
        stop(session)
        streaming = session
        targets = request.targets.toList()
        handler.postDelayed(sensor, FRAME_MS)
        return 1
    }

    companion object {
        private const val FRAME_MS = 100L
        private val handler by lazy { Handler(Looper.getMainLooper()) }
        private var streaming: CameraCaptureSessionImpl? = null
        private var targets = listOf<Surface>()
        private var scene: Scene? = null
        private val frames = mutableMapOf<Pair<Scene?, Int>, ByteArray>()

        private data class Scene(val text: String, val format: BarcodeFormat)

        private val sensor: Runnable = object : Runnable {
            override fun run() {
                targets.forEach { surface -> ShadowCameraImageReader.of(surface)?.expose { width, height -> luma(width, height) } }
                handler.postDelayed(this, FRAME_MS)
            }
        }

        private fun stop(session: CameraCaptureSessionImpl) {
            if (streaming !== session) return
            handler.removeCallbacks(sensor)
            streaming = null
            targets = emptyList()
        }

        /**
         * The walk's phone has a back camera, pointed at nothing: the camera service lists it with its characteristics,
         * and the package manager reports the feature, as a phone's does.
         */
        fun install() {
            streaming?.let { stop(it) }
            scene = null
            frames.clear()
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
            val sizes = listOf(1280 to 960, 1280 to 720, 640 to 480, 320 to 240)
            // the camera service's own formats: preview (implementation defined), YUV_420_888 and JPEG (blob)
            val formats = listOf(0x22, ImageFormat.YUV_420_888, 0x21)
            val configurations = formats.flatMap { f -> sizes.map { (w, h) -> StreamConfiguration(f, w, h, false) } }.toTypedArray()
            val durations = formats.flatMap { f -> sizes.map { (w, h) -> StreamConfigurationDuration(f, w, h, 33_333_333L) } }.toTypedArray()
            val stalls = formats.flatMap { f -> sizes.map { (w, h) -> StreamConfigurationDuration(f, w, h, if (f == 0x21) 33_333_333L else 0L) } }.toTypedArray()
            val map = StreamConfigurationMap(configurations, durations, stalls, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, false, true)
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            Shadow.extract<ShadowCameraCharacteristics>(characteristics).apply {
                set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
                set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
                set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                    intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
                set(CameraCharacteristics.SENSOR_ORIENTATION, 0)
                set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map)
                set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 1280, 960))
                set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f)
                set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
                set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, arrayOf(Range(15, 30), Range(30, 30)))
            }
            shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
        }

        /**
         * The camera is pointed at a code of [text] (a QR code, or with `code128:` before it a Code 128 barcode), or at
         * nothing when [text] is null.
         */
        fun pointAt(text: String?) {
            scene = text?.let {
                if (it.startsWith("code128:")) Scene(it.removePrefix("code128:"), BarcodeFormat.CODE_128) else Scene(it, BarcodeFormat.QR_CODE)
            }
        }

        /** The frame's luminance: a grey room with, if the camera is pointed at one, the code on a white card in its middle. */
        private fun luma(width: Int, height: Int): ByteArray = frames.getOrPut(scene to width * 100_000 + height) {
            val y = ByteArray(width * height) { 0x60 }
            val code = scene ?: return@getOrPut y
            val (w, h) = if (code.format == BarcodeFormat.QR_CODE) minOf(width, height) * 3 / 5 to minOf(width, height) * 3 / 5
                else width * 4 / 5 to height / 3
            val matrix = MultiFormatWriter().encode(code.text, code.format, w, h)
            val left = (width - w) / 2
            val top = (height - h) / 2
            for (row in 0 until h) for (column in 0 until w) {
                y[(top + row) * width + left + column] = if (matrix[column, row]) 0 else 0xFF.toByte()
            }
            y
        }

    }
}

/**
 * The images of the back camera's frames (ShadowCameraCaptureSession), as the image reader that a capture session
 * fills hands them on: on a device the camera writes its YUV frames into the reader's buffers; here (the host's image
 * reader takes no YUV buffers) the reader holds the frame it was sent and tells its listener, as the native reader
 * does, and its acquire calls hand that frame on as a YUV_420_888 image. Other readers work as Robolectric's do.
 */
@Implements(value = ImageReader::class, isInAndroidSdk = false, shadowPicker = ShadowCameraImageReader.Picker::class,
    callNativeMethodsByDefault = true, minSdk = Build.VERSION_CODES.Q)
class ShadowCameraImageReader : ShadowNativeImageReader() {
    @RealObject private lateinit var reader: ImageReader
    private var pending: Image? = null
    private var open = 0

    @Implementation
    override fun getSurface(): Surface = super.getSurface().also { readers[it] = WeakReference(reader) }

    @Implementation
    protected fun acquireLatestImage(): Image? = take() ?: reflector(ImageReaderDirect::class.java, reader).acquireLatestImage()

    @Implementation
    protected fun acquireNextImage(): Image? = take() ?: reflector(ImageReaderDirect::class.java, reader).acquireNextImage()

    @Synchronized
    private fun take(): Image? = pending?.also { pending = null; open++ }

    /** A frame reaches the reader, unless all its images are held; its listener is told. */
    fun expose(luma: (Int, Int) -> ByteArray) {
        synchronized(this) {
            if (open + 1 > reader.maxImages) return
            pending = Frame(reader.width, reader.height, luma(reader.width, reader.height), SystemClock.elapsedRealtimeNanos())
        }
        ReflectionHelpers.callStaticMethod<Unit>(ImageReader::class.java, "postEventFromNative",
            ReflectionHelpers.ClassParameter(Any::class.java, WeakReference(reader)))
    }

    private inner class Frame(private val width: Int, private val height: Int, private val y: ByteArray, private val time: Long) : Image() {
        private val planes = arrayOf<Plane>(plane(ByteBuffer.wrap(y), width), plane(chroma(), width / 2), plane(chroma(), width / 2))

        init { mIsImageValid = true }

        private fun chroma() = ByteBuffer.wrap(ByteArray(width / 2 * (height / 2)) { 0x80.toByte() })

        private fun plane(buffer: ByteBuffer, rowStride: Int) = object : Plane() {
            override fun getRowStride() = rowStride
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = buffer
        }

        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getWidth() = width
        override fun getHeight() = height
        override fun getTimestamp() = time
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Plane> = planes.clone()

        override fun close() {
            if (!mIsImageValid) return
            mIsImageValid = false
            synchronized(this@ShadowCameraImageReader) { open-- }
        }
    }

    @ForType(ImageReader::class)
    interface ImageReaderDirect {
        @Direct fun acquireLatestImage(): Image?
        @Direct fun acquireNextImage(): Image?
    }

    class Picker : GraphicsShadowPicker<Any>(ShadowImageReader::class.java, ShadowCameraImageReader::class.java) {
        override fun getMinApiLevel() = Build.VERSION_CODES.Q
    }

    companion object {
        private val readers = WeakHashMap<Surface, WeakReference<ImageReader>>()

        fun of(surface: Surface): ShadowCameraImageReader? =
            readers[surface]?.get()?.let { Shadow.extract<Any>(it) as? ShadowCameraImageReader }
    }
}

/**
 * The camera's preview: on a device a TextureView is a hardware layer whose first draw gives it its SurfaceTexture, a
 * GL texture, and tells its listener (CameraX's preview then hands the camera a surface of it); the walk's windows
 * draw in software, where a TextureView gets none, and the camera's session, which waits for the preview's surface,
 * never opened. Here the first draw of a camera preview's TextureView (PreviewView's), once attached and laid out,
 * gives it a SurfaceTexture and tells its listener, as the hardware draw does; a Surface made of that texture is valid
 * until released (ShadowCameraPreviewSurface), as a GL texture's is. Nothing is drawn of the frames.
 */
@Implements(TextureView::class)
class ShadowCameraPreviewTextureView : ShadowTextureView() {
    @RealObject private lateinit var view: TextureView

    @Implementation
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (view.parent !is PreviewView || ReflectionHelpers.getField<SurfaceTexture?>(view, "mSurface") != null ||
            !view.isAttachedToWindow || view.width <= 0 || view.height <= 0) return
        val texture = SurfaceTexture(false)
        textures[texture] = true
        ReflectionHelpers.setField(view, "mSurface", texture)
        view.surfaceTextureListener?.onSurfaceTextureAvailable(texture, view.width, view.height)
    }

    companion object {
        val textures = WeakHashMap<SurfaceTexture, Boolean>()
    }
}

/** The surfaces of the camera preview's textures (ShadowCameraPreviewTextureView), valid until released. */
@Implements(value = Surface::class, shadowPicker = ShadowCameraPreviewSurface.Picker::class, isInAndroidSdk = false)
class ShadowCameraPreviewSurface : ShadowNativeSurface() {
    @RealObject private lateinit var surface: Surface
    private var preview = false

    @Implementation
    protected fun __constructor__(texture: SurfaceTexture) {
        reflector(SurfaceDirect::class.java, surface).__constructor__(texture)
        preview = ShadowCameraPreviewTextureView.textures[texture] == true
    }

    @Implementation
    protected fun isValid(): Boolean = preview || reflector(SurfaceDirect::class.java, surface).isValid()

    @Implementation
    override fun release() {
        preview = false
        super.release()
    }

    @ForType(Surface::class)
    interface SurfaceDirect {
        @Direct fun __constructor__(texture: SurfaceTexture)
        @Direct fun isValid(): Boolean
    }

    class Picker : GraphicsShadowPicker<Any>(ShadowSurface::class.java, ShadowCameraPreviewSurface::class.java)
}
