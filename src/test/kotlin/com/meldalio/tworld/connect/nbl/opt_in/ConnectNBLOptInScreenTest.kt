package com.meldalio.tworld.connect.nbl.opt_in

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import com.meldalio.tworld.application.ScreenActivityRule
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
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h800dp")
class ConnectNBLOptInScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun aFinishedOptInWithOneSingleMemberGroupGoesToTheInvite() {
        val viewModel = mockk<ConnectMapViewModel>(relaxed = true)
        val state = ConnectMapUIState(optInInviteFlow = true, groupsUpdated = true, listOfGroups = listOf(Group("g1", "Family", 1)))
        val events = mutableListOf<ConnectMapEvents>()
        screen.start().setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides mockk<LanguageService>(relaxed = true)) {
                ConnectNBLOptInScreen(state, { events += it }, viewModel)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        verify { viewModel.resetOptInGroupStatus(state) }
        assertTrue(events.isNotEmpty() && events.all { it == ConnectMapEvents.OnInvitePeopleSelected })
    }
}
