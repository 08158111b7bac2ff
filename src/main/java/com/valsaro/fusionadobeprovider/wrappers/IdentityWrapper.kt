/*
 * Wraps two Adobe Identity lookups. An instance method relays the Experience Cloud ID, possibly
 * null, to a Kotlin lambda. A companion function writes a trace log line and then requests visitor
 * data as URL query parameters, delivered to the given AdobeCallback.
 */
package com.valsaro.fusionadobeprovider.wrappers

import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.services.Log
import com.valsaro.fusionadobeprovider.protocols.IIdentityWrapper

class IdentityWrapper: IIdentityWrapper {
    fun getExperienceCloudId(callback: (String?) -> Unit) = Identity.getExperienceCloudId { callback(it) }

    companion object {
        fun fetchUrlVariables(callback: AdobeCallback<String>) {
            Log.trace(
                "Identity",
                "Identity",
                "getUrlVariables : Processing the request to get Visitor information as URL query parameters."
            )

            Identity.getUrlVariables(callback)
        }
    }
}
