/*
 * Shows the back camera's live preview in Compose and switches the torch from isFlashOn. The
 * provider future, selector, PreviewView and Preview use case are remembered, so recompositions
 * reuse them. Each update waits on the future, rebinds the preview to the current lifecycle owner
 * and sets the torch. Disposal unbinds everything once the provider is available.
 */
package com.meldalio.tworld.reusables.camera

import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat

@Composable
fun TWCameraView(modifier: Modifier, isFlashOn: Boolean = false) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // getInstance returns a future, so every use of the provider goes through addListener on the
    // main executor rather than blocking on get().
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }
    
    val cameraSelector = remember {
        CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()
    }
    
    val previewView = remember {
        PreviewView(context).apply {
            implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        }
    }
    
    val preview = remember {
        Preview.Builder().build().also {
            // The preview use case draws into the same PreviewView instance that the AndroidView
            // factory returns.
            it.setSurfaceProvider(previewView.surfaceProvider)
        }
    }
    
    // The key is the remembered future and never changes, so onDispose runs only when this view
    // leaves composition.
    DisposableEffect(cameraProviderFuture) {
        onDispose {
            // runCatching keeps a failed provider future from throwing during disposal.
            cameraProviderFuture.addListener({ runCatching { cameraProviderFuture.get().unbindAll() } }, ContextCompat.getMainExecutor(context))
        }
    }

    AndroidView(
        factory = { previewView },
        modifier = modifier,
        update = {
            cameraProviderFuture.addListener({
            try {
                // The update block runs again whenever isFlashOn changes, so every use case is
                // unbound first and the preview rebound from scratch. get() is only called once
                // the provider is ready.
                cameraProviderFuture.get().unbindAll()
                val camera = cameraProviderFuture.get().bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector,
                    preview
                )
                // Uses the isFlashOn value captured by this update call.
                camera.cameraControl.enableTorch(isFlashOn)
            } catch (e: Exception) {
                // Camera binding failures are ignored.
            }
            }, ContextCompat.getMainExecutor(context))
        },
    )
}
