/*
 * Draws the add-a-bank screen from a shared view model and its observed state. A themed scaffold
 * holds the top bar and the form content, and two optional layers follow it. Both layers are
 * emitted after the scaffold, so they are drawn over it. Each layer depends only on a flag in the
 * current state, so recomposition adds or removes it.
 */
package com.valsaro.payment.ui.addabank

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.payment.ui.addacard.bottomsheets.CardBankHelpBottomSheet

/**
 * Keeps the State object rather than a snapshot, so each read of value inside invoke subscribes
 * this composition to later changes.
 */
internal class AddABankScreenKtAddABankScreen2(
    private val uiState: State<AddABankState>,
    private val viewModel: AddABankViewModel,
) {
    @Composable
    operator fun invoke() {
        TWThemeWrapper {
            // The top bar and the content get the same state and view model, so one state update
            // refreshes both.
            TWScaffold(
                topBar = { AddABankScreenTopBar(uiState)() },
                content = { AddABankScreenContent(uiState, viewModel)() },
            )
        }
        // This reads State.value, so the sheet appears and disappears as
        // isShowAccountHelpBottomSheet changes. Dismissal goes through the view model.
        if (uiState.value.isShowAccountHelpBottomSheet) {
            CardBankHelpBottomSheet(
                image = 2131233848,
                title = LocalLanguageService.current.getFormattedString(2132023637),
                imageContentDescription = "AccountNumberInformationCardImage",
                imageAdditionalInfo = LocalLanguageService.current.getFormattedString(2132023635),
                closeContentDescription = "CvvCloseIcon",
                onDismissRequest = AddABankScreenHelpDismiss(viewModel),
            )
        }
        // Full-screen progress overlay while loading
        if (uiState.value.isLoading) {
            // A Box that fills the whole screen and comes after the scaffold covers it while
            // isLoading is true.
            Box(
                modifier = Modifier.fillMaxSize(1f),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = LocalTWTheme.current.colors().brand.primary,
                )
            }
        }
    }
}
