/*
 * Wraps a loaded value or a failure state; data stays untyped as Any?, and dataIfSuccess and
 * hasData expose it only for Success.
 */
package com.meldalio.tworld.twcoreinterface.data

sealed class Resource<T>(
	val data: Any?,
	val message: String?
) {
	fun dataIfSuccess() = if (this is Success) data else null

	fun hasData() = this is Success && data != null

	class Success<T>(data: Any?) : Resource<T>(data, null)
	open class Error<T>(
		message: String? = null,
		data: Any? = null,
		val errorCode: String? = null,
		val statusCode: Int? = null
	) : Resource<T>(data, message)

	/**
	 * Passes the exception's message, or an empty string when it has none, as the Error message.
	 */
	class Exception<T>(exception: java.lang.Exception, data: Any?)
		: Error<T>(
		exception.message.orEmpty(), data)

	class NoInternetError<T> : Resource<T>(null, null)
}
