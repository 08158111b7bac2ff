package com.valsaro.datsdk.internal

interface InternalRequestAgent {
    fun checkPushValues(authorization: String, flow: String)
}
