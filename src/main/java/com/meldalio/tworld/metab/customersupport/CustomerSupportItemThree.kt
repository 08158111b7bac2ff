/*
 * Renders the third customer-support entry as a caption text above a link-coloured value text,
 * with a spacer between them. Tapping the value sends HomeInternetValueThreeClicked to the
 * caller's onEvent. Both texts take their strings from LocalLanguageService and their colours from
 * LocalTWTheme, so they follow the current locale and theme.
 */
package com.meldalio.tworld.metab.customersupport

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun CustomerSupportItemThree(
    values: TWValues,
    onEvent: (MeTabCustomerSupportEvent) -> Unit
) {
    Column {
        // The caption uses the primary text colour. Only the value below is styled as a link and
        // reacts to taps.
        TMText(
            text = LocalLanguageService.current.getFormattedString(
                stringResId = R.string.me_setting_customer_support_home_internet_text_3
            ),
            style = getMediumAltTextStyle().copy(color = LocalTWTheme.current.colours.text.primary),
            modifier = Modifier.semanticModifier(tag = "me_setting_customer_support_home_internet_item_3")
        )

        // The gap height comes from values.literals.textSpacing, so it follows the TWValues the
        // caller passes in rather than a fixed size.
        Spacer(modifier = Modifier.height(values.literals.textSpacing))

        // Only this text is clickable. Its handler keeps no state and only forwards the event, so
        // any reaction is decided by whoever supplied onEvent.
        TMText(
            modifier = Modifier
                .clickable(onClick = { onEvent(MeTabCustomerSupportEvent.HomeInternetValueThreeClicked) })
                .semanticModifier(tag = "me_setting_customer_support_home_internet_value_3"),
            text = LocalLanguageService.current.getFormattedString(
                stringResId = R.string.me_setting_customer_support_home_internet_value_3
            ),
            style = getMediumAltTextStyle().copy(color = LocalTWTheme.current.colours.text.link)
        )
    }
}
