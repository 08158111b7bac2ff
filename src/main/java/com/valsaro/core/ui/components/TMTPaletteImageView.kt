/*
 * Shows an asset image in Compose and reports a colour sampled from it. One Coil request at
 * original size feeds the painter that gets drawn. A second request, sent through the same image
 * loader with hardware bitmaps turned off, runs inside a LaunchedEffect to get a bitmap whose
 * pixels can be read. Palette takes the dominant swatch of that bitmap's bottom strip and passes
 * it to onDominantSwatchGenerated, which is never called if loading fails or no swatch is found.
 * The painter's state chooses between a shimmer, nothing, or the image.
 */
package com.valsaro.core.ui.components

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.palette.graphics.Palette
import coil.Coil
import coil.compose.AsyncImagePainter
import coil.request.SuccessResult
import coil.size.Size
import com.meldalio.tworld.reusables.images.createRequestBuilder
import com.meldalio.tworld.reusables.images.networkImagePainterWithLoader
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.ui.components.Shimmer
import timber.log.Timber

@Composable
fun TMTPaletteImageView(
    modifier: Modifier = Modifier,
    assetModel: Asset,
    contentScale: ContentScale = ContentScale.Crop,
    shimmerType: TMTShimmerType = TMTShimmerType.DEFAULT,
    onDominantSwatchGenerated: ((androidx.compose.ui.graphics.Color) -> Unit)
) {
    val assetData = assetModel.assetData
    val context = LocalContext.current
    val imageLoader = Coil.imageLoader(context)
    // A url that is empty or only whitespace falls back to the local resource, so both kinds of
    // source go through the same request code.
    val imageData = assetData.url.ifBlank {
        assetData.localResource
    }
    val painterData = createRequestBuilder(context)

    painterData.apply {
        data(imageData)
        this.size(Size.ORIGINAL)
    }
    val painter = networkImagePainterWithLoader(painterData.build(), imageLoader)
    val request = createRequestBuilder(context).apply {
        data(imageData)
        // Palette has to read pixels, and hardware bitmaps do not allow that, so this request is
        // built apart from the painter's request.
        allowHardware(false)
    }.build()
    // Keyed on the image data, the effect runs again when a new assetModel changes the image
    // requested.
    LaunchedEffect(key1 = imageData, block = {
        try {
            val response = imageLoader.execute(request)
            if (response is SuccessResult) {
                val bitmap = (response.drawable as BitmapDrawable).bitmap
                // Derive the colour from the bottom 5 pixel rows of the image
                val partialBitmap =
                    Bitmap.createBitmap(bitmap, 0, bitmap.height - 5, bitmap.width, 5)
                Palette.Builder(partialBitmap).generate {
                    if (it != null) {
                        val swatch: Palette.Swatch? = it.dominantSwatch
                        swatch?.let { swatch ->
                            val color = androidx.compose.ui.graphics.Color(swatch.rgb)
                            onDominantSwatchGenerated(color)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure in the load, the BitmapDrawable cast or the crop, such as an image less
            // than 5 rows tall, ends up here and is only logged, and no colour is reported.
            Timber.e(e)
        }
    })
    // For example, a size of 120 by 80 gives a 120.dp by 80.dp image, while a zero on either side
    // makes the image fill the width and wrap its height instead.
    val imageModifier = if (
        assetData.size.width != 0 && assetData.size.height != 0
    ) {
        Modifier
            .width(assetData.size.width.dp)
            .height(assetData.size.height.dp)
    } else {
        Modifier.fillMaxWidth().wrapContentHeight()
    }
    Box(modifier = modifier) {
        // In the Error state, and in any state not listed, nothing is drawn inside the Box.
        when (painter.state) {
            is AsyncImagePainter.State.Loading -> Shimmer(imageModifier, shimmerType)
            is AsyncImagePainter.State.Error -> Timber.tag("TMTPaletteImageView")
                .d("Error loading image")

            is AsyncImagePainter.State.Success -> Image(
                painter = painter,
                contentDescription = assetData.accessibilityValue,
                modifier = imageModifier,
                contentScale = contentScale
            )

            else -> {}
        }
    }
}
