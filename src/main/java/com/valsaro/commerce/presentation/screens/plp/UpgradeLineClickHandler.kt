/*
 * Asks to open the upgrade bottom sheet only when the state holds more than one upgrade line and a
 * non-empty phone number. Otherwise a click does nothing.
 */
package com.valsaro.commerce.presentation.screens.plp

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class UpgradeLineClickHandler(
    private val state:  ProductListState,
    private val onEvent:  Function1<ProductListEvent, Unit>
) :  Function0<Unit> {

    override fun invoke() {
        if (state.upgradeLine.size > 1 && state.phoneNumber.isNotEmpty()) {
            onEvent.invoke(ProductListEvent.OnOpenUpgradeBottomSheet(true))
        }
    }
}
