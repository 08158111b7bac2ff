/*
 * Calls TradeInDeviceQuestions again with the captured questions, modifier, changed flags and
 * default mask, using the given Composer and ignoring the invoke flags.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class TradeInDeviceQuestionsComposable(
    private val questions: List<String>,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultMask: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, flags: Int) {
        // Only the changed value gets bit 0x1 set; defaultMask passes through unchanged.
        TradeInDeviceQuestions(questions, modifier, composer, updateChangedFlags(changed or 0x1),
            defaultMask)
        return
    }

}
