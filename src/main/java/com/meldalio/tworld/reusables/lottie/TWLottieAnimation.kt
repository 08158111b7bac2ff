/*
 * Plays a Lottie animation loaded from either a raw resource or a URL, can be paused and resumed
 * by a flag, and can call back once playback finishes. The pause flag sets a remembered play
 * state, which drives the progress animation; LottieAnimation draws that progress, and the
 * progress is then checked for completion.
 */
package com.meldalio.tworld.reusables.lottie

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Lottie Animation Composable
 * param 1: modifier
 * param 2: lottieFile
 * param 3: isUrlAvailable
 * param 4: pauseAnimation
 * param 5: urlRes
 * param 6: optionalIterationCount
 * param 7: optionalImageContentScale
 * param 8: optionalAlignment
 * param 9: onAnimationEnd
 *
 */
@Composable
fun TWLottieAnimation(
    modifier: Modifier = Modifier,
    lottieFile: Int = -1,
    isUrlAvailable: Boolean = false,
    pauseAnimation: Boolean = false,
    urlRes: String = "",
    optionalIterationCount: Int = LottieConstants.IterateForever,
    optionalImageContentScale: ContentScale = ContentScale.Fit,
    optionalAlignment: Alignment = Alignment.Center,
    onAnimationEnd: (() -> Unit)? = null,
) {
    // Remembered so the play state survives recomposition and follows the pause flag rather than
    // resetting it.
    val isPlaying = remember { mutableStateOf(true) }

    // Resume/Pause Animation
    LaunchedEffect(pauseAnimation) { isPlaying.value = !pauseAnimation }

    // isUrlAvailable picks the source: false loads the raw resource lottieFile, true loads urlRes,
    // and the other argument is ignored.
    val lottieCompositionResult = rememberLottieComposition(
        spec = if (!isUrlAvailable)
            LottieCompositionSpec.RawRes(lottieFile) else
            LottieCompositionSpec.Url(urlRes)
    )

    // With the default IterateForever the progress loops, whereas a finite count such as 1 stops
    // the progress at 1f.
    val lottieProgress by animateLottieCompositionAsState(
        composition = lottieCompositionResult.value,
        isPlaying = isPlaying.value,
        iterations = optionalIterationCount
    )

    LottieAnimation(
        composition = lottieCompositionResult.value,
        progress = lottieProgress,
        modifier = modifier,
        alignment = optionalAlignment,
        contentScale = optionalImageContentScale,
    )

    // Call onAnimationEnd when animation completes
    if (lottieProgress == 1f) {
        // Keyed on Unit, the callback runs once while progress stays at 1f; it runs again only if
        // progress leaves 1f and later returns to it.
        LaunchedEffect(Unit) {
            onAnimationEnd?.invoke()
        }
    }
}
