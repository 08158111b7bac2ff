/*
 * Renders one support entry as a column with a label in the theme's primary colour, a spacer and a
 * value text in the darker border colour. Only the value text is clickable, and tapping it sends a
 * toll-free event to the caller through onEvent. The composable keeps no state of its own, so
 * every change goes through the callback.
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
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun CustomerSupportGeneralItem2(
    values: TWValues,
    onEvent: (MeTabCustomerSupportEvent) -> Unit
){
    // Read once per composition and used for both strings, so the texts follow the language
    // service the surrounding tree provides.
    val localeService = LocalLanguageService.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TWText(
            text = localeService.getFormattedString(R.string.tw_code_wochentage),
            style = getMediumAltTextStyle().copy(
                color = LocalTWTheme.current.currentColours.palette.primary
            ),
            modifier = Modifier.semanticModifier(
                contentDescription = "me_setting_customer_support_general_item_2"
            ),
        )
        // The gap comes from the shared TWValues literals, so callers control spacing.
        Spacer(modifier = Modifier.height(values.literals.generalValue))
        TWText(
            text = localeService.getFormattedString(R.string.techn_support_free_phone_number_1),
            style = getMediumAltTextStyle().copy(
                color = LocalTWTheme.current.currentColours.palette.darkBorderThick
            ),
            modifier = Modifier.clickable {
                // The event carries an integer resource id from the core module's R class rather
                // than this module's R. The receiver must resolve the value itself.
                onEvent(
                    MeTabCustomerSupportEvent.OnSupportTollFreeClicked(
                        com.meldalio.tworld.twcore.R.integer.twcrm_number_simple_tollfree
                    )
                )
            }.semanticModifier(
                contentDescription = "me_setting_customer_support_general_value_2"
            ),
        )
    }
}
