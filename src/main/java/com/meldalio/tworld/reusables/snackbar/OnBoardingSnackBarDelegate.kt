/*
 * Provides one injected, shared entry point that accepts a snackbar message with optional action,
 * icon, colour, padding and duration settings. Each call launches a coroutine on the main
 * dispatcher, which checks a snackbar result before invoking the action callback.
 */
package com.meldalio.tworld.reusables.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarResult
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Singleton
class OnBoardingSnackBarDelegate
@Inject
constructor() {

    fun showSnackBar(
        message: String,
        actionLabel: String? = null,
        duration: SnackbarDuration = SnackbarDuration.Short,
        onActionClick: (() -> Unit)? = null,
        leftIconRes: Int? = null,
        leftIconTintType: Int? = null,
        snackBarType: Int = 0,
        backgroundColor: Color? = null,
        contentColor: Color? = null,
        actionLabelColor: Color? = null,
        additionalBottomPadding: Dp? = null,
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            // No snackbar host reports a result here, so the action callback is not triggered
            val snackbarResult: SnackbarResult? = null
            // Only `ActionPerformed` leads to the callback; a dismissal or a null result skips it,
            // and a null `onActionClick` is passed over by the safe call.
            if (snackbarResult == SnackbarResult.ActionPerformed) {
                onActionClick?.invoke()
            }
        }
    }
}
