package com.meldalio.tworld.metab.customersupport

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.AppUtils
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Renders the support screen from state and reports taps through onEvent. Dialing starts only from
 * the dialRequested block below, never directly from a tap.
 */
@Composable
fun MeTabCustomerSupportScreen(
    state: MeTabCustomerSupportState,
    onEvent: (MeTabCustomerSupportEvent) -> Unit,
) {
    val values = LocalTWValues.current
    // The cast requires the screen to be hosted directly in an Activity; any other context fails
    // here with a ClassCastException.
    val context = LocalContext.current as Activity
    // A pending dial request is consumed once per composition
    if(state.dialRequested){
        // A null phoneNumber skips the dial, but the flag below is still cleared, so that request
        // is dropped rather than kept for later.
        state.phoneNumber?.let { AppUtils.dialNumber(context, it) }
        // Clearing the flag stops the next recomposition from dialing a second time.
        state.dialRequested = false
    }
    TWScaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            val barTitle = LocalLanguageService.current.getFormattedString(textResId = R.string.me_settings_customer_support)
            TWBackTitleAppBar(
                leadingClick = { onEvent(MeTabCustomerSupportEvent.StartLPChat(context)) },
                backgroundColorRes = state.backgroundColorRes,
                title = barTitle,
                showNavigationIcon = state.showNavigationIcon,
                showBack = state.isBackVisible,
                backTestTag = "me_setting_customer_support_back",
                titleTestTag = "me_setting_customer_support_title",
            )
        },
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it.
            Icon(
                painter = painterResource(R.drawable.ic_tw_line_navigation_20),
                tint = LocalTWTheme.current.currentColours.textColor,
                contentDescription = null,
                modifier = Modifier.padding(
                    bottom = values.paddings.bottom
                )
            )
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TWText(
                    modifier = Modifier.semanticModifier(
                        tag = "me_setting_customer_support_general_item_1",
                    ),
                    text =
                    LocalLanguageService.current.getFormattedString(
                        textResId = R.string.me_settings_customer_support_general_text,
                    ),
                    style = getMediumAltTextStyle().copy(
                        color = LocalTWTheme.current.currentColours.textColor,
                    ),
                )

                Spacer(modifier = Modifier.height(values.spacings.medium))

                val value = LocalLanguageService.current.getFormattedString(
                    textResId = R.string.me_settings_customer_support_general_number,
                )
                // The number comes from a localized string and is shown exactly as returned; a tap
                // only sends OnSupportTMobileNumberClicked.
                TWText(
                    modifier = Modifier
                        .clickable {
                            onEvent(
                                MeTabCustomerSupportEvent.OnSupportTMobileNumberClicked
                            )
                        }

                        .semanticModifier(
                            tag = "me_setting_customer_support_general_value_1",
                        ),
                    text =  value,
                    style = getMediumAltTextStyle().copy(
                        color = LocalTWTheme.current.currentColours.accentColor,
                    ),
                )
            }

            // Same decorative icon and bottom padding as the first one, so both groups line up.
            Icon(
                painter = painterResource(R.drawable.ic_tw_line_navigation_20),
                tint = LocalTWTheme.current.currentColours.textColor,
                contentDescription = null,
                modifier = Modifier.padding(
                    bottom = values.paddings.bottom
                )
            )

            TWText(
                modifier = Modifier
                    .clickable {
                        // This item shows the same general text resource as the first group but
                        // sends a different event.
                        onEvent(MeTabCustomerSupportEvent.OnSupportOrCallNumberClicked)
                    },
                text = LocalLanguageService.current.getFormattedString(textResId = R.string.me_settings_customer_support_general_text),
            )
        }
    }
}
