/*
 * Shows an image loaded through Coil's AsyncImage, with optional clipping, border, aspect ratio,
 * tint and alpha. Every model, including the placeholder and error drawables, goes through
 * buildImageRequest. That function either wraps the model in a request whose hardware-bitmap flag
 * follows the quarara state, or checks a caller-built request and throws QuararaException if it
 * allows hardware bitmaps during a session.
 */
package com.meldalio.tworld.reusables.images

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valsaro.feature.cobrowseinterface.LocalQuararaActive

@Composable
fun NetworkImage(
    modifier: Modifier = Modifier,
    imageUrl: Any?,
    @DrawableRes placeHolder: Int = R.drawable.illustration_placeholder,
    @DrawableRes errorPlaceholder: Int = R.drawable.illustration_placeholder,
    contentScale: ContentScale = ContentScale.Crop,
    aspectRatio: Float? = null,
    makeCircular: Boolean = false,
    cornerRadius: Dp = 0.dp,
    showBorder: Boolean = false,
    borderWidth: Dp = 1.dp,
    borderColor: Color = Color.Unspecified,
    contentDescription: String? = null,
    tint: Color? = null,
    alpha: Float = DefaultAlpha,
    crossfade: Boolean = false
) {
    // A null tint leaves colorFilter null, so the image draws unfiltered.
    var colorFilter: ColorFilter? = null
    tint?.let {
        colorFilter = ColorFilter.tint(it)
    }
    var newModifier = modifier
    var shape = RoundedCornerShape(0.dp)
    // makeCircular takes precedence over cornerRadius, and a radius of 0.dp or less skips clipping
    // but keeps the plain rectangle shape for any border.
    if (makeCircular) {
        shape = CircleShape
        newModifier = modifier.clip(shape)
    } else if (cornerRadius > 0.dp) {
        shape = RoundedCornerShape(cornerRadius)
        newModifier = modifier.clip(shape)
    }
    if (showBorder) {
        // The padding comes after the border, so a 1.dp border insets the image by 1.dp on every
        // side instead of drawing over it.
        newModifier = newModifier.border(BorderStroke(borderWidth, borderColor), shape).padding(borderWidth)
    }
    if (aspectRatio != null) {
        newModifier = newModifier.aspectRatio(aspectRatio)
    }
    AsyncImage(
    model = buildImageRequest(imageUrl, crossfade),
    contentDescription = contentDescription,
    modifier = newModifier,
    placeholder =  networkImagePainter(placeHolder),
    error = networkImagePainter(errorPlaceholder),
    contentScale = contentScale,
    colorFilter = colorFilter,
    alpha = alpha
)
}
/**
 * The hardware flag is read once, when the builder is created during composition, not when the
 * image later loads.
 */
@Composable
internal fun createRequestBuilder(context: Context): ImageRequest.Builder {
    // Hardware bitmaps are disabled while a quarara session is active
    return ImageRequest.Builder(context).apply {
        allowHardware(!LocalQuararaActive.isQuararaActive())
    }
}
@Composable
internal fun buildImageRequest(model: Any?, crossfade: Boolean = false): ImageRequest {
    // A caller-built request is returned unchanged. It is rejected, not rewritten, if it allows
    // hardware bitmaps while quarara is active.
    if (model is ImageRequest) {
        if(model.allowHardware && LocalQuararaActive.isQuararaActive()){
            throw QuararaException("Hardware image rendering is not permitted during quarara session")
        }
        return model
    }
    // Any other model is wrapped so its hardware flag follows the quarara state.
    val context = LocalContext.current
    // The crossfade argument only reaches wrapped models, because a prebuilt ImageRequest keeps
    // its own setting.
    return createRequestBuilder(context).apply {
        data(model)
        crossfade(crossfade)
    }.build()
}
