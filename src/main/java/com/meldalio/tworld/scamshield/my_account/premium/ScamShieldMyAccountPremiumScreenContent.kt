/*
 * Builds the premium account screen by first invoking three dialog helpers and then laying out a
 * column with an optional trial strip above a scrolling list of cards, with a loading spinner over
 * the list. The three MutableState flags and the event handler given to the constructor go to the
 * dialog helpers, the trial strip and the list's dialog item, so a flag written by one part is
 * read by the others on the next recomposition. The class keeps no state of its own; uiState
 * decides the trial strip and the spinner.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.foundation.layout.Arrangement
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

/**
 * Every value comes from the caller, and the flags must be the same instances the other holders
 * use, or a change made in one place would not reach the dialogs.
 */
internal class ScamShieldMyAccountPremiumScreenContent(
    private val languageService: LanguageService,
    private val downgradeDialogState: MutableState<Boolean>,
    private val handleAction: (ScamShieldMyAccountPremiumEvent) -> Unit,
    private val uiState: ScamShieldMyAccountPremiumState,
    private val showTrialEndDialogState: MutableState<Boolean>,
    private val showTrialEndSuccessDialogState: MutableState<Boolean>,
    private val shownonPahUserDialog: MutableState<Boolean>,
    private val viewModel: ScamShieldMyAccountPremiumViewModel,
    private val colours: TWColours,
    private val values: TWValues
) {
    /**
     * Runs on each recomposition; the dialog helpers are called first with the current flags and
     * uiState, and the layout follows them.
     */
    @Composable
    operator fun invoke() {
        //Dialogs
        handlePremiumDeactivateDialogs(
            languageService = languageService,
            downgradeDialogState = downgradeDialogState,
            handleAction = handleAction,
            uiState = uiState
        )

        handleTrialDeactivateDialogs(
            languageService = languageService,
            showTrialEndDialogState = showTrialEndDialogState,
            showTrialEndSuccessDialogState = showTrialEndSuccessDialogState,
            uiState = uiState,
            handleAction = handleAction

        )

        nonPahDialogHandling(
            languageService, shownonPahUserDialog, viewModel,
            handleAction = handleAction
        )

        //UI
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The strip is shown only for TRIAL activation; it receives the trial-end flag, which
            // TrialStripAnnotationClick sets to true when the end-trial annotation is tapped.
            if (uiState.activationType == ActivationType.TRIAL) {
                TrialStrip(
                    colours = colours,
                    values = values,
                    languageService = languageService,
                    showTrialEndDialogState = showTrialEndDialogState
                )
            }
            Box(
                contentAlignment = Alignment.TopStart
            )
            {
                // The list fills the Box, takes its horizontal padding from values.spacing and
                // holds a fixed order of items, spacers alternating with cards and the dialog
                // item.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize(1f)
                        .padding(horizontal = values.spacing.horizontalPadding)
                )
                {
                    // Each item builds a helper object and invokes it with the LazyItemScope
                    // receiver, so the helper composes inside that item's scope.
                    item { ScreenSpacer1(values)(this) }
                    item { PremiumCardItem2(colours, values, languageService)(this) }
                    item { ScreenSpacer3(values)(this) }
                    item { FeaturesCardItem4(colours, values, languageService)(this) }
                    item { ScreenSpacer5(values)(this) }
                    item { BasicFeaturesCardItem6(colours, values, languageService)(this) }
                    item { ScreenSpacer7(values)(this) }
                    // This item gets the same three dialog flags, view model and handler as the
                    // dialog helpers above, so it shares their state rather than holding its own.
                    item {
                        DialogItem8(
                            uiState, downgradeDialogState, shownonPahUserDialog,
                            showTrialEndDialogState, viewModel, handleAction,
                            languageService,
                        )(this)
                    }
                    item {
                        ScreenSpacer9(values)(this)
                    }
                }

                // Composed after the LazyColumn in the same Box, the spinner is drawn on top of
                // the list and centred while uiState.isLoading is true; the list stays composed
                // underneath.
                if (uiState.isLoading) {
                    TWCircularProgressIndicator(
                        Modifier.align(Alignment.Center))
                }
            }
        }
    }
}
