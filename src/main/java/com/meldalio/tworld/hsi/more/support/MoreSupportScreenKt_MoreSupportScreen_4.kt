/*
 * Builds the scrolling body of the support screen: a bold header and a description, then titled
 * card groups stacked in one vertical column. Theme values, typography and the language service
 * come in as parameters from MoreSupportScreen instead of being read again here, though text
 * colors are still taken from LocalTWTheme. The only state read is isMeshEligible, which decides
 * whether an extra titled card group appears between groups three and four. The section content
 * composables get onEvent, so user actions travel back up through the same callback the screen
 * receives.
 */
package com.meldalio.tworld.hsi.more.support

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.typography.TWTypography
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * The header texts pad with margins.large and margins.small on both axes, while section titles use
 * the literals paddings. The first title leaves out titleTopPadding and sits right under the
 * description; later titles add it to keep them apart from the card above.
 */
@Composable
internal fun MoreSupportContent(
    languageService: LanguageService?,
    typography: TWTypography,
    values: TWValues,
    state: MoreSupportScreenState,
    onEvent: (MoreSupportScreenEvent) -> Unit,
) {
    // The whole page scrolls as one column. rememberScrollState keeps the scroll offset across
    // recompositions, so a state change such as isMeshEligible flipping does not jump the list
    // back to the top.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
    ) {
        // Header Name
        TWText(
            text = languageService.getFormattedString(R.string.hsi_support_header_name),
            modifier = Modifier
                .padding(horizontal = values.margins.large, vertical = values.margins.small)
                .semanticModifier(tag = "hsi_support_header_name"),
            style = typography.w800.copy(
                color = LocalTWTheme.current.colors.text.primary,
                fontSize = 24.sp,
                lineHeight = 28.sp
            )
        )

        // Header Description
        TWText(
            text = languageService.getFormattedString(R.string.hsi_support_header_description),
            modifier = Modifier
                .padding(horizontal = values.margins.large, vertical = values.margins.small)
                .semanticModifier(tag = "hsi_support_header_description"),
            style = typography.w400.copy(
                color = LocalTWTheme.current.colors.text.primary,
                fontSize = 17.sp,
                lineHeight = 24.sp
            )
        )

        // Section Title 1
        TWText(
            text = languageService.getFormattedString(R.string.hsi_support_section_title_1),
            modifier = Modifier
                .padding(
                    start = values.literals.sidePadding,
                    end = values.literals.sidePadding,
                    bottom = values.literals.titleBottomPadding
                )
                .semanticModifier(tag = "hsi_support_section_title_1"),
            style = typography.w600.copy(
                color = LocalTWTheme.current.colors.text.primary,
                fontSize = 17.sp,
                lineHeight = 24.sp
            )
        )

        // Card Section Group 1: SupportCard draws its own card.
        Column(
            modifier = Modifier.padding(horizontal = values.margins.large),
        ) {
            // SupportCard takes values, languageService and onEvent by position, in that order. A
            // tap inside it is reported through onEvent rather than handled here.
            SupportCard(values, languageService, onEvent)
        }

        // Section Title 2
        TWText(
            text = languageService.getFormattedString(R.string.hsi_support_section_title_2),
            modifier = Modifier
                .padding(
                    start = values.literals.sidePadding,
                    top = values.literals.titleTopPadding,
                    end = values.literals.sidePadding,
                    bottom = values.literals.titleBottomPadding
                )
                .semanticModifier(tag = "hsi_support_section_title_2"),
            style = typography.w600.copy(
                color = LocalTWTheme.current.colors.text.primary,
                fontSize = 17.sp,
                lineHeight = 24.sp
            )
        )

        // Card Section Group 2
        TWCard(
            modifier = Modifier.padding(horizontal = values.margins.large),
        ) {
            // Unlike group one, this content is wrapped in TWCard here, so
            // SupportSectionTwoContent supplies only what goes inside the card; group three below
            // works the same way.
            SupportSectionTwoContent(values, languageService, onEvent)
        }

        // Section Title 3
        TWText(
            text = languageService.getFormattedString(R.string.hsi_support_section_title_3),
            modifier = Modifier
                .padding(
                    start = values.literals.sidePadding,
                    top = values.literals.titleTopPadding,
                    end = values.literals.sidePadding,
                    bottom = values.literals.titleBottomPadding
                )
                .semanticModifier(tag = "hsi_support_section_title_3"),
            style = typography.w600.copy(
                color = LocalTWTheme.current.colors.text.primary,
                fontSize = 17.sp,
                lineHeight = 24.sp
            )
        )

        // Card Section Group 3
        TWCard(
            modifier = Modifier.padding(horizontal = values.margins.large),
        ) {
            // Uses the same parameter order as the other section composables, and events raised
            // inside go up through onEvent to MoreSupportScreen's caller.
            SupportSectionThreeContent(values, languageService, onEvent)
        }

        // Mesh Eligibility Section Title
        if (state.isMeshEligible) {
            // The title and its card both sit inside the condition. For a user who is not
            // eligible, the layout goes straight from group three to section title 4 with no
            // leftover spacing. The resource is numbered 6 even though it is the fourth titled
            // group on screen.
            TWText(
                text = languageService.getFormattedString(R.string.hsi_support_section_title_6),
                modifier = Modifier
                    .padding(
                        start = values.literals.sidePadding,
                        top = values.literals.titleTopPadding,
                        end = values.literals.sidePadding,
                        bottom = values.literals.titleBottomPadding
                    )
                    .semanticModifier(tag = "hsi_support_section_title_6"),
                style = typography.w600.copy(
                    color = LocalTWTheme.current.colors.text.primary,
                    fontSize = 17.sp,
                    lineHeight = 24.sp
                )
            )

            // Mesh Eligibility Card Section Group 6
            TWCard(
                modifier = Modifier.padding(horizontal = values.margins.large),
            ) {
            }
        }

        // Section Title 4
        TWText(
            text = languageService.getFormattedString(R.string.hsi_support_section_title_4),
            modifier = Modifier
                .padding(
                    start = values.literals.sidePadding,
                    top = values.literals.titleTopPadding,
                    end = values.literals.sidePadding,
                    bottom = values.literals.titleBottomPadding
                )
                .semanticModifier(tag = "hsi_support_section_title_4"),
            style = typography.w600.copy(
                color = LocalTWTheme.current.colors.text.primary,
                fontSize = 17.sp,
                lineHeight = 24.sp
            )
        )

        // Card Section Group 4
        TWCard(
            modifier = Modifier.padding(horizontal = values.margins.large),
        ) {
        }

        // Section Title 5
        TWText(
            text = languageService.getFormattedString(R.string.hsi_support_section_title_5),
            modifier = Modifier
                .padding(
                    start = values.literals.sidePadding,
                    top = values.literals.titleTopPadding,
                    end = values.literals.sidePadding,
                    bottom = values.literals.titleBottomPadding
                )
                .semanticModifier(tag = "hsi_support_section_title_5"),
            style = typography.w600.copy(
                color = LocalTWTheme.current.colors.text.primary,
                fontSize = 17.sp,
                lineHeight = 24.sp
            )
        )

        // Card Section Group 5
        TWCard(
            modifier = Modifier.padding(horizontal = values.margins.large),
        ) {
        }

        // A Spacer has no size of its own, so its height comes from padding alone.
        // padding(values.paddings.medium) applies on all four sides, which leaves twice medium of
        // blank space below the last card, for example 32dp if medium is 16dp, so the card does
        // not sit flush against the end of the scroll.
        Spacer(
            modifier = Modifier.padding(
                values.paddings.medium
            )
        )
    }
}
