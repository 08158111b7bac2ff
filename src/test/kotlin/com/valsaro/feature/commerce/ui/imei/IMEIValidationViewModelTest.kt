package com.valsaro.feature.commerce.ui.imei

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
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.analytics.AddALineAnalyticManager
import com.valsaro.feature.commerce.network.CommerceApiClient
import com.valsaro.feature.commerce.network.CommerceRepository
import com.valsaro.feature.commerce.ui.byod.ByodActivatingOption
import com.valsaro.feature.commerceinterface.error.ErrorSnackBarHelper
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import java.time.Duration
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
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
class IMEIValidationViewModelTest {

    private val server = BackEndServer().start(0)
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val language = mockk<LanguageService>(relaxed = true) {
        every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
    }
    private val viewModel = IMEIValidationViewModel(
        SavedStateHandle(mapOf("parameters" to "SAME_DEVICE")), mockk(relaxed = true), mockk(relaxed = true),
        language, mockk(relaxed = true), navigationManager, AddALineAnalyticManager(mockk(relaxed = true)),
        ErrorSnackBarHelper(mockk(relaxed = true)),
        CommerceRepository(
            CommerceApiClient(
                CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
                OkHttpClient(), server.baseUrl(), CacheManager(Cache(RuntimeEnvironment.getApplication().cacheDir, 1_000_000))
            )
        )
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
    fun imeiOfAnEsimDeviceValidatedFromTheRouteOpensTheEsimDialogAndItsContinueCreatesTheCart() {
        ShadowChoreographer.setPaused(true)
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                ImeiValidationRoute(ByodActivatingOption.SAME_DEVICE, viewModel)
            }
        }
        viewModel.onEvent(IMEIValidationEvent.OnIMEINumberChange("353328110000017"))
        waitFor { viewModel.state.value.checkCompatibilityEnable }
        // The route's validate button, below the form.
        nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "text-${R.string.sim_validation_screen_validate_devices_button_text}" }
            .let { node -> generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { viewModel.state.value.isESimEligibleDialog }
        assertEquals(AALJourneyType.ESIM, viewModel.state.value.aalJourneyType)
        assertEquals("353328110000017", viewModel.state.value.deviceCompatibility?.deviceImei1)

        viewModel.onEvent(IMEIValidationEvent.OnESimAlertDialogClick)
        waitFor { viewModel.state.value.cartCreateData != null }
        val cartId = viewModel.state.value.cartCreateData!!.cartId
        verify {
            navigationManager.navigateToRoute(match { it.startsWith("your_plan?aalJourneyType=ESIM&byodActivatingOption=SAME_DEVICE&cart_id=$cartId&") })
        }
    }
}
