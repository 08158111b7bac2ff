package com.meldalio.tworld.hsi.network.error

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
import com.valsaro.feature.cobrowseinterface.LocalQuarara
import com.valsaro.feature.cobrowseinterface.Quarara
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
class ErrorScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun aFailedDeletionIsExplainedAndCancelReturnsPastTheNetworkDetails() {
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
        val viewModel = ErrorScreenViewModel(
            analytics, SavedStateHandle(mapOf("page_identifier" to 2)), holder, RouterIllustrationsUtility(), navigation
        )
        ShadowChoreographer.setPaused(true)
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(
                LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language,
                LocalQuarara provides Quarara(false, mockk(relaxed = true))
            ) {
                ErrorScreen(viewModel.state.collectAsState().value, viewModel::onEvent)
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val texts = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .filter { SemanticsProperties.Text in it.config }
        texts.first { it.config[SemanticsProperties.Text].joinToString { t -> t.text } == "text-${R.string.processing_fail_info_content}" }
        val cancel = texts.first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "text-${R.string.button_label_cancel}" }
        generateSequence(cancel) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

        verify { navigation.dispatchCommand(any()) }
    }
}
