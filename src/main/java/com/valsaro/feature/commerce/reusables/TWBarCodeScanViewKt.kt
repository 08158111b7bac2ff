/*
 * Builds a camera barcode-scanning screen in Compose. CameraView binds a back-camera preview and
 * an image-analysis use case to the lifecycle through ProcessCameraProvider. It passes the raw
 * values decoded from each analysed frame to the caller, at most once per throttle window.
 * TWBarCodeScanView stacks that camera view under one of two overlays: a full-width image, or a
 * black layer with a clear window and a focus frame. The window and the frame take their size and
 * vertical offset from the same literals, so the two line up. When CameraView leaves composition,
 * the camera is unbound and the analysis executor is shut down.
 */
package com.valsaro.feature.commerce.reusables

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.internal.utils.SizeUtil
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode
import java.util.concurrent.Executors

@Composable
fun CameraView(
    modifier: Modifier = Modifier,
    optionalThrottleTimeMillis: Long = 500L,
    isFlashOn: Boolean = false,
    onQRCodeScanningSuccess: (List<String?>) -> Unit
) {
    val lensFacing = CameraSelector.LENS_FACING_BACK
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Holds the time of the last delivered result. The analyzer lambda below captures this
    // variable, so its updates persist inside that closure for as long as the remembered analyzer
    // lives.
    var throttleTimeMillis = remember { 0L }
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }
    val cameraSelector: CameraSelector = remember {
        CameraSelector.Builder().requireLensFacing(lensFacing).build()
    }

    // COMPATIBLE mode renders through a TextureView. FILL_CENTER scales the preview to cover the
    // whole view and crops whatever overflows.
    val previewView = remember { PreviewView(context).apply {
        this.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE)
        this.scaleType = PreviewView.ScaleType.FILL_CENTER
    } }

    val preview = remember { Preview.Builder().build().apply {
        setSurfaceProvider(previewView.surfaceProvider)
    } }

    // A single background thread runs the analyzer, so frame processing stays off the main thread;
    // onDispose shuts it down.
    val analysisExecutor = remember { Executors.newSingleThreadExecutor() }

    val imageAnalysis: ImageAnalysis = remember {
        val builder = ImageAnalysis.Builder()
        // Raw analysis option written straight into the builder's config
        builder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        // Requests a 4:3 stream near 1080p, taking the closest larger size first and a smaller one
        // only when no larger size exists.
        builder.setResolutionSelector(
            ResolutionSelector.Builder()
                .setAspectRatioStrategy(AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY)
                .setResolutionStrategy(ResolutionStrategy(SizeUtil.RESOLUTION_1080P, ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER))
                .build()
        )
        builder.build().apply {
            // A failed task gives an empty list rather than an exception. The callback can
            // therefore receive an empty list, and that delivery still restarts the throttle
            // window.
            setAnalyzer(
                analysisExecutor, TWBarCodeAnalyser { task ->
                    val barcodes = (task as Task<List<Barcode>>).takeIf { it.isSuccessful }?.result.orEmpty()
                    // With a 500 ms throttle and the last delivery at 1000, a frame at 1400 is
                    // dropped because 400 < 500, while a frame at 1500 is delivered and becomes
                    // the new mark.
                    if (System.currentTimeMillis() - throttleTimeMillis >= optionalThrottleTimeMillis) {
                        throttleTimeMillis = System.currentTimeMillis()
                        onQRCodeScanningSuccess(barcodes.map { barcode -> barcode.rawValue })
                    }
                }
            )
        }
    }

    // On dispose, the analyzer is detached before its executor is shut down. The executor finishes
    // any queued frame but accepts no new work.
    DisposableEffect(cameraProviderFuture) {
        onDispose {
            // Unbinding waits for the provider future to complete and then runs on the main
            // thread; runCatching discards any error thrown by get() or unbindAll().
            cameraProviderFuture.addListener({ runCatching { cameraProviderFuture.get().unbindAll() } }, ContextCompat.getMainExecutor(context))
            imageAnalysis.clearAnalyzer()
            analysisExecutor.shutdown()
        }
    }

    // update runs once the view is created and again on later recompositions, so a changed
    // isFlashOn is applied by rebinding the camera and setting the torch again.
    AndroidView(
        factory = { previewView },
        modifier = modifier,
        update = {
            cameraProviderFuture.addListener({
            try {
                // Unbinding first means a repeated update does not bind the same use cases twice.
                // get() is only called once the provider future has completed.
                cameraProviderFuture.get().unbindAll()
                // Binding ties the camera to lifecycleOwner, so it stops and resumes with that
                // owner; the returned camera's control switches the torch.
                cameraProviderFuture.get().bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector,
                    preview,
                    imageAnalysis
                ).cameraControl.enableTorch(isFlashOn)
            } catch (e: IllegalStateException) {
                e.message
            }
            }, ContextCompat.getMainExecutor(context))
        }
    )
}

/**
 * Draws the scan frame, a line sweeping up and down inside it, and a caption at the bottom. The
 * top spacer and the box size use the same literals that TransparentClipView receives, so the
 * frame sits over the clear window when both fill the same area.
 */
