/*
 * Plays a one-shot win animation on a full-screen white layout, then slides it out to the left
 * while the lose screen slides in from the right. One saved boolean drives the switch, and the
 * animation's end callback is what flips it. Screen-view logging, impression logging and the
 * accessibility text all run once when the screen enters composition.
 */
package com.garnolia.games.games.etw

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import androidx.constraintlayout.compose.ConstraintLayout
import com.meldalio.tworld.feature.gamesinterface.models.reveal.RevealInfo
import com.meldalio.tworld.reusables.lottie.TWLottieAnimation
import com.valsaro.core.ui.theme.white
import com.garnolia.games.R
import com.garnolia.games.analytics.logGameScreenView
import com.garnolia.games.analytics.logImpressionsNoError
import com.garnolia.games.games.lose.GameLoseScreen
import com.garnolia.games.games.viewmodels.GameViewModel

@Composable
fun enterToWin(
    revealGameBaseModel: RevealInfo,
    gameViewModel: GameViewModel
) {
    // The cast throws if this composable is hosted in a context that is not an Activity.
    val context = LocalContext.current as Activity
    val win = revealGameBaseModel.reveal?.game?.win

    // Falls back to the string resource when the win animation has no accessibility value.
    val accessibilityValue = win?.animation?.assetData?.accessibilityValue
        ?: context.getString(R.string.game_win_popup)

    // Keyed on Unit so the logging and the accessibility text run once on entry, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        gameViewModel.logGameScreenView("enter_to_win", false)
        gameViewModel.accessibilityUtils.setAccessibilityTextToRead(accessibilityValue)
        gameViewModel.logImpressionsNoError(
            "enter_to_win",
            gameViewModel.getRevealCode(),
            gameViewModel.getIncentiveName(),
            gameViewModel.getRevealType(),
            ""
        )
    }

    // rememberSaveable keeps the flag across configuration changes, so a finished animation is not
    // replayed after rotation.
    var isAnimationStart by rememberSaveable {
        mutableStateOf(false)
    }

    ConstraintLayout(
        modifier = Modifier.fillMaxSize().navigationBarsPadding().statusBarsPadding().background(white)
    ) {
        // The reference is created, but no child is constrained to it
        val (contentRef) = createRefs()

        // Shown only until the animation ends; the fixed -300 px offsets slide it in from, and out
        // to, the left.
        AnimatedVisibility(
            modifier = Modifier.fillMaxSize(),
            visible = !isAnimationStart,
            enter = slideInHorizontally(animationSpec) { -300 },
            exit = slideOutHorizontally(animationSpec) { -300 }
        ) {
            // A null or empty url passes isUrlAvailable false together with the bundled raw file.
            val url = revealGameBaseModel.reveal?.game?.win?.animation?.assetData?.url
            // The iteration count of 1 plays the animation once, and its end callback sets the
            // flag that swaps the two visible blocks.
            TWLottieAnimation(
                isUrlAvailable = !url.isNullOrEmpty(),
                urlRes = url ?: "",
                modifier = Modifier.fillMaxSize(),
                lottieFile = R.raw.woohoo_t,
                optionalIterationCount = 1,
                onAnimationEnd = {
                    isAnimationStart = true
                }
            )

        }

        // The offset lambda returns the full width, so this block slides in from the right edge.
        AnimatedVisibility(
            modifier = Modifier.fillMaxSize(),
            visible = isAnimationStart,
            enter = slideInHorizontally(animationSpec) { it },
            exit = slideOutHorizontally(animationSpec) { it }
        ) {
            // A default RevealInfo.Lose() stands in when the reveal carries no lose data.
            GameLoseScreen(
                loseData = revealGameBaseModel.reveal?.game?.lose ?: RevealInfo.Lose(),
                gameViewModel = gameViewModel
            )
        }
    }
}

/**
 * A linear 550 ms tween that is shared by all four slide transitions.
 */
val animationSpec = tween<IntOffset>(durationMillis = 550, easing = LinearEasing)
