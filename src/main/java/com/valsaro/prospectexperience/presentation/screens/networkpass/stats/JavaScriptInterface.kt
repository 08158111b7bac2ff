package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import android.webkit.JavascriptInterface
import com.valsaro.prospectexperience.domain.model.NetworkPassStatsModel
import kotlinx.serialization.json.Json

/**
 * The object the speed test page calls as "Android": a finished test posts its result as JSON, a
 * failed one its error.
 */
class JavaScriptInterface(private val onEvent: (NetworkPassStatsEvent) -> Unit) {

    private val json = Json { ignoreUnknownKeys = true }

    @JavascriptInterface
    fun postResult(result: String) {
        onEvent(NetworkPassStatsEvent.OnSpeedTestSuccess(json.decodeFromString<NetworkPassStatsModel.SpeedTest>(result)))
    }

    @JavascriptInterface
    fun postError(error: String?) {
        onEvent(NetworkPassStatsEvent.OnSpeedTestError)
    }
}
