package com.evdedex.messaging.hybrid.commands.exceptions

open class HybridSDKException(message: String, cause: Throwable? = null) : Exception(message, cause)
