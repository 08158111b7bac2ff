/*
 * Sets the accessibility description of the location control from state.locationPermissionGranted,
 * so it describes what a tap will do: centre on the user once permission is granted, or ask for
 * location access otherwise.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class LocationPermissionSemantics(
    private val state: ConnectMapUIState,
    private val languageService: LanguageService,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(props: SemanticsPropertyReceiver) {
        // The flag is read each time semantics are applied, so the description follows the current
        // permission state.
        props.contentDescription = if (state.locationPermissionGranted) {
            languageService.getFormattedString(key = R.string.connect_map_cd_center_user)
        } else {
            languageService.getFormattedString(key = R.string.connect_map_cd_request_locations)
        }
    }
}
