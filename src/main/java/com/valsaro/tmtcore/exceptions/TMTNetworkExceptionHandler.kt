/*
 * Throwable wrapper whose carried TMTNetworkException may be null.
 */
package com.valsaro.tmtcore.exceptions

class TMTNetworkExceptionHandler(val tmtNetworkException: TMTNetworkException?): Exception()
