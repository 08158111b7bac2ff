/*
 * Draws one clickable troubleshooting row for the gateway detail screen: an info icon, a label and
 * a trailing right-arrow icon. The class implements a no-argument composable function type, and
 * its only input is the click callback. Padding and theme colours are read from composition locals
 * on each composition, so a change in the provided theme or values recomposes the row with the new
 * look.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

internal class HSITroubleshootGatewayContent(
    private val onClick: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // clickable comes before padding, so the padded area is inside the click target and a tap
        // anywhere in the row calls onClick.
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(LocalTWValues.current.paddings.standard),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon's content description is the same localized string as the label, so
            // accessibility services hear the row's action.
            Icon(
                painter = painterResource(id = R.drawable.ic_info_),
                contentDescription = getFormattedString(LocalLanguageService.current, R.string.hsi_str_troubleshoot_internet_connection_),
                modifier = Modifier.semanticModifier(testTag = "hsi_mesh_gateway_detail_screen_troubleshoot_icon"),
                tint = LocalTWTheme.current.currentColours().icon.tint,
            )
            // weight 1f with fill makes the label take all leftover width, which pushes the arrow
            // icon to the row's end edge.
            TWText(
                text = getFormattedString(LocalLanguageService.current, R.string.hsi_str_troubleshoot_internet_connection_),
                modifier = Modifier
                    .padding(horizontal = LocalTWValues.current.paddings.standard)
                    .weight(weight = 1f, fill = true)
                    .semanticModifier(testTag = "hsi_mesh_gateway_detail_screen_textview_troubleshoot_gateway"),
                style = getButtonTextStyle(),
                color = LocalTWTheme.current.currentColours().text.primary,
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_tw_arrow_right),
                contentDescription = "Right Arrow",
                tint = LocalTWTheme.current.currentColours().icon.tint,
            )
        }
    }
}
