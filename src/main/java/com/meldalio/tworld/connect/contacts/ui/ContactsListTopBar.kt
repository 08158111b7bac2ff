/*
 * Builds the contacts screen's top app bar from the shared app bar configuration. A back icon
 * button sits in the leading slot and the localized screen title sits in the center. Taps are not
 * acted on here. The back button only forwards events through handleAction, so the caller decides
 * what navigation and analytics do. Spacing comes from TWValues and the title text comes from the
 * language service.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.connect.contacts.event.ContactEvent
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWIconButton
import com.meldalio.tworld.reusables.buttons.TWIconButtonType
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Contacts List Top App bar UI
 */
@Composable
fun ContactsListTopBar(
    handleAction: (ContactEvent) -> Unit,
    values: TWValues,
    localLanguageService: LanguageService,
) {
    // On a back tap, NavigateBack is sent before the analytics event, so handleAction receives
    // them in that order. The central slot puts a spacer padded by the m literal before the title.
    // Both the back button and the title carry semantic tags through semanticModifier.
    TWTopAppBar(configuration = TWAppBarConfiguration(
        optionalLeadingContent = {
            TWIconButton(
                modifier = Modifier.semanticModifier(tag = "button_back"),
                iconButtonType = TWIconButtonType.IconButton,
                iconId = R.drawable.tw_dt_ic_react_left,
                onClickAction = {
                    handleAction(ContactEvent.NavigateBack)
                    handleAction(
                        ContactEvent.OnAnalyticsEvent(
                            eventAction = "Kids Watch Contact Page Back",
                            attributeMap = mapOf(
                                "action" to "Button Click",
                                "label" to "Back",
                                "screen_name" to "Contacts",
                                "sub_category" to "Add New Contact",
                                "click_to_action" to "1",
                            )
                        )
                    )
                },
            )
        },
        optionalCentralContent = {
            Spacer(modifier = Modifier.padding(start = values.literals.m))

            TMText(
                text = localLanguageService.getFormattedString(key = R.string.tw_contacts_list_title),
                modifier = Modifier.semanticModifier(tag = "textView_title"),
                style = getMediumAltTextStyle(),
            )
        },
    )

    )
}
