/*
 * Draws one FeaturesCards entry in a lazy list, using a localised title and text, an integer
 * passed as given, and the shared values and colours.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class ThirdFeatureCardItem(
    private val languageService: LanguageService,
    private val values: TWValues,
    private val colours: TWColours
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Both strings are resolved through languageService.getFormattedString on every
        // composition, so a language change shows up on the next recomposition. The first three
        // arguments are positional (title, text, then the integer), while the rest are named. The
        // three layout id strings tag this card's image, header and description slots, in the same
        // order as their parameter names.
        FeaturesCards(
            languageService.getFormattedString(R.string.showMyAccountListCardTitlePrePahCompose2),
            languageService.getFormattedString(R.string.showMyAccountListCardTextPrePahCompose2),
            2131234493,
            values = values,
            colours = colours,
            imageLayoutId = "scamshield_my_account_basic_page_premium_features_card_third_image_icon",
            titleLayoutId = "scamshield_my_account_basic_page_premium_features_card_third_label_header",
            subtitleLayoutId = "scamshield_my_account_basic_page_premium_features_card_third_label_description",
        )
    }
}
