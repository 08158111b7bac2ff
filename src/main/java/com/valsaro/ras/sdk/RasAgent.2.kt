package com.valsaro.ras.sdk

import androidx.annotation.Keep

@Suppress("FunctionName")
@JvmOverloads
@Keep
fun RasAgent(clientId: String, environment: String, transId: String, isWebSession: Boolean = false): RasAgent {
    // A blank clientId is rejected before the cache lookup, so no agent is ever cached under a
    // blank id.
    if(clientId.isBlank()){
        throw Exception("clientId should never be empty!!!")
    }

    // One shared agent per client id and environment
    return synchronized(RasAgentImpl.lock) {
        // transId and isWebSession are not in the key, so a cached agent keeps the values it was
        // first created with.
        val key = "${clientId}-${environment}"
        RasAgentImpl.sessionCache[key]
            ?: RasAgentImpl(clientId, environment, transId, isWebSession).also { RasAgentImpl.sessionCache[key] = it }
    }
}
