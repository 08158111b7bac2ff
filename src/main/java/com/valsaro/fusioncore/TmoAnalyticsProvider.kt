/*
 * Fronts an optional Adobe provider: each public method tolerates a null provider and logs, rather
 * than rethrows, exceptions raised on the calling thread. The init block registers the library's
 * Koin application in LibraryContext; scope, dispatcher and logUtils are injected lazily, so they
 * resolve only on first use after construction. flushAdobeQueue and trackIntentAction run their
 * Adobe call in a coroutine, while the other methods call the provider directly.
 */
package com.valsaro.fusioncore

import android.content.Context
import android.content.Intent
import com.valsaro.fusioncontract.constants.TmoContractActionType
import com.valsaro.fusioncontract.protocols.ITmoAdobeProvider
import com.valsaro.fusioncontract.protocols.ITmoDeepIOProvider
import com.valsaro.fusioncontract.protocols.ITmoGoogleProvider
import com.valsaro.fusioncontract.protocols.ITmoMetaProvider
import com.valsaro.fusioncore.koin.LibraryApplication
import com.valsaro.fusioncore.koin.LibraryComponent
import com.valsaro.fusioncore.koin.LibraryContext
import com.valsaro.fusioncore.utils.TmoLogUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.logException
import org.koin.core.component.inject

public class TmoAnalyticsProvider(
    context: Context,
    internal val adobeProvider: ITmoAdobeProvider?
) : LibraryComponent() {

    /**
     * Always null here; the Google, Meta and DeepIO jobs read these.
     */
    internal val googleProvider: ITmoGoogleProvider? = null
    internal val metaProvider: ITmoMetaProvider? = null
    internal val deepIOProvider: ITmoDeepIOProvider? = null

    init {
        // Registers this library's own Koin application for its components
        val libraryApplication = LibraryApplication(context)
        // allowOverride(true) lets later definitions of a type replace earlier ones instead of
        // failing.
        libraryApplication.koinApplication.let {
            LibraryContext.koinApplication = it
            it.allowOverride(true)
        }
    }

    private val scope: CoroutineScope by inject()
    private val dispatcher: CoroutineDispatcher by inject()

    public fun flushAdobeQueue() {
        try {
            val isAdobeReady: Boolean = isAdobeReady()
            if (isAdobeReady) {
                // Exceptions inside this coroutine escape the surrounding try and go to the
                // scope's handling.
                scope.launch(dispatcher) {
                    // adobeProvider is a checked val, so this !! cannot throw.
                    adobeProvider!!.setContextData(null)
                }
            }

        } catch (ex: Exception) {
            ex.logException(logUtils)
        }
    }

    val logUtils: TmoLogUtils by inject()

    val logTag: String = "FusionSDK"

    /*
    * Checks for availability of the Adobe provider
    * */
    public fun isAdobeReady(): Boolean {
        try {
            if (adobeProvider != null) {
                return true
            }
        } catch (ex: Exception) {
            ex.logException(logUtils)
        }
        // Reached for a null provider; readiness does not mean tracking is enabled.
        return false
    }

    /*
    * True when the Adobe provider is there and reports tracking as enabled
    * */
    public fun isAdobeEnabled(): Boolean {
        try {
            // An exception from isEnabled is logged and yields false.
            return adobeProvider?.isEnabled() == true
        } catch (ex: Exception) {
            ex.logException(logUtils)
        }
        return false
    }

    public fun getVisitorId(): String? {
        try {
            // Null for a missing provider and for a throw alike.
            return adobeProvider?.getVisitorId()
        } catch (ex: Exception) {
            ex.logException(logUtils)
        }
        return null
    }

    public fun setVisitorId(visitorId: String?) {
        try {
            // With no provider the call is silently skipped.
            adobeProvider?.setVisitorId(visitorId)
        } catch (ex: Exception) {
            ex.logException(logUtils)
        }
    }

    public fun trackAdobeData(audienceMgrData: LinkedHashMap<*, *>?, data: Map<*, *>) {
        try {
            val isDefReady: Boolean = isAdobeReady()
            if (isDefReady) {
                // Runs on the caller's thread, so a throw here is caught and logged.
                adobeProvider!!.sendTrackingData(audienceMgrData, data)
            }
        } catch (ex: Exception) {
            ex.logException(logUtils)
        }
    }

    public fun trackIntentAction(uriIntent: Intent?, contractAction: TmoContractActionType) {
        try {
            val isAdobeReady: Boolean = isAdobeReady()
            if (isAdobeReady) {

                // trackActionIntent runs later on the injected dispatcher, beyond this try block.
                scope.launch(dispatcher) {
                    adobeProvider!!.trackActionIntent(uriIntent, contractAction)
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.logException(logUtils)
        }
    }
}
