/*
 * Previews only the screen body, built from a default state with every event ignored, so no
 * scaffold, request or dialog appears.
 */
package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showSystemUi = true)
@Composable
fun PrevContent() {
    Content(
        state = PhoneLocationOnboardingPermissionsState(),
        handleEvent = {}
    )
}
