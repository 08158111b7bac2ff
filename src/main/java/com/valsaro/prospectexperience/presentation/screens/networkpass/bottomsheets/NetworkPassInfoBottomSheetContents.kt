/*
 * Two stateless Compose layouts for the network pass bottom sheets: one explains umlaut data and
 * offers a link, the other offers instructions and FAQ links. Each builds a centered column of
 * texts separated by theme spacers, with links that call lambdas from the caller. Default text
 * comes from localized string resources through LocalLanguageService, and callers may pass their
 * own.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick

/**
 * String defaults are read from LocalLanguageService during composition, so they follow the
 * current language unless the caller overrides them. Only the click callback is required. The test
 * tags let UI tests find the description, the link and the info text separately.
 */
@Composable
fun AboutUmlautDataBottomSheetContent(
    description: String = LocalLanguageService.current.getFormattedString(R.string.tw__umlaut_learn_about_your_umlaut_data_body),
    ctaLink: String = LocalLanguageService.current.getFormattedString(R.string.tw__umlaut_learn_about_your_umlaut_data_cta),
    bottomInfo: String = LocalLanguageService.current.getFormattedString(R.string.tw__umlaut_data_checkout_for_more_info_body),
    onVisitUmlautClickAction: () -> Unit
) {

    // Padding covers start, end and bottom but not top, so the space above the first text is left
    // to whatever hosts this content.
    Column(
        modifier = Modifier.padding(start = LocalTWValues.current.paddings.large,
                                    end = LocalTWValues.current.paddings.large,
                                    bottom = LocalTWValues.current.paddings.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TWText(
            text = description,
            modifier = Modifier.semanticModifier(testTag = "network_pass_umlaut_bottom_sheet_description"),
            style = getLabelTextStyle(),
        )
        // A medium gap keeps the link close to the description it belongs to.
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))

        //cta
        TMOLinkWithOnClick(
            modifier = Modifier.align(Alignment.CenterHorizontally).semanticModifier(testTag = "network_pass_umlaut_bottom_sheet_link"),
            text = ctaLink,
            onClick = { onVisitUmlautClickAction() }
        )
        // The large gap after the link is wider than the medium gap before it, grouping the link with the
        // description above.
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))

        // Uses the same label style as the description, so both body texts look the same around
        // the link.
        TWText(
            text = bottomInfo,
            modifier = Modifier.semanticModifier(testTag = "network_pass_umlaut_bottom_sheet_info"),
            style = getLabelTextStyle(),
        )

        // This trailing spacer adds to the bottom padding, so the last text ends medium plus large above
        // the sheet's edge.
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
    }
}

/**
 * Two text-and-link pairs, each callback wired to its own link. Unlike the umlaut sheet, no test
 * tags are set, and the first text uses the hint style while the second uses the label style.
 */
@Composable
fun NPInstructionsAndFAQBottomSheetContent(
    description: String = LocalLanguageService.current.getFormattedString(R.string.tw__network_pass_instructions_and_faq_body),
    instructionLabel: String = LocalLanguageService.current.getFormattedString(R.string.tw__network_pass_instructions_and_faq_instructions_cta),
    haveAnotherQuestion: String = LocalLanguageService.current.getFormattedString(R.string.tw__network_pass_another_question_body),
    faqLabel: String = LocalLanguageService.current.getFormattedString(R.string.tw__network_pass_instructions_and_faq_view_faq_cta),

    onInstructionClickAction: () -> Unit,
    onViewFAQClickAction: () -> Unit
) {
    // Uses the same start, end and bottom large padding as the umlaut sheet, so both sheets line
    // up at the sides.
    Column(
        modifier = Modifier.padding(start = LocalTWValues.current.paddings.large,
            end = LocalTWValues.current.paddings.large, bottom = LocalTWValues.current.paddings.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TWText(
            text = description,
            style = getHintTextStyle(),
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))

        TMOLinkWithOnClick(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = instructionLabel,
            onClick = { onInstructionClickAction() }
        )
        // The larger xLarge gap separates the instructions pair from the FAQ pair; the medium gaps keep each
        // text close to its own link.
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.xLarge))
        TWText(
            text = haveAnotherQuestion,
            style = getLabelTextStyle(),
        )
        // A medium gap ties the FAQ link to its question text, matching the spacing of the
        // instructions pair.
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
        // No spacer follows this link, so only the column's large bottom padding sits below it,
        // whereas the umlaut sheet ends with medium plus large.
        TMOLinkWithOnClick(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = faqLabel,
            onClick = { onViewFAQClickAction() }
        )
    }
}
