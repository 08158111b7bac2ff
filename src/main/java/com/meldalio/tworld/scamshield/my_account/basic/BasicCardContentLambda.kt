/*
 * Renders the body of a basic account card as a column of three localized texts (a header, a body
 * and a footer), stacked from the top-left inside the content padding with the same spacing
 * between them. Sizes come from the injected TWValues and the body and footer colours from
 * TWColours. The class keeps no state of its own, and each call to invoke looks the three strings
 * up again through the language service.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * The service is nullable, yet its lookups below call getFormattedString on it directly, which
 * compiles only because that extension accepts a nullable receiver.
 */
internal class BasicCardContentLambda(
    private val values: TWValues,
    private val service: LanguageService?,
    private val colours: TWColours
) {
    @Composable
    operator fun invoke() {
        // fillMaxSize lets the column take all the space the card gives it, and the padding is
        // then applied inward so the texts sit inside the card edges.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(values.paddings.contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each text carries its own testTag, and the three tags differ only in their header,
            // body and footer suffix.
            TWText(
                modifier = Modifier.semanticModifier(
                    testTag = "scamshield_my_account_basic_page_account_type_card_label_header"
                ),
                style = getLabelTextStyle(),
                text = service.getFormattedString(R.string.scamshield_my_account_basic_page_my_account_details_basket_title)
            )
            Spacer(modifier = Modifier.height(values.paddings.spacing))
            // copy keeps the button text style's size and weight and replaces only its colour with
            // the disabled text colour.
            TWText(
                modifier = Modifier.semanticModifier(
                    testTag = "scamshield_my_account_basic_page_account_type_card_label_body"
                ),
                style = getButtonTextStyle().copy(color = colours.text.disabled),
                text = service.getFormattedString(R.string.scamshield_my_account_basic_page_my_account_details_basket_content)
            )
            Spacer(modifier = Modifier.height(values.paddings.spacing))
            // The footer uses the small text style recoloured to the label colour, so it reads as
            // a note under the body.
            TWText(
                modifier = Modifier.semanticModifier(
                    testTag = "scamshield_my_account_basic_page_account_type_card_label_footer"
                ),
                style = getSmallTextStyle().copy(color = colours.text.label),
                text = service.getFormattedString(R.string.scamshield_my_account_basic_page_my_account_details_basket_content_tooltip)
            )
        }
    }
}
