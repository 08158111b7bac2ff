/*
 * Draws a full-width info card with a tinted icon on the left and a column of three localized
 * texts (header, body, footer) on the right. The texts come from languageService by integer keys,
 * and the header key also supplies the icon's content description. Each element gets a test tag
 * built from TEST_PREFIX plus a name derived from MY_ACCOUNT_PREMIUM_PAGE_ACCOUNT_TYPE_CARD, so UI
 * tests can find it. Padding sizes come from values and text colours from colours, which are
 * injected through the constructor.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Holds the theme values, colours and language service, so invoke() needs no arguments and can be
 * called like a composable function.
 */
internal class ScamShieldPremiumCardContent(
    private val values: TWValues,
    private val languageService: LanguageService?,
    private val colours: TWColours
) {

    /**
     * Called as an operator, so an instance is rendered with content() inside a composable scope.
     */
    @Composable
    operator fun invoke() {
        // Top alignment keeps the icon level with the header line, even when the texts wrap onto
        // several lines.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = values.paddings.xLargeSpacing),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The icon has no text of its own, so the header string doubles as its accessibility
            // description.
            Image(
                modifier = Modifier
                    .wrapContentSize()
                    .semanticModifier("$TEST_PREFIX$MY_ACCOUNT_PREMIUM_PAGE_ACCOUNT_TYPE_CARD_IMAGE_ICON"),
                painter = painterResource(R.drawable.ic_info),
                contentDescription = languageService.getFormattedString(key = LANG_MY_ACCOUNT_PREMIUM_PAGE_ACCOUNT_TYPE_CARD_LABEL_HEADER),
                colorFilter = ColorFilter.tint(color = colours.text.surface),
            )

            // Uses the same xLargeSpacing as the outer padding, so the gap between icon and text
            // equals the card's margins.
            Spacer(modifier = Modifier.width(values.paddings.xLargeSpacing))

            // weight(1f) gives the column all width left after the icon and spacer, so long text
            // wraps instead of pushing the icon out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Resulting tag, for example:
                // "scamshield_my_account_premium_page_account_type_card_label_header".
                TMText(
                    modifier = Modifier
                        .semanticModifier(testTag = "$TEST_PREFIX$MY_ACCOUNT_PREMIUM_PAGE_ACCOUNT_TYPE_CARD_LABEL_HEADER"),
                    text = languageService.getFormattedString(key = LANG_MY_ACCOUNT_PREMIUM_PAGE_ACCOUNT_TYPE_CARD_LABEL_HEADER),
                    style = getLabelTextStyle(),
                )

                Spacer(modifier = Modifier.height(height = values.paddings.small))

                // Starts from the button text style but overrides only its colour with the
                // disabled text colour.
                TMText(
                    modifier = Modifier
                        .semanticModifier(testTag = "$TEST_PREFIX$MY_ACCOUNT_PREMIUM_PAGE_ACCOUNT_TYPE_CARD_LABEL_BODY"),
                    text = languageService.getFormattedString(key = LANG_MY_ACCOUNT_PREMIUM_PAGE_ACCOUNT_TYPE_CARD_LABEL_BODY),
                    style = getButtonTextStyle()
                        .copy(color = colours.text.disabled),
                )

                Spacer(modifier = Modifier.height(height = values.paddings.small))

                // The footer uses the small style with the label colour, so it reads as secondary
                // to the header and body.
                TMText(
                    modifier = Modifier
                        .semanticModifier(testTag = "$TEST_PREFIX$MY_ACCOUNT_PREMIUM_PAGE_ACCOUNT_TYPE_CARD_LABEL_FOOTER"),
                    text = languageService.getFormattedString(key = LANG_MY_ACCOUNT_PREMIUM_PAGE_ACCOUNT_TYPE_CARD_LABEL_FOOTER),
                    style = getSmallTextStyle().copy(color = colours.text.label),
                )
            }
        } 
    }
}

// Language string resource ids
private const val LANG_MY_ACCOUNT_PREMIUM_PAGE_ACCOUNT_TYPE_CARD_LABEL_HEADER = 2132024633
/**
 * Each key is passed only to getFormattedString in this class.
 */
private const val LANG_MY_ACCOUNT_PREMIUM_PAGE_ACCOUNT_TYPE_CARD_LABEL_BODY = 2132024664
private const val LANG_MY_ACCOUNT_PREMIUM_PAGE_ACCOUNT_TYPE_CARD_LABEL_FOOTER = 2132024663

/**
 * Public, so the top bar in this package builds its test tags with the same prefix.
 */
const val TEST_PREFIX = "scamshield_"
/**
 * Base name that every card tag below extends with a suffix.
 */
const val MY_ACCOUNT_PREMIUM_PAGE_ACCOUNT_TYPE_CARD = "my_account_premium_page_account_type_card"
const val MY_ACCOUNT_PREMIUM_PAGE_ACCOUNT_TYPE_CARD_LABEL_HEADER = "${MY_ACCOUNT_PREMIUM_PAGE_ACCOUNT_TYPE_CARD}_label_header"
const val MY_ACCOUNT_PREMIUM_PAGE_ACCOUNT_TYPE_CARD_LABEL_BODY = "${MY_ACCOUNT_PREMIUM_PAGE_ACCOUNT_TYPE_CARD}_label_body"
const val MY_ACCOUNT_PREMIUM_PAGE_ACCOUNT_TYPE_CARD_LABEL_FOOTER =
    "${MY_ACCOUNT_PREMIUM_PAGE_ACCOUNT_TYPE_CARD}_label_footer"
const val MY_ACCOUNT_PREMIUM_PAGE_ACCOUNT_TYPE_CARD_IMAGE_ICON = "${MY_ACCOUNT_PREMIUM_PAGE_ACCOUNT_TYPE_CARD}_image_icon"
