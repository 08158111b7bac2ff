/*
 * Renders the upgrade-line card as a lazy-list item, filling its fields from ProductDetailState
 * and looking up its focus requester by key.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.valsaro.commerce.presentation.components.CommerceUpgradeLineCard

internal class UpgradeLineItemContent(
    private val state: ProductDetailState,
    private val focusRequesters: Map<String, FocusRequester>,
    private val openUpgradeLineBottomSheet: MutableState<Boolean>,
    private val onUpgradeLine: () -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A missing "UPGRADE_LINE_TILE" key falls back to a fresh FocusRequester that no caller
        // holds; an upgrade click sets the sheet flag to true before onUpgradeLine runs.
        CommerceUpgradeLineCard(
            firstName = state.firstName,
            model = state.model,
            phoneNumber = state.phoneNumber,
            upgradeLabel = state.upgradeLabel,
            lineSelectorClick = state.lineSelectorClick,
            focusRequester = focusRequesters["UPGRADE_LINE_TILE"] ?: FocusRequester(),
            onUpgradeClick = {
                openUpgradeLineBottomSheet.value = true
                onUpgradeLine()
            }
        )
    }
}
