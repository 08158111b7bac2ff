package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.utils.packageName
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class GPAManualAddressScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private fun ComponentActivity.shown() = nodes(window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()

    private fun SemanticsNode.click() =
        generateSequence(this) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun typingSearchesAndPickingASuggestionEnablesNext() {
        val events = mutableListOf<GPAManualAddressEvent>()
        val address = GPAManualAddress("p1", "1 Main St, Springfield", "Springfield")
        val state = mutableStateOf(GPAManualAddressScreenState())
        val query = mutableStateOf(TextFieldValue(""))
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) {
                // The content pane under the screen's top bar (whose support sheet needs the app's Hilt graph).
                GPAManualAddressScreenContent3(
                    { events += it }, rememberLazyListState(), state.value, "Title", "Subtitle", "Address", query.value.text,
                    { query.value = it }, LocalFocusManager.current, remember { mutableStateOf(false) }, "No match", "Use location", "Next"
                )()
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        activity.shown().first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Main"))
        state.value = state.value.copy(suggestions = listOf(address))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.shown().first { it.text() == address.fullAddress }.click()
        shadowOf(Looper.getMainLooper()).idle()
        activity.shown().last { it.text() == "Next" }.click()

        assertEquals(
            listOf(
                GPAManualAddressEvent.SearchQueryChanged("Main"),
                GPAManualAddressEvent.ResultSelected(address),
                GPAManualAddressEvent.OnNextClicked,
            ),
            events,
        )
    }
}
