// updateChangedFlags is internal to the Compose runtime
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Holds the content arguments and the caller's changed mask so the content can be recomposed later
 * with the same inputs.
 */
internal class AddressDetailContentComposableLambda(
    private val state: AddressDetailsState,
    private val languageService: LanguageService,
    private val onEvent: (AddressDetailsEvent) -> Unit,
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, force: Int) {
        // The force argument is ignored; the captured mask with bit 0 set (for example 4 becomes
        // 5) goes through updateChangedFlags, together with the current, possibly null composer.
        AddressDetailContent(state, languageService, onEvent, composer, updateChangedFlags(changed or 1))
    }
}
