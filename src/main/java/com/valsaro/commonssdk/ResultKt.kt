package com.valsaro.commonssdk

/**
 * Returns the data of a Success, or null for any other result.
 */
fun <T> Result<T>.getDataOrNull() = (this as? Result.Success<T>)?.data
