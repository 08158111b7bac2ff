/*
 * Packages the event callback, language service, state and changed flags into a (Composer?, Int)
 * function object that renders ShippingDetail when invoked.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.twcore.locale.LanguageService

@Suppress("LongParameterList", "UNUSED_PARAMETER")
internal class ShippingDetailComposable(
    private val onEvent: (AddressDetailsEvent) -> Unit,
    private val languageService: LanguageService,
    private val state: AddressDetailsState,
    private val changed: Int
) : (
    @JvmSuppressWildcards Composer?,
    @JvmSuppressWildcards Int
) -> @JvmSuppressWildcards Unit {
    override fun invoke(p1: Composer?, p2: Int) {
        // The composer must be non-null; p2 is ignored, and the flags come from changed or 1, so
        // changed 2 becomes 3.
        ShippingDetail(
                onEvent,
                languageService,
                state,
                p1!!,
                updateChangedFlags(changed or 1)
            )
    }
}
