/*
 * Stores one ProtectionCard call's arguments and replays them with the Composer supplied on
 * invoke. Unlike ProtectionCardAnimatedContent, the constructor takes onCartConflict before
 * onDeclineSelected, which matches the order ProtectionCard receives them.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.focus.FocusRequester

// Re-runs ProtectionCard when its recompose scope is invalidated.
internal class ProtectionCardContent(
    private val state: ProductDetailState,
    private val onPlanSelected: (String, Boolean, Int?, String?, Double?) -> Unit,
    private val onCartConflict: ((String?) -> Unit?)?,
    private val onDeclineSelected: (Boolean) -> Unit,
    private val selectedStorage: String,
    private val onRefreshDone: (refreshDone: Boolean?) -> Unit,
    private val focusRequester: FocusRequester?,
    private val changed: Int

    ) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // The stored mask gets bit 0 set, so 2 becomes 3; p2 is ignored.
        ProtectionCard(
            state,
            onPlanSelected,
            onCartConflict,
            onDeclineSelected,
            selectedStorage,
            onRefreshDone,
            focusRequester,
            p1,
            updateChangedFlags(changed or 1)
        )
    }
}
