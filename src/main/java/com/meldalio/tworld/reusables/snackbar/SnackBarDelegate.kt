package com.meldalio.tworld.reusables.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Singleton
class SnackBarDelegate() {
    /**
     * Both must be set before showSnackBar is called. While either is null, the call is silently
     * dropped, not queued.
     */
    var scope: CoroutineScope? = null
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
        onActionClick: (() -> Unit)? = null
    ) {
        scope?.launch {
            snackbarHostState?.let {
                // This suspends until the snackbar is dismissed or its action is used. The host
                // shows one snackbar at a time, so later calls wait their turn.
                val snackbarResult = it.showSnackbar(
                    object : CommonSnackBarData() {
                        override val duration: SnackbarDuration = duration

                        override val message: String = message

                        override fun getActionLabel(): String? = actionLabel

                        override fun getLeftIconRes(): Int? = leftIconRes

                        override fun getLeftIconTintType(): Int? = leftIconTintType

                        override fun getSnackBarType(): Int = snackBarType

                        override fun getBackgroundColor(): Color? = backgroundColor

                        override fun getContentColor(): Color? = contentColor

                        override fun getActionLabelColor(): Color? = actionLabelColor

                        override fun getAdditionalBottomPadding(): Dp? = additionalBottomPadding

                        override fun dismiss() {}
                    }
                )
                // onActionClick runs only when the action is tapped, never on timeout or
                // dismissal.
                if (snackbarResult == SnackbarResult.ActionPerformed) {
                    onActionClick?.invoke()
                }
            }
        }
    }

    // Returns null when no snackbar is currently shown.
    fun dismissCurrentSnackBar(): Unit? = snackbarHostState?.currentSnackbarData?.let {
        // This resumes the waiting showSnackbar with Dismissed, so its onActionClick is skipped.
        it.dismiss()
    }
}
