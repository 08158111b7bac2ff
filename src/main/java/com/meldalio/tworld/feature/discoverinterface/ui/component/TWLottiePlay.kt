package com.meldalio.tworld.feature.discoverinterface.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valsaro.core.model.common.asset.Asset

@Composable
fun TWLottiePlay(
    asset: Asset,
    modifier: Modifier,
    contentScale: ContentScale=ContentScale.FillBounds,
    lottieClipSpec: LottieClipSpec.Progress?=null,
    onAnimationEnd: (Boolean) -> Unit = {}
) {

    // A non-blank URL takes priority over the bundled resource; a null localResource falls back to
    // resource id 0.
    val composition = rememberLottieComposition(
        if (asset.assetData.url.isNotBlank())
        LottieCompositionSpec.Url(asset.assetData.url)
        else LottieCompositionSpec.RawRes(asset.assetData.localResource ?: 0)
    ).value

    val isLooping = asset.assetData.isLoopAnimation

    val state = animateLottieCompositionAsState(
        composition = composition,
        restartOnPlay = isLooping,
        clipSpec = lottieClipSpec,
        iterations = if (isLooping) LottieConstants.IterateForever else 1,
    )

    LottieAnimation(
        composition = composition,
        progress = { state.progress },
        modifier = modifier,
        contentScale = contentScale,
    )
    // This check runs on every recomposition while the animation stays at its end, so onAnimationEnd
    // can be called more than once, always with true. Before the composition loads, the state
    // counts as at its end, so that case is skipped.
    if (composition != null && state.isAtEnd && !state.isPlaying) {
        onAnimationEnd(true)
    }
}
