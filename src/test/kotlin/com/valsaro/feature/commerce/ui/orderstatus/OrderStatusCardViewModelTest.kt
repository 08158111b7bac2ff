package com.valsaro.feature.commerce.ui.orderstatus

import android.os.Looper
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.analytics.OrderStatusAnalyticManager
import com.valsaro.feature.commerce.network.CommerceApiClient
import com.valsaro.feature.commerce.network.CommerceRepository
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
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrderStatusCardViewModelTest {

    private val server = BackEndServer().start(0)

    private fun viewModel(authLevel: String, language: LanguageService = mockk(relaxed = true)): OrderStatusCardViewModel {
        val client = CommerceApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), server.baseUrl(), CacheManager(Cache(RuntimeEnvironment.getApplication().cacheDir, 1_000_000))
        )
        return OrderStatusCardViewModel(
            mockk(relaxed = true), CommerceRepository(client), mockk(relaxed = true),
            mockk<ICmsRepository>(relaxed = true) { every { getConfig().modules?.commerce?.orderstatus } returns null },
            mockk<AuthServiceProvider> { every { getAuthLevel() } returns authLevel },
            OrderStatusAnalyticManager(mockk(relaxed = true)), language
        )
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun signedInCustomerSeesOrdersAndTradeIns() {
        val viewModel = viewModel("LOA2")
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (viewModel.state.value.isLoading && System.currentTimeMillis() < deadline)

        val response = viewModel.state.value.orderStatusResponse
        assertFalse(viewModel.state.value.isApiError)
        assertEquals(listOf("O-1001", "O-1001", "O-1002"), response?.orderDetails?.map { it.orderId })
        assertEquals("T-2001", response?.tradeInDetails?.single()?.orderId)
    }

    @Test
    fun networkAuthenticatedCustomerGetsNoOrderCard() {
        val viewModel = viewModel("LOA1")
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(viewModel.isAuthenticated())
        assertTrue(server.requests().isEmpty())
    }

    @Test
    fun aReturnDateThatHasPassedReadsAsDelivered() {
        val language = mockk<LanguageService>(relaxed = true) { every { getTranslationWithArgs(any(), *anyVararg()) } answers { "s${firstArg<Int>()}" } }
        val viewModel = viewModel("LOA1", language)
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }.time

        assertEquals(
            "s${R.string.ds_order_status_expected_delivered}",
            viewModel.getRelativeDateText(SimpleDateFormat("yyyy-MM-dd").format(yesterday))
        )
    }
}
