package com.meldalio.tworld.scamshield.ui.call_detail

import android.app.Application
import android.view.View
import android.view.WindowManagerGlobal
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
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
import com.meldalio.tworld.scamshieldinterface.models.CallDetail
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class ScamShieldCallDetailScreenTest {

    private val backEnd = ScamShieldBackEndTestSupport(BackEndServer().start(0))
    @get:Rule
    val screen = ScreenActivityRule()

    @After
    fun tearDown() {
        backEnd.server.close()
    }

    private val viewModel by lazy {
        ScamShieldCallDetailViewModel(
            RuntimeEnvironment.getApplication(), mockk(relaxed = true), mockk(relaxed = true), backEnd.repository,
            backEnd.preference, mockk(relaxed = true), mockk(relaxed = true)
        )
    }

    private fun showAndClick(vararg ids: Int) {
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        viewModel.callDetail.value = CallDetail(callerNumber = "5550100199", callDts = "2026-12-15T10:00:00Z")
        viewModel.onEvent(ScamShieldCallDetailEvent.CheckUserIsPremiumOrBasic(true))
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                ScamShieldCallDetailScreen(viewModel, viewModel.state.collectAsState().value, viewModel::onEvent, null)
            }
        }
        // The report sheet draws in its own window, so every window's nodes are searched.
        val shown = {
            ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
                .mapNotNull { it.composeRoot() }.flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        }
        for (id in ids) {
            val isTarget = { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } == "text-$id" }
            awaitMain { shown().any(isTarget) }
            generateSequence(shown().first(isTarget)) { it.parent }
                .firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }
                .invoke()
        }
    }

    @Test
    fun aPremiumUserBlocksTheCallerFromTheDetailButtons() {
        showAndClick(R.string.scamshield_scam_protection_label_block_calls)

        awaitMain { viewModel.state.value.userPreference == 1 }
        assertEquals(1, viewModel.state.value.userPreference)
        val stored = runBlocking { backEnd.repository.getUserPrefs() }
        assertEquals(
            1,
            (stored as NetworkResult.Success).response.data!!.userPreferences
                .first { it.callerNumber == "5550100199" }.preferenceDisposition
        )
    }

    @Test
    fun theReportCallerSheetReportsTheCallerOnDone() {
        showAndClick(R.string.scam_shield_call_detail_report_caller, R.string.scam_shield_user_disposition_done)

        awaitMain { viewModel.state.value.isReported }
        assertTrue(viewModel.state.value.isReported)
        assertFalse(viewModel.state.value.isReportCallerBottomSheetVisible)
    }
}
