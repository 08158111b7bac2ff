/*
 * Calls TotalSavingView again with the title, amount and changed flags captured at construction,
 * using the Composer given to invoke and ignoring its flags argument.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class TotalSavingViewComposable(
    private val title: String,
    private val amount: String,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, flags: Int) {
        // Bit 0x1 is set on the captured changed value before updateChangedFlags processes it.
        TotalSavingView(title, amount, composer, updateChangedFlags(changed or 0x1))
        return
    }

}
