/*
 * A no-op callback taking no arguments, shared through one instance.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

import kotlin.jvm.internal.Lambda

// Callback that does nothing.
internal class TrackerLocationHistoryScreenKtStationaryScreen1 : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
    }

    /**
     * invoke keeps no state, so every use can share this single instance.
     */
    companion object {
        @JvmField
        val INSTANCE = TrackerLocationHistoryScreenKtStationaryScreen1()
    }
}
