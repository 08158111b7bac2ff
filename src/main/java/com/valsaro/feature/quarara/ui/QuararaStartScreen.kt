/*
 * Shows one dialog of the start flow, chosen by state.activityState: the terms dialog, the code
 * dialog, or an "already active" alert, and nothing for any other state. The screen keeps no state
 * of its own. Every user action goes back to the caller as a QuararaStartEvent through onEvent.
 * The terms and code dialogs each get their view model from hiltViewModel inside their own branch.
 */
package com.valsaro.feature.quarara.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.feature.quarara.R

@Composable
fun QuararaStartScreen(
    state: QuararaStartState,
    onEvent: (QuararaStartEvent) -> Unit
) {
    // The context is captured during composition because the onError lambda runs later, outside
    // composition, where LocalContext.current cannot be read; it is sent along with the error
    // event.
    val context = LocalContext.current

    when (state.activityState) {
        QuararaStartViewModel.ActivityState.ShowingTerms -> {
            val termsViewModel: QuararaTermsViewModel = hiltViewModel()
            // Rejecting and aborting both send OnAborted, so the caller cannot tell them apart.
            QuararaTermsDialog(
                onReject = { onEvent(QuararaStartEvent.OnAborted) },
                onAborted = { onEvent(QuararaStartEvent.OnAborted) },
                onError = { onEvent(QuararaStartEvent.OnError(it, context)) },
                onAccept = { onEvent(QuararaStartEvent.OnAccepted) },
                viewModel = termsViewModel
            )
        }

        QuararaStartViewModel.ActivityState.ShowingCode -> {
            val codeViewModel: QuararaCodeViewModel = hiltViewModel()
            QuararaCodeDialog(
                viewModel = codeViewModel,
                onAborted = { onEvent(QuararaStartEvent.OnAborted) }
            )
        }

        // Tapping outside the alert and pressing its button both send OnClosed.
        QuararaStartViewModel.ActivityState.AlreadyActive -> {
            AlertDialog(
                onDismissRequest = { onEvent(QuararaStartEvent.OnClosed) },
                confirmButton = {
                    Button(
                        onClick = { onEvent(QuararaStartEvent.OnClosed) },
                        content = textButtonComposable
                    )
                },
                title = secondaryTextComposable,
                text = tertiaryTextComposable
            )
        }

        else -> {
        }
    }
}

/**
 * The RowScope receiver matches Button's content slot; each of these lambdas reads its string from
 * LocalLanguageService when it is composed.
 */
val textButtonComposable: @Composable RowScope.() -> Unit = {
    Text(text = LocalLanguageService.current.getFormattedString(R.string.quarara_alert_button_deny))
}
val secondaryTextComposable: @Composable () -> Unit = {
    Text(text = LocalLanguageService.current.getFormattedString(R.string.quarara_alert_body_2))
}

val tertiaryTextComposable: @Composable () -> Unit = {
    Text(text = LocalLanguageService.current.getFormattedString(R.string.quarara_alert_body_3))
}
