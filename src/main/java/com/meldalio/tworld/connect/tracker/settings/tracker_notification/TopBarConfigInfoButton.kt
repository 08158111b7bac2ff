/*
 * Draws a tappable info-circle icon that sends TrackerLightSensorEvent.InfoButtonClicked to the
 * caller's handleAction, with its size and end padding taken from LocalTWValues literals and its
 * tint from the passed colours.
 */
package com.meldalio.tworld.connect.tracker.settings.tracker_notification

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

@Composable
internal fun RowScope.TopBarConfigInfoButton(
    handleAction: (TrackerLightSensorEvent) -> Unit,
    colours: TWColours,
) {
    // Keying remember on handleAction keeps the same click lambda across recompositions until a
    // different handler is passed in.
    IconButton(
        onClick = remember(handleAction) {
            { handleAction(TrackerLightSensorEvent.InfoButtonClicked) }
        },
    ) {
        // Height and width both use literals.v, so the icon is always square.
        Icon(
            painter = painterResource(R.drawable.ic_info_circle),
            contentDescription = null,
            modifier = Modifier
                .padding(end = LocalTWValues.current.literals.q)
                .height(LocalTWValues.current.literals.v)
                .width(LocalTWValues.current.literals.v),
            tint = colours.text.a,
        )
    }
}
