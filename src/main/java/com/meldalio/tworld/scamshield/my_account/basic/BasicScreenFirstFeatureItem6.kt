/*
 * Renders the first feature card of the basic account screen as a lazy list item. On each call it
 * looks up header and subtitle text through the language service, then hands them to FeaturesCards
 * with a fixed icon, the held values and colours, and three fixed strings.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.R as ScamShieldR
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * The language service comes first here, unlike the banner and basic-features items, which take it
 * last.
 */
internal class BasicScreenFirstFeatureItem6(
    private val languageService: LanguageService,
    private val values: TWValues,
    private val colours: TWColours
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // call of the first feature card
        val featureCardHeader = languageService.getFormattedString(ScamShieldR.string.feature_cards_header_protection_for_all_intuitive_operation)
        val featureCardSubTitle = languageService.getFormattedString(ScamShieldR.string.feature_cards_subtitle_protection_for_all_intuitive_operation)

        // Arguments are positional: header, subtitle, icon, values, colours, then three strings
        // that differ from the second card's only in "first" versus "second".
        FeaturesCards(
            featureCardHeader,
            featureCardSubTitle,
            ScamShieldR.drawable.feature_cards_icon_protection_for_all_intuitive_operation,
            values,
            colours,
            "scamshield_my_account_basic_page_premium_features_card_first_image_icon",
            "scamshield_my_account_basic_page_premium_features_card_first_label_header",
            "scamshield_my_account_basic_page_premium_features_card_first_label_description"
        )
    }
}
