/*
 * Pairs an optional value and APIError with a Status, built through factories so each state fills
 * only its own fields.
 */
package com.valsaro.tmtcore.util

import com.valsaro.tmtcore.models.APIError

data class Resource<out T>(val status: Status, val data: T?, val error: APIError? = null) {
    companion object {
        fun <T> success(data: T): Resource<T> = Resource(Status.SUCCESS, data)
        /**
         * error and autoLogout keep no data, only an APIError that may itself be null.
         */
        fun <T> error(error: APIError?): Resource<T> = Resource(Status.ERROR, null, error)
        fun <T> loading(): Resource<T> = Resource(Status.LOADING, null)
        /**
         * Besides success, idle is the only factory that can carry data.
         */
        fun <T> idle(data: T? = null): Resource<T> = Resource(Status.IDLE, data)
        fun <T> autoLogout(error: APIError?): Resource<T> = Resource(Status.AUTO_LOGOUT, null, error)
    }

    enum class Status {
        IDLE,
        SUCCESS,
        ERROR,
        LOADING,
        AUTO_LOGOUT;

        val isIdle: Boolean get() = this == IDLE
        val isLoading: Boolean get() = this == LOADING
    }

}
