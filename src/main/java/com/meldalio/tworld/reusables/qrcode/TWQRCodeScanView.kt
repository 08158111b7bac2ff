package com.meldalio.tworld.reusables.qrcode

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode
import com.meldalio.tworld.reusables.texts.TWText

/**
 * Shows the back camera and reports the raw values of the QR codes it reads, frame by frame, while
 * enableScanning is true. placeholderText is drawn over the preview; description is read by
 * screen readers.
 */
@Composable
fun TWQRCodeScanView(
    onScanResult: (List<String>) -> Unit,
    modifier: Modifier = Modifier,
    enableScanning: Boolean = true,
    placeholderText: String? = null,
    description: String? = null,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val currentOnScanResult by rememberUpdatedState(onScanResult)
    val currentEnableScanning by rememberUpdatedState(enableScanning)
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }
    val previewView = remember {
        PreviewView(context).apply {
            implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        }
    }
    val analysis = remember {
        ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .also {
                it.setAnalyzer(ContextCompat.getMainExecutor(context), TWBarCodeAnalyser { result ->
                    // The analyser hands over the scanner's whole task; only a successful one
                    // with at least one readable code is reported.
                    @Suppress("UNCHECKED_CAST")
                    val task = result as? Task<List<Barcode>> ?: return@TWBarCodeAnalyser
                    if (currentEnableScanning && task.isSuccessful) {
                        val values = task.result.orEmpty().mapNotNull { barcode -> barcode.rawValue }
                        if (values.isNotEmpty()) {
                            currentOnScanResult(values)
                        }
                    }
                })
            }
    }

    // The binding waits for the provider, so the release waits for it too and runs after it; a
    // provider that failed to start has nothing to release.
    DisposableEffect(cameraProviderFuture) {
        onDispose {
            cameraProviderFuture.addListener({ runCatching { cameraProviderFuture.get().unbindAll() } }, ContextCompat.getMainExecutor(context))
        }
    }

    Box(
        modifier = modifier.semantics {
            description?.let { contentDescription = it }
        },
        contentAlignment = Alignment.Center
    ) {
        AndroidView(
            factory = { previewView },
            modifier = Modifier.fillMaxSize(),
            update = {
                cameraProviderFuture.addListener({
                try {
                    val preview = Preview.Builder().build().also {
                        it.setSurfaceProvider(previewView.surfaceProvider)
                    }
                    cameraProviderFuture.get().unbindAll()
                    cameraProviderFuture.get().bindToLifecycle(
                        lifecycleOwner,
                        CameraSelector.DEFAULT_BACK_CAMERA,
                        preview,
                        analysis
                    )
                } catch (e: Exception) {
                    // Camera binding failures are ignored, as in TWCameraView.
                }
                }, ContextCompat.getMainExecutor(context))
            },
        )
        placeholderText?.let {
            TWText(text = it)
        }
    }
}
