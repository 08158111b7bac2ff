/*
 * Shows a full-height modal sheet that asks AgreementBottomSheetViewModel for either a policy
 * agreement or an EIP consent agreement. It renders the agreement's Base64-encoded HTML in a
 * WebView and offers a button to download it as a PDF. EIPBottomSheet collects the view model
 * state, sends the permission check and the fetch event when it first enters composition, and
 * switches between a shimmer, dismissal and BottomSheetContent. BottomSheetContent either sends
 * DownloadPDF directly or first requests WRITE_EXTERNAL_STORAGE, and the permission result comes
 * back as DownloadPDF or OnWriteStoragePermissionDenied. showToastMsg turns the view model's
 * boolean events into one of two toasts.
 */
package com.valsaro.commerce.presentation.screens.agreement.bottomsheets

import android.Manifest
import android.os.Build
import android.util.Base64
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.presentation.components.shimmer.CommerceDefaultShimmer
import com.valsaro.commerce.presentation.screens.agreement.AgreementBottomSheetEvent
import com.valsaro.commerce.presentation.screens.agreement.AgreementBottomSheetState
import com.valsaro.commerce.presentation.screens.agreement.AgreementBottomSheetViewModel
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.errorhandling.presentation.ui.ErrorHandler
import com.garnolia.backgroundengine.utils.PermissionUtil

/**
 * Hosts the agreement sheet. isGetPolicyAgreement picks which agreement is fetched, and
 * fileNameDesc serves as both the heading and the PDF name. The three ids default to empty strings
 * and are handed to the view model through initState.
 */
@Composable
internal fun EIPBottomSheet(
    isGetPolicyAgreement: Boolean,
    fileNameDesc: String,
    installmentId: String = "",
    cartId: String = "",
    profileId: String = "",
    onDismissRequest: () -> Unit,
    viewModel: AgreementBottomSheetViewModel = hiltViewModel()
) {
    // With the partial state skipped, the sheet opens straight to full height and never stops at
    // half height.
    val bottomSheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        modifier = Modifier.padding(top = TWValues.literals.sheetTop),
        sheetState = bottomSheetState,
        onDismissRequest = onDismissRequest
    ) {
        // The state is read inside the sheet content, so every emission recomposes the shimmer,
        // dismiss and content branches below.
        val state by viewModel.state.collectAsState()
        viewModel.initState(installmentId, cartId, profileId)

        val context = LocalContext.current
        // Remembered across recompositions, so ViewPolicyAgreement is sent only the first time the
        // content branch is composed, not on every later state change.
        var isFirstLaunch by remember {
            mutableStateOf(true)
        }

        ErrorHandler(
            snackBarDelegate = viewModel.snackBarDelegate,
            error = state.error,
            onResetErrorAction = { viewModel.resetErrorState() }
        ) { errorBanner ->
            LaunchedEffect(key1 = true) {
                // On API 30 (R) and above the permission flag is reported as true without a check.
                // Below that it reflects the runtime WRITE_EXTERNAL_STORAGE grant, which the
                // download button reads later.
                viewModel.onEvent(
                    AgreementBottomSheetEvent.CheckWriteStoragePermission(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            true
                        } else {
                            PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }
                    )
                )
                // Only one of the two fetch events is sent, chosen by isGetPolicyAgreement.
                if (isGetPolicyAgreement) {
                    viewModel.onEvent(AgreementBottomSheetEvent.GetPolicyAgreement)
                } else {
                    viewModel.onEvent(AgreementBottomSheetEvent.GetEIPConsentAgreement)
                }
            }
            // While a fetch is in progress, the shimmer replaces the whole content, including the
            // error banner slot and the download button.
            if (state.isLoading) {
                CommerceDefaultShimmer()
            } else {
                // When the view model asks to close, it is told first through DismissBottomSheet,
                // and then the caller's onDismissRequest closes the sheet.
                if (state.shouldDismiss) {
                    viewModel.onEvent(AgreementBottomSheetEvent.DismissBottomSheet)
                    onDismissRequest.invoke()
                } else {
                    BottomSheetContent(
                        isGetPolicyAgreement = isGetPolicyAgreement,
                        fileNameDesc = fileNameDesc,
                        onEvent = {
                            viewModel.onEvent(it)
                        },
                        uiState = state,
                        navigateUp = onDismissRequest,
                        viewModel = viewModel,
                        optionalErrorBanner = errorBanner
                    )
                    // Runs only after BottomSheetContent has been composed, so the view event
                    // refers to content the user can see.
                    if (isFirstLaunch) {
                        viewModel.onEvent(AgreementBottomSheetEvent.ViewPolicyAgreement(fileNameDesc))
                        isFirstLaunch = false
                    }
                }
            }
        }
    }
}

/**
 * Draws the heading, the close button, the download button and the scrollable HTML body. The
 * download and permission results go through onEvent, and toasts come from the view model's event
 * stream.
 */
