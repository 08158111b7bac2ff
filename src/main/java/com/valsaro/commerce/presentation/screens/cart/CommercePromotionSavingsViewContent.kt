/*
 * Captures the modifier, cart state and language service for one CommercePromotionSavingsView call
 * and passes them back when it is invoked with a Composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.meldalio.tworld.twcore.locale.LanguageService

internal class CommercePromotionSavingsViewContent(
    private val modifier: Modifier,
    private val state: CartState,
    private val languageService: LanguageService,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, `$changed`: Int) {
        // The stored changed flags get bit 0 set so the rerun is forced, and the default flags
        // pass through unchanged, so parameters that took their defaults keep them.
        CommercePromotionSavingsView(
            modifier,
            state,
            languageService,
            composer,
            updateChangedFlags(this.changedFlags or 0x01),
            this.defaultFlags
        )
    }
}
