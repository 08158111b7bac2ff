/*
 * Declares the two games endpoints as Retrofit suspend calls: a POST that records a play and a GET
 * that fetches a reveal. Both send an eTag header and return the raw Response so callers can check
 * isSuccessful.
 */
package com.garnolia.games.network

import com.meldalio.tworld.feature.gamesinterface.models.gameplay.GamePlayResponse
import com.meldalio.tworld.feature.gamesinterface.models.reveal.RevealResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface GamesBFFApiService {

    @POST("tuesday/auth/game/play")
    suspend fun postGamePlay(
        @Header("eTag") eTag: String?,
        @Body gameId: Map<String, String>,
    ): Response<GamePlayResponse>

    /**
     * Retrofit substitutes gameId into the path and URL-encodes it by default.
     */
    @GET("tuesday/auth/game/{gameId}/reveal")
    suspend fun fetchReveal(
        @Header("eTag") eTag: String?,
        @Path("gameId") gameId: String,
    ) : Response<RevealResponse>
}
