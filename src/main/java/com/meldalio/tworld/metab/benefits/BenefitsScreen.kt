package com.meldalio.tworld.metab.benefits

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Header and card are emitted side by side without a wrapping layout, so the caller's container
 * arranges them. All clicks are reported through onEvent.
 */
@Composable
fun BenefitsScreen(
    state: BenefitsState,
    onEvent: (BenefitsEvent) -> Unit
) {
    val languageService = LocalLanguageService.current

    // Resolved through the language service so the header follows the current app language.
    TWText(
        // string resource id of the benefits widget header
        text = languageService.getFormattedString(2132023129),
        modifier = Modifier
            .padding(top = LocalTWValues.current.literals.widgetHeaderTopPadding)
            .semanticModifier(testTag = "benefits_widget_header"),
        style = getMediumAltTextStyle().copy(
            color = LocalTWTheme.current.currentColours().text.primary,
            textAlign = TextAlign.Start
        ),
    )
    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = LocalTWValues.current.literals.widgetTopPadding)
            .semanticModifier(testTag = "benefits_widget")
            .clickable {
                // State is read when the click happens; benefitDeepLink starts null and is set
                // once GetBenefits finishes loading.
                onEvent(BenefitsEvent.OnDeeplinkClicked(state.benefitDeepLink!!))
            },
        cornerRadius = LocalTWValues.current.cards.cornerRadius,
        content= benefitsWidget
    )
}
