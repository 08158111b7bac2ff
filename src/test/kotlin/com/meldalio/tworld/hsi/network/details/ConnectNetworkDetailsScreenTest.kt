package com.meldalio.tworld.hsi.network.details

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.TimelineOperation
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.valsaro.core.navigation.NavigationManager
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class ConnectNetworkDetailsScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun theChosenNetworkIsShownAndItsDeleteRemovesItFromTheRouter() {
        val home = Network("n-1", "Home", "secret-pass", true, true, true, "WPA2/WPA3", "AES")
        val guest = Network("n-2", "Guest", "guest-pass", true, true, true, "WPA2/WPA3", "AES")
        val holder = HSIUserRouterDataHolder()
        val navigation = mockk<NavigationManager>(relaxed = true)
        val router = mockk<ILocalRouterCommunicationManager>(relaxed = true) {
            every { observeRouter(any()) } returns MutableStateFlow(mockk(relaxed = true))
            coEvery { updateMeshSettings(any(), any(), any()) } returns Resource.Success(listOf(home, guest))
            coEvery { updateRouterNetwork(any(), any(), any(), any(), any()) } returns Resource.Success(Unit)
        }
        val analytics = mockk<HSIAnalyticsHelper>(relaxed = true) {
            every { userRouterDataHolder } returns holder
            every { routerCommunicationManager } returns router
        }
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val viewModel = ConnectNetworkDetailsViewModel(
            analytics, mockk(relaxed = true), holder, language, SavedStateHandle(mapOf("network_ssid" to "Home")),
            navigation, mockk(relaxed = true), router, mockk(relaxed = true)
        )
        ShadowChoreographer.setPaused(true)
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                ConnectNetworkDetailsScreen(viewModel.state.collectAsState().value, viewModel::onEvent)
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val all = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
        assertTrue(all.any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Home" })
        val delete = all.first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "text-2132019563" }
        generateSequence(delete) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(viewModel.state.value.networkDetailsDeleteAlertDialog)

        viewModel.onEvent(ConnectNetworkDetailsEvent.DeleteNetwork(home))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        coVerify { router.updateRouterNetwork(any(), listOf(guest), home, TimelineOperation.DELETE, "") }
        verify { navigation.navigate("success_screen?network_ssid=Home&page_identifier=2") }
    }

    @Test
    fun theAddRouteOpensTheFormForANewNetwork() {
        val holder = HSIUserRouterDataHolder()
        val router = mockk<ILocalRouterCommunicationManager>(relaxed = true) {
            every { observeRouter(any()) } returns MutableStateFlow(mockk(relaxed = true))
        }
        val analytics = mockk<HSIAnalyticsHelper>(relaxed = true) {
            every { userRouterDataHolder } returns holder
            every { routerCommunicationManager } returns router
        }
        // The route network_details/_/true carries both arguments as text.
        val viewModel = ConnectNetworkDetailsViewModel(
            analytics, mockk(relaxed = true), holder, mockk(relaxed = true),
            SavedStateHandle(mapOf("network_ssid" to "_", "from_add_new_network" to "true")),
            mockk(relaxed = true), mockk(relaxed = true), router, mockk(relaxed = true)
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(viewModel.state.value.isFromAddNewNetwork)
    }

    @Test
    fun withoutALengthLimitInTheConfigOnlyTheCharactersAreChecked() {
        // A missing CMS limit reaches the validators as "null".
        assertEquals("", validatePassword("secret-pass", "length", "null", "-", "chars"))
        assertEquals("chars", validateSsid("Home!", ConnectNetworkDetailsScreenState(), "length", "null", "same", "-", "chars"))
    }
}
