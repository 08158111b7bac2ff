package com.meldalio.tworld.connect.pairing.manualPairing

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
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
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.KidsWatchPairingEvent
import com.meldalio.tworld.connect.pairing.commonForManualAndBT.KidsWatchPairingViewModel
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h800dp")
class EnterIMEICodeScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun aFullImeiGoesOnToTheIccidScreen() {
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val viewModel = KidsWatchPairingViewModel(
            mockk(relaxed = true), navigationManager, mockk(relaxed = true), mockk<PairingInteractor>(relaxed = true),
            SavedStateHandle(mapOf("thing_id" to "thing-1")), mockk(relaxed = true), SnackBarDelegate()
        )
        viewModel.onEvent(KidsWatchPairingEvent.UpdateIMEICode("356938035643809"))
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                TWThemeWrapper { EnterIMEICodeScreen(viewModel::onEvent, viewModel.state.value) }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val next = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "text-${com.meldalio.tworld.connect.R.string.conn_enter_imei_screen_next}" }
        generateSequence(next) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        verify { navigationManager.navigateToRoute("enter_iccid_code_screen") }
    }
}
