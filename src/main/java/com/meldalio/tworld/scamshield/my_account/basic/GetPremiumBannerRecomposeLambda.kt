/*
 * Keeps the theme values, colours and language service given at construction and passes them
 * positionally to GetPremiumBannerUi whenever the object is invoked as a composable.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

internal class GetPremiumBannerRecomposeLambda(
    private val values: TWValues,
    private val colours: TWColours,
    private val service: LanguageService
) {
    @Composable
    operator fun invoke() {
        GetPremiumBannerUi(
            values, colours, service
        )
    }
}
