/*
 * Maps each NetworkResult variant onto its matching DataResult, running the converter only on
 * success payloads and dropping expiresIn and the status code; Java sees these functions on
 * NetworkResultKt.
 */
@file:JvmName("NetworkResultKt")

package com.meldalio.tworld.twcoreinterface.data

import java.io.IOException

/**
 * Convert a [NetworkResult] to [DataResult] with given [dtoToModelConverter].
 *
 */
@Suppress("UNCHECKED_CAST")
fun <T, R> NetworkResult<T>.toDataResult(dtoToModelConverter: (dto: T) -> R): DataResult<R> =
	when (this) {
		is NetworkResult.Success -> {
			DataResult.Success(dtoToModelConverter(response), false)
		}
		is NetworkResult.CustomSuccess -> {
			// A null response skips the converter, and the unchecked cast lets Success hold a null
			// R.
			DataResult.Success(response?.let { dtoToModelConverter(it) } as R, false)
		}
		is NetworkResult.ApiError -> DataResult.Error.ServerError(error)
		is NetworkResult.NetworkError -> DataResult.Error.NetworkError(error as IOException)
		is NetworkResult.UnknownError -> DataResult.Error.GeneralError(throwable)
	}
