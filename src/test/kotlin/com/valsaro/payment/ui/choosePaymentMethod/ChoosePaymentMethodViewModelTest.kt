package com.valsaro.payment.ui.choosePaymentMethod

import android.os.Looper
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.payment.data.PaymentApiClient
import com.valsaro.payment.data.PaymentRepository
import com.valsaro.payment.di.PaymentModule
import com.valsaro.paymentinterface.models.PaymentFlow
import com.valsaro.paymentinterface.models.PaymentInstrument
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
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
@Config(application = android.app.Application::class)
class ChoosePaymentMethodViewModelTest {

    private val server = BackEndServer().start(0)
    private val repository = PaymentRepository(
        PaymentApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), mockk<IEnvironment> { every { getBaseUrl() } returns server.baseUrl() }, arrayOf(),
            CacheManager(Cache(RuntimeEnvironment.getApplication().cacheDir, 1_000_000))
        )
    )
    private val flowManager = PaymentModule.providesPaymentFlowManager()
    private val viewModel = ChoosePaymentMethodViewModel(
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), repository, flowManager
    )

    @After
    fun tearDown() = server.close()

    private fun delete(walletId: String) {
        flowManager.instrument = PaymentInstrument(walletId = walletId)
        viewModel.deletePaymentMethod()
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while ((server.requests().isEmpty() || viewModel.state.value.isLoading) && System.currentTimeMillis() < deadline)
    }

    @Test
    fun deletedMethodLeavesTheWallet() {
        delete("W-1")

        assertTrue(viewModel.state.value.isDeleteAlertVisible)
        assertEquals(PaymentFlow.DeleteCard, flowManager.captureConfig.paymentSDKMode)
        val left = runBlocking { repository.fetchStoredPayments() }
        assertEquals(listOf("W-2"), (left as NetworkResult.Success).response.data?.paymentInstrumentList?.map { it.walletId })
    }

    @Test
    fun refusedDeleteShowsServerErrorAlert() {
        delete("W-9")

        assertTrue(viewModel.state.value.isChoosePaymentMethodErrorAlert)
        assertTrue(viewModel.state.value.isServerError)
        assertFalse(viewModel.state.value.isDeleteAlertVisible)
        assertEquals(PaymentFlow.Init, flowManager.captureConfig.paymentSDKMode)
    }
}
