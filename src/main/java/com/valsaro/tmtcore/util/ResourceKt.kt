/*
 * Pulls the APIError out of Error or AutoLogout results; Success and CustomSuccess yield null.
 */
@file:JvmName("ResourceKt")

package com.valsaro.tmtcore.util

import com.valsaro.tmtcore.models.APIError

fun <T> ResultWrapper<T>.error(): APIError? = when (this) {
    is ResultWrapper.Error ->
        this.error
    is ResultWrapper.AutoLogout ->
        this.error
    else -> null
}
