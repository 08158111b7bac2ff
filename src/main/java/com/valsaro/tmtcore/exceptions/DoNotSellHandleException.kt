/*
 * Makes a DoNotSellException throwable by carrying it inside an Exception.
 */
package com.valsaro.tmtcore.exceptions

class DoNotSellHandleException(val doNotSellException: DoNotSellException): Exception()
