package com.meldalio.tworld.hsi.network.success

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.R
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class HSINetworksModificationProgressAndSuccessScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun aFinishedDeletionIsShownAndDoneReturnsPastTheNetworkDetails() {
        val holder = HSIUserRouterDataHolder()
        val navigation = mockk<NavigationManager>(relaxed = true)
        val router = mockk<ILocalRouterCommunicationManager>(relaxed = true) {
            every { observeRouter(any()) } returns MutableStateFlow(mockk(relaxed = true))
        }
        val analytics = mockk<HSIAnalyticsHelper>(relaxed = true) {
            every { userRouterDataHolder } returns holder
            every { routerCommunicationManager } returns router
        }
        // The router's wait time is 0 s, so the change counts as done at once.
        val cms = mockk<ICmsRepository>(relaxed = true)
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val viewModel = HSINetworksModificationProgressAndSuccessViewModel(
            analytics, SavedStateHandle(mapOf("page_identifier" to 2, "network_ssid" to "Guest", "transaction_id" to "")),
            cms, holder, language, navigation, RouterIllustrationsUtility(), router
        )
        ShadowChoreographer.setPaused(true)
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                HSINetworksModificationProgressAndSuccessScreen(viewModel.state.collectAsState().value, viewModel::onEvent)
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals("text-${R.string.HSI_DELETING_NETWORK_COMPLETED}", viewModel.state.value.screenTitle)
        val done = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "text-${R.string.done}" }
        generateSequence(done) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

        verify { navigation.dispatchCommand(any()) }
    }
}
