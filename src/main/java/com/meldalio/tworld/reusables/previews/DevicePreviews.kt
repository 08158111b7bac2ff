/*
 * Bundles three preview configurations into one annotation: a portrait phone, a tablet with system
 * UI, and a landscape phone.
 */
package com.meldalio.tworld.reusables.previews

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

// This annotation can be used to preview Composable

@Preview(name = "phone", device = "spec:shape=Normal,width=360,height=640,unit=dp,dpi=480")
@Preview(name = "tablet", device = Devices.PIXEL_C, showSystemUi = true)
@Preview(name = "phoneLandscape",
    device = "spec:shape=Normal,width=640,height=360,unit=dp,dpi=480")
annotation class DevicePreviews
