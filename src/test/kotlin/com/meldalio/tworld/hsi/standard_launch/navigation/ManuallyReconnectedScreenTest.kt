package com.meldalio.tworld.hsi.standard_launch.navigation

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.meldalio.tworld.stringresources.R
import com.valsaro.core.navigation.NavigationBase
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.standard_launch.lets_get_you_manually_reconnected.HSILetsGetYouManuallyReconnectedViewModel
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class ManuallyReconnectedScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun skipToHomeLeavesForTheHomeTab() {
        val holder = HSIUserRouterDataHolder()
        val navigation = mockk<NavigationManager>(relaxed = true)
        val router = mockk<ILocalRouterCommunicationManager>(relaxed = true) {
            every { observeRouter(any()) } returns MutableStateFlow(mockk(relaxed = true))
        }
        val analytics = mockk<HSIAnalyticsHelper>(relaxed = true) {
            every { userRouterDataHolder } returns holder
            every { routerCommunicationManager } returns router
        }
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val viewModel = HSILetsGetYouManuallyReconnectedViewModel(
            analytics, SavedStateHandle(mapOf("routerUniqueId" to "R-1")), navigation, mockk(relaxed = true), router
        )
        // The screen's hiltViewModel() finds its view model in the store it is given.
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = viewModel as T
        })[HSILetsGetYouManuallyReconnectedViewModel::class.java]
        ShadowChoreographer.setPaused(true)
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(
                LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language, LocalViewModelStoreOwner provides owner
            ) {
                ManuallyReconnectedScreen()
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val next = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "text-${R.string.skip_to_home}" }
        generateSequence(next) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

        verify { navigation.navigateWithOptions(any(), NavigationBase.homeTab.route) }
    }
}
