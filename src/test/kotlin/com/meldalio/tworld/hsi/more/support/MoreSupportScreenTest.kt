package com.meldalio.tworld.hsi.more.support

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.R
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.cmsinterface.data.Support
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterSourceType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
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
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class MoreSupportScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun theCommunityLinkOpensTheForumTheContentNames() {
        val holder = HSIUserRouterDataHolder()
        val navigation = mockk<NavigationManager>(relaxed = true)
        val router = mockk<ILocalRouterCommunicationManager>(relaxed = true) {
            every { observeRouter(any()) } returns MutableStateFlow(mockk(relaxed = true))
        }
        val analytics = mockk<HSIAnalyticsHelper>(relaxed = true) {
            every { userRouterDataHolder } returns holder
            every { routerCommunicationManager } returns router
            every { cmsRepository } returns mockk<ICmsRepository>(relaxed = true) {
                every { getConfig().modules.hsi?.more?.support } returns
                    Support(enabled = true, visitTmobileCommunityDeeplink = "tworld://support/community")
            }
        }
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val viewModel = MoreSupportViewModel(analytics, mockk(relaxed = true), mockk(relaxed = true), holder, navigation, router)
        ShadowChoreographer.setPaused(true)
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(
                LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language,
                LocalQuarara provides Quarara(false, mockk(relaxed = true))
            ) {
                MoreSupportScreen(viewModel::onEvent, viewModel.state.collectAsState().value)
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val community = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "text-${R.string.more_hsi_support_visit_community}" }
        generateSequence(community) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

        verify { navigation.handleUrl("tworld://support/community") }
    }

    @Test
    fun aSupportNumberOpensTheCallSheetWithTheGatewaysLineNumber() {
        val holder = HSIUserRouterDataHolder().apply {
            userRouter = UserRouter(
                imei = "", msisdn = "8645552324", isRGMEnabled = false, chServiceId = "", manufacturer = "Nokia", serialNumber = "SN-1",
                model = "5G21", name = "Home", productClass = "", softwareVersion = "", onboardingFlag = true,
                sourceType = RouterSourceType.IDENTIFIED, isFromHSILine = true,
            )
        }
        val router = mockk<ILocalRouterCommunicationManager>(relaxed = true) {
            every { observeRouter(any()) } returns MutableStateFlow(RouterMasterData())
        }
        val analytics = mockk<HSIAnalyticsHelper>(relaxed = true) {
            every { userRouterDataHolder } returns holder
            every { routerCommunicationManager } returns router
        }
        val viewModel = MoreSupportViewModel(analytics, mockk(relaxed = true), mockk(relaxed = true), holder, mockk(relaxed = true), router)

        viewModel.onEvent(MoreSupportScreenEvent.OnSupportNumberClickedHome)

        // the sheet shows the line number the user is asked to have ready
        assertEquals("864 555 2324", viewModel.state.value.msisdnToDisplay)
    }

    @Test
    fun theCallSheetDialsTheCustomerCareNumberTapped() {
        val holder = HSIUserRouterDataHolder()
        val router = mockk<ILocalRouterCommunicationManager>(relaxed = true) {
            every { observeRouter(any()) } returns MutableStateFlow(RouterMasterData())
        }
        val analytics = mockk<HSIAnalyticsHelper>(relaxed = true) {
            every { userRouterDataHolder } returns holder
            every { routerCommunicationManager } returns router
            every { cmsRepository } returns mockk<ICmsRepository>(relaxed = true) {
                every { getConfig().modules.hsi?.more?.support } returns
                    Support(enabled = true, contactCustomerCareHomeNumber = "1-800-555-0142")
            }
        }
        val viewModel = MoreSupportViewModel(analytics, mockk(relaxed = true), mockk(relaxed = true), holder, mockk(relaxed = true), router)
        ShadowChoreographer.setPaused(true)
        val activity = screen.start()
        packageName = activity.packageName
        // the phone has a dialler
        val dialler = ComponentName("com.android.dialer", "com.android.dialer.main.impl.MainActivity")
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(dialler)
            addIntentFilterForActivity(dialler, IntentFilter(Intent.ACTION_DIAL).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") })
        }
        activity.setContent {
            CompositionLocalProvider(
                LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides mockk<LanguageService>(relaxed = true),
                LocalQuarara provides Quarara(false, mockk(relaxed = true))
            ) {
                MoreSupportScreen(viewModel::onEvent, viewModel.state.collectAsState().value)
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        viewModel.onEvent(MoreSupportScreenEvent.OnSupportNumberClickedHome)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val button = nodes(ShadowDialog.getLatestDialog().window!!.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.TestTag)?.endsWith("hsi_support_sheet_primary_button") == true }
        (nodes(button) + generateSequence(button.parent) { it.parent }).firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }.invoke()

        assertEquals("tel:1-800-555-0142", shadowOf(activity).nextStartedActivity?.data?.toString())
    }
}
