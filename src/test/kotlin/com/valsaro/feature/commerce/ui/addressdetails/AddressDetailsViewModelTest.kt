package com.valsaro.feature.commerce.ui.addressdetails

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
import com.meldalio.tworld.reusables.utils.packageName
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
import com.valsaro.feature.commerceinterface.models.Ppu
import com.valsaro.feature.commerceinterface.models.Shipping
import com.valsaro.feature.commerceinterface.models.UpdateAddressesRequest
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.userprofileinterface.model.Profile
import com.pelvimex.userprofileinterface.model.UserProfile
import com.pelvimex.userprofileinterface.model.UserProfileData
import com.valsaro.paymentinterface.models.BankAccount
import com.valsaro.paymentinterface.models.PaymentCaptureConfig
import com.valsaro.paymentinterface.models.PaymentFeatureFlags
import com.valsaro.paymentinterface.models.PaymentFormInfo
import com.valsaro.paymentinterface.models.PaymentInstrument
import com.valsaro.paymentinterface.util.PaymentFlowManager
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
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w400dp-h2000dp")
class AddressDetailsViewModelTest {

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
        (repository.activateLine("SIM-ESIM", "ESIM", "353328110000017") as NetworkResult.Success<BaseResponse<CartResponse>>)
            .response!!.data!!
    }
    private val viewModel = AddressDetailsViewModel(
        mockk(relaxed = true), CoreUtility(RuntimeEnvironment.getApplication()), navigationManager, repository,
        mockk(relaxed = true), ErrorSnackBarHelper(mockk(relaxed = true)), mockk(relaxed = true),
        PaymentFlowManager(PaymentCaptureConfig(), PaymentFormInfo(), PaymentInstrument(), BankAccount(), PaymentFeatureFlags()),
        SavedStateHandle(
            mapOf("cart_id" to cart.cartId, "extcartId" to cart.extCartId, "line_id" to "line-1", "aalJourneyType" to "ESIM", "plan_soc" to "PLAN-GO5G")
        ),
        mockk(relaxed = true), AddressDetailsAnalyticManager(mockk(relaxed = true))
    )

    @get:Rule
    val screen = ScreenActivityRule()

    @After
    fun tearDown() {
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
    fun addressTypedVerifiedAndConfirmedIsSavedAndOpensTheReviewOrder() {
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        // The loading shimmer repeats forever: frames run only as the clock moves, so that idling ends.
        ShadowChoreographer.setPaused(true)
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                AddressDetailsScreen(viewModel)
            }
        }
        waitFor { !viewModel.state.value.isLoading }
        assertTrue(viewModel.state.value.stateCodes.contains("WA"))
        viewModel.onEvent(AddressDetailsEvent.OnE911AddressToggled(true))
        viewModel.onEvent(AddressDetailsEvent.OnAddressChanged(street = "120 main", apartment = "120 main"))
        waitFor { viewModel.state.value.geocodersList != null && viewModel.state.value.geocodersListE911 != null }
        val suggestion = viewModel.state.value.geocodersList!!.single()
        viewModel.onEvent(AddressDetailsEvent.OnUpdateAddressFields(suggestion.id, false))
        viewModel.onEvent(AddressDetailsEvent.OnUpdateAddressFields(suggestion.id, true))
        waitFor { viewModel.state.value.zipcodeE911 == "98005" }
        assertEquals("120 Main St" to "Bellevue", viewModel.state.value.address1 to viewModel.state.value.city)

        // The screen's verify button opens the verify sheet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "text-${R.string.billing_details_verify_addr_button}" }
            .let { node -> generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { viewModel.state.value.verifyAddresses != null }
        assertEquals("98005", viewModel.state.value.verifyAddresses!!.first().postalCode)

        viewModel.onEvent(AddressDetailsEvent.OnUpdateAddressOrShippingAddress(false))
        waitFor { !viewModel.state.value.isVerifyAddressBottomSheetOpen }
        verify(timeout = 5_000) {
            navigationManager.navigate(match { it.startsWith("review_order?aalJourneyType=ESIM&byodActivatingOption=SAME_DEVICE&cart_id=${cart.cartId}&extcartId=${cart.extCartId}&") })
        }
    }

    @Test
    fun theProfilesSavedServiceAddressFillsTheFormAndItsShippingAddressTheShippingFields() {
        runBlocking {
            repository.updateAddresses(
                UpdateAddressesRequest(
                    extCartId = cart.extCartId, lineIds = listOf("line-1"), profileId = "profile-7",
                    ppu = Ppu("1 Service Rd", "", "Bellevue", "WA", "98005"),
                    shipping = Shipping("9 Ship St", "Apt 2", "Seattle", "WA", "98101")
                )
            )
        }
        val auth = mockk<AuthServiceProvider>(relaxed = true) {
            every { getUserProfile() } returns UserProfileData(mockk(relaxed = true), Profile(userProfile = UserProfile(profileId = "profile-7")))
        }
        val returning = AddressDetailsViewModel(
            mockk(relaxed = true), CoreUtility(RuntimeEnvironment.getApplication()), navigationManager, repository,
            mockk(relaxed = true), ErrorSnackBarHelper(mockk(relaxed = true)), mockk(relaxed = true),
            PaymentFlowManager(PaymentCaptureConfig(), PaymentFormInfo(), PaymentInstrument(), BankAccount(), PaymentFeatureFlags()),
            SavedStateHandle(mapOf("cart_id" to cart.cartId, "extcartId" to cart.extCartId, "line_id" to "line-1", "aalJourneyType" to "ESIM")),
            auth, AddressDetailsAnalyticManager(mockk(relaxed = true))
        )
        waitFor { returning.state.value.address1.isNotEmpty() }
        assertEquals("1 Service Rd" to "98005", returning.state.value.address1 to returning.state.value.zipcode)
        assertEquals("9 Ship St" to "Seattle", returning.state.value.addressShipping to returning.state.value.cityShipping)
    }
}
