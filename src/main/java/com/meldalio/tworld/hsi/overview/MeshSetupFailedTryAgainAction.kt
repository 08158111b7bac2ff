/*
 * Callback that delegates straight to the supplied try-again click handler.
 */
package com.meldalio.tworld.hsi.overview

private class MeshSetupFailedTryAgainAction(val onTryAgainClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onTryAgainClick.invoke()
    }
}
