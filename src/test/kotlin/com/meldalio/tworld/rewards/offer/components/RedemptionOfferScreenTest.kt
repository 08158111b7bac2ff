package com.meldalio.tworld.rewards.offer.components

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.rewards.network.OfferBFFApiClient
import com.meldalio.tworld.rewards.offer.RedemptionViewModel
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.twcore.network.CacheManager
import io.mockk.mockk
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.BackEndServer
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RedemptionOfferScreenTest {

    private val server = BackEndServer().start(0)
    @get:Rule
    val screen = ScreenActivityRule()

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun theScreenLoadsTheOfferItsLocationNames() {
        val client = OfferBFFApiClient(
            Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()),
            OkHttpClient(),
            server.baseUrl(),
            cacheManager = CacheManager(Cache(Files.createTempDirectory("offer").toFile(), 1L shl 20)),
            apiErrorInterceptor = null
        )
        val viewModel = RedemptionViewModel(
            client, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) {
                RedemptionOfferScreen("""{"parameters":{"incentive_id":"INC-COFFEE"}}""", viewModel)
            }
        }
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value.offerDetail?.reward == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("INC-COFFEE", viewModel.affidavitName)
        assertEquals("UNCLAIMED", viewModel.uiState.value.offerDetail?.reward?.status)
        EventBus.getDefault().unregister(viewModel)
    }
}
