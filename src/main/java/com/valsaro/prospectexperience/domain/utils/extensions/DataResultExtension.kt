package com.valsaro.prospectexperience.domain.utils.extensions

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.exception.ErrorType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun <T> Flow<DataResult<T>>.toData(): Flow<T> = map { result ->
    when (result) {
        is DataResult.Success -> result.data
        is DataResult.Error.ServerError -> throw result.data?.let {
            BFFException(
                code = it.code, statusCode = it.httpStatusCode, errorCategory = it.errorCategory,
                errorClass = it.errorClass, errorSource = it.errorSource, id = it.id, msg = it.message,
                retryable = it.retryAble, timestamp = it.timestamp
            )
        } ?: BFFException(ErrorType.GENERIC_ERROR)
        is DataResult.Error.NetworkError -> throw result.exception
        is DataResult.Error.GeneralError -> throw result.throwable ?: BFFException(ErrorType.GENERIC_ERROR)
    }
}
