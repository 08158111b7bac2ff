package com.valsaro.payment.ui.choosePaymentMethod

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.featureflags.domain.usecase.GetAllFeaturesUseCase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.payment.R
import com.valsaro.payment.data.PaymentApiClient
import com.valsaro.payment.data.PaymentRepository
import com.valsaro.payment.di.PaymentModule
import com.valsaro.payment.ui.landing.PaymentSharedViewModel
import com.valsaro.payment.ui.landing.PaymentUseCase
import com.valsaro.paymentinterface.util.DecimalFormatter
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.flow.flowOf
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
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class ChoosePaymentMethodScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() = server.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun ComponentActivity.shown() = nodes(window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()

    private fun ComponentActivity.click(matches: (String) -> Boolean) {
        awaitMain(step = { idle() }) { shown().any { matches(it.text()) } }
        val node = shown().first { matches(it.text()) }
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun thePickedStoredMethodBecomesTheLandingsMethodOnContinue() {
        val repository = PaymentRepository(
            PaymentApiClient(
                CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
                OkHttpClient(), mockk<IEnvironment> { every { getBaseUrl() } returns server.baseUrl() }, arrayOf(),
                CacheManager(Cache(RuntimeEnvironment.getApplication().cacheDir, 1_000_000))
            )
        )
        val auth = mockk<AuthServiceProvider>(relaxed = true) { every { getAuthLevel() } returns "LOA1" }
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val navigation = mockk<NavigationManager>(relaxed = true)
        val flowManager = PaymentModule.providesPaymentFlowManager()
        val viewModel = PaymentSharedViewModel(
            mockk(relaxed = true), mockk(relaxed = true), { repository }, mockk(relaxed = true), navigation,
            flowManager, language, auth, mockk(relaxed = true),
            mockk(relaxed = true), PaymentUseCase(auth),
            DecimalFormatter(DecimalFormatSymbols(Locale.US)), mockk<GetAllFeaturesUseCase> { every { this@mockk() } returns flowOf(listOf()) }
        )
        val choose = ChoosePaymentMethodViewModel(mockk(relaxed = true), navigation, language, mockk(relaxed = true), repository, flowManager)
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) { ChoosePaymentMethods(viewModel, choose) }
        }
        val deadline = System.currentTimeMillis() + 10_000
        while (!viewModel.state.value.walletCallSuccess && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
        idle()

        activity.click { it.endsWith("*6789") }
        assertEquals(1, viewModel.state.value.paymentSelectedIndex)
        activity.click { it == "text-${R.string.choosePaymentMethodContinueBtnTitle}" }

        assertEquals("W-2", viewModel.state.value.selectedMethod?.paymentInstrument?.walletId)
        assertTrue(viewModel.state.value.isLandingPaymentMethodSelected)
        verify { navigation.navigateToRoot() }
    }
}
