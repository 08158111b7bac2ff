package com.meldalio.tworld.reusables.qrcode

import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * The opt-in is needed because ImageProxy.image is an experimental CameraX API.
 */
@OptIn(ExperimentalGetImage::class)
class TWBarCodeAnalyser(val callback: (result: Any) -> Unit) : ImageAnalysis.Analyzer {

    // Create a BarcodeScanner and set options for QR Code scanning
    private val scanner = BarcodeScanning.getClient(BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build())

    override fun analyze(imageProxy: ImageProxy) {
        // imageProxy is a reference to the camera frame or output image from the analyzer which needs to be closed or analysis of further frames will be halted.
        // Detect Nullability of mediaImage from imageProxy
        val mediaImage = imageProxy.image ?: return

        // Create a new InputImage from mediaImage
        val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)

        // Process Bitmap to recognize desired barcode format
        val result = scanner.process(image)

        // Add callback event to receive the processing result/error
        result.addOnCompleteListener { task ->
            callback(task)
            // The listener runs on success and on failure, so the frame is released either way.
            // The callback receives the whole Task typed as Any and must cast it and check the
            // outcome.
            imageProxy.close()
        }
    }
}
