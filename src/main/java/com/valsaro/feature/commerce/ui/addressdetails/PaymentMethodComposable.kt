/*
 * Packages the language service, event callback and changed flags into a (Composer?, Int) function
 * object that renders PaymentMethod when invoked.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.twcore.locale.LanguageService

@Suppress("LongParameterList", "UNUSED_PARAMETER")
internal class PaymentMethodComposable(
    private val languageService: LanguageService,
    private val onEvent: (AddressDetailsEvent) -> Unit,
    private val changed: Int
) : (
    @JvmSuppressWildcards Composer?,
    @JvmSuppressWildcards Int
) -> @JvmSuppressWildcards Unit {
    override fun invoke(p1: Composer?, p2: Int) {
        // A null composer throws at !!; p2 is ignored, and the flags passed on are changed or 1
        // run through updateChangedFlags.
        PaymentMethod(
                languageService,
                onEvent,
                p1!!,
                updateChangedFlags(changed or 1)
            )
    }
}
