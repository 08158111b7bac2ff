/*
 * Draws a background for an Asset, chosen by the type that parseAssetType returns for asset.type.
 * Image assets are loaded through Coil and drawn cropped, and only once loading succeeds. Lottie
 * assets go to TMTLottiePlay. Anything else renders nothing, including a null asset or a null
 * type. TMTBackgroundAsset picks the branch and sizes the slot, and TMTImageBackgroundAsset builds
 * the request and reacts to the painter's load state.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

import coil.compose.AsyncImagePainter
import coil.size.Size

import com.meldalio.tworld.reusables.images.createRequestBuilder
import com.meldalio.tworld.reusables.images.networkImagePainterWithLoader
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.ui.cards.AssetTypes
import com.valsaro.core.ui.cards.parseAssetType

import timber.log.Timber

@Composable
fun TMTBackgroundAsset(
    modifier: Modifier = Modifier,
    asset: Asset?
) {
    // A null asset or a null type makes the subject null, so it falls into the empty else branch,
    // and a type that parses to neither IMAGE nor LOTTIE does the same.
    when (asset?.type?.let { parseAssetType(it) }) {
        AssetTypes.IMAGE -> {
            // This branch runs only when asset and its type are non-null, which is what the
            // asset!! below relies on, and the image fills both axes and is cropped to them.
            TMTImageBackgroundAsset(
                modifier = modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                asset = asset!!,
                contentScale = ContentScale.Crop
            )
        }
        AssetTypes.LOTTIE -> {
            // Unlike the image case, the height here is the content's minimum intrinsic height
            // rather than the parent's, and FillBounds stretches the animation to that box without
            // keeping its aspect ratio.
            TMTLottiePlay(
                asset = asset,
                modifier = modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                contentScale = ContentScale.FillBounds
                )
        }
        else -> {

        }
    }
}

@Composable
fun TMTImageBackgroundAsset(
    modifier: Modifier = Modifier,
    asset: Asset,
    contentScale: ContentScale
) {
    // The loader and the request are rebuilt on each recomposition from the current context, and
    // Size.ORIGINAL below loads the image at its source resolution instead of the laid-out size.
    val loader = coil.Coil.imageLoader(
        LocalContext.current
    )
    // Falls back to the bundled resource when no URL is set
    val request = createRequestBuilder(
        LocalContext.current
    ).data(
        asset.assetData.url.ifBlank { asset.assetData.localResource }
    ).size(Size.ORIGINAL).build()
    // The branch taken below depends on this painter's current load state.
    val imagePainter = networkImagePainterWithLoader(
        data = request,
        imageLoader = loader
    )

    Box(
        modifier = modifier,
    ) {
        // Only Success draws anything, while Error only logs a debug message, and Loading and
        // Empty leave the Box empty, so no placeholder is shown.
        when(val state = imagePainter.state) {
            is AsyncImagePainter.State.Success -> {
                // The Image fills the Box and uses the caller's contentScale, which is Crop when
                // it is reached from TMTBackgroundAsset.
                Image(
                    painter = imagePainter,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(1F)
                        .fillMaxHeight(),
                    contentScale = contentScale
                )
            }
            is AsyncImagePainter.State.Error -> {
                Timber.tag("TMTBackgroundAsset").d("Error loading image")
            }
            is AsyncImagePainter.State.Loading -> {
            }
            is AsyncImagePainter.State.Empty -> {
            }
        }
    }
}
