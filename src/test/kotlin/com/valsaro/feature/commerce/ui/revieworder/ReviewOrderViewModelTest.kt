package com.valsaro.feature.commerce.ui.revieworder

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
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
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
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

    @get:Rule
    val screen = ScreenActivityRule()

    @After
    fun tearDown() {
        ShadowLooper.idleMainLooper()
        server.close()
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    @Test
    fun quotedCartIsOrderedFromTheScreenAfterTheTermsAreAcceptedAndOpensTheConfirmation() {
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        // The loading shimmer repeats forever: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true)
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                ReviewOrderScreen(viewModel)
            }
        }
        waitFor { viewModel.state.value.planDetails != null && !viewModel.state.value.isLoading }
        assertEquals("Go 5G", viewModel.state.value.planDetails!!.productOffering.familyName)
        assertEquals(75.0, viewModel.state.value.monthlyPrice!!, 0.0)

        viewModel.onEvent(ReviewOrderEvent.OnTermsAndConditionChecked)
        assertTrue(viewModel.state.value.isChecked)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val texts = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
        // The card the payment screens left in the form info shows in the payment row.
        assertTrue(texts.any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "Ending number 4242" })
        texts.first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "text-${R.string.review_order_btn_order_now_enabled}" }
            .let { node -> generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { server.requests().contains("POST /digital-bff/sales/checkout/v1/order") && !viewModel.state.value.isLoading }
        verify {
            navigationManager.navigate(match { it.startsWith("order_confirmation?aalJourneyType=ESIM&byodActivatingOption=SAME_DEVICE&submit_order_json=") })
        }
    }
}
