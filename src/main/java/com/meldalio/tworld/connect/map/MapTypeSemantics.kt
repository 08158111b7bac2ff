/*
 * Sets the accessibility description of the map-type control to name the view a tap would switch
 * to, based on uiState.mapType.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.google.maps.android.compose.MapType
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class MapTypeSemantics(
    private val uiState: ConnectMapUIState,
    private val languageService: LanguageService,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(props: SemanticsPropertyReceiver) {
        // Any type other than NORMAL gets the map-view description. This matches
        // MapTypeToggleAction, which switches every non-NORMAL type back to NORMAL.
        props.contentDescription = if (uiState.mapType == MapType.NORMAL) {
            languageService.getFormattedString(R.string.connect_map_cd_activate_satellite_view)
        } else {
            languageService.getFormattedString(R.string.connect_map_cd_activate_map_view)
        }
    }
}
