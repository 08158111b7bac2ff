/*
 * Returns RowScope content for a top bar, which runs inside the caller's row: a short spacer, then
 * a row with a bold centred title and a notification icon at its end. The title is localised
 * through LocalLanguageService.current, while the icon's description comes through the
 * languageService parameter.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService

internal fun TopBarConfigContent(values: TWValues, colours: TWColours, languageService: LanguageService): @Composable (RowScope.() -> Unit) {
    return {
        // Only height is set, so this spacer adds values.paddings.small to the enclosing row's
        // measured height but takes no width.
        Spacer(modifier = Modifier.height(values.paddings.small))
        // The weighted title is measured last and fills what remains, so its width is the row's
        // width minus paddings.large minus the padded icon. TextAlign.Center centres the text
        // within that width, not across the whole bar.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The title is resolved through the composition's language service
            TWText(
                LocalLanguageService.current.getFormattedString(R.string.scamShieldManageListTitle),
                modifier = Modifier.weight(1f).semanticModifier("scam_shield_manage_list_text_top_bar_title"),
                style = getMediumAltTextStyle(),
                color = colours.text.color,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            // Keeps paddings.large between the title and the icon, even when the title would need
            // more room.
            Spacer(modifier = Modifier.width(values.paddings.large))

            Icon(
                painter = painterResource(R.drawable.icon_item_topbar_notification_outline),
                contentDescription = languageService.getFormattedString(R.string.notificationCd),
                modifier = Modifier.padding(end = values.literals.iconEnd)
                    .semanticModifier("scam_shield_manage_list_icon_top_bar_notification"),
                tint = colours.text.color
            )
        }
    }
}
