package com.garnolia.discover.landingpage

import android.app.Application
import com.garnolia.discover.landingpage.analytics.LandingPageAnalyticsManager
import com.garnolia.discover.network.DiscoverBFFApiClient
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.BackEndServer
import java.nio.file.Files

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LandingPageViewModelTest {

    private val server = BackEndServer().start(0)
    private val cacheManager = CacheManager(Cache(Files.createTempDirectory("landing").toFile(), 1L shl 20))
    private val analyticManager = mockk<TWAnalyticManager>(relaxed = true)

    @Before
    fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        server.close()
    }

    @Test
    fun refusedLoadStopsLoadingAndReportsAnUnknownError() {
        val client = DiscoverBFFApiClient(
            Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()), OkHttpClient(), server.baseUrl(),
            emptyArray(), cacheManager, mockk(relaxed = true), null
        )
        val viewModel = LandingPageViewModel(
            client, mockk(relaxed = true), mockk(relaxed = true), LandingPageAnalyticsManager(analyticManager),
            mockk(relaxed = true), cacheManager, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )

        // Without a signed-in participant the back end refuses the page with 401, which the client
        // does not list among its error codes.
        viewModel.loadLandingPage("INC-13")

        verify(timeout = 5000) {
            analyticManager.logImpression(info = match { it.reason == "unknown_error" }, moreInfo = null, extraInfo = null)
        }
        verify(timeout = 5000) {
            analyticManager.trackMqttEvent(match { it.eventType == "Event Attribute" && it.attribute?.errorType == "TMT-60002" && it.attribute?.httpStatusCode == 502 }, null)
        }
        assertFalse(viewModel.state.value.isLoading)
    }
}
