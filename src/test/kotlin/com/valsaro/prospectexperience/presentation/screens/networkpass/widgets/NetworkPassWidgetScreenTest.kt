package com.valsaro.prospectexperience.presentation.screens.networkpass.widgets

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.prospectexperience.domain.usecase.networkpass.NPHomeCardState
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home tab's Network Pass card for a visitor: the trial card, whose tap asks to try. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class NetworkPassWidgetScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun aVisitorSeesTheTrialCardAndTappingItAsksToTry() {
        val language = mockk<LanguageService>(relaxed = true) { every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" } }
        val events = mutableListOf<NetworkPassWidgetEvent>()
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                NetworkPassWidgetImpl().Content(NetworkPassWidgetState(NPHomeCardState.NEW)) { events += it }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val shown = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
        val card = shown.first { it.config.getOrNull(SemanticsProperties.TestTag) == "${activity.packageName}:id/network_pass_home_try_widget_card_cta" }
        card.config[SemanticsActions.OnClick].action!!.invoke()

        assertEquals(listOf<NetworkPassWidgetEvent>(NetworkPassWidgetEvent.OnTryClicked), events)
    }
}
