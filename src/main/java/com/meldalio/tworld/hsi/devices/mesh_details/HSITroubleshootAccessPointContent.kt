/*
 * Renders a tappable row that leads to access point troubleshooting, with a troubleshooting icon,
 * a label that fills the remaining width, and a trailing arrow. The class implements `@Composable
 * () -> Unit` itself, so an instance can fill any plain composable content slot, and each tap
 * calls the supplied callback. Its layout, semantics and styling match the rename row, and only
 * the icon, the strings and the test tags differ. The strings, colours and padding are read from
 * composition locals on every recomposition, so a change of locale or theme is picked up without
 * recreating the instance.
 */
package com.meldalio.tworld.hsi.devices.mesh_details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

internal class HSITroubleshootAccessPointContent(private val onClick: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val strings = LocalLanguageService.current
        // Putting clickable before padding makes the padding part of the touch target. The merged
        // semantics with a Button role and the title as description mean that accessibility
        // services treat the icon, label and arrow as a single button.
        Row(
            modifier = Modifier
                .clickable { onClick() }
                .semanticModifier(
                    description = strings.getFormattedString(R.string.hsi_mesh_access_point_detail_troubleshoot_ap_screen_title),
                    mergeDescendants = true,
                    role = Role.Button,
                )
                .padding(LocalTWValues.current.paddings.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                modifier = Modifier.semanticModifier(testTag = "hsi_mesh_access_point_detail_screen_troubleshoot_icon"),
                painter = painterResource(id = R.drawable.troubleshooting_24),
                contentDescription = strings.getFormattedString(R.string.hsi_mesh_access_point_detail_troubleshoot_ap_screen_title),
                tint = LocalTWTheme.current.currentColours().icon.color,
            )
            // weight(1f) makes the title take up the space between the two icons, so the arrow
            // always sits at the end of the row.
            TWText(
                modifier = Modifier
                    .padding(horizontal = LocalTWValues.current.paddings.medium)
                    .weight(1f)
                    .semanticModifier(testTag = "hsi_mesh_access_point_detail_screen_textview_troubleshoot_access_point"),
                text = strings.getFormattedString(R.string.hsi_mesh_access_point_detail_troubleshoot_ap_screen_title),
                style = getButtonTextStyle(),
                color = LocalTWTheme.current.currentColours().text.color,
            )
            // This test tag is the same as the arrow's tag in the rename row, so a test that
            // selects by this tag alone may match both rows.
            Icon(
                modifier = Modifier.semanticModifier(testTag = "hsi_mesh_access_point_detail_screen_right_arrow_icon"),
                painter = painterResource(id = R.drawable.arrow_right_24),
                contentDescription = strings.getFormattedString(R.string.hsi_mesh_access_point_detail_arrow_content_description),
                tint = LocalTWTheme.current.currentColours().icon.color,
            )
        }
    }
}
