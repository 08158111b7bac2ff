/*
 * Builds the basic account screen. It first passes the trial dialog flags and the non-PAH dialog
 * flag to their handling helpers. It then lays out a horizontally padded Box that holds the
 * full-size lazy list of rows, with a centred progress indicator while uiState.isLoading is true.
 * The same MutableState objects go to both the dialog helpers and the list content, so the list's
 * click handlers and the dialogs share one set of visibility flags.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.twcore.locale.LanguageService

@Suppress("unused","UNUSED_PARAMETER")
@Composable
fun ScamShieldMyAccountBasicScreenContent(
    languageService: LanguageService,
    handleAction: (ScamShieldMyAccountBasicEvent) -> Unit,
    showTrialStartDialog: MutableState<Boolean>,
    showTrialStartSuccessDialog: MutableState<Boolean>,
    uiState: ScamShieldMyAccountBasicState,
    shownonPahUserDialog:MutableState<Boolean>,
    viewModel: ScamShieldMyAccountBasicViewModel,
    values: TWValues,
    colours : TWColours,
) {

        trialDialogHandling(languageService, handleAction, showTrialStartDialog, showTrialStartSuccessDialog, uiState)

        nonPahDialogHandling(languageService,shownonPahUserDialog,viewModel)

        Column(modifier= Modifier.padding(
            horizontal = values.paddings.default,
        )) {
            // A Box stacks its children in declaration order, so the indicator declared after the
            // LazyColumn is drawn on top of the list instead of pushing it aside.
            Box() {

                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize(1f)
                ) {
                    ScamShieldMyAccountBasicLazyContent(
                        values = values,
                        colours = colours,
                        viewModel = viewModel,
                        handleAction = handleAction,
                        uiState = uiState,
                        showTrialStartDialog = showTrialStartDialog,
                        languageService= languageService,
                        shownonPahUserDialog = shownonPahUserDialog
                    )

                }

                // The list stays in place while loading; the indicator only overlays it, centred
                // by the Box alignment.
                if (uiState.isLoading) {
                    TWCircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                    )
                }
            }
        }


}
