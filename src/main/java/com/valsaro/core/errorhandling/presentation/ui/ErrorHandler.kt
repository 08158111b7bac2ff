/*
 * Displays an ApplicationGlobalError in the way its type selects. FULL swaps the screen for an
 * error screen, SNACKBAR, BANNER and ALERT show alongside screenContent, and INLINE renders only
 * the content. A remembered CTA handler, rebuilt for each new error, turns a CTA string into home
 * navigation, back or reset, a phone dial, or URL handling through the view model's navigation
 * manager, and then reports the interaction. The impression is reported once per error, and the
 * dialog-open and snackbar-pending flags are keyed on the error so that a new error resets them.
 */
package com.valsaro.core.errorhandling.presentation.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.navigation.compose.hiltViewModel

import com.meldalio.tworld.reusables.banners.TWWarningBanner
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.reusables.utils.AppUtils
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError
import com.valsaro.core.errorhandling.domain.model.ErrorCtaButtonType
import com.valsaro.core.errorhandling.domain.model.GlobalErrorType
import com.valsaro.core.errorhandling.domain.model.NavigationCtaAction
import com.valsaro.core.navigation.NavigationBase

import timber.log.Timber

/**
 * Composable function used to display the error dialogues consistently
 *
 * @param error - error object
 * @param snackBarDelegate - delegate to display snackbars, if null the error is deferred and should be handled in other way
 * @param onResetErrorAction - action to trigger error reset
 * @param viewModel - view model handling the error navigation
 * @param screenContent - content composable to be displayed
 * **/
@Composable
fun ErrorHandler(
    error: ApplicationGlobalError?,
    snackBarDelegate: SnackBarDelegate? = null,
    onResetErrorAction: () -> Unit,
    viewModel: ErrorHandlerViewModel = hiltViewModel<ErrorHandlerViewModel>(),
    screenContent: @Composable (actionBar: (@Composable () -> Unit)?) -> Unit
) {
    val context = LocalContext.current
    // Keyed on error, so each new error object reopens the alert; the dialog's button and dismiss
    // callbacks set it to false.
    val isErrorDialogOpen = remember(error) { mutableStateOf(true) }
    // Stops the snackbar from being queued again on every recomposition; it turns true again only
    // when the error changes.
    val snackBarPending = remember(error) { mutableStateOf(true) }

    val ctaAction: (String) -> Unit = remember(error) {
        { cta: String ->

            val initialCall = error?.isInitCall ?: false
            // With a null error, the call counts as not initial and as retryable.
            val retry = error?.canRetry ?: true //Defaulting to canRetry = true

            when {
                cta == NavigationCtaAction.HOME.route -> {
                    viewModel.navigationManager.dispatchCommand(NavigationBase.homeTab)
                }
                cta == NavigationCtaAction.BACK.route -> {
                    // Example: isInitCall=false and canRetry=true reset the error and stay on the
                    // screen; an initial call or a non-retryable error goes to navigateToStart
                    // instead.
                    if (!initialCall && retry) {
                        Timber.tag("GlobalError").d("ErrorHandler VM -> reset error")
                        onResetErrorAction()
                    } else {
                        Timber.tag("GlobalError").d("ErrorHandler VM -> navigate back")
                        viewModel.navigationManager.navigateToStart()
                    }
                }
                cta.startsWith("dial:") -> {
                    Timber.tag("GlobalError").d("ErrorHandler VM -> dial: $cta")
                    // The prefix has already been checked, so this passes only the text after
                    // "dial:", for example "dial:N" gives "N".
                    AppUtils.dialNumber(context, cta.substringAfter("dial:", cta))
                }
                else -> {
                    Timber.tag("GlobalError").d("ErrorHandler VM -> navigate deeplink: $cta")
                    // Any CTA that matches none of the cases above is handed to the navigation
                    // manager as a URL.
                    viewModel.navigationManager.handleUrl(cta)
                }
            }

            Timber.tag("GlobalError").d("ErrorHandler VM -> reporting interaction analytics")
            // Runs after every branch, navigation included; the interaction callback is optional
            // and skipped when it is null.
            if (error != null) {
                error.onInteractionReport?.invoke(cta, error)
            }
        }
    }

    // Keyed on error, so the impression is reported once per distinct error, not on each
    // recomposition.
    LaunchedEffect(error) {
        error?.let {
            Timber.tag("GlobalError").d("ErrorHandler VM -> reporting impression analytics")
            error.onImpressionReport(error)
        }
    }

    if (error == null) {
        screenContent(null)
    } else {
        when (error.type) {
            GlobalErrorType.FULL -> {
                // screenContent is not called here, so the error screen fully replaces the
                // content.
                ErrorScreen(error, ctaAction)
            }
            GlobalErrorType.SNACKBAR -> {
                screenContent(null)
                // With a null delegate nothing is shown here, and the error is left for other
                // handling.
                snackBarDelegate?.let {
                    if (snackBarPending.value) {
                        // A PRIMARY CTA gives an indefinite snackbar whose action runs that CTA.
                        // Without one, a plain type 0 snackbar with no action is shown.
                        error.cta.firstOrNull { it.buttonType == ErrorCtaButtonType.PRIMARY }?.let { cta ->
                            snackBarDelegate.showSnackBar(
                                message = error.message,
                                type = 1,
                                duration = SnackbarDuration.Indefinite,
                                actionLabel = cta.ctaTitle,
                                onActionClick = { ctaAction.invoke(cta.ctaAction) }
                            )
                        } ?: run {
                            snackBarDelegate.showSnackBar(
                                message = error.message,
                                type = 0
                            )
                        }
                        // Cleared after showing, so later recompositions for the same error skip
                        // the snackbar.
                        snackBarPending.value = false
                    }
                }
            }
            GlobalErrorType.BANNER -> {
                // The banner goes into screenContent's actionBar slot, and the content decides
                // where it appears.
                screenContent {
                    TWWarningBanner(AnnotatedString(error.message))
                }
            }
            GlobalErrorType.ALERT -> {
                screenContent(null)
                // Each callback closes the dialog before running its action; dismissing it is
                // treated as the BACK route.
                if (isErrorDialogOpen.value) {
                    TWPrimaryDialog(
                        titleText = error.message,
                        subTitleText = error.description,
                        leftButtonText = error.cta.firstOrNull { it.buttonType == ErrorCtaButtonType.SECONDARY }?.ctaTitle ?: "cancel",
                        rightButtonText = error.cta.firstOrNull { it.buttonType == ErrorCtaButtonType.PRIMARY }?.ctaTitle ?: "continue",
                        onDismissRequest = {
                            isErrorDialogOpen.value = false
                            ctaAction(NavigationCtaAction.BACK.route)
                        },
                        onLeftButtonClick = {
                            isErrorDialogOpen.value = false
                            error.cta.firstOrNull { it.buttonType == ErrorCtaButtonType.SECONDARY }?.ctaAction?.let {
                                // With no SECONDARY CTA, the left button only closes the dialog.
                                ctaAction(
                                    it
                                )
                            }
                        },
                        onRightButtonClick = {
                            isErrorDialogOpen.value = false
                            error.cta.firstOrNull { it.buttonType == ErrorCtaButtonType.PRIMARY }?.ctaAction?.let {
                                // With no PRIMARY CTA, the right button only closes the dialog.
                                ctaAction(
                                    it
                                )
                            }
                        }
                    )
                }
            }
            GlobalErrorType.INLINE -> {
                // Adds no error UI of its own; only the content is rendered.
                screenContent(null)
            }
            else -> {
            }
        }
    }
}
