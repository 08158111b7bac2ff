/*
 * Holds the outcome of a network call as a status, a payload, a message and an HTTP code, with
 * value equality written out by hand.
 */
package com.valsaro.android.sdk.security.api

/**
 * data is typed Any?, so T only labels the expected payload and takes no part in equality or
 * hashing.
 */
class ApiResult<out T>(
    val status: Status,
    val data: Any?,
    val message: String?,
    val responseCode: Int?
) {


    companion object {}


    enum class Status {


        SUCCESS,


        ERROR,


        LOADING


    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiResult<*>) return false

        if (status != other.status) return false
        if (data != other.data) return false
        if (message != other.message) return false
        if (responseCode != other.responseCode) return false

        return true
    }


    /**
     * Hashes the same four fields that equals compares, with null fields counting as 0, so equal
     * results hash equally.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (responseCode?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "ApiResult(status=$status, data=$data, message=$message, responseCode=$responseCode)"
    }
}
