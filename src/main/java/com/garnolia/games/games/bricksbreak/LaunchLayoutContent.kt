/*
 * Builds the launch screen inside an existing ConstraintLayout scope: a one-shot intro Lottie
 * animation, a gradient box, and the volume, disclaimer and play-button references handed to
 * setVolumeImage. Content resets the scope before declaring anything. It compares the scope's
 * helper hash code from before and after, and calls onHelpersChanged only when the two differ.
 */
package com.garnolia.games.games.bricksbreak

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.i
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.lottie.TWLottieAnimation
import com.valsaro.core.ui.theme.GradientStartColor
import com.valsaro.core.ui.theme.currentDimensions
import com.garnolia.games.games.viewmodels.GameDataState
import com.garnolia.games.games.viewmodels.GameViewModel

class LaunchLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val introAnimation: ConstrainedLayoutReference,
    private val gradientBox: ConstrainedLayoutReference,
    private val gameViewModel: GameViewModel,
    private val imageVolume: ConstrainedLayoutReference,
    private val gameDataState: GameDataState,
    private val textViewDisclaimer: ConstrainedLayoutReference,
    private val btnPlayNow: ConstrainedLayoutReference
) {
    @Composable
    fun Content() {
        // Read before reset, so it holds the value left by the previous composition.
        val previousConstraintReferences = scope.helpersHashCode

        // Clears what the previous composition declared in the scope, so this pass rebuilds its
        // constraints from scratch.
        scope.reset()

        TWLottieAnimation(
            modifier = with(scope) { Modifier.constrainAs(introAnimation, LaunchConstrainScope) },
            lottieFile = com.garnolia.reusables.R.raw.intro_animation,
            optionalIterationCount = 1
        )

        val values =
            GradientStartColor
        // purple700 and usColors read the same theme property, so the gradient's second and third
        // stops are the same colour.
        val purple700 = LocalTWTheme.current.currentColours().background.primary
        val usColors = LocalTWTheme.current.currentColours().background.primary

        Box(
            modifier = with(scope) {
                Modifier
                    .i(currentDimensions().gradientBoxSize)
                    .background(
                        Brush.d(
                            colors = listOf(
                                values,
                                purple700,
                                usColors,
                            )
                        )
                    )
                    .constrainAs(gradientBox, LaunchGradientConstrainScope)
            },
        )
        // The off icon is chosen while isLoadingPrize is true and the on icon otherwise. The id
        // then goes to setVolumeImage along with the remaining references.
        var isImageSet: Int =
            if (gameViewModel.isLoadingPrize.value) R.drawable.ic_volum_off_24_dp
            else R.drawable.ic_volum_on_24_dp
        setVolumeImage(isImageSet, gameViewModel, imageVolume, gameDataState, textViewDisclaimer, btnPlayNow)

        // Helpers added or removed during composition need a new measure pass
        if (scope.helpersHashCode != previousConstraintReferences) {
            onHelpersChanged()
        }
    }
}
