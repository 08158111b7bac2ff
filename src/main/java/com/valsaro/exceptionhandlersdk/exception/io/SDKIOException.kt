/*
 * Wraps an IOException, which may be null, as the cause of an ASDKException whose message defaults
 * to a generic text.
 */
package com.valsaro.exceptionhandlersdk.exception.io

import com.valsaro.exceptionhandlersdk.exception.ASDKException
import java.io.IOException

class SDKIOException(e: IOException?, errorMessage: String? = "An error has occurred") :
    ASDKException(msg = errorMessage, throwable = e)
