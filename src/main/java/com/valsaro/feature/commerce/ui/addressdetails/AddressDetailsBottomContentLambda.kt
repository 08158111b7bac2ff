// updateChangedFlags is internal to the Compose runtime
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Holds the bottom section's inputs and the caller's changed mask so the section can be recomposed
 * later with the same values.
 */
internal class AddressDetailsBottomContentLambda(
    private val state: AddressDetailsState,
    private val onEvent: (AddressDetailsEvent) -> Unit,
    private val languageService: LanguageService,
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, force: Int) {
        // The force argument is ignored. Unlike the content lambda, the flags come first here: the
        // mask with bit 0 set (for example 2 becomes 3) goes through updateChangedFlags.
        AddressDetailsBottom(updateChangedFlags(changed or 1), composer, languageService, state, onEvent)
    }
}
