package com.meldalio.tworld.application

import android.graphics.Point
import android.graphics.Rect
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for ML Kit's barcode scanner, whose detector is a native library this host lacks: beneath
 * BarcodeScanning.getClient the client reads the codes of the formats asked for from the camera frame it is given
 * (InputImage.fromMediaImage: the frame's luminance plane) with ZXing's readers, and answers in ML Kit's own classes: a
 * Task of the Barcodes read (their raw value, format, box and corners), empty when the frame shows none. Registered in
 * robolectric.properties (ShadowCameraCaptureSession gives the frames).
 */
@Implements(BarcodeScanning::class)
class ShadowBarcodeScanning {
    companion object {
        private val formats = mapOf(Barcode.FORMAT_CODE_128 to BarcodeFormat.CODE_128, Barcode.FORMAT_CODE_39 to BarcodeFormat.CODE_39,
            Barcode.FORMAT_CODE_93 to BarcodeFormat.CODE_93, Barcode.FORMAT_CODABAR to BarcodeFormat.CODABAR,
            Barcode.FORMAT_DATA_MATRIX to BarcodeFormat.DATA_MATRIX, Barcode.FORMAT_EAN_13 to BarcodeFormat.EAN_13,
            Barcode.FORMAT_EAN_8 to BarcodeFormat.EAN_8, Barcode.FORMAT_ITF to BarcodeFormat.ITF, Barcode.FORMAT_QR_CODE to BarcodeFormat.QR_CODE,
            Barcode.FORMAT_UPC_A to BarcodeFormat.UPC_A, Barcode.FORMAT_UPC_E to BarcodeFormat.UPC_E,
            Barcode.FORMAT_PDF417 to BarcodeFormat.PDF_417, Barcode.FORMAT_AZTEC to BarcodeFormat.AZTEC)

        @JvmStatic
        @Implementation
        fun getClient(): BarcodeScanner = client(Barcode.FORMAT_ALL_FORMATS)

        @JvmStatic
        @Implementation
        fun getClient(options: BarcodeScannerOptions): BarcodeScanner = client(options.zza())

        private fun client(asked: Int): BarcodeScanner {
            val wanted = formats.filterKeys { asked == Barcode.FORMAT_ALL_FORMATS || asked and it != 0 }
            return Proxy.newProxyInstance(BarcodeScanner::class.java.classLoader, arrayOf(BarcodeScanner::class.java)) { _, method, args ->
                when (method.name) {
                    "process" -> Tasks.forResult(read(args[0] as InputImage, wanted))
                    "close" -> null
                    "hashCode" -> System.identityHashCode(this)
                    "toString" -> "barcode scanner stand-in"
                    else -> throw UnsupportedOperationException(method.name)
                }
            } as BarcodeScanner
        }

        private fun read(image: InputImage, wanted: Map<Int, BarcodeFormat>): List<Barcode> {
            val frame = requireNotNull(image.mediaImage) { "only camera frames are read" }
            val luma = frame.planes[0]
            val bytes = ByteArray(luma.buffer.capacity()).also { luma.buffer.duplicate().apply { rewind() }.get(it) }
            val source = PlanarYUVLuminanceSource(bytes, luma.rowStride, frame.height, 0, 0, frame.width, frame.height, false)
            val hints = mapOf(DecodeHintType.POSSIBLE_FORMATS to wanted.values.toList(), DecodeHintType.TRY_HARDER to true)
            val results = try {
                GenericMultipleBarcodeReader(MultiFormatReader()).decodeMultiple(BinaryBitmap(HybridBinarizer(source)), hints)
            } catch (e: NotFoundException) {
                emptyArray()
            }
            return results.map { result -> Barcode(source(result, wanted.entries.first { it.value == result.barcodeFormat }.key)) }
        }

        private fun source(result: Result, format: Int): BarcodeSource = object : BarcodeSource {
            private val corners = result.resultPoints.orEmpty().map { Point(it.x.toInt(), it.y.toInt()) }

            override fun getFormat() = format
            override fun getValueType() = Barcode.TYPE_TEXT
            override fun getBoundingBox() = Rect(corners.minOf { it.x }, corners.minOf { it.y }, corners.maxOf { it.x }, corners.maxOf { it.y })
            override fun getCornerPoints() = corners.map { Point(it) }.toTypedArray()
            override fun getRawValue(): String = result.text
            override fun getDisplayValue(): String = result.text
            override fun getRawBytes(): ByteArray? = result.rawBytes
            override fun getCalendarEvent() = null
            override fun getContactInfo() = null
            override fun getDriverLicense() = null
            override fun getEmail() = null
            override fun getGeoPoint() = null
            override fun getPhone() = null
            override fun getSms() = null
            override fun getUrl() = null
            override fun getWifi() = null
        }
    }
}
