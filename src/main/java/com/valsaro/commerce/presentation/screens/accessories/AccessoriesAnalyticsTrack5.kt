/*
 * Fits wherever a four-argument tracking callback is expected; calling it ignores every argument
 * and simply returns.
 */
package com.valsaro.commerce.presentation.screens.accessories

object AccessoriesAnalyticsTrack5 : (String, String, String, Boolean) -> Unit {
    // No-op tracking callback.
    override fun invoke(eventAction: String, label: String, isModelName: String, flag: Boolean) {
    }
}
