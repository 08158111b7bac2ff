package com.meldalio.tworld.connect.map

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.DashboardCombinedTypes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectBottomSheetAllContentTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun theWatchContactsCardOpensContactsOnlyWhenTapped() {
        val events = mutableListOf<ConnectMapEvents>()
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) {
                WatchContacts { events += it }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<ConnectMapEvents>(), events)

        val card = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("button_watch_contacts_tab") }
        generateSequence(card) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<ConnectMapEvents>(ConnectMapEvents.OnContactsSelected), events)
    }

    private val language = mockk<LanguageService>(relaxed = true) {
        every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
    }

    @Test
    fun theOwnProfilesCardMarksTheNameAsYou() {
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                GeneralDetailCardDetails(ConnectDashboard.GroupMember(memberName = "Ana", thingType = DashboardCombinedTypes.USER_PROFILE.key))
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .any { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "Ana (text-${R.string.you})" } == true })
    }

    @Test
    fun thePostMvpTrackersSettingsButtonIsNotLabelledAsBack() {
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                Row { TrackerTopBarConfig({}, ConnectMapUIState(isTrackerPostMVP = true), LocalTWTheme.current.colours)(this) }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val labels = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() }
        assertTrue(labels.toString(), "text-${com.meldalio.tworld.R.string.content_description_button_settings}" in labels)
    }
}
