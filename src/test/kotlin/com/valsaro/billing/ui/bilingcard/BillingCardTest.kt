package com.valsaro.billing.ui.bilingcard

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
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.billing.R
import com.valsaro.billing.alertlabel.BillCardAlertMessageUseCases
import com.valsaro.billing.analytics.BillingAnalyticsManager
import com.valsaro.billing.custombillinglinks.BillingLinksUseCases
import com.valsaro.billing.network.BillingApiClient
import com.valsaro.billing.network.BillingRepository
import com.valsaro.billing.userlabel.BillCardUserMessageUseCases
import com.valsaro.billinginterface.listners.BillingCardListners
import com.valsaro.core.featureflags.domain.model.FeatureFlag
import com.valsaro.core.featureflags.domain.model.FeatureStatus
import com.valsaro.core.featureflags.domain.usecase.GetAllFeaturesUseCase
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.flow.flowOf
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class BillingCardTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() = server.close()

    private fun ComponentActivity.shown() = nodes(window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()

    @Test
    fun theCardShowsTheBillAndMakePaymentOpensThePaymentFlow() {
        val repository = BillingRepository(
            BillingApiClient(
                CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
                OkHttpClient(), server.baseUrl()
            )
        )
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val auth = mockk<AuthServiceProvider>(relaxed = true) { every { getAuthLevel() } returns "LOA1" }
        val alerts = BillCardAlertMessageUseCases(language)
        val navigation = mockk<NavigationManager>(relaxed = true)
        val paymentFlag = mockk<GetFeatureFlagByNameUseCase> {
            every { this@mockk("payment", "otp") } returns flowOf(FeatureFlag("otp", FeatureStatus.ON, null, null))
        }
        val viewModel = BillingCardViewModel(
            mockk(relaxed = true), repository, navigation, auth, mockk(relaxed = true),
            BillingAnalyticsManager(mockk(relaxed = true), auth, repository, alerts), language, null,
            paymentFlag, mockk<GetAllFeaturesUseCase> { every { this@mockk() } returns flowOf(listOf()) },
            BillCardUserMessageUseCases(language), alerts, BillingLinksUseCases(language)
        )
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) { BillingCard(billingViewModel = viewModel) }
        }
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.state.value.billingResponse == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(84.5, viewModel.state.value.billingResponse?.currentDueAmount)
        val texts = activity.shown().map { it.text() }
        assertTrue(texts.toString(), texts.any { it.contains("84.50") })
        val pay = activity.shown().first { it.text() == "text-${R.string.make_payment}" }
        generateSequence(pay) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        verify { navigation.navigate("otp") }
        assertEquals(false, BillingCardListners.cardStateFlow.value)
    }
}
