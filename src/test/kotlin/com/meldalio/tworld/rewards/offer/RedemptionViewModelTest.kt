package com.meldalio.tworld.rewards.offer

import android.app.Application
import androidx.compose.material3.SnackbarHostState
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.rewards.network.OfferBFFApiClient
import com.meldalio.tworld.twcore.network.CacheManager
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.BackEndServer
import java.nio.file.Files

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RedemptionViewModelTest {

    private val server = BackEndServer().start(0)
    private val client = OfferBFFApiClient(
        Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()),
        OkHttpClient(),
        server.baseUrl(),
        cacheManager = CacheManager(Cache(Files.createTempDirectory("offer").toFile(), 1L shl 20)),
        apiErrorInterceptor = null
    )
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val viewModel by lazy {
        RedemptionViewModel(
            client, mockk(relaxed = true), mockk(relaxed = true), navigationManager, mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )
    }

    @Before
    fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(viewModel)
        Dispatchers.resetMain()
        server.close()
    }

    private fun statusAfterLoad(): String? = runBlocking {
        withTimeout(5000) { viewModel.uiState.first { !it.isLoading && it.offerDetail?.reward != null } }
            .offerDetail?.reward?.status
    }

    @Test
    fun redeemingAnOfferReloadsItAsRedeemed() {
        viewModel.getOfferDetails("INC-COFFEE")
        assertEquals("UNCLAIMED", statusAfterLoad())
        assertEquals("Corner Coffee", viewModel.getPartner())

        viewModel.redeemOffer(RuntimeEnvironment.getApplication(), "INC-COFFEE")
        runBlocking { withTimeout(5000) { viewModel.uiState.first { it.offerDetail?.reward?.status == "REDEEMED" } } }
        assertEquals("REDEEMED", statusAfterLoad())
    }

    @Test
    fun anOfferThatFailsToLoadShowsTheRetrySnackbar() {
        val snackbars = SnackbarHostState()
        val snackBarDelegate = SnackBarDelegate().apply {
            scope = CoroutineScope(Dispatchers.Unconfined)
            snackbarHostState = snackbars
            pendingMessage = "offer?parameters={parameters}"
        }
        val failing = RedemptionViewModel(
            client, mockk(relaxed = true), mockk(relaxed = true), navigationManager, mockk(relaxed = true),
            mockk(relaxed = true), snackBarDelegate, mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )
        try {
            failing.getOfferDetails("INC-GONE")
            runBlocking { withTimeout(5000) { while (snackbars.currentSnackbarData == null) delay(20) } }
        } finally {
            EventBus.getDefault().unregister(failing)
        }
    }

    @Test
    fun aLinkInTheOfferTextOpensItsUrl() {
        viewModel.handleHyperlink()("Terms", "Open terms", "https://offers.invalid/terms")
        verify { navigationManager.navigateToLocation(match { it.parameters?.url == "https://offers.invalid/terms" }) }
    }
}
