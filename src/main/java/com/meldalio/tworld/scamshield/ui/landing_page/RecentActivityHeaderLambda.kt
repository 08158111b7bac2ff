/*
 * Draws the recent-activity section header as a full-width row: a bold heading on the left, a
 * right-aligned "see all" text and a chevron. Only the "see all" text handles taps, and it sends
 * ScamShieldLandingPageEvent.SeeAllActivityClick through handleAction. All three strings come from
 * LanguageService, so the labels follow the service's current locale. The LazyItemScope parameter
 * lets this be called from a lazy list item, but it is not used.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class RecentActivityHeaderLambda(
    private val values: TWValues,
    private val service: LanguageService,
    private val colours: TWColours,
    private val handleAction: (ScamShieldLandingPageEvent) -> Unit,
) {

    @Composable
    operator fun invoke(
        it: LazyItemScope,
    ) {
        // Padding is asymmetric: horizontal padding on both sides, large padding above to separate
        // the header from the content above it, and small padding below before the first activity
        // row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = values.paddings.horizontal,
                    top = values.paddings.large,
                    end = values.paddings.horizontal,
                    bottom = values.paddings.small,
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both texts use weight(1f), so they split the width left over after the fixed-size
            // chevron equally. The heading gets the left half and "see all" the right half.
            TWText(
                modifier = Modifier
                    .semantics {
                        // The heading's description and visible text use the same string resource,
                        // so screen readers hear exactly what is shown.
                        contentDescription =
                            service.getFormattedString(R.string.scamshield_landing_page_text_recent_activity)
                    }
                    .weight(1f)
                    .semantics { heading() }
                    .padding(horizontal = values.paddings.small)
                    .semanticModifier(
                        contentDescription = service.getFormattedString(R.string.scamshield_landing_page_text_recent_activity),
                        testTag = "scamshield_landing_page_text_recent_activity",
                    ),
                text = service.getFormattedString(R.string.scamshield_landing_page_text_recent_activity),
                style = getBoldBodyTextStyle(),
                color = colours.text.surface,
            )
            // Click handler is remembered per handleAction instance
            val onSeeAllClick = remember(handleAction) {
                {
                    // This lambda holds no state of its own; recreating it only matters for
                    // recomposition, which the remember key above handles.
                    handleAction(ScamShieldLandingPageEvent.SeeAllActivityClick)
                }
            }
            // Modifiers apply in order, so clickable wraps the xxSmall padding. The tap target
            // therefore includes that padding, not only the glyphs.
            TWText(
                modifier = Modifier
                    .semantics {
                        // The role is marked as Button so accessibility services announce "see
                        // all" as actionable.
                        contentDescription =
                            service.getFormattedString(R.string.scamshield_landing_page_text_see_all)
                    }
                    .weight(1f)
                    .semantics { role = Role.Button }
                    .clickable(
                        onClick = onSeeAllClick
                    )
                    .padding(horizontal = values.paddings.xxSmall)
                    .semanticModifier(
                        contentDescription = service.getFormattedString(R.string.scamshield_landing_page_text_see_all),
                        testTag = "scamshield_landing_page_text_see_all",
                    ),
                text = service.getFormattedString(R.string.scamshield_landing_page_text_see_all),
                textAlign = TextAlign.End,
                style = getButtonTextStyle(),
                color = colours.text.surface,
            )
            // The chevron is tagged with the Button role but has no click handler, so tapping it
            // does nothing. Its contentDescription is null, so it adds no spoken label of its own.
            Icon(
                modifier = Modifier
                    .size(values.literals.m)
                    .semanticModifier(testTag = "scamshield_landing_page_image_icon_next", role = Role.Button),
                painter = painterResource(id = R.drawable.ic_tdai_chevron_right),
                contentDescription = null,
                tint = colours.text.surface,
            )
        }
    }
}
