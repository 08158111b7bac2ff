package com.meldalio.tworld.connect.pairing.manualPairing

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import java.time.Duration
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import com.meldalio.tworld.connect.pairing.PairingInteractor
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.KidsWatchPairingViewModel
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h800dp")
class ManualPairingScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun enterCodeManuallyOpensTheImeiScreen() {
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val viewModel = KidsWatchPairingViewModel(
            mockk(relaxed = true), navigationManager, mockk(relaxed = true), mockk<PairingInteractor>(relaxed = true),
            SavedStateHandle(mapOf("thing_id" to "thing-1")), mockk(relaxed = true), SnackBarDelegate()
        )
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        // The screen's animation repeats forever: frames run only as the clock moves, so that idling ends.
        ShadowChoreographer.setPaused(true)
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                TWThemeWrapper { ManualPairingScreen(viewModel::onEvent) }
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val manual = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "text-${R.string.twc_btn_enter_barcode_manually}" }
        generateSequence(manual) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        verify { navigationManager.navigateToRoute("enter_imei_code_screen") }
        assertEquals("Manual - Enter IMEI", viewModel.state.value.pairingType)
    }
}
