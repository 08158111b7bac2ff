/*
 * Runs a CameraX frame analyzer that turns each camera frame into an ML Kit input image and scans
 * it for Code 128 barcodes only. The scan runs asynchronously. When the task completes, whether it
 * succeeded or failed, the task itself is passed to onResult and the frame is closed.
 */
package com.valsaro.feature.commerce.reusables

import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

@OptIn(markerClass = [ExperimentalGetImage::class])
class TWBarCodeAnalyser internal constructor(
    private val onResult: (imageProxy: Any) -> Unit
) : ImageAnalysis.Analyzer {
    private val scanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_CODE_128).build()
    )

    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            // Passing the frame's rotation lets the scanner read the image in its upright
            // orientation rather than as the raw sensor buffer.
            val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)

            scanner.process(image)
                .addOnCompleteListener {
                    // hand the completed task to the callback, then release the frame
                    onResult(it)
                    imageProxy.close()
                }
        }
    }
}
