package com.valsaro.payment.ui.landing

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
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
class PaymentLandingScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() = server.close()

    private fun ComponentActivity.shown() = nodes(window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()

    @Test
    fun theLandingShowsTheBillAndItsOtherOptionsRowOpensTheMethodChooser() {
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
        val viewModel = PaymentSharedViewModel(
            mockk(relaxed = true), mockk(relaxed = true), { repository }, mockk(relaxed = true), navigation,
            PaymentModule.providesPaymentFlowManager(), language, auth, mockk(relaxed = true),
            mockk(relaxed = true), PaymentUseCase(auth),
            DecimalFormatter(DecimalFormatSymbols(Locale.US)), mockk<GetAllFeaturesUseCase> { every { this@mockk() } returns flowOf(listOf()) }
        )
        val landing = LandingViewModel(mockk(relaxed = true), mockk(relaxed = true), navigation, language, mockk(relaxed = true))
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) {
                paymentLandingScreen(viewModel, viewModel.state.collectAsState().value, landing)
            }
        }
        val deadline = System.currentTimeMillis() + 10_000
        while (!viewModel.state.value.walletCallSuccess && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()

        val texts = activity.shown().map { it.text() }
        assertTrue(texts.toString(), "$84.50" in texts)
        assertTrue("text-${R.string.payment_screen_tittle}" in texts)
        // The other-options row comes with the stored methods, which may arrive a little later.
        val moreOptionsText = "text-${R.string.payment_pay_different_amount_text}"
        awaitMain { activity.shown().any { it.text() == moreOptionsText } }
        val moreOptions = activity.shown().first { it.text() == moreOptionsText }
        generateSequence(moreOptions) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        verify { navigation.navigateToRoute("choose_payment") }
    }
}
