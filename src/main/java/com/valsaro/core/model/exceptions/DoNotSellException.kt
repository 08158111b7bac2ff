/*
 * Plain error-code and message holder; throw it via DoNotSellHandleException.
 */
package com.valsaro.core.model.exceptions

data class DoNotSellException(var errorCode: String? = null,
                              var errorMsg: String? = null) {}
