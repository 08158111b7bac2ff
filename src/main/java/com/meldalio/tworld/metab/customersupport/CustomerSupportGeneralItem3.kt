/*
 * Renders a support entry laid out like the general item 2 column, with a primary-coloured label,
 * a spacer and a clickable value text, and adds an explanatory note at the bottom. A tap on the
 * value text reports a toll-free event through onEvent. The two spacers read different TWValues
 * literals, so the label-to-value gap and the value-to-note gap can be tuned separately. The
 * composable holds no state.
 */
package com.meldalio.tworld.metab.customersupport

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun CustomerSupportGeneralItem3(
    values: TWValues,
    onEvent: (MeTabCustomerSupportEvent) -> Unit
){
    val localeService = LocalLanguageService.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TWText(
            text = localeService.getFormattedString(R.string.tw_code_abroad),
            style = getMediumAltTextStyle().copy(
                color = LocalTWTheme.current.currentColours.palette.primary
            ),
            modifier = Modifier.semanticModifier(
                contentDescription = "me_setting_customer_support_general_item_3"
            ),
        )
        Spacer(modifier = Modifier.height(values.literals.generalValue))
        TWText(
            text = localeService.getFormattedString(R.string.techn_support_free_phone_number_2),
            style = getMediumAltTextStyle().copy(
                color = LocalTWTheme.current.currentColours.palette.darkBorderThick
            ),
            modifier = Modifier.clickable {
                    // Unlike item 2, this sends the shared event instance with no argument, so the
                    // receiver alone decides which value applies.
                    onEvent(MeTabCustomerSupportEvent.OnSupportTollFreeIntClicked.instance)
            }.semanticModifier(
                contentDescription = "me_setting_customer_support_general_value_3"
            ),
        )
        // The infoText literal sets the gap above the note, independently of generalValue.
        Spacer(modifier = Modifier.height(values.literals.infoText))
        // The note is neither clickable nor tagged with a semantic description, and it uses the
        // smaller text style. minLines = 1 sets only a lower bound, and no maximum is given here.
        TWText(
            text = localeService.getFormattedString(R.string.techn_support_simple_tollfree_int_from_abroad_info),
            style = getSmallTextStyle().copy(
                color = LocalTWTheme.current.currentColours.palette.primary
            ),
            minLines = 1,
        )
    }
}
