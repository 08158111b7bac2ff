package com.valsaro.feature.wallet

import android.app.Application
import android.os.Looper
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcore.network.interceptors.APIErrorInterceptor
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.model.models.wallet.WalletInfo
import com.valsaro.core.model.models.wallet.WalletItem
import com.valsaro.feature.wallet.network.WalletBFFApiClient
import io.mockk.every
import io.mockk.mockk
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletViewModelTest {

    private val server = BackEndServer().start(0)
    private val cacheManager = CacheManager(Cache(RuntimeEnvironment.getApplication().cacheDir, 1_000_000))

    private val retrofitBuilder =
        CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create())

    private fun viewModel(authLevel: String): WalletViewModel {
        val auth = mockk<AuthServiceProvider>(relaxed = true) { every { getAuthLevel() } returns authLevel }
        val client = WalletBFFApiClient(retrofitBuilder, OkHttpClient(), server.baseUrl(), arrayOf(), cacheManager, APIErrorInterceptor(mockk(relaxed = true)))
        return WalletViewModel(
            client, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), cacheManager, auth, mockk(relaxed = true)
        )
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun signedOutUserSeesTheSignInStateWithoutLoader() {
        val state = viewModel("LOA0").uiState.value

        assertTrue(state is WalletUiState.UnAuthenticate)
        assertFalse(state.isLoading)
    }

    @Test
    fun refusedWalletStopsLoadingAndShowsNoDeals() {
        val viewModel = viewModel("LOA1")
        assertTrue(viewModel.uiState.value.isLoading)

        viewModel.loadBFFWalletDetails()
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value.isLoading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(listOf("GET /tuesday/auth/wallet"), server.requests())
        assertTrue(viewModel.uiState.value is WalletUiState.Empty)
        assertFalse(viewModel.uiState.value.isLoading)
    }

    @Test
    fun groupsThatCarryNoExpiredFlagStillGiveAWalletState() {
        val group = WalletItem(name = "Saved")
        val state = WalletModelState(isLoggedIn = true, isLoading = false, walletInfo = WalletInfo(listOf(group))).toUiState()

        assertEquals(group, (state as WalletUiState.ExpiredOnly).expiredWallet)
    }
}
