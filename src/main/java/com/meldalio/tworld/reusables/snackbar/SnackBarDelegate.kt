/*
 * Shows styled snackbars from code that cannot reach the UI directly, through a host state and
 * coroutine scope that must be assigned before use. showSnackBar merges alias arguments, wraps
 * everything in a CommonSnackBarData and launches a coroutine that suspends on the host state
 * until the snackbar ends. It then runs onActionClick only if the action was pressed. Being a
 * singleton, every injection point shares the same scope and host state.
 */
package com.meldalio.tworld.reusables.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Singleton
class SnackBarDelegate @Inject constructor() {
    /**
     * While null, showSnackBar launches nothing, and the request is dropped rather than queued.
     */
    var scope: CoroutineScope? = null
    /**
     * Null here makes the launched coroutine finish without showing anything.
     */
    var snackbarHostState: SnackbarHostState? = null
    var pendingMessage: String = ""

    fun showSnackBar(
        message: String,
        additionalBottomPadding: Dp? = null,
        snackBarType: Int = 0,
        duration: SnackbarDuration = SnackbarDuration.Short,
        leftIconRes: Int? = null,
        leftIconTintType: Int? = null,
        actionLabel: String = "",
        backgroundColor: Color? = null,
        contentColor: Color? = null,
        actionLabelColor: Color? = null,
        onActionClick: (() -> Unit)? = null,
        maxLines: Int = Int.MAX_VALUE,
        iconRes: Int? = null,
        icon: Int? = null,
        iconResId: Int? = null,
        type: Int? = null,
        actionText: String? = null,
    ) {
        // iconRes, icon and iconResId are other names for leftIconRes, type for snackBarType and
        // actionText for actionLabel; the first one given wins.
        val leftIconRes = leftIconRes ?: iconRes ?: icon ?: iconResId
        // A given type overrides snackBarType even when snackBarType is passed too: type = 2,
        // snackBarType = 1 gives 2.
        val snackBarType = type ?: snackBarType
        // An empty actionText still wins, so actionText = "" with actionLabel = "Retry" ends with
        // no label.
        val actionLabel = actionText ?: actionLabel
        scope?.launch {
            snackbarHostState?.let {
                // Suspends until the snackbar is dismissed, times out or its action is pressed;
                // host state shows one snackbar at a time, so later calls wait in turn.
                val snackbarResult = it.showSnackbar(
                    object : CommonSnackBarData() {
                        override val duration: SnackbarDuration = duration

                        override val message: String = message

                        override val actionLabel: String? = actionLabel.ifEmpty { null }

                        // Without a dismiss button, an Indefinite snackbar ends only through its
                        // action or dismissCurrentSnackBar.
                        override val withDismissAction: Boolean = false

                        override val leftIconRes: Int? = leftIconRes

                        override val leftIconTintType: Int? = leftIconTintType

                        override val snackBarType: Int = snackBarType

                        override val backgroundColor: Color? = backgroundColor

                        override val contentColor: Color? = contentColor

                        override val actionLabelColor: Color? = actionLabelColor

                        override val additionalBottomPadding: Dp? = additionalBottomPadding

                        override val maxLines: Int = maxLines
                    }
                )
                // A timeout or dismissal returns Dismissed, so the callback is skipped.
                if (snackbarResult == SnackbarResult.ActionPerformed) {
                    onActionClick?.invoke()
                }
            }
        }
    }

    // Returns null when no snackbar is currently shown.
    fun dismissCurrentSnackBar(): Unit? = snackbarHostState?.currentSnackbarData?.let {
        // Resumes the pending showSnackbar with Dismissed, so its onActionClick does not run.
        it.dismiss()
    }
}
