package com.valsaro.exceptionhandlersdk.exception.io

import com.valsaro.exceptionhandlersdk.exception.ASDKException
import java.io.IOException

/**
 * The message default applies only when the argument is omitted. Passing null explicitly yields a
 * null message.
 */
class SDKIOException(exception: IOException?, message: String? = "An error has occurred") :
    ASDKException(msg = message, throwable = exception)
