/*
 * Draws the schedule icon, tinted with the current theme's icon colour, with a localized content
 * description for accessibility and a fixed test tag.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun ScheduleIcon() {
    // The tag is a plain string, so anything that finds the icon by it must change along with it.
    val modifier =
        Modifier.semanticModifier(
            testTag = "hsi_device_details_configure_schedule_image_timezone"
        )

    // Theme and language are read from composition locals, so the tint and description follow
    // whichever theme and locale are provided where the icon is placed.
    Icon(
        painter = painterResource(id = R.drawable.tm_device_schedule_dark_icon),
        contentDescription = LocalLanguageService.current.getFormattedString(R.string.device_detail_tile_schedule_title),
        modifier = modifier,
        tint = LocalTWTheme.current.colours.icon.color
    )
}
