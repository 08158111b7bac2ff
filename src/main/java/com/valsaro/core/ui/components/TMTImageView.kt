/*
 * Shows an Asset's image, loaded through Coil, inside a centered Box and picks what to draw from
 * the async painter's state. The first overload forwards to the second with a transparent tint.
 * The second picks one source, builds a request and draws the image on success, a shimmer while
 * loading, and retries or a fallback on error. A remembered retry counter drives recomposition;
 * when retry content is supplied, the counter is also part of the request, so each increment asks
 * Coil to load again.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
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
import com.meldalio.tworld.reusables.images.createRequestBuilder
import com.meldalio.tworld.reusables.images.networkImagePainterWithLoader
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.ui.theme.HomeScreenCardShadowShape
import com.valsaro.core.ui.theme.lightGray
import timber.log.Timber
import unnamed.Dimens

@Composable
fun TMTImageView(
    modifier: Modifier = Modifier,
    assetModel: Asset,
    contentScale: ContentScale = ContentScale.Fit,
    showShadow: Boolean = false,
    showShimmer: Boolean = true,
    shimmerType: TMTShimmerType = TMTShimmerType.DEFAULT,
    retryImageLoadContent: (@Composable ((() -> Unit) -> Unit))? = null
) {
    // The tint color is fixed to transparent here, and blendMode keeps its ColorBurn default.
    TMTImageView(
        modifier = modifier,
        assetModel = assetModel,
        color = Color.Transparent,
        contentScale = contentScale,
        showShadow = showShadow,
        showShimmer = showShimmer,
        shimmerType = shimmerType,
        retryImageLoadContent = retryImageLoadContent
    )
}

@Composable
fun TMTImageView(
    modifier: Modifier = Modifier,
    assetModel: Asset = Asset(),
    color: Color = Color.Transparent,
    contentScale: ContentScale = ContentScale.Fit,
    blendMode: BlendMode = BlendMode.ColorBurn,
    showShadow: Boolean = false,
    showShimmer: Boolean = true,
    shimmerType: TMTShimmerType = TMTShimmerType.DEFAULT,
    shimmerBrushColor: Color = lightGray,
    retryImageLoadContent: (@Composable ((() -> Unit) -> Unit))? = null
) {
    val assetData = assetModel.assetData
    val context = LocalContext.current
    val loader = Coil.imageLoader(context)

    // The source is chosen in order: the thumbnail URL for type "VIDEO", then a non-blank asset
    // URL, then localResource. For example, a VIDEO with no thumbnail and a blank url falls
    // through to localResource.
    val finalImageUrl = (
        if (assetModel.type == "VIDEO") assetModel.thumbnail?.assetData?.url else null
    ) ?: assetData.url.takeIf { it.isNotBlank() }
        ?: assetData.localResource

    // The counter is remembered, so it survives recomposition, and each write to it recomposes and
    // rebuilds the painter.
    var retryHash by remember { mutableIntStateOf(0) }
    val painter =
        networkImagePainterWithLoader(
            createRequestBuilder(LocalContext.current).apply {
                data(finalImageUrl)
                // Size.ORIGINAL loads the image at its own dimensions rather than a size taken
                // from the layout.
                size(Size.ORIGINAL)
                allowHardware(true)
                // A repeat count of 0 plays animated images once without looping.
                repeatCount(0)
                // A changed retry hash makes the request differ, so the image is loaded again
                if (retryImageLoadContent != null) {
                    setParameter("retry_hash", retryHash, null)
                }
            }.build(),
            loader
        )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        when (painter.state) {
            is AsyncImagePainter.State.Success -> {
                // By default the image spans the full width with its own height. Only when both
                // stored dimensions are non-zero is a fixed size used, such as 120 by 80 giving
                // 120.dp by 80.dp. A single zero keeps the default.
                var sizeModifier = Modifier.fillMaxWidth(1f).wrapContentHeight()
                if (assetData.size.width != 0 && assetData.size.height != 0) {
                    sizeModifier =
                        Modifier.width(assetData.size.width.dp)
                            .height(assetData.size.height.dp)
                }
                // The tint is applied with the given color and blend mode.
                Image(
                    painter = painter,
                    contentDescription = assetData.accessibilityValue,
                    modifier = if (showShadow) {
                        // clip = false draws the shadow in the card shape without cutting the
                        // image to that shape.
                        sizeModifier.then(
                            Modifier.shadow(
                                elevation = Dimens.shadowElevation,
                                shape = HomeScreenCardShadowShape,
                                clip = false
                            )
                        )
                    } else {
                        sizeModifier
                    },
                    colorFilter = ColorFilter.tint(color, blendMode),
                    contentScale = contentScale

                )
            }

            is AsyncImagePainter.State.Error -> {
                Timber.tag("TMTImageView")
                    .d("Image loading is failed: $finalImageUrl, Retry: $retryHash")
                // Counts 0, 1 and 2 each trigger an automatic retry, so three retries run before
                // the caller's retry UI or the fallback box appears.
                if (retryHash < 3) {
                    Timber.tag("TMTImageView").d("Performing auto retry")
                    retryHash += 1
                } else if (retryImageLoadContent != null) {
                    // The caller receives a callback that raises the counter. The new retry_hash
                    // value makes the request different, so Coil loads again.
                    retryImageLoadContent {
                        retryHash += 1
                    }
                } else {
                    // The fallback is a white box with an elevation shadow that fills the parent.
                    Box(
                        modifier = Modifier
                            .fillMaxSize(fraction = 1f)
                            .shadow(
                                elevation = Dimens.shadowElevation
                            )
                            .background(color = Color.White)

                    )
                }
                // This logs on every composition while the painter stays in the error state.
                Timber.tag("TMTImageView").d("Error loading image")
            }

            // Nothing is drawn before a request starts.
            AsyncImagePainter.State.Empty -> {}
            is AsyncImagePainter.State.Loading -> {
                if (showShimmer) {
                    // The shimmer uses the same sizing rule as the loaded image, so the
                    // placeholder takes the same space.
                    var modifierForTheShimmer = Modifier.fillMaxWidth(1f).wrapContentHeight()
                    if (assetData.size.width != 0 && assetData.size.height != 0) {
                        modifierForTheShimmer =
                            Modifier.width(assetData.size.width.dp)
                                .height(assetData.size.height.dp)
                    }
                    Shimmer(
                        modifier = modifierForTheShimmer,
                        shimmerType = shimmerType,
                        brushColor = shimmerBrushColor
                    )
                }
            }
        }
    }
}
