package com.meldalio.tworld.reusables.qrcode

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.createBitmap
import androidx.core.graphics.set
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Renders WiFi join codes as 300x300 ARGB bitmaps, with dark modules in three corner areas drawn
 * in the caller's colour.
 */
@Singleton // to ensure only one instance of this class is created.
class QRCodeGenerator @Inject constructor() {
    // Escapes characters that have a special meaning in the WIFI: format
    private fun escapeWifiField(value: String): String =
        value.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,").replace(":", "\\:").replace("\"", "\\\"")
    // Function to generate a QR Code Bitmap for the specified WiFi details
    suspend fun generateQRCodeForWiFiDetails(ssid: String, password: String, wifiType: String, magentaPixelColor: Int): Bitmap? {
        return withContext(Dispatchers.Default) { // Execute off the main thread so that the UI won't be blocked
            val qrSize = 300 // Size of QR code
            // 300 / 3.333333 is about 90.00001, which truncates to 90, so each corner area is
            // 90x90 pixels.
            val markerRadius = (qrSize / 3.333333).toInt() // Side length of each corner marker area
            val blackPixelColor = Color.Black.toArgb() // black color
            val whitePixelColor = Color.White.toArgb() // white color

            // Generate WiFi URL: WIFI:S:<ssid>;T:<type>;P:<password>;;
            val wifiUrl = "WIFI:S:" + escapeWifiField(ssid) + ";T:" + wifiType + ";P:" + escapeWifiField(password) + ";;"

            // Create a QR code writer and encode the URL
            return@withContext try {
                val writer = QRCodeWriter()
                // Both sides are requested as qrSize so the matrix cells line up with the bitmap
                // pixels read in the loop.
                val bitMatrix = writer.encode(wifiUrl, BarcodeFormat.QR_CODE, qrSize, qrSize)

                // Create a new bitmap for pixel manipulation
                val bmp = createBitmap(qrSize, qrSize, Bitmap.Config.ARGB_8888)

                // Calculate start and end coordinates of the right and bottom marker areas
                val markerStart = qrSize - markerRadius
                // With qrSize 300, the right and bottom areas span pixels 210 to 299.
                val markerEnd = qrSize

                // Set pixel color for each pixel based on QRCode location and value
                for (x in 0 until qrSize) {
                    for (y in 0 until qrSize) {
                        // Check pixel location for top-left marker
                        val isTopLeftMarker = (x >= 0 && x < markerRadius) && (y >= 0 && y < markerRadius)
                        // Check pixel location for top-right marker
                        val isTopRightMarker = (x >= markerStart && x < markerEnd) && (y >= 0 && y < markerRadius)
                        // Check pixel location for bottom-left marker
                        val isBottomLeftMarker = (x >= 0 && x < markerRadius) && (y >= markerStart && y < markerEnd)

                        // Dark modules inside a marker area get the magenta color, other dark modules black, light ones white
                        bmp[x, y] = if (bitMatrix[x, y]) {
                            // Only three corners are tested because a QR code has finder patterns
                            // at top-left, top-right and bottom-left.
                            if (isTopLeftMarker || isTopRightMarker || isBottomLeftMarker) magentaPixelColor
                            else blackPixelColor
                        } else {
                            whitePixelColor
                        }
                    }
                }
                bmp
            } catch (e: Exception) {
                // Any failure yields null instead of throwing, so callers must handle a missing
                // bitmap.
                null
            }
        }
    }
}
