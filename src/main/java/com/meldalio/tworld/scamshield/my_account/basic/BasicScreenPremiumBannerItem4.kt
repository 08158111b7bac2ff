/*
 * Holds the sizing values, colours and language service, and when a lazy list item invokes it,
 * renders GetPremiumBannerUi with all three passed in that same order.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

internal class BasicScreenPremiumBannerItem4(
    private val values: TWValues,
    private val colours: TWColours,
    private val service: LanguageService
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        GetPremiumBannerUi(values, colours, service)
    }
}
