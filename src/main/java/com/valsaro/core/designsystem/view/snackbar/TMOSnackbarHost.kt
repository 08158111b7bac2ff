/*
 * Shows the host state's current snackbar with a slide-in animation and ends it after a timed
 * delay. A LaunchedEffect keyed on the current data waits the time given by toMillis. It then
 * resumes that data's continuation with Dismissed, but only if the continuation is still active.
 * The transition keeps drawing the previous data while the exit animation runs, because by then
 * the current data may already be null.
 */
package com.valsaro.core.designsystem.view.snackbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.slideInVertically
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AccessibilityManager
import androidx.compose.ui.platform.LocalAccessibilityManager
import kotlin.coroutines.resume
import kotlinx.coroutines.delay

/**
 * Shows the current snackbar of [snackbarHostState] and dismisses it once its duration has elapsed.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun TMOSnackbarHost(
    snackbarHostState: TMOSnackbarHostState,
    modifier: Modifier = Modifier,
    snackbar: @Composable (TMOSnackbarHostState.TMOSnackbarData) -> Unit = { TMOSnackbar(it) },
) {
    val currentSnackbarData = snackbarHostState.currentSnackbarData
    val accessibilityManager = LocalAccessibilityManager.current
    // Keyed on the data, so a new snackbar cancels the pending delay and starts its own timer.
    LaunchedEffect(currentSnackbarData) {
        if (currentSnackbarData != null) {
            val duration = currentSnackbarData.visuals.duration.toMillis(
                currentSnackbarData.visuals.actionLabel != null,
                accessibilityManager,
            )
            delay(duration)
            // resume the waiting caller with a dismissed result
            val continuation = currentSnackbarData.continuation
            // Resuming a continuation that has already completed or been cancelled would fail, so
            // it is skipped.
            if (continuation.isActive) {
                continuation.resume(SnackbarResult.Dismissed)
            }
        }
    }

    // The offset is the snackbar's full height, so it slides up from just below its final place.
    val enterAnimation = slideInVertically(initialOffsetY = { it })
    val transition = updateTransition(currentSnackbarData)
    transition.AnimatedVisibility(
        visible = { it != null },
        modifier = modifier,
        enter = enterAnimation,
    ) {
        // keep showing the last data while the snackbar animates out
        val snackbarState = transition.currentState ?: transition.targetState
        if (snackbarState != null) snackbar(snackbarState)
    }
}

/**
 * The base time is 10000 ms for LONG and 4000 ms for SHORT. Without an accessibility manager the
 * base is returned as is. Otherwise the platform may lengthen it, and an action label counts as
 * controls.
 */
private fun TMOSnackbarDuration.toMillis(
    hasAction: Boolean,
    accessibilityManager: AccessibilityManager?,
): Long {
    val original = when (this) {
        TMOSnackbarDuration.LONG -> 10000L
        TMOSnackbarDuration.SHORT -> 4000L
    }
    if (accessibilityManager == null) {
        return original
    }
    return accessibilityManager.calculateRecommendedTimeoutMillis(
        original,
        containsIcons = true,
        containsText = true,
        containsControls = hasAction,
    )
}
