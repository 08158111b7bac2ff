package com.meldalio.tworld.connect.map.parentcontrol

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.di.ConnectModule
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.onboard.CreateOnboardingRequest
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WatchParentControlViewModelTest {

    private val server = BackEndServer().start(0)
    private val apiClient = SyncUpApiClient(
        CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
        OkHttpClient(), server.baseUrl(), arrayOf(), null
    )
    private val repository = ConnectModule().providesKidsWatchRepository(apiClient)
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val viewModel = WatchParentControlViewModel(
        mockk(relaxed = true), mockk(relaxed = true), SnackBarDelegate(),
        ParentalControlsInteractor(repository, StandardDispatchersImpl()), navigationManager, mockk(relaxed = true)
    )

    @After
    fun tearDown() {
        ShadowLooper.idleMainLooper()
        server.close()
    }

    private fun settle(until: () -> Boolean) {
        awaitMain { until() }
    }

    @Test
    fun anEnabledCameraIsSavedForTheWatchAndTheScreenCloses() {
        val thingId = runBlocking {
            (ConnectModule().providesPairingRepository(apiClient)
                .createOnboarding(CreateOnboardingRequest("Robin", null, relation = null, birthdate = null, coppa = null))
                as NetworkResult.Success).response.data!!.id
        }
        viewModel.serviceId = thingId
        viewModel.getData(thingId)
        settle { !viewModel.state.value.loading }

        viewModel.onEvent(WatchParentControlEvent.EnableDisableCameraToggle(true))
        assertTrue(viewModel.state.value.saveButtonEnableState)
        var closed = false
        every { navigationManager.navigateToRoot() } answers { closed = true }
        viewModel.onEvent(WatchParentControlEvent.OnSaveButtonClick)
        settle { closed }

        assertTrue(closed)
        val stored = runBlocking {
            (repository.fetchPresetMessages(thingId) as NetworkResult.Success).response.data!!
        }
        assertEquals(true, stored.camera)
        assertEquals(false, stored.sos)
    }

    @Test
    fun aRefusedSaveRollsTheTogglesBackToTheLoadedValues() {
        viewModel.serviceId = "unknown-watch"
        viewModel.onEvent(WatchParentControlEvent.EnableDisableSosToggle(true))
        viewModel.onEvent(WatchParentControlEvent.OnSaveButtonClick)

        settle { !viewModel.state.value.loading && !viewModel.state.value.isSosEnableToggle }

        assertFalse(viewModel.state.value.isSosEnableToggle)
        assertFalse(viewModel.state.value.saveButtonEnableState)
        verify(exactly = 0) { navigationManager.navigateToRoot() }
    }

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun theScreensAppBarShowsItsTitle() {
        val activity = screen.start()
        packageName = activity.packageName
        // Texts show as their resource names.
        val language = mockk<LanguageService>(relaxed = true)
        every { language.getTranslationWithArgs(any(), *anyVararg()) } answers { runCatching { activity.resources.getResourceEntryName(firstArg()) }.getOrDefault("") }
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        owner.viewModelStore.put("androidx.lifecycle.ViewModelProvider.DefaultKey:" + WatchParentControlViewModel::class.java.canonicalName, viewModel)
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language, LocalViewModelStoreOwner provides owner) {
                WatchParentControlScreen()
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .any { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "watch_parental_control_page_title" } == true })
    }
}
