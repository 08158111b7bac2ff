// updateChangedFlags is internal to the Compose runtime
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Holds the LanguageService and the caller's changed mask so the header can be recomposed later.
 */
internal class AddressDetailsHeaderContentLambda(
    private val languageService: LanguageService,
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, force: Int) {
        // The force argument is ignored. Setting bit 0 turns a mask of 0 into 1 before it goes
        // through updateChangedFlags.
        AddressDetailsHeader(languageService, composer, updateChangedFlags(changed or 1))
    }
}
