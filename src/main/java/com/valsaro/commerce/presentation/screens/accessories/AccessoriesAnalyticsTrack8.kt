/*
 * Can be passed wherever a four-argument tracking callback is required; any call returns without
 * using its arguments.
 */
package com.valsaro.commerce.presentation.screens.accessories

object AccessoriesAnalyticsTrack8 : (String, String, String, Boolean) -> Unit {
    // No-op tracking callback.
    override fun invoke(eventAction: String, label: String, isModelName: String, flag: Boolean) {
    }
}