@Composable
fun FocusView(
    modifier: Modifier = Modifier,
    scannerBottomText: String?,
) {
    val localValues = LocalTWValues.current
    val darkBorderThick = LocalTWTheme.current.currentColours.darkBorderThick
    val accentBorderThick = LocalTWTheme.current.currentColours.darkBorderThick
    val literals = LocalTWValues.current.literals

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Pushes the focus box down to the transparent clip area
        Spacer(modifier = Modifier.height(localValues.literals.transparentClipOffsetY))
        Box(
            modifier = Modifier
                .size(localValues.literals.boxSize)
                .border(
                    width = localValues.literals.borderWidth,
                    color = darkBorderThick.alertBorder,
                    shape = RectangleShape
                )
        ) {
            // The line's y offset moves from animationStartHeight to animationEndHeight over 3000
            // ms at constant speed, then moves back, repeating forever.
            val infiniteTransition = rememberInfiniteTransition("")
            val animatedOffset by infiniteTransition.animateValue(
                initialValue = literals.animationStartHeight,
                targetValue = literals.animationEndHeight,
                typeConverter = Dp.VectorConverter,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 3000, easing = LinearEasing),
                    repeatMode = RepeatMode.Reverse
                ), label = "QRCodeAnimation"
            )
            // The sweeping line is as thick as the frame border and is inset by horizontalPadding
            // on both sides.
            Spacer(
                Modifier
                    .offset(y = animatedOffset)
                    .height(localValues.literals.borderWidth)
                    .fillMaxWidth()
                    .padding(horizontal = localValues.literals.horizontalPadding)
                    .background(accentBorderThick.accentBorderThick)
            )
        }
        // weight(1f) takes all remaining height, pushing the caption to the bottom of the column;
        // a null scannerBottomText is shown as empty text.
        Spacer(modifier = Modifier.weight(1f))
        TWText(
            text = scannerBottomText.orEmpty(),
            color = LocalTWTheme.current.currentColours.darkBorderThick.lightBorder,
            modifier = Modifier
                .padding(horizontal = localValues.paddings.horizontal)
                .padding(bottom = localValues.literals.textBottomPadding),
            style = getOverlineTextStyle(),
            textAlign = TextAlign.Center
        )
    }
}
/**
 * Composable function to display a QR code overlay image with a spacer for additional padding.
 */
@Composable
fun QRCodeOverlay() {
    val literals = LocalTWValues.current.literals

    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Holds the overlay image down from the top of the column by spacerHeight.
        Spacer(modifier = Modifier.height(literals.spacerHeight))
        Image(
            painter = painterResource(id = R.drawable.qr_code_overlay_bg_image),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(1f)
        )
    }
}

/**
 * Children of the Box draw in order, so whichever overlay is chosen covers the camera preview.
 */
@Composable
fun TWBarCodeScanView(
    modifier: Modifier = Modifier,
    optionalThrottleTimeMillis: Long = 500L,
    scannerBottomText: String? = null,
    isIMEIScanning: Boolean = false,
    isFlashOn: Boolean = false,
    onQRCodeScanningSuccess: (List<String?>) -> Unit
) {
    Box(modifier = modifier) {
        CameraView(
            modifier = modifier,
            optionalThrottleTimeMillis = optionalThrottleTimeMillis,
            isFlashOn = isFlashOn,
            onQRCodeScanningSuccess = onQRCodeScanningSuccess
        )
        // IMEI scanning shows only the static overlay image; every other mode shows the dimmed
        // clip with its animated focus frame and caption.
        if (isIMEIScanning) {
            QRCodeOverlay()
        } else {
            val localValues = LocalTWValues.current
            // The window is square, boxSize on each side, and sits at the same vertical offset
            // that FocusView's top spacer uses.
            TransparentClipView(
                modifier = modifier,
                width = localValues.literals.boxSize,
                height = localValues.literals.boxSize,
                offsetY = localValues.literals.transparentClipOffsetY
            )
            FocusView(modifier = modifier, scannerBottomText = scannerBottomText)
        }
    }
}

@Composable
fun TransparentClipView(
    modifier: Modifier,
    width: Dp,
    height: Dp,
    offsetY: Dp
) {
    val density = LocalDensity.current

    // Drawing on the canvas works in pixels, so the dp sizes are converted with the current
    // density first.
    val widthPx = density.run { width.toPx() }
    val offsetYPx = density.run { offsetY.toPx() }
    val heightPx = density.run { height.toPx() }

    // With a 1080 px wide canvas and a 600 px box, the window's left edge is (1080 - 600) / 2 =
    // 240 px, and its top is offsetYPx below the canvas top.
    Canvas(modifier = modifier) {
        val canvas = this.drawContext.canvas.nativeCanvas

        // The offscreen layer lets BlendMode.Clear erase only the black fill drawn into this
        // layer, not pixels drawn beneath the canvas.
        val save = canvas.saveLayer(null, null)

        // Draw background
        drawRect(color = Color.Black)

        // Draw the horizontally centred rectangle
        drawRect(
            color = Color.Transparent,
            topLeft = Offset((size.width - widthPx) / 2f, offsetYPx),
            size = Size(widthPx, heightPx),
            blendMode = BlendMode.Clear
        )

        // Compositing the layer back leaves a transparent hole, through which the camera preview
        // below shows.
        canvas.restoreToCount(save)
    }
}
