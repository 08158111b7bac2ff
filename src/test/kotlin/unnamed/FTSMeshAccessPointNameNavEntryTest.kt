package unnamed

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.hsi.first_time_setup.bottomsheets.FTSSupportBottomSheetViewModel
import com.meldalio.tworld.hsi.first_time_setup.mesh.access_point_name.FTSMeshAccessPointNameViewModel
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.utils.packageName
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.verify
import java.time.Duration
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
class FTSMeshAccessPointNameNavEntryTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun continueGoesOnToFinishingTheSetup() {
        val navigation = mockk<NavigationManager>(relaxed = true)
        val viewModel = FTSMeshAccessPointNameViewModel(mockk(relaxed = true), navigation)
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        val models = listOf(viewModel, FTSSupportBottomSheetViewModel(mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)))
        val provider = ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = models.first { modelClass.isInstance(it) } as T
        })
        models.forEach { provider[it.javaClass] }
        ShadowChoreographer.setPaused(true)
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalViewModelStoreOwner provides owner) {
                FTSMeshAccessPointNameNavEntry(mockk(relaxed = true))
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val next = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "Continue" }
        generateSequence(next) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

        verify { navigation.navigateToRoute("mesh_finish_setup") }
    }

    @Test
    fun typingANameKeepsItInTheState() {
        val viewModel = FTSMeshAccessPointNameViewModel(mockk(relaxed = true), mockk(relaxed = true))
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        val models = listOf(viewModel, FTSSupportBottomSheetViewModel(mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)))
        val provider = ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = models.first { modelClass.isInstance(it) } as T
        })
        models.forEach { provider[it.javaClass] }
        ShadowChoreographer.setPaused(true)
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalViewModelStoreOwner provides owner) {
                FTSMeshAccessPointNameNavEntry(mockk(relaxed = true))
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Lounge"))

        assertEquals("Lounge", viewModel.state.value.accessPointName)
    }
}
