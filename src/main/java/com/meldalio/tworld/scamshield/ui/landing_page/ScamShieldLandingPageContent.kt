package com.meldalio.tworld.scamshield.ui.landing_page

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.semantics
import androidx.core.content.ContextCompat
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dialog.TWDialog
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

/**
 * Draws, in order, the result dialogs, the login and TFB dialogs, the contacts permission check,
 * and then the loader, error screen or page list.
 */
@Composable
fun ScamShieldLandingPageContent(
    uiState: ScamShieldLandingPageState,
    languageService: LanguageService,
    handleAction: (ScamShieldLandingPageEvent) -> Unit,
    viewModel: ScamShieldLandingPageViewModel,
    ssValues: ScamShieldValues,
    colours: TWColours,
    values: TWValues,
    listState: LazyListState,
    context: Activity,
    recentActivityIds: State<List<Int>>,
) {
    // Api response dialog
    if (uiState.isApiError) {
        // The error dialog takes precedence. If isApiError and isApiSuccess are both true, only
        // the error dialog is shown.
        TWDialog(
            modifier = Modifier
                .semantics { SemanticsPropertiesKt.g(this) }
                .semanticModifier(
                    tag = languageService.getFormattedString(R.string.scamshield_landing_api_failure_dialog),
                    testTag = "scamshield_landing_api_failure_dialog"
                ),
            title = languageService.getFormattedString(R.string.scamshield_landing_api_failure_dialog),
            positiveButton = TMODialogAction(
                languageService.getFormattedString(R.string.scamshield_landing_api_failure_dialog_ok),
                {
                    handleAction(ScamShieldLandingPageEvent.ApiResponseDialogClick())
                },
                null
            ),
            onDismissRequest = {
                handleAction(ScamShieldLandingPageEvent.ApiResponseDialogClick())
            }
        )
    } else if (uiState.isApiSuccess) {
        // The success dialog reuses the failure dialog's OK label. Both dialogs send the same
        // ApiResponseDialogClick on confirm and on dismiss.
        TWDialog(
            modifier = Modifier
                .semantics { SemanticsPropertiesKt.g(this) }
                .semanticModifier(
                    tag = languageService.getFormattedString(R.string.scamshield_landing_api_success_dialog),
                    testTag = "scamshield_landing_api_success_dialog"
                ),
            title = languageService.getFormattedString(R.string.scamshield_landing_api_success_dialog),
            positiveButton = TMODialogAction(
                languageService.getFormattedString(R.string.scamshield_landing_api_failure_dialog_ok),
                {
                    handleAction(ScamShieldLandingPageEvent.ApiResponseDialogClick())
                },
                null
            ),
            onDismissRequest = {
                handleAction(ScamShieldLandingPageEvent.ApiResponseDialogClick())
            }
        )
    }

    // Prompt login dialog
    if (uiState.showLoginPrompt) {
        showPromptLoginCard(languageService, handleAction, uiState)
    }

    // TFB eligibility dialog
    if (uiState.showTFBDialog) {
        showTfbEligibilityDialog(languageService, handleAction)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent)
    ) {
        // Ask for the contacts permission and report the result
        val localContext = LocalContext.current
        // The launcher is registered during composition, before the effect runs, so it exists when
        // launch is called.
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            handleAction(ScamShieldLandingPageEvent.ContactPermissionResult(isGranted))
        }
        // Keyed on Unit, so the check runs once each time the Box enters composition. If access is
        // already granted it reports true without showing the system prompt. Otherwise the
        // launcher's callback reports the user's answer.
        LaunchedEffect(Unit) {
            if (ContextCompat.checkSelfPermission(localContext, Manifest.permission.READ_CONTACTS) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                handleAction(ScamShieldLandingPageEvent.ContactPermissionResult(true))
            } else {
                launcher.launch(Manifest.permission.READ_CONTACTS)
            }
        }

        // Filter the call logs using the device contact list (deviceContactList)
        val mergedCallLogList: List<CallLogModelWithProfilePic> = if (uiState.isContactPermissionGranted) {
            // This runs on every recomposition. While deviceContactList is empty, each pass asks
            // the view model to load contacts again. It then filters against
            // viewModel.state.value, which can already hold contacts that this uiState snapshot
            // does not.
            if (uiState.deviceContactList.isNotEmpty()) {
                viewModel.filterCallLogs(uiState.networkCallLogList, uiState.deviceContactList)
            } else {
                // When permission is granted and we don't have the contact list yet, collect contacts in the background (without blocking the main thread)
                viewModel.getDeviceContactList(uiState.networkCallLogList)

                // Use the contact list from the latest state until the device contacts are available
                viewModel.filterCallLogs(
                    uiState.networkCallLogList,
                    viewModel.state.value.deviceContactList
                )
            }
        } else {
            // Without contact access, network call logs are shown unfiltered. Every field is
            // copied as is, and the profile picture is left empty.
            uiState.networkCallLogList.map { callLog ->
                CallLogModelWithProfilePic(
                    callLogId = callLog.callLogId,
                    callerNumber = callLog.callerNumber,
                    callerName = callLog.callerName,
                    callDts = callLog.callDts,
                    callerType = callLog.callerType,
                    callerSpamScore = callLog.callerSpamScore,
                    callDispositionReason = callLog.callDispositionReason,
                    callDisposition = callLog.callDisposition,
                    bucketId = callLog.bucketId,
                    controlNumber = callLog.controlNumber,
                    callerVerified = callLog.callerVerified,
                    callerProfilePic = ""
                )
            }
        }

        // Report Caller bottom sheet
        if (uiState.isReportCallerBottomSheetVisible) {
            // The bottom sheet gets the same merged list as Recent Activity, so it sees the same
            // entries.
            showBottomSheet(
                handleAction,
                ssValues,
                mergedCallLogList,
                uiState
            )
        }

        // Loading takes precedence over the failure screen, and both replace the whole list.
        if (uiState.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .semanticModifier(
                        testTag = "scam_shield_call_activity_loader"
                    ), color = colours.brand.primary
            )
        } else if (uiState.isApiFailed) {
            showErrorScreen(values, languageService, handleAction)
        } else {
            LazyColumn(
                state = listState,
                modifier = Modifier.fillMaxSize()
            ) {
                // The call order here sets the on-screen order: ticker, quick actions, recent
                // activity, lists, then settings.
                scamShieldTicker(colours, values, uiState, languageService, handleAction)
                quickActionCarousel(uiState, handleAction)
                recentActivityHeader(values, languageService, colours, handleAction)
                if (mergedCallLogList.isNotEmpty()) {
                    recentActivityRender(
                        mergedCallLogList,
                        values,
                        languageService,
                        handleAction,
                        recentActivityIds.value,
                        viewModel,
                        colours,
                        context
                    )
                } else {
                    // An empty call log list counts as finished loading. HideProgressBar is sent
                    // each time the list content is built.
                    handleAction(ScamShieldLandingPageEvent.HideProgressBar)
                    callLogEmptyScreen(languageService)
                }
                listsHeader(values, languageService, colours)
                // The Lists section is built from the fixed settingsMenuItems on
                // ScamShieldLandingPageState, not from uiState.
                listsRender(
                    ScamShieldLandingPageState.settingsMenuItems,
                    values,
                    colours,
                    handleAction,
                    ssValues
                )
                settingsHeader(values, languageService, colours)
                settingsRender(languageService, values, colours, ssValues,handleAction = handleAction)
            }
        }
    }
}
