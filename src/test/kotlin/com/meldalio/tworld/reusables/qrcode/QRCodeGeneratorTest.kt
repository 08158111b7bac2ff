package com.meldalio.tworld.reusables.qrcode

import android.app.Application
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.client.result.ResultParser
import com.google.zxing.client.result.WifiParsedResult
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QRCodeGeneratorTest {

    @Test
    fun aPasswordWithASemicolonJoinsWithTheWholePassword() {
        val bitmap = runBlocking {
            QRCodeGenerator().generateQRCodeForWiFiDetails("Home;Net", "pa;ss:1", "WPA", 0xFF000000.toInt())
        }!!
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        // a phone's camera reads the code as ZXing does: fields end at an unescaped ';'
        val wifi = ResultParser.parseResult(Result(text, null, null, BarcodeFormat.QR_CODE)) as WifiParsedResult
        assertEquals("Home;Net", wifi.ssid)
        assertEquals("pa;ss:1", wifi.password)
    }
}
