package com.evdedex.messaging.hybrid.commands.messaging

import com.evdedex.infra.CommandCallback
import com.evdedex.messaging.hybrid.commands.exceptions.HybridSDKException
import com.evdedex.messaging.hybrid.commands.exceptions.InternalHybridSDKException

class DelegatedCommandCallback : CommandCallback {

    // There is no listener to deliver the result to, so this always throws.
    override fun onSuccess() {
        throw NullPointerException()
    }

    /**
     * Every path ends in a throw, whether or not the cause is a HybridSDKException.
     */
    override fun onError(e: IllegalArgumentException) {
        if ((e as Any) is HybridSDKException) {
            throw e
        }
        throw InternalHybridSDKException("Internal error occurred", e)
    }
}
