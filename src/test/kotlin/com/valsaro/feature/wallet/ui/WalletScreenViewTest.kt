package com.valsaro.feature.wallet.ui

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
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcore.network.interceptors.APIErrorInterceptor
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.model.models.wallet.DealsItem
import com.valsaro.feature.wallet.WalletUiState
import com.valsaro.feature.wallet.WalletViewModel
import com.valsaro.feature.wallet.network.WalletBFFApiClient
import io.mockk.every
import io.mockk.mockk
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class WalletScreenViewTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() = server.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun ComponentActivity.shown() = nodes(window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()

    private fun ComponentActivity.texts() = shown().map { it.text() }

    private fun ComponentActivity.click(text: String) {
        val node = shown().first { it.text() == text }
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun aDealOpensAndTheExpiredHeaderFoldsTheExpiredDeals() {
        val auth = mockk<AuthServiceProvider>(relaxed = true) {
            every { getAuthLevel() } returns "LOA1"
            every { getStoredUserProfile() } returns null
        }
        val participant = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("participant-key", "P-1001").build()) }.build()
        val cacheManager = CacheManager(Cache(RuntimeEnvironment.getApplication().cacheDir, 1_000_000))
        val retrofit = CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create())
        val client = WalletBFFApiClient(retrofit, participant, server.baseUrl(), arrayOf(), cacheManager, APIErrorInterceptor(mockk(relaxed = true)))
        val viewModel = WalletViewModel(
            client, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), cacheManager, auth, mockk(relaxed = true)
        )
        viewModel.loadBFFWalletDetails()
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value.isLoading && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(viewModel.uiState.value is WalletUiState.All)

        var opened: DealsItem? = null
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) {
                WalletScreenView(viewModel, onClickDeal = { opened = it }, onLoginButtonClick = {})
            }
        }
        idle()

        assertTrue(activity.texts().containsAll(listOf("Free small coffee", "Half price pizza", "Two movie tickets")))
        activity.click("Half price pizza")
        assertEquals("INC-12", opened?.incentiveId)

        activity.click("Expired (1)")
        assertFalse("Two movie tickets" in activity.texts())
    }
}
