/*
 * Wraps BasicFeaturesCard in an invokable object so a lazy list item can draw it with the values,
 * colours and language service given at construction.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

class BasicFeaturesItem(
    private val values: TWValues,
    private val colours: TWColours,
    private val languageService: LanguageService
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        BasicFeaturesCard(values, colours, languageService)
    }
}
