/*
 * Plays a two-stage win sequence over a full-screen background image: a one-shot explosion
 * animation, then a one-shot trophy animation that replaces it. The flag isExplosionEnd is the
 * only switch between the stages, and the explosion's end callback flips it. A separate delayed
 * effect turns the status bar white and logs win impressions, independent of the animations. When
 * the trophy finishes, animationCompleted(true) tells the caller the sequence is done.
 */
package com.garnolia.games.games.win

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWImageView
import com.meldalio.tworld.reusables.lottie.TWLottieAnimation
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.ui.common.SetStatusBarColor
import com.valsaro.core.ui.theme.white
import com.garnolia.games.R
import com.garnolia.games.analytics.buildMqttAttribute
import com.garnolia.games.analytics.logGameWinScreenEvent
import com.garnolia.games.analytics.logImpressionsNoError
import com.garnolia.games.games.viewmodels.GameViewModel
import kotlinx.coroutines.delay

@Composable
internal fun GameWinAnimations(
    gameViewModel: GameViewModel,
    winAsset: Asset,
    animationCompleted: (Boolean) -> Unit,
) {

    // The `as` cast throws if the composition is not hosted in an Activity; the context is used
    // only to read the accessibility string below.
    val context = LocalContext.current as Activity

    //Boolean Values
    val isExplosionEnd = remember { mutableStateOf(false) }

    // Starts false so the status bar keeps its current color until the delayed effect flips this
    // flag and triggers recomposition.
    val changeStatusBarColor = remember { mutableStateOf(false) }

    // Keyed on Unit, this runs once while the composable stays in composition; if it leaves before
    // 1500 ms the coroutine is cancelled and neither the color change nor the impressions happen.
    LaunchedEffect(Unit) {
        delay(1500) // Wait before switching the status bar color and logging the win
        changeStatusBarColor.value = true
        gameViewModel.logImpressionsNoError(
            "game_win",
            gameViewModel.getRevealCode(),
            gameViewModel.getIncentiveName(),
            gameViewModel.getRevealType(),
            "win"
        )
        gameViewModel.analyticsManager.trackMqttImpression(
            MQTTAnalyticInfo(
                "Game Won",
                gameViewModel.buildMqttAttribute().copy(
                    eventType = "Screen",
                    screenName = "You Won",
                    pageName = "You Won"
                )
            ),
            null
        )
    }
    if (changeStatusBarColor.value) {
        SetStatusBarColor(white)
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize(1f)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // The background ref also serves as the anchor for the trophy's constraints.
        val (winExplosionRef, winTrophyRef, backgroundRef) = createRefs()


        // Declared first so the animation layers drawn later paint on top of it.
        TWImageView(
            modifier = Modifier
                .fillMaxSize(1f)
                .constrainAs(backgroundRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
            assetModel = Asset(
                assetData = AssetData(
                    localResource = R.drawable.img_scratch_success
                )
            )
        )


        // The explosion runs for a single iteration; its end callback sets the flag, which removes
        // this branch and enters the trophy branch, so the two animations are never shown
        // together.
        if (!isExplosionEnd.value) {
            TWLottieAnimation(
                lottieFile = R.raw.new_explosion_with_confetti_and_fireworks,
                optionalIterationCount = 1,
                modifier = Modifier
                    .fillMaxSize(1f)
                    .constrainAs(winExplosionRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                    },
                onAnimationEnd = {
                    isExplosionEnd.value = true
                }
            )
        }

        if (isExplosionEnd.value) {
            // These effects start when the branch first composes; since nothing resets
            // isExplosionEnd, each fires once per visit.
            LaunchedEffect(Unit) {
                gameViewModel.logGameWinScreenEvent(gameViewModel.getRevealCode())
            }
            LaunchedEffect(Unit) {
                val accDescForFocus = context.getString(R.string.game_win_copy)
                gameViewModel.accessibilityUtils.setAccessibilityTextToRead(accDescForFocus)
            }
            // An empty URL makes isUrlAvailable false, for example "" gives false, while any
            // non-empty string gives true.
            val trophyUrl = winAsset.assetData.url
            TWLottieAnimation(
                modifier = Modifier
                    .fillMaxSize(1f)
                    .constrainAs(winTrophyRef) {
                        // Linked to the background's edges rather than the parent's; since the
                        // background fills the parent, the trophy gets the same full-screen
                        // bounds.
                        start.linkTo(backgroundRef.start)
                        top.linkTo(backgroundRef.top)
                        end.linkTo(backgroundRef.end)
                        bottom.linkTo(backgroundRef.bottom)
                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                    },
                lottieFile = R.raw.win_assets,
                isUrlAvailable = trophyUrl.isNotEmpty(),
                urlRes = trophyUrl,
                optionalIterationCount = 1,
                onAnimationEnd = {
                    animationCompleted(true)
                }
            )
        }
    }
}
