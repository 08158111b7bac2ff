package repository

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.valsaro.tmtcore.components.ComponentList
import com.valsaro.tmtcore.models.action.ReactionResponse
import com.valsaro.tmtcore.models.appconfig.AppConfig
import com.valsaro.tmtcore.models.game.reveal_game_model.RevealGameBaseModel
import com.valsaro.tmtcore.models.home.HomeModel
import com.valsaro.tmtcore.models.profile.EditProfile
import com.valsaro.tmtcore.models.profile.FavoritesResponse
import com.valsaro.tmtcore.models.profile.Profile
import com.valsaro.tmtcore.models.profile.ProfileUpdateRequestBody
import com.valsaro.tmtcore.models.redemption.prize.AddressVerifyResponse
import com.valsaro.tmtcore.models.redemption.prize.PrizeFormAddress
import com.valsaro.tmtcore.models.redemption.prize.PrizeFormModel
import com.valsaro.tmtcore.models.redemption.prize.PrizeFormPreferences
import com.valsaro.tmtcore.models.wallet.WalletInfo
import com.valsaro.tmtcore.models.walletpass.CreateAdaptiveLinkRequestBody
import com.valsaro.tmtcore.models.walletpass.CreateAdaptiveLinkResponseBody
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

    @POST("tuesday/auth/createAdaptiveLink")
    suspend fun createAdaptiveLink(@Body body: CreateAdaptiveLinkRequestBody): Response<CreateAdaptiveLinkResponseBody>

    @POST("tuesday/auth/prize/address/verify")
    suspend fun verifyAddress(@Body address: PrizeFormAddress): Response<AddressVerifyResponse>

    @POST("tuesday/auth/prize/register")
    suspend fun registerParticipant(@Body form: PrizeFormModel): Response<JsonObject>

    @GET("tuesday/auth/config")
    suspend fun getAppConfig(): Response<AppConfigEnvelope>

    @GET("tuesday/auth/preferences")
    suspend fun getAppConfigPreferences(): Response<PrizeFormPreferences>
}

class AppConfigEnvelope(@SerializedName("data") val data: AppConfig?)
