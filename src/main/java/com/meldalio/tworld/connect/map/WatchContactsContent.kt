/*
 * Shows a single detail row with an icon, the translated "manage my contacts" label and an arrow
 * button, drawn in the theme's card colour. Tapping the button sends
 * ConnectMapEvents.OnContactsSelected to handleAction.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun WatchContacts(
    handleAction: (ConnectMapEvents) -> Unit
) {
    val twValues = LocalTWValues.current
    // The click lambda is remembered with handleAction as its key, so it keeps the same identity
    // across recompositions and is rebuilt only when a different handler is passed.
    val headerButtonClickAction = remember(handleAction) {
        { handleAction(ConnectMapEvents.OnContactsSelected) }
    }
    // The test tags are fixed strings, so they stay unique only while this row appears once on
    // screen.
    twDetailItemWithText(
        modifier = Modifier.padding(top = twValues.paddings.top()),
        text = LocalLanguageService.current.getFormattedString(R.string.manage_my_contacts),
        color = LocalTWTheme.current.currentColours().card.invoke(),
        testTag = "textview_watchcontacts",
        imageViewTestTag = "imageView_icon",
        buttonViewTestTag = "button_watch_contacts_rightarrow",
        icon = R.drawable.ic_phone_history,
        onButtonClick = headerButtonClickAction
    )
}
