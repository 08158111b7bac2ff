package com.meldalio.tworld.connect.kids_watch

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.connect.map.ConnectMapEvents
import com.meldalio.tworld.connect.map.ConnectMapUIState
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard.GroupMember
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.DashboardCombinedTypes
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.FlagsEntity
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectKidsWatchBottomSheetItemTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun aWatchWhoseOnboardingFailedReportsItOnceAndItsCancelAsksToUnpairIt() {
        val events = mutableListOf<ConnectMapEvents>()
        val watch = GroupMember(memberName = "Robin", thingId = "thing-watch", thingType = DashboardCombinedTypes.KIDSWATCH.key,
            onboardStatus = "FAILED", hasOnboardStatus = true)
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) {
                ConnectKidsWatchBottomSheetItem(watch, {}, { events += it }, true, ConnectMapUIState(), 0)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<ConnectMapEvents>(ConnectMapEvents.OnUnableToSetupProfile), events)

        nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, events.size)
        assertSame(watch, (events[1] as ConnectMapEvents.OnUnPairWatchButtonClick).groupMember)
    }

    @Test
    fun anAdminsCardWithNoWatchPairedAsksToPairOne() {
        val events = mutableListOf<ConnectMapEvents>()
        val member = GroupMember(memberName = "Robin", thingId = "thing-watch", thingType = DashboardCombinedTypes.KIDSWATCH.key,
            messageFlags = listOf(FlagsEntity.ADMIN.ordinal))
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) {
                ConnectKidsWatchBottomSheetItem(member, {}, { events += it }, true, ConnectMapUIState(), 0)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .mapNotNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }.last().invoke()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("thing-watch", (events.single() as ConnectMapEvents.OnPairWatch).watchId)
    }
}
