// updateChangedFlags is internal to the Compose runtime
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Holds the form's inputs and the caller's changed mask so the form can be recomposed later with
 * identical arguments.
 */
internal class AddressDetailsFormLambda(
    private val state: AddressDetailsState,
    private val onEvent: (AddressDetailsEvent) -> Unit,
    private val languageService: LanguageService,
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, force: Int) {
        // The force argument is ignored. The captured mask with bit 0 set (for example 6 becomes
        // 7) goes through updateChangedFlags and is passed first, then the composer.
        AddressDetails(updateChangedFlags(changed or 1), composer, languageService, state, onEvent)
    }
}
