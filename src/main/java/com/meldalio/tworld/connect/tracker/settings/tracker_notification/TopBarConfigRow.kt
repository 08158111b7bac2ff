/*
 * Lays out the quick-configuration header of the tracker light sensor screen as two children of
 * the caller's Row. The first is an icon button that sends
 * TrackerLightSensorEvent.InfoButtonClicked to handleAction, and the second is a centred title.
 * Both strings come from LocalLanguageService, and all spacing comes from LocalTWValues paddings.
 * Because the function extends RowScope, it can only be called inside a Row.
 */
package com.meldalio.tworld.connect.tracker.settings.tracker_notification

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
internal fun RowScope.TopBarConfigRow(
    handleAction: (TrackerLightSensorEvent) -> Unit,
    colours: TWColours,
) {
    // This button carries its own accessibility label from common_info_alt via semanticModifier.
    // Keying remember on handleAction keeps the click lambda stable until the handler changes.
    IconButton(
        onClick = remember(handleAction) {
            { handleAction(TrackerLightSensorEvent.InfoButtonClicked) }
        },
        modifier = Modifier
            .semanticModifier(contentDescription = LocalLanguageService.current.getFormattedString(R.string.common_info_alt))
            .padding(LocalTWValues.current.paddings.b),
    ) {
        TopBarConfigIcon(colours)
    }
    // This is RowScope's align, which centres the title block vertically against the icon button
    // beside it.
    Box(
        modifier = Modifier.align(Alignment.CenterVertically),
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
        ) {
            // The title colour comes from LocalTWTheme's current colours rather than from the
            // colours parameter that is given to the icon.
            TWText(
                text = LocalLanguageService.current.getFormattedString(key = R.string.connect_tracker_light_sensor_quick_config),
                modifier = Modifier
                    .padding(
                        start = LocalTWValues.current.paddings.h,
                        top = LocalTWValues.current.paddings.e,
                        end = LocalTWValues.current.paddings.f,
                        bottom = LocalTWValues.current.paddings.b,
                    )
                    .align(Alignment.CenterHorizontally),
                style = getMediumAltTextStyle().copy(
                    color = LocalTWTheme.current.currentColours().text.a,
                ),
                textAlign = TextAlign.Center,
            )
        }
    }
}
