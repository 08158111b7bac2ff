package com.valsaro.core.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valsaro.core.model.common.asset.Asset

/**
 * Composable function that displays a Lottie animation.
 *
 * @param asset Asset object representing the Lottie animation.
 * @param modifier Modifier object to be applied to the Lottie animation.
 * @param contentScale The ContentScale of Lottie animation
 * @param lottieClipSpec LottieClipSpec object for the clip process.
 * @param onAnimationEnd Callback triggered when the animation finishes.
 */

@Composable
@Suppress("MagicNumber")
fun TMTLottiePlay(
    asset: Asset,
    modifier: Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    lottieClipSpec: LottieClipSpec.Progress? = null,
    onAnimationEnd: (isEnd: Boolean) -> Unit = {},
) {
    val composition = rememberLottieComposition(
        spec = if (asset.assetData.url.isNullOrBlank().not()) {
            // The url is non-null here because the branch is only taken after isNullOrBlank fails.
            LottieCompositionSpec.Url(asset.assetData.url!!)
        } else {
            // A non-blank url always takes precedence; a null localResource falls back to resource
            // id 0.
            LottieCompositionSpec.RawRes(asset.assetData.localResource ?: 0)
        },
    )

    // Looping assets repeat indefinitely; all others play once.
    val iteration = if (asset.assetData.isLoopAnimation) LottieConstants.IterateForever else 1

    val progress by animateLottieCompositionAsState(
        composition = composition.value,
        restartOnPlay = asset.assetData.isLoopAnimation,
        clipSpec = lottieClipSpec,
        iterations = iteration,
    )

    LottieAnimation(
        composition = composition.value,
        modifier = modifier,
        clipSpec = lottieClipSpec,
        iterations = iteration,
        contentScale = contentScale,
    )

    // This check runs during composition, so onAnimationEnd(true) fires again on every
    // recomposition while progress stays at 1F.
    if (progress == 1F) onAnimationEnd(true)
}
