package com.valsaro.core.designsystem.view.listitem

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TMOListItemTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private fun ComponentActivity.clickables() = shadowOf(Looper.getMainLooper()).idle().let {
        nodes(window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
    }

    @Test
    fun linkItemHandsItsUrlToTheCallbackUnderTheLinkLabel() {
        val opened = mutableListOf<String>()
        val activity = screen.start()
        activity.setContent {
            TMOThemeMagenta(darkTheme = false) {
                TMOLinkListItem(label = "Username", linkLabel = "Edit", linkUrl = "https://example.com/u", onLinkClick = { opened += it })
            }
        }
        val link = activity.clickables().single()
        assertEquals(listOf("Edit"), link.config.getOrNull(SemanticsProperties.ContentDescription))
        link.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("https://example.com/u"), opened)
    }

    @Test
    fun toggleItemReportsTheOppositeOfItsState() {
        val changes = mutableListOf<Boolean>()
        val activity = screen.start()
        activity.setContent {
            TMOThemeMagenta(darkTheme = false) {
                TMOToggleListItem(label = "Dark Mode", checked = false, onCheckedChange = { changes += it })
            }
        }
        activity.clickables().first().config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf(true), changes)
    }
}
