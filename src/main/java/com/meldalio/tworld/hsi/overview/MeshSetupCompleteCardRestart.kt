/*
 * Composable lambda object that emits MeshSetupCompleteCard each time it is invoked.
 */
package com.meldalio.tworld.hsi.overview

import androidx.compose.runtime.Composable

private class MeshSetupCompleteCardRestart : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MeshSetupCompleteCard()
    }
}
