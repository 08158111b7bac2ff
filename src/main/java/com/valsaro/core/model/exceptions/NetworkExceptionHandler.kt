/*
 * Throwable wrapper around a nullable NetworkException; no message or cause is set.
 */
package com.valsaro.core.model.exceptions

class NetworkExceptionHandler(val networkException: NetworkException?) : Exception() {}
