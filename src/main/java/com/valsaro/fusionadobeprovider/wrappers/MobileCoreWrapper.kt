/*
 * Exposes Adobe MobileCore setup and tracking as instance members of an IMobileCoreWrapper
 * implementation. privacyStatus and logLevel read and write MobileCore state on every access and
 * keep no copy here. setApplicationContext and setApplicationId configure the SDK.
 * registerExtensions forwards the class list and runs the Kotlin callback once MobileCore signals
 * completion.
 */
package com.valsaro.fusionadobeprovider.wrappers

import android.app.Application
import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus
import com.valsaro.fusionadobeprovider.protocols.IMobileCoreWrapper

/**
 * Hands the repository's calls to MobileCore; event data goes as strings.
 */
class MobileCoreWrapper: IMobileCoreWrapper {
    var privacyStatus: MobilePrivacyStatus
        get() = MobileCore.privacy
        set(value) = MobileCore.setPrivacyStatus(value)

    var logLevel: LoggingMode
        get() = MobileCore.logLevel
        set(value) { MobileCore.logLevel = value }

    fun setApplicationContext(application: Application) = MobileCore.setApplication(application)

    fun setApplicationId(appId: String) = MobileCore.configureWithAppID(appId)

    /**
     * The unchecked cast inspects no element at runtime, so the list must already hold only
     * Extension subclasses; nothing here filters out nulls or other classes.
     */
    @Suppress("UNCHECKED_CAST")
    fun registerExtensions(extensions: List<Class<*>?>, callback: () -> Unit) =
        MobileCore.registerExtensions(extensions as List<Class<out Extension>>) { callback() }

    /**
     * String templating turns every value into text, so {"x" to null, "n" to 5} is sent as {"x" to
     * "null", "n" to "5"}; trackState below does the same.
     */
    fun trackAction(action: String, data: Map<String, Any?>) = MobileCore.trackAction(action, data.mapValues { "${it.value}" })

    fun trackState(state: String, data: Map<String, Any?>) = MobileCore.trackState(state, data.mapValues { "${it.value}" })
}
