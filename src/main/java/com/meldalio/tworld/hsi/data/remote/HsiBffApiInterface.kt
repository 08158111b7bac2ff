/*
 * Declares the single GET call that returns tower location data for a query, wrapped in a nullable
 * BaseResponse.
 */
package com.meldalio.tworld.hsi.data.remote

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit contract consumed by [com.meldalio.tworld.hsi.data.HSIRepository].
 */
interface HsiBffApiInterface {
    /**
     * The repository always passes 1 for both expandAddress and fips.
     */
    @GET("hsi/v1/gpa/latlng/details")
    suspend fun fetchTowerLocation(
        @Query("query") query: String,
        @Query("expandAddress") expandAddress : Int,
        @Query("fips") fips : Int,
    ): BaseResponse<TowerLocationData>?
}
