/*
 * Holds everything UpgradeArea needs and draws it as a lazy list item. The screen's event
 * callback, two dialog visibility flags, the current state and the view model are passed straight
 * through unchanged.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

class UpgradeAreaItem(
    private val values: TWValues,
    private val colours: TWColours,
    private val languageService: LanguageService,
    private val handleAction: (ScamShieldMyAccountBasicEvent) -> Unit,
    private val showTrialStartDialog: MutableState<Boolean>,
    private val shownonPahUserDialog: MutableState<Boolean>,
    private val uiState: ScamShieldMyAccountBasicState,
    private val viewModel: ScamShieldMyAccountBasicViewModel
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The arguments are positional and must match UpgradeArea's parameter order. Both dialog
        // flags are MutableState<Boolean>, so the compiler would not catch them being swapped.
        UpgradeArea(
            values,
            colours,
            languageService,
            handleAction,
            showTrialStartDialog,
            shownonPahUserDialog,
            uiState,
            viewModel
        )
    }
}
