package com.valsaro.core.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valsaro.core.ui.common.dialog.ErrorDialogInfo
import com.valsaro.core.ui.common.dialog.ErrorDialogType
import com.valsaro.core.ui.common.dialog.IErrorDialogListener
import com.valsaro.core.ui.common.dialog.TMTBottomDialog
import com.valsaro.core.ui.common.dialog.TMTToastDialog

/**
 * A composable that extends [Scaffold] to include automatic handling of dialogs and toasts
 * for displaying informational messages and errors.
 *
 * @param modifier The modifier for this composable layout.
 * @param topBar The top bar of the scaffold.
 * @param bottomBar The bottom bar of the scaffold.
 * @param hasBottomNavigationBar Whether this screen contains a bottom navigation bar.
 * @param errorListener The [IErrorDialogListener] to which dialog events should be sent for processing.
 * @param content The actual content desired for the scaffold.
 */
@Composable
fun TMTScaffoldWithErrorHandling(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: (@Composable () -> Unit)? = null,
    hasBottomNavigationBar: Boolean = false,
    errorListener: IErrorDialogListener,
    content: @Composable (PaddingValues) -> Unit = {},
) {
    // Until the listener's flow first emits, a default ErrorDialogInfo drives both the sheet and
    // the toast, so neither needs a null check.
    val dialogState = errorListener.getDialogState().collectAsState(initial = ErrorDialogInfo())
    // The whole scaffold is passed in as the bottom dialog's content, and dismissing reports a
    // SHEET event with the current state.
    TMTBottomDialog(
        dialogInfo = dialogState.value,
        onDismissClick = { errorListener.showDialogOfType(ErrorDialogType.SHEET, dialogState.value) }
    ) {
        // A transparent container lets whatever is behind this scaffold show through instead of
        // the Material surface colour.
        Scaffold(
            modifier = modifier,
            topBar = topBar,
            bottomBar = bottomBar ?: {},
            containerColor = Color.Transparent
        ) { padding ->
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // Only the bottom inset is applied here, and only with a bottom navigation bar;
                // content still receives the full padding values for the rest.
                Box(
                    modifier = Modifier
                        .padding(
                            bottom = if (hasBottomNavigationBar) {
                                padding.calculateBottomPadding()
                            } else {
                                0.dp
                            }
                        )
                ) { content(padding) }
                // Declared after the content box so the toast is drawn above it, pinned to the
                // bottom edge.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            bottom = if (hasBottomNavigationBar) {
                                padding.calculateBottomPadding()
                            } else {
                                0.dp
                            }
                        )
                        .align(Alignment.BottomCenter)
                ) {
                    // The toast appears only when the current dialog is not a bottom dialog, so
                    // one state never shows both.
                    AnimatedVisibility(visible = !dialogState.value.isBottomDialog) {
                        TMTToastDialog(
                            dialogInfo = dialogState.value,
                            hasBottomNavigationBar = hasBottomNavigationBar,
                            onDismissClick = {
                                errorListener.showDialogOfType(
                                    ErrorDialogType.TOAST,
                                    dialogState.value
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}
