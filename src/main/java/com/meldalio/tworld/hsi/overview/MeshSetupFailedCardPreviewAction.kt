/*
 * Calls MeshSetupFailedCard with an empty retry callback, so a retry click does nothing.
 */
package com.meldalio.tworld.hsi.overview

import androidx.compose.runtime.Composable

@Composable
private fun MeshSetupFailedCardPreview() {
    MeshSetupFailedCard(onMeshSetupFailedRetryButtonClick = { })
}
