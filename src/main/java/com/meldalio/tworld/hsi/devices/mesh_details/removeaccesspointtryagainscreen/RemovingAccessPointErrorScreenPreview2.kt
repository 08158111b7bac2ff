/*
 * Previews the try-again content alone, with its default texts and a handler that ignores every
 * event, so neither the base screen nor the loading indicator appears.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.removeaccesspointtryagainscreen

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@ExperimentalMaterial3Api
@Composable
@Preview(showBackground = true)
internal fun RemovingAccessPointErrorScreenPreview() {
    RemovingAccessPointTryAgainErrorScreenContent(
        onEvent = RemovingAccessPointErrorScreenPreview1,
    )
}
