package com.meldalio.tworld.twcoreinterface.data

/**
 * Outcome of a network request; API errors are carried as [ErrorResponse].
 */
sealed class NetworkResult<out T> {

	/**
	 * Payloads are held as Any?, so T labels the result without constraining response.
	 */
	data class Success<T>(val response: Any?, val expiresIn: Long?) : NetworkResult<T>()

	data class CustomSuccess<T>(val response: Any?, val code: Int) : NetworkResult<T>()

	data class ApiError(val error: ErrorResponse?) : NetworkResult<Nothing>()

	data class NetworkError(val error: Exception) : NetworkResult<Nothing>()

	data class UnknownError(val throwable: Throwable?) : NetworkResult<Nothing>()

}
