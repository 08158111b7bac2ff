/*
 * Shows an image asset with Coil inside a Compose Box and picks what to draw from the painter's
 * load state: the image on success, a shimmer while loading, and retries or a fallback on error.
 * The first overload forwards to the second with an unspecified tint color, so both go through one
 * path. The second chooses the data source from the asset and builds a request from it. A
 * remembered retry counter is part of that request, so raising the counter recomposes the view and
 * sends a new request.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.Coil
import coil.compose.AsyncImagePainter
import coil.request.repeatCount
import coil.size.Size
import com.meldalio.tworld.feature.discoverinterface.ui.theme.HomeScreenCardShadowShape
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.images.createRequestBuilder
import com.meldalio.tworld.reusables.images.networkImagePainterWithLoader
import com.valsaro.core.model.common.asset.Asset
import timber.log.Timber
import unnamed.Dimens

/**
 * Overload for callers that need no tint, blend mode, shimmer brush color or success callback; the
 * second overload's defaults fill these in.
 */
@Composable
fun TWImageView(
    modifier: Modifier = Modifier,
    assetModel: Asset,
    contentScale: ContentScale = ContentScale.FillWidth,
    showShadow: Boolean = false,
    showShimmer: Boolean = true,
    shimmerType: TMTShimmerType = TMTShimmerType.DEFAULT,
    repeatCount: Int = 0,
    isInfiniteRepeat: Boolean = false,
    retryImageLoadContent: (@Composable (onRetry: () -> Unit) -> Unit)? = null
) {
    // Naming color makes this call resolve to the second overload, since only that overload
    // declares the parameter.
    TWImageView(
        modifier = modifier,
        assetModel = assetModel,
        color = Color.Unspecified,
        contentScale = contentScale,
        showShadow = showShadow,
        showShimmer = showShimmer,
        shimmerType = shimmerType,
        repeatCount = repeatCount,
        isInfiniteRepeat = isInfiniteRepeat,
        retryImageLoadContent = retryImageLoadContent
    )
}

