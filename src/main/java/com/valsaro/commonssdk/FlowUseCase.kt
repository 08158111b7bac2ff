/*
 * Turns a subclass's flow into a stream of Result values: exceptions thrown upstream are emitted
 * as Result.ExceptionError, and upstream work runs on the dispatcher given to the constructor.
 */
package com.valsaro.commonssdk

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * Executes business logic asynchronously using a [Flow].
 */
abstract class FlowUseCase<in P : Any, out R : Any>(coroutineDispatcher: CoroutineDispatcher) {

     val dispatcher: CoroutineDispatcher = coroutineDispatcher

     abstract fun buildFlow(param: P): Flow<Result<R>>

     operator fun invoke(param: P): Flow<Result<R>> {
          return buildFlow(param)
            .catch { cause -> @Suppress("UNCHECKED_CAST") emit(Result.ExceptionError(cause as Exception) as Result<R>) }
            .flowOn(dispatcher)
     }
}
