/*
 * Packages the arguments for E911AddressView into a (Composer?, Int) function object, so the view
 * can be run later with whatever composer is supplied.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.twcore.locale.LanguageService

@Suppress("LongParameterList", "UNUSED_PARAMETER")
internal class E911AddressViewComposable(
    private val state: AddressDetailsState,
    private val onEvent: (AddressDetailsEvent) -> Unit,
    private val languageService: LanguageService,
    private val changed: Int
) : (
    @JvmSuppressWildcards Composer?,
    @JvmSuppressWildcards Int
) -> @JvmSuppressWildcards Unit {
    override fun invoke(p1: Composer?, p2: Int) {
        // The flags passed on are rebuilt from the stored changed value with the lowest bit set,
        // so 4 becomes 5; p2 is ignored, and a null composer throws at !!.
        E911AddressView(
                state,
                onEvent,
                languageService,
                p1!!,
                updateChangedFlags(changed or 1)
            )
    }
}
