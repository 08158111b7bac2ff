package com.meldalio.tworld.hsi.devices.navigation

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
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.meldalio.tworld.R
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.devices.mesh_details.meshremoveethernet.MeshRemoveEthernetViewModel
import com.meldalio.tworld.hsi.first_time_setup.bottomsheets.FTSSupportBottomSheetViewModel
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
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class MeshRemoveEthernetNavEntryTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun continueGoesOnToTheAccessPointsFactoryReset() {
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
        val viewModel = MeshRemoveEthernetViewModel(SavedStateHandle(mapOf("mesh_service_id" to "M-1", "mesh_flow" to true)), analytics, navigation)
        // The entry's and its support sheet's hiltViewModel() find their view models in the store they are given.
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        val models = listOf(viewModel, FTSSupportBottomSheetViewModel(analytics, mockk(relaxed = true), language))
        val provider = ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = models.first { modelClass.isInstance(it) } as T
        })
        models.forEach { provider[it.javaClass] }
        ShadowChoreographer.setPaused(true)
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(
                LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language, LocalViewModelStoreOwner provides owner
            ) {
                MeshRemoveEthernetNavEntry(mockk(relaxed = true))
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val next = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "text-${R.string.t_hsi_mesh_ethernet_remove_cta}" }
        generateSequence(next) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

        verify { navigation.navigate("factoryResetAccessPoint?mesh_service_id=M-1&mesh_flow=true") }
    }

    @Test
    fun theRouteTheMeshDetailsOpenForACablePairedAccessPointKeepsItsFlow() {
        val controller = NavHostController(RuntimeEnvironment.getApplication()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
        }
        controller.graph = controller.createGraph(startDestination = "start") {
            composable("start") {}
            addHsiDeviceRoutes(this)
        }
        controller.navigate("removeethernetflow?mesh_service_id=M-1&mesh_flow=true")
        assertEquals("M-1", controller.currentBackStackEntry?.arguments?.getString("mesh_service_id"))
        assertEquals(true, controller.currentBackStackEntry?.arguments?.getBoolean("mesh_flow"))
    }
}
