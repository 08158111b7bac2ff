/*
 * Turns a NetworkResult into a DataResult by unwrapping the BaseResponse envelope and mapping its
 * data. A plain success can also write the model to a cache, while a custom success is marked
 * fromCache and is not cached.
 */
package com.meldalio.tworld.twcoreinterface.data

import java.io.IOException
import java.util.concurrent.TimeUnit
import timber.log.Timber

object BaseNetworkResponseMapper {
    /**
     * saveToCache is noinline because a nullable function parameter cannot be inlined, and MODEL
     * is reified so the default mapper can cast to it.
     */
    suspend inline fun <DTO, reified MODEL> mapToDataResult(
        result: NetworkResult<*>,
        noinline saveToCache: (suspend (MODEL, LifeTime) -> Unit)? = null,
        crossinline mapper: (DTO) -> MODEL? = { dto -> dto as MODEL }
    ): DataResult<MODEL> {
        return when (result) {
            is NetworkResult.Success -> {
                val model =
                    (result.response as BaseResponse<DTO>).data?.let(mapper)
                if (saveToCache != null && model != null) {
                    // expiresIn is taken as seconds, so 300 gives LifeTime(300, SECONDS); a
                    // missing value falls back to ten minutes.
                    val lifeTime = result.expiresIn
                        ?.toLong()
                        ?.apply { Timber.tag("FeatureFlags").d("lifetime expires in: $this") }
                        ?.let { LifeTime(it, TimeUnit.SECONDS) }
                        ?: LifeTime.tenMinutes()
                    saveToCache.invoke(model, lifeTime)
                }
                DataResult.Success(model as MODEL)
            }
            is NetworkResult.CustomSuccess -> {
                val model = (result.response as BaseResponse<DTO>?)?.data?.let(mapper)
                DataResult.Success(model as MODEL, true)
            }

            is NetworkResult.ApiError -> DataResult.Error.ServerError(result.error)

            is NetworkResult.NetworkError -> DataResult.Error.NetworkError(result.error as IOException)

            is NetworkResult.UnknownError -> DataResult.Error.GeneralError(result.throwable)
        }
    }
}
