/*
 * Draws a background from an Asset, choosing the drawing by its parsed type. TWBackgroundAsset
 * parses asset.type and sends images to TMTImageBackgroundAsset, which loads them through Coil's
 * shared image loader at original size. That image is painted only once loading succeeds. Lottie
 * assets go to TWLottiePlay, and any other or missing type draws nothing and logs a warning.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

import coil.Coil
import coil.compose.AsyncImagePainter
import coil.size.Size

import com.meldalio.tworld.feature.discoverinterface.ui.cards.AssetTypes
import com.meldalio.tworld.feature.discoverinterface.ui.cards.parseAssetType
import com.meldalio.tworld.reusables.images.createRequestBuilder
import com.meldalio.tworld.reusables.images.networkImagePainterWithLoader
import com.valsaro.core.model.common.asset.Asset

import timber.log.Timber

@Composable
fun TMTImageBackgroundAsset(
    modifier: Modifier = Modifier,
    asset: Asset,
    contentScale: ContentScale
) {
    val context = LocalContext.current
    val assetData = asset.assetData
    val imageLoader = Coil.imageLoader(context)
    val request = createRequestBuilder(context).apply {
        // A blank URL falls back to the local resource, so a bundled asset can still be shown.
        // Size.ORIGINAL keeps the image's own dimensions instead of sizing it to the layout.
        data(assetData.url.ifBlank { assetData.localResource })
        size(Size.ORIGINAL)
    }.build()
    val painter = networkImagePainterWithLoader(request, imageLoader)

    Box(
        modifier = modifier,
    ) {
        // The Box stays empty until the state is Success. Error and empty states are only logged,
        // and loading draws nothing.
        when (painter.state) {
            is AsyncImagePainter.State.Success -> {
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().fillMaxHeight(),
                    contentScale = contentScale
                )
            }

            is AsyncImagePainter.State.Error -> {
                Timber.tag("TWBackgroundAsset").w("Error loading image")
            }

            AsyncImagePainter.State.Empty -> {
                Timber.d("AsyncImagePainter Empty state")
            }

            else -> Unit
        }
    }
}

@Composable
fun TWBackgroundAsset(
    modifier: Modifier = Modifier,
    asset: Asset?
) {
    // A null asset or null type gives a null assetType, which reaches the else branch, so the
    // asset!! calls below run only when asset is non-null.
    val assetType = asset?.type?.parseAssetType()
    when (assetType) {
        AssetTypes.IMAGE -> TMTImageBackgroundAsset(
            modifier = modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            asset!!,
            contentScale = ContentScale.FillBounds
        )

        AssetTypes.LOTTIE -> {
            TWLottiePlay(
                modifier = modifier
                    .fillMaxWidth()
                    .width(IntrinsicSize.Min),
                contentScale = ContentScale.Inside,
                asset = asset!!
            )
        }

        else -> {
            Timber.w("Type is not detected: $assetType")
        }
    }
}
