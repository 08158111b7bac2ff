/*
 * Fetches the tower direction for a location query from the BFF on the IO dispatcher and folds
 * every outcome into a TowerResponse. A successful body yields Success with its direction. An
 * unsuccessful or null body, any non-HTTP exception and most HTTP errors yield HTTPException,
 * while two listed error codes yield Exception.
 */
package com.meldalio.tworld.hsi.data

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.hsi.data.remote.HsiBffApiClient
import com.meldalio.tworld.hsi.data.remote.TowerLocationData
import com.meldalio.tworld.hsi.data.remote.TowerResponse
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber

/**
 * Singleton-scoped repository for tower location data.
 *
 * Responsibility:
 * - Call the GET latlng/details endpoint
 * - Map HTTP responses to [TowerResponse] for [getTowerLocation].
 */
@Singleton
class HSIRepository @Inject constructor(
        private val hsiBffApiClient: HsiBffApiClient,
        private val standardDispatchers: StandardDispatchers,
) {
    /**
     * @param query location query sent to the endpoint.
     * @return See [TowerResponse] — direction on success, or error classification.
     */
    suspend fun getTowerLocation(query: String): TowerResponse =
            withContext(standardDispatchers.ioDispatcher) {
                try {
                    val response: BaseResponse<TowerLocationData>? =
                            hsiBffApiClient.apiService.fetchTowerLocation(query, 1, 1)
                    // A null response also lands in the else branch, because the safe call makes
                    // the comparison with true false.
                    if (response?.isSuccess() == true) {
                        Timber.tag("HsiBffApiClient").i("getTowerLocation: %s", response.data.toString())
                        // A success whose data or direction is null still returns Success, with
                        // "N" in place of the direction.
                        TowerResponse.Success(response.data?.direction ?: "N")
                    } else {
                        TowerResponse.HTTPException
                    }
                } catch (e: HttpException) {
                    // The error body is rebuilt from the HttpException together with its status
                    // code, and only the two codes listed below map to Exception; every other code
                    // maps to HTTPException.
                    val errorResource =
                            BaseResponse.toErrorResource(
                                    BaseResponse.fromHttpException(e),
                                    e.code(),
                            )
                    when (errorResource.errorCode) {
                        "BFF_HSI_ERR_0015", "BFF_HSI_ERR_0012" -> TowerResponse.Exception
                        else -> TowerResponse.HTTPException
                    }
                } catch (e: Exception) {
                    TowerResponse.HTTPException
                }
            }
}
