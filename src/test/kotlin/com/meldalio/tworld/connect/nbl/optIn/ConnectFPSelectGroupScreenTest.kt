package com.meldalio.tworld.connect.nbl.optIn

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
import com.meldalio.tworld.connect.map.ConnectMapEvents
import com.meldalio.tworld.connect.map.ConnectMapUIState
import com.meldalio.tworld.connect.map.ConnectMapViewModel
import com.meldalio.tworld.feature.connectinterface.models.core.group.Group
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h800dp")
class ConnectFPSelectGroupScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private val viewModel = mockk<ConnectMapViewModel>(relaxed = true)

    private fun show(groups: List<Group>, handleAction: (ConnectMapEvents) -> Unit = {}) = screen.start().also {
        it.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides mockk<LanguageService>(relaxed = true)) {
                ConnectFPSelectGroupScreen(ConnectMapUIState(listOfGroups = groups), handleAction, viewModel)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tappingAGroupInvitesPeopleToThatGroup() {
        val events = mutableListOf<ConnectMapEvents>()
        val activity = show(listOf(Group("g1", "Family", 3), Group("g2", "Friends", 1)), { events += it })

        val row = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Friends" } }
        generateSequence(row) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }.invoke()
        assertEquals("g2", (events.single() as ConnectMapEvents.OnInvitePeopleGroupSelected).group.id)
    }

    @Test
    fun anEmptyListAsksTheViewModelForGroups() {
        show(emptyList())
        verify { viewModel.getGroups() }
    }
}
