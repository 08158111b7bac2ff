/*
 * Throwable wrapper holding a DoNotSellException, with no message or cause.
 */
package com.valsaro.core.model.exceptions

class DoNotSellHandleException(val doNotSellException: DoNotSellException) : Exception() {}
