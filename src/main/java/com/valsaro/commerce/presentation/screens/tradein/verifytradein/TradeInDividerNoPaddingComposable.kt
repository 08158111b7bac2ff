/*
 * Calls TradeInDividerNoPadding again with the captured modifier, thickness, changed flags and
 * default mask, using the Composer given to invoke.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class TradeInDividerNoPaddingComposable(
    private val modifier: Modifier,
    private val thickness: Float,
    private val changed: Int,
    private val defaultMask: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, flags: Int) {
        // The argument order differs from the constructor: thickness and both flag values come
        // first, then the Composer, and the modifier comes last.
        TradeInDividerNoPadding(thickness, updateChangedFlags(changed or 0x1), defaultMask, composer,
            modifier)
        return
    }

}
