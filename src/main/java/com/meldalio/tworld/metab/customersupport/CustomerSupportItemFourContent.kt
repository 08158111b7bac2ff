/*
 * Renders the fourth customer-support item as a vertical stack: a title, a tappable value line and
 * a footnote description. All three strings come from LocalLanguageService, and their colours come
 * from the current LocalTWTheme. Only the value line is interactive, and it reports taps as
 * Value4Clicked through onEvent, leaving the response to the caller. textSpacing separates the
 * title from the value, and the larger sectionSpacing sets the description apart.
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
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import kotlin.Unit

@Suppress("FunctionName")
@Composable
internal fun CustomerSupportItemFourContent(
    values: TWValues,
    onEvent: (event: MeTabCustomerSupportEvent) -> Unit,
) {
    Column {
        TWText(
            text = LocalLanguageService.current.getFormattedString(R.string.me_setting_customer_support_general_item_4),
            modifier = Modifier.semanticModifier(tag = "me_setting_customer_support_general_item_4"),
            style = getMediumAltTextStyle().copy(
                color = LocalTWTheme.current.currentColours.textColours.primary
            ),
        )
        Spacer(
            modifier = Modifier.height(values.literals.textSpacing)
        )
        // The link colour marks this line as the tappable one, and it is the only text that has a
        // clickable modifier.
        TWText(
            text = LocalLanguageService.current.getFormattedString(R.string.me_setting_customer_support_general_value_4),
            modifier = Modifier
                .clickable {
                    // Each tap sends the same event object, and nothing here guards against
                    // repeated taps.
                    onEvent(MeTabCustomerSupportEvent.Value4Clicked)
                }
                .semanticModifier(tag = "me_setting_customer_support_general_value_4"),
            style = getMediumAltTextStyle().copy(
                color = LocalTWTheme.current.currentColours.textColours.link
            ),
        )
        Spacer(
            modifier = Modifier.height(values.literals.sectionSpacing)
        )
        // The description uses the smaller footnote style and, unlike the two texts above, carries
        // no semantic tag.
        TWText(
            text = LocalLanguageService.current.getFormattedString(R.string.me_setting_customer_support_general_description_4),
            style = getFootnoteTextStyle().copy(
                color = LocalTWTheme.current.currentColours.textColours.primary
            ),
        )
    }
}
