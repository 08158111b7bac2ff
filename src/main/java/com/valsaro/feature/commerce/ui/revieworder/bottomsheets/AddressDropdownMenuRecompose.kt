/*
 * Calls AddressDropdownMenu again with the stored state, onEvent and languageService, using the
 * composer it is given.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderState

internal class AddressDropdownMenuRecompose(
    private val state: ReviewOrderState,
    private val onEvent: (ReviewOrderEvent) -> Unit,
    private val languageService: LanguageService,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The flags argument is ignored. Instead, the stored changed value with its lowest bit set is
     * passed through updateChangedFlags.
     */
    override fun invoke(composer: Composer, flags: Int) {
        AddressDropdownMenu(
            updateChangedFlags(changed or 1),
            composer,
            languageService,
            state,
            onEvent
        )
    }
}
