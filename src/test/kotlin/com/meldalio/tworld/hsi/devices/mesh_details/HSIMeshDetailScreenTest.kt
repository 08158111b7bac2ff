package com.meldalio.tworld.hsi.devices.mesh_details

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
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
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.R
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices
import com.meldalio.tworld.hsi.first_time_setup.data.MeshOnboardingDelegate
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.MeshUtil
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import java.time.Duration
import io.mockk.mockk
import io.mockk.verify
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
class HSIMeshDetailScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun renameOpensTheRenameFlowOfThisAccessPoint() {
        val holder = HSIUserRouterDataHolder()
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val routerCommunicationManager = mockk<ILocalRouterCommunicationManager>(relaxed = true) {
            every { observeRouter(any()) } returns MutableStateFlow(
                RouterMasterData(mesh = listOf(MeshUIData(name = "Attic", meshServiceId = "MESH-2", serialNumber = "S2")))
            )
        }
        val cmsRepository = mockk<ICmsRepository>(relaxed = true)
        val viewModel = HSIMeshDetailViewModel(
            HSIAnalyticsHelper(cmsRepository, holder, mockk(relaxed = true), mockk(relaxed = true), routerCommunicationManager, mockk<Application>(relaxed = true)),
            SavedStateHandle(mapOf("mesh_service_id" to "MESH-2")),
            StandardDispatchersImpl(),
            MeshUtil(cmsRepository, mockk(relaxed = true), mockk(relaxed = true)),
            holder, routerCommunicationManager, navigationManager, mockk(relaxed = true), mockk(relaxed = true),
            MeshOnboardingDelegate(), mockk(relaxed = true)
        )
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        // The shimmer of the rows repeats forever: frames run only as the clock moves, so that idling ends.
        ShadowChoreographer.setPaused(true)
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                HSIMeshDetailScreen(viewModel.state.collectAsState().value, viewModel::onEvent, mockk(relaxed = true), "R-1")
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val rename = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "text-${R.string.general__screen__rename}" }
        generateSequence(rename) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

        verify { navigationManager.navigateToRoute(route = "renameAccessPoint?access_point_name=Attic&mesh_service_id=MESH-2") }
    }

    @Test
    fun pullingTheScreenDownReloadsTheRoutersDevices() {
        val devices = mockk<IHSIDevices>(relaxed = true)
        ShadowChoreographer.setPaused(true)
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides mockk(relaxed = true)) {
                HSIMeshDetailScreen(mockk(relaxed = true) { every { meshIllustration } returns R.drawable.me_hsi_icon }, {}, devices, "R-1")
            }
        }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofMillis(100))
        val view = activity.window.decorView
        val start = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 200f, 400f, 0))
        (1..20).forEach {
            looper.idleFor(Duration.ofMillis(16))
            view.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 200f, 400f + it * 60f, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 200f, 1600f, 0))
        looper.idleFor(Duration.ofMillis(100))

        verify { devices.updateDevices("R-1", true, false) }
    }
}
