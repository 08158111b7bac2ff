/*
 * Models each outcome of a network request as its own subtype: a plain success with optional
 * expiry, a success carrying a status code, an API error, a network exception or an unknown
 * throwable.
 */
package com.meldalio.tworld.twcoreinterface.data

/**
 * Outcome of a network request; API errors are carried as [ErrorResponse].
 */
sealed class NetworkResult<out T> {

	data class Success<T>(val response: T, val expiresIn: Long? = null) : NetworkResult<T>() {
		/**
		 * Takes the same two values in swapped order and builds the same Success.
		 */
		constructor(expiresIn: Long?, response: T) : this(response, expiresIn)
	}

	data class CustomSuccess<T>(val response: T?, val code: Int) : NetworkResult<T>()

	data class ApiError(val error: ErrorResponse?) : NetworkResult<Nothing>()

	data class NetworkError(val error: Exception) : NetworkResult<Nothing>()

	data class UnknownError(val throwable: Throwable?) : NetworkResult<Nothing>()

}
