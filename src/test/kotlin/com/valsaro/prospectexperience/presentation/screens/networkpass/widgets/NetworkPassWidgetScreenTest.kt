package com.valsaro.prospectexperience.presentation.screens.networkpass.widgets

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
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
import com.valsaro.feature.cobrowseinterface.LocalQuarara
import com.valsaro.feature.cobrowseinterface.Quarara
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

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

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTrialCardWhoseCoverageIsLoadingDrawsInTheScrollingHome() {
        val language = mockk<LanguageService>(relaxed = true)
        // The placeholders shimmer forever: frames run only as the clock moves, so that idling ends.
        ShadowChoreographer.setPaused(true)
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language,
                LocalQuarara provides Quarara(false, mockk(relaxed = true))) {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    NetworkPassWidgetImpl().Content(
                        NetworkPassWidgetState(NPHomeCardState.ACTIVE, summaryLoading = true, networkComparisonAtHomeVisible = true)
                    ) {}
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // the placeholders' shimmer is drawn as the home's frame is
        activity.window.decorView.draw(Canvas(Bitmap.createBitmap(400, 2000, Bitmap.Config.ARGB_8888)))
    }
}
