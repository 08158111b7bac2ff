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
 * A row component displaying information about business internet customer support.
 *
 * This component shows:
 *  - A title for the business internet support section.
 *  - A clickable text that triggers an event when the support number is clicked.
 *
 * @param values A [TWValues] object containing theme-related values, such as spacings.
 * @param onEvent A lambda function that receives [MeTabCustomerSupportEvent] objects,
 *                handling user interactions within this component.
 */
@Composable
internal fun BusinessInternetRow(values: TWValues, onEvent: (MeTabCustomerSupportEvent) -> Unit) {
    Column {
        // The title and its tag use the home_internet _2 keys, while HomeInternetRow uses the _1
        // keys.
        TWText(
            text = LocalLanguageService.current.getFormattedString(R.string.me_setting_customer_support_home_internet_item_2),
            style = getMediumAltTextStyle().copy(color = LocalTWTheme.current.currentColours.text.primary),
            modifier = Modifier.semanticModifier("me_setting_customer_support_home_internet_item_2")
        )
        // The medium spacing matches HomeInternetRow, so both rows line up the same way.
        Spacer(modifier = Modifier.height(values.spacings.medium))
        // Only this text has a click handler, so tapping the title does nothing.
        TWText(
            text = LocalLanguageService.current.getFormattedString(R.string.me_setting_customer_support_home_internet_value_2),
            style = getMediumAltTextStyle().copy(color = LocalTWTheme.current.currentColours.text.link),
            modifier = Modifier
                .clickable {
                    // The event carries no number. The handler has to choose the action from
                    // OnSupportNumberClickedBusiness alone.
                    onEvent.invoke(MeTabCustomerSupportEvent.OnSupportNumberClickedBusiness.instance)
                }
                .semanticModifier("me_setting_customer_support_home_internet_value_2")
        )
    }
}
