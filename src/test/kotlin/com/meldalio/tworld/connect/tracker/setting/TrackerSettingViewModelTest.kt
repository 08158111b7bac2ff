package com.meldalio.tworld.connect.tracker.setting

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.connect.tracker.navigation.ComposableSingletonsTrackerNavigation
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackerSettingViewModelTest {

    private val navigationManager = mockk<NavigationManager>(relaxed = true)

    private fun viewModel(arguments: Map<String, Any?>) = TrackerSettingViewModel(
        RuntimeEnvironment.getApplication(),
        SavedStateHandle(arguments),
        mockk<IAnalyticsHelper>(relaxed = true),
        navigationManager
    )

    @Test
    fun readsTheTrackerPassedInTheRoute() {
        val viewModel = viewModel(
            mapOf(
                "SELECTED_THING_ID" to "thing-tracker",
                "tracker_name" to "Backpack",
                "TRACKER_DETAILS" to """{"id":"thing-tracker","name":"Backpack","battery":91,"isSharedTracker":true}"""
            )
        )
        val details = viewModel.state.value.trackerDetails!!
        assertEquals("thing-tracker", details.id)
        assertEquals(91, details.battery)
        assertEquals(true, details.isSharedTracker)

        assertNull(viewModel(mapOf("TRACKER_DETAILS" to "")).state.value.trackerDetails)
    }

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun theNotificationButtonOpensTheNotificationSettingsOfTheTracker() {
        val viewModel = viewModel(mapOf("SELECTED_THING_ID" to "thing-tracker", "tracker_name" to "Backpack"))
        val activity = screen.start()
        packageName = activity.packageName
        // Texts show as their resource names.
        val language = mockk<LanguageService>(relaxed = true)
        every { language.getTranslationWithArgs(any(), *anyVararg()) } answers { runCatching { activity.resources.getResourceEntryName(firstArg()) }.getOrDefault("") }
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        owner.viewModelStore.put("androidx.lifecycle.ViewModelProvider.DefaultKey:" + TrackerSettingViewModel::class.java.canonicalName, viewModel)
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language, LocalViewModelStoreOwner provides owner) {
                ComposableSingletonsTrackerNavigation.trackerSettingScreen(mockk(relaxed = true))
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val item = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "tracker_notification_center_title" } == true }
        generateSequence(item) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        verify { navigationManager.navigateToRoute("tracker_notification_screen?thing_id=thing-tracker") }
    }
}
