package com.valsaro.core.ui.common

/**
 * Holds no state, so run can be called repeatedly without effect.
 */
internal class TrackLocation {

    // Location tracking currently does nothing
    fun run() {}
}
