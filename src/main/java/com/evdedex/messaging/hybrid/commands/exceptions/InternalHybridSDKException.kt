package com.evdedex.messaging.hybrid.commands.exceptions

class InternalHybridSDKException(message: String, cause: Throwable) : HybridSDKException(message, cause)
