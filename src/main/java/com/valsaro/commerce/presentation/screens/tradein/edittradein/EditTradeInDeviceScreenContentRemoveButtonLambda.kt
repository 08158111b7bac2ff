/*
 * Draws the remove-trade-in button as a lazy list row. One click handler that wraps
 * onRemoveTradeIn is kept across passes, and a new one is built when the callback changes.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ButtonKt
import androidx.compose.runtime.Composer

internal class EditTradeInDeviceScreenContentRemoveButtonLambda(
    private val onRemoveTradeIn: () -> Unit,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // The mask 0x51 keeps bits 0x40, 0x10 and 0x01. The first branch runs only when 0x10 is
        // the only one of these bits set, as with changed 16 or 18, and composer.b() also returns
        // true.
        if ((changed and 0x51) == 16 && composer.b()) {
            composer.j()
        } else {
            composer.C(-620642416)
            val onRemoveTradeInChanged = composer.F(onRemoveTradeIn)
            var onClick = composer.D()
            // Reuse the remembered click handler unless onRemoveTradeIn changed
            if (onRemoveTradeInChanged || onClick === Composer.Companion.a) {
                onClick = EditTradeInDeviceScreenContentRemoveClickLambda(onRemoveTradeIn)
                composer.x(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onClickFunction = onClick as Function0<Unit>
            composer.L()
            // The button content is the shared removeTradeInButtonContent and is not built here,
            // so only the click handler differs from one instance to another.
            ButtonKt.d(onClickFunction, null, false, null, null, null, null, null, null, `ComposableSingletons$EditTradeInDeviceScreenKt`.removeTradeInButtonContent, composer, 805306368, 510)
        }
    }
}
