package com.meldalio.tworld.scamshield.ui.landing_page

import android.app.Application
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshield.ScamShieldBackEndTestSupport
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.navigation.NavigationManager
import android.view.View
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.scamshieldinterface.models.model.report_caller.ReportCallerQuestions
import io.mockk.coVerify
import io.mockk.every
import io.mockk.spyk
import org.robolectric.util.ReflectionHelpers
import io.mockk.mockk
import io.mockk.verify
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class ScamShieldLandingPageScreenTest {

    private val backEnd = ScamShieldBackEndTestSupport(BackEndServer().start(0))
    @get:Rule
    val screen = ScreenActivityRule()

    @After
    fun tearDown() {
        backEnd.server.close()
    }

    @Test
    fun theCallScannerCardOpensTheNumberLookup() {
        val navigation = mockk<NavigationManager>(relaxed = true)
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val viewModel = ScamShieldLandingPageViewModel(
            mockk(relaxed = true), navigation, backEnd.repository, mockk(relaxed = true),
            backEnd.preference, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                ScamShieldLandingPageScreen(viewModel, viewModel.state.collectAsState().value, viewModel::onEvent)
            }
        }
        val scanner = "text-${R.string.reverse_number_screen_search_text}"
        val shown = { nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode) }
        awaitMain { shown().any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == scanner } }
        val card = shown().first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == scanner }
        generateSequence(card) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }
            .invoke()

        verify { navigation.navigateToRoute("scam_shield_reverse_number_lookup") }
    }

    @Test
    fun theReportSheetSendsTheChosenReasonsCodeAsTheQuestion() {
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val repository = spyk(backEnd.repository)
        val viewModel = ScamShieldLandingPageViewModel(
            mockk(relaxed = true), mockk(relaxed = true), repository, mockk(relaxed = true),
            backEnd.preference, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                ScamShieldLandingPageScreen(viewModel, viewModel.state.collectAsState().value, viewModel::onEvent)
            }
        }
        viewModel.onEvent(ScamShieldLandingPageEvent.ReportCallerBottomSheetVisible(true))
        val shown = {
            ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
                .mapNotNull { it.composeRoot() }.flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        }
        val radios = { shown().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.RadioButton } }
        awaitMain { radios().size == 5 }
        radios()[1].config[SemanticsActions.OnClick].action!!.invoke()
        awaitMain { radios()[1].config.getOrNull(SemanticsProperties.Selected) == true }
        shown().last { SemanticsActions.OnClick in it.config && nodes(it).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "text-2132024683" } }
            .config[SemanticsActions.OnClick].action!!.invoke()

        coVerify(timeout = 5_000) { repository.reportCaller(match { it.userReportItems.contains(ReportCallerQuestions("2", "3")) }) }
    }
}
