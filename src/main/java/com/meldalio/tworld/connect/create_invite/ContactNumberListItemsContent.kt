package com.meldalio.tworld.connect.create_invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle

/**
 * A content composable that represents a single item in the contact number list.
 * Displays contact information including contact type and phone number with an arrow icon.
 *
 * Structure:
 * - Clickable column with contact icon and details
 * - Arrow icon
 * - Contact type label
 * - Phone number in large text
 * - Full-width divider
 *
 * @constructor Creates a new ContactNumberListItemsContent instance
 * @param onItemClicked Callback to handle contact selection
 * @param phoneContact The contact information to display
 * @param twValues TW values containing literals and styles
 */
internal class ContactNumberListItemsContent(
    private val onItemClicked: (PhoneContact) -> Unit,
    private val phoneContact: PhoneContact,
    private val twValues: TWValues
) {
    /**
     * Composable function that displays the contact item
     */
    @Composable
    operator fun invoke() {
        // All spacing and the divider thickness come from these literals, so the row's layout
        // follows the active TWValues rather than fixed sizes.
        val literals = twValues.literals

        // The clickable sits on the outer Column, so the padding, both spacers and the divider
        // area all respond to taps, not just the text. The click handler is built from this item's
        // phoneContact and the given callback, so each row passes on its own contact. Null
        // contactType or phoneNumber falls back to an empty string below, so the Text still
        // renders and the row keeps its structure instead of dropping a line. Both texts share
        // labelTextStyle and colour and differ only in size: 15.sp for the type, 20.sp for the
        // number, which keeps the number the more prominent of the two. Colours are read from
        // LocalTWTheme on each composition, so a theme change recolours the arrow, texts and
        // divider.
        Column(
            /* Column container with click action */
            modifier = Modifier.clickable(onClick = ContactNumberListItemsClick(onItemClicked, phoneContact)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            /* Horizontal container for icon and contact details */
            Row(
                modifier = Modifier
                    .padding(literals.spacingM)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                /* Contact icon with directional arrow */
                Image(
                    painter = painterResource(id = com.meldalio.tworld.reusables.R.drawable.ic_menu_icon_arrow_forward),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(
                        LocalTWTheme.current.currentColours().darkBorderThick.accentBorderThick
                    )
                )

                /* Horizontal spacing between icon and text */
                Spacer(modifier = Modifier.width(literals.spacingL))

                /* Contact details container */
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    /* Contact type label */
                    TWText(
                        text = phoneContact.contactType ?: "",
                        style = labelTextStyle,
                        color = LocalTWTheme.current.currentColours().darkBorderThick.h,
                        fontSize = 15.sp
                    )

                    /* Vertical spacing between type and number */
                    Spacer(modifier = Modifier.height(literals.spacingM))

                    /* Phone number text */
                    TWText(
                        text = phoneContact.phoneNumber ?: "",
                        style = labelTextStyle,
                        color = LocalTWTheme.current.currentColours().darkBorderThick.h,
                        fontSize = 20.sp
                    )
                }
            }

            /* Vertical spacing before the divider */
            Spacer(modifier = Modifier.height(literals.spacingL))

            /* Bottom divider line */
            Divider(
                thickness = literals.dividerThickness,
                color = LocalTWTheme.current.currentColours().h.a
            )
        }
    }

}
