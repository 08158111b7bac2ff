/*
 * Subclass of HybridSDKException that only passes its message upward.
 */
package com.evdedex.messaging.hybrid.commands.exceptions

class ConnectionNotReadyException(message: String) : HybridSDKException(message)
