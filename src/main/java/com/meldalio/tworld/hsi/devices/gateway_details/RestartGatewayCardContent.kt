/*
 * Draws one clickable row that offers to restart the gateway: a restart icon, a localized label
 * and a trailing right-arrow icon. Like the troubleshoot row, the class implements a no-argument
 * composable function type and holds only the click callback. It reads padding and colours from
 * the TW composition locals during composition, and each element gets its own test tag string.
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

internal class RestartGatewayCardContent(
    private val onClick: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Because clickable is applied before padding, the click target includes the padding, so
        // the whole row responds to a tap.
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(LocalTWValues.current.paddings.standard),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The content description here is a fixed English string, not a localized resource.
            Icon(
                painter = painterResource(id = R.drawable.ic_hsi_restart),
                contentDescription = "Restart",
                modifier = Modifier.semanticModifier(testTag = "hsi_mesh_gateway_detail_screen_restart_icon"),
                tint = LocalTWTheme.current.currentColours().icon.tint,
            )
            // The label's weight of 1f takes the remaining row width, which keeps the arrow at the
            // far end.
            TWText(
                text = getFormattedString(LocalLanguageService.current, R.string.hsi_str_restart_gateway),
                modifier = Modifier
                    .padding(horizontal = LocalTWValues.current.paddings.standard)
                    .weight(weight = 1f, fill = true)
                    .semanticModifier(testTag = "hsi_mesh_gateway_detail_screen_textview_restart_gateway"),
                style = getButtonTextStyle(),
                color = LocalTWTheme.current.currentColours().text.primary,
            )
            // This arrow gets a test tag so it can be found on its own, separate from the restart
            // icon and the label.
            Icon(
                painter = painterResource(id = R.drawable.ic_tw_arrow_right),
                contentDescription = "Right Arrow",
                modifier = Modifier.semanticModifier(testTag = "hsi_mesh_gateway_detail_screen_right_arrow_icon"),
                tint = LocalTWTheme.current.currentColours().icon.tint,
            )
        }
    }
}
