/*
 * Stores colours, values and languageService at construction and composes FeaturesCard with them
 * on each invoke, so the list needs only a one-argument item call.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

class FeaturesCardItem4(
    private val colours: TWColours,
    private val values: TWValues,
    private val languageService: LanguageService,
) {
    /**
     * Recomposition reruns this with the same captured objects.
     */
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        FeaturesCard(colours, values, languageService)
    }
}
