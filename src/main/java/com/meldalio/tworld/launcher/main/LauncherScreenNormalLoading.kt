/*
 * Shows a looping Lottie ripple on the themed background, adds a spinner once the view model
 * reports loading, and routes the user after the animation passes 30% progress. Launcher status
 * comes from the view model's state flow. Local flags track whether the spinner shows, whether the
 * ripple plays and whether the progress threshold has been reached. Once the threshold is reached
 * and the launcher state is no longer Loading, it shows the no-internet screen or sends
 * NavigateToNextScreen to the view model.
 */
package com.meldalio.tworld.launcher.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.meldalio.tworld.launcher.nointernet.TWNoInternetScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.utils.semanticModifier

@Composable
fun LauncherScreenNormalLoading(
    viewModel: LauncherViewModel = hiltViewModel(),
) {
    val context = LocalContext.current

    val screenState = viewModel.state.collectAsStateWithLifecycle()
    val isLoadingState = screenState.value.launcherState is LauncherState.Loading
    // This flag is saveable and is only ever set to true, so once loading starts the spinner stays
    // visible after isLoading turns false and after recreation.
    val isNetworkAuthenticationInProgress = rememberSaveable { mutableStateOf(false) }
    // Keyed on isLoading, so the effect reruns whenever the flag changes, but only a true value is
    // copied.
    LaunchedEffect(screenState.value.isLoading) {
        if (screenState.value.isLoading) {
            isNetworkAuthenticationInProgress.value = true
        }
    }
    // Not saveable, so after recreation the ripple plays again even if the no-internet branch had
    // paused it.
    val canPlayRippleAnimation = remember { mutableStateOf(true) }

    //Animation and getting the instance of Lottiecomposition using LottieCompositionSpec
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.spring_loader))
    //Looping the animation while it is allowed to play
    val progress =
        animateLottieCompositionAsState(
            composition.value,
            iterations = LottieConstants.IterateForever,
            isPlaying = canPlayRippleAnimation.value
        )

    // Set once the ripple animation progress passes 0.3; the destination screen is only shown after that.
    val hasAnimationEnded = rememberSaveable { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = LocalTWTheme.current.currentColours().backgrounds.primary),
        contentAlignment = Alignment.BottomCenter,
    ) {

        LottieAnimation(
            composition = composition.value,  // Providing the composition in param.
            progress = progress.value,
            modifier = Modifier.fillMaxSize().semanticModifier(testTag = "launcher_screen_ripple_animation"),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillBounds
        )

        AnimatedVisibility(visible = isNetworkAuthenticationInProgress.value) {
            CircularProgressIndicator()
        }
    }

    if (hasAnimationEnded.value) {
        if (!isLoadingState) {
            //once the animation passed its threshold, move user to corresponding destination
            when (screenState.value.launcherState) {
                is LauncherState.NoInternetAvailable -> {
                    // Pauses the ripple while the no-internet screen shows; the retry callback
                    // resumes it after sending the retry event.
                    canPlayRippleAnimation.value = false
                    TWNoInternetScreen(
                        tryAgainClickCallback = {
                            viewModel.onEvent(LauncherEvent.OnTryAgainButtonClick)
                            canPlayRippleAnimation.value = true
                        }
                    )
                }

                is LauncherState.AllOK -> {
                    // Keyed on a constant, so the event is sent once while this branch stays in
                    // composition rather than on each recomposition.
                    LaunchedEffect(true) {
                        viewModel.onEvent(LauncherEvent.NavigateToNextScreen(context))
                    }
                }

                else -> {
                    // Unlike the AllOK branch, this call is not wrapped in an effect, so it runs
                    // on every recomposition that reaches it.
                    viewModel.onEvent(LauncherEvent.NavigateToNextScreen(context))
                }
            }
        }
    }

    // Progress runs from 0 to 1 on each loop, so a first frame at 0.31 sets the flag. Because the
    // flag is saveable, routing stays enabled on later loops and after recreation.
    if (progress.value > 0.3f && !hasAnimationEnded.value) {
        hasAnimationEnded.value = true
    }
}
