package com.meldalio.tworld.connect.map.syncup_user_onboarding

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.rememberNavController
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.di.ConnectModule
import com.meldalio.tworld.connect.kids_watch.profile.ProfileSettingInteractor
import com.meldalio.tworld.connect.pairing.PairingInteractor
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.twcore.connectivity.ConnectivityUtils
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import java.util.Locale
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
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
@Config(application = Application::class, qualifiers = "w400dp-h800dp")
class WatchTermsScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() = server.close()

    @Test
    fun acceptingTheLoadedKidsTermsKeepsTheirVersionAndGoesToTheProfile() {
        val apiClient = SyncUpApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), server.baseUrl(), arrayOf(), null
        )
        val languageService = mockk<LanguageService>(relaxed = true)
        every { languageService.getLocale() } returns Locale.US
        val connectivity = mockk<ConnectivityUtils>()
        every { connectivity.isConnected() } returns true
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val viewModel = CreateUserProfileViewModel(
            mockk(relaxed = true), navigationManager, languageService,
            PairingInteractor(ConnectModule().providesPairingRepository(apiClient), StandardDispatchersImpl()),
            mockk(relaxed = true), SnackBarDelegate(), mockk(relaxed = true),
            ProfileSettingInteractor(ConnectModule().providesKidsWatchRepository(apiClient), StandardDispatchersImpl()),
            mockk(relaxed = true), connectivity
        )
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides languageService) {
                WatchTermsScreen(viewModel::onEvent, viewModel.state.collectAsState().value, rememberNavController(), viewModel)
            }
        }
        val accept = generateSequence {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(15)
            nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
                .firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag).orEmpty().endsWith("/watch_terms_screen_accept_button") }
        }.take(200).filterNotNull().first()
        assertEquals(server.baseUrl() + "syncup/terms/en/kids-watch.html", viewModel.state.value.kidsTermsUrl)

        generateSequence(accept) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(3, viewModel.state.value.kidsTermsVersion)
        verify { navigationManager.navigateToRoute(NavigationBase.createUserProfile.route) }
    }
}
