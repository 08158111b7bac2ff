/*
 * Renders a tappable row for renaming an access point, with a pen icon, a label that fills the
 * remaining width, and a trailing arrow. The class is itself a composable function value, so an
 * instance can be passed wherever a `@Composable () -> Unit` content slot is expected, and each
 * tap calls the supplied callback. The text, colours and spacing are read from composition locals
 * (the language service, the theme and the value set), so they follow the current locale and theme
 * on every recomposition.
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

internal class HSIRenameAccessPointCardContent(private val onClick: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val strings = LocalLanguageService.current
        // The clickable modifier comes before padding, so the padded area is also part of the
        // touch target. Merging the descendants' semantics under a Button role makes screen
        // readers announce the whole row as one rename button instead of three separate nodes.
        Row(
            modifier = Modifier
                .clickable { onClick() }
                .semanticModifier(
                    description = strings.getFormattedString(R.string.general__screen__rename),
                    mergeDescendants = true,
                    role = Role.Button,
                )
                .padding(LocalTWValues.current.paddings.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                modifier = Modifier.semanticModifier(testTag = "hsi_mesh_access_point_detail_screen_rename_icon"),
                painter = painterResource(id = R.drawable.pen_crossed_24),
                contentDescription = strings.getFormattedString(R.string.general__screen__rename),
                tint = LocalTWTheme.current.currentColours().icon.color,
            )
            // With weight(1f), the label takes all the width left after the two icons, which
            // pushes the arrow to the trailing edge.
            TWText(
                modifier = Modifier
                    .padding(horizontal = LocalTWValues.current.paddings.medium)
                    .weight(1f)
                    .semanticModifier(testTag = "hsi_mesh_access_point_detail_screen_textview_rename_access_point"),
                text = strings.getFormattedString(R.string.general__screen__rename),
                style = getButtonTextStyle(),
                color = LocalTWTheme.current.currentColours().text.color,
            )
            // The troubleshoot row uses the same test tag for its arrow, so a test that looks the
            // arrow up by this tag can match two nodes when both rows are on screen.
            Icon(
                modifier = Modifier.semanticModifier(testTag = "hsi_mesh_access_point_detail_screen_right_arrow_icon"),
                painter = painterResource(id = R.drawable.arrow_right_24),
                contentDescription = strings.getFormattedString(R.string.hsi_mesh_access_point_detail_arrow_content_description),
                tint = LocalTWTheme.current.currentColours().icon.color,
            )
        }
    }
}
