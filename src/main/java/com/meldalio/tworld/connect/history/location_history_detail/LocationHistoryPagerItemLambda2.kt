/*
 * Builds the body of one pager card: a location icon beside a column with an address line and the
 * entry's date. Spacing comes from LocalTWValues and the icon tint from the current theme, both
 * read during composition. The address lookup is handed to the view model.
 */
package com.meldalio.tworld.connect.history.location_history_detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.google.android.gms.maps.model.LatLng
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

@Suppress("FunctionNaming")
fun LocationHistoryPagerItemLambda2(
    viewModel: LocationHistoryDetailViewModel,
    data: LocationHistoryDetailUIData,
    uiState: LocationHistoryMapUIState,
): @Composable ColumnScope.() -> Unit = {
    val twValues = LocalTWValues.current
    Row {
        // A new LatLng is built from the card's coordinates. LatLng compares by value, so the
        // effect below restarts only when latitude or longitude change, not on every
        // recomposition.
        val latlng = LatLng(data.latLng.latitude, data.latLng.longitude)
        Icon(
            painter = painterResource(id = R.drawable.icon_location_network),
            contentDescription = null,
            modifier = Modifier.padding(horizontal = twValues.literals.spacingSmall, vertical = twValues.literals.spacingSmall),
            tint = LocalTWTheme.current.currentColours().icons.main
        )
        Column(Modifier.padding(vertical = twValues.literals.spacingSmall)) {
            // This asks for the address once for each set of coordinates this column shows. The text under it
            // reads uiState.completeAddress from the shared state, and only the date comes from
            // this card's data.
            LaunchedEffect(latlng) {
                // The effect's coroutine is cancelled and relaunched when latlng changes, and
                // cancelled when the card leaves composition.
                viewModel.getLocationAddress(latlng, true)
            }
            Text(uiState.completeAddress, modifier = Modifier.padding(end = twValues.literals.spacingLarge))
            Text(data.dateString, modifier = Modifier.padding(vertical = twValues.literals.spacingMedium))
        }
    }
}
