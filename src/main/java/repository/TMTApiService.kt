package repository

import com.valsaro.tmtcore.models.profile.FavoritesResponse
import com.valsaro.tmtcore.models.profile.Profile
import com.valsaro.tmtcore.models.wallet.WalletInfo
import retrofit2.Response
import retrofit2.http.GET

interface TMTApiService {
    @GET("tuesday/auth/profile")
    suspend fun getProfile(): Response<Profile>

    @GET("tuesday/auth/profile/favorites")
    suspend fun getFavorites(): Response<FavoritesResponse>

    @GET("tuesday/auth/wallet")
    suspend fun getWallet(): Response<WalletInfo>
}
