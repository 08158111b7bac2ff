/*
 * Composable lambda object that emits MeshFinishingSetupCard each time it is invoked.
 */
package com.meldalio.tworld.hsi.overview

import androidx.compose.runtime.Composable

private class MeshFinishingSetupCardRestart : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MeshFinishingSetupCard()
    }
}
