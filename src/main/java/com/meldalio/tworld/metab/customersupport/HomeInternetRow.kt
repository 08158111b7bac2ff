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
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * A composable row displaying information about customer support for the home internet plan.
 *
 * This row includes:
 * - A TWText with the title, tagged "me_setting_customer_support_home_internet_item_1", at the top.
 * - A vertical space whose height comes from TWValues.
 * - A TWText with the support number, tagged "me_setting_customer_support_home_internet_value_1", at the bottom, which is clickable and sends an MeTabCustomerSupportEvent.OnSupportNumberClickedHome event when clicked.
 *
 * @param values A TWValues object containing application values, including spacings.
 * @param onEvent A lambda function that handles MeTabCustomerSupportEvent events (in this case, OnSupportNumberClickedHome).
 */
@Composable
internal fun HomeInternetRow(values: TWValues, onEvent: (MeTabCustomerSupportEvent) -> Unit) {
    // The Column stacks the title, the spacer and the number from top to bottom, in that order.
    Column {
        // The semantic tag is the same text as the string resource name, and both use the _1 keys.
        TWText(
            text = LocalLanguageService.current.getFormattedString(R.string.me_setting_customer_support_home_internet_item_1),
            style = getMediumAltTextStyle().copy(color = LocalTWTheme.current.currentColours.text.primary),
            modifier = Modifier.semanticModifier("me_setting_customer_support_home_internet_item_1")
        )
        Spacer(modifier = Modifier.height(values.spacings.medium))
        // The link colour and the click handler are only on this text, so only the number can be
        // tapped.
        TWText(
            text = LocalLanguageService.current.getFormattedString(R.string.me_setting_customer_support_home_internet_value_1),
            style = getMediumAltTextStyle().copy(color = LocalTWTheme.current.currentColours.text.link),
            modifier = Modifier
                .clickable {
                    // Only the event type is sent, not the number shown. The handler has to choose
                    // the action from OnSupportNumberClickedHome alone.
                    onEvent.invoke(MeTabCustomerSupportEvent.OnSupportNumberClickedHome.instance)
                }
                .semanticModifier("me_setting_customer_support_home_internet_value_1")
        )
    }
}
