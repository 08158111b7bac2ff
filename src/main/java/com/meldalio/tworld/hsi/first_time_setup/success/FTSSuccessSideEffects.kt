/*
 * Signals leaving setup, optionally with a router id that defaults to null.
 */
package com.meldalio.tworld.hsi.first_time_setup.success

sealed class FTSSuccessSideEffects {
    data class OnExitFTSFlow(val routerUniqueId: String? = null) : FTSSuccessSideEffects()
}
