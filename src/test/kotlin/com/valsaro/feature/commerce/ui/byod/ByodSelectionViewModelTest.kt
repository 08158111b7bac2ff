package com.valsaro.feature.commerce.ui.byod

import android.os.Looper
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.feature.commerce.analytics.AddALineAnalyticManager
import com.valsaro.feature.commerce.network.CommerceApiClient
import com.valsaro.feature.commerce.network.CommerceRepository
import com.valsaro.feature.commerceinterface.error.ErrorSnackBarHelper
import io.mockk.mockk
import io.mockk.verify
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
@Config(application = android.app.Application::class)
class ByodSelectionViewModelTest {

    private val server = BackEndServer().start(0)
    private val analyticsHelper = mockk<IAnalyticsHelper>(relaxed = true)
    private val navigationManager = mockk<NavigationManager>(relaxed = true)

    private fun viewModel(baseUrl: String): ByodSelectionViewModel {
        val client = CommerceApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), baseUrl, CacheManager(Cache(RuntimeEnvironment.getApplication().cacheDir, 1_000_000))
        )
        return ByodSelectionViewModel(
            analyticsHelper, mockk(relaxed = true), navigationManager, CommerceRepository(client), mockk(relaxed = true),
            ErrorSnackBarHelper(mockk(relaxed = true)), mockk(relaxed = true), mockk(relaxed = true),
            AddALineAnalyticManager(analyticsHelper)
        )
    }

    private fun checkEligibility(viewModel: ByodSelectionViewModel) {
        viewModel.onEvent(ByodSelectionEvent.GetInitialData)
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (viewModel.state.value.isLoading && System.currentTimeMillis() < deadline)
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun eligibleAccountStaysOnTheSelection() {
        val viewModel = viewModel(server.baseUrl())
        checkEligibility(viewModel)

        assertEquals(listOf("POST /digital-bff/sales/eligibility/v1/customer-shop-eligibility"), server.requests())
        assertFalse(viewModel.state.value.isLoading)
        verify(exactly = 0) { navigationManager.navigateToRoute("not_eligible_for_aal") }
    }

    @Test
    fun unreachableShopSendsToNotEligible() {
        val viewModel = viewModel(server.baseUrl())
        server.close()
        viewModel.onEvent(ByodSelectionEvent.GetInitialData)
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runCatching { verify { navigationManager.navigateToRoute("not_eligible_for_aal") } }.isSuccess) break
            Thread.sleep(20)
        }

        verify { navigationManager.navigateToRoute("not_eligible_for_aal") }
    }
}
