package com.meldalio.tworld.reusables.texts

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TWMarkdownComposableTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun aSecondaryActionLinkCallsBackInsteadOfOpeningAUri() {
        val opened = mutableListOf<String>()
        val clicked = mutableListOf<String>()
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalUriHandler provides object : UriHandler {
                override fun openUri(uri: String) {
                    opened += uri
                }
            }) {
                TWMarkdownTextMultipleClickable(text = "Pay [later](NATIVE_ACTION_SECONDARY)", onLinkClicked = { clicked += it })
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val link = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { text -> text.text } == "later" }
        generateSequence(link) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        // a device has no app for "NATIVE_ACTION_SECONDARY": opening it as a URI throws ActivityNotFoundException
        assertEquals(emptyList<String>(), opened)
        assertEquals(listOf("NATIVE_SECONDARY"), clicked)
    }
}
