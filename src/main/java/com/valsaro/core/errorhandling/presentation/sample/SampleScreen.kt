/*
 * Renders a sample screen of fixed text plus the view model's data, wrapped in ErrorHandler so
 * that a banner supplied for the current error can be placed inside the column. SampleScreen takes
 * the view model's current state, hands its error to ErrorHandler, and ErrorHandler's content
 * lambda passes a nullable banner on to SampleScreenContent. The preview builds a SnackBarDelegate
 * by hand and provides a theme through LocalTWTheme, so ErrorHandler can render a fixed full-type
 * error with two calls to action.
 */
package com.valsaro.core.errorhandling.presentation.sample

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.scaffold.TWWindowInsetsAwareScaffold
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError
import com.valsaro.core.errorhandling.domain.model.ErrorCta
import com.valsaro.core.errorhandling.domain.model.ErrorCtaButtonType
import com.valsaro.core.errorhandling.domain.model.GlobalErrorType
import com.valsaro.core.errorhandling.presentation.ui.ErrorHandler

@Composable
private fun SampleScreenContent(
    state: SampleScreenState,
    modifier: Modifier = Modifier,
    banner: (@Composable () -> Unit)? = null
) {
    // The same modifier goes to both the scaffold and the inner Column, so any padding or size it
    // carries is applied at both levels.
    TWScaffold(modifier) {
        Column (modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start){
            Text("This is a sample error handling")
            Text("This is a screen description")
            // When ErrorHandler supplies no banner this is null, and nothing is drawn between the
            // description text and the data text.
            banner?.let { it() }
            Text(state.data)
        }
    }

}

@Composable
fun SampleScreen(viewModel: SampleScreenViewModel = hiltViewModel()) {
    // Both the error given to ErrorHandler and the data text come from this one state object, so
    // they always match within a composition.
    val state = viewModel.uiState.value
    // No snackbar delegate and an empty reset action are passed here; the content lambda only
    // forwards whatever banner ErrorHandler gives it.
    ErrorHandler(
        error = state.error,
        snackBarDelegate = null,
        onResetErrorAction = {}) { bannerCallback: @Composable (() -> Unit)? ->
        SampleScreenContent(
            state = state,
            banner = bannerCallback)
    }
}

@Preview
@Composable
private fun SampleScreenContentPreview(modifier: Modifier = Modifier) {
    // remember keeps one host state across recompositions, so the SnackbarHost below and the
    // delegate share the same instance.
    val snackBarHostState = remember { SnackbarHostState() }
    val snackBarDelegateScope = rememberCoroutineScope()
    // The delegate is not remembered and is rebuilt on each recomposition; its host state and
    // scope are set before it reaches ErrorHandler.
    val snackBarDelegate = SnackBarDelegate()
    snackBarDelegate.snackbarHostState = snackBarHostState
    snackBarDelegate.scope = snackBarDelegateScope
    CompositionLocalProvider(
        LocalTWTheme provides TWThemeImpl()
    ) {
        TWWindowInsetsAwareScaffold(
            bottomBar = {},
            content = {
                TWScaffold(
                    modifier
                ) {
                    // With an empty content lambda, only what ErrorHandler draws for this error
                    // shows in the preview.
                    ErrorHandler(
                        error = ApplicationGlobalError(
                            errorCode = "PREVIEW",
                            type = GlobalErrorType.FULL,
                            message = "This is an error",
                            description = "This is an error description describing an error.",
                            cta = listOf(
                                ErrorCta(
                                    ctaTitle = "Do it",
                                    ctaAction = "tmus://me/profile",
                                    buttonType = ErrorCtaButtonType.PRIMARY
                                ),
                                ErrorCta(
                                    ctaTitle = "Maybe not",
                                    ctaAction = "goBack",
                                    buttonType = ErrorCtaButtonType.SECONDARY
                                )
                            ),
                            canRetry = false,
                            isInitCall = true
                        ),
                        snackBarDelegate = snackBarDelegate,
                        onResetErrorAction = {}
                    ) {

                    }
                }
            },
            snackBarHost = {
                SnackbarHost(snackBarHostState)
            }
        )

    }
}
