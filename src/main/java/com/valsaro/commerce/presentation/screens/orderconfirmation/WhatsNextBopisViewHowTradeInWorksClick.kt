/*
 * Click handler that ignores its String argument and sets the shared sheet-open state to true;
 * repeated clicks leave it true.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class WhatsNextBopisViewHowTradeInWorksClick(
    val isHowTradeInWorksSheetOpen: MutableState<Boolean>
) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(it: String) {
        isHowTradeInWorksSheetOpen.value = true
    }
}
