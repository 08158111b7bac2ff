package com.valsaro.feature.commerce.ui.yourplan

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.feature.commerce.analytics.AddressDetailsAnalyticManager
import com.valsaro.feature.commerce.network.CommerceApiClient
import com.valsaro.feature.commerce.network.CommerceRepository
import com.valsaro.feature.commerce.ui.imei.AALJourneyType
import com.valsaro.feature.commerceinterface.models.CartResponse
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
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
class YourPlanViewModelTest {

    private val server = BackEndServer().start(0)
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val repository = CommerceRepository(
        CommerceApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), server.baseUrl(), CacheManager(Cache(RuntimeEnvironment.getApplication().cacheDir, 1_000_000))
        )
    )

    @After
    fun tearDown() = server.close()

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    private fun viewModel(
        cartId: String,
        lineId: String,
        cms: ICmsRepository = mockk(relaxed = true) { every { getConfig().modules?.commerce?.aal } returns null },
        snackBar: SnackBarDelegate = mockk(relaxed = true)
    ) = YourPlanViewModel(
        mockk(relaxed = true), repository, navigationManager, snackBar, mockk(relaxed = true),
        mockk(relaxed = true), AddressDetailsAnalyticManager(mockk(relaxed = true)),
        SavedStateHandle(mapOf("cart_id" to cartId, "line_id" to lineId, "aalJourneyType" to "ESIM")),
        cms
    )

    @Suppress("UNCHECKED_CAST")
    private fun newCart() = runBlocking {
        (repository.activateLine("SIM-ESIM", "ESIM", "356938035643809") as NetworkResult.Success<BaseResponse<CartResponse>>).response.data!!
    }

    @Test
    fun newLineGetsPlanAndCheckoutAddsItToTheCart() {
        val cart = newCart()
        val lineId = cart.cartItems.single().id
        val viewModel = viewModel(cart.cartId, lineId)
        waitFor { viewModel.state.value.planSoc.isNotEmpty() }
        assertEquals("PLAN-ESSENTIALS", viewModel.state.value.planSoc)
        assertEquals("50.00", viewModel.state.value.amount)

        viewModel.onEvent(YourPlanEvent.OnCheckoutClick(AALJourneyType.ESIM))
        waitFor { viewModel.state.value.planAddedInCart }

        assertEquals(lineId, viewModel.state.value.updateCartResponse?.cartItems?.single()?.id)
        verify { navigationManager.navigateToRoute(match { it.startsWith("address_details?aalJourneyType=ESIM") && it.endsWith("plan_soc=PLAN-ESSENTIALS") }) }
        // The line now holds the plan, so the other plan is the one offered next.
        val again = viewModel(cart.cartId, lineId)
        waitFor { again.state.value.planSoc.isNotEmpty() }
        assertEquals("PLAN-GO5G", again.state.value.planSoc)
    }

    @Test
    fun aFailedPlanLoadEndsTheShimmer() {
        val cart = newCart()
        val snackBar = mockk<SnackBarDelegate>(relaxed = true)
        // The back end knows no such line in the cart and answers an error.
        val viewModel = viewModel(cart.cartId, "LINE-UNKNOWN", snackBar = snackBar)
        waitFor { runCatching { verify { snackBar.dismissCurrentSnackBar() } }.isSuccess }

        assertEquals(false, viewModel.state.value.isShimmer)
    }

    @Test
    fun aPlanChangeIsNotEligibleWhileTheShopTurnsChangesOff() {
        val cart = newCart()
        val lineId = cart.cartItems.single().id
        val first = viewModel(cart.cartId, lineId)
        waitFor { first.state.value.planSoc.isNotEmpty() }
        first.onEvent(YourPlanEvent.OnCheckoutClick(AALJourneyType.ESIM))
        waitFor { first.state.value.planAddedInCart }

        val changesOff = mockk<ICmsRepository>(relaxed = true) {
            every { getConfig().modules?.commerce?.aal?.progressiontype?.change?.isenabled } returns false
            every { getConfig().modules?.commerce?.aal?.deposit?.isenabled } returns true
        }
        val again = viewModel(cart.cartId, lineId, changesOff)
        waitFor { runCatching { verify { navigationManager.navigateToRoute("not_eligible_for_aal") } }.isSuccess }

        verify { navigationManager.navigateToRoute("not_eligible_for_aal") }
        assertEquals("", again.state.value.planSoc)
    }
}
