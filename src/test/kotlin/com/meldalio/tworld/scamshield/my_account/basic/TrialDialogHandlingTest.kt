package com.meldalio.tworld.scamshield.my_account.basic

import android.app.Application
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.utils.packageName
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrialDialogHandlingTest {

    @get:Rule
    val screen = ScreenActivityRule()

    // The dialogs' buttons start the trial, then open premium (they only logged the dialog as shown).
    @Test
    fun theTrialDialogStartsTheTrialAndItsSuccessDialogOpensPremium() {
        val sent = mutableListOf<ScamShieldMyAccountBasicEvent>()
        val started = mutableStateOf(false)
        val state = ScamShieldMyAccountBasicState(
            mutableStateOf(false), mutableStateOf(false), started, "", false, "BASIC", true, false, true, false, true, null,
            false, false
        )
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) {
                trialDialogHandling(null, { sent += it }, mutableStateOf(true), mutableStateOf(false), state)
            }
        }
        tap("scamshield_my_account_basic_page_trial_dialog_button_primary")
        assertEquals(listOf(ScamShieldMyAccountBasicEvent.OnToggleClick, ScamShieldMyAccountBasicEvent.TrialDialogGotIt),
            sent.filter { it != ScamShieldMyAccountBasicEvent.TrialStartDialogShown })

        sent.clear()
        started.value = true
        tap("scamshield_my_account_basic_page_trial_success_dialog_button_primary")
        assertEquals(listOf(ScamShieldMyAccountBasicEvent.OnTrialSuccessfulClick), sent)
    }

    private fun tap(tag: String) {
        var click: (() -> Boolean)? = null
        awaitMain {
            val root = (ShadowDialog.getLatestDialog()?.window?.decorView as? ViewGroup)?.let { find(it) }
            click = root?.let { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
                ?.firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag)?.endsWith(tag) == true }
                ?.let { node -> generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action } }
            click != null
        }
        click!!()
        awaitMain { true }
    }

    private fun find(view: ViewGroup): RootForTest? = (0 until view.childCount).map { view.getChildAt(it) }
        .firstNotNullOfOrNull { it as? RootForTest ?: (it as? ViewGroup)?.let(::find) }
}
