/*
 * Supplies the content shown inside the tracker refresh control. It switches on
 * isTrackerRefreshLocationRunning, the same flag name that TrackerLocationRefreshAction checks
 * before it sends a refresh.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues

/**
 * Shows a progress indicator while a tracker location refresh is
 * running and the refresh icon otherwise.
 */
@Composable
internal fun RefreshIndicator(
    uiState: ConnectMapUIState,
    values: TWValues,
    colours: TWColours,
) {
    if (uiState.isTrackerRefreshLocationRunning) {
        // The size comes from values.literals, and the card background is painted behind the
        // spinner.
        CircularProgressIndicator(
            modifier = Modifier
                .size(size = values.literals.progressIndicatorSize)
                .background(color = colours.card.background),
            color = colours.primary.base,
        )
    } else {
        // The null description gives the icon no accessibility label of its own; any label has to
        // come from the enclosing control.
        Icon(
            painter = painterResource(id = R.drawable.ic_refresh),
            contentDescription = null,
        )
    }
}