@Composable
fun BottomSheetContent(
    isGetPolicyAgreement: Boolean,
    fileNameDesc: String,
    onEvent: (event: AgreementBottomSheetEvent) -> Unit,
    uiState: AgreementBottomSheetState,
    modifier: Modifier = Modifier,
    navigateUp: () -> Unit,
    viewModel: AgreementBottomSheetViewModel,
    optionalErrorBanner: (@Composable () -> Unit)?,
) {
    val context = LocalContext.current
    val languageService = LocalLanguageService.current

    // Works as a one-shot trigger: the button sets it, and the check after the layout clears it
    // and launches the permission request.
    var askWriteExternalPermission by remember { mutableStateOf(false) }
    var isPdfDownload by remember { mutableStateOf(false) }

    // Once the flag is true, showToastMsg enters composition and starts collecting download
    // results.
    if (isPdfDownload)
        showToastMsg(viewModel = viewModel, languageService)

    Column(
        modifier = modifier.background(
            LocalTWTheme.current.currentColours.surfaces.main,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The banner supplied by ErrorHandler is drawn above the heading only when there is one.
        if (optionalErrorBanner != null) {
            optionalErrorBanner()
        }
        Box(modifier = Modifier.padding(top = TWValues.literals.topMargin)) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = TMOTheme.spacingScheme.small)
            ) {
                // Marked as a heading so screen readers can jump to the agreement title.
                TWText(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(
                            end = TMOTheme.spacingScheme.medium,
                            bottom = TWValues.literals.bottomSpace
                        )
                        .semantics { heading() },
                    text = fileNameDesc,
                    style = TMOTheme.typeScheme.headline,
                    color = TMOTheme.colorScheme.textPrimary
                )


                // Closes the sheet through the same callback as the sheet's own dismiss request.
                IconButton(
                    onClick = navigateUp,
                    modifier = Modifier.align(Alignment.CenterEnd),
                ) {
                }
            }
        }


        Box(modifier = Modifier.fillMaxWidth()) {
            // The download goes ahead only when the view model's permission flag is set. Otherwise
            // the permission request is queued through askWriteExternalPermission.
            TMOPrimaryButton(
                text = languageService.getFormattedString(2132025337),
                onClick = {
                    if (uiState.isWriteStoragePermissionAllowed) {
                        onEvent(
                            AgreementBottomSheetEvent.DownloadPDF(
                                context,
                                fileNameDesc,
                                isGetPolicyAgreement
                            )
                        )
                        // This sets rather than toggles, so the toast collector stays in
                        // composition after the first press.
                        isPdfDownload = true
                    } else askWriteExternalPermission = true
                },
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(
                        end = TMOTheme.spacingScheme.large,
                        bottom = TMOTheme.spacingScheme.xSmall
                    )
            )
        }

        // The scroll modifier comes before fillMaxHeight, so the HTML body scrolls inside the
        // sheet rather than being clipped.
        Column(
            modifier = Modifier
                .padding(horizontal = TMOTheme.spacingScheme.medium)
                .verticalScroll(rememberScrollState())
                .fillMaxHeight()
                .semantics {
                    // Gives screen readers one description for the whole HTML body.
                    contentDescription = languageService.getFormattedString(2132025351)
                }
        ) {
            showHtmlContent(htmlContent = uiState.htmlContent)
        }
    }

    // Registered on every composition so that it exists before the trigger check below can launch
    // it.
    val writeStoragePermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // A granted permission starts the same DownloadPDF event that the button sends
            // directly.
            onEvent(
                AgreementBottomSheetEvent.DownloadPDF(
                    context,
                    fileNameDesc,
                    isGetPolicyAgreement
                )
            )
        } else {
            onEvent(AgreementBottomSheetEvent.OnWriteStoragePermissionDenied)
        }
    }

    if (askWriteExternalPermission) {
        // Cleared before launching. For example, a press sets the flag to true, the next
        // composition resets it to false and launches once, and later recompositions do not launch
        // again.
        askWriteExternalPermission = false
        writeStoragePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}

/**
 * The factory creates the WebView and loads the decoded HTML once. The update block decodes and
 * reloads it again whenever this composable recomposes with htmlContent.
 */
@Composable
fun showHtmlContent(htmlContent: String) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                // Fills the parent so the WebView takes the width of the scrolling column.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                // Enable JavaScript if needed
                settings.javaScriptEnabled = true

                // Add WebViewClient to handle navigation within the WebView
                webViewClient = WebViewClient()

                // Convert Base64 to String and load HTML content
                val decodedBytes = Base64.decode(htmlContent, Base64.DEFAULT)
                // Base64.DEFAULT accepts input split across lines, and Base64.decode throws
                // IllegalArgumentException on malformed input. The bytes are read as UTF-8 text.
                val decodedString = String(decodedBytes, charset("UTF-8"))
                // Loads the decoded markup as text/html with UTF-8 encoding, so the agreement is
                // not fetched over the network by this call.
                loadDataWithBaseURL("", decodedString, "text/html", "UTF-8", "")
            }
        },
        update = { webView ->
            // Update WebView when the composable recomposes

            // Convert Base64 to String and load HTML content
            val decodedBytes = Base64.decode(htmlContent, Base64.DEFAULT)
            val decodedString = String(decodedBytes, charset("UTF-8"))
            webView.loadDataWithBaseURL("", decodedString, "text/html", "UTF-8", "")
        }
    )
}

/**
 * Shows a short toast for each boolean the view model emits on events, choosing between two
 * localized messages by the value.
 */
@Composable
fun showToastMsg(viewModel: AgreementBottomSheetViewModel, languageService: LanguageService?) {
    val context = LocalContext.current
    // Keyed on a constant, so the collector starts once when this composable enters composition
    // and is cancelled only when it leaves.
    LaunchedEffect(key1 = true) {
        // collect suspends for as long as the effect runs and handles each emitted value in turn.
        viewModel.events.collect {
            // A true value shows the first message and a false value shows the second. No other
            // outcome is handled.
            if (it) {
                Toast.makeText(
                    context,
                    languageService.getFormattedString(2132025348),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    context,
                    languageService.getFormattedString(2132025347),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
