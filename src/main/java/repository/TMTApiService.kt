package repository

import com.valsaro.tmtcore.models.profile.EditProfile
import com.valsaro.tmtcore.models.profile.FavoritesResponse
import com.valsaro.tmtcore.models.profile.Profile
import com.valsaro.tmtcore.models.profile.ProfileUpdateRequestBody
import com.valsaro.tmtcore.models.wallet.WalletInfo
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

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
}
