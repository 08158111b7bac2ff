/*
 * Restarts DepositAmountView with its captured state, language service, view model and event
 * callback when Compose requests recomposition of that scope.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlin.jvm.internal.Lambda

internal class DepositAmountViewLambda5(
    private val state: ReviewOrderState,
    private val languageService: LanguageService,
    private val onEvent: (ReviewOrderEvent) -> Unit,
    private val viewModel: ReviewOrderViewModel,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, flags: Int) {
        // The flags argument is unused; the stored changed bits with the low bit set pass through
        // updateChangedFlags, and the other arguments follow the composable's parameter order.
        DepositAmountView(
            updateChangedFlags(changed or 1),
            composer,
            languageService,
            state,
            viewModel,
            onEvent
        )
    }
}
