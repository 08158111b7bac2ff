package com.valsaro.fusionadobeprovider.wrappers

import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.services.Log
import com.valsaro.fusionadobeprovider.protocols.IIdentityWrapper
import app.callbacks.AdobeCallbackWrapper
import app.callbacks.AdobeCompanionCallback

class IdentityWrapper: IIdentityWrapper {
    companion object {
        fun fetchUrlVariables(callback: AdobeCompanionCallback) {
            Log.c(
                "Identity",
                "Identity",
                "getUrlVariables : Processing the request to get Visitor information as URL query parameters."
            )

            val appendToUrlData = HashMap<String, Any>()
            // The request data holds a single entry, "urlvariables" = true. The callback is passed
            // both directly and inside an AdobeCallbackWrapper.
            appendToUrlData["urlvariables"] = true

            Identity.a(
                appendToUrlData,
                callback,
                AdobeCallbackWrapper(callback, 2)
            )
        }
    }
}
