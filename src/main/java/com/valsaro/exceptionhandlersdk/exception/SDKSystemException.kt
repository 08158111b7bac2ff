/*
 * An ASDKException with the 4001 code that wraps an exception and has a default message.
 */
package com.valsaro.exceptionhandlersdk.exception

class SDKSystemException(exception: Exception?, message: String? = "An error has occurred") :
    ASDKException(msg = message, throwable = exception)
