/*
 * Previews one permission row in its Done button state, with fixed English sample text and a click
 * action that does nothing.
 */
package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PrevStuff() {
    // The outer call draws the row from the inner PermissionItem value, which carries the title,
    // description, button text, button state and click action.
    PermissionItem(
        item = PermissionItem(
            permissionTitle = "Allow location access",
            permissionDescription = "Location is used to find and share your location. Precise location is recommended.",
            buttonTitle = "Done",
            buttonState = PermissionButtonState.Done,
            buttonClick = {}
        )
    )
}
