/*
 * Wraps an operation's outcome as a status plus optional data and error. The companion factories
 * set each pairing: SUCCESS carries data, ERROR and AUTO_LOGOUT carry only the error with null
 * data, LOADING carries neither, and IDLE may carry data.
 */
package com.valsaro.core.model.util

import com.valsaro.core.model.models.APIError

/**
 * Class representing a resource operation status.
 */

data class Resource<T>(
    val status: Status,
    val data: T?,
    val error: APIError? = null,
) {

    companion object {
        fun <T> success(data: T): Resource<T> {
            return Resource(Status.SUCCESS, data)
        }

        fun <T> error(error: APIError?): Resource<T> {
            return Resource(Status.ERROR, null, error)
        }

        fun <T> autoLogout(error: APIError?): Resource<T> {
            return Resource(Status.AUTO_LOGOUT, null, error)
        }

        fun <T> loading(): Resource<T> {
            return Resource(Status.LOADING, null)
        }

        /**
         * idle() gives IDLE with null data, while idle(x) keeps x alongside the IDLE status.
         */
        fun <T> idle(data: T? = null): Resource<T> {
            return Resource(Status.IDLE, data)
        }
    }

    /**
     * Resource connection status enum.
     */
    enum class Status {

        /**
         * @suppress
         */
        IDLE,

        /**
         * @suppress
         */
        SUCCESS,

        /**
         * @suppress
         */
        ERROR,

        /**
         * @suppress
         */
        LOADING,

        /**
         * @suppress
         */
        AUTO_LOGOUT;

        /**
         * Only IDLE and LOADING have these shortcut getters.
         */
        val isIdle: Boolean
            get() = this == IDLE

        val isLoading: Boolean
            get() = this == LOADING
    }
}
