package com.valsaro.exceptionhandlersdk.utils

import androidx.annotation.Keep
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics
import kotlin.jvm.JvmStatic

/**
 * Class to hold all record analytic specific information to provide to the analytic event
 */
@Keep
object RecordAnalytic {

    /**
     * generic event for debug map values
     */
    enum class GenericEvent{
        SECURE_STORAGE_ERROR,
        NULL_EXCEPTION_CODE_ERROR
    }

    /**
     * The map key under which the GenericEvent name is sent with every generic event.
     */
    const val KEY_TYPE = "type"

    /**
     * send a generic event to analytics with a debug key and a value
     * @param key name for the type of generic event to be posted
     * @param debugInfo Map<String, String> with debug info required
     */
    @JvmStatic
    fun recordDebugMap(
        key: GenericEvent,
        debugInfo: Map<String, String> = mapOf()
    ) {
        val newMap = mutableMapOf<String, String>().apply {
            // The type entry is written first, so a "type" key in debugInfo overwrites the event
            // name.
            put(KEY_TYPE, key.name)
            if (debugInfo.isNotEmpty()){
                putAll(debugInfo)
            }
        }
        newMap.run {
            TmoAnalytics.genericEvent(this)
        }
    }
}
