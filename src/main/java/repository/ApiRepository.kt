package repository

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.valsaro.tmtcore.components.ComponentList
import com.valsaro.tmtcore.components.ComponentsDeserializer
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.models.APIError
import com.valsaro.tmtcore.models.action.ReactionResponse
import com.valsaro.tmtcore.models.appconfig.AppConfig
import com.valsaro.tmtcore.models.game.reveal_game_model.RevealGameBaseModel
import com.valsaro.tmtcore.models.home.HomeDataDeserializer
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
import com.valsaro.tmtcore.util.AppBuildInfo
import com.valsaro.tmtcore.util.ResultWrapper
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The rewards back end's calls. The base URL is the build's, or the tworld.backend.url setting.
 */
class ApiRepository(
    private val prefUtil: PrefUtil,
    appBuildInfo: AppBuildInfo,
    private val cacheManager: CacheManager
) {
    private val service: TMTApiService = Retrofit.Builder()
        .baseUrl(System.getProperty("tworld.backend.url") ?: appBuildInfo.apiBaseUrl ?: "https://tuesdays.example/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            prefUtil.appTokenInfo.value.accessToken?.let { request.header("Authorization", "Bearer $it") }
            prefUtil.appTokenInfo.value.participantKey?.let { request.header("participant-key", it) }
            chain.proceed(request.build())
        }.build())
        .addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder().registerTypeAdapter(ComponentList::class.java, ComponentsDeserializer())
                    .registerTypeAdapter(HomeModel::class.java, HomeDataDeserializer()).create()
            )
        )
        .build()
        .create(TMTApiService::class.java)

    suspend fun getProfile(): Response<Profile> = service.getProfile()

    suspend fun getFavorites(): Response<FavoritesResponse> = service.getFavorites()

    suspend fun getWallet(): Response<WalletInfo> = service.getWallet()

    suspend fun getEditProfile(): Response<EditProfile> = service.getEditProfile()

    suspend fun getLandingPage(incentiveId: String): Response<ComponentList> = service.getLandingPage(incentiveId)

    /**
     * Home from the back end; fetchFromServer false answers from the last home cached.
     */
    suspend fun fetchHome(fetchFromServer: Boolean, flowSource: String?): Response<HomeModel> =
        if (fetchFromServer || cacheManager.getCache("HOME")?.data !is HomeModel) service.getHome(flowSource)
        else Response.success(cacheManager.getCache("HOME")?.data as HomeModel)

    suspend fun getRevealData(gameId: String): Response<RevealGameBaseModel> = service.getRevealData(gameId)

    suspend fun postIncentiveInteraction(body: Map<String, String>): Response<JsonObject> =
        service.postIncentiveInteraction(body)

    suspend fun postInteractionAction(actionId: String): Response<ReactionResponse> =
        service.postInteractionAction(mapOf("action_id" to actionId))

    suspend fun createAdaptiveLink(body: CreateAdaptiveLinkRequestBody): Response<CreateAdaptiveLinkResponseBody> =
        service.createAdaptiveLink(body)

    suspend fun verifyAddress(address: PrizeFormAddress): ResultWrapper<AddressVerifyResponse> =
        makeApiCall(Dispatchers.IO, null) { service.verifyAddress(address) }

    suspend fun registerParticipant(form: PrizeFormModel): ResultWrapper<JsonObject> =
        makeApiCall(Dispatchers.IO, null) { service.registerParticipant(form) }

    fun getAppConfigPreferences(): Flow<ResultWrapper<PrizeFormPreferences>> = flow {
        emit(makeApiCall(Dispatchers.IO, "APP_PREFERENCES") { service.getAppConfigPreferences() })
    }

    suspend fun fetchAppConfig(): Response<AppConfig> {
        val response = service.getAppConfig()
        return if (response.isSuccessful) Response.success(response.body()?.data, response.raw())
        else Response.error(response.errorBody()!!, response.raw())
    }

    suspend fun updateProfile(body: ProfileUpdateRequestBody): Response<EditProfile> = service.updateProfile(body)

    suspend fun <T> safeApiCall(
        dispatcher: CoroutineDispatcher,
        url: String?,
        request: suspend () -> Response<T>
    ): ResultWrapper<T> = makeApiCall(dispatcher, url, request)

    /**
     * Runs the call on the dispatcher; a successful body is cached under cacheKey. 401 is an
     * auto logout, other failures carry the back end's error.
     */
    suspend fun <T> makeApiCall(
        dispatcher: CoroutineDispatcher,
        cacheKey: String?,
        call: suspend () -> Response<T>
    ): ResultWrapper<T> = withContext(dispatcher) {
        try {
            val response = call()
            when {
                response.isSuccessful -> {
                    cacheKey?.let { cacheManager.put(it, response.body()) }
                    @Suppress("UNCHECKED_CAST")
                    ResultWrapper.Success(response.body() as T, response.headers())
                }
                response.code() == 401 -> ResultWrapper.AutoLogout(parseError(response), response.headers())
                else -> ResultWrapper.Error(parseError(response), response.headers())
            }
        } catch (e: IOException) {
            ResultWrapper.Error(APIError(code = "NETWORK", systemMessage = e.message.orEmpty()))
        }
    }

    private fun parseError(response: Response<*>): APIError? = try {
        Gson().fromJson(response.errorBody()?.string(), APIError::class.java)
    } catch (e: RuntimeException) {
        null
    }
}

fun walletContentRequest(apiRepository: ApiRepository): suspend () -> Response<WalletInfo> = {
    apiRepository.getWallet()
}

fun fetchEditProfile(apiRepository: ApiRepository): suspend () -> Response<EditProfile> = {
    apiRepository.getEditProfile()
}

class FetchLandingPageCall(
    private val apiRepository: ApiRepository,
    private val incentiveId: String
) : suspend () -> Response<ComponentList> {
    override suspend fun invoke(): Response<ComponentList> = apiRepository.getLandingPage(incentiveId)
}

/** The interaction action named by params["id"]; the continuation is the caller's, unused. */
class InteractionActionBlock(
    private val apiRepository: ApiRepository,
    private val params: Map<String, String>,
    continuation: Continuation<*>?
) : suspend () -> Response<ReactionResponse> {
    override suspend fun invoke(): Response<ReactionResponse> = apiRepository.postInteractionAction(params.getValue("id"))
}

class CreateAdaptiveLinkBlock(
    private val apiRepository: ApiRepository,
    private val request: CreateAdaptiveLinkRequestBody,
    continuation: Continuation<*>?
) : suspend () -> Response<CreateAdaptiveLinkResponseBody> {
    override suspend fun invoke(): Response<CreateAdaptiveLinkResponseBody> = apiRepository.createAdaptiveLink(request)
}
