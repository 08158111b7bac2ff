package repository

import com.google.gson.JsonObject
import com.valsaro.tmtcore.components.ComponentList
import com.valsaro.tmtcore.models.action.ReactionResponse
import com.valsaro.tmtcore.models.game.reveal_game_model.RevealGameBaseModel
import com.valsaro.tmtcore.models.home.HomeModel
import com.valsaro.tmtcore.models.profile.EditProfile
import com.valsaro.tmtcore.models.profile.FavoritesResponse
import com.valsaro.tmtcore.models.profile.Profile
import com.valsaro.tmtcore.models.profile.ProfileUpdateRequestBody
import com.valsaro.tmtcore.models.wallet.WalletInfo
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TMTApiService {
    @GET("tuesday/auth/profile")
    suspend fun getProfile(): Response<Profile>

    @GET("tuesday/auth/profile/favorites")
    suspend fun getFavorites(): Response<FavoritesResponse>

    @GET("tuesday/auth/profile/edit")
    suspend fun getEditProfile(): Response<EditProfile>

    @PUT("tuesday/auth/profile")
    suspend fun updateProfile(@Body body: ProfileUpdateRequestBody): Response<EditProfile>

    @GET("tuesday/auth/wallet")
    suspend fun getWallet(): Response<WalletInfo>

    @GET("tuesday/auth/incentive/landingpage/{incentive_id}/details")
    suspend fun getLandingPage(@Path("incentive_id") incentiveId: String): Response<ComponentList>

    @POST("tuesday/auth/interaction/action")
    suspend fun postInteractionAction(@Body body: Map<String, String>): Response<ReactionResponse>

    @POST("tuesday/auth/interaction/incentive")
    suspend fun postIncentiveInteraction(@Body body: Map<String, String>): Response<JsonObject>

    @GET("tuesday/auth/game/{gameId}/reveal")
    suspend fun getRevealData(@Path("gameId") gameId: String): Response<RevealGameBaseModel>

    @GET("tuesday/auth/home")
    suspend fun getHome(@Header("android-source") androidSource: String?): Response<HomeModel>
}
