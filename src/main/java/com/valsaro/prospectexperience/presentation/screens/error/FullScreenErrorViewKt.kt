package com.valsaro.prospectexperience.presentation.screens.error

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.presentation.components.GiffenTopBarState
import com.valsaro.prospectexperience.presentation.root.RootScreenWrapper

/**
 * Displays the error screen using the provided [error] details.
 *
 * This screen is shown whenever a full screen error needs to be presented to the user.
 * The error is handed to [viewModel] once, and user actions on the screen are forwarded
 * to [ErrorViewModel.onEvent], which triggers the appropriate navigation or side effects.
 * Depending upon the response from BFF, the matching error message and buttons are shown.
 *
 * @param viewModel ViewModel handling error state, logic, and event actions.
 * @param error The [BFFException] that contains error data from the backend.
 */


@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun ErrorScreenRoute(
    viewModel: ErrorViewModel = hiltViewModel(),
    error: BFFException
) {
    // Keyed on Unit, so the error is handed to the view model only once per entry into
    // composition; a different error passed on recomposition is not sent again.
    LaunchedEffect(Unit) {
        viewModel.setErrorType(error)
    }

    // Collection pauses while the lifecycle is below STARTED, so state emitted in the background
    // shows up on return.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    RootScreenWrapper(
        modifier = Modifier,
        topBarState = GiffenTopBarState(
            currentRoute = "NETWORK_PASS/NETWORK_PASS_ERROR",
        ),
        content = {
            FullScreenErrorContent(
                modifier = Modifier,
                fullScreenErrorState = uiState.fullScreenErrorState,
                onEvent = viewModel::onEvent
            )
        }
    )
}

@Composable
fun FullScreenErrorContent(
    modifier: Modifier = Modifier,
    fullScreenErrorState: FullScreenErrorState,
    onEvent: (ErrorScreenEvent) -> Unit,
) {
    val dabError = fullScreenErrorState.dabError

    // A null title or message from the backend falls back to generic text, so the screen never
    // shows them empty.
    val errorTitle = dabError.userMessage ?: "Something went wrong"
    val errorMessage = dabError.message
        ?: "We weren’t able to process your request at this time. Please try again later."
    // This has no fallback text, so it stays null when the backend omits it.
    val errorMessage2 = dabError.desc
    val primaryLinkValue = dabError.primaryLinkValue
    // Each link text is tied to a fixed action type, so a missing text drops that link entirely
    // rather than showing an action with no label.
    val link = dabError.primaryLink?.let { it to LinkActionType.SUBMIT_UNLOCK_REQUEST }
    val goToSystemSetting = dabError.goToSystemSettings?.let { it to LinkActionType.GO_TO_SYSTEM_SETTING }
    val unLockMyPhoneLink = dabError.secondaryLink?.let { it to LinkActionType.UNLOCK_MY_PHONE }
    // The primary CTA pair is always built, with null parts when there is no CTA
    val primaryCta = dabError.errorCTA?.firstOrNull().let { it?.title to it?.action }
    // Unlike the primary pair, this is null unless there are at least two CTAs. For example, one
    // CTA gives a primary pair and a null secondary, while no CTAs give a (null, null) primary and
    // a null secondary.
    val secondaryCta = dabError.errorCTA?.getOrNull(1)?.let { it.title to it.action }


    GenericErrorScreen(
        GenericErrorInfo(
            errorTitle = errorTitle,
            errorMessage = errorMessage,
            primaryLinkValue = primaryLinkValue,
            link = link,
            unLockMyPhoneLink = unLockMyPhoneLink,
            goToSystemSetting = goToSystemSetting,
            errorMessage2 = errorMessage2,
            primaryCta = primaryCta,
            secondaryCta = secondaryCta,

            ),
        modifier = modifier,
        onEvent = onEvent
    )
}


/** Previews for different forms of the UI */

@Preview(name = "Generic Error")
@Composable
fun GenericErrorPreview() {
    TMOThemeMagenta {
        GenericErrorScreen(
            GenericErrorInfo(
                errorMessage = "PRICE: Phone is locked",
                errorTitle = "Unlock Your Phone",
                errorMessage2 = "msg 2",
                link = "Unlock my phone" to LinkActionType.SUBMIT_UNLOCK_REQUEST,
                primaryCta = "Go Back" to PrimaryButtonAction.GO_BACK,
                unLockMyPhoneLink = "Unlock your phone" to LinkActionType.UNLOCK_MY_PHONE
            ),
            onEvent = {}
        )
    }
}

@Preview(name = "Generic Error No Primary Cta")
@Composable
fun GenericErrorNPPreview() {
    TMOThemeMagenta {
        GenericErrorScreen(
            GenericErrorInfo(
                errorMessage = "PRICE: Phone is locked",
                errorTitle = "Unlock Your Phone",
                errorMessage2 = "msg 2",
                link = "Unlock my phone" to LinkActionType.SUBMIT_UNLOCK_REQUEST,
                primaryCta = null to null,
            ),
            onEvent = {}
        )
    }
}


@Preview(name = "Generic Error eSim installation failed")
@Composable
fun GenericErrorESPreview() {
    TMOThemeMagenta {
        GenericErrorScreen(
            GenericErrorInfo(
                errorMessage = "Network Pass is unavailable.",
                errorTitle = "Something went wrong",
                errorMessage2 = "Please try again later.",
                primaryCta = "Return to Home" to PrimaryButtonAction.GO_HOME,
            ),
            onEvent = {}
        )
    }
}
