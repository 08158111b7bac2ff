@file:JvmName("ResourceKt")

package com.valsaro.core.model.util

import com.valsaro.core.model.models.APIError

/**
 * Returns the API error carried by an error or auto-logout result, or null otherwise.
 * */
fun <T> ResultWrapper<T>.error(): APIError? {
    // Any other ResultWrapper case returns null, so null alone does not mean success.
    return when (this) {
        is ResultWrapper.Error -> error
        is ResultWrapper.AutoLogout -> error
        else -> null
    }
}
