/*
 * Draws a start-game Lottie animation near the top of a ConstraintLayout while the view model's
 * isWinner flag is false. The animation sets that flag when it finishes, so it shows only until
 * its one play ends. The scope's helpers hash is compared before and after the constraints are
 * built, and the owning layout is told when the hash changes.
 */
package com.garnolia.games.games.bricksbreak

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.meldalio.tworld.reusables.lottie.TWLottieAnimation
import com.garnolia.games.R
import com.garnolia.games.games.viewmodels.GameViewModel

// Content of the start-game ConstraintLayout: plays the start animation once until it has ended.
class PlayAnimationOnStartGameLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val gameViewModel: GameViewModel,
    private val gameStartAnimation: ConstrainedLayoutReference,
) {
    @Composable
    operator fun invoke() {
        val previousHelpersHashCode = scope.helpersHashCode
        // Resetting before adding constraints means the comparison below sees only what this
        // composition registered.
        scope.reset()
        if (!gameViewModel.isWinner.value) {
            // With optionalIterationCount 1 the animation plays once. Its onAnimationEnd sets
            // isWinner to true, so the check above fails on the next composition and the animation
            // is no longer drawn.
            TWLottieAnimation(
                modifier = with(scope) {
                    Modifier.constrainAs(gameStartAnimation) {
                        top.linkTo(
                            anchor = parent.top,
                            margin = 10.dp
                        )
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                },
                lottieFile = R.raw.lottie_play_beside_ads,
                optionalIterationCount = 1,
                onAnimationEnd = {
                    gameViewModel.isWinner.value = true
                }
            )
        }
        // onHelpersChanged runs only when the hash differs from the value saved before the reset.
        if (scope.helpersHashCode != previousHelpersHashCode) {
            onHelpersChanged()
        }
    }
}
