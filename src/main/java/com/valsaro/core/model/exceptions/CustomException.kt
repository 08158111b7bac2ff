/*
 * Plain error-code and message holder, not throwable; fields default null.
 */
package com.valsaro.core.model.exceptions

data class CustomException(var errorCode: String? = null,
                           var errorMsg: String? = null) {}
