package com.meldalio.tworld.twcoreinterface.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Maps and flattens the values of a [DataResult] Flow.
 * This function is useful when you need to transform the result of a data operation into another data operation.
 *
 * @param transform A suspend function that takes the data of the Success state and returns a new Flow of [DataResult].
 * @return A new Flow of [DataResult] that represents the transformed data.
 */
fun <T, R> Flow<DataResult<T>>.dataResultFlatMapConcat(transform: suspend (value: T) -> Flow<DataResult<R>>): Flow<DataResult<R>> =
    flatMapConcat { result ->
        when (result) {
            is DataResult.Success -> transform(result.data)
            is DataResult.Error -> flowOf(result)
        }
    }

/**
 * Maps the values of a [DataResult] Flow.
 * This function is useful when you need to transform the result of a data operation into another value.
 *
 * @param transformer A function that takes the data of the Success state and returns a new value.
 * @return A new Flow of [DataResult] that represents the transformed data.
 */
fun <T, R> Flow<DataResult<T>>.dataResultMap(transformer: (T) -> R): Flow<DataResult<R>> =
    map { result ->
        when (result) {
            is DataResult.Success -> DataResult.Success(transformer(result.data), result.fromCache)
            is DataResult.Error -> result
        }
    }

/**
 * Applies a suspending transformation to the data of each Success state in the flow.
 * Error states are passed through unchanged.
 *
 * @param transformer The function that turns the success data into a new [DataResult].
 * @return A new Flow of [DataResult] with the transformed results.
 */
fun <T> Flow<DataResult<T>>.transform(transformer: suspend (T) -> DataResult<T>): Flow<DataResult<T>> =
    map { result ->
        when (result) {
            is DataResult.Success -> transformer(result.data)
            is DataResult.Error -> result
        }
    }

/**
 * Executes [action] when the result is an error.
 * @param action Action to execute
 *
 * Usage: `someDataResult.onError { error -> Logger.e(error) }`
 */
fun <T> DataResult<T>.onError(action: (DataResult<T>) -> Unit) {
    // The action gets the whole Error result rather than just its cause, so callers must read the
    // error details from it themselves. A Success runs nothing, and because this returns Unit it
    // cannot be chained the way mapSuccess can.
    if (this is DataResult.Error) {
        // `this` is smart-cast to Error for the check but is passed typed as DataResult<T>, so the
        // callback has to check or cast again to reach Error members.
        action(this)
    }
}


/**
 * Executes [action] when the result is a success.
 * @param action Action to execute with the extracted data
 *
 * Usage: `someDataResult.onSuccess { data -> Logger.i(data) }`
 */
fun <T> DataResult<T>.onSuccess(action: (T) -> Unit) {
    // Only the data reaches the action. The fromCache flag of the Success is dropped, so callers
    // that need it must branch on the result themselves. An Error runs nothing.
    if (this is DataResult.Success) {
        action(this.data)
    }
}

/**
 * Maps the Success state's data to a new type.
 * @param transformer Function to transform the success data
 * @return New DataResult with transformed data
 *
 * Usage: `someDataResult.mapSuccess { data -> transformedData }`
 */
fun <T, R> DataResult<T>.mapSuccess(transformer: (T) -> R): DataResult<R> = when (this) {
    is DataResult.Success -> DataResult.Success(transformer(this.data), this.fromCache)
    is DataResult.Error -> this
}

/**
 * Maps the data of each Success in the flow; errors pass through unchanged.
 */
fun <T, R> Flow<DataResult<T>>.mapDataResult(transformer: suspend (T) -> R): Flow<DataResult<R>> =
    map { result ->
        when (result) {
            is DataResult.Success -> DataResult.Success(transformer(result.data), result.fromCache)
            is DataResult.Error -> result
        }
    }

/**
 * Replaces each Success in the flow with the flow [transform] makes of its data; errors pass
 * through unchanged.
 */
fun <T, R> Flow<DataResult<T>>.flatMapSuccess(transform: suspend (T) -> Flow<DataResult<R>>): Flow<DataResult<R>> =
    flatMapConcat { result ->
        when (result) {
            is DataResult.Success -> transform(result.data)
            is DataResult.Error -> flowOf(result)
        }
    }
