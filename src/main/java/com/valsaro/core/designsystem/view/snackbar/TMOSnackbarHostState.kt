package com.valsaro.core.designsystem.view.snackbar

import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * State of a [TMOSnackbarHost]: snackbars are shown one at a time, in the order they are asked
 * for; each caller waits until its snackbar is dismissed or its action is pressed.
 */
@Stable
class TMOSnackbarHostState {
    private val mutex = Mutex()

    var currentSnackbarData by mutableStateOf<TMOSnackbarData?>(null)
        private set

    suspend fun showSnackbar(
        message: String,
        actionLabel: String? = null,
        hasDecoration: Boolean = false,
        decorationContentDescription: String? = null,
        duration: TMOSnackbarDuration = TMOSnackbarDuration.SHORT,
    ): SnackbarResult = mutex.withLock {
        try {
            suspendCancellableCoroutine { continuation ->
                currentSnackbarData = TMOSnackbarData(
                    TMOSnackbarVisuals(message, actionLabel, hasDecoration, decorationContentDescription, duration),
                    continuation
                )
            }
        } finally {
            currentSnackbarData = null
        }
    }

    class TMOSnackbarVisuals(
        val message: String,
        val actionLabel: String?,
        val hasDecoration: Boolean,
        val decorationContentDescription: String?,
        val duration: TMOSnackbarDuration,
    )

    class TMOSnackbarData(
        val visuals: TMOSnackbarVisuals,
        val continuation: CancellableContinuation<SnackbarResult>,
    )
}
