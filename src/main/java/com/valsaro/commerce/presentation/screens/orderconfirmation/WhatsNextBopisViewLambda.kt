/*
 * Captures the arguments of one WhatsNextBopisView call so it can be rerun; the MutableState is
 * passed by reference, so the rerun sees its current value.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlin.jvm.internal.Lambda

internal class WhatsNextBopisViewLambda(
    val languageService: LanguageService,
    val isTradeIn: Boolean,
    val isHowTradeInWorksSheetOpen: MutableState<Boolean>,
    val changed: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    // Re-runs WhatsNextBopisView when its recompose scope is invalidated.
    override fun invoke(composer: Composer?, force: Int) {
        // Only bit 0 is added to changed before updateChangedFlags, so 6 becomes 7.
        WhatsNextBopisView(languageService, isTradeIn, isHowTradeInWorksSheetOpen, composer, updateChangedFlags(changed or 1))
    }
}
