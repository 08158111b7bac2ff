/*
 * Holds the arguments of one AccessoriesListItem call as fields and replays that call as a
 * composable function object, adding no logic of its own.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.screens.cart.AccessoryState

// Re-runs AccessoriesListItem with its captured arguments on recomposition.
internal class PurchaseSummaryBottomSheetKtAccessoriesListItem3(
    private val modifier: Modifier,
    private val modifierParentRow: Modifier,
    private val taxText: String,
    private val dueMonthlyText: String,
    private val accessoryState: AccessoryState,
    private val languageService: LanguageService,
    private val label: String,
    private val isPurchaseSummaryScreen: Boolean,
    private val onRemoveAccessoryItem: () -> Unit,
    private val showDueMonthlyColumn: Boolean,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Arguments are passed by position, so reordering these fields or the parameters of
        // AccessoriesListItem would swap same-typed values without a compile error, for example
        // the two Modifiers, the three Strings or the two Booleans.
        AccessoriesListItem(
            modifier,
            modifierParentRow,
            taxText,
            dueMonthlyText,
            accessoryState,
            languageService,
            label,
            isPurchaseSummaryScreen,
            onRemoveAccessoryItem,
            showDueMonthlyColumn,
        )
    }
}
