package com.valsaro.feature.commerce.ui.revieworder

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.model.util.CoreUtility
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.feature.commerce.analytics.AddressDetailsAnalyticManager
import com.valsaro.feature.commerce.network.CommerceApiClient
import com.valsaro.feature.commerce.network.CommerceRepository
import com.valsaro.feature.commerceinterface.error.ErrorSnackBarHelper
import com.valsaro.feature.commerceinterface.models.CartResponse
import com.valsaro.paymentinterface.models.BankAccount
import com.valsaro.paymentinterface.models.PaymentCaptureConfig
import com.valsaro.paymentinterface.models.PaymentFeatureFlags
import com.valsaro.paymentinterface.models.PaymentFormInfo
import com.valsaro.paymentinterface.models.PaymentInstrument
import com.valsaro.paymentinterface.repository.IFingerPrintRepository
import com.valsaro.paymentinterface.util.PaymentFlowManager
import io.mockk.coEvery
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReviewOrderViewModelTest {

    private val server = BackEndServer().start(0)
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val repository = CommerceRepository(
        CommerceApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), server.baseUrl(), CacheManager(Cache(RuntimeEnvironment.getApplication().cacheDir, 1_000_000))
        )
    )
    @Suppress("UNCHECKED_CAST")
    private val cart = runBlocking {
        val created = (repository.activateLine("SIM-ESIM", "ESIM", "353328110000017") as NetworkResult.Success<BaseResponse<CartResponse>>)
            .response!!.data!!
        repository.createOrder(created.cartId, created.cartItems.first().id, "CATALOG", "PLAN-GO5G")
        created
    }
    private val fingerPrintRepository = mockk<IFingerPrintRepository> {
        coEvery { startProfile(any(), any()) } returns NetworkResult.Success(null, "session-1")
    }
    private val viewModel = ReviewOrderViewModel(
        mockk(relaxed = true), CoreUtility(RuntimeEnvironment.getApplication()), repository, mockk(relaxed = true),
        ErrorSnackBarHelper(mockk(relaxed = true)), navigationManager, mockk(relaxed = true), mockk(relaxed = true),
        SavedStateHandle(
            mapOf(
                "cart_id" to cart.cartId, "extcartId" to cart.extCartId, "line_id" to cart.cartItems.first().id,
                "aalJourneyType" to "ESIM", "plan_soc" to "PLAN-GO5G"
            )
        ),
        PaymentFlowManager(PaymentCaptureConfig(), PaymentFormInfo(lastFourDigits = "4242"), PaymentInstrument(), BankAccount(), PaymentFeatureFlags()),
        AddressDetailsAnalyticManager(mockk(relaxed = true)), mockk(relaxed = true), fingerPrintRepository
    )

    @After
    fun tearDown() {
        ShadowLooper.idleMainLooper()
        server.close()
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    @Test
    fun quotedCartIsOrderedAfterTheTermsAreAcceptedAndOpensTheConfirmation() {
        waitFor { viewModel.state.value.planDetails != null }
        assertEquals("Go 5G", viewModel.state.value.planDetails!!.productOffering.familyName)
        assertEquals(75.0, viewModel.state.value.monthlyPrice!!, 0.0)

        viewModel.onEvent(ReviewOrderEvent.OnTermsAndConditionChecked)
        assertTrue(viewModel.state.value.isChecked)
        viewModel.onEvent(ReviewOrderEvent.OnOrderNowClick)
        waitFor { server.requests().contains("POST /digital-bff/sales/checkout/v1/order") && !viewModel.state.value.isLoading }
        verify {
            navigationManager.navigate(match { it.startsWith("order_confirmation?aalJourneyType=ESIM&byodActivatingOption=SAME_DEVICE&submit_order_json=") })
        }
    }
}