@Composable
fun TWImageView(
    modifier: Modifier = Modifier,
    assetModel: Asset = Asset(),
    color: Color = Color.Unspecified,
    contentScale: ContentScale = ContentScale.FillWidth,
    blendMode: BlendMode = BlendMode.ColorBurn,
    showShadow: Boolean = false,
    showShimmer: Boolean = true,
    shimmerType: TMTShimmerType = TMTShimmerType.DEFAULT,
    shimmerBrushColor: Color = LocalTWTheme.current.currentColours().shimmer.baseColor,
    repeatCount: Int = 0,
    isInfiniteRepeat: Boolean = false,
    retryImageLoadContent: (@Composable (onRetry: () -> Unit) -> Unit)? = null,
    onImageLoadSuccess: (() -> Unit)? = null
) {

    // Extract the original asset data

    val assetData = assetModel.assetData
    val context = LocalContext.current

    // Coil's shared singleton loader for the app, passed with the request to the painter helper.
    val coilImageLoader = Coil.imageLoader(context)

    // Determine the image URL, using asset URL or local resource, or thumbnail for videos
    val imageUrl: Any? =
        when {
            // A url that is empty or only whitespace falls back to localResource, so the source is
            // typed Any? and may be any data Coil accepts.
            assetData.url.isBlank() -> assetData.localResource
            else -> assetData.url
        }.let { url ->
            // If it's a video asset, use the thumbnail URL or fallback to the original
            if (assetModel.type == "VIDEO") {
                // For a type of exactly "VIDEO", the thumbnail url replaces the chosen source,
                // unless any link in the thumbnail chain is null.
                assetModel.thumbnail?.assetData?.url ?: url
            } else {
                url
            }
        }

    // Counts failed loads; remember keeps it across recompositions, and each write recomposes the
    // view so the request below is rebuilt.
    var retryHash by remember { mutableStateOf(0) }

    val defaultRequestBuilder = createRequestBuilder(context).apply {
        data(imageUrl)
        // Size.ORIGINAL decodes at the image's own pixel size, not at the size of the layout.
        size(Size.ORIGINAL)
        crossfade(true)
        // -1 stands for endless repeat; with isInfiniteRepeat false and repeatCount 2, the value
        // is 2.
        val iterations = if (isInfiniteRepeat) -1 else repeatCount
        this.repeatCount(iterations)
        // Changing this parameter forces a new request when the load is retried
        if (retryImageLoadContent != null || retryHash > 0) {
            // A null memory cache key keeps this parameter out of the cached entry's key but still
            // makes requests with different counts unequal. No parameter is added while there is
            // no retry content and the counter is 0.
            setParameter("retry_hash", retryHash, null)
        }
    }
    // The when below branches on this painter's state.
    val networkImagePainter = networkImagePainterWithLoader(defaultRequestBuilder.build(), coilImageLoader)

    // Content alignment for the image
    val alignment: Alignment = Alignment.Center

// Main container
    Box(
        modifier = modifier,
        contentAlignment = alignment
    ) {
        // Handle the state of the image: Success, Error, Loading, Empty
        when (networkImagePainter.state) {
            is AsyncImagePainter.State.Success -> {
                // Call success callback if provided
                LaunchedEffect(Unit) { onImageLoadSuccess?.invoke() }

// Determine base modifier for the image size
                var imageModifier: Modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .wrapContentHeight()

// Apply width and height constraints if available
                if (assetData.size.width != 0 && assetData.size.height != 0) {
                    // Only when both dimensions are non-zero, the size replaces the full-width
                    // base, so 320 by 180 gives 320.dp by 180.dp; a zero in either keeps full
                    // width and wrapped height.
                    imageModifier = Modifier
                        .width(assetData.size.width.dp)
                        .height(assetData.size.height.dp)
                }

// Apply shadow if required
                if (showShadow) {
                    // The shadow is added after the size, and clip = false leaves the image
                    // unclipped by the shape.
                    imageModifier = imageModifier.then(
                        Modifier.shadow(Dimens.shadowElevation, shape = HomeScreenCardShadowShape, clip = false)
                    )
                }

// Render image using Image composable
                Image(
                    painter = networkImagePainter,
                    contentDescription = assetData.accessibilityValue,
                    contentScale = contentScale,
                    modifier = imageModifier,
                    colorFilter = ColorFilter.tint(color = color, blendMode = blendMode)
                )
            }
            is AsyncImagePainter.State.Error -> {
                // Timber applies a tag only to the next log call, so the tag is set again before
                // each log.
                Timber.tag("TWImageView")
                Timber.d( "Image loading is failed: $imageUrl, Retry: $retryHash")

                // Handle retry logic or show placeholder
                if (retryHash < 3) { // Retry automatically up to three times
                    // The counter is raised during composition at 0, 1 and 2, which gives three
                    // automatic retries before the value reaches 3.
                    Timber.tag("TWImageView")
                    Timber.d( "Performing auto retry")
                    retryHash++
                } else if (retryImageLoadContent != null) {
                    // Each press raises the counter past 3 and sends one new request; another
                    // failure lands here again with no automatic retries.
                    retryImageLoadContent {
                        retryHash++
                    }
                } else {
                    // With no retry content, a red box fills the parent once the automatic retries
                    // are used up.
                    Box(
                        modifier = Modifier
                            .fillMaxSize(1.0f)
                            .shadow(Dimens.shadowElevation)
                            .background(Color.Red)
                    )
                }
                // This logs on every composition of the Error state, whichever branch ran above.
                Timber.tag("TWImageView")
                Timber.d( "Error loading image")
            }
            is AsyncImagePainter.State.Loading -> {
                // Show shimmer effect while loading
                if (showShimmer) {
                    // Same sizing rule as the image, so the shimmer takes the space the image will
                    // fill.
                    var shimmerModifier: Modifier = Modifier
                        .fillMaxWidth(1.0f)
                        .wrapContentHeight()

                    // Apply dimensions if available
                    if (assetData.size.width != 0 && assetData.size.height != 0) {
                        shimmerModifier = Modifier
                            .width(assetData.size.width.dp)
                            .height(assetData.size.height.dp)
                    }

                    // With showShimmer false, nothing is drawn while loading.
                    TWShimmer(
                        modifier = shimmerModifier,
                        shimmerType = shimmerType,
                        brushColor = shimmerBrushColor
                    )
                }
            }
            is AsyncImagePainter.State.Empty -> {
                // This state is not rendered
                Timber.d("Rendering empty state")
            }
        }

    }
}
