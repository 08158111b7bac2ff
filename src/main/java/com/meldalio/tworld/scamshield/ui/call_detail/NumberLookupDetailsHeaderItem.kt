/*
 * Adds one lazy-list item to the call-detail screen. The item is a full-width row with a localized
 * number-lookup-details label and, only when the state reports premium, a premium icon at the end.
 * The caller's TWValues, TWColours and LanguageService supply padding, colour and text. Both
 * children carry test tags and explicit semantics, and the icon is hidden from accessibility.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Drawable for the premium icon, used by painterResource below.
 */
@DrawableRes
private const val SCAM_SHIELD_CALL_DETAIL_PREMIUM_ICON_RESOURCE: Int = R.drawable.top_security_ico

/**
 * Extension on LazyListScope, so it is called inside a lazy list's content block; from uiState it
 * reads only isPremium, which adds or removes the icon.
 */
internal fun LazyListScope.numberLookupDetailsHeader(
    twValues: TWValues,
    languageService: LanguageService,
    twColours: TWColours,
    uiState: ScamShieldCallDetailState,
) {
    item {
        // Padding is large on start, top and end but small at the bottom. SpaceBetween pushes the
        // icon to the end edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = twValues.paddings.large,
                    top = twValues.paddings.large,
                    end = twValues.paddings.large,
                    bottom = twValues.paddings.small,
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Two semantics blocks are chained around weight, each with mergeDescendants false, so
            // neither merges child nodes into this text's node. The weight makes the text fill the
            // width the icon leaves.
            TWText(
                modifier = Modifier
                    .semantics(
                        mergeDescendants = false,
                        properties = LookupDetailsTextSemantics(languageService = languageService),
                    )
                    .weight(weight = 1f, fill = true)
                    .semantics(mergeDescendants = false, properties = LookupDetailsEmptySemantics)
                    .wrapContentHeight()
                    .semanticModifier(testTag = "scam_shield_call_detail_text_number_lookup_details"),
                text = languageService.getFormattedString(
                    key = R.string.scam_shield_call_detail_text_number_lookup_details,
                ),
                style = getButtonTextStyle(),
                color = twColours.text.darkGrey,
            )
            // When isPremium is false no image is emitted, and the weighted text takes the whole
            // row width.
            if (uiState.isPremium) {
                // contentDescription is null and HeaderPremiumImageSemantics hides the node, so
                // screen readers skip this icon.
                Image(
                    modifier = Modifier
                        .semantics(mergeDescendants = false, properties = HeaderPremiumImageSemantics)
                        .semanticModifier(
                            testTag = "scam_shield_call_detail_image_premium",
                        ),
                    painter = painterResource(id = SCAM_SHIELD_CALL_DETAIL_PREMIUM_ICON_RESOURCE),
                    contentDescription = null,
                )
            }
        }
    }
}
